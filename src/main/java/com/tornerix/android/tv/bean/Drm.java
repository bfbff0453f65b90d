/*
 * A holder that Gson fills with two strings; the class itself offers no accessors.
 */
package com.tornerix.android.tv.bean;

// The DRM scheme and licence address of a playable source.
public class Drm {

    private String type;
    private String key;
}
