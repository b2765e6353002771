/*
 * Collects land and building measurements, a land status and two contract confirmations for a
 * Pencatatan record received as JSON in the launching intent, then uploads the record and its
 * document images in one multipart request. The main path runs next() → isValid() → confirmation
 * dialog → submit(). When submit() succeeds it stores a History row, saves the returned monitoring
 * number in preferences, sends the Firebase token to the server and shows the number in
 * dialogKode(), after which gotoNext() runs the review flow and opens DashboardActivity. A second
 * path, started from observeGetRequestBody() or setDataRequestBody(), turns document URIs into
 * request bodies with RxJava, collects them in requestBodies and, once more than four exist, posts
 * through sendData() to a different endpoint. The pencatatan object, loadingDialog and
 * progressDialog are shared across these asynchronous callbacks.
 */
package info.zenveza.go.id.pdam;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import info.zenveza.go.id.pdam.database.DaoSession;
import info.zenveza.go.id.pdam.database.History;
import info.zenveza.go.id.pdam.database.Pencatatan;
import info.zenveza.go.id.pdam.databinding.ActivityPemasanganDataPersilBinding;
import info.zenveza.go.id.pdam.library.BaseApi;
import info.zenveza.go.id.pdam.library.Constant;
import info.zenveza.go.id.pdam.library.ServiceGenerator;
import info.zenveza.go.id.pdam.model.Log_Jam;
import info.zenveza.go.id.pdam.model.Log_Lokasi;
import info.zenveza.go.id.pdam.model.Lokasi;
import info.zenveza.go.id.pdam.network.ApiInterface;
import info.zenveza.go.id.pdam.network.NetworkService;
import info.zenveza.go.id.pdam.utils.Utils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Part of the form is read straight from views through binding and part through fields found by
 * id. pencatatan is the one record that is filled, mutated and finally sent.
 */
public class PemasanganDataPersilActivity extends AppCompatActivity {
    public static final String TAG = "DATA_PERSIL";
    /**
     * These spinners are looked up with findViewById even though a binding exists. custom() gives
     * them adapters and listeners.
     */
    Spinner spinnerDayaListrik, spinnerStatusTanah;
    EditText etStatusTanahLainnya;
    /**
     * These hold the option text last reported by each spinner's listener. They stay empty until
     * custom() has attached the listeners and a selection has been reported.
     */
    String dayaListrik = "", statusTanah = "";
    /**
     * This is decoded from the intent in onCreate and stays null when the extra is absent. Every
     * later step writes into this same object before it is serialized or sent.
     */
    Pencatatan pencatatan;
    ActivityPemasanganDataPersilBinding binding;
    /**
     * One Gson instance serves three jobs: decoding the intent extra, reading and rewriting the
     * time and coordinate logs, and copying pencatatan into a History row.
     */
    Gson gson = new Gson();

    /**
     * This session is taken from the application in onCreate. The success callbacks use it to
     * write History rows.
     */
    DaoSession daoSession;
    History history;
    /**
     * The preferences file "no_monitoring" is opened in onCreate. The editor is kept as a field so
     * submit() can store the latest monitoring number after a successful upload.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor prefsEditor;
    private TextView txtKontrak;

    /**
     * A single progress dialog, built once in onCreate and reused. It is shown in next() and after
     * a successful submit, and hidden with hide() rather than dismissed, so it can be shown again.
     */
    SweetAlertDialog loadingDialog;
    private CheckBox chbKontrak1, chbKontrak2;
    /**
     * This is rebuilt on every dialogKode() call, so the field always points at the newest result
     * dialog.
     */
    Dialog dialogNo;
    private ClipboardManager myClipboard;
    private ClipData myClip;

    /**
     * These are System.nanoTime() marks. startTime is the start of a whole conversion run;
     * lastTime is when the previous body finished, which gives the per-item timing logs.
     */
    long startTime = 0, lastTime = 0;
    /**
     * This counts the bodies reported by consumeRequestBodyOnNext and is only used in log lines.
     * Nothing shown here resets it.
     */
    int counter = 0;
    /**
     * The conversion consumers and setDataRequestBody() fill this list. Their completion handlers
     * check its size before calling sendData().
     */
    List<RequestBody> requestBodies = new ArrayList<>();
    /**
     * This is created by observeGetRequestBody() or setDataRequestBody(), and finishSending() or
     * the failed-completion branch dismisses it. The null check in those places covers the case
     * where it was never created.
     */
    MaterialDialog progressDialog;

    /**
     * Builds the map step for the RxJava chain. Each URI string becomes a request body through
     * Utils, using the application context so the work does not hold onto the activity's context.
     * It runs on whichever thread the chain delivers items on.
     */
    private Function<String, RequestBody> functionStringToRequestBody() {
        return uriString -> {
            System.out.println("uriStringToRequestBody thread: " + Thread.currentThread().getName() + "| uriString : " + uriString);
            return Utils.getRequestBodyFromURI(getApplicationContext(), uriString);
        };
    }

    /**
     * Runs once per converted document. exeTime is the gap since the previous body, truncated to
     * whole milliseconds: 3,700,000 ns gives 3 ms. Resetting lastTime afterwards makes the next
     * log measure only its own item.
     */
    private Consumer<RequestBody> consumeRequestBodyOnNext() {
        return requestBody -> {
            counter++;
            long exeTime = (System.nanoTime() - lastTime) / 1_000_000;
            System.out.println("(" + counter + ")consumeRequestBody thread: " + Thread.currentThread().getName() + "| exeTime : " + exeTime + " miliseconds");
            lastTime = System.nanoTime();

            requestBodies.add(requestBody);
        };
    }

    /**
     * On a conversion error the button text and progress dialog are restored before the message,
     * so the user can try again.
     */
    private Consumer<Throwable> consumeRequestBodyOnError() {
        return throwable -> {
            finishSending();
            Toast.makeText(PemasanganDataPersilActivity.this, "Gagal mengolah data", Toast.LENGTH_LONG).show();
            System.out.println("(" + counter + ")consumeRequestBodyOnError thread: " + Thread.currentThread().getName() + "| error : " + throwable.getLocalizedMessage());

        };
    }

    /**
     * More than four bodies, meaning at least five, counts as enough to send. With five bodies
     * sendData() runs; with four only the toast appears. totalTime is measured from startTime,
     * which observeGetRequestBody() sets.
     */
    private Action consumeRequestBodyOnCompleted() {
        return () -> {
            if (requestBodies.size() > 4) {
                sendData();
            } else {
                Toast.makeText(PemasanganDataPersilActivity.this, "Gagal mengambil data berkas.", Toast.LENGTH_SHORT).show();
            }

            long totalTime = (System.nanoTime() - startTime) / 1_000_000;
            System.out.println("(" + counter + ")consumeRequestBodyOnCompleted thread: " + Thread.currentThread().getName() + "|totalTime : " + totalTime + " miliseconds");

        };
    }

    /**
     * Undoes what observeGetRequestBody() set up: the button goes back from "MOHON TUNGGU..." to
     * "KIRIM" and the progress dialog is closed if one was created.
     */
    private void finishSending() {
        binding.btnNext.setText("KIRIM");
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with ViewPump makes views inflated by this activity pass
        // through ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pemasangan_data_persil);
        // Gson returns null for a null string, so a missing "tag_dataPemasanganBaru" extra leaves
        // pencatatan null. In that case the prefill block below is skipped and custom() is never
        // called.
        pencatatan = gson.fromJson(getIntent().getStringExtra("tag_dataPemasanganBaru"), Pencatatan.class);
        spinnerDayaListrik = (Spinner) findViewById(R.id.spinner_dayalistrik);
        spinnerStatusTanah = (Spinner) findViewById(R.id.spinner_statustanah);
        etStatusTanahLainnya = (EditText) findViewById(R.id.et_statustanahlainnya);
        chbKontrak1 = (CheckBox) findViewById(R.id.chb_kontrak1);
        chbKontrak2 = (CheckBox) findViewById(R.id.chb_kontrak2);
        txtKontrak = (TextView) findViewById(R.id.txt_kontrak);

        // The clipboard is fetched once here for the copy button in dialogKode().
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        daoSession = ((MyApplication) getApplication()).getDaoSession();
        sharedPreferences = getSharedPreferences("no_monitoring", MODE_PRIVATE);
        prefsEditor = sharedPreferences.edit();

        Glide.with(this)
                .load("")
                .placeholder(ContextCompat.getDrawable(this, R.drawable.header_new))
                .into(binding.imgHeader);

        // Non-cancelable, so the user cannot dismiss it while a request is in flight. Only the
        // callbacks hide it.
        loadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        loadingDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        loadingDialog.setTitleText("Loading");
        loadingDialog.setCancelable(false);

        // Html.fromHtml renders the sup/small tags, so the unit shows a small raised 2 after "m".
        binding.txtLuasTanah.setText(Html.fromHtml("Luas (m<sup><small>2</small></sup>) : "));
        binding.txtPanjangTanah.setText(Html.fromHtml("Panjang (m<sup><small>2</small></sup>) : "));
        binding.txtLebarTanah.setText(Html.fromHtml("Lebar (m<sup><small>2</small></sup>) : "));

        binding.txtLuasBang.setText(Html.fromHtml("Luas (m<sup><small>2</small></sup>) : "));
        binding.txtPanjangBang.setText(Html.fromHtml("Panjang (m<sup><small>2</small></sup>) : "));
        binding.txtLebarBang.setText(Html.fromHtml("Lebar (m<sup><small>2</small></sup>) : "));

        // The header back arrow closes the screen directly. back(View) instead goes through
        // onBackPressed().
        binding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The clickable part runs from the first uppercase K in the kontrak_langganan string to
        // its end. The string must contain a K, because indexOf would otherwise return -1, which
        // setSpan rejects.
        String fullName = getString(R.string.kontrak_langganan);
        SpannableString spannableString = new SpannableString(fullName);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Opens the contract PDF in a Custom Tab. Any exception while launching, such as
                // having no app to handle the link, is swallowed, so the tap simply does nothing.
                try {
                    CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                    customTabsIntent.launchUrl(PemasanganDataPersilActivity.this, Uri.parse("https://psb.example/download/KONTRAK_BERLANGGANAN.pdf"));
                } catch (Exception e) {
                }
            }
        };
        spannableString.setSpan(clickableSpan, fullName.indexOf("K"), fullName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtKontrak.setText(spannableString);
        // LinkMovementMethod is what routes touches on the TextView to the ClickableSpan. Without
        // it the text would render but not react to taps.
        txtKontrak.setMovementMethod(LinkMovementMethod.getInstance());

        // Values come back from the intent record only when they are non-null and non-empty, so
        // blank fields keep the layout's own hint or text. custom() also runs only here, because
        // it reads pencatatan.
        if (pencatatan != null) {
            custom();

            if (pencatatan.getLuas_tanah() != null && !pencatatan.getLuas_tanah().equals("")) {
                binding.etLuastanah.setText(pencatatan.getLuas_tanah());
            }

            if (pencatatan.getPanjang_tanah() != null && !pencatatan.getPanjang_tanah().equals("")) {
                binding.etPanjangtanah.setText(pencatatan.getPanjang_tanah());
            }

            if (pencatatan.getLebar_tanah() != null && !pencatatan.getLebar_tanah().equals("")) {
                binding.etLebartanah.setText(pencatatan.getLebar_tanah());
            }

            if (pencatatan.getLuas_bangunan() != null && !pencatatan.getLuas_bangunan().equals("")) {
                binding.etLuasbangunan.setText(pencatatan.getLuas_bangunan());
            }

            if (pencatatan.getPanjang_bangunan() != null && !pencatatan.getPanjang_bangunan().equals("")) {
                binding.etPanjangbangunan.setText(pencatatan.getPanjang_bangunan());
            }

            if (pencatatan.getLebar_bangunan() != null && !pencatatan.getLebar_bangunan().equals("")) {
                binding.etLebarbangunan.setText(pencatatan.getLebar_bangunan());
            }

        }
    }

    /**
     * Fills every size field with "12" and etNjop with a fixed number, and clears the other-status
     * text, so the form passes the emptiness checks of isValid() (the checkboxes still have to be
     * ticked).
     */
    private void setDummy() {
        binding.etNjop.setText("123456789");
        binding.etLebarbangunan.setText("12");
        binding.etPanjangbangunan.setText("12");
        binding.etLuasbangunan.setText("12");
        binding.etLebartanah.setText("12");
        binding.etPanjangtanah.setText("12");
        binding.etLuastanah.setText("12");
        binding.etStatustanahlainnya.setText("");
    }

    /**
     * Its single View parameter matches the signature android:onClick handlers need. It defers to
     * the normal back handling rather than finishing directly.
     */
    public void back(View view) {
        onBackPressed();
    }

    /**
     * Shows the returned monitoring number in a dialog without a title or a window background.
     * Because setCancelable(false) is set, back and outside taps cannot close it, so the user must
     * use the buttons, and the checkbox gates them.
     */
    public void dialogKode(String kode) {
        dialogNo = new Dialog(PemasanganDataPersilActivity.this);
        dialogNo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogNo.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogNo.setContentView(R.layout.dialog_no);
        dialogNo.setCancelable(false);

        Button btnClose = (Button) dialogNo.findViewById(R.id.btnClose);
        Button btnCopy = (Button) dialogNo.findViewById(R.id.btnCopy);
        TextView tvTitle = (TextView) dialogNo.findViewById(R.id.tvTitle);
        TextView tvTerimakasih = (TextView) dialogNo.findViewById(R.id.tvTerimakasih);
        CheckBox checkbox = (CheckBox) dialogNo.findViewById(R.id.checkbox);
        tvTerimakasih.setText("Terimakasih, pengajuan pasang baru anda telah kami terima. Nomor anda adalah :");
        tvTitle.setText(kode);

        // Both buttons follow the checkbox state exactly: ticking enables Close and Copy,
        // unticking disables them again.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    btnClose.setEnabled(true);
                    btnCopy.setEnabled(true);
                } else {
                    btnClose.setEnabled(false);
                    btnCopy.setEnabled(false);
                }
            }
        });

        // Closing is the only route from this dialog to gotoNext(), which leads to the dashboard.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogNo.dismiss();
                gotoNext();
            }
        });

        btnCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copied text is read back from tvTitle, which was set to kode above, so the
                // clipboard receives exactly the number that is shown.
                String text = tvTitle.getText().toString();
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(getApplicationContext(), "Teks sudah dicopy", Toast.LENGTH_SHORT).show();
            }
        });

        dialogNo.show();
    }

    private void gotoNext() {
        // Uses the Play in-app review API. The request is asynchronous, so every navigation
        // happens inside listeners rather than after this method returns.
        ReviewManager manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            // The dashboard follows the launched review flow, whether it completes or fails.
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(PemasanganDataPersilActivity.this, reviewInfo);
                flow.addOnCompleteListener(task2 -> {
                    Intent intent = new Intent(PemasanganDataPersilActivity.this, DashboardActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing
                    // DashboardActivity in the task, so the form screens do not stay on the back
                    // stack behind it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }).addOnFailureListener((OnFailureListener) e -> {
                    Intent intent = new Intent(PemasanganDataPersilActivity.this, DashboardActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                });
            } else {
                // Without a review flow (no Play Store, for one) the dashboard still follows.
                Intent intent = new Intent(PemasanganDataPersilActivity.this, DashboardActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }

    private void custom() {
        // The adapter shows the Constant.opsiDayaListrik array. Spinner reports its initial
        // selection through the listener as well, so dayaListrik gets a value even if the user
        // never opens the list.
        ArrayAdapter<String> aa = new ArrayAdapter<String>(this, R.layout.custom_spinner_item, Constant.opsiDayaListrik);
        spinnerDayaListrik.setAdapter(aa);
        spinnerDayaListrik.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes the same array the adapter was built from, so the stored text
                // is always the visible option.
                dayaListrik = Constant.opsiDayaListrik[i];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        ArrayAdapter<String> aa1 = new ArrayAdapter<String>(this, R.layout.custom_spinner_item, Constant.opsiStatusTanah);
        spinnerStatusTanah.setAdapter(aa1);
        spinnerStatusTanah.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // This writes the field, not the local variable of the same name declared further
                // down. The option at position 2 is the one that reveals the free-text field;
                // every other position hides it.
                statusTanah = Constant.opsiStatusTanah[i];
                if (i == 2) {
                    etStatusTanahLainnya.setVisibility(View.VISIBLE);
                } else {
                    etStatusTanahLainnya.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Restores the spinner from the saved status. The saved value must either equal an option
        // exactly or follow the "option: text" form that next() writes.
        if (pencatatan.getStatus_tanah() != null && !pencatatan.getStatus_tanah().equals("")) {
            // This local shadows the field. The field itself only changes once setSelection()
            // makes the listener fire.
            String statusTanah = pencatatan.getStatus_tanah();
            // The match ignores case. For a saved value "Lainnya...: sewa", split(":") gives
            // "Lainnya..." and " sewa", and the second part keeps the leading space that next()
            // put after the colon.
            if (statusTanah.toLowerCase().contains("lainnya")) {
                String[] splitStatusTanah = statusTanah.split(":");

                for (int i = 0; i < Constant.opsiStatusTanah.length; i++) {
                    // The loop does not stop at a match, so if an option appeared twice the last
                    // one would be selected.
                    if (Constant.opsiStatusTanah[i].equals(splitStatusTanah[0])) {
                        spinnerStatusTanah.setSelection(i);
                        etStatusTanahLainnya.setVisibility(View.VISIBLE);
                        etStatusTanahLainnya.setText(splitStatusTanah[1]);
                    }
                }
            } else {
                for (int i = 0; i < Constant.opsiStatusTanah.length; i++) {
                    if (Constant.opsiStatusTanah[i].equals(statusTanah)) {
                        spinnerStatusTanah.setSelection(i);
                    }
                }
            }
        }
    }

    /**
     * Checks run in the order of the form, and only the first missing item produces a toast. A
     * field counts as filled when it holds any text; the content is not checked to be a number.
     * After the six sizes, both contract checkboxes must be ticked.
     */
    private Boolean isValid() {
        if (binding.etLuastanah.getText().toString().equals("")) {
            Toast.makeText(this, "Luas tanah harus diisi", Toast.LENGTH_SHORT).show();
            return false;
        } else if (binding.etPanjangtanah.getText().toString().equals("")) {
            Toast.makeText(this, "Panjang tanah harus diisi", Toast.LENGTH_SHORT).show();
            return false;
        } else if (binding.etLebartanah.getText().toString().equals("")) {
            Toast.makeText(this, "Lebar tanah harus diisi", Toast.LENGTH_SHORT).show();
            return false;
        } else if (binding.etLuasbangunan.getText().toString().equals("")) {
            Toast.makeText(this, "Luas bangunan harus diisi", Toast.LENGTH_SHORT).show();
            return false;
        } else if (binding.etPanjangbangunan.getText().toString().equals("")) {
            Toast.makeText(this, "Panjang bangunan harus diisi", Toast.LENGTH_SHORT).show();
            return false;
        } else if (binding.etLebarbangunan.getText().toString().equals("")) {
            Toast.makeText(this, "Lebar bangunan harus diisi", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            if (!chbKontrak1.isChecked()) {
                Toast.makeText(this, "Anda belum menyetujui persetujuan", Toast.LENGTH_SHORT).show();
                return false;
            } else if (!chbKontrak2.isChecked()) {
                Toast.makeText(this, "Anda belum menyetujui kontrak berlangganan", Toast.LENGTH_SHORT).show();
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Nothing is written to pencatatan until the user confirms, so cancelling leaves the record
     * unchanged.
     */
    public void next(View view) {
        Log.i(TAG, "next");
        if (isValid()) {
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Apakah anda yakin?")
                    .setContentText("Data Anda Sudah Benar")
                    .setConfirmText("Ya")
                    .setCancelText("Tidak")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                            // The loading dialog is shown before submit() starts; every outcome of
                            // submit() later hides it.
                            loadingDialog.show();
                            pencatatan.setLebar_bangunan(binding.etLebarbangunan.getText().toString());
                            pencatatan.setPanjang_bangunan(binding.etPanjangbangunan.getText().toString());
                            pencatatan.setLuas_bangunan(binding.etLuasbangunan.getText().toString());
                            pencatatan.setLebar_tanah(binding.etLebartanah.getText().toString());
                            pencatatan.setPanjang_tanah(binding.etPanjangtanah.getText().toString());
                            pencatatan.setLuas_tanah(binding.etLuastanah.getText().toString());
                            // For the "Lainnya..." option the free text is appended, so a user who
                            // typed "sewa" sends "Lainnya...: sewa". Other options are sent as
                            // their bare text.
                            String statusTanahKirim = statusTanah;
                            if (statusTanah.equals("Lainnya...")) {
                                statusTanahKirim += ": " + etStatusTanahLainnya.getText().toString();
                            }
                            pencatatan.setStatus_tanah(statusTanahKirim);
                            // 0 marks the record as not yet sent. Only the success branch of an
                            // upload sets it to 1.
                            pencatatan.setIs_kirim(0);
                            // The transaction id is the first phone number followed by two 9-digit
                            // random strings. Phone "0812" with draws 42 and 123456789 gives
                            // "0812000000042123456789".
                            pencatatan.setId_transaksi(pencatatan.getHp1() +
                                    getRandomNumberString() +
                                    getRandomNumberString());
                            submit();
                        }
                    })
                    .setCancelButton("Cancel", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                        }
                    })
                    .show();
        }

    }

    /**
     * Formats the current moment with the device's default locale. The success callbacks use it
     * for updated_at.
     */
    private String getDateTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = new Date();
        return dateFormat.format(date);
    }

    /**
     * nextInt(999999999) returns a value from 0 to 999999998. "%09d" pads it with leading zeros,
     * so the result is always nine digits: 7 becomes "000000007". A new Random is created on each
     * call.
     */
    public static String getRandomNumberString() {
        Random rnd = new Random();
        int number = rnd.nextInt(999999999);
        return String.format("%09d", number);
    }

    /**
     * Whatever happens, the user ends at dialogKode(): a token failure, a failed server call and a
     * successful one all hide the loading dialog and show the number. The token update therefore
     * never blocks the result screen.
     */
    private void updateFirebaseToken(String no_monitoring) {
        FirebaseMessaging.getInstance().getToken()
                .addOnSuccessListener(
                        token -> {
                            // This call goes to its own base service through NetworkService, not
                            // through ServiceGenerator like the uploads.
                            ApiInterface mApiInterface = NetworkService.serviceRequest("https://webservice.example/cis/").create(ApiInterface.class);
                            Call<ResponseBody> call = mApiInterface.updateFirebaseToken(no_monitoring, token);
                            call.enqueue(new Callback<ResponseBody>() {
                                @Override
                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                    loadingDialog.hide();
                                    dialogKode(no_monitoring);
                                }

                                @Override
                                public void onFailure(Call<ResponseBody> call, Throwable t) {
                                    loadingDialog.hide();
                                    dialogKode(no_monitoring);
                                }
                            });
                        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                loadingDialog.hide();
                dialogKode(no_monitoring);
            }
        });
    }

    /**
     * Builds the complete upload from pencatatan. Each document becomes an optional multipart
     * part, and the time and coordinate logs are rewritten with send-time values before the call
     * is enqueued.
     */
    private void submit() {
        Call<ResponseBody> call = null;
        try {
            MultipartBody.Part[] mpbSuratPernyataan = null;
            // Multi-file fields hold URIs joined by "#". "uriA#uriB" becomes two parts named
            // "surat_pernyataan[]" with file names "suratpernyataan0" and "suratpernyataan1", so
            // the server receives them as an array.
            if (pencatatan.getSurat_pernyataan() != null && !pencatatan.getSurat_pernyataan().equals("")) {
                String[] fileSuratPernyataan = pencatatan.getSurat_pernyataan().split("#");
                mpbSuratPernyataan = new MultipartBody.Part[fileSuratPernyataan.length];
                for (int i = 0; i < fileSuratPernyataan.length; i++) {
                    RequestBody files = getRequestBodyFromURI(fileSuratPernyataan[i]);
                    mpbSuratPernyataan[i] = MultipartBody.Part.createFormData("surat_pernyataan[]", "suratpernyataan" + i, files);
                }
            }
            // Single-document parts are built only when their URI is non-empty. Otherwise they
            // stay null, and Retrofit adds nothing for a null part.
            MultipartBody.Part mpbKSK = null;
            if (pencatatan.getKsk() != null && !pencatatan.getKsk().equals("")) {
                mpbKSK = MultipartBody.Part.createFormData("ksk", "ksk", getRequestBodyFromURI(pencatatan.getKsk()));
            }

            MultipartBody.Part mpbKTP = null;
            if (pencatatan.getKtp() != null && !pencatatan.getKtp().equals("")) {
                mpbKTP = MultipartBody.Part.createFormData("ktp", "ktp", getRequestBodyFromURI(pencatatan.getKtp()));
            }

            MultipartBody.Part mpbRekening = null;
            if (pencatatan.getRek_listrik() != null && !pencatatan.getRek_listrik().equals("")) {
                mpbRekening = MultipartBody.Part.createFormData("rek_listrik", "rek_listrik", getRequestBodyFromURI(pencatatan.getRek_listrik()));
            }

            MultipartBody.Part mpbPBB = null;
            if (pencatatan.getPbb() != null && !pencatatan.getPbb().equals("")) {
                mpbPBB = MultipartBody.Part.createFormData("pbb", "pbb", getRequestBodyFromURI(pencatatan.getPbb()));
            }

            MultipartBody.Part mpbSuratPernyataanKekurangan = null;
            if (pencatatan.getSurat_pernyataan_kekurangan() != null && !pencatatan.getSurat_pernyataan_kekurangan().equals("")) {
                mpbSuratPernyataanKekurangan = MultipartBody.Part.createFormData("surat_pernyataan_kekurangan", "surat_pernyataan_kekurangan", getRequestBodyFromURI(pencatatan.getSurat_pernyataan_kekurangan()));
            }

            MultipartBody.Part[] mpbBerkasGang = null;
            if (pencatatan.getBerkas_meter_mulut_gang() != null && !pencatatan.getBerkas_meter_mulut_gang().equals("")) {
                String[] fileGang = pencatatan.getBerkas_meter_mulut_gang().split("#");
                mpbBerkasGang = new MultipartBody.Part[fileGang.length];
                for (int i = 0; i < fileGang.length; i++) {
                    RequestBody files = getRequestBodyFromURI(fileGang[i]);
                    mpbBerkasGang[i] = MultipartBody.Part.createFormData("berkas_meter_mulut_gang[]", "meter_mulut_gang" + i, files);
                }
            }

            // The coordinate log is stored as JSON text. It is decoded, edited and encoded again
            // so the request and the saved record carry the cleaned list.
            if (!TextUtils.isEmpty(pencatatan.getLog_coordinate())) {
                Log_Lokasi log_lokasi = gson.fromJson(pencatatan.getLog_coordinate(), Log_Lokasi.class);
                if (log_lokasi.getKoordinat_pernyataan().size() > 0) {
                    // The last entry is kept only when it has a latitude
                    List<Lokasi> lokasiPernyataan = new ArrayList<>();
                    // Every entry except the last is copied unchanged into a new Lokasi. With
                    // three entries where the last has an empty latitude, the list ends with two;
                    // if the last has a latitude, all three stay.
                    for (int i = 0; i < log_lokasi.getKoordinat_pernyataan().size(); i++) {
                        if (i == (log_lokasi.getKoordinat_pernyataan().size() - 1)) {
                            if (!TextUtils.isEmpty(log_lokasi.getKoordinat_pernyataan().get(log_lokasi.getKoordinat_pernyataan().size() - 1).getLattitude())) {
                                lokasiPernyataan.add(new Lokasi(log_lokasi.getKoordinat_pernyataan().get(i).getLongitude(), log_lokasi.getKoordinat_pernyataan().get(i).getLattitude()));
                            }
                        } else {
                            lokasiPernyataan.add(new Lokasi(log_lokasi.getKoordinat_pernyataan().get(i).getLongitude(), log_lokasi.getKoordinat_pernyataan().get(i).getLattitude()));
                        }
                    }
                    log_lokasi.setKoordinat_pernyataan(lokasiPernyataan);
                }

                // When the tracker has a location, the current position is recorded as the send
                // coordinate. If it has none, koordinat_kirim is left as it was decoded.
                GPSTracker gpsTracker = new GPSTracker(this);
                if (gpsTracker.isLocationAvailable) {
                    log_lokasi.setKoordinat_kirim(new Lokasi(String.valueOf(gpsTracker.getLongitude()), String.valueOf(gpsTracker.getLatitude())));
                }

                pencatatan.setLog_coordinate(gson.toJson(log_lokasi));
            }

            if (!TextUtils.isEmpty(pencatatan.getLog_time())) {
                // The same trimming as for coordinates applies to the times. A list of three whose
                // last element is empty becomes two.
                Log_Jam log_jam = gson.fromJson(pencatatan.getLog_time(), Log_Jam.class);
                if (log_jam.getJam_pernyataan().size() > 0) {
                    // The last entry is kept only when it is not empty
                    List<String> jamPernyataan = new ArrayList<>();
                    for (int i = 0; i < log_jam.getJam_pernyataan().size(); i++) {
                        if (i == (log_jam.getJam_pernyataan().size() - 1)) {
                            if (!TextUtils.isEmpty(log_jam.getJam_pernyataan().get(log_jam.getJam_pernyataan().size() - 1))) {
                                jamPernyataan.add(log_jam.getJam_pernyataan().get(i));
                            }
                        } else {
                            jamPernyataan.add(log_jam.getJam_pernyataan().get(i));
                        }
                    }
                    log_jam.setJam_pernyataan(jamPernyataan);
                }

                // The send time is stamped just before the request is built, so it records when
                // the upload started, not when it was accepted.
                Calendar c = Calendar.getInstance();
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String formattedDate = df.format(c.getTime());

                log_jam.setJam_kirim(formattedDate);
                pencatatan.setLog_time(gson.toJson(log_jam));
            }

            // Arguments are positional, so their order must match the parameters of
            // pemasangan_baru_lengkap. The two log fields fall back to an empty body when they are
            // empty, whereas the text fields are passed as they are.
            call = ServiceGenerator.createService(BaseApi.class).pemasangan_baru_lengkap(
                    RequestBody.create(MediaType.parse("text/plain"), pencatatan.getNama()),
                    RequestBody.create(MediaType.parse("text/plain"), pencatatan.getAlamat()),
                    RequestBody.create(MediaType.parse("text/plain"), pencatatan.getJalan()),
                    RequestBody.create(MediaType.parse("text/plain"), pencatatan.getGang()),
                    RequestBody.create(MediaType.parse("text/plain"), pencatatan.getNo()),
                    RequestBody.create(MediaType.parse("text/plain"), pencatatan.getTambahan_alamat()),
                    RequestBody.create(MediaType.parse("text/plain"), pencatatan.getKeterangan_alamat()),
                    RequestBody.create(MediaType.parse("text/plain"), pencatatan.getHp1()),
                    RequestBody.create(MediaType.parse("text/plain"), pencatatan.getHp2()),
                    RequestBody.create(MediaType.parse("text/plain"), pencatatan.getPanjang_tanah()),
                    RequestBody.create(MediaType.parse("text/plain"), pencatatan.getLebar_tanah()),
                    RequestBody.create(MediaType.parse("text/plain"), pencatatan.getLuas_tanah()),
                    RequestBody.create(MediaType.parse("text/plain"), pencatatan.getStatus_tanah()),
                    RequestBody.create(MediaType.parse("text/plain"), pencatatan.getPanjang_bangunan()),
                    RequestBody.create(MediaType.parse("text/plain"), pencatatan.getLebar_bangunan()),
                    RequestBody.create(MediaType.parse("text/plain"), pencatatan.getLuas_bangunan()),
                    RequestBody.create(MediaType.parse("text/plain"), pencatatan.getLatitude()),
                    RequestBody.create(MediaType.parse("text/plain"), pencatatan.getLongitude()),
                    RequestBody.create(MediaType.parse("text/plain"), pencatatan.getKecamatan()),
                    RequestBody.create(MediaType.parse("text/plain"), pencatatan.getKelurahan()),
                    RequestBody.create(MediaType.parse("multipart/form-data"), TextUtils.isEmpty(pencatatan.getLog_time()) ? "" : pencatatan.getLog_time()),
                    RequestBody.create(MediaType.parse("multipart/form-data"), TextUtils.isEmpty(pencatatan.getLog_coordinate()) ? "" : pencatatan.getLog_coordinate()),
                    mpbSuratPernyataan,
                    mpbKSK,
                    mpbKTP,
                    mpbRekening,
                    mpbPBB,
                    mpbSuratPernyataanKekurangan,
                    mpbBerkasGang
            );
        } catch (Exception e) {
        }
        // This is the only place a build failure reaches the user; the loading dialog shown in
        // next() is hidden first so the documents can be completed.
        if (call == null) {
            // Because next() showed the loading dialog, returning without hiding it would leave
            // the screen blocked with no way to cancel.
            loadingDialog.hide();
            Toast.makeText(PemasanganDataPersilActivity.this, "Dokumen anda belum lengkap, mohon isi semua dokumen", Toast.LENGTH_SHORT).show();
            return;
        }
        // Retrofit delivers these callbacks on the main thread, which lets them touch dialogs and
        // toasts directly.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The dialog is hidden first, whatever the outcome. The success branch shows it
                // again while the token update runs.
                loadingDialog.hide();
                if (response.isSuccessful()) {
                    try {
                        // The HTTP status only says the request arrived; the outcome is read from
                        // the response_code inside the JSON body.
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        Log.i("lol", "sendData jsonObject : " + jsonObject.toString());
                        if (jsonObject.getInt("response_code") == 200) {
                            // After a successful upload, the local copies in the "psb" folder
                            // under internal files are deleted. Only direct children are removed,
                            // so directory.delete() succeeds only when none of them is a non-empty
                            // subdirectory.
                            ContextWrapper cw = new ContextWrapper(getApplicationContext());
                            File directory = new File(cw.getFilesDir(), "/psb/");
                            if (directory.isDirectory()) {
                                String[] children = directory.list();
                                if (children.length > 0) {
                                    for (int i = 0; i < children.length; i++) {
                                        new File(directory, children[i]).delete();
                                    }
                                }
                                directory.delete();
                            }
                            // The record is marked as sent and given its registration time before
                            // being stored.
                            pencatatan.setIs_kirim(1);
                            pencatatan.setStatus("Baru");
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Date date = new Date();
                            String tanggal_daftar = dateFormat.format(date);
                            pencatatan.setTanggal_daftar(tanggal_daftar);
                            // "data" is itself a JSON string and is parsed a second time.
                            // getString throws JSONException for any missing key, which lands in
                            // the catch below before History is written.
                            JSONObject jsonObject1 = new JSONObject(jsonObject.getString("data"));
                            pencatatan.setNo_monitoring(jsonObject1.getString("no_monitoring"));
                            pencatatan.setSubzona(jsonObject1.getString("subzona"));
                            // The local document URIs are replaced by the file values the server
                            // returned, so the stored history points to the server copies instead
                            // of the files deleted above.
                            pencatatan.setKsk(jsonObject1.getString("file_ksk"));
                            pencatatan.setKtp(jsonObject1.getString("file_ktp"));
                            pencatatan.setRek_listrik(jsonObject1.getString("file_rek_listrik"));
                            pencatatan.setPbb(jsonObject1.getString("file_pbb"));
                            pencatatan.setSurat_pernyataan(jsonObject1.getString("file_surat_pernyataan"));
                            pencatatan.setSurat_pernyataan_kekurangan(jsonObject1.getString("file_surat_pernyataan_krg"));

                            pencatatan.setId(jsonObject1.getLong("id"));
                            pencatatan.setUpdated_at(getDateTime());
                            pencatatan.setBerkas_meter_mulut_gang(jsonObject1.getString("file_meter_mulut_gang"));

                            // Keeps the newest monitoring number in preferences under
                            // "monitoring". apply() writes in the background without blocking the
                            // callback.
                            prefsEditor.putString("monitoring", jsonObject1.getString("no_monitoring"));
                            prefsEditor.apply();

                            // The record goes through JSON into History, so values are carried
                            // over by matching field names. insertOrReplaceInTx overwrites any row
                            // that has the same key.
                            String myJson = gson.toJson(pencatatan);
                            history = gson.fromJson(myJson, History.class);
                            daoSession.getHistoryDao().insertOrReplaceInTx(history);
                            // The dialog reappears while updateFirebaseToken() works, and that
                            // method hides it in every branch before showing the number.
                            loadingDialog.show();
                            updateFirebaseToken(jsonObject1.getString("no_monitoring"));
                        } else if (jsonObject.getInt("response_code") == 422) {
                            // For 422 the server's "errors" value is shown as the dialog text, and
                            // the user stays on the form to correct it.
                            new SweetAlertDialog(PemasanganDataPersilActivity.this, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Gagal")
                                    .setContentText(jsonObject.getString("errors"))
                                    .setConfirmText("OK")
                                    .showCancelButton(false)
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            sDialog.dismissWithAnimation();
                                        }
                                    })
                                    .show();
                        } else {
                            Toast.makeText(PemasanganDataPersilActivity.this, "Gagal mengirim data", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                        Toast.makeText(PemasanganDataPersilActivity.this, "Terjadi kesalahan ketika mengirim data (" + e.getMessage() + ")", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // For a non-2xx reply the toast shows the HTTP status code, because no body is
                    // parsed.
                    Toast.makeText(PemasanganDataPersilActivity.this, "Terjadi kesalahan ketika mengirim data (Error code : " + response.code() + ")", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                loadingDialog.hide();
                Toast.makeText(PemasanganDataPersilActivity.this, "Terjadi kesalahan ketika mengirim data (" + t.getMessage() + ")", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Starts the background conversion of six document URIs. It resets both timing marks, swaps
     * the button text and shows a non-cancelable progress dialog, which finishSending() later
     * restores.
     */
    private void observeGetRequestBody() {
        startTime = System.nanoTime();
        lastTime = System.nanoTime();
        binding.btnNext.setText("MOHON TUNGGU...");

        progressDialog = new MaterialDialog.Builder(this)
                .title("Mengirim Data")
                .content("Mohon Tunggu...")
                .progress(true, 0)
                .widgetColorRes(R.color.colorPrimary)
                .cancelable(false)
                .show();


        Log.i("debug", "observeGetRequestBody getUri_surat_pernyataan: " + pencatatan.getSurat_pernyataan());
        Log.i("debug", "observeGetRequestBody getUri_ksk: " + pencatatan.getKsk());
        Log.i("debug", "observeGetRequestBody getUri_ktp: " + pencatatan.getKtp());
        Log.i("debug", "observeGetRequestBody getUri_rek_listrik: " + pencatatan.getRek_listrik());
        Log.i("debug", "observeGetRequestBody getUri_pbb: " + pencatatan.getPbb());

        // just() emits on the calling thread. observeOn(Schedulers.newThread()) moves the map step
        // and all three consumers onto one new thread, so the file reads happen off the main
        // thread.
        Observable.just(pencatatan.getSurat_pernyataan(), pencatatan.getKsk(), pencatatan.getKtp(), pencatatan.getRek_listrik(), pencatatan.getPbb(), pencatatan.getSurat_pernyataan_kekurangan())
                .observeOn(Schedulers.newThread())
                .map(functionStringToRequestBody()).subscribe(
                consumeRequestBodyOnNext(),
                consumeRequestBodyOnError(),
                consumeRequestBodyOnCompleted()
        );
    }

    /**
     * Builds its own bodies from the URIs again instead of using requestBodies. Each document is
     * therefore read and compressed once more here.
     */
    private void sendData() {
        RequestBody surat_pernyataan = getRequestBodyFromURI(pencatatan.getSurat_pernyataan());
        RequestBody ksk = getRequestBodyFromURI(pencatatan.getKsk());
        RequestBody ktp = getRequestBodyFromURI(pencatatan.getKtp());
        RequestBody rek_listrik = getRequestBodyFromURI(pencatatan.getRek_listrik());
        RequestBody pbb = getRequestBodyFromURI(pencatatan.getPbb());
        RequestBody surat_pernyataan_kekurangan = null;
        // The extra document is read only when its URI is non-null, and the same check below picks
        // the endpoint. An empty but non-null string still takes the longer call.
        if (pencatatan.getSurat_pernyataan_kekurangan() != null) {
            surat_pernyataan_kekurangan = getRequestBodyFromURI(pencatatan.getSurat_pernyataan_kekurangan());
        }

        BaseApi watchesService = ServiceGenerator.createService(BaseApi.class);

        Call<ResponseBody> call;

        // pemasangan_baru carries a sixth document part, and pemasangan_baru1 carries the same
        // fields without it. Unlike submit(), both calls also send the transaction id.
        if (pencatatan.getSurat_pernyataan_kekurangan() != null) {
            call = watchesService.pemasangan_baru(
                    RequestBody.create(MediaType.parse("text/plain"), pencatatan.getNama()),
                    RequestBody.create(MediaType.parse("text/plain"), pencatatan.getAlamat()),
                    RequestBody.create(MediaType.parse("text/plain"), pencatatan.getJalan()),
                    RequestBody.create(MediaType.parse("text/plain"), pencatatan.getGang()),
                    RequestBody.create(MediaType.parse("text/plain"), pencatatan.getNo()),
                    RequestBody.create(MediaType.parse("text/plain"), pencatatan.getTambahan_alamat()),
                    RequestBody.create(MediaType.parse("text/plain"), pencatatan.getKeterangan_alamat()),
                    RequestBody.create(MediaType.parse("text/plain"), pencatatan.getHp1()),
                    RequestBody.create(MediaType.parse("text/plain"), pencatatan.getHp2()),
                    RequestBody.create(MediaType.parse("text/plain"), pencatatan.getPanjang_tanah()),
                    RequestBody.create(MediaType.parse("text/plain"), pencatatan.getLebar_tanah()),
                    RequestBody.create(MediaType.parse("text/plain"), pencatatan.getLuas_tanah()),
                    RequestBody.create(MediaType.parse("text/plain"), pencatatan.getStatus_tanah()),
                    RequestBody.create(MediaType.parse("text/plain"), pencatatan.getPanjang_bangunan()),
                    RequestBody.create(MediaType.parse("text/plain"), pencatatan.getLebar_bangunan()),
                    RequestBody.create(MediaType.parse("text/plain"), pencatatan.getLuas_bangunan()),
                    RequestBody.create(MediaType.parse("text/plain"), pencatatan.getLatitude()),
                    RequestBody.create(MediaType.parse("text/plain"), pencatatan.getLongitude()),
                    RequestBody.create(MediaType.parse("text/plain"), pencatatan.getKecamatan()),
                    RequestBody.create(MediaType.parse("text/plain"), pencatatan.getKelurahan()),
                    RequestBody.create(MediaType.parse("text/plain"), pencatatan.getId_transaksi()),
                    MultipartBody.Part.createFormData("surat_pernyataan", "surat_pernyataan", surat_pernyataan),
                    MultipartBody.Part.createFormData("ksk", "ksk", ksk),
                    MultipartBody.Part.createFormData("ktp", "ktp", ktp),
                    MultipartBody.Part.createFormData("rek_listrik", "rek_listrik", rek_listrik),
                    MultipartBody.Part.createFormData("pbb", "pbb", pbb),
                    MultipartBody.Part.createFormData("surat_pernyataan_kekurangan", "surat_pernyataan_kekurangan", surat_pernyataan_kekurangan)
            );
        } else {
            call = watchesService.pemasangan_baru1(
                    RequestBody.create(MediaType.parse("text/plain"), pencatatan.getNama()),
                    RequestBody.create(MediaType.parse("text/plain"), pencatatan.getAlamat()),
                    RequestBody.create(MediaType.parse("text/plain"), pencatatan.getJalan()),
                    RequestBody.create(MediaType.parse("text/plain"), pencatatan.getGang()),
                    RequestBody.create(MediaType.parse("text/plain"), pencatatan.getNo()),
                    RequestBody.create(MediaType.parse("text/plain"), pencatatan.getTambahan_alamat()),
                    RequestBody.create(MediaType.parse("text/plain"), pencatatan.getKeterangan_alamat()),
                    RequestBody.create(MediaType.parse("text/plain"), pencatatan.getHp1()),
                    RequestBody.create(MediaType.parse("text/plain"), pencatatan.getHp2()),
                    RequestBody.create(MediaType.parse("text/plain"), pencatatan.getPanjang_tanah()),
                    RequestBody.create(MediaType.parse("text/plain"), pencatatan.getLebar_tanah()),
                    RequestBody.create(MediaType.parse("text/plain"), pencatatan.getLuas_tanah()),
                    RequestBody.create(MediaType.parse("text/plain"), pencatatan.getStatus_tanah()),
                    RequestBody.create(MediaType.parse("text/plain"), pencatatan.getPanjang_bangunan()),
                    RequestBody.create(MediaType.parse("text/plain"), pencatatan.getLebar_bangunan()),
                    RequestBody.create(MediaType.parse("text/plain"), pencatatan.getLuas_bangunan()),
                    RequestBody.create(MediaType.parse("text/plain"), pencatatan.getLatitude()),
                    RequestBody.create(MediaType.parse("text/plain"), pencatatan.getLongitude()),
                    RequestBody.create(MediaType.parse("text/plain"), pencatatan.getKecamatan()),
                    RequestBody.create(MediaType.parse("text/plain"), pencatatan.getKelurahan()),
                    RequestBody.create(MediaType.parse("text/plain"), pencatatan.getId_transaksi()),
                    MultipartBody.Part.createFormData("surat_pernyataan", "surat_pernyataan", surat_pernyataan),
                    MultipartBody.Part.createFormData("ksk", "ksk", ksk),
                    MultipartBody.Part.createFormData("ktp", "ktp", ktp),
                    MultipartBody.Part.createFormData("rek_listrik", "rek_listrik", rek_listrik),
                    MultipartBody.Part.createFormData("pbb", "pbb", pbb)
            );
        }

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The loading dialog is hidden here. The progress dialog from the conversion path
                // is not touched in this method.
                loadingDialog.hide();
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        Log.i("lol", "sendData jsonObject : " + jsonObject.toString());
                        // As in submit(), success is judged by response_code in the JSON body, not
                        // by the HTTP status.
                        if (jsonObject.getInt("response_code") == 200) {
                            daoSession.getPencatatanDao();
                            pencatatan.setIs_kirim(1);
                            pencatatan.setStatus("Baru");
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Date date = new Date();
                            String tanggal_daftar = dateFormat.format(date);
                            pencatatan.setTanggal_daftar(tanggal_daftar);

                            JSONObject jsonObject1 = new JSONObject(jsonObject.getString("data"));

                            // The result dialog is shown before the record is updated and stored.
                            // Its Close button leads to gotoNext().
                            dialogKode(jsonObject1.getString("no_monitoring"));
                            pencatatan.setNo_monitoring(jsonObject1.getString("no_monitoring"));
                            pencatatan.setSubzona(jsonObject1.getString("subzona"));
                            // Each returned file name gets the same fixed storage URL in front, so
                            // the history row holds full links instead of bare names.
                            pencatatan.setKsk("https://web-portal.example/aplikasi/psb/storage/" + jsonObject1.getString("file_ksk"));
                            pencatatan.setKtp("https://web-portal.example/aplikasi/psb/storage/" + jsonObject1.getString("file_ktp"));
                            pencatatan.setRek_listrik("https://web-portal.example/aplikasi/psb/storage/" + jsonObject1.getString("file_rek_listrik"));
                            pencatatan.setPbb("https://web-portal.example/aplikasi/psb/storage/" + jsonObject1.getString("file_pbb"));
                            pencatatan.setSurat_pernyataan("https://web-portal.example/aplikasi/psb/storage/" + jsonObject1.getString("file_surat_pernyataan"));
                            pencatatan.setSurat_pernyataan_kekurangan("https://web-portal.example/aplikasi/psb/storage/" + jsonObject1.getString("file_surat_pernyataan_krg"));

                            pencatatan.setId(jsonObject1.getLong("id"));
                            pencatatan.setUpdated_at(getDateTime());

                            // Same Gson copy into History as in submit(). A failure to parse a key
                            // above means no row is written, and the error is only printed.
                            String myJson = gson.toJson(pencatatan);
                            history = gson.fromJson(myJson, History.class);
                            daoSession.getHistoryDao().insertOrReplaceInTx(history);
                        } else if (jsonObject.getInt("response_code") == 422) {
                            new SweetAlertDialog(PemasanganDataPersilActivity.this, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Gagal")
                                    .setContentText(jsonObject.getString("errors"))
                                    .setConfirmText("OK")
                                    .showCancelButton(false)
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            sDialog.dismissWithAnimation();
                                        }
                                    })
                                    .show();
                        } else {
                            Toast.makeText(PemasanganDataPersilActivity.this, "Gagal mengirim data", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A non-2xx reply shows a generic message without the status code.
                    Toast.makeText(PemasanganDataPersilActivity.this, "Terjadi kesalahan", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                loadingDialog.hide();
                Toast.makeText(PemasanganDataPersilActivity.this, "Terjadi kesalahan pada koneksi anda, ulangi lagi!", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * The other conversion path. It reads five URIs, leaving out the extra document, clears
     * requestBodies when subscribing and hands the collected bodies to the same more-than-four
     * check.
     */
    private void setDataRequestBody() {
        startTime = System.nanoTime();
        progressDialog = new MaterialDialog.Builder(this)
                .title("Mengirim Data")
                .content("Mohon Tunggu...")
                .progress(true, 0)
                .widgetColorRes(R.color.colorPrimary)
                .cancelable(false)
                .show();

        Log.i("debug", "setDataRequestBody");

        // subscribeOn moves the emissions to a new thread, but observeOn(mainThread) runs onNext,
        // and so Utils.getRequestBodyFromURI, on the main thread.
        Observable.just(pencatatan.getSurat_pernyataan(), pencatatan.getKsk(), pencatatan.getKtp(), pencatatan.getRek_listrik(), pencatatan.getPbb())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs when subscribe() is called, before any item arrives.
                        // Clearing here stops bodies left from an earlier run from counting toward
                        // the threshold.
                        requestBodies.clear();
                        Log.i("debug", "setDataRequestBody onSubscribe");
                        binding.btnNext.setText("MOHON TUNGGU...");
                    }

                    @Override
                    public void onNext(String s) {
                        requestBodies.add(Utils.getRequestBodyFromURI(getApplicationContext(), s));
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(PemasanganDataPersilActivity.this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    }


                    @Override
                    public void onComplete() {
                        // Since five URIs are emitted, more than four means all five were added.
                        // Otherwise the dialog is dismissed, the button text restored and a toast
                        // shown.
                        if (requestBodies.size() > 4) {
                            sendData();
                        } else {
                            if (progressDialog != null)
                                progressDialog.dismiss();
                            Toast.makeText(PemasanganDataPersilActivity.this, "Gagal mengambil data berkas.", Toast.LENGTH_SHORT).show();
                            binding.btnNext.setText("KIRIM");
                        }
                        // The elapsed time is in nanoseconds, and dividing by 1,000,000 gives
                        // milliseconds: 250,000,000 ns is logged as 250.
                        long CompressionTime = System.nanoTime() - startTime;
                        Log.i("fff", "setDataRequestBody CompressionTime : " + CompressionTime / 1000000 + " miliseconds");
                    }
                });
    }

    /**
     * Turns a document URI into a JPEG request body. The content is decoded as a bitmap and
     * re-encoded at quality 50, whatever its original format. The method returns null when the
     * content is not a decodable image or the file cannot be opened or read.
     */
    private RequestBody getRequestBodyFromURI(String uriString) {
        Log.i("lol", "getRequestBodyFromURI uriString : " + uriString);
        try {
            // Only FileNotFoundException and IOException are caught below. Other exceptions, for
            // example from a null string, reach the caller; in submit() they land in its catch.
            Uri uri_pdf = Uri.parse(uriString);
            File sizeF = new File(uri_pdf.getPath());
            int sizeKb = (int) sizeF.length();
            InputStream inputStream = getContentResolver().openInputStream(uri_pdf);
            Bitmap bitmapOri = BitmapFactory.decodeStream(inputStream);
            if (inputStream != null) {
                inputStream.close();
            }
            // BitmapFactory returns null for data it cannot decode as an image. Such a file falls
            // through to the null return at the end.
            if (bitmapOri != null) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // Quality 50 trades image detail for a smaller upload, and the body is labelled
                // image/jpg whatever the source format was.
                boolean isCompressed = bitmapOri.compress(Bitmap.CompressFormat.JPEG, 50, stream);
                Log.i("lol", "getRequestBodyFromURI E isCompressed : " + isCompressed);
                byte[] byteArray = stream.toByteArray();
                // The size is logged in whole kilobytes: a stream of 204,800 bytes is logged as
                // 200.
                Log.i("lol", "getRequestBodyFromURI stream size : " + stream.size() / 1024);
                return RequestBody.create(MediaType.parse("image/jpg"), byteArray);
            } else {
                Log.i("lol", "getRequestBodyFromURI bitmapOri null");
            }
        } catch (FileNotFoundException e) {
            Log.i("lol", "getRequestBodyFromURI FileNotFoundException : " + e.getLocalizedMessage());
            e.printStackTrace();
        } catch (IOException e) {
            Log.i("lol", "getRequestBodyFromURI IOException : " + e.getLocalizedMessage());
            e.printStackTrace();
        }
        Log.i("lol", "getRequestBodyFromURI return null");
        // Every failure reaches this line: a missing file, a read error or undecodable content.
        // Callers must handle the null.
        return null;
    }
}
