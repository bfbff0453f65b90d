/*
 * Loads the wallpaper config. It copies a local file or downloads a URL into the wall file, then
 * checks whether it is a GIF, a video or neither and records that wall type. It then decodes a
 * screen-sized bitmap and saves it as a JPEG cache. notifyChanged posts COMMON and WALL events on
 * the EventBus, and setConfig compares the new URL with the shared site's wall URL.
 */
package unnamed;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;

public final class WallpaperTask extends ConfigLoader {

    public static final int INDEX = 0;

    @Override
    public final Config defaultConfig() {
        return Config.wall();
    }

    @Override
    public final String getTag() {
        return "nq3";
    }

    @Override
    public final boolean isLoaded() {
        return false;
    }

    @Override
    public final void load(Config config) throws IOException, InterruptedException, ExecutionException {
        // Index 0 matches INDEX, and this same file is the target of both the copy and the
        // download.
        File file = CursorUtil.wallFile(0);
        String url = config.getUrl();
        String sourceUrl = url;
        // URLs starting with "file" are read from local storage; all others are fixed up and
        // downloaded under this loader's tag.
        if (url.startsWith("file")) {
            File source = Formatter.localFile(sourceUrl);
            // A failed copy is passed on to the caller.
            Formatter.copy(file, new FileInputStream(source));
        } else {
            String target = ControllerImpl.fixUrl(sourceUrl);
            DebugLogBinding download = new DebugLogBinding(target, file);
            download.tag = getTag();
            download.download();
        }
        // Throws if neither branch produced the file.
        if (!Formatter.exists(file)) throw new FileNotFoundException();
        // Type 0 is the fallback; below, it is replaced by 1 for a GIF or 2 for a video.
        Formatter.setWallType(0);
        boolean gif = false;
        try {
            android.graphics.BitmapFactory.Options opts = new android.graphics.BitmapFactory.Options();
            // A bounds-only decode reads the header without allocating pixels, which is enough to
            // get the MIME type.
            opts.inJustDecodeBounds = true;
            android.graphics.BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
            gif = "image/gif".equals(opts.outMimeType);
        } catch (Exception e) {
            gif = false;
        }
        if (gif) {
            Formatter.setWallType(1);
        } else {
            boolean video = false;
            // Any failure while probing leaves video false and the type at 0.
            try {
                MediaMetadataRetriever r = new MediaMetadataRetriever();
                boolean hasVideo;
                try {
                    r.setDataSource(file.getAbsolutePath());
                    // Only "yes" counts as a video track; any other value, including null, means
                    // no video.
                    hasVideo = "yes".equalsIgnoreCase(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO));
                } catch (Throwable e) {
                    // The retriever is closed on both paths, and a failure to close is attached as
                    // suppressed to the original error.
                    try {
                        ResourceUtil.close(r);
                    } catch (Throwable e1) {
                        e.addSuppressed(e1);
                    }
                    throw e;
                }
                ResourceUtil.close(r);
                video = hasVideo;
            } catch (Exception ignored) {
            }
            if (video) {
                Formatter.setWallType(2);
            }
        }

        // The bitmap is decoded at screen size and skips caching, so each load decodes the file
        // anew.
        // get() blocks until decoding finishes or fails.
        Bitmap bitmap = Glide.with(App.instance)
                .asBitmap()
                .load(file)
                .override(DisplayUtil.getScreenWidth(App.instance), DisplayUtil.getScreenHeight(App.instance))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .submit()
                .get();

        // The JPEG overwrites the previous cache file at quality 100.
        File saveFile = Formatter.cacheFile("wallpaper_cache");
        try (FileOutputStream fos = new FileOutputStream(saveFile)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } finally {
            // Recycled even when writing fails, which frees the bitmap's pixel memory.
            bitmap.recycle();
        }
    }

    @Override
    public final void notifyChanged() {
        // Both events are posted, COMMON first and then WALL.
        EventBus.getDefault().post(new SingleValueHolder(ContentType.COMMON));
        EventBus.getDefault().post(new SingleValueHolder(ContentType.WALL));
    }

    public final void setConfig(Config config) {
        this.config = config;
        // An empty config keeps the previous sameUrl value.
        if (config.isEmpty()) return;
        String url = config.getUrl();
        SiteConfig site = SiteRegistry.shared;
        // A null or empty site wall URL is compared as "", so sameUrl is true only for an exact
        // match with that string.
        sameUrl = url.equals(TextUtils.isEmpty(site.wallUrl) ? "" : site.wallUrl);
    }
}
