/*
 * Maps GunaPersil objects to the SQLite table GUNA_PERSIL through greenDAO's AbstractDao. The
 * static createTable and dropTable manage the schema, bindValues writes an entity into a prepared
 * statement, and readEntity rebuilds one from a cursor row. All of them rely on one fixed column
 * order, recorded as the ordinals in Properties. Cursor columns are read at offset plus ordinal,
 * and statement parameters are bound at ordinal plus one. After an insert, greenDAO calls
 * updateKeyAfterInsert so the entity carries its new row id.
 */
package info.zenveza.go.id.pdam.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GUNA_PERSIL".
*/
public class GunaPersilDao extends AbstractDao<GunaPersil, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "GUNA_PERSIL";

    /**
     * Properties of entity GunaPersil.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the ordinal that fixes cursor and bind positions; true marks the
         * primary key, which lives in the column "_id" rather than "ID".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Kode_tarif = new Property(1, String.class, "kode_tarif", false, "KODE_TARIF");
        public final static Property Guna_persil = new Property(2, String.class, "guna_persil", false, "GUNA_PERSIL");
        public final static Property Jenis_persil = new Property(3, String.class, "jenis_persil", false, "JENIS_PERSIL");
        public final static Property Harga_bsi_fix = new Property(4, String.class, "harga_bsi_fix", false, "HARGA_BSI_FIX");
        public final static Property Kd_gunapersil = new Property(5, String.class, "kd_gunapersil", false, "KD_GUNAPERSIL");
    }


    public GunaPersilDao(DaoConfig config) {
        super(config);
    }
    
    public GunaPersilDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing database is harmless; with false, SQLite raises an error if the table is
        // already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY AUTOINCREMENT makes SQLite generate the key when parameter 1
        // is left NULL. Every other column, including HARGA_BSI_FIX, is TEXT, matching the String
        // fields.
        db.execSQL("CREATE TABLE " + constraint + "\"GUNA_PERSIL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KODE_TARIF\" TEXT," + // 1: kode_tarif
                "\"GUNA_PERSIL\" TEXT," + // 2: guna_persil
                "\"JENIS_PERSIL\" TEXT," + // 3: jenis_persil
                "\"HARGA_BSI_FIX\" TEXT," + // 4: harga_bsi_fix
                "\"KD_GUNAPERSIL\" TEXT);"); // 5: kd_gunapersil
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS so dropping a missing table does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GUNA_PERSIL\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GunaPersil entity) {
        // The statement is reused across entities, and null fields below are skipped rather than
        // bound. Clearing first resets every parameter to NULL; without it, a null field would
        // inherit the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL so SQLite assigns the next row id; a set id inserts or
        // matches that exact key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String kode_tarif = entity.getKode_tarif();
        if (kode_tarif != null) {
            // The bind index is the Properties ordinal plus one: kode_tarif has ordinal 1 and
            // binds at 2, and kd_gunapersil has ordinal 5 and binds at 6.
            stmt.bindString(2, kode_tarif);
        }
 
        String guna_persil = entity.getGuna_persil();
        if (guna_persil != null) {
            stmt.bindString(3, guna_persil);
        }
 
        String jenis_persil = entity.getJenis_persil();
        if (jenis_persil != null) {
            stmt.bindString(4, jenis_persil);
        }
 
        String harga_bsi_fix = entity.getHarga_bsi_fix();
        if (harga_bsi_fix != null) {
            stmt.bindString(5, harga_bsi_fix);
        }
 
        String kd_gunapersil = entity.getKd_gunapersil();
        if (kd_gunapersil != null) {
            stmt.bindString(6, kd_gunapersil);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, GunaPersil entity) {
        // Same binding as the SQLiteStatement overload but through greenDAO's DatabaseStatement
        // wrapper. The two overloads must change together or inserts will differ by path.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String kode_tarif = entity.getKode_tarif();
        if (kode_tarif != null) {
            stmt.bindString(2, kode_tarif);
        }
 
        String guna_persil = entity.getGuna_persil();
        if (guna_persil != null) {
            stmt.bindString(3, guna_persil);
        }
 
        String jenis_persil = entity.getJenis_persil();
        if (jenis_persil != null) {
            stmt.bindString(4, jenis_persil);
        }
 
        String harga_bsi_fix = entity.getHarga_bsi_fix();
        if (harga_bsi_fix != null) {
            stmt.bindString(5, harga_bsi_fix);
        }
 
        String kd_gunapersil = entity.getKd_gunapersil();
        if (kd_gunapersil != null) {
            stmt.bindString(6, kd_gunapersil);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(GunaPersil entity, long rowId) {
        // Example: inserting an entity whose id is null gets row id 12 from SQLite; this sets id
        // to 12, so a later hasKey returns true and updates target that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GunaPersil entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GunaPersil entity) {
        // Unlike getKey, there is no null check here; the entity must be non-null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override    
    public GunaPersil readEntity(Cursor cursor, int offset) {
        // The offset lets the row start after other columns, as in joined queries; with offset 4,
        // id is read from column 4 and kd_gunapersil from column 9. Each isNull check turns a NULL
        // column into a null field instead of the cursor's default value for that type.
        GunaPersil entity = new GunaPersil(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // kode_tarif
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // guna_persil
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // jenis_persil
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // harga_bsi_fix
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // kd_gunapersil
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GunaPersil entity, int offset) {
        // Overwrites every field of an existing instance in place, including setting fields to
        // null when their column is NULL, so no stale value survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKode_tarif(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGuna_persil(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setJenis_persil(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHarga_bsi_fix(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setKd_gunapersil(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset plus 0; a NULL there returns null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

}
