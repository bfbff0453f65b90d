package com.tornerix.android.tv.bean;

// One programme of a guide; times are epoch milliseconds.
public class EpgData {

    private String title;
    private long startTime;
    private long endTime;

    public boolean isFuture() {
        return startTime > System.currentTimeMillis();
    }
}
