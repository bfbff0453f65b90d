/*
 * An unchecked exception that carries the offending fragment, so a handler can report which
 * fragment broke the rule.
 */
package unnamed;

import androidx.fragment.app.Fragment;

/**
 * A fragment strict-mode violation: what the fragment did wrong.
 */
public class FragmentViolation extends RuntimeException {
    public final Fragment fragment;

    public FragmentViolation(Fragment fragment, String message) {
        super(message);
        this.fragment = fragment;
    }
}
