package com.tornerix.android.tv;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

public class App extends Application implements Application.ActivityLifecycleCallbacks {

    public static App instance;
    public static Context context;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public final Gson gson = new Gson();
    public Activity activity;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = this;
        registerActivityLifecycleCallbacks(this);
    }

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    public static void post(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }

    public static void removeAll(Runnable... runnables) {
        for (Runnable runnable : runnables) handler.removeCallbacks(runnable);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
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
