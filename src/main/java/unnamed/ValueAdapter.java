/*
 * Maps a player wrapper to an AdapterResult through its single method.
 */
package unnamed;

public interface ValueAdapter {
    AdapterResult adapt(PlayerWrapper wrapper);
}
