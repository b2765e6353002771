/*
 * Settings screen for four notification categories, with a button that opens the account screen.
 * Each LabeledSwitch maps to a fixed index in SessionManager's notification settings: swGangguan
 * 0, swTagihan 1, swUmum 2, swCater 3. onCreate first runs loadSetting to show the stored states,
 * then prepareSwitch to attach listeners that write each change straight back through
 * setSettingNotif.
 */
package info.zenveza.go.id.pdam;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.github.angads25.toggle.interfaces.OnToggledListener;
import com.github.angads25.toggle.model.ToggleableView;
import com.github.angads25.toggle.widget.LabeledSwitch;

import info.zenveza.go.id.pdam.library.SessionManager;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Set;

public class SettingActivity extends AppCompatActivity {
    private ImageButton imgBack;
    private TextView txtVersi;
    private Button btnAddUser;
    private SessionManager sessionManager;
    private LabeledSwitch swGangguan, swTagihan, swUmum, swCater;

    /**
     * Every toggle is saved as soon as it changes. These indices must match the ones read in
     * loadSetting.
     */
    private void prepareSwitch(){
        swGangguan.setOnToggledListener(new OnToggledListener() {
            @Override
            public void onSwitched(ToggleableView toggleableView, boolean isOn) {
                sessionManager.setSettingNotif(0, isOn);
            }
        });

        swTagihan.setOnToggledListener(new OnToggledListener() {
            @Override
            public void onSwitched(ToggleableView toggleableView, boolean isOn) {
                sessionManager.setSettingNotif(1, isOn);
            }
        });

        swUmum.setOnToggledListener(new OnToggledListener() {
            @Override
            public void onSwitched(ToggleableView toggleableView, boolean isOn) {
                sessionManager.setSettingNotif(2, isOn);
            }
        });

        swCater.setOnToggledListener(new OnToggledListener() {
            @Override
            public void onSwitched(ToggleableView toggleableView, boolean isOn) {
                sessionManager.setSettingNotif(3, isOn);
            }
        });
    }

    /**
     * When notifications are unavailable, the switches are shown off and disabled. The stored
     * values are left unchanged, because no listener is attached yet when this runs from onCreate.
     */
    private void loadSetting(){
        if(sessionManager.isNotifAvailable()){
            swGangguan.setEnabled(true);
            swTagihan.setEnabled(true);
            swUmum.setEnabled(true);
            swCater.setEnabled(true);

            swGangguan.setOn(sessionManager.getSettingNotif(0));
            swTagihan.setOn(sessionManager.getSettingNotif(1));
            swUmum.setOn(sessionManager.getSettingNotif(2));
            swCater.setOn(sessionManager.getSettingNotif(3));
        }
        else {
            swGangguan.setOn(false);
            swGangguan.setEnabled(false);
            swTagihan.setOn(false);
            swTagihan.setEnabled(false);
            swUmum.setOn(false);
            swUmum.setEnabled(false);
            swCater.setOn(false);
            swCater.setEnabled(false);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);

        sessionManager = new SessionManager(this);

        ImageView imgHeader = findViewById(R.id.img_header);
        Glide.with(this)
                .load("")
                .placeholder(ContextCompat.getDrawable(this, R.drawable.header_new))
                .into(imgHeader);

        swGangguan = findViewById(R.id.switch_notif_gangguan);
        swTagihan = findViewById(R.id.switch_notif_tagihan);
        swUmum = findViewById(R.id.switch_notif_umum);
        swCater = findViewById(R.id.switch_notif_cater);
        txtVersi = findViewById(R.id.txt_versi);
        imgBack = findViewById(R.id.img_back);
        btnAddUser = findViewById(R.id.btn_add_user);

        //versi apk
        txtVersi.setText("Versi 5.19");

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Opens AccountActivity. This button is hidden below unless the "list_nopel" set exists in
        // the "NOPEL_BARU" preferences.
        btnAddUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Intent intent = new Intent(SettingActivity.this, AccountActivity.class);
                startActivity(intent);
            }
        });

        //button tambah user disembunyikan jika belum ada list nopel
        final SharedPreferences sharedPreferencesList = getSharedPreferences("NOPEL_BARU", MODE_PRIVATE);
        // Only a missing set hides the button; a stored but empty set leaves it visible. The check
        // runs once in onCreate, so a set saved later shows the button only after the screen is
        // recreated.
        final Set<String> setListNopel = sharedPreferencesList.getStringSet("list_nopel", null);
        if(setListNopel == null)
            btnAddUser.setVisibility(View.GONE);

        // loadSetting must run before prepareSwitch, so its setOn calls happen while no listener
        // exists and cannot write to the session.
        loadSetting();
        prepareSwitch();
    }
}
