/*
 * Checks the permissions with ContextCompat. When any is missing, it adds a RequestFragment with
 * no view to the activity; the fragment makes the system request and reports back. activity must
 * be set before request is called, and shared is an instance ready for callers to use.
 */
package unnamed;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Asks the user for runtime permissions on behalf of activity. The callback runs when every
 * permission is granted, at once when they already are; a refusal runs nothing.
 */
public final class PermissionRequester {

    public static final PermissionRequester shared = new PermissionRequester();

    public FragmentActivity activity;

    /** The permissions that reading and writing shared storage needs on this device. */
    public PermissionRequest storage() {
        // From API 33 on, no permission is listed, so request finds nothing missing and calls
        // onAccept at once.
        if (Build.VERSION.SDK_INT >= 33) return new PermissionRequest(this);
        return new PermissionRequest(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public PermissionRequest permissions(String... permissions) {
        return new PermissionRequest(this, permissions);
    }

    public void request(PermissionRequest request, DoneCallback callback) {
        boolean granted = true;
        for (String permission : request.permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) granted = false;
        }
        if (granted) {
            callback.onAccept();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = request.permissions;
        fragment.callback = callback;
        // commitAllowingStateLoss lets the request start even after the activity has saved its
        // state.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "permissions").commitAllowingStateLoss();
    }

    // A view-less fragment that asks for the permissions and removes itself with the answer.
    public static final class RequestFragment extends Fragment {

        public String[] permissions;
        public DoneCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The fields are not saved, so a fragment the system recreates has no callback and
            // just removes itself.
            if (callback == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // Request code 1 is not checked when the result comes back; each fragment makes only
            // this one request.
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // An empty result, as when the request is interrupted, counts as a refusal.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) granted = false;
            }
            if (granted && callback != null) callback.onAccept();
            // The callback is cleared so it cannot run twice; then the fragment removes itself.
            callback = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
