/*
 * Collects the document photos for a new installation record and passes the updated record, as
 * JSON, to PemasanganDataPemohonActivity. onCreate parses the record and its time and location
 * logs from the "data" extra, then setRecycleView builds eight upload slots. Tapping a slot sets
 * selectedIndex and calls pickFile, which opens Matisse. onActivityResult then branches on that
 * same selectedIndex and runs each chosen image through getImageUri, which rotates, scales, stamps
 * and saves it. The saved URI, capture time and coordinates are written into pencatatan, timeLog
 * and locationLog. Slot 0 holds up to 15 images joined with '#', and its time and coordinate lists
 * stay index-aligned with gridImages.
 */
package info.zenveza.go.id.pdam;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.artcak.artcakbase.recycleview.GridSpacingItemDecoration;
import com.artcak.artcakbase.recycleview.RecyclerViewClickListener;
import com.artcak.artcakbase.recycleview.RecyclerViewTouchListener;
import com.artcak.artcakbase.tools.Tools;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import info.zenveza.go.id.pdam.adapter.GridAdapter;
import info.zenveza.go.id.pdam.adapter.Upload1FotoAdapter;
import info.zenveza.go.id.pdam.database.Pencatatan;
import info.zenveza.go.id.pdam.databinding.ActivityPemasanganDataBerkasBinding;
import info.zenveza.go.id.pdam.fragment.FragmentPhoto;
import info.zenveza.go.id.pdam.model.GridImage;
import info.zenveza.go.id.pdam.model.ImageDateLocation;
import info.zenveza.go.id.pdam.model.Log_Jam;
import info.zenveza.go.id.pdam.model.Log_Lokasi;
import info.zenveza.go.id.pdam.model.Lokasi;
import info.zenveza.go.id.pdam.model.Revisi;
import info.zenveza.go.id.pdam.model.Upload1FotoModel;
import info.zenveza.go.id.pdam.utils.BottomSheetListenersRoot;
import info.zenveza.go.id.pdam.utils.MyGlideEngine;
import info.zenveza.go.id.pdam.utils.Utils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.RequestBody;

public class PemasanganDataBerkasActivity extends AppCompatActivity implements BottomSheetListenersRoot {
    /**
     * Data-binding handle for the layout, used for the header image, the download button and the
     * text of the next button.
     */
    ActivityPemasanganDataBerkasBinding binding;
    /**
     * Raw JSON from the "data" extra; it stays null when the activity starts without that extra.
     */
    String dataJson;
    /**
     * The record being filled in: each slot writes its saved image URI string into it, and
     * gotoNext serializes the whole record for the next screen.
     */
    Pencatatan pencatatan;
    /**
     * Per-slot capture times; gotoNext serializes it back into the record's log_time field.
     */
    Log_Jam timeLog;
    /**
     * Per-slot coordinates; gotoNext serializes it back into the record's log_coordinate field.
     */
    Log_Lokasi locationLog;
    Revisi revisi;
    /**
     * Backs the slot grid; onActivityResult and the delete handler call notifyDataSetChanged on it
     * after changing a slot's thumbnails.
     */
    Upload1FotoAdapter uploadAdapter;
    /**
     * One entry per slot, in the order setRecycleView adds them, so a list position equals the
     * selectedIndex value handled in onActivityResult.
     */
    List<Upload1FotoModel> uploadItems = new ArrayList<>();
    /**
     * Slot that the next Matisse result belongs to. The tap handlers set it before calling
     * pickFile, and onActivityResult reads it when the picker returns, so it is the only link
     * between a tap and its result.
     */
    int selectedIndex = 0;

    Gson gson = new Gson();
    protected Tools tools = new Tools(this);
    /**
     * Holds at most one URI string: onActivityResult adds at index 0 when the list is empty and
     * replaces index 0 otherwise. isValid reads it to build the meter field.
     */
    List<String> meterGang1Paths = new ArrayList<>();
    /**
     * Same single-entry rule as meterGang1Paths, for the second meter slot.
     */
    List<String> meterGang2Paths = new ArrayList<>();

    /**
     * Requested at startup through requestPermissionLauncher; pickFile asks again for these plus
     * write access.
     */
    String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    RecyclerView recyclerView;
    NestedScrollView scrollView;
    /**
     * Latest URIs returned by Matisse; the single-image slots read only element 0.
     */
    List<Uri> selectedUris = new ArrayList<>();

    AlertDialog photoDialog;
    /**
     * Grid inside the slot 0 dialog; it is reassigned each time that dialog is opened.
     */
    GridView gridView;
    FragmentPhoto photoFragment;
    FragmentManager fragmentManager;
    /**
     * Adapter of the latest slot 0 dialog. It stays null until the dialog has been opened, which
     * is why the refresh calls check it first.
     */
    GridAdapter gridAdapter;
    /**
     * Cells of the slot 0 dialog in display order: one per stored image, plus a trailing cell with
     * a null image that acts as the add button while there are fewer than 15 images.
     */
    List<GridImage> gridImages;

    /**
     * Request bodies collected by the Rx pipelines below. setDataRequestBody clears it on
     * subscribe; learnObservable only appends to it.
     */
    List<RequestBody> requestBodies = new ArrayList<>();
    /**
     * Nanosecond timestamps the Rx callbacks use to log total time (from startTime) and time per
     * item (from lastTime).
     */
    long startTime = 0;
    long lastTime = 0;
    /**
     * Running count of converted items, shown in the loading dialog and in log lines.
     */
    int requestCount = 0;
    private ActivityResultLauncher<String[]> requestPermissionLauncher;
    MaterialDialog loadingDialog;
    private ImageButton imgBack;

    /**
     * Wraps the base context with ViewPump so that views this activity inflates pass through
     * ViewPump's inflation interceptors.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Data binding inflates the layout; the findViewById calls below read views from that same
        // inflated hierarchy.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pemasangan_data_berkas);
        recyclerView = findViewById(R.id.rv_upload);
        scrollView = findViewById(R.id.scrollView);
        imgBack = findViewById(R.id.img_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        photoFragment = new FragmentPhoto();
        fragmentManager = getSupportFragmentManager();

        // With a "data" extra the record is edited in place; without one, the else branch starts
        // an empty record with empty logs.
        if (getIntent().getStringExtra("data") != null) {
            dataJson = getIntent().getStringExtra("data");
            pencatatan = gson.fromJson(dataJson, Pencatatan.class);
            // Both logs are parsed here and then parsed again or replaced below. When
            // log_coordinate is empty, both become fresh objects, so a stored log_time is dropped
            // in that case.
            timeLog = gson.fromJson(pencatatan.getLog_time(), Log_Jam.class);
            locationLog = gson.fromJson(pencatatan.getLog_coordinate(), Log_Lokasi.class);
            if (TextUtils.isEmpty(pencatatan.getLog_coordinate())) {
                timeLog = new Log_Jam();
                locationLog = new Log_Lokasi();
            } else {
                timeLog = gson.fromJson(pencatatan.getLog_time(), Log_Jam.class);
                locationLog = gson.fromJson(pencatatan.getLog_coordinate(), Log_Lokasi.class);
            }

            // The revision form is parsed only when the record carries one; otherwise revisi stays
            // null.
            if (pencatatan.getForm_revisi() != null) {
                revisi = gson.fromJson(pencatatan.getForm_revisi(), Revisi.class);
            }
        } else {
            pencatatan = new Pencatatan();
            timeLog = new Log_Jam();
            locationLog = new Log_Lokasi();
        }

        Glide.with(this)
                .load("")
                .placeholder(ContextCompat.getDrawable(this, R.drawable.header_new))
                .into(binding.imgHeader);

        // The download button hands a fixed document address to Utils.downloadFile.
        binding.ibUnduh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.downloadFile(PemasanganDataBerkasActivity.this, "https://files.example/psbonline/assets/static/images/file.pdf");
            }
        });

        // The callback map holds one entry per requested permission. If any entry is false, the
        // app's system settings page is opened so the user can grant access there.
        requestPermissionLauncher =
                registerForActivityResult(new ActivityResultContracts
                        .RequestMultiplePermissions(), map -> {
                    if (map.containsValue(false)) {
                        Intent intent = new Intent();
                        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                });
        // The launcher has to be registered above, before the activity starts, because
        // checkPermissionRequest may call makePermissionRequest, which launches it.
        checkPermissionRequest(permissions);
        custom();
    }

    private void custom() {
        setRecycleView();
    }


    @Override
    public void onClicked(String text) {

    }

    /**
     * Does nothing when every permission is already held, and nothing below API 23, where
     * permissions are granted at install. Otherwise it shows the explanatory dialog when no
     * permission calls for a rationale, which is the case on a first request or after "don't ask
     * again", and requests directly when at least one does.
     */
    private void checkPermissionRequest(String[] permissions) {
        if (!Utils.hasPermissions(this, permissions)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean showRational = false;
                for (String perm : permissions) {
                    if (shouldShowRequestPermissionRationale(perm)) {
                        showRational = true;
                    }
                }

                if (!showRational) {
                    showPermissionAlertDialog();
                } else {
                    makePermissionRequest();
                }
            }
        }
    }

    /**
     * "Ya" starts the system permission request; "Tidak" closes the dialog and finishes the
     * activity, so the user cannot continue without answering.
     */
    private void showPermissionAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Untuk melakukan pasang baru, aplikasi membutuhkan izin untuk mengakses kamera dan storage. Apakah anda mengizinkan?");
        builder.setPositiveButton("Ya", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                makePermissionRequest();
            }
        });

        builder.setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                finish();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void makePermissionRequest() {
        requestPermissionLauncher.launch(permissions);
    }

    /**
     * Checks the required slots in order and stops at the first missing one with a toast. Surat
     * pernyataan is missing when null or empty, while KSK, KTP, electricity bill and PBB are
     * missing only when null. On success it also writes the meter field as a side effect.
     */
    private Boolean isValid(){
        if (TextUtils.isEmpty(pencatatan.getSurat_pernyataan())) {
            Toast.makeText(this, "Surat pernyataan belum diunggah", Toast.LENGTH_LONG).show();
            return false;
        }

        if (pencatatan.getKsk() == null) {
            Toast.makeText(this, "KSK belum diunggah", Toast.LENGTH_LONG).show();
            return false;
        }

        if (pencatatan.getKtp() == null) {
            Toast.makeText(this, "KTP belum diunggah", Toast.LENGTH_LONG).show();
            return false;
        }


        if (pencatatan.getRek_listrik() == null) {
            Toast.makeText(this, "Rekening listrik belum diunggah", Toast.LENGTH_LONG).show();
            return false;
        }

        if (pencatatan.getPbb() == null) {
            Toast.makeText(this, "PBB belum diunggah", Toast.LENGTH_LONG).show();
            return false;
        }

        String pathMeter1 = "";
        String pathMeter2 = "";

        if(meterGang1Paths.size() > 0 ){
            pathMeter1 = meterGang1Paths.get(0);
        }

        if(meterGang2Paths.size() > 0 ){
            pathMeter2 = meterGang2Paths.get(0);
        }

        // With first-meter URI a and second-meter URI b this yields "a#b"; with only a it yields
        // "a#", with only b it yields "b#". With neither, the field keeps its previous value.
        if(!pathMeter1.equals("") && !pathMeter2.equals("")){
            pencatatan.setBerkas_meter_mulut_gang(pathMeter1+"#"+pathMeter2);
        }else if(!pathMeter1.equals("") && pathMeter2.equals("")){
            pencatatan.setBerkas_meter_mulut_gang(pathMeter1+"#");
        }else if(pathMeter1.equals("") && !pathMeter2.equals("")){
            pencatatan.setBerkas_meter_mulut_gang(pathMeter2+"#");
        }

        return true;
    }

    /**
     * Requests the three permissions through RxPermissions and then counts how many are actually
     * held. Each one still missing is requested again on its own. The picker opens with request
     * code 200 once at least two of the three are held, and onActivityResult matches that code.
     */
    private void pickFile() {
        new RxPermissions(this)
                .request(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                )
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        Log.i("debugs", "pickPhotoonNext aBoolean: " + aBoolean);
                        int permissionCount = 0;
                        if (ContextCompat.checkSelfPermission(PemasanganDataBerkasActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == 0) {
                            permissionCount++;
                            Log.i("debugs", "WRITE_EXTERNAL_STORAGE : GRANTED ");
                        } else {
                            requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }

                        if (ContextCompat.checkSelfPermission(PemasanganDataBerkasActivity.this, Manifest.permission.CAMERA) == 0) {
                            permissionCount++;
                            Log.i("debugs", "CAMERA : GRANTED ");
                        } else {
                            requestPermission(Manifest.permission.CAMERA);
                        }

                        if (ContextCompat.checkSelfPermission(PemasanganDataBerkasActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == 0) {
                            permissionCount++;
                            Log.i("debugs", "READ_EXTERNAL_STORAGE : GRANTED ");
                        } else {
                            requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                        }

                        Log.i("debugs", "permissionCount: " + permissionCount);

                        // The picker opens even when one of the three permissions is still
                        // missing.
                        if (permissionCount >= 2) {
                            int mUri = 0;
                            // Slot 0 allows several images, up to 15 in total; every other slot
                            // allows exactly one.
                            if (selectedIndex == 0) {
                                if (gridImages != null) {
                                    // A full grid of 15 cells has room for one more image only
                                    // when its last cell is the add cell, meaning 14 images. With
                                    // 15 real images mUri stays 0.
                                    if (gridImages.size() == 15) {
                                        if (gridImages.get(gridImages.size() - 1).getImage() == null) {
                                            mUri = 1;
                                        }
                                    } else if (gridImages.size() != 15) {
                                        // The +1 accounts for the trailing add cell. With 5 cells
                                        // (4 images plus the add cell), 15 - 5 + 1 = 11 more may
                                        // be picked.
                                        mUri = 15 - gridImages.size() + 1;
                                    }
                                } else {
                                    // With no grid built yet, slot 0 can take the full 15 images
                                    // at once.
                                    mUri = 15;
                                }

                                // Captured photos are written through the FileProvider with the
                                // authority given here, and thumbnails are loaded by
                                // MyGlideEngine.
                                Matisse.from(PemasanganDataBerkasActivity.this)
                                        .choose(MimeType.ofAll())
                                        .capture(true)
                                        .maxSelectable(mUri)
                                        .captureStrategy(
                                                new CaptureStrategy(true, "info.zenveza.go.id.pdam.provider"))
                                        .imageEngine(new MyGlideEngine())
                                        .forResult(200);
                            } else {
                                Matisse.from(PemasanganDataBerkasActivity.this)
                                        .choose(MimeType.ofAll())
                                        .capture(true)
                                        .maxSelectable(1)
                                        .captureStrategy(
                                                new CaptureStrategy(true, "info.zenveza.go.id.pdam.provider"))
                                        .imageEngine(new MyGlideEngine())
                                        .forResult(200);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Starts a separate request for one permission; the result is not observed, and pickFile goes
     * on without waiting for it.
     */
    private void requestPermission(String permission) {
        new RxPermissions(this)
                .request(
                        permission)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results with request code 200 and RESULT_OK are handled, and only when at
        // least one item was chosen.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            if (Matisse.obtainResult(data).size() > 0) {
                // Slot 0 merges newly picked images with the stored ones; the other branches below
                // replace a single image per slot.
                if(selectedIndex == 0){
                    String fotoSurat = "";
                    // When images are already stored, the existing '#'-joined list is rebuilt
                    // first and the new images are appended to it.
                    if (!TextUtils.isEmpty(pencatatan.getSurat_pernyataan())) {
                        // The stored string ends with '#', and Java's split drops trailing empty
                        // strings, so "u1#u2#" yields two entries.
                        String[]image = pencatatan.getSurat_pernyataan().split("#");
                        // The combined total is capped at 15: for example, 10 stored plus 6 new
                        // makes 16, so only a toast is shown and nothing is changed.
                        if (image.length + Matisse.obtainResult(data).size() > 15) {
                            Toast.makeText(this, "Total Foto Tidak Boleh Lebih Dari 15 Foto", Toast.LENGTH_SHORT).show();
                        }else {
                            List<Uri>mUri = new ArrayList<>();
                            // When the total reaches exactly 15, the grid gets no add cell; the
                            // else branch appends one.
                            if (image.length + Matisse.obtainResult(data).size() == 15) {
                                gridImages.clear();
                                if (image.length > 0){
                                    for (int i = 0; i < image.length; i++) {
                                        GridImage gridImage = new GridImage();
                                        gridImage.setImage(Uri.parse(image[i]));
                                        // The stored coordinate and time lists must have at least
                                        // as many entries as the stored images, because entry i is
                                        // read for image i. The lists written at the end of this
                                        // branch keep that alignment.
                                        gridImage.setLongitude(locationLog.getKoordinat_pernyataan().get(i).getLongitude());
                                        gridImage.setLattitude(locationLog.getKoordinat_pernyataan().get(i).getLattitude());
                                        gridImage.setTanggal(timeLog.getJam_pernyataan().get(i));
                                        gridImages.add(gridImage);
                                        mUri.add(Uri.parse(image[i]));
                                        fotoSurat = fotoSurat +image[i]+"#";
                                    }
                                }

                                for(int i = 0; i < Matisse.obtainResult(data).size(); i++){
                                    try {
                                        // Each new image is resized, stamped and saved under a
                                        // name that continues the numbering after the stored
                                        // images, plus the current milliseconds.
                                        ImageDateLocation imageDateLocation = getImageUri(MediaStore.Images.Media.getBitmap(this.getContentResolver(), Matisse.obtainResult(data).get(i)),"surat"+(image.length+i)+"_"+System.currentTimeMillis()+".jpg", Matisse.obtainResult(data).get(i));
                                        mUri.add(imageDateLocation.getImage_uri());

                                        fotoSurat = fotoSurat +imageDateLocation.getImage_uri().toString()+"#";

                                        GridImage gridImage = new GridImage();
                                        gridImage.setImage(imageDateLocation.getImage_uri());
                                        gridImage.setLongitude(imageDateLocation.getImage_long());
                                        gridImage.setLattitude(imageDateLocation.getImage_lat());
                                        gridImage.setTanggal(imageDateLocation.getImage_date());
                                        gridImages.add(gridImage);


                                    }catch (IOException e){
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                gridImages.clear();
                                if (image.length > 0) {
                                    for (int i = 0; i < image.length; i++) {
                                        GridImage gridImage = new GridImage();
                                        gridImage.setImage(Uri.parse(image[i]));
                                        gridImage.setLongitude(locationLog.getKoordinat_pernyataan().get(i).getLongitude());
                                        gridImage.setLattitude(locationLog.getKoordinat_pernyataan().get(i).getLattitude());
                                        gridImage.setTanggal(timeLog.getJam_pernyataan().get(i));
                                        gridImages.add(gridImage);
                                        mUri.add(Uri.parse(image[i]));
                                        fotoSurat = fotoSurat +image[i]+"#";
                                    }
                                }

                                for(int i = 0; i < Matisse.obtainResult(data).size(); i++){
                                    try {
                                        ImageDateLocation imageDateLocation = getImageUri(MediaStore.Images.Media.getBitmap(this.getContentResolver(), Matisse.obtainResult(data).get(i)),"surat"+(image.length+i)+"_"+System.currentTimeMillis()+".jpg", Matisse.obtainResult(data).get(i));
                                        mUri.add(imageDateLocation.getImage_uri());

                                        fotoSurat = fotoSurat +imageDateLocation.getImage_uri().toString()+"#";

                                        GridImage gridImage = new GridImage();
                                        gridImage.setImage(imageDateLocation.getImage_uri());
                                        gridImage.setLongitude(imageDateLocation.getImage_long());
                                        gridImage.setLattitude(imageDateLocation.getImage_lat());
                                        gridImage.setTanggal(imageDateLocation.getImage_date());
                                        gridImages.add(gridImage);


                                    }catch (IOException e){
                                        e.printStackTrace();
                                    }
                                }

                                GridImage gridImage = new GridImage();
                                gridImage.setImage(null);
                                gridImages.add(gridImage);
                            }

                            // Replaces the slot's thumbnail list in the main grid with the
                            // combined URIs.
                            uploadItems.get(selectedIndex).setmUri(mUri);
                        }
                    }else {
                        // First images for slot 0: the grid is rebuilt from the new selection
                        // alone.
                        selectedUris = Matisse.obtainResult(data);
                        List<Uri>mUri = new ArrayList<>();
                        gridImages = new ArrayList<>();

                        for(int i = 0; i < Matisse.obtainResult(data).size(); i++){
                            try {
                                ImageDateLocation imageDateLocation = getImageUri(MediaStore.Images.Media.getBitmap(this.getContentResolver(), Matisse.obtainResult(data).get(i)),"surat"+i+"_"+System.currentTimeMillis()+".jpg", Matisse.obtainResult(data).get(i));
                                mUri.add(imageDateLocation.getImage_uri());

                                fotoSurat = fotoSurat + imageDateLocation.getImage_uri().toString()+"#";
                                GridImage gridImage = new GridImage();
                                gridImage.setImage(imageDateLocation.getImage_uri());
                                gridImage.setLongitude(imageDateLocation.getImage_long());
                                gridImage.setLattitude(imageDateLocation.getImage_lat());
                                gridImage.setTanggal(imageDateLocation.getImage_date());
                                gridImages.add(gridImage);

                            }catch (IOException e){
                                e.printStackTrace();
                            }
                        }

                        // The add cell is appended based on how many images were picked, not on
                        // how many were saved.
                        if(Matisse.obtainResult(data).size() < 15){
                            GridImage gridImage = new GridImage();
                            gridImage.setImage(null);
                            gridImages.add(gridImage);
                        }

                        uploadItems.get(selectedIndex).setmUri(mUri);
                    }

                    // The dialog grid is refreshed and resized only if it has been opened before.
                    if (gridAdapter != null) {
                        gridAdapter.refresh(gridImages);
                        setDynamicHeight(gridView);
                    }

                    // Rebuilds the coordinate and time lists from gridImages, with an empty entry
                    // for the add cell, so index i in each list matches grid cell i.
                    List<Lokasi> lokasiList = new ArrayList<>();
                    List<String> jamList = new ArrayList<>();

                    for(int i = 0; i < gridImages.size(); i++){
                        if(gridImages.get(i).getImage() != null){
                            lokasiList.add(new Lokasi(gridImages.get(i).getLongitude(),gridImages.get(i).getLattitude()));
                            jamList.add(gridImages.get(i).getTanggal());
                        }else {
                            lokasiList.add(new Lokasi("",""));
                            jamList.add("");
                        }
                    }

                    locationLog.setKoordinat_pernyataan(lokasiList);
                    timeLog.setJam_pernyataan(jamList);
                    // The '#'-joined list of saved URIs, with a trailing '#', replaces the stored
                    // slot 0 value; for two images it is "u1#u2#".
                    pencatatan.setSurat_pernyataan(fotoSurat);

                }else if(selectedIndex == 1){
                    // Slots 1 to 7 allow a single pick, so only the first returned URI is used.
                    selectedUris = Matisse.obtainResult(data);
                    try {
                        ImageDateLocation imageDateLocation = getImageUri(MediaStore.Images.Media.getBitmap(this.getContentResolver(), selectedUris.get(0)),"ksk_"+System.currentTimeMillis()+".jpg", selectedUris.get(0));

                        // KSK: the stamp time, coordinates and saved URI go into timeLog,
                        // locationLog and the record's ksk field.
                        timeLog.setJam_ksk(imageDateLocation.getImage_date());
                        locationLog.setKoordinat_ksk(new Lokasi(imageDateLocation.getImage_long(),imageDateLocation.getImage_lat()));

                        List<Uri>mUri = new ArrayList<>();
                        mUri.add(imageDateLocation.getImage_uri());
                        pencatatan.setKsk(imageDateLocation.getImage_uri().toString());
                        uploadItems.get(selectedIndex).setmUri(mUri);
                    }catch (IOException e){
                        e.printStackTrace();
                    }
                }else if(selectedIndex == 2){
                    selectedUris = Matisse.obtainResult(data);
                    try {
                        ImageDateLocation imageDateLocation = getImageUri(MediaStore.Images.Media.getBitmap(this.getContentResolver(), selectedUris.get(0)),"ktp_"+System.currentTimeMillis()+".jpg", selectedUris.get(0));

                        List<Uri>mUri = new ArrayList<>();
                        mUri.add(imageDateLocation.getImage_uri());

                        // KTP: the stamp time and coordinates go into their ktp entries, and the
                        // saved URI into the record.
                        timeLog.setJam_ktp(imageDateLocation.getImage_date());
                        locationLog.setKoordinat_ktp(new Lokasi(imageDateLocation.getImage_long(),imageDateLocation.getImage_lat()));

                        pencatatan.setKtp(imageDateLocation.getImage_uri().toString());
                        uploadItems.get(selectedIndex).setmUri(mUri);
                    }catch (IOException e){
                        e.printStackTrace();
                    }
                }else if(selectedIndex == 3){
                    selectedUris = Matisse.obtainResult(data);
                    try {
                        ImageDateLocation imageDateLocation = getImageUri(MediaStore.Images.Media.getBitmap(this.getContentResolver(), selectedUris.get(0)),"rek_"+System.currentTimeMillis()+".jpg", selectedUris.get(0));

                        List<Uri>mUri = new ArrayList<>();
                        mUri.add(imageDateLocation.getImage_uri());

                        // Electricity bill: stored under the rekening entries and the record's
                        // rek_listrik field.
                        timeLog.setJam_rekening(imageDateLocation.getImage_date());
                        locationLog.setKoordinat_rekening(new Lokasi(imageDateLocation.getImage_long(),imageDateLocation.getImage_lat()));

                        pencatatan.setRek_listrik(imageDateLocation.getImage_uri().toString());
                        uploadItems.get(selectedIndex).setmUri(mUri);
                    }catch (IOException e){
                        e.printStackTrace();
                    }
                }else if(selectedIndex == 4){
                    selectedUris = Matisse.obtainResult(data);
                    try {
                        ImageDateLocation imageDateLocation = getImageUri(MediaStore.Images.Media.getBitmap(this.getContentResolver(), selectedUris.get(0)),"pbb_"+System.currentTimeMillis()+".jpg", selectedUris.get(0));

                        List<Uri>mUri = new ArrayList<>();
                        mUri.add(imageDateLocation.getImage_uri());

                        // PBB: stored under the pbb entries and the record's pbb field.
                        timeLog.setJam_pbb(imageDateLocation.getImage_date());
                        locationLog.setKoordinat_pbb(new Lokasi(imageDateLocation.getImage_long(),imageDateLocation.getImage_lat()));

                        pencatatan.setPbb(imageDateLocation.getImage_uri().toString());
                        uploadItems.get(selectedIndex).setmUri(mUri);
                    }catch (IOException e){
                        e.printStackTrace();
                    }
                }else if(selectedIndex == 5){
                    selectedUris = Matisse.obtainResult(data);
                    try {
                        ImageDateLocation imageDateLocation = getImageUri(MediaStore.Images.Media.getBitmap(this.getContentResolver(), selectedUris.get(0)),"suratkurang_"+System.currentTimeMillis()+".jpg", selectedUris.get(0));

                        List<Uri>mUri = new ArrayList<>();
                        mUri.add(imageDateLocation.getImage_uri());

                        // The missing-requirements letter is stored under the kurang entries and
                        // the record's surat_pernyataan_kekurangan field.
                        timeLog.setJam_kurang(imageDateLocation.getImage_date());
                        locationLog.setKoordinat_kurang(new Lokasi(imageDateLocation.getImage_long(),imageDateLocation.getImage_lat()));

                        pencatatan.setSurat_pernyataan_kekurangan(imageDateLocation.getImage_uri().toString());
                        uploadItems.get(selectedIndex).setmUri(mUri);
                    }catch (IOException e){
                        e.printStackTrace();
                    }
                }else if(selectedIndex == 6){
                    selectedUris = Matisse.obtainResult(data);
                    try {
                        ImageDateLocation imageDateLocation = getImageUri(MediaStore.Images.Media.getBitmap(this.getContentResolver(), selectedUris.get(0)),"mmg1_"+System.currentTimeMillis()+".jpg", selectedUris.get(0));

                        List<Uri>mUri = new ArrayList<>();

                        mUri.add(imageDateLocation.getImage_uri());

                        // Keeps a single entry for the first meter photo. The record's meter field
                        // is not written here; isValid builds it from this list.
                        if(meterGang1Paths.size() > 0 ){
                            meterGang1Paths.set(0,imageDateLocation.getImage_uri().toString());
                            timeLog.setJam_berkasmetergang1(imageDateLocation.getImage_date());
                            locationLog.setKoordinat_berkasmetergang1(new Lokasi(imageDateLocation.getImage_long(),imageDateLocation.getImage_lat()));
                        }else {
                            meterGang1Paths.add(0,imageDateLocation.getImage_uri().toString());
                            timeLog.setJam_berkasmetergang1(imageDateLocation.getImage_date());
                            locationLog.setKoordinat_berkasmetergang1(new Lokasi(imageDateLocation.getImage_long(),imageDateLocation.getImage_lat()));
                        }

                        uploadItems.get(selectedIndex).setmUri(mUri);
                    }catch (IOException e){
                        e.printStackTrace();
                    }
                }else if(selectedIndex == 7){
                    selectedUris = Matisse.obtainResult(data);
                    try {
                        ImageDateLocation imageDateLocation = getImageUri(MediaStore.Images.Media.getBitmap(this.getContentResolver(), selectedUris.get(0)),"mmg2_"+System.currentTimeMillis()+".jpg", selectedUris.get(0));

                        List<Uri>mUri = new ArrayList<>();
                        mUri.add(imageDateLocation.getImage_uri());

                        // Keeps a single entry for the second meter photo, with the same
                        // single-entry rule as meterGang1Paths.
                        if(meterGang2Paths.size() > 0 ){
                            meterGang2Paths.set(0,imageDateLocation.getImage_uri().toString());
                            timeLog.setJam_berkasmetergang2(imageDateLocation.getImage_date());
                            locationLog.setKoordinat_berkasmetergang2(new Lokasi(imageDateLocation.getImage_long(),imageDateLocation.getImage_lat()));
                        }else {
                            meterGang2Paths.add(0,imageDateLocation.getImage_uri().toString());
                            timeLog.setJam_berkasmetergang2(imageDateLocation.getImage_date());
                            locationLog.setKoordinat_berkasmetergang2(new Lokasi(imageDateLocation.getImage_long(),imageDateLocation.getImage_lat()));
                        }

                        uploadItems.get(selectedIndex).setmUri(mUri);
                    }catch (IOException e){
                        e.printStackTrace();
                    }
                }

                // Redraws the slot thumbnails after any branch above has updated a slot.
                uploadAdapter.notifyDataSetChanged();
                Log.i("debug", "onActivityResult mUri: " + Matisse.obtainResult(data).get(0).toString());
                Log.i("debug", "onActivityResult mUri json: " + gson.toJson(Matisse.obtainResult(data).get(0)));
            }
        }
    }

    /**
     * Writes a resized, stamped JPEG at quality 100 into the app's psb directory and returns its
     * file URI with the stamp time and coordinates. Any exception is printed, and an image that
     * was not saved (none resized yet, or still carrying Uri.EMPTY) ends in an IOException.
     */
    public ImageDateLocation getImageUri(Bitmap inImage, String name,Uri uri) throws IOException {
        File mediaFile=null;
        FileOutputStream outputStream= null;
        ImageDateLocation imageDateLocation=null;
        try {
            // The output file is opened before resizing, so it exists even if resizing or
            // compression then fails.
            mediaFile = createFile1(name);
            outputStream=new FileOutputStream(mediaFile);
            // Fits the image inside a 1280 by 1024 box, rotated by EXIF and stamped; the URI it
            // carries stays Uri.EMPTY until set below.
            imageDateLocation = resize(inImage, 1280, 1024,uri);


            imageDateLocation.getImage_bitmap().compress(Bitmap.CompressFormat.JPEG,100,outputStream);
            // The file URI is set only after compress has run, so an exception leaves Uri.EMPTY
            // and the check below throws.
            imageDateLocation.setImage_uri(Uri.fromFile(mediaFile));

        }catch (Exception nfe){
            nfe.printStackTrace();
        }finally {
            if(outputStream!=null){
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (imageDateLocation == null || Uri.EMPTY.equals(imageDateLocation.getImage_uri())) {
            throw new IOException("Gambar gagal disimpan");
        }
        return imageDateLocation;
    }

    @NonNull
    private File createFile1(String name) {
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        File directory = new File(cw.getFilesDir(), "/psb/");
        if (!directory.exists()) {
            Log.e("ImageSaver", " " + directory + " (Directory Not exist)");
            if (directory.mkdirs()) {
                Log.d("ImageSaver", "Sukses membuat directory " + directory);
            } else {
                Log.e("ImageSaver", "Error creating directory " + directory);
            }
        }

        return new File(directory, name);
    }

    /**
     * Reads EXIF orientation from a local copy of the source, rotates the decoded bitmap to match,
     * scales it to fit the box while keeping its aspect ratio, and draws a time and coordinate
     * stamp at the top left. The caller fills in the returned URI.
     */
    private ImageDateLocation resize(Bitmap image, int maxWidth, int maxHeight,Uri uri) {
        GPSTracker gpsTracker = new GPSTracker(this);
        // Content URIs are copied into the files directory first, so that ExifInterface receives a
        // plain file path.
        String  myFile = getFilePathForN(uri, this);
        ExifInterface ei = null;
        Bitmap rotatedBitmap =null;
        try {
            ei = new ExifInterface(myFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If EXIF could not be read, orientation counts as undefined and the image is left
        // unrotated, as are any orientation values other than 90, 180 and 270.
        int orientation = ei != null ? ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED) : ExifInterface.ORIENTATION_UNDEFINED;
        switch(orientation) {
            default:
                rotatedBitmap = image;
                break;

            case ExifInterface.ORIENTATION_ROTATE_90:
                rotatedBitmap = rotateImage(image, 90);
                break;

            case ExifInterface.ORIENTATION_ROTATE_180:
                rotatedBitmap = rotateImage(image, 180);
                break;

            case ExifInterface.ORIENTATION_ROTATE_270:
                rotatedBitmap = rotateImage(image, 270);
                break;
        }
        // The one call in this code passes 1280 and 1024, so this branch runs; the fallback below
        // returns the image with an empty date and empty coordinates.
        if (maxHeight > 0 && maxWidth > 0) {

            int width = rotatedBitmap.getWidth();
            int height = rotatedBitmap.getHeight();
            float ratioBitmap = (float) width / (float) height;
            float ratioMax = (float) maxWidth / (float) maxHeight;

            int finalWidth = maxWidth;
            int finalHeight = maxHeight;
            // A 4000x3000 photo has ratio 1.333 against 1.25, so the width is capped: 1280 x 960.
            // A 3000x4000 photo has ratio 0.75, so the height is capped: 768 x 1024. Smaller
            // images are scaled up the same way, so 640x480 becomes 1280x960.
            if (ratioMax > ratioBitmap) {
                finalWidth = (int) ((float) maxHeight * ratioBitmap);
            } else {
                finalHeight = (int) ((float) maxWidth / ratioBitmap);
            }
            image = Bitmap.createScaledBitmap(rotatedBitmap, finalWidth, finalHeight, true);

            // The stamp uses the device's local time when the image is processed, not a time taken
            // from EXIF.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String formattedDate = df.format(Calendar.getInstance().getTime());

            //Convert the image to a mutable format
            Bitmap mutableBitmap = image.copy(Bitmap.Config.ARGB_8888, true);

            //Create a canvas object and load the mutable bitmap into it
            Canvas canvas = new Canvas(mutableBitmap);

            //draw the bitmap on the canvas
            canvas.drawBitmap(mutableBitmap, 0, 0, null);

            // Coordinates come from GPSTracker at processing time, not from the photo's metadata.
            Double longitude = gpsTracker.getLongitude();
            Double latitude = gpsTracker.getLatitude();

            // Stamp text has the form "yyyy-MM-dd HH:mm:ss Long : <lon> , Lat : <lat>", and the
            // same values are returned for the logs.
            String stringMetaData = formattedDate + " Long : " + longitude + " , Lat : " + latitude;
            Paint tPaint = new Paint();
            tPaint.setAntiAlias(true);
            tPaint.setTextSize(20);

            Paint.FontMetrics ftm = new Paint.FontMetrics();

            int x = 0;
            // The baseline sits at the 20 px text size, so the text starts near the top edge.
            int y = (int) (0 + tPaint.getTextSize());

            int mPadding = 5;
            tPaint.setColor(Color.WHITE);
            tPaint.getFontMetrics(ftm);
            // White backing box behind the text: left is x minus half the text width minus 5,
            // which is negative and clipped at the edge; right is the full width plus 5; top and
            // bottom follow the font metrics around the baseline. For a 300 px text the box spans
            // -155 to 305.
            canvas.drawRect((int) ((x - (tPaint.measureText(stringMetaData) / 2)) - mPadding), (int) (y + ftm.top), (int) (0 + tPaint.measureText(stringMetaData) + mPadding), (int) (y + ftm.bottom), tPaint);

            tPaint.setColor(Color.BLACK);
            canvas.drawText(stringMetaData, 0, y, tPaint);

            // The stamped mutable copy is returned, and the coordinates are turned into strings
            // for the logs.
            return new ImageDateLocation(mutableBitmap, Uri.EMPTY, formattedDate, String.valueOf(longitude), String.valueOf(latitude));
        }

        return new ImageDateLocation(image,  Uri.EMPTY, "", "", "");
    }

    /**
     * For a URI the content resolver can query, copies its bytes into the app's files directory
     * under its display name and returns that file's path. An existing file of the same name is
     * overwritten, and copy errors are only logged, so the path is returned even when the copy
     * failed. When the query gives no cursor, the URI's own path is used.
     */
    private static String getFilePathForN(Uri uri, Context context) {
        Uri returnUri = uri;
        Cursor returnCursor = context.getContentResolver().query(returnUri, null, null, null, null);
        File file;
        if (returnCursor != null) {
            /*
             * Copy the content behind the uri into the app files directory,
             * using its display name as the file name.
             */
            int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
            returnCursor.moveToFirst();
            String name = (returnCursor.getString(nameIndex));
            if (name != null) {
                // File.getName keeps only the last path segment, so a display name containing '/'
                // becomes a plain file name inside the files directory.
                name = new File(name).getName();
            }
            String size = (Long.toString(returnCursor.getLong(sizeIndex)));
            file = new File(context.getFilesDir(), name);
            try {
                InputStream inputStream = context.getContentResolver().openInputStream(uri);
                FileOutputStream outputStream = new FileOutputStream(file);
                int read = 0;
                // The copy buffer is the size available() reports, capped at 1 MiB (1 * 1024 *
                // 1024 = 1,048,576 bytes), or the full 1 MiB when available() reports nothing.
                // Larger content is copied over several reads.
                int maxBufferSize = 1 * 1024 * 1024;
                int bytesAvailable = inputStream.available();

                int bufferSize = bytesAvailable > 0 ? Math.min(bytesAvailable, maxBufferSize) : maxBufferSize;

                final byte[] buffers = new byte[bufferSize];
                while ((read = inputStream.read(buffers)) != -1) {
                    outputStream.write(buffers, 0, read);
                }
                inputStream.close();
                outputStream.close();
            } catch (Exception e) {
                Log.e("Exception", e.getMessage());
            }
        } else {
            // No cursor: the URI path is taken as a file path.
            file = new File(uri.getPath());
        }
        return file.getPath();
    }

    /**
     * Absolute path of the shared public Pictures directory, which getRealPathFromURI checks
     * first.
     */
    public static String getMatissePhotoPath() {
        File pictureFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return pictureFile.getAbsolutePath();
    }

    /**
     * Looks for a file in Pictures named after the last segment of the URI path; for ".../abc.jpg"
     * it checks Pictures/abc.jpg. Otherwise it reads the DATA column from a media query, and it
     * falls back to the raw URI path when the query returns no cursor.
     */
    private String getRealPathFromURI(Uri uri, Activity activity) {
        String path = uri.getPath();
        String[] split = path.split("/");
        String photoPath = getMatissePhotoPath() + File.separatorChar + split[split.length - 1];
        File file = new File(photoPath);
        if (file.exists()) {
            return photoPath;
        }

        Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return path;
        }
        else {
            cursor.moveToFirst();
            return cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
        }
    }

    /**
     * Returns a new bitmap rotated by the given angle around the origin; createBitmap shifts the
     * result into place, so width and height swap for 90 and 270. Filtering is on.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Sizes the grid to show every cell without scrolling: the height of the first cell times the
     * number of rows in a two-column layout, with one row for up to two items.
     */
    private void setDynamicHeight(GridView gridView) {
        ListAdapter adapter = gridView.getAdapter();

        int totalHeight = 0;
        if (adapter != null) {
            int itemCount = adapter.getCount();
            View listItem = adapter.getView(0, null, gridView);
            listItem.measure(0, 0);
            totalHeight = listItem.getMeasuredHeight();

            // two columns: one row per pair of items
            if (itemCount > 2) {
                float x;
                // Row count is the item count divided by two, rounded up: 6 items give 3 rows, and
                // 5 items give 5/2 = 2 plus 1, also 3 rows.
                if (itemCount % 2 == 0) {
                    x = itemCount / 2;
                } else {
                    x = itemCount / 2 + 1;
                }
                totalHeight *= (int) (x);
            }
        }

        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = totalHeight;
        gridView.setLayoutParams(params);
        gridView.requestLayout();
    }

    /**
     * Shows the photo bottom sheet for grid cell index. The delete listener is replaced on each
     * call, so it always removes the cell that was tapped last. After a delete it rebuilds slot
     * 0's URI list, '#'-joined string, coordinates and times from the remaining cells.
     */
    private void openBottomSheetDialog(int index) {
        photoFragment.show(fragmentManager, "bottomsheet");
        photoFragment.setOnDeleteClickListener(new FragmentPhoto.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(View inflatedView) {
                gridImages.remove(index);
                List<Uri>mUri = new ArrayList<>();
                List<Lokasi> lokasiList = new ArrayList<>();
                List<String> jamList = new ArrayList<>();
                String fotoSurat = "";
                if (gridImages.size() > 0) {
                    for (int i = 0; i < gridImages.size(); i++) {
                        // The add cell is included here as a null URI, while the joined string
                        // skips it.
                        mUri.add(gridImages.get(i).getImage());
                        if(gridImages.get(i).getImage() != null){
                            fotoSurat = fotoSurat +gridImages.get(i).getImage()+"#";
                            lokasiList.add(new Lokasi(gridImages.get(i).getLongitude(),gridImages.get(i).getLattitude()));
                            jamList.add(gridImages.get(i).getTanggal());
                        }else {
                            lokasiList.add(new Lokasi("",""));
                            jamList.add("");
                        }

                    }

                    // Re-adds the add cell when a full grid of 15 images drops to 14 real images.
                    // A grid that already ended with the add cell keeps it as its last cell. This
                    // cell is added after the lists above are built, so they do not include it.
                    if (gridImages.size() == 14) {
                        if (gridImages.get(gridImages.size() - 1).getImage() != null) {
                            GridImage gridImage = new GridImage();
                            gridImage.setImage(null);
                            gridImages.add(gridImage);
                        }
                    }
                }

                if (gridAdapter != null) {
                    gridAdapter.refresh(gridImages);
                    setDynamicHeight(gridView);
                }

                // Slot 0 is fixed because only the slot 0 dialog opens this sheet.
                uploadItems.get(0).setmUri(mUri);
                pencatatan.setSurat_pernyataan(fotoSurat);

                locationLog.setKoordinat_pernyataan(lokasiList);
                timeLog.setJam_pernyataan(jamList);
                uploadAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The item order fixes the meaning of selectedIndex: 0 "Surat Pernyataan / Surat Tanah", 1
     * KSK, 2 KTP, 3 the electricity bill, 4 PBB, 5 "Surat Pernyataan Kekurangan Persyaratan",
     * 6 and 7 the two meter mulut gang photos. Stored values come back as thumbnails; for slot 0
     * only the first of its '#'-separated URIs is shown.
     */
    private void setRecycleView() {

        if (pencatatan.getSurat_pernyataan() != null && !pencatatan.getSurat_pernyataan().equals("")) {
            String[]getMuri = pencatatan.getSurat_pernyataan().split("#");
            Uri mUri = null;
            // Only the first stored slot 0 URI becomes the thumbnail in the main grid.
            if(getMuri.length > 0){
                mUri = Uri.parse(getMuri[0]);
            }

            List<Uri> list = new ArrayList<>();
            list.add(mUri);
            uploadItems.add(new Upload1FotoModel("Surat Pernyataan / Surat Tanah", list));
        } else {
            uploadItems.add(new Upload1FotoModel("Surat Pernyataan / Surat Tanah"));
        }

        if (pencatatan.getKsk() != null && !pencatatan.getKsk().equals("")) {
            Uri mUri = Uri.parse(pencatatan.getKsk());
            List<Uri> list = new ArrayList<>();
            list.add(mUri);
            uploadItems.add(new Upload1FotoModel("KSK", list));
        } else {
            uploadItems.add(new Upload1FotoModel("KSK"));
        }

        if (pencatatan.getKtp() != null && !pencatatan.getKtp().equals("")) {
            Uri mUri = Uri.parse(pencatatan.getKtp());
            List<Uri> list = new ArrayList<>();
            list.add(mUri);
            uploadItems.add(new Upload1FotoModel("KTP", list));
        } else {
            uploadItems.add(new Upload1FotoModel("KTP"));
        }

        if (pencatatan.getRek_listrik() != null && !pencatatan.getRek_listrik().equals("")) {
            Uri mUri = Uri.parse(pencatatan.getRek_listrik());
            List<Uri> list = new ArrayList<>();
            list.add(mUri);
            uploadItems.add(new Upload1FotoModel("Rekening Listrik", list));
        } else {
            // Without a stored value the slot is labelled with a different spelling than the one
            // used above, so the label text depends on whether a bill is stored.
            uploadItems.add(new Upload1FotoModel("Rekening Listik"));
        }

        if (pencatatan.getPbb() != null && !pencatatan.getPbb().equals("")) {
            Uri mUri = Uri.parse(pencatatan.getPbb());
            List<Uri> list = new ArrayList<>();
            list.add(mUri);
            uploadItems.add(new Upload1FotoModel("PBB", list));
        } else {
            uploadItems.add(new Upload1FotoModel("PBB"));
        }

        if (pencatatan.getSurat_pernyataan_kekurangan() != null && !pencatatan.getSurat_pernyataan_kekurangan().equals("")) {
            Uri mUri = Uri.parse(pencatatan.getSurat_pernyataan_kekurangan());
            List<Uri> list = new ArrayList<>();
            list.add(mUri);
            uploadItems.add(new Upload1FotoModel("Surat Pernyataan Kekurangan Persyaratan", list));
        } else {
            uploadItems.add(new Upload1FotoModel("Surat Pernyataan Kekurangan Persyaratan"));
        }

        // The meter slots always start without a thumbnail, and their path lists start empty
        // whenever the activity is created.
        uploadItems.add(new Upload1FotoModel("Meter Mulut Gang 1"));
        uploadItems.add(new Upload1FotoModel("Meter Mulut Gang 2"));

        uploadAdapter = new Upload1FotoAdapter(uploadItems);

        // Two-column grid with 8 dp spacing, so slots pair up as 0-1, 2-3, 4-5 and 6-7.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, tools.dpToPx(8), true));
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(uploadAdapter);

        recyclerView.addOnItemTouchListener(new RecyclerViewTouchListener(this, recyclerView, new RecyclerViewClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Slot 0 with stored images opens a dialog listing them; slot 0 without images,
                // and every other slot, go straight to the picker for that position.
                if(position == 0){
                    if(!TextUtils.isEmpty(pencatatan.getSurat_pernyataan())){
                        AlertDialog.Builder alert = new AlertDialog.Builder(PemasanganDataBerkasActivity.this);
                        LayoutInflater inflater = getLayoutInflater();
                        View convertView = inflater.inflate(R.layout.dialog_photo, null);
                        gridView = convertView.findViewById(R.id.gridview);

                        alert.setView(convertView);
                        String[] image = pencatatan.getSurat_pernyataan().split("#");

                        if (image.length > 0) {
                            // The grid is rebuilt from the stored '#'-list each time the dialog
                            // opens, with coordinates and times read by the same index.
                            gridImages = new ArrayList<>();
                            for (int i = 0; i < image.length; i++) {
                                GridImage gridImage = new GridImage();
                                gridImage.setImage(Uri.parse(image[i]));
                                gridImage.setLongitude(locationLog.getKoordinat_pernyataan().get(i).getLongitude());
                                gridImage.setLattitude(locationLog.getKoordinat_pernyataan().get(i).getLattitude());
                                gridImage.setTanggal(timeLog.getJam_pernyataan().get(i));
                                gridImages.add(gridImage);
                            }

                            // Fewer than 15 images get a trailing add cell with a null image.
                            if(image.length != 15){
                                GridImage gridImage = new GridImage();
                                gridImage.setImage(null);
                                gridImages.add(gridImage);
                            }

                            if (gridImages.size() > 0) {
                                // This adapter becomes the one that onActivityResult and the
                                // delete handler refresh.
                                gridAdapter = new GridAdapter(PemasanganDataBerkasActivity.this, gridImages);
                                gridView.setAdapter(gridAdapter);
                                setDynamicHeight(gridView);
                            }

                            gridAdapter.setOnItemClickListener(new GridAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, GridImage obj, int index) {
                                    // Tapping an image opens the bottom sheet for that cell.
                                    openBottomSheetDialog(index);
                                }
                            });

                            gridAdapter.setOnAddClickListener(new GridAdapter.OnAddClickListener() {
                                @Override
                                public void onAddClick(View view, GridImage obj, int index) {
                                    // The add cell sends its result to slot 0 through
                                    // selectedIndex, like a direct tap on slot 0.
                                    selectedIndex = 0;
                                    Upload1FotoModel upload1FotoModel = uploadItems.get(selectedIndex);
                                    pickFile();
                                }
                            });
                        }

                        // The dialog fills the screen width, wraps its content height and has a
                        // transparent background.
                        photoDialog = alert.create();
                        WindowManager.LayoutParams lp = photoDialog.getWindow().getAttributes();
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        photoDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        photoDialog.show();
                    }else {
                        selectedIndex = position;
                        Upload1FotoModel upload1FotoModel = uploadItems.get(selectedIndex);
                        pickFile();
                    }

                }else {
                    selectedIndex = position;
                    Upload1FotoModel upload1FotoModel = uploadItems.get(selectedIndex);
                    pickFile();
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        scrollView.getParent().requestChildFocus(scrollView, scrollView);
    }

    /**
     * Moves on only when isValid passes, which also writes the meter field into the record.
     */
    public void next(View view) {
        if(isValid() == true) {
            gotoNext();
        }
    }

    /**
     * Writes both logs into the record as JSON strings and then sends the whole record in the
     * "tag_dataPemasanganBaru" extra. The activity is not finished, so going back returns here
     * with its state intact.
     */
    private void gotoNext() {
        pencatatan.setLog_time(gson.toJson(timeLog));
        pencatatan.setLog_coordinate(gson.toJson(locationLog));
        Intent intent = new Intent(this, PemasanganDataPemohonActivity.class);
        intent.putExtra("tag_dataPemasanganBaru", gson.toJson(pencatatan));
        Log.i("lol", "dataPemasanganBaru : " + gson.toJson(pencatatan));
        startActivity(intent);
    }

    /**
     * Emits the five document URI strings, then converts and consumes each on one new thread.
     * After all five are consumed it runs the completion action, which checks the collected
     * bodies.
     */
    @SuppressLint("CheckResult")
    private void learnObservable(){
        startTime = System.nanoTime();
        lastTime = System.nanoTime();

        binding.btnNext.setText("MOHON TUNGGU...");
        showLoading();

        Observable.just(pencatatan.getSurat_pernyataan(), pencatatan.getKsk(), pencatatan.getKtp(), pencatatan.getRek_listrik(), pencatatan.getPbb())
                .observeOn(Schedulers.newThread())
                .map(functionStringToRequestBody())
                .subscribe(consumeRequestBodyOnNext(), consumeRequestBodyOnError(), consumeRequestBodyOnCompleted());
    }

    /**
     * Logs the time since the previous item in milliseconds; for example 250,000,000 ns divided by
     * 1,000,000 gives 250.
     */
    private Consumer<RequestBody> consumeRequestBodyOnNext() {
        return new Consumer<RequestBody>() {
            @Override
            public void accept(RequestBody requestBody) throws Exception {
                System.out.println("(" + requestCount + ")consumeRequestBody thread: " + Thread.currentThread().getName()
                        + "| exeTime : " + (System.nanoTime() - lastTime) / 1000000 + " miliseconds");
                lastTime = System.nanoTime();
                requestBodies.add(requestBody);
            }
        };
    }

    private Consumer<Throwable> consumeRequestBodyOnError() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                binding.btnNext.setText("ERROR");
                closeLoading();
                System.out.println("(" + requestCount + ")consumeRequestBodyOnError thread: " + Thread.currentThread().getName()
                        + "| error : "+throwable.getLocalizedMessage());
            }
        };
    }

    private Action consumeRequestBodyOnCompleted() {
        return new Action() {
            @Override
            public void run() throws Exception {
                binding.btnNext.setText("SELESAI");
                // More than four bodies means all five items arrived; if any of the first four is
                // null, the button shows "data null".
                if(requestBodies.size() > 4){
                    if(requestBodies.get(0) != null && requestBodies.get(1) != null && requestBodies.get(2) != null && requestBodies.get(3) != null){

                    }else {
                        binding.btnNext.setText("data null");
                    }
                }
                System.out.println("(" + requestCount + ")consumeRequestBodyOnCompleted thread: " + Thread.currentThread().getName()
                        + "|totalTime : " + (System.nanoTime() - startTime) / 1000000 + " miliseconds");
                closeLoading();
            }
        };
    }

    /**
     * Safe to call before showLoading has ever run.
     */
    private void closeLoading(){
        if (loadingDialog != null){
            loadingDialog.dismiss();
        }
    }

    /**
     * Java evaluates the five getRequestBodyFromURI calls eagerly as arguments to just(), on the
     * calling thread, before subscribeOn has any effect. The results are then delivered on the
     * main thread. onSubscribe clears earlier bodies and resets the timers, and each onNext
     * updates the dialog with a running count.
     */
    private void setDataRequestBody() {
        showLoading();
        Log.i("debug","setDataRequestBody");
        Observable.just(
                Utils.getRequestBodyFromURI(getApplicationContext(), pencatatan.getSurat_pernyataan()),
                Utils.getRequestBodyFromURI(getApplicationContext(), pencatatan.getKsk()),
                Utils.getRequestBodyFromURI(getApplicationContext(), pencatatan.getKtp()),
                Utils.getRequestBodyFromURI(getApplicationContext(), pencatatan.getRek_listrik()),
                Utils.getRequestBodyFromURI(getApplicationContext(), pencatatan.getPbb())
        )
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<RequestBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                requestBodies.clear();
                startTime = System.nanoTime();
                lastTime = startTime;
                Log.i("debug","setDataRequestBody onSubscribe");
                Log.i("debug","setDataRequestBody onSubscribe Emitting " + requestCount + " on thread "
                        + Thread.currentThread().getName());
                binding.btnNext.setText("MOHON TUNGGU");
            }

            @Override
            public void onNext(RequestBody requestBody) {
                // requestCount is not reset here, so the "Kompress data ke" number keeps counting
                // across runs.
                requestCount++;
                setContent("Kompress data ke : "+requestCount);
                requestBodies.add(requestBody);
                Log.i("debug","setDataRequestBody onNext computation TIme : "
                        + (System.nanoTime()- lastTime) / 1000000 +"| dataKe : "+requestCount);
                lastTime = System.nanoTime();
                Log.i("debug","setDataRequestBody onNext Emitting " + requestCount + " on thread "
                        + Thread.currentThread().getName());
            }

            @Override
            public void onError(Throwable e) {
                System.out.println("setDataRequestBody onError Emitting " + requestCount + " on thread "
                        + Thread.currentThread().getName());
                Log.i("debug","Emitting " + requestCount + " on thread "
                        + Thread.currentThread().getName());
                Toast.makeText(PemasanganDataBerkasActivity.this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onComplete() {
                Log.i("debug","setDataRequestBody onComplete Emitting " + requestCount + " on thread "
                        + Thread.currentThread().getName());
                Log.i("debug","setDataRequestBody onComplete computation Time : "
                        + (System.nanoTime()- startTime) / 1000000+"| dataKe : "+requestCount);
                // The button text changes to invite another run, and the loading dialog is closed.
                binding.btnNext.setText("KOMPRESS LAGI");
                 closeLoading();
            }
        });
    }

    /**
     * Shows an indeterminate progress dialog the user cannot cancel; each call replaces the stored
     * reference, so closeLoading dismisses only the latest one.
     */
    @SuppressLint("CheckResult")
    private void showLoading() {
        loadingDialog = new MaterialDialog.Builder(this)
                .title("Mengirim Data")
                .content("Mohon Tunggu...")
                .progress(true, 0)
                .widgetColorRes(R.color.colorPrimary)
                .cancelable(false)
                .show();
    }

    /**
     * Updates the loading dialog's text, and does nothing if no dialog has been shown yet.
     */
    private void setContent(String content) {
        if(loadingDialog != null){
            loadingDialog.setContent(content);
        }
    }

    /**
     * Maps a stored URI string to an OkHttp request body through Utils, counting each conversion
     * in requestCount.
     */
    private Function<String,RequestBody> functionStringToRequestBody() {
        return new Function<String, RequestBody>() {
            @Override
            public RequestBody apply(String uriString) throws Exception {
                requestCount++;
                System.out.println("(" + requestCount + ")uriStringToRequestBody thread: " + Thread.currentThread().getName()
                        + "| uriString : " + uriString);
                return Utils.getRequestBodyFromURI(getApplicationContext(), uriString);
            }
        };
    }
}
