package info.zenveza.go.id.pdam.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import info.zenveza.go.id.pdam.model.Pel;

/**
 * Keeps entered names in NoPel.TABLE_NAME and reads back the three most recently added ones.
 */
public class DbPelanggan extends SQLiteOpenHelper {

    public static final String DATABASE_NAME ="Pel.db";
    public static final int DATABASE_VERSION =1;

    private static final String TEXT_TYPE = " TEXT";
    private static final String COMMA_SEP = ",";

    /**
     * The AUTOINCREMENT id grows with each insert, and retrieve and Hitung rely on that order.
     */
    private static final String SQL_CREATE_ENTRIES = "CREATE TABLE " + NoPel.TABLE_NAME + " (" + NoPel.COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + NoPel.COLUMN_NAME + " TEXT )";

    private static final String SQL_DELETE_ENTRIES =
            "DROP TABLE IF EXISTS " + NoPel.TABLE_NAME;

    public DbPelanggan(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(SQL_CREATE_ENTRIES);

    }

    /**
     * Any version change drops the table and recreates it, and all stored rows are lost.
     * onDowngrade does the same.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(SQL_DELETE_ENTRIES);
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }
    /**
     * Failures are swallowed. Nothing prevents the same name from being stored twice.
     */
    public void create(Pel st){
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(NoPel.COLUMN_NAME,st.getNama());
            db.insert(NoPel.TABLE_NAME,null,values);
        }catch (Exception e){}
    }
    public Cursor retrieve(){
        SQLiteDatabase db = this.getReadableDatabase();
        String[] fild = {
                NoPel.COLUMN_ID,
                NoPel.COLUMN_NAME
        };
        String sortOrder =
                NoPel.COLUMN_NAME + " ASC";

        Cursor cursor = db.query(
                NoPel.TABLE_NAME,
                fild,
                null,
                null,
                null,
                null,
                sortOrder
        );

        // Returns the three newest rows, newest first. The caller must close the cursor.
        Cursor iCursor = db.rawQuery("SELECT * FROM " + NoPel.TABLE_NAME + " ORDER BY " + NoPel.COLUMN_ID + " DESC LIMIT 3", null);
        return iCursor;
    }
    public int selection(String nama){
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(
                NoPel.TABLE_NAME,   // The table to query
                new String[]{NoPel.COLUMN_ID, NoPel.COLUMN_NAME},// The array of columns to return (pass null to get all)
                NoPel.COLUMN_NAME+"=?",  // The columns for the WHERE clause
                new String[]{nama},  // The values for the WHERE clause
                null,   // don't group the rows
                null,   // don't filter by row groups
                NoPel.COLUMN_NAME + " ASC" // The sort order
        );

        return cursor.getCount();
    }
    /**
     * Counts how many of the three newest rows equal nama, a value from 0 to 3. Example: with
     * newest names A, B, A, Hitung("A") returns 2.
     */
    public int Hitung(String nama){
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor1 = db.query(
                NoPel.TABLE_NAME,   // The table to query
                null,// The array of columns to return (pass null to get all)
                NoPel.COLUMN_NAME+" = ?",  // The columns for the WHERE clause
                new String[]{nama},  // The values for the WHERE clause
                null,   // don't group the rows
                null,   // don't filter by row groups
                NoPel.COLUMN_NAME + " ASC" // The sort order
        );

        Cursor cursor = db.rawQuery("SELECT * FROM (SELECT * FROM " + NoPel.TABLE_NAME + " order by " + NoPel.COLUMN_ID + " desc limit 3) where "+NoPel.COLUMN_NAME+" = ?", new String[]{nama});
        Integer i;
        i = cursor.getCount();
        Log.d("hasil", String.valueOf(i));
        cursor.close();
        return i;
    }
}
