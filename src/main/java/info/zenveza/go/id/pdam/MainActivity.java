package info.zenveza.go.id.pdam;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import info.zenveza.go.id.pdam.databinding.ActivityMainBinding;
import info.zenveza.go.id.pdam.fragment.HomeFragment;
import info.zenveza.go.id.pdam.fragment.MoreFragment;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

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
            loadFragment(item.getItemId() == R.id.navigation_more ? new MoreFragment() : new HomeFragment());
            return true;
        });
        // The first item is selected from the start without a callback, so its fragment is shown here.
        loadFragment(new HomeFragment());
    }

    private void loadFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_container, fragment)
                .commit();
    }
}
