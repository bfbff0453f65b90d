/*
 * A single-method callback, so it can be written as a lambda.
 */
package unnamed;

import com.tornerix.android.tv.bean.Danmaku;

/**
 * Told which danmaku of a list was clicked.
 */
public interface DanmakuClickListener {
    void onItemClick(Danmaku danmaku);
}
