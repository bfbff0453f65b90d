/*
 * Declares the playback commands that a player implementation must accept.
 */
package unnamed;

public interface PlayerControl {
   void release();

   void seekTo( long position );

   void pause();

   void play();

   void stop();

   void mute();

   void setPosition( long position );

   void resume();

   void reset();
}
