/*
 * parse runs one blocking request per parser on the calling thread. It posts either deliver or
 * fail to the main thread. finish drops the callback, so every posted deliver after the first
 * finds null, and isFinished stops later parse calls before they send a request.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Parse;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * Resolves a play address through parsers: each parser is asked with the address appended to its
 * url and answers JSON whose "url" is the playable address. The first answer is handed to the
 * callback (on the main thread) and ends the job; later answers are dropped.
 */
public final class ParseJob {
    public ParseCallback callback;
    /**
     * Read and written only under this object's lock through isFinished and finish.
     */
    private boolean finished;

    public ParseJob(ParseCallback callback) {
        this.callback = callback;
    }

    /**
     * Asks one parser about webUrl. A parser without a url, or one that fails, adds nothing; with
     * report on, a failure resets the callback instead.
     */
    public void parse(Parse parse, String webUrl, boolean report) {
        String base = parse.getUrl();
        // Already finished: no request is made, so parsers tried after the first answer cost
        // nothing.
        if (TextUtils.isEmpty(base) || isFinished()) {
            return;
        }
        // execute runs on the calling thread, so this must not be called on the main thread.
        // try-with-resources closes the response even when a step below throws.
        try (Response response = DnsResolver.get(base + webUrl).execute()) {
            // A missing body becomes "", which fails JSON parsing and lands in the catch.
            String body = response.body() == null ? "" : response.body().string();
            // A body that is not a JSON object throws here and is handled as a failure.
            JsonObject json = JsonParser.parseString(body).getAsJsonObject();
            String url = json.has("url") ? json.get("url").getAsString() : "";
            if (TextUtils.isEmpty(url)) {
                // A missing or empty url is thrown so it takes the same failure path as network
                // errors.
                throw new IllegalStateException("no url");
            }
            Map<String, String> headers = new HashMap<>();
            JsonElement header = json.get("header");
            if (header != null && header.isJsonObject()) {
                for (Map.Entry<String, JsonElement> entry : header.getAsJsonObject().entrySet()) {
                    // getAsString throws for nested object or array values, which fails the whole
                    // answer.
                    headers.put(entry.getKey(), entry.getValue().getAsString());
                }
            }
            String name = parse.getName();
            // Posted so the callback runs on the main thread. Once the first deliver finishes the
            // job, later ones find callback null.
            App.post(() -> deliver(url, name, headers));
        } catch (Exception e) {
            if (report) {
                // Only a reporting call resets the callback. Other failures stay silent, so more
                // parsers can still answer.
                App.post(this::fail);
            }
        }
    }

    // The first answer reaches the callback; the job ends with it.
    private void deliver(String url, String name, Map<String, String> headers) {
        ParseCallback current = this.callback;
        if (current != null) {
            current.onResult(url, name, headers);
        }
        finish();
    }

    private void fail() {
        // A failure arriving after a success does nothing beyond finishing again.
        if (this.callback != null && !isFinished()) {
            this.callback.onReset();
        }
        finish();
    }

    public synchronized boolean isFinished() {
        return this.finished;
    }

    /** Ends the job: the callback is dropped so no later answer reaches it. */
    public synchronized void finish() {
        this.finished = true;
        // Nulling the callback is what stops later deliver calls from reaching it.
        this.callback = null;
    }
}
