/*
 * Holds one TMDB result card's views as final fields; the caller has already found them and passes
 * them in. They are the poster image inside its wrapper, the title, the meta line, and the type
 * and year labels.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * The views of R.layout.adapter_tmdb_match, one TMDB result card.
 */
public final class AdapterTmdbMatchBinding implements ViewBinding {

    public final LinearLayout root;
    public final ShapeableImageView image;
    public final FrameLayout imageWrapper;
    public final TextView meta;
    public final TextView title;
    public final TextView typeLabel;
    public final TextView yearLabel;

    /**
     * No lookup or check happens here; the argument order must match the fields, and any null
     * passed in stays null.
     */
    public AdapterTmdbMatchBinding(LinearLayout root, ShapeableImageView image, FrameLayout imageWrapper, TextView meta, TextView title,
                                   TextView typeLabel, TextView yearLabel) {
        this.root = root;
        this.image = image;
        this.imageWrapper = imageWrapper;
        this.meta = meta;
        this.title = title;
        this.typeLabel = typeLabel;
        this.yearLabel = yearLabel;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
