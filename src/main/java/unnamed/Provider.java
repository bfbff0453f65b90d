package unnamed;

// The source a ReflectionLookup may be built from; the lookup keeps only its kind.
public interface Provider {
}
