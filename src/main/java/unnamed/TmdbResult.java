/*
 * A mutable data holder with public String fields only, each null until it is filled.
 */
package unnamed;

/**
 * One TMDB search result offered in the match dialog. info is the line shown under the title
 * (e.g. the genres); image fields are full URLs.
 */
public final class TmdbResult {

    public String id;
    public String title;
    public String info;
    public String mediaType;
    public String year;
    public String poster;
    public String backdrop;
}
