/*
 * Wraps the token a controller called in with, so it can serve as a map key.
 */
package unnamed;

import java.util.Objects;

/**
 * The key a connected controller is known by: the token (usually its binder) it called in with.
 */
public final class ControllerKey {
    public final Object token;

    public ControllerKey(Object token) {
        this.token = token;
    }

    @Override
    public boolean equals(Object obj) {
        // Two keys are equal when their tokens are equal by Objects.equals, so the same binder
        // always finds the same entry, and two null tokens also count as equal.
        return obj instanceof ControllerKey && Objects.equals(this.token, ((ControllerKey) obj).token);
    }

    @Override
    public int hashCode() {
        // The hash is taken from the token, matching equals; a null token hashes to 0.
        return Objects.hashCode(this.token);
    }
}
