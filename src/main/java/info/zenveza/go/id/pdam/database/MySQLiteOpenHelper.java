/*
 * Concrete helper over DaoMaster.OpenHelper that adds nothing: opening a new database file through
 * it creates every table of SCHEMA_VERSION.
 */
package info.zenveza.go.id.pdam.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Opens the greenDAO database.
 */
public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {

    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }
}
