package unnamed;

import java.util.concurrent.ThreadFactory;

import org.jupnp.UpnpServiceImpl;

/**
 * The kind code picks the thread name and daemon setting.
 */
public final class NamedThreadFactory implements ThreadFactory {
    public final int kind;

    public NamedThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (this.kind) {
            case 0:
                Thread thread = new Thread(runnable);
                thread.setName("OkDns");
                // A daemon thread does not keep the JVM alive.
                thread.setDaemon(true);
                return thread;
            case 1:
                return upnpStartupThread(runnable);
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
