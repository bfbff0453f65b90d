/*
 * One constant per Java value type that a message field can carry.
 */
package unnamed;

/** The Java type of a message field's values. */
public enum Key {
    INT, LONG, FLOAT, DOUBLE, BOOLEAN, STRING, BYTE_STRING, ENUM, MESSAGE
}
