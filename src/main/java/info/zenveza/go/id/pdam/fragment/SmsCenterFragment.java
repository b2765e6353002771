/*
 * Shows the SMS center number and a button that opens the messaging app with that number already
 * set as recipient. The back image finishes the activity, and fonts pass through ViewPump via
 * attachBaseContext.
 */
package info.zenveza.go.id.pdam.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import info.zenveza.go.id.pdam.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * The "Sms Center" screen of MoreFragment. Despite its name it is an Activity, because MoreFragment
 * starts it with an Intent. It shows the SMS center number and opens the SMS app addressed to it.
 */
public class SmsCenterFragment extends AppCompatActivity {

    /** The number TentangKamiFragment.sendSms addresses. */
    static final String NOMOR_SMS_CENTER = "08120000001";

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump interceptors act on every view this activity
        // inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_center);

        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.txt_nomor_sms)).setText(NOMOR_SMS_CENTER);
        // ACTION_SENDTO with an smsto URI opens a messaging app with the recipient filled in;
        // startActivity throws ActivityNotFoundException when no app handles it.
        findViewById(R.id.btn_kirim_sms).setOnClickListener(v ->
                startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + NOMOR_SMS_CENTER))));
    }
}
