/*
 * Holds the bottom navigation and one fragment container, and taps swap in a new fragment. At
 * start a promo request runs first, and its result is saved to the "PDAM" preferences before
 * HomeFragment is first shown.
 */
package info.zenveza.go.id.pdam;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import info.zenveza.go.id.pdam.databinding.ActivityMainBinding;
import info.zenveza.go.id.pdam.fragment.HomeFragment;
import info.zenveza.go.id.pdam.fragment.MoreFragment;
import info.zenveza.go.id.pdam.library.Constant;
import info.zenveza.go.id.pdam.model.ResponsePromo;
import info.zenveza.go.id.pdam.network.ApiInterface;
import info.zenveza.go.id.pdam.network.NetworkService;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home with a bottom navigation: "Beranda" shows HomeFragment, "Lainnya" shows MoreFragment, each
 * in frame_container.
 */
public class MainActivity extends AppCompatActivity {

    ActivityMainBinding binding;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        binding.bottomNavigation.inflateMenu(R.menu.menu_bottom_main);
        binding.bottomNavigation.setOnItemSelectedListener(item -> {
            // Each tap builds a fresh fragment, so the previous one's state is not kept. Any id
            // other than navigation_more shows HomeFragment.
            loadFragment(item.getItemId() == R.id.navigation_more ? new MoreFragment() : new HomeFragment());
            // Returning true marks the tapped item as selected.
            return true;
        });
        // The first item is selected from the start without a callback, so its fragment is shown
        // once the promo state that HomeFragment reads is saved.
        ApiInterface api = NetworkService.serviceRequest("https://service.example/cis/").create(ApiInterface.class);
        api.getPromo().enqueue(new Callback<ResponsePromo>() {
            @Override
            public void onResponse(@NonNull Call<ResponsePromo> call, @NonNull Response<ResponsePromo> response) {
                // "1" is saved only when the body and its promo list exist and the list has
                // entries.
                showHome(response.body() != null && response.body().getPromo() != null && !response.body().getPromo().isEmpty());
            }

            @Override
            public void onFailure(@NonNull Call<ResponsePromo> call, @NonNull Throwable t) {
                // A failed request counts as no promo, so the home screen is still shown.
                showHome(false);
            }
        });
    }

    private void showHome(boolean promo) {
        // apply updates the in-memory preferences at once, so the fragment loaded next reads the
        // new value.
        getSharedPreferences("PDAM", Context.MODE_PRIVATE).edit().putString(Constant.PROMO_KEY, promo ? "1" : "0").apply();
        // A tab chosen while the call was out stays.
        if (!getSupportFragmentManager().isDestroyed()
                && getSupportFragmentManager().findFragmentById(R.id.frame_container) == null) {
            loadFragment(new HomeFragment());
        }
    }

    private void loadFragment(Fragment fragment) {
        // Allowing state loss lets a late callback commit after the state was saved, instead of
        // throwing.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_container, fragment)
                .commitAllowingStateLoss();
    }
}
