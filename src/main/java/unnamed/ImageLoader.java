/*
 * Turns a poster address into something Glide can load and loads it into a view or target, with
 * optional resizing, center crop and rounded corners.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.io.File;

/**
 * Loads posters into image views through Glide. The name and title say whose poster it is; the
 * image comes from the URL alone.
 */
public final class ImageLoader {

    /**
     * Loads at the view's own size with no rounding.
     */
    public static void load(String name, String url, ImageView view, boolean crop) {
        load(name, url, "", view, 0, 0, crop, 0f);
    }

    // Width and height of 0 keep the view's size; a radius above 0 rounds the corners (in dp).
    public static void load(String name, String url, String title, ImageView view, int width, int height, boolean crop, float radiusDp) {
        // A null view is ignored.
        if (view == null) return;
        if (TextUtils.isEmpty(url)) {
            // Clearing cancels any earlier request for the view, so a slow load cannot arrive
            // later and replace the emptied image.
            Glide.with(view.getContext().getApplicationContext()).clear(view);
            view.setImageDrawable(null);
            return;
        }
        // The application context ties the request to the application's lifecycle rather than to
        // the screen holding the view.
        RequestBuilder request = Glide.with(view.getContext().getApplicationContext()).load(getUrl(url));
        // The size override applies only when both sides are positive; otherwise Glide sizes to
        // the view.
        if (width > 0 && height > 0) request = (RequestBuilder) request.override(width, height);
        // dp are converted to pixels: 8 dp at density 2.0 gives 16 px. A radius that rounds to 0
        // means square corners.
        int radius = Math.round(radiusDp * view.getResources().getDisplayMetrics().density);
        // Cropping comes before rounding, so the corners are cut on the cropped image.
        if (crop && radius > 0) request = (RequestBuilder) request.transform(new Transformation[]{new CenterCrop(), new RoundedCorners(radius)});
        else if (crop) request = (RequestBuilder) request.centerCrop();
        else if (radius > 0) request = (RequestBuilder) request.transform(new RoundedCorners(radius));
        request.into(view);
    }

    // What Glide loads for the URL: local paths as files, web addresses with the app's User-Agent.
    public static Object getUrl(String url) {
        if (TextUtils.isEmpty(url)) return "";
        // A leading slash is an absolute local path.
        if (url.startsWith("/")) return new File(url);
        if (url.startsWith("file:")) return new File(Uri.parse(url).getPath());
        // Anything not starting with "http" (which also matches https) goes to Glide unchanged as
        // a string.
        if (!url.startsWith("http")) return url;
        // A User-Agent saved in preferences wins; when it is empty, MediaUtil's default is used.
        String ua = Prefs.getString("ua");
        return new GlideUrl(url, new LazyHeaders.Builder().addHeader("User-Agent", TextUtils.isEmpty(ua) ? MediaUtil.userAgent() : ua).build());
    }

    // The site's own poster, cropped to the size; shown while a better one is fetched.
    public static void loadDefault(String name, String url, ImageView view, int width, int height) {
        load(name, url, "", view, width, height, true, 0f);
    }

    // Loads the picture at url for target (e.g. a player's artwork); an empty url clears it.
    public static void load(android.content.Context context, String url, com.bumptech.glide.request.target.CustomTarget<android.graphics.drawable.Drawable> target) {
        if (TextUtils.isEmpty(url)) {
            // Passing null tells the target to drop any image it still shows.
            target.onLoadCleared(null);
            return;
        }
        // The caller's context is used here, so the request follows that context's lifecycle.
        Glide.with(context).load(getUrl(url)).into(target);
    }
}
