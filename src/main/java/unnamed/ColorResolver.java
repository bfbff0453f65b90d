/*
 * Static helpers: drawable and color-state-list lookups through the AndroidX compat loaders,
 * sizing a card's frame, and cutting a list into rows.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.google.common.collect.Lists;

import java.util.List;

public final class ColorResolver {

    public static Drawable getDrawable(int resId, Context context) {
        return ContextCompat.getDrawable(context, resId);
    }

    public static ColorStateList getColorStateList(int resId, Context context) {
        return AppCompatResources.getColorStateList(context, resId);
    }

    // Sizes the card's frame to the given width and height in pixels.
    public static void applyCardSize(FrameLayout view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view without layout params gets plain ViewGroup params; existing params keep their
        // type and other fields, and only width and height change.
        if (params == null) params = new ViewGroup.LayoutParams(width, height);
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    // The list cut into consecutive rows of size items, the last one possibly shorter.
    public static List partition(int size, List list) {
        // Guava returns views over list, not copies; seven items at size 3 give rows of 3, 3 and
        // 1.
        return Lists.partition(list, size);
    }
}
