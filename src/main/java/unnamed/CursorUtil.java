package unnamed;

import androidx.room.util.SQLiteStatementUtil;

public final class CursorUtil {

    public static int getColumnIndex(Cursor cursor, String name) {
        return SQLiteStatementUtil.getColumnIndexOrThrow(cursor.statement, name);
    }
}
