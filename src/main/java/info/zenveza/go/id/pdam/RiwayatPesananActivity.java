/*
 * Shows the order history for a phone number and lets the user open each order's payment info.
 * onCreate fills the phone field from the "noTelepon" extra or, for a logged-in session, from the
 * stored "nohp", builds the list and fetches once; the search button fetches again with whatever
 * the field holds. getRiwayat sends the number to the history endpoint, and its callback refills
 * pesananList, switches between the list and no-data views, and hides the spinner. Tapping an
 * order opens InfoTagihanNonRekActivity through bayarActivity, and every return from it starts a
 * new fetch. A VPN check in onCreate and onResume can close the app.
 */
package info.zenveza.go.id.pdam;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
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

import info.zenveza.go.id.pdam.adapter.RiwayatPesananItemAdapter;
import info.zenveza.go.id.pdam.library.SessionManager;
import info.zenveza.go.id.pdam.model.PesanLayananModel;
import info.zenveza.go.id.pdam.network.ApiInterface;
import info.zenveza.go.id.pdam.network.NetworkService;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RiwayatPesananActivity extends AppCompatActivity {
    private ImageButton imgBack;
    private String noTelepon, noHp;
    private SessionManager sessionManager;
    private EditText edtNoTelp;
    private ImageButton btnSearch;
    private ProgressBar progressSpinLayanan;
    private RecyclerView recLayanan;
    private ViewGroup layoutNoData;
    /**
     * This is the list handed to the adapter in setRecycler. getRiwayat clears and refills this
     * same instance, then notifies the adapter.
     */
    final List<PesanLayananModel> pesananList = new ArrayList<>();
    private RiwayatPesananItemAdapter riwayatAdapter;

    /**
     * Registered in onCreate; its callback ignores the result code and simply reloads the history.
     */
    private ActivityResultLauncher<Intent> bayarActivity;

    /**
     * Shows the spinner, then queries with the field's current text. The callbacks run later, and
     * each path hides the spinner again.
     */
    private void getRiwayat(){
        progressSpinLayanan.setVisibility(View.VISIBLE);
        // A new service is built from NetworkService for every call, using the base URL given
        // here.
        ApiInterface apiService = NetworkService.serviceRequest("https://webservice.example/cis/").create(ApiInterface.class);
        Call<List<PesanLayananModel>> pesananCall = apiService.getHistoryPesanan(edtNoTelp.getText().toString());
        pesananCall.enqueue(new Callback<List<PesanLayananModel>>() {
            @Override
            public void onFailure(Call<List<PesanLayananModel>> call, Throwable t) {
                Toast.makeText(RiwayatPesananActivity.this, "Gagal mendapatkan data (" + t.getMessage() + ")", Toast.LENGTH_SHORT).show();
                progressSpinLayanan.setVisibility(View.INVISIBLE);
            }

            @Override
            @SuppressLint("SetTextI18n")
            public void onResponse(Call<List<PesanLayananModel>> call, Response<List<PesanLayananModel>> response) {
                try {
                    // A body with entries replaces the list and shows it. An empty body clears the
                    // list and shows the no-data layout, so old results do not stay visible after
                    // a search that found nothing.
                    if (response.isSuccessful() && response.body() != null) {
                        if (!response.body().isEmpty()) {
                            pesananList.clear();
                            pesananList.addAll(response.body());
                            recLayanan.setVisibility(View.VISIBLE);
                            layoutNoData.setVisibility(View.GONE);
                            riwayatAdapter.notifyDataSetChanged();
                        } else {
                            pesananList.clear();
                            riwayatAdapter.notifyDataSetChanged();
                            recLayanan.setVisibility(View.GONE);
                            layoutNoData.setVisibility(View.VISIBLE);
                        }
                    } else if (response.code() == 422) {
                        String responseErr = response.errorBody().string();
                        if (response.errorBody() != null) {
                            String err_msg = new JSONObject(responseErr).getString("error");
                            Toast.makeText(RiwayatPesananActivity.this, err_msg, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(RiwayatPesananActivity.this, "Gagal mendapatkan data", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(RiwayatPesananActivity.this, "Terjadi kesalahan ketika memuat data (" + e.getMessage() + ")", Toast.LENGTH_SHORT).show();
                }
                progressSpinLayanan.setVisibility(View.INVISIBLE);
            }
        });
    }

    private void setRecycler(){
        // The click lambda reads bayarActivity only when an item is tapped, after onCreate has
        // assigned it. The order's payment code goes in the "nomorBayar" extra.
        riwayatAdapter = new RiwayatPesananItemAdapter(pesananList, (model, position) -> {
            Intent intent = new Intent(RiwayatPesananActivity.this, InfoTagihanNonRekActivity.class);
            intent.putExtra("nomorBayar", model.getKodeBayar());
            bayarActivity.launch(intent);
        });

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recLayanan.setLayoutManager(mLayoutManager);
        recLayanan.setItemAnimator(new DefaultItemAnimator());
        recLayanan.setAdapter(riwayatAdapter);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_riwayat_pesanan);

        ImageView imgHeader = findViewById(R.id.img_header);
        Glide.with(this)
                .load("")
                .placeholder(ContextCompat.getDrawable(this, R.drawable.header_new))
                .into(imgHeader);

        // The dialog cannot be cancelled, so Ok is the only way out. Ok finishes every activity in
        // the task and then ends the process with System.exit.
        if(Global.isVPNConnected()){
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("Peringatan");
            dialog.setMessage(getString(R.string.vpn_warning));
            dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Activity.finishAffinity exists from API 16; below that the ActivityCompat
                    // helper is used.
                    if(Build.VERSION.SDK_INT >= 16)
                        finishAffinity();
                    else
                        ActivityCompat.finishAffinity(RiwayatPesananActivity.this);
                    System.exit(0);
                }
            });
            dialog.setCancelable(false);
            dialog.show();
        }

        // Keeps the soft keyboard closed when the screen opens, even though the phone field is
        // editable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        imgBack = findViewById(R.id.img_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        sessionManager = new SessionManager(this);

        final Intent intent = getIntent();
        if(intent.hasExtra("noTelepon"))
            noTelepon = intent.getStringExtra("noTelepon");

        HashMap<String, String> user = sessionManager.getUserDetails();
        noHp = user.get("nohp");

        edtNoTelp = findViewById(R.id.etNoTelp);
        btnSearch = findViewById(R.id.btnSearch);
        progressSpinLayanan = findViewById(R.id.progressLayanan);
        recLayanan = findViewById(R.id.recLayanan);
        layoutNoData = findViewById(R.id.layout_no_data);

        // An explicit "noTelepon" extra takes priority over the session number. If neither
        // applies, the field is not set here, yet onCreate still calls getRiwayat with whatever it
        // holds.
        if(noTelepon != null){
            edtNoTelp.setText(noTelepon);
        }
        else {
            if(sessionManager.isLoggedIn())
                edtNoTelp.setText(noHp);
        }

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the search button rejects an empty field; onCreate and the payment result
                // call getRiwayat without this check.
                if(edtNoTelp.getText().toString().isEmpty())
                    Toast.makeText(RiwayatPesananActivity.this, "Silahkan masukkan nomor telepon anda", Toast.LENGTH_SHORT).show();
                else
                    getRiwayat();
            }
        });

        bayarActivity = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                getRiwayat();
            }
        });

        // setRecycler must run before getRiwayat, because the response callback calls
        // riwayatAdapter.notifyDataSetChanged.
        setRecycler();
        getRiwayat();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the onCreate VPN check every time the screen returns to the foreground.
        if(Global.isVPNConnected()){
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("Peringatan");
            dialog.setMessage(getString(R.string.vpn_warning));
            dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if(Build.VERSION.SDK_INT >= 16){
                        finishAffinity();
                        System.exit(0);
                    }
                    else {
                        ActivityCompat.finishAffinity(RiwayatPesananActivity.this);
                        System.exit(0);
                    }
                }
            });
            dialog.setCancelable(false);
            dialog.show();
        }
    }
}
