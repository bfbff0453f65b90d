/*
 * Both checks come down to one lookup: capabilities scans the platform codec list on each call for
 * a decoder whose name matches exactly and which lists the MIME type.
 */
package unnamed;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

/** A decoder by name and MIME type, with the checks a format must pass to be decoded by it. */
public final class CodecInfo {
    public final String name;
    public final String mimeType;

    public CodecInfo(String name, String mimeType) {
        this.name = name;
        this.mimeType = mimeType;
    }

    // Supported when the platform lists a decoder of this name for the MIME type.
    public boolean isFormatSupported(Context context, MediaTrackFormat format, boolean secure) {
        return capabilities() != null;
    }

    public boolean isSizeSupported(MediaTrackFormat format) {
        return capabilities() != null;
    }

    private MediaCodecInfo.CodecCapabilities capabilities() {
        // The list is rebuilt on every call; nothing is cached.
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos()) {
            // Encoders are skipped even when their name matches.
            if (info.isEncoder() || !info.getName().equals(name)) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                // Case-insensitive, so VIDEO/AVC matches a listed video/avc.
                if (type.equalsIgnoreCase(mimeType)) {
                    return info.getCapabilitiesForType(type);
                }
            }
        }
        return null;
    }
}
