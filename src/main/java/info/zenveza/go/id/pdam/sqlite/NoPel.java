/*
 * Table and column names for the pelanggan table that DbPelanggan creates and queries.
 */
package info.zenveza.go.id.pdam.sqlite;

public class NoPel {

    public static final String TABLE_NAME = "pelanggan";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_NAME = "nama";

}
