/*
 * Shows the checkout page for one customer number or one non-bill payment code, and lets the user
 * cancel that invoice or request a fresh one. onCreate reads the extras and picks the preference
 * store by whether kodeBayar is present. It then configures the WebView and starts LoadWebForm,
 * which fetches url with Jsoup, strips elements of class sm:mb-10 and renders the rest. Cancelling
 * runs deleteInvoice, which clears the stored checkout keys on success; reloading runs
 * generateInvoice, which saves the new url, id, ref and time under the same key suffix and starts
 * LoadWebForm again. The url, id, ref and nopel fields are shared by these callbacks, so each load
 * renders whatever url holds when its background step runs.
 */
package info.zenveza.go.id.pdam;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import info.zenveza.go.id.pdam.model.ResponseGenerateInvoice;
import info.zenveza.go.id.pdam.model.WinpayResponseNoData;
import info.zenveza.go.id.pdam.network.ApiInterface;
import info.zenveza.go.id.pdam.network.NetworkService;
import info.zenveza.go.id.pdam.utils.Utils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.internal.EverythingIsNonNull;

public class BayarActivity extends AppCompatActivity {
    /**
     * Store of saved checkouts, keyed by a suffix of nopel. onCreate sets it to the "winpay"
     * store, or to "winpayNonRek" when a kodeBayar extra is present. Both network callbacks write
     * to it, so it must be set before any button can be tapped.
     */
    private SharedPreferences prefWinpay;
    private WebView webview;
    /**
     * Only the dialog from the latest showpDialog call; hidepDialog nulls it, so a second hide
     * does nothing.
     */
    private ProgressDialog pDialog;
    /**
     * url is the page LoadWebForm fetches and the base for its relative links; id is the invoice
     * deleteInvoice cancels; nopel ends every preference key. Each starts as the matching intent
     * extra and stays null when that extra is absent; generateInvoice replaces url, id and ref.
     */
    private String url, id, ref, nopel, kodeBayar;
    private ImageButton imgBack;
    private ProgressBar progressBar;
    private Button btnBatal;
    private TextView txtExpired2;

    /**
     * Deletes the invoice held in id. On success it removes the checkout stored for nopel and
     * closes the screen. The progress dialog cannot be cancelled, so both callbacks must hide it.
     */
    private void deleteInvoice() {
        showpDialog("Membatalkan pembayaran ...");
        Retrofit retrofit = NetworkService.createServiceWinpay(this);
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        // id comes from the intent or from the last successful generateInvoice, so a cancel after
        // a reload deletes the newer invoice.
        Call<WinpayResponseNoData> call = apiInterface.deleteInvoice(id);
        call.enqueue(new Callback<WinpayResponseNoData>() {
            @Override
            @EverythingIsNonNull
            public void onResponse(Call<WinpayResponseNoData> call, Response<WinpayResponseNoData> response) {
                hidepDialog();
                if (response.isSuccessful()) {
                    // The keys are the ones the checkout is stored under, per nopel (or kodeBayar),
                    // so the next Bayar tap generates a new invoice. Each apply() writes on its own.
                    prefWinpay.edit().remove("id_" + nopel).apply();
                    prefWinpay.edit().remove("url_checkout_" + nopel).apply();
                    Toast.makeText(BayarActivity.this, "Pembayaran anda dibatalkan", Toast.LENGTH_SHORT).show();
                    // No setResult call precedes this finish, so the caller receives the default
                    // RESULT_CANCELED, unlike the back button's RESULT_OK.
                    finish();
                } else {
                    // Any exception while building this message, such as from a missing body, is
                    // caught and printed, and then no toast appears.
                    try {
                        Toast.makeText(BayarActivity.this, "Gagal membatalkan pembayaran (" + response.body().getResponseMessage() + ")", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            @EverythingIsNonNull
            public void onFailure(Call<WinpayResponseNoData> call, Throwable t) {
                hidepDialog();
                // The activity stays open after a failed call, so the user can try cancelling
                // again.
                Toast.makeText(BayarActivity.this, "Gagal membatalkan pembayaran (" + t.getMessage() + ")", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation; it has to happen here,
        // before onCreate inflates any layout.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bayar);
        if (getIntent().hasExtra("url"))
            url = getIntent().getStringExtra("url");
        if (getIntent().hasExtra("id"))
            id = getIntent().getStringExtra("id");
        if (getIntent().hasExtra("ref"))
            ref = getIntent().getStringExtra("ref");
        if (getIntent().hasExtra("nopel"))
            nopel = getIntent().getStringExtra("nopel");
        if (getIntent().hasExtra("kodeBayar")) {
            kodeBayar = getIntent().getStringExtra("kodeBayar");
            // The "winpayNonRek" keys end with the payment code (see InfoTagihanNonRekActivity).
            nopel = kodeBayar;
        }
        ImageView imgView = findViewById(R.id.img_header);
        Glide.with(this)
                .load("")
                .placeholder(ContextCompat.getDrawable(this, R.drawable.header_new))
                .into(imgView);
        // A null kodeBayar means a bill payment by customer number; otherwise the non-bill store
        // is used, keeping the two kinds of checkout apart.
        if (kodeBayar == null) {
            prefWinpay = getSharedPreferences("winpay", MODE_PRIVATE);
        } else {
            prefWinpay = getSharedPreferences("winpayNonRek", MODE_PRIVATE);
        }
        progressBar = findViewById(R.id.progressBar);
        imgBack = findViewById(R.id.img_back);
        btnBatal = findViewById(R.id.btn_cancel);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the launching intent, with its own extras, to the caller as RESULT_OK.
                setResult(RESULT_OK, getIntent());
                finish();
            }
        });
        webview = findViewById(R.id.webview);
        // Script and DOM storage are enabled for the loaded page; wide viewport with overview mode
        // fits the page width to the screen, and zoom is off.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setSupportZoom(false);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setDefaultTextEncodingName("utf-8");
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onCloseWindow(WebView window) {
                setResult(RESULT_OK, getIntent());
                finish();
                super.onCloseWindow(window);
            }
        });
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The bar stays visible from page start until onPageFinished hides it.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // QRIS image links are saved to the device instead of being opened
                if (url.contains("get_image_qr")) {
                    Toast.makeText(BayarActivity.this, "Mengunduh gambar QRIS ...", Toast.LENGTH_SHORT).show();
                    Glide.with(BayarActivity.this)
                            .asBitmap()
                            .load(url)
                            .into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    Toast.makeText(BayarActivity.this, "Gambar QRIS berhasil diunduh. Silahkan memeriksa folder download anda", Toast.LENGTH_LONG).show();
                                    Utils.createDirectoryAndSaveFile(resource, "qr.jpg");
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }
                            });
                    // Returning true stops the WebView from navigating to the image; Glide fetches
                    // it as a bitmap instead, and Utils.createDirectoryAndSaveFile gets it with
                    // the fixed name qr.jpg.
                    return true;
                }
                // Every other link loads inside the WebView itself.
                return false;
            }

        });
        // Files the page offers for download go to the system DownloadManager, which saves them in
        // the public Downloads folder under the fixed name download and shows a notification when
        // done.
        webview.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "download");
            DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            downloadManager.enqueue(request);
        });
        // Started only after the WebView and its clients are set, because onPostExecute loads into
        // it; a missing url extra makes the fetch fail and the screen close.
        new LoadWebForm().execute();
        btnBatal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is deleted until the user confirms with Ya; Tidak only dismisses the
                // dialog.
                Utils.confirmDialog(BayarActivity.this, "Apakah anda yakin membatalkan pembayaran?", "Konfirmasi")
                        .setPositiveButton("Ya", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteInvoice();
                            }
                        })
                        .setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();

            }
        });
        txtExpired2 = findViewById(R.id.txt_expired2);
        txtExpired2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A confirmed reload asks for a new invoice for the same nopel or kodeBayar and
                // replaces the page in place.
                Utils.confirmDialog(BayarActivity.this, "Apakah anda yakin memuat ulang invoice ?", "Konfirmasi")
                        .setPositiveButton("Ya", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                generateInvoice();
                            }
                        })
                        .setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Requests a new invoice; on success it stores its redirect URL, creation time, ref and id
     * under keys ending in nopel, updates the matching fields and reloads the page through a fresh
     * LoadWebForm. Every failure only shows a toast, leaving the fields and stored values
     * unchanged.
     */
    private void generateInvoice() {
        findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        // Built from a fixed base URL through NetworkService.serviceRequest, not the
        // createServiceWinpay client deleteInvoice uses.
        Retrofit retrofit = NetworkService.serviceRequest("https://checkout.winpay.id/pdam-sby/");
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        HashMap<String, Object> params = new HashMap<>();
        // Bill payments send the customer number as idpel; non-bill ones send kodeBayar, which
        // onCreate also copied into nopel, so the stored keys end in whichever value the screen
        // was opened with.
        if (kodeBayar == null) {
            params.put("idpel", nopel);
        } else {
            params.put("kodeBayar", kodeBayar);
        }
        Call<ResponseGenerateInvoice> call = apiInterface.generateInvoice(params);
        call.enqueue(new Callback<ResponseGenerateInvoice>() {
            @Override
            public void onResponse(Call<ResponseGenerateInvoice> call, Response<ResponseGenerateInvoice> response) {
                findViewById(R.id.progressBar).setVisibility(View.INVISIBLE);
                try {
                    if (response.isSuccessful()) {
                        ResponseGenerateInvoice responseGenerateInvoice = response.body();
                        if (responseGenerateInvoice != null) {
                            url = responseGenerateInvoice.getResponseData().getRedirectUrl();
                            id = responseGenerateInvoice.getResponseData().getId();
                            ref = responseGenerateInvoice.getResponseData().getRef();
                            Calendar calendar = Calendar.getInstance();
                            // The stored time uses the device clock and default locale, in the
                            // pattern yyyy-MM-dd HH:mm:ss.
                            SimpleDateFormat smpdfDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                            prefWinpay.edit().putString("url_checkout_" + nopel, responseGenerateInvoice.getResponseData().getRedirectUrl()).apply();
                            prefWinpay.edit().putString("time_generate_" + nopel, smpdfDate.format(calendar.getTime())).apply();
                            prefWinpay.edit().putString("ref_" + nopel, responseGenerateInvoice.getResponseData().getRef()).apply();
                            prefWinpay.edit().putString("id_" + nopel, responseGenerateInvoice.getResponseData().getId()).apply();
                            // Runs only after url changes, so the fetch targets the new invoice; a
                            // new task is needed because an AsyncTask can execute just once.
                            new LoadWebForm().execute();
                        } else {
                            Toast.makeText(BayarActivity.this, "Mohon maaf, gagal memuat data invoice", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        try {
                            // An error body is read as JSON with message and errors fields; the
                            // shown code is the errors text before its first colon, so "E12:
                            // detail" shows as (Kode : E12). Without a colon, indexOf gives -1,
                            // substring throws and the catch shows the generic message.
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            String errorMessage = jsonObject.getString("message");
                            String errorCode = jsonObject.getString("errors");
                            String errorCod = errorCode.substring(0, errorCode.indexOf(":"));
                            Toast.makeText(BayarActivity.this, errorMessage + " (Kode : " + errorCod + ")", Toast.LENGTH_SHORT).show();
                        } catch (Exception exception) {
                            Toast.makeText(BayarActivity.this, "Terjadi kesalahan ketika membuat invoice (" + exception.getMessage() + ")", Toast.LENGTH_SHORT).show();
                            exception.printStackTrace();
                        }

                    }
                } catch (Exception ex) {
                    // Catches anything thrown while reading a successful body, such as missing
                    // response data, so the callback never ends the activity with an exception.
                    Toast.makeText(BayarActivity.this, "Terjadi kesalahan ketika memuat data (" + ex.getMessage() + ")", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseGenerateInvoice> call, Throwable t) {
                findViewById(R.id.progressBar).setVisibility(View.INVISIBLE);
                Toast.makeText(BayarActivity.this, "Terjadi kesalahan ketika mengambil data (" + t.getMessage() + ")", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void hidepDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * Creates a new dialog on each call; a null msg shows Loading data.... The dialog cannot be
     * cancelled, so every path after this must reach hidepDialog.
     */
    private void showpDialog(String msg) {
        pDialog = new ProgressDialog(this);
        if (msg == null) {
            pDialog.setMessage("Loading data...");
        } else {
            pDialog.setMessage(msg);
        }
        pDialog.setCancelable(false);
        pDialog.show();
    }

    /**
     * Fetches and trims the checkout page off the main thread, then renders it on the main thread;
     * each instance runs once, so every load creates a new one.
     */
    private class LoadWebForm extends AsyncTask<Void, Void, Document> {
        @Override
        protected Document doInBackground(Void... strings) {

            try {
                // Jsoup downloads and parses url; removing elements of class sm:mb-10 hides them
                // from the rendered page. Any exception, including from a null or unreachable url,
                // becomes a null result.
                Document doc = Jsoup.connect(url).get();
                doc.getElementsByClass("sm:mb-10").remove();
                return doc;
            } catch (Exception e) {
                return null;
            }

        }

        @Override
        protected void onPostExecute(Document document) {
            // A failed fetch closes the screen instead of leaving an empty page.
            if (document == null) {
                Toast.makeText(BayarActivity.this, "Gagal memuat invoice", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                // Passing url as the base URL lets the page's relative links, scripts and images
                // resolve against the page's own address.
                webview.loadDataWithBaseURL(url, document.html(), "text/html", "utf-8", "");
            }
        }
    }
}
