/*
 * Runs a three-tab form screen that collects applicant and installation details plus a photo and
 * posts them to a JSON web service. It also looks up a number on that same service and fills an
 * info panel from a SOAP call. The kecamatan and kelurahan spinners are filled from a local SQLite
 * helper, and each kecamatan choice reloads its kelurahan list. Flag fields decide whether a
 * selection came from loading an adapter or from the user, which steers focus through the form.
 * Photos come back through onActivityResult into bitmap and are sent JPEG-compressed and
 * Base64-encoded. Each network call shows the pB view first and runs in an AsyncTask inner class
 * whose onPostExecute updates the views and hides pB again.
 */
package info.zenveza.go.id.pdam;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import info.zenveza.go.id.pdam.library.ButtonClick;
import info.zenveza.go.id.pdam.library.JSONParser;
import info.zenveza.go.id.pdam.sqlite.DatabaseHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class PsbOnlineActivity extends Activity{

    EditText nameInput, ownerAddressInput, phoneInput, numberInput, installAddressInput;
    TextView customerNameView, addressView, phoneView, complaintDateView, statusView, infoTab, monitoringTab, psbTab;
    Spinner kecamatanSpinner, kelurahanSpinner, kecamatanPasangSpinner, kelurahanPasangSpinner;
    ImageButton photoButton, searchButton;
    RelativeLayout beritaLayout;
    LinearLayout complaintLayout;
    Button submitButton;
    ScrollView scrollPsb, scrollMonitoring, scrollInfo;
    private Bitmap bitmap;
    private Uri filePath;
    /**
     * Static, so the last camera photo outlives this activity and is shown again by the next
     * onCreate; onCreate loads the placeholder drawable only while it is null. Submit checks the
     * per-instance bitmap field, not foto, so a carried-over or placeholder image does not count
     * as a photo.
     */
    public static Bitmap foto;
    Dialog dialog;
    List<String> kecamatanNames, kelurahanNames, kelurahanPasangNames, kecamatanPasangNames;
    /**
     * Parallel to the name lists: a spinner position indexes the code of the same entry, which
     * holds only while getAllKecamatan(1) and getAllKecamatan(0) return rows in the same order and
     * count.
     */
    List<String> kecamatanCodes, kecamatanPasangCodes;
    /**
     * The Loaded flags are raised when a kecamatan adapter is installed and cleared by that
     * spinner's first selection callback. That callback loads kelurahan without opening a
     * dropdown. The Skip flags then let the kelurahan spinner ignore its own first callback
     * instead of moving focus to an address field.
     */
    boolean kecamatanLoaded = false, kecamatanPasangLoaded = false, kelurahanSkip = false, kelurahanPasangSkip = false;
    /**
     * Snapshot of the form taken in the submit handler; psbProcess reads these fields, so it must
     * run after that snapshot.
     */
    String customerName, kecamatan, kelurahan, ownerAddress, phoneNumber, installKecamatan, installKelurahan, installAddress;
    DatabaseHelper dbHelper;
    private ClipData myClip;
    /**
     * Assigned in onCreate; the copy button in dialogKode writes through it, so the dialog depends
     * on onCreate having run.
     */
    private ClipboardManager myClipboard;

    //SOAP ATTRIBUTES
    private static final String NAMESPACE = "https://info.waterapp.example/soap/promosipb";
    private static final String URL = "https://info.waterapp.example/aplikasi/mobile/webberita/promosipb.php";
    private static final String METHOD_NAME = "promosipb";
    private static final String SOAP_ACTION = "https://info.waterapp.example/soap/promosipbpromosipb";
    /**
     * Built once with no properties added, so each fetchData call sends the same request object.
     */
    final SoapObject soapRequest = new SoapObject(NAMESPACE, METHOD_NAME);

    private final int PICK_IMAGE_REQUEST = 1;
    /**
     * onActivityResult compares the camera result against the literal 1888, which equals this
     * constant, so both must change together.
     */
    private static final int CAMERA_REQUEST = 1888;

    /**
     * Reports online whenever ConnectivityManager has any active network; it does not test whether
     * the server can actually be reached.
     */
    private boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Returns a new bitmap of the same size and config as src, with src drawn at the origin and
     * the watermark text drawn over it using an anti-aliased default Paint; src itself is not
     * drawn on.
     */
    public static Bitmap mark(Bitmap src, String watermark) {
        int w = src.getWidth();
        int h = src.getHeight();
        Bitmap result = Bitmap.createBitmap(w, h, src.getConfig());
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(src, 0, 0, null);

        Paint paint = new Paint();
        paint.setAntiAlias(true);

        canvas.drawText(watermark, 0, 0, paint);

        return result;
    }

    /**
     * finish() takes this activity off the back stack, so Back from MainActivity does not come
     * back to the submitted form.
     */
    private void openMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Fills kecamatanSpinner from the database, with getAllKecamatan(1) supplying the shown names
     * and getAllKecamatan(0) the codes looked up by position. If no names come back, the spinner
     * keeps no adapter and a toast is shown.
     */
    public void addDataKecamatan()
    {
        // Raised on every call, whatever it was before, so the selection callback fired by the new
        // adapter is treated as automatic.
        if (!kecamatanLoaded){
            kecamatanLoaded = true;
        }
        kecamatanNames = dbHelper.getAllKecamatan(1);
        kecamatanCodes = dbHelper.getAllKecamatan(0);
        if (kecamatanNames != null) {
            ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, kecamatanNames);
            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            kecamatanSpinner.setAdapter(spinnerAdapter);
        }else{
            Toast.makeText(getApplicationContext(), "DATA KECAMATAN TIDAK DITEMUKAN!", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Same steps as addDataKecamatan for the installation spinner, using its own lists and
     * kecamatanPasangLoaded.
     */
    public void addDataKecamatanPasang()
    {
        if (!kecamatanPasangLoaded){
            kecamatanPasangLoaded = true;
        }
        kecamatanPasangNames = dbHelper.getAllKecamatan(1);
        kecamatanPasangCodes = dbHelper.getAllKecamatan(0);
        if (kecamatanPasangNames != null) {
            ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, kecamatanPasangNames);
            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            kecamatanPasangSpinner.setAdapter(spinnerAdapter);
        }else{
            Toast.makeText(getApplicationContext(), "DATA KECAMATAN TIDAK DITEMUKAN!", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Swaps in an adapter with the kelurahan rows for the given kecamatan code. Installing it
     * makes the spinner report its first entry through onItemSelected, which kelurahanSkip can
     * absorb. A null list keeps the previous adapter and shows a toast.
     */
    public void addDataKelurahan(int kode)
    {
        kelurahanNames = dbHelper.getAllKelurahan(kode);
        if (kelurahanNames != null) {
            ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, kelurahanNames);
            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            kelurahanSpinner.setAdapter(spinnerAdapter);
        }
        else
        {
            Toast.makeText(getApplicationContext(), "DATA KELURAHAN TIDAK DITEMUKAN!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same as addDataKelurahan for the installation kelurahan spinner, whose first callback is
     * absorbed by kelurahanPasangSkip.
     */
    public void addDataKelurahanPasang(int kode)
    {
        kelurahanPasangNames = dbHelper.getAllKelurahan(kode);
        if (kelurahanPasangNames != null) {
            ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, kelurahanPasangNames);
            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            kelurahanPasangSpinner.setAdapter(spinnerAdapter);
        }
        else
        {
            Toast.makeText(getApplicationContext(), "DATA KELURAHAN TIDAK DITEMUKAN!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The search handler calls this only with a non-empty number. The number is uppercased before
     * sending, so "ab12" is looked up as "AB12". CekAsync.onPostExecute hides pB again.
     */
    public void cekProcess()
    {
        findViewById(R.id.pB).setVisibility(View.VISIBLE);
        new CekAsync().execute(
                "CekPsb",
                numberInput.getText().toString().toUpperCase()
        );
    }

    public void changeFont()
    {
        // createFromAsset throws at runtime if the font file is not in the assets folder.
        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/Futura-CondensedMedium.ttf");
        TextView txt = findViewById(R.id.textView1);
        txt.setTypeface(face);
    }


    /**
     * Shows the number returned by a successful PostAsync and keeps the user on it until they
     * leave through closeButton. The dialog field is replaced on each call.
     */
    public void dialogKode(String kode)
    {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_no);
        // Back and outside taps cannot dismiss it, so closeButton, which also leaves this screen,
        // is the way out.
        dialog.setCancelable(false);
        final Button closeButton = dialog.findViewById(R.id.btnClose);
        final Button copyButton = dialog.findViewById(R.id.btnCopy);
        final TextView view = dialog.findViewById(R.id.tvTitle);
        TextView tv_terimakasih = dialog.findViewById(R.id.tvTerimakasih);
        final CheckBox check = dialog.findViewById(R.id.checkbox);
        tv_terimakasih.setText("Terimakasih, pengajuan pasang baru anda telah kami terima. Nomor anda adalah :");
        view.setText(kode);

        // Both buttons follow the checkbox, enabled while it is checked and disabled once it is
        // unchecked; their state before the first toggle comes from the dialog_no layout.
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    closeButton.setEnabled(true);
                    copyButton.setEnabled(true);
                }else{
                    closeButton.setEnabled(false);
                    copyButton.setEnabled(false);
                }
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before openMain keeps the dialog from outliving the activity that
                // openMain finishes.
                dialog.dismiss();
                openMain();
            }
        });

        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text;
                // Reads tvTitle, which holds the code set when the dialog was built.
                text = view.getText().toString();
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);

                Toast.makeText(getApplicationContext(), "Teks sudah dicopy",
                        Toast.LENGTH_SHORT).show();
            }
        });
        dialog.show();
    }

    /**
     * Compresses at JPEG quality 50, dropping any alpha, and Base64-encodes with DEFAULT flags,
     * which wrap the output into 76-character lines. The string is sent as the fktp parameter by
     * psbProcess.
     */
    public String getStringImage(Bitmap bmp){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Camera branch: ACTION_IMAGE_CAPTURE with no output Uri returns a small bitmap in the
        // "data" extra. resultCode is not checked. On cancel, data is null and the
        // NullPointerException lands in the catch, so the previous photo and bitmap stay.
        if (requestCode==1888) {
            try {
                // Timestamp text in year-month-day and 24-hour hours:minutes:seconds form, using
                // the default locale and time zone.
                String x = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime());
                // Scaling to the thumbnail's own width and height leaves its size unchanged; the
                // result becomes the displayed photo.
                foto = Bitmap.createScaledBitmap((Bitmap) data.getExtras().get("data"), ((Bitmap) data.getExtras().get("data")).getWidth(), ((Bitmap) data.getExtras().get("data")).getHeight(), true);
                // the timestamp is drawn on a mutable copy; foto itself is left unchanged
                Bitmap stamped = foto.copy(Bitmap.Config.ARGB_8888, true);
                Canvas canvas = new Canvas(stamped);
                canvas.drawBitmap((Bitmap) data.getExtras().get("data"), 0, 0, null);
                Paint txt = new Paint();
                txt.setAntiAlias(true);
                txt.setColor(Color.WHITE);
                txt.setTextSize(18);
                // Drawn 20 pixels from the left with its baseline 15 pixels down, so 18-pixel
                // glyphs sit against the top edge.
                canvas.drawText(x, 20, 15, txt);

                photoButton.setImageBitmap(foto);

                // Assigning bitmap is what lets a camera photo pass the submit check and be
                // encoded by psbProcess.
                bitmap = foto;
            }
            catch (Exception ex){
                //Do nothing
            }

        }
        // Gallery branch: accepted only with RESULT_OK and a content Uri, so a cancelled pick
        // leaves the current photo.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null )
        {
            Uri filePath = data.getData();
            try {
                //Getting the Bitmap from Gallery
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filePath);

                //Setting the Bitmap to ImageView
                photoButton.setImageBitmap(bitmap);
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_psb_online);
        // When Global.isVPNConnected() is true, a non-cancelable alert offers only Ok. Ok finishes
        // every activity in this task's affinity and then ends the process with System.exit(0).
        // onCreate keeps wiring the screen under the alert.
        if (Global.isVPNConnected()) {
            AlertDialog.Builder builder;

            builder = new AlertDialog.Builder(PsbOnlineActivity.this);

            builder.setTitle("Peringatan");
            builder.setMessage(getString(R.string.vpn_warning));

            // Setting Positive "Ok" Button
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {

                    // Activity.finishAffinity exists from API 16; ActivityCompat covers older
                    // releases.
                    if (Build.VERSION.SDK_INT >= 16){
                        finishAffinity();
                        System.exit(0);
                    }else{
                        ActivityCompat.finishAffinity(PsbOnlineActivity.this);
                        System.exit(0);
                    }

                }
            });

            // Setting Cancelable
            builder.setCancelable(false);

            builder.show();
        }
        // Keeps the soft keyboard hidden when the window first appears, even though text fields
        // are present.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        photoButton = findViewById(R.id.ivFoto);
        submitButton = findViewById(R.id.btnSubmit);
        kecamatanSpinner = findViewById(R.id.spinKecamatan);
        kelurahanSpinner = findViewById(R.id.spinKelurahan);
        kelurahanPasangSpinner = findViewById(R.id.spinPasangKelurahan);
        kecamatanPasangSpinner = findViewById(R.id.spinPasangKecamatan);
        nameInput = findViewById(R.id.etNama);
        ownerAddressInput = findViewById(R.id.etAlamatPemohon);
        phoneInput = findViewById(R.id.etNo);
        installAddressInput = findViewById(R.id.etAlamatPasang);

        infoTab = findViewById(R.id.textInfo);
        psbTab = findViewById(R.id.textPsb);
        monitoringTab = findViewById(R.id.textMonitoring);
        customerNameView = findViewById(R.id.tvNama);
        addressView = findViewById(R.id.tvAlamat);
        phoneView = findViewById(R.id.tvTelepon);
        complaintDateView = findViewById(R.id.tvTglPengaduan);
        statusView = findViewById(R.id.tvStatus);
        numberInput = findViewById(R.id.etNomor);
        searchButton = findViewById(R.id.btnSearch);
        scrollPsb = findViewById(R.id.scrollView1);
        scrollMonitoring = findViewById(R.id.scrollView2);
        scrollInfo = findViewById(R.id.scrollView3);
        complaintLayout = findViewById(R.id.LLPengaduan);
        myClipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
        dbHelper = new DatabaseHelper(this);
        // Must run before the two loaders below, since both query dbHelper.
        dbHelper.createDataBase();
        // Both loaders raise their Loaded flags and install adapters, so the first selection
        // callbacks load kelurahan lists without opening dropdowns.
        addDataKecamatan();
        addDataKecamatanPasang();

        // The info panel is requested only when online. Otherwise a toast is shown, pB is left
        // alone and beritaLayout stays hidden.
        if(isNetworkConnected(this)) {
            findViewById(R.id.pB).setVisibility(View.VISIBLE);
            new fetchData().execute();
        }else{
            Toast.makeText(getApplicationContext(), "Internet tidak tersedia", Toast.LENGTH_SHORT).show();
        }

        //ambil berita dari PDAM

        beritaLayout = findViewById(R.id.RLBeritaPDAM);
        // The field is assigned after fetchData has started. That is still in time, because
        // onPostExecute runs on the main thread only after onCreate returns. The layout stays
        // hidden until fetchData parses at least one row.
        beritaLayout.setVisibility(View.GONE);


        searchButton.setOnTouchListener(new ButtonClick());


        // Each tab shows its own scroll view, hides the other two, colours itself blue_color and
        // the others background; text stays white_color on all three.
        psbTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollPsb.setVisibility(View.VISIBLE);
                scrollMonitoring.setVisibility(View.GONE);
                scrollInfo.setVisibility(View.GONE);
                monitoringTab.setBackgroundColor(getResources().getColor(R.color.background));
                monitoringTab.setTextColor(getResources().getColor(R.color.white_color));
                infoTab.setBackgroundColor(getResources().getColor(R.color.background));
                infoTab.setTextColor(getResources().getColor(R.color.white_color));
                psbTab.setBackgroundColor(getResources().getColor(R.color.blue_color));
                psbTab.setTextColor(getResources().getColor(R.color.white_color));
            }
        });

        monitoringTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollPsb.setVisibility(View.GONE);
                scrollMonitoring.setVisibility(View.VISIBLE);
                scrollInfo.setVisibility(View.GONE);
                monitoringTab.setBackgroundColor(getResources().getColor(R.color.blue_color));
                monitoringTab.setTextColor(getResources().getColor(R.color.white_color));
                psbTab.setBackgroundColor(getResources().getColor(R.color.background));
                psbTab.setTextColor(getResources().getColor(R.color.white_color));
                infoTab.setBackgroundColor(getResources().getColor(R.color.background));
                infoTab.setTextColor(getResources().getColor(R.color.white_color));
            }
        });

        infoTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollPsb.setVisibility(View.GONE);
                scrollMonitoring.setVisibility(View.GONE);
                scrollInfo.setVisibility(View.VISIBLE);
                infoTab.setBackgroundColor(getResources().getColor(R.color.blue_color));
                infoTab.setTextColor(getResources().getColor(R.color.white_color));
                monitoringTab.setBackgroundColor(getResources().getColor(R.color.background));
                monitoringTab.setTextColor(getResources().getColor(R.color.white_color));
                psbTab.setBackgroundColor(getResources().getColor(R.color.background));
                psbTab.setTextColor(getResources().getColor(R.color.white_color));
            }
        });

        if (foto == null){
            foto = BitmapFactory.decodeResource(getResources(), R.drawable.photo_icon);
        }

        photoButton.setImageBitmap(foto);
        photoButton.setOnTouchListener(new ButtonClick());
        // Offers camera, gallery or cancel. The choice is matched by item text, so renaming an
        // entry in items must be mirrored in the comparisons below.
        photoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CharSequence[] items = {"Ambil foto", "Pilih dari gallery", "Cancel"};

                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(PsbOnlineActivity.this);
                builder.setTitle("Tambahkan Foto KTP");
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        if (items[i].equals("Ambil foto"))
                        {
                            takePhoto();
                        }
                        else if (items[i].equals("Pilih dari gallery"))
                        {
                            pickPhoto();
                        }
                        else if (items[i].equals("Cancel"))
                        {
                            dialog.dismiss();
                        }
                    }
                });
                builder.show();
            }
        });

        kecamatanSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // First callback after addDataKecamatan installed the adapter. It loads kelurahan
                // for the default entry, clears the flag and sets kelurahanSkip, so the kelurahan
                // spinner's own automatic callback does not pull focus to ownerAddressInput.
                if (kecamatanLoaded){
                    // Integer.valueOf throws NumberFormatException if a code in kecamatanCodes is
                    // not numeric.
                    addDataKelurahan(Integer.valueOf(kecamatanCodes.get(position)));
                    kecamatanLoaded = false;
                    kelurahanSkip = true;
                }else {
                    // A user choice: reload kelurahan and open its dropdown at once, continuing
                    // the chain started by the Next action on nameInput.
                    addDataKelurahan(Integer.valueOf(kecamatanCodes.get(position)));
                    kelurahanSpinner.requestFocus();
                    kelurahanSpinner.performClick();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        kelurahanSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Absorbs one automatic callback; later selections move focus on to
                // ownerAddressInput.
                if (kelurahanSkip){
                    kelurahanSkip = false;
                }else{
                    ownerAddressInput.requestFocus();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        kelurahanPasangSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same rule for the installation kelurahan, which then hands focus to
                // installAddressInput.
                if (kelurahanPasangSkip){
                    kelurahanPasangSkip = false;
                }else{
                    installAddressInput.requestFocus();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        kecamatanPasangSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Mirrors the owner-side kecamatan handler for the installation spinners, using
                // kelurahanPasangSkip.
                if (kecamatanPasangLoaded){
                    addDataKelurahanPasang(Integer.valueOf(kecamatanCodes.get(position)));
                    kelurahanPasangSkip = true;
                    kecamatanPasangLoaded = false;
                }else{
                    addDataKelurahanPasang(Integer.valueOf(kecamatanCodes.get(position)));
                    kelurahanPasangSpinner.requestFocus();
                    kelurahanPasangSpinner.performClick();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked again at submit time, because the state seen in onCreate
                // may have changed.
                if(isNetworkConnected(PsbOnlineActivity.this)) {
                    //set inputan ke variables
                    customerName = nameInput.getText().toString();
                    kecamatan = kecamatanSpinner.getSelectedItem().toString();
                    kelurahan = kelurahanSpinner.getSelectedItem().toString();
                    ownerAddress = ownerAddressInput.getText().toString();
                    phoneNumber = phoneInput.getText().toString();
                    installKecamatan = kecamatanPasangSpinner.getSelectedItem().toString();
                    installKelurahan = kelurahanPasangSpinner.getSelectedItem().toString();
                    installAddress = installAddressInput.getText().toString();

                    // Every text field listed must be non-empty and a photo must be in bitmap. For
                    // example, an empty phoneInput gives phoneNumber "", which shows the toast and
                    // sends nothing.
                    if(!customerName.equals("") && !ownerAddress.equals("") && !customerName.equals("") && !phoneNumber.equals("") && !installAddress.equals("") && bitmap != null) {
                        psbProcess();
                    } else {
                        Toast.makeText(getApplicationContext(), "Data dan foto harus lengkap!", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Internet tidak tersedia", Toast.LENGTH_LONG).show();
                }
            }
        });


        // Next on nameInput opens kecamatanSpinner's list. Returning true for every action also
        // consumes other IME actions such as Done.
        nameInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT){
                    nameInput.clearFocus();
                    kecamatanSpinner.requestFocus();
                    kecamatanSpinner.performClick();
                }
                return true;
            }
        });

        // Next on phoneInput jumps to the installation kecamatan and opens its list.
        phoneInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT){
                    phoneInput.clearFocus();
                    kecamatanPasangSpinner.requestFocus();
                    kecamatanPasangSpinner.performClick();
                }
                return true;
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty number shows a field error instead of starting a request.
                if (numberInput.getText().toString().equals("")){
                    numberInput.setError("Nomor harus diisi");
                }else{
                    cekProcess();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the onCreate VPN check each time the screen returns to the foreground, with the
        // same close-the-app outcome.
        if (Global.isVPNConnected()) {
            AlertDialog.Builder builder;

            builder = new AlertDialog.Builder(PsbOnlineActivity.this);

            builder.setTitle("Peringatan");
            builder.setMessage(getString(R.string.vpn_warning));

            // Setting Positive "Ok" Button
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {

                    if (Build.VERSION.SDK_INT >= 16){
                        finishAffinity();
                        System.exit(0);
                    }else{
                        ActivityCompat.finishAffinity(PsbOnlineActivity.this);
                        System.exit(0);
                    }

                }
            });

            // Setting Cancelable
            builder.setCancelable(false);

            builder.show();
        }
    }

    /**
     * ACTION_GET_CONTENT for any image MIME type, wrapped in a chooser; the result arrives in
     * onActivityResult under PICK_IMAGE_REQUEST.
     */
    public void pickPhoto()
    {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent,"Pilih Gambar"), PICK_IMAGE_REQUEST);
    }

    /**
     * Needs a non-null bitmap and the snapshot fields, both of which the submit handler ensures
     * before calling this.
     */
    public void psbProcess()
    {
        findViewById(R.id.pB).setVisibility(View.VISIBLE);
        String image = getStringImage(bitmap);
        String biaya_baru   = "0";
        // Positional: PostAsync maps args[0] to args[19] onto fixed keys, so adding or moving an
        // argument shifts every later field. The installation address is followed by its kecamatan
        // and kelurahan. For example, "Jl Mawar 3", "K1" and "L2" are sent as "Jl Mawar 3 K1 L2".
        new PostAsync().execute(
                "InsertPsb",
                customerName,
                installAddress+" "+installKecamatan+" "+installKelurahan,
                "",
                biaya_baru,
                "",
                phoneNumber,
                "0",
                "",
                "0",
                "0",
                "0",
                customerName,
                ownerAddress+" "+kecamatan+" "+kelurahan,
                phoneNumber,
                image,
                "",
                "",
                "",
                ""
        );
    }

    public void takePhoto()
    {
        // The camera returns its thumbnail to onActivityResult under CAMERA_REQUEST.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, CAMERA_REQUEST);
    }

    class CekAsync extends AsyncTask<String, String, JSONObject>
    {
        JSONParser jsonParser = new JSONParser();
        private static final String LOGIN_URL = "https://www.waterapp.example/android_service/service.php";

        protected void onPreExecute()
        {
        }

        /**
         * args[0] is the service function and args[1] the number. Any exception, or a null
         * response from makeHttpRequest, makes this return null.
         */
        protected JSONObject doInBackground(String... args)
        {
            try
            {
                HashMap<String, String> params = new HashMap<>();
                params.put("function", args[0]);
                params.put("no", args[1]);

                Log.d("request", "starting");

                JSONObject json = jsonParser.makeHttpRequest(LOGIN_URL, "POST", params);

                if (json != null)
                {
                    Log.d("JSON result", json.toString());

                    return json;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            return null;
        }

        protected void onPostExecute(JSONObject result)
        {
            // A null result skips all parsing, so nothing is shown beyond pB being hidden.
            if (result != null)
            {
                try
                {
                    // Rebuilds the object from its text. The expected shape is an object "hasil"
                    // holding "success" and, when it is 1, the detail fields.
                    JSONObject json = new JSONObject(result.toString());
                    JSONObject res = json.getJSONObject("hasil");
                    int success = res.getInt("success");
                    // Keys must match exactly, including "No. telepon" and "Tanggal Pengaduan". A
                    // missing key throws JSONException, which is shown as a toast.
                    if (success == 1)
                    {
                        String nama = res.getString("Nama");
                        String alamat = res.getString("Alamat");
                        String telp = res.getString("No. telepon");
                        String tgl = res.getString("Tanggal Pengaduan");
                        String status = res.getString("Status");

                        complaintLayout.setVisibility(View.VISIBLE);
                        customerNameView.setText(nama);
                        addressView.setText(alamat);
                        phoneView.setText(telp);
                        complaintDateView.setText(tgl);
                        statusView.setText(status);
                    } else {
                        Toast.makeText(getApplicationContext(), "Maaf nomor anda belum terdaftar!", Toast.LENGTH_LONG).show();
                        // INVISIBLE hides earlier results but keeps their space in the layout.
                        complaintLayout.setVisibility(View.INVISIBLE);
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
                }
            }
            // Runs on every outcome, so pB is hidden after failures too.
            findViewById(R.id.pB).setVisibility(View.INVISIBLE);

        }
    }

    class PostAsync extends AsyncTask<String, String, JSONObject>
    {
        JSONParser jsonParser = new JSONParser();
        private final String LOGIN_URL = "https://www.waterapp.example/android_service/service.php";

        protected void onPreExecute()
        {

        }

        /**
         * args follow the order built in psbProcess. args[4] carries biaya_baru under txtnomor,
         * and args[15] the Base64 photo under fktp.
         */
        protected JSONObject doInBackground(String... args)
        {
            try
            {
                HashMap<String, String> params = new HashMap<>();
                params.put("function", args[0]);
                params.put("txtnama", args[1]);
                params.put("cmbjalan", args[2]);
                params.put("txtgang", args[3]);
                params.put("txtnomor", args[4]);
                params.put("txttambahan", args[5]);
                params.put("txttlp", args[6]);
                params.put("txtlt", args[7]);
                params.put("txtstatus_tanah", args[8]);
                params.put("txtlb", args[9]);
                params.put("txtnjop", args[10]);
                params.put("txtdaya_listrik", args[11]);
                params.put("txtnama_pemohon", args[12]);
                params.put("txtalamat_pemohon", args[13]);
                params.put("txttlp_pemohon", args[14]);
                params.put("fktp", args[15]);
                params.put("fkk", args[16]);
                params.put("fstnh", args[17]);
                params.put("fsppt", args[18]);
                params.put("ffcreklis", args[19]);

                Log.d("request", "starting");

                // Same endpoint and POST form as CekAsync, told apart by the function parameter.
                JSONObject json = jsonParser.makeHttpRequest(LOGIN_URL, "POST", params);

                if (json != null)
                {
                    Log.d("JSON result", json.toString());

                    return json;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            return null;
        }

        protected void onPostExecute(JSONObject result)
        {
            if (result != null)
            {
                try {
                    JSONObject json = new JSONObject(result.toString());
                    JSONObject res = json.getJSONObject("hasil");
                    int success = res.getInt("success");
                    // "no" is read before success is checked, so a response lacking it ends in the
                    // JSONException branch rather than the "Pendaftaran gagal" toast.
                    String no = res.getString("no");
                    if (success == 1)
                    {
                        // On success, dialogKode takes over, and leaving it closes this screen.
                        dialogKode(no);
                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(), "Pendaftaran gagal", Toast.LENGTH_LONG).show();
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
                }

            }
            findViewById(R.id.pB).setVisibility(View.INVISIBLE);

        }
    }

    class fetchData extends AsyncTask<String, Void, String> {

        protected String doInBackground(final String... args) {
            String responseText = "";

            // SOAP 1.1 envelope with dotNet encoding around the shared soapRequest. The call times
            // out after 60000 ms.
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(soapRequest);
            envelope.dotNet = true;
            try {
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 60000);
                androidHttpTransport.call(SOAP_ACTION, envelope);
                // Expects a single primitive reply holding JSON text. A different reply type, a
                // timeout or any other exception leaves responseText empty.
                SoapPrimitive response = (SoapPrimitive)envelope.getResponse();
                responseText = response.toString();
            } catch (Exception exception) {

            }

            return responseText;
        }

        protected void onPostExecute(String result) {

            TextView judul = (TextView) findViewById(R.id.txtJudul);
            TextView keterangan = (TextView) findViewById(R.id.txtKeterangan);
            TextView tanggal = (TextView) findViewById(R.id.txtTanggal);
            TextView pukul = (TextView) findViewById(R.id.txtPukul);
            TextView tempat = (TextView) findViewById(R.id.txtTempat);
            TextView syarat = (TextView) findViewById(R.id.txtSyaratDaftar);
            TextView ketentuan = (TextView) findViewById(R.id.txtKetentuan);


            try {
                // An empty or non-JSON reply throws JSONException here. It is printed, and
                // beritaLayout stays hidden.
                JSONObject jsonObj = new JSONObject(result);
                JSONArray data = jsonObj.getJSONArray("rows");

                // Each row overwrites the same views, so only the last row in "rows" remains
                // visible. The layout is shown only if at least one row is read.
                for (int i = 0; i < data.length(); i++) {
                    final JSONObject rows =  (JSONObject) data.get(i);
                    judul.setText(rows.getString("JUDUL"));
                    keterangan.setText(rows.getString("KETERANGAN")+"\n");
                    tanggal.setText(rows.getString("TANGGAL"));
                    pukul.setText(rows.getString("PUKUL"));
                    tempat.setText(rows.getString("TEMPAT"));
                    syarat.setText("\nSyarat Pendaftaran :\n"+rows.getString("SYARAT_DAFTAR"));
                    // Turns "<br>" tags in KETENTUAN into line breaks, since a TextView's setText
                    // with a plain String shows tags literally.
                    ketentuan.setText("\nKetentuan lain :\n"+(rows.getString("KETENTUAN")).replace("<br>","\n"));
                    beritaLayout.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Unlike the other tasks, this one hides pB with GONE, so it also gives up its layout
            // space.
            findViewById(R.id.pB).setVisibility(View.GONE);
        }
    }
}
