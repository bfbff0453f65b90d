/*
 * Robolectric creates the application before the test runs, so App's static instance and context
 * are set; the test then checks that App.post runs work on the main thread and that
 * removeCallbacks cancels a delayed post.
 */
package com.tornerix.android.tv;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void applicationStartsAndPostsToTheMainLooper() {
        assertSame(RuntimeEnvironment.getApplication(), App.instance);
        assertSame(App.instance, App.context);

        AtomicReference<Thread> ran = new AtomicReference<>();
        App.post(() -> ran.set(Thread.currentThread()));
        // Posted work runs only when the test idles the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Looper.getMainLooper().getThread(), ran.get());

        AtomicReference<Thread> removed = new AtomicReference<>();
        Runnable task = () -> removed.set(Thread.currentThread());
        App.post(task, 1000);
        App.removeCallbacks(task);
        // Two seconds passes the 1000 ms delay, so the task would have run had it still been
        // queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(removed.get());
    }
}
