/*
 * greenDAO data-access object that maps Jalan entities to the JALAN table. createTable and
 * dropTable manage the schema, bindValues writes an entity into a prepared statement, and
 * readEntity and readKey rebuild it from a cursor row. Column positions (0 for _id, 1 for JALAN)
 * must agree across the SQL, the bind indexes (one greater), the cursor offsets and the Properties
 * ordinals.
 */
package info.zenveza.go.id.pdam.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class JalanDao extends AbstractDao<Jalan, Long> {

    public static final String TABLENAME = "JALAN";

    public JalanDao(DaoConfig config) {
        super(config);
    }
    public JalanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * When ifNotExists is true, the same prefix guards both the table and the index, so calling
     * this on an existing schema does nothing instead of failing.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"JALAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"JALAN\" TEXT);"); // 1: jalan
        // Unique index on the jalan text, so inserting a second row with the same jalan value
        // fails with a constraint error. Rows whose jalan is NULL are not blocked, because SQLite
        // treats NULLs as distinct in unique indexes.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_JALAN_JALAN ON \"JALAN\""
                + " (\"JALAN\" ASC);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"JALAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Jalan entity) {
        // Clears earlier bindings first: a null field is skipped below and would otherwise keep
        // the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so the AUTOINCREMENT column gets a fresh key on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String jalan = entity.getJalan();
        if (jalan != null) {
            stmt.bindString(2, jalan);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Jalan entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String jalan = entity.getJalan();
        if (jalan != null) {
            stmt.bindString(2, jalan);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(Jalan entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Jalan entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Jalan entity) {
        // Unlike getKey, this dereferences entity without a null check, so a null argument throws.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public Jalan readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor; with offset 3, for
        // example, id is read from column 3 and jalan from column 4.
        Jalan entity = new Jalan(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // jalan
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Jalan entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setJalan(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
    /** Properties of entity Jalan.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Jalan = new Property(1, String.class, "jalan", false, "JALAN");
    }


}
