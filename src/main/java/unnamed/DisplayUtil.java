/*
 * Gathers static helpers for screen metrics, resources and the storage permission. Most of them
 * read through the application context, so they work without a view. The permission helper either
 * runs its task at once or hands it to a headless fragment that asks the user and runs it only on
 * a grant.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tornerix.android.tv.App;

public final class DisplayUtil {

    /**
     * Reads the current configuration's pixel size, which changes with rotation.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Math.round gives the nearest pixel: for example, 10 dp at density 1.5 gives 15 px, and 3 dp
     * at density 1.33 gives 4 px.
     */
    public static int dp2px(int dp) {
        return Math.round(dp * App.context.getResources().getDisplayMetrics().density);
    }

    public static String getString(int resId, Object... args) {
        // Without arguments the plain getString is used, so a % in the text is never read as a
        // format specifier.
        return args.length == 0 ? App.context.getString(resId) : App.context.getString(resId, args);
    }

    public static String[] getStringArray(int resId) {
        return App.context.getResources().getStringArray(resId);
    }

    // Runs the task once storage may be read: at once when it may, else after the user allows it.
    public static void requestPermission(FragmentActivity activity, Runnable task) {
        String permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        // From API 33 the check is skipped and the task runs at once.
        if (Build.VERSION.SDK_INT >= 33 || ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            task.run();
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.task = task;
        // commitAllowingStateLoss lets the request start even after the activity has saved its
        // state.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "permission").commitAllowingStateLoss();
    }

    // A view-less fragment that asks for the storage permission and runs the task when granted.
    public static final class PermissionFragment extends Fragment {

        public Runnable task;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A fragment recreated by the system has lost its task because the field is not saved,
            // so it removes itself without asking.
            if (task == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // An empty grantResults means the request was interrupted, and then the task does not
            // run.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && task != null) task.run();
            // Clearing the task means it runs at most once, even if another result arrives.
            task = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
