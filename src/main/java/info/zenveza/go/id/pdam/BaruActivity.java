/*
 * Hosts one container that shows a screen chosen by an integer from the launching intent, and
 * keeps a stored notification count in step with a server. Both onCreate and onResume first check
 * Global for a VPN and, if one is found, show a dialog that cannot be dismissed and whose only
 * button closes the task and ends the process. Both also load the saved set of customer numbers
 * into nopelList. refreshMyData calls getInfo when that list is non-empty and a network exists.
 * getInfo joins the numbers, posts them, and rewrites "count" in the "notif" preferences from the
 * date windows that come back.
 */
package info.zenveza.go.id.pdam;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import info.zenveza.go.id.pdam.databinding.ActivityBaruBinding;
import info.zenveza.go.id.pdam.fragment.BaruFragment;
import info.zenveza.go.id.pdam.fragment.BeritaFragment;
import info.zenveza.go.id.pdam.fragment.LoginFragment;
import info.zenveza.go.id.pdam.fragment.LoketFragment;
import info.zenveza.go.id.pdam.fragment.TentangKamiFragment;
import info.zenveza.go.id.pdam.library.SessionManager;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Set;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import q.rorbin.badgeview.QBadgeView;

public class BaruActivity extends AppCompatActivity {
    /**
     * Set in onCreate by DataBindingUtil, which also makes activity_baru the content view.
     */
    private ActivityBaruBinding bind;
    SessionManager sessionManager;
    /**
     * Opened in onCreate: "PDAM" supplies listItems, and "notif" holds the "count" value that
     * getInfo writes.
     */
    SharedPreferences pdamPrefs,notifPrefs;
    SharedPreferences.Editor pdamPrefsEditor,notifPrefsEditor;

    QBadgeView badgeView;
    private final long exitTime = 0;
    /**
     * Filled in onCreate from keys "list_0" to "list_(n-1)", where n is "listdatasize1". A missing
     * key yields "0", and an absent size yields an empty array.
     */
    String[] listItems;
    FragmentTransaction fragmentTransaction;
    /**
     * Stays null until a saved set of numbers is found. getInfo iterates it without a null check,
     * so the list must be loaded before getInfo runs, as refreshMyData ensures.
     */
    ArrayList<String> nopelList;
    String joinedNopel;
    int pendingCount = 0;

    /**
     * Binds the given QBadgeView to the navigation item at position and shows value on it, offset
     * 12 by 2 with the offsets read as dp because the flag is true.
     */
    public static void Add(int position, int value, BottomNavigationViewEx bottomNavigationView, QBadgeView badgeView) {
        badgeView.bindTarget(bottomNavigationView.getBottomNavigationItemView(position))
                .setBadgeNumber(value)
                .setGravityOffset(12, 2, true);
    }

    @SuppressLint("RestrictedApi")
    private void disableShiftMode(BottomNavigationView view) {
        // Assumes the menu view is the first child of the navigation view. Any other child type
        // makes this cast throw.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        try {
            // Reaches the private field "mShiftingMode" by reflection. If the field is absent, the
            // catch below logs the error and skips the item loop, so the items keep their shifting
            // behaviour.
            Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            // Restores the accessibility flag once the value has been written.
            shiftingMode.setAccessible(false);
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                item.setShifting(false);
                // set once again checked value, so view will be updated
                item.setChecked(item.getItemData().isChecked());
            }
        } catch (NoSuchFieldException e) {
            Log.e("BNVHelper", "Unable to get shift mode field", e);
        } catch (IllegalAccessException e) {
            Log.e("BNVHelper", "Unable to change value of shift mode", e);
        }

    }

    /**
     * Hides, with animation, the badge bound to the item at position.
     */
    public static void removeBadge(int position, BottomNavigationViewEx bottomNavigationView, QBadgeView badgeView) {
        badgeView.bindTarget(bottomNavigationView.getBottomNavigationItemView(position)).hide(true);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that views inflated by this activity go through
        // its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Chooses the first fragment in onCreate. It stays 0 when the intent carries no "viewType"
     * extra.
     */
    private int viewType = 0;

    public void getInfo(){
        // Rebuilt on every call. For example, ["A","B","C"] becomes "A;B;C": j is the 1-based
        // position, so a separator is added only while j is below the size, and no separator
        // trails. An empty list gives "".
        joinedNopel = "";
        int j = 1;
        int lengthd = nopelList.size();
        for(String s: nopelList){
            joinedNopel = joinedNopel + s;
            if(j < lengthd)joinedNopel =  joinedNopel + ";";
            j++;
        }
        // The handler uses the calling thread's looper, and post runs the request setup on a later
        // pass of that looper, not inside this call.
        final android.os.Handler handler = new android.os.Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Each entry of "data" inside its window raises the stored "count" by one; entries
                // outside their window reset it only while no entry has matched yet.
                String url = "https://api.example/api/nopel-notif?nopel="+joinedNopel;
                System.out.println(url);
                // The body is null, so the numbers travel only in the query string. Volley
                // delivers both listeners on the main thread.
                JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.POST,
                        url, null,new Response.Listener<JSONObject>() {

                    // Takes the response from the JSON request
                    @Override
                    public void onResponse(JSONObject response) {
                        try {

                            // A missing "data" key throws JSONException, which the catch below
                            // turns into a toast.
                            JSONArray dataArray = response.getJSONArray("data");
                            // Counts in-window entries for this response only. Example: entries
                            // in, out, in give 1, then a skip because matched is 1, then 2, so 2
                            // is stored. Entries out, in store 0 and then 1.
                            int matched = 0;
                            for (int m = 0; m < dataArray.length(); m++) {

                                JSONObject obj = dataArray.getJSONObject(m);
                                String strDate1 = obj.getString("awal");
                                String strDate2 = obj.getString("akhir");
                                Date d1,d2;
                                // Uses the default time zone. A date that does not fit dd-MM-yyyy
                                // throws ParseException and stops the loop at that entry, while
                                // counts already committed stay stored.
                                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                                d1 = sdf.parse(strDate1);
                                // "akhir" parses to midnight at the start of that day, so it is
                                // moved to the start of the next day to keep the whole day inside
                                // the window checked below.
                                d2 = sdf.parse(strDate2);
                                Calendar endCal = Calendar.getInstance();
                                endCal.setTime(d2);
                                endCal.add(Calendar.DATE, 1);
                                d2 = endCal.getTime();
                                System.out.println("diff : "+d1);
                                Date date = new Date();
                                // Elapsed milliseconds since awal, truncated at each step and used
                                // only for logging. For example, 90,000,000 ms gives 90,000 s,
                                // 1,500 min, 25 h and 1 day.
                                long diff = date.getTime() - d1.getTime();
                                long seconds = diff / 1000;
                                long minutes = seconds / 60;
                                long hours = minutes / 60;
                                long days = hours / 24;
                                System.out.println("diff : "+days);
                                // The window includes both ends: now counts only when it is at or
                                // after awal and no later than the end of the akhir day.
                                if (date.compareTo(d1) >= 0 && date.compareTo(d2) < 0) {
                                    Log.e("oldDate", "is previous date");
                                    Log.e("Difference: ", " seconds: " + seconds + " minutes: " + minutes + " hours: " + hours + " days: " + days);
                                    SharedPreferences.Editor editor = getSharedPreferences("notif", MODE_PRIVATE).edit();
                                    // The stored count is the number of entries matched so far.
                                    matched++;
                                    // Mirrors the stored count in Global so in-process readers see
                                    // it without reading preferences.
                                    Global.notif = matched;
                                    editor.putInt("count",Global.notif);
                                    // commit writes synchronously, so the value is on disk before
                                    // the next entry is checked.
                                    editor.commit();
                                } else if (matched == 0) {
                                    // Outside the window, while nothing has matched yet, the
                                    // launcher badge is cleared and the count is reset to 0.
                                    ShortcutBadger.removeCount(BaruActivity.this);
                                    SharedPreferences.Editor editor = getSharedPreferences("notif", MODE_PRIVATE).edit();
                                    editor.putInt("count",0);
                                    editor.commit();
                                }
                            }
                        }catch (JSONException | ParseException e) {
                            e.printStackTrace();
                            Toast.makeText(BaruActivity.this, "Terjadi kesalahan saat mengambil data (" + e.getMessage() + ")", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {

                    // Handles errors that occur due to Volley
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Runs for network failures and for timeouts once the retries are used up.
                        Toast.makeText(BaruActivity.this, "Tidak Dapat Menyambung ke Server", Toast.LENGTH_SHORT).show();
                        Log.e("Volley", "Error");
                    }
                });
                // Allows 60000 ms per attempt, with Volley's default retry count and backoff
                // multiplier.
                jsonReq.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                // Adds the request to the request queue
                MyApplication.getInstance().addToRequestQueue(jsonReq);
            }
        });
    }

    public boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // True whenever the system reports an active network. It does not test whether the server
        // can be reached.
        return cm.getActiveNetworkInfo() != null;
    }

    @Override
    public void onBackPressed() {
        // Back closes the activity at once. The fragments were added by replace without a back
        // stack, so there is nothing to pop.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is shown, but onCreate keeps building the screen beneath it. Only the
        // dialog's button acts.
        if (Global.isVPNConnected()) {
            AlertDialog alertDialog22 = new AlertDialog.Builder(BaruActivity.this).create();
            alertDialog22.setTitle("Peringatan");
            alertDialog22.setMessage(getString(R.string.vpn_warning));
            alertDialog22.setButton(AlertDialog.BUTTON_POSITIVE, "Ok",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // finishAffinity on the activity needs API 16. Older versions use the
                            // ActivityCompat form, and both then end the process.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                finishAffinity();
                                System.exit(0);
                            } else {
                                ActivityCompat.finishAffinity(BaruActivity.this);
                                System.exit(0);
                            }
                        }
                    });
            // Non-cancelable, so back or a tap outside cannot dismiss it.
            alertDialog22.setCancelable(false);
            alertDialog22.show();
        }
        bind = DataBindingUtil.setContentView(this, R.layout.activity_baru);
        sessionManager = new SessionManager(BaruActivity.this);
        pdamPrefs = getSharedPreferences("PDAM", MODE_PRIVATE);
        pdamPrefsEditor = pdamPrefs.edit();
        notifPrefs = getSharedPreferences("notif", MODE_PRIVATE);
        notifPrefsEditor = notifPrefs.edit();
        notifPrefs.getInt("count", 0);
        badgeView = new QBadgeView(BaruActivity.this);
        int size1 = pdamPrefs.getInt("listdatasize1", 0);
        listItems = new String[size1];
        for (int i = 0; i < size1; i++) {
            listItems[i] = pdamPrefs.getString("list_" + i, "0");
        }
        Intent intent = getIntent();
        if (intent.hasExtra("viewType")) {
            viewType = intent.getIntExtra("viewType", 0);
        }
        // 0 shows BaruFragment when logged in and LoginFragment otherwise. 1 shows Loket, 2
        // TentangKami, 3 Berita and 4 Login. Any other value leaves the container empty.
        if (viewType == 0) {
            if (sessionManager.isLoggedIn()) {
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.frame_container, new BaruFragment());
                fragmentTransaction.commit();
            } else {
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.frame_container, new LoginFragment());
                fragmentTransaction.commit();
            }
        } else if (viewType == 1) {
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frame_container, new LoketFragment());
            fragmentTransaction.commit();
        } else if (viewType == 2) {
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frame_container, new TentangKamiFragment());
            fragmentTransaction.commit();
        } else if (viewType == 3) {
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frame_container, new BeritaFragment());
            fragmentTransaction.commit();
        } else if (viewType == 4) {
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frame_container, new LoginFragment());
            fragmentTransaction.commit();
        }
        SharedPreferences prefs_nopel = getSharedPreferences("NOPEL_BARU", MODE_PRIVATE);
        // Null when nothing has been saved, and in that case nopelList keeps its earlier value.
        Set<String> set = prefs_nopel.getStringSet("list_nopel", null);
        if (set != null) {
            // Copied into a new list because the set returned by SharedPreferences must not be
            // modified. Set order is unspecified, so the joined order can vary.
            nopelList = new ArrayList(set);
            int length = nopelList.size();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The VPN check runs again every time the activity returns to the foreground.
        if (Global.isVPNConnected()) {
            AlertDialog alertDialog22 = new AlertDialog.Builder(BaruActivity.this).create();
            alertDialog22.setTitle("Peringatan");
            alertDialog22.setMessage(getString(R.string.vpn_warning));
            alertDialog22.setButton(AlertDialog.BUTTON_POSITIVE, "Ok",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                finishAffinity();
                                System.exit(0);
                            } else {
                                ActivityCompat.finishAffinity(BaruActivity.this);
                                System.exit(0);
                            }
                        }
                    });
            alertDialog22.setCancelable(false);
            alertDialog22.show();
        } else {
            // The list is reloaded only when no VPN is found, so numbers saved while away are
            // picked up.
            SharedPreferences prefs_nopel = getSharedPreferences("NOPEL_BARU", MODE_PRIVATE);
            Set<String> set = prefs_nopel.getStringSet("list_nopel", null);
            if (set != null) {
                nopelList = new ArrayList(set);
                int length = nopelList.size();
            }
            SharedPreferences sharedPreferences = getSharedPreferences("notif", MODE_PRIVATE);
            // Replaces the editor from onCreate with a fresh one for the same "notif" file.
            notifPrefsEditor = sharedPreferences.edit();
            int count = sharedPreferences.getInt("count", 0);
        }

    }

    /**
     * Reloads the numbers and starts getInfo only when at least one number exists and a network is
     * reported. Otherwise it does nothing and leaves the stored count unchanged.
     */
    public void refreshMyData() {
        SharedPreferences prefs_nopel = getSharedPreferences("NOPEL_BARU", MODE_PRIVATE);
        Set<String> set = prefs_nopel.getStringSet("list_nopel", null);
        if (set != null) {
            nopelList = new ArrayList(set);
            int length = nopelList.size();
            // An empty list would send an empty nopel parameter, so the request is skipped.
            if(length > 0){
                if(isNetworkConnected(BaruActivity.this)){
                    getInfo();
                }
            }
        }
    }
}
