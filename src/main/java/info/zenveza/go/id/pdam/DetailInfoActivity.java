/*
 * Shows one feed entry from intent extras: a caption, a posting time reformatted for display, and
 * an image loaded by Glide behind a spinning placeholder. Each extra is optional, and its view is
 * filled only when hasExtra reports it. Tapping txtNext opens the entry's link in a specific
 * installed app when one is present, and otherwise in a Custom Tab.
 */
package info.zenveza.go.id.pdam;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;

import info.zenveza.go.id.pdam.utils.Utils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DetailInfoActivity extends AppCompatActivity {

    private ImageButton imgBack;
    private TextView txtCaption, txtTgl, txtNext;
    private ImageView imgInfo;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_info);

        imgBack = findViewById(R.id.img_back);
        imgInfo = findViewById(R.id.img_info);
        txtCaption = findViewById(R.id.txt_caption);
        txtTgl = findViewById(R.id.txt_tgl);
        txtNext = findViewById(R.id.txt_selengkapnya);

        ImageView imageView = (ImageView) findViewById(R.id.img_header);
        Glide.with(this)
                .load("")
                .placeholder(ContextCompat.getDrawable(this, R.drawable.header_new))
                .into(imageView);

        // The click listener below captures this local variable, which Java allows only because it
        // is never reassigned.
        Intent receivedIntent = getIntent();
        if (receivedIntent.hasExtra("caption")) {
            txtCaption.setText(receivedIntent.getStringExtra("caption"));
        }
        if (receivedIntent.hasExtra("tgl")){
            // This pattern expects an ISO-style timestamp, with a literal 'T' between the date and
            // the time and a zone offset at the end.
            String inputFormat = "yyyy-MM-dd'T'HH:mm:ssZZZZZ";
            SimpleDateFormat format = new SimpleDateFormat(inputFormat);
            Date date = new Date();
            // Stays empty when the date cannot be parsed
            String tgl = "";
            try {
                date = format.parse(receivedIntent.getStringExtra("tgl"));
                String outputFormat = "dd/MM/yyyy HH:mm:ss";
                // The parsed instant is formatted with the device's default time zone. The
                // displayed time can therefore differ from the clock time written in the extra.
                format = new SimpleDateFormat(outputFormat);
                tgl = format.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            txtTgl.setText(tgl);
        }

        txtNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an "igUrl" extra the tap does nothing.
                if (receivedIntent.hasExtra("igUrl")){
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    try {
                        // If the named package is installed, the intent is pinned to it so that
                        // the link opens in that app.
                        if (Utils.isPackageInstalled("com.instagram.android", getPackageManager())) {
                            intent.setPackage("com.instagram.android");
                            intent.setData(Uri.parse(receivedIntent.getStringExtra("igUrl")));
                            startActivity(intent);
                        } else {
                            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                            customTabsIntent.launchUrl(DetailInfoActivity.this, Uri.parse(receivedIntent.getStringExtra("igUrl")));
                        }
                    } catch (Exception e) {
                        // Any failure in the pinned launch, such as no activity accepting the
                        // intent, falls back to opening the same URL in a Custom Tab.
                        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                        customTabsIntent.launchUrl(DetailInfoActivity.this, Uri.parse(receivedIntent.getStringExtra("igUrl")));
                    }
                }
            }
        });

        if (receivedIntent.hasExtra("imageUrl")){
            // A spinning progress drawable is built and started so Glide can show it while the
            // remote image downloads.
            CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(this);
            circularProgressDrawable.setStrokeWidth(5f);
            circularProgressDrawable.setCenterRadius(30f);
            circularProgressDrawable.start();
            // Glide keeps showing the spinner until the image from "imageUrl" arrives.
            Glide.with(this).load(receivedIntent.getStringExtra("imageUrl")).placeholder(circularProgressDrawable).into(imgInfo);
        }

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
