/*
 * Holds the shared SiteConfig; volatile makes a replacement visible to all threads.
 */
package unnamed;

public abstract class SiteRegistry {

    public static volatile SiteConfig shared = new SiteConfig();
}
