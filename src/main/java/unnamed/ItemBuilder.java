/*
 * Turns a play result into a PlayableItem. from copies the address and the label off the result,
 * and build makes a media3 MediaItem from them and pairs it with index.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;

/**
 * Builds the item to play from a play result: its address, the name shown for it and the
 * headers, for the player engine at index.
 */
public final class ItemBuilder {
    public String url = "";
    public String title;
    /**
     * The engine index, left at 0 unless set after from.
     */
    public int index;

    // The builder for a play result: its address and the name it is shown under.
    public static ItemBuilder from(LayoutBinding result) {
        ItemBuilder builder = new ItemBuilder();
        // actionView takes precedence over source; when both are null, the url is empty.
        Object url = result.actionView != null ? result.actionView : result.source;
        builder.url = url == null ? "" : url.toString();
        builder.title = result.label == null ? null : result.label.toString();
        return builder;
    }

    public PlayableItem build() {
        // The url also serves as the media id, so two items with the same address share an id.
        MediaItem.Builder builder = new MediaItem.Builder().setUri(Uri.parse(url)).setMediaId(url);
        // Without a title, no metadata is set and the item keeps media3's defaults.
        if (title != null) {
            builder.setMediaMetadata(new MediaMetadata.Builder().setTitle(title).build());
        }
        return new PlayableItem(builder.build(), index);
    }
}
