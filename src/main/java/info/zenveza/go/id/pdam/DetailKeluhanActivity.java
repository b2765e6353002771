/*
 * Displays one complaint's details, fetched from the server by the complaint code passed in the
 * launching intent. monitoringPengaduan loads the record and fills the text views. It also shows
 * the pay button only when a payment code exists, and the confirm button only when the work status
 * is "S". Paying opens InfoTagihanNonRekActivity, and returning from it reloads the record.
 * Confirming opens a rating dialog whose submit button posts the rating and suggestion through
 * simpanKonfirmasi, and closes this screen after the success message is acknowledged. If
 * Global.isVPNConnected reports true at startup, a blocking alert ends the app.
 */
package info.zenveza.go.id.pdam;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import info.zenveza.go.id.pdam.library.BaseApi;
import info.zenveza.go.id.pdam.library.ServiceGenerator;
import info.zenveza.go.id.pdam.model.DataPengaduan;
import info.zenveza.go.id.pdam.model.MonitoringPengaduan;
import info.zenveza.go.id.pdam.network.ApiInterface;
import info.zenveza.go.id.pdam.network.NetworkService;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailKeluhanActivity extends AppCompatActivity {

    private TextView tvNama, tvAlamat, tvTelepon, tvJenisPengaduan, tvTglPengaduan, tvIsiPengaduan, tvStatus;
    /**
     * Only the most recently shown progress dialog is tracked, because showpDialog overwrites this
     * reference each time it runs.
     */
    private ProgressDialog pDialog;
    private ScrollView content;
    private ViewGroup noData;
    /**
     * Stays empty when the intent lacks the "kode_pengaduan" extra; the reload after payment and
     * the confirmation request both reuse whatever value it holds.
     */
    private String kodePengaduan = "";
    /**
     * Refreshed by every load that returns data, and passed on as the "nomorBayar" extra when the
     * pay button is tapped.
     */
    private String kodeBayar;
    private ImageButton imgBack;
    private Button btnBayarNonRek;
    private Button btnConfirm;
    private ActivityResultLauncher<Intent> bayarActivity;
    private AppCompatRatingBar ratingBar;

    /**
     * Nulling the reference after dismissing makes a second call a no-op instead of dismissing an
     * already closed dialog.
     */
    private void hidepDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * Loads asynchronously; Retrofit delivers both callbacks on the main thread on Android, so
     * they may touch views directly. Every path hides the progress bar, and every path except a
     * successful load with data ends by showing the no-data layout in place of the content.
     */
    private void monitoringPengaduan(final String kodePengaduan) {
        findViewById(R.id.pB).setVisibility(View.VISIBLE);
        BaseApi api = ServiceGenerator.createService(BaseApi.class);
        Call<MonitoringPengaduan> call = api.monitoringpengaduan(kodePengaduan);
        call.enqueue(new Callback<MonitoringPengaduan>() {
            @Override
            public void onResponse(Call<MonitoringPengaduan> call, Response<MonitoringPengaduan> response) {
                findViewById(R.id.pB).setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getData() != null) {
                            DataPengaduan dt = response.body().getData();
                            content.setVisibility(View.VISIBLE);
                            noData.setVisibility(View.GONE);
                            tvNama.setText(dt.getNama());
                            tvAlamat.setText(dt.getAlamat());
                            tvTelepon.setText(dt.getTelepon());
                            tvJenisPengaduan.setText(dt.getJenisPengaduan());
                            tvTglPengaduan.setText(dt.getTglPengaduan());
                            tvIsiPengaduan.setText(dt.getPengaduan());
                            tvStatus.setText(dt.getStatus());
                            // The field is reset to an empty string when there is no code, so a
                            // code from an earlier load is not sent to the payment screen.
                            if (dt.getKodeBayar() != null) {
                                btnBayarNonRek.setVisibility(View.VISIBLE);
                                kodeBayar = dt.getKodeBayar();
                            } else {
                                btnBayarNonRek.setVisibility(View.GONE);
                                kodeBayar = "";
                            }
                            // A null work status makes this call throw, and control passes to the
                            // catch below, which switches to the no-data layout.
                            if (dt.getStatusPekerjaan().equals("S")) {
                                btnConfirm.setVisibility(View.VISIBLE);
                            } else {
                                btnConfirm.setVisibility(View.GONE);
                            }

                        } else {
                            // A successful response without data still carries a server message,
                            // which is shown before switching to the no-data layout.
                            Toast.makeText(DetailKeluhanActivity.this, response.body().getPesan(), Toast.LENGTH_SHORT).show();
                            content.setVisibility(View.INVISIBLE);
                            noData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        String str = response.errorBody().string();
                        if (response.errorBody() != null) {
                            // The error body is expected to be JSON with an "error" key; a
                            // non-JSON body or a missing key throws and is handled by the catch
                            // below.
                            JSONObject js = new JSONObject(str);
                            String pesan = js.getString("error");
                            Toast.makeText(DetailKeluhanActivity.this, pesan, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(DetailKeluhanActivity.this, "Gagal mendapatkan data", Toast.LENGTH_SHORT).show();
                        }
                        content.setVisibility(View.INVISIBLE);
                        noData.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // Catches parsing errors, a null body and any other exception from the
                    // handling above, so a bad response never leaves the content half filled while
                    // still visible.
                    content.setVisibility(View.INVISIBLE);
                    noData.setVisibility(View.VISIBLE);
                    Toast.makeText(DetailKeluhanActivity.this, "Terjadi kesalahan ketika memuat data (" + e.getMessage() + ")", Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onFailure(Call<MonitoringPengaduan> call, Throwable t) {
                // Reached when the request never produced an HTTP response, for example because
                // there was no connection.
                findViewById(R.id.pB).setVisibility(View.GONE);
                content.setVisibility(View.INVISIBLE);
                noData.setVisibility(View.VISIBLE);
                Toast.makeText(DetailKeluhanActivity.this, "Terjadi kesalahan ketika mengambil data (" + t.getMessage() + ")", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * A null message falls back to "Loading data...". The dialog cannot be cancelled, so the user
     * waits until hidepDialog is called.
     */
    private void showpDialog(String pesan) {
        pDialog = new ProgressDialog(this);
        if (pesan == null) {
            pDialog.setMessage("Loading data...");
        } else {
            pDialog.setMessage(pesan);
        }
        pDialog.setCancelable(false);
        pDialog.show();
    }

    /**
     * Builds its client through NetworkService rather than ServiceGenerator, and sends the
     * complaint code, star rating and suggestion text to confirmSelesai.
     */
    private void simpanKonfirmasi(final String kode_pengaduan, double rating, String saran) {
        showpDialog("Memproses pesanan anda ...");
        ApiInterface apiService = NetworkService.serviceRequest("https://webservice.example/cis/").create(ApiInterface.class);
        Call<ResponseBody> call = apiService.confirmSelesai(kode_pengaduan, rating, saran);


        call.enqueue(new Callback<ResponseBody>() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {


                try {
                    if (response.isSuccessful() && response.body() != null) {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        // The success body must contain a "message" key; its text is shown in an
                        // alert whose OK button closes this activity.
                        String message = jsonObject.getString("message");
                        AlertDialog.Builder builder = new AlertDialog.Builder(DetailKeluhanActivity.this);
                        builder.setTitle("Informasi");
                        builder.setMessage(message);
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();
                                finish();

                            }
                        });
                        AlertDialog alert = builder.create();
                        alert.show();

                    } else {
                        String error = response.errorBody().string();
                        if (response.errorBody() != null) {
                            JSONObject js = new JSONObject(error);
                            // Error bodies are read with the "message" key here, unlike the
                            // "error" key used when loading the record.
                            String message = js.getString("message");
                            Toast.makeText(DetailKeluhanActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    Toast.makeText(DetailKeluhanActivity.this, "Terjadi kesalahan ketika mengirim data (" + e.getMessage() + ")", Toast.LENGTH_SHORT).show();
                }
                // Runs after the success branch, the error branch and the catch, so the blocking
                // progress dialog is removed on every response.
                hidepDialog();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(DetailKeluhanActivity.this, "Gagal mengirim data (" + t.getMessage() + ")", Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for every layout this
        // activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * The dialog can be closed with Back but not by touching outside it. Its width is 90 percent
     * of the screen; for example, 1080 px gives 972 px. Submit does not dismiss it; it stays open
     * until the success alert's OK finishes the activity.
     */
    public void dialogRating() {
        final Dialog dialog = new Dialog(DetailKeluhanActivity.this);
        dialog.setContentView(R.layout.rating_dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        double screenWidth = getResources().getDisplayMetrics().widthPixels;

        int width = (int) (screenWidth * 0.9);

        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        // This local variable shadows the ratingBar field, so the value sent comes from the
        // dialog's own bar.
        final AppCompatRatingBar ratingBar = (AppCompatRatingBar) dialog.findViewById(R.id.rating);
        Button btnSubmit = (Button) dialog.findViewById(R.id.btnSubmit);

        final EditText edtSaran = dialog.findViewById(R.id.edt_saran);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The float from the rating bar is widened to double, so 3.5 stars is sent as 3.5.
                double rating = ratingBar.getRating();
                simpanKonfirmasi(kodePengaduan, rating, edtSaran.getText().toString());
            }
        });
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views must be bound before monitoringPengaduan runs, because its callbacks write to
        // them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_keluhan);

        ImageView imgHeader = (ImageView) findViewById(R.id.img_header);
        Glide.with(DetailKeluhanActivity.this).load("").placeholder(ContextCompat.getDrawable(DetailKeluhanActivity.this, R.drawable.header_new)).into(imgHeader);

        imgBack = (ImageButton) findViewById(R.id.img_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btnBayarNonRek = findViewById(R.id.btnBayarNonrek);

        // The alert cannot be cancelled, so the only way out is Ok, which closes every activity in
        // the task and then ends the process.
        if (Global.isVPNConnected()) {
            android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(DetailKeluhanActivity.this);
            alertDialog.setTitle("Peringatan");
            alertDialog.setMessage(getString(R.string.vpn_warning));
            alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // finishAffinity exists on the activity from Jelly Bean onward; ActivityCompat
                    // covers older releases.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        finishAffinity();
                    } else {
                        ActivityCompat.finishAffinity(DetailKeluhanActivity.this);
                    }
                    System.exit(0);
                }
            });
            alertDialog.setCancelable(false);
            alertDialog.show();
        }

        tvNama = findViewById(R.id.tvNama);
        tvAlamat = findViewById(R.id.tvAlamat);
        tvTelepon = findViewById(R.id.tvTelepon);
        tvJenisPengaduan = findViewById(R.id.tvJenisPengaduan);
        tvTglPengaduan = findViewById(R.id.tvTglPengaduan);
        tvIsiPengaduan = findViewById(R.id.tvIsiPengaduan);
        tvStatus = findViewById(R.id.tvStatus);

        content = findViewById(R.id.content);
        noData = findViewById(R.id.layout_no_data);

        btnConfirm = findViewById(R.id.btnConfirm);

        Intent intent = getIntent();

        // Without this extra nothing is loaded, and the screen keeps the layout's initial state.
        if (intent.hasExtra("kode_pengaduan")) {
            kodePengaduan = intent.getStringExtra("kode_pengaduan");
            monitoringPengaduan(kodePengaduan);
        }


        btnBayarNonRek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DetailKeluhanActivity.this, InfoTagihanNonRekActivity.class);
                intent.putExtra("nomorBayar", kodeBayar);
                // bayarActivity is assigned later in onCreate, but a click can only arrive after
                // onCreate returns, so the launcher is set by then.
                bayarActivity.launch(intent);
            }
        });
        // Registration has to happen here in onCreate, before the activity is started. The
        // callback ignores the result code and always reloads, so the status and pay button
        // reflect any payment made.
        bayarActivity = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        monitoringPengaduan(kodePengaduan);
                    }
                });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only reachable when the last load showed this button, that is, when the work
                // status was "S".
                dialogRating();
            }
        });


    }
}
