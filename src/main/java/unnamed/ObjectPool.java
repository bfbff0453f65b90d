/*
 * Gives each thread its own path helper, created lazily.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;

/**
 * One reusable object per thread for path work: a PathMeasure for kind 1, a Path for any other
 * kind. What it hands out keeps its earlier contents.
 */
public final class ObjectPool extends ThreadLocal {
    public final int kind;

    public ObjectPool(int kind) {
        this.kind = kind;
    }

    @Override
    protected Object initialValue() {
        // This runs once per thread, on its first get, so each thread then reuses one instance.
        return this.kind == 1 ? new PathMeasure() : new Path();
    }
}
