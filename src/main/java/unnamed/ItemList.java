/*
 * Wraps a list so it can be passed around as one value and, when it holds keyframes, animated. The
 * animation calls build a fresh AnimatablePathValue over the same items on every call rather than
 * keeping one.
 */
package unnamed;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.animatable.AnimatablePathValue;
import com.airbnb.lottie.model.animatable.AnimatableValue;

import java.util.List;

/**
 * A fixed list of items handed around as one value; a list of keyframes of a position is also that
 * position's animated value, as Lottie's AnimatablePathValue.
 */
public class ItemList implements AnimatableValue {

    /**
     * Kept as given, not copied; ItemListBuilder hands in an unmodifiable list.
     */
    public final List items;

    public ItemList(List items) {
        this.items = items;
    }

    public int size() {
        return items.size();
    }

    public Object get(int index) {
        return items.get(index);
    }

    public static ItemListBuilder builder() {
        return new ItemListBuilder();
    }

    // A builder that starts with these items.
    public ItemListBuilder buildUpon() {
        // The builder copies the items, so edits made through it leave this list unchanged.
        return new ItemListBuilder(items);
    }

    public List getKeyframes() {
        return items;
    }

    public boolean isStatic() {
        // A new path value is built on each call; nothing is cached between calls.
        return new AnimatablePathValue(items).isStatic();
    }

    public BaseKeyframeAnimation createAnimation() {
        return new AnimatablePathValue(items).createAnimation();
    }
}
