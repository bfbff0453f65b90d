/*
 * Trims the poster cache when the folder is the home one; for any other folder it does nothing.
 */
package unnamed;

/** Kind 1: a poster landed in the folder; the home folder's cache is trimmed to its size limit. */
public final class PosterCacheTrimmer implements Runnable {
    public final String folder;
    public final int kind;

    public PosterCacheTrimmer(String folder, int kind) {
        this.folder = folder;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The setting is multiplied by 1048576 (1024 × 1024), so a setting of 50 gives a limit of
        // 52428800; calling equals on HOME also means a null folder gives false.
        if (PosterCache.HOME.equals(folder)) PosterCache.maybeCleanup(Settings2.getPosterCacheSize() * 1048576L);
    }
}
