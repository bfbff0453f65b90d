/*
 * Builds every bulk write and every upsert from three abstract per-row operations: insert, update
 * and delete. The bulk methods loop over the list in order. The upsert paths pair the id that each
 * insert returns with its item to decide which rows to update. Static helpers turn a picked file's
 * Uri into a path and hold a lock-guarded server time.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The base of the DAOs: each writes its entity through Room's insert and delete/update adapters.
 * insert returns -1 when the row exists, so save inserts or else updates.
 */
public abstract class BaseDao {

    public abstract Long insert(Object item);

    public abstract void update(Object item);

    public abstract void delete(Object item);

    /**
     * Returns one id per item in list order; insertOrUpdateAll relies on this to pair ids with
     * items.
     */
    public List insertAll(List items) {
        List<Long> ids = new ArrayList<>();
        for (Object item : items) ids.add(insert(item));
        return ids;
    }

    public void updateAll(ArrayList items) {
        for (Object item : items) update(item);
    }

    public void deleteAll(ArrayList items) {
        for (Object item : items) delete(item);
    }

    public void save(Object item) {
        insertOrUpdate(item);
    }

    public void saveAll(ArrayList items) {
        insertOrUpdateAll(items);
    }

    public void insertOrUpdate(Object item) {
        // One insert attempt per item; a row that already exists costs a second call, the update.
        if (insert(item) == -1L) update(item);
    }

    public void insertOrUpdateAll(List items) {
        List ids = insertAll(items);
        // For three items with ids [5, -1, 7], only the second item is updated.
        for (int i = 0; i < items.size(); i++) if ((Long) ids.get(i) == -1L) update(items.get(i));
    }
    // The file path a picked file's URI stands for.
    public static String getPath(android.net.Uri uri) {
        return FileUtil.getPath(uri);
    }

    /**
     * Gives the same result as getPath.
     */
    public static String uriToPath(android.net.Uri uri) {
        return FileUtil.getPath(uri);
    }

    // The server time: read and written under lock; hasTime tells whether timeUs is known.
    public static final Object lock = new Object();
    public static boolean hasTime;
    public static long timeUs;
}
