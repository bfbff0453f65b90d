/*
 * One Parcelable.Creator that serves many parcelable types, chosen by the type code fixed at
 * construction. createFromParcel either hands the parcel to the target class's own constructor or
 * factory, or reads the fields itself in a fixed order. That order must match the order the
 * writing side used, since a parcel carries no field names. newArray builds an array of the
 * matching class for the same code, and codes outside 0 to 28 fall to the default branch, which
 * builds ParcelableVolumeInfo.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.media.MediaDescription;
import android.media.session.MediaSession;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaCompatAccess;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.SessionCompatAccess;
import android.support.v4.media.session.ParcelableVolumeInfo;

import androidx.activity.result.IntentSenderRequest;
import androidx.versionedparcelable.ParcelImpl;
import androidx.versionedparcelable.ParcelImplAccess;

import java.util.ArrayList;
import java.util.Objects;

public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Selects the branch in both createFromParcel and newArray, so the two switches must keep the
     * same pairing of codes to classes.
     */
    public final int type;

    public ParcelCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            // Classes that are given the whole parcel read their own fields in their constructors
            // or factories.
            case 0:
                return new ParcelRecord(parcel);
            case 1:
                // FlagSavedState's constructor reads its own part first, and the flag byte that
                // follows reads true for any nonzero value.
                FlagSavedState flagState = new FlagSavedState(parcel);
                flagState.flag = parcel.readByte() != 0;
                return flagState;
            case 2:
                return new BackStackRecordState(parcel);
            case 3:
                return new BackStackState(parcel);
            case 4:
                // Read order after the constructor's share: two floats, a List of Float, one
                // float, then a boolean array whose first element is taken, so that array must
                // have at least one entry.
                ViewSavedState sliderState = new ViewSavedState(parcel);
                sliderState.offsetX = parcel.readFloat();
                sliderState.offsetY = parcel.readFloat();
                ArrayList arrayList = new ArrayList();
                sliderState.items = arrayList;
                parcel.readList(arrayList, Float.class.getClassLoader());
                sliderState.scale = parcel.readFloat();
                sliderState.expanded = parcel.createBooleanArray()[0];
                return sliderState;
            case 5:
                return new ParcelEntry(parcel);
            case 6:
                return new StreamFormat(parcel);
            case 7:
                return new StreamDescriptor(parcel);
            case 8:
                // The defaults set next are all replaced by the reads below, which run flexGrow,
                // flexShrink, alignSelf, flexBasisPercent, min and max sizes, wrapBefore, the
                // bottom, left, right and top margins, and then height and width last.
                FlexLayoutParams layoutParams = new FlexLayoutParams(-2, -2);
                layoutParams.flexGrow = 0.0f;
                layoutParams.flexShrink = 1.0f;
                layoutParams.alignSelf = -1;
                layoutParams.flexBasisPercent = -1.0f;
                layoutParams.maxWidth = 16777215;
                layoutParams.maxHeight = 16777215;
                layoutParams.flexGrow = parcel.readFloat();
                layoutParams.flexShrink = parcel.readFloat();
                layoutParams.alignSelf = parcel.readInt();
                layoutParams.flexBasisPercent = parcel.readFloat();
                layoutParams.minWidth = parcel.readInt();
                layoutParams.minHeight = parcel.readInt();
                layoutParams.maxWidth = parcel.readInt();
                layoutParams.maxHeight = parcel.readInt();
                layoutParams.wrapBefore = parcel.readByte() != 0;
                layoutParams.bottomMargin = parcel.readInt();
                layoutParams.leftMargin = parcel.readInt();
                layoutParams.rightMargin = parcel.readInt();
                layoutParams.topMargin = parcel.readInt();
                layoutParams.height = parcel.readInt();
                layoutParams.width = parcel.readInt();
                return layoutParams;
            case 9:
                // Two ints, anchor position and then offset; nothing else is read.
                FlexSavedState flexState = new FlexSavedState();
                flexState.anchorPosition = parcel.readInt();
                flexState.anchorOffset = parcel.readInt();
                return flexState;
            case 10:
                LaunchedFragmentInfo fragmentInfo = new LaunchedFragmentInfo();
                fragmentInfo.who = parcel.readString();
                fragmentInfo.requestCode = parcel.readInt();
                return fragmentInfo;
            case 11:
                FragmentManagerState managerState = new FragmentManagerState();
                // These starting values are replaced by the reads below, whose order must stay
                // active, added, back stack, index, primary nav, state keys, states, launched
                // fragments.
                managerState.primaryNavActiveWho = null;
                managerState.backStackStateKeys = new ArrayList();
                managerState.backStackStates = new ArrayList();
                managerState.active = parcel.createStringArrayList();
                managerState.added = parcel.createStringArrayList();
                // The typed array and lists use the BackStackRecordState, BackStackState and
                // LaunchedFragmentInfo creators, so each element is read by its own class's rule.
                managerState.backStack = parcel.createTypedArray(BackStackRecordState.CREATOR);
                managerState.backStackIndex = parcel.readInt();
                managerState.primaryNavActiveWho = parcel.readString();
                managerState.backStackStateKeys = parcel.createStringArrayList();
                managerState.backStackStates = parcel.createTypedArrayList(BackStackState.CREATOR);
                managerState.launchedFragments = parcel.createTypedArrayList(LaunchedFragmentInfo.CREATOR);
                return managerState;
            case 12:
                return new FragmentState(parcel);
            case 13:
                // getClass() on parcel and on the read IntentSender throws NullPointerException
                // when either is null; the Intent may be null.
                parcel.getClass();
                Parcelable readParcelable = parcel.readParcelable(IntentSender.class.getClassLoader());
                readParcelable.getClass();
                // Java evaluates arguments left to right, so the Intent is read before the two
                // ints, matching the order they were written in.
                return new IntentSenderRequest((IntentSender) readParcelable, (Intent) parcel.readParcelable(Intent.class.getClassLoader()), parcel.readInt(), parcel.readInt());
            case 14:
                LinearSavedState linearState = new LinearSavedState();
                linearState.anchorPosition = parcel.readInt();
                linearState.anchorOffset = parcel.readInt();
                // True only when the int is exactly 1; 0 or any other value gives false.
                linearState.anchorLayoutFromEnd = parcel.readInt() == 1;
                return linearState;
            case 15:
                // After the constructor's share, this reads name, progress, animating flag, assets
                // folder, repeat mode and repeat count, in that order.
                AnimationSavedState animationState = new AnimationSavedState(parcel);
                animationState.animationName = parcel.readString();
                animationState.progress = parcel.readFloat();
                animationState.isAnimating = parcel.readInt() == 1;
                animationState.imageAssetsFolder = parcel.readString();
                animationState.repeatMode = parcel.readInt();
                animationState.repeatCount = parcel.readInt();
                return animationState;
            case 16:
                IntegerSavedState integerState = new IntegerSavedState(parcel);
                // readValue carries its own type tag, so a written null comes back as null, and a
                // value of another type fails the Integer cast.
                integerState.value = (Integer) parcel.readValue(IntegerSavedState.class.getClassLoader());
                return integerState;
            case 17:
                return new LegacyMediaItem(parcel);
            case 18:
                return MediaCompatAccess.mediaItem(parcel);
            case 19:
                // Reads a platform MediaDescription with its own creator and converts it; case 20
                // converts the same input into a MediaDescriptionCompat instead.
                return LegacyMediaDescription.fromMediaDescription(MediaDescription.CREATOR.createFromParcel(parcel));
            case 20:
                Object createFromParcel = MediaDescription.CREATOR.createFromParcel(parcel);
                // A null description yields null, so getExtras is never called on null.
                if (createFromParcel == null) {
                    return null;
                }
                MediaDescription description = (MediaDescription) createFromParcel;
                // The Bundle is copied, so the key removals below change only this copy and not
                // the description's extras.
                Bundle extras = Check.sanitizeBundle(description.getExtras());
                if (extras != null) {
                    extras = new Bundle(extras);
                }
                // The media URI may travel inside the extras; unwrap it and drop the helper keys.
                Uri mediaUri = extras != null ? (Uri) extras.getParcelable("android.support.v4.media.description.MEDIA_URI") : null;
                if (mediaUri != null) {
                    // Example: extras holding exactly MEDIA_URI and NULL_BUNDLE_FLAG become null,
                    // while extras holding MEDIA_URI plus one other key keep only that other key.
                    if (extras.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG") && extras.size() == 2) {
                        extras = null;
                    } else {
                        extras.remove("android.support.v4.media.description.MEDIA_URI");
                        extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG");
                    }
                }
                // The URI taken from the extras, when present, wins over
                // description.getMediaUri().
                MediaDescriptionCompat mediaDescriptionCompat = MediaCompatAccess.description(description.getMediaId(), description.getTitle(), description.getSubtitle(), description.getDescription(), description.getIconBitmap(), description.getIconUri(), extras, mediaUri == null ? description.getMediaUri() : mediaUri);
                return mediaDescriptionCompat;
            case 21:
                return new LegacyMediaMetadata(parcel);
            case 22:
                return MediaCompatAccess.metadata(parcel);
            case 23:
                return new LegacyQueueItem(parcel);
            case 24:
                return SessionCompatAccess.queueItem(parcel);
            case 25:
                // requireNonNull throws NullPointerException when the parcel held no token, and
                // the second argument is null in this branch.
                MediaSession.Token token = (MediaSession.Token) parcel.readParcelable(null);
                return new LegacySessionToken(Objects.requireNonNull(token), null);
            case 26:
                // A null class loader makes readParcelable use the default loader.
                return SessionCompatAccess.token(parcel.readParcelable(null));
            case 27:
                IndexSavedState indexState = new IndexSavedState(parcel);
                indexState.index = parcel.readInt();
                return indexState;
            case 28:
                return ParcelImplAccess.create(parcel);
            default:
                // Any code not listed, including negatives and values over 28, lands here; the
                // five ints are read as volume type, control type, max volume, current volume and
                // audio stream.
                ParcelableVolumeInfo parcelableVolumeInfo = new ParcelableVolumeInfo(0, 0, 0, 0, 0);
                parcelableVolumeInfo.volumeType = parcel.readInt();
                parcelableVolumeInfo.controlType = parcel.readInt();
                parcelableVolumeInfo.maxVolume = parcel.readInt();
                parcelableVolumeInfo.currentVolume = parcel.readInt();
                parcelableVolumeInfo.audioStream = parcel.readInt();
                return parcelableVolumeInfo;
        }
    }

    /**
     * Allocates an array of length i for the class tied to type; a negative i throws
     * NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int i) {
        switch (this.type) {
            case 0:
                return new ParcelRecord[i];
            case 1:
                return new FlagSavedState[i];
            case 2:
                return new BackStackRecordState[i];
            case 3:
                return new BackStackState[i];
            case 4:
                return new ViewSavedState[i];
            case 5:
                return new ParcelEntry[i];
            case 6:
                return new StreamFormat[i];
            case 7:
                return new StreamDescriptor[i];
            case 8:
                return new FlexLayoutParams[i];
            case 9:
                return new FlexSavedState[i];
            case 10:
                return new LaunchedFragmentInfo[i];
            case 11:
                return new FragmentManagerState[i];
            case 12:
                return new FragmentState[i];
            case 13:
                return new IntentSenderRequest[i];
            case 14:
                return new LinearSavedState[i];
            case 15:
                return new AnimationSavedState[i];
            case 16:
                return new IntegerSavedState[i];
            case 17:
                return new LegacyMediaItem[i];
            case 18:
                return new MediaBrowserCompat.MediaItem[i];
            case 19:
                return new LegacyMediaDescription[i];
            case 20:
                return new MediaDescriptionCompat[i];
            case 21:
                return new LegacyMediaMetadata[i];
            case 22:
                return new MediaMetadataCompat[i];
            case 23:
                return new LegacyQueueItem[i];
            case 24:
                return new MediaSessionCompat.QueueItem[i];
            case 25:
                return new LegacySessionToken[i];
            case 26:
                return new MediaSessionCompat.Token[i];
            case 27:
                return new IndexSavedState[i];
            case 28:
                return new ParcelImpl[i];
            // Same default as createFromParcel, so unknown codes give ParcelableVolumeInfo arrays.
            default:
                return new ParcelableVolumeInfo[i];
        }
    }
}
