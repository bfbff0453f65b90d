/*
 * Owns one daemon thread on which a QuickJS context is created, used and destroyed, and on which
 * scripts get http and log. Anything that touches context must go through the executor. http
 * returns null to the script at once and sends the request through OkHttp, whose callback queues a
 * DispatchRunnable back onto the executor, so the answer is handled on the script thread. release
 * queues destruction behind pending work, then refuses new tasks, which the HTTP callbacks
 * tolerate.
 */
package com.tornerix.quickjs.method;

import com.tornerix.android.tv.App;
import com.whl.quickjs.wrapper.JSCallFunction;
import com.whl.quickjs.wrapper.JSFunction;
import com.whl.quickjs.wrapper.JSObject;
import com.whl.quickjs.wrapper.QuickJSContext;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import com.github.catvod.crawler.SpiderDebug;

import unnamed.DispatchRunnable;
import unnamed.DnsResolver;
import unnamed.RequestConfig;
import unnamed.RequestSpec;

/**
 * A script's host: the one thread its context lives on, and the functions it gives the script,
 * http(url, options, callback) and log(text). An answer reaches the script through handleResponse.
 */
public class Global {

    /**
     * A single thread serializes all context access, and as a daemon it never keeps the process
     * alive.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "script");
        thread.setDaemon(true);
        return thread;
    });
    public QuickJSContext context;

    public Global() {
        // submit blocks, so context is set before the constructor returns.
        submit(() -> {
            context = QuickJSContext.create();
            JSObject global = context.getGlobalObject();
            global.setProperty("http", (JSCallFunction) args -> http((String) args[0], (JSObject) args[1], (JSFunction) args[2]));
            global.setProperty("log", (JSCallFunction) args -> {
                SpiderDebug.log("script", String.valueOf(args[0]));
                return null;
            });
            return null;
        });
    }

    // Runs on the script's thread and waits for the result.
    public <T> T submit(java.util.concurrent.Callable<T> task) {
        try {
            // Must not be called from the script thread itself, since the new task would queue
            // behind its caller and get would wait forever. ExecutionException is unwrapped so
            // that the task's own exception becomes the cause.
            return executor.submit(task).get();
        } catch (Exception e) {
            throw new RuntimeException(e.getCause() == null ? e : e.getCause());
        }
    }

    private Object http(String url, JSObject options, JSFunction callback) {
        RequestConfig config = App.instance.gson.fromJson(options == null ? "{}" : options.stringify(), RequestConfig.class);
        Request.Builder builder = new Request.Builder().url(url).tag("site");
        // header replaces rather than appends, so each name carries one value.
        for (Map.Entry<String, String> header : config.getHeadersMap().entrySet()) builder.header(header.getKey(), header.getValue());
        // Any method other than post leaves the request a GET with no body.
        if (config.getMethod().equalsIgnoreCase("post")) {
            String body = config.getBody() != null ? config.getBody() : String.valueOf(config.getData());
            // A postType of form sends URL-encoded data and anything else is sent as JSON; for
            // example, charset utf-8 gives "application/json; charset=utf-8".
            String type = config.getPostType().equals("form") ? "application/x-www-form-urlencoded" : "application/json";
            builder.post(RequestBody.create(body, MediaType.get(type + "; charset=" + config.getCharset())));
        }
        RequestSpec spec = new RequestSpec(config);
        // The derived client shares the base client's pool but takes this call's timeout and
        // redirect setting.
        DnsResolver.client().newBuilder().callTimeout(config.getTimeout(), TimeUnit.MILLISECONDS).followRedirects(config.isRedirect()).build()
                .newCall(builder.build()).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        try {
                            // The failure is passed on with no response; after release the
                            // executor refuses it and the callback is dropped.
                            executor.execute(new DispatchRunnable(1, Global.this, callback, spec, null));
                        } catch (RejectedExecutionException ignored) {
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            executor.execute(new DispatchRunnable(1, Global.this, callback, spec, response));
                        } catch (RejectedExecutionException e) {
                            // A refused response is closed here, since no handler will read it.
                            response.close();
                        }
                    }
                });
        return null;
    }

    /**
     * Calls the script back with {code, headers, content}; a failed request answers code 0.
     */
    public static void handleResponse(Global global, JSFunction callback, RequestSpec spec, Response response) {
        // Must run on the script thread, because it builds objects in context.
        JSObject result = global.context.createNewJSObject();
        JSObject headers = global.context.createNewJSObject();
        String content = "";
        int code = 0;
        if (response != null) {
            code = response.code();
            // For a repeated header name, response.header gives the last value, so only that one
            // reaches the script.
            for (String name : response.headers().names()) headers.setProperty(name, response.header(name));
            try {
                content = new String(response.body().bytes(), Charset.forName(spec.config.getCharset()));
            } catch (IOException e) {
                // On a failed read the script gets code 0 and empty content, but keeps the headers
                // already copied.
                code = 0;
            } finally {
                response.close();
            }
        }
        result.setProperty("code", code);
        result.setProperty("headers", headers);
        result.setProperty("content", content);
        callback.call(result);
    }

    // Calls a script function back on the script's thread.
    public static void invokeCallback(Global global, JSFunction callback) {
        // Queued without waiting; after release the executor refuses it with
        // RejectedExecutionException.
        global.executor.execute(() -> callback.call());
    }

    public void release() {
        // destroy runs after every task already queued, and shutdown lets those finish while
        // refusing anything later.
        executor.execute(() -> context.destroy());
        executor.shutdown();
    }
}
