/*
 * Carries one piece of deferred search-screen work, chosen by kind at run time: asking for storage
 * permission and passing the outcome to a Consumer, or showing a word list on one of two search
 * screens. The two constructors fill the same untyped fields, and run() casts them back by kind,
 * so a runnable must be built with the constructor that matches its kind. For the word kinds, hot
 * words are saved and always shown, while other words are shown only if the keyword box still
 * holds text.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.fragment.app.FragmentActivity;

import com.tornerix.android.tv.bean.Word;
import com.tornerix.android.tv.ui.activity.SearchActivity;
import com.tornerix.android.tv.ui.activity.SearchActivityV2;
import com.tornerix.android.tv.ui.custom.CustomSearchView;

import java.util.function.Consumer;

/**
 * 按 kind 分派的 Runnable：
 *   kind=0 — 申请存储权限，结果交给 Consumer
 *   kind=1 — 把词条填入 SearchActivity 的列表
 *   其他   — 把词条填入 SearchActivityV2 的列表
 */
public final class SearchWordsRunnable implements Runnable {
    public final int     kind;
    /**
     * A FragmentActivity for kind 0, an ActivityRef otherwise; run() casts it without checking.
     */
    public final Object  subject;   // MenuListener | ActivityRef
    public final boolean hot;
    /**
     * A Consumer for kind 0, the word list text otherwise.
     */
    public final Object  payload;   // Consumer | String

    /**
     * This constructor always sets kind 0, so run() treats subject as a MenuListener and payload
     * as a Consumer.
     */
    public SearchWordsRunnable(FragmentActivity listener, boolean hot, Consumer consumer) {
        kind    = 0;
        subject = listener;
        this.hot = hot;
        payload = consumer;
    }

    /**
     * kind must not be 0 here. Branch 0 would cast the callback to MenuListener and the string to
     * Consumer, and every other branch casts subject to ActivityRef.
     */
    public SearchWordsRunnable(ActivityRef callback, String str, boolean hot, int kind) {
        this.kind = kind;
        subject   = callback;
        payload   = str;
        this.hot  = hot;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                FragmentActivity listener = (FragmentActivity) subject;
                Consumer     consumer = (Consumer) payload;
                Object       shared   = PermissionRequester.shared;
                // Throws NullPointerException on a null activity before any request is made.
                listener.getClass();
                PermissionRequester requester = new PermissionRequester();
                requester.activity            = listener;
                PauseRunnable p               = new PauseRunnable('\0', 24);
                p.data                        = consumer;
                // Both paths hand the result to p, which carries the consumer. hot uses the
                // storage() request, and otherwise the two external-storage permissions are named
                // directly.
                if (hot) {
                    PermissionRequest permissionRequest = requester.storage();
                    permissionRequest.handler().request(permissionRequest, p);
                } else {
                    requester.permissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE").request(p);
                }
                break;
            }
            case 1: {
                ActivityRef activityRef = (ActivityRef) subject;
                String      str         = (String) payload;
                int         state       = SearchActivity.state;
                // Kind 1 must only be posted while the referenced activity is a SearchActivity, or
                // this cast throws ClassCastException; the default branch has the same rule for
                // SearchActivityV2.
                SearchActivity activity = (SearchActivity) activityRef.activity;
                // 非热词且搜索框为空时不填充
                if (!hot
                        && ((CustomSearchView) activity.binding.keyword).getText().toString().trim().isEmpty()) {
                    // Also reached when the box holds only spaces, since the text is trimmed
                    // before the empty test.
                    return;
                }
                // Hot words are saved under "hot" before they are shown, even when the search box
                // is empty.
                if (hot) {
                    Prefs.put(str, "hot");
                }
                // Replaces the adapter's items with the words parsed from str.
                activity.wordAdapter.setItems(Word.objectFrom(str).getData(), new DrainTask(2));
                break;
            }
            default: {
                ActivityRef  activityRef = (ActivityRef) subject;
                String       str         = (String) payload;
                Bitmap       bitmap      = SearchActivityV2.pendingHeroBitmap;
                SearchActivityV2 activity2 = (SearchActivityV2) activityRef.activity;
                // Non-hot results are dropped once the keyword box is empty, so they never refill
                // a cleared search.
                if (!hot && activity2.isKeywordEmpty()) {
                    return;
                }
                // Example: kind 2 with hot false and an empty box returns above with nothing shown
                // or saved; with hot true the same text is first saved, then listed even though
                // the box is empty.
                if (hot) {
                    Prefs.put(str, "hot");
                }
                activity2.wordAdapter.setItems(Word.objectFrom(str).getData(), new DrainTask(2));
                break;
            }
        }
    }
}
