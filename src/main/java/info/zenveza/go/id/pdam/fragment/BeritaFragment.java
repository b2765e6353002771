/*
 * Lists news articles fetched from a web service in a ListView and opens a detail screen for a
 * tapped item. getBerita calls the service asynchronously, converts each result into a BeritaPDAM,
 * refills beritaList (the list given to the adapter) and appends each id to Global.listdata1. Both
 * onCreateView and the refresh button start a fetch and then write Global.listdata1 into the
 * "PDAM" preferences. Because the fetch is asynchronous, that write runs before its own response
 * arrives, so it stores the ids gathered by earlier responses.
 */
package info.zenveza.go.id.pdam.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import info.zenveza.go.id.pdam.DetailBeritaPDAMActivity;
import info.zenveza.go.id.pdam.Global;
import info.zenveza.go.id.pdam.R;
import info.zenveza.go.id.pdam.adapter.BeritaPDAMAdapter;
import info.zenveza.go.id.pdam.library.BeritaPDAM;
import info.zenveza.go.id.pdam.library.ButtonClick;
import info.zenveza.go.id.pdam.model.ResponseBeritaItem;
import info.zenveza.go.id.pdam.network.ApiInterface;
import info.zenveza.go.id.pdam.network.NetworkService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.internal.EverythingIsNonNull;

public class BeritaFragment extends Fragment {
    /**
     * Given to the adapter when it is created. The fetch and the refresh click clear and refill
     * this same list in place, then notify the adapter.
     */
    ArrayList<BeritaPDAM> beritaList = new ArrayList<>();
    ListView listView;
    BeritaPDAMAdapter adapter;
    ProgressBar progressBar;
    ImageButton btnRefresh;
    private ImageButton imgBack;
    private Context mContext;

    private void getBerita() {
        // Builds a Retrofit service for this base URL and requests the list with the arguments 0
        // and 50.
        ApiInterface apiInterface = NetworkService.serviceRequest("https://webservice.water-utility.example/cis/").create(ApiInterface.class);
        Call<List<ResponseBeritaItem>> cal = apiInterface.getBerita(0, 50);
        cal.enqueue(new Callback<List<ResponseBeritaItem>>() {
            @Override
            @EverythingIsNonNull
            public void onResponse(Call<List<ResponseBeritaItem>> call, Response<List<ResponseBeritaItem>> response) {
                // The spinner is hidden for every status code, before the code is checked. Only
                // 200 and 422 are handled further; any other code leaves the list as it is,
                // without a message.
                progressBar.setVisibility(View.GONE);
                if (response.code() == 200) {
                    try {
                        List<ResponseBeritaItem> dta = response.body();
                        // Clearing first keeps repeated loads from duplicating rows.
                        // Global.listdata1 is not cleared here, so ids keep accumulating: two
                        // successful loads of 50 items give 100 ids.
                        beritaList.clear();
                        for (int i = 0; i < dta.size(); i++) {
                            BeritaPDAM item = new BeritaPDAM();
                            item.title = dta.get(i).getTitle();
                            item.id = dta.get(i).getArticleId();
                            item.isi = dta.get(i).getIsiberita();
                            item.tgl = dta.get(i).getPostingDate();
                            beritaList.add(item);
                            Global.listdata1.add(item.id);
                        }
                        // A single notify after the loop makes the ListView redraw once for the
                        // whole batch.
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(mContext, "Terjadi kesalahan ketika memuat data (" + e.getMessage() + ")", Toast.LENGTH_SHORT).show();
                    }
                } else if (response.code() == 422) {
                    try {
                        // A 422 body must be JSON with an "error" string. A missing key or an
                        // unreadable body falls into the catch and shows the generic toast.
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        String msg = jsonObject.getString("error");
                        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                        Toast.makeText(mContext, "Terjadi kesalahan ketika memuat data (" + e.getMessage() + ")", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            @EverythingIsNonNull
            public void onFailure(Call<List<ResponseBeritaItem>> call, Throwable t) {
                // A failure only hides the spinner, with no message. After a refresh, the list
                // stays empty because it was cleared before the call.
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_berita, container, false);
        // Keeps the soft keyboard hidden while this screen is shown.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        progressBar = view.findViewById(R.id.pB);
        listView = view.findViewById(R.id.LV);
        progressBar.setVisibility(View.VISIBLE);
        imgBack = view.findViewById(R.id.img_back);
        ImageView imgHeader = view.findViewById(R.id.img_header);
        Glide.with(this)
                .load("")
                .placeholder(ContextCompat.getDrawable(mContext, R.drawable.header_new))
                .into(imgHeader);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireActivity().finish();
            }
        });
        btnRefresh = view.findViewById(R.id.btnRefresh);
        btnRefresh.setOnTouchListener(new ButtonClick());
        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked before clearing, so tapping refresh while offline keeps
                // the current rows.
                if (isNetworkConnected(mContext)) {
                    progressBar.setVisibility(View.VISIBLE);
                    // Emptying the list and notifying right away clears the screen while the new
                    // request is in flight.
                    beritaList.clear();
                    adapter.notifyDataSetChanged();
                    getBerita();
                    SharedPreferences sharedPref = mContext.getSharedPreferences("PDAM", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    // Stores the count and then each id under an indexed key: three ids give
                    // listdatasize1 = 3 plus list_0, list_1 and list_2. commit() writes
                    // synchronously.
                    editor.putInt("listdatasize1", Global.listdata1.size());
                    for (int i = 0; i < Global.listdata1.size(); i++) {
                        editor.putString("list_" + i, Global.listdata1.get(i));
                    }
                    editor.commit();
                } else {
                    Toast.makeText(getContext(), "Internet tidak tersedia", Toast.LENGTH_SHORT).show();
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The clicked position i is used directly as the index into beritaList to fill the
                // detail extras.
                Intent intent = new Intent(getActivity(), DetailBeritaPDAMActivity.class);
                intent.putExtra("title", beritaList.get(i).title);
                intent.putExtra("id", beritaList.get(i).id);
                intent.putExtra("isi", beritaList.get(i).isi);
                intent.putExtra("tgl", beritaList.get(i).tgl);
                startActivity(intent);
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int mLastFirstVisibleItem;
            final boolean scrollFlag = false;

            public void onScrollStateChanged(AbsListView view,
                                             int scrollState) {
            }

            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

            }

        });
        // The adapter is created before the first getBerita call, because the response callback
        // and the refresh click both call notifyDataSetChanged on it.
        adapter = new BeritaPDAMAdapter(mContext, beritaList);
        listView.setAdapter(adapter);
        getBerita();
        // Runs immediately after the request is queued, not after the response, so it persists
        // whatever Global.listdata1 holds at this moment.
        SharedPreferences sharedPref = mContext.getSharedPreferences("PDAM", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("listdatasize1", Global.listdata1.size());
        for (int i = 0; i < Global.listdata1.size(); i++) {
            editor.putString("list_" + i, Global.listdata1.get(i));
        }
        editor.commit();
        return view;
    }

    /**
     * Returns true when any active network exists, whether or not the service can actually be
     * reached.
     */
    public boolean isNetworkConnected(Context c) {
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        return (cm.getActiveNetworkInfo() != null);
    }
}
