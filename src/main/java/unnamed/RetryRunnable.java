/*
 * Adds one to the retry count on each run, so the dialog's scroll methods receive the attempt
 * number. Any kind other than 1 goes to the result row.
 */
package unnamed;

/**
 * Tries a scroll of the source search dialog again on the next frame: kind 1 the site row, kind 0
 * the result row.
 */
public final class RetryRunnable implements Runnable {

    public final SiteSearchDialog dialog;
    public final int index;
    public final int retryCount;
    public final int kind;

    public RetryRunnable(SiteSearchDialog dialog, int index, int retryCount, int kind) {
        this.dialog = dialog;
        this.index = index;
        this.retryCount = retryCount;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) dialog.scrollToPositionWithRetry(index, retryCount + 1);
        else dialog.scrollVodWithRetry(index, retryCount + 1);
    }
}
