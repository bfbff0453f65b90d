/*
 * Room insert adapter in which createQuery picks the SQL by kind and bind picks the columns by the
 * item's class. The two choices are independent, so callers must pair each kind with items of its
 * own table. bindColumns fills the placeholders in the exact order of the column list in the
 * matching query and returns how many it bound. Booleans are stored as 1 or 0, and null strings as
 * SQL NULL.
 */
package unnamed;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import com.tornerix.android.tv.bean.Config;
import com.tornerix.android.tv.bean.History;
import com.tornerix.android.tv.bean.Keep;
import com.tornerix.android.tv.bean.Live;
import com.tornerix.android.tv.bean.Site;
import com.tornerix.android.tv.bean.Track;

/**
 * Room's insert adapter for one table, chosen by kind: 0 Config, 1 Keep, 2 History, 3 Live, 5 Site,
 * 6 Track and 7 Track replacing the row. The others ignore a row whose key exists, so insert returns -1.
 */
public final class LruCache extends EntityInsertAdapter<Object> {

    public final int kind;

    public LruCache(int kind) {
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        // Kinds 0, 1, 2, 3, 5 and 6 each have their own query. Any other kind, 4 and 7 included,
        // falls through to the REPLACE statement for Track.
        switch (this.kind) {
            case 0:
                // nullif(?, 0) turns a bound id of 0 into NULL, so an item whose id is still 0
                // reaches the table with a NULL id.
                return "INSERT OR IGNORE INTO `Config` (`id`,`type`,`time`,`url`,`json`,`name`,`logo`,`home`,`parse`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            case 1:
                return "INSERT OR IGNORE INTO `Keep` (`key`,`siteName`,`vodName`,`vodPic`,`vodRemarks`,`createTime`,`type`,`cid`) VALUES (?,?,?,?,?,?,?,?)";
            case 2:
                return "INSERT OR IGNORE INTO `History` (`key`,`vodPic`,`vodName`,`vodFlag`,`vodRemarks`,`vodSiteRemarks`,`episodeUrl`,`revSort`,`revPlay`,`createTime`,`opening`,`ending`,`position`,`duration`,`speed`,`scale`,`cid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 3:
                return "INSERT OR IGNORE INTO `Live` (`name`,`keep`,`boot`,`pass`) VALUES (?,?,?,?)";
            case 5:
                return "INSERT OR IGNORE INTO `Site` (`key`,`searchable`,`changeable`) VALUES (?,?,?)";
            case 6:
                return "INSERT OR IGNORE INTO `Track` (`id`,`type`,`key`,`name`,`format`,`selected`) VALUES (nullif(?, 0),?,?,?,?,?)";
            default:
                // REPLACE deletes any row whose key clashes and writes this one in its place, so
                // insert does not return -1 here.
                return "INSERT OR REPLACE INTO `Track` (`id`,`type`,`key`,`name`,`format`,`selected`) VALUES (nullif(?, 0),?,?,?,?,?)";
        }
    }

    @Override
    protected void bind(SQLiteStatement statement, Object item) {
        // kind is not consulted here; the item's class alone decides which columns are bound.
        bindColumns(statement, item);
    }

    /**
     * Binds every column of the item's table in the order of its insert; returns the count bound.
     */
    public static int bindColumns(SQLiteStatement statement, Object item) {
        // Each branch binds exactly as many values as its query has placeholders: 9, 8, 17, 4, 3
        // and 6 in turn. Changing a column list means changing both places together.
        if (item instanceof Config) {
            Config config = (Config) item;
            statement.bindLong(1, config.getId());
            statement.bindLong(2, config.getType());
            statement.bindLong(3, config.getTime());
            bindText(statement, 4, config.getUrl());
            bindText(statement, 5, config.getJson());
            bindText(statement, 6, config.getName());
            bindText(statement, 7, config.getLogo());
            bindText(statement, 8, config.getHome());
            bindText(statement, 9, config.getParse());
            return 9;
        } else if (item instanceof Keep) {
            Keep keep = (Keep) item;
            bindText(statement, 1, keep.getKey());
            bindText(statement, 2, keep.getSiteName());
            bindText(statement, 3, keep.getVodName());
            bindText(statement, 4, keep.getVodPic());
            bindText(statement, 5, keep.getVodRemarks());
            statement.bindLong(6, keep.getCreateTime());
            statement.bindLong(7, keep.getType());
            statement.bindLong(8, keep.getCid());
            return 8;
        } else if (item instanceof History) {
            History history = (History) item;
            bindText(statement, 1, history.getKey());
            bindText(statement, 2, history.getVodPic());
            bindText(statement, 3, history.getVodName());
            bindText(statement, 4, history.getVodFlag());
            bindText(statement, 5, history.getVodRemarks());
            bindText(statement, 6, history.getVodSiteRemarks());
            bindText(statement, 7, history.getEpisodeUrl());
            // revSort and revPlay are stored as 1 or 0, since SQLite has no boolean type.
            statement.bindLong(8, history.isRevSort() ? 1 : 0);
            statement.bindLong(9, history.isRevPlay() ? 1 : 0);
            statement.bindLong(10, history.getCreateTime());
            statement.bindLong(11, history.getOpening());
            statement.bindLong(12, history.getEnding());
            statement.bindLong(13, history.getPosition());
            statement.bindLong(14, history.getDuration());
            // speed is the only column bound as a double.
            statement.bindDouble(15, history.getSpeed());
            statement.bindLong(16, history.getScale());
            statement.bindLong(17, history.getCid());
            return 17;
        } else if (item instanceof Live) {
            Live live = (Live) item;
            bindText(statement, 1, live.getName());
            bindText(statement, 2, live.getKeep());
            statement.bindLong(3, live.isBoot() ? 1 : 0);
            statement.bindLong(4, live.isPass() ? 1 : 0);
            return 4;
        } else if (item instanceof Site) {
            Site site = (Site) item;
            bindText(statement, 1, site.getKey());
            statement.bindLong(2, site.isSearchable() ? 1 : 0);
            statement.bindLong(3, site.isChangeable() ? 1 : 0);
            return 3;
        } else {
            Track track = (Track) item;
            statement.bindLong(1, track.getId());
            statement.bindLong(2, track.getType());
            bindText(statement, 3, track.getKey());
            bindText(statement, 4, track.getName());
            bindText(statement, 5, track.getFormat());
            statement.bindLong(6, track.isSelected() ? 1 : 0);
            return 6;
        }
    }

    public static void bindText(SQLiteStatement statement, int index, String value) {
        // Null strings are bound as SQL NULL instead of being passed to bindText.
        if (value == null) statement.bindNull(index);
        else statement.bindText(index, value);
    }
}
