/*
 * Holds a timeUs value, a count and four lists under one object. Each list is wrapped by
 * Collections.unmodifiableList, which blocks changes through these fields, but the wrapper is a
 * view, so later changes to the passed lists still show through.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PlaybackSnapshot {

	public final long timeUs;

	public final List chapters;

	public final List items;

	public final List entries;

	public final List tags;

	public final int count;

	/** Creates a new playback snapshot for the given arguments. */
	public PlaybackSnapshot(long timeUs, int count, ArrayList chapters, List tags, List items, List entries)
	{
		this.timeUs = timeUs;
		this.count = count;
		this.chapters = Collections.unmodifiableList(chapters);
		this.tags = Collections.unmodifiableList(tags);
		this.items = Collections.unmodifiableList(items);
		this.entries = Collections.unmodifiableList(entries);
	}

}
