/*
 * Looks up a bill by its payment number, shows its details and paid status, and starts an online
 * payment for it. getInfoTagihan fetches the bill from one web service and fills the views. The
 * pay button either reopens a checkout saved in the winpayNonRek preferences or calls
 * generateInvoice, which asks a second service for a checkout, saves it under keys suffixed with
 * the payment number, and launches BayarActivity. When that activity returns RESULT_OK, the bill
 * is fetched again to refresh its status. The nomorBayar field ties these steps together, so each
 * step uses whichever number was last submitted.
 */
package info.zenveza.go.id.pdam;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import info.zenveza.go.id.pdam.library.SessionManager;
import info.zenveza.go.id.pdam.model.ResponseGenerateInvoice;
import info.zenveza.go.id.pdam.model.TagihanNonRekModel;
import info.zenveza.go.id.pdam.network.ApiInterface;
import info.zenveza.go.id.pdam.network.NetworkService;
import info.zenveza.go.id.pdam.utils.Utils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InfoTagihanNonRekActivity extends AppCompatActivity {

    TextView tvNama, tvAlamat, tvTanggal, tvKeterangan, tvNoResi, tvMaterai, tvTagihan, tvPpn, tvAdmin, tvTotalTagihan, tvTipe;
    EditText edtNoBayar;
    Button btnSubmit;
    SessionManager sessionManager;
    /**
     * Payment number shared by the lookup, invoice generation, the pay button and the result
     * callback; set from the intent extra in onCreate and replaced on each submit.
     */
    String nomorBayar;
    /**
     * Launcher for BayarActivity, used both for a freshly generated checkout and for a reused one,
     * so both paths end in the same reload callback.
     */
    private ActivityResultLauncher<Intent> bayarActivity;
    /**
     * Holds checkout data per bill under url_checkout_, time_generate_, ref_ and id_ followed by
     * the payment number, so a later tap on pay for the same bill reopens that checkout instead of
     * requesting a new one.
     */
    private SharedPreferences prefWinpay;
    private ViewGroup layoutStatusBayar;
    private TextView txtStatusBayar;
    private TextView txtTglBayar;
    private Button btnBayar;
    private ImageView imgCheck;
    private ImageButton imgBack;

    /**
     * Requests a checkout for the current nomorBayar from the payment service and, on success,
     * saves it and opens it in BayarActivity. The call runs asynchronously, and the progress bar
     * shown here is hidden again in both callbacks.
     */
    @SuppressLint("SetTextI18n")
    private void generateInvoice() {
        findViewById(R.id.pB).setVisibility(View.VISIBLE);

        ApiInterface mApiInterface = NetworkService.serviceRequest("https://checkout.winpay.id/water-utility/").create(ApiInterface.class);

        HashMap<String, Object> params = new HashMap<>();
        // The request body carries only the payment number, under the key kodeBayar.
        params.put("kodeBayar", nomorBayar);

        mApiInterface.generateInvoice(params).enqueue(new Callback<ResponseGenerateInvoice>() {
            @Override
            public void onResponse(@NonNull Call<ResponseGenerateInvoice> call, @NonNull Response<ResponseGenerateInvoice> response) {
                findViewById(R.id.pB).setVisibility(View.INVISIBLE);
                // Catches anything thrown while handling the reply; for example, if
                // getResponseData() returns null, the getter calls below throw and this catch
                // shows the toast instead of crashing.
                try {
                    if (response.isSuccessful()) {
                        ResponseGenerateInvoice responseGenerateInvoice = response.body();

                        findViewById(R.id.pB).setVisibility(View.INVISIBLE);

                        if (responseGenerateInvoice != null) {

                            Calendar cal = Calendar.getInstance();
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

                            // The checkout is saved before launching, so the pay button can find
                            // it later; each key is written with its own edit and apply, and those
                            // writes finish asynchronously.
                            prefWinpay.edit().putString("url_checkout_" + nomorBayar,  responseGenerateInvoice.getResponseData().getRedirectUrl()).apply();
                            // Records when the checkout was generated, in device local time
                            // formatted as yyyy-MM-dd HH:mm:ss; this value is only written here.
                            prefWinpay.edit().putString("time_generate_" + nomorBayar, sdf.format(cal.getTime())).apply();
                            prefWinpay.edit().putString("ref_" + nomorBayar, responseGenerateInvoice.getResponseData().getRef()).apply();
                            prefWinpay.edit().putString("id_" + nomorBayar, responseGenerateInvoice.getResponseData().getId()).apply();
                            // This key has no suffix, so it holds only the most recently invoiced
                            // payment number and is overwritten by each new invoice.
                            prefWinpay.edit().putString("tagihan_kode",  nomorBayar).apply();

                            Intent intent = new Intent(InfoTagihanNonRekActivity.this, BayarActivity.class);
                            intent.putExtra("url", responseGenerateInvoice.getResponseData().getRedirectUrl());
                            intent.putExtra("id", responseGenerateInvoice.getResponseData().getId());
                            intent.putExtra("ref", responseGenerateInvoice.getResponseData().getRef());
                            intent.putExtra("kodeBayar", nomorBayar);
                            // Launching through bayarActivity routes the result to the callback
                            // registered in onCreate, which reloads the bill on RESULT_OK.
                            bayarActivity.launch(intent);
                        } else {
                            Toast.makeText(InfoTagihanNonRekActivity.this, "Mohon maaf, gagal memuat data invoice", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        try {
                            // Expects a JSON error body with message and errors keys; a missing
                            // key or non-JSON body throws and falls to the catch below.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            String message = jObjError.getString("message");
                            String error = jObjError.getString("errors");
                            // The code is the text before the first colon: errors "E12: expired"
                            // gives kode "E12" and the toast "message (Kode : E12)". With no
                            // colon, indexOf returns -1, substring throws, and the catch below
                            // shows the generic message.
                            int index = error.indexOf(':');
                            String kode = error.substring(0, index);

                            Toast.makeText(InfoTagihanNonRekActivity.this, message + " (Kode : " + kode + ")", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            Toast.makeText(InfoTagihanNonRekActivity.this, "Terjadi kesalahan ketika membuat invoice (" + e.getMessage() + ")", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    Toast.makeText(InfoTagihanNonRekActivity.this, "Terjadi kesalahan ketika memuat data (" + e.getMessage() + ")", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(@NonNull Call<ResponseGenerateInvoice> call, @NonNull Throwable t) {
                findViewById(R.id.pB).setVisibility(View.INVISIBLE);
                Toast.makeText(InfoTagihanNonRekActivity.this, "Terjadi kesalahan ketika mengambil data (" + t.getMessage() + ")", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches the bill for the given number and fills the detail views and the paid/unpaid
     * section. A successful response with a body fills the screen, a 422 shows the server's error
     * text, and anything else shows a generic toast.
     */
    @SuppressLint("SetTextI18n")
    private void getInfoTagihan(String nomorBayar) {
        findViewById(R.id.pB).setVisibility(View.VISIBLE);

        ApiInterface mApiInterface = NetworkService.serviceRequest("https://webservice.water-utility.example/cis/").create(ApiInterface.class);

        mApiInterface.getTagihanNonRekening(nomorBayar).enqueue(new Callback<TagihanNonRekModel>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(@NonNull Call<TagihanNonRekModel> call, @NonNull Response<TagihanNonRekModel> response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        // Each address part becomes an empty string when null, and gang and nomor
                        // get their "Gang " and "No. " prefixes only when present.
                        String jalan = response.body().getJalan() != null ? response.body().getJalan() : "";
                        String gang = response.body().getGang() != null ? "Gang " + response.body().getGang() : "";
                        String nomor = response.body().getNomor() != null ? "No. " + response.body().getNomor() : "";
                        String notamb = response.body().getNotamb() != null ? response.body().getNotamb() : "";
                        String da = response.body().getDa() != null ? response.body().getDa() : "";

                        String expired;
                        // The expiry timestamp is converted from yyyy-MM-dd HH:mm:ss to
                        // dd/MM/yyyy. If parsing fails, the exception skips every view update
                        // below, and the status section keeps its previous visibility.
                        if (response.body().getTglexpired() != null) {
                            SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                            Date dt1 = format1.parse(response.body().getTglexpired());
                            Objects.requireNonNull(dt1);
                            DateFormat format2 = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                            expired = format2.format(dt1);
                            tvTanggal.setText(expired);
                        } else {
                            tvTanggal.setText("-");
                        }

                        tvNama.setText(response.body().getNama());
                        // Parts are joined with single spaces, except nomor and notamb, which are
                        // joined directly: jalan "Merdeka", gang null, nomor "5", notamb "A", da
                        // null gives "Merdeka  No. 5A ", with a double space where gang was empty.
                        tvAlamat.setText(jalan + " " + gang + " " + nomor + notamb + " " + da);
                        tvNoResi.setText(response.body().getNobayarol());
                        tvTagihan.setText("Rp " + Utils.currencyFormat(response.body().getBiaya()));

                        tvMaterai.setText("Rp " + Utils.currencyFormat(response.body().getMaterai()));
                        tvPpn.setText("Rp " + Utils.currencyFormat(response.body().getPpn()));
                        tvTotalTagihan.setText("Rp " + Utils.currencyFormat(response.body().getTagihan()));
                        // The admin fee is always shown as zero; the total comes from getTagihan
                        // and is not summed from the parts shown above.
                        tvAdmin.setText("Rp " + Utils.currencyFormat("0"));

                        if (response.body().getKeterangan() != null) {
                            tvKeterangan.setText(response.body().getKeterangan());
                        } else {
                            tvKeterangan.setText("-");
                        }

                        // The status section stays hidden from onCreate until the first successful
                        // lookup and is never hidden again afterwards.
                        layoutStatusBayar.setVisibility(View.VISIBLE);
                        String status = response.body().getStatus() != null ? response.body().getStatus() : "";
                        // Only the exact status "L" counts as paid, which hides the pay button and
                        // shows the check mark; null or any other value takes the unpaid branch
                        // and shows the pay button.
                        if (status.equals("L")) {
                            txtStatusBayar.setText("LUNAS");
                            txtStatusBayar.setVisibility(View.VISIBLE);
                            txtStatusBayar.setTextColor(ContextCompat.getColor(InfoTagihanNonRekActivity.this, R.color.greenLogo));
                            txtTglBayar.setVisibility(View.VISIBLE);
                            txtTglBayar.setText("-");
                            btnBayar.setVisibility(View.GONE);
                            imgCheck.setVisibility(View.VISIBLE);
                        } else {
                            txtStatusBayar.setVisibility(View.VISIBLE);
                            txtStatusBayar.setText("Belum Dibayar");
                            txtStatusBayar.setTextColor(ContextCompat.getColor(InfoTagihanNonRekActivity.this, R.color.md_red_300));
                            txtTglBayar.setVisibility(View.GONE);
                            btnBayar.setVisibility(View.VISIBLE);
                            imgCheck.setVisibility(View.GONE);
                        }
                    } else if (response.code() == 422) {
                        // For a 422, the error body is expected to be JSON with an error key,
                        // whose text is shown as is.
                        String jsonString = response.errorBody().string();
                        if (response.errorBody() != null) {
                            String message = new JSONObject(jsonString).getString("error");
                            Toast.makeText(InfoTagihanNonRekActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(InfoTagihanNonRekActivity.this, "Gagal mendapatkan data", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(InfoTagihanNonRekActivity.this, "Terjadi kesalahan ketika memuat data (" + e.getMessage() + ")", Toast.LENGTH_SHORT).show();
                }

                // Runs after every branch, including the catch, so the progress bar is hidden
                // whether the lookup succeeded or not.
                findViewById(R.id.pB).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onFailure(@NonNull Call<TagihanNonRekModel> call, @NonNull Throwable t) {
                Toast.makeText(InfoTagihanNonRekActivity.this, "Gagal mendapatkan data (" + t.getMessage() + ")", Toast.LENGTH_SHORT).show();
                    findViewById(R.id.pB).setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump, so views inflated by this activity pass through
        // ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Binds the views, reads the payment number from the intent, installs the listeners and the
     * result launcher, then fetches the bill once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_tagihan_non_rek);

        tvNama = findViewById(R.id.tvNama);
        tvAlamat = findViewById(R.id.tvAlamat);
        tvTanggal = findViewById(R.id.tvTanggal);
        tvKeterangan = findViewById(R.id.tvKeterangan);
        tvNoResi = findViewById(R.id.tvNoResi);
        tvMaterai = findViewById(R.id.tvMaterai);
        tvTagihan = findViewById(R.id.tvTagihan);
        tvTipe = findViewById(R.id.tvTipe);
        tvPpn = findViewById(R.id.tvPpn);
        tvAdmin = findViewById(R.id.tvAdmin);
        tvTotalTagihan = findViewById(R.id.tvTotalTagihan);
        imgBack = findViewById(R.id.img_back);
        layoutStatusBayar = findViewById(R.id.layout_info_bayar);
        txtStatusBayar = findViewById(R.id.txt_status_bayar);
        txtTglBayar = findViewById(R.id.txt_tgl_bayar);
        btnBayar = findViewById(R.id.btn_bayar);
        imgCheck = findViewById(R.id.img_check);
        edtNoBayar = findViewById(R.id.edt_no_bayar);

        // Private preferences that hold saved checkouts for this screen, shared with
        // generateInvoice and the pay button.
        prefWinpay = getSharedPreferences("winpayNonRek", Context.MODE_PRIVATE);
        Intent getBundleIntent = getIntent();
        // Without the extra, nomorBayar stays null and the input field stays empty until the user
        // submits a number.
        if(getBundleIntent.hasExtra("nomorBayar")) {
            nomorBayar = getBundleIntent.getStringExtra("nomorBayar");
            edtNoBayar.setText(nomorBayar);
        }

        ImageView imgView = findViewById(R.id.img_header);
        String url = "";
        Glide.with(this)
                .load(url)
                .placeholder(ContextCompat.getDrawable(this, R.drawable.header_new))
                .into(imgView);

        sessionManager = new SessionManager(InfoTagihanNonRekActivity.this);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InfoTagihanNonRekActivity.this.finish();
            }
        });

        // Hidden until getInfoTagihan has a successful response to show.
        layoutStatusBayar.setVisibility(View.GONE);

        // With a VPN active, a non-cancelable dialog offers only Ok, which finishes every activity
        // in the task and then ends the process. The SDK branch uses the platform finishAffinity
        // from API 16 and ActivityCompat below that.
        if (Global.isVPNConnected()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Peringatan");
            builder.setMessage(getString(R.string.vpn_warning));
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        finishAffinity();
                    } else {
                        ActivityCompat.finishAffinity(InfoTagihanNonRekActivity.this);
                    }
                    System.exit(0);
                }
            });
            builder.setCancelable(false);
            builder.show();
        }

        btnSubmit = findViewById(R.id.BtnSubmit);
        // Starts hidden; each request shows it and its callbacks hide it.
        findViewById(R.id.pB).setVisibility(View.INVISIBLE);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submit looks up the number typed in the field (prefilled from the intent).
                nomorBayar = edtNoBayar.getText().toString();
                getInfoTagihan(nomorBayar);
            }
        });

        // Registration has to happen before the activity is started, which is why it is done here
        // and not in the click handler that launches it.
        bayarActivity = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(final ActivityResult result) {
                        // Only RESULT_OK triggers a reload; a cancel or any other code leaves the
                        // shown status as it was.
                        if(result.getResultCode() == Activity.RESULT_OK) {
                            getInfoTagihan(nomorBayar);
                        }
                    }
                });

        btnBayar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuse a previously generated checkout for this bill
                if (prefWinpay.contains("url_checkout_" + nomorBayar)) {
                    // Presence is judged by the url key alone, and id and ref are read with the
                    // same payment-number suffix.
                    String urlCekout = prefWinpay.getString("url_checkout_" + nomorBayar, "");
                    String id = prefWinpay.getString("id_" + nomorBayar, "");
                    String ref = prefWinpay.getString("ref_" + nomorBayar, "");

                    Intent intent = new Intent(InfoTagihanNonRekActivity.this, BayarActivity.class);
                    intent.putExtra("url", urlCekout);
                    intent.putExtra("id", id);
                    intent.putExtra("ref", ref);
                    intent.putExtra("kodeBayar", nomorBayar);
                    bayarActivity.launch(intent);
                } else {
                    // No saved checkout exists for this number, so a new one is requested, which
                    // also saves it for next time.
                    generateInvoice();
                }
            }
        });

        // The initial lookup uses the number from the intent, before the user has pressed submit.
        getInfoTagihan(nomorBayar);
    }

    /**
     * Repeats the VPN check each time the activity comes back to the foreground, including after
     * BayarActivity closes.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (Global.isVPNConnected()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Peringatan");
            builder.setMessage(getString(R.string.vpn_warning));
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        finishAffinity();
                        System.exit(0);
                    } else {
                        ActivityCompat.finishAffinity(InfoTagihanNonRekActivity.this);
                        System.exit(0);
                    }
                }
            });
            builder.setCancelable(false);
            builder.show();
        }
    }
}
