/*
 * Shows a customer's monthly billing or water-usage history as a line chart. The user picks a
 * customer number from a spinner filled from shared preferences, then picks a start and an end
 * month from a month picker. The submit button checks these inputs and asks the web service
 * through Retrofit for that range. The reply fills the shared items list, and buildGrafik turns it
 * into chart points, plotting either bill totals or usage depending on selectedChartType, which
 * the toggle tabs switch. startPeriod and endPeriod hold the picked months as yyyyMM strings, and
 * focused tells the picker callbacks which of the two to set.
 */
package info.zenveza.go.id.pdam;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import info.zenveza.go.id.pdam.library.SessionManager;
import info.zenveza.go.id.pdam.model.ResponseGrafikItem;
import info.zenveza.go.id.pdam.network.ApiInterface;
import info.zenveza.go.id.pdam.network.NetworkService;
import info.zenveza.go.id.pdam.utils.ChartValueFormatter;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

import nl.bryanderidder.themedtogglebuttongroup.ThemedButton;
import nl.bryanderidder.themedtogglebuttongroup.ThemedToggleButtonGroup;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GrafikActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {
    EditText startPeriodInput, endPeriodInput;
    /**
     * Periods are kept as the year followed by a two-digit month, such as "202403" for March 2024.
     * selectedChartType is either "Tagihan" or "Pemakaian" and decides which field buildGrafik
     * plots.
     */
    String startPeriod, endPeriod = "", selectedChartType = "Tagihan";
    Button submitButton;
    Spinner nopelSpinner;
    SessionManager sessionManager;
    String savedNopelData;
    private String defaultFileContent;
    private static final String TAG = MainActivity.class.getName();
    private static final String FILENAME = "dataPelanggan.txt";
    /**
     * Index 0 is blank so that a one-based month number picks its name directly: month 3 gives
     * MARET.
     */
    public static final String[] MONTHS = {"", "JANUARI", "FEBRUARI", "MARET", "APRIL", "MEI", "JUNI", "JULI", "AGUSTUS", "SEPTEMBER", "OKTOBER", "NOPEMBER", "DECEMBER"};

    /**
     * Only a successful reply in getGrafik fills this list, and both buildGrafik and the x-axis
     * formatter read it. It is cleared at the start of every reply, so an error code leaves the
     * chart empty.
     */
    private final List<ResponseGrafikItem> items = new ArrayList<>();
    private ThemedToggleButtonGroup toggleTab;
    private ImageView chartImageView;
    private ImageButton imgBack;
    private ActivityResultLauncher<Intent> addNopelActivity;
    private Bitmap tagihanChartBitmap, pemakaianChartBitmap;
    private TextView txtTitleY;


    /**
     * focused is 1 while the start field is being picked and 2 for the end field. mYear and mMonth
     * are reset in onCreate to the current year and zero-based month, and they set where the month
     * picker opens.
     */
    private int mYear = 2013, mMonth = 5, focused = 0;
    private final int mDay = 30;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the ViewPump library intercept view inflation for this
        // screen.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private LineChart lineChart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grafik);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // On a fresh activity the bitmap is null, so both chart-type fields end up pointing at the
        // same decoded drawable.
        if (tagihanChartBitmap == null) {
            pemakaianChartBitmap = tagihanChartBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.chart);
        }

        // Both periods must be non-null before the toggle selection below can reach buildGrafik,
        // which calls startPeriod.isEmpty().
        endPeriod = "";
        startPeriod = "";

        findViewById(R.id.pB).setVisibility(View.GONE);

        chartImageView = findViewById(R.id.ivGrafik);
        nopelSpinner = findViewById(R.id.etRek);
        startPeriodInput = findViewById(R.id.etPerA);
        endPeriodInput = findViewById(R.id.etPerB);
        submitButton = findViewById(R.id.BtnSubmit);
        txtTitleY = findViewById(R.id.txt_title_y);

        final ImageView imgHeader = findViewById(R.id.img_header);
        Glide.with(GrafikActivity.this).load("").placeholder(ContextCompat.getDrawable(GrafikActivity.this, R.drawable.header_new)).into(imgHeader);

        lineChart = findViewById(R.id.chart);

        toggleTab = findViewById(R.id.tab);

        imgBack = findViewById(R.id.img_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // handleToggleSelected uses txtTitleY and chartImageView, so those views must be looked up
        // before the tab listener is set and the first tab is selected.
        toggleTab.setOnSelectListener(button -> handleToggleSelected(button));
        toggleTab.selectButton(R.id.tagihan);

        sessionManager = new SessionManager(this);

        // When Global.isVPNConnected reports true, this dialog cannot be dismissed. Its only
        // button closes every activity in the task and ends the process.
        if (Global.isVPNConnected()) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle("Peringatan");
            alert.setMessage(getString(R.string.vpn_warning));
            alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        finishAffinity();
                        System.exit(0);
                    } else {
                        ActivityCompat.finishAffinity(GrafikActivity.this);
                        System.exit(0);
                    }

                }
            });
            alert.setCancelable(false);
            alert.show();
        }

        defaultFileContent = "";

        // If the file is missing, readFromFile creates it with defaultFileContent, so that field
        // has to be set first.
        savedNopelData = readFromFile();
        loadNopel();

        submitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                hideKeyboard();

                // This is also true when neither month was picked, because both start as empty
                // strings, so this toast comes before submit's own completeness check. Picking the
                // same month for both, such as 202403, also stops here.
                if (startPeriod.equals(endPeriod)){
                    Toast.makeText(GrafikActivity.this, "Periode harus lebih dari 1 bulan", Toast.LENGTH_SHORT).show();
                    return;
                }

                String token = sessionManager.getUserDetails().get("token");
                if (isNetworkConnected(GrafikActivity.this)) {
                    savedNopelData = readFromFile();
                    // The spinner's selected text is sent as the customer number unless it equals
                    // this placeholder label.
                    if (!nopelSpinner.getSelectedItem().toString().equals("Pilih Nopel")) {
                        submit(nopelSpinner.getSelectedItem().toString(), token);
                    } else {
                        Toast.makeText(GrafikActivity.this, "Pilih Nopel", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Internet tidak tersedia", Toast.LENGTH_SHORT).show();
                }
            }
        });

        startPeriodInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                focused = 1;
                pickDate();
            }
        });

        endPeriodInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                focused = 2;
                pickDate();

            }
        });

        // Calendar.MONTH is zero-based, which matches what the month picker expects for its
        // activated month.
        Calendar now = Calendar.getInstance();
        mYear = now.get(Calendar.YEAR);
        mMonth = now.get(Calendar.MONTH);

        // The launcher is registered during onCreate, as the Activity Result API requires.
        // Whatever the account screen returns, the spinner list is reread so that a newly added
        // number appears.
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

    public boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // This only tells whether some network is active, not whether the web service can be
        // reached. Failures there surface in getGrafik's onFailure.
        return cm.getActiveNetworkInfo() != null;
    }

    @Override
    public void onDateSet(DatePicker view, int syear, int smonth, int sday) {
        // The formatting matches the month picker callback. smonth is zero-based, so smonth 2
        // gives MARET and "03", and with syear 2024 it stores "202403" and shows "MARET 2024".
        String month = MONTHS[smonth + 1];
        String yearMonth;
        smonth += 1;
        if (smonth < 10) {
            yearMonth = "0" + smonth;
        } else {
            yearMonth = Integer.toString(smonth);
        }
        String monthYear = month + " " + syear;
        if (focused == 1) {
            startPeriod = syear + yearMonth;
            startPeriodInput.setText(monthYear);
        } else if (focused == 2) {
            endPeriod = syear + yearMonth;
            endPeriodInput.setText(monthYear);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The check runs again on every resume, so a VPN started while the app was in the
        // background is caught.
        if (Global.isVPNConnected()) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle("Peringatan");
            alert.setMessage(getString(R.string.vpn_warning));
            alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        finishAffinity();
                        System.exit(0);
                    } else {
                        ActivityCompat.finishAffinity(GrafikActivity.this);
                        System.exit(0);
                    }

                }
            });
            alert.setCancelable(false);
            alert.show();

        }
    }

    public void pickDate() {
        showDatePicker();
    }

    private void showDatePicker() {
        // selectedMonth is zero-based. Choosing November gives 10, the name MONTHS[11] NOPEMBER,
        // and the number "11" with no leading zero since it is not below 10, so the stored period
        // is, for example, "202411".
        MonthPickerDialog.Builder builder = new MonthPickerDialog.Builder(GrafikActivity.this, new MonthPickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(int selectedMonth, int selectedYear) {
                String month = MONTHS[selectedMonth + 1];
                String yearMonth;
                selectedMonth += 1;
                if (selectedMonth < 10) {
                    yearMonth = "0" + selectedMonth;
                } else {
                    yearMonth = Integer.toString(selectedMonth);
                }
                String monthYear = month + " " + selectedYear;
                if (focused == 1) {
                    startPeriod = selectedYear + yearMonth;
                    startPeriodInput.setText(monthYear);
                } else if (focused == 2) {
                    endPeriod = selectedYear + yearMonth;
                    endPeriodInput.setText(monthYear);
                }

            }
        }, mYear, mMonth);

        final Calendar instance = Calendar.getInstance();
        final int currentYear = instance.get(Calendar.YEAR);

        // The picker opens on the current month and limits choices to the years 2000 through the
        // current year, so no future year can be chosen.
        builder.setActivatedMonth(mMonth)
                .setMinYear(2000)
                .setActivatedYear(mYear)
                .setMaxYear(currentYear)
                .setTitle("Pilih periode")
                .build().show();
    }

    public void changeFont() {
        final Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Futura-CondensedMedium.ttf");
        final TextView txtJud = findViewById(R.id.textView1);
        txtJud.setTypeface(typeface);

        final View layout = findViewById(R.id.RLayoutContent);
        // The walk includes the root and every nested view, so every TextView in the content
        // layout gets the font, the size and the white colour.
        final List<View> views = getAllChildrenBFS(layout);
        for (View v : views) {
            if (v instanceof TextView) {
                TextView text = (TextView) v;
                text.setTypeface(typeface);
                text.setTextSize(17);
                text.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }

        // EditText extends TextView, so the loop turned the period inputs white too. They are set
        // back to black to stay readable.
        startPeriodInput.setTextColor(Color.parseColor("#000000"));
        endPeriodInput.setTextColor(Color.parseColor("#000000"));
    }

    public void hideKeyboard() {
        try{
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus returns null when no view has focus. The resulting exception is
            // swallowed, so hiding the keyboard then simply does nothing.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }catch(Exception ignored){

        }
    }

    /**
     * Returns the whole file as one string with its line breaks dropped, because lines are
     * appended without separators. It returns an empty string when the file is missing or cannot
     * be read.
     */
    public String readFromFile() {

        String ret = "";

        try {
            InputStream inputStream = openFileInput(FILENAME);

            if ( inputStream != null ) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString;
                StringBuilder stringBuilder = new StringBuilder();

                while ( (receiveString = bufferedReader.readLine()) != null ) {
                    stringBuilder.append(receiveString);
                }

                inputStream.close();
                ret = stringBuilder.toString();
            }
        }
        catch (FileNotFoundException e) {
            // Creates the file with the default content so that the next read finds it.
            writeToFile(defaultFileContent);
            Log.e(TAG, "File not found: " + e.toString());
        } catch (IOException e) {
            Log.e(TAG, "Can not read file: " + e.toString());
        }

        return ret;
    }

    public void submit(String nomor, String token) {
        // Because of trim(), blank input counts as empty. The progress bar shown here is hidden
        // again by either callback in getGrafik.
        if (nomor.trim().length() > 0 && startPeriod.trim().length() > 0 && endPeriod.trim().length() > 0) {
            findViewById(R.id.pB).setVisibility(View.VISIBLE);
            getGrafik(nomor);
        } else {
            Toast.makeText(getApplicationContext(), "Mohon isi semua data dengan lengkap", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The request is asynchronous and its callbacks run on the main thread, so they may touch
     * views. startPeriod and endPeriod are read when the request is built, not when it returns.
     */
    private void getGrafik(String nopel){
        NetworkService.serviceRequest("https://webservice.water-utility.example/cis/")
                .create(ApiInterface.class)
                .getGrafik(nopel, startPeriod, endPeriod)
                .enqueue(new Callback<List<ResponseGrafikItem>>() {
                    @Override
                    public void onResponse(Call<List<ResponseGrafikItem>> call, Response<List<ResponseGrafikItem>> response) {
                        findViewById(R.id.pB).setVisibility(View.GONE);
                        items.clear();

                        // A 200 reply with a body replaces the items. A 422 reply carries a JSON
                        // object whose "error" string is shown. Any other code just leaves the
                        // items empty. After any of these outcomes, buildGrafik redraws from the
                        // current items.
                        if (response.code() == 200) {
                            if (response.body() != null)
                                items.addAll(response.body());
                        } else if (response.code() == 422) {
                            try {
                                String errJson = response.errorBody().string();
                                JSONObject jObjErr = new JSONObject(errJson);
                                String msg = jObjErr.getString("error");
                                Toast.makeText(GrafikActivity.this, msg, Toast.LENGTH_SHORT).show();
                            } catch (JSONException | IOException e) {
                                e.printStackTrace();
                                Toast.makeText(GrafikActivity.this, "Maaf, terjadi kesalahan saat mengambil data (" + e.getMessage() + ")", Toast.LENGTH_LONG).show();
                            }
                        }
                        buildGrafik();
                    }

                    @Override
                    public void onFailure(Call<List<ResponseGrafikItem>> call, Throwable t) {
                        // A transport failure neither touches the items nor redraws, so the chart
                        // from the previous request stays on screen.
                        findViewById(R.id.pB).setVisibility(View.GONE);
                        Toast.makeText(GrafikActivity.this, "Maaf, terjadi kesalahan saat mengambil data (" + t.getMessage() + ")", Toast.LENGTH_LONG).show();
                    }
                });
    }

    private void buildGrafik() {
        // Each item becomes one point whose x is its position in the list: the first item sits at
        // 0, the second at 1, and so on. y is the bill total or the usage parsed from text, and
        // text that is not a number makes parseFloat throw NumberFormatException.
        ArrayList<Entry> yVals = new ArrayList<>();
        int index = 0;
        for (ResponseGrafikItem item : items) {
            float y;
            if (selectedChartType.equals("Tagihan")) {
                y = Float.parseFloat(item.getTotalTagihan());
            } else {
                y = Float.parseFloat(item.getPakai());
            }
            Entry entrada = new Entry(index, y);
            yVals.add(entrada);
            index++;
        }

        LineDataSet set1;
        if (selectedChartType.equals("Tagihan")) {
            set1 = new LineDataSet(yVals, "Tagihan");
        } else {
            set1 = new LineDataSet(yVals, "Pemakaian");
        }
        set1.setLineWidth(2f);
        set1.setCircleRadius(5.5f);
        set1.setCircleHoleRadius(2.5f);
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1.setColor(ContextCompat.getColor(this, R.color.blue_bg));
        set1.setCircleColor(ContextCompat.getColor(this, R.color.blue_bg));
        set1.setHighLightColor(ContextCompat.getColor(this, R.color.blue_bg));
        set1.setFillColor(ContextCompat.getColor(this, R.color.blue_bg));
        set1.setDrawFilled(true);
        set1.setDrawValues(true);
        set1.setValueTextSize(10f);

        LineData data = new LineData(set1);

        // The data set read back here is the set1 just added, so the white hole colour applies to
        // that same line.
        LineDataSet lines = (LineDataSet) data.getDataSetByIndex(0);
        lines.setCircleHoleColor(ContextCompat.getColor(this, R.color.white));

        lineChart.getDescription().setEnabled(false);

        lineChart.setDrawGridBackground(false);
        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);
        lineChart.setPinchZoom(false);
        lineChart.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

        lineChart.setData(data);

        Legend l = lineChart.getLegend();
        l.setEnabled(false);

        lineChart.getAxisRight().setEnabled(false);
        lineChart.getAxisLeft().setEnabled(false);
        lineChart.getAxisLeft().setDrawGridLines(true);

        // The no-data text only shows when the chart has no entries. Before any period is picked
        // it asks for one; afterwards it reports that nothing came back.
        if (startPeriod.isEmpty()) {
            lineChart.setNoDataText("Pilih periode data");
        } else {
            lineChart.setNoDataText("Tidak ada data");
        }

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(8f);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(45f);
        // index now equals the item count, so 12 items ask for 11 labels. Granularity 1 keeps
        // labels on whole x positions, so each label lines up with one item.
        xAxis.setLabelCount(index - 1);
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new ChartValueFormatter(items));

        lineChart.animateX(500);

        // The x scale factor grows with the item count: 12 items give 12/6 = 2 for bills and 12/10
        // = 1.2 for usage, so roughly six or ten points fit across the width. Nothing is zoomed
        // when the list is empty.
        if (!items.isEmpty()) {
            lineChart.zoom(0, 0, 0, 0);
            if (selectedChartType.equals("Tagihan")) {
                lineChart.zoom(items.size() / 6f, 0, 0, 0);
            } else {
                lineChart.zoom(items.size() / 10f, 0, 0, 0);
            }
        }
    }

    /**
     * Called from the toggle group's listener, this switches the plotted field, the axis title and
     * the image. It then rebuilds the chart from the items already fetched, without a new request,
     * and returns null where the Kotlin-typed listener expects Unit.
     */
    Unit handleToggleSelected(final ThemedButton button) {
        if (button.getId() == R.id.tagihan) {
            selectedChartType = "Tagihan";
            txtTitleY.setText("Tagihan (Rp.)");
            chartImageView.setImageBitmap(tagihanChartBitmap);
        } else {
            selectedChartType = "Pemakaian";
            txtTitleY.setText("Pemakaian (m³)");
            chartImageView.setImageBitmap(pemakaianChartBitmap);
        }

        buildGrafik();

        return null;
    }

    public void writeToFile(String data) {
        try {
            // MODE_PRIVATE replaces any existing content rather than appending to it.
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(openFileOutput(FILENAME, Context.MODE_PRIVATE));
            outputStreamWriter.write(data);
            outputStreamWriter.close();
        }
        catch (IOException e) {
            Log.e(TAG, "File write failed: " + e.toString());
        }
    }

    // Breadth-first walk collecting the given view and all of its descendants
    private List<View> getAllChildrenBFS(View v) {
        List<View> visited = new ArrayList<>();
        List<View> unvisited = new ArrayList<>();
        unvisited.add(v);
        while (!unvisited.isEmpty()) {
            View child = unvisited.remove(0);
            visited.add(child);
            if (!(child instanceof ViewGroup)) continue;
            ViewGroup group = (ViewGroup) child;
            final int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) unvisited.add(group.getChildAt(i));
        }
        return visited;
    }

    private void loadNopel() {
        // getStringSet hands back a set that must not be modified, so it is copied into a new list
        // before the extra entry is added. A missing key yields an empty list.
        SharedPreferences sharedPreferences = getSharedPreferences("NOPEL_BARU", Context.MODE_PRIVATE);
        Set<String> savedListNopel = sharedPreferences.getStringSet("list_nopel", null);

        final List<String> listNopel = savedListNopel == null ? new ArrayList<String>() : new ArrayList<>(savedListNopel);
        // This action entry is always last. Otherwise the list order follows the iteration order
        // of the stored set.
        listNopel.add("Tambah nomor pelanggan lain");

        ArrayAdapter adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, listNopel);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        nopelSpinner.setAdapter(adapter);

        nopelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Picking the last entry opens the account screen, and its result reloads the
                // list. A spinner reports its initial selection once an adapter is set, so when no
                // numbers are saved this is the only entry and the account screen opens right
                // away.
                if (position == listNopel.size() - 1) {
                    Intent i = new Intent(GrafikActivity.this, AccountActivity.class);
                    addNopelActivity.launch(i);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

}
