/*
 * Writes the current app data as a dated gzip backup and reports the outcome through an
 * ActivityCallback. An action-0 task builds the backup, compresses it and checks the archive. It
 * then posts a new task with the same callback through App.post: action 1 on failure, action 4 on
 * success. That second task only calls the callback. After a success, the archives in the backup
 * directory are cut down to seven.
 */
package unnamed;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Backup;
import com.github.catvod.crawler.SpiderDebug;

import java.time.LocalDate;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPOutputStream;

public final class BackupTask implements Runnable {
    public final int action;
    public final ActivityCallback callback;

    public BackupTask(int action, ActivityCallback callback) {
        this.action = action;
        this.callback = callback;
    }

    // A task whose callback is nobody's (ActivityCallback of the same kind), e.g. Home's automatic
    // backup at exit; BackupRunnable runs the backup with it.
    public BackupTask(int action) {
        this(action, new ActivityCallback(action));
    }

    @Override
    public void run() {
        // Action 0 builds a backup. Actions 1 and 2 call onFailed, 3 and 4 call onSuccess, and any
        // other value calls onMessage with an empty string.
        switch (this.action) {
            case 0:
                arquivar();
                break;
            case 1:
                this.callback.onFailed();
                break;
            case 2:
                this.callback.onFailed();
                break;
            case 3:
                this.callback.onSuccess();
                break;
            case 4:
                this.callback.onSuccess();
                break;
            case 5:
                this.callback.onMessage("");
                break;
            default:
                this.callback.onMessage("");
                break;
        }
    }

    /**
     * This method never calls the callback directly; every outcome is reported by posting another
     * BackupTask.
     */
    private void arquivar() {
        boolean ok = false;
        // There is one name per day, tv-<formatted date>.bk. A second backup on the same day
        // reuses the name, and because FileOutputStream truncates, it replaces that day's .bk.gz.
        File source = new File(FileUtil.backupDir(), "tv" + "-" + LocalDate.now().format(DateFormats.DATE) + ".bk");
        Backup back = Backup.create();
        SpiderDebug.log("Bk", "backup: dir=" + FileUtil.backupDir().getAbsolutePath() + " canWrite=" + FileUtil.backupDir().canWrite()
                + " configs=" + back.getConfig().size() + " keeps=" + back.getKeep().size()
                + " history=" + back.getHistory().size() + " sites=" + back.getSite().size());
        // With no configs there is nothing worth saving, so failure is reported and no file is
        // written.
        if (back.getConfig().isEmpty()) {
            App.post(new BackupTask(1, this.callback));
            return;
        }
        // The whole backup is written uncompressed first and then streamed into a .gz beside it.
        FileUtil.write(source, back.toString().getBytes());
        byte[] buffer = new byte[16384];
        try {
            // try-with-resources closes the gzip stream, which writes its trailer, before ok is
            // set. An IOException during close also lands in the catch and leaves ok false.
            try (FileInputStream fis = new FileInputStream(source);
                 GZIPOutputStream gzipOS = new GZIPOutputStream(new FileOutputStream(source.getAbsolutePath() + ".gz"))) {
                while (true) {
                    int read = fis.read(buffer);
                    // read returns -1 at end of file. It returns 0 only for an empty buffer, so
                    // the loop stops in both cases.
                    if (read <= 0) break;
                    gzipOS.write(buffer, 0, read);
                }
            }
            // the plain file is removed only once all of it was copied and the gz was closed
            ok = true;
        } catch (IOException e) {
            SpiderDebug.log("Bk", "gzipCompress \u5931\u8d25: " + e);
            e.printStackTrace();
        } finally {
            File gzFile = new File(source.getAbsolutePath() + ".gz");
            SpiderDebug.log("Bk", "gzipCompress: gz\u5b58\u5728=" + gzFile.exists()
                    + " gz\u5927\u5c0f=" + gzFile.length() + " \u6e90=" + source.getName());
            // When compression failed, the plain .bk stays on disk next to whatever .gz exists.
            if (ok) {
                FileUtil.delete(source);
            }
        }
        File gzSource = new File(source.getAbsolutePath() + ".gz");
        SpiderDebug.log("Bk", "backup: \u5199\u5165\u540e gz\u5b58\u5728=" + gzSource.exists() + " gz\u5927\u5c0f=" + gzSource.length() + " \u76ee\u5f55\u53ef\u5217=" + (FileUtil.backupDir().listFiles() != null));
        // A missing or empty archive counts as failure even when no exception was thrown, for
        // example a .gz of length 0.
        if (!ok || !gzSource.exists() || gzSource.length() == 0) {
            SpiderDebug.log("Bk", "backup: \u5931\u8d25 gz\u7f3a\u5931/\u7a7a");
            App.post(new BackupTask(1, this.callback));
            return;
        }
        // Success is posted before pruning, and nothing about the pruning is reported.
        App.post(new BackupTask(4, this.callback));
        List<File> files = new ArrayList<>();
        // listFiles returns null when the directory cannot be listed. The empty array makes the
        // loop below run zero times.
        File[] all = FileUtil.backupDir().listFiles();
        if (all == null) {
            all = new File[0];
        }
        int length = all.length;
        for (int k = 0; k < length; k++) {
            File file = all[k];
            // Only archives named like this task's output are candidates, so other files in the
            // directory are never pruned.
            if (file.getName().startsWith("tv") && file.getName().endsWith(".bk.gz")) {
                files.add(file);
            }
        }
        if (!files.isEmpty()) {
            // The order set by IndexComparator(0) decides which seven archives survive.
            files.sort(new IndexComparator(0));
        }
        // Files from index 7 onward are deleted: with nine archives, the two at indices 7 and 8
        // are removed.
        if (files.size() > 7) {
            for (int i2 = 7; i2 < files.size(); i2++) {
                FileUtil.delete(files.get(i2));
            }
        }
    }
}
