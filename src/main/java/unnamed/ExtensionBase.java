package unnamed;

/** An extension field of a message. */
public abstract class ExtensionBase {
}
