package unnamed;

/**
 * A marker of where a node's work stands; nodes compare it by identity.
 */
public final class NodeState {
}
