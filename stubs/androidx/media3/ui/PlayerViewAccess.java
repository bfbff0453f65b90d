package androidx.media3.ui;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.window.SurfaceSyncGroup;

import androidx.media3.common.Player;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Access to PlayerView's private members, for the app's copy of the view's component listener
 * (PlayerViewListener). It sits in media3-ui's package beside the view; the view keeps these
 * members private, so they are reached by reflection.
 */
public final class PlayerViewAccess {

    private PlayerViewAccess() {
    }

    private static Object read(Class<?> type, Object owner, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    // Calls the view's private method of that name, which takes the booleans given.
    private static Object call(PlayerView view, String name, Object... args) {
        try {
            Class<?>[] types = new Class<?>[args.length];
            java.util.Arrays.fill(types, boolean.class);
            Method method = PlayerView.class.getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method.invoke(view, args);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Player player(PlayerView view) {
        return (Player) read(PlayerView.class, view, "player");
    }

    public static PlayerControlView controller(PlayerView view) {
        return (PlayerControlView) read(PlayerView.class, view, "controller");
    }

    public static View shutterView(PlayerView view) {
        return (View) read(PlayerView.class, view, "shutterView");
    }

    public static View surfaceView(PlayerView view) {
        return (View) read(PlayerView.class, view, "surfaceView");
    }

    public static ImageView imageView(PlayerView view) {
        return (ImageView) read(PlayerView.class, view, "imageView");
    }

    public static SubtitleView subtitleView(PlayerView view) {
        return (SubtitleView) read(PlayerView.class, view, "subtitleView");
    }

    public static Handler mainLooperHandler(PlayerView view) {
        return (Handler) read(PlayerView.class, view, "mainLooperHandler");
    }

    public static boolean controllerHideDuringAds(PlayerView view) {
        return (Boolean) read(PlayerView.class, view, "controllerHideDuringAds");
    }

    public static PlayerView.ControllerVisibilityListener controllerVisibilityListener(PlayerView view) {
        return (PlayerView.ControllerVisibilityListener) read(PlayerView.class, view, "controllerVisibilityListener");
    }

    // Whether the view resyncs its SurfaceView after a size change on API 34: media3-ui 1.4.1
    // always does, it has no switch for it.
    public static boolean surfaceSyncWorkaround(PlayerView view) {
        return true;
    }

    // The view's surface sync group holder on API 34 (null below it), and the group it holds,
    // which the view marks ready after its next draw.
    public static Object surfaceSyncHolder(PlayerView view) {
        return read(PlayerView.class, view, "surfaceSyncGroupV34");
    }

    public static void setSurfaceSyncGroup(Object holder, SurfaceSyncGroup group) {
        try {
            Field field = holder.getClass().getDeclaredField("surfaceSyncGroup");
            field.setAccessible(true);
            field.set(holder, group);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean isPlayingAd(PlayerView view) {
        return (Boolean) call(view, "isPlayingAd");
    }

    public static boolean hasSelectedImageTrack(PlayerView view) {
        return (Boolean) call(view, "hasSelectedImageTrack");
    }

    public static void updateBuffering(PlayerView view) {
        call(view, "updateBuffering");
    }

    public static void updateErrorMessage(PlayerView view) {
        call(view, "updateErrorMessage");
    }

    public static void updateAspectRatio(PlayerView view) {
        call(view, "updateAspectRatio");
    }

    public static void updateContentDescription(PlayerView view) {
        call(view, "updateContentDescription");
    }

    public static void hideAndClearImage(PlayerView view) {
        call(view, "hideAndClearImage");
    }

    public static void toggleControllerVisibility(PlayerView view) {
        call(view, "toggleControllerVisibility");
    }

    public static void maybeShowController(PlayerView view, boolean isForced) {
        call(view, "maybeShowController", isForced);
    }

    public static void updateForCurrentTrackSelections(PlayerView view, boolean isNewPlayer) {
        call(view, "updateForCurrentTrackSelections", isNewPlayer);
    }
}
