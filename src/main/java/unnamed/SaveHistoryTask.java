/*
 * Carries its target as Object and casts it in run by kind: a String for 3 and a History for 4.
 * Any other kind does nothing, and only kind 3 reads flag.
 */
package unnamed;

import com.tornerix.android.tv.bean.History;

/**
 * Background work on one value, by kind: 3 loads the TMDB poster URL of the title (flag: someone
 * waits for it), put off earlier while too many requests ran; 4 saves the History record.
 */
public final class SaveHistoryTask implements Runnable {

    public final Object target;
    public final boolean flag;
    public final int kind;

    public SaveHistoryTask(Object target, boolean flag, int kind) {
        this.target = target;
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                TmdbCache.loadPoster((String) target, flag);
                break;
            case 4:
                ((History) target).save();
                break;
            default:
                break;
        }
    }
}
