/*
 * Runs one parameterized SQL statement against the database handle given to invoke. The statement
 * is picked by the queryType fixed at construction, and the stored key string and cid integer are
 * bound as its two parameters. Each branch compiles its statement, binds, steps and then closes it
 * in a finally block. Read branches copy named result columns into a new Config, History or Keep
 * bean, or for the name lookup into a list of every matching row. Delete branches step once and
 * return null.
 */
package unnamed;

import com.tornerix.android.tv.bean.Config;
import com.tornerix.android.tv.bean.History;
import com.tornerix.android.tv.bean.Keep;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

// Runs one of the Config, History or Keep statements on a database connection, chosen by queryType
public final class ConfigHistoryKeepQuery implements Function1 {
    /**
     * Selects the branch: 0 reads a Config, 1 deletes Config rows, 2 reads one History, 3 deletes
     * History rows and 4 lists History rows by name. Any other value, negative ones included,
     * falls to the default branch, which reads a Keep row.
     */
    public final int queryType;
    /**
     * Bound as the integer parameter, widened to long. In the Config statements it is matched
     * against the type column; in the History and Keep statements it is matched against the cid
     * column.
     */
    public final int cid;
    /**
     * Bound as the string parameter: the url for Config, the key for History selectors 2 and 3 and
     * for Keep, and the vodName for selector 4.
     */
    public final String key;

    /**
     * Takes the same three values as the other constructor, in a different order; both leave
     * identical state.
     */
    public ConfigHistoryKeepQuery(String key, int cid, int queryType) {
        this.queryType = queryType;
        this.key = key;
        this.cid = cid;
    }

    /**
     * Same effect as the other constructor, with cid first.
     */
    public ConfigHistoryKeepQuery(int cid, String key, int queryType) {
        this.queryType = queryType;
        this.cid = cid;
        this.key = key;
    }

    /**
     * Casts the argument to Database, so any other type throws ClassCastException before a
     * statement is compiled. The return type depends on queryType: a bean or null, null for
     * deletes, or an ArrayList for selector 4.
     */
    @Override
    public final Object invoke(Object db) {
        Object find;
        Object find2;
        switch (this.queryType) {
            case 0:
                Database db2 = (Database) db;
                String url = this.key;
                int i = this.cid;
                // For the Config statements the url is bound as parameter 1 and the type as
                // parameter 2, the reverse of the History and Keep statements, where cid comes
                // first.
                Cursor compileStatement = db2.compileStatement("SELECT * FROM Config WHERE url = ? AND type = ?");
                try {
                    Cursor cursor = compileStatement;
                    // A null url is bound as SQL NULL; under standard SQL, `url = NULL` is never
                    // true, so the select then finds no row.
                    if (url == null) {
                        cursor.bindNull(1);
                    } else {
                        cursor.bindString(1, url);
                    }
                    long j = (long) i;
                    cursor.bindLong(2, j);
                    // Column positions are looked up by name once, before stepping, so the
                    // row-copy code does not depend on the table's column order.
                    int columnIndex = CursorUtil.getColumnIndex(cursor, "id");
                    int columnIndex2 = CursorUtil.getColumnIndex(cursor, "type");
                    int columnIndex3 = CursorUtil.getColumnIndex(cursor, "time");
                    int columnIndex4 = CursorUtil.getColumnIndex(cursor, "url");
                    int columnIndex5 = CursorUtil.getColumnIndex(cursor, "json");
                    int columnIndex6 = CursorUtil.getColumnIndex(cursor, "name");
                    int columnIndex7 = CursorUtil.getColumnIndex(cursor, "logo");
                    int columnIndex8 = CursorUtil.getColumnIndex(cursor, "home");
                    int columnIndex9 = CursorUtil.getColumnIndex(cursor, "parse");
                    // Only one step is taken, so when several rows match, only the first is
                    // returned; the query has no ORDER BY, so it does not fix which row that is.
                    if (cursor.step()) {
                        Config bean = new Config();
                        // The id and type are read as long and narrowed to int to fit the bean.
                        bean.setId((int) cursor.getLong(columnIndex));
                        bean.setType((int) cursor.getLong(columnIndex2));
                        bean.setTime(cursor.getLong(columnIndex3));
                        // Each text column is checked with isNull first, so a NULL cell becomes a
                        // Java null rather than being read as a string.
                        bean.setUrl(cursor.isNull(columnIndex4) ? null : cursor.getString(columnIndex4));
                        bean.setJson(cursor.isNull(columnIndex5) ? null : cursor.getString(columnIndex5));
                        bean.setName(cursor.isNull(columnIndex6) ? null : cursor.getString(columnIndex6));
                        bean.setLogo(cursor.isNull(columnIndex7) ? null : cursor.getString(columnIndex7));
                        bean.setHome(cursor.isNull(columnIndex8) ? null : cursor.getString(columnIndex8));
                        bean.setParse(cursor.isNull(columnIndex9) ? null : cursor.getString(columnIndex9));
                        find2 = bean;
                    } else {
                        find2 = null;
                    }
                    return find2;
                } finally {
                    // The statement is closed on every path out of the try, including the return
                    // above and any exception from binding or stepping.
                    compileStatement.close();
                }
            case 1:
                Database db3 = (Database) db;
                String url2 = this.key;
                // Matches the same url and type pair as selector 0, so it removes the rows that
                // selector 0 would read.
                Cursor compileStatement2 = db3.compileStatement("DELETE FROM Config WHERE url = ? AND type = ?");
                try {
                    Cursor cursor2 = compileStatement2;
                    if (url2 == null) {
                        cursor2.bindNull(1);
                    } else {
                        cursor2.bindString(1, url2);
                    }
                    long j2 = (long) this.cid;
                    cursor2.bindLong(2, j2);
                    // A single step runs the delete; the result of the step is not checked and
                    // nothing is returned.
                    cursor2.step();
                    return null;
                } finally {
                    compileStatement2.close();
                }
            case 2:
                Database db4 = (Database) db;
                String historyKey = this.key;
                int i2 = this.cid;
                // Parameter 1 is cid and parameter 2 is the key. The key column is quoted with
                // backticks in this and the other key statements.
                Cursor compileStatement3 = db4.compileStatement("SELECT * FROM History WHERE cid = ? AND `key` = ?");
                try {
                    Cursor cursor3 = compileStatement3;
                    long j3 = (long) i2;
                    cursor3.bindLong(1, j3);
                    if (historyKey == null) {
                        cursor3.bindNull(2);
                    } else {
                        cursor3.bindString(2, historyKey);
                    }
                    // The same seventeen columns are looked up again by selector 4; a change to
                    // the History mapping has to be made in both branches.
                    int columnIndex10 = CursorUtil.getColumnIndex(cursor3, "key");
                    int columnIndex11 = CursorUtil.getColumnIndex(cursor3, "vodPic");
                    int columnIndex12 = CursorUtil.getColumnIndex(cursor3, "vodName");
                    int columnIndex13 = CursorUtil.getColumnIndex(cursor3, "vodFlag");
                    int columnIndex14 = CursorUtil.getColumnIndex(cursor3, "vodRemarks");
                    int columnIndex15 = CursorUtil.getColumnIndex(cursor3, "vodSiteRemarks");
                    int columnIndex16 = CursorUtil.getColumnIndex(cursor3, "episodeUrl");
                    int columnIndex17 = CursorUtil.getColumnIndex(cursor3, "revSort");
                    int columnIndex18 = CursorUtil.getColumnIndex(cursor3, "revPlay");
                    int columnIndex19 = CursorUtil.getColumnIndex(cursor3, "createTime");
                    int columnIndex20 = CursorUtil.getColumnIndex(cursor3, "opening");
                    int columnIndex21 = CursorUtil.getColumnIndex(cursor3, "ending");
                    int columnIndex22 = CursorUtil.getColumnIndex(cursor3, "position");
                    int columnIndex23 = CursorUtil.getColumnIndex(cursor3, "duration");
                    int columnIndex24 = CursorUtil.getColumnIndex(cursor3, "speed");
                    int columnIndex25 = CursorUtil.getColumnIndex(cursor3, "scale");
                    int columnIndex26 = CursorUtil.getColumnIndex(cursor3, "cid");
                    // One step, as in the Config read: the first matching row or null.
                    if (cursor3.step()) {
                        History history = new History();
                        history.setKey(cursor3.isNull(columnIndex10) ? null : cursor3.getString(columnIndex10));
                        history.setVodPic(cursor3.isNull(columnIndex11) ? null : cursor3.getString(columnIndex11));
                        history.setVodName(cursor3.isNull(columnIndex12) ? null : cursor3.getString(columnIndex12));
                        history.setVodFlag(cursor3.isNull(columnIndex13) ? null : cursor3.getString(columnIndex13));
                        history.setVodRemarks(cursor3.isNull(columnIndex14) ? null : cursor3.getString(columnIndex14));
                        history.setVodSiteRemarks(cursor3.isNull(columnIndex15) ? null : cursor3.getString(columnIndex15));
                        history.setEpisodeUrl(cursor3.isNull(columnIndex16) ? null : cursor3.getString(columnIndex16));
                        // Flags are stored as integers; any nonzero value gives true, so a stored
                        // 1 reads as true and 0 as false.
                        history.setRevSort(((int) cursor3.getLong(columnIndex17)) != 0);
                        history.setRevPlay(((int) cursor3.getLong(columnIndex18)) != 0);
                        history.setCreateTime(cursor3.getLong(columnIndex19));
                        history.setOpening(cursor3.getLong(columnIndex20));
                        history.setEnding(cursor3.getLong(columnIndex21));
                        history.setPosition(cursor3.getLong(columnIndex22));
                        history.setDuration(cursor3.getLong(columnIndex23));
                        // The speed is read as a double and narrowed to float, and the scale and
                        // cid are narrowed to int.
                        history.setSpeed((float) cursor3.getDouble(columnIndex24));
                        history.setScale((int) cursor3.getLong(columnIndex25));
                        history.setCid((int) cursor3.getLong(columnIndex26));
                        find = history;
                    } else {
                        find = null;
                    }
                    return find;
                } finally {
                    compileStatement3.close();
                }
            case 3:
                Database db5 = (Database) db;
                int i3 = this.cid;
                String historyKey2 = this.key;
                // Binds the same cid and key pair as selector 2, so it deletes exactly the rows
                // that selector 2 could return.
                Cursor compileStatement4 = db5.compileStatement("DELETE FROM History WHERE cid = ? AND `key` = ?");
                try {
                    Cursor cursor4 = compileStatement4;
                    long j4 = (long) i3;
                    cursor4.bindLong(1, j4);
                    if (historyKey2 == null) {
                        cursor4.bindNull(2);
                    } else {
                        cursor4.bindString(2, historyKey2);
                    }
                    cursor4.step();
                    return null;
                } finally {
                    compileStatement4.close();
                }
            case 4:
                Database db6 = (Database) db;
                int i4 = this.cid;
                String vodName = this.key;
                // Rows come back newest first: createTime values 100, 300 and 200 are returned in
                // the order 300, 200, 100.
                Cursor compileStatement5 = db6.compileStatement("SELECT * FROM History WHERE cid = ? AND vodName = ? ORDER BY createTime DESC");
                try {
                    Cursor cursor5 = compileStatement5;
                    long j5 = (long) i4;
                    cursor5.bindLong(1, j5);
                    if (vodName == null) {
                        cursor5.bindNull(2);
                    } else {
                        cursor5.bindString(2, vodName);
                    }
                    int columnIndex27 = CursorUtil.getColumnIndex(cursor5, "key");
                    int columnIndex28 = CursorUtil.getColumnIndex(cursor5, "vodPic");
                    int columnIndex29 = CursorUtil.getColumnIndex(cursor5, "vodName");
                    int columnIndex30 = CursorUtil.getColumnIndex(cursor5, "vodFlag");
                    int columnIndex31 = CursorUtil.getColumnIndex(cursor5, "vodRemarks");
                    int columnIndex32 = CursorUtil.getColumnIndex(cursor5, "vodSiteRemarks");
                    int columnIndex33 = CursorUtil.getColumnIndex(cursor5, "episodeUrl");
                    int columnIndex34 = CursorUtil.getColumnIndex(cursor5, "revSort");
                    int columnIndex35 = CursorUtil.getColumnIndex(cursor5, "revPlay");
                    int columnIndex36 = CursorUtil.getColumnIndex(cursor5, "createTime");
                    int columnIndex37 = CursorUtil.getColumnIndex(cursor5, "opening");
                    int columnIndex38 = CursorUtil.getColumnIndex(cursor5, "ending");
                    int columnIndex39 = CursorUtil.getColumnIndex(cursor5, "position");
                    int columnIndex40 = CursorUtil.getColumnIndex(cursor5, "duration");
                    int columnIndex41 = CursorUtil.getColumnIndex(cursor5, "speed");
                    int columnIndex42 = CursorUtil.getColumnIndex(cursor5, "scale");
                    int columnIndex43 = CursorUtil.getColumnIndex(cursor5, "cid");
                    // The list is created before stepping, so when no row matches the caller gets
                    // an empty list, never null.
                    ArrayList arrayList = new ArrayList();
                    // Unlike the single-row reads, this branch steps until the statement has no
                    // more rows and adds one new History per row.
                    while (cursor5.step()) {
                        History history2 = new History();
                        history2.setKey(cursor5.isNull(columnIndex27) ? null : cursor5.getString(columnIndex27));
                        history2.setVodPic(cursor5.isNull(columnIndex28) ? null : cursor5.getString(columnIndex28));
                        history2.setVodName(cursor5.isNull(columnIndex29) ? null : cursor5.getString(columnIndex29));
                        history2.setVodFlag(cursor5.isNull(columnIndex30) ? null : cursor5.getString(columnIndex30));
                        history2.setVodRemarks(cursor5.isNull(columnIndex31) ? null : cursor5.getString(columnIndex31));
                        history2.setVodSiteRemarks(cursor5.isNull(columnIndex32) ? null : cursor5.getString(columnIndex32));
                        history2.setEpisodeUrl(cursor5.isNull(columnIndex33) ? null : cursor5.getString(columnIndex33));
                        history2.setRevSort(((int) cursor5.getLong(columnIndex34)) != 0);
                        history2.setRevPlay(((int) cursor5.getLong(columnIndex35)) != 0);
                        history2.setCreateTime(cursor5.getLong(columnIndex36));
                        history2.setOpening(cursor5.getLong(columnIndex37));
                        history2.setEnding(cursor5.getLong(columnIndex38));
                        history2.setPosition(cursor5.getLong(columnIndex39));
                        history2.setDuration(cursor5.getLong(columnIndex40));
                        history2.setSpeed((float) cursor5.getDouble(columnIndex41));
                        history2.setScale((int) cursor5.getLong(columnIndex42));
                        history2.setCid((int) cursor5.getLong(columnIndex43));
                        arrayList.add(history2);
                    }
                    // The list keeps the ORDER BY order from the statement.
                    return arrayList;
                } finally {
                    compileStatement5.close();
                }
            default:
                Database db7 = (Database) db;
                int i5 = this.cid;
                String keepKey = this.key;
                // The literal type = 0 in the SQL limits this read to type-0 Keep rows, whatever
                // cid and key are bound.
                Cursor compileStatement6 = db7.compileStatement("SELECT * FROM Keep WHERE type = 0 AND cid = ? AND `key` = ?");
                try {
                    Cursor cursor6 = compileStatement6;
                    // cid is bound first and key second, matching the order of the placeholders.
                    long j6 = (long) i5;
                    cursor6.bindLong(1, j6);
                    if (keepKey == null) {
                        cursor6.bindNull(2);
                    } else {
                        cursor6.bindString(2, keepKey);
                    }
                    int columnIndex44 = CursorUtil.getColumnIndex(cursor6, "key");
                    int columnIndex45 = CursorUtil.getColumnIndex(cursor6, "siteName");
                    int columnIndex46 = CursorUtil.getColumnIndex(cursor6, "vodName");
                    int columnIndex47 = CursorUtil.getColumnIndex(cursor6, "vodPic");
                    int columnIndex48 = CursorUtil.getColumnIndex(cursor6, "vodRemarks");
                    int columnIndex49 = CursorUtil.getColumnIndex(cursor6, "createTime");
                    int columnIndex50 = CursorUtil.getColumnIndex(cursor6, "type");
                    int columnIndex51 = CursorUtil.getColumnIndex(cursor6, "cid");
                    // As with the other single reads, only the first matching row is copied, or
                    // null is returned when none matches.
                    if (cursor6.step()) {
                        Keep bean2 = new Keep();
                        bean2.setKey(cursor6.isNull(columnIndex44) ? null : cursor6.getString(columnIndex44));
                        bean2.setSiteName(cursor6.isNull(columnIndex45) ? null : cursor6.getString(columnIndex45));
                        bean2.setVodName(cursor6.isNull(columnIndex46) ? null : cursor6.getString(columnIndex46));
                        bean2.setVodPic(cursor6.isNull(columnIndex47) ? null : cursor6.getString(columnIndex47));
                        bean2.setVodRemarks(cursor6.isNull(columnIndex48) ? null : cursor6.getString(columnIndex48));
                        // createTime stays a long, while type and cid are narrowed to int.
                        bean2.setCreateTime(cursor6.getLong(columnIndex49));
                        bean2.setType((int) cursor6.getLong(columnIndex50));
                        bean2.setCid((int) cursor6.getLong(columnIndex51));
                        find = bean2;
                    } else {
                        find = null;
                    }
                    return find;
                } finally {
                    // Closed here on every path, as in each of the other branches.
                    compileStatement6.close();
                }
        }
    }
}
