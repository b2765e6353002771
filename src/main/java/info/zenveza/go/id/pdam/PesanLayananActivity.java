/*
 * Runs a service-order form whose choices come from three chained network lookups, then posts the
 * finished order to the server. Choosing an order type in the first spinner loads its categories
 * into the second spinner, and choosing a category loads services into a selectable two-column
 * grid. The picked service, the typed quantity and the total are shared through selectedLayanan
 * and tagihan, and the grid click, the quantity watcher and each service reload keep them in step.
 * A location picker fills in the coordinates and address, and the submit button validates the
 * form, asks for confirmation and only then sends the order.
 */
package info.zenveza.go.id.pdam;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import info.zenveza.go.id.pdam.adapter.PesanLayananItemAdapter;
import info.zenveza.go.id.pdam.library.SessionManager;
import info.zenveza.go.id.pdam.library.SpinnerPlus;
import info.zenveza.go.id.pdam.location_picker.LocationPickerActivity1;
import info.zenveza.go.id.pdam.model.JenisLayananModel;
import info.zenveza.go.id.pdam.model.MasterKategoriModel;
import info.zenveza.go.id.pdam.model.MasterOrderModel;
import info.zenveza.go.id.pdam.network.ApiInterface;
import info.zenveza.go.id.pdam.network.NetworkService;
import info.zenveza.go.id.pdam.utils.Utils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PesanLayananActivity extends AppCompatActivity {
	private SpinnerPlus spOrder, spKategori;
	private ProgressBar progressSpinJenis, progressSpinKategori, progressSpinLayanan;
	private RecyclerView recLayanan;
	private Button btnAmbilLokasi, btnPesan;
	private EditText edtAlamat, edtJumlah, edtNoTelp, edtNama, edtNopel;
	private ViewGroup layoutTotal;
	private TextView txtTotal, txtLatLon;
	private PesanLayananItemAdapter layananAdapter;
	private ProgressDialog pDialog;
	/**
	 * Total price last computed as unit price times quantity. It is reset to 0 when the quantity
	 * cannot be parsed, when no service is chosen, or when the service list is reloaded, and it is
	 * sent unchanged with the order.
	 */
	private int tagihan;
	/**
	 * Service currently highlighted in the grid. It is null until the user taps one and becomes
	 * null again after each service reload, and the submit checks rely on that.
	 */
	private JenisLayananModel selectedLayanan;
	
	/**
	 * Backing lists shared with the spinner and grid adapters. They are cleared and refilled in
	 * place so the adapters keep pointing at the same objects, and notifyDataSetChanged must
	 * follow each change.
	 */
	final List<MasterOrderModel> orderList = new ArrayList<>();
	final List<MasterKategoriModel> kategoriList = new ArrayList<>();
	final List<JenisLayananModel> layananList = new ArrayList<>();
	private ArrayAdapter<MasterKategoriModel> adapterKategori;
	private ArrayAdapter<MasterOrderModel> adapterOrder;
	private ActivityResultLauncher<Intent> lokasiActivity;
	/**
	 * Coordinates held as six-decimal strings, starting at "0" until the picker returns a result.
	 * They seed the picker and are sent with the order.
	 */
	String latitude = "0", longitude = "0";
	private SessionManager sessionManager;
	/**
	 * Read from the session on every start, but copied into the form only when the session is
	 * logged in.
	 */
	String customerNopel, customerName, customerPhone;
	
	private ImageButton imgBack;
	/**
	 * Wraps the base context so that view inflation for this activity passes through ViewPump.
	 */
	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pesan_layanan);
		
		ImageView imgHeader = findViewById(R.id.img_header);
		Glide.with(this).load("").placeholder(ContextCompat.getDrawable(PesanLayananActivity.this,R.drawable.header_new)).into(imgHeader);
		
		// When Global.isVPNConnected() reports true, a non-cancelable warning appears. Its only
		// button closes every activity in this task's affinity and then ends the process with
		// System.exit, so the form cannot be used while the check holds.
		if (Global.isVPNConnected()) {
			android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
			builder.setTitle("Peringatan");
			builder.setMessage(getString(R.string.vpn_warning));
			builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					// The framework Activity has finishAffinity from API 16 onward, and the compat
					// call covers older releases.
					if (Build.VERSION.SDK_INT >= 16) {
						finishAffinity();
					} else {
						ActivityCompat.finishAffinity(PesanLayananActivity.this);
					}
					System.exit(0);
				}
			});
			
			builder.setCancelable(false);
			builder.show();
		}
		
		// Keeps the soft keyboard from opening by itself when the form appears.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		findViewById(R.id.pB).setVisibility(View.GONE);
		
		imgBack = findViewById(R.id.img_back);
		imgBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		spOrder = findViewById(R.id.spJenisPesanan);
		spKategori = findViewById(R.id.spKategoriPesanan);
		progressSpinJenis = findViewById(R.id.progressSpinJenis);
		progressSpinKategori = findViewById(R.id.progressSpinKategori);
		progressSpinLayanan = findViewById(R.id.progressLayanan);
		recLayanan = findViewById(R.id.recLayanan);
		txtTotal = findViewById(R.id.txtTotalHarga);
		edtJumlah = findViewById(R.id.etJumlah);
		btnPesan = findViewById(R.id.btnConfirm);
		layoutTotal = findViewById(R.id.layout_total);
		btnAmbilLokasi = findViewById(R.id.btnAmbilLokasi);
		edtNoTelp = findViewById(R.id.etNoTelp);
		edtAlamat = findViewById(R.id.etAlamat);
		edtNama = findViewById(R.id.etNama);
		edtNopel = findViewById(R.id.etNopel);
		txtLatLon = findViewById(R.id.txtLatLon);
		
		sessionManager = new SessionManager(this);
		HashMap<String, String> user = sessionManager.getUserDetails();
		customerNopel = user.get("nopel");
		customerName = user.get("nama");
		customerPhone = user.get("nohp");
		// For a guest these fields stay empty and must be typed in before the submit checks pass.
		if (sessionManager.isLoggedIn()) {
			edtNoTelp.setText(customerPhone);
			edtNama.setText(customerName);
			edtNopel.setText(customerNopel);
		}
		
		// The grid adapter is created first because its click callback and getLayanan both use
		// layananAdapter.
		setRecycler();
		adapterOrder = new ArrayAdapter<>(this, R.layout.spinner_item, orderList);
		adapterOrder.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spOrder.setAdapter(adapterOrder);
		adapterKategori = new ArrayAdapter<>(this, R.layout.spinner_item, kategoriList);
		adapterKategori.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spKategori.setAdapter(adapterKategori);
		
		spOrder.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Each order-type selection starts a category fetch for that type's id. The
				// category list keeps its old entries until the fetch returns a non-empty list.
				getKategori(String.valueOf(orderList.get(position).getId()));
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		
		spKategori.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Each category selection fetches that category's services, and a successful fetch
				// clears the current service choice.
				getLayanan(String.valueOf(kategoriList.get(position).getId()));
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		
		edtJumlah.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Recomputes the total on every edit. For example, a service priced 15000 with "3"
				// typed gives 45000, which Utils.currencyFormat formats for display. An empty or
				// non-numeric entry, or no service chosen yet, throws inside the try and the total
				// drops to 0.
				try {
					int qty = Integer.parseInt(s.toString());
					int total = 0;
					total = (selectedLayanan.getHarga() * qty);
					tagihan = total;
					txtTotal.setText("Total harga pesanan : " + "\n Rp. " + Utils.currencyFormat(String.valueOf(total)));
				} catch (Exception e) {
					tagihan = 0;
					txtTotal.setText("Total harga pesanan : " + "\n Rp. 0");
				}
			}
		});
		// Starts the cascade by loading the order types.
		getJenisPesanan();
		
		// This must be registered during onCreate, because registerForActivityResult refuses
		// registration once the activity has started.
		lokasiActivity = registerForActivityResult(
			new ActivityResultContracts.StartActivityForResult(),
			new ActivityResultCallback<ActivityResult>() {
				@Override
				public void onActivityResult(ActivityResult result) {
					if(result.getResultCode()== Activity.RESULT_OK){
						// Locale.US forces a dot as the decimal separator, so -6.2 becomes
						// "-6.200000" on any device, and a missing extra falls back to 0. Any
						// result other than RESULT_OK leaves the previous coordinates and address
						// untouched.
						latitude = String.format(Locale.US, "%.6f", result.getData().getDoubleExtra("latitude", 0));
						longitude = String.format(Locale.US, "%.6f", result.getData().getDoubleExtra("longitude", 0));
						txtLatLon.setText(latitude + ", " + longitude);
						edtAlamat.setText(result.getData().getStringExtra("address"));
					}
				}
			});
		
		btnAmbilLokasi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The current coordinates are passed so the picker can open at the last chosen
				// spot.
				Intent intent = new LocationPickerActivity1.Builder().build(PesanLayananActivity.this);
				intent.putExtra("latitude",latitude);
				intent.putExtra("longitude",longitude);
				lokasiActivity.launch(intent);
			}
		});
		
		btnPesan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checks run in this order, and the first failure shows a toast and stops. The
				// customer number is required only when the chosen service's category has order id
				// 4.
				if (edtJumlah.getText().toString().isEmpty()) {
					Toast.makeText(PesanLayananActivity.this, "Harap mengisi jumlah pesanan", Toast.LENGTH_SHORT).show();
					return;
				}
				
				if (selectedLayanan == null) {
					Toast.makeText(PesanLayananActivity.this, "Harap memilih layanan", Toast.LENGTH_SHORT).show();
					return;
				}
				
				if(selectedLayanan.getKategori().getOrderId() == 4){
					if(edtNopel.getText().toString().isEmpty()){
						Toast.makeText(PesanLayananActivity.this, "Harap mengisi nomor pelanggan anda", Toast.LENGTH_SHORT).show();
						return;
					}
				}
				
				if (edtNoTelp.getText().toString().isEmpty()) {
					Toast.makeText(PesanLayananActivity.this, "Harap mengisi nomor telepon anda", Toast.LENGTH_SHORT).show();
					return;
				}
				
				if (edtNama.getText().toString().isEmpty()) {
					Toast.makeText(PesanLayananActivity.this, "Harap mengisi nama anda", Toast.LENGTH_SHORT).show();
					return;
				}
				
				if (edtAlamat.getText().toString().isEmpty()) {
					Toast.makeText(PesanLayananActivity.this, "Harap mengisi alamat anda", Toast.LENGTH_SHORT).show();
					return;
				}
				
				// Nothing is sent until the user confirms, and only the positive button calls
				// simpanPesanan.
				Utils.confirmDialog(PesanLayananActivity.this, "Apakah anda yakin data sudah benar?", "Konfirmasi")
					.setPositiveButton("Ya", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							dialogInterface.dismiss();
							simpanPesanan();
						}
					})
					.setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							dialogInterface.dismiss();
						}
					}).show();
			}
		});
	}
	
	/**
	 * Repeats the VPN check each time the activity returns to the foreground, with the same exit
	 * behavior as in onCreate.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (Global.isVPNConnected()) {
			android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
			builder.setTitle("Peringatan");
			builder.setMessage(getString(R.string.vpn_warning));
			builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					if (Build.VERSION.SDK_INT >= 16) {
						finishAffinity();
						System.exit(0);
					} else {
						ActivityCompat.finishAffinity(PesanLayananActivity.this);
						System.exit(0);
					}
				}
			});
			
			builder.setCancelable(false);
			builder.show();
		}
	}
	
	/**
	 * Fetches the order types asynchronously and fills the first spinner. Its progress indicator
	 * stays visible until the response or failure callback hides it.
	 */
	private void getJenisPesanan() {
		progressSpinJenis.setVisibility(View.VISIBLE);
		ApiInterface apiCall =
			NetworkService.serviceRequest("https://webservice.example/cis/").create(ApiInterface.class);
		Call<List<MasterOrderModel>> call = apiCall.getMasterOrder();
		call.enqueue(new Callback<List<MasterOrderModel>>() {
			@Override
			public void onResponse(Call<List<MasterOrderModel>> call, Response<List<MasterOrderModel>> response) {
				try {
					if (response.isSuccessful() && response.body() != null) {
						// An empty list leaves the existing entries in place rather than clearing
						// the spinner.
						if (!response.body().isEmpty()) {
							orderList.clear();
							orderList.addAll(response.body());
							adapterOrder.notifyDataSetChanged();
						}
					} else {
						// For status 422 the error body is parsed as JSON and its "error" field is
						// shown, while any other failing status gets a generic toast. Parsing
						// exceptions are caught below and reported with their message.
						if (response.code() == 422) {
							String errors = response.errorBody().string();
							if (response.errorBody() != null) {
								JSONObject jObjError = new JSONObject(errors);
								String msg = jObjError.getString("error");
								Toast.makeText(PesanLayananActivity.this, msg, Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(PesanLayananActivity.this, "Gagal mendapatkan data", Toast.LENGTH_SHORT).show();
						}
					}
				} catch (Exception e) {
					Toast.makeText(PesanLayananActivity.this, "Terjadi kesalahan ketika memuat data " + "(" + e.getMessage() + ")", Toast.LENGTH_SHORT).show();
				}
				progressSpinJenis.setVisibility(View.INVISIBLE);
			}
			
			@Override
			public void onFailure(Call<List<MasterOrderModel>> call, Throwable t) {
				Toast.makeText(PesanLayananActivity.this, "Gagal mendapatkan data " + "(" + t.getMessage() + ")", Toast.LENGTH_SHORT).show();
				progressSpinJenis.setVisibility(View.INVISIBLE);
			}
		});
	}
	
	/**
	 * Loads the categories for the given order-type id into the second spinner, with the same
	 * response handling as getJenisPesanan.
	 */
	private void getKategori(String id) {
		progressSpinKategori.setVisibility(View.VISIBLE);
		ApiInterface apiCall =
			NetworkService.serviceRequest("https://webservice.example/cis/").create(ApiInterface.class);
		Call<List<MasterKategoriModel>> call = apiCall.getMasterKategori(id);
		call.enqueue(new Callback<List<MasterKategoriModel>>() {
			@Override
			public void onResponse(Call<List<MasterKategoriModel>> call, Response<List<MasterKategoriModel>> response) {
				try {
					if (response.isSuccessful() && response.body() != null) {
						if (!response.body().isEmpty()) {
							kategoriList.clear();
							kategoriList.addAll(response.body());
							adapterKategori.notifyDataSetChanged();
							// Moves the category spinner back to its first entry after the list is
							// replaced, so the selection points at an item from the new list.
							spKategori.setSelection(0);
						}
					} else {
						if (response.code() == 422) {
							String errors = response.errorBody().string();
							if (response.errorBody() != null) {
								JSONObject jObjError = new JSONObject(errors);
								String msg = jObjError.getString("error");
								Toast.makeText(PesanLayananActivity.this, msg, Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(PesanLayananActivity.this, "Gagal mendapatkan data", Toast.LENGTH_SHORT).show();
						}
					}
				} catch (Exception e) {
					Toast.makeText(PesanLayananActivity.this, "Terjadi kesalahan ketika memuat data " + "(" + e.getMessage() + ")", Toast.LENGTH_SHORT).show();
				}
				progressSpinKategori.setVisibility(View.INVISIBLE);
			}
			
			@Override
			public void onFailure(Call<List<MasterKategoriModel>> call, Throwable t) {
				Toast.makeText(PesanLayananActivity.this, "Gagal mendapatkan data " + "(" + t.getMessage() + ")", Toast.LENGTH_SHORT).show();
				progressSpinKategori.setVisibility(View.INVISIBLE);
			}
		});
	}
	
	/**
	 * Loads the services of the given category id into the grid, with the same success, 422 and
	 * failure handling as the spinner loads.
	 */
	private void getLayanan(String id) {
		progressSpinLayanan.setVisibility(View.VISIBLE);
		ApiInterface apiCall =
			NetworkService.serviceRequest("https://webservice.example/cis/").create(ApiInterface.class);
		Call<List<JenisLayananModel>> call = apiCall.getJenisLayanan(id);
		call.enqueue(new Callback<List<JenisLayananModel>>() {
			@Override
			public void onResponse(Call<List<JenisLayananModel>> call, Response<List<JenisLayananModel>> response) {
				try {
					if (response.isSuccessful() && response.body() != null) {
						if (!response.body().isEmpty()) {
							layananList.clear();
							layananList.addAll(response.body());
							layananAdapter.notifyDataSetChanged();
							// A fresh list makes the old choice invalid, so the highlight,
							// selectedLayanan, tagihan and the displayed total are all reset. This
							// prevents a service from another category from being submitted.
							layananAdapter.setSelectedIndex(-1);
							selectedLayanan = null;
							tagihan = 0;
							txtTotal.setText("Total harga pesanan : \n Rp. 0");
						}
					} else {
						if (response.code() == 422) {
							String errors = response.errorBody().string();
							if (response.errorBody() != null) {
								JSONObject jObjError = new JSONObject(errors);
								String msg = jObjError.getString("error");
								Toast.makeText(PesanLayananActivity.this, msg, Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(PesanLayananActivity.this, "Gagal mendapatkan data", Toast.LENGTH_SHORT).show();
						}
					}
				} catch (Exception e) {
					Toast.makeText(PesanLayananActivity.this, "Terjadi kesalahan ketika memuat data " + "(" + e.getMessage() + ")", Toast.LENGTH_SHORT).show();
				}
				progressSpinLayanan.setVisibility(View.INVISIBLE);
			}
			
			@Override
			public void onFailure(Call<List<JenisLayananModel>> call, Throwable t) {
				Toast.makeText(PesanLayananActivity.this, "Gagal mendapatkan data " + "(" + t.getMessage() + ")", Toast.LENGTH_SHORT).show();
				progressSpinLayanan.setVisibility(View.INVISIBLE);
			}
		});
	}
	
	/**
	 * Nulling the field makes a second call do nothing, which matters because both response paths
	 * of simpanPesanan call it.
	 */
	private void hidepDialog() {
		if (pDialog != null) {
			pDialog.dismiss();
			pDialog = null;
		}
	}
	
	private void setRecycler() {
		// Tapping a service records it, moves the highlight, reveals the total area and recomputes
		// the total from the current quantity. If the service's category has order id 4, the
		// quantity is fixed at 1 and locked, and focus moves to the customer-number field.
		// Otherwise the quantity field is unlocked and focused.
		layananAdapter = new PesanLayananItemAdapter(layananList, (model, position) -> {
			selectedLayanan = model;
			layananAdapter.setSelectedIndex(position);
			layananAdapter.notifyDataSetChanged();
			layoutTotal.setVisibility(View.VISIBLE);
			if(model.getKategori().getOrderId() == 4){
				edtJumlah.setText("1");
				edtJumlah.setEnabled(false);
				edtNopel.requestFocus();
			}else{
				edtJumlah.requestFocus();
				edtJumlah.setEnabled(true);
			}
			// Recomputes the total immediately from the current quantity, using the same rule as
			// the quantity watcher. For example, a service at 20000 with quantity 2 gives a
			// tagihan of 40000, and unparsable text gives 0.
			try {
				int qty = Integer.parseInt(edtJumlah.getText().toString());
				int total = 0;
				total = (selectedLayanan.getHarga() * qty);
				tagihan = total;
				txtTotal.setText("Total harga pesanan : " + "\n Rp. " + Utils.currencyFormat(String.valueOf(total)));
			} catch (Exception e) {
				tagihan = 0;
				txtTotal.setText("Total harga pesanan : " + "\n Rp. 0");
			}
		});
		// Lays the services out in two columns.
		RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 2);
		recLayanan.setLayoutManager(mLayoutManager);
		recLayanan.setItemAnimator(new DefaultItemAnimator());
		recLayanan.setAdapter(layananAdapter);
	}
	
	/**
	 * Shows a non-cancelable progress dialog, using a default loading message when msg is null.
	 * hidepDialog closes it.
	 */
	private void showpDialog(String msg) {
		pDialog = new ProgressDialog(this);
		if (msg == null) {
			pDialog.setMessage("Loading data...");
		} else {
			pDialog.setMessage(msg);
		}
		pDialog.setCancelable(false);
		pDialog.show();
	}
	
	/**
	 * Sends the order with the selected service id, the form fields, the quantity text, tagihan
	 * and the coordinates. Callers must ensure selectedLayanan is non-null, and the submit checks
	 * do that.
	 */
	private void simpanPesanan() {
		showpDialog("Memproses pesanan anda ...");
		ApiInterface apiCall =
			NetworkService.serviceRequest("https://webservice.example/cis/").create(ApiInterface.class);
		Call<ResponseBody> call = apiCall.pesanLayanan(
			String.valueOf(selectedLayanan.getId()),
			edtNopel.getText().toString(),
			edtNama.getText().toString(),
			edtAlamat.getText().toString(),
			edtNoTelp.getText().toString(),
			edtJumlah.getText().toString(),
			tagihan,
			"",
			latitude,
			longitude
		);
		
		call.enqueue(new Callback<ResponseBody>() {
			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				try {
					// A successful reply is read as JSON with "msg" and "status", and the message
					// is shown in either case. Only a status of true closes the form and opens the
					// order history with the entered phone number; with false the user stays on
					// the form to correct it.
					if (response.isSuccessful() && response.body() != null) {
						JSONObject json = new JSONObject(response.body().string());
						String message = json.getString("msg");
						boolean status = json.getBoolean("status");
						AlertDialog.Builder builder = new AlertDialog.Builder(PesanLayananActivity.this);
						builder.setTitle("Informasi");
						builder.setMessage(message);
						builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int i) {
								dialogInterface.dismiss();
								if (status) {
									finish();
									Intent intent = new Intent(PesanLayananActivity.this, RiwayatPesananActivity.class);
									intent.putExtra("noTelepon", edtNoTelp.getText().toString());
									startActivity(intent);
								}
							}
						});
						builder.create().show();
					} else {
						if (response.code() == 422) {
							String errors = response.errorBody().string();
							if (response.errorBody() != null) {
								JSONObject jObjError = new JSONObject(errors);
								String msg = jObjError.getString("error");
								Toast.makeText(PesanLayananActivity.this, msg, Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(PesanLayananActivity.this, "Gagal mendapatkan data", Toast.LENGTH_SHORT).show();
						}
					}
				} catch (Exception e) {
					Toast.makeText(PesanLayananActivity.this, "Terjadi kesalahan ketika memuat data " + "(" + e.getMessage() + ")", Toast.LENGTH_SHORT).show();
				}
				// Runs after every handled outcome of onResponse, including caught exceptions, so
				// the progress dialog closes once a reply arrives.
				hidepDialog();
			}
			
			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				// Network or conversion failures arrive here, and they also close the progress
				// dialog.
				Toast.makeText(PesanLayananActivity.this, "Gagal mendapatkan data " + "(" + t.getMessage() + ")", Toast.LENGTH_SHORT).show();
				hidepDialog();
			}
		});
	}
}
