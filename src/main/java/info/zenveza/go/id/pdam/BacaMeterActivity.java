/*
 * Shows a water-meter reading slip for a chosen customer number and month. onCreate wires the
 * views, warns and exits when a VPN is active, fills the autocomplete field from a local text file
 * and the SQLite customer table, and builds the number spinner from SharedPreferences. Picking a
 * month writes both the visible period text and periodeValue, the year followed by a two-digit
 * month. The submit button checks connectivity, the spinner and the visible period; submit then
 * shows the progress bar and getSlipCatatMeter fetches the slip with Retrofit and fills the result
 * views. Returning from AccountActivity rebuilds the spinner, and onResume repeats the VPN check.
 */
package info.zenveza.go.id.pdam;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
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

import com.bumptech.glide.Glide;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import info.zenveza.go.id.pdam.adapter.PelangganAdapter;
import info.zenveza.go.id.pdam.library.SessionManager;
import info.zenveza.go.id.pdam.model.Pel;
import info.zenveza.go.id.pdam.model.ResponseSlipPemakaian;
import info.zenveza.go.id.pdam.network.ApiInterface;
import info.zenveza.go.id.pdam.network.NetworkService;
import info.zenveza.go.id.pdam.sqlite.DbPelanggan;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.internal.EverythingIsNonNull;

public class BacaMeterActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {
    EditText etPeriode;
    TextView nama, alamat, meterLalu, meterKini, pemakaian, periode, tanggalCatat, kodeTarif;

    AutoCompleteTextView etRekening;
    Button BtnSubmit;
    Spinner spNOPEL;
    SessionManager sessionManager;
    private ImageButton imgBack;
    private static final String TAG = MainActivity.class.getName();
    /**
     * Private app-storage file whose text pre-fills the autocomplete field; readFromFile creates
     * it from defaultText when it is absent.
     */
    private static final String FILENAME = "dataPelanggan.txt";
    String defaultText, str;
    /**
     * Registered in onCreate and launched from the spinner's last entry; its result callback
     * reloads the spinner.
     */
    private ActivityResultLauncher<Intent> addNopelActivity;

    // Initial day, month and year
    private int mYear = 2013, mMonth = 5, mDay = 30;
    /**
     * Period sent to the web service as the year followed by the two-digit month. It stays null
     * until a date callback runs, and submit passes it on unchanged.
     */
    String periodeValue;

    private PelangganAdapter adapter;
    /**
     * Index 0 is empty so a one-based month number indexes its name directly; for example month 3
     * gives MARET.
     */
    public static final String[] MONTHS = {"", "JANUARI", "FEBRUARI", "MARET", "APRIL", "MEI", "JUNI", "JULI", "AGUSTUS", "SEPTEMBER", "OKTOBER", "NOPEMBER", "DECEMBER"};
    /**
     * Static, so every instance shares it; it seeds the first adapter, which loadData then
     * replaces with rows from SQLite.
     */
    public static List<Pel> ListPelanggan = new ArrayList<>();
    private DbPelanggan sqLiteDB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baca_meter);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        nama = findViewById(R.id.tvNamaBm);
        alamat = (TextView) findViewById(R.id.tvAlamatBm);
        meterLalu = (TextView) findViewById(R.id.tvMeterLaluBm);
        meterKini = (TextView) findViewById(R.id.tvMeterKiniBm);
        pemakaian = (TextView) findViewById(R.id.tvTotalPemakaianBm);
        periode = (TextView) findViewById(R.id.tvPeriodeBm);
        tanggalCatat = (TextView) findViewById(R.id.tvTanggalCatatBm);
        kodeTarif = (TextView) findViewById(R.id.tvKodeTarif);
        spNOPEL = (Spinner) findViewById(R.id.spNopel);
        imgBack = (ImageButton) findViewById(R.id.img_back);

        ImageView imageView = (ImageView) findViewById(R.id.img_header);
        Glide.with(this)
                .load("")
                .placeholder(ContextCompat.getDrawable(this, R.drawable.header_new)).into(imageView);

        // The dialog cannot be cancelled, leaving OK as the only way out, which closes every
        // activity in the task and ends the process.
        if (Global.isVPNConnected()) {
            // Dialog
            final AlertDialog.Builder dlg = new AlertDialog.Builder(this);
            dlg.setTitle("Peringatan");
            dlg.setMessage(getString(R.string.vpn_warning));
            dlg.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // finishAffinity exists on Activity from API 16; older versions go through
                    // ActivityCompat.
                    if (Build.VERSION.SDK_INT >= 16) {
                        finishAffinity();
                        System.exit(0);
                    } else {
                        ActivityCompat.finishAffinity(BacaMeterActivity.this);
                        System.exit(0);
                    }
                }
            });
            dlg.setCancelable(false);
            dlg.show();
        }



        sessionManager = new SessionManager(this);
        etRekening = findViewById(R.id.etRekBm);
        etPeriode = findViewById(R.id.etPerBm);

        BtnSubmit = findViewById(R.id.BtnSubmitBm);
        findViewById(R.id.pBBm).setVisibility(View.GONE);
        // Must be set before readFromFile, because the missing-file branch writes defaultText to
        // create the file.
        defaultText = "";
        str = readFromFile();


        etRekening.setText(str);

        loadNopel();

        imgBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        BtnSubmit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                hideKeyboard();

                HashMap<String, String> user = sessionManager.getUserDetails();
                final String token = user.get("token");

                // Checks run in order: network, spinner choice, then the visible period text, and
                // submit runs only when all pass. The period check reads the text field while
                // submit sends periodeValue, which the date callbacks set together with that text.
                if (isNetworkConnected(BacaMeterActivity.this)) {
                    if(!spNOPEL.getSelectedItem().toString().equals("Pilih Nopel")) {
                        String periode = etPeriode.getText().toString();
                        if (!periode.equals("")) {
                            submit(spNOPEL.getSelectedItem().toString(), token);
                        } else {
                            Toast.makeText(getApplicationContext(), "Periode harus di isi!", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(BacaMeterActivity.this, "Pilih Nopel", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Internet tidak tersedia", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Date picker
        etPeriode.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pickDate();
            }
        });


        //Set current date into Calendar
        final Calendar c = Calendar.getInstance();
        // Seeds the picker's starting month and year with the current date, replacing the initial
        // field values; Calendar.MONTH is zero-based, so January is 0.
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        adapter = new PelangganAdapter(this, ListPelanggan);
        // A threshold of 1 offers suggestions after one typed character.
        etRekening.setThreshold(1);
        etRekening.setAdapter(adapter);
        etRekening.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                etRekening.showDropDown();
                // Returning false lets the field's own touch handling, such as focus and cursor
                // placement, continue after the drop-down is shown.
                return false;
            }
        });

        // Replaces the adapter set just above with one built from the SQLite table.
        loadData();

        addNopelActivity = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        loadNopel();
                    }
                }
        );
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context routes view inflation through ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public void hideKeyboard() {
        try {
            InputMethodManager inputManager = (InputMethodManager)this.getSystemService(INPUT_METHOD_SERVICE);
            // getCurrentFocus returns null when no view has focus; the resulting exception is
            // caught and logged, and the keyboard stays as it is.
            inputManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            Log.e("KeyBoardUtil", e.toString(),e);
        }
    }

    public boolean isNetworkConnected(Context context) {
        boolean isConnected;
        ConnectivityManager connMgr = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
        // Any active network counts as connected; whether the server can actually be reached is
        // not tested.
        isConnected = activeInfo != null;
        return isConnected;
    }

    private void loadNopel() {

        SharedPreferences sharedPref = getSharedPreferences("NOPEL_BARU", Context.MODE_PRIVATE);

        // Returns null when nothing has been saved, which leads to an empty list before the
        // sentinel entry is added.
        Set<String> setNopel = sharedPref.getStringSet("list_nopel",null);
        // A string set has no defined order, so the saved numbers may appear in any order.
        final ArrayList<String> nopel = setNopel != null ? new ArrayList<>(setNopel) : new ArrayList<String>();
        // The add entry is always last, which is how onItemSelected recognises it by position.
        nopel.add("Tambah nomor pelanggan lain");

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, nopel);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);


        // attaching data adapter to spinner
        spNOPEL.setAdapter(dataAdapter);
        spNOPEL.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selecting the last position opens AccountActivity through the launcher instead
                // of choosing a number; for example, with two saved numbers the list has three
                // items and index 2 triggers it.
                if (position == nopel.size() - 1) {
                    Intent account = new Intent(BacaMeterActivity.this, AccountActivity.class);
                    addNopelActivity.launch(account);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    public void pickDate() {
        showDatePicker();
    }

    private void showDatePicker() {
        // Month-only picker; its callback stores the choice in mMonth and mYear so the next
        // opening starts there, then fills the period field and periodeValue.
        MonthPickerDialog.Builder builder = new MonthPickerDialog.Builder(this, new MonthPickerDialog.OnDateSetListener(){

            @Override
            public void onDateSet(int selectedMonth, int selectedYear) {
                mMonth = selectedMonth;
                mYear = selectedYear;
                final String MONTHS[] = {"", "JANUARI", "FEBRUARI", "MARET", "APRIL", "MEI", "JUNI", "JULI", "AGUSTUS", "SEPTEMBER", "OKTOBER", "NOPEMBER", "DECEMBER"};
                EditText et = (EditText) findViewById(R.id.etPerBm);

                // selectedMonth is treated as zero-based: 8 gives add 9, the text SEPTEMBER plus
                // the year, and periodeValue the year followed by 09; months 10 to 12 need no
                // padding.
                int add = selectedMonth+1;
                String month = add < 10 ? "0"+add : Integer.toString(add);
                et.setText(MONTHS[add]+" "+selectedYear);
                periodeValue = selectedYear+""+month;
            }
        },mYear, mMonth);

        int maxYear = Calendar.getInstance().get(Calendar.YEAR);
        // The picker opens on the last chosen or current month and allows years from 2000 up to
        // the current year.
        builder.setActivatedMonth(mMonth)
                .setMinYear(2000)
                .setActivatedYear(mYear)
                .setMaxYear(maxYear)
                .setTitle("Pilih periode")
                .build()
                .show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Same formatting as the month picker but driven by a DatePicker; the day is ignored, so
        // every day in a month yields the same period.
        final String MONTHS[] = {"", "JANUARI", "FEBRUARI", "MARET", "APRIL", "MEI", "JUNI", "JULI", "AGUSTUS", "SEPTEMBER", "OKTOBER", "NOPEMBER", "DECEMBER"};
        EditText et = (EditText) findViewById(R.id.etPerBm);

        int add = monthOfYear+1;
        String month = add < 10 ? "0"+add : Integer.toString(add);
        et.setText(MONTHS[add]+" "+year);
        periodeValue = year+""+month;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the VPN check each time the screen returns to the foreground, so a VPN started
        // while the app was in the background is also caught.
        if (Global.isVPNConnected()) {
            // Dialog
            final AlertDialog.Builder dlg = new AlertDialog.Builder(this);
            dlg.setTitle("Peringatan");
            dlg.setMessage(getString(R.string.vpn_warning));
            dlg.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (Build.VERSION.SDK_INT >= 16) {
                        finishAffinity();
                        System.exit(0);
                    } else {
                        ActivityCompat.finishAffinity(BacaMeterActivity.this);
                        System.exit(0);
                    }                }
            });
            dlg.setCancelable(false);
            dlg.show();
        }
    }

    void loadData(){
        sqLiteDB = new DbPelanggan(BacaMeterActivity.this);
        List<Pel> listPel = new ArrayList<>();
        Cursor cursor = sqLiteDB.retrieve();
        // Column 0 is read as the id and column 1 as the name; an empty cursor gives an empty list
        // and an adapter with no suggestions.
        if (cursor.moveToFirst()) {
            do {
                Pel k = new Pel();
                int id = cursor.getInt(0);
                String nama = cursor.getString(1);

                k.setId(id);
                k.setNama(nama);
                listPel.add(k);
            } while (cursor.moveToNext());
        }
        adapter = new PelangganAdapter(BacaMeterActivity.this, listPel);
        etRekening.setAdapter(adapter);
    }

    public void writeToFile(String data) {
        try {
            // MODE_PRIVATE replaces the file's content on each write, so it holds only the latest
            // data.
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(openFileOutput(FILENAME, MODE_PRIVATE));
            outputStreamWriter.write(data);
            outputStreamWriter.close();
        } catch (IOException e) {
            Log.e(TAG, "File write failed: " + e.toString());
        }
    }

    public String readFromFile() {
        String ret = "";
        try {
            // A missing file throws FileNotFoundException before any reading, which sends control
            // to the branch that creates it.
            InputStream inputStream = openFileInput(FILENAME);
            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                StringBuilder stringBuilder = new StringBuilder();

                // Lines are joined without separators, so multi-line content comes back as one
                // line.
                while ((receiveString = bufferedReader.readLine()) != null) {
                    stringBuilder.append(receiveString);
                }
                inputStream.close();
                ret = stringBuilder.toString();
            }
        }
        catch (FileNotFoundException e) {
            writeToFile(defaultText);
            Log.e(TAG, "File not found: " + e.toString());
        } catch (IOException e) {
            Log.e(TAG, "Can not read file: " + e.toString());
        }

        // Returns an empty string whenever the file is absent or cannot be read.
        return ret;
    }

    private void getSlipCatatMeter(String rekening, String periode) {
        // A new Retrofit service is built on each call against the fixed base URL.
        final ApiInterface apiService = NetworkService.serviceRequest("https://webservice.water-utility.example/cis/").create(ApiInterface.class);
        Call<ResponseSlipPemakaian> callback = apiService.getSlipPemakaian(rekening, periode);

        callback.enqueue(new Callback<ResponseSlipPemakaian>() {
            @Override
            @EverythingIsNonNull
            public void onResponse(Call<ResponseSlipPemakaian> call, Response<ResponseSlipPemakaian> response) {
                // Hides the progress bar that submit showed, whatever the status code.
                findViewById(R.id.pBBm).setVisibility(View.GONE);
                // Only 200 and 422 are handled; any other status just hides the progress bar
                // without a message.
                if (response.code() == 200) {
                   try {
                // A null body or a null gang field throws inside this try and is shown as an error
                // toast instead of crashing.
                ResponseSlipPemakaian responseBody = response.body();

                nama.setText(responseBody.getNama());
                // A non-empty gang adds the Gg. part: jalan J, gang G and nomor N give Jl. J Gg.G
                // No. N, while an empty gang gives Jl. J No. N.
                if (!responseBody.getGang().equals("")) {
                    alamat.setText("Jl. " + responseBody.getJalan() + " Gg." + responseBody.getGang() + " No. " + responseBody.getNomor());
                } else {
                    alamat.setText("Jl. " + responseBody.getJalan() + " No. " + responseBody.getNomor());
                }
                meterLalu.setText(responseBody.getMtrlalu());
                meterKini.setText(responseBody.getMtrkini());
                pemakaian.setText(responseBody.getPakai());
                tanggalCatat.setText(responseBody.getTglCatat());
                // The period label comes from the field on screen, not from the response.
                BacaMeterActivity.this.periode.setText(etPeriode.getText().toString());
                kodeTarif.setText(responseBody.getKdTarif());
                   }
                   catch (Exception e){
                       e.printStackTrace();
                       Toast.makeText(BacaMeterActivity.this, "Terjadi kesalahan ketika mengambil data (" + e.getMessage() + ")", Toast.LENGTH_SHORT).show();
                   }

                } else if (response.code() == 422) {
                    try {
                        // A 422 body is read as JSON with an error string, which is shown to the
                        // user as is; a body that is not such JSON falls to the catch below.
                        String error = new JSONObject(response.errorBody().string()).getString("error");
                        Toast.makeText(BacaMeterActivity.this, error, Toast.LENGTH_SHORT).show();
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                        Toast.makeText(BacaMeterActivity.this, "Terjadi kesalahan ketika mengambil data (" + e.getMessage() + ")", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            @EverythingIsNonNull
            public void onFailure(Call<ResponseSlipPemakaian> call, Throwable t) {
                // Runs on network failures and on responses Retrofit cannot convert, so the
                // progress bar is hidden here too.
                findViewById(R.id.pBBm).setVisibility(View.GONE);
                Toast.makeText(BacaMeterActivity.this, "Mohon maaf, terjadi kesalahan saat mengambil data. Silahkan coba kembali",
                        Toast.LENGTH_LONG).show();

            }
        });
    }

    public void submit(String rekening,String token) {
        // A blank or whitespace-only number shows a toast and sends no request.
        if (rekening.trim().length() > 0) {
            // The bar stays visible until one of the callbacks in getSlipCatatMeter hides it.
            findViewById(R.id.pBBm).setVisibility(View.VISIBLE);
            getSlipCatatMeter(rekening, periodeValue);
        }else{
        Toast.makeText(getApplicationContext(),"Mohon isi semua data dengan lengkap",Toast.LENGTH_SHORT).show();
        }

    }
}
