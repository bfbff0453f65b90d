/*
 * A Function1 that, when invoked with a Database, runs one of three mapper calls on the database's
 * connection for the stored track, chosen by kind, and returns that call's result.
 */
package unnamed;

import com.tornerix.android.tv.bean.Track;

import kotlin.jvm.functions.Function1;

/**
 * TrackRepository's write on one track, by kind: 0 insert, 1 delete, 2 update.
 */
public final class TrackWriteTask implements Function1 {

    public final TrackRepository repository;
    public final Track track;
    public final int kind;

    public TrackWriteTask(TrackRepository repository, Track track, int kind) {
        this.repository = repository;
        this.track = track;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object db) {
        Database database = (Database) db;
        switch (this.kind) {
            case 0:
                // Kind 0 returns whatever insertAndReturnId gives back.
                return this.repository.trackQueryMapper.insertAndReturnId(database.connection, this.track);
            case 1:
                return this.repository.listQueryMapper.handle(database.connection, this.track);
            // Any kind other than 0 or 1 ends up here, not only 2.
            default:
                return this.repository.listWriteMapper.handle(database.connection, this.track);
        }
    }
}
