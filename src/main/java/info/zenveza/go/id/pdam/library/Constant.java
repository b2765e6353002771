/*
 * Holds shared constants: a service URL, preference and key names, a timeout value, a request
 * code, three function name strings, and two fixed option arrays.
 */
package info.zenveza.go.id.pdam.library;

public class Constant {
    public static final String SERVER_URL = "https://www.water-utility.example/android_service/service.php";
    public static final String PROMO_KEY = "Promo";
    public static final String PREFERENCES_NAME = "PDAM";
    /**
     * The same value is usable as a millisecond timeout, which would be 60 seconds.
     */
    public static final int NETWORK_TIMEOUT = 60000;
    public static final int RC_LOCATIONPICKER = 2;

    public static final String FUNGSI_PSB = "InsertPsb";
    public static final String FUNGSI_MONITORINGPSB = "CekPsb";
    public static final String FUNGSI_MONITORINGKELUHAN = "CekPengaduan";

    /**
     * Every entry but the last is numeric; the last, ">6600", would fail a plain integer parse.
     */
    public static final String[] opsiDayaListrik = {
            "450",
            "900",
            "1300",
            "2200",
            "4400",
            "6600",
            ">6600"
    };

    public static final String[] opsiStatusTanah = {
            "Milik Pribadi",
            "Milik Instansi",
            "Lainnya..."
    };
}
