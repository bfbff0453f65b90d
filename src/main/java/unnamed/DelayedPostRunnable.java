/*
 * Kind 0 checks that the tracker's generation still equals value and, if so, posts a kind 1 copy
 * to the tracker's handler; kind 1, or any other kind, calls dispatch(value) on whatever thread
 * runs it.
 */
package unnamed;

public final class DelayedPostRunnable implements Runnable
{
	public final GenerationTracker owner;
	public final int value;
	public final int kind;

	public DelayedPostRunnable(GenerationTracker tracker, int value, int index)
	{
		this.kind = index;
		this.owner = tracker;
		this.value = value;
	}

	@Override
	public final void run()
	{
		GenerationTracker tracker;
		int kind = this.kind;
		int value = this.value;
		tracker = this.owner;
		switch (kind)
		{
		case 0:
			// Only dispatch if no newer generation was started in the meantime.
			if (tracker.generation.get() == value)
			{
				tracker.handler.post(new DelayedPostRunnable(tracker, value, 1));
				return;
			}
			return;
		default:
			tracker.dispatch(value);
			return;
		}
	}
}
