/*
 * Holds a name and, on SDK 31 or later, a SessionHolder whose log session id it returns under the
 * instance's lock. The class builds a named preload instance when it is loaded.
 */
package unnamed;

import android.media.metrics.LogSessionId;
import android.os.Build;

public final class MetricsSession {
	
	public static final MetricsSession preloadInstance;
	public final SessionHolder session;
	public final String name;
	
	public MetricsSession(String name) {
		this.name = name;
		// Below SDK 31 no holder is created, and the field stays null.
		if (Build.VERSION.SDK_INT >= 31) {
			session = new SessionHolder();
		} else {
			session = null;
		}
	}
	
	public synchronized LogSessionId getSessionId() {
		return (LogSessionId)session.logSessionId;
	}
	
	static {
		new MetricsSession("");
		preloadInstance = new MetricsSession("preload");
	}
	
}
