/*
 * Static tips screen with a header image and a back button. Whenever the screen is created or
 * resumed while Global.isVPNConnected reports a VPN, it shows a warning dialog that cannot be
 * cancelled. The dialog's only button closes every activity in the task and ends the process.
 */
package info.zenveza.go.id.pdam;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class TipsActivity extends AppCompatActivity {
    private ImageButton imgBack;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_tips);

        // setCancelable(false) leaves Ok as the only way to dismiss the dialog, so a detected VPN
        // always ends with the app closing.
        if(Global.isVPNConnected()){
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("Peringatan");
            dialog.setMessage(getString(R.string.vpn_warning));
            dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finishAffinity();
                    // System.exit follows finishAffinity so that the process itself ends, not only
                    // the activities in this task.
                    System.exit(0);
                }
            });
            dialog.setCancelable(false);
            dialog.show();
        }

        ImageView imgHeader = findViewById(R.id.img_header);
        Glide.with(this)
                .load("")
                .placeholder(ContextCompat.getDrawable(this, R.drawable.header_new))
                .into(imgHeader);

        imgBack = findViewById(R.id.img_back);

        // Back closes only this screen and returns to the activity that started it.
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume repeats the check, so a VPN turned on while the screen was in the background is
        // caught on return.
        if(Global.isVPNConnected()){
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("Peringatan");
            dialog.setMessage(getString(R.string.vpn_warning));
            dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finishAffinity();
                    System.exit(0);
                }
            });
            dialog.setCancelable(false);
            dialog.show();
        }
    }
}
