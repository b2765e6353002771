/*
 * Maps Pipa objects to rows of the PIPA table for greenDAO's AbstractDao. The schema has five
 * columns: the _id key followed by four TEXT columns. Both bindValues overloads copy fields into
 * parameters 1 to 5 in that order, and both readEntity methods read the same columns back at
 * offset through offset+4. Property ordinals, the CREATE statement, the bindings and the reads
 * must change together, or values land in the wrong fields.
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
 * DAO for table "PIPA".
*/
public class PipaDao extends AbstractDao<Pipa, Long> {

    public static final String TABLENAME = "PIPA";

    /**
     * Properties of entity Pipa.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal 0 to 4 passed to each Property is the column's position in the row and
         * matches the offset added in readEntity; the last argument is the SQL column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Pipa = new Property(1, String.class, "pipa", false, "PIPA");
        public final static Property Satuan = new Property(2, String.class, "satuan", false, "SATUAN");
        public final static Property Volume = new Property(3, String.class, "volume", false, "VOLUME");
        public final static Property Harga = new Property(4, String.class, "harga", false, "HARGA");
    }


    public PipaDao(DaoConfig config) {
        super(config);
    }
    
    public PipaDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on an existing database leaves the table untouched;
        // with false, SQLite raises an error because the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No index is created, so identical rows can be stored any number of times.
        db.execSQL("CREATE TABLE " + constraint + "\"PIPA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PIPA\" TEXT," + // 1: pipa
                "\"SATUAN\" TEXT," + // 2: satuan
                "\"VOLUME\" TEXT," + // 3: volume
                "\"HARGA\" TEXT);"); // 4: harga
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PIPA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Pipa entity) {
        // Clearing first ensures that a null field, which is never bound, goes in as NULL rather
        // than a value left from a previous binding.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving a null id unbound lets SQLite assign the next row id to the AUTOINCREMENT key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String pipa = entity.getPipa();
        if (pipa != null) {
            stmt.bindString(2, pipa);
        }
 
        String satuan = entity.getSatuan();
        if (satuan != null) {
            stmt.bindString(3, satuan);
        }
 
        String volume = entity.getVolume();
        if (volume != null) {
            stmt.bindString(4, volume);
        }
 
        String harga = entity.getHarga();
        if (harga != null) {
            stmt.bindString(5, harga);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Pipa entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String pipa = entity.getPipa();
        if (pipa != null) {
            stmt.bindString(2, pipa);
        }
 
        String satuan = entity.getSatuan();
        if (satuan != null) {
            stmt.bindString(3, satuan);
        }
 
        String volume = entity.getVolume();
        if (volume != null) {
            stmt.bindString(4, volume);
        }
 
        String harga = entity.getHarga();
        if (harga != null) {
            stmt.bindString(5, harga);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(Pipa entity, long rowId) {
        // Copies the new row id into the entity, so a Pipa inserted with a null id afterwards
        // reports that id through getId.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Pipa entity) {
        // Accepts a null entity and returns null instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Pipa entity) {
        // Returns false for an entity that has not been inserted or given an id, for example new
        // Pipa(null, "x", null, null, null).
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override    
    public Pipa readEntity(Cursor cursor, int offset) {
        // Builds the entity from five consecutive columns starting at offset, so with offset 0 it
        // reads columns 0 to 4. A NULL column becomes a null field rather than 0 or an empty
        // string.
        Pipa entity = new Pipa( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // pipa
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // satuan
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // volume
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // harga
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Pipa entity, int offset) {
        // Refills an existing object and overwrites every field, setting to null any field whose
        // column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPipa(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSatuan(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVolume(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHarga(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, returning null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
 
}
