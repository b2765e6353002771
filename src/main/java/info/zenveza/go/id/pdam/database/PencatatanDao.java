/*
 * Maps Pencatatan objects to rows of the PENCATATAN SQLite table through greenDAO's AbstractDao,
 * which calls the methods here while it inserts, updates and loads rows. Column order is the
 * contract the whole class shares: the Properties ordinals 0 to 41, the column list in
 * createTable, the 1-based bind indices in both bindValues methods (ordinal plus one) and the
 * cursor positions in the readers (offset plus ordinal) all describe the same 42 columns. The
 * table must exist, via createTable, before any statement is prepared against it. On insert a null
 * id is left unbound so SQLite assigns one, and updateKeyAfterInsert then copies the new row id
 * back into the entity.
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
 * DAO for table "PENCATATAN".
*/
public class PencatatanDao extends AbstractDao<Pencatatan, Long> {

    /**
     * The same table name is written out literally inside createTable and dropTable rather than
     * read from this constant, so renaming the table means changing all three places together.
     */
    public static final String TABLENAME = "PENCATATAN";

    /**
     * Properties of entity Pencatatan.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, property name, primary-key flag and column
         * name. The ordinal is the column's position in createTable and in the cursor, so an entry
         * cannot be reordered without changing the SQL, both bindValues methods and both readers
         * at once. Id is the only property flagged as primary key, and it maps to the lower-case
         * "_id" column while every other column name is upper case.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Property names keep the entity's field spelling while column names are the upper-cased
         * form; queries built from these constants use the column name, so the two must not drift
         * apart.
         */
        public final static Property Nama = new Property(1, String.class, "nama", false, "NAMA");
        public final static Property Alamat = new Property(2, String.class, "alamat", false, "ALAMAT");
        public final static Property Jalan = new Property(3, String.class, "jalan", false, "JALAN");
        public final static Property Gang = new Property(4, String.class, "gang", false, "GANG");
        public final static Property No = new Property(5, String.class, "no", false, "NO");
        public final static Property No_pendaftaran = new Property(6, String.class, "no_pendaftaran", false, "NO_PENDAFTARAN");
        public final static Property Subzona = new Property(7, String.class, "subzona", false, "SUBZONA");
        public final static Property Tanggal_daftar = new Property(8, String.class, "tanggal_daftar", false, "TANGGAL_DAFTAR");
        public final static Property Tambahan_alamat = new Property(9, String.class, "tambahan_alamat", false, "TAMBAHAN_ALAMAT");
        public final static Property Keterangan_alamat = new Property(10, String.class, "keterangan_alamat", false, "KETERANGAN_ALAMAT");
        public final static Property Hp1 = new Property(11, String.class, "hp1", false, "HP1");
        public final static Property Hp2 = new Property(12, String.class, "hp2", false, "HP2");
        /**
         * The length, width and area values in ordinals 13 to 19 are Strings stored as TEXT, so
         * SQLite compares them as text: ordering by LUAS_TANAH would put "10" before "9", and
         * numeric comparisons need a cast in the query.
         */
        public final static Property Panjang_tanah = new Property(13, String.class, "panjang_tanah", false, "PANJANG_TANAH");
        public final static Property Lebar_tanah = new Property(14, String.class, "lebar_tanah", false, "LEBAR_TANAH");
        public final static Property Luas_tanah = new Property(15, String.class, "luas_tanah", false, "LUAS_TANAH");
        public final static Property Status_tanah = new Property(16, String.class, "status_tanah", false, "STATUS_TANAH");
        public final static Property Panjang_bangunan = new Property(17, String.class, "panjang_bangunan", false, "PANJANG_BANGUNAN");
        public final static Property Lebar_bangunan = new Property(18, String.class, "lebar_bangunan", false, "LEBAR_BANGUNAN");
        public final static Property Luas_bangunan = new Property(19, String.class, "luas_bangunan", false, "LUAS_BANGUNAN");
        /**
         * Latitude and Longitude are also declared String and stored as TEXT; this DAO does no
         * numeric conversion on them, it writes and reads back exactly the characters held by the
         * entity.
         */
        public final static Property Latitude = new Property(20, String.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(21, String.class, "longitude", false, "LONGITUDE");
        public final static Property Kecamatan = new Property(22, String.class, "kecamatan", false, "KECAMATAN");
        public final static Property Kelurahan = new Property(23, String.class, "kelurahan", false, "KELURAHAN");
        public final static Property Surat_pernyataan = new Property(24, String.class, "surat_pernyataan", false, "SURAT_PERNYATAAN");
        public final static Property Ksk = new Property(25, String.class, "ksk", false, "KSK");
        public final static Property Ktp = new Property(26, String.class, "ktp", false, "KTP");
        public final static Property Rek_listrik = new Property(27, String.class, "rek_listrik", false, "REK_LISTRIK");
        public final static Property Pbb = new Property(28, String.class, "pbb", false, "PBB");
        public final static Property Surat_pernyataan_kekurangan = new Property(29, String.class, "surat_pernyataan_kekurangan", false, "SURAT_PERNYATAAN_KEKURANGAN");
        public final static Property Meter_mulut_gang = new Property(30, String.class, "meter_mulut_gang", false, "METER_MULUT_GANG");
        public final static Property Berkas_meter_mulut_gang = new Property(31, String.class, "berkas_meter_mulut_gang", false, "BERKAS_METER_MULUT_GANG");
        public final static Property Jenis_pb = new Property(32, String.class, "jenis_pb", false, "JENIS_PB");
        public final static Property Status = new Property(33, String.class, "status", false, "STATUS");
        public final static Property No_monitoring = new Property(34, String.class, "no_monitoring", false, "NO_MONITORING");
        public final static Property Keterangan_tolak = new Property(35, String.class, "keterangan_tolak", false, "KETERANGAN_TOLAK");
        public final static Property Updated_at = new Property(36, String.class, "updated_at", false, "UPDATED_AT");
        public final static Property Id_transaksi = new Property(37, String.class, "id_transaksi", false, "ID_TRANSAKSI");
        public final static Property Log_time = new Property(38, String.class, "log_time", false, "LOG_TIME");
        public final static Property Log_coordinate = new Property(39, String.class, "log_coordinate", false, "LOG_COORDINATE");
        public final static Property Form_revisi = new Property(40, String.class, "form_revisi", false, "FORM_REVISI");
        /**
         * Is_kirim is the only property besides the Long key that is not a String. It maps to an
         * INTEGER column, is bound with bindLong after widening from Integer, and is read back
         * with getInt.
         */
        public final static Property Is_kirim = new Property(41, Integer.class, "is_kirim", false, "IS_KIRIM");
    };


    /**
     * Passes only the config to AbstractDao, so no DaoSession is attached to this DAO instance.
     */
    public PencatatanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also hands the owning DaoSession to AbstractDao; the config still supplies the statements
     * and column metadata for PENCATATAN.
     */
    public PencatatanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing; with false an existing table makes
        // execSQL throw an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every name is double-quoted so that words such as NO and STATUS are parsed as
        // identifiers rather than SQL keywords. AUTOINCREMENT on the integer primary key makes
        // SQLite hand out ids larger than any it has used for this table, so ids of deleted rows
        // are not given to new ones. No column carries NOT NULL, which is why the binders may
        // leave any value unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"PENCATATAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAMA\" TEXT," + // 1: nama
                "\"ALAMAT\" TEXT," + // 2: alamat
                "\"JALAN\" TEXT," + // 3: jalan
                "\"GANG\" TEXT," + // 4: gang
                "\"NO\" TEXT," + // 5: no
                "\"NO_PENDAFTARAN\" TEXT," + // 6: no_pendaftaran
                "\"SUBZONA\" TEXT," + // 7: subzona
                "\"TANGGAL_DAFTAR\" TEXT," + // 8: tanggal_daftar
                "\"TAMBAHAN_ALAMAT\" TEXT," + // 9: tambahan_alamat
                "\"KETERANGAN_ALAMAT\" TEXT," + // 10: keterangan_alamat
                "\"HP1\" TEXT," + // 11: hp1
                "\"HP2\" TEXT," + // 12: hp2
                "\"PANJANG_TANAH\" TEXT," + // 13: panjang_tanah
                "\"LEBAR_TANAH\" TEXT," + // 14: lebar_tanah
                "\"LUAS_TANAH\" TEXT," + // 15: luas_tanah
                "\"STATUS_TANAH\" TEXT," + // 16: status_tanah
                "\"PANJANG_BANGUNAN\" TEXT," + // 17: panjang_bangunan
                "\"LEBAR_BANGUNAN\" TEXT," + // 18: lebar_bangunan
                "\"LUAS_BANGUNAN\" TEXT," + // 19: luas_bangunan
                "\"LATITUDE\" TEXT," + // 20: latitude
                "\"LONGITUDE\" TEXT," + // 21: longitude
                "\"KECAMATAN\" TEXT," + // 22: kecamatan
                "\"KELURAHAN\" TEXT," + // 23: kelurahan
                "\"SURAT_PERNYATAAN\" TEXT," + // 24: surat_pernyataan
                "\"KSK\" TEXT," + // 25: ksk
                "\"KTP\" TEXT," + // 26: ktp
                "\"REK_LISTRIK\" TEXT," + // 27: rek_listrik
                "\"PBB\" TEXT," + // 28: pbb
                "\"SURAT_PERNYATAAN_KEKURANGAN\" TEXT," + // 29: surat_pernyataan_kekurangan
                "\"METER_MULUT_GANG\" TEXT," + // 30: meter_mulut_gang
                "\"BERKAS_METER_MULUT_GANG\" TEXT," + // 31: berkas_meter_mulut_gang
                "\"JENIS_PB\" TEXT," + // 32: jenis_pb
                "\"STATUS\" TEXT," + // 33: status
                "\"NO_MONITORING\" TEXT," + // 34: no_monitoring
                "\"KETERANGAN_TOLAK\" TEXT," + // 35: keterangan_tolak
                "\"UPDATED_AT\" TEXT," + // 36: updated_at
                "\"ID_TRANSAKSI\" TEXT," + // 37: id_transaksi
                "\"LOG_TIME\" TEXT," + // 38: log_time
                "\"LOG_COORDINATE\" TEXT," + // 39: log_coordinate
                "\"FORM_REVISI\" TEXT," + // 40: form_revisi
                "\"IS_KIRIM\" INTEGER);"); // 41: is_kirim
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there succeeds silently; with false it
        // raises an SQL error. Dropping removes every stored row along with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PENCATATAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared statement from the entity through greenDAO's DatabaseStatement wrapper.
     * Parameter n carries the property with ordinal n-1: for example nama (ordinal 1) goes to
     * parameter 2 and is_kirim (ordinal 41) to parameter 42, the last placeholder.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Pencatatan entity) {
        // Clearing first resets every parameter to NULL. Null fields below are skipped rather than
        // bound, so a statement reused for a second entity would otherwise keep the first entity's
        // value in any parameter whose field is now null.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, and for an INTEGER PRIMARY KEY column SQLite then
        // picks the next id on insert. A non-null id is written as given, so inserting an id that
        // already exists collides on the primary key unless the statement replaces rows.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Every String field follows this pattern: null is skipped and stays NULL from
        // clearBindings, while any non-null value, even an empty one, is bound as TEXT, so null
        // and empty remain distinct in the table.
        String nama = entity.getNama();
        if (nama != null) {
            stmt.bindString(2, nama);
        }
 
        String alamat = entity.getAlamat();
        if (alamat != null) {
            stmt.bindString(3, alamat);
        }
 
        String jalan = entity.getJalan();
        if (jalan != null) {
            stmt.bindString(4, jalan);
        }
 
        String gang = entity.getGang();
        if (gang != null) {
            stmt.bindString(5, gang);
        }
 
        String no = entity.getNo();
        if (no != null) {
            stmt.bindString(6, no);
        }
 
        String no_pendaftaran = entity.getNo_pendaftaran();
        if (no_pendaftaran != null) {
            stmt.bindString(7, no_pendaftaran);
        }
 
        String subzona = entity.getSubzona();
        if (subzona != null) {
            stmt.bindString(8, subzona);
        }
 
        String tanggal_daftar = entity.getTanggal_daftar();
        if (tanggal_daftar != null) {
            stmt.bindString(9, tanggal_daftar);
        }
 
        String tambahan_alamat = entity.getTambahan_alamat();
        if (tambahan_alamat != null) {
            stmt.bindString(10, tambahan_alamat);
        }
 
        String keterangan_alamat = entity.getKeterangan_alamat();
        if (keterangan_alamat != null) {
            stmt.bindString(11, keterangan_alamat);
        }
 
        String hp1 = entity.getHp1();
        if (hp1 != null) {
            stmt.bindString(12, hp1);
        }
 
        String hp2 = entity.getHp2();
        if (hp2 != null) {
            stmt.bindString(13, hp2);
        }
 
        String panjang_tanah = entity.getPanjang_tanah();
        if (panjang_tanah != null) {
            stmt.bindString(14, panjang_tanah);
        }
 
        String lebar_tanah = entity.getLebar_tanah();
        if (lebar_tanah != null) {
            stmt.bindString(15, lebar_tanah);
        }
 
        String luas_tanah = entity.getLuas_tanah();
        if (luas_tanah != null) {
            stmt.bindString(16, luas_tanah);
        }
 
        String status_tanah = entity.getStatus_tanah();
        if (status_tanah != null) {
            stmt.bindString(17, status_tanah);
        }
 
        String panjang_bangunan = entity.getPanjang_bangunan();
        if (panjang_bangunan != null) {
            stmt.bindString(18, panjang_bangunan);
        }
 
        String lebar_bangunan = entity.getLebar_bangunan();
        if (lebar_bangunan != null) {
            stmt.bindString(19, lebar_bangunan);
        }
 
        String luas_bangunan = entity.getLuas_bangunan();
        if (luas_bangunan != null) {
            stmt.bindString(20, luas_bangunan);
        }
 
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(21, latitude);
        }
 
        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(22, longitude);
        }
 
        String kecamatan = entity.getKecamatan();
        if (kecamatan != null) {
            stmt.bindString(23, kecamatan);
        }
 
        String kelurahan = entity.getKelurahan();
        if (kelurahan != null) {
            stmt.bindString(24, kelurahan);
        }
 
        String surat_pernyataan = entity.getSurat_pernyataan();
        if (surat_pernyataan != null) {
            stmt.bindString(25, surat_pernyataan);
        }
 
        String ksk = entity.getKsk();
        if (ksk != null) {
            stmt.bindString(26, ksk);
        }
 
        String ktp = entity.getKtp();
        if (ktp != null) {
            stmt.bindString(27, ktp);
        }
 
        String rek_listrik = entity.getRek_listrik();
        if (rek_listrik != null) {
            stmt.bindString(28, rek_listrik);
        }
 
        String pbb = entity.getPbb();
        if (pbb != null) {
            stmt.bindString(29, pbb);
        }
 
        String surat_pernyataan_kekurangan = entity.getSurat_pernyataan_kekurangan();
        if (surat_pernyataan_kekurangan != null) {
            stmt.bindString(30, surat_pernyataan_kekurangan);
        }
 
        String meter_mulut_gang = entity.getMeter_mulut_gang();
        if (meter_mulut_gang != null) {
            stmt.bindString(31, meter_mulut_gang);
        }
 
        String berkas_meter_mulut_gang = entity.getBerkas_meter_mulut_gang();
        if (berkas_meter_mulut_gang != null) {
            stmt.bindString(32, berkas_meter_mulut_gang);
        }
 
        String jenis_pb = entity.getJenis_pb();
        if (jenis_pb != null) {
            stmt.bindString(33, jenis_pb);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(34, status);
        }
 
        String no_monitoring = entity.getNo_monitoring();
        if (no_monitoring != null) {
            stmt.bindString(35, no_monitoring);
        }
 
        String keterangan_tolak = entity.getKeterangan_tolak();
        if (keterangan_tolak != null) {
            stmt.bindString(36, keterangan_tolak);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(37, updated_at);
        }
 
        String id_transaksi = entity.getId_transaksi();
        if (id_transaksi != null) {
            stmt.bindString(38, id_transaksi);
        }
 
        String log_time = entity.getLog_time();
        if (log_time != null) {
            stmt.bindString(39, log_time);
        }
 
        String log_coordinate = entity.getLog_coordinate();
        if (log_coordinate != null) {
            stmt.bindString(40, log_coordinate);
        }
 
        String form_revisi = entity.getForm_revisi();
        if (form_revisi != null) {
            stmt.bindString(41, form_revisi);
        }
 
        // The Integer is unboxed and widened to long for bindLong; for example a value of 1 is
        // bound as 1L and stored in the INTEGER column.
        Integer is_kirim = entity.getIs_kirim();
        if (is_kirim != null) {
            stmt.bindLong(42, is_kirim);
        }
    }

    /**
     * Same mapping as the DatabaseStatement variant, written against Android's SQLiteStatement
     * directly. The two must stay identical in indices and null handling, or the stored row would
     * depend on which statement type the base class happens to use.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Pencatatan entity) {
        // Resets all parameters to NULL for the same reason as in the other binder, so skipped
        // null fields cannot carry over values from an earlier bind.
        stmt.clearBindings();
 
        // Parameter 1 is again left unbound for a null id so that SQLite assigns the key on
        // insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String nama = entity.getNama();
        if (nama != null) {
            stmt.bindString(2, nama);
        }
 
        String alamat = entity.getAlamat();
        if (alamat != null) {
            stmt.bindString(3, alamat);
        }
 
        String jalan = entity.getJalan();
        if (jalan != null) {
            stmt.bindString(4, jalan);
        }
 
        String gang = entity.getGang();
        if (gang != null) {
            stmt.bindString(5, gang);
        }
 
        String no = entity.getNo();
        if (no != null) {
            stmt.bindString(6, no);
        }
 
        String no_pendaftaran = entity.getNo_pendaftaran();
        if (no_pendaftaran != null) {
            stmt.bindString(7, no_pendaftaran);
        }
 
        String subzona = entity.getSubzona();
        if (subzona != null) {
            stmt.bindString(8, subzona);
        }
 
        String tanggal_daftar = entity.getTanggal_daftar();
        if (tanggal_daftar != null) {
            stmt.bindString(9, tanggal_daftar);
        }
 
        String tambahan_alamat = entity.getTambahan_alamat();
        if (tambahan_alamat != null) {
            stmt.bindString(10, tambahan_alamat);
        }
 
        String keterangan_alamat = entity.getKeterangan_alamat();
        if (keterangan_alamat != null) {
            stmt.bindString(11, keterangan_alamat);
        }
 
        String hp1 = entity.getHp1();
        if (hp1 != null) {
            stmt.bindString(12, hp1);
        }
 
        String hp2 = entity.getHp2();
        if (hp2 != null) {
            stmt.bindString(13, hp2);
        }
 
        String panjang_tanah = entity.getPanjang_tanah();
        if (panjang_tanah != null) {
            stmt.bindString(14, panjang_tanah);
        }
 
        String lebar_tanah = entity.getLebar_tanah();
        if (lebar_tanah != null) {
            stmt.bindString(15, lebar_tanah);
        }
 
        String luas_tanah = entity.getLuas_tanah();
        if (luas_tanah != null) {
            stmt.bindString(16, luas_tanah);
        }
 
        String status_tanah = entity.getStatus_tanah();
        if (status_tanah != null) {
            stmt.bindString(17, status_tanah);
        }
 
        String panjang_bangunan = entity.getPanjang_bangunan();
        if (panjang_bangunan != null) {
            stmt.bindString(18, panjang_bangunan);
        }
 
        String lebar_bangunan = entity.getLebar_bangunan();
        if (lebar_bangunan != null) {
            stmt.bindString(19, lebar_bangunan);
        }
 
        String luas_bangunan = entity.getLuas_bangunan();
        if (luas_bangunan != null) {
            stmt.bindString(20, luas_bangunan);
        }
 
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(21, latitude);
        }
 
        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(22, longitude);
        }
 
        String kecamatan = entity.getKecamatan();
        if (kecamatan != null) {
            stmt.bindString(23, kecamatan);
        }
 
        String kelurahan = entity.getKelurahan();
        if (kelurahan != null) {
            stmt.bindString(24, kelurahan);
        }
 
        String surat_pernyataan = entity.getSurat_pernyataan();
        if (surat_pernyataan != null) {
            stmt.bindString(25, surat_pernyataan);
        }
 
        String ksk = entity.getKsk();
        if (ksk != null) {
            stmt.bindString(26, ksk);
        }
 
        String ktp = entity.getKtp();
        if (ktp != null) {
            stmt.bindString(27, ktp);
        }
 
        String rek_listrik = entity.getRek_listrik();
        if (rek_listrik != null) {
            stmt.bindString(28, rek_listrik);
        }
 
        String pbb = entity.getPbb();
        if (pbb != null) {
            stmt.bindString(29, pbb);
        }
 
        String surat_pernyataan_kekurangan = entity.getSurat_pernyataan_kekurangan();
        if (surat_pernyataan_kekurangan != null) {
            stmt.bindString(30, surat_pernyataan_kekurangan);
        }
 
        String meter_mulut_gang = entity.getMeter_mulut_gang();
        if (meter_mulut_gang != null) {
            stmt.bindString(31, meter_mulut_gang);
        }
 
        String berkas_meter_mulut_gang = entity.getBerkas_meter_mulut_gang();
        if (berkas_meter_mulut_gang != null) {
            stmt.bindString(32, berkas_meter_mulut_gang);
        }
 
        String jenis_pb = entity.getJenis_pb();
        if (jenis_pb != null) {
            stmt.bindString(33, jenis_pb);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(34, status);
        }
 
        String no_monitoring = entity.getNo_monitoring();
        if (no_monitoring != null) {
            stmt.bindString(35, no_monitoring);
        }
 
        String keterangan_tolak = entity.getKeterangan_tolak();
        if (keterangan_tolak != null) {
            stmt.bindString(36, keterangan_tolak);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(37, updated_at);
        }
 
        String id_transaksi = entity.getId_transaksi();
        if (id_transaksi != null) {
            stmt.bindString(38, id_transaksi);
        }
 
        String log_time = entity.getLog_time();
        if (log_time != null) {
            stmt.bindString(39, log_time);
        }
 
        String log_coordinate = entity.getLog_coordinate();
        if (log_coordinate != null) {
            stmt.bindString(40, log_coordinate);
        }
 
        String form_revisi = entity.getForm_revisi();
        if (form_revisi != null) {
            stmt.bindString(41, form_revisi);
        }
 
        // Adding a column means adding a bind after this one here and in the other binder, at an
        // index equal to its new ordinal plus one, plus matching entries in Properties,
        // createTable and both readers.
        Integer is_kirim = entity.getIs_kirim();
        if (is_kirim != null) {
            stmt.bindLong(42, is_kirim);
        }
    }

    /**
     * Reads only the primary key, which sits in the first of this entity's columns at position
     * offset; offset is non-zero when the entity's columns follow other columns in the result, as
     * in a joined query.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // isNull is checked first because what getLong returns for a NULL column is left to the
        // Cursor implementation; checking keeps a missing key as null instead of some number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Pencatatan readEntity(Cursor cursor, int offset) {
        // Builds a new entity from one cursor row with the all-fields constructor, whose argument
        // order must match the column order. Each column is read at offset plus its ordinal, so
        // with offset 3 nama comes from cursor column 4 and is_kirim from column 44. NULL columns
        // become null arguments rather than whatever getString or getLong would give for NULL.
        Pencatatan entity = new Pencatatan(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nama
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // alamat
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // jalan
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // gang
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // no
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // no_pendaftaran
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // subzona
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // tanggal_daftar
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // tambahan_alamat
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // keterangan_alamat
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // hp1
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // hp2
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // panjang_tanah
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // lebar_tanah
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // luas_tanah
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // status_tanah
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // panjang_bangunan
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // lebar_bangunan
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // luas_bangunan
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // latitude
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // longitude
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // kecamatan
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // kelurahan
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // surat_pernyataan
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // ksk
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // ktp
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // rek_listrik
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // pbb
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // surat_pernyataan_kekurangan
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // meter_mulut_gang
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // berkas_meter_mulut_gang
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // jenis_pb
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // status
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // no_monitoring
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // keterangan_tolak
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // updated_at
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // id_transaksi
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // log_time
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // log_coordinate
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // form_revisi
            cursor.isNull(offset + 41) ? null : cursor.getInt(offset + 41) // is_kirim
        );
        // The cursor is neither moved nor closed here; the caller positions it on the row
        // beforehand and keeps ownership of it.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Pencatatan entity, int offset) {
        // Refreshes an existing object in place from the current row and overwrites all 42 fields,
        // including id. A NULL column sets its field to null, so no value from before the refresh
        // survives in the object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNama(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAlamat(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setJalan(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGang(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNo_pendaftaran(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSubzona(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTanggal_daftar(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTambahan_alamat(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setKeterangan_alamat(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setHp1(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setHp2(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPanjang_tanah(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLebar_tanah(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setLuas_tanah(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setStatus_tanah(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPanjang_bangunan(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setLebar_bangunan(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setLuas_bangunan(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setLatitude(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setLongitude(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setKecamatan(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setKelurahan(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setSurat_pernyataan(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setKsk(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setKtp(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setRek_listrik(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setPbb(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setSurat_pernyataan_kekurangan(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setMeter_mulut_gang(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setBerkas_meter_mulut_gang(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setJenis_pb(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setStatus(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setNo_monitoring(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setKeterangan_tolak(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setUpdated_at(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setId_transaksi(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setLog_time(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setLog_coordinate(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setForm_revisi(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        // As in the constructor path, is_kirim is read with getInt, the only non-key column not
        // read as a String.
        entity.setIs_kirim(cursor.isNull(offset + 41) ? null : cursor.getInt(offset + 41));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Pencatatan entity, long rowId) {
        // Called after an insert with the row id SQLite produced. For a table whose key is an
        // INTEGER PRIMARY KEY that row id is the _id value, so storing it lets getKey and hasKey
        // see the new key and lets later updates or deletes target this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Pencatatan entity) {
        // Returns null both for a null entity and for an entity that has no id yet, so a caller
        // cannot tell those two cases apart from the result alone.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Pencatatan entity) {
        // True once the entity has an id, whether written by updateKeyAfterInsert, by readEntity
        // or set by hand. Unlike getKey it calls a method on entity directly, so it requires a
        // non-null argument.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that Pencatatan objects may be modified in place, which
        // is what updateKeyAfterInsert and the three-argument readEntity do through the entity's
        // setters.
        return true;
    }
    
}
