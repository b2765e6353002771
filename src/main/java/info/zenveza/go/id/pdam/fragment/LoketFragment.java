/*
 * Lists payment counters (Loket entries) found by a text search against a Retrofit web service.
 * When the device reports a non-zero position, the screen starts with a search for the locality of
 * that position. The search box and the button clear the shared loketList, show the progress bar
 * and call cariPPOB. Its callback appends results, redraws the adapter and toggles the no-data
 * layout. Retrofit delivers the callback on the main thread after onCreateView has returned, so
 * the adapter created at the end of onCreateView already exists when the first reply is handled.
 */
package info.zenveza.go.id.pdam.fragment;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import info.zenveza.go.id.pdam.GPSTracker;
import info.zenveza.go.id.pdam.R;
import info.zenveza.go.id.pdam.adapter.LoketAdapter;
import info.zenveza.go.id.pdam.library.ButtonClick;
import info.zenveza.go.id.pdam.library.Loket;
import info.zenveza.go.id.pdam.model.PpobItem;
import info.zenveza.go.id.pdam.model.ResponsePpob;
import info.zenveza.go.id.pdam.network.ApiInterface;
import info.zenveza.go.id.pdam.network.NetworkService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoketFragment extends Fragment {
    EditText searchInput;
    ImageButton searchButton;
    /**
     * Backs the adapter; cariPPOB only appends to it, and clearing is left to its callers.
     */
    ArrayList<Loket> loketList = new ArrayList<>();
    LoketAdapter adapter;
    ProgressBar progressBar;
    ListView loketListView;
    String latitudeText;
    String longitudeText;
    GPSTracker gpsTracker;
    Geocoder geocoder;
    List<Address> addresses;
    /**
     * Set in onAttach; used for toasts, Glide, the adapter and the connectivity check.
     */
    private Context mContext;
    private ImageView imgEmpty;
    private LinearLayout linNoData;
    private TextView txtNoData;
    private ImageButton imgBack;

    /**
     * Sends the query asynchronously to the cis endpoint. Results are appended to loketList, so a
     * caller that wants fresh results clears the list first.
     */
    private void cariPPOB(String textPpob) {
        ApiInterface apiInterface = NetworkService.serviceRequest("https://webservice.example/cis/").create(ApiInterface.class);
        Call<ResponsePpob> call = apiInterface.cariPpob(textPpob);
        call.enqueue(new Callback<ResponsePpob>() {
            @Override
            public void onResponse(Call<ResponsePpob> call, Response<ResponsePpob> response) {

                // Only 200 and 422 are handled; any other status falls through to the redraw below
                // with the list unchanged.
                switch (response.code()) {
                    case 200:
                        ResponsePpob resp = response.body();

                        List<PpobItem> ppobItemList = resp.getRows();

                        // An empty result still adds one placeholder entry, so after a 200 the
                        // list is never empty and the no-data layout stays hidden.
                        if(ppobItemList.size() == 0){
                            Loket item = new Loket();
                            item.nama = "Data Tidak Ditemukan";
                            item.alamat = "";
                            item.wilayah = "";
                            loketList.add(item);
                        }else {
                            // Each row is mapped to a Loket with its nama, alamat and wilayah.
                            for (int i = 0; i < resp.getRows().size(); i++) {
                                Loket item = new Loket();
                                PpobItem ppobItem = resp.getRows().get(i);

                                item.nama = ppobItem.getNama();
                                item.alamat = ppobItem.getAlamat();
                                item.wilayah = ppobItem.getWilayah();
                                loketList.add(item);
                            }
                        }


                        break;
                    case 422:
                        try {
                            // A 422 reply carries JSON with an "error" field, which is shown as a
                            // toast; a body that cannot be read or parsed is only logged.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            String messageError = jObjError.getString("error");
                            Toast.makeText(mContext, messageError, Toast.LENGTH_SHORT).show();
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                        }
                        break;
                }
                // Runs after either status case, so the list view, no-data layout and progress bar
                // are updated for every response.
                adapter.notifyDataSetChanged();
                if ( loketList.isEmpty() ) {
                    linNoData.setVisibility(View.VISIBLE);
                    txtNoData.setText("Tidak menemukan data loket");

                    // Glide is skipped when the activity is gone or finishing, because Glide
                    // refuses to load for a destroyed activity.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        Glide.with(mContext)
                                .load(R.drawable.ic_airo_sorry)

                                .into(imgEmpty);
                    }
                } else {
                    linNoData.setVisibility(View.GONE);
                }
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ResponsePpob> call, Throwable t) {
                // On failure the list is redrawn as it is, and the no-data layout shows when it is
                // empty.
                adapter.notifyDataSetChanged();
                if ( loketList.isEmpty() ) {
                    linNoData.setVisibility(View.VISIBLE);
                    txtNoData.setText("Tidak menemukan data loket");
                }
                progressBar.setVisibility(View.GONE);
            }
        });

    }

    /**
     * True whenever an active network is reported, even if that network cannot reach the server.
     */
    public boolean isNetworkConnected(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null;
    }

    @Override
    public void onAttach(@NonNull Context ctx) {
        super.onAttach(ctx);
        // Stored at attach time, so the context is available before onCreateView needs it.
        mContext = ctx;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_loket, container, false);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        loketListView = (ListView) v.findViewById(R.id.LV);
        searchInput = (EditText) v.findViewById(R.id.etSearch);
        searchButton = (ImageButton) v.findViewById(R.id.btnSearch);
        progressBar = (ProgressBar) v.findViewById(R.id.pB);
        progressBar.setVisibility(View.INVISIBLE);
        ImageView imageView = (ImageView) v.findViewById(R.id.img_header);
        String url = "";

        // Shows header_new as the placeholder while Glide loads url into the header image.
        Glide.with(this)
                .load(url)
                .placeholder(ContextCompat.getDrawable(mContext, R.drawable.header_new))
                .into(imageView);

        linNoData = (LinearLayout) v.findViewById(R.id.layout_no_data);
        txtNoData = (TextView) v.findViewById(R.id.txt_no_data);
        imgEmpty = (ImageView) v.findViewById(R.id.img_empty);

        imgBack = (ImageButton) v.findViewById(R.id.img_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                getActivity().finish();
            }
        });
        gpsTracker = new GPSTracker(getContext());
        if (gpsTracker.canGetLocation()){
            gpsTracker.latitude = 0.0;
            gpsTracker.longitude = 0.0;
            latitudeText = Double.toString(gpsTracker.getLatitude());
            longitudeText = Double.toString(gpsTracker.getLongitude());
        }
        geocoder = new Geocoder(getContext(), Locale.getDefault());
        try {
            // The initial search runs only with two non-zero coordinates. The geocoder is asked
            // for at most one address, and that address's locality becomes the search text.
            if (gpsTracker.getLatitude() != 0.0 && gpsTracker.getLongitude() != 0.0){
                addresses = geocoder.getFromLocation(gpsTracker.getLatitude(), gpsTracker.getLongitude(), 1);
                String address = "";
                String city= "";
                String zip = "";
                String country = "";
                if (addresses.size() > 0){
                    address = addresses.get(0).getLocality();
                    city = addresses.get(0).getAdminArea();
                    zip = addresses.get(0).getPostalCode();
                    country = addresses.get(0).getCountryName();
                }
                searchInput.setText(address);
                cariPPOB(searchInput.getText().toString());


            }
        } catch (IOException e) {
            // When geocoding fails, the error is logged and the screen opens without an initial
            // search.
            e.printStackTrace();
        }

        searchButton.setOnTouchListener(new ButtonClick());
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(final View v) {
                // Searches only when a network is present; otherwise a toast is shown and the
                // current list stays as it is.
                if (isNetworkConnected(mContext) == true) {
                    loketList.clear();
                    progressBar.setVisibility(View.VISIBLE);
                    cariPPOB(searchInput.getText().toString());
                } else {
                    Toast.makeText(mContext, "Internet tidak tersedia", Toast.LENGTH_SHORT).show();
                }
            }
        });

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard search action runs the same search as the button, but without the
                // network check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    loketList.clear();
                    progressBar.setVisibility(View.VISIBLE);
                    cariPPOB(searchInput.getText().toString());
                }
                // Returning true consumes every editor action, not only search.
                return true;
            }
        });
        // The adapter holds the same loketList that the callbacks fill, so notifyDataSetChanged
        // shows their additions.
        adapter = new LoketAdapter(mContext, loketList);
        loketListView.setAdapter(adapter);


        return v;
    }

    @Override public void onDestroy() {
        try {
            // Any exception from the tracker is ignored so that super.onDestroy always runs.
            gpsTracker.stopUsingGPS();
        } catch (Exception e) {
        }
        super.onDestroy();
    }

}
