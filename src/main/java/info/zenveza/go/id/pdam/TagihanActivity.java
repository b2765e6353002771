/*
 * Shows a customer's water bill for a chosen month and lists non-bill charges for saved customer
 * numbers, switching between the two panels with a toggle group. Customer numbers come from a
 * string set in the NOPEL_BARU preferences. loadNopel fills both spinners from that set and runs
 * again whenever the add-number screen returns. The water-bill path runs from the month picker,
 * which sets selectedPeriod, through getInfoTagihan, which fills the text views and decides
 * whether the pay button shows. Paying either reuses a checkout URL cached in the prefWinpay
 * preferences or calls generateInvoice to create one, then launches BayarActivity and refetches
 * the bill when it returns RESULT_OK.
 */
package info.zenveza.go.id.pdam;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import info.zenveza.go.id.pdam.adapter.TagihanNonRekAdapter;
import info.zenveza.go.id.pdam.library.SessionManager;
import info.zenveza.go.id.pdam.model.ResponseGenerateInvoice;
import info.zenveza.go.id.pdam.model.Tagihan;
import info.zenveza.go.id.pdam.model.TagihanNonRekModel;
import info.zenveza.go.id.pdam.network.ApiInterface;
import info.zenveza.go.id.pdam.network.NetworkService;
import info.zenveza.go.id.pdam.utils.Utils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.Unit;

import nl.bryanderidder.themedtogglebuttongroup.ThemedButton;
import nl.bryanderidder.themedtogglebuttongroup.ThemedToggleButtonGroup;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * View references are fields bound once in onCreate; Retrofit delivers the network callbacks on
 * the main thread, where they write to these fields.
 */
public class TagihanActivity extends AppCompatActivity {

    Spinner nopelSpinner;
    AutoCompleteTextView nopelAutoComplete;
    Button submitButton;
    EditText periodEdit;
    /**
     * Labels for the water-bill detail; getInfoTagihan fills each one from one field of the
     * Tagihan reply.
     */
    TextView nameText, addressText, prevMeterText, currentMeterText, usageText, periodText,
            totalBillText,arrearsText,penaltyText,retributionText,periodPaidText,tariffText,
            subsidyText,restitutionText,supplyText,totalText,adminText;
    /**
     * Period as a four-digit year followed by a two-digit month, built in showDatePicker. It is
     * null until a month is picked, and getInfoTagihan uses it for both the request and its
     * prefWinpay key check.
     */
    String selectedPeriod;
    /**
     * Overwritten with the server's total on each successful getInfoTagihan reply.
     */
    int totalAmount = 0;
    SessionManager sessionManager;
    private ThemedToggleButtonGroup toggleTab;
    /**
     * The two panels the toggle switches between; showSelectedContent makes exactly one of them
     * visible after each selection.
     */
    private View contentRekAir, contentNonRekAir;
    private ImageButton imgBack;
    private RecyclerView recNonrek;
    private ProgressBar progressNonRek;
    private TagihanNonRekAdapter adapter;
    /**
     * Backing list handed to the non-bill adapter; getInfoTagihanNopel clears and refills it in
     * place rather than replacing it.
     */
    private List<TagihanNonRekModel> items = new ArrayList<>();
    /**
     * Manual payment-number input, shown only when the last entry of the non-bill spinner is
     * chosen.
     */
    private View layoutInputNoBayar;
    private EditText edtNoBayar;
    private Spinner spNopelNonRek;
    private Button btnSubmitNoBayar;
    /**
     * Launches the add-customer screens; every return, whatever the result code, rebuilds both
     * spinners through loadNopel.
     */
    private ActivityResultLauncher<Intent> addNopelActivity;
    private TextView txtStatusBayar, txtTglBayar;
    private Button btnBayar;
    private ImageView imgCheck;

    /**
     * Payment status block; getInfoTagihan sets its status text, payment date, pay button and
     * check mark together.
     */
    private ViewGroup layoutStatusBayar;

    /**
     * Launches BayarActivity; only a RESULT_OK return triggers a bill reload.
     */
    private ActivityResultLauncher<Intent> bayarActivity;
    /**
     * Holds checkout data per customer number under the keys url_checkout_, id_, ref_ and
     * time_generate_ followed by the number, plus tagihan_ followed by number and period.
     */
    private SharedPreferences prefWinpay;

    /**
     * Year and zero-based month the picker opens on; onCreate overwrites them with the current
     * ones, and each pick replaces them again.
     */
    private int mYear = 2013;
    private int mMonth = 5;
    private int mDay = 30;

    /**
     * Index 0 is blank so a one-based month number indexes directly. Picker month 2 (zero-based)
     * reads MONTHS[3], and a bill period ending in 03 parses to 3 and also reads MONTHS[3].
     */
    public static final String[] MONTHS = {
            "",
            "JANUARI",
            "FEBRUARI",
            "MARET",
            "APRIL",
            "MEI",
            "JUNI",
            "JULI",
            "AGUSTUS",
            "SEPTEMBER",
            "OKTOBER",
            "NOPEMBER",
            "DECEMBER"};


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context routes this activity's view inflation through ViewPump's
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Method to hide keyboard
     */
    public void hideKeyboard() {
        try {
            // When no view has focus, getCurrentFocus returns null and the call throws; the catch
            // logs it instead of crashing.
            InputMethodManager inm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            Log.e("KeyBoardUtil", e.toString(), e);
        }
    }

    /**
     * Method to check state of internet
     * @param ctx to specify context
     * @return boolean value of checked internet
     */
    public boolean isNetworkConnected(Context ctx) {
        ConnectivityManager connMgr = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports only that some network is active, not that the server can be reached; the submit
        // handler checks it before sending any request.
        return connMgr.getActiveNetworkInfo() != null;
    }

    /**
     * Overrides from AppCompatActivity
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tagihan);
        toggleTab = (ThemedToggleButtonGroup) findViewById(R.id.tab);

        //inflate view
        contentRekAir = findViewById(R.id.contentRekAir);
        contentNonRekAir = findViewById(R.id.contentNonRek);

        //nonrek request
        recNonrek = (RecyclerView) findViewById(R.id.rec_nonrek);

        layoutInputNoBayar = findViewById(R.id.layoutInputNoBayar);
        edtNoBayar = findViewById(R.id.edt_no_bayar);
        spNopelNonRek = findViewById(R.id.spNopelNonRek);
        btnSubmitNoBayar = findViewById(R.id.btnSubmitNoBayar);
        progressNonRek = findViewById(R.id.progressNonRek);

        //waterbill variable
        nameText     = (TextView) findViewById(R.id.tvNama);
        addressText  = (TextView) findViewById(R.id.tvAlamat);
        prevMeterText= (TextView) findViewById(R.id.tvMeterLalu);
        currentMeterText = (TextView) findViewById(R.id.tvMeterKini);
        usageText    = (TextView) findViewById(R.id.tvTotalPemakaian);
        periodText   = (TextView) findViewById(R.id.tvPeriode);
        totalBillText= (TextView) findViewById(R.id.tvTagihanBulanIni);
        arrearsText  = (TextView) findViewById(R.id.tvTunggakan);
        penaltyText  = (TextView) findViewById(R.id.tvDenda);
        adminText    = (TextView) findViewById(R.id.tvAdminBukaan);
        totalText    = (TextView) findViewById(R.id.tvTotalTagihan);
        retributionText = (TextView) findViewById(R.id.tvRetribusi);
        periodPaidText = (TextView) findViewById(R.id.tvPeriodeBayar);
        tariffText   = (TextView) findViewById(R.id.tvKodeTarif);
        subsidyText  = (TextView) findViewById(R.id.tvSubsidi);
        restitutionText = (TextView) findViewById(R.id.tvResti);
        supplyText   = (TextView) findViewById(R.id.tvSuplisi);
        imgBack = findViewById(R.id.img_back);

        layoutStatusBayar = findViewById(R.id.layout_info_bayar);
        txtStatusBayar = findViewById(R.id.txt_status_bayar);
        txtTglBayar = findViewById(R.id.txt_tgl_bayar);

        btnBayar = findViewById(R.id.btn_bayar);
        imgCheck = findViewById(R.id.img_check);

        sessionManager = new SessionManager(this);
        // Private store for checkout data, shared by the pay button, generateInvoice and the reset
        // check in getInfoTagihan.
        prefWinpay = getSharedPreferences("winpay", Context.MODE_PRIVATE);

        ImageView imageView = findViewById(R.id.img_header);

        String url = "";

        // Glide ties this load to the activity's lifecycle and shows header_new as a placeholder
        // in the header view.
        Glide.with(this).load(url).placeholder(ContextCompat.getDrawable(this, R.drawable.header_new)).into(imageView);

        // When Global.isVPNConnected() reports true, a dialog appears that back and outside taps
        // cannot dismiss; its only button ends every activity in the task and then the process.
        if (Global.isVPNConnected()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Peringatan");
            builder.setMessage(getString(R.string.vpn_warning));
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // finishAffinity exists on Activity from API 16; ActivityCompat covers earlier
                    // releases.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        finishAffinity();
                    } else {
                        ActivityCompat.finishAffinity(TagihanActivity.this);
                    }
                    System.exit(0);
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.setCancelable(false);
            alertDialog.show();
        }
        imgBack = findViewById(R.id.img_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Selecting a tab hands the chosen button to onTabSelected, which swaps the two content
        // panels.
        toggleTab.setOnSelectListener(toggleButton -> onTabSelected(toggleButton));
        // Starts on the water-bill tab.
        toggleTab.selectButton(R.id.rekair);

        nopelSpinner = (Spinner) findViewById(R.id.spNopel);
        nopelAutoComplete = (AutoCompleteTextView) findViewById(R.id.etRek);
        periodEdit = (EditText) findViewById(R.id.etPer);

        // The status block stays hidden until a successful bill reply makes it visible.
        layoutStatusBayar.setVisibility(View.GONE);

        submitButton = (Button) findViewById(R.id.BtnSubmit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                hideKeyboard();
                String token= sessionManager.getUserDetails().get("token");
                if (isNetworkConnected(TagihanActivity.this)){
                    // Checks run in order: network, then a customer number other than the prompt
                    // text, then a non-empty period field. The first failure shows a toast and no
                    // request is sent.
                    if (!nopelSpinner.getSelectedItem().toString().equals("Pilih Nopel")){

                        if (!periodEdit.getText().toString().equals("")){
                            // The text field only gates the call; the request itself uses
                            // selectedPeriod, which the month picker sets together with the field
                            // text.
                            getInfoTagihan(nopelSpinner.getSelectedItem().toString(), selectedPeriod, false);
                        } else {
                            Toast.makeText(getApplicationContext(), "Periode harus di isi!", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(TagihanActivity.this, "Pilih Nopel", Toast.LENGTH_LONG).show();

                    }
                } else{
                    Toast.makeText(getApplicationContext(), "Internet tidak tersedia", Toast.LENGTH_SHORT).show();
                }

            }
        });

        btnSubmitNoBayar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TagihanActivity.this, InfoTagihanNonRekActivity.class);
                // Passes whatever text was typed, empty text included, to the detail screen, which
                // does the lookup.
                intent.putExtra("nomorBayar", edtNoBayar.getText().toString());
                startActivity(intent);
            }
        });

        btnBayar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A cached checkout URL for the selected number is reused, so pressing pay again
                // for the same bill opens the existing invoice. The cache is keyed only by number,
                // and getInfoTagihan wipes the whole store when no entry exists for that number
                // with the current period.
                if(prefWinpay.contains("url_checkout_" + nopelSpinner.getSelectedItem().toString())) {
                    // get url checkout, if exists

                    String urlCheckout = prefWinpay.getString("url_checkout_" + nopelSpinner.getSelectedItem().toString(), "");
                    // Missing id or ref entries fall back to empty strings.
                    String id = prefWinpay.getString("id_" + nopelSpinner.getSelectedItem().toString(), "");
                    String ref = prefWinpay.getString("ref_" + nopelSpinner.getSelectedItem().toString(), "");

                    Intent intent = new Intent(TagihanActivity.this, BayarActivity.class);
                    intent.putExtra("url", urlCheckout);
                    intent.putExtra("id", id);
                    intent.putExtra("ref", ref);
                    intent.putExtra("nopel", nopelSpinner.getSelectedItem().toString());
                    bayarActivity.launch(intent);
                }
                else {
                    // With nothing cached, an invoice is created first; generateInvoice launches
                    // BayarActivity itself on success.
                    generateInvoice(nopelSpinner.getSelectedItem().toString());
                }
            }
        });

        periodEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is the only code in this class that sets selectedPeriod.
                pickDate();
            }
        });

        Calendar c = Calendar.getInstance();
        // Opens the picker on the current year and zero-based month.
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);

        // Both launchers are registered here in onCreate because registerForActivityResult must be
        // called before the activity is started. The spinner listeners set in loadNopel may launch
        // addNopelActivity.
        bayarActivity = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if(result.getResultCode() ==RESULT_OK) {
                    // Reloads the same number and period so the status block can switch to paid.
                    getInfoTagihan(nopelSpinner.getSelectedItem().toString(), selectedPeriod, true);
                }
            }
        });

        addNopelActivity = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Runs for any result code, so a cancelled add screen still rebuilds both spinner
                // lists.
                loadNopel();
            }
        });

        // loadNopel runs before setRecycler, but the adapter field is only touched when a non-bill
        // reply arrives, after this method has finished.
        loadNopel();
        setRecycler();
    }

    /**
     * Method for generate winpay invoice
     * @param nopel to specify nopel
     */
    private void generateInvoice(String nopel) {
        // pB is the shared progress bar for both water-bill requests; each reply and failure path
        // below hides it again.
        findViewById(R.id.pB).setVisibility(View.VISIBLE);

        // The invoice request goes to the checkout service's merchant base URL rather than the
        // billing web service.
        Retrofit retrofit = NetworkService.serviceRequest("https://checkout.winpay.id/merchant/");
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);

        HashMap<String, Object> params = new HashMap<>();
        // Only the customer number is sent; the period is not part of the request.
        params.put("idpel", nopel);

        Call<ResponseGenerateInvoice> call = apiInterface.generateInvoice(params);

        call.enqueue(new Callback<ResponseGenerateInvoice>() {
            @Override
            public void onResponse(Call<ResponseGenerateInvoice> call, Response<ResponseGenerateInvoice> response) {
                findViewById(R.id.pB).setVisibility(View.INVISIBLE);
                try {
                    if(response.isSuccessful()) {
                        ResponseGenerateInvoice responseGenerateInvoice = response.body();

                        findViewById(R.id.pB).setVisibility(View.INVISIBLE);

                        if(responseGenerateInvoice != null) {
                            // The generation time is stored in local time, formatted as
                            // year-month-day hours:minutes:seconds.
                            Calendar calendar = Calendar.getInstance();
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                            String currentDate = sdf.format(calendar.getTime());

                            // Each entry is keyed by customer number, using the same keys the pay
                            // button reads back.
                            prefWinpay.edit().putString("url_checkout_" + nopel, responseGenerateInvoice.getResponseData().getRedirectUrl()).apply();
                            prefWinpay.edit().putString("time_generate_" + nopel, currentDate).apply();
                            prefWinpay.edit().putString("ref_" + nopel, responseGenerateInvoice.getResponseData().getRef()).apply();
                            prefWinpay.edit().putString("id_" + nopel, responseGenerateInvoice.getResponseData().getId()).apply();
                            // The key joins number and period. Number N and period P give key
                            // tagihan_NP with value P, and getInfoTagihan keeps the store only
                            // while that entry matches selectedPeriod.
                            prefWinpay.edit().putString("tagihan_" + nopel + selectedPeriod, selectedPeriod).apply();

                            Intent intent = new Intent(TagihanActivity.this, BayarActivity.class);
                            intent.putExtra("url", responseGenerateInvoice.getResponseData().getRedirectUrl());
                            intent.putExtra("id", responseGenerateInvoice.getResponseData().getId());
                            intent.putExtra("ref", responseGenerateInvoice.getResponseData().getRef());
                            intent.putExtra("nopel", nopel);

                            // Carries the same extras as the cached path in the pay button, so
                            // BayarActivity gets the same data either way.
                            bayarActivity.launch(intent);
                        } else {
                            Toast.makeText(TagihanActivity.this, "Mohon maaf, gagal memuat data invoice", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        try {
                            // An error reply is read as JSON with message and errors fields. The
                            // code shown is the part of errors before its first colon; errors
                            // "X:detail" shows "(Kode : X)".
                            JSONObject jObjErrorReg = new JSONObject(response.errorBody().string());
                            String message = jObjErrorReg.getString("message");
                            String errors  = jObjErrorReg.getString("errors");

                            // With no colon, indexOf returns -1 and substring throws, so the inner
                            // catch shows the generic invoice error instead.
                            String errorCode = errors.substring(0, errors.indexOf(":"));

                            Toast.makeText(TagihanActivity.this, message + " (Kode : " + errorCode +")", Toast.LENGTH_SHORT).show();
                        }
                        catch (Exception e){
                            Toast.makeText(TagihanActivity.this,"Terjadi kesalahan ketika membuat invoice ("+e.getMessage()+")",Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                }
                catch (Exception e){
                    // Catches any exception thrown while handling a successful reply, so a bad
                    // body becomes a toast rather than a crash.
                    Toast.makeText(TagihanActivity.this,"Terjadi kesalahan ketika memuat data ("+e.getMessage()+")",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseGenerateInvoice> call, Throwable t) {
                findViewById(R.id.pB).setVisibility(View.INVISIBLE);
                Toast.makeText(TagihanActivity.this,"Terjadi kesalahan ketika mengambil data ("+t.getMessage()+")",Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Method for get info tagihan
     * @param nopel to sepcify nopel
     * @param periode to specify periode
     * @param refreshWinpay currently unused
     */
    private void getInfoTagihan(String nopel, String periode, boolean refreshWinpay){
        findViewById(R.id.pB).setVisibility(View.VISIBLE);

        // Both bill requests use the billing web service base URL; the invoice call uses a
        // different host.
        Retrofit retrofit = NetworkService.serviceRequest("https://webservice.waterutility.example/cis/");
        ApiInterface api = retrofit.create(ApiInterface.class);
        Call<Tagihan> call = api.getTagihan(nopel, periode);


        call.enqueue(new Callback<Tagihan>()  {
            @Override
            public void onResponse(Call<Tagihan> call, Response<Tagihan> response) {
                try {
                    if(response.isSuccessful()){
                        // reset winpay pref
                        String nopelWinpay = prefWinpay.getString("tagihan_" + nopel + selectedPeriod, "");
                        if(!nopelWinpay.equals(selectedPeriod)) {
                            // clear() drops every key in the store for all numbers, not just this
                            // one, so the next pay press creates a fresh invoice. For number N the
                            // store survives only when tagihan_N followed by selectedPeriod holds
                            // selectedPeriod, which generateInvoice writes for that exact pair.
                            prefWinpay.edit().clear().apply();
                        }

                        Tagihan tagihan = response.body();

                        prevMeterText.setText(tagihan.getMtrlalu());
                        currentMeterText.setText(tagihan.getMtrkini());
                        usageText.setText(tagihan.getPakai() + " m3");
                        // The period is year then month. substring(4) is the month, so a period
                        // ending in 11 gives MONTHS[11], NOPEMBER, and substring(0, 4) is the
                        // year. A period shorter than five characters, or a month above 12, throws
                        // and is reported by the catch below.
                        String bulanDanTahun = MONTHS[Integer.parseInt(tagihan.getPeriode().substring(4))]+ " " + tagihan.getPeriode().substring(0, 4);
                        periodText.setText(bulanDanTahun);
                        // The month's charge is the sum of getRpPakai, getSewaMeter and getRpPpn;
                        // for example 50000 + 5000 + 5500 = 60500. Non-numeric text makes parseInt
                        // throw into the catch below.
                        int totalBill = Integer.parseInt(tagihan.getRpPakai()) + Integer.parseInt(tagihan.getSewaMeter()) + Integer.parseInt(tagihan.getRpPpn());
                        totalBillText.setText("Rp " + Utils.currencyFormat(String.valueOf(totalBill)));
                        arrearsText.setText("Rp " + Utils.currencyFormat(tagihan.getTunggakanRekening()));
                        penaltyText.setText("Rp " + Utils.currencyFormat(tagihan.getDendaTunggakan()));
                        totalText.setText("Rp " + Utils.currencyFormat(tagihan.getTotalTagihan()));
                        // totalAmount takes the server's total as given, not the sum computed
                        // above.
                        totalAmount = Integer.parseInt(tagihan.getTotalTagihan());
                        periodPaidText.setText(tagihan.getPeriodeBayar());
                        retributionText.setText("Rp " + Utils.currencyFormat(tagihan.getRetribusiKebersihan()));
                        tariffText.setText(tagihan.getTarif());
                        subsidyText.setText("Rp " + Utils.currencyFormat(tagihan.getSubsidi()));
                        restitutionText.setText("Rp " + Utils.currencyFormat(tagihan.getRekeningRestitusi()));
                        supplyText.setText("Rp " + Utils.currencyFormat(tagihan.getRekeningSuplisi()));
                        adminText.setText("Rp " + Utils.currencyFormat(tagihan.getAdminBukaan()));

                        // layout status
                        layoutStatusBayar.setVisibility(View.VISIBLE);

                        // A null status is treated as not paid.
                        String status = "";
                        if(tagihan.getStatus() != null) {
                            status = tagihan.getStatus();
                        }

                        // Status L is the only paid case: it hides pay and shows the check mark.
                        // Any other status falls to the else branch.
                        if(status.equals("L")) {
                            txtStatusBayar.setText("LUNAS");
                            txtStatusBayar.setVisibility(View.VISIBLE);
                            txtStatusBayar.setTextColor(ContextCompat.getColor(TagihanActivity.this, R.color.greenLogo));
                            txtTglBayar.setVisibility(View.VISIBLE);
                            if(!tagihan.getTglBayar().isEmpty()) {
                                txtTglBayar.setText("Dibayar pada " + tagihan.getTglBayar());
                            }
                            else {
                                txtTglBayar.setText("");
                            }

                            btnBayar.setVisibility(View.GONE);
                            imgCheck.setVisibility(View.VISIBLE);
                        }
                        else {
                            // An unpaid bill is payable only when getRekOl() is 1. Otherwise the
                            // notice says the amount moves into arrears on the current bill, and
                            // pay stays hidden.
                            if(tagihan.getRekOl() == 1) {
                                txtStatusBayar.setVisibility(View.VISIBLE);
                                txtStatusBayar.setText("Belum Dibayar");
                                txtStatusBayar.setTextColor(ContextCompat.getColor(TagihanActivity.this, R.color.md_red_300));
                                txtTglBayar.setVisibility(View.GONE);
                                btnBayar.setVisibility(View.VISIBLE);
                            }
                            else {
                                txtStatusBayar.setVisibility(View.GONE);
                                txtTglBayar.setVisibility(View.VISIBLE);
                                txtTglBayar.setText("Tagihan sudah tidak aktif, nominal tagihan akan menjadi tunggakan pada tagihan berjalan");
                                txtTglBayar.setTextColor(ContextCompat.getColor(TagihanActivity.this, R.color.md_red_300));
                                btnBayar.setVisibility(View.GONE);
                            }

                            imgCheck.setVisibility(View.GONE);
                        }
                    }
                    else {
                        // A 422 reply means no usage data for that number and period; other
                        // failures get a generic message.
                        if (response.code() == 422) {
                            Toast.makeText(TagihanActivity.this,"Data pemakaian tidak ditemukan",Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(TagihanActivity.this,"Gagal mendapatkan data",Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                catch(Exception se){
                    Toast.makeText(TagihanActivity.this,"Terjadi kesalahan ketika memuat data (" + se.getMessage() +")",Toast.LENGTH_SHORT).show();

                }
                // Runs after success, error and caught exceptions alike, so the progress bar never
                // stays up after a reply.
                findViewById(R.id.pB).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onFailure(Call<Tagihan> call, Throwable t) {
                Toast.makeText(TagihanActivity.this,"Gagal mendapatkan data ("+t.getMessage()+")",Toast.LENGTH_SHORT).show();
                findViewById(R.id.pB).setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Method for get info tagihan
     * @param nopel to sepcify nopel
     */
    private void getInfoTagihanNopel(String nopel){
        // Uses its own progress bar inside the non-bill panel, separate from pB.
        progressNonRek.setVisibility(View.VISIBLE);

        Retrofit retrofit = NetworkService.serviceRequest("https://webservice.waterutility.example/cis/");
        ApiInterface api = retrofit.create(ApiInterface.class);
        Call<List<TagihanNonRekModel>> call = api.getTagihanNonRekeningNopel(nopel);


        call.enqueue(new Callback<List<TagihanNonRekModel>>()  {
            @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
            @Override
            public void onResponse(Call<List<TagihanNonRekModel>> call, Response<List<TagihanNonRekModel>> response) {
                try {
                    // A successful reply with no body counts as an error and goes to the
                    // status-code check below.
                    if(response.isSuccessful() && response.body() != null){

                        // The list is replaced wholesale, so switching numbers never mixes entries
                        // from two customers.
                        items.clear();
                        items.addAll(response.body());
                        adapter.notifyDataSetChanged();


                    }else {
                        if (response.code() == 422) {
                            // On 422 the body is parsed as JSON, and its error field is shown as
                            // is.
                            String errorBody = response.errorBody().string();
                            if (response.errorBody() != null) {
                                JSONObject jObjErrorReg = new JSONObject(errorBody);
                                String messageErr = jObjErrorReg.getString("error");
                                Toast.makeText(TagihanActivity.this, messageErr,Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(TagihanActivity.this,"Gagal mendapatkan data",Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                catch(Exception se){
                    Toast.makeText(TagihanActivity.this,"Terjadi kesalahan ketika memuat data (" + se.getMessage() +")",Toast.LENGTH_SHORT).show();

                }
                // The progress bar is hidden on every reply path, including caught exceptions.
                progressNonRek.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onFailure(Call<List<TagihanNonRekModel>> call, Throwable t) {
                Toast.makeText(TagihanActivity.this,"Gagal mendapatkan data ("+t.getMessage()+")",Toast.LENGTH_SHORT).show();
                progressNonRek.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Only the water-bill button shows contentRekAir; any other button id shows the non-bill
     * panel. Returns null where the Kotlin listener expects Unit.
     */
    private Unit showSelectedContent(ThemedButton toggleButton){
        if (toggleButton.getId() == R.id.rekair){
            contentRekAir.setVisibility(View.VISIBLE);
            contentNonRekAir.setVisibility(View.GONE);
        }else{
            contentRekAir.setVisibility(View.GONE);
            contentNonRekAir.setVisibility(View.VISIBLE);
        }
        return null;
    }

    /**
     * Public entry for the toggle group's select listener; it delegates to showSelectedContent.
     */
    public Unit onTabSelected(ThemedButton toggleButton) {
        showSelectedContent(toggleButton);
        return null;
    }

    /**
     * Rebuilds both customer-number spinners from the NOPEL_BARU string set, listing numbers in
     * the set's iteration order with an action entry last. It runs from onCreate and again after
     * the add screen returns, and each run replaces both adapters and listeners.
     */
    private void loadNopel() {
        SharedPreferences prefs = getSharedPreferences("NOPEL_BARU", MODE_PRIVATE);
        Set<String> setNopel = prefs.getStringSet("list_nopel", null);
        List<String> listNopel;
        if(setNopel == null) {
            listNopel = new ArrayList<>();
        }
        else {
            listNopel = new ArrayList<>(setNopel);
        }

        // Lainnya is always last, so its position equals size - 1. With no saved numbers it is the
        // only entry, at position 0.
        listNopel.add("Lainnya");
        ArrayAdapter<String> adapterNonRek = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, listNopel);
        adapterNonRek.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spNopelNonRek.setAdapter(adapterNonRek);
        spNopelNonRek.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing the last entry switches the panel to manual payment-number entry; any
                // other entry fetches that number's non-bill charges.
                if(position == listNopel.size()-1) {
                    layoutInputNoBayar.setVisibility(View.VISIBLE);
                    recNonrek.setVisibility(View.GONE);
                    progressNonRek.setVisibility(View.GONE);
                }
                else {
                    getInfoTagihanNopel(listNopel.get(position));
                    layoutInputNoBayar.setVisibility(View.GONE);
                    recNonrek.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Without saved numbers, the list is a placeholder dash plus an add entry. With saved
        // numbers, it is those numbers plus an add-another entry.
        List<String> listNopelRekAir;
        if(setNopel == null) {
            listNopelRekAir = new ArrayList<>();
            listNopelRekAir.add("-");
            listNopelRekAir.add("Tambah nomor pelanggan");
        }
        else {
            listNopelRekAir = new ArrayList<>(setNopel);
            listNopelRekAir.add("Tambah nomor pelanggan lain");
        }

        ArrayAdapter<String> adapterNopelRekAir = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, listNopelRekAir);
        adapterNopelRekAir.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        nopelSpinner.setAdapter(adapterNopelRekAir);
        nopelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The last entry is an action, not a number. With no saved set it opens
                // BaruActivity with viewType 4, otherwise AccountActivity, both through
                // addNopelActivity so the spinners reload on return.
                if(position == listNopelRekAir.size() - 1) {
                    Intent intent = null;
                    if(setNopel == null) {
                        intent = new Intent(TagihanActivity.this, BaruActivity.class);
                        intent.putExtra("viewType", 4);
                    }
                    else {
                        intent = new Intent(TagihanActivity.this, AccountActivity.class);
                    }

                    addNopelActivity.launch(intent);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void setRecycler(){
        // Tapping a non-bill row opens the detail screen with that row's payment number, the same
        // screen the manual-entry button opens.
        adapter = new TagihanNonRekAdapter(items, (model, position) -> {
            Intent intent = new Intent(this, InfoTagihanNonRekActivity.class);
            intent.putExtra("nomorBayar", model.getNobayarol());
            startActivity(intent);
        });
        RecyclerView.LayoutManager mLayoutManager;

        mLayoutManager = new LinearLayoutManager(this);
        recNonrek.setLayoutManager(mLayoutManager);
        recNonrek.setItemAnimator(new DefaultItemAnimator());
        recNonrek.setAdapter(adapter);
    }

    private void showDatePicker()  {
        final MonthPickerDialog.Builder builder = new MonthPickerDialog.Builder(this,
                new MonthPickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(int selectedMonth, int selectedYear) {
                        // Stores the pick so the picker reopens on it next time.
                        mMonth = selectedMonth;
                        mYear = selectedYear;
                        String monthName = MONTHS[selectedMonth + 1];
                        EditText periodEdt = (EditText) findViewById(R.id.etPer);



                        // Turns the zero-based month into a two-digit one-based string: picker
                        // month 2 gives 03, and month 10 gives 11.
                        String month = ((selectedMonth+1) < 10) ? "0" + (selectedMonth+1) : Integer.toString(selectedMonth+1);
                        String date = monthName + " " + selectedYear;
                        periodEdt.setText(date);
                        // selectedPeriod is the year followed by that string. Year Y with picker
                        // month 2 gives Y03, the form getInfoTagihan's parser splits at index 4.
                        selectedPeriod = selectedYear + month;

                    }

                }, mYear, mMonth);

        // Years after the current one cannot be picked; months within the current year are not
        // limited here.
        Calendar max = Calendar.getInstance();
        int maxYear = max.get(Calendar.YEAR);

        builder.setActivatedMonth(mMonth)
                .setMinYear(2000)
                .setActivatedYear(mYear)
                .setMaxYear(maxYear)
                .setTitle("Pilih periode")
                .build()
                .show();
    }

    /**
     * Public wrapper that the period field's click listener calls.
     */
    public void pickDate() {
        showDatePicker();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Repeats the VPN check each time the activity returns to the foreground, with the same
        // exit-only dialog as onCreate.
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
                        ActivityCompat.finishAffinity(TagihanActivity.this);
                        System.exit(0);
                    }
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.setCancelable(false);
            alertDialog.show();
        }
    }
}
