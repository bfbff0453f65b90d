package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public final class ColorResolver {

    public static Drawable getDrawable(int resId, Context context) {
        return ContextCompat.getDrawable(context, resId);
    }
}
