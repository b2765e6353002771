/*
 * Shows one static layout whose back image closes the screen, with the base context wrapped by
 * ViewPump as the app's other screens do.
 */
package info.zenveza.go.id.pdam;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Static help for self meter reading (catat meter mandiri), opened from StandMeterActivity.
 */
public class HelpActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        findViewById(R.id.img_back).setOnClickListener(v -> finish());
    }
}
