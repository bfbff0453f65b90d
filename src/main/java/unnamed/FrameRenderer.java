/*
 * Only a count; what is counted depends on the implementation.
 */
package unnamed;

/** Something made of a countable number of parts (subtitle event times, queued frames, ...). */
public interface FrameRenderer {
    int getCount();
}
