/*
 * Holds three attribute ints and turns them into a platform AudioAttributes through its builder
 * whenever getPlatformAttributes is called.
 */
package unnamed;

import android.media.AudioAttributes;

/** Audio attributes (usage, flags, content type) and their platform form. */
public final class AudioAttributesInfo {
    public final int contentType;
    public final int flags;
    public final int usage;

    public AudioAttributesInfo(int contentType, int flags, int usage) {
        this.contentType = contentType;
        this.flags = flags;
        this.usage = usage;
    }

    public AudioAttributes getPlatformAttributes() {
        // A new object is built on every call.
        return new AudioAttributes.Builder().setContentType(this.contentType).setFlags(this.flags).setUsage(this.usage).build();
    }
}
