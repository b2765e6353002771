/*
 * Runs a screen where a customer records their own meter reading. The customer picks a customer
 * number, photographs the meter and gets a device location, and the reading, photo, coordinates
 * and session details then go up as one multipart request. A second view lists past readings for a
 * chosen number, fetched from a web service into a RecyclerView, and onSelectTab switches between
 * the two views. The flows share state through the "catatmetermandiri" preferences: the capture
 * path is stored before the camera starts, the processed photo URI after it returns, and each
 * location fix writes the coordinates that the save button and the upload read later. Permission
 * and location-settings answers come back through onActivityResult, onRequestPermissionsResult and
 * two result launchers registered in onCreate.
 */
package info.zenveza.go.id.pdam;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.Granularity;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.Priority;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.OnTokenCanceledListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import info.zenveza.go.id.pdam.adapter.ListPencatatanAdapter;
import info.zenveza.go.id.pdam.library.SessionManager;
import info.zenveza.go.id.pdam.model.Pencatatan;
import info.zenveza.go.id.pdam.network.ApiInterface;
import info.zenveza.go.id.pdam.network.NetworkService;
import info.zenveza.go.id.pdam.utils.ImageSave;
import info.zenveza.go.id.pdam.utils.Utils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.Unit;

import nl.bryanderidder.themedtogglebuttongroup.ThemedButton;
import nl.bryanderidder.themedtogglebuttongroup.ThemedToggleButtonGroup;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.apache.http.util.TextUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Holds every view, preference handle, location client and dialog as a field. Retrofit, Play
 * services and location-manager callbacks read and update these fields and touch the views
 * directly, so most methods depend on onCreate having assigned them first.
 */
public class StandMeterActivity extends AppCompatActivity {

    private static final String TAG = "StandMeterActivity";
    /**
     * Passed to ActivityCompat.requestPermissions by takePicture. onRequestPermissionsResult acts
     * only on request code 2, so a result carrying this code gets no further handling.
     */
    private static final int MY_PERMISSIONS_REQUEST_CAMERA = 1254;
    private static final int CAMERA_REQUEST = 1888;

    /**
     * Registered in onCreate and launched with requiredPermissions. If any of them is denied, the
     * user is sent to the app's system settings page.
     */
    private ActivityResultLauncher<String[]> requestPermissionLauncher;
    /**
     * Opened from the last entry of either spinner. When it returns, both spinners are rebuilt
     * from the stored set, whatever the result was.
     */
    private ActivityResultLauncher<Intent> addNopelActivity;

    NestedScrollView scrollView;
    private ThemedToggleButtonGroup toggleTab;
    ViewGroup scrollView2Container;

    String tempString = null;
    String saveMeterUrl = "https://catatmeter.utility.example/api/bacameter-simpan";
    private static final int REQUEST_LOCATION = 199;
    private LocationManager locationManager;

    private FusedLocationProviderClient fusedLocationClient;
    String selectedNopel;
    SessionManager sessionManager;
    private SharedPreferences sharedPreferences;


    /**
     * Target that takePicture hands to the camera: a file URI, or a FileProvider content URI on
     * Android 7.0 and later. The photo dialogs set it just before calling takePicture.
     */
    Uri photoUri;
    private Uri fileUriMeter;
    /**
     * Stays empty until a captured photo has been processed in onActivityResult. The save button
     * treats an empty value as a missing photo.
     */
    private String filePathMeter = "";
    long counter = 0;
    /**
     * Request code for the capture intent. onActivityResult matches it to process the new photo.
     */
    final int cameraRequestCode = 22134;

    AppCompatButton simpanButton;
    AppCompatButton helpButton;
    EditText standKiniInput;
    EditText longInput;
    EditText latInput;
    EditText akurasiInput;
    Spinner nopelSpinner;
    ImageButton fotoMeterButton;
    private ImageButton imgRefreshLoc;
    ImageView fotoImage;

    /**
     * Last fix delivered by either location path, the location-manager listener or the fused
     * client.
     */
    private Location currLoc;

    private LinearLayout linMap;
    private Bitmap foto;

    private LocationRequest mLocationRequest;
    private LocationSettingsRequest.Builder locSetBuilder;
    private Task<LocationSettingsResponse> result;
    int mode = 1;

    /**
     * Asked for together through requestPermissionLauncher, at start-up and from the explanation
     * dialog. Denying any one of them opens the app settings page.
     */
    String[] requiredPermissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    private ImageButton imgBack;



    int permissionRequestCode = 2;
    /**
     * Map handed over by the latest onMapReady. It is cleared and given a new marker on every fix.
     */
    private GoogleMap googleMap;

    /**
     * Subfolder name under the public Pictures directory that getOutputMediaFile builds paths in.
     */
    public static String DIRECTORY = "CIS Stand Meter";

    /**
     * Does nothing once every permission in the array is held. Otherwise, on Android 6.0 and
     * later, it checks each permission for a rationale. If none needs one, the explanation dialog
     * is shown, and its "Ya" button leads to makePermissionRequest. If any needs one, the request
     * is launched at once. Below 6.0 nothing happens, because permissions are granted at install
     * there.
     */
    private void checkPermissionRequest(String[] permissions) {
        if (!Utils.hasPermissions(StandMeterActivity.this, permissions)) {
            // Permission is not granted
            // Should we show an explanation?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean shouldShowRationale = false;
                // One permission needing a rationale is enough to skip the explanation dialog.
                for (String permission : permissions) {
                    if (shouldShowRequestPermissionRationale(permission)) {
                        shouldShowRationale = true;
                    }
                }

                if (!shouldShowRationale) {

                    // Explain why the permissions are needed
                    showPermissionAlertDialog();
                } else {
                    // Request the permissions directly
                    makePermissionRequest();
                }
            }
        }
    }

    /**
     * Asks Play for in-app review info after a successful upload, then launches the review flow.
     * The screen closes once that flow completes or fails. If the info request itself fails,
     * nothing happens and the screen stays open.
     */
    private void showReview() {

        ReviewManager manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(StandMeterActivity.this, reviewInfo);
                flow.addOnCompleteListener(task2 -> {
                    // The flow has finished; close the screen whatever the result.
                    finish();
                }).addOnFailureListener(e ->
                        finish());
            }
        });
    }

    /**
     * Fills the reading spinner from the string set "list_nopel" in the "NOPEL_BARU" preferences
     * and appends a final entry for adding another number. The set's order is not fixed by this
     * code, so entries may appear in a different order between calls. If the set is absent, the
     * ArrayList constructor throws on null; the catch logs it and the spinner keeps its previous
     * adapter.
     */
    private void loadNopel() {
        try {
            SharedPreferences sessionManager = this.getSharedPreferences("NOPEL_BARU", Context.MODE_PRIVATE);
            Set<String> setnopel = sessionManager.getStringSet("list_nopel",null);
            ArrayList<String> listnopel = new ArrayList<>(setnopel);
            listnopel.add("Tambah nomor pelanggan lain");
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this,android.R.layout.simple_spinner_item, listnopel);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            nopelSpinner.setAdapter(dataAdapter);
            nopelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The last position is always the appended action entry. With two stored
                    // numbers, for example, position 2 opens the account screen and leaves
                    // selectedNopel unchanged. With no stored numbers the action is at position 0,
                    // so the spinner's initial selection callback opens the account screen right
                    // away.
                    if (position == listnopel.size()-1) {
                        Intent i = new Intent(StandMeterActivity.this, AccountActivity.class);
                        addNopelActivity.launch(i);
                    } else {
                        // The spinner reports its initial selection once the adapter is set, so
                        // the first stored number becomes selectedNopel without any tap.
                        selectedNopel = parent.getItemAtPosition(position).toString();
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    String[] storagePermissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Frees the pixel memory at once and then asks for a garbage collection. The bitmap cannot be
     * drawn or reused afterwards, so the preview is loaded from the saved file rather than from
     * this object.
     */
    public static void clearBitmap(Bitmap bitmap) {
        bitmap.recycle();
        System.gc();
    }

    final int requestCodeOther = 22133;
    /**
     * One listener serves both providers registered in requestUpdateLoc. Whichever provider
     * reports first wins, and removeUpdates then unregisters this listener from every provider, so
     * each request yields a single fix.
     */
    private final LocationListener myLocationListener = new LocationListener() {
        @SuppressLint("MissingPermission")
        @Override
        public void onLocationChanged(@NonNull Location location) {
            currLoc = location;
            updateLoc(location);
            locationManager.removeUpdates(this);
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onProviderDisabled(String provider) {
        }
    };

    /**
     * Passes the stored coordinates and the session's phone number to ImageSave along with the
     * bitmap, and returns the URI that save1 produces. If no fix is stored yet, the coordinates
     * default to "0" and parse to 0.0.
     */
    private Uri saveImageFile1(Bitmap bitmap, String filename) {
        ImageSave pictureFile = new ImageSave(getApplicationContext());
        return pictureFile.setLatitude(Double.parseDouble(catatMeterPrefs.getString("lat_cater","0")))
                .setLongitude(Double.parseDouble(catatMeterPrefs.getString("lon_cater","0")))
                .setHp(new SessionManager(this).getUserDetails().get("nohp"))
                .save1(bitmap,filename);
    }

    /**
     * One editor is created in onCreate and reused for every photo-path write. apply commits its
     * pending edits asynchronously.
     */
    SharedPreferences.Editor editor;
    /**
     * Shared by sendData and requestUpdateLoc. Each call replaces the reference, so updateLoc and
     * onDestroy only ever see the most recent dialog.
     */
    ProgressDialog loadingDialog;

    boolean flag = false;

    /**
     * Uploads one reading. The save button has already checked that a number is selected, the
     * stand value is non-empty, a photo was processed and a fix was stored. The eleven parts in
     * the call are positional and follow the declared parameter order of simpanCatatMandiri; the
     * sixth text part is always an empty string.
     */
    private void sendData() {

        loadingDialog = new ProgressDialog(this);
        loadingDialog.setTitle("Loading");
        loadingDialog.setMessage("Loading...");
        loadingDialog.setProgressStyle(
                ProgressDialog.STYLE_SPINNER);
        loadingDialog.show();

        loadingDialog.setCancelable(false);

        HashMap<String, String> user = sessionManager.getUserDetails();
        String hape = user.get("nohp");
        String ktp = user.get("ktp");
        String token = user.get("token");
        String rumah = user.get("rumah");
        String nama = user.get("nama");


        // The photo comes from "photopath", which onActivityResult stored as a URI string; getPath
        // turns it back into a file path.
        String tempPath = Uri.parse(catatMeterPrefs.getString("photopath","")).getPath();

        File file = new File(tempPath);


        // A non-empty tempString replaces the stored photo path. The field starts out as null.
        if(!TextUtils.isEmpty(tempString)){
            file = new File(tempString);
        }

        // OkHttp reads a file body when the request is written, not here, so the file must still
        // exist when the call runs. The folder cleanup therefore waits for the response.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("foto_meter", file.getName(), requestFile);

        // Each upload builds its own Retrofit client and service from NetworkService for the
        // web-service base address.
        Retrofit apiClient = NetworkService.serviceRequest("https://webservice.utility.example/cis/");
        ApiInterface api = apiClient.create(ApiInterface.class);

        Call<ResponseBody> sendData = api.simpanCatatMandiri(
                RequestBody.create(MediaType.parse("text/plain"), selectedNopel),
                RequestBody.create(MediaType.parse("text/plain"), standKiniInput.getText().toString()),
                RequestBody.create(MediaType.parse("text/plain"), nama),
                RequestBody.create(MediaType.parse("text/plain"), hape),
                RequestBody.create(MediaType.parse("text/plain"), ktp),
                RequestBody.create(MediaType.parse("text/plain"), ""),
                RequestBody.create(MediaType.parse("text/plain"), rumah),
                RequestBody.create(MediaType.parse("text/plain"), catatMeterPrefs.getString("lat_cater", "0")),
                RequestBody.create(MediaType.parse("text/plain"), catatMeterPrefs.getString("lon_cater", "0")),
                RequestBody.create(MediaType.parse("text/plain"), token),
                body
        );

        sendData.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {
                    // The dismiss is skipped while the activity is finishing, and any exception it
                    // throws is swallowed, so the response handling below still runs.
                    if (!isFinishing()){
                        loadingDialog.dismiss();
                    }
                } catch (Exception e){
                }

                try {
                    // A 422 response carries its message as JSON under "error" in the error body.
                    // Any other response without a body reports only the HTTP code.
                    if (response.code() == 422) {
                        JSONObject jsonRESULTS = new JSONObject(response.errorBody().string());
                        Toast.makeText(StandMeterActivity.this, jsonRESULTS.getString("error"), Toast.LENGTH_SHORT).show();
                    } else if (response.body() == null) {
                        Toast.makeText(StandMeterActivity.this, "Terjadi kesalahan saat mengirim data (" + response.code() + ")", Toast.LENGTH_SHORT).show();
                    } else {
                        JSONObject jsonRESULTS = new JSONObject(response.body().string());
                        // Status "1" clears the stand field, swaps the preview back to the camera
                        // button and opens the review flow. "99", "90" and any other value show
                        // their own message and reset the same views. filePathMeter and the stored
                        // photopath are left unchanged in every case.
                        String status = jsonRESULTS.getString("status");
                        if (status.equals("1")) {
                            Toast.makeText(StandMeterActivity.this, "Data berhasil dikirim", Toast.LENGTH_SHORT).show();
                            standKiniInput.setText("");
                            fotoMeterButton.setVisibility(View.VISIBLE);
                            fotoImage.setVisibility(View.GONE);
                            showReview();
                        } else if (status.equals("99")) {
                            Toast.makeText(StandMeterActivity.this, "Saat ini anda tidak diperbolehkan mencatat. Silahkan lihat jadwal di menu Jadwal Catat Meter", Toast.LENGTH_SHORT).show();
                            standKiniInput.setText("");
                            fotoMeterButton.setVisibility(View.VISIBLE);
                            fotoImage.setVisibility(View.GONE);
                        } else if (status.equals("90")) {
                            Toast.makeText(StandMeterActivity.this, "Invalid Token", Toast.LENGTH_SHORT).show();
                            standKiniInput.setText("");
                            fotoMeterButton.setVisibility(View.VISIBLE);
                            fotoImage.setVisibility(View.GONE);
                        } else {
                            Toast.makeText(StandMeterActivity.this, "Nopel anda tidak diperbolehkan melakukan pencatatan", Toast.LENGTH_SHORT).show();
                            standKiniInput.setText("");
                            fotoMeterButton.setVisibility(View.VISIBLE);
                            fotoImage.setVisibility(View.GONE);
                        }

                        //hapus direktori foto dan foto dalam direktori tersebut

                        ContextWrapper cw = new ContextWrapper(StandMeterActivity.this);

                        File directory = new File(cw.getFilesDir(),"/CISStandMeter");
                        if(directory.exists() && directory.isDirectory()){
                            String[] files = directory.list();
                            // Files are deleted one by one first, because File.delete removes a
                            // directory only when it is empty.
                            if (files.length > 0){
                                for(int a = 0 ; a < files.length; a++){
                                    new File(directory, files[a]).delete();
                                }
                                if (directory.delete()) {
                                    Log.d("ImageSaver","Sukses menghapus directory " + directory);
                                } else {
                                    Log.e("ImageSaver","Error menghapus directory " + directory);
                                }
                            } else {
                                if (directory.delete()) {
                                    Log.d("ImageSaver","Sukses menghapus directory " + directory);
                                } else {
                                    Log.e("ImageSaver","Error menghapus directory " + directory);
                                }
                            }

                        }

                        // deleteTempFiles returns true only when the folder itself is gone, so a
                        // missing folder logs the error line.
                        if (deleteTempFiles(getExternalFilesDir("images"))) {
                            Log.d("Cache", "Sukses menghapus foto");
                        } else {
                            Log.e("Cache", "Error menghapus foto");
                        }

                    }
                } catch (JSONException | IOException e) {
                    // A body that is not JSON or has no "status" ends up here and skips the folder
                    // cleanup.
                    Toast.makeText(StandMeterActivity.this, "Terjadi kesalahan saat mengirim data (" + e.getMessage() + ")", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                try {
                    if (!isFinishing()){
                        loadingDialog.dismiss();
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
                Toast.makeText(StandMeterActivity.this, "Terjadi Kesalahan saat mengirim data (" + t.getMessage() + ")", Toast.LENGTH_SHORT).show();
            }

        });
    }


    /**
     * Builds the same list as loadNopel for the history spinner. Choosing a number fetches its
     * history through getInfo, and the last entry opens the account screen. Because of the initial
     * selection callback, the first stored number's history loads as soon as the adapter is set.
     */
    private void loadNopelMonitoring() {
        try {
            SharedPreferences sessionManager = this.getSharedPreferences("NOPEL_BARU", Context.MODE_PRIVATE);
            Set<String> setnopel = sessionManager.getStringSet("list_nopel",null);
            ArrayList<String> listnopel = new ArrayList<>(setnopel);
            listnopel.add("Tambah nomor pelanggan lain");
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this,android.R.layout.simple_spinner_item, listnopel);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            nopelMonitoringSpinner.setAdapter(dataAdapter);
            nopelMonitoringSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position == listnopel.size()-1) {
                        Intent i = new Intent(StandMeterActivity.this, AccountActivity.class);
                        addNopelActivity.launch(i);
                    } else {
                        String n = parent.getItemAtPosition(position).toString();
                        getInfo(n);
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    LinearLayout notFoundLayout;
    RecyclerView recyclerPencatatan;
    Spinner nopelMonitoringSpinner;
    ListPencatatanAdapter pencatatanAdapter;
    /**
     * Backing list given to the adapter. getInfo clears and refills this same object, so the
     * adapter keeps a valid reference.
     */
    private final ArrayList<Pencatatan> pencatatans = new ArrayList<>();

    TextView namaPelangganText;
    TextView alamatPelangganText;

    /**
     * Keys used on this screen: "pathfoto" for the camera's target path, "photopath" for the
     * processed photo URI, and "lat_cater" and "lon_cater" for the last fix as strings, defaulting
     * to "0" when unknown.
     */
    SharedPreferences catatMeterPrefs;

    /**
     * Builds a file path stamped with yyyyMMdd_HHmmss under Pictures/DIRECTORY. Type 1 gives
     * IMG_<stamp>.jpg and type 3 gives VID_<stamp>.mp4. Any other type, or a folder that cannot be
     * created, returns null. Two calls within the same second get the same name.
     */
    private static File getOutputMediaFile(int type) {
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),DIRECTORY);
        // Harus di cek dlu
        // di device ini sudah ada atau belum ? folder CIS
        if (!mediaStorageDir.exists()){
            if (!mediaStorageDir.mkdirs()){
                Log.d("tes", "Oops! Failed create " + DIRECTORY + " directory");
                return null;
            }
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());

        File mediaFile;
        if (type == 1){
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        } else if ( type == 3){
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "VID_" + timeStamp + ".mp4");
        }else {
            return null;
        }
        return mediaFile;
    }



    ////// LOKASI
    private void makePermissionRequest() {
        // The answer arrives in the callback registered in onCreate, not in
        // onRequestPermissionsResult.
        requestPermissionLauncher.launch(requiredPermissions);
    }

    /*
     * Update Location
     */
    @SuppressLint("MissingPermission")
    private void requestUpdateLoc() {
        // Shows a cancelable spinner and asks for one fix; the caller must already hold location
        // permission. On Android 6.0 and later, both the GPS and network providers are registered
        // with zero minimum time and distance, and myLocationListener keeps the first fix. Below
        // 6.0, the fused client's getCurrentLocation is used with high accuracy, a 30000 ms limit,
        // and cached fixes accepted only if at most 1000 ms old. Both paths end in updateLoc,
        // which closes the spinner.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setTitle("Loading");
        loadingDialog.setMessage("Loading...");
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog.show();
        loadingDialog.setCancelable(true);

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            locationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER, 0, 0, myLocationListener);
            locationManager.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER, 0, 0, myLocationListener);
        } else {
            CurrentLocationRequest.Builder builder = new CurrentLocationRequest.Builder();
            builder.setPriority(Priority.PRIORITY_HIGH_ACCURACY);
            builder.setDurationMillis(30000);
            builder.setGranularity(Granularity.GRANULARITY_PERMISSION_LEVEL);
            builder.setMaxUpdateAgeMillis(1000);

            fusedLocationClient.getCurrentLocation(builder.build(), new CancellationToken() {
                        @Override
                        public boolean isCancellationRequested() {
                            if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
                                loadingDialog.dismiss();
                            }
                            return false;
                        }

                        @NonNull
                        @Override
                        public CancellationToken onCanceledRequested(@NonNull OnTokenCanceledListener onTokenCanceledListener) {
                            if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
                                loadingDialog.dismiss();
                            }
                            return new CancellationTokenSource().getToken();
                        }
                    }).addOnSuccessListener(new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location position) {
                            // getCurrentLocation delivers null when it finds no fix in time.
                            // updateLoc then only closes the spinner.
                            currLoc = position;
                            updateLoc(position);
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            Toast.makeText(StandMeterActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                            try {
                                if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
                                    loadingDialog.dismiss();
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Check which request we're responding to
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the camera capture and the location-settings dialog. Any other request code only
        // reaches super.
        if (requestCode == cameraRequestCode) {
            // Make sure the request was successful
            if (resultCode == RESULT_OK) {
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                // The capture path is read from preferences rather than the photoUri field, so
                // this still works if the activity was recreated while the camera app was open.
                File file = new File(catatMeterPrefs.getString("pathfoto",""));
                photoUri = Uri.fromFile(file);
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    photoUri = FileProvider.getUriForFile(this,
                            "info.zenveza.go.id.pdam.provider",
                            file);
                }

                // readBitmap decodes at reduced size, so a 4000x3000 photo comes back at about
                // 1000x750. A null result means the file could not be opened or decoded, and the
                // user is asked to try again.
                Bitmap SignatureBitmap = readBitmap(photoUri);
                if (SignatureBitmap != null) {
                    try {
                        // The processed copy gets its own timestamped name, separate from the
                        // temporary capture file.
                        Uri finalUri = saveImageFile1(SignatureBitmap,"IMG_" + timeStamp + ".jpg");
                        // Storing the URI lets sendData find the file. Setting filePathMeter lets
                        // the save button's completeness check pass.
                        editor.putString("photopath",finalUri.toString());
                        editor.apply();
                        filePathMeter = finalUri.getPath();
                        // Disk and memory caching are off, so Glide decodes the file on disk each
                        // time instead of showing an earlier decoded result.
                        Glide.with(this).load(finalUri.toString())
                                .diskCacheStrategy( DiskCacheStrategy.NONE )
                                .skipMemoryCache( true ).into(fotoImage);
                        fotoMeterButton.setVisibility(View.GONE);
                        fotoImage.setVisibility(View.VISIBLE);
                        // The bitmap is recycled only after saving, since the preview is loaded
                        // from the file.
                        clearBitmap(SignatureBitmap);
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(this, "Ulangi !", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == REQUEST_LOCATION) {
            // REQUEST_LOCATION is the result of the settings dialog started in
            // setupLocationService. RESULT_OK means location is now on, so a fix is requested
            // straight away.
            if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
                loadingDialog.dismiss();
            }
            switch (resultCode) {
                case Activity.RESULT_OK: {
                    requestUpdateLoc();
                    break;
                }
                case Activity.RESULT_CANCELED: {
                    // With mLocationRequest null again, the next press of the refresh button
                    // reruns setupLocationService and shows the settings dialog once more.
                    mLocationRequest = null;
                    // The user declined to turn on location
                    Toast.makeText(this, "Anda harus mengaktifkan lokasi untuk melakukan catat meter mandiri", Toast.LENGTH_LONG).show();
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }

    /*
     * Update Location Maps
     */
    private void updateLoc(Location location) {

        // Always closes any spinner first. A null fix stops there; a real fix is shown on the map
        // and as an address, and its coordinates are stored.
        try {
            if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
        }

        if (location != null) {
            final LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            SupportMapFragment fm = (SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.gmaps);
            // The map container is shown only when the map fragment exists and is hidden
            // otherwise.
            FrameLayout frameLayout = (FragmentContainerView) findViewById(R.id.gmaps);
            try {
                if (fm != null){
                    frameLayout.setVisibility(View.VISIBLE);
                    fm.getMapAsync(new OnMapReadyCallback() {
                        @SuppressLint("MissingPermission")
                        @Override
                        public void onMapReady(@NonNull GoogleMap googleMap) {
                            // Zoom 18 with all gestures disabled keeps the map as a fixed preview.
                            // Clearing the map first leaves only the newest marker.
                            CameraUpdate CamUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 18);
                            StandMeterActivity.this.googleMap = googleMap;
                            StandMeterActivity.this.googleMap.getUiSettings().setAllGesturesEnabled(false);
                            StandMeterActivity.this.googleMap.clear();
                            StandMeterActivity.this.googleMap.addMarker(new MarkerOptions().position(latLng));
                            StandMeterActivity.this.googleMap.moveCamera(CamUpdate);
                        }
                    });
                } else {
                    frameLayout.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            Geocoder geocoder = new Geocoder(this,Locale.getDefault());

            TextView txtAlamat = findViewById(R.id.txt_alamat);
            // getFromLocation runs synchronously inside this call. If it finds nothing or throws
            // IOException, the label stays "-".
            txtAlamat.setText("-");
            try {
                List<Address> addresses = geocoder.getFromLocation(location.getLatitude(),location.getLongitude(),1);
                if (addresses != null && !addresses.isEmpty()){
                    Address address = addresses.get(0);
                    // Each present part is followed by ", " except the admin area. For example,
                    // thoroughfare "Street A", locality "Town B" and admin area "Province C", with
                    // the other parts null, give "Street A, Town B, Province C". A null admin area
                    // leaves a trailing ", ".
                    txtAlamat.setText(((address.getThoroughfare()!=null)?address.getThoroughfare()+", ":"") + ((address.getSubLocality()!=null)?address.getSubLocality()+", ":"") + ((address.getLocality()!=null)?address.getLocality()+", ":"") + ((address.getSubAdminArea()!=null)?address.getSubAdminArea()+", ":"") + ((address.getAdminArea()!=null)?address.getAdminArea():""));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }


            // String.valueOf writes a double with a decimal point, so 0.0 is stored as "0.0". Only
            // a missing value therefore matches the save button's "0" check.
            catatMeterPrefs.edit().putString("lat_cater", String.valueOf(location.getLatitude())).apply();
            catatMeterPrefs.edit().putString("lon_cater", String.valueOf(location.getLongitude())).apply();
        }
    }

    /*
     * Service Location
     */
    private void setupLocationService() {

        // A non-null mLocationRequest afterwards tells the refresh button that a settings check
        // has already run.
        mLocationRequest = LocationRequest.create();

        // The device settings are checked against a high-accuracy request: a 30000 ms interval
        // with 5000 ms as the fastest.
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(30000);
        mLocationRequest.setFastestInterval(5000);
        locSetBuilder = new LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequest);

        // setAlwaysShow makes the settings dialog appear without a "never" choice.
        locSetBuilder.setAlwaysShow(true);

        result =
                LocationServices.getSettingsClient(this).checkLocationSettings(locSetBuilder.build());

        // Success with location present asks for a fix; success with location absent only shows a
        // toast.
        result.addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse response) {
                final LocationSettingsStates state = response.getLocationSettingsStates();
                if (!state.isLocationPresent()) {
                    Toast.makeText(StandMeterActivity.this, "Lokasi tidak aktif", Toast.LENGTH_SHORT).show();
                } else {
                    requestUpdateLoc();
                }
            }
        });

        result.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // A resolvable failure opens the system dialog to turn location on, and its answer
                // returns to onActivityResult under REQUEST_LOCATION. Any other failure is
                // ignored.
                if (e instanceof ResolvableApiException) {
                    try {
                        // Handle result in onActivityResult()
                        ResolvableApiException resolvable = (ResolvableApiException) e;
                        resolvable.startResolutionForResult(StandMeterActivity.this, REQUEST_LOCATION);
                    } catch (IntentSender.SendIntentException sendEx) {
                        sendEx.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * Explains why the permissions are needed. "Ya" launches the permission request; "Tidak"
     * closes the screen.
     */
    private void showPermissionAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Untuk melakukan catat meter mandiri, aplikasi membutuhkan izin untuk mengakses lokasi, kamera dan storage. Apakah anda mengizinkan?");
        builder.setPositiveButton("Ya", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                makePermissionRequest();
            }
        });

        builder.setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    // END LOKASI


    public Bitmap readBitmap(Uri selectedImage) {
        Bitmap bm = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 5;
        AssetFileDescriptor fileDescriptor = null;
        try {
            fileDescriptor =
                    this.getContentResolver().openAssetFileDescriptor(selectedImage, "r");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fileDescriptor != null) {
                bm = BitmapFactory.decodeFileDescriptor(
                        fileDescriptor.getFileDescriptor(), null, options);
                try {
                    fileDescriptor.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bm;
    }

    /**
     * Binds the views, registers the result launchers, checks permissions, wires every button and
     * fills both spinners. Location setup runs here only when permissions are already held.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_detail_stand_meter);

        fotoMeterButton = findViewById(R.id.ibFotoMeter);
        standKiniInput = findViewById(R.id.etStandKini);
        longInput = findViewById(R.id.etLong);
        latInput = findViewById(R.id.etLat);
        akurasiInput = findViewById(R.id.etAkurasi);
        nopelSpinner = findViewById(R.id.spNopel);
        simpanButton = findViewById(R.id.btnSimpan);
        helpButton = findViewById(R.id.btnHelp);

        scrollView = findViewById(R.id.scrollView);
        scrollView2Container = findViewById(R.id.scrollView2);


        // Every photo path and coordinate written by this screen goes through catatMeterPrefs and
        // its single editor.
        catatMeterPrefs = getSharedPreferences("catatmetermandiri", Context.MODE_PRIVATE);
        editor = catatMeterPrefs.edit();

        sharedPreferences = getSharedPreferences("PDAM", Context.MODE_PRIVATE);

        linMap = findViewById(R.id.linMap);

        //Prepare Maps
        try {
            // Failures while initialising the map SDK are ignored, and updateLoc still tries to
            // obtain the map later.
            MapsInitializer.initialize(this);
        } catch (Exception e) {
            //ignored
        }

        ImageView imgHeader = (ImageView) findViewById(R.id.img_header);

        Glide.with(StandMeterActivity.this)
                .load("")
                .placeholder(ContextCompat.getDrawable(this, R.drawable.header_new))
                .into(imgHeader);

        fotoImage = findViewById(R.id.iv_foto);

        imgBack = (ImageButton) findViewById(R.id.img_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // androidx requires launchers to be registered before the activity reaches STARTED, which
        // is why both are created here in onCreate. The callback receives a map from each
        // permission to whether it was granted.
        requestPermissionLauncher =
                registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), isGranted -> {
                    if (isGranted.containsValue(false)) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                    }
                });

        // The result code is ignored, and both spinners reload from preferences in case a number
        // was added.
        addNopelActivity = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                loadNopel();
                loadNopelMonitoring();
            }
        });


        // Runs before locationManager is assigned at the end of onCreate, so no path from this
        // check calls requestUpdateLoc during creation.
        checkPermissionRequest(requiredPermissions);

        toggleTab = findViewById(R.id.tab);
        toggleTab.setOnSelectListener(new StandMeterToggleHandler(this));

        // Starts on the reading form; onSelectTab shows the scroll view for this id.
        toggleTab.selectButton(R.id.pencatatan);

        // When the check is true, a non-cancelable warning is shown, and its OK button finishes
        // every activity in the task and exits the process.
        if (Global.isVPNConnected()){
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle("Peringatan");
            alertDialogBuilder.setMessage(getString(R.string.vpn_warning));
            alertDialogBuilder.setPositiveButton("Ok",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            finishAffinity();
                            System.exit(0);
                        }
                    });

            alertDialogBuilder.setCancelable(false);

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }




        // Reset the StrictMode VM policy
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // A builder with nothing enabled sets an empty VM policy, so no VM-level StrictMode checks
        // are active for this process.
        StrictMode.setVmPolicy(builder.build());

        // Keeps the keyboard hidden when the screen opens, even though it starts with text fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        sessionManager = new SessionManager(this);

        imgRefreshLoc = findViewById(R.id.btn_refresh_loc);
        // Without location permission, it asks for the two location permissions. Otherwise, if no
        // settings check has run yet, it runs one. If GPS is off, or reading its state throws, the
        // settings check runs again. Only with GPS on does it ask for a fix directly.
        imgRefreshLoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String[] permissions = {
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                };

                if (Utils.hasPermissions(StandMeterActivity.this, permissions)) {
                    if (mLocationRequest == null)

                        setupLocationService();
                    else {
                        try {
                            boolean gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                            if (!gps_enabled) {
                                setupLocationService();
                            } else {
                                requestUpdateLoc();
                            }
                        } catch (Exception e) {
                            setupLocationService();
                        }
                    }
                } else {
                    checkPermissionRequest(permissions);
                }
            }
        });

        // Both clients must exist before setupLocationService below, because its success path
        // calls requestUpdateLoc, which uses them.
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        // At start-up the settings check runs only on Android 6.0 and later with both location
        // permissions granted. On older versions the refresh button starts it.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            setupLocationService();
        }

        nopelMonitoringSpinner = findViewById(R.id.spNopel1);

        recyclerPencatatan = findViewById(R.id.recycler_pencatatan);

        notFoundLayout = findViewById(R.id.lyt_notfound);
        namaPelangganText = findViewById(R.id.tvNamaPelanggan);
        alamatPelangganText = findViewById(R.id.tvAlamatPelanggan);

        // Tapping a history entry's map opens a maps URL with the entry's coordinates and a fixed
        // label in whatever app handles it.
        pencatatanAdapter = new ListPencatatanAdapter(this, pencatatans, new ListPencatatanAdapter.OptionClick() {
            @Override
            public void onMapClick(LatLng location) {
                String uri = "https://maps.google.com/maps?q=loc:" + location.latitude + "," + location.longitude + " (" + "Lokasi Catat Meter" + ")";
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                startActivity(intent);
            }
        });
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerPencatatan.setLayoutManager(mLayoutManager);
        recyclerPencatatan.setItemAnimator(new DefaultItemAnimator());
        recyclerPencatatan.setAdapter(pencatatanAdapter);
        // With nested scrolling off, the list scrolls together with its enclosing scroll view
        // instead of on its own.
        recyclerPencatatan.setNestedScrollingEnabled(false);

        //Photo Meter
        fotoMeterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                final CharSequence[] items =
                        {"Ambil foto", "Cancel"};

                AlertDialog.Builder builder5 = new AlertDialog.Builder(
                        StandMeterActivity.this);
                builder5.setTitle("Foto Meter");
                builder5.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        try {
                            if (items[item].equals("Ambil foto")) {

                                File photo = createTempImageFile();
                                photoUri = Uri.fromFile(photo);
                                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    photoUri = FileProvider.getUriForFile(
                                            StandMeterActivity.this,
                                            "info.zenveza.go.id.pdam.provider",
                                            photo);
                                }
                                editor.putString("pathfoto",photo.getPath());
                                editor.apply();
                                // isWriteStoragePermissionGranted may start a permission request,
                                // but takePicture runs at once without waiting for it. If the
                                // camera is not yet granted, takePicture does nothing, and the
                                // code-2 result in onRequestPermissionsResult calls takePicture
                                // again once both permissions are held.
                                isWriteStoragePermissionGranted();
                                takePicture();

                            } else if (items[item].equals("Cancel")) {
                                dialog.dismiss();
                            }
                        } catch (Exception e) {
                            Toast.makeText(StandMeterActivity.this, "Terjadi kesalahan ketika menyimpan foto (" + e.getMessage() + ")", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                builder5.show();
            }
        });

        // The same dialog on the preview image lets the user retake the photo. A retake replaces
        // "pathfoto" and, once processed, "photopath".
        fotoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                final CharSequence[] items =
                        {"Ambil foto", "Cancel"};

                AlertDialog.Builder builder5 = new AlertDialog.Builder(
                        StandMeterActivity.this);
                builder5.setTitle("Foto Meter");
                builder5.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        try {
                            if (items[item].equals("Ambil foto")) {

                                File photo = createTempImageFile();
                                photoUri = Uri.fromFile(photo);
                                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    photoUri = FileProvider.getUriForFile(
                                            StandMeterActivity.this,
                                            "info.zenveza.go.id.pdam.provider",
                                            photo);
                                }
                                editor.putString("pathfoto",photo.getPath());
                                editor.apply();
                                isWriteStoragePermissionGranted();
                                takePicture();
                            } else if (items[item].equals("Cancel")) {
                                dialog.dismiss();
                            }
                        } catch (Exception e) {
                            Toast.makeText(StandMeterActivity.this, "Terjadi kesalahan ketika menyimpan foto (" + e.getMessage() + ")", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                builder5.show();
            }
        });

        //Save
        simpanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Checks run in order: the GPS provider must be on, a fix must be stored, and then
                // the number, stand value and photo must all be present before sendData runs.
                String standkini = standKiniInput.getText().toString();
                // Only the GPS provider counts here, so a device with just network location turned
                // on is sent to the settings check.
                boolean gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                if (!gps_enabled) {

                    Toast.makeText(StandMeterActivity.this, "Service lokasi anda tidak aktif", Toast.LENGTH_SHORT).show();
                    setupLocationService();
                } else {
                    if (catatMeterPrefs.getString("lat_cater","0").equals("0")){
                        Toast.makeText(StandMeterActivity.this, "Lokasi belum diketahui", Toast.LENGTH_SHORT).show();
                    }else {
                        // "Pilih Nopel" is rejected as well as a null selection, in case it
                        // appears among the stored numbers.
                        if (selectedNopel == null || selectedNopel.equals("Pilih Nopel") || standkini.equals("") || filePathMeter.equals("")) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(StandMeterActivity.this);
                            builder.setMessage("Harap Isi Semua Data")
                                    .setTitle("Peringatan!")
                                    .setCancelable(false)
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });

                            AlertDialog dialog = builder.create();
                            dialog.show();
                        } else {
                            sendData();
                        }
                    }

                }
            }
        });

        //Help
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                startActivity(new Intent(StandMeterActivity.this, HelpActivity.class));
            }
        });

        //Load Other Data
        loadNopel();
        loadNopelMonitoring();
        HashMap<String, String> user = sessionManager.getUserDetails();

        // The coordinate and accuracy fields are display-only; nothing in this class writes to
        // them.
        longInput.setEnabled(false);
        latInput.setEnabled(false);
        akurasiInput.setEnabled(false);
    }

    /**
     * True whenever any active network exists, whether or not it actually reaches the internet.
     */
    public boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * createTempFile adds random characters between the prefix and the suffix, so each capture
     * gets a new name. If getExternalFilesDir returns null, the file goes to the system temp
     * directory. Returns null on IOException.
     */
    private File createTempImageFile() {
        try {
            return File.createTempFile("TEMP_PROFILE_IMAGE",
                    ".jpg",
                    getExternalFilesDir("images"));
        } catch (IOException e) {
            // Error occurred while creating the File
            return null;
        }
    }

    /**
     * Deletes children depth-first and ignores their individual results. It returns the result of
     * deleting imagesDir itself: false for null, or when anything inside could not be removed. A
     * plain file passed in is deleted directly.
     */
    private boolean deleteTempFiles(File imagesDir) {
        if (imagesDir == null){
            return false;
        }
        if(imagesDir.isDirectory()){
            File[] files = imagesDir.listFiles();
            if (files!=null) {
                //listFiles() may return null
                for (File f : files) {
                    if (f.isDirectory()) {
                        deleteTempFiles(f);
                    } else {
                        f.delete();
                    }
                }
            }
        }
        return imagesDir.delete();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed here only when the activity is destroyed without finishing, as
        // on a configuration change.
        if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Reports false for null and below API 18. Otherwise it returns the platform's mock-provider
     * flag for the fix.
     */
    public static boolean isMockLocation(Location loc) {
        return Build.VERSION.SDK_INT >= 18
                && loc != null && loc.isFromMockProvider();
    }

    @SuppressLint("MissingPermission")
    @Override
    protected void onPause() {
        super.onPause();
        // Stops any pending fix from the location manager, so a request still waiting when the
        // screen leaves is dropped and has to be refreshed. The fused request is not cancelled
        // here.
        locationManager.removeUpdates(myLocationListener);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump, so its interceptors apply to every view this
        // activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Repeats the onCreate warning every time the screen returns to the foreground.
        if (Global.isVPNConnected()){
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle("Peringatan");
            alertDialogBuilder.setMessage(getString(R.string.vpn_warning));
            alertDialogBuilder.setPositiveButton("Ok",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            finishAffinity();
                            System.exit(0);
                        }
                    });

            alertDialogBuilder.setCancelable(false);

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
    }

    /**
     * Fetches the reading history for one number behind a non-cancelable progress dialog, then
     * replaces the whole list. The first record supplies the customer's name and address. A
     * response that cannot be read or parsed ends in the catch, which shows a toast.
     */
    public void getInfo(String key) {
        HashMap<String, String> user = sessionManager.getUserDetails();
        String token = user.get("token");
        final ProgressDialog progressDialog;
        progressDialog = ProgressDialog.show(this, "Loading...", "Please wait...",
                false, false);

        String BASE_URL = "https://webservice.utility.example/cis/";
        Retrofit retrofit = NetworkService.serviceRequest(BASE_URL);
        ApiInterface request = retrofit.create(ApiInterface.class);

        Call<ResponseBody> dataSetCall = request.getHistoryCaterMandiri(key);

        dataSetCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (!isFinishing()){
                        progressDialog.dismiss();
                    }
                } catch (Exception e){
                }

                try {
                    int itemSize = pencatatans.size();
                    pencatatans.clear();
                    namaPelangganText.setText("");
                    alamatPelangganText.setText("");

                    // A response without a body gives null here, and the resulting exception lands
                    // in the catch.
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    JSONArray jsonData = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonData.length(); i++) {
                        JSONObject jsonTagihan = jsonData.getJSONObject(i);
                        String nomor = jsonTagihan.getString("nopel");
                        String thbl = jsonTagihan.getString("thbl");
                        String stand = jsonTagihan.getString("stand");
                        String tgl_jam = jsonTagihan.getString("doc");
                        String nama = jsonTagihan.getString("nama");
                        String alamat = jsonTagihan.getString("alamat");
                        String lat = jsonTagihan.getString("lat");
                        String lon = jsonTagihan.getString("long");
                        // Only the first record fills the name and address, because later records
                        // find the name already set. An address returned as the string "null" is
                        // shown as "-".
                        if (namaPelangganText.getText().toString().isEmpty()){
                            namaPelangganText.setText(nama);
                            if (alamat.equals("null")){
                                alamatPelangganText.setText("-");
                            } else {
                                alamatPelangganText.setText(alamat);
                            }
                        }

                        // A yyyyMM period is reshown as MM/yyyy, and a yyyy-MM-dd HH:mm:ss time as
                        // dd/MM/yyyy HH:mm:ss, both in the default locale. A value in any other
                        // format throws ParseException, which skips the adapter notifications
                        // below.
                        Date date_1 = new SimpleDateFormat("yyyyMM").parse(thbl);
                        thbl = new SimpleDateFormat("MM/yyyy").format(date_1);

                        Date date_2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(tgl_jam);
                        tgl_jam = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(date_2);

                        Pencatatan pencatatan = new Pencatatan(nomor, thbl, stand, tgl_jam, lat, lon);
                        pencatatans.add(pencatatan);
                    }
                    // Announcing removal of the old count and then insertion of the new count
                    // covers any size change. For example, 3 old and 5 new gives a removal of 3
                    // followed by an insertion of 5.
                    pencatatanAdapter.notifyItemRangeRemoved(0, itemSize);
                    pencatatanAdapter.notifyItemRangeInserted(0, pencatatans.size());
                    if (pencatatanAdapter.getItemCount() == 0){
                        notFoundLayout.setVisibility(View.VISIBLE);
                    } else {
                        notFoundLayout.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // The literal 1 is the value of Toast.LENGTH_LONG.
                    Toast.makeText(StandMeterActivity.this, "Mohon maaf, terjadi kesalahan saat mencoba mengunduh data", 1).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(StandMeterActivity.this, "Mohon maaf, terjadi kesalahan saat mencoba mengunduh data", 1).show();
                try {
                    if (!isFinishing()){
                        progressDialog.dismiss();
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Without camera permission, it asks again only when a rationale should be shown; otherwise it
     * returns without doing anything. With permission and any camera present, it starts the
     * capture intent writing to photoUri, and the result returns under cameraRequestCode.
     */
    private void takePicture() {
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {

            // Ask for the camera permission only when a rationale should be shown
            if (ActivityCompat.shouldShowRequestPermissionRationale(StandMeterActivity.this, Manifest.permission.CAMERA)) {
                ActivityCompat.requestPermissions(StandMeterActivity.this,
                        new String[]{Manifest.permission.CAMERA},
                        MY_PERMISSIONS_REQUEST_CAMERA);
            }
        } else {

            if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(intent, cameraRequestCode);
            } else {
                Toast.makeText(getApplication(), "Camera not supported", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * On API 23 and later, if storage write or camera permission is missing, it requests both
     * under code 2, and onRequestPermissionsResult picks that up. Below 23 it only logs.
     */
    public void isWriteStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                Log.v(TAG, "Permission is granted2");
            } else {

                Log.v(TAG, "Permission is revoked2");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 2);
            }
        } else {
            //permission is automatically granted on sdk<23 upon installation
            Log.v(TAG, "Permission is granted2");

        }
    }

    /**
     * Retakes the photo when a code-2 request finishes with its first two permissions now held. It
     * checks the current grant state rather than grantResults. A request for the camera alone, as
     * from takePicture, carries a single permission and so ends here without action.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        //resume tasks needing this permission
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted permission request delivers empty arrays, so nothing is done then.
        if (permissions.length == 0) {
            return;
        }

        if (permissions.length > 1 &&
                ContextCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, permissions[1]) == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 2) {
                // This path checks FEATURE_CAMERA, while takePicture itself checks
                // FEATURE_CAMERA_ANY.
                if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                    isWriteStoragePermissionGranted();
                    takePicture();

                } else {
                    Toast.makeText(getApplication(), "Camera not supported", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * The pencatatan button shows the reading form and hides the second container; any other
     * button does the reverse. It returns null in place of a Kotlin Unit value.
     */
    public Unit onSelectTab(ThemedButton themedButton) {
        if (themedButton.getId() == R.id.pencatatan) {
            scrollView.setVisibility(View.VISIBLE);
            scrollView2Container.setVisibility(View.GONE);
        } else {
            scrollView.setVisibility(View.GONE);
            scrollView2Container.setVisibility(View.VISIBLE);
        }
        return null;
    }
}
