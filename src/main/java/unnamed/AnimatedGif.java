/*
 * Wraps a decoded GIF's state. Its frameLoader is typed Object, so the code that draws frames must
 * cast it.
 */
package unnamed;

/**
 * A decoded animated GIF as an image load hands it over: its state holds the frame loader, whose
 * decoder keeps the GIF's raw bytes.
 */
public class AnimatedGif {
    public final State state;

    public AnimatedGif(State state) {
        this.state = state;
    }

    public static final class State {
        /** A GifFrames. */
        public final Object frameLoader;

        public State(Object frameLoader) {
            this.frameLoader = frameLoader;
        }
    }
}
