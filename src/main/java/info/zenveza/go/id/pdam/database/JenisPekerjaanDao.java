/*
 * greenDAO data-access object for JenisPekerjaan over the JENIS_PEKERJAAN table, with columns _id,
 * JENIS_PEKERJAAN and KETERANGAN. Inserts and updates go through bindValues, which fills statement
 * parameters 1 to 3, and reads go through readEntity or readKey, which take cursor columns
 * offset+0 to offset+2. The column order in createTable, the bind indexes, the cursor offsets and
 * the Properties ordinals must all stay aligned, since a shift in one would store or read a value
 * in the wrong field.
 */
package info.zenveza.go.id.pdam.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class JenisPekerjaanDao extends AbstractDao<JenisPekerjaan, Long> {

    public static final String TABLENAME = "JENIS_PEKERJAAN";

    public JenisPekerjaanDao(DaoConfig config) {
        super(config);
    }
    public JenisPekerjaanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * No index is created here, unlike the JALAN table, so duplicate jenis_pekerjaan values are
     * allowed.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ifNotExists adds IF NOT EXISTS, so repeated calls on an existing database do not fail.
        db.execSQL("CREATE TABLE " + constraint + "\"JENIS_PEKERJAAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"JENIS_PEKERJAAN\" TEXT," + // 1: jenis_pekerjaan
                "\"KETERANGAN\" TEXT);"); // 2: keterangan
    }

    /**
     * With ifExists true, a missing table is a no-op; with false, it is an error.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"JENIS_PEKERJAAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, JenisPekerjaan entity) {
        // Bindings are cleared first, so a skipped null field binds as NULL rather than reusing
        // the previous entity's value when the statement is reused.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving parameter 1 unbound when id is null lets AUTOINCREMENT pick the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String jenis_pekerjaan = entity.getJenis_pekerjaan();
        if (jenis_pekerjaan != null) {
            stmt.bindString(2, jenis_pekerjaan);
        }
 
        String keterangan = entity.getKeterangan();
        if (keterangan != null) {
            stmt.bindString(3, keterangan);
        }
    }

    /**
     * Same binding as the overload above, for the Android SQLiteStatement type; both overloads
     * must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, JenisPekerjaan entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String jenis_pekerjaan = entity.getJenis_pekerjaan();
        if (jenis_pekerjaan != null) {
            stmt.bindString(2, jenis_pekerjaan);
        }
 
        String keterangan = entity.getKeterangan();
        if (keterangan != null) {
            stmt.bindString(3, keterangan);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(JenisPekerjaan entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(JenisPekerjaan entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(JenisPekerjaan entity) {
        // Throws on a null entity, whereas getKey returns null for one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public JenisPekerjaan readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so NULL columns become null fields; getLong
        // alone cannot return null for a missing key.
        JenisPekerjaan entity = new JenisPekerjaan(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // jenis_pekerjaan
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // keterangan
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, JenisPekerjaan entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setJenis_pekerjaan(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setKeterangan(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
    /** Properties of entity JenisPekerjaan.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 2 are the column positions used by the read and bind methods above.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Jenis_pekerjaan = new Property(1, String.class, "jenis_pekerjaan", false, "JENIS_PEKERJAAN");
        public final static Property Keterangan = new Property(2, String.class, "keterangan", false, "KETERANGAN");
    }


}
