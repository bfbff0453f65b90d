/*
 * OkHttp callback for a danmaku search: on OkHttp's callback thread it reads the body, parses a
 * Danmaku list and posts it to the task through App.post. Failure and unreadable answers both
 * produce an empty list, so task.onResult always gets a list, except when the call was canceled,
 * in which case nothing is posted.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Danmaku;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The answer of a DanmakuApi search, by kind: 0 reads the danmaku list and hands it to the task
 * on the main thread (an empty list when the call failed or the answer was not a list).
 */
public final class DanmakuResponse implements Callback {

    public final DanmakuCallback task;
    public final int kind;

    public DanmakuResponse(DanmakuCallback task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (!call.isCanceled()) App.post(() -> task.onResult(new ArrayList<>()));
    }

    @Override
    public void onResponse(Call call, Response response) {
        List<Danmaku> list = new ArrayList<>();
        // try-with-resources closes the body even when reading or parsing throws.
        try (ResponseBody body = response.body()) {
            if (response.isSuccessful() && body != null) list = parse(body.string());
        } catch (Exception ignored) {
            // An unreadable answer counts as no danmaku.
        }
        // Copied into an effectively final local so the posted lambda can capture it.
        List<Danmaku> found = list;
        if (!call.isCanceled()) App.post(() -> task.onResult(found));
    }

    public static List<Danmaku> parse(String json) {
        List<Danmaku> list = new ArrayList<>();
        JsonElement root = JsonParser.parseString(json);
        // Accepts a top-level array or an object with a list member; anything else yields no
        // items.
        JsonArray array = root.isJsonArray() ? root.getAsJsonArray() : root.isJsonObject() && root.getAsJsonObject().has("list") ? root.getAsJsonObject().getAsJsonArray("list") : new JsonArray();
        for (JsonElement item : array) {
            Danmaku danmaku = App.instance.gson.fromJson(item, Danmaku.class);
            // Null and empty entries are skipped; the rest are marked with setSearch(true) before
            // being kept.
            if (danmaku == null || danmaku.isEmpty()) continue;
            danmaku.setSearch(true);
            list.add(danmaku);
        }
        return list;
    }
}
