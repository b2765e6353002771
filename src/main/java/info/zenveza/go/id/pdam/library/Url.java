/*
 * Holds server base addresses and relative endpoint paths as string constants. No path has a
 * leading slash, so Retrofit resolves each one under the path of its base address;
 * ServiceGenerator uses SERVER as that base.
 */
package info.zenveza.go.id.pdam.library;

public class Url {
    public static final String SERVER_DEVELOP = "https://203.0.113.10:8884/api/v1/";
    public static final String SERVER_PRODUCTION = "https://rapat.utility.example/aplikasi/psb/api/v1/";
    /**
     * The trailing slash matters: signin is appended after v1/ to give a path ending in
     * api/v1/login, whereas without the slash the v1 segment would be replaced.
     */
    public static final String SERVER = "https://webservice.utility.example/psbonline/api/v1/";

    /**
     * Relative paths from here on are joined to a base address, not used alone; a leading slash
     * would make them resolve from the host root instead.
     */
    public static final String signin = "login";
    public static final String lupaPassword = "forgot-password";

    public static final String signup = "register";

    public static final String resendOtp = "auth/login/driver";

    public static final String aktifasi = "auth/login/driver";

    public static final String checkin = "pemasangan/check-in";

    public static final String checkout = "pemasangan/check-out";

    public static final String edit_data_pemasangan = "pemasangan/edit-pemasangan";

    public static final String list_perintah_pemasangan = "pemasangan/list-pemasangan";
    public static final String detial_perintah_pemasangan = "pemasangan/detail-pemasangan";
    public static final String history_pemasangan = "pemasangan/histori-pemasangan";

    /*
    for surveyor
     */
    public static final String list_perintah_survei = "surveyor/perintah";
    /**
     * Resolved like the other paths, against whichever base the calling service uses.
     */
    public static final String list_master = "surveyor/menu-list";
    public static final String detil_survey = "surveyor/detail";
    public static final String history_survei = "surveyor/histori";
    public static final String edit_survey = "surveyor/update";
    /*
    for calon pelanggan
     */
    public static final String list_pemasangan_baru = "pendaftaran/list";
    public static final String detil_pemasangan_baru = "pendaftaran/detail";

    public static final String detil_pemasangan_baru_cis = "pendaftaran/detail-cis";
    public static final String kecamatanlist = "pendaftaran/kecamatan-cis";
    public static final String pemasangan_baru = "pendaftaran/create";
    public static final String pemasangan_baru_cis = "pendaftaran/daftar-cis";

    /*
    for cek zona
     */
    public static final String cek_zona = "pendaftaran/check-zona";



    /**
     * Further base addresses, each ending in a slash so that relative paths are appended after the
     * last segment.
     */
    public static final String SERVER_API_CIS = "https://www.utility.example/api/";
    public static final String SERVER_API_WEBSERVICE_CIS = "https://webservice.utility.example/cis/";
    public static final String SERVER_WINPAY = "https://checkout.bmstaging.id/utility/api/";
    public static final String SERVER_WINPAY_PRODUCTION = "https://checkout.winpay.id/utility/";
    public static final String monitoring_cis = "pendaftaran/monitoring-cis";
    public static final String revisi_cis = "pendaftaran/data-psb-cis";
}
