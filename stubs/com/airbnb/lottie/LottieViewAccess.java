package com.airbnb.lottie;

import java.lang.reflect.Field;

/**
 * Access to LottieAnimationView's private failure handling, for the app's copy of the view's weak
 * failure listener (WeakLottieListener). It sits in lottie's package beside the view; the view
 * keeps these fields private, so they are read by reflection.
 */
public final class LottieViewAccess {

    private LottieViewAccess() {
    }

    private static Object read(LottieAnimationView view, String name) {
        try {
            Field field = LottieAnimationView.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    // The image shown when loading fails; 0 when none is set.
    public static int fallbackResource(LottieAnimationView view) {
        return (Integer) read(view, "fallbackResource");
    }

    public static Object failureListener(LottieAnimationView view) {
        return read(view, "failureListener");
    }

    public static Object defaultFailureListener() {
        return read(null, "DEFAULT_FAILURE_LISTENER");
    }
}
