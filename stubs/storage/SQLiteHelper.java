// Stand-in for Google datatransport SchemaManager
package storage;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteDatabase;

public final class SQLiteHelper extends SQLiteOpenHelper {
    public SQLiteHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }

    /**
     * Both hooks are empty here; SchemaManager creates the event tables on create and migrates
     * them on upgrade.
     */
    public void onCreate(SQLiteDatabase db) {
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
