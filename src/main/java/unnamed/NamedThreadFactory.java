/*
 * Thread factory whose threads depend on its settings. A non-null name gives minimum-priority
 * threads carrying that name; otherwise kind picks one of three fixed setups.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

import org.jupnp.UpnpServiceImpl;

public final class NamedThreadFactory implements ThreadFactory {
    public final int kind;

    /**
     * No name is set here, so newThread goes by kind alone.
     */
    public NamedThreadFactory(int kind) {
        this.kind = kind;
        this.name = null;
    }

    public final String name;

    public NamedThreadFactory(String name, int kind) {
        this.kind = kind;
        this.name = name;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // Named factories make background-priority threads with that name.
        if (this.name != null) {
            Thread named = new Thread(runnable, this.name);
            named.setPriority(Thread.MIN_PRIORITY);
            return named;
        }
        switch (this.kind) {
            case 0:
                Thread thread = new Thread(runnable);
                thread.setName("OkDns");
                // Marked as a daemon, so this thread does not keep the JVM from exiting.
                thread.setDaemon(true);
                return thread;
            case 1:
                return upnpStartupThread(runnable);
            // Any kind other than 0 or 1 lands here, with the priority and daemon status inherited
            // from the calling thread.
            default:
                return new Thread(runnable, "ExoPlayer:AudioTrackReleaseThread");
        }
    }

    /**
     * The thread of {@link UpnpServiceImpl}'s delayed startup executor: an exception that escapes
     * its task is rethrown as an IllegalStateException.
     */
    private static Thread upnpStartupThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "Upnp Service Delayed Startup Thread");
        thread.setUncaughtExceptionHandler((t, e) -> {
            throw new IllegalStateException(e);
        });
        return thread;
    }
}
