package unnamed;

/** The output that a message writes its encoded form to. */
public interface CodedOutput {
}
