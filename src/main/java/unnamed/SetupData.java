/*
 * Both fields start null; readHeaders fills format and may leave seeker null.
 */
package unnamed;

/** What a stream reader's headers gave: the track format and, when the headers tell it, a seeker. */
public final class SetupData {
    public Object format;
    public Object seeker;
}
