/*
 * Shows one registration announcement fetched from a SOAP service. onCreate starts fetchData only
 * when a network is active. Its background step sends a request with no parameters and returns the
 * response text; its main-thread step parses the rows array of that JSON, fills the text views and
 * reveals the announcement layout. The progress bar is shown before the request and hidden once
 * parsing finishes or fails.
 */
package info.zenveza.go.id.pdam;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

@SuppressWarnings({"CharsetObjectCanBeUsed", "TryFinallyCanBeTryWithResources"})
public class InformasiPendaftaranActivity extends AppCompatActivity {
    private static final String NAMESPACE = "https://info.water-utility.example/soap/promosipb";
    private static final String URL = "https://info.water-utility.example/aplikasi/mobile/webberita/promosipb.php";
    private static final String METHOD_NAME = "promosipb";
    private static final String SOAP_ACTION = "https://info.water-utility.example/soap/promosipbpromosipb";

    RelativeLayout layoutBerita;

    // Shared by every fetchData run; no properties are added to it, so the call carries only the
    // method name and namespace.
    final SoapObject soapRequest = new SoapObject(NAMESPACE,METHOD_NAME);

    // Runs the SOAP call on a background thread and updates the views on the main thread when it
    // finishes.
    @SuppressLint("SetTextI18n")
    class fetchData extends AsyncTask<String,Void,String> {
        String result = "";

        @Override
        protected String doInBackground(String... params) {

            // Builds a SOAP 1.1 envelope; dotNet set to true makes ksoap2 encode the request in
            // .NET style, and the transport waits up to 60000 ms.
            SoapSerializationEnvelope sse = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            sse.setOutputSoapObject(soapRequest);

            sse.dotNet=true;
            try {
                HttpTransportSE httpTransport = new HttpTransportSE(URL, 60000);
                httpTransport.call(SOAP_ACTION,sse);

                // The response is cast to a SoapPrimitive, and its string form is the JSON text; a
                // failed cast is caught like any other error.
                result=((SoapPrimitive)sse.getResponse()).toString();
            } catch (Exception e) {
            }
            // Failures in the call are swallowed here, and result is returned as it stands.
            return result;
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void onPostExecute(String result) {
            TextView txt_judul = findViewById(R.id.txtJudul);
            TextView txt_keterangan = findViewById(R.id.txtKeterangan);
            TextView txt_tanggal = findViewById(R.id.txtTanggal);
            TextView txt_pukul = findViewById(R.id.txtPukul);
            TextView txt_tempat = findViewById(R.id.txtTempat);
            TextView txt_syarat_daftar = findViewById(R.id.txtSyaratDaftar);
            TextView txt_ketentuan = findViewById(R.id.txtKetentuan);

            try {
                JSONObject json = new JSONObject(result);
                JSONArray posts=json.getJSONArray("rows");

                JSONObject post;
                // Every row writes to the same views, so only the last row stays visible. With an
                // empty rows array, nothing is filled, the layout stays hidden and no toast
                // appears.
                for (int i=0; i<posts.length(); i++) {
                    post=(JSONObject)posts.get(i);
                    txt_judul.setText(post.getString("JUDUL"));
                    txt_keterangan.setText(post.getString("KETERANGAN") + "\n");
                    txt_tanggal.setText(post.getString("TANGGAL"));
                    txt_pukul.setText(post.getString("PUKUL"));
                    txt_tempat.setText(post.getString("TEMPAT"));
                    txt_syarat_daftar.setText("\nSyarat Pendaftaran :\n" + post.getString("SYARAT_DAFTAR"));
                    // Line breaks in KETENTUAN arrive as "<br>" tags and are turned into newlines
                    // for the TextView.
                    txt_ketentuan.setText("\nKetentuan lain :\n" + post.getString("KETENTUAN").replace("<br>", "\n"));

                    layoutBerita.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(InformasiPendaftaranActivity.this, "Mohon maaf, terjadi kesalahan saat mengambil data (" + e.getMessage() + ")", Toast.LENGTH_LONG).show();
            }

            // Hidden whether or not parsing succeeded.
            findViewById(R.id.pB).setVisibility(View.GONE);
        }
    }

    public boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only checks that some network is active, not that the service can be reached.
        return (cm.getActiveNetworkInfo() != null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_informasi_pendaftaran);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // When offline, no request is made, and nothing tells the user.
        if (isNetworkConnected(InformasiPendaftaranActivity.this)) {
            findViewById(R.id.pB).setVisibility(View.VISIBLE);
            new fetchData().execute();
        }

        // This is assigned after execute, but onPostExecute runs on the main thread only after
        // onCreate returns, so the field is set before it is used there.
        layoutBerita = findViewById(R.id.RLBeritaPDAM);
        layoutBerita.setVisibility(View.GONE);
    }
}
