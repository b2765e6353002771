/*
 * Maps PetugasPemasangan objects to rows of the PETUGAS_PEMASANGAN table for greenDAO's
 * AbstractDao. createTable and dropTable manage the schema, and both bindValues overloads copy
 * fields into parameters 1 to 3. readEntity and readKey rebuild objects from the cursor columns
 * that start at offset. Column positions must stay aligned across Properties, the CREATE
 * statement, the bindings and the reads.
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
 * DAO for table "PETUGAS_PEMASANGAN".
*/
public class PetugasPemasanganDao extends AbstractDao<PetugasPemasangan, Long> {

    public static final String TABLENAME = "PETUGAS_PEMASANGAN";

    /**
     * Properties of entity PetugasPemasangan.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column position and must equal the offset used in
         * readEntity. The last argument is the SQL column name, so the key lives in "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Kode_petugas = new Property(1, String.class, "kode_petugas", false, "KODE_PETUGAS");
        public final static Property Nama = new Property(2, String.class, "nama", false, "NAMA");
    }


    public PetugasPemasanganDao(DaoConfig config) {
        super(config);
    }
    
    public PetugasPemasanganDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix guards both the table and its index, so a repeated call with ifNotExists
        // true does not error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PETUGAS_PEMASANGAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KODE_PETUGAS\" TEXT," + // 1: kode_petugas
                "\"NAMA\" TEXT);"); // 2: nama
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_PETUGAS_PEMASANGAN_KODE_PETUGAS_NAMA ON \"PETUGAS_PEMASANGAN\"" +
                " (\"KODE_PETUGAS\" ASC,\"NAMA\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PETUGAS_PEMASANGAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PetugasPemasangan entity) {
        // Clearing first means a null field, which skips its bind, ends up NULL instead of keeping
        // a value left from an earlier binding.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so the AUTOINCREMENT key column receives a fresh row id on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String kode_petugas = entity.getKode_petugas();
        if (kode_petugas != null) {
            stmt.bindString(2, kode_petugas);
        }
 
        String nama = entity.getNama();
        if (nama != null) {
            stmt.bindString(3, nama);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PetugasPemasangan entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String kode_petugas = entity.getKode_petugas();
        if (kode_petugas != null) {
            stmt.bindString(2, kode_petugas);
        }
 
        String nama = entity.getNama();
        if (nama != null) {
            stmt.bindString(3, nama);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(PetugasPemasangan entity, long rowId) {
        // Writes the SQLite row id back into the entity so that hasKey and getKey reflect the
        // inserted row from then on.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PetugasPemasangan entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PetugasPemasangan entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override    
    public PetugasPemasangan readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so with offset 3 the
        // values come from columns 3, 4 and 5. The isNull checks keep SQL NULL as Java null
        // instead of 0.
        PetugasPemasangan entity = new PetugasPemasangan( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // kode_petugas
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // nama
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PetugasPemasangan entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKode_petugas(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNama(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
 
}
