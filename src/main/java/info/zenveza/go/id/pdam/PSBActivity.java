/*
 * Screen with a one-image slider and two buttons that checks on creation whether a location can be
 * read. The check differs by platform level. On every level it opens GPSTracker's settings prompt
 * when location is off, when the mode is not high accuracy, or when GPSTracker reports it cannot
 * get a location. The btnPsb button stores a status in the no_monitoring preferences before
 * opening PemasanganDataBerkasActivity, while btnMonitoring opens MonitoringActivity directly.
 */
package info.zenveza.go.id.pdam;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;

import org.apache.http.util.TextUtils;

public class PSBActivity extends AppCompatActivity {
    ImageButton btnPsb, btnMonitoring;
    SliderLayout slider;
    GPSTracker gpsTracker;
    SharedPreferences monitoringPrefs;
    SharedPreferences.Editor prefsEditor;

    private void setDefaultSlider() {
        // The loop runs once, for i equal to 0, so exactly one slide is added. The slider's
        // transformer, indicator, animation and duration are set inside the loop, so they are
        // applied once per slide.
        for (int i = 0; i < 1; i++) {
            DefaultSliderView sliderView = new DefaultSliderView(this);
            switch (i) {
                case 0:
                    sliderView.description("").image(R.drawable.slider1).setScaleType(BaseSliderView.ScaleType.CenterCrop);
                    break;
            }
            slider.addSlider(sliderView);
            slider.setPresetTransformer(SliderLayout.Transformer.Default);
            slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
            slider.setCustomAnimation(new DescriptionAnimation());
            slider.setDuration(5000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_psb);

        btnPsb = findViewById(R.id.btnPsb);
        btnMonitoring = findViewById(R.id.btnMonitoring);
        slider = findViewById(R.id.slider);

        // The editor is kept in a field so the btnPsb click handler can write into this file
        // later.
        monitoringPrefs = getSharedPreferences("no_monitoring", Context.MODE_PRIVATE);
        prefsEditor = monitoringPrefs.edit();

        setDefaultSlider();

        gpsTracker = new GPSTracker(PSBActivity.this);
        // From KitKat on, only the high-accuracy LOCATION_MODE is accepted; any other mode,
        // including battery saving or off, brings up the settings prompt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                int off = Settings.Secure.getInt(getApplicationContext().getContentResolver(), Settings.Secure.LOCATION_MODE);
                if (off != Settings.Secure.LOCATION_MODE_HIGH_ACCURACY) {
                    gpsTracker.showSettingsAlert();
                } else {
                    if (gpsTracker.canGetLocation()) {
                        // Both coordinates being exactly zero means no fix has been read yet; that
                        // case is only logged, with no prompt.
                        if (gpsTracker.getLatitude() == 0 & gpsTracker.getLongitude() == 0) {
                            Log.e("error", "error");
                        }
                    } else {
                        gpsTracker.showSettingsAlert();
                    }
                }
            } catch (Settings.SettingNotFoundException e) {
                // If the mode setting cannot be read, no prompt is shown and onCreate continues.
                e.printStackTrace();
            }
        } else {
            // Before KitKat, an empty list of allowed location providers is taken as location
            // being off.
            if (TextUtils.isEmpty(Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED))) {
                gpsTracker.showSettingsAlert();
            } else {
                if (gpsTracker.canGetLocation()) {
                    if (gpsTracker.getLatitude() == 0 & gpsTracker.getLongitude() == 0) {
                        Log.e("error", "error");

                    }
                } else {
                    gpsTracker.showSettingsAlert();
                }
            }
        }

        //action
        btnPsb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the status is readable when the next screen starts.
                prefsEditor.putString("status", "baru");
                prefsEditor.apply();
                Intent intent = new Intent(PSBActivity.this, PemasanganDataBerkasActivity.class);
                startActivity(intent);
            }
        });

        btnMonitoring.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PSBActivity.this, MonitoringActivity.class);
                startActivity(intent);
            }
        });
    }
}
