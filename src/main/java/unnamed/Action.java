package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * A callback run when a saved state registry is attached.
 */
public interface Action extends Function0 {
}
