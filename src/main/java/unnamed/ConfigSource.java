/*
 * Adds no members to ValueSource.
 */
package unnamed;

public interface ConfigSource extends ValueSource {
}
