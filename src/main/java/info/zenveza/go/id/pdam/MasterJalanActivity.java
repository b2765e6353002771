/*
 * Loads a list of streets from a web service into a RecyclerView and lets the user narrow it down.
 * onCreate finds the views, puts the "jalan" intent extra into the search field and starts a first
 * request with getDataJalan("a"). Each request shows a progress dialog, parses the JSON array
 * reply into jalanList with Gson and calls setRecycleView to bind a fresh adapter. The search
 * button asks the server again with the typed text, while each keystroke filters the loaded
 * jalanList locally through searchJalan. dataCallback is a Retrofit handler that parses replies
 * the same way, assuming progressDialog is already showing.
 */
package info.zenveza.go.id.pdam;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import info.zenveza.go.id.pdam.adapter.MasterJalanAdapter;
import info.zenveza.go.id.pdam.database.DaoSession;
import info.zenveza.go.id.pdam.model.MasterJalan;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MasterJalanActivity extends AppCompatActivity {

    /**
     * Holds the streets from the latest reply. It is replaced on every parsed reply and is the
     * only source searchJalan filters.
     */
    List<MasterJalan> jalanList;
    MasterJalanAdapter adapter;
    /**
     * Each getDataJalan call overwrites this reference, so a callback dismisses the most recently
     * created dialog.
     */
    MaterialDialog progressDialog;
    TextView emptyText;
    EditText searchInput;
    RecyclerView recyclerView;
    DaoSession daoSession;
    ImageView searchButton;
    String jalanName;

    Gson gson = new Gson();

    /**
     * jalanTxt must not be null, because toUpperCase is called on it. For example, "jl merdeka" is
     * sent as jalan=JL%20MERDEKA.
     */
    private void getDataJalan(String jalanTxt){
        progressDialog = new MaterialDialog.Builder(MasterJalanActivity.this)
                .title("Meminta Data")
                .content("Please wait...")
                .progress(true, 0)
                .widgetColorRes(R.color.colorPrimary)
                .show();

        // The search text is upper-cased before it is sent, so the server receives it in capitals
        // whatever the user types. It is URL encoded before it is appended to the query.
        String URL = "https://api.example/aplikasi/webservice/get_list_jalan?jalan="+Uri.encode((jalanTxt).toUpperCase());
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The dialog is dismissed once the body parses as a JSON array, or in the catch below.
                            JSONArray rsJson = new JSONArray(response);
                            progressDialog.dismiss();
                            // The list is reset before the length check, so an empty reply leaves
                            // an empty list and later filtering yields no items.
                            jalanList = new ArrayList<>();
                            if(rsJson.length()>0){
                                emptyText.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                Type listType = new TypeToken<List<MasterJalan>>(){}.getType();
                                // The array is serialised back to text so Gson can map each
                                // element to a MasterJalan in reply order.
                                jalanList = gson.fromJson(rsJson.toString(), listType);
                                setRecycleView();
                            }else{
                                emptyText.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            // Reached when the body is not a JSON array. The list and the views
                            // are left as they were.
                            progressDialog.dismiss();
                            Toast.makeText(MasterJalanActivity.this, "Something wrong, try again!", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // Each Volley error type is tested in this order and gets its own toast; a type
                // that matches none of them falls through to the generic message.
                if (error instanceof NetworkError) {
                    Toast.makeText(MasterJalanActivity.this, "Oops. Network error!", Toast.LENGTH_SHORT).show();
                } else if (error instanceof ServerError) {
                    Toast.makeText(MasterJalanActivity.this, "Oops. Server error!", Toast.LENGTH_SHORT).show();
                } else if (error instanceof AuthFailureError) {
                    Toast.makeText(MasterJalanActivity.this, "Something wrong, try again!", Toast.LENGTH_SHORT).show();
                } else if (error instanceof ParseError) {
                    Toast.makeText(MasterJalanActivity.this, "Something wrong, try again!", Toast.LENGTH_SHORT).show();
                } else if (error instanceof NoConnectionError) {
                    Toast.makeText(MasterJalanActivity.this, "Something wrong, try again!", Toast.LENGTH_SHORT).show();
                } else if (error instanceof TimeoutError) {
                    Toast.makeText(MasterJalanActivity.this, "Oops. Timeout error!", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(MasterJalanActivity.this, "Something wrong, try again!", Toast.LENGTH_SHORT).show();
                }
                // Any request failure closes the screen, including a search started from the
                // button after the list has loaded.
                MasterJalanActivity.this.finish();
                Log.d("error", "onErrorResponse: "+error);
            }
        });
        // A new request queue is built on every call rather than reused.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    Callback<ResponseBody> dataCallback = new Callback<ResponseBody>() {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            if(response.isSuccessful()){
                try {
                    // string() reads the whole body in one pass and may throw IOException, which
                    // is caught below.
                    JSONArray rs = new JSONArray(response.body().string());
                    progressDialog.dismiss();
                    jalanList = new ArrayList<>();
                    if(rs.length()>0){
                        emptyText.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        Type listType = new TypeToken<List<MasterJalan>>(){}.getType();
                        jalanList = gson.fromJson(rs.toString(), listType);
                        setRecycleView();
                    }else{
                        emptyText.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            progressDialog.dismiss();
            Toast.makeText(MasterJalanActivity.this, "Terjadi kesalahan pada koneksi anda", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Does a case-insensitive substring match over jalanList and keeps the original order. For
     * example, "mer" matches "JL MERDEKA". An empty string matches every item, because
     * contains("") is true.
     */
    private List<MasterJalan> searchJalan(String searchTxt){
        List<MasterJalan> result = new ArrayList<>();
        for (MasterJalan scm : jalanList) {
            if (scm.getJalan().toLowerCase().contains(searchTxt.toLowerCase())) {
                result.add(scm);
            }
        }

        return result;
    }

    /**
     * Builds a new adapter around the current jalanList on each call, so the text watcher then
     * filters through this newest adapter.
     */
    private void setRecycleView(){
        adapter = new MasterJalanAdapter(jalanList, this);
        // A span count of 1 makes the grid a single-column list.
        GridLayoutManager layoutManager=new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master_jalan);
        // The extra may be absent, and setText(null) then leaves the field empty.
        jalanName = getIntent().getStringExtra("jalan");
        emptyText = findViewById(R.id.tv_kosong);
        searchInput = findViewById(R.id.et_jalan);
        recyclerView = findViewById(R.id.rv_list);
        searchButton = findViewById(R.id.iv_search);
        // The text is set before the watcher below is attached, so this prefill does not trigger
        // local filtering.
        searchInput.setText(jalanName);
        daoSession = ((MyApplication) getApplication()).getDaoSession();
        // The first load always queries "A", whatever was prefilled into the search field.
        getDataJalan("a");
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the current text to the server, which replaces jalanList, whereas typing
                // only filters what is already loaded.
                getDataJalan(searchInput.getText().toString());
            }
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Before the first reply is parsed, adapter is still null, so typing has no effect
                // until a list has loaded.
                if (adapter != null && jalanList != null) {
                    adapter.changeDataSet(searchJalan(charSequence.toString()));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
}
