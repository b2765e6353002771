/*
 * Loads one record, named by the "no_monitoring" intent extra, from the server and shows its
 * fields and document images. onCreate binds the views and calls getData, which starts the shimmer
 * and enqueues the request. For response_code "200", responseCallback maps "data" into a History,
 * saves it through the DAO, fills the screen with setLayout and swaps the shimmer for the result
 * layout. Image clicks open full-screen viewers: dialog for one image, and dialog_banyak for a
 * '#'-separated list shown in pages. onDestroy cancels the pending call.
 */
package info.zenveza.go.id.pdam;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import info.zenveza.go.id.pdam.adapter.ImageAdapter;
import info.zenveza.go.id.pdam.database.DaoSession;
import info.zenveza.go.id.pdam.database.History;
import info.zenveza.go.id.pdam.databinding.ActivityDetailMonitoring1Binding;
import info.zenveza.go.id.pdam.library.BaseApi;
import info.zenveza.go.id.pdam.library.ServiceGenerator;
import info.zenveza.go.id.pdam.model.Gambar;
import info.zenveza.go.id.pdam.utils.ViewPager;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import me.grantland.widget.AutofitTextView;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailMonitoringActivity extends AppCompatActivity {

    /**
     * Its layout is set after the plain setContentView call, so the views that onCreate later
     * finds with findViewById belong to this binding's layout.
     */
    ActivityDetailMonitoring1Binding binding;

    /**
     * Stays null until a "200" response arrives. setLayout and every click listener it attaches
     * read this field, and those listeners exist only after it is set.
     */
    History history;
    TextView tvKecamatan, tvKelurahan, tvStatus;
    Button btnMap;
    DaoSession daoSession;
    /**
     * Taken from the intent in onCreate and sent as the only request argument in getData.
     */
    String noMonitoring;
    ShimmerFrameLayout shimmerLayout;
    LinearLayout resultLayout;
    /**
     * Replaced with a new list each time dialog_banyak opens, and shared with that viewer's
     * adapter.
     */
    ArrayList<Gambar> gambarList;
    /**
     * Kept in a field so onDestroy can cancel the request that getData started.
     */
    Call<ResponseBody> responseBodyCall;

    @SuppressLint("CheckResult")
    private void dialog(String url, String text) {
        // The click listeners below can only capture effectively final locals. Holding the angle
        // in an object's field lets them change it while the reference stays fixed.
        class Rotationvalue {
            public int Value;
        }
        Dialog gallery = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

        gallery.setContentView(R.layout.dialog_galery);
        Rotationvalue rotationvalue = new Rotationvalue();
        rotationvalue.Value = 0;
        final PhotoView photoView = gallery.findViewById(R.id.iv_photo);
        final ImageView batal = gallery.findViewById(R.id.iv_cancel);
        final ImageView rotate = gallery.findViewById(R.id.iv_rotate);
        final ImageView rotate1 = gallery.findViewById(R.id.iv_rotate1);
        AutofitTextView tv = gallery.findViewById(R.id.tv_judul);
        tv.setText(text);
        // Shows the placeholder while loading and a 5% size thumbnail first, then the full image.
        // On error it shows no_photo, and disk caching keeps both the source and the resized
        // result.
        Glide.with(this).load(url)
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.no_photo)
                .thumbnail(0.05f)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(photoView);

        gallery.show();

        rotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click swaps the layout width and height, so a quarter turn fits the turned
                // image. The angle adds up over clicks: 90, 180, 270, 360, and 360 looks the same
                // as 0.
                final int originalWidth = photoView.getWidth();
                final int originalHeight = photoView.getHeight();


                ViewGroup.LayoutParams lp = photoView.getLayoutParams();
                lp.height = originalWidth;
                lp.width = originalHeight;
                photoView.requestLayout();

                rotationvalue.Value += 90;
                photoView.setRotation(rotationvalue.Value);
            }
        });
        // The same as the other button, but it turns the image the other way: 0, -90, -180.
        rotate1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int originalWidth = photoView.getWidth();
                final int originalHeight = photoView.getHeight();


                ViewGroup.LayoutParams lp = photoView.getLayoutParams();
                lp.height = originalWidth;
                lp.width = originalHeight;
                photoView.requestLayout();

                rotationvalue.Value -= 90;
                photoView.setRotation(rotationvalue.Value);
            }
        });

        batal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gallery.dismiss();
            }
        });


    }

    /**
     * Full-screen pager viewer. The url is split on '#', each piece becomes one page, and each
     * page keeps its own rotation angle.
     */
    private void dialog_banyak(String url, String text) {
        class Rotationvalue {
            /**
             * One rotation angle per page, indexed the same way as the pager's current item.
             */
            public int Value[];
        }
        final Dialog gallery = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

        gallery.setContentView(R.layout.dialog_galery1);
        gambarList = new ArrayList<>();
        final ViewPager vp3 = gallery.findViewById(R.id.vp3);
        final ImageAdapter imageAdapter;
        TabLayout tabLayout;


        final ImageView batal = gallery.findViewById(R.id.iv_cancel);
        final ImageView rotate = gallery.findViewById(R.id.iv_rotate);
        final ImageView rotate1 = gallery.findViewById(R.id.iv_rotate1);

        AutofitTextView tv = gallery.findViewById(R.id.tv_judul);
        tv.setText(text);
        // Multiple image URLs are separated by '#'
        String gambar[] = url.split("#");


        final Rotationvalue rotationvalue = new Rotationvalue();
        // The array is sized to the number of pieces. For example, "a#b" gives two pages and Value
        // {0, 0}.
        rotationvalue.Value = new int[gambar.length];
        for (int i = 0; i < gambar.length; i++) {
            Gambar gambar1 = new Gambar();
            gambar1.setGambar(gambar[i]);
            // Both fields start at 0, and the rotate buttons below change only the position.
            gambar1.setPosition(0);
            gambar1.setTempposition(0);
            rotationvalue.Value[i] = 0;
            gambarList.add(gambar1);

        }
        imageAdapter = new ImageAdapter(gambarList, this);
        vp3.setAdapter(imageAdapter);
        tabLayout = gallery.findViewById(R.id.tab_main2);
        // The second argument makes the tabs follow changes to the adapter's data.
        tabLayout.setupWithViewPager(vp3, true);

        gallery.show();

        batal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gallery.dismiss();
            }
        });


        rotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("item", String.valueOf(vp3.getCurrentItem()));
                // Only the current page's angle changes. It is written into that page's Gambar,
                // then the adapter is told to redraw. Two clicks on page 1 of two give Value {0,
                // 180}.
                rotationvalue.Value[vp3.getCurrentItem()] += 90;
                gambarList.get(vp3.getCurrentItem()).setPosition(rotationvalue.Value[vp3.getCurrentItem()]);
                imageAdapter.notifyDataSetChanged();
            }
        });
        rotate1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rotationvalue.Value[vp3.getCurrentItem()] -= 90;
                gambarList.get(vp3.getCurrentItem()).setPosition(rotationvalue.Value[vp3.getCurrentItem()]);
                imageAdapter.notifyDataSetChanged();
            }
        });


    }

    Gson gson = new Gson();
    /**
     * Only a successful HTTP response is read. Its response_code is compared as text, and any
     * other HTTP status produces no message and leaves the shimmer running.
     */
    Callback<ResponseBody> responseCallback = new Callback<ResponseBody>() {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            if (response.isSuccessful()) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    Log.i("debug", "detil_pemasangan_baru jsonObject : " + jsonObject);
                    if (jsonObject.getString("response_code").equals("200")) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        // Gson copies the fields of the "data" object into a new History.
                        history = gson.fromJson(String.valueOf(jsonObject1), History.class);
                        // Marks the record with the local fetch time, in the format from
                        // getDateTime.
                        history.setUpdated_at(getDateTime());
                        // Saves the record, or overwrites a stored one with the same key, inside
                        // one transaction.
                        daoSession.getHistoryDao().insertOrReplaceInTx(history);
                        // The fields are filled before the result layout is made visible, so the
                        // screen never shows empty views.
                        setLayout();
                        shimmerLayout.stopShimmer();
                        shimmerLayout.setVisibility(View.GONE);
                        resultLayout.setVisibility(View.VISIBLE);

                    } else if (jsonObject.getString("response_code").equals("400")) {
                        // The regex removes runs of brackets, quotes and punctuation but keeps
                        // letters, digits and spaces. For example, ["No data."] becomes No data.
                        String errors = jsonObject.getString("errors");
                        Dialog errorDialog = new SweetAlertDialog(DetailMonitoringActivity.this, SweetAlertDialog.ERROR_TYPE)
                                .setContentText(errors.replaceAll("[-\\[\\]^/,'*:.!><~@#$%+=?|\"\\\\()]+", ""))
                                .setConfirmText("OK")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                        // The dialog cannot be cancelled, so the user must
                                        // confirm, and confirming also leaves this screen.
                                        DetailMonitoringActivity.super.onBackPressed();
                                    }
                                });
                        errorDialog.setCancelable(false);
                        errorDialog.show();
                    } else {
                        Toast.makeText(DetailMonitoringActivity.this, "Terjadi kesalahan pada koneksi anda!", Toast.LENGTH_SHORT).show();
                    }


                } catch (JSONException e) {
                    // Parse and read errors are only logged, and the shimmer keeps running.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            // A call cancelled in onDestroy has no screen left to tell.
            if (call.isCanceled()) return;
            Toast.makeText(DetailMonitoringActivity.this, "Terjadi kesalahan pada koneksi anda!", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * The shimmer starts before the request goes out. The call is enqueued, so the answer arrives
     * later in responseCallback.
     */
    private void getData() {
        shimmerLayout.startShimmer();
        BaseApi baseApi = ServiceGenerator.createService(BaseApi.class);
        responseBodyCall = baseApi.detil_pasang_baru(noMonitoring);
        responseBodyCall.enqueue(responseCallback);
    }

    @Override
    protected void onDestroy() {
        // The answer must not reach a closed screen, whose dialog would have no window.
        responseBodyCall.cancel();
        super.onDestroy();
    }

    /**
     * Current device time with 24-hour hours, formatted in the default locale.
     */
    private String getDateTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = new Date();
        return dateFormat.format(date);
    }

    /**
     * An empty or null url shows no_photo, and a url without "https" is loaded as given. For an
     * https url, the extension of the first '#' piece is checked, and only ".jpg" or ".png" loads
     * the whole url. A first piece ending ".pdf" leaves the view as it was.
     */
    @SuppressLint("CheckResult")
    private void previewimage(String url, ImageView img) {

        if (TextUtils.isEmpty(url)) {
            Glide.with(this).load(R.drawable.no_photo).into(img);
        } else if (url.contains("https")) {
            String gambar[] = url.split("#");
            if (gambar.length > 0) {
                if (gambar[0].substring(gambar[0].lastIndexOf(".")).equals(".jpg") || gambar[0].substring(gambar[0].lastIndexOf(".")).equals(".png")) {
                    Glide.with(this).load(url).into(img);
                }
            } else {
                Glide.with(this).load(url).into(img);
            }
        } else {
            Glide.with(this).load(url).into(img);
        }
    }

    /**
     * Called only after history is set. It copies the text fields, styles the status, loads the
     * previews and attaches the click listeners.
     */
    @SuppressLint("CheckResult")
    private void setLayout() {

        binding.tvNomonitoring.setText(history.getNo_monitoring());
        binding.tvNama.setText(history.getNama());
        binding.tvAlamat.setText(history.getAlamat());
        binding.tvGang.setText(history.getGang());
        binding.tvJalan.setText(history.getJalan());
        binding.tvKeteranganAlamat.setText(history.getKeterangan_alamat());
        binding.tvLebarBangunan.setText(history.getLebar_bangunan());
        binding.tvLebarTanah.setText(history.getLebar_tanah());
        binding.tvLuasBangunan.setText(history.getLuas_bangunan());
        binding.tvLuasTanah.setText(history.getLuas_tanah());
        binding.tvNomor.setText(history.getNo());
        binding.tvPanjangBangunan.setText(history.getPanjang_bangunan());
        binding.tvPanjangTanah.setText(history.getPanjang_tanah());
        binding.tvStatusTanah.setText(history.getStatus_tanah());
        binding.tvTambahan.setText(history.getTambahan_alamat());
        binding.tvTelpKedua.setText(history.getHp2());
        binding.tvTelpPertama.setText(history.getHp1());
        // "BERHASIL" and "BARU" get a green 16sp label. Any other status is treated as rejected:
        // red, 12sp, with the reason added when it is not empty. A reason X shows as "Ditolak
        // (X)".
        if (history.getStatus().equals("BERHASIL")) {
            binding.tvStatus.setText("Pendaftaran Berhasil");
            binding.tvStatus.setBackgroundColor(getResources().getColor(R.color.md_green_500));
            binding.tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else if (history.getStatus().equals("BARU")) {
            binding.tvStatus.setText("Pendaftaran Baru");
            binding.tvStatus.setBackgroundColor(getResources().getColor(R.color.md_green_500));
            binding.tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else {
            String keterangan_tolak = history.getKeterangan_tolak();
            if (keterangan_tolak.isEmpty()) {
                binding.tvStatus.setText("Ditolak");
            } else {
                binding.tvStatus.setText("Ditolak" + " " + "(" + keterangan_tolak + ")");
            }
            binding.tvStatus.setBackgroundColor(getResources().getColor(R.color.md_red_300));
            binding.tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        }
        tvKecamatan.setText(history.getKecamatan());
        tvKelurahan.setText(history.getKelurahan());

        previewimage(history.getKsk(), binding.ivKsk);
        previewimage(history.getKtp(), binding.ivKtp);
        previewimage(history.getPbb(), binding.ivPbb);
        previewimage(history.getRek_listrik(), binding.ivRekeningListrik);
        previewimage(history.getSurat_pernyataan(), binding.ivSuratPernyataan);
        previewimage(history.getSurat_pernyataan_kekurangan(), binding.ivSuratPernyataanKurang);

        // Up to two '#'-separated images. "p1#p2" puts p1 in the first view and p2 in the second,
        // while "p1" leaves the second showing no_photo. Each request gets a 60000 ms timeout.
        if (!TextUtils.isEmpty(history.getBerkas_meter_mulut_gang())) {
            String gambar[] = history.getBerkas_meter_mulut_gang().split("#");
            if (gambar.length > 0) {
                Glide.with(this).load(gambar[0])
                        .apply(new RequestOptions().timeout(60000))
                        .placeholder(R.drawable.placeholder)
                        .error(R.drawable.no_photo).into(binding.ivMulutGang1);
                if (gambar.length > 1) {
                    Glide.with(this).load(gambar[1])
                            .apply(new RequestOptions().timeout(60000))
                            .placeholder(R.drawable.placeholder)
                            .error(R.drawable.no_photo).into(binding.ivMulutGang2);
                } else {
                    Glide.with(this).load(R.drawable.no_photo).into(binding.ivMulutGang2);

                }


            } else {
                // Splitting leaves no piece only when the text is all '#' characters, and then the
                // raw text is given to both views.
                Glide.with(this).load(history.getBerkas_meter_mulut_gang())
                        .apply(new RequestOptions().timeout(60000))
                        .placeholder(R.drawable.placeholder)
                        .error(R.drawable.no_photo).into(binding.ivMulutGang1);
                Glide.with(this).load(history.getBerkas_meter_mulut_gang())
                        .apply(new RequestOptions().timeout(60000))
                        .placeholder(R.drawable.placeholder)
                        .error(R.drawable.no_photo).into(binding.ivMulutGang2);
            }
        } else {
            Glide.with(this).load(R.drawable.no_photo).into(binding.ivMulutGang1);
            Glide.with(this).load(R.drawable.no_photo).into(binding.ivMulutGang2);

        }
        // The listeners read history when clicked, so they use the record stored at that moment.
        binding.ivKsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog(history.getKsk(), "Gambar KSK");
            }
        });
        binding.ivKtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog(history.getKtp(), "Gambar KTP");
            }
        });
        binding.ivPbb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog(history.getPbb(), "Gambar PBB");
            }
        });
        binding.ivRekeningListrik.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog(history.getRek_listrik(), "Gambar Rekening Listrik");
            }
        });
        binding.ivSuratPernyataan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only this document opens the pager viewer, because its field may hold several
                // '#'-separated images.
                dialog_banyak(history.getSurat_pernyataan(), "Gambar Surat Pernyataan");
            }
        });
        binding.ivSuratPernyataanKurang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog(history.getSurat_pernyataan_kekurangan(), "Gambar Surat Pernyataan Kekurangan Persyaratan");
            }
        });

        binding.ivMulutGang1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field passes the empty value on to dialog, whose Glide request then
                // falls back to its error drawable.
                if (!TextUtils.isEmpty(history.getBerkas_meter_mulut_gang())) {
                    String gambar[] = history.getBerkas_meter_mulut_gang().split("#");
                    if (gambar.length > 0) {
                        dialog(gambar[0], "Gambar Meter Mulut Gang 1");
                    }
                } else {
                    dialog(history.getBerkas_meter_mulut_gang(), "Gambar Meter Mulut Gang 1");
                }
            }
        });
        binding.ivMulutGang2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(history.getBerkas_meter_mulut_gang())) {
                    String gambar[] = history.getBerkas_meter_mulut_gang().split("#");
                    if (gambar.length > 1) {
                        dialog(gambar[1], "Gambar Meter Mulut Gang 2");
                    }
                    else{

                        dialog("test", "Gambar Meter Mulut Gang 2");
                    }
                } else {
                    dialog(history.getBerkas_meter_mulut_gang(), "Gambar Meter Mulut Gang 2");
                }
            }
        });

    }

    /**
     * getData must run last, because it uses shimmerLayout and noMonitoring, which are set just
     * before it. The intent must carry extras, or getExtras() returns null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_monitoring1);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_detail_monitoring1);
        tvKecamatan = findViewById(R.id.tv_kecamatan);
        tvKelurahan = findViewById(R.id.tv_kelurahan);
        tvStatus = findViewById(R.id.tv_status);
        btnMap = findViewById(R.id.btn_map);
        // The DAO session comes from the application object, so saved records are shared with the
        // rest of the app.
        daoSession = ((MyApplication) getApplication()).getDaoSession();
        noMonitoring = getIntent().getExtras().getString("no_monitoring");
        shimmerLayout = findViewById(R.id.shimmer);
        resultLayout = findViewById(R.id.hasil);
        getData();
    }

}
