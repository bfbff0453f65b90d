/*
 * Runs one of two StreamTask operations on whatever thread executes it, chosen by mode: 0 calls
 * process, and any other value calls load(false). A load failure is wrapped in an IOException and
 * stored in loadError instead of being thrown.
 */
package unnamed;

import java.io.IOException;

public final class AsyncRunner implements Runnable {

	public final int mode;
	public final StreamTask target;

	@Override
	public final void run() {
		final int mode = this.mode;
		final StreamTask target = this.target;
		switch (mode) {
		case 0:
			target.process();
			return;
		default:
			try {
				target.load(false);
			} catch (final Exception source) {
				target.loadError = new IOException(source);
			}
		}
	}

	public AsyncRunner(final StreamTask target, final int mode) {
		this.mode = mode;
		this.target = target;
	}
}
