/*
 * Callback that receives the danmaku entry a user picked from a list.
 */
package unnamed;

import com.tornerix.android.tv.bean.Danmaku;

/**
 * Takes a chosen danmaku source.
 */
public interface DanmakuConsumer {
    void accept(Danmaku danmaku);
}
