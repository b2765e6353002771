/*
 * Looks up a water connection registration by its number and fills a status screen from the
 * server's JSON reply. Searches can start from the search button, the Enter key, a "noPsb" intent
 * extra, or a return from the payment and revision screens, and every path goes through getData. A
 * successful reply decides which sections show (contract download, payment, revision), keeps
 * kodeBayar and noDaftarPb for the buttons, saves the resolved number in private preferences to
 * prefill the next launch, and registers the device's push token for that number. HTTP errors and
 * network failures switch to the no-data layout instead.
 */
package info.zenveza.go.id.pdam;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.artcak.artcakbase.tools.Tools;
import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import info.zenveza.go.id.pdam.database.History;
import info.zenveza.go.id.pdam.database.Pencatatan;
import info.zenveza.go.id.pdam.library.BaseApi;
import info.zenveza.go.id.pdam.library.ServiceGenerator;
import info.zenveza.go.id.pdam.network.ApiInterface;
import info.zenveza.go.id.pdam.network.NetworkService;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MonitoringActivity extends AppCompatActivity {

    private final Tools tools = new Tools(this);
    ImageButton btnSearch;
    EditText etNomor;
    TextView tvMonitoring,tvPendaftaran,tvAlamat,tvNopel,tvNama,tvTglDaftar,tvTglRab,tvTglKas,tvTglLunas,tvTglPasang,tvTglRekening,tvTglBatal,tvCatatan,tvPeriode,tvJatuhTempo,tvInformasi,tvInformasi1,tvHp,tvPb;
    EditText etTelepon;
    private ImageButton imgBack;
    LinearLayout llMonitoring, llBayar, llBtnUnduh;
    ViewGroup layoutNoData;
    TextView txtEmpty;
    SweetAlertDialog progressDialog;
    Button btnRevisi;
    Button btnUnduh;
    private Button btnBayarNonrek;
    ImageView imgEmpty;
    /**
     * Launcher for the payment screen. It is registered in onCreate, and whatever result comes
     * back, the lookup runs again with the current field text.
     */
    private ActivityResultLauncher<Intent> bayarActivity;
    /**
     * kodeBayar and noDaftarPb hold values from the most recent successful lookup and are read
     * later by the pay and download buttons.
     */
    private String kodeBayar,noDaftarPb,noPsb;

    Gson gson = new Gson();
    List<History> histories = new ArrayList<>();
    SharedPreferences sharedPrefs;
    /**
     * One editor is shared by getData and getRevisi. Staged values are written only when apply is
     * called, so a lookup that throws before its apply leaves the stored number as it was.
     */
    SharedPreferences.Editor prefsEditor;
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so views inflated by this activity pass through ViewPump's
        // inflation interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100, which the revision button uses, is handled here, and only when it
        // comes back RESULT_CANCELED. For example, backing out of RevisiActivity re-runs the
        // lookup for the number in the field, while any other result code changes nothing.
        if(resultCode == RESULT_CANCELED){
            switch (requestCode){
                case 100:
                    getData(etNomor.getText().toString());
                    break;
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitoring);

        btnSearch = findViewById(R.id.btnSearch);
        etNomor = findViewById(R.id.etNomor);
        tvMonitoring = findViewById(R.id.tvMonitoring);
        tvPendaftaran = findViewById(R.id.tvPendaftaran);
        tvNama = findViewById(R.id.tvNama);
        tvAlamat = findViewById(R.id.tvAlamat);
        tvNopel = findViewById(R.id.tvNopel);
        tvPeriode = findViewById(R.id.tvPeriode);
        tvJatuhTempo = findViewById(R.id.tvJatuhTempo);
        tvTglDaftar = findViewById(R.id.tvTglDaftar);
        tvTglRab = findViewById(R.id.tvTglRab);
        tvTglKas = findViewById(R.id.tvTglKas);
        tvTglLunas = findViewById(R.id.tvTglLunas);
        tvTglPasang = findViewById(R.id.tvTglPasang);
        tvTglRekening = findViewById(R.id.tvTglRekening);
        tvTglBatal = findViewById(R.id.tvTglBatal);
        tvCatatan = findViewById(R.id.tvCatatan);
        tvInformasi = findViewById(R.id.tv_informasi);
        tvInformasi1 = findViewById(R.id.tv_informasi1);
        tvHp = findViewById(R.id.tv_hp);
        tvPb = findViewById(R.id.tv_pb);
        etTelepon = findViewById(R.id.et_telepon);
        llMonitoring = findViewById(R.id.llmonitoring);
        llBayar = findViewById(R.id.ll_bayar);
        btnRevisi = findViewById(R.id.btn_revisi);
        imgBack = findViewById(R.id.img_back);
        layoutNoData = findViewById(R.id.layout_no_data);
        imgEmpty = findViewById(R.id.img_empty);
        txtEmpty = findViewById(R.id.txt_empty);
        llBtnUnduh = findViewById(R.id.ll_btn_unduh);
        btnUnduh = findViewById(R.id.btn_unduh);
        btnBayarNonrek = findViewById(R.id.btnBayarNonrek);

        //load image header with a placeholder
        ImageView header = findViewById(R.id.img_header);
        String URL = "";
        Glide.with(this).load(URL)
                .placeholder(ContextCompat.getDrawable(this, R.drawable.header_new)
                ).into(header);

        // The "monitoring" key holds the last number a successful lookup resolved, so the field is
        // prefilled on the next launch. The empty default means no earlier lookup, and the field
        // is left blank.
        sharedPrefs = getSharedPreferences("no_monitoring", Context.MODE_PRIVATE);
        prefsEditor = sharedPrefs.edit();

        if (!TextUtils.isEmpty(sharedPrefs.getString("monitoring",""))) {
            String nomor = sharedPrefs.getString("monitoring","");
            etNomor.setText(nomor);
        }

        // This modal dialog is used only through showpDialog and hidepDialog in getRevisi. getData
        // shows the inline pB progress view instead.
        progressDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        progressDialog.setTitleText("Loading");
        progressDialog.setCancelable(false);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty field is rejected. Whitespace-only text is sent to the server
                // unchanged.
                if (etNomor.getText().length() == 0) {
                    Toast.makeText(MonitoringActivity.this, "Masukkan Nomor Monitoring", Toast.LENGTH_SHORT).show();
                } else {
                    getData(etNomor.getText().toString());
                }
            }
        });
        // Only the key-down of Enter starts a search, and it returns true to consume the event.
        // Every other key, and the key-up of Enter, returns false so the EditText handles it
        // normally.
        etNomor.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // If the event is a key-down event on the "enter" button
                if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
                    switch (i) {
                        case KeyEvent.KEYCODE_ENTER:
                            if (etNomor.getText().length() == 0) {
                                Toast.makeText(MonitoringActivity.this, "Masukkan Nomor Monitoring", Toast.LENGTH_SHORT).show();
                            } else {
                                getData(etNomor.getText().toString());
                            }
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });
        // A caller may pass the number as "noPsb". It is copied into the field and searched at
        // once, without the empty check the button applies.
        if(getIntent().hasExtra("noPsb")){
            etNomor.setText(getIntent().getStringExtra("noPsb"));
            getData(etNomor.getText().toString());
        }

        btnUnduh.setOnClickListener(view -> {
            // Built from noDaftarPb of the last successful lookup. When that reply had no
            // registration number, noDaftarPb is "" and the download row is hidden.
            String url = "https://www.water-utility.example/pasang_baru/kontrakberlangganan/"+noDaftarPb;
            try {
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                customTabsIntent.launchUrl(MonitoringActivity.this, Uri.parse(url));
            } catch (Exception exception) { }
        });
        btnBayarNonrek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent bayarActivity = new Intent(MonitoringActivity.this, InfoTagihanNonRekActivity.class);
                bayarActivity.putExtra("nomorBayar",kodeBayar);
                // Launches through the field launcher, not the local Intent that shares its name,
                // so the result callback below re-runs the lookup.
                MonitoringActivity.this.bayarActivity.launch(bayarActivity);
            }
        });

        // Registration happens in onCreate, before the activity is started, as the Activity Result
        // API requires. The pay button's listener can run only after this line, so the field is
        // set by then.
        bayarActivity = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        getData(etNomor.getText().toString());
                    }
                });
    }

    /**
     * Shows the inline progress view, queues an asynchronous request for the number, and on reply
     * either fills the detail layout or switches to the no-data layout. Every branch hides pB
     * first.
     */
    private void getData(String Nomor) {
        findViewById(R.id.pB).setVisibility(View.VISIBLE);
        BaseApi api = ServiceGenerator.createService(BaseApi.class);
        Call<ResponseBody> call = api.monitoring_cis(Nomor);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                findViewById(R.id.pB).setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    try {
                        llMonitoring.setVisibility(View.VISIBLE);
                        layoutNoData.setVisibility(View.GONE);
                        // The body stream can be read only once, so it is turned into one
                        // JSONObject and all fields below come from it.
                        JSONObject object = new JSONObject(response.body().string());
                        // Android's org.json getString returns the text "null" for a JSON null, so
                        // comparing with "null" catches both a null value and a literal "null"
                        // string. For example, {"no_monitoring":null} shows "-".
                        tvMonitoring.setText((!object.getString("no_monitoring").equals("null") ? object.getString("no_monitoring") : "-"));
                        tvPendaftaran.setText((!object.getString("no_daftarpb").equals("null") ? object.getString("no_daftarpb") : "-"));
                        // The decision uses the displayed text, so a missing registration number,
                        // shown as "-", hides the download row and clears noDaftarPb for the
                        // download button.
                        if(tvPendaftaran.getText().toString().equals("-")){
                            llBtnUnduh.setVisibility(View.GONE);
                            noDaftarPb = "";
                        }else{
                            llBtnUnduh.setVisibility(View.VISIBLE);
                            noDaftarPb = object.getString("no_daftarpb");
                        }
                        tvAlamat.setText(object.getString("alamat"));
                        tvNama.setText(object.getString("nama"));
                        tvNopel.setText((!object.getString("nopel").equals("null") ? object.getString("nopel") : "-"));
                        // Due date and period also treat an empty string as missing. An empty
                        // string gives "-", and so does "null".
                        tvJatuhTempo.setText(((!object.getString("jatuh_tempo").equals("") && !object.getString("jatuh_tempo").equals("null")) ? object.getString("jatuh_tempo") : "-"));
                        tvPeriode.setText(((!object.getString("periode").equals("") && !object.getString("periode").equals("null")) ? object.getString("periode") : "-"));
                        tvTglDaftar.setText(tanggal(object.getString("tgl_daftar")));
                        tvTglRab.setText(tanggal(object.getString("tgl_rab")));
                        tvTglKas.setText(tanggal(object.getString("tgl_kas")));
                        tvTglLunas.setText(tanggal(object.getString("tgl_lunas")));
                        tvTglPasang.setText(tanggal(object.getString("tgl_pasang")));
                        tvTglRekening.setText(tanggal(object.getString("tgl_rekening")));
                        tvTglBatal.setText(tanggal(object.getString("tgl_batal")));
                        // With a registration number the note shows "status", otherwise it shows
                        // "keterangan". Either falls back to "-" when null.
                        if(!object.getString("no_daftarpb").equals("null")){
                            tvCatatan.setText((!object.getString("status").equals("null") ? object.getString("status") : "-"));

                        }else{
                            tvCatatan.setText((!object.getString("keterangan").equals("null") ? object.getString("keterangan") : "-"));

                        }
                        //Save new Local Data
                        if(!object.getString("no_monitoring").equals("null")){
                            prefsEditor.putString("monitoring", object.getString("no_monitoring"));
                        }else {
                            prefsEditor.putString("monitoring", object.getString("no_daftarpb"));
                        }
                        // A non-empty revision form link shows the revision button and hides the
                        // payment section and its info text.
                        if(object.getString("form_revisi").equals("null") || object.getString("form_revisi").equals("") || object.getString("form_revisi") == null){
                            btnRevisi.setVisibility(View.GONE);
                        }else{
                            btnRevisi.setVisibility(View.VISIBLE);
                            llBayar.setVisibility(View.GONE);
                            tvInformasi.setVisibility(View.GONE);
                        }
                        // has() guards this key only. The other keys use getString, which throws
                        // JSONException when a key is absent and skips the rest of this update,
                        // including saving the number and registering the push token.
                        if(object.has("kode_bayar")){
                            kodeBayar = object.getString("kode_bayar");
                        }else{
                            kodeBayar = "";
                        }
                        // Payment shows only when tgl_kas is set and flow_pb is exactly "9". For
                        // example, flow_pb "8" hides it. This runs after the revision block, so
                        // when both conditions hold, the payment section hidden above becomes
                        // visible again.
                        if(object.getString("tgl_kas").equals("null") || !object.getString("flow_pb").equals("9")){
                            llBayar.setVisibility(View.GONE);
                            tvInformasi.setVisibility(View.GONE);
                            tvInformasi1.setVisibility(View.GONE);
                        }else{
                            llBayar.setVisibility(View.VISIBLE);
                            tvInformasi.setVisibility(View.VISIBLE);
                            tvInformasi1.setVisibility(View.VISIBLE);
                            // The masked phone number appears in the label and as the hint. The
                            // unmasked "telepon" is what typed text is compared against.
                            tvHp.setText("Masukkan no HP anda ("+object.getString("telepon_sensor")+")");
                            etTelepon.setHint(object.getString("telepon_sensor"));
                            etTelepon.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                }

                                @Override
                                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                }

                                @Override
                                public void afterTextChanged(Editable editable) {
                                    try {
                                        // Only an exact match with the stored phone reveals the
                                        // total and the pay button. A partial entry, or one with
                                        // extra spaces, shows "-" and hides the button again.
                                        if(editable.toString().equals(object.getString("telepon"))){
                                            tvPb.setText(object.getString("total"));
                                            btnBayarNonrek.setVisibility(View.VISIBLE);
                                        }else{
                                            tvPb.setText("-");
                                            btnBayarNonrek.setVisibility(View.GONE);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                        // Opens RevisiActivity with the reply's "link" under request code 100, so
                        // backing out of it triggers the refresh in onActivityResult.
                        btnRevisi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(MonitoringActivity.this, RevisiActivity.class);
                                try {
                                    intent.putExtra("url",object.getString("link"));
                                    startActivityForResult(intent, 100);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        // The registration number opens the registration's full detail.
                        tvMonitoring.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(MonitoringActivity.this, DetailMonitoringActivity.class);
                                // Passes the displayed text, which is "-" when the reply had no
                                // monitoring number.
                                intent.putExtra("no_monitoring", tvMonitoring.getText().toString());
                                startActivity(intent);
                            }
                        });
                        // A single apply persists the staged number. The push token is registered
                        // only after the whole reply has been applied without a JSON error.
                        prefsEditor.apply();
                        updateFirebaseToken(Nomor);
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A 422 status is treated as "number not found". The no-data layout is set
                    // before the error body is parsed, so if parsing fails the user still sees the
                    // no-data state, just without the server's message.
                    if(response.code() == 422){

                        try {
                            llMonitoring.setVisibility(View.GONE);
                            layoutNoData.setVisibility(View.VISIBLE);
                            // Glide refuses to start a load for a destroyed activity, and a late
                            // reply can arrive after the user has left the screen.
                            if (!isFinishing()) {
                                Glide.with(MonitoringActivity.this).load(R.drawable.ic_airo_sorry)
                                        .into(imgEmpty);
                            }
                            txtEmpty.setText("Data nomor pendaftaran tidak ditemukan");
                            JSONObject object = new JSONObject(response.errorBody().string());
                            Toast.makeText(MonitoringActivity.this, object.getString("error"), Toast.LENGTH_SHORT).show();
                        }catch (IOException | JSONException e){
                            e.printStackTrace();
                        }
                    }else{
                        try {
                            llMonitoring.setVisibility(View.GONE);
                            layoutNoData.setVisibility(View.VISIBLE);
                            if (!isFinishing()) {
                                Glide.with(MonitoringActivity.this).load(R.drawable.ic_airo_sorry)
                                        .into(imgEmpty);
                            }
                            txtEmpty.setText("Data nomor pendaftaran tidak ditemukan");
                            Toast.makeText(MonitoringActivity.this, "Terjadi Kesalahan", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                findViewById(R.id.pB).setVisibility(View.GONE);
                Toast.makeText(MonitoringActivity.this, "Terjadi Kesalahan Jaringan", Toast.LENGTH_SHORT).show();
                llMonitoring.setVisibility(View.GONE);
                layoutNoData.setVisibility(View.VISIBLE);
                try {
                    if (!isFinishing()) {
                        Glide.with(MonitoringActivity.this).load(R.drawable.ic_airo_sorry)
                                .into(imgEmpty);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                txtEmpty.setText("Data nomor pendaftaran tidak ditemukan");
            }
        });
    }
    private void clearData() {
        
    }

    /**
     * Shows the modal dialog, fetches the revision record for the number, and on success marks
     * "status" as "revisi" in the same preferences file before opening
     * PemasanganDataBerkasActivity with the record serialized by Gson under "data".
     */
    private void getRevisi(String nomor) {
        showpDialog();
        BaseApi api = ServiceGenerator.createService(BaseApi.class);
        api.revisi_cis(nomor).enqueue(new Callback<Pencatatan>() {
            @Override
            public void onResponse(Call<Pencatatan> call, Response<Pencatatan> response) {
                hidepDialog();
                if (response.isSuccessful()) {
                    // Shares the "no_monitoring" preferences file with the saved number, under a
                    // separate key.
                    prefsEditor.putString("status", "revisi");
                    prefsEditor.apply();
                    Intent intent = new Intent(MonitoringActivity.this, PemasanganDataBerkasActivity.class);
                    intent.putExtra("data", gson.toJson(response.body()));
                    startActivity(intent);
                } else {
                    Toast.makeText(MonitoringActivity.this, "Terjadi Kesalahan", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Pencatatan> call, Throwable t) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed before the activity's window goes away, then dropped.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * The isShowing check makes repeated hide calls harmless.
     */
    private void hidepDialog() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * The isShowing check stops a second show while the dialog is already up.
     */
    private void showpDialog() {
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    /**
     * Turns a server timestamp in year-month-day hour:minute:second form into day-month-year,
     * dropping the time. The text "null", or text that does not parse, such as a date with no time
     * part, yields "-". DateFormat.parse reads from the start and can ignore extra trailing text.
     */
    private String tanggal(String tgl){
        SimpleDateFormat sdate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat stod = new SimpleDateFormat("dd-MM-yyyy");
        String date = "-";
        try {
            if(!tgl.equals("null"))
                date = stod.format(sdate.parse(tgl));

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
    /**
     * Fetches this device's push token asynchronously, then posts it with the looked-up number.
     * The reply and any failure, either of the token fetch or of the request, are ignored, so the
     * screen never reports them.
     */
    private void updateFirebaseToken(String nomor) {
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(token -> {
            // A new service instance is created on every call, with its own base address separate
            // from the one ServiceGenerator uses.
            ApiInterface apiInterface = NetworkService.serviceRequest("https://webservice.water-utility.example/cis/").create(ApiInterface.class);
            apiInterface.updateFirebaseToken(nomor, token).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                }
            });
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                return;
            }
        });
    }
}
