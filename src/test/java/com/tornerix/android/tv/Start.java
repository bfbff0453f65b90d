/*
 * Prefs and the config are written before the activity is built, so they are in place when setup
 * starts it; the loop then lets real time and the main looper both run for ten seconds before the
 * screen is captured. The text dump is written first, so it survives a failed screenshot.
 */
package com.tornerix.android.tv;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tornerix.android.tv.ui.activity.HomeActivityV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.time.Duration;

import stub.ContentServer;
import stub.TmdbServer;
import unnamed.Prefs;

/**
 * The program's start: the launcher opens HomeActivityV2 against the stand-in content server, with
 * TMDB enrichment from the stand-in TMDB server, and what the user would see is left in target/:
 * start.png, or start.txt with the visible texts.
 * Run with `mvn -q test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class Start {

    @Test
    public void launch() throws Exception {
        ContentServer server = ContentServer.start();
        TmdbServer tmdb = TmdbServer.start();
        try {
            // TMDB enrichment on, against the stand-in TMDB server.
            Prefs.put(tmdb.apiUrl(), "tmdb_base_url");
            Prefs.put(tmdb.imageUrl(), "tmdb_image_base_url");
            Prefs.put(TmdbServer.API_KEY, "tmdb_api_key");
            // The config at the content server's config.json is found by URL with type 0 and
            // saved.
            com.tornerix.android.tv.bean.Config.find(server.url("/config.json"), 0).save();
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER);
            HomeActivityV2 activity = Robolectric.buildActivity(HomeActivityV2.class, intent).setup().get();
            long end = System.currentTimeMillis() + 10000;
            // idleFor advances the looper's clock 50 ms and runs what falls due; sleep gives other
            // threads 50 ms of real time, so both move about ten seconds.
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(50);
            }
            View root = activity.getWindow().getDecorView();
            // The target directory must already exist; these writers do not create it.
            File dir = new File("target");
            try (PrintWriter out = new PrintWriter(new File(dir, "start.txt"), "UTF-8")) {
                dump(root, out, "");
            }
            try {
                // Sizes are held at 1 or more because createBitmap rejects zero, e.g. for a root
                // never laid out, at 0x0.
                Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                try (FileOutputStream png = new FileOutputStream(new File(dir, "start.png"))) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
                }
            } catch (Throwable e) {
                System.out.println("No screenshot on this machine: " + e);
            }
        } finally {
            // Both servers stop even when launch throws.
            server.stop();
            tmdb.stop();
        }
    }

    /**
     * Writes one line per visible view: class, #entry name when it has an id, and quoted text for
     * a TextView, with children two spaces deeper; an invisible or gone view drops its whole
     * subtree.
     */
    private static void dump(View view, PrintWriter out, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) dump(group.getChildAt(i), out, indent + "  ");
        }
    }
}
