package unnamed;

/** What a ValueAdapter makes of a player wrapper. */
public interface AdapterResult {
}
