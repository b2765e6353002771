/*
 * Maps HasilSurvey objects to the SQLite table HASIL_SURVEY through greenDAO's AbstractDao, using
 * the same structure as the other DAO here. The static createTable and dropTable handle the
 * schema. bindValues copies entity fields into statement parameters, and readEntity copies cursor
 * columns back into an entity. Properties fixes the column order for both: parameters bind at
 * ordinal plus one, and cursor columns are read at offset plus ordinal. After an insert,
 * updateKeyAfterInsert stores the generated row id in the entity.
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
 * DAO for table "HASIL_SURVEY".
*/
public class HasilSurveyDao extends AbstractDao<HasilSurvey, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "HASIL_SURVEY";

    /**
     * Properties of entity HasilSurvey.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the key, flagged true, and stored in the column "_id"; ordinals 1 to 6
         * follow the field order of the constructor.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Kode_hasil = new Property(1, String.class, "kode_hasil", false, "KODE_HASIL");
        public final static Property Keterangan = new Property(2, String.class, "keterangan", false, "KETERANGAN");
        public final static Property Is_bermasalah = new Property(3, String.class, "is_bermasalah", false, "IS_BERMASALAH");
        public final static Property Rab_jaringan = new Property(4, String.class, "rab_jaringan", false, "RAB_JARINGAN");
        public final static Property Persen_bsi = new Property(5, String.class, "persen_bsi", false, "PERSEN_BSI");
        public final static Property Is_bebas_bsi = new Property(6, String.class, "is_bebas_bsi", false, "IS_BEBAS_BSI");
    }


    public HasilSurveyDao(DaoConfig config) {
        super(config);
    }
    
    public HasilSurveyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true; otherwise creating a table that
        // already exists raises an SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here defines the ordinals used everywhere else. Adding a column means
        // updating Properties, both bindValues overloads, both readEntity methods and the entity
        // constructor together.
        db.execSQL("CREATE TABLE " + constraint + "\"HASIL_SURVEY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KODE_HASIL\" TEXT," + // 1: kode_hasil
                "\"KETERANGAN\" TEXT," + // 2: keterangan
                "\"IS_BERMASALAH\" TEXT," + // 3: is_bermasalah
                "\"RAB_JARINGAN\" TEXT," + // 4: rab_jaringan
                "\"PERSEN_BSI\" TEXT," + // 5: persen_bsi
                "\"IS_BEBAS_BSI\" TEXT);"); // 6: is_bebas_bsi
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS is added only when ifExists is true, so dropping an absent table then
        // succeeds.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HASIL_SURVEY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HasilSurvey entity) {
        // Resets all parameters to NULL before binding. Null fields are skipped below, so without
        // the reset a reused statement would keep the previous entity's value for them.
        stmt.clearBindings();
 
        // Leaving parameter 1 NULL when id is null lets AUTOINCREMENT assign a fresh key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String kode_hasil = entity.getKode_hasil();
        if (kode_hasil != null) {
            stmt.bindString(2, kode_hasil);
        }
 
        String keterangan = entity.getKeterangan();
        if (keterangan != null) {
            stmt.bindString(3, keterangan);
        }
 
        String is_bermasalah = entity.getIs_bermasalah();
        if (is_bermasalah != null) {
            stmt.bindString(4, is_bermasalah);
        }
 
        String rab_jaringan = entity.getRab_jaringan();
        if (rab_jaringan != null) {
            stmt.bindString(5, rab_jaringan);
        }
 
        String persen_bsi = entity.getPersen_bsi();
        if (persen_bsi != null) {
            stmt.bindString(6, persen_bsi);
        }
 
        String is_bebas_bsi = entity.getIs_bebas_bsi();
        if (is_bebas_bsi != null) {
            // is_bebas_bsi has ordinal 6 and so binds at index 7, the last of seven parameters.
            stmt.bindString(7, is_bebas_bsi);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, HasilSurvey entity) {
        // Mirrors the SQLiteStatement overload for greenDAO's DatabaseStatement; both must bind
        // identical indexes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String kode_hasil = entity.getKode_hasil();
        if (kode_hasil != null) {
            stmt.bindString(2, kode_hasil);
        }
 
        String keterangan = entity.getKeterangan();
        if (keterangan != null) {
            stmt.bindString(3, keterangan);
        }
 
        String is_bermasalah = entity.getIs_bermasalah();
        if (is_bermasalah != null) {
            stmt.bindString(4, is_bermasalah);
        }
 
        String rab_jaringan = entity.getRab_jaringan();
        if (rab_jaringan != null) {
            stmt.bindString(5, rab_jaringan);
        }
 
        String persen_bsi = entity.getPersen_bsi();
        if (persen_bsi != null) {
            stmt.bindString(6, persen_bsi);
        }
 
        String is_bebas_bsi = entity.getIs_bebas_bsi();
        if (is_bebas_bsi != null) {
            stmt.bindString(7, is_bebas_bsi);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(HasilSurvey entity, long rowId) {
        // Example: inserting with id null returns row id 3, so id becomes 3 and later updates or
        // deletes find that row by key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HasilSurvey entity) {
        // Returns null for a null entity rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HasilSurvey entity) {
        // No null guard here, so the caller must pass a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override    
    public HasilSurvey readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row. With offset 0, columns 0 to 6
        // map to id through is_bebas_bsi; with offset 7, to columns 7 to 13. isNull keeps a NULL
        // column as a null field rather than a type default.
        HasilSurvey entity = new HasilSurvey(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // kode_hasil
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // keterangan
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // is_bermasalah
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // rab_jaringan
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // persen_bsi
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // is_bebas_bsi
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HasilSurvey entity, int offset) {
        // Refreshes an existing object in place from the same column layout. Every field is
        // assigned, so NULL columns clear fields that previously held values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKode_hasil(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setKeterangan(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIs_bermasalah(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRab_jaringan(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPersen_bsi(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIs_bebas_bsi(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only column offset plus 0 is read; a NULL key gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

}
