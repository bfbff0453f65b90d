/*
 * Flushes a CacheStore on a Callable worker and compacts it when the store asks for it.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class FlushTask implements Callable {
	public final CacheStore target;

	public FlushTask(CacheStore target) {
		this.target = target;
	}

	public final Object call() throws IOException {
		// Holding the store's monitor keeps flush, compact and the counter reset together for
		// other code that locks the same store.
		synchronized(this.target){
			if(this.target.file != null){
				this.target.flush();
				if(this.target.shouldCompact()) {
					this.target.compact();
					this.target.writeCount = 0;
				}
			}
        }

		return null;
	}

}
