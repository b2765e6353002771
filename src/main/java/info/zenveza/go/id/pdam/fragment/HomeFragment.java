/*
 * Builds the home screen. It inflates the layout and shows or hides a blinking promo banner
 * depending on a saved flag. It wires five image buttons to open other screens, and it asks for
 * any runtime permissions that are not yet granted. It also reads the article ids saved in the
 * "PDAM" shared preferences and starts a background SOAP request for outage news. When the reply
 * arrives, fetchData parses its JSON rows, compares each row id with the saved ids, and may show a
 * badge with the number of unmatched rows. The request object and the saved-id array are fields
 * shared by onCreateView and the task, so both are set before the task starts.
 */
package info.zenveza.go.id.pdam.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import info.zenveza.go.id.pdam.BaruActivity;
import info.zenveza.go.id.pdam.FacebookActivity;
import info.zenveza.go.id.pdam.InformasiPendaftaranActivity;
import info.zenveza.go.id.pdam.KeluhanActivity;
import info.zenveza.go.id.pdam.PSBActivity;
import info.zenveza.go.id.pdam.R;
import info.zenveza.go.id.pdam.library.ButtonClick;
import info.zenveza.go.id.pdam.library.FacebookFeedItem;
import info.zenveza.go.id.pdam.library.SessionManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class HomeFragment extends Fragment {
    ImageButton psbButton,keluhanButton,gangguanButton,bacaMeterButton,discountButton;
    TextView notificationText;
    TextView promoText;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    /**
     * Article ids read from the preference keys listdata_0 up to listdata_{n-1}, where n is the
     * "listdatasize" value; onPostExecute compares each reply row against them.
     */
    String[] cekId;
    /**
     * Raw value of the "Promo" preference; only the string "1" turns the promo banner on, and null
     * or any other value shows the default title.
     */
    String promoState;
    SessionManager session;
    /**
     * Outage-info SOAP endpoint: SOAP_ACTION is sent as the action of the call, and NAMESPACE with
     * METHOD_NAME names the request element.
     */
    private static final String SOAP_ACTION = "https://water-info.example/soap/infogangguaninfogangguan";
    private static final String METHOD_NAME = "infogangguan";
    private static final String NAMESPACE = "https://water-info.example/soap/infogangguan";
    private static final String URL = "https://water-info.example/aplikasi/mobile/webberita/gangguanpdam.php";
    /**
     * Built once per fragment instance; onCreateView adds its parameter and fetchData wraps it in
     * the envelope.
     */
    final SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
    /**
     * Set to false in onPostExecute; onCreateView logs it right after starting the task, so that
     * log shows the value from before the reply.
     */
    Boolean baru = false;
    /**
     * Match counter filled by onPostExecute and then replaced by the unmatched count shown in the
     * badge; it is a field, so its value carries over between replies.
     */
    int jumlahbanyak=0;
    /**
     * Request code sent with the permission request so its result can be told apart.
     */
    int PERMISSION_ALL = 1;
    /**
     * hasPermissions checks every entry; if any one is missing, the whole array is requested at
     * once.
     */
    String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.MANAGE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_home, container, false);
        // Keeps the soft keyboard hidden while this screen is shown.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // The only request parameter; it must be added before fetchData serializes the request.
        request.addProperty("ke", "1");
        keluhanButton = v.findViewById(R.id.BtnKeluhan);
        gangguanButton = v.findViewById(R.id.BtnGangguanAir);
        psbButton = v.findViewById(R.id.BtnPsbOnline);
        bacaMeterButton = v.findViewById(R.id.btnBacaMeter);
        discountButton = v.findViewById(R.id.btnDiscount);
        promoText = v.findViewById(R.id.tvPromo);
        notificationText = v.findViewById(R.id.notification);
        prefs = getActivity().getSharedPreferences("PDAM", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        promoState = prefs.getString("Promo",null);
        // With no saved size the array has length zero, so in onPostExecute no row can match, the
        // counter stays 0 and no badge appears.
        int ids = prefs.getInt("listdatasize", 0);
        cekId = new String[ids];
        for (int i = 0; i < ids; i++) {
            // A missing entry defaults to "0", which is then compared like any other id.
            cekId[i] = prefs.getString("listdata_" + i, "0");
        }
        // Runs the SOAP call off the main thread; the badge is updated later, in onPostExecute.
        new fetchData().execute();
        Log.d("baru", String.valueOf(baru));
        session = new SessionManager(requireContext());
        // This null-safe check lets only "1" show the discount button and the animated promo text.
        if (promoState != null && promoState.equals("1")){
            discountButton.setVisibility(View.VISIBLE);
            promoText.setVisibility(View.VISIBLE);
            promoText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            promoText.setText("PROMO PASANG BARU");
            // Alpha goes from 0 to 1 over 800 ms and then reverses, forever; the same Animation
            // object drives both views, so they blink in step.
            Animation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setDuration(800);
            animation.setStartOffset(20);
            animation.setRepeatMode(Animation.REVERSE);
            animation.setRepeatCount(Animation.INFINITE);
            promoText.startAnimation(animation);
            discountButton.startAnimation(animation);
        } else {
            // The promo text keeps its layout visibility here and only its gravity and title
            // change.
            discountButton.setVisibility(View.GONE);
            promoText.setGravity(Gravity.CENTER);
            promoText.setText("LAYANAN MOBILE APPS");
        }
        // Each button gets a ButtonClick touch listener alongside the click listener set below,
        // which opens one screen per button.
        psbButton.setOnTouchListener(new ButtonClick());
        keluhanButton.setOnTouchListener(new ButtonClick());
        gangguanButton.setOnTouchListener(new ButtonClick());
        bacaMeterButton.setOnTouchListener(new ButtonClick());
        discountButton.setOnTouchListener(new ButtonClick());
        gangguanButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FacebookActivity.class);
                startActivity(i);
            }
        });
        bacaMeterButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), BaruActivity.class);
                startActivity(i);
            }
        });
        keluhanButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), KeluhanActivity.class);
                startActivity(i);
            }
        });
        discountButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), InformasiPendaftaranActivity.class);
                startActivity(i);
            }
        });
        psbButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), PSBActivity.class);
                startActivity(i);
            }
        });
        // Asks only when at least one permission is missing, but the request always names all six.
        if (!hasPermissions(getActivity(), PERMISSIONS)) {
            ActivityCompat.requestPermissions(getActivity(), PERMISSIONS, PERMISSION_ALL);
        }
        return v;
    }

    /**
     * Returns false at the first permission not granted. Below Android 6.0, or with a null context
     * or array, it returns true without checking, since older versions grant permissions at
     * install time. An empty array also returns true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
    /**
     * doInBackground returns the raw SOAP reply text; onPostExecute parses it on the main thread
     * and updates the badge.
     */
    class fetchData extends AsyncTask<String, Void, String> {
        /**
         * Returned unchanged when the call throws, because the catch is empty; the JSON parse in
         * onPostExecute then fails and is caught there.
         */
        String response = "";

        protected String doInBackground(String... voids) {
            //menerapkan dan mengimplikasikan konfigurasi berdasarkan informasi protokol yang diberikan dalam amplop SOAP.
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            // Switches ksoap2 to .NET-style encoding of the request.
            envelope.dotNet = true;

            try {
                //mendeklarasikan class httptransportSE yang berisi custom request untuk memakai url yang akan dikirimkan ke server.
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 60000);
                androidHttpTransport.call(SOAP_ACTION, envelope);
                // The reply must be a single primitive value holding JSON text; any other response
                // type makes the cast throw, and the empty catch absorbs it.
                SoapPrimitive data = (SoapPrimitive) envelope.getResponse();
                response = data.toString();

            } catch (Exception e) {
            }
            //mereturn hasil responeString yang berisi data yang diambil dari API endpoint.
            return response;
        }

        /**
         * Expects {"rows":[{"title","article_id","contents"},...]}. A missing key or text that is
         * not JSON throws JSONException, which is logged, and the badge is left unchanged.
         */
        protected void onPostExecute(final String responeString) {
            FacebookFeedItem beritaListItem = new FacebookFeedItem();
            try {
                baru = false;

                JSONObject jsonObject = new JSONObject(responeString);
                JSONArray jsonArray = jsonObject.getJSONArray("rows");
                for (int i = 0; i < jsonArray.length(); i++) {
                    FacebookFeedItem item = new FacebookFeedItem();

                    JSONObject object = (JSONObject) jsonArray.get(i);
                    item.title = object.getString("title");
                    item.id = object.getString("article_id");
                    item.isi = object.getString("contents");

                    if(jsonArray.length() < cekId.length){
                        for(int j = 0; j < cekId.length;j++){
                            cekId[j].equals(object.getString("article_id"));
                        }
                    }else if(jsonArray.length() > cekId.length){

                        for(int j = 0; j < cekId.length;j++){
                            if(cekId[j].equals(object.getString("article_id"))){
                                jumlahbanyak++;
                            }
                        }
                    }else if(jsonArray.length() == cekId.length){
                        for(int j = 0; j < cekId.length;j++){
                            if(cekId[j].equals(object.getString("article_id"))){
                                jumlahbanyak++;
                            }
                        }
                    }

                }
                // A badge appears only with at least one match and fewer matches than rows. For
                // example, 5 rows with 3 matches gives |3-5| = 2, so "2" is shown; 0 or 5 matches
                // leave the badge as it was.
                if(jumlahbanyak != 0){
                    if(jumlahbanyak < jsonArray.length()){
                        jumlahbanyak = Math.abs(jumlahbanyak - jsonArray.length());
                        notificationText.setVisibility(View.VISIBLE);
                        notificationText.setText(String.valueOf(jumlahbanyak));
                    }
                }
                Log.d("jumlah", String.valueOf(jumlahbanyak));
                Log.d("baru2", String.valueOf(cekId.length));


            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }


}
