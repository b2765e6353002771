/*
 * Ties the nine DAO classes to one SQLite schema at version 1. The constructor registers each DAO
 * class so the superclass builds a DaoConfig for it in daoConfigMap. newSession then hands that
 * map to DaoSession, which gives each session its own configs and DAO objects. OpenHelper creates
 * every table when the database file is new.
 */
package info.zenveza.go.id.pdam.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Tables are created one after another in this order; a DAO added to the schema must
        // appear here as well as in the constructor's registrations.
        GunaPersilDao.createTable(db, ifNotExists);
        HasilSurveyDao.createTable(db, ifNotExists);
        HistoryDao.createTable(db, ifNotExists);
        JalanDao.createTable(db, ifNotExists);
        JenisPekerjaanDao.createTable(db, ifNotExists);
        PencatatanDao.createTable(db, ifNotExists);
        PetugasPemasanganDao.createTable(db, ifNotExists);
        PipaDao.createTable(db, ifNotExists);
        UkuranMeterDao.createTable(db, ifNotExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registration has to finish before any newSession call, because DaoSession looks up each
        // DAO class in daoConfigMap and calls clone on the result, so a class missing from the map
        // fails there.
        registerDaoClass(GunaPersilDao.class);
        registerDaoClass(HasilSurveyDao.class);
        registerDaoClass(HistoryDao.class);
        registerDaoClass(JalanDao.class);
        registerDaoClass(JenisPekerjaanDao.class);
        registerDaoClass(PencatatanDao.class);
        registerDaoClass(PetugasPemasanganDao.class);
        registerDaoClass(PipaDao.class);
        registerDaoClass(UkuranMeterDao.class);
    }

    /**
     * The default scope is Session, so within one session loading the same row twice gives back
     * the same entity object.
     */
    public DaoSession newSession() {
        return newSession(IdentityScopeType.Session);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // onCreate runs only when the database file does not exist yet, so plain CREATE TABLE
            // statements (ifNotExists false) are enough here.
            createAllTables(db, false);
        }
    }

}
