/*
 * Copies the bundled zenveza_mobile_app.sqlite asset into the app's databases directory and reads
 * name lists from its KECAMATAN and KELURAHAN tables. createDataBase must run before the queries.
 * It copies only when the file cannot be opened. The query methods open the file through
 * SQLiteOpenHelper, whose onCreate does nothing, so without the copy they read an empty database
 * and return empty lists. openDataBase and close manage a separate handle kept in myDB.
 */
package info.zenveza.go.id.pdam.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper
{
    public static final int DB_VERSION = 1;
    public static final String TB_KECAMATAN = "KECAMATAN";
    public static final String TB_KELURAHAN = "KELURAHAN";

    /**
     * These are static, so all instances share them, and each constructor call rewrites DB_PATH.
     */
    public static String DB_NAME = "zenveza_mobile_app.sqlite";
    public static String DB_PATH = "/data/data/info.zenveza.go.id.pdam/databases/";

    private final Context context;
    private SQLiteDatabase myDB;

    // semua fungsi query dan operasi string di sini
    public DatabaseHelper (Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
        // Taken from the context so that the copy lands in the same file the helper itself opens.
        DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
    }


    // jika database kosong / null akan bernilai false, sebaliknya jika terisi akan bernilai true
    private boolean checkDataBase() {
        SQLiteDatabase tmp = null;

        try {
            // A missing or unreadable file throws SQLiteException here, which leaves tmp null and
            // makes the method return false. Any file that opens gives true, whatever it contains.
            tmp = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null,
                    SQLiteDatabase.OPEN_READWRITE);
        } catch (SQLiteException e) {
            Log.e("db - check", e.getMessage());
        }

        if (tmp != null) {
            tmp.close();
        }

        return tmp != null ? true : false;
    }

    // close database
    public synchronized void close() {
        // Closes the handle opened by openDataBase before the helper closes its own database.
        if (myDB != null) {
            myDB.close();
        }

        super.close();
    }

    // copy database dari asset ke storage contetx
    public void copyDataBase () {
        try {
            InputStream myInput = context.getAssets().open(DB_NAME);
            String outFileName = DB_PATH + DB_NAME;
            OutputStream myOutput = new FileOutputStream(outFileName);

            // Streams the asset in 1 KB chunks and overwrites any file already at the target path.
            byte[] buf = new byte[1024];
            int len;

            while ((len = myInput.read(buf)) > 0) {
                myOutput.write(buf, 0, len);
            }

            myOutput.flush();
            myOutput.close();
            myInput.close();
        }
        catch (Exception e) {
            Log.e("db - copyDatabase", e.getMessage());
        }
    }

    // buat database jika database kosong
    public void createDataBase () {
        boolean dbExist = checkDataBase();

        if (!dbExist) {
            // Creating and closing an empty database through the helper ensures the databases
            // directory exists, so FileOutputStream can open the target. The copy then replaces
            // that empty file.
            this.getReadableDatabase().close();
            try {
                this.copyDataBase();
            } catch (Exception e) {
                Log.e("tle99 - create", e.getMessage());
            }
        }
    }

    // buka database
    public void openDataBase () {
        this.myDB = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null,
                SQLiteDatabase.OPEN_READWRITE);
    }

    @Override
    public void onCreate (SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade (SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * columnIndex picks a column by its position in SELECT * order. For example, 1 returns the
     * second column of every row, sorted by KECAMATAN.
     */
    public List<String> getAllKecamatan(int columnIndex) {
        List<String> kecamatan = new ArrayList<String>();

        SQLiteDatabase db = this.getWritableDatabase();

        try {
            Cursor c= db.rawQuery("SELECT * " +
                    "FROM " + TB_KECAMATAN + " " +
                    "ORDER BY KECAMATAN ASC", null);

            if (c == null) {
                return null;
            } else {
                c.moveToFirst();

                // With no rows, moveToFirst leaves the cursor before the start, so getString
                // throws and the catch returns the still empty list.
                do {
                    String temp = c.getString(columnIndex);
                    kecamatan.add(temp);
                } while(c.moveToNext());

                c.close();
            }
        } catch (Exception e) {
            Log.e("kec", e.getMessage());
        }

        // Closes the helper's shared database; the next query reopens it through
        // getWritableDatabase.
        db.close();

        return kecamatan;
    }

    public List<String> getAllKelurahan(int idKecamatan) {
        List<String> kelurahan = new ArrayList<String>();

        SQLiteDatabase db = this.getWritableDatabase();

        try {
            // idKecamatan is an int, so the joined SQL stays well formed: 7 gives WHERE
            // ID_KECAMATAN = 7.
            Cursor c= db.rawQuery("SELECT * " +
                    "FROM " + TB_KELURAHAN + " " +
                    "WHERE ID_KECAMATAN = " + idKecamatan + " " +
                    "ORDER BY KELURAHAN ASC", null);

            if (c == null) {
                return null;
            } else {
                c.moveToFirst();

                do {
                    // Takes the column at position 1 of each matching row, in KELURAHAN order.
                    String temp = c.getString(1);
                    kelurahan.add(temp);
                } while(c.moveToNext());

                c.close();
            }
        } catch (Exception e) {
            Log.e("kel", e.getMessage());
        }

        db.close();

        return kelurahan;
    }
}
