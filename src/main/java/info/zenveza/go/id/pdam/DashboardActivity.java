/*
 * Runs the home screen: it loads banners, up to ten news items and an info feed over Retrofit,
 * shows the login state and an unread-message dot, and switches sections of a bottom slide-up
 * sheet whose buttons start other screens. onCreate either shows a blocking VPN warning and stops,
 * or finds the views and builds adapters and listeners so that each one is created after what it
 * uses, then starts the loads and an update check. onResume refreshes the login button, the unread
 * dot, the slider and any finished update download, and copes with fields the VPN path left null.
 * Push payloads arrive as "tipe" and "param" extras, through onCreate or onNewIntent, and
 * handleDataPayload routes them.
 */
package info.zenveza.go.id.pdam;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.mancj.slideup.SlideUp;
import com.mancj.slideup.SlideUpBuilder;
import com.skydoves.submarine.IconForm;
import com.skydoves.submarine.SubmarineItem;
import com.skydoves.submarine.SubmarineItemClickListener;
import com.skydoves.submarine.SubmarineView;
import com.smarteist.autoimageslider.SliderView;

import info.zenveza.go.id.pdam.adapter.DashboardBeritaAdapter;
import info.zenveza.go.id.pdam.adapter.DashboardInfoAdapter;
import info.zenveza.go.id.pdam.adapter.SliderAdapter;
import info.zenveza.go.id.pdam.database.objectbox.MessageNotif;
import info.zenveza.go.id.pdam.database.objectbox.MessageNotif_;
import info.zenveza.go.id.pdam.library.BeritaPDAM;
import info.zenveza.go.id.pdam.library.SessionManager;
import info.zenveza.go.id.pdam.model.Banner;
import info.zenveza.go.id.pdam.model.BannerResponse;
import info.zenveza.go.id.pdam.model.DataInfo;
import info.zenveza.go.id.pdam.model.ResponseBeritaItem;
import info.zenveza.go.id.pdam.network.ApiInterface;
import info.zenveza.go.id.pdam.network.NetworkService;
import info.zenveza.go.id.pdam.utils.Utils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.objectbox.Box;
import io.objectbox.TxCallback;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class DashboardActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate, or found later by cekLogin when onCreate took the VPN branch and
     * skipped all view setup.
     */
    private Button btnLogin;
    private ViewGroup root;
    private Bundle bundle;
    private View sliderView, dim;
    /**
     * The three data lists are final and are handed to their adapters once, so every load clears
     * and refills them in place and then notifies the adapter rather than replacing the list.
     */
    private final ArrayList<BeritaPDAM> berita = new ArrayList<>();
    private final ArrayList<DataInfo> infoList = new ArrayList<>();
    private SharedPreferences sharedPreferences;
    private View layoutBerita, layoutInfo, layoutMenu;
    private ViewGroup layoutLain, layoutHub, layoutLoadingBanner, layoutBayar, layoutPesanLayanan, layoutPsb, header, noDataBerita, noDataInfo;
    private SessionManager sessionManager;
    private final ArrayList<Banner> banner = new ArrayList<>();
    private SliderAdapter sliderAdapter;
    private SliderView imgSliderView;
    /**
     * Both start as empty strings, so handleDataPayload's equals checks never meet null before a
     * payload arrives. They are overwritten from the "tipe" and "param" extras of each intent that
     * carries extras.
     */
    private String tipe = "", param = "";
    /**
     * Action string that the local broadcast receiver registered in onCreate is filtered on.
     */
    String pushNotificationAction = "pushNotification";
    private ImageButton btnMessage;
    private ImageView imgDot;
    private InstallStateUpdatedListener installStateUpdatedListener;
    private SwipeRefreshLayout swipeRefresh;
    private DashboardBeritaAdapter adapterBerita;
    private DashboardInfoAdapter adapterInfo;
    private RecyclerView rec_berita, rec_info;
    private NestedScrollView content;
    private Button btnLapor, btnLelang;
    private SlideUp slideUp;
    private View contentSlideView;
    private SubmarineItem itemMonitorPsb, itemPsb, itemClose, itemTips, itemIg, itemLine, itemTwitter, itemAbout, itemWa, itemCall, itemLoket;
    private SubmarineView floatingView;
    private IconForm icf;
    private ProgressBar progressBerita, progressInfo;
    private AppUpdateManager appUpdateManager;
    /**
     * Request code passed to startUpdateFlowForResult when checkForUpdate starts the flexible
     * update flow.
     */
    int updateRequestCode = 100;

    /**
     * Request code for the startup permission request; onRequestPermissionsResult gives it no
     * handling beyond the super call.
     */
    int permissionRequestCode = 1;
    /**
     * Request code for the phone permission; a grant under this code makes
     * onRequestPermissionsResult call callNumber again.
     */
    int callPermissionRequestCode = 2;

    /**
     * Checked together by hasPermissions at startup; if any single entry is not granted, the whole
     * array is requested again in one request.
     */
    String[] requiredPermissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.MANAGE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };

    /**
     * Makes the login button match the session: a red border and the text "Keluar" when logged in,
     * a blue border and "Masuk" otherwise, with white text in both cases. sessionManager must
     * already exist when this runs, which is why onResume creates it before calling here.
     */
    private void cekLogin() {
        if (btnLogin == null) {
            btnLogin = findViewById(R.id.btn_login);
        }
        if (btnLogin != null) {
            if (sessionManager.isLoggedIn()) {
                btnLogin.setText("Keluar");
                btnLogin.setBackground(ContextCompat.getDrawable(DashboardActivity.this, R.drawable.button_red_border));
            } else {
                btnLogin.setText("Masuk");
                btnLogin.setBackground(ContextCompat.getDrawable(DashboardActivity.this, R.drawable.button_blue_border));
            }
            btnLogin.setTextColor(ContextCompat.getColor(DashboardActivity.this, R.color.white));
        }
    }

    /**
     * Asks the update manager for the current update info and starts the flexible flow under
     * updateRequestCode only when an update is available and a flexible install is allowed.
     * Download progress then reaches installStateUpdatedListener, registered in onCreate, which
     * shows the restart snackbar once the state is DOWNLOADED. The info task has no failure
     * listener, so a failed lookup changes nothing.
     */
    private void checkForUpdate() {
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    try {
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE,
                                DashboardActivity.this, updateRequestCode);
                    } catch (IntentSender.SendIntentException e) {
                        // If the update intent cannot be sent, the error is only logged and the
                        // dashboard carries on without the update.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Counts unread stored messages in an asynchronous ObjectBox transaction and shows the header
     * dot when the count is above zero. For example, two unread rows give 2 and the dot becomes
     * visible; no unread rows give 0 and the dot is gone. A null result also hides the dot.
     */
    private void checkNotif() {
        // Found here as cekLogin finds its button: onResume runs this after the VPN branch too.
        if (imgDot == null) {
            imgDot = findViewById(R.id.img_dot);
        }
        // The box handle is captured by the callable below, which runs inside the transaction and
        // away from the UI thread.
        Box<MessageNotif> messageNotifBox = ObjectBox.get().boxFor(MessageNotif.class);

        ObjectBox.get().callInTxAsync(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // Filters on the generated isRead property; the size of the full result list is
                // the count handed to the callback.
                List<MessageNotif> listMessage = messageNotifBox.query(MessageNotif_.isRead.equal(false))
                        .build()
                        .find();
                return listMessage.size();
            }
        }, new TxCallback<Integer>() {
            @Override
            public void txFinished(@Nullable Integer result, @Nullable Throwable error) {
                // ObjectBox calls back on its own thread; views change on the UI thread only.
                runOnUiThread(() -> {
                if (result != null) {
                    if (result > 0) {
                        imgDot.setVisibility(View.VISIBLE);
                    } else {
                        imgDot.setVisibility(View.GONE);
                    }
                } else {
                    imgDot.setVisibility(View.GONE);
                }
                });
            }
        });
    }

    /**
     * Shows a spinner that cannot be cancelled, then sends a Volley POST to the logout endpoint
     * with nopel and hp in the query string. Local state is cleared only when the response's
     * "status" is "success". Any other status, a missing status or a network error leaves the
     * session as it is, and every path ends by dismissing the dialog.
     */
    private void doLogout(String nopel, String hp) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Logging out");
        progressDialog.setMessage("Harap menunggu...");
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        // A Handler built without a looper uses the calling thread's looper. Called from the
        // confirm-dialog click, the request is queued on the UI thread and runs after the progress
        // dialog has been shown.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                String url = "https://meter-api.example/api/logout?nopel=" + nopel + "&hp=" + hp;
                // Spaces are the only characters replaced, each with %20. For example, hp "0812
                // 345" is sent as "0812%20345".
                url = url.replaceAll(" ", "%20");
                Request<JSONObject> strReq = new JsonObjectRequest(Request.Method.POST, url, null,
                        new com.android.volley.Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    // getString throws JSONException when the response has no
                                    // "status" key; that skips the clearing, but the dismiss after
                                    // the catch still runs.
                                    if (response.getString("status").equals("success")) {
                                        // A successful logout wipes the session, the NOPEL_BARU
                                        // and notif preference files, the Global.notif counter and
                                        // all stored messages. It then gives the button the
                                        // logged-out look, as cekLogin would, and reruns
                                        // checkNotif so the dot hides now that the box is empty.
                                        sessionManager.clearSession();
                                        SharedPreferences sharedPreferences = getSharedPreferences("NOPEL_BARU", MODE_PRIVATE);
                                        SharedPreferences.Editor editor = sharedPreferences.edit();
                                        editor.clear();
                                        // commit writes synchronously, so the cleared preferences
                                        // are stored before the dialog is dismissed.
                                        editor.commit();
                                        SharedPreferences.Editor editorNotif = getSharedPreferences("notif", MODE_PRIVATE).edit();
                                        editorNotif.clear();
                                        editorNotif.commit();
                                        Global.notif = 0;
                                        btnLogin.setBackground(ContextCompat.getDrawable(DashboardActivity.this, R.drawable.button_blue_border));
                                        btnLogin.setTextColor(ContextCompat.getColor(DashboardActivity.this, R.color.white));
                                        btnLogin.setText("Masuk");
                                        ObjectBox.get().boxFor(MessageNotif.class).removeAll();
                                        checkNotif();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                progressDialog.dismiss();
                            }
                        }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(DashboardActivity.this, "Tidak Dapat Menyambung ke Server", Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }
                });
                // Each attempt may take 60000 ms (60 s) before it times out, with Volley's default
                // retry count and backoff multiplier.
                strReq.setRetryPolicy(new DefaultRetryPolicy(
                        60000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                // The request goes into the application-wide Volley queue. Volley delivers both
                // listeners on the main thread, so they can change views directly.
                MyApplication.getInstance().addToRequestQueue(strReq);
            }
        });
    }

    /**
     * Inserts two unread messages titled "tes1" and "tes2", stamped with the current time. After
     * this, checkNotif's count rises by two and the dot shows.
     */
    private void dummyNotif() {
        Box<MessageNotif> messageNotifBox = ObjectBox.get().boxFor(MessageNotif.class);
        MessageNotif messageNotif = new MessageNotif();
        messageNotif.title = "tes1";
        messageNotif.body = "tes1";
        messageNotif.tipe = "";
        messageNotif.param = "";
        messageNotif.isRead = false;
        messageNotif.waktu = new Date();
        messageNotifBox.put(messageNotif);
        MessageNotif messageNotif2 = new MessageNotif();
        messageNotif2.title = "tes2";
        messageNotif2.body = "tes2";
        messageNotif2.tipe = "";
        messageNotif2.param = "";
        messageNotif2.isRead = false;
        messageNotif2.waktu = new Date();
        messageNotifBox.put(messageNotif2);
    }

    /**
     * Loads banners over Retrofit and pushes them into the slider. The loading overlay is shown
     * first and hidden in both callbacks. This is the only load that calls setRefreshing(false),
     * so it is the one that ends a pull-to-refresh. An unsuccessful HTTP response keeps the
     * previous banners and renews the slider with them; a successful one replaces the list, and a
     * null data field leaves it empty.
     */
    private void getBanner() {
        layoutLoadingBanner.setVisibility(View.VISIBLE);
        ApiInterface service = NetworkService.serviceRequest("https://service.example/cis/").create(ApiInterface.class);
        Call<BannerResponse> call = service.getBanner();
        call.enqueue(new Callback<BannerResponse>() {
            @Override
            public void onResponse(Call<BannerResponse> call, retrofit2.Response<BannerResponse> response) {
                // Any exception in this success path, such as a null body, is caught and logged,
                // and the lines after the one that threw are skipped.
                try {
                    if (response.isSuccessful()) {
                        banner.clear();
                        BannerResponse bannerResponse = response.body();

                        if (bannerResponse.getData() != null) {
                            banner.addAll(bannerResponse.getData());
                        }
                    }
                    // The same banner list instance is handed over on every call, already cleared
                    // and refilled above when the response succeeded.
                    sliderAdapter.renewItems(banner);
                    layoutLoadingBanner.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<BannerResponse> call, Throwable t) {
                layoutLoadingBanner.setVisibility(View.GONE);
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * Requests news with the arguments 0 and 100 and copies at most the first ten items into
     * berita as BeritaPDAM objects. For example, 37 returned items give size 10, 4 items give 4,
     * and an empty list gives 0 and shows the no-data view. The progress bar hides on every
     * outcome, but this method never stops the swipe-refresh spinner; getBanner does that.
     */
    private void getBerita() {
        ApiInterface service = NetworkService.serviceRequest("https://service.example/cis/").create(ApiInterface.class);
        Call<List<ResponseBeritaItem>> call = service.getBerita(0, 100);
        call.enqueue(new Callback<List<ResponseBeritaItem>>() {
            @Override
            public void onResponse(Call<List<ResponseBeritaItem>> call, retrofit2.Response<List<ResponseBeritaItem>> response) {
                progressBerita.setVisibility(View.GONE);
                if (response.code() == 200) {
                    try {
                        List<ResponseBeritaItem> list = response.body();
                        int size = 10;
                        if (list.size() <= 10) {
                            size = list.size();
                        }
                        // The list is cleared only after the body has been read, so a failed call
                        // keeps the previous items on screen. The adapter holds this same list,
                        // and notifyDataSetChanged below redraws it.
                        berita.clear();
                        for (int i = 0; i < size; i++) {
                            BeritaPDAM b = new BeritaPDAM();
                            b.title = list.get(i).getTitle();
                            b.id = list.get(i).getArticleId();
                            b.isi = list.get(i).getIsiberita();
                            b.tgl = list.get(i).getPostingDate();
                            berita.add(b);
                        }
                        if (berita.isEmpty()) {
                            noDataBerita.setVisibility(View.VISIBLE);
                        } else {
                            noDataBerita.setVisibility(View.GONE);
                        }
                        adapterBerita.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (response.code() == 422) {
                    try {
                        String resString = new JSONObject(response.errorBody().string()).getString("error");
                        Toast.makeText(DashboardActivity.this, resString, Toast.LENGTH_SHORT).show();
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<ResponseBeritaItem>> call, Throwable t) {
                progressBerita.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Loads the info feed through getIgFeed into infoList and refreshes its adapter. A successful
     * response with a null body leaves the list empty, and an unsuccessful one keeps the old
     * items. In both cases the adapter is refreshed, the progress bar is hidden and the no-data
     * view is shown when the list is empty.
     */
    private void getInfo() {
        ApiInterface api = NetworkService.serviceRequest("https://service.example/cis/").create(ApiInterface.class);
        Call<List<DataInfo>> call = api.getIgFeed();
        call.enqueue(new Callback<List<DataInfo>>() {
            @Override
            public void onResponse(Call<List<DataInfo>> call, retrofit2.Response<List<DataInfo>> response) {
                if (response.isSuccessful()) {
                    infoList.clear();
                    List<DataInfo> temp = response.body();
                    if (temp != null) {
                        infoList.addAll(temp);
                    }
                }
                adapterInfo.notifyDataSetChanged();
                progressInfo.setVisibility(View.GONE);
                if (infoList.isEmpty()) {
                    noDataInfo.setVisibility(View.VISIBLE);
                } else {
                    noDataInfo.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<List<DataInfo>> call, Throwable t) {
            }
        });

    }

    /**
     * Routes a payload by its tipe code. "0" opens FacebookActivity; "1" opens InfoTagihanActivity
     * with param as "periode"; "3" opens InfoJadwalActivity; "4" opens KeluhanActivity with param
     * as "noKeluhan"; "5" opens MonitoringActivity with param as "noPsb"; "6" opens param as a URL
     * in a Custom Tab. Any other value, including empty, starts nothing.
     */
    private void handleDataPayload() {
        Intent intent;
        if (tipe.equals("0")) {
            startActivity(new Intent(this, FacebookActivity.class));
        } else if (tipe.equals("1")) {
            intent = new Intent(this, InfoTagihanActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses an instance of the target already running in the
            // task: the activities above it are closed and it receives the intent in onNewIntent
            // instead of a second copy being stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("periode", param);
            startActivity(intent);
        } else if (tipe.equals("3")) {
            intent = new Intent(this, InfoJadwalActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (tipe.equals("4")) {
            intent = new Intent(this, KeluhanActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("noKeluhan", param);
            startActivity(intent);
        } else if (tipe.equals("5")) {
            intent = new Intent(this, MonitoringActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("noPsb", param);
            startActivity(intent);
        } else if (tipe.equals("6")) {
            // Any exception from building the tab, parsing param or launching is swallowed, so an
            // unusable param leaves the dashboard as it is.
            try {
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                customTabsIntent.launchUrl(DashboardActivity.this, Uri.parse(param));
            } catch (Exception e) {
            }
        }
    }

    /**
     * Stores the new bundle and reads the extras untrimmed, so a tipe of " 1" with a leading space
     * matches no branch. An intent without extras keeps the previous payload's tipe and param and
     * routes nothing.
     */
    private void handleIntent(Intent intent) {
        bundle = intent.getExtras();
        if (bundle != null) {
            param = bundle.getString("param", "");
            tipe = bundle.getString("tipe", "");
            handleDataPayload();
        }
    }

    /**
     * Check Permission
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        // Returns false at the first permission that is not granted. It returns true when all are
        // granted, below Android 6.0 (API 23), where runtime permissions do not exist, and when
        // context or permissions is null; an empty array also yields true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Opens the fixed profile in the Instagram app when Utils.isPackageInstalled reports that the
     * app is installed, and otherwise in a Custom Tab. Any exception inside the try is logged and
     * falls back to the same Custom Tab.
     */
    private void openInstagram() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            boolean appInstalledOrNot = Utils.isPackageInstalled("com.instagram.android", getPackageManager());
            if (appInstalledOrNot) {
                String instagramUrl = "https://www.instagram.com/example_account";
                intent.setPackage("com.instagram.android");
                intent.setData(Uri.parse(instagramUrl));
                startActivity(intent);
            } else {
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                customTabsIntent.launchUrl(DashboardActivity.this, Uri.parse("https://www.instagram.com/example_account"));
            }
        } catch (Exception e) {
            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
            customTabsIntent.launchUrl(DashboardActivity.this, Uri.parse("https://www.instagram.com/example_account"));
            e.printStackTrace();
        }
    }

    /**
     * Opens a chat link to a fixed number, limited to the WhatsApp package. Without the app, a
     * toast is shown and no browser fallback is tried. Exceptions, including the checked one that
     * URLEncoder.encode declares, are logged and ignored.
     */
    private void openWhatsApp() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            boolean appInstalledOrNot = Utils.isPackageInstalled("com.whatsapp", getPackageManager());
            if (appInstalledOrNot) {
                String url = "https://api.whatsapp.com/send?phone=+620000000000&text=" + URLEncoder.encode("", "UTF-8");
                intent.setPackage("com.whatsapp");
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } else {
                Toast.makeText(this, "Whatsapp belum terinstall", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a long snackbar on root with a "Restart" action. The action unregisters the install
     * listener before calling completeUpdate, so no further install-state callbacks reach this
     * activity while the update is applied. It is reached from the install listener and from
     * onResume.
     */
    private void popupUpdateInfo() {
        Snackbar snackbar = Snackbar.make(root, "File update selesai diunduh", Snackbar.LENGTH_LONG).setAction("Restart", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        appUpdateManager.unregisterListener(installStateUpdatedListener);
                        appUpdateManager.completeUpdate();
                    }
                }
        );
        snackbar.setActionTextColor(getResources().getColor(android.R.color.holo_red_light));
        snackbar.show();
    }

    /**
     * Wires two kinds of buttons. Buttons in layoutMenu either start a screen directly or make one
     * of the five sheet sections visible, hide the other four and show the sheet. Buttons in
     * contentSlideView hide the sheet if it is open and then act. slideUp is assigned at the end
     * of onCreate, after this runs; the listeners read it only when clicked.
     */
    private void setupMenuClick() {
        ((ImageButton) layoutMenu.findViewById(R.id.menu_bayar)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutBayar.setVisibility(View.VISIBLE);
                layoutPsb.setVisibility(View.GONE);
                layoutLain.setVisibility(View.GONE);
                layoutHub.setVisibility(View.GONE);
                layoutPesanLayanan.setVisibility(View.GONE);
                slideUp.show();
            }
        });

        ((ImageButton) contentSlideView.findViewById(R.id.menu_bayar_rekening)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (slideUp.isVisible()) {
                    slideUp.hide();
                }
                // A logged-out user gets a toast and then BaruActivity with viewType 4, the same
                // target the login button opens when no one is logged in.
                if (sessionManager.isLoggedIn()) {
                    Intent intent = new Intent(DashboardActivity.this, InfoTagihanActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(DashboardActivity.this, "Anda harus login untuk melakukan pembayaran", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(DashboardActivity.this, BaruActivity.class);
                    intent.putExtra("viewType", 4);
                    startActivity(intent);
                }
            }
        });

        ((ImageButton) contentSlideView.findViewById(R.id.menu_bayar_non_rekening)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (slideUp.isVisible()) {
                    slideUp.hide();
                }
                Intent intent = new Intent(DashboardActivity.this, InfoTagihanNonRekActivity.class);
                startActivity(intent);
            }
        });

        ((ImageButton) layoutMenu.findViewById(R.id.menu_pesan_layanan)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutPsb.setVisibility(View.GONE);
                layoutLain.setVisibility(View.GONE);
                layoutHub.setVisibility(View.GONE);
                layoutBayar.setVisibility(View.GONE);
                layoutPesanLayanan.setVisibility(View.VISIBLE);
                slideUp.show();
            }
        });

        ((ImageButton) contentSlideView.findViewById(R.id.menu_pesan_layanan)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (slideUp.isVisible()) {
                    slideUp.hide();
                }
                Intent intent = new Intent(DashboardActivity.this, PesanLayananActivity.class);
                startActivity(intent);
            }
        });

        ((ImageButton) contentSlideView.findViewById(R.id.menu_riwayat_pesanan)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (slideUp.isVisible()) {
                    slideUp.hide();
                }
                Intent intent = new Intent(DashboardActivity.this, RiwayatPesananActivity.class);
                startActivity(intent);
            }
        });

        ((ImageButton) layoutMenu.findViewById(R.id.menu_cater)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cater, keluhan and gangguan buttons start their screen straight away without
                // touching the sheet.
                Intent intent = new Intent(DashboardActivity.this, BaruActivity.class);
                startActivity(intent);
            }
        });

        ((ImageButton) layoutMenu.findViewById(R.id.menu_keluhan)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashboardActivity.this, KeluhanActivity.class);
                startActivity(intent);
            }
        });

        ((ImageButton) layoutMenu.findViewById(R.id.menu_gangguan)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashboardActivity.this, FacebookActivity.class);
                startActivity(intent);
            }
        });

        ((ImageButton) layoutMenu.findViewById(R.id.menu_psb)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutPsb.setVisibility(View.VISIBLE);
                layoutLain.setVisibility(View.GONE);
                layoutHub.setVisibility(View.GONE);
                layoutBayar.setVisibility(View.GONE);
                layoutPesanLayanan.setVisibility(View.GONE);
                slideUp.show();
            }
        });

        ((ImageButton) contentSlideView.findViewById(R.id.menu_pasang_baru)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (slideUp.isVisible()) {
                    slideUp.hide();
                }
                startActivity(new Intent(DashboardActivity.this, PemasanganDataBerkasActivity.class));

            }
        });

        ((ImageButton) contentSlideView.findViewById(R.id.menu_monitoring)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (slideUp.isVisible()) {
                    slideUp.hide();
                }
                startActivity(new Intent(DashboardActivity.this, MonitoringActivity.class));
            }
        });

        ((ImageButton) layoutMenu.findViewById(R.id.menu_hubungi)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutHub.setVisibility(View.VISIBLE);
                layoutPsb.setVisibility(View.GONE);
                layoutLain.setVisibility(View.GONE);
                layoutBayar.setVisibility(View.GONE);
                layoutPesanLayanan.setVisibility(View.GONE);
                slideUp.show();
            }
        });

        ((ImageButton) contentSlideView.findViewById(R.id.menu_whatsapp)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (slideUp.isVisible()) {
                    slideUp.hide();
                }
                openWhatsApp();
            }
        });

        ((ImageButton) contentSlideView.findViewById(R.id.menu_ig)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (slideUp.isVisible()) {
                    slideUp.hide();
                }
                openInstagram();
            }
        });


        ((ImageButton) contentSlideView.findViewById(R.id.menu_telp)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (slideUp.isVisible()) {
                    slideUp.hide();
                }
                // If the phone permission is missing, the first tap only asks for it;
                // onRequestPermissionsResult dials after a grant.
                callNumber("08000000000");
            }
        });

        ((ImageButton) contentSlideView.findViewById(R.id.menu_tips)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (slideUp.isVisible()) {
                    slideUp.hide();
                }
                startActivity(new Intent(DashboardActivity.this, TipsActivity.class));
            }
        });
        ((ImageButton) contentSlideView.findViewById(R.id.menu_tentang)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (slideUp.isVisible()) {
                    slideUp.hide();
                }
                Intent intent = new Intent(DashboardActivity.this, BaruActivity.class);
                intent.putExtra("viewType", 2);
                startActivity(intent);
            }
        });

        ((ImageButton) contentSlideView.findViewById(R.id.menu_setting)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (slideUp.isVisible()) {
                    slideUp.hide();
                }
                Intent intent = new Intent(DashboardActivity.this, SettingActivity.class);
                startActivity(intent);
            }
        });

        ((ImageButton) contentSlideView.findViewById(R.id.menu_loket)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashboardActivity.this, BaruActivity.class);
                intent.putExtra("viewType", 1);
                startActivity(intent);
            }
        });

        ((ImageButton) layoutMenu.findViewById(R.id.menu_lain)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutLain.setVisibility(View.VISIBLE);
                layoutPsb.setVisibility(View.GONE);
                layoutHub.setVisibility(View.GONE);
                layoutBayar.setVisibility(View.GONE);
                layoutPesanLayanan.setVisibility(View.GONE);
                slideUp.show();
            }
        });

    }

    /**
     * Attaches the two adapters built in onCreate, so it must run after both exist. Nested
     * scrolling is enabled so each list takes part in scrolling with its enclosing scroll view.
     */
    private void setupRec() {
        rec_berita.setItemAnimator(new DefaultItemAnimator());
        rec_berita.setNestedScrollingEnabled(true);
        rec_berita.setAdapter(adapterBerita);

        rec_info.setItemAnimator(new DefaultItemAnimator());
        rec_info.setNestedScrollingEnabled(true);
        rec_info.setAdapter(adapterInfo);
    }

    /**
     * Requests the in-app review flow and launches it when the request succeeds. Once the launch
     * task settles, the activity finishes and System.exit(0) ends the process. If the initial
     * request fails, no listener acts, and the back press has no visible effect.
     */
    private void showReview() {
        ReviewManager manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();

                Task<Void> flow = manager.launchReviewFlow(DashboardActivity.this, reviewInfo);
                flow.addOnCompleteListener(task2 -> {
                    // The flow has finished. The API does not indicate whether the user
                    // reviewed or not, or even whether the review dialog was shown. Thus, no
                    // matter the result, we continue our app flow.
                    DashboardActivity.this.finish();
                    System.exit(0);
                }).addOnFailureListener(task3 -> {
                    DashboardActivity.this.finish();
                    System.exit(0);
                });

            }
        });

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that its interceptors apply to the views this
        // activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Builds an ACTION_DIAL intent for "tel:" plus the number, but starts it only when CALL_PHONE
     * is already granted. Otherwise it asks for that permission under callPermissionRequestCode
     * and starts nothing yet.
     */
    public void callNumber(String phoneNumber) {
        Intent intentCall = new Intent(Intent.ACTION_DIAL);
        intentCall.setData(Uri.parse("tel:" + phoneNumber));
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, callPermissionRequestCode);
        } else {
            startActivity(intentCall);
        }

    }

    @Override
    public void onBackPressed() {
        // Back first closes an open sheet. With the sheet closed, it goes to showReview, which
        // ends the app after the review flow; super.onBackPressed is never called.
        if (slideUp.isVisible()) {
            slideUp.hide();
        } else {
            showReview();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        root = findViewById(R.id.rootContent);

        // With a VPN active, a warning that cannot be cancelled is shown, and its only button ends
        // every activity in the task's affinity and then the process. None of the setup below
        // runs, so later methods find most fields null; cekLogin, checkNotif and onResume allow
        // for this.
        if (Global.isVPNConnected()) {
            AlertDialog.Builder customDialog = new AlertDialog.Builder(DashboardActivity.this);
            customDialog.setTitle("Peringatan");
            customDialog.setMessage(getString(R.string.vpn_warning));
            customDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finishAffinity();
                    System.exit(0);
                }
            });
            customDialog.setCancelable(false);
            customDialog.show();
        } else {
            // The permission request does not block: setup continues at once, and the result
            // matters only for the call request code in onRequestPermissionsResult.
            if (!hasPermissions(this, requiredPermissions)) {
                ActivityCompat.requestPermissions(this, requiredPermissions, permissionRequestCode);
            }
            sessionManager = new SessionManager(this);
            appUpdateManager = AppUpdateManagerFactory.create(this);
            sharedPreferences = this.getSharedPreferences("PDAM", Context.MODE_PRIVATE);
            // Stays registered until the snackbar's Restart action unregisters it; a DOWNLOADED
            // state shows that snackbar.
            installStateUpdatedListener = new InstallStateUpdatedListener() {
                @Override
                public void onStateUpdate(@NonNull InstallState state) {
                    if (state.installStatus() == InstallStatus.DOWNLOADED) {
                        popupUpdateInfo();
                    }
                }
            };
            appUpdateManager.registerListener(installStateUpdatedListener);

            // The five sheet sections are fetched here so that setupMenuClick can switch between
            // them.
            contentSlideView = findViewById(R.id.content_slide_up_view);
            layoutPsb = contentSlideView.findViewById(R.id.layout_menu_psb);
            layoutLain = contentSlideView.findViewById(R.id.layout_menu_lain);
            layoutHub = contentSlideView.findViewById(R.id.layout_menu_hub);
            layoutBayar = contentSlideView.findViewById(R.id.layout_menu_bayar);
            layoutPesanLayanan = contentSlideView.findViewById(R.id.layout_menu_pesan_layanan);

            ImageView img_header = findViewById(R.id.img_header);
            Glide.with(this).load("").placeholder(ContextCompat.getDrawable(this, R.drawable.header_new)).into(img_header);

            btnLapor = findViewById(R.id.btn_lapor);
            btnLelang = findViewById(R.id.btn_lelang);
            btnLapor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(DashboardActivity.this,DisclaimerWistleblowActivity.class);
                    startActivity(intent);
                }
            });

            btnLelang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder dialogAlert = Utils.confirmDialog(DashboardActivity.this, "Anda akan dialihkan ke website e-Procurement PDAM", "Konfirmasi");
                    dialogAlert.setPositiveButton("Lanjut", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                                customTabsIntent.launchUrl(DashboardActivity.this, Uri.parse("https://procurement.example/"));
                            } catch (Exception e) {
                            }
                        }
                    }).setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                }
            });

            swipeRefresh = findViewById(R.id.swipe_refresh);
            swipeRefresh.setColorSchemeColors(
                    ContextCompat.getColor(this, R.color.colorPrimaryDark),
                    ContextCompat.getColor(this, R.color.greenLogo),
                    ContextCompat.getColor(this, R.color.blue_bg));
            // Pull-to-refresh reruns all three loads. Only getBanner's callbacks stop the spinner,
            // so it disappears when the banner call ends, whatever the state of the other two.
            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    getBanner();
                    getBerita();
                    getInfo();
                }
            });

            imgSliderView = findViewById(R.id.imageSlider);
            // The lambda's param is the string the adapter passes on a tap, and it shadows the
            // field of the same name. Empty strings are ignored; others open in a Custom Tab, and
            // any launch error is swallowed.
            sliderAdapter = new SliderAdapter(this, param -> {
                if (!param.isEmpty()) {
                    try {
                        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                        customTabsIntent.launchUrl(DashboardActivity.this, Uri.parse(param));
                    } catch (Exception e) {
                    }
                }
            });
            imgSliderView.startAutoCycle();
            imgSliderView.setSliderAdapter(sliderAdapter);

            // layoutLoadingBanner, swipeRefresh and sliderAdapter are all set before getBanner
            // runs, since it uses the first at once and the other two in its callbacks.
            layoutLoadingBanner = findViewById(R.id.layout_loading_banner);

            getBanner();

            floatingView = findViewById(R.id.submarineView);

            // This larger, red-tinted icon form is used for the close item alone; icf, the size-30
            // form, is kept in a field.
            IconForm IF = new IconForm.Builder()
                    .setIconSize(45)
                    .setIconTint(ContextCompat.getColor(this, R.color.md_red_400))
                    .setIconScaleType(ImageView.ScaleType.FIT_XY)
                    .build();
            itemClose = new SubmarineItem(ContextCompat.getDrawable(this, R.drawable.ic_close), IF);

            icf = new IconForm.Builder()
                    .setIconSize(30)
                    .setIconScaleType(ImageView.ScaleType.FIT_XY)
                    .build();

            header = findViewById(R.id.header);
            content = findViewById(R.id.content);
            layoutBerita = findViewById(R.id.layout_berita);
            layoutInfo = findViewById(R.id.layout_info);
            layoutMenu = findViewById(R.id.layout_menu);
            rec_berita = layoutBerita.findViewById(R.id.rec_berita);
            rec_info = layoutInfo.findViewById(R.id.rec_info);
            progressBerita = layoutBerita.findViewById(R.id.progressBerita);
            progressInfo = layoutInfo.findViewById(R.id.progressInfo);
            noDataBerita = layoutBerita.findViewById(R.id.no_data);
            noDataInfo = layoutInfo.findViewById(R.id.no_data);

            btnLogin = findViewById(R.id.btn_login);
            btnMessage = findViewById(R.id.btn_message);
            imgDot = findViewById(R.id.img_dot);

            // Tapping a news item passes its title, id, content and date to the detail screen; a
            // null item is ignored.
            adapterBerita = new DashboardBeritaAdapter(berita, (data, position, viewType) -> {
                if (data != null) {
                    Intent intent = new Intent(DashboardActivity.this, DetailBeritaPDAMActivity.class);
                    intent.putExtra("title", data.title);
                    intent.putExtra("id", data.id);
                    intent.putExtra("isi", data.isi);
                    intent.putExtra("tgl", data.tgl);
                    startActivity(intent);
                }
            }, this);

            btnMessage.setOnClickListener(v -> {
                startActivity(new Intent(this, NotificationListActivity.class));
            });

            // When logged in, the button asks for confirmation and then logs out with the stored
            // nopel and nohp. When logged out, it opens BaruActivity with viewType 4.
            btnLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sessionManager.isLoggedIn()) {
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(DashboardActivity.this);
                        builder.setMessage("Apakah anda yakin keluar dari akun anda ?")
                                .setCancelable(false)
                                .setPositiveButton("Ya", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        HashMap<String, String> userDetails = sessionManager.getUserDetails();
                                        String nopel = userDetails.get("nopel");
                                        String nohp = userDetails.get("nohp");
                                        doLogout(nopel, nohp);
                                    }
                                }).setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        androidx.appcompat.app.AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    } else {
                        Intent intent = new Intent(DashboardActivity.this, BaruActivity.class);
                        intent.putExtra("viewType", 4);
                        startActivity(intent);
                    }

                }
            });

            // Runs once here with the button found above, and again on every onResume.
            cekLogin();

            TextView lihatSemuaBerita = layoutBerita.findViewById(R.id.txt_lihat_berita);
            lihatSemuaBerita.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(DashboardActivity.this, BaruActivity.class);
                    intent.putExtra("viewType", 3);
                    startActivity(intent);
                }
            });

            TextView lihatInfoLainnya = layoutInfo.findViewById(R.id.txt_lihat_info);
            lihatInfoLainnya.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openInstagram();
                }
            });

            // Tapping an info item passes its caption, timestamp, media URL and permalink to
            // DetailInfoActivity.
            adapterInfo = new DashboardInfoAdapter(infoList, (data, position, viewType) -> {
                Intent intent = new Intent(DashboardActivity.this, DetailInfoActivity.class);
                intent.putExtra("caption", data.getCaption());
                intent.putExtra("tgl", data.getTimestamp());
                intent.putExtra("imageUrl", data.getMediaUrl());
                intent.putExtra("igUrl", data.getPermalink());
                startActivity(intent);
            }, this);

            // setupRec and setupMenuClick need the adapters and layouts assigned above, so they
            // run only after those assignments.
            setupRec();

            setupMenuClick();

            // Each progress bar is shown here and hidden by its load's callbacks; a
            // pull-to-refresh does not show them again.
            progressBerita.setVisibility(View.VISIBLE);
            getBerita();

            progressInfo.setVisibility(View.VISIBLE);
            getInfo();

            // checkForUpdate uses appUpdateManager, which is created near the top of this branch.
            checkForUpdate();


            // Clicked items are matched by reference against the item fields, and every handled
            // branch also dismisses the floating view through dips().
            floatingView.setSubmarineItemClickListener(new SubmarineItemClickListener() {
                @Override
                public void onItemClick(int position, @NonNull SubmarineItem item) {
                    Intent intent;
                    if (item == itemPsb) {
                        intent = new Intent(DashboardActivity.this, PemasanganDataBerkasActivity.class);
                        startActivity(intent);
                        floatingView.dips();
                    } else if (item == itemMonitorPsb) {
                        intent = new Intent(DashboardActivity.this, MonitoringActivity.class);
                        startActivity(intent);
                        floatingView.dips();
                    } else if (item == itemClose) {
                        floatingView.dips();
                    } else if (item == itemWa) {
                        openWhatsApp();
                        floatingView.dips();
                    } else if (item == itemIg) {
                        openInstagram();
                        floatingView.dips();
                    } else if (item == itemCall) {
                        callNumber("08000000000");
                        floatingView.dips();
                    } else if (item == itemAbout) {
                        intent = new Intent(DashboardActivity.this, BaruActivity.class);
                        intent.putExtra("viewType", 2);
                        startActivity(intent);
                        floatingView.dips();
                    } else if (item == itemTips) {
                        startActivity(new Intent(DashboardActivity.this, TipsActivity.class));
                        floatingView.dips();
                    } else if (item == itemLoket) {
                        intent = new Intent(DashboardActivity.this, BaruActivity.class);
                        intent.putExtra("viewType", 1);
                        startActivity(intent);
                        floatingView.dips();
                    }
                }
            });

            BroadcastReceiver mRegistrationBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                }
            };
            // Registered through the local broadcast manager, so only broadcasts sent inside this
            // app's process with pushNotificationAction reach the receiver.
            LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter(pushNotificationAction));

            // Like handleIntent, missing "param" or "tipe" extras fall back to "". Unlike it,
            // this also trims them.
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                String param = bundle.getString("param", "").trim();
                String tipe = bundle.getString("tipe", "").trim();
                this.param = param;
                this.tipe = tipe;
                handleDataPayload();
            }

            sliderView = findViewById(R.id.slideView);
            dim = findViewById(R.id.dim);

            // Tapping the dimmed backdrop closes the sheet.
            dim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (slideUp.isVisible()) {
                        slideUp.hide();
                    }
                }
            });

            // Bottom Sheet Slide Up
            slideUp = new SlideUpBuilder(sliderView)
                    .withListeners(new SlideUp.Listener.Events() {
                        @Override
                        public void onSlide(float percent) {
                            dim.setVisibility(View.VISIBLE);
                            // The backdrop's alpha falls as the slide percent rises: percent 0
                            // gives 0.7, 50 gives 0.2 and 70 gives 0.
                            dim.setAlpha(0.7f - (percent / 100));
                        }

                        @Override
                        public void onVisibilityChanged(int visibility) {
                            // When the sheet is gone, the backdrop is hidden and made
                            // non-clickable so that taps reach the content below. Otherwise it is
                            // shown and clickable, so a tap on it closes the sheet.
                            if (visibility == View.GONE) {
                                dim.setAlpha(0f);
                                dim.setVisibility(View.GONE);
                                dim.setClickable(false);
                            } else {
                                dim.setVisibility(View.VISIBLE);
                                dim.setClickable(true);
                            }
                        }
                    })
                    .withStartGravity(Gravity.BOTTOM)
                    .withLoggingEnabled(true)
                    .withGesturesEnabled(true)
                    .withStartState(SlideUp.State.HIDDEN)
                    .build();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A payload sent to the running instance arrives here rather than in onCreate. The new
        // intent is read directly because getIntent still returns the one that started the
        // activity.
        handleIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Skipped when the slider was never built. Auto-cycling stops while the screen is not in
        // front, and onResume restarts it.
        if (imgSliderView != null)
            imgSliderView.stopAutoCycle();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results under the startup permission request code get no handling beyond this super
        // call.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A granted result for the call request code retries callNumber with the same fixed
        // number, which then dials.
        if (requestCode == callPermissionRequestCode && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            callNumber("08000000000");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Created here when onCreate took the VPN branch, because cekLogin below reads it.
        if (sessionManager == null) {
            sessionManager = new SessionManager(this);
        }
        if (imgSliderView != null)
            imgSliderView.startAutoCycle();
        else {
            // Builds the slider and its adapter as onCreate does when the slider is missing.
            imgSliderView = findViewById(R.id.imageSlider);
            sliderAdapter = new SliderAdapter(this, param -> {
                if (!param.isEmpty()) {
                    try {
                        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                        customTabsIntent.launchUrl(DashboardActivity.this, Uri.parse(param));
                    } catch (Exception e) {
                    }
                }
            });
            imgSliderView.startAutoCycle();
            imgSliderView.setSliderAdapter(sliderAdapter);
        }
        cekLogin();
        checkNotif();
        // The VPN check runs on every resume, so a VPN started while the app was in the background
        // also leads to the exit dialog.
        if (Global.isVPNConnected()) {
            AlertDialog.Builder customDialog = new AlertDialog.Builder(DashboardActivity.this);
            customDialog.setTitle("Peringatan");
            customDialog.setMessage(getString(R.string.vpn_warning));
            customDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finishAffinity();
                    System.exit(0);
                }
            });
            customDialog.setCancelable(false);
            customDialog.show();
        }
        // Catches an update download that finished while the activity was not in front.
        // appUpdateManager is null only after onCreate's VPN branch.
        if (appUpdateManager != null) {
            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
                if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                    popupUpdateInfo();
                }
            });
        }
    }
}
