/*
 * Shows a single post passed in through intent extras, with its title in a text view and its HTML
 * body in a WebView. First it checks Global.isVPNConnected. When that returns true, a dialog that
 * cannot be dismissed covers the screen, and its only button closes every activity of the app and
 * ends the process. The same check runs again in onResume, so it is repeated each time the
 * activity returns to the foreground.
 */
package info.zenveza.go.id.pdam;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class DetailFacebookActivity extends AppCompatActivity {

    ImageButton imgBack;
    WebView webViewContent;
    TextView tvContent;

    String beritaId;
    String beritaIsi;
    String beritaTitle;
    String beritaTgl;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_facebook);

        ImageView imageView = (ImageView) findViewById(R.id.img_header);
        Glide.with(this)
                .load("")
                .placeholder(ContextCompat.getDrawable(this, R.drawable.header_new))
                .into(imageView);

        // An active VPN is treated as an unsafe network: warn and close the app
        if (Global.isVPNConnected()){
            // builder.show() does not block, so the rest of onCreate still runs and the content
            // loads behind the dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Peringatan");
            builder.setMessage(getString(R.string.vpn_warning));
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // finishAffinity closes this activity and all activities below it in the same
                    // task. The compat call covers platform versions below 16. System.exit(0) then
                    // ends the whole process, so nothing is left running in the background.
                    if (Build.VERSION.SDK_INT >= 16) finishAffinity();
                    else ActivityCompat.finishAffinity(DetailFacebookActivity.this);
                    System.exit(0);
                }
            });
            // Without this, the back key or a tap outside the dialog would dismiss it, and the
            // user could keep using the screen without pressing Ok.
            builder.setCancelable(false);
            builder.show();
        }

        beritaId = getIntent().getStringExtra("id");
        beritaIsi = getIntent().getStringExtra("isi");
        beritaTitle = getIntent().getStringExtra("title");
        beritaTgl = getIntent().getStringExtra("tgl");

        webViewContent = (WebView) findViewById(R.id.webViewContent);
        tvContent = (TextView) findViewById(R.id.tvContent);
        imgBack = (ImageButton) findViewById(R.id.img_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Only the title is shown here; the date extra is not appended as it is on the news
        // screen.
        tvContent.setText(beritaTitle);

        // As on the news screen, the "isi" extra must be present. Escaped ampersands are restored
        // so that HTML entities inside the body render correctly.
        beritaIsi = beritaIsi.replace("&amp;", "&");
        webViewContent.loadDataWithBaseURL("<html><body style=\"font-size: medium;text-align:justify\"></body></Html>", beritaIsi, "text/html", "utf-8", null);
        webViewContent.getSettings().setJavaScriptEnabled(true);
        webViewContent.setBackgroundColor(Color.WHITE);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This repeats the onCreate check whenever the activity is resumed, with the same blocking
        // dialog and the same exit path.
        if (Global.isVPNConnected()){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Peringatan");
            builder.setMessage(getString(R.string.vpn_warning));
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (Build.VERSION.SDK_INT >= 16) finishAffinity();
                    else ActivityCompat.finishAffinity(DetailFacebookActivity.this);
                    System.exit(0);
                }
            });
            builder.setCancelable(false);
            builder.show();
        }
    }
}
