/*
 * Every method is abstract, so an implementer must supply all twelve. getHistoryKey alone returns
 * a value; the others only receive state changes.
 */
package unnamed;

import com.tornerix.android.tv.bean.Result;

/**
 * What a detail page hears about the video it shows, beyond what its controller asks of it
 * (SearchPresenter): loading and playback state, messages, the dialogs it opened, and the key its
 * history and favourite are stored under.
 */
public interface DetailListener {

    void onVisibility(boolean visible);

    void onLoading(boolean loading);

    void onPlaying(boolean playing);

    void onProgress(long position);

    void onStatus(String status);

    void onToast(String message);

    void onReset();

    void onLoadEnd();

    void onDismissed();

    void onResult(Result result, boolean success);

    /** The key of the page's history and favourite records: siteKey@@@vodId@@@cid. */
    String getHistoryKey();

    void onFilterChange(Object filter);
}
