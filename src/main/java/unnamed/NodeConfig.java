package unnamed;

/** A node filter that another filter wraps, such as the one a sibling filter checks. */
public abstract class NodeConfig extends NodeFilter {
}
