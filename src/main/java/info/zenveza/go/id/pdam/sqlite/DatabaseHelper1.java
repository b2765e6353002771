/*
 * createDataBase copies the bundled asset only when the file at DB_PATH will not open. The query
 * methods then read through SQLiteOpenHelper and close its database after each call.
 * getAllKecamatan maps each KECAMATAN row to a MasterKecamatan. getAllKelurahan maps every
 * KELURAHAN row, with its id_kecamatan, to a MasterKelurahan, leaving any filtering by kecamatan
 * to the caller. openDataBase and close manage a second handle held in myDB.
 */
package info.zenveza.go.id.pdam.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import info.zenveza.go.id.pdam.model.MasterKecamatan;
import info.zenveza.go.id.pdam.model.MasterKelurahan;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Same copy-from-assets scheme as DatabaseHelper, but for zenveza.sqlite, returning model objects.
 */
public class DatabaseHelper1 extends SQLiteOpenHelper
{
    /**
     * Raising this only runs the empty onUpgrade on the next open. It never recopies the asset,
     * because createDataBase copies only when the file fails to open.
     */
    public static final int DB_VERSION = 12;
    public static final String TB_KECAMATAN = "KECAMATAN";
    public static final String TB_KELURAHAN = "KELURAHAN";

    /**
     * Static and shared by all instances; each constructor call rewrites DB_PATH.
     */
    public static String DB_NAME = "zenveza.sqlite";
    public static String DB_PATH = "/data/data/info.zenveza.go.id.pdam/databases/";

    private final Context context;
    private SQLiteDatabase myDB;

    // semua fungsi query dan operasi string di sini
    public DatabaseHelper1 (Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
        // The databases directory of this app and user, which is not always /data/data/<package>.
        DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
    }


    // jika database kosong / null akan bernilai false, sebaliknya jika terisi akan bernilai true
    private boolean checkDataBase() {
        SQLiteDatabase tmp = null;

        try {
            // Throws SQLiteException when the file is missing or unreadable, which leaves tmp null
            // so the method returns false.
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
        // Also called from createDataBase, where myDB is normally still null and only the helper's
        // own database gets closed.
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

            // Copies in 1 KB chunks and overwrites whatever file is at the target path.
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
            // Opening through the helper first ensures the databases directory exists for
            // FileOutputStream. The empty file this creates is then overwritten by the copy.
            this.getReadableDatabase();
            this.close();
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
     * Columns 1 and 2 of each row become the id and the name, and column 0 is skipped. Rows come
     * sorted by NAMA_KECAMATAN.
     */
    public List<MasterKecamatan> getAllKecamatan() {
        List<MasterKecamatan> kecamatan = new ArrayList<>();

        SQLiteDatabase db = this.getWritableDatabase();

        try {
            Cursor c= db.rawQuery("SELECT * " +
                    "FROM " + TB_KECAMATAN + " " +
                    "ORDER BY NAMA_KECAMATAN ASC", null);

            if (c == null) {
                return null;
            } else {
                // If the table is empty, getString throws, the catch logs it, and an empty list is
                // returned.
                c.moveToFirst();

                do {
                    MasterKecamatan mk = new MasterKecamatan();
                    mk.setId_kecamatan(c.getString(1));
                    mk.setNama_kecamatan(c.getString(2));

                    kecamatan.add(mk);
                } while(c.moveToNext());

                c.close();
            }
        } catch (Exception e) {
            Log.e("kec", e.getMessage());
        }

        // The next call reopens the database through getWritableDatabase.
        db.close();

        return kecamatan;
    }

    public List<MasterKelurahan> getAllKelurahan() {
        List<MasterKelurahan> kelurahan = new ArrayList<>();

        SQLiteDatabase db = this.getWritableDatabase();

        try {
            // No WHERE or ORDER BY clause, so every row is returned in table order.
            Cursor c= db.rawQuery("SELECT * " +
                    "FROM " + TB_KELURAHAN, null);

            if (c == null) {
                return null;
            } else {
                c.moveToFirst();

                do {
                    MasterKelurahan mk = new MasterKelurahan();
                    // Columns 1, 2 and 3 become the id, the name and the owning id_kecamatan.
                    mk.setId_kelurahan(c.getString(1));
                    mk.setNama_kelurahan(c.getString(2));
                    mk.setId_kecamatan(c.getString(3));

                    kelurahan.add(mk);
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
