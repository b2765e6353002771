/*
 * Lets the signed-in user keep up to four extra nopel entries, each in an input slot with an add
 * and a remove button. onCreate reads the session and the "list_nopel" string set from the
 * PREF_NAME preferences, fills the slots, then wires the buttons through setupButton. Adding goes
 * through a confirmation Dialog from dialogTambah to tambahNopel, which fetches a Firebase
 * messaging token before posting to the web service; removing goes through the shared AlertDialog
 * builder to hapusNopel. Both network paths rewrite the stored set only when the JSON reply's
 * "hasil" field is "sukses", then switch the slot's input and buttons. onCreate and onResume close
 * the whole app when Global.isVPNConnected() reports true.
 */
package info.zenveza.go.id.pdam;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.firebase.messaging.FirebaseMessaging;

import info.zenveza.go.id.pdam.library.SessionManager;
import info.zenveza.go.id.pdam.network.ApiInterface;
import info.zenveza.go.id.pdam.network.NetworkService;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each slot is an EditText paired with an add and a remove button, and the numeric suffix ties
 * them together, so nopelInput2 goes with addButton2 and removeButton2.
 */
public class AccountActivity extends AppCompatActivity {
    /**
     * Filled from the session in onCreate under "nohp" and "ktp", and passed on to tambahNopel
     * when a slot is added, so both are null until onCreate has run.
     */
    String phone, ktp;
    AppCompatImageButton addButton1, removeButton1, addButton2, removeButton2, addButton3, removeButton3, addButton4, removeButton4;
    EditText nopelInput1,nopelInput2,nopelInput3,nopelInput4;
    /**
     * Holds the most recent add-confirmation dialog; dialogTambah replaces it on each call and
     * tambahNopel dismisses it after a successful add.
     */
    Dialog dialog;

    /**
     * One builder shared by all four remove buttons; each click resets its message and both
     * buttons before show(), so a listener set for one slot never carries over to another.
     */
    private AlertDialog.Builder builder;
    private ImageButton imgBack;
    /**
     * Working list that hapusNopel and tambahNopel copy the stored set into before writing it back
     * as a new HashSet.
     */
    private ArrayList<String> arrayNopel = new ArrayList<>();
    private ArrayList<String> arrayNope1 = new ArrayList<>();
    /**
     * Name of the private preferences file whose "list_nopel" string set holds the added numbers;
     * onCreate, hapusNopel and tambahNopel all use that same key.
     */
    public static final String PREF_NAME = "NOPEL_BARU";
    int limit = 10000;

    SessionManager session;

    /**
     * Wraps the base context with ViewPump before the activity uses it, so view inflation for this
     * screen goes through ViewPump.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Attaches the eight click listeners, which capture the view fields, builder and phone, so it
     * must run after onCreate has found the views and built builder. The four slots repeat one
     * pattern and differ only in which input and buttons they use.
     */
    private void setupButton() {
        addButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String nopel = nopelInput1.getText().toString();
                // An empty input stops here with a toast and no dialog or request; whitespace-only
                // text is not empty and goes through.
                if(nopel.equals("")){
                    Toast.makeText(AccountActivity.this, "Harap isi nopel", Toast.LENGTH_SHORT).show();
                } else {
                    dialogTambah(nopel,nopelInput1,phone);
                }
            }
        });

        removeButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // The text is read at click time, before confirmation, so edits made while the
                 // dialog is open do not change what gets removed.
                 final String nopel = nopelInput1.getText().toString();
                builder.setMessage("Apakah Anda Yakin Akan Menghapus Nomor Pelanggan ?");
                builder.setPositiveButton("Ya", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        hapusNopel(nopel, nopelInput1);
                        // The input is cleared as soon as the request is queued, not when the
                        // reply comes, so it is empty even if the server refuses the removal.
                        nopelInput1.setText("");
                    }
                });
                // The negative button adds no action; the AlertDialog closes itself on either
                // button.
                builder.setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.show();
            }
        });

        // Same add flow as the first slot, bound to nopelInput2; slots three and four below repeat
        // it with their own views.
        addButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String nopel = nopelInput2.getText().toString();
                if(nopel.equals("")){
                    Toast.makeText(AccountActivity.this, "Harap isi nopel", Toast.LENGTH_SHORT).show();
                } else {
                    dialogTambah(nopel,nopelInput2,phone);
                }
            }
        });

        removeButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String nopel = nopelInput2.getText().toString();
                builder.setMessage("Apakah Anda Yakin Akan Menghapus Nomor Pelanggan ?");
                builder.setPositiveButton("Ya", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        hapusNopel(nopel, nopelInput2);
                        nopelInput2.setText("");
                    }
                });
                builder.setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.show();
            }
        });

        addButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String nopel = nopelInput3.getText().toString();
                if(nopel.equals("")){
                    Toast.makeText(AccountActivity.this, "Harap isi nopel", Toast.LENGTH_SHORT).show();
                } else {
                    dialogTambah(nopel,nopelInput3,phone);
                }
            }
        });

        removeButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String nopel = nopelInput3.getText().toString();
                builder.setMessage("Apakah Anda Yakin Akan Menghapus Nomor Pelanggan ?");
                builder.setPositiveButton("Ya", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        hapusNopel(nopel, nopelInput3);
                        nopelInput3.setText("");
                    }
                });
                builder.setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.show();
            }
        });

        addButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String nopel = nopelInput4.getText().toString();
                if(nopel.equals("")){
                    Toast.makeText(AccountActivity.this, "Harap isi nopel", Toast.LENGTH_SHORT).show();
                } else {
                    dialogTambah(nopel,nopelInput4,phone);
                }
            }
        });

        removeButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String nopel = nopelInput4.getText().toString();
                builder.setMessage("Apakah Anda Yakin Akan Menghapus Nomor Pelanggan ?");
                builder.setPositiveButton("Ya", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        hapusNopel(nopel, nopelInput4);
                        nopelInput4.setText("");

                    }
                });
                builder.setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.show();
            }
        });
    }

    /**
     * Shows a confirmation dialog for adding nopel to slot ed. Its yes button calls tambahNopel
     * with the activity's ktp field and leaves the dialog open while the request runs; tambahNopel
     * closes it only on success. Touches outside do not close it, so only the two buttons end it.
     */
    public void dialogTambah(final String nopel,final EditText ed, final String phone){
        dialog = new Dialog(AccountActivity.this);
        dialog.setContentView(R.layout.dialog_account);
        dialog.setCanceledOnTouchOutside(false);

        Button btnYa = (Button) dialog.findViewById(R.id.btn_ya);
        Button btnTid = (Button) dialog.findViewById(R.id.btn_tidak);

        btnYa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap sends a new request, and because the dialog stays up a failed add can
                // be retried from it.
                tambahNopel(nopel,phone,ktp, ed);
            }
        });

        btnTid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.show();
    }

    /**
     * Asks the server to drop nopel using the session token, then on a "sukses" reply removes it
     * from the stored set and reopens the slot owned by ed for new input. A non-cancelable spinner
     * covers the screen until the reply or failure arrives.
     */
    public void hapusNopel(String nopel, final EditText ed) {
        final HashMap<String, String> user = session.getUserDetails();
        String token = user.get("token");

        final ProgressDialog progress = new ProgressDialog(AccountActivity.this);
        progress.setTitle("Loading");
        progress.setMessage("Harap Menunggu...");
        progress.setCancelable(false);
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.show();

        // A new Retrofit service is built for each request; the call runs asynchronously and
        // Retrofit on Android delivers its callbacks on the main thread, which the toasts and view
        // changes below rely on.
        ApiInterface api = NetworkService.serviceRequest("https://webservice.water-utility.example/cis/").create(ApiInterface.class);
        Call<ResponseBody> call = api.hapusNopel(nopel,token);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    // The spinner is dismissed only while the activity is not finishing, and any
                    // exception from dismissing is swallowed, so a reply arriving after the screen
                    // closes does not crash.
                    if (!isFinishing() && progress.isShowing()) {
                        progress.dismiss();
                    }
                } catch (Exception ignore) {
                }
                // A non-2xx status skips the body and shows a generic failure toast.
                if(response.isSuccessful()){
                    try {
                        // The body is parsed as a JSON object; unparsable text or a missing
                        // "hasil" key lands in the JSONException branch below.
                        JSONObject hasil = new JSONObject(response.body().string());
                        String status = hasil.getString("hasil");
                        if (status.equals("sukses")){
                            SharedPreferences settings = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = settings.edit();
                            Set<String> set2 = settings.getStringSet("list_nopel", null);
                            // A missing set is treated as empty. Example: stored {A, B, C} and
                            // nopel B give f = [A, C].
                            List<String> f = set2 != null ? new ArrayList<>(set2) : new ArrayList<String>();
                            f.remove(nopel);
                            // drop entries collected earlier so the removed number is not written back
                            arrayNopel.clear();
                            if(f.size() > 0) {
                                arrayNopel.addAll(f);
                            }
                            // The set is written as a fresh HashSet rather than the instance
                            // returned by getStringSet; with the example the stored value becomes
                            // {A, C}, and commit() writes it synchronously before the views
                            // change.
                            Set<String> set3 = new HashSet<String>();
                            set3.addAll(arrayNopel);
                            editor.putStringSet("list_nopel", set3);
                            editor.commit();
                            Toast.makeText(AccountActivity.this,"Nopel berhasil dihapus",Toast.LENGTH_SHORT).show();
                            // ed is matched by reference to find its slot; the input and add
                            // button are enabled again and the remove button disabled, so the slot
                            // only accepts a new add.
                            if (ed == nopelInput1){
                                nopelInput1.setEnabled(true);
                                addButton1.setEnabled(true);
                                removeButton1.setEnabled(false);
                            } else if (ed ==nopelInput2){
                                nopelInput2.setEnabled(true);
                                addButton2.setEnabled(true);
                                removeButton2.setEnabled(false);
                            } else if (ed == nopelInput3){
                                nopelInput3.setEnabled(true);
                                addButton3.setEnabled(true);
                                removeButton3.setEnabled(false);
                            } else if (ed == nopelInput4){
                                nopelInput4.setEnabled(true);
                                addButton4.setEnabled(true);
                                removeButton4.setEnabled(false);
                            }
                            Toast.makeText(AccountActivity.this, "Berhasil menghapus nomor pelanggan", Toast.LENGTH_SHORT).show();
                        } else {
                            // Any other "hasil" value is shown to the user as it is, and the
                            // stored set and views stay unchanged.
                            Toast.makeText(AccountActivity.this, status, Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                        Toast.makeText(AccountActivity.this, "Terjadi kesalahan ketika menambahkan nomor pelanggan (" + e.getMessage() + ")", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(AccountActivity.this, "Gagal mengirim data ke server", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // Network or conversion failure: the spinner closes, the throwable's message is
                // shown and nothing is stored.
                if (!isFinishing()) {
                    progress.dismiss();
                }
                Toast.makeText(AccountActivity.this, "Terjadi kesalahan ketika menambahkan nomor pelanggan (" + t.getMessage() + ")", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Finds the views, shows the VPN warning when needed, loads the session and the stored
     * numbers, fills the slots, and only then calls setupButton.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);

        addButton1 = (AppCompatImageButton)findViewById(R.id.btnTambah);
        removeButton1 = (AppCompatImageButton)findViewById(R.id.btnKurang);
        nopelInput1 = (EditText)findViewById(R.id.etNopelBaru);

        addButton2 = (AppCompatImageButton)findViewById(R.id.btnTambah2);
        removeButton2 = (AppCompatImageButton)findViewById(R.id.btnKurang2);
        nopelInput2 = (EditText)findViewById(R.id.etNopelBaru2);

        addButton3 = (AppCompatImageButton)findViewById(R.id.btnTambah3);
        removeButton3 = (AppCompatImageButton)findViewById(R.id.btnKurang3);
        nopelInput3 = (EditText)findViewById(R.id.etNopelBaru3);

        addButton4 = (AppCompatImageButton)findViewById(R.id.btnTambah4);
        removeButton4 = (AppCompatImageButton)findViewById(R.id.btnKurang4);
        nopelInput4 = (EditText)findViewById(R.id.etNopelBaru4);

        //headerImage
        ImageView header = findViewById(R.id.img_header);
        Glide.with(AccountActivity.this).load("").placeholder(ContextCompat.getDrawable(this, R.drawable.header_new)).into(header);

        //activity Back
        imgBack = (ImageButton) findViewById(R.id.img_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // session and builder are created here because the listeners and both network methods read
        // them later.
        session = new SessionManager(this);
        builder = new AlertDialog.Builder(this);
        // When Global.isVPNConnected() reports true, a non-cancelable warning is shown whose only
        // button finishes every activity of the task and then ends the process with
        // System.exit(0).
        if (Global.isVPNConnected()) {
            AlertDialog.Builder a_builder = new AlertDialog.Builder(AccountActivity.this);
            a_builder.setTitle("Peringatan");
            a_builder.setMessage(getString(R.string.vpn_warning));
            a_builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Activity.finishAffinity exists from API 16; older devices use the
                    // ActivityCompat helper, and both branches then exit the process.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        finishAffinity();
                        System.exit(0);
                    } else {
                        ActivityCompat.finishAffinity(AccountActivity.this);
                        System.exit(0);
                    }
                }
            });
            a_builder.setCancelable(false);
            a_builder.show();
        }

        // get("notif") is unboxed to int, so this throws a NullPointerException if the returned
        // map has no "notif" entry.
        HashMap<String, Integer> notif = session.getNotif();
        final int tipe = notif.get("notif");

        // The session supplies the account's own nopel, used below to keep it out of the slots,
        // plus phone and ktp kept in fields for later adds.
        final HashMap<String, String> user = session.getUserDetails();
        String nopel = user.get("nopel");
        String nama = user.get("nama");
        phone = user.get("nohp");
        ktp = user.get("ktp");
        String email = user.get("email");
        String token = user.get("token");

        SharedPreferences settings = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        Set<String> set2 = settings.getStringSet("list_nopel", null);
        ArrayList<String> nopels = new ArrayList<>();

        // Empty strings and the account's own nopel are skipped, so neither takes a slot; a
        // missing set leaves every slot empty and enabled.
        if(set2 != null) {
            for(String s : set2) {
                if(s.isEmpty()) continue;
                if(s.equals(nopel)) continue;

                nopels.add(s);
            }
        }

        List<String> arr = nopels;

        // Numbers go into slots in the set's iteration order, which a Set does not fix; at most
        // four are shown, so with six stored two get no slot. A filled slot has its input and add
        // button disabled, so it can only be removed.
        for(int i = 0; i < arr.size(); i++)
        {
            switch (i) {
                case 0:
                    if(!arr.get(i).equals(nopel)) {
                        nopelInput1.setText(arr.get(i));
                    }
                    nopelInput1.setEnabled(false);
                    addButton1.setEnabled(false);
                    break;

                case 1:
                    if(!arr.get(i).equals(nopel)) {
                        nopelInput2.setText(arr.get(i));
                    }
                    nopelInput2.setEnabled(false);
                    addButton2.setEnabled(false);
                    break;

                case 2:
                    if(!arr.get(i).equals(nopel)) {
                        nopelInput3.setText(arr.get(i));
                    }
                    nopelInput3.setEnabled(false);
                    addButton3.setEnabled(false);
                    break;

                case 3:
                    if(!arr.get(i).equals(nopel)) {
                        nopelInput4.setText(arr.get(i));
                    }
                    nopelInput4.setEnabled(false);
                    addButton4.setEnabled(false);
                    break;
            }
        }
        // Listeners are attached only after the slots are filled.
        setupButton();
    }

    /**
     * Repeats the VPN check each time the screen returns to the foreground, so a VPN turned on
     * while the app was in the background also ends it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (Global.isVPNConnected()) {
            AlertDialog.Builder a_builder = new AlertDialog.Builder(AccountActivity.this);
            a_builder.setTitle("Peringatan");
            a_builder.setMessage(getString(R.string.vpn_warning));
            a_builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        finishAffinity();
                        System.exit(0);
                    } else {
                        ActivityCompat.finishAffinity(AccountActivity.this);
                        System.exit(0);
                    }
                }
            });
            a_builder.setCancelable(false);
            a_builder.show();
        }
    }

    /**
     * Registers nopel with phone, ktp, the session token and a Firebase messaging token, then on a
     * "sukses" reply adds it to the stored set and locks slot ed. The messaging token is fetched
     * first and the Retrofit call is built only inside its success listener, so a token failure
     * never reaches the server. The ktp parameter shadows the field of the same name.
     */
    public void tambahNopel(final String nopel,final String phone,String ktp, final EditText ed) {
        final HashMap<String, String> user = session.getUserDetails();
        String token = user.get("token");

        // The spinner is shown before the token request and is dismissed by whichever path ends
        // the flow: token failure, response or call failure.
        final ProgressDialog progress = new ProgressDialog(AccountActivity.this);
        progress.setTitle("Loading");
        progress.setMessage("Harap Menunggu...");
        progress.setCancelable(false);
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.show();

        ApiInterface api = NetworkService.serviceRequest("https://webservice.water-utility.example/cis/").create(ApiInterface.class);
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(fcmToken -> {
            Call<ResponseBody> call = api.tambahNopel(nopel, phone, ktp, token, fcmToken);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    try {
                        if (!isFinishing()) {
                            progress.dismiss();
                        }
                    } catch (Exception ignore) {
                    }
                    if (response.isSuccessful()) {
                        try {
                            JSONObject hasil = new JSONObject(response.body().string());
                            String status = hasil.getString("hasil");
                            if (status.equals("sukses")) {
                                SharedPreferences settings = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = settings.edit();
                                Set<String> set2 = settings.getStringSet("list_nopel", null);
                                // The stored set is merged into arrayNopel and the new number
                                // appended, and the HashSet collapses duplicates. Example: stored
                                // {A, B}, an empty arrayNopel and nopel C give arrayNopel [A, B,
                                // C] and stored {A, B, C}.
                                List<String> f = set2 != null ? new ArrayList<>(set2) : new ArrayList<String>();
                                if (f.size() > 0) {
                                    arrayNopel.addAll(f);
                                }
                                arrayNopel.add(nopel);
                                Set<String> set3 = new HashSet<String>(arrayNopel);
                                editor.putStringSet("list_nopel", set3);
                                // apply() writes to disk asynchronously, unlike the commit() used
                                // on removal, while the in-memory preferences already return the
                                // new set on the next read.
                                editor.apply();

                                // The slot shows the accepted number and is locked; its remove
                                // button becomes the only way to free it.
                                ed.setEnabled(false);
                                ed.setText(nopel);
                                if (ed == nopelInput1) {
                                    addButton1.setEnabled(false);
                                    removeButton1.setEnabled(true);
                                } else if (ed == nopelInput2) {
                                    addButton2.setEnabled(false);
                                    removeButton2.setEnabled(true);
                                } else if (ed == nopelInput3) {
                                    addButton3.setEnabled(false);
                                    removeButton3.setEnabled(true);
                                } else if (ed == nopelInput4) {
                                    addButton4.setEnabled(false);
                                    removeButton4.setEnabled(true);
                                }

                                // The add dialog closes only on success; on any error it stays
                                // open behind the toast.
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                Toast.makeText(AccountActivity.this, "Berhasil menambahkan nomor pelanggan baru", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(AccountActivity.this, status, Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            Toast.makeText(AccountActivity.this, "Terjadi kesalahan ketika menambahkan nomor pelanggan (" + e.getMessage() + ")", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(AccountActivity.this, "Gagal mengirim data ke server", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    if (!isFinishing()) {
                        progress.dismiss();
                    }
                    Toast.makeText(AccountActivity.this, "Terjadi kesalahan ketika menambahkan nomor pelanggan (" + t.getMessage() + ")", Toast.LENGTH_LONG).show();
                }
            });
        }).addOnFailureListener(e -> {
            // With no messaging token the spinner is closed and no request is sent.
            progress.dismiss();
            Toast.makeText(this, "Mohon maaf, terjadi kesalahan ketika meminta token (" + e.getMessage() + ")", Toast.LENGTH_LONG).show();
        });
    }
}
