package unnamed;

/**
 * The base of holders that carry no state of their own (DebugLogHolder).
 */
public class BaseHolder {
}
