/*
 * Keeps the detail screen's change-source search state and turns a page of found vods into one
 * Result, which is handed to a callback.
 */
package unnamed;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Result;
import com.tornerix.android.tv.bean.Vod;

import java.util.ArrayList;
import java.util.function.Consumer;

// The detail screen's requests; BaseViewModel carries them.
public class DetailViewModel extends BaseViewModel {

    // The change-source search of the page (its keyword, results and the sites tried); kept here
    // so it outlives the activity.
    public final SearchState searchState = new SearchState();

    // A page of vods found for the title, handed to done as one Result whose message is the
    // error (if any); on the main thread when post is set, else on the calling thread.
    public void loadPage(ArrayList<Vod> list, String error, boolean post, Consumer<? super Result> done) {
        // The Result is built before any posting, so a posted callback receives this same object.
        Result page = Result.list(list, error);
        // Without post, done has already run by the time loadPage returns.
        if (post) App.post(() -> done.accept(page));
        else done.accept(page);
    }
}
