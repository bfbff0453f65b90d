/*
 * Holds a home tile's label resource id in a value that cannot change after creation.
 */
package com.tornerix.android.tv.bean;

// A home screen tile, known by the string resource of its label.
public class Func {

    private final int resId;

    private Func(int resId) {
        this.resId = resId;
    }

    public static Func create(int resId) {
        return new Func(resId);
    }

    public int getResId() {
        return resId;
    }
}
