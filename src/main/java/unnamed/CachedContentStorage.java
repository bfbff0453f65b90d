/*
 * The index owns the HashMap and SparseArray and passes them into load, save and saveIfDirty each
 * time, while onEntryPut and onEntryChanged report single entries between saves; only those three
 * bulk calls can fail with IOException.
 */
package unnamed;

import android.util.SparseArray;

import java.io.IOException;
import java.util.HashMap;

/**
 * Where a media cache index keeps its entries (one CachedContent per cached key): it loads them
 * into a key map and an id-to-key array, saves them back, and is told about each change.
 */
public interface CachedContentStorage {

    /** Called once before use with the cache's unique id. */
    void onPosition(long uid);

    boolean exists2();

    void delete();

    void load(HashMap map, SparseArray sparseArray) throws IOException;

    /** Writes every entry. */
    void save(HashMap map) throws IOException;

    /** Writes only if something changed since the last write. */
    void saveIfDirty(HashMap map) throws IOException;

    void onEntryPut(CachedContent entry);

    /**
     * removed tells whether the change was a removal rather than an update.
     */
    void onEntryChanged(CachedContent entry, boolean removed);
}
