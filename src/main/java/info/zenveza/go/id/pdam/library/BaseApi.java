/*
 * Declares the HTTP endpoints as a Retrofit interface; Retrofit generates the implementation, and
 * each method only builds a Call that does nothing until it is executed or enqueued, once. Paths
 * without a host resolve against the Retrofit instance's base URL, while methods whose annotation
 * holds a full URL ignore that base and reach other hosts. Text values travel as RequestBody parts
 * and files as MultipartBody.Part values that carry their own part names. Replies are either
 * converted into model classes or handed back as a raw ResponseBody.
 */
package info.zenveza.go.id.pdam.library;

import info.zenveza.go.id.pdam.database.Pencatatan;
import info.zenveza.go.id.pdam.model.DataPengaduan;
import info.zenveza.go.id.pdam.model.Jalan;
import info.zenveza.go.id.pdam.model.Kecamatan;
import info.zenveza.go.id.pdam.model.Kelurahan;
import info.zenveza.go.id.pdam.model.MonitoringPengaduan;
import info.zenveza.go.id.pdam.model.Pengaduan;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface BaseApi {

/**
 * Takes no arguments and converts the whole reply into a single Kecamatan object.
 */
@GET("pendaftaran/kecamatan-cis")
Call<Kecamatan> getKecamatan();

    /**
     * The argument replaces the {kecamatan} segment and is URL-encoded by Retrofit before sending.
     */
    @GET("pendaftaran/kelurahan-cis/{kecamatan}")
    Call<Kelurahan> getKelurahan(@Path("kecamatan") String kecamatan);

    /**
     * Returns the raw ResponseBody, so the caller parses it and must close it to release the
     * connection.
     */
    @GET("pendaftaran/monitoring-cis/{nomonitoring}")
    Call<ResponseBody> monitoring_cis(@Path("nomonitoring") String nomonitoring);

    /**
     * Uses the same monitoring number as monitoring_cis, but the reply is converted into a
     * Pencatatan instead of being left raw.
     */
    @GET("pendaftaran/data-psb-cis/{nomonitoring}")
    Call<Pencatatan> revisi_cis(@Path("nomonitoring") String nomonitoring);

    /**
     * Sends no_monitoring as a form-encoded POST body field rather than in the path.
     */
    @FormUrlEncoded
    @POST("pendaftaran/detail-cis")
    Call<ResponseBody> detil_pasang_baru(@Field("no_monitoring") String no_monitoring);

/**
 * Sends 21 named text parts and six file parts in parameter order; Retrofit skips any part passed
 * as null, so unused photo slots can be null.
 */
@Multipart
@POST("pendaftaran/daftar-cis")
Call<ResponseBody> pemasangan_baru(
        @Part("name") RequestBody rname,
        @Part("alamat_pemohon") RequestBody ralamat_pemohon,
        @Part("jalan") RequestBody rjalan,
        @Part("gang") RequestBody rgang,
        @Part("no") RequestBody rno,
        @Part("tambahan_alamat") RequestBody rtambahan_alamat,
        @Part("keterangan_alamat") RequestBody rketerangan_alamat,
        @Part("hp1") RequestBody rhp1,
        @Part("hp2") RequestBody rhp2,
        @Part("panjang_tanah") RequestBody rpanjang_tanah,
        @Part("lebar_tanah") RequestBody rlebar_tanah,
        @Part("luas_tanah") RequestBody rluas_tanah,
        @Part("status_tanah") RequestBody rstatus_tanah,
        @Part("panjang_bangunan") RequestBody rpanjang_bangunan,
        @Part("lebar_bangunan") RequestBody rlebar_bangunan,
        @Part("luas_bangunan") RequestBody rluas_bangunan,
        @Part("latitude") RequestBody rlatitude,
        @Part("longitude") RequestBody rlongitude,
        @Part("kecamatan") RequestBody rkecamatan,
        @Part("kelurahan") RequestBody rkelurahan,
        @Part("id_transaksi") RequestBody rid_transaksi,
        @Part MultipartBody.Part file1,
        @Part MultipartBody.Part file2,
        @Part MultipartBody.Part file3,
        @Part MultipartBody.Part file4,
        @Part MultipartBody.Part file5,
        @Part MultipartBody.Part file6
);
    /**
     * Posts to the same endpoint with the same 21 text parts as pemasangan_baru, but takes only
     * five single file parts.
     */
    @Multipart
    @POST("pendaftaran/daftar-cis")
    Call<ResponseBody> pemasangan_baru1(
                @Part("name") RequestBody rname,
                @Part("alamat_pemohon") RequestBody ralamat_pemohon,
                @Part("jalan") RequestBody rjalan,
                @Part("gang") RequestBody rgang,
                @Part("no") RequestBody rno,
                @Part("tambahan_alamat") RequestBody rtambahan_alamat,
                @Part("keterangan_alamat") RequestBody rketerangan_alamat,
                @Part("hp1") RequestBody rhp1,
                @Part("hp2") RequestBody rhp2,
                @Part("panjang_tanah") RequestBody rpanjang_tanah,
                @Part("lebar_tanah") RequestBody rlebar_tanah,
                @Part("luas_tanah") RequestBody rluas_tanah,
                @Part("status_tanah") RequestBody rstatus_tanah,
                @Part("panjang_bangunan") RequestBody rpanjang_bangunan,
                @Part("lebar_bangunan") RequestBody rlebar_bangunan,
                @Part("luas_bangunan") RequestBody rluas_bangunan,
                @Part("latitude") RequestBody rlatitude,
                @Part("longitude") RequestBody rlongitude,
                @Part("kecamatan") RequestBody rkecamatan,
                @Part("kelurahan") RequestBody rkelurahan,
                @Part("id_transaksi") RequestBody rid_transaksi,
                @Part MultipartBody.Part file1,
                @Part MultipartBody.Part file2,
                @Part MultipartBody.Part file3,
                @Part MultipartBody.Part file4,
                @Part MultipartBody.Part file5
        );
    /**
     * Same endpoint, but without id_transaksi and with log_time and log_coordinate added, giving
     * 22 text parts; each element of the file and file_denah arrays goes out as its own part,
     * around the five single files.
     */
    @Multipart
    @POST("pendaftaran/daftar-cis")
    Call<ResponseBody> pemasangan_baru_lengkap(
                @Part("name") RequestBody rname,
                @Part("alamat_pemohon") RequestBody ralamat_pemohon,
                @Part("jalan") RequestBody rjalan,
                @Part("gang") RequestBody rgang,
                @Part("no") RequestBody rno,
                @Part("tambahan_alamat") RequestBody rtambahan_alamat,
                @Part("keterangan_alamat") RequestBody rketerangan_alamat,
                @Part("hp1") RequestBody rhp1,
                @Part("hp2") RequestBody rhp2,
                @Part("panjang_tanah") RequestBody rpanjang_tanah,
                @Part("lebar_tanah") RequestBody rlebar_tanah,
                @Part("luas_tanah") RequestBody rluas_tanah,
                @Part("status_tanah") RequestBody rstatus_tanah,
                @Part("panjang_bangunan") RequestBody rpanjang_bangunan,
                @Part("lebar_bangunan") RequestBody rlebar_bangunan,
                @Part("luas_bangunan") RequestBody rluas_bangunan,
                @Part("latitude") RequestBody rlatitude,
                @Part("longitude") RequestBody rlongitude,
                @Part("kecamatan") RequestBody rkecamatan,
                @Part("kelurahan") RequestBody rkelurahan,
            @Part("log_time") RequestBody rtime,
                @Part("log_coordinate") RequestBody rcoordinate,
                @Part MultipartBody.Part[] file,
                @Part MultipartBody.Part file1,
                @Part MultipartBody.Part file2,
                @Part MultipartBody.Part file3,
                @Part MultipartBody.Part file4,
                @Part MultipartBody.Part file5,
                @Part MultipartBody.Part[] file_denah
        );

/**
 * The full URL in the annotation overrides the base URL for this call only.
 */
@GET("https://www.water-utility.example/webonline/api/pengaduan/non_pelanggan/monitoring_mobile/{kode}")
Call<MonitoringPengaduan> monitoringpengaduan(@Path("kode") String kode);


	/**
	 * The reply must be a JSON array, and each element is converted into a DataPengaduan.
	 */
	@GET("https://www.water-utility.example/webonline/api/pengaduan/non_pelanggan/monitoring_nopel/{nopel}")
	Call<List<DataPengaduan>> monitoringPengaduanNopel(@Path("nopel") String nopel);

/**
 * The query jalan=a is fixed in the annotation, so the caller cannot change it.
 */
@GET("https://rapat.water-utility.example/aplikasi/webservice/get_list_jalan?jalan=a")
Call<List<Jalan>> getJalan();

    /**
     * Same kind of list as getJalan, but from a different path and with no query string.
     */
    @GET("https://rapat.water-utility.example/aplikasi/webservice/get_list_jalan_new")
    Call<List<Jalan>> get_master_jalan();

    /**
     * Accepts up to four file parts; the Java parameter for the long part is named longitude
     * because long is a Java keyword.
     */
    @Multipart
    @POST("https://www.water-utility.example/webonline/api/pengaduan/non_pelanggan_mobile")
    Call<Pengaduan> pengaduan1(
            @Part("pengaduan") RequestBody pengaduan,
            @Part("jns_pengaduan") RequestBody jns_pengaduan,
            @Part("nama") RequestBody nama,
            @Part("alamat") RequestBody alamat,
            @Part("telepon") RequestBody telepon,
            @Part("nopel") RequestBody nopel,
            @Part("lat") RequestBody lat,
            @Part("long") RequestBody longitude,
            @Part MultipartBody.Part file,
            @Part MultipartBody.Part file2,
            @Part MultipartBody.Part file3,
            @Part MultipartBody.Part file4
    );
    /**
     * Same endpoint and text parts as pengaduan1, but with only one file part.
     */
    @Multipart
    @POST("https://www.water-utility.example/webonline/api/pengaduan/non_pelanggan_mobile")
    Call<Pengaduan> pengaduan(
            @Part("pengaduan") RequestBody pengaduan,
            @Part("jns_pengaduan") RequestBody jns_pengaduan,
            @Part("nama") RequestBody nama,
            @Part("alamat") RequestBody alamat,
            @Part("telepon") RequestBody telepon,
            @Part("nopel") RequestBody nopel,
            @Part("lat") RequestBody lat,
            @Part("long") RequestBody longitude,
            @Part MultipartBody.Part file
    );

/**
 * Posts ten text parts, token among them, and one file part to a separate host, and returns the
 * raw reply.
 */
@Multipart
@POST("https://catatmeter.water-utility.example/api/bacameter-simpan")
Call<ResponseBody> uploadCatatMandiri(
        @Part("nopel") RequestBody nopel,
        @Part("stand") RequestBody stand,
        @Part("nama") RequestBody nama,
        @Part("hp") RequestBody hp,
        @Part("noktp") RequestBody noktp,
        @Part("imei") RequestBody imei,
        @Part("alamat") RequestBody alamat,
        @Part("lat") RequestBody lat,
        @Part("long") RequestBody longitude,
        @Part("token") RequestBody token,
        @Part MultipartBody.Part file
);
}
