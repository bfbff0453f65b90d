/*
 * Runs one fixed SQL statement on the Database passed to invoke, picked by type, with key bound as
 * its only parameter. Types 0, 1, 2 and every value outside 0 to 5 delete rows; 3 and 4 read a
 * single Keep or Live, and 5 reads a list of Track rows. Each branch compiles, binds, steps and
 * closes its statement in finally, so no statement outlives the call. Any Throwable, checked or
 * not, leaves invoke as itself through sneakyThrow.
 */
package unnamed;

import com.tornerix.android.tv.bean.Keep;
import com.tornerix.android.tv.bean.Live;
import com.tornerix.android.tv.bean.Track;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class KeepLiveTrackQuery implements Function1 {
    /**
     * Bound to parameter 1 in every branch; matched against url, key or name depending on the
     * table.
     */
    public final String key;
    /**
     * Selects the statement: 0 to 5 have their own branch, and any other value, negatives
     * included, takes the default Track delete.
     */
    public final int type;

    public KeepLiveTrackQuery(String key, int type) {
        this.type = type;
        this.key = key;
    }

    @Override
    public final Object invoke(Object obj) {
        // The catch does not wrap: sneakyThrow rethrows the same object, so exceptions from the
        // statement calls reach the caller unchanged even though invoke declares none.
        try {
            Database database;
            String key = this.key;
            switch (this.type) {
                case 0: {
                    database = (Database) obj;
                    Cursor statement = database.compileStatement("DELETE FROM Config WHERE url = ?");
                    try {
                        // A null key is bound as SQL NULL; since "url = NULL" is never true in
                        // SQL, no Config row is deleted then, and the same holds for the key and
                        // name comparisons in the other branches.
                        if (key == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindString(1, key);
                        }
                        // One step runs the delete; a DELETE yields no rows, so the step result is
                        // ignored.
                        statement.step();
                    } finally {
                        // Closing in finally releases the statement even if binding or stepping
                        // throws.
                        statement.close();
                    }
                    return null;
                }
                case 1: {
                    database = (Database) obj;
                    // Removes only Keep rows of type 1 for this key; the next branch does the same
                    // for type 0.
                    Cursor statement = database.compileStatement("DELETE FROM Keep WHERE type = 1 AND `key` = ?");
                    try {
                        if (key == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindString(1, key);
                        }
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    return null;
                }
                case 2: {
                    database = (Database) obj;
                    Cursor statement = database.compileStatement("DELETE FROM Keep WHERE type = 0 AND `key` = ?");
                    try {
                        if (key == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindString(1, key);
                        }
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    return null;
                }
                case 3: {
                    database = (Database) obj;
                    // Looks up a type 1 Keep by key; at most one row is read even if several
                    // match.
                    Cursor statement = database.compileStatement("SELECT * FROM Keep WHERE type = 1 AND `key` = ?");
                    try {
                        if (key == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindString(1, key);
                        }
                        // Column positions are found by name once, before stepping, so the mapping
                        // below does not depend on the column order that SELECT * returns.
                        int keyIndex = CursorUtil.getColumnIndex(statement, "key");
                        int siteNameIndex = CursorUtil.getColumnIndex(statement, "siteName");
                        int vodNameIndex = CursorUtil.getColumnIndex(statement, "vodName");
                        int vodPicIndex = CursorUtil.getColumnIndex(statement, "vodPic");
                        int vodRemarksIndex = CursorUtil.getColumnIndex(statement, "vodRemarks");
                        int createTimeIndex = CursorUtil.getColumnIndex(statement, "createTime");
                        int typeIndex = CursorUtil.getColumnIndex(statement, "type");
                        int cidIndex = CursorUtil.getColumnIndex(statement, "cid");
                        // With no matching row the if is skipped, finally closes the statement and
                        // the branch returns null.
                        if (statement.step()) {
                            Keep keep = new Keep();
                            // Text columns are checked with isNull so SQL NULL becomes Java null;
                            // the numeric columns are read with getLong, and type and cid are
                            // narrowed to int by cast.
                            keep.setKey(statement.isNull(keyIndex) ? null : statement.getString(keyIndex));
                            keep.setSiteName(statement.isNull(siteNameIndex) ? null : statement.getString(siteNameIndex));
                            keep.setVodName(statement.isNull(vodNameIndex) ? null : statement.getString(vodNameIndex));
                            keep.setVodPic(statement.isNull(vodPicIndex) ? null : statement.getString(vodPicIndex));
                            keep.setVodRemarks(statement.isNull(vodRemarksIndex) ? null : statement.getString(vodRemarksIndex));
                            keep.setCreateTime(statement.getLong(createTimeIndex));
                            keep.setType((int) statement.getLong(typeIndex));
                            keep.setCid((int) statement.getLong(cidIndex));
                            // Returning inside try still runs the finally, so the statement is
                            // closed before the Keep reaches the caller.
                            return (Keep) keep;
                        }
                    } finally {
                        statement.close();
                    }
                    return null;
                }
                case 4: {
                    database = (Database) obj;
                    // Looks up a Live by name, again reading only the first matching row.
                    Cursor statement = database.compileStatement("SELECT * FROM Live WHERE name = ?");
                    try {
                        if (key == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindString(1, key);
                        }
                        int nameIndex = CursorUtil.getColumnIndex(statement, "name");
                        int keepIndex = CursorUtil.getColumnIndex(statement, "keep");
                        int bootIndex = CursorUtil.getColumnIndex(statement, "boot");
                        int passIndex = CursorUtil.getColumnIndex(statement, "pass");
                        if (statement.step()) {
                            Live live = new Live();
                            live.setName(statement.isNull(nameIndex) ? null : statement.getString(nameIndex));
                            live.setKeep(statement.isNull(keepIndex) ? null : statement.getString(keepIndex));
                            // boot and pass are stored as integers; any nonzero value becomes
                            // true, so 2 gives true and 0 gives false.
                            live.setBoot(((int) statement.getLong(bootIndex)) != 0);
                            live.setPass(((int) statement.getLong(passIndex)) != 0);
                            return (Live) live;
                        }
                    } finally {
                        statement.close();
                    }
                    return null;
                }
                case 5: {
                    database = (Database) obj;
                    // Collects every Track row for the key in cursor order; with no match the
                    // result is an empty list, never null.
                    Cursor statement = database.compileStatement("SELECT * FROM Track WHERE `key` = ?");
                    try {
                        if (key == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindString(1, key);
                        }
                        int idIndex = CursorUtil.getColumnIndex(statement, "id");
                        int typeIndex = CursorUtil.getColumnIndex(statement, "type");
                        int keyIndex = CursorUtil.getColumnIndex(statement, "key");
                        int nameIndex = CursorUtil.getColumnIndex(statement, "name");
                        int formatIndex = CursorUtil.getColumnIndex(statement, "format");
                        int selectedIndex = CursorUtil.getColumnIndex(statement, "selected");
                        ArrayList arrayList = new ArrayList();
                        while (statement.step()) {
                            int trackType = (int) statement.getLong(typeIndex);
                            String string = statement.isNull(nameIndex) ? null : statement.getString(nameIndex);
                            String string2 = statement.isNull(formatIndex) ? null : statement.getString(formatIndex);
                            // Type, name and format go through the constructor; id, key and
                            // selected are set on the new Track afterwards.
                            Track track = new Track(trackType, string, string2);
                            track.setId((int) statement.getLong(idIndex));
                            track.setKey(statement.isNull(keyIndex) ? null : statement.getString(keyIndex));
                            track.setSelected(((int) statement.getLong(selectedIndex)) != 0);
                            arrayList.add((Track) track);
                        }
                        return arrayList;
                    } finally {
                        statement.close();
                    }
                }
                default: {
                    database = (Database) obj;
                    // Reached for type 6 and any other value outside 0 to 5, deleting all Track
                    // rows for the key.
                    Cursor statement = database.compileStatement("DELETE FROM Track WHERE `key` = ?");
                    try {
                        if (key == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindString(1, key);
                        }
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    return null;
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Type erasure makes the cast a no-op, so the original throwable is thrown unchecked; the
     * RuntimeException return type only lets callers write throw sneakyThrow(...) so the compiler
     * sees the branch end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
