/*
 * Runs a query against the database object it is invoked with and maps each result row to a bean.
 * invoke compiles the SQL, binds args to parameters 1, 2, … in order, steps through every row and
 * passes each to read. read picks the bean by the type given at construction. The cursor is closed
 * in every case. text reads string columns that may be NULL, and integer flags become booleans,
 * where any stored value other than 0 means true.
 */
package unnamed;

import com.tornerix.android.tv.bean.Config;
import com.tornerix.android.tv.bean.History;
import com.tornerix.android.tv.bean.Keep;
import com.tornerix.android.tv.bean.Live;
import com.tornerix.android.tv.bean.Site;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Runs a SELECT with its arguments bound in order and reads every row into the bean of its table.
 */
public final class EntityListQuery implements Function1 {

    /**
     * The bean class built for each row; any class other than Config, History, Keep or Live yields
     * a Site.
     */
    public final Class<?> type;
    public final String sql;
    public final Object[] args;

    public EntityListQuery(Class<?> type, String sql, Object... args) {
        this.type = type;
        this.sql = sql;
        this.args = args;
    }

    @Override
    public Object invoke(Object db) {
        // The statement is opened here and closed in the finally block, so a failure while binding
        // or reading still closes it.
        Cursor cursor = ((Database) db).compileStatement(this.sql);
        try {
            // SQL parameters are numbered from 1, so args[0] binds to index 1. Strings bind as
            // text. Every other argument is cast to Number and bound as a long, so a float 1.5
            // binds as 1, and a value that is neither a String nor a Number throws
            // ClassCastException.
            for (int i = 0; i < this.args.length; i++) {
                if (this.args[i] instanceof String) cursor.bindString(i + 1, (String) this.args[i]);
                else cursor.bindLong(i + 1, ((Number) this.args[i]).longValue());
            }
            // A query with no rows gives an empty list, never null.
            List<Object> list = new ArrayList<>();
            while (cursor.step()) list.add(read(cursor));
            return list;
        } finally {
            cursor.close();
        }
    }

    private Object read(Cursor cursor) {
        // Classes are compared by identity, so a subclass of one of these beans goes to the Site
        // branch.
        if (this.type == Config.class) {
            Config config = new Config();
            // Integer columns are read as long and narrowed with an int cast, so a stored value
            // above Integer.MAX_VALUE wraps around.
            config.setId((int) cursor.getLong(CursorUtil.getColumnIndex(cursor, "id")));
            config.setType((int) cursor.getLong(CursorUtil.getColumnIndex(cursor, "type")));
            config.setTime(cursor.getLong(CursorUtil.getColumnIndex(cursor, "time")));
            config.setUrl(text(cursor, "url"));
            config.setJson(text(cursor, "json"));
            config.setName(text(cursor, "name"));
            config.setLogo(text(cursor, "logo"));
            config.setHome(text(cursor, "home"));
            config.setParse(text(cursor, "parse"));
            return config;
        } else if (this.type == History.class) {
            History history = new History();
            history.setKey(text(cursor, "key"));
            history.setVodPic(text(cursor, "vodPic"));
            history.setVodName(text(cursor, "vodName"));
            history.setVodFlag(text(cursor, "vodFlag"));
            history.setVodRemarks(text(cursor, "vodRemarks"));
            history.setVodSiteRemarks(text(cursor, "vodSiteRemarks"));
            history.setEpisodeUrl(text(cursor, "episodeUrl"));
            // Booleans are stored as integers: 0 is false and any other value is true.
            history.setRevSort(cursor.getLong(CursorUtil.getColumnIndex(cursor, "revSort")) != 0);
            history.setRevPlay(cursor.getLong(CursorUtil.getColumnIndex(cursor, "revPlay")) != 0);
            history.setCreateTime(cursor.getLong(CursorUtil.getColumnIndex(cursor, "createTime")));
            history.setOpening(cursor.getLong(CursorUtil.getColumnIndex(cursor, "opening")));
            history.setEnding(cursor.getLong(CursorUtil.getColumnIndex(cursor, "ending")));
            history.setPosition(cursor.getLong(CursorUtil.getColumnIndex(cursor, "position")));
            history.setDuration(cursor.getLong(CursorUtil.getColumnIndex(cursor, "duration")));
            // speed is read as a double and narrowed to float.
            history.setSpeed((float) cursor.getDouble(CursorUtil.getColumnIndex(cursor, "speed")));
            history.setScale((int) cursor.getLong(CursorUtil.getColumnIndex(cursor, "scale")));
            history.setCid((int) cursor.getLong(CursorUtil.getColumnIndex(cursor, "cid")));
            return history;
        } else if (this.type == Keep.class) {
            Keep keep = new Keep();
            keep.setKey(text(cursor, "key"));
            keep.setSiteName(text(cursor, "siteName"));
            keep.setVodName(text(cursor, "vodName"));
            keep.setVodPic(text(cursor, "vodPic"));
            keep.setVodRemarks(text(cursor, "vodRemarks"));
            keep.setCreateTime(cursor.getLong(CursorUtil.getColumnIndex(cursor, "createTime")));
            keep.setType((int) cursor.getLong(CursorUtil.getColumnIndex(cursor, "type")));
            keep.setCid((int) cursor.getLong(CursorUtil.getColumnIndex(cursor, "cid")));
            return keep;
        } else if (this.type == Live.class) {
            Live live = new Live();
            live.setName(text(cursor, "name"));
            live.setKeep(text(cursor, "keep"));
            live.setBoot(cursor.getLong(CursorUtil.getColumnIndex(cursor, "boot")) != 0);
            live.setPass(cursor.getLong(CursorUtil.getColumnIndex(cursor, "pass")) != 0);
            return live;
        } else {
            // Default branch: a Site gets only its key and the two flags.
            Site site = new Site();
            site.setKey(text(cursor, "key"));
            site.setSearchable(cursor.getLong(CursorUtil.getColumnIndex(cursor, "searchable")) != 0);
            site.setChangeable(cursor.getLong(CursorUtil.getColumnIndex(cursor, "changeable")) != 0);
            return site;
        }
    }

    private static String text(Cursor cursor, String column) {
        // NULL is checked before reading, so a missing value comes back as null.
        int index = CursorUtil.getColumnIndex(cursor, column);
        return cursor.isNull(index) ? null : cursor.getString(index);
    }
}
