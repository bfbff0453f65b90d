/*
 * Holds the process-wide state the rest of the app reaches through static members: the Application
 * object and its context, a main-thread Handler, one shared Gson and the activity now in the
 * foreground. onCreate sets the static fields and registers itself for activity lifecycle
 * callbacks. It then installs the default EventBus with the subscriber index, routes Glide's image
 * loads through the app's HTTP client, and gives the resolver the DoH server saved under "doh".
 * Backup and Cache, for example, serialize through App.instance.gson, so they need onCreate to
 * have run first.
 */
package com.tornerix.android.tv;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.io.InputStream;

import unnamed.DnsConfig;
import unnamed.DnsResolver;
import unnamed.OkHttpCallFactory;
import unnamed.Prefs;
import unnamed.SubscriberIndex;

public class App extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Both stay null until onCreate runs.
     */
    public static App instance;
    public static Context context;
    /**
     * Bound to the main looper, so every runnable passed to the static post and remove methods
     * runs on the UI thread, whichever thread posts it.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    // Whether EventBus's default bus was made with the app's subscriber index (once per process).
    private static boolean busReady;

    public final Gson gson = new Gson();
    /**
     * The resumed activity, kept by the lifecycle callbacks below; it is null after that activity
     * pauses and until another one resumes.
     */
    public Activity activity;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = this;
        registerActivityLifecycleCallbacks(this);
        // EventBus lets the default bus be installed only once, so the flag, checked under the
        // class lock, makes this step a no-op on any later call.
        synchronized (App.class) {
            if (!busReady) EventBus.builder().addIndex(new SubscriberIndex()).installDefaultEventBus();
            busReady = true;
        }
        // Images are fetched with the app's own client, so its DNS (DoH) applies to them too.
        Glide.get(this).getRegistry().replace(GlideUrl.class, InputStream.class, new OkHttpCallFactory(DnsResolver.client()));
        // The DoH server chosen in the settings resolves the app's requests from the start.
        DnsResolver.get().setDoh(DnsConfig.objectFrom(Prefs.getString("doh")));
    }

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    /**
     * Does the same as postDelayed(runnable, delayMillis).
     */
    public static void post(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }

    /**
     * Drops every pending post of each runnable given; with no arguments it does nothing.
     */
    public static void removeAll(Runnable... runnables) {
        for (Runnable runnable : runnables) handler.removeCallbacks(runnable);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // The identity check keeps a late pause of an older activity from clearing a newer one
        // that has already resumed.
        if (this.activity == activity) this.activity = null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
