/*
 * Runs a two-step SMS login inside a host activity. The user fills a form, and the login button,
 * once the network and the terms checkbox pass, asks the server to send a code (sendToken). A
 * "sukses" reply opens a verification dialog with a five-minute countdown, after which a resend
 * link asks for a new code (sendTokenAgain). Submitting the code first fetches the Firebase
 * messaging token and then verifies the code with it (doLogin), or with an empty token through
 * OtpFailureFallback. On success it saves the session, stores the customer number, then refreshes
 * and closes the host. The dialog fields and countDownTimer are shared state that exist only after
 * dialogKodeVerifikasi has run, so every path that touches them must come after the first code
 * request.
 */
package info.zenveza.go.id.pdam.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.firebase.messaging.FirebaseMessaging;

import info.zenveza.go.id.pdam.BaruActivity;
import info.zenveza.go.id.pdam.Global;
import info.zenveza.go.id.pdam.R;
import info.zenveza.go.id.pdam.library.SessionManager;
import info.zenveza.go.id.pdam.library.json;
import info.zenveza.go.id.pdam.model.Pel;
import info.zenveza.go.id.pdam.model.ResponseLogin;
import info.zenveza.go.id.pdam.model.Status;
import info.zenveza.go.id.pdam.network.ApiInterface;
import info.zenveza.go.id.pdam.network.NetworkService;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Package-private members such as session and codeField are read directly by OtpFailureFallback
 * and OtpVerifyCallback, which finish the login when the messaging token cannot be fetched.
 */
public class LoginFragment extends Fragment {

    /**
     * Set in onAttach and used by onCreateView, the progress dialogs, toasts and SessionManager,
     * so none of these work before the fragment is attached.
     */
    private Context mContext;

    /**
     * Created in onCreateView; both verification paths write the notification flags and the login
     * session through it.
     */
    SessionManager session;
    private AlertDialog.Builder builder;
    private ImageButton imgBack;

    /**
     * Form fields are read again at each button press, so each request carries the text as it
     * stands at that moment.
     */
    EditText nameField, nopelField, ktpField, emailField, phoneField, homePhoneField;
    CheckBox termsCheckBox;
    AppCompatButton loginButton;

    /**
     * Bound to the views of the most recently built verification dialog; they are null until
     * dialogKodeVerifikasi runs, and each later call rebinds them.
     */
    TextView resendText, timerText;
    EditText codeField;
    AppCompatButton submitButton;
    CountDownTimer countDownTimer;
    int resendCount, retryDelay = 5000;

    // methods

    private void doLogin(Dialog dialog, String nopel, String hp, String code, String nama, String telp, String ktp, String email) {
        // A non-cancelable spinner covers the whole token fetch and verification; each response
        // and failure handler dismisses it, and the fallback listener receives it for the same
        // reason.
        final ProgressDialog progress = new ProgressDialog(mContext);
        progress.setTitle("Loading");
        progress.setMessage("Harap Menunggu...");
        progress.setCancelable(false);
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.show();

        // The messaging token is fetched before verification so the server gets it with the code;
        // on success the session records that notifications are available with this token.
        FirebaseMessaging.getInstance().getToken()
                .addOnSuccessListener(token -> {
                    session.setNotifAvailable(true);
                    session.setNotifToken(token);

                    // Starts empty on every call, so after a successful login it holds just the
                    // one verified customer number.
                    final ArrayList nopelBaru = new ArrayList();
                    // Argument order is customer number, code, name, home phone, mobile phone,
                    // token; OtpFailureFallback sends its fields in the same order.
                    Call<ResponseLogin> sendVerification = NetworkService.serviceRequest("https://webservice.water.example/cis/").create(ApiInterface.class).verifySMSToken(nopel, code, nama, telp, hp, token);
                    sendVerification.enqueue(new Callback<ResponseLogin>() {
                        @Override
                        public void onFailure(@NonNull Call<ResponseLogin> call, @NonNull Throwable t) {
                            // Only the spinner closes; the verification dialog stays open so the
                            // user can submit again.
                            if (progress.isShowing()) progress.dismiss();
                            Toast.makeText(mContext, "Mohon maaf, terjadi kesalahan saat verifikasi OTP" + " (" + t.getMessage() + ")", Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onResponse(Call<ResponseLogin> call, Response<ResponseLogin> response) {
                            if (progress.isShowing()) progress.dismiss();
                            try {
                                // For a non-2xx reply Retrofit gives a null body, so getStatus
                                // throws here and the catch below shows the error toast.
                                ResponseLogin responseLogin = response.body();
                                // Status 1 is the only value that logs the user in; every other
                                // value keeps the dialog open.
                                if (responseLogin.getStatus() == 1) {
                                    // Session arguments go in the order name, customer number, ID,
                                    // mobile phone, email, home phone, server token.
                                    session.createLoginSession(nama, nopel, ktp, hp, email, telp, responseLogin.getToken());

                                    // putStringSet replaces the stored "list_nopel" set, so after
                                    // logging in with customer number C a stored {A, B} becomes
                                    // {C}.
                                    SharedPreferences sharedPref = requireActivity().getSharedPreferences("NOPEL_BARU", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPref.edit();

                                    nopelBaru.add(0, nopel);

                                    Set<String> set = new HashSet<String>();
                                    set.addAll(nopelBaru);

                                    editor.putStringSet("list_nopel", set);
                                    // apply writes to disk asynchronously and does not report
                                    // failure.
                                    editor.apply();

                                    // The Pel instance is only created to log its notification
                                    // value.
                                    Pel pel = new Pel();
                                    Log.d("globalisasi", String.valueOf(pel.getNotif()));

                                    ((BaruActivity) getActivity()).refreshMyData();
                                    // The host activity is cast to BaruActivity, so this success
                                    // path needs the fragment to live in one; the dialog is
                                    // dismissed before the host finishes.
                                    if (dialog.isShowing()) dialog.dismiss();
                                    Toast.makeText(getActivity(), "Login berhasil, silahkan membuka menu kembali", Toast.LENGTH_SHORT).show();
                                    // Finishing the host ends the login flow and removes this
                                    // fragment with it.
                                    getActivity().finish();
                                } else if (responseLogin.getStatus() == 91) {
                                    Toast.makeText(getContext(), responseLogin.getPesan(), Toast.LENGTH_SHORT).show();
                                    codeField.setText("");
                                } else {
                                    Toast.makeText(getContext(), responseLogin.getPesan(), Toast.LENGTH_SHORT).show();
                                    codeField.setText("");
                                }

                            } catch (Exception e) {
                                // Catches the null-body case and any exception thrown while saving
                                // the session or finishing the host.
                                Toast.makeText(getContext(), "Mohon maaf, terjadi kesalahan saat verifikasi OTP" + " (" + e.getMessage() + ")", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                })
                .addOnFailureListener(new OtpFailureFallback(this, nopel, code, nama, telp, hp, progress, ktp, email, dialog));
    }

    /**
     * Returns the last standalone five-digit number in the text, or "" when there is none; "ref
     * 12345 code 67890" gives "67890", while "1234567" gives "" because \b needs a non-word
     * boundary on both sides.
     */
    private String parseCode(String message) {
        Pattern p = Pattern.compile("\\b\\d{5}\\b");
        Matcher m = p.matcher(message);
        String code = "";
        while (m.find()) {
            code = m.group(0);
        }
        return code;
    }

    private void sendToken(final String nopel, final String hp, final String ktp) {
        final ProgressDialog progress = new ProgressDialog(mContext);
        progress.setTitle("Loading");
        progress.setMessage("Harap Menunggu...");
        progress.setCancelable(false);
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.show();

        // The first argument "1" marks a first request; sendTokenAgain sends "2" with the same
        // other arguments.
        Call<Status> sendToken = NetworkService.serviceRequest("https://webservice.water.example/cis/").create(ApiInterface.class).getSMSToken("1", nopel, hp, ktp);

        sendToken.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                if (progress.isShowing()) progress.dismiss();
                // The body is read before the success check; it is only dereferenced inside the
                // isSuccessful branch.
                Status status = response.body();
                if (response.isSuccessful()) {
                    // Only "sukses" opens the verification dialog, which builds the code views and
                    // starts the timer.
                    if (status.getStatus().equals("sukses")) {
                        Toast.makeText(getContext(), "Kode verifikasi berhasil dikirim ke nomor hp anda", Toast.LENGTH_SHORT).show();
                        dialogKodeVerifikasi();
                    } else if (status.getStatus().equals("gagal1")) {
                        Toast.makeText(getContext(), "Nomor pelanggan sudah terdaftar, silahkan menghubungi CS untuk mengatur ulang nomor telp", Toast.LENGTH_LONG).show();
                        phoneField.setText("");
                        nopelField.setText("");
                        ktpField.setText("");
                        emailField.setText("");
                        homePhoneField.setText("");
                    } else {
                        Toast.makeText(getContext(), "Terjadi kesalahan ketika melakukan login", Toast.LENGTH_SHORT).show();
                        phoneField.setText("");
                        nopelField.setText("");
                        ktpField.setText("");
                        emailField.setText("");
                        homePhoneField.setText("");
                        nameField.setText("");
                        termsCheckBox.setChecked(false);
                    }
                } else {
                    // A non-2xx reply only shows a toast; the form is left as typed.
                    Toast.makeText(getContext(), "Terjadi kesalahan ketika melakukan login", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                if (progress.isShowing()) progress.dismiss();
                Toast.makeText(mContext, "Tidak Dapat Menyambung ke Server", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reached only from the resend link, which appears after the countdown finishes, so the dialog
     * views and countDownTimer already exist here.
     */
    private void sendTokenAgain(String nopel, String hp, String ktp) {
        final ProgressDialog progress = new ProgressDialog(mContext);
        progress.setTitle("Loading");
        progress.setMessage("Harap Menunggu...");
        progress.setCancelable(false);
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.show();

        Call<Status> sendToken = NetworkService.serviceRequest("https://webservice.water.example/cis/").create(ApiInterface.class).getSMSToken("2", nopel, hp, ktp);

        sendToken.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                if (progress.isShowing()) progress.dismiss();
                try {
                    Status status = response.body();
                    if (response.isSuccessful()) {
                        if (status.getStatus().equals("sukses")) {
                            Toast.makeText(getContext(), "Kode verifikasi berhasil dikirim ke nomor hp anda", Toast.LENGTH_SHORT).show();
                            // A successful resend swaps the link back to the timer; cancel before
                            // start makes the countdown restart from the full five minutes.
                            timerText.setVisibility(View.VISIBLE);
                            resendText.setVisibility(View.GONE);
                            countDownTimer.cancel();
                            countDownTimer.start();
                        } else {
                            // Other statuses clear only the phone and customer number fields of
                            // the form behind the dialog.
                            Toast.makeText(getContext(), "Gagal mengirim token", Toast.LENGTH_SHORT).show();
                            phoneField.setText("");
                            nopelField.setText("");
                        }
                    } else {
                        Toast.makeText(getContext(), "Terjadi kesalahan ketika mengirim data", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Covers a null body on a successful reply, where getStatus throws.
                    Toast.makeText(getContext(), "Terjadi kesalahan mengirim data" + " (" + e.getMessage() + ")", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                if (progress.isShowing()) progress.dismiss();
                Toast.makeText(mContext, "Tidak Dapat Menyambung ke Server" + " (" + t.getMessage() + ")", Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * Pads to two digits for the timer: 4 gives "04" and 12 gives "12".
     */
    public String checkDigit(long number) {
        return number <= 9 ? "0" + number : String.valueOf(number);
    }

    public void dialogKodeVerifikasi() {
        // A new Dialog is built on each call, and the shared view fields and timer are rebound to
        // it.
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.dialog_verifikasi);
        dialog.setTitle("Kode Verifikasi");
        dialog.setCanceledOnTouchOutside(false);

        codeField = (EditText) dialog.findViewById(R.id.etKode);
        submitButton = (AppCompatButton) dialog.findViewById(R.id.btnSubmit);
        resendText = (TextView) dialog.findViewById(R.id.tvResend);
        timerText = (TextView) dialog.findViewById(R.id.tvTimer);

        // Reset to zero each time a new verification dialog is built.
        resendCount = 0;
        final long interval = 1000;
        // 5 × 60 × 1000 = 300000 ms, ticking once per 1000 ms interval.
        long milis = (60 * 1000 * 5);
        countDownTimer = new CountDownTimer(milis, interval) {
            @Override
            public void onTick(long l) {
                // For l = 125000, minutes are 125000 / 60000 = 2, giving "02"; the remainder 5000
                // / 1000 = 5 gives "05", so the label reads "02:05".
                String sMinutes = checkDigit(l / (1000 * 60));
                long milis_sec = l % (60 * 1000);
                String sSeconds = checkDigit(milis_sec / interval);
                timerText.setText(sMinutes + ":" + sSeconds);
            }

            @Override
            public void onFinish() {
                // When time runs out the timer hides and the resend link shows; the click listener
                // is set again on each finish and replaces the previous one.
                timerText.setVisibility(View.GONE);
                resendText.setVisibility(View.VISIBLE);
                resendText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //resend code
                        String nama = nameField.getText().toString();
                        // The resend reads the form behind the dialog at click time and passes the
                        // customer number, phone and ID to sendTokenAgain.
                        String nopel = nopelField.getText().toString();
                        String ktp = ktpField.getText().toString();
                        String hp = phoneField.getText().toString();
                        String email = emailField.getText().toString();
                        String telp = homePhoneField.getText().toString();
                        sendTokenAgain(nopel, hp, ktp);
                    }
                });
            }
        };
        countDownTimer.start();

        // Form values and the code are read at click time, so editing the form behind the dialog
        // changes what is verified.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String nama = nameField.getText().toString();
                final String nopel = nopelField.getText().toString();
                final String ktp = ktpField.getText().toString();
                final String hp = phoneField.getText().toString();
                final String email = emailField.getText().toString();
                final String telp = homePhoneField.getText().toString();
                String code = codeField.getText().toString();

                // Only an exactly empty code is rejected here; a code of spaces is still sent.
                if (code.equals("")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Peringatan!");
                    builder.setMessage("Kode verifikasi tidak boleh kosong");
                    builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
                    builder.show();
                } else {
                    // The dialog is passed along so a successful login can dismiss it.
                    doLogin(dialog, nopel, hp, code, nama, telp, ktp, email);
                }
            }
        });
        dialog.show();
        // Outside touches cannot cancel this dialog, so cancelling comes from the back key;
        // stopping the timer keeps it from updating views of a closed dialog.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                countDownTimer.cancel();
            }
        });
    }

    public boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // True when the system reports any active network; it does not test whether the server can
        // be reached.
        return cm.getActiveNetworkInfo() != null;
    }

    public void login() {
        final String nama = nameField.getText().toString();
        final String nopel = nopelField.getText().toString();
        final String ktp = ktpField.getText().toString();
        final String hp = phoneField.getText().toString();
        final String email = emailField.getText().toString();
        final String telp = homePhoneField.getText().toString();
        // Only the customer number and mobile phone are required at this step; ID, name, email and
        // home phone may be empty.
        if ((!nopel.equals("")) && (!hp.equals(""))) {
            sendToken(nopel, hp, ktp);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Peringatan!");
            builder.setMessage("Nopel dan Nomor Hp tidak boleh kosong");
            builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                }
            });
            builder.show();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stored before onCreateView runs, which relies on it for the placeholder drawable and
        // SessionManager.
        this.mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_login, container, false);
        nameField = (EditText) v.findViewById(R.id.etNama);
        nopelField = (EditText) v.findViewById(R.id.etNopel);
        ktpField = (EditText) v.findViewById(R.id.etKtp);
        phoneField = (EditText) v.findViewById(R.id.etNoHp);
        emailField = (EditText) v.findViewById(R.id.etEmail);
        homePhoneField = (EditText) v.findViewById(R.id.etRumah);
        loginButton = (AppCompatButton) v.findViewById(R.id.btnLogin);
        // Field lookups need the inflated layout to contain these IDs, or the casts and later
        // getText calls will fail.
        termsCheckBox = (CheckBox) v.findViewById(R.id.cbTermsCondition);

        //load header images
        ImageView header = v.findViewById(R.id.img_header);

        // The header view shows the bundled placeholder drawable while Glide handles the request.
        RequestBuilder<Drawable> glc = Glide.with(this)
                .load("")
                .placeholder(ContextCompat.getDrawable(mContext, R.drawable.header_new));

        glc.into(header);

        //back to home action
        imgBack = (ImageButton) v.findViewById(R.id.img_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back button closes the whole host activity, not just this fragment.
                requireActivity().finish();
            }
        });

        // Keeps the soft keyboard hidden when the screen opens, until a field is tapped.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Created here, so the verification paths depend on the view having been created first.
        session = new SessionManager(mContext);
        builder = new AlertDialog.Builder(getActivity());


        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: network, then terms checkbox, then the required fields
                // inside login().
                if (isNetworkConnected(mContext)) {
                    if (termsCheckBox.isChecked()) {
                        login();
                    } else {
                        Toast.makeText(getContext(), "Anda belum menyetujui syarat dan ketentuan", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getContext(), "Internet tidak tersedia", Toast.LENGTH_SHORT).show();
                }
            }
        });

        return v;
    }

    /**
     * AsyncTask that POSTs {"nopel": nopel} as JSON and, on the main thread, counts the "data"
     * entries whose date range covers now; nopel and fragment must be set before execute, because
     * both methods read them.
     */
    private class getNotif extends AsyncTask<String, Void, String> {
        String nopel;
        LoginFragment fragment;

        @Override
        protected String doInBackground(String... strings) {
            HttpURLConnection conn;
            DataOutputStream os;
            String result = null;
            try {
                //Connect
                conn = (HttpURLConnection) ((new URL("https://catatmeter.water.example/api/nopel-notif").openConnection()));
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/json");
                // setDoOutput(true) before connect allows the request body to be written through
                // getOutputStream afterwards.
                conn.connect();

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("nopel", nopel);

                //Write
                os = new DataOutputStream(conn.getOutputStream());
                os.writeBytes(jsonObject.toString());
                os.flush();
                os.close();

                //Response
                InputStream is;
                // A non-200 reply still has its error body read, so result holds the server's
                // error text instead of null.
                if (conn.getResponseCode() == 200)
                    is = conn.getInputStream();
                else
                    is = conn.getErrorStream();

                BufferedReader reader = null;
                try {
                    // UTF-8 reader with an 8-character buffer; readLine still returns whole lines.
                    reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8), 8);
                    StringBuilder sBuilder = new StringBuilder();

                    String line;
                    while ((line = reader.readLine()) != null) {
                        // Every line, including the last, gets a trailing newline.
                        sBuilder.append(line + "\n");
                    }
                    is.close();
                    result = sBuilder.toString();
                    Log.d("Your Data", result);

                } catch (Exception e) {
                    Log.e("Buffer Error", "Error converting result " + e.toString());
                }
                //Close
                conn.disconnect();

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Null when opening, writing or reading throws, since result is only set after the
            // whole body is read.
            return result;
        }

        @Override
        protected void onPostExecute(String result1) {
            JSONObject jObject = (JSONObject) json.fromStringToJSON(result1).object;

            try {
                // Expects a top-level object whose "data" array holds objects with "awal" and
                // "akhir" dates in dd-MM-yyyy form.
                JSONArray jsonArray = jObject.getJSONArray("data");
                int matched = 0;
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    String tglAwalAit = object.getString("awal");
                    String tglAkhirAit = object.getString("akhir");

                    // Parsed dates are midnight at the start of that day in the default time zone,
                    // so the end is moved to the start of the next day to keep the whole "akhir"
                    // day inside the range check below.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
                    Date startDate = simpleDateFormat.parse(tglAwalAit);
                    Date endDate = simpleDateFormat.parse(tglAkhirAit);
                    Calendar endCal = Calendar.getInstance();
                    endCal.setTime(endDate);
                    endCal.add(Calendar.DATE, 1);
                    endDate = endCal.getTime();

                    System.out.println("diff : " + startDate);

                    Date today = new Date();
                    // Whole-unit truncation: 36 hours after the start gives hours 36 and days 1;
                    // these values are only logged.
                    long diff1 = today.getTime() - startDate.getTime();
                    long seconds = diff1 / 1000;
                    long minutes = seconds / 60;
                    long hours = minutes / 60;
                    long days = hours / 24;

                    System.out.println("diff : " + days);
                    // Start is inclusive and the moved end exclusive, so an entry whose "awal" and
                    // "akhir" are the same day matches at any time during that day.
                    if ((today.compareTo(startDate) >= 0) && (today.compareTo(endDate) < 0)) {
                        Log.e("oldDate", "is previous date");
                        Log.e("Difference: ", " seconds: " + seconds + " minutes: " + minutes
                                + " hours: " + hours + " days: " + days);

                        // Global.notif becomes the number of in-range entries so far. An
                        // out-of-range entry clears the launcher badge only while none has matched,
                        // and leaves Global.notif unchanged.
                        matched++;
                        Global.notif = matched;
                    } else if (matched == 0) {
                        ShortcutBadger.removeCount(fragment.getContext());
                    }
                    Log.d("global1", String.valueOf(Global.notif));
                }

            } catch (JSONException | ParseException e) {
                // A missing key or unparsable date ends the whole loop, so entries after it are
                // not counted and Global.notif keeps its last value.
                e.printStackTrace();
            }
        }
    }
}
