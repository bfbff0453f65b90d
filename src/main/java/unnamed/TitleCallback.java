package unnamed;

/** A screen whose title view opens the site picker (ActionClickListener kind 0). */
public interface TitleCallback {
}
