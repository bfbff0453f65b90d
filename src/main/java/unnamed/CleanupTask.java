/*
 * Trims the "home" poster cache directory whenever its total size is over the limit. It first
 * clears PosterCache.existsFlags, then deletes files in the order set by FileTimeKey(1) until the
 * running size total is at or below 80% of the limit.
 */
package unnamed;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/** 缓存目录清理任务。 */
public final class CleanupTask implements Runnable {
    public final long limit;

    public CleanupTask(long j) {
        this.limit = j;
    }

    @Override
    public final void run() {
        File dirIfCacheEnabled = PosterCache.getDir("home");
        long foldSize = CursorUtil.sizeOf(dirIfCacheEnabled);
        if (foldSize > this.limit) {
            // The target is 80% of the limit, and the multiplication is done before the division
            // so small limits keep precision: a limit of 1000 bytes gives a target of 800.
            long j = this.limit * 80L / 100L;
            File[] listFiles = dirIfCacheEnabled.listFiles();
            if (listFiles != null && listFiles.length != 0) {
                PosterCache.existsFlags.clear();
                Arrays.sort(listFiles, Comparator.comparingLong(new FileTimeKey(1)));
                for (File file : listFiles) {
                    // The check runs before each deletion, so the loop stops as soon as the
                    // running total reaches the target.
                    if (foldSize <= j) {
                        return;
                    }
                    foldSize -= file.length();
                    file.delete();
                }
            }
        }
    }
}
