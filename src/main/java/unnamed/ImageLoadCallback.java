/*
 * Once a poster fetch completes, moves the follow-up to the main thread and loads the poster file
 * into the synopsis dialog.
 */
package unnamed;

import com.tornerix.android.tv.App;

/**
 * Runs when the synopsis dialog's requested poster has been fetched (kind 0): on the main thread,
 * and only while the dialog's views exist and the file is on disk, the poster is loaded from it.
 */
public final class ImageLoadCallback implements Runnable {

    public final SynopsisDialog dialog;
    public final String fileName;
    public final int kind;

    public ImageLoadCallback(SynopsisDialog dialog, String fileName, int kind) {
        this.dialog = dialog;
        this.fileName = fileName;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The checks are made inside the posted task, so they see the dialog as it is when the
        // task runs, not as it was when the fetch finished; a dialog whose binding is gone is left
        // alone.
        App.post(() -> {
            // Checking the file first keeps a failed fetch from requesting it again in a loop.
            if (dialog.binding != null && PosterCache.findLocal2(fileName) != null) dialog.loadPosterFromFile(fileName);
        });
    }
}
