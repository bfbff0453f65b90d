/*
 * Sends state, position, speed and actions across the binder. writeToParcel and CREATOR must keep
 * the same order, int, long, float, long; otherwise the fields are read back shifted.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** A legacy session's playback state as it crosses the binder: state, position, speed and actions. */
public final class PlaybackStateInfo implements Parcelable {
    public final int state;
    public final long position;
    public final float speed;
    public final long actions;

    public PlaybackStateInfo(int state, long position, float speed, long actions) {
        this.state = state;
        this.position = position;
        this.speed = speed;
        this.actions = actions;
    }

    public static final Creator<PlaybackStateInfo> CREATOR = new Creator<PlaybackStateInfo>() {
        @Override
        public PlaybackStateInfo createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the four reads follow the order
            // writeToParcel used.
            return new PlaybackStateInfo(parcel.readInt(), parcel.readLong(), parcel.readFloat(), parcel.readLong());
        }

        @Override
        public PlaybackStateInfo[] newArray(int size) {
            return new PlaybackStateInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // The parcel carries no file descriptors, hence 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.state);
        dest.writeLong(this.position);
        dest.writeFloat(this.speed);
        dest.writeLong(this.actions);
    }
}
