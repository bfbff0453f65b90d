/*
 * Holds one guide entry with start and end times. isFuture and isNow compare them with the clock
 * at the moment of the call, so the answer changes as time passes.
 */
package com.tornerix.android.tv.bean;

// One programme of a guide; times are epoch milliseconds.
public class EpgData {

    private String title;
    private long startTime;
    private long endTime;

    public boolean isFuture() {
        return startTime > System.currentTimeMillis();
    }

    // On now: started and not yet ended.
    public boolean isNow() {
        long now = System.currentTimeMillis();
        // The range includes its start and excludes its end: with start 1000 and end 2000, 1000 is
        // now and 2000 is not. An entry whose end is not after its start is never now.
        return startTime <= now && now < endTime;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
