package unnamed;

// A type ResultHolder names; it calls no member of it.
public interface HolderDatabase {
}
