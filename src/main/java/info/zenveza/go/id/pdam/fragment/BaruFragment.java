/*
 * Home-screen fragment that shows the signed-in customer's details and a set of tiles, each of
 * which opens another screen. onCreateView fills in name, phone and email from the session map and
 * the customer numbers from the "NOPEL_BARU" preferences, then wires each tile to startActivity.
 * When the arguments carry notif 1, it calls getInfo. getInfo joins the stored numbers with
 * semicolons and posts a Volley POST; the response handler parses each entry's start and end dates
 * and only logs when the current time falls between them. nopelList is the state shared by the two
 * methods, and getInfo depends on onCreateView having loaded it first.
 */
package info.zenveza.go.id.pdam.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;

import info.zenveza.go.id.pdam.BacaMeterActivity;
import info.zenveza.go.id.pdam.GrafikActivity;
import info.zenveza.go.id.pdam.InfoJadwalActivity;
import info.zenveza.go.id.pdam.InfoTagihanActivity;
import info.zenveza.go.id.pdam.MyApplication;
import info.zenveza.go.id.pdam.R;
import info.zenveza.go.id.pdam.SettingActivity;
import info.zenveza.go.id.pdam.StandMeterActivity;
import info.zenveza.go.id.pdam.library.SessionManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaruFragment extends Fragment {
    SessionManager session;
    TextView nameText, nopelText, emailText, hpText;
    ViewGroup layoutInfoJadwal, layoutCatatMandiri, layoutSlipCater, layoutTagihan, layoutGrafik, layoutSetting;
    /**
     * Stays null unless a stored set exists. getInfo returns early while it is null.
     */
    ArrayList<String> nopelList;

    SharedPreferences.Editor notifEditor;
    String nopelJoined;
    int timeout = 5000;
    private ImageButton imgBack;
    private Context mContext;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for the Toast calls and the Glide placeholder. onAttach runs before onCreateView,
        // so it is already set when the view is built.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_baru, container, false);
        session = new SessionManager(requireActivity());
        ImageView imgHeader = view.findViewById(R.id.img_header);
        Glide.with(this)
                .load("")
                .placeholder(ContextCompat.getDrawable(mContext, R.drawable.header_new))
                .into(imgHeader);
        layoutInfoJadwal = view.findViewById(R.id.layout_info_jadwal);
        layoutCatatMandiri = view.findViewById(R.id.layout_catat_mandiri);
        layoutSlipCater = view.findViewById(R.id.layout_slip_cater);
        layoutTagihan = view.findViewById(R.id.layout_tagihan);
        layoutGrafik = view.findViewById(R.id.layout_grafik);
        layoutSetting = view.findViewById(R.id.layout_setting);
        nameText = view.findViewById(R.id.txt_nama);
        nopelText = view.findViewById(R.id.txt_nopel);
        emailText = view.findViewById(R.id.txt_email);
        hpText = view.findViewById(R.id.txt_hp);

        // Any exception in this block jumps to the catch, which shows a toast. The listener wiring
        // after the block still runs either way.
        try {
            HashMap<String, String> user = session.getUserDetails();
            String Nopel = user.get("nopel");
            String Nama = user.get("nama");
            String Nohp = user.get("nohp");
            String Email = user.get("email");
            nameText.setText(Nama);
            hpText.setText(Nohp);
            // A null email value throws here, before the customer numbers are read, and ends up in
            // the catch.
            if (Email.isEmpty()) {
                emailText.setText("Alamat Email : -");
            } else {
                emailText.setText("Alamat Email : " + Email);
            }

            SharedPreferences sharedPrefNopel = getActivity().getSharedPreferences("NOPEL_BARU", Context.MODE_PRIVATE);
            // Returns null when the key is absent. The order of the list follows the set's
            // iteration order, which a Set does not guarantee.
            Set<String> set = sharedPrefNopel.getStringSet("list_nopel", null);
            if (set != null) {
                nopelList = new ArrayList<>(set);
            }
            // Needs nopelList to be non-null. With no stored set, join throws a
            // NullPointerException, which the catch turns into a toast, and the number label keeps
            // its layout text.
            String nopels = TextUtils.join(", ", nopelList);

            nopelText.setText("No. Pelanggan : " + nopels);

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext, "Terjadi kesalah ketika memuat data (" + e.getMessage() + ")", Toast.LENGTH_SHORT).show();
        }

        imgBack = view.findViewById(R.id.img_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireActivity().finish();
            }
        });

        layoutSlipCater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), BacaMeterActivity.class));
            }
        });
        layoutCatatMandiri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), StandMeterActivity.class));
            }
        });
        layoutInfoJadwal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), InfoJadwalActivity.class));
            }
        });
        layoutGrafik.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), GrafikActivity.class));
            }
        });
        layoutTagihan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), InfoTagihanActivity.class));
            }
        });
        layoutSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SettingActivity.class));
            }
        });

        // Only notif == 1 triggers a fetch. A missing bundle, a missing key (default 0) or any
        // other value does nothing. This runs after nopelList has been loaded above.
        Bundle bundle = getArguments();
        if (bundle != null) {
            int notif = bundle.getInt("notif", 0);
            if (notif != 0) {
                if (notif == 1) {
                    getInfo();
                }
            }
        }

        SharedPreferences sharedPref = getActivity().getSharedPreferences("notif", Context.MODE_PRIVATE);
        notifEditor = sharedPref.edit();
        sharedPref.getInt("count", 0);

        return view;
    }

    /**
     * Builds a semicolon-separated list of customer numbers and posts a request asking the
     * notification endpoint about them. It returns without a request when no numbers were loaded.
     */
    public void getInfo() {
        nopelJoined = "";
        if (nopelList == null) {
            return;
        }
        int size = nopelList.size();
        int n = 1;
        // The separator is added only while n < size, so there is no trailing separator: for
        // example, ["A","B","C"] becomes "A;B;C", and a single entry "A" stays "A".
        for (String nopel : nopelList) {
            nopelJoined = nopelJoined + nopel;
            if (n < size) {
                nopelJoined += ";";
            }
            n++;
        }

        // A Handler created with no arguments binds to the calling thread's looper, which is the
        // main thread when this is reached from onCreateView. The request is therefore built after
        // the current work returns.
        new Handler().post(new Runnable() {

            @Override
            public void run() {
                // The joined numbers are appended to the query string as they are, without URL
                // encoding.
                String url = "https://meter.water-utility.example/api/nopel-notif?nopel=" + nopelJoined;
                System.out.println(url);
                Request request = new JsonObjectRequest(Request.Method.POST, url, null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONArray jsonArray = response.getJSONArray("data");
                            for (int j = 0; j < jsonArray.length(); j++) {
                                JSONObject innerObject = jsonArray.getJSONObject(j);
                                String sAwal = innerObject.getString("awal");
                                String sAkhir = innerObject.getString("akhir");
                                // The pattern expects a day, month and four-digit year separated
                                // by hyphens. A value that does not parse throws a ParseException,
                                // which stops the loop for the remaining entries and shows a
                                // toast.
                                @SuppressLint("SimpleDateFormat") SimpleDateFormat myFormat = new SimpleDateFormat("dd-MM-yyyy");
                                Date oldDate = myFormat.parse(sAwal);
                                Date akhirDate = myFormat.parse(sAkhir);
                                System.out.println("diff : " + oldDate);
                                Date currentDate = new Date();
                                // The difference is in milliseconds, and each integer division
                                // truncates: for example, 90,000,000 ms gives 90,000 s, 1,500 min,
                                // 25 h and 1 day. The difference is negative when the start lies
                                // in the future.
                                long diff = currentDate.getTime() - oldDate.getTime();
                                long seconds = diff / 1000;
                                long minutes = seconds / 60;
                                long hours = minutes / 60;
                                long diffDays = hours / 24;
                                System.out.println("diff : " + diffDays);
                                // Both bounds are inclusive. Because the parsed dates fall at
                                // midnight, though, the window effectively ends at the start of
                                // the end day. This branch only logs.
                                if (currentDate.compareTo(oldDate) >= 0 && currentDate.compareTo(akhirDate) <= 0) {
                                    Log.e("oldDate", "is previous date");
                                    Log.e("Difference: ", " seconds: " + seconds + " minutes: " + minutes + " hours: " + hours + " days: " + diffDays);
                                }
                            }
                        } catch (JSONException | ParseException e) {
                            e.printStackTrace();
                            Toast.makeText(mContext, "Terjadi kesalah ketika memuat data (" + e.getMessage() + ")", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Called for any Volley failure, including a timeout after the retry
                        // below.
                        Toast.makeText(mContext, "Tidak Dapat Menyambung ke Server", Toast.LENGTH_SHORT).show();
                        Log.e("Volley", "Error");
                    }
                });
                // Initial timeout of 60,000 ms with one retry. Volley grows the timeout by timeout
                // × multiplier, so with 1.0 the retry waits 120,000 ms.
                request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
                MyApplication.getInstance().addToRequestQueue(request);
            }
        });
    }

    /**
     * Returns true when any active network exists. It does not check whether the server is
     * actually reachable.
     */
    public boolean isNetworkConnected(Context c) {
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        return (cm.getActiveNetworkInfo() != null);
    }
}
