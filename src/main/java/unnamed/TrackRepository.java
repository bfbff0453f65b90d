/*
 * Persists Track entities through AppDatabase. Each operation wraps the work in a task object and
 * runs it with DbExecutor.execute. Writes pass false, true to execute, and find alone passes true,
 * false, with its result cast to a List of Track.
 */
package unnamed;

import com.tornerix.android.tv.bean.Track;
import com.tornerix.android.tv.db.AppDatabase;

import java.util.ArrayList;
import java.util.List;

public final class TrackRepository extends BaseDao {
	public final AppDatabase database;
	/**
	 * The four caches are built here with fixed sizes. The methods below take none of them.
	 */
	public final LruCache trackQueryMapper;
	public final LruCache trackWriteMapper;
	public final LruCacheLarge listQueryMapper;
	public final LruCacheLarge listWriteMapper;

	public TrackRepository(AppDatabase db) {
		this.database = db;
		this.trackQueryMapper = new LruCache(6);
		this.trackWriteMapper = new LruCache(7);
		this.listQueryMapper = new LruCacheLarge(12);
		this.listWriteMapper = new LruCacheLarge(13);
	}

	@Override
	public Long insert(Object item) {
		Track t = (Track)item;
		// insert, delete and update share TrackWriteTask and differ only in its last argument: 0,
		// 1 and 2. A non-Track item fails at the cast.
		TrackWriteTask task = new TrackWriteTask(this, t, 0);
		return (Long)DbExecutor.execute(this.database, false, true, task);
	}

	@Override
	public List insertAll(List trackIds) {
		// insertAll and deleteAll share ListTask with last arguments 8 and 9. The find and
		// delete-by-key pair does the same with KeepLiveTrackQuery, using 5 and 6.
		ListTask task = new ListTask(this, trackIds, 8);
		return (List)DbExecutor.execute(this.database, false, true, task);
	}

	@Override
	public void delete(Object item) {
		Track t = (Track)item;
		DbExecutor.execute(this.database, false, true, new TrackWriteTask(this, t, 1));
	}

	@Override
	public void deleteAll(ArrayList objects) {
		DbExecutor.execute(this.database, false, true, new ListTask(this, objects, 9));
	}

	@Override
	public void update(Object item) {
		DbExecutor.execute(this.database, false, true, new TrackWriteTask(this, (Track) item, 2));
	}

	public List<Track> find(String key) {
		return (List<Track>) DbExecutor.execute(this.database, true, false, new KeepLiveTrackQuery(key, 5));
	}

	public void delete(String key) {
		DbExecutor.execute(this.database, false, true, new KeepLiveTrackQuery(key, 6));
	}
}
