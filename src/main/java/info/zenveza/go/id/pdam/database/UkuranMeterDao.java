/*
 * Maps UkuranMeter entities to rows of the UKURAN_METER table for greenDAO. createTable and
 * dropTable manage the schema, the bindValues overloads write an entity's id and nama into
 * statement slots 1 and 2, and readKey and the readEntity overloads read them back from cursor
 * columns offset and offset+1. After an insert, updateKeyAfterInsert copies the new row id into
 * the entity, so the object and its row stay linked for later updates. The column order in
 * Properties, the CREATE statement, the bind slots and the cursor offsets must all agree.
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
 * DAO for table "UKURAN_METER".
*/
public class UkuranMeterDao extends AbstractDao<UkuranMeter, Long> {

    public static final String TABLENAME = "UKURAN_METER";

    /**
     * Properties of entity UkuranMeter.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 and 1 match cursor columns offset+0 and offset+1 and bind slots 1 and 2
         * below.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Nama = new Property(1, String.class, "nama", false, "NAMA");
    }

    public UkuranMeterDao(DaoConfig config) {
        super(config);
    }
    
    public UkuranMeterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true both the table and the unique index get IF NOT EXISTS, so running
        // this against an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"UKURAN_METER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAMA\" TEXT);"); // 1: nama
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_UKURAN_METER_NAMA ON \"UKURAN_METER\"" +
                " (\"NAMA\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UKURAN_METER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UkuranMeter entity) {
        // Clearing first matters because statements are reused: a null field skips its bind, and
        // its slot must then hold NULL rather than the previous entity's value. A null id leaves
        // slot 1 NULL, so SQLite assigns the AUTOINCREMENT key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String nama = entity.getNama();
        if (nama != null) {
            stmt.bindString(2, nama);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UkuranMeter entity) {
        // Same bindings as the SQLiteStatement overload, through greenDAO's DatabaseStatement
        // wrapper; the two must be changed together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String nama = entity.getNama();
        if (nama != null) {
            stmt.bindString(2, nama);
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL key column instead of the 0 that getLong would give.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UkuranMeter readEntity(Cursor cursor, int offset) {
        UkuranMeter entity = new UkuranMeter( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // nama
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UkuranMeter entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNama(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(UkuranMeter entity, long rowId) {
        // Example: an entity inserted with a null id that SQLite stores as row 5 gets id 5, and 5
        // is returned.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UkuranMeter entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UkuranMeter entity) {
        // Needs a non-null entity, unlike getKey; true only once an id is set, for example after
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

}
