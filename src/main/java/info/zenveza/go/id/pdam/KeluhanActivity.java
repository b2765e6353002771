/*
 * Runs a two-tab complaint screen: one tab files a new complaint and the other follows up on
 * earlier ones. The form gets its complaint types from a web service and its customer numbers from
 * shared preferences. It collects either one optional photo or, for type id "7", four required
 * document photos held in fotoList. Submit builds a multipart Retrofit request, and the shared
 * pengaduanCallback resets the form and shows the returned code in a dialog. The monitoring tab
 * lists complaints for the chosen customer number, refreshing on swipe or on return from the
 * detail screen, or it opens the detail screen for a typed code, which is also saved to a private
 * file. Camera and gallery results come back through onActivityResult, where the request code
 * decides whether foto or a fotoList slot is filled.
 */
package info.zenveza.go.id.pdam;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.artcak.artcakbase.recycleview.GridSpacingItemDecoration;
import com.artcak.artcakbase.recycleview.RecyclerViewClickListener;
import com.artcak.artcakbase.recycleview.RecyclerViewTouchListener;
import com.artcak.artcakbase.tools.Tools;
import com.bumptech.glide.Glide;

import info.zenveza.go.id.pdam.adapter.MonitoringKeluhanAdapter;
import info.zenveza.go.id.pdam.adapter.UploadBitmapFotoAdapter;
import info.zenveza.go.id.pdam.library.BaseApi;
import info.zenveza.go.id.pdam.library.ButtonClick;
import info.zenveza.go.id.pdam.library.JSONParser;
import info.zenveza.go.id.pdam.library.RequestHandler;
import info.zenveza.go.id.pdam.library.ServiceGenerator;
import info.zenveza.go.id.pdam.library.SessionManager;
import info.zenveza.go.id.pdam.model.DataPengaduan;
import info.zenveza.go.id.pdam.model.JenisPengaduanModel;
import info.zenveza.go.id.pdam.model.Pengaduan;
import info.zenveza.go.id.pdam.model.UploadFotoModel;
import info.zenveza.go.id.pdam.network.ApiInterface;
import info.zenveza.go.id.pdam.network.NetworkService;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

import nl.bryanderidder.themedtogglebuttongroup.ThemedButton;
import nl.bryanderidder.themedtogglebuttongroup.ThemedToggleButtonGroup;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KeluhanActivity extends AppCompatActivity {
    /**
     * Request codes for the camera. onActivityResult stores a CAMERA_REQUEST result in the single
     * photo foto and a CAMERA_REQUEST1 result in the fotoList slot chosen by photoIndex.
     */
    private static final int CAMERA_REQUEST = 1888;
    private static final int CAMERA_REQUEST1 = 1889;
    /**
     * Log tag for the file read and write helpers. It takes its text from MainActivity's class
     * name, not this class's.
     */
    private static final String TAG = MainActivity.class.getName();
    /**
     * App-private file that holds the last complaint code searched on the monitoring tab.
     * readFromFile reads it and writeToFile overwrites it whole.
     */
    private static final String FILENAME = "noKeluhan.txt";

    /**
     * Used only by uploadImage, which posts the photo as a base64 JPEG string under the form key
     * UPLOAD_KEY.
     */
    public static final String UPLOAD_URL = "https://info.utility.example/aplikasi/mobile/pengaduan/pengduan_tes.php?mode=uploadImage";
    public static final String UPLOAD_KEY = "image";
    /**
     * Single complaint photo used for every type except "7". It is null until picked, and
     * resetKeluhan sets it to the decoded photo_icon bitmap. Being static, it outlives an activity
     * instance, which is why onCreate sets it back to null.
     */
    public static Bitmap foto;
    /**
     * Last bitmap taken or picked for a document slot; onActivityResult copies it into fotoList at
     * photoIndex.
     */
    public static Bitmap foto1;
    ImageButton btnSearch;
    ScrollView keluhanScroll;
    ViewGroup monitoringScroll;
    /**
     * kodeKeluhan is the code typed into the search field. savedKode is what readFromFile
     * returned, and the search button compares the two so the file is rewritten only when the code
     * changes.
     */
    String kodeKeluhan;
    String savedKode;
    RecyclerView recUpload;
    ViewGroup layoutNoData;
    ImageView imgEmpty;
    /**
     * Backed by jenisList; getJenisAduan refills that list in place and notifies this adapter.
     */
    private ArrayAdapter<JenisPengaduanModel> adapterJenis;
    /**
     * Launcher for the add-customer-number screens; its callback rebuilds both number spinners
     * whatever result comes back.
     */
    private ActivityResultLauncher<Intent> addNopelActivity;
    LocationManager gpsManager;
    LocationManager networkManager;
    /**
     * Written by updateWithNewLocation from locationListener fixes. The submit handler sends
     * gpsLatitude and gpsLongitude instead.
     */
    double latitude;
    /**
     * Launcher for the complaint detail screen; on return it reloads the monitoring list for
     * selectedNopelMon.
     */
    private ActivityResultLauncher<Intent> detailActivity;
    double longitude;
    /**
     * Filled from GPSTracker only when it reports it can get a location. Otherwise they keep their
     * earlier values: 0.0 on a first submit, or the previous submit's coordinates on later ones.
     */
    double gpsLatitude;
    double gpsLongitude;
    ImageButton fotoButton;
    Button submitButton;
    private ImageButton imgBack;
    EditText namaInput;
    EditText alamatInput;
    EditText phoneInput;
    private LinearLayout layoutKodePengaduan;
    EditText keluhanInput;
    private MonitoringKeluhanAdapter monitoringKeluhanAdapter;
    private ClipData myClip;
    private ClipboardManager myClipboard;
    EditText nopelInput;
    private String nomorKeluhan;
    Spinner jenisSpinner;
    UploadBitmapFotoAdapter uploadAdapter;
    private RecyclerView recMonitoring;
    /**
     * Customer number sent with a complaint. It is set to "" when "Non pelanggan" is chosen and
     * stays null until the form spinner reports a selection.
     */
    private String selectedNopel;
    /**
     * Customer number whose complaints the monitoring list shows; swipe-to-refresh and the
     * detail-screen return both reuse it.
     */
    private String selectedNopelMon;
    private SessionManager sessionManager;
    private Spinner spNopel;
    private Spinner spNopelMonitoring;
    private SwipeRefreshLayout swipeRefresh;
    TextView labelFoto;
    private ThemedToggleButtonGroup toggleTab;
    ImageView imgFoto;
    /**
     * Session details from SessionManager. The "nama" and "nohp" entries fill the name and phone
     * fields when a stored customer number is chosen.
     */
    private HashMap<String, String> user;
    GPSTracker gpsTracker;
    Dialog dialog;
    EditText nomorInput;
    /**
     * Backing list of adapterJenis. It stays empty until getJenisAduan gets a successful,
     * non-empty body.
     */
    final List<JenisPengaduanModel> jenisList = new ArrayList<>();
    /**
     * Id of the selected complaint type, as text. The value "7" switches both the photo UI and the
     * submit path to four-document mode; it starts as "1" until the type spinner selects
     * something.
     */
    String jenisId = "1";
    
    /**
     * Writes the bitmap as a quality-100 JPEG into a cache file with the given name and wraps that
     * file in an image/jpg RequestBody. OkHttp reads a file body when the request is written, not
     * here, so each photo sent in one request needs its own file name. sendDataReklas therefore
     * uses one name per slot, while sendData reuses "temp.jpg".
     */
    private RequestBody foto(String name, Bitmap bitmap){
        File wallpaperDirectory = new File(getCacheDir(), name);

        try {
            // createNewFile returns false without error if the file already exists; the
            // FileOutputStream opened below truncates it in either case.
            wallpaperDirectory.createNewFile();
        } catch(IOException e) {
            e.printStackTrace();
        }


        //Convert bitmap to byte array
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Quality 100 is the highest JPEG setting, so the file keeps the most detail at the cost
        // of size.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        byte[] bitmapdata = bos.toByteArray();

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(wallpaperDirectory);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        try {
            fos.write(bitmapdata);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), wallpaperDirectory);

        return fileBody;
    }

    /**
     * Four document slots in a fixed order: KTP, electricity bill, PBB, house. That order must
     * match the part names in sendDataReklas and the order of checks in the submit handler.
     * setRecycleView creates the slots.
     */
    List<UploadFotoModel> fotoList = new ArrayList<>();
    /**
     * Created at field initialisation with this activity as its context; setRecycleView uses it to
     * turn 8dp into pixels.
     */
    Tools tools = new Tools(this);

    /**
     * Walks a view tree breadth-first and returns every view, starting with v itself. For a root R
     * with children A and C, where A holds B, the result is [R, A, C, B]. changeFont uses it to
     * reach every TextView under a layout.
     */
    private List<View> getAllChildrenBFS(View v) {
        List<View> visited = new ArrayList<View>();
        List<View> unvisited = new ArrayList<View>();
        unvisited.add(v);

        while (!unvisited.isEmpty()) {
            View child = unvisited.remove(0);
            visited.add(child);
            // Leaf views are recorded but have no children to queue.
            if (!(child instanceof ViewGroup)) continue;
            ViewGroup parent = (ViewGroup) child;
            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) unvisited.add(parent.getChildAt(i));
        }

        return visited;
    }
    /**
     * Gallery request codes. They differ from the camera codes 1888 and 1889, so onActivityResult
     * can tell all four photo sources apart.
     */
    private final int PICK_IMAGE_REQUEST = 1;
    private final int PICK_IMAGE_REQUEST1 = 2;
    /**
     * Slot chosen by the last tap on the document grid. It is read in onActivityResult to decide
     * which fotoList entry receives the photo, and starts at slot 0.
     */
    int photoIndex = 0;

    /**
     * Shows the progress bar and fetches the complaint types asynchronously from a Retrofit
     * service built for this call. Retrofit on Android runs the callback on the main thread, so it
     * can touch views and adapterJenis directly.
     */
    private void getJenisAduan () {
        findViewById(R.id.pB).setVisibility(View.VISIBLE);
        ApiInterface api = NetworkService.serviceRequest("https://webservice.utility.example/cis/").create(ApiInterface.class);
        Call<List<JenisPengaduanModel>> call = api.getJenisAduan();

        call.enqueue(new Callback<List<JenisPengaduanModel>>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(Call<List<JenisPengaduanModel>> call, Response<List<JenisPengaduanModel>> response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        // An empty list leaves the earlier entries and the adapter as they were.
                        if(!response.body().isEmpty()) {
                            jenisList.clear();
                            jenisList.addAll(response.body());
                            adapterJenis.notifyDataSetChanged();
                        }
                    } else {
                        // A 422 reply carries a JSON body whose "error" text is shown as is; any
                        // other error code gets a generic message.
                        if (response.code() == 422) {
                            String n = response.errorBody().string();
                            if (response.errorBody() != null) {
                                JSONObject json = new JSONObject(n);
                                String rResponse = json.getString("error");
                                Toast.makeText(KeluhanActivity.this, rResponse, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(KeluhanActivity.this, "Gagal mendapatkan data", Toast.LENGTH_SHORT).show();
                        }
                    }
                }catch (Exception e){
                    Toast.makeText(KeluhanActivity.this, "Terjadi kesalahan ketika memuat data (" + e.getMessage() +")", Toast.LENGTH_SHORT).show();
                }
                // INVISIBLE keeps the bar's space in the layout, while the other callbacks in this
                // class use GONE.
                findViewById(R.id.pB).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onFailure(Call<List<JenisPengaduanModel>> call, Throwable t) {
                Toast.makeText(KeluhanActivity.this, "Gagal mendapatkan data (" + t.getMessage() +")", Toast.LENGTH_SHORT).show();
                findViewById(R.id.pB).setVisibility(View.INVISIBLE);
            }
        });

    }

    /**
     * Shows one tab's content and hides the other's. Every button whose id is not keluhan shows
     * the monitoring view. It returns Unit as null because the Kotlin listener type expects a Unit
     * result.
     */
    private Unit updateTabVisibility(ThemedButton button) {
        if (button.getId() == R.id.keluhan) {
            keluhanScroll.setVisibility(ViewGroup.VISIBLE);
            monitoringScroll.setVisibility(ViewGroup.GONE);
        } else {
            keluhanScroll.setVisibility(ViewGroup.GONE);
            monitoringScroll.setVisibility(ViewGroup.VISIBLE);
        }
        return null;
    }

    /**
     * Rebuilds both customer-number spinners from the string set "list_nopel" in the "NOPEL_BARU"
     * preferences. On the form spinner the last entry opens an add screen. With a stored set {A,
     * B} the list is [A, B, "Non pelanggan", "Tambah nomor pelanggan lain"], and position 3 opens
     * AccountActivity. With no set the list is ["Non pelanggan", "Tambah nomor pelanggan"], and
     * position 1 opens BaruActivity with viewType 4. Called from onCreate and again by the
     * addNopelActivity callback.
     */
    private void loadNopel() {

        SharedPreferences nopelPrefs = getSharedPreferences("NOPEL_BARU", MODE_PRIVATE);
        Set<String> nopelSet = nopelPrefs.getStringSet("list_nopel", null);

        List<String> nopelItems;
        if (nopelSet == null) {
            nopelItems = new ArrayList<>();
            nopelItems.add("Non pelanggan");
            nopelItems.add("Tambah nomor pelanggan");
        }
        else {
            // A Set has no defined order, so stored numbers appear in whatever order the set
            // iterates.
            nopelItems = new ArrayList<>(nopelSet);
            nopelItems.add("Non pelanggan");
            nopelItems.add("Tambah nomor pelanggan lain");
        }

        // Final copy so the anonymous listener can capture this list.
        final List<String> finalList = nopelItems;

        ArrayAdapter<String> adapter = new ArrayAdapter<>(KeluhanActivity.this, android.R.layout.simple_spinner_item, nopelItems);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spNopel.setAdapter(adapter);
        spNopel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The add entry is always last, whichever label it has.
                if (position == finalList.size() - 1) {
                    Intent i;
                    if (nopelSet != null) {
                        i = new Intent(KeluhanActivity.this, AccountActivity.class);
                    } else {
                        i = new Intent(KeluhanActivity.this, BaruActivity.class);
                        i.putExtra("viewType", 4);
                    }
                    addNopelActivity.launch(i);
                } else {
                    selectedNopel = finalList.get(position);
                    // The comparison ignores case against the "Non pelanggan" label added above.
                    // Choosing it clears the number and the name and phone fields.
                    if (selectedNopel.equalsIgnoreCase("non pelanggan")) {
                        selectedNopel = "";
                        namaInput.setText("");
                        phoneInput.setText("");
                    } else {
                        // Every stored number fills the same name and phone from the session, not
                        // per-number data.
                        String nama = user.get("nama");
                        String nohp = user.get("nohp");
                        namaInput.setText(nama);
                        phoneInput.setText(nohp);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // Monitoring Keluhan
        if (nopelSet == null) {
            // A new list is built because the form spinner's adapter already holds the previous
            // one; appending to it would also change the form spinner's entries.
            nopelItems = new ArrayList<>();
        }
        else {
            nopelItems = new ArrayList<>(nopelSet);
        }

        nopelItems.add("Non pelanggan");

        final List<String> monitoringList = nopelItems;

        ArrayAdapter<String> adapter1 = new ArrayAdapter<>(KeluhanActivity.this, android.R.layout.simple_spinner_item, nopelItems);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spNopelMonitoring.setAdapter(adapter1);
        spNopelMonitoring.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                 // On this spinner "Non pelanggan" is always last. Choosing it shows the code
                 // search layout and hides the list instead of querying. With {A} stored, position
                 // 1 shows the search and position 0 loads A. With no stored set "Non pelanggan"
                 // is the only entry, so the search layout is shown.
                 if (position == monitoringList.size() - 1) {
                    layoutKodePengaduan.setVisibility(View.VISIBLE);
                    recMonitoring.setVisibility(View.GONE);
                } else {
                    layoutKodePengaduan.setVisibility(View.GONE);
                    selectedNopelMon = monitoringList.get(position);
                    monitoringPengaduanNopel(selectedNopelMon);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }

    /**
     * Shared with monitoringKeluhanAdapter. The callback clears and refills this same list, so the
     * adapter keeps seeing the instance it was built with.
     */
    private List<DataPengaduan> items = new ArrayList<>();

    /**
     * Loads the complaints for one customer number. A non-empty result fills items and shows the
     * list. An empty result, an error reply, an exception or a network failure shows the no-data
     * layout instead.
     */
    private void monitoringPengaduanNopel(String nopel) {
        findViewById(R.id.pB).setVisibility(View.VISIBLE);

        // fetching the items
        Call<List<DataPengaduan>> call = ServiceGenerator.createService(BaseApi.class).monitoringPengaduanNopel(nopel);
        call.enqueue(new Callback<List<DataPengaduan>>() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onResponse(Call<List<DataPengaduan>> call, Response<List<DataPengaduan>> response) {
                try {
                    if (response.isSuccessful()) {
                        if (!response.body().isEmpty()) {
                            List<DataPengaduan> resultList = response.body();
                            if (resultList.isEmpty()) {
                                recMonitoring.setVisibility(View.GONE);
                                layoutNoData.setVisibility(View.VISIBLE);
                            } else {
                                recMonitoring.setVisibility(View.VISIBLE);
                                layoutNoData.setVisibility(View.GONE);
                            }
                            // Updating in place rather than assigning a new list keeps the adapter
                            // bound to items.
                            items.clear();
                            items.addAll(resultList);
                            // reload the adapter
                            monitoringKeluhanAdapter.notifyDataSetChanged();
                        } else {
                            recMonitoring.setVisibility(View.GONE);
                            layoutNoData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        recMonitoring.setVisibility(View.GONE);
                        layoutNoData.setVisibility(View.VISIBLE);
                        String n = response.errorBody().string();
                        if (response.errorBody() != null) {
                            JSONObject json = new JSONObject(n);
                            String rResponse = json.getString("error");
                            Toast.makeText(KeluhanActivity.this, rResponse, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(KeluhanActivity.this, "Gagal mendapatkan data", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    recMonitoring.setVisibility(View.GONE);
                    layoutNoData.setVisibility(View.VISIBLE);
                    Toast.makeText(KeluhanActivity.this, "Terjadi kesalahan ketika memuat data (" + e.getMessage() + ")", Toast.LENGTH_SHORT).show();
                }
                // Runs after both the normal and the caught-exception paths, so the progress bar
                // and the swipe spinner always stop once a response arrives.
                findViewById(R.id.pB).setVisibility(View.GONE);
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<List<DataPengaduan>> call, Throwable t) {
                findViewById(R.id.pB).setVisibility(View.GONE);
                swipeRefresh.setRefreshing(false);
                recMonitoring.setVisibility(View.GONE);
                layoutNoData.setVisibility(View.VISIBLE);
                Toast.makeText(KeluhanActivity.this, "Terjadi kesalahan ketika mengambil data (" + t.getMessage() + ")", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Listener meant for both location managers. The first fix is stored and then updates are
     * removed from both managers, so only one fix is taken. A disabled provider passes null, which
     * leaves the stored coordinates unchanged.
     */
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            updateWithNewLocation(location);
            stopGPS();
        }

        @Override
        public void onProviderDisabled(String provider) {
            updateWithNewLocation(null);
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };

    /**
     * Reads the whole code file and joins its lines with no separator, so "AB" and "CD" on two
     * lines give "ABCD". If the file does not exist yet, it is created with the current
     * kodeKeluhan and "" is returned. Other read errors are only logged, also returning "".
     */
    private String readFromFile() {  // method to read from the file on storage
        String ret = "";
        try {
            InputStream inputStream = openFileInput(FILENAME);
            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                StringBuilder stringBuilder = new StringBuilder();
                while ((receiveString = bufferedReader.readLine()) != null) {
                    stringBuilder.append(receiveString);
                }
                inputStream.close();
                ret = stringBuilder.toString();
            }
        } catch (FileNotFoundException e) {
            // onCreate sets kodeKeluhan to "" before the first read, so a first run creates an
            // empty file.
            writeToFile(kodeKeluhan); // create the file if it does not already exist
            Log.e(TAG, "File not found: " + e.toString());
        } catch (IOException e) {
            Log.e(TAG, "Can not read file: " + e.toString());
        }

        return ret;
    }

    //method to send data to the server
    private void sendData(String nama, String alamat, String phone, String jenis, String keluhan, Bitmap foto, double latitude, double longitude, String nopel) {
        // Chooses the photo part. If foto is set and differs from the placeholder icon, it is
        // attached. If foto equals the placeholder, as it does after resetKeluhan, the part stays
        // null. If foto is null, as on a fresh start, the placeholder icon itself is sent.
        MultipartBody.Part fotoToSend = null;

        if(foto != null) {
            // Bitmaps are compared by encoding each as a quality-100 JPEG in base64 and comparing
            // the strings, so only byte-identical encodings count as equal.
            String stringnow = BitMapToString(foto),
                    placeholder = BitMapToString(BitmapFactory.decodeResource(getResources(), R.drawable.photo_icon));
            if (!stringnow.equals(placeholder)) {
                fotoToSend = MultipartBody.Part.createFormData("file_foto", "file_foto", foto("temp.jpg", foto));
            }
        } else {
            fotoToSend = MultipartBody.Part.createFormData("file_foto", "file_foto", foto("temp.jpg", BitmapFactory.decodeResource(getResources(), R.drawable.photo_icon)));
        }

        // Every text field goes as a text/plain part, in the order complaint, type, name, address,
        // phone, customer number, latitude, longitude, and that order must match
        // BaseApi.pengaduan. A coordinate of 0.0 is sent as the text "0.0".
        Call<Pengaduan> call = ServiceGenerator.createService(BaseApi.class).pengaduan(
                RequestBody.create(MediaType.parse("text/plain"), keluhan),
                RequestBody.create(MediaType.parse("text/plain"), jenis),
                RequestBody.create(MediaType.parse("text/plain"), nama),
                RequestBody.create(MediaType.parse("text/plain"), alamat),
                RequestBody.create(MediaType.parse("text/plain"), phone),
                RequestBody.create(MediaType.parse("text/plain"), nopel),
                RequestBody.create(MediaType.parse("text/plain"), String.valueOf(latitude)),
                RequestBody.create(MediaType.parse("text/plain"), String.valueOf(longitude)),
                fotoToSend
        );
        // Both send paths share pengaduanCallback, which re-enables the submit button.
        call.enqueue(pengaduanCallback);

    }

    /**
     * Sends a type-"7" complaint with four document photos, one from each fotoList slot. Every
     * slot's bitmap must be non-null; the submit handler checks this before calling.
     */
    private void sendDataReklas(String nama, String alamat, String phone, String jenis, String keluhan, double latitude, double longitude, String nopel) {

        // These null locals only set the array's length; the loop below replaces every entry.
        MultipartBody.Part ktp = null, listrik = null, pbb = null, persil = null;

        String[] fileNames = new String[] {
          "file_ktp", "file_listrik", "file_pbb", "file_persil"
        };

        MultipartBody.Part[] fotoToSend = new MultipartBody.Part[] {
                ktp, listrik, pbb, persil
        };

        for(int i = 0; i < fileNames.length;i++)
        {
            // Index i pairs a form part name with the slot of the same position. For i = 2 the
            // part is "file_pbb", written to "file_pbb.jpg" from the "PBB" slot.
            fotoToSend[i] = MultipartBody.Part.createFormData(fileNames[i], fileNames[i], foto(fileNames[i] + ".jpg", fotoList.get(i).getBitmap()));
        }

        Call<Pengaduan> call = ServiceGenerator.createService(BaseApi.class).pengaduan1(
                RequestBody.create(MediaType.parse("text/plain"), keluhan),
                RequestBody.create(MediaType.parse("text/plain"), jenis),
                RequestBody.create(MediaType.parse("text/plain"), nama),
                RequestBody.create(MediaType.parse("text/plain"), alamat),
                RequestBody.create(MediaType.parse("text/plain"), phone),
                RequestBody.create(MediaType.parse("text/plain"), nopel),
                RequestBody.create(MediaType.parse("text/plain"), String.valueOf(latitude)),
                RequestBody.create(MediaType.parse("text/plain"), String.valueOf(longitude)),
                fotoToSend[0],
                fotoToSend[1],
                fotoToSend[2],
                fotoToSend[3]
        );
        call.enqueue(pengaduanCallback);

    }

    /**
     * Handles replies from both sendData and sendDataReklas. Success resets the form and shows the
     * returned code. An error reply shows the "error" field from its JSON body. Every path,
     * including exceptions and network failure, re-enables the submit button and hides the
     * progress bar, undoing what the submit handler set.
     */
    Callback<Pengaduan> pengaduanCallback = new Callback<Pengaduan>() {
        @Override
        public void onResponse(Call<Pengaduan> call, Response<Pengaduan> response) {
            try {
                if (response.isSuccessful()) {
                    // The form is reset before the dialog opens, and the dialog's OK button closes
                    // the activity.
                    resetKeluhan();
                    dialogKode(response.body().getKode());
                } else {
                    String n = response.errorBody().string();
                    JSONObject json = new JSONObject(n);
                    String rResponse = json.getString("error");
                    Toast.makeText(KeluhanActivity.this, rResponse, Toast.LENGTH_SHORT).show();
                }
                submitButton.setEnabled(true);
                findViewById(R.id.pB).setVisibility(View.GONE);
            } catch (Exception e) {
                submitButton.setEnabled(true);
                findViewById(R.id.pB).setVisibility(View.GONE);
                Toast.makeText(KeluhanActivity.this, "Terjadi kesalahan ketika mengambil data (" + e.getMessage() + ")", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(Call<Pengaduan> call, Throwable t) {
            submitButton.setEnabled(true);
            findViewById(R.id.pB).setVisibility(View.GONE);
            Toast.makeText(KeluhanActivity.this, "Terjadi kesalahan pada koneksi anda!", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Creates the four document slots and shows them in a two-column grid with 8dp spacing. A tap
     * records the slot in photoIndex and then offers camera or gallery through takePhoto1 and
     * pickPhoto1, whose results land in that slot. Each call appends four more slots, so it runs
     * once, from onCreate.
     */
    private void setRecycleView() {

        fotoList.add(new UploadFotoModel("KTP"));
        fotoList.add(new UploadFotoModel("Rekening Listik"));
        fotoList.add(new UploadFotoModel("PBB"));
        fotoList.add(new UploadFotoModel("Rumah"));
        uploadAdapter = new UploadBitmapFotoAdapter(fotoList);

        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        recUpload.addItemDecoration(new GridSpacingItemDecoration(2, tools.dpToPx(8), true));
        recUpload.setLayoutManager(mLayoutManager);
        recUpload.setItemAnimator(new DefaultItemAnimator());
        recUpload.setAdapter(uploadAdapter);

        recUpload.addOnItemTouchListener(new RecyclerViewTouchListener(this, recUpload, new RecyclerViewClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // remember which document slot receives the picked photo
                photoIndex = position;

                final CharSequence[] options = { "Ambil foto", "Pilih dari gallery", "Cancel" };

                AlertDialog.Builder builder = new AlertDialog.Builder(KeluhanActivity.this);
                builder.setTitle("Tambahkan Foto Keluhan");
                builder.setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Options are matched by their label text, so changing a label here means
                        // changing it in both places.
                        if (options[which].equals("Ambil foto")) {
                            takePhoto1();
                        } else if (options[which].equals("Pilih dari gallery")) {
                            pickPhoto1();
                        }else if (options[which].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    }
                });
                builder.show();
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));

    }

    /**
     * Lets the type spinner's first selection pass without moving focus to the complaint field;
     * later choices focus it.
     */
    boolean firstSelection = true;

    /**
     * Binds the monitoring list to items. A tap opens the detail screen through detailActivity, so
     * returning refreshes the list. The lambda reads detailActivity only when tapped, after
     * onCreate has registered it.
     */
    private void setRecycler () {
        monitoringKeluhanAdapter = new MonitoringKeluhanAdapter(items, (pengaduan, position) -> {
            Intent i = new Intent(this, DetailKeluhanActivity.class);
            i.putExtra("kode_pengaduan", pengaduan.getNoPengaduan());
            detailActivity.launch(i);
        });
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recMonitoring.setLayoutManager(mLayoutManager);
        recMonitoring.setItemAnimator(new DefaultItemAnimator());
        recMonitoring.setAdapter(monitoringKeluhanAdapter);
    }

    // Method to stop GPS service on location update callback
    private void stopGPS() {
        // Removing the listener from both managers ends updates from every provider after the
        // first fix.
        gpsManager.removeUpdates(locationListener);
        networkManager.removeUpdates(locationListener);
    }

    // stores the coordinates of a new location fix
    private void updateWithNewLocation(Location location) {

        // A null location, sent when a provider is disabled, keeps the previous coordinates, which
        // are 0.0 until a first fix.
        if (location != null) {

            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }

    }

    /**
     * Posts the static foto off the main thread as a quality-70 base64 JPEG under UPLOAD_KEY. When
     * the post returns, whatever its content, it hides the progress bar, shows the code dialog for
     * kode and resets the form. foto must be non-null when execute runs.
     */
    private void uploadImage(final String kode){
        class UploadImage extends AsyncTask<Bitmap,Void,String> {

            RequestHandler rh = new RequestHandler();

            @Override
            protected String doInBackground(Bitmap... params) {
                Bitmap bitmap = params[0];
                String uploadImage = getStringImage(bitmap);

                HashMap<String,String> data = new HashMap<>();
                data.put(UPLOAD_KEY, uploadImage);

                // The server's reply is returned but onPostExecute does not inspect it.
                String result = rh.sendPostRequest(UPLOAD_URL,data);

                return result;
            }
            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                findViewById(R.id.pB).setVisibility(View.GONE);
                dialogKode(kode);
                resetKeluhan();
            }
        }

        UploadImage ui = new UploadImage();
        ui.execute(foto);
    }

    /**
     * MODE_PRIVATE replaces the file's contents instead of appending; a failed write is only
     * logged.
     */
    private void writeToFile(String data) {  // method to write to the file on storage
        try {
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(openFileOutput(FILENAME, Context.MODE_PRIVATE));
            outputStreamWriter.write(data);
            outputStreamWriter.close();
        } catch (IOException e) {
            Log.e(TAG, "File write failed: " + e.toString());
        }
    }

    /**
     * Encodes the bitmap as a quality-100 JPEG and returns the bytes.
     */
    public byte[] BitMapToByteArray(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        return byteArray;
    }
    /**
     * Same quality-100 JPEG encoding, returned as base64 text with Base64.DEFAULT line breaks. The
     * class compares these strings to decide whether a photo is the placeholder icon.
     */
    public String BitMapToString(Bitmap bitmap){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG,100, baos);
        byte [] b=baos.toByteArray();
        String temp=Base64.encodeToString(b, Base64.DEFAULT);
        return  temp;
    }

    /**
     * Wrapping the base context with ViewPump lets its interceptors act on every view this
     * activity inflates.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
    /**
     * Shows the progress bar and looks up a complaint code with the "CekPengaduan" function. The
     * code is upper-cased first, so "ab12" is sent as "AB12".
     */
    public void cekProcess(){
        findViewById(R.id.pB).setVisibility(View.VISIBLE);
        String task = "CekPengaduan";
        String a = (nomorInput.getText().toString()).toUpperCase();
        new CekAsync().execute(task, a);
    }

    /**
     * Applies one asset typeface to the header and to every TextView found under RLayoutContent,
     * at 16 sp. Buttons and EditTexts extend TextView, so they change too.
     */
    public void changeFont(){
        Typeface myTypeface1 = Typeface.createFromAsset(getAssets(), "fonts/Futura-CondensedMedium.ttf");
        TextView myHeader1 = (TextView)findViewById(R.id.textView1);
        myHeader1.setTypeface(myTypeface1);

        for (View v : getAllChildrenBFS(findViewById(R.id.RLayoutContent))) {
            if (v instanceof TextView) {
                TextView t = (TextView) v;
                t.setTypeface(myTypeface1);
                t.setTextSize(16);
            }
        }
    }

    /**
     * Shows the returned complaint code in a dialog that back cannot dismiss. The checkbox
     * listener enables OK only while the box is checked. OK dismisses the dialog and finishes the
     * activity, and copy puts the code on the clipboard.
     */
    public void dialogKode(final String kode) {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_no);
        dialog.setCancelable(false);
        final Button ok = (Button)dialog.findViewById(R.id.btnClose);
        final Button copy = (Button)dialog.findViewById(R.id.btnCopy);
        final TextView title = (TextView)dialog.findViewById(R.id.tvTitle);
        final TextView context = (TextView)dialog.findViewById(R.id.tvTerimakasih);
        final CheckBox checkbox = (CheckBox)dialog.findViewById(R.id.checkbox);

        context.setText("Terimakasih, pengaduan anda telah kami terima. Nomor anda adalah :");
        title.setText(kode);

        copy.setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {
                // Copies the code from the title view, which was set to kode above.
                String text = title.getText().toString();
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);

                Toast.makeText(getApplicationContext(), "Teks sudah dicopy",
                        Toast.LENGTH_SHORT).show();
            }

        });
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ok.setEnabled(isChecked);
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                finish();
            }

        });

        dialog.show();
    }

    /**
     * Quality 70 gives a smaller upload than the quality-100 encodings used elsewhere. The base64
     * text includes line breaks from Base64.DEFAULT.
     */
    public String getStringImage(Bitmap bmp){
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream);
        byte[] imageBytes = byteArrayOutputStream.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    /**
     * True whenever the system reports an active network; it does not test whether the server can
     * be reached.
     */
    public boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Routes each result by its request code. The camera branches do not check resultCode, so a
     * cancelled capture returns no data. The NullPointerException that follows is caught and
     * nothing changes, leaving the earlier photo in place. The gallery branches run only for
     * RESULT_OK with a content Uri.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAMERA_REQUEST) {
            try {
                // Without EXTRA_OUTPUT, ACTION_IMAGE_CAPTURE returns only a small thumbnail bitmap
                // in the "data" extra.
                foto = (Bitmap) data.getExtras().get("data");
                foto = Bitmap.createScaledBitmap(foto, foto.getWidth(), foto.getHeight(), true);
                fotoButton.setVisibility(View.GONE);
                imgFoto.setVisibility(View.VISIBLE);
                imgFoto.setImageBitmap(foto);

            } catch (Exception e) {
            }
        }else if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null ) {

            Uri uri = data.getData();

            try {
                // Decodes the full-size image from the content resolver, so gallery photos can be
                // much larger than camera thumbnails.
                foto = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                fotoButton.setVisibility(View.GONE);
                imgFoto.setVisibility(View.VISIBLE);
                imgFoto.setImageBitmap(foto);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }else if (requestCode == CAMERA_REQUEST1) {
            try {
                foto1 = (Bitmap) data.getExtras().get("data");
                foto1 = Bitmap.createScaledBitmap(foto1, foto1.getWidth(), foto1.getHeight(), true);
                ByteArrayOutputStream bs = new ByteArrayOutputStream();
                foto1.compress(Bitmap.CompressFormat.JPEG, 100, bs);

                // The slot keeps both the bitmap and its quality-100 JPEG stream. sendDataReklas
                // reads only the bitmap.
                fotoList.get(photoIndex).setBitmap(foto1);
                fotoList.get(photoIndex).setBitmapstream(bs);

                // Redraws the grid so the slot shows its new photo.
                uploadAdapter.notifyDataSetChanged();

            } catch (Exception e) {
            }
        }else if (requestCode == PICK_IMAGE_REQUEST1 && resultCode == RESULT_OK && data != null && data.getData() != null ) {

            Uri uri = data.getData();

            try {
                foto1 = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                ByteArrayOutputStream bs = new ByteArrayOutputStream();
                foto1.compress(Bitmap.CompressFormat.JPEG, 100, bs);

                fotoList.get(photoIndex).setBitmap(foto1);
                fotoList.get(photoIndex).setBitmapstream(bs);

                uploadAdapter.notifyDataSetChanged();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets up the screen: layout, header, VPN check, view lookup, session, tabs, the document
     * grid, the type spinner, listeners, intent extras, number spinners, the input filter, the
     * monitoring list and the type fetch. Both result launchers are registered here because
     * registerForActivityResult must be called before the activity starts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keluhan);

        ImageView header = (ImageView) findViewById(R.id.img_header);
        Glide.with(this)
                .load("")
                .placeholder(ContextCompat.getDrawable(this, R.drawable.header_new))
                .into(header);

        // With a VPN active, a non-cancelable dialog offers only OK, which finishes every activity
        // in the task and ends the process.
        if (Global.isVPNConnected()){
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(KeluhanActivity.this);
            builder.setTitle("Peringatan");
            builder.setMessage(getString(R.string.vpn_warning));

            builder.setPositiveButton("Ok",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (Build.VERSION.SDK_INT >= 16)
                                finishAffinity();
                            else
                                ActivityCompat.finishAffinity(KeluhanActivity.this);
                            System.exit(0);
                        }
                    });

            builder.setCancelable(false);
            builder.show();
        }

        // Keeps the keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        findViewById(R.id.pB).setVisibility(View.GONE);

        //set clipboard manager
        myClipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);

        //setting-up UI elements
        fotoButton = (ImageButton) findViewById(R.id.ivFoto);
        recUpload = (RecyclerView) findViewById(R.id.rv_upload);
        submitButton = (Button) findViewById(R.id.btnSubmit);
        namaInput = (EditText)findViewById(R.id.etNama);
        alamatInput = (EditText)findViewById(R.id.etAlamat);
        phoneInput = (EditText)findViewById(R.id.etNo);
        keluhanInput = (EditText)findViewById(R.id.etKeluhan);
        nopelInput = (EditText)findViewById(R.id.etNopel);
        jenisSpinner = (Spinner)findViewById(R.id.spJenis);
        labelFoto = (TextView)findViewById(R.id.label_foto);
        imgFoto = (ImageView)findViewById(R.id.img_foto);
        layoutNoData = (ViewGroup) findViewById(R.id.layout_no_data);
        imgEmpty = (ImageView) findViewById(R.id.img_empty);
        nomorInput = (EditText)findViewById(R.id.etNomor);
        btnSearch = (ImageButton)findViewById(R.id.btnSearch);
        keluhanScroll = (ScrollView) findViewById(R.id.scrollView1);
        monitoringScroll = (ViewGroup) findViewById(R.id.scrollView2);

        // Set to "" before readFromFile, so a missing code file is created empty.
        kodeKeluhan = "";
        savedKode = readFromFile();
        // foto is static and may hold a photo from an earlier instance; null makes the next submit
        // send the placeholder icon.
        foto = null;

        //elements listeners
        btnSearch.setOnTouchListener(new ButtonClick());
        spNopel = (Spinner) findViewById(R.id.spNopel);
        spNopelMonitoring = (Spinner) findViewById(R.id.spNopelMonitoring);
        recMonitoring = (RecyclerView) findViewById(R.id.recMonitoringKeluhan);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        layoutKodePengaduan = (LinearLayout) findViewById(R.id.layoutKodePengaduan);
        imgBack = (ImageButton) findViewById(R.id.img_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        sessionManager = new SessionManager(this);
        user = sessionManager.getUserDetails();

        toggleTab = findViewById(R.id.tab);
        toggleTab.setOnSelectListener(button -> onTabSelected(button));
        // Starts on the complaint form tab; an incoming "noKeluhan" extra switches it to
        // monitoring further down.
        toggleTab.selectButton(R.id.keluhan);

        // Must run before any submit, since the submit handler and onActivityResult index into
        // fotoList.
        setRecycleView();

        //getting the lists from data
        adapterJenis=new ArrayAdapter<>(this, R.layout.spinner_item, jenisList);
        adapterJenis.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        jenisSpinner.setAdapter(adapterJenis);

        // Checks for a network, then validates by type. Every type needs name, address, phone and
        // complaint text. Type "7" also needs all four document photos, checked in slot order, and
        // the first empty slot is named in the toast. A valid form disables the button and shows
        // the progress bar until pengaduanCallback undoes both.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isNetworkConnected(KeluhanActivity.this)){
                    if (!jenisId.equals("7")) {
                        if (!namaInput.getText().toString().equals("") && !alamatInput.getText().toString().equals("") && !phoneInput.getText().toString().equals("") && !keluhanInput.getText().toString().equals("")) {
                            findViewById(R.id.pB).setVisibility(View.VISIBLE);
                            submitButton.setEnabled(false);
                            // A new tracker is made on each submit, and coordinates are copied
                            // only when it reports it can get a location.
                            gpsTracker = new GPSTracker(KeluhanActivity.this);
                            if (gpsTracker.canGetLocation()) {
                                gpsLatitude = gpsTracker.getLatitude();
                                gpsLongitude = gpsTracker.getLongitude();
                            }
                            sendData(namaInput.getText().toString(), alamatInput.getText().toString(), phoneInput.getText().toString(), jenisId, keluhanInput.getText().toString(), foto, gpsLatitude, gpsLongitude, selectedNopel);
                        } else {
                            Toast.makeText(KeluhanActivity.this, "Mohon isi data dengan lengkap", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        if (!namaInput.getText().toString().equals("") && !alamatInput.getText().toString().equals("") && !phoneInput.getText().toString().equals("") && !keluhanInput.getText().toString().equals("")) {
                            if (fotoList.get(0).getBitmap() == null) {
                                Toast.makeText(KeluhanActivity.this, "Mohon isi Foto KTP", Toast.LENGTH_LONG).show();
                            } else if (fotoList.get(1).getBitmap() == null) {
                                Toast.makeText(KeluhanActivity.this, "Mohon isi Foto Rekening Listrik", Toast.LENGTH_SHORT).show();
                            } else if (fotoList.get(2).getBitmap() == null) {
                                Toast.makeText(KeluhanActivity.this, "Mohon isi Foto PBB", Toast.LENGTH_SHORT).show();
                            } else if (fotoList.get(3).getBitmap() == null) {
                                Toast.makeText(KeluhanActivity.this, "Mohon isi Foto rumah", Toast.LENGTH_SHORT).show();
                            } else {
                                findViewById(R.id.pB).setVisibility(View.VISIBLE);
                                submitButton.setEnabled(false);
                                gpsTracker = new GPSTracker(KeluhanActivity.this);
                                if (gpsTracker.canGetLocation()) {
                                    gpsLatitude = gpsTracker.getLatitude();
                                    gpsLongitude = gpsTracker.getLongitude();
                                }
                                sendDataReklas(namaInput.getText().toString(), alamatInput.getText().toString(), phoneInput.getText().toString(), jenisId, keluhanInput.getText().toString(), gpsLatitude, gpsLongitude, selectedNopel);
                            }
                        } else {
                            Toast.makeText(KeluhanActivity.this, "Mohon isi data dengan lengkap", Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Internet tidak tersedia", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // On the Next action the phone field hands focus to the type spinner and opens its
        // dropdown. Returning true consumes every editor action, not only Next.
        phoneInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_NEXT){
                    v.clearFocus();

                    jenisSpinner.requestFocus();
                    jenisSpinner.performClick();
                }
                return true;
            }
        });

        // The add-photo button and the preview image below both open the same dialog, leading to
        // takePhoto or pickPhoto for the single photo.
        fotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CharSequence[] options = { "Ambil foto", "Pilih dari gallery", "Cancel" };

                AlertDialog.Builder builder = new AlertDialog.Builder(KeluhanActivity.this);
                builder.setTitle("Tambahkan Foto Keluhan");
                builder.setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (options[which].equals("Ambil foto")) {
                            takePhoto();
                        } else if (options[which].equals("Pilih dari gallery")) {
                            pickPhoto();
                        }else if (options[which].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    }
                });
                builder.show();
            }
        });

        imgFoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CharSequence[] options = { "Ambil foto", "Pilih dari gallery", "Cancel" };

                AlertDialog.Builder builder = new AlertDialog.Builder(KeluhanActivity.this);
                builder.setTitle("Tambahkan Foto Keluhan");
                builder.setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (options[which].equals("Ambil foto")) {
                            takePhoto();
                        } else if (options[which].equals("Pilih dari gallery")) {
                            pickPhoto();
                        }else if (options[which].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    }
                });
                builder.show();
            }
        });

        // Takes the type id from the chosen model. Id "7" shows the four-slot grid and hides the
        // single photo button, and any other id does the reverse.
        jenisSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                jenisId = String.valueOf(jenisList.get(position).getJnsPengaduan()); // get data from the list for every position
                if (firstSelection) {
                    firstSelection = false;
                } else {
                    keluhanInput.requestFocus();
                }
                if (jenisId.equals("7")) {
                    recUpload.setVisibility(View.VISIBLE);
                    fotoButton.setVisibility(View.GONE);
                    labelFoto.setText("Foto Keluhan");
                } else {
                    fotoButton.setVisibility(View.VISIBLE);
                    recUpload.setVisibility(View.GONE);
                    labelFoto.setText("Foto Keluhan (Opsional)");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Opens the detail screen for the typed code when online. The code is written to the file
        // only when it differs from the saved one, and the code is passed as typed, without
        // upper-casing.
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isNetworkConnected(KeluhanActivity.this)){
                    savedKode = readFromFile();
                    if (!nomorInput.getText().toString().equals("")) {
                        kodeKeluhan = nomorInput.getText().toString();
                        if (!kodeKeluhan.equals(savedKode)) {
                            writeToFile(kodeKeluhan);
                        }
                        Intent intent = new Intent(KeluhanActivity.this,DetailKeluhanActivity.class);
                        intent.putExtra("kode_pengaduan",nomorInput.getText().toString());
                        startActivity(intent);
                    } else {
                        nomorInput.setError("Nomor harus diisi");
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Internet tidak tersedia", Toast.LENGTH_LONG).show();
                }
            }
        });

        // An incoming "noKeluhan" extra fills the search field and opens the monitoring tab.
        if (getIntent().hasExtra("noKeluhan")) {
            nomorInput.setText(getIntent().getStringExtra("noKeluhan"));
            toggleTab.selectButton(R.id.monitoring);
        }

        // Whatever the add screen returns, both number spinners are rebuilt from preferences.
        addNopelActivity = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                loadNopel();
            }
        });

        loadNopel();

        // rejects surrogate pairs (emoji) and other symbol characters
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            // The whole inserted chunk is judged at once: one bad character drops all of it,
            // because returning "" replaces the insert with nothing, while null keeps it. Pasting
            // "ok" plus an emoji drops the whole paste, since the emoji's UTF-16 halves are
            // SURROGATE.
            for (int i = start; i < end; i++) {
                int type = Character.getType(source.charAt(i));

                if (type == Character.SURROGATE
                        || type == Character.OTHER_SYMBOL) {
                    return "";
                }
            }

            return null;
        };

        // setFilters replaces any filters the field already had, including a length limit set in
        // the layout.
        keluhanInput.setFilters(new InputFilter[] {filter});

        setRecycler();

        // Refreshes the list for the last number chosen on the monitoring spinner.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                monitoringPengaduanNopel(selectedNopelMon);
            }
        });

        // The type list arrives asynchronously; until then the type spinner is empty.
        getJenisAduan();

        // Returning from the detail screen reloads the list, so status changes made there show up.
        detailActivity = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                monitoringPengaduanNopel(selectedNopelMon);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats onCreate's VPN check each time the activity resumes, so a VPN started while it
        // was paused is caught too.
        if (Global.isVPNConnected()){
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(KeluhanActivity.this);
            builder.setTitle("Peringatan");
            builder.setMessage(getString(R.string.vpn_warning));

            builder.setPositiveButton("Ok",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (Build.VERSION.SDK_INT >= 16) {
                                finishAffinity();
                                System.exit(0);
                            }
                            else {
                                ActivityCompat.finishAffinity(KeluhanActivity.this);
                                System.exit(0);
                            }
                        }
                    });

            builder.setCancelable(false);
            builder.show();
        }
    }

    /**
     * Opens a chooser for any image; PICK_IMAGE_REQUEST sends the result to the single photo.
     */
    public void pickPhoto() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Pilih Gambar"), PICK_IMAGE_REQUEST);
    }
    /**
     * Same chooser, but PICK_IMAGE_REQUEST1 sends the result to the fotoList slot at photoIndex.
     */
    public void pickPhoto1() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Pilih Gambar"), PICK_IMAGE_REQUEST1);
    }

    /**
     * Clears the four text fields, sets the type spinner back to its first entry and focuses the
     * name field. It sets foto to the placeholder bitmap, so a following sendData attaches no
     * photo part. fotoList slots and the imgFoto preview keep their content.
     */
    public void resetKeluhan () {
        namaInput.setText("");
        alamatInput.setText("");
        phoneInput.setText("");
        keluhanInput.setText("");
        fotoButton.setImageResource(R.drawable.photo_icon);
        // Changing the selection fires the type listener, which updates jenisId and the photo UI.
        jenisSpinner.setSelection(0);
        namaInput.requestFocus();
        foto = BitmapFactory.decodeResource(getResources(), R.drawable.photo_icon);
        fotoButton.setImageBitmap(foto);
    }

    /**
     * Writes foto as a PNG named "coba.PNG" in a "PDAM" folder on external storage, overwriting
     * any earlier file; the outcome is shown as a toast. foto must be non-null.
     */
    public void saveFoto(){
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/PDAM");
        myDir.mkdirs();
        String fname = "coba" + ".PNG";
        File file = new File (myDir, fname);
        try {
            FileOutputStream out = new FileOutputStream(file);
            foto.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            Toast.makeText(this, "Saved", Toast.LENGTH_LONG).show();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Without camera permission, the permission is requested and no photo is taken on that tap.
     * 1254 is that request's code.
     */
    public void takePhoto(){
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CAMERA},1254);
        } else
        {
            PackageManager packageManager = this.getPackageManager();

            // FEATURE_CAMERA_ANY accepts a front or back camera, so devices with only one kind
            // still qualify.
            if(packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(cameraIntent, CAMERA_REQUEST);
            } else {
                Toast.makeText(getApplication(), "Camera not supported", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Launches capture with CAMERA_REQUEST1, so the thumbnail goes to the fotoList slot at
     * photoIndex.
     */
    public void takePhoto1() {
        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(cameraIntent, CAMERA_REQUEST1);
    }

    /**
     * Posts to the URL in args[0] and returns the reply body. onPostExecute reads "hasil.no" as
     * the complaint number, then either uploads foto or shows the code dialog, and always resets
     * the form. owner must be set before execute, since onPostExecute reaches the activity only
     * through it.
     */
    class uploadKeluhan extends AsyncTask<String,Void,String> {
        KeluhanActivity owner;

        @Override

        protected String doInBackground(String... args) {
            try {
                HttpClient httpclient = new DefaultHttpClient();
                HttpPost httppost = new HttpPost(args[0]);
                Log.d("Link", args[0]);
                HttpResponse response = httpclient.execute(httppost);
                HttpEntity entity1 = response.getEntity();

                if(entity1 != null) {
                    return EntityUtils.toString(entity1);
                }
                else {
                    return "No string.";
                }
            }catch (Exception e)
            {
                // Every exception collapses to "Network problem". That text is not JSON, so
                // onPostExecute's parse throws JSONException and the error shows as a toast.
                return "Network problem";
            }
        }
        @Override
        protected void onPostExecute(String result) {
            owner.findViewById(R.id.pB).setVisibility(View.GONE);
            String nomor = "";
            try {
                JSONObject in = new JSONObject(result);
                JSONObject hasil = in.getJSONObject("hasil");
                nomor = hasil.getString("no");
                String current = owner.BitMapToString(foto),
                        placeholder = owner.BitMapToString(BitmapFactory.decodeResource(owner.getResources(), R.drawable.photo_icon));
                // A photo that differs from the placeholder is uploaded first, and uploadImage
                // then shows the dialog itself.
                if(!current.equals(placeholder)){
                    owner.uploadImage(nomor);
                } else {
                    owner.dialogKode(nomor);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(owner.getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
            }

            // Runs after both the parsed and the failed-parse paths.
            owner.resetKeluhan();
        }
    }

    /**
     * Posts the function name and complaint code to a fixed URL through JSONParser and returns the
     * parsed reply, or null when the request throws or yields nothing.
     */
    class CekAsync extends AsyncTask<String, String, JSONObject> {
        private static final String LOGIN_URL = "https://www.utility.example/android_service/service.php";
        JSONParser jsonParser = new JSONParser();
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            try {
                HashMap<String, String> p = new HashMap<>();
                p.put("function", params[0]);
                p.put("no", params[1]);

                Log.d("request", "starting");
                JSONObject object = jsonParser.makeHttpRequest(LOGIN_URL, "POST", p);
                if (object != null) {
                    Log.d("JSON result", object.toString());
                    return object;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
        @Override
        protected void onPostExecute(JSONObject result) {
            if (result != null) {
                try {
                    // Reparsing the reply's text yields a separate object with the same content.
                    JSONObject in = new JSONObject(result.toString());
                    JSONObject h = in.getJSONObject("hasil");
                    // success equal to 1 reads the complaint fields. Any other value shows the
                    // not-registered toast, and a missing key throws JSONException, which is shown
                    // as a toast.
                    if(h.getInt("success") == 1){
                        String nama = h.getString("Nama");
                        String alamat = h.getString("Alamat");
                        String notel = h.getString("No. telepon");
                        String jpengaduan = h.getString("Jenis Pengaduan");
                        String tanggal = h.getString("Tanggal Pengaduan");
                        String isi = h.getString("Isi pengaduan");
                        String status = h.getString("Status");
                    } else {
                        Toast.makeText(getApplicationContext(), "Maaf pengaduan anda belum terdaftar!", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
                }
            }

            // Hidden even when the result is null, so a failed request does not leave the progress
            // bar showing.
            findViewById(R.id.pB).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Selection listener for the tab group; it returns Unit as null because the Kotlin listener
     * type expects a Unit result.
     */
    public Unit onTabSelected(ThemedButton button) {
        updateTabVisibility(button);
        return null;
    }
}
