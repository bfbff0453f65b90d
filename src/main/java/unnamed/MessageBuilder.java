package unnamed;

/** Builds a message of one type. */
public interface MessageBuilder {
}
