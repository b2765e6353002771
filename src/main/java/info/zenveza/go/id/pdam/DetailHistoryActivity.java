/*
 * Lists the meter readings of one customer for one period. The customer number and period arrive
 * as intent extras, and getDetail fetches the matching records from the web service through
 * Retrofit. Each returned record is reformatted into a Pencatatan and added to the pencatatans
 * list. ListDetailAdapter was built over that list, so the RecyclerView refreshes after
 * notifyDataSetChanged. The response also fills the name and address headers, and a not-found
 * layout appears when no rows exist. Back navigation always opens BaruActivity instead of
 * returning to the previous screen.
 */
package info.zenveza.go.id.pdam;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import info.zenveza.go.id.pdam.adapter.ListDetailAdapter;
import info.zenveza.go.id.pdam.library.DividerItemDecoration;
import info.zenveza.go.id.pdam.library.SessionManager;
import info.zenveza.go.id.pdam.model.Pencatatan;
import info.zenveza.go.id.pdam.model.ResponseDetailBaca;
import info.zenveza.go.id.pdam.model.ResponseDetailBacaItem;
import info.zenveza.go.id.pdam.network.ApiInterface;
import info.zenveza.go.id.pdam.network.NetworkService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailHistoryActivity extends AppCompatActivity {

    RecyclerView recyclerInfoJadwal;
    LinearLayout lytNotFound;
    ListDetailAdapter historyAdapter;
    SessionManager sessionManager;
    TextView tvNopel, tvNamaPelanggan, tvAlamatPelanggan;
    TextView tvTitle;
    String periodThbl;
    /**
     * This list is shared with historyAdapter. Because the field is final, getDetail must clear
     * and refill this same instance rather than replace it, or the adapter would keep showing the
     * old list.
     */
    private final ArrayList<Pencatatan> pencatatans = new ArrayList<>();

    /**
     * Shows a blocking progress dialog, then requests the readings for nopel and thbl
     * asynchronously. The dialog is dismissed in both the success and failure callbacks, so every
     * outcome closes it.
     */
    private void getDetail(final String nopel,String thbl) {
        String token = sessionManager.getUserDetails().get("token");
        final ProgressDialog progressDialog = new ProgressDialog(DetailHistoryActivity.this);
        progressDialog.setTitle("Loading");
        progressDialog.setMessage("Please wait...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        progressDialog.setCancelable(false);

        ApiInterface apiInterface = NetworkService.serviceRequest("https://webservice.pdam.example/cis/").create(ApiInterface.class);
        Call<ResponseDetailBaca> call = apiInterface.getDetailBaca(thbl, nopel);
        // Retrofit delivers these callbacks on the Android main thread, which is why they can
        // update views and show toasts directly.
        call.enqueue(new Callback<ResponseDetailBaca>() {
            @Override
            public void onResponse(@NonNull Call<ResponseDetailBaca> call, @NonNull Response<ResponseDetailBaca> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    try {
                        // The list is cleared first, so a repeated fetch replaces the rows instead
                        // of appending duplicates.
                        pencatatans.clear();

                        List<ResponseDetailBacaItem> responseDetailBaca = response.body().getResponseDetailBaca();

                        for (int i = 0; i < responseDetailBaca.size(); i++) {

                            String fnama = responseDetailBaca.get(i).getNama();
                            String falamat = responseDetailBaca.get(i).getAlamat();

                            // These views are set once per record, so when several records come
                            // back the header shows the name and address of the last one.
                            tvNamaPelanggan.setText(fnama);
                            tvAlamatPelanggan.setText(falamat);

                            String nopel = responseDetailBaca.get(i).getNopel();
                            String thbl = responseDetailBaca.get(i).getThbl();
                            String stand = responseDetailBaca.get(i).getStand();
                            String tanggal = responseDetailBaca.get(i).getDoc();

                            // The period arrives as year followed by month, with no separator
                            // ("yyyyMM"), and is rewritten as "MM/yyyy" for display.
                            SimpleDateFormat input = new SimpleDateFormat("yyyyMM");
                            Date output = input.parse(thbl);
                            SimpleDateFormat out = new SimpleDateFormat("MM/yyyy");
                            String tblFinal = out.format(output);

                            // The reading timestamp is reordered from "yyyy-MM-dd HH:mm:ss" to
                            // day-first "dd/MM/yyyy HH:mm:ss". The time of day is kept unchanged.
                            SimpleDateFormat input2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Date output2 = input2.parse(tanggal);
                            SimpleDateFormat out2 = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                            String fTgl = out2.format(output2);

                            String komentar = "", paid_desc = "";

                            // This response carries no comment or payment description, so
                            // Pencatatan receives empty values for both.
                            Pencatatan pencatatan = new Pencatatan(nopel, tblFinal, stand, fTgl, paid_desc, komentar);
                            pencatatans.add(pencatatan);
                        }
                        historyAdapter.notifyDataSetChanged();
                        // The adapter count reflects the refilled list. Zero records shows the
                        // not-found layout, and any record hides it.
                        if (historyAdapter.getItemCount() == 0) lytNotFound.setVisibility(View.VISIBLE);
                        else lytNotFound.setVisibility(View.GONE);
                    }catch (Exception e){
                        // Any exception here, such as a date that does not match its pattern,
                        // stops the loop part-way. notifyDataSetChanged and the not-found toggle
                        // are then skipped, and the rows added so far stay in the list without the
                        // adapter being told.
                        e.printStackTrace();
                    }

                } else {
                    // This branch covers an HTTP response outside the 2xx range. It shows the same
                    // message as a transport failure.
                    Toast.makeText(DetailHistoryActivity.this, "Tidak Dapat Menyambung ke Server", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseDetailBaca> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(DetailHistoryActivity.this, "Tidak Dapat Menyambung ke Server", Toast.LENGTH_SHORT).show();
                Log.e("Error", String.valueOf(t.getMessage()), t);
            }
        });
    }

    /**
     * Returns true whenever the system reports any active network. It does not check whether that
     * network actually reaches the server.
     */
    public boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    @Override
    public void onBackPressed() {
        // The default back behaviour is replaced. BaruActivity is started with the "Check" extra
        // set to "1", and this activity finishes so it does not stay on the back stack.
        Intent intent = new Intent(DetailHistoryActivity.this, BaruActivity.class);
        intent.putExtra("Check", "1");
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_history);

        recyclerInfoJadwal = (RecyclerView) findViewById(R.id.recycler_info_jadwal);
        lytNotFound = (LinearLayout) findViewById(R.id.lyt_notfound);

        tvNopel = (TextView) findViewById(R.id.tvNopel);
        tvNamaPelanggan = (TextView) findViewById(R.id.tvNamaPelanggan);
        tvAlamatPelanggan = (TextView) findViewById(R.id.tvAlamatPelanggan);

        tvTitle = (TextView) findViewById(R.id.tv_title);

        // The customer number is kept only in this view. onCreate later reads it back from
        // tvNopel's text and passes it to getDetail.
        tvNopel.setText(getIntent().getStringExtra("nopel"));
        periodThbl = getIntent().getStringExtra("thbl");
        tvTitle.setText("History Periode "+getIntent().getStringExtra("thbl"));

        sessionManager = new SessionManager(this);

        // The adapter is created over the list while the list is still empty. Rows appear once
        // getDetail fills the list and notifies the adapter.
        historyAdapter = new ListDetailAdapter(DetailHistoryActivity.this, pencatatans);

        // An active VPN is treated as an unsafe network: warn and close the app
        if (Global.isVPNConnected()){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Peringatan");
            builder.setMessage("Jaringan anda terdeteksi tidak aman");
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (Build.VERSION.SDK_INT >= 16) finishAffinity();
                    else ActivityCompat.finishAffinity(DetailHistoryActivity.this);
                    System.exit(0);
                }
            });
            builder.setCancelable(false);
            builder.show();
        }

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(DetailHistoryActivity.this);
        recyclerInfoJadwal.setLayoutManager(mLayoutManager);
        recyclerInfoJadwal.setItemAnimator(new DefaultItemAnimator());
        recyclerInfoJadwal.setAdapter(historyAdapter);
        recyclerInfoJadwal.setNestedScrollingEnabled(false);
        recyclerInfoJadwal.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, 0));

        // With no active network, no request is made. The list stays empty and the not-found
        // layout keeps whatever visibility the layout gives it.
        if (isNetworkConnected(DetailHistoryActivity.this)) {
            getDetail(tvNopel.getText().toString(),periodThbl);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is the same VPN check as in onCreate, repeated on every resume. The only exit from
        // the dialog finishes all activities in the task and the process.
        if (Global.isVPNConnected()){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Peringatan");
            builder.setMessage("Jaringan anda terdeteksi tidak aman");
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (Build.VERSION.SDK_INT >= 16) finishAffinity();
                    else ActivityCompat.finishAffinity(DetailHistoryActivity.this);
                    System.exit(0);
                }
            });
            builder.setCancelable(false);
            builder.show();
        }
    }
}
