/*
 * Wraps an already loaded File (type 0), Bitmap (type 1) or Drawable (any other type) as a
 * resource handle. It ignores the requested size and options. canHandle accepts any input whose
 * cast succeeds; an object of the wrong class throws ClassCastException.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;

public final class ObjectResourceDecoder implements DecodingStrategy {
    public final int type;

    public ObjectResourceDecoder(int i) {
        this.type = i;
    }

    @Override
    public final boolean canHandle(Object obj, DecodeOptions options) {
        switch (type) {
            case 0:
                File file = (File) obj;
                return true;
            case 1:
                Bitmap bitmap = (Bitmap) obj;
                return true;
            default:
                Drawable drawable = (Drawable) obj;
                return true;
        }
    }

    @Override
    public final ResourceHandle decode(Object obj, int i, int i2, DecodeOptions options) {
        switch (type) {
            case 0:
                File file = (File) obj;
                return new SimpleResource(file);
            case 1:
                Bitmap bitmap = (Bitmap) obj;
                return new SimpleResource(bitmap);
            default:
                Drawable drawable = (Drawable) obj;
                // A null Drawable yields null rather than a handle; the File and Bitmap branches
                // wrap whatever they receive.
                if (drawable == null) {
                    return null;
                }
                return new DrawableResource(1, drawable);
        }
    }
}
