/*
 * Base for animated drawables: subclasses draw and run the animation, while this class keeps the
 * callbacks, the frame state and the recycled flag they share.
 */
package unnamed;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * A drawable that animates its frames. Its animator's listener (AnimatorCallbackAdapter kind 1)
 * tells the registered callbacks when the animation starts and ends; state holds the frames it
 * draws from, and recycled marks one whose frames have been given back.
 */
public abstract class AnimatedDrawable extends Drawable implements Animatable {

    /**
     * An ArrayList allows duplicates, and nothing here stops a callback from being added twice.
     */
    public final ArrayList<AnimationCallback> callbacks = new ArrayList<>();
    public final State state;
    public boolean recycled;

    protected AnimatedDrawable(State state) {
        this.state = state;
    }

    public static class State {

        // The source of the frames.
        public Object frames;

        public State(Object frames) {
            this.frames = frames;
        }
    }
}
