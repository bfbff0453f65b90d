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
                return UpnpServiceImpl.b(runnable);
            default:
                return new Thread(runnable, "ExoPlayer:AudioTrackReleaseThread");
        }
    }
}
