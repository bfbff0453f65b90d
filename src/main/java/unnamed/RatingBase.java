package unnamed;

import android.os.Bundle;

/** A rating (see StarRating); KEY_TYPE is the bundle key of the rating's kind. */
public abstract class RatingBase {
    /**
     * Base 36 of 0 is "0", so the key is the string "0".
     */
    public static final String KEY_TYPE = Integer.toString(0, 36);

    public abstract boolean isRated();

    public abstract Bundle toBundle();
}
