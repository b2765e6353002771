/*
 * Fetches the disruption posts with Retrofit, shows them in a RecyclerView and records their ids
 * in the "PDAM" preferences. onCreate wires the back button, the adapter and the list, then starts
 * the request. The callback refills the shared items list, notifies the adapter and writes the
 * preferences, so each successful load replaces both the list and the stored ids.
 */
package info.zenveza.go.id.pdam;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import info.zenveza.go.id.pdam.adapter.GangguanTwitterAdapter;
import info.zenveza.go.id.pdam.library.Url;
import info.zenveza.go.id.pdam.model.TwitterData;
import info.zenveza.go.id.pdam.model.TwitterResponse;
import info.zenveza.go.id.pdam.network.ApiInterface;
import info.zenveza.go.id.pdam.network.NetworkService;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Disruption (gangguan) notices: the posts from content/twitter/gangguan. A tap opens the post in
 * DetailFacebookActivity.
 */
public class FacebookActivity extends AppCompatActivity {

    /**
     * The list is owned here and handed to the adapter, which reads it for counts and rows; only
     * the response callback changes it.
     */
    private final List<TwitterData> items = new ArrayList<>();
    private GangguanTwitterAdapter adapter;
    private ProgressBar progressBar;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump take part in inflating this screen's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebook);

        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        progressBar = findViewById(R.id.progress_gangguan);

        // The third argument is ignored; the extras carry the post's id, text and time under the
        // keys DetailFacebookActivity is started with.
        adapter = new GangguanTwitterAdapter(items, (item, position, type) -> {
            Intent intent = new Intent(this, DetailFacebookActivity.class);
            intent.putExtra("id", item.getId());
            intent.putExtra("isi", item.getText());
            intent.putExtra("title", "Info Gangguan");
            intent.putExtra("tgl", item.getCreatedAt());
            startActivity(intent);
        });
        RecyclerView recyclerView = findViewById(R.id.rec_gangguan);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        getGangguan();
    }

    private void getGangguan() {
        // The spinner is shown for the whole request and hidden first in both callbacks.
        progressBar.setVisibility(View.VISIBLE);
        // Retrofit delivers these callbacks on the main thread, so the views and the list are
        // touched directly.
        Call<TwitterResponse> call = NetworkService.serviceRequest(Url.SERVER_API_WEBSERVICE_CIS)
                .create(ApiInterface.class).getTwitterGangguan();
        call.enqueue(new Callback<TwitterResponse>() {
            @Override
            public void onResponse(Call<TwitterResponse> call, Response<TwitterResponse> response) {
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null) {
                    // The adapter holds this same list, so it is refilled in place.
                    items.clear();
                    items.addAll(response.body().getData());
                    adapter.notifyDataSetChanged();
                    // The ids seen here are what HomeFragment compares the infogangguan rows with
                    // for its "new disruption" badge.
                    SharedPreferences.Editor editor = getSharedPreferences("PDAM", MODE_PRIVATE).edit();
                    // The count is written with the ids; for example three posts give listdatasize
                    // 3 and listdata_0 to listdata_2. Keys from an earlier, longer list stay
                    // behind, so the count marks where the current ids end.
                    editor.putInt("listdatasize", items.size());
                    for (int i = 0; i < items.size(); i++) {
                        editor.putString("listdata_" + i, items.get(i).getId());
                    }
                    // apply writes the preferences in the background, but the in-memory values
                    // change at once.
                    editor.apply();
                } else {
                    // A non-success status or an empty body keeps the list and the stored ids from
                    // the last good load.
                    Toast.makeText(FacebookActivity.this, "Gagal mendapatkan data", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<TwitterResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                // Network failures show the exception message in brackets.
                Toast.makeText(FacebookActivity.this, "Gagal mendapatkan data (" + t.getMessage() + ")", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
