/*
 * Declares the app's HTTP endpoints as a Retrofit service interface. Retrofit generates the
 * implementation from the annotations and resolves each relative path against the base URL of the
 * Retrofit instance that creates it. It turns each JSON reply into the declared type through the
 * Gson converter that NetworkService installs. Form-encoded calls send their @Field values as the
 * request body, and @Query values are appended to the URL. Each returned Call runs once, through
 * execute() or enqueue(); a retry needs clone().
 */
package info.zenveza.go.id.pdam.network;

import info.zenveza.go.id.pdam.model.BannerResponse;
import info.zenveza.go.id.pdam.model.DataInfo;
import info.zenveza.go.id.pdam.model.InfoResponse;
import info.zenveza.go.id.pdam.model.InvoiceWinpayBody;
import info.zenveza.go.id.pdam.model.InvoiceWinpayResponse;
import info.zenveza.go.id.pdam.model.JenisLayananModel;
import info.zenveza.go.id.pdam.model.JenisPengaduanModel;
import info.zenveza.go.id.pdam.model.MasterKategoriModel;
import info.zenveza.go.id.pdam.model.MasterOrderModel;
import info.zenveza.go.id.pdam.model.PesanLayananModel;
import info.zenveza.go.id.pdam.model.ResponseBeritaItem;
import info.zenveza.go.id.pdam.model.ResponseDetailBaca;
import info.zenveza.go.id.pdam.model.ResponseGangguanItem;
import info.zenveza.go.id.pdam.model.ResponseGenerateInvoice;
import info.zenveza.go.id.pdam.model.ResponseGrafikItem;
import info.zenveza.go.id.pdam.model.ResponseJadwalCaterMandiri;
import info.zenveza.go.id.pdam.model.ResponseLogin;
import info.zenveza.go.id.pdam.model.ResponsePpob;
import info.zenveza.go.id.pdam.model.ResponsePromo;
import info.zenveza.go.id.pdam.model.ResponseSlipPemakaian;
import info.zenveza.go.id.pdam.model.ResponseThblBaca;
import info.zenveza.go.id.pdam.model.Status;
import info.zenveza.go.id.pdam.model.Tagihan;
import info.zenveza.go.id.pdam.model.TagihanNonRekModel;
import info.zenveza.go.id.pdam.model.TwitterResponse;
import info.zenveza.go.id.pdam.model.WinpayResponseNoData;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Paths have no leading slash, so they are appended to the base URL's path instead of replacing
 * it.
 */
public interface ApiInterface {

    @FormUrlEncoded
    @POST("catatmeter/send-token")
    Call<ResponseLogin> verifySMSToken(@Field("nopel") String nopel, @Field("token") String token, @Field("nama") String nama, @Field("alamat") String alamat, @Field("hp") String hp, @Field("tokenFbs") String fbToken);

    @FormUrlEncoded
    @POST("catatmeter/request-token")
    Call<Status> getSMSToken(@Field("tipe") String regis, @Field("nopel") String nonpel, @Field("hp") String nohp, @Field("noktp") String noktp);

    /**
     * Declared with the raw ResponseBody, so the caller reads and parses the reply itself and must
     * close the body.
     */
    @FormUrlEncoded
    @POST("catatmeter/nopel-tambah")
    Call<ResponseBody> tambahNopel(@Field("nopel") String nopel, @Field("nohp") String nohp, @Field("imei") String imei, @Field("token") String token, @Field("tokenFbs") String tokFcm);

    @FormUrlEncoded
    @POST("catatmeter/nopel-hapus")
    Call<ResponseBody> hapusNopel(@Field("nopel") String nopel, @Field("token") String token);

    @FormUrlEncoded
    @POST("catatmeter/daftarbaca-ambil")
    Call<ResponseBody> getHistoryCaterMandiri(@Field("nopel") String nopel);

    /**
     * The nopel argument goes out as "rek", the same field name getTagihan uses for its account
     * number.
     */
    @FormUrlEncoded
    @POST("catatmeter/slip-pemakaian")
    Call<ResponseSlipPemakaian> getSlipPemakaian(@Field("rek") String nopel, @Field("per") String per);

    @FormUrlEncoded
    @POST("catatmeter/thbl-bacameter")
    Call<ResponseThblBaca> getThblBaca(@Field("nopel") String nopel);

    @FormUrlEncoded
    @POST("catatmeter/detail-bacameter")
    Call<ResponseDetailBaca> getDetailBaca(@Field("thbl") String periode, @Field("nopel") String nopel);

    @FormUrlEncoded
    @POST("catatmeter/jadwal-baca")
    Call<ResponseJadwalCaterMandiri> getJadwalCaterMandiri(@Field("nopel") String nopel);

    /**
     * Paging values are ints sent as decimal text, so pos 20 with limit 10 posts ke=20&limit=10.
     */
    @FormUrlEncoded
    @POST("info/berita")
    Call<List<ResponseBeritaItem>> getBerita(@Field("ke") int pos, @Field("limit") int limit);

    @FormUrlEncoded
    @POST("info/gangguan")
    Call<List<ResponseGangguanItem>> getGangguan(@Field("ke") int pos, @Field("limit") int limit);

    @POST("info/banner")
    Call<BannerResponse> getBanner();

    @GET("https://www.water-utility.example/api/ig-feed")
    Call<List<DataInfo>> getIgFeed();

    @POST("info/promosi")
    Call<ResponsePromo> getPromo();

    @FormUrlEncoded
    @POST("info/ppob")
    Call<ResponsePpob> cariPpob(@Field("cari") String nama);

    @GET("content/instagram/content")
    Call<InfoResponse> getInfo();

    @GET("content/twitter/berita")
    Call<TwitterResponse> getTwitterBerita();

    @GET("content/twitter/gangguan")
    Call<TwitterResponse> getTwitterGangguan();

    @FormUrlEncoded
    @POST("tagihan/rekening")
    Call<Tagihan> getTagihan(@Field("rek") String norek, @Field("per") String per);

    @GET("tagihan/non-rekening")
    Call<TagihanNonRekModel> getTagihanNonRekening(@Query("nobayar") String noBayar);

    @GET("tagihan/non-rekening-nopel")
    Call<List<TagihanNonRekModel>> getTagihanNonRekeningNopel(@Query("nopel") String noBayar);

    @FormUrlEncoded
    @POST("tagihan/grafik")
    Call<List<ResponseGrafikItem>> getGrafik(@Field("rek") String norek, @Field("tha") String awal, @Field("thb") String akhir);

    /**
     * Each RequestBody goes out as its own named part. The unnamed image part must already carry
     * its own name and filename, because Retrofit takes them from the MultipartBody.Part itself.
     * The lng argument is sent under "long".
     */
    @Multipart
    @POST("catatmeter/simpan-bacameter")
    Call<ResponseBody> simpanCatatMandiri(@Part("nopel") RequestBody nopel,
                                          @Part("stand") RequestBody stand,
                                          @Part("nama") RequestBody nama,
                                          @Part("hp") RequestBody hp,
                                          @Part("noktp") RequestBody noktp,
                                          @Part("imei") RequestBody imei,
                                          @Part("alamat") RequestBody alamat,
                                          @Part("lat") RequestBody lat,
                                          @Part("long") RequestBody lng,
                                          @Part("token") RequestBody token,
                                          @Part MultipartBody.Part image);

    @FormUrlEncoded
    @POST("app/update-firebase-token")
    Call<ResponseBody> updateFirebaseToken(@Field("nopel") String nopel, @Field("tokenFbs") String fbtoken);

    @GET("layanan/opt-master-order")
    Call<List<MasterOrderModel>> getMasterOrder();

    @GET("layanan/opt-master-kategori")
    Call<List<MasterKategoriModel>> getMasterKategori(@Query("order_id") String order);

    @GET("layanan/opt-jenis-layanan")
    Call<List<JenisLayananModel>> getJenisLayanan(@Query("kategori_id") String kategori);

    /**
     * isTagihan is sent as its decimal text, so 1 becomes tagihan=1. The hp argument travels as
     * "telepon", and latitude and longitude travel as "lat" and "lng".
     */
    @FormUrlEncoded
    @POST("layanan/simpan-order-layanan")
    Call<ResponseBody> pesanLayanan(@Field("jenis_id") String jenisLayanan,
                                    @Field("nopel") String nopel,
                                    @Field("nama") String nama,
                                    @Field("alamat") String alamat,
                                    @Field("telepon") String hp,
                                    @Field("jumlah") String jumlah,
                                    @Field("tagihan") int isTagihan,
                                    @Field("uraian") String uraian,
                                    @Field("lat") String latitude,
                                    @Field("lng") String longitude);

    @GET("layanan/riwayat-order")
    Call<List<PesanLayananModel>> getHistoryPesanan(@Query("telepon") String nomorTelepon);

    /**
     * rating is a double, so Retrofit sends Double.toString of it: 4 becomes rating=4.0 and 4.5
     * becomes rating=4.5.
     */
    @FormUrlEncoded
    @POST("pengaduan/confirm-selesai")
    Call<ResponseBody> confirmSelesai(@Field("no_keluhan") String noKomplain, @Field("rating") double rating, @Field("saran") String saran);

    // Winpay API

    @POST("api/create")
    Call<InvoiceWinpayResponse> createInvoice(@Body InvoiceWinpayBody bodyWinpay);

    /**
     * {id} is replaced by refId encoded as a single path segment, so a "/" inside refId becomes
     * %2F rather than a new segment.
     */
    @DELETE("api/delete/{id}")
    Call<WinpayResponseNoData> deleteInvoice(@Path("id") String refId);

    /**
     * Gson writes the map as one JSON object, one key per entry. Values are serialized by their
     * runtime type, so nested maps or lists become nested JSON.
     */
    @POST("api/generate")
    Call<ResponseGenerateInvoice> generateInvoice(@Body HashMap<String, Object> hashMapBody);

    @GET("pengaduan/jenis-pengaduan")
    Call<List<JenisPengaduanModel>> getJenisAduan();
}
