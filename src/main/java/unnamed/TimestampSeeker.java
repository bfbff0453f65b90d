/*
 * A single search step that reads from a peekable input and passes read failures on as
 * IOException.
 */
package unnamed;

import java.io.IOException;

/** Finds where a timestamp lies relative to the frames at the input's current position. */
public interface TimestampSeeker {
    SearchResult searchForTimestamp(PeekingExtractorInput input, long targetTimestamp) throws IOException;
}
