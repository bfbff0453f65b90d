/*
 * Fetches a site's script over HTTP and evaluates it on the Global's script thread. Each content
 * request then goes to the script function of that role through call, which blocks until the
 * result arrives or the timeout passes. init must run first, because it sets jsObject and hands
 * ext to the script's own init function. Answers always come back as text, with script objects
 * turned into JSON, and destroy ends the Global, after which no call can run.
 */
package com.tornerix.quickjs.crawler;

import com.tornerix.quickjs.method.Global;
import com.whl.quickjs.wrapper.JSObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import unnamed.DnsResolver;
import unnamed.ScriptCallTask;

/**
 * A site's spider: its script, loaded in a JS context of its own, answers home, category, detail,
 * search, play and action as JSON text.
 */
public class Spider {

    public final Global global = new Global();
    public JSObject jsObject;
    /**
     * Milliseconds that each script call may take before call gives up with a TimeoutException.
     */
    private final long timeout;

    public Spider(long timeout) {
        this.timeout = timeout;
    }

    // Loads the script from its URL and hands it the site's ext.
    public void init(String api, String ext) throws Exception {
        String script;
        try (okhttp3.Response response = DnsResolver.get(api).execute()) {
            // A non-2xx status stops init before anything is evaluated, and the code goes into the
            // message.
            if (!response.isSuccessful()) throw new Exception("Script " + response.code());
            script = response.body().string();
        }
        // The evaluated script must yield an object, or the cast fails here.
        jsObject = (JSObject) global.submit(() -> global.context.evaluate(script));
        call("init", ext);
    }

    public String homeContent(boolean filter) throws Exception {
        return call("home", filter);
    }

    public String categoryContent(String tid, String pg, boolean filter, Map<String, String> extend) throws Exception {
        return call("category", tid, pg, filter, extend);
    }

    public String detailContent(List<String> ids) throws Exception {
        // Only the first id is sent, and an empty list throws before the script is reached.
        return call("detail", ids.get(0));
    }

    public String searchContent(String key, boolean quick, String pg) throws Exception {
        return call("search", key, quick, pg);
    }

    public String playerContent(String flag, String id) throws Exception {
        return call("play", flag, id);
    }

    public String action(String action) throws Exception {
        return call("action", action);
    }

    // Calls the script's function; a promise is waited on up to the site's timeout.
    private String call(String name, Object... args) throws Exception {
        // The submitted task's result must be a CompletableFuture; a null value it completes with
        // becomes "" below.
        CompletableFuture<?> future = (CompletableFuture<?>) global.submit(new ScriptCallTask(1, this, name, args));
        Object value = future.get(timeout, TimeUnit.MILLISECONDS);
        if (value instanceof JSObject) return ((JSObject) value).stringify();
        return value == null ? "" : value.toString();
    }

    public void destroy() {
        global.release();
    }
}
