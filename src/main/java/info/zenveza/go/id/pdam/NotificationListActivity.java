/*
 * Shows the stored notifications, newest first, and lets the user open them, mark them all read or
 * delete them all. onCreate wires the header buttons and shows a VPN exit dialog when needed. It
 * then builds the adapter, starts an asynchronous ObjectBox query and builds the overflow menu, in
 * that order. The notif list backs the adapter: the load callback and both menu actions clear and
 * refill it in place, then notify the adapter. Tapping a row opens a screen chosen by the row's
 * tipe code and saves that row as read.
 */
package info.zenveza.go.id.pdam;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.skydoves.powermenu.MenuAnimation;
import com.skydoves.powermenu.OnMenuItemClickListener;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;

import info.zenveza.go.id.pdam.adapter.NotificationAdapter;
import info.zenveza.go.id.pdam.database.objectbox.MessageNotif;
import info.zenveza.go.id.pdam.database.objectbox.MessageNotif_;
import info.zenveza.go.id.pdam.utils.Utils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.objectbox.Box;
import io.objectbox.query.Query;

import java.util.ArrayList;
import java.util.List;

public class NotificationListActivity extends AppCompatActivity {

    /**
     * Backing list handed to the adapter; it is only cleared and refilled, never reassigned, so
     * every refresh works through this one reference.
     */
    private List<MessageNotif> notif = new ArrayList<>();
    private ProgressDialog progressDialog;
    private NotificationAdapter notificationAdapter;
    private RecyclerView recNotif;
    private ViewGroup layoutEmpty;
    /**
     * Built by setupPopupMenu at the end of onCreate; the more button dereferences it only on
     * click, which cannot happen before onCreate returns.
     */
    private PowerMenu powerMenu;
    private Box<MessageNotif> messageNotifBox;
    private ImageButton imgBack;
    private ImageButton btnMore;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_list);
        ImageView imgHeader = findViewById(R.id.img_header);
        Glide.with(this).load("").placeholder(ContextCompat.getDrawable(this, R.drawable.header_new)).into(imgHeader);
        imgBack = findViewById(R.id.img_back);
        btnMore = findViewById(R.id.btn_more);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnMore.setOnClickListener(v -> powerMenu.showAsDropDown(v));
        // The button is hidden below Lollipop, so the mark-all and delete-all menu cannot be
        // reached on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            btnMore.setVisibility(View.VISIBLE);
        } else {
            btnMore.setVisibility(View.GONE);
        }
        // When a VPN is reported, the dialog cannot be cancelled, so OK is the only way out. OK
        // finishes every activity in this task affinity and ends the process. The rest of onCreate
        // still runs behind the dialog.
        if (Global.isVPNConnected()) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle("Peringatan");
            alertDialogBuilder.setMessage(getString(R.string.vpn_warning));
            alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    NotificationListActivity.this.finishAffinity();
                    System.exit(0);
                }
            });
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.show();
        }
        // Must be assigned before loadData, because its background query reads this box.
        messageNotifBox = ObjectBox.get().boxFor(MessageNotif.class);
        layoutEmpty = findViewById(R.id.layout_empty);
        recNotif = findViewById(R.id.rec_message);
        // The adapter has to exist before loadData, whose callback calls notifyDataSetChanged on
        // it.
        prepareRecycler();
        loadData();
        setupPopupMenu();
    }

    /**
     * Dismisses and clears the reference, so a second call, or a call when no dialog was shown,
     * does nothing.
     */
    private void hideDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Shows the pB spinner and runs the query inside an ObjectBox transaction off the main thread.
     * The result is then applied on the UI thread.
     */
    private void loadData() {
        findViewById(R.id.pB).setVisibility(View.VISIBLE);
        ObjectBox.get().callInTxAsync(() -> {
            try {
                Query<MessageNotif> messageNotifQuery = messageNotifBox
                        .query()
                        .orderDesc(MessageNotif_.waktu)
                        .build();
                return messageNotifQuery.find();
            } catch (Exception e) {
                return null;
            }
        }, (DataList, e) -> runOnUiThread(() -> {
            // ObjectBox calls back on its own thread; views change on the UI thread only.
            if (e != null) {
                // e is set only when the transaction call itself fails; in that case a short toast
                // is the only change.
                Toast.makeText(NotificationListActivity.this, "Gagal memuat data", Toast.LENGTH_SHORT).show();
            } else {
                if (DataList != null) {
                    notif.clear();
                    notif.addAll(DataList);
                    notificationAdapter.notifyDataSetChanged();
                }
                // Runs even when DataList is null, so after a swallowed query error an empty notif
                // still shows the empty layout.
                if (notif.isEmpty()) {
                    layoutEmpty.setVisibility(View.VISIBLE);
                } else {
                    layoutEmpty.setVisibility(View.GONE);
                }
                findViewById(R.id.pB).setVisibility(View.GONE);
            }
        }));
    }

    private void prepareRecycler() {
        // Row click handler: tipe picks the target screen and param, where used, travels as an
        // extra. For example, tipe "1" opens InfoTagihanActivity with param as periode, while tipe
        // "2" or any unlisted code opens nothing.
        notificationAdapter = new NotificationAdapter(notif, (noti, position) -> {
            String tipe = noti.tipe;
            String param = noti.param;
            if (tipe.equals("0")) {
                Intent intent = new Intent(this, FacebookActivity.class);
                startActivity(intent);
            } else if (tipe.equals("1")) {
                Intent intent = new Intent(this, InfoTagihanActivity.class);
                // CLEAR_TOP together with SINGLE_TOP reuses an instance of the target already in
                // the task and clears the activities above it, instead of stacking a duplicate.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("periode", param);
                startActivity(intent);
            } else if (tipe.equals("3")) {
                Intent intent = new Intent(this, InfoJadwalActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else if (tipe.equals("4")) {
                //intent param = no keluhan
                Intent intent = new Intent(this, KeluhanActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("noKeluhan", param);
                startActivity(intent);
            } else if (tipe.equals("5")) {
                Intent intent = new Intent(this, MonitoringActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("noPsb", param);
                startActivity(intent);
            }
            // Runs after navigation for every tipe, including codes that open nothing. The row
            // object held in notif is flagged in place and then saved; a save failure is only
            // printed.
            try {
                Box<MessageNotif> messageNotifBox = ObjectBox.get().boxFor(MessageNotif.class);
                noti.isRead = true;
                messageNotifBox.put(noti);
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recNotif.setLayoutManager(mLayoutManager);
        recNotif.setItemAnimator(new DefaultItemAnimator());
        recNotif.setAdapter(notificationAdapter);
        recNotif.setNestedScrollingEnabled(false);
    }

    /**
     * Item order fixes the positions the switch below relies on: 0 is mark all read, 1 is delete
     * all.
     */
    private void setupPopupMenu() {
        powerMenu = new PowerMenu.Builder(this)
                .addItem(new PowerMenuItem("Tandai semua dibaca", false, R.drawable.ic_check_white_18dp))
                .addItem(new PowerMenuItem("Hapus semua pesan", false, R.drawable.ic_delete1))
                .setAnimation(MenuAnimation.SHOWUP_TOP_RIGHT)
                .setMenuRadius(10f) // sets the corner radius.
                .setMenuShadow(10f) // sets the shadow.
                .setIconColor(ContextCompat.getColor(this, R.color.colorPrimary)) // sets the icon color.
                .setIconSize(20)
                .setWidth(400)
                .setAutoDismiss(true)
                .setTextColor(ContextCompat.getColor(this, R.color.md_grey_800))
                .setTextGravity(Gravity.START)
                .setSelectedTextColor(Color.WHITE)
                .setMenuColor(Color.WHITE)
                .setSelectedMenuColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .setOnMenuItemClickListener(new OnMenuItemClickListener<PowerMenuItem>() {
                    @Override
                    public void onItemClick(int position, PowerMenuItem item) {
                        // Both actions call the box synchronously on the UI thread, unlike the
                        // asynchronous first load.
                        Box<MessageNotif> box = ObjectBox.get().boxFor(MessageNotif.class);
                        switch (position) {
                            case 0:
                                // Only unread rows are fetched, and each is saved on its own. The
                                // whole table is then requeried in the same newest-first order, so
                                // the adapter shows the updated flags.
                                List<MessageNotif> unreadNotif = box.query(MessageNotif_.isRead.equal(false))
                                        .orderDesc(MessageNotif_.waktu)
                                        .build()
                                        .find();
                                for (MessageNotif note : unreadNotif) {
                                    note.isRead = true;
                                    box.put(note);
                                }
                                notif.clear();
                                notif.addAll(box.query()
                                        .orderDesc(MessageNotif_.waktu)
                                        .build().find());
                                notificationAdapter.notifyDataSetChanged();
                                break;
                            case 1:
                                // Deletion waits for confirmation. On Ya every stored notification
                                // is removed, and the list and empty view are updated directly
                                // without a new query.
                                Utils.confirmDialog(NotificationListActivity.this, "Apakah anda yakin menghapus semua pesan?", "Konfirmasi")
                                        .setPositiveButton("Ya", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int id) {
                                                box.removeAll();
                                                notif.clear();
                                                layoutEmpty.setVisibility(View.VISIBLE);
                                                notificationAdapter.notifyDataSetChanged();
                                            }
                                        })
                                        .setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .show();
                                break;
                        }
                    }
                })
                .build();

    }

    /**
     * Each call creates a new non-cancellable spinner and overwrites progressDialog, so hideDialog
     * reaches only the most recently shown one.
     */
    private void showProgress(String message) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading");
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
    }

}
