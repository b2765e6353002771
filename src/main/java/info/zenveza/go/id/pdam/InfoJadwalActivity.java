/*
 * Shows, for a customer number picked from a spinner, that customer's name and address and one
 * schedule row fetched from a web service. onCreate binds the views, backs the adapter with the
 * shared infoJadwals list, checks for a VPN and a network, and fills the spinner through loadNopel
 * from a string set kept in shared preferences. Picking a number calls getInfoJadwal, which shows
 * a blocking progress dialog, makes an asynchronous Retrofit call and, on HTTP 200, refills the
 * list with a single row. The last spinner entry opens AccountActivity, and the spinner is rebuilt
 * when that screen returns. The VPN check runs again on every resume.
 */
package info.zenveza.go.id.pdam;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import info.zenveza.go.id.pdam.adapter.InfoJadwalAdapter;
import info.zenveza.go.id.pdam.library.SessionManager;
import info.zenveza.go.id.pdam.model.Data;
import info.zenveza.go.id.pdam.model.InfoJadwal;
import info.zenveza.go.id.pdam.model.Pelanggan;
import info.zenveza.go.id.pdam.model.ResponseJadwalCaterMandiri;
import info.zenveza.go.id.pdam.network.ApiInterface;
import info.zenveza.go.id.pdam.network.NetworkService;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InfoJadwalActivity extends AppCompatActivity {

    RecyclerView recyclerInfoJadwal;
    LinearLayout notFoundLayout;
    Spinner nopelSpinner;
    TextView customerNameView, customerAddressView;
    SessionManager sessionManager;
    InfoJadwalAdapter jadwalAdapter;
    /**
     * Registered in onCreate and launched by the spinner's last entry. Its callback rebuilds the
     * spinner whatever result comes back.
     */
    private ActivityResultLauncher<Intent> addNopelActivity;

    /**
     * The currently shown progress dialog, or null once hideDialog has dismissed it.
     */
    private ProgressDialog loading;

    /**
     * The same list instance is handed to jadwalAdapter in onCreate. getInfoJadwal clears and
     * refills it, then notifies the adapter, so the field must stay final and never be reassigned.
     */
    private final ArrayList<InfoJadwal> infoJadwals = new ArrayList<>();

    private ImageButton imgBack;

    /**
     * Fetches the schedule for one customer number and updates the header views and the list. The
     * dialog opened here is closed at the start of both callbacks, so it ends on success, on an
     * error code and on a network failure.
     */
    private void getInfoJadwal(String nopel){
        String token = sessionManager.getUserDetails().get("token");
        showDialog("Please wait...");

        NetworkService.serviceRequest("https://webservice.water.example/cis/").create(ApiInterface.class)
                .getJadwalCaterMandiri(nopel)
                .enqueue(new Callback<ResponseJadwalCaterMandiri>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseJadwalCaterMandiri> call, @NonNull Response<ResponseJadwalCaterMandiri> response) {
                        hideDialog();

                        try {
                            // Only status 200 changes the screen. Any other code just closes the
                            // dialog and leaves the previous customer's data in place.
                            if (response.code() == 200) {
                                Data data = response.body().getData();
                                Pelanggan pelanggan = response.body().getPelanggan();
                                customerNameView.setText(pelanggan.getNama());
                                customerAddressView.setText(pelanggan.getAlamat());
                                // Clearing before adding means a successful response always leaves
                                // exactly one row, not rows from earlier selections.
                                infoJadwals.clear();

                                String thbl = data.getThbl();
                                String awal = data.getAwal();
                                String akhir = data.getAkhir();

                                // thbl is read as year followed by month and rewritten as
                                // month/year for display.
                                Date date;
                                String format = "yyyyMM";
                                SimpleDateFormat parseFormat = new SimpleDateFormat(format);

                                try {
                                    date = parseFormat.parse(thbl);
                                } catch (ParseException e) {
                                    // If thbl does not match yyyyMM, the current date is used
                                    // instead, so a row is still shown rather than the response
                                    // being dropped.
                                    date = new Date();
                                    e.printStackTrace();
                                }

                                String saRet = new SimpleDateFormat("MM/yyyy").format(date);
                                // The period is the start and end values joined by " s/d ".
                                String periode = awal + " s/d " + akhir;
                                InfoJadwal jadwal = new InfoJadwal(nopel, saRet, periode);
                                infoJadwals.add(jadwal);
                                jadwalAdapter.notifyDataSetChanged();

                                // Right after the add above, the count is one, so this branch
                                // hides the not-found layout on every successful parse.
                                if(jadwalAdapter.getItemCount()==0) {
                                    notFoundLayout.setVisibility(View.VISIBLE);
                                }else{
                                    notFoundLayout.setVisibility(View.GONE);
                                }

                            }

                        }catch (Exception e){
                            // Catches failures inside the 200 branch, such as a missing body or
                            // missing customer, and reports them in a short toast instead of
                            // crashing.
                            Toast.makeText(InfoJadwalActivity.this, "Terjadi kesalahan ketika memuat data ("+e.getMessage()+")", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseJadwalCaterMandiri> call, @NonNull Throwable e) {
                        hideDialog();
                        Toast.makeText(InfoJadwalActivity.this, "Mohon maaf, terjadi kesalahan saat mengambil data ("+e.getMessage()+")" , Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Dismisses only a dialog that is still showing while the activity is not finishing. It clears
     * the reference afterwards so a repeated call does nothing.
     */
    private void hideDialog() {
        if (loading!= null && loading.isShowing())
        {
            if(!isFinishing()) {
                loading.dismiss();
                loading = null;
            }
        }
    }

    /**
     * Rebuilds the spinner from the stored customer numbers plus a trailing add option. It runs at
     * start and again after AccountActivity returns.
     */
    private void loadNopel(){
        // The set lives under "list_nopel" in the "NOPEL_BARU" file.
        SharedPreferences pref = getSharedPreferences("NOPEL_BARU", MODE_PRIVATE);
        Set<String> set = pref.getStringSet("list_nopel", new HashSet<String>());
        // The set from getStringSet must not be modified, so it is copied into a new list before
        // the extra entry is added. The set has no defined order, so spinner order is not
        // guaranteed.
        final ArrayList<String> nopelList = new ArrayList<String>(set);

        // add the "add account" option as the last item
        nopelList.add("Tambah nomor pelanggan lain");

        ArrayAdapter<String> nopelAdapter = new ArrayAdapter<>(this,android.R.layout.simple_spinner_item, nopelList);
        nopelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        nopelSpinner.setAdapter(nopelAdapter);
        nopelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The add option is always the last element, so index size-1 identifies it. When
                // no numbers are stored, it is the only entry, at position 0.
                if(position==nopelList.size()-1){
                    Intent intent = new Intent(InfoJadwalActivity.this, AccountActivity.class);
                    addNopelActivity.launch(intent);
                }else {
                    String selectedItem = parent.getItemAtPosition(position).toString();
                    getInfoJadwal(selectedItem);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    private void showDialog(String message) {
        // Not cancelable, so the user cannot dismiss it while the request is in flight. Only
        // hideDialog closes it.
        loading = ProgressDialog.show(this,"Loading...", message,false,false);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so its interceptors apply to every view this
        // activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Reports connected whenever the system has any active network info. It returns false only
     * when getActiveNetworkInfo gives null.
     */
    public boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_jadwal);

        ImageView imageView = findViewById(R.id.img_header);
        Glide.with(this)
                .load("")
                .placeholder(ContextCompat.getDrawable(this, R.drawable.header_new))
                .into(imageView);

        recyclerInfoJadwal = findViewById(R.id.recycler_info_jadwal);
        notFoundLayout = findViewById(R.id.lyt_notfound);
        nopelSpinner = findViewById(R.id.spNopel);
        customerNameView = findViewById(R.id.tvNamaPelanggan);
        customerAddressView = findViewById(R.id.tvAlamatPelanggan);
        imgBack = findViewById(R.id.img_back);
        sessionManager = new SessionManager(this);

        // Tapping any row opens StandMeterActivity with no extras, so the tapped item and position
        // are not passed on.
        jadwalAdapter = new InfoJadwalAdapter(this, infoJadwals, new InfoJadwalAdapter.OnItemClickOption() {
            @Override
            public void onItemClick(InfoJadwal jadwal, int view, int position) {
                startActivity(new Intent(InfoJadwalActivity.this, StandMeterActivity.class));
            }
        });

        //CHECK VPN
        if(Global.isVPNConnected()) {
            // The dialog cannot be cancelled, and its only button closes every activity in the
            // task and ends the process. The app cannot be used while a VPN is reported.
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("Peringatan");
            dialog.setMessage(getString(R.string.vpn_warning));
            dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // finishAffinity exists on the activity from API 16. Older versions go through
                    // the ActivityCompat helper.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        finishAffinity();
                        System.exit(0);
                    } else {
                        ActivityCompat.finishAffinity(InfoJadwalActivity.this);
                        System.exit(0);
                    }
                }
            });
            dialog.setCancelable(false);
            dialog.show();
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerInfoJadwal.setLayoutManager(layoutManager);
        recyclerInfoJadwal.setItemAnimator(new DefaultItemAnimator());
        recyclerInfoJadwal.setAdapter(jadwalAdapter);
        recyclerInfoJadwal.setNestedScrollingEnabled(false);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //CHECK INTERNET CONNECTION
        if(isNetworkConnected(this)) {
            loadNopel();
        }else{
            Toast.makeText(this, "Internet tidak tersedia", Toast.LENGTH_SHORT).show();
        }

        // registerForActivityResult must run before the activity reaches STARTED, which is why it
        // is done here in onCreate.
        addNopelActivity = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        loadNopel();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Closes any progress dialog still showing before the activity is destroyed.
        hideDialog();
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the VPN check each time the activity comes back to the foreground, so a VPN
        // turned on while the app was in the background is also caught.
        if(Global.isVPNConnected()) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("Peringatan");
            dialog.setMessage(getString(R.string.vpn_warning));
            dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        finishAffinity();
                        System.exit(0);
                    } else {
                        ActivityCompat.finishAffinity(InfoJadwalActivity.this);
                        System.exit(0);
                    }
                }
            });
            dialog.setCancelable(false);
            dialog.show();
        }
    }
}
