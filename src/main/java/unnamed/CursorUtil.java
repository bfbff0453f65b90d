package unnamed;

import androidx.room.util.SQLiteStatementUtil;

import com.tornerix.android.tv.App;

import java.io.File;

public final class CursorUtil {

    public static int getColumnIndex(Cursor cursor, String name) {
        return SQLiteStatementUtil.getColumnIndexOrThrow(cursor.statement, name);
    }

    // The file the wallpaper of this index is kept in.
    public static File wallFile(int index) {
        return new File(App.context.getFilesDir(), "wallpaper_" + index);
    }
}
