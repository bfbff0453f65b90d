package unnamed;

/** A message that can tell whether all its required fields are set. */
public interface MessageInfo {
}
