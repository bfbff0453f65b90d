/*
 * Most getters read one preference key with a built-in default, clamping the value or falling back
 * where a stored value could be out of range. The rest are stateless helpers: colour blending in
 * linear light, image type sniffing through Glide's parsers, and a FLAC frame header check that
 * parses the header field by field and confirms it with its CRC-8. Nothing is cached, so each call
 * sees the current preference.
 */
package unnamed;

import android.text.TextUtils;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Typed settings on Prefs, and a few small helpers that share the name.
 */
public final class Settings {

    // TMDB's public endpoints; tests point the settings at a local stand-in.
    private static final String TMDB_BASE_URL = "https://api.themoviedb.org/3";
    private static final String TMDB_IMAGE_BASE_URL = "https://image.tmdb.org/t/p/w500";

    // The engines: 0 exo, 1 other, 2 system, 4 mpv.
    private static final int PLAYER_EXO = 0;

    public static String getTmdbBaseUrl() {
        String url = Prefs.getString("tmdb_base_url");
        return TextUtils.isEmpty(url) ? TMDB_BASE_URL : trimSlash(url);
    }

    public static String getTmdbApiKey() {
        return Prefs.getString("tmdb_api_key");
    }

    public static String getImageBaseUrl() {
        String url = Prefs.getString("tmdb_image_base_url");
        return TextUtils.isEmpty(url) ? TMDB_IMAGE_BASE_URL : trimSlash(url);
    }

    // TMDB is asked only when it is switched on and an API key is set.
    public static boolean isEnabled() {
        // TMDB is on by default, but an empty key alone turns it off.
        return Prefs.getBoolean("tmdb_enabled", true) && !TextUtils.isEmpty(getTmdbApiKey());
    }

    public static int getPlayerType() {
        // The default engine is exo, 0.
        return Prefs.getInt(PLAYER_EXO, "player");
    }

    public static void setPlayerType(int type) {
        Prefs.put(type, "player");
    }

    // A stored engine this build doesn't know is put back to exo; returns the engine in use.
    public static int normalizePlayerType() {
        int type = getPlayerType();
        // For example, a stored 3 is rewritten to 0 and 0 is returned.
        if (type == 0 || type == 1 || type == 2 || type == 4) return type;
        setPlayerType(PLAYER_EXO);
        return PLAYER_EXO;
    }

    public static boolean isPlayerAutoPlay() {
        return Prefs.getBoolean("player_auto_play", true);
    }

    // Whether a failed source moves on to the next one by itself.
    public static boolean isAutoStart() {
        return Prefs.getBoolean("auto_start", true);
    }

    // The card size, 0 (smallest) to 3.
    public static int getSize() {
        // Clamped so a stray stored value stays in range: 7 gives 3, -1 gives 0, and an unset key
        // gives 2.
        return Math.min(3, Math.max(0, Prefs.getInt(2, "size")));
    }

    // Blends two ARGB colours in linear light, alpha linearly.
    public static int blend(int from, int to, float fraction) {
        // Equal colours return at once. Otherwise each channel is scaled to 0..1 and the colour
        // channels go through the sRGB curve to linear light, are interpolated and come back. For
        // example, black to white at 0.5 gives 0xFFBCBCBC, not the 0xFF808080 of a plain sRGB
        // average.
        if (from == to) return from;
        float a = lerp(((from >> 24) & 0xff) / 255f, ((to >> 24) & 0xff) / 255f, fraction);
        float r = lerp(toLinear(((from >> 16) & 0xff) / 255f), toLinear(((to >> 16) & 0xff) / 255f), fraction);
        float g = lerp(toLinear(((from >> 8) & 0xff) / 255f), toLinear(((to >> 8) & 0xff) / 255f), fraction);
        float b = lerp(toLinear((from & 0xff) / 255f), toLinear((to & 0xff) / 255f), fraction);
        // Alpha 255 shifted by 24 lands in the sign bit, the usual ARGB int packing, so opaque
        // colours are negative ints.
        return Math.round(a * 255f) << 24 | Math.round(toSrgb(r) * 255f) << 16 | Math.round(toSrgb(g) * 255f) << 8 | Math.round(toSrgb(b) * 255f);
    }

    // The type of the image in the buffer, UNKNOWN when it can't be read.
    public static ImageHeaderParser.ImageType getImageType(List<ImageHeaderParser> parsers, ByteBuffer buffer) {
        try {
            // Only IOException becomes UNKNOWN; other exceptions reach the caller.
            return ImageHeaderParserUtils.getType(parsers, buffer);
        } catch (IOException e) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
    }

    private static String trimSlash(String url) {
        url = url.trim();
        // Only one slash is removed: "a//" becomes "a/".
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    private static float lerp(float start, float end, float fraction) {
        return start + fraction * (end - start);
    }

    private static float toLinear(float c) {
        // The sRGB decoding curve: a linear segment up to 0.04045 and a 2.4 power curve above it;
        // toSrgb is its inverse.
        return c <= 0.04045f ? c / 12.92f : (float) Math.pow((c + 0.055f) / 1.055f, 2.4f);
    }

    private static float toSrgb(float c) {
        return c <= 0.0031308f ? c * 12.92f : (float) (1.055f * Math.pow(c, 1 / 2.4f) - 0.055f);
    }
    // Block sizes of FLAC frame header keys 1 to 5 and 8 to 15 (keys 6 and 7 read it after the
    // number), sample rates of keys 1 to 11, and bits per sample of keys 1 to 6 (0 invalid).
    private static final int[] FLAC_SAMPLE_RATES = {0, 88200, 176400, 192000, 8000, 16000, 22050, 24000, 32000, 44100, 48000, 96000};
    private static final int[] FLAC_SAMPLE_SIZES = {0, 8, 12, 0, 16, 20, 24, 32};

    /**
     * Checks that data (at its position) holds a FLAC frame header that fits the stream info and
     * starts with syncCode; when it does, the frame's first sample number goes to out and true is
     * returned. The header's CRC-8 must match.
     */
    public static boolean checkFrameHeader(ParsableBytes data, SegmentIndex info, int syncCode, PayloadReader out) {
        // start marks the first header byte for the CRC loop.
        int start = data.position;
        // Six bytes are the least a header can take: four fixed bytes, one byte of coded number
        // and the CRC byte.
        if (data.bytesLeft() < 6) {
            return false;
        }
        long header = data.readUnsignedInt();
        // The top 16 bits are the sync code with the blocking bit as their lowest bit, so syncCode
        // fixes both; that same bit decides below whether the coded number counts frames or
        // samples.
        if ((header >>> 16) != syncCode) {
            return false;
        }
        boolean variableBlockSize = ((header >>> 16) & 1) == 1;
        int blockSizeKey = (int) ((header >> 12) & 15);
        int sampleRateKey = (int) ((header >> 8) & 15);
        int channelKey = (int) ((header >> 4) & 15);
        int sampleSizeKey = (int) ((header >> 1) & 7);
        // The lowest bit is reserved and must be 0. Channel keys 0 to 7 mean 1 to 8 channels and
        // keys 8 to 10 are two-channel layouts, so key 1 gives 2 channels and key 11 or more is
        // rejected.
        if ((header & 1) == 1 || channelKey > 10) {
            return false;
        }
        int channels = channelKey <= 7 ? channelKey + 1 : 2;
        if (channels != info.channels) {
            return false;
        }
        // Key 0 leaves the size to the stream info, so nothing is compared.
        if (sampleSizeKey != 0 && FLAC_SAMPLE_SIZES[sampleSizeKey] != info.bitsPerSample) {
            return false;
        }
        // The frame or sample number, UTF-8 coded in 1 to 7 bytes.
        long number = data.readUnsignedByte();
        int extra;
        // The first byte's leading ones give the count of continuation bytes, and its remaining
        // bits give the top of the number; for example, 0xC2 0x85 gives (2 << 6) | 5 = 133.
        if ((number & 0x80) == 0) {
            extra = 0;
        } else if ((number & 0xE0) == 0xC0) {
            extra = 1;
            number &= 0x1F;
        } else if ((number & 0xF0) == 0xE0) {
            extra = 2;
            number &= 0x0F;
        } else if ((number & 0xF8) == 0xF0) {
            extra = 3;
            number &= 0x07;
        } else if ((number & 0xFC) == 0xF8) {
            extra = 4;
            number &= 0x03;
        } else if ((number & 0xFE) == 0xFC) {
            extra = 5;
            number &= 0x01;
        } else if (number == 0xFE) {
            extra = 6;
            number = 0;
        } else {
            return false;
        }
        if (data.bytesLeft() < extra) {
            return false;
        }
        for (int i = 0; i < extra; i++) {
            int next = data.readUnsignedByte();
            // Every continuation byte must have the form 10xxxxxx.
            if ((next & 0xC0) != 0x80) {
                return false;
            }
            number = (number << 6) | (next & 0x3F);
        }
        // With fixed blocks the number counts frames: frame 133 with a maxBlockSize of 4096 starts
        // at sample 544768.
        long sampleNumber = variableBlockSize ? number : number * info.maxBlockSize;
        int blockSize;
        // Key 4 gives 576 << 2 = 2304, key 10 gives 256 << 2 = 1024, and key 6 followed by a byte
        // of 15 gives 16; key 0 is rejected.
        if (blockSizeKey == 0) {
            return false;
        } else if (blockSizeKey == 1) {
            blockSize = 192;
        } else if (blockSizeKey <= 5) {
            blockSize = 576 << (blockSizeKey - 2);
        } else if (blockSizeKey == 6) {
            // These extra bytes follow the coded number in the header, which is why they are read
            // only now.
            if (data.bytesLeft() < 1) return false;
            blockSize = data.readUnsignedByte() + 1;
        } else if (blockSizeKey == 7) {
            if (data.bytesLeft() < 2) return false;
            blockSize = data.readUnsignedShort() + 1;
        } else {
            blockSize = 256 << (blockSizeKey - 8);
        }
        // A block larger than the stream allows means this is not a real header.
        if (blockSize > info.maxBlockSize) {
            return false;
        }
        int sampleRate;
        // Key 0 defers to the stream info, and keys 12 to 14 read an extra field: a byte of 48
        // under key 12 gives 48000, and a short of 4410 under key 14 gives 44100. Key 15 is
        // rejected.
        if (sampleRateKey == 0) {
            sampleRate = info.sampleRate;
        } else if (sampleRateKey <= 11) {
            sampleRate = FLAC_SAMPLE_RATES[sampleRateKey];
        } else if (sampleRateKey == 12) {
            if (data.bytesLeft() < 1) return false;
            sampleRate = data.readUnsignedByte() * 1000;
        } else if (sampleRateKey == 13) {
            if (data.bytesLeft() < 2) return false;
            sampleRate = data.readUnsignedShort();
        } else if (sampleRateKey == 14) {
            if (data.bytesLeft() < 2) return false;
            sampleRate = data.readUnsignedShort() * 10;
        } else {
            return false;
        }
        // Even a rate taken from the table must equal the stream's rate, and one byte must remain
        // for the CRC.
        if (sampleRate != info.sampleRate || data.bytesLeft() < 1) {
            return false;
        }
        // CRC-8 (polynomial 0x07) over the header bytes before the CRC byte.
        int crc = 0;
        // The CRC starts at 0 and runs MSB first over every byte read so far, with & 0xFF keeping
        // it to 8 bits; for example, the lone byte 0x01 gives 0x07.
        for (int i = start; i < data.position; i++) {
            crc ^= data.data[i] & 0xFF;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x80) != 0 ? ((crc << 1) ^ 0x07) & 0xFF : (crc << 1) & 0xFF;
            }
        }
        if (crc != data.readUnsignedByte()) {
            return false;
        }
        // Written only on success, when data's position is just past the CRC byte.
        out.sampleNumber = sampleNumber;
        return true;
    }
}
