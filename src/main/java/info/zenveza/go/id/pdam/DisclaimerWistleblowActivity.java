/*
 * Shows a disclaimer screen whose report button stays disabled and grey until the terms checkbox
 * is ticked. Tapping the button opens LaporWebviewActivity and closes this screen, and the back
 * image simply finishes it. checkButtonEnabled keeps the button's state and look in step with the
 * checkbox, both at start and on every change.
 */
package info.zenveza.go.id.pdam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class DisclaimerWistleblowActivity  extends AppCompatActivity {
    private AppCompatCheckBox cbTerms;
    private Button btnLapor;
    private ImageButton imgBack;

    /**
     * Wraps the base context with ViewPump so its interceptors apply to views inflated by this
     * screen.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disclaimer_wistleblow);

        ImageView imageView = findViewById(R.id.img_header);
        Glide.with(this).load("").placeholder(ContextCompat.getDrawable(this, R.drawable.header_new))
                .into(imageView);

        cbTerms = findViewById(R.id.cbTermsCondition);
        imgBack = findViewById(R.id.img_back);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnLapor = findViewById(R.id.btn_lapor);
        btnLapor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DisclaimerWistleblowActivity.this, LaporWebviewActivity.class);
                startActivity(intent);
                // Closing this screen means going back from the web view skips the disclaimer.
                finish();
            }
        });
        cbTerms.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkButtonEnabled();
            }
        });
        // Sets the button to match the checkbox's starting state before any change event fires.
        checkButtonEnabled();
    }
    /**
     * Switches the enabled flag, background and text color together, so a disabled button always
     * looks grey.
     */
    private void checkButtonEnabled() {
        if (!cbTerms.isChecked()) {
            btnLapor.setEnabled(false);
            btnLapor.setBackground(ContextCompat.getDrawable(this, R.drawable.gray_button_background));
            btnLapor.setTextColor(ContextCompat.getColor(this, R.color.grey_strong));
        } else {
            btnLapor.setEnabled(true);
            btnLapor.setBackground(ContextCompat.getDrawable(this, R.drawable.button_bg));
            btnLapor.setTextColor(ContextCompat.getColor(this, R.color.white));
        }
    }
}
