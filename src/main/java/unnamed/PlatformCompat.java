/*
 * Static helpers that forward to newer Android APIs for notification channels and builders, menu
 * items, scroll factors and adaptive icons, and that hold a shared ResourcePool. The less plain
 * helpers are these: audio focus requests and releases, with a mapping from audio usage to a
 * legacy stream below API 26; an HDR check on the default display; a merge of colour-mode bits
 * between configurations; and a probe of whether hardware bitmap copies fail on API 34.
 * getAudioManager caches the AudioManager in a static field under the class lock. When it is
 * called from a non-main looper thread, it waits for a background task before reading that field.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Icon;
import android.hardware.display.DisplayManager;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.ViewConfiguration;

public abstract class PlatformCompat {

    /**
     * A single pool shared through this class, built once when the class loads.
     */
    public static final ResourcePool cache;
    /**
     * The cached result of getAudioManager; it is written only while the class lock is held.
     */
    public static AudioManager audioManager;

    static {
        cache = new ResourcePool (new PoolConfig (24) );
    }

    public static void enableBadge (NotificationChannel channel) {
        channel.setShowBadge (true);
    }

    public static void setDefaultSound (NotificationChannel channel) {
        channel.setSound (Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
    }

    public static void disableTimeout (Notification.Builder builder) {
        builder.setTimeoutAfter (0L);
    }

    public static void setTooltip (MenuItem node, CharSequence sequence) {
        node.setTooltipText (sequence);
    }

    public static void clearVibrationPattern (NotificationChannel channel) {
        channel.setVibrationPattern (null);
    }

    public static void startForegroundService (Context context, Intent intent) {
        context.startForegroundService (intent);
    }

    /**
     * The FocusRequest must be the one that was passed to requestAudioFocus: API 26+ releases its
     * request object, while older versions release by its listener.
     */
    public static void abandonAudioFocus (AudioManager audioManager, FocusRequest focusRequest) {
        if (Build.VERSION.SDK_INT >= 26) {
            AudioFocusRequest audioFocusRequest = (AudioFocusRequest) focusRequest.request;
            audioManager.abandonAudioFocusRequest (audioFocusRequest);
        } else
            audioManager.abandonAudioFocus (focusRequest.listener);
    }

    public static Notification.Builder createBuilder (Context context, String str) {
        return new Notification.Builder (context, str);
    }

    public static NotificationChannel createTvChannel (String str) {
        // Channels made here are named "TV" and use low importance; the given string becomes the
        // channel id.
        return new NotificationChannel (str, "TV", NotificationManager.IMPORTANCE_LOW);
    }

    public static void createNotificationChannel (NotificationManager notificationManager, NotificationChannel notificationChannel) {
        notificationManager.createNotificationChannel (notificationChannel);
    }

    public static Icon createAdaptiveIcon (Bitmap bitmap) {
        return Icon.createWithAdaptiveBitmap (bitmap);
    }

    public static boolean supportsHdr (Context context) {
        android.view.Display display;
        DisplayManager displayManager;
        // Display 0 is the default display; a missing DisplayManager or display means no HDR.
        if ( (displayManager = (android.hardware.display.DisplayManager) context.getSystemService ("display") ) != null)
            display = displayManager.getDisplay (0);
        else
            display = null;
        // The display must both report HDR and list HDR type constant 1 among its supported types;
        // a null capabilities object gives false.
        if ( (display != null) && (display.isHdr() ) ) {
            Display.HdrCapabilities hdrCapabilities = display.getHdrCapabilities();
            if (hdrCapabilities == null)
                return false;
            int supportedTypes[] = hdrCapabilities.getSupportedHdrTypes();
            for (int i : supportedTypes) {
                if (i == 1)
                    return true;
            }
        }
        return false;
    }

    public static void disableLights (NotificationChannel notificationChannel) {
        notificationChannel.enableLights (false);
    }

    public static void disableVibration (NotificationChannel notificationChannel) {
        notificationChannel.enableVibration (false);
    }

    /**
     * Compares two bit groups of the colour mode, bits 0-1 (mask 3) and bits 2-3 (mask 12),
     * between the first two configurations. For each group that differs, the second
     * configuration's bits are ORed into the third without clearing its old bits. For example,
     * modes 1 and 2 differ in the low group, so the third mode gains bit value 2.
     */
    public static void mergeConfigFlags (Configuration configuration, Configuration configuration2, Configuration configuration3) {
        int i;
        int gamut = ConfigurationAccess.getColorMode (configuration) & 3;
        int gamut2 = ConfigurationAccess.getColorMode (configuration2) & 3;
        if (gamut != gamut2)
            ConfigurationAccess.setColorMode (configuration3, ConfigurationAccess.getColorMode (configuration3) | gamut2);
        int nightMode = ConfigurationAccess.getColorMode (configuration) & 12;
        int nightMode2 = ConfigurationAccess.getColorMode (configuration2) & 12;
        if (nightMode != nightMode2) {
            i = nightMode2 | ConfigurationAccess.getColorMode (configuration3);
            ConfigurationAccess.setColorMode (configuration3, i);
        }
    }

    /**
     * Synchronized, so concurrent callers are serialized while the cached field is read, filled or
     * replaced.
     */
    public static synchronized AudioManager getAudioManager (Context context) {
        AudioManager audioManager;
        Context applicationContext = context.getApplicationContext();
        // Whenever an application context exists, the cached value is dropped and looked up again.
        if (applicationContext != null)
            PlatformCompat.audioManager = null;
        if ( (audioManager = PlatformCompat.audioManager) != null)
            return audioManager;
        Looper myLooper = Looper.myLooper();
        // A thread with its own looper that is not the main one hands the lookup to the background
        // executor and waits on the latch, ignoring interrupts. Threads with no looper, or the
        // main thread, ask the application context directly.
        if ( (myLooper != null) && (myLooper != Looper.getMainLooper() ) ) {
            // Fetch the service on the background executor and wait for it
            WaitLatch countDownLatch = new WaitLatch();
            AppExecutors.backgroundExecutor().execute (new FocusTask (applicationContext, countDownLatch, 4) );
            countDownLatch.blockUninterruptible();
            // After the latch releases, the result is whatever the static field holds at that
            // point.
            audioManager = PlatformCompat.audioManager;
        } else
            audioManager = (android.media.AudioManager) applicationContext.getSystemService ("audio");
        PlatformCompat.audioManager = audioManager;
        return audioManager;
    }

    public static float getHorizontalScrollFactor (ViewConfiguration obj) {
        return obj.getScaledHorizontalScrollFactor();
    }

    public static float getVerticalScrollFactor (ViewConfiguration obj) {
        return obj.getScaledVerticalScrollFactor();
    }

    /**
     * On API 26+ the stored AudioFocusRequest is passed through. Below that, the legacy call needs
     * a stream type, which defaults to 3.
     */
    public static int requestAudioFocus (AudioManager audioManager, FocusRequest focusRequest) {
        int requestAudioFocus;
        int i = 3;
        if (Build.VERSION.SDK_INT >= 26) {
            AudioFocusRequest audioFocusRequest = (AudioFocusRequest) focusRequest.request;
            requestAudioFocus = audioManager.requestAudioFocus (audioFocusRequest);
        } else {
            AudioManager.OnAudioFocusChangeListener listener = focusRequest.listener;
            AudioAttributesInfo audioAttributes = focusRequest.attributes;
            if (Build.VERSION.SDK_INT < 26) {
                // Map the flags and usage to a legacy stream type
                if ( (audioAttributes.flags & 1) != 1)
                    switch (audioAttributes.usage) {
                        case 2:
                            i = 0;
                            break;
                        case 3:
                            i = 8;
                            break;
                        case 4:
                            i = 4;
                            break;
                        case 5:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                            i = 5;
                            break;
                        case 6:
                            i = 2;
                            break;
                        case 11:
                            i = 10;
                            break;
                        case 13:
                            i = 1;
                            break;
                    }
                else
                    i = 1;
            } else {
                try {
                    i = audioAttributes.getPlatformAttributes() .getVolumeControlStream();
                    if (i == Integer.MIN_VALUE)
                        i = 3;
                } catch (RuntimeException unused) {
                }
            }
            // The legacy request uses the listener, the mapped stream and the requested gain type
            // from the FocusRequest.
            requestAudioFocus = audioManager.requestAudioFocus (listener, i, focusRequest.focusGain);
        }
        return requestAudioFocus;
    }

    public static void setAlphabeticShortcut (MenuItem node, char c, int i) {
        node.setAlphabeticShortcut (c, i);
    }

    public static void disableBadgeIcon (Notification.Builder builder) {
        builder.setBadgeIconType (Notification.BADGE_ICON_NONE);
    }

    public static void setContentDescription (MenuItem node, CharSequence sequence) {
        node.setContentDescription (sequence);
    }

    public static void clearDescription (NotificationChannel channel) {
        channel.setDescription (null);
    }

    public static void clearGroup (NotificationChannel channel) {
        channel.setGroup (null);
    }

    public static void setGroupAlertBehavior (Notification.Builder builder, int i) {
        builder.setGroupAlertBehavior (i);
    }

    public static void setIconTintList (MenuItem node, ColorStateList colorStateList) {
        node.setIconTintList (colorStateList);
    }

    public static void setIconTintMode (MenuItem node, PorterDuff.Mode mode) {
        node.setIconTintMode (mode);
    }

    public static void clearLightColor (NotificationChannel channel) {
        channel.setLightColor (0);
    }

    public static void setNumericShortcut (MenuItem node, char c, int i) {
        node.setNumericShortcut (c, i);
    }

    public static void clearSettingsText (Notification.Builder builder) {
        builder.setSettingsText (null);
    }

    public static void clearShortcutId (Notification.Builder builder) {
        builder.setShortcutId (null);
    }

    /**
     * Only API level 34 is probed; every other level returns false without allocating.
     */
    public static Boolean needsGainmapWorkaround() {
        if (Build.VERSION.SDK_INT != 34)
            return false;
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap (1, 1, android.graphics.Bitmap.Config.ALPHA_8);
        // A failed copy of a 1x1 bitmap into HARDWARE config returns null, and that null is the
        // signal the workaround is needed; both bitmaps are recycled before returning.
        android.graphics.Bitmap copy = bitmap.copy (android.graphics.Bitmap.Config.HARDWARE, false);
        bitmap.recycle();
        boolean isLoggable = copy == null;
        Log.isLoggable ("GainmapWorkaroundCalc", 2);
        if (copy != null)
            copy.recycle();
        return isLoggable;
    }
}
