/*
 * Gives Room one adapter for deleting or updating rows of six entity tables by primary key, with
 * the table and the operation picked by the kind passed in. createQuery returns the SQL for that
 * kind, and bind fills its placeholders from the item. An update needs every column bound first
 * and the key last, in its WHERE clause. A delete needs only the key.
 */
package unnamed;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

import com.tornerix.android.tv.bean.Config;
import com.tornerix.android.tv.bean.History;
import com.tornerix.android.tv.bean.Keep;
import com.tornerix.android.tv.bean.Live;
import com.tornerix.android.tv.bean.Site;
import com.tornerix.android.tv.bean.Track;

/**
 * Room's delete (even kind) or update (odd kind) adapter by primary key: 0/1 Config, 2/3 Keep,
 * 4/5 History, 6/7 Live, 10/11 Site, 12/13 Track.
 */
public final class LruCacheLarge extends EntityDeleteOrUpdateAdapter<Object> {

    /**
     * Fixed at construction, so one adapter always runs the same statement. Any value not listed
     * in createQuery, such as 13, gets the Track update.
     */
    public final int kind;

    public LruCacheLarge(int kind) {
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `Config` WHERE `id` = ?";
            case 1:
                return "UPDATE OR ABORT `Config` SET `id` = ?,`type` = ?,`time` = ?,`url` = ?,`json` = ?,`name` = ?,`logo` = ?,`home` = ?,`parse` = ? WHERE `id` = ?";
            case 2:
                return "DELETE FROM `Keep` WHERE `key` = ?";
            case 3:
                return "UPDATE OR ABORT `Keep` SET `key` = ?,`siteName` = ?,`vodName` = ?,`vodPic` = ?,`vodRemarks` = ?,`createTime` = ?,`type` = ?,`cid` = ? WHERE `key` = ?";
            case 4:
                return "DELETE FROM `History` WHERE `key` = ?";
            case 5:
                return "UPDATE OR ABORT `History` SET `key` = ?,`vodPic` = ?,`vodName` = ?,`vodFlag` = ?,`vodRemarks` = ?,`vodSiteRemarks` = ?,`episodeUrl` = ?,`revSort` = ?,`revPlay` = ?,`createTime` = ?,`opening` = ?,`ending` = ?,`position` = ?,`duration` = ?,`speed` = ?,`scale` = ?,`cid` = ? WHERE `key` = ?";
            case 6:
                return "DELETE FROM `Live` WHERE `name` = ?";
            case 7:
                return "UPDATE OR ABORT `Live` SET `name` = ?,`keep` = ?,`boot` = ?,`pass` = ? WHERE `name` = ?";
            case 10:
                return "DELETE FROM `Site` WHERE `key` = ?";
            case 11:
                return "UPDATE OR ABORT `Site` SET `key` = ?,`searchable` = ?,`changeable` = ? WHERE `key` = ?";
            case 12:
                return "DELETE FROM `Track` WHERE `id` = ?";
            default:
                return "UPDATE OR ABORT `Track` SET `id` = ?,`type` = ?,`key` = ?,`name` = ?,`format` = ?,`selected` = ? WHERE `id` = ?";
        }
    }

    @Override
    protected void bind(SQLiteStatement statement, Object item) {
        // Even kinds are deletes, and the key is their only placeholder, 1. Odd kinds bind the SET
        // columns first and put the key after the count that LruCache.bindColumns returns. In the
        // Config update that is placeholder 10, after nine SET values.
        int index = this.kind % 2 == 0 ? 1 : LruCache.bindColumns(statement, item) + 1;
        // The key is chosen by the item's class, not by kind, so the item must belong to the
        // adapter's table. Config and Track keys are numeric ids bound as longs; the others are
        // bound as text. Any item not matched above is cast to Track, which throws
        // ClassCastException when it isn't one.
        if (item instanceof Config) statement.bindLong(index, ((Config) item).getId());
        else if (item instanceof Keep) LruCache.bindText(statement, index, ((Keep) item).getKey());
        else if (item instanceof History) LruCache.bindText(statement, index, ((History) item).getKey());
        else if (item instanceof Live) LruCache.bindText(statement, index, ((Live) item).getName());
        else if (item instanceof Site) LruCache.bindText(statement, index, ((Site) item).getKey());
        else statement.bindLong(index, ((Track) item).getId());
    }
}
