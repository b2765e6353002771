/*
 * Drives the customer side of the app under Robolectric against the server started in setUp:
 * SMS-code login from the dashboard and its failure paths, logout, the customer menu tiles, adding
 * and removing an extra customer number, notification settings and incoming push messages. A test
 * either goes through the real login screen or seeds a session directly with login(), which writes
 * both the SessionManager session and the NOPEL_BARU number set that the screens read. Assertions
 * then read three places: the app's own state (session, shared preferences, ObjectBox),
 * Robolectric shadows (started intents, dialogs, toasts, notifications), and the server's data
 * maps from Data.load, read under each map's lock.
 */
package info.zenveza.go.id.pdam;

import static info.zenveza.go.id.pdam.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.github.angads25.toggle.widget.LabeledSwitch;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import info.zenveza.go.id.pdam.database.objectbox.MessageNotif;
import info.zenveza.go.id.pdam.library.SessionManager;
import info.zenveza.go.id.pdam.services.FirebaseMessagingService;

import io.objectbox.Box;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import stubserver.Data;

/**
 * Login by SMS code, logout, the customer menu, extra numbers, settings and push messages
 * against stubs/server. Customers from data/customers.json: the login
 * test logs in as 4567890 (its token in the data is replaced), the account test uses 2345678.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * The Robolectric application, whose shadow records every activity started; started() drains
     * that record and reads from it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The server must be running before any screen or service built by a test sends a request.
        AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Runs after every test, whether it passed or failed, so whatever the test left pending is
        // handed to AppTestSupport.settle before the next test.
        AppTestSupport.settle();
    }

    /**
     * Seeds a logged-in state without the SMS flow: the session gets the given fields plus an
     * empty string, and the number set holds only nopel.
     */
    private static void login(String nopel, String nama, String ktp, String hp, String email, String token) {
        Application app = RuntimeEnvironment.getApplication();
        new SessionManager(app).createLoginSession(nama, nopel, ktp, hp, email, "", token);
        // commit rather than apply writes synchronously, so an activity built right after this
        // call already reads the one-number set.
        app.getSharedPreferences("NOPEL_BARU", 0).edit().putStringSet("list_nopel", Collections.singleton(nopel)).commit();
    }

    private static Set<String> nopels() {
        // An absent set reads as the empty set, so the logout test can assert isEmpty without a
        // null check.
        return RuntimeEnvironment.getApplication().getSharedPreferences("NOPEL_BARU", 0).getStringSet("list_nopel", Collections.emptySet());
    }

    /** Clicks v and returns the one activity that click started. */
    private Intent started(View v) {
        while (shadowOf(app).getNextStartedActivity() != null) ;
        // The drain loop above throws away activities started earlier, so the intent read after
        // this click can only come from it.
        v.performClick();
        // Idling the main looper runs anything the click posted before the started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent i = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started", i);
        return i;
    }

    private DashboardActivity dashboard() {
        // setup() takes the activity through create, start and resume, so its views and
        // session-dependent labels exist when the test reads them.
        return Robolectric.buildActivity(DashboardActivity.class).setup().get();
    }

    /** The login screen as the dashboard's btn_login opens it. */
    private BaruActivity loginScreen() {
        // The dashboard's button must start BaruActivity with viewType 4. That same intent then
        // builds the screen, so the screen gets whatever that extra selects.
        Intent i = started(dashboard().findViewById(R.id.btn_login));
        assertEquals(4, i.getIntExtra("viewType", -1));
        BaruActivity a = Robolectric.buildActivity(BaruActivity.class, i).setup().get();
        // Lets anything the new screen posted during setup run before fields are typed into it.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /**
     * Fills every login field, leaves email empty, fixes the home phone at 0315550003, ticks the
     * terms box and submits. The first test reads that home phone back from the session.
     */
    private static void type(BaruActivity a, String nama, String nopel, String ktp, String hp) {
        ((EditText) a.findViewById(R.id.etNama)).setText(nama);
        ((EditText) a.findViewById(R.id.etNopel)).setText(nopel);
        ((EditText) a.findViewById(R.id.etKtp)).setText(ktp);
        ((EditText) a.findViewById(R.id.etNoHp)).setText(hp);
        ((EditText) a.findViewById(R.id.etEmail)).setText("");
        ((EditText) a.findViewById(R.id.etRumah)).setText("0315550003");
        ((CheckBox) a.findViewById(R.id.cbTermsCondition)).setChecked(true);
        a.findViewById(R.id.btnLogin).performClick();
    }

    /** Waits for the code dialog, then returns it. */
    private static Dialog codeDialog() {
        // All three checks must hold: a dialog exists, it is showing, and it is the code dialog
        // because it has etKode, not an earlier dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.etKode) != null);
        // The same dialog is returned, so the caller can type into etKode and press btnSubmit on
        // it.
        return ShadowDialog.getLatestDialog();
    }

    /** The code in the latest SMS the stand-in sent to hp. */
    private static String smsCode(String hp) {
        // Reads the server's login data under the map's own lock, as every read of Data in these
        // tests does.
        Map<String, Object> data = Data.load("login");
        synchronized (data) {
            List<?> sms = (List<?>) data.get("sms");
            // Scans from the end so the latest SMS to hp wins; after a resend, the newer code is
            // the one returned.
            for (int i = sms.size() - 1; i >= 0; i--) {
                Map<?, ?> m = (Map<?, ?>) sms.get(i);
                // The regex keeps a run of exactly five digits that follows any non-digits and is
                // followed by a non-digit. For example, "Kode 12345 berlaku" yields "12345". Text
                // with no such run is returned unchanged by replaceAll.
                if (hp.equals(m.get("hp"))) return ((String) m.get("pesan")).replaceAll("\\D*(\\d{5})\\D.*", "$1");
            }
        }
        // Throwing rather than returning null makes a missing SMS show up as its own test failure.
        throw new AssertionError("no sms to " + hp);
    }

    private static int smsCount(String hp) {
        Map<String, Object> data = Data.load("login");
        synchronized (data) {
            // Counts every SMS ever sent to hp. The resend test compares counts taken before and
            // after to prove that exactly one new message went out.
            return (int) ((List<?>) data.get("sms")).stream().filter(m -> hp.equals(((Map<?, ?>) m).get("hp"))).count();
        }
    }

    private static Object serverState(String key, String nopel) {
        Map<String, Object> data = Data.load("login");
        synchronized (data) {
            Object m = data.get(key);
            // Looks nopel up in one of the server's per-number maps, such as firebase_tokens or
            // links. Gives null when that map is absent or has no entry for the number.
            return m == null ? null : ((Map<?, ?>) m).get(nopel);
        }
    }

    @Test
    public void logsInBySmsCodeFromDashboardAndChecksReadingWindow() {
        BaruActivity a = loginScreen();
        // Customer 4567890 is the record whose token is compared below, so this number must stay
        // in step with customers.json.
        type(a, "Dewi Lestari", "4567890", "3578040404950004", "081377778888");
        Dialog dialog = codeDialog();
        ((EditText) dialog.findViewById(R.id.etKode)).setText(smsCode("081377778888"));
        dialog.findViewById(R.id.btnSubmit).performClick();
        // A correct code finishes the login screen; waiting on isFinishing keeps the checks below
        // from racing the server's reply.
        waitFor(a::isFinishing);

        Map<String, String> user = new SessionManager(app).getUserDetails();
        // A fresh SessionManager reads the stored session, proving the login was persisted rather
        // than held only in the activity.
        assertTrue(new SessionManager(app).isLoggedIn());
        assertEquals("4567890", user.get("nopel"));
        assertEquals("0315550003", user.get("rumah"));
        Map<String, Object> customers = Data.load("customers");
        synchronized (customers) {
            // Index 3 of the customers list is the record for 4567890, and the session must hold
            // its token.
            assertEquals(((Map<?, ?>) ((List<?>) customers.get("customers")).get(3)).get("token"), user.get("token"));
        }
        // After login the extra-number set contains only the logged-in number.
        assertEquals(Collections.singleton("4567890"), nopels());
        assertEquals("Login berhasil, silahkan membuka menu kembali", ShadowToast.getTextOfLatestToast());
        // No Play services here: the token fetch fails and the fallback sent an empty token.
        assertEquals("", serverState("firebase_tokens", "4567890"));
        // refreshMyData: 4567890's reading window is open all month, the first (only) entry.
        waitFor(() -> app.getSharedPreferences("notif", 0).getInt("count", 0) == 1);
    }

    @Test
    public void wrongCodeKeepsTheDialogAndResendSendsANewCode() {
        BaruActivity a = loginScreen();
        type(a, "Budi Santoso", "1234567", "3578010101800001", "081234567890");
        Dialog dialog = codeDialog();
        // Adds one to the real code modulo 100000 and pads to five digits, so the result always
        // differs but keeps the format: 12345 becomes 12346, and 99999 becomes 00000.
        String wrong = String.format("%05d", (Integer.parseInt(smsCode("081234567890")) + 1) % 100000);
        EditText kode = dialog.findViewById(R.id.etKode);
        kode.setText(wrong);
        dialog.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> "Kode verifikasi salah".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code clears the code box but leaves the dialog open and the user logged out.
        assertEquals("", kode.getText().toString());
        assertTrue(dialog.isShowing());
        assertFalse(a.isFinishing());
        assertFalse(new SessionManager(app).isLoggedIn());

        // After the five-minute countdown the resend (tipe 2) sends a new code.
        int sent = smsCount("081234567890");
        // idleFor moves the main looper's clock on by five minutes and runs everything that falls
        // due, which lets the countdown finish and show tvResend.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(5));
        TextView resend = dialog.findViewById(R.id.tvResend);
        assertEquals(View.VISIBLE, resend.getVisibility());
        resend.performClick();
        waitFor(() -> "Kode verifikasi berhasil dikirim ke nomor hp anda".equals(ShadowToast.getTextOfLatestToast())
                && resend.getVisibility() == View.GONE);
        // Exactly one more SMS to the same phone proves the resend sent a new code.
        assertEquals(sent + 1, smsCount("081234567890"));
    }

    @Test
    public void unknownNumberIsGagal1AndClearsTheForm() {
        BaruActivity a = loginScreen();
        // 9999999 draws the reply whose message is asserted below. Only the customer number field
        // is cleared; the other typed fields stay.
        type(a, "Tamu", "9999999", "3578000000000000", "081200000000");
        // Waits for any toast, since the reply arrives from the server asynchronously.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Nomor pelanggan sudah terdaftar, silahkan menghubungi CS untuk mengatur ulang nomor telp",
                ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) a.findViewById(R.id.etNopel)).getText().toString());
        assertEquals("Tamu", ((EditText) a.findViewById(R.id.etNama)).getText().toString());
        assertFalse(new SessionManager(app).isLoggedIn());
    }

    @Test
    public void emptyPhoneSendsNothing() {
        BaruActivity a = loginScreen();
        type(a, "Budi Santoso", "1234567", "3578010101800001", "");
        // An empty phone fails the form check before any request is sent, so a single idle of the
        // looper is enough.
        shadowOf(Looper.getMainLooper()).idle();
        // This message comes in a platform AlertDialog, not a toast, which is why
        // ShadowAlertDialog can read it.
        assertEquals("Nopel dan Nomor Hp tidak boleh kosong",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void logoutFromDashboardClearsSessionNumbersAndMessages() {
        login("2345678", "Siti Aminah", "3578020202850002", "081298765432", "siti@contoh.example", "tok-2345678");
        // A stored message is there so the test can prove that logout also empties the ObjectBox
        // message box.
        Box<MessageNotif> box = ObjectBox.get().boxFor(MessageNotif.class);
        MessageNotif m = new MessageNotif();
        m.title = "Tagihan";
        box.put(m);
        DashboardActivity d = dashboard();
        TextView btn = d.findViewById(R.id.btn_login);
        assertEquals("Keluar", btn.getText().toString());
        btn.performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> !new SessionManager(app).isLoggedIn());
        assertTrue(nopels().isEmpty());
        assertEquals(0, box.query().build().find().size());
        // The same button flips its label back to Masuk without the dashboard being rebuilt.
        assertEquals("Masuk", btn.getText().toString());
    }

    @Test
    public void customerMenuShowsTheSessionAndOpensEachTile() {
        login("2345678", "Siti Aminah", "3578020202850002", "081298765432", "siti@contoh.example", "tok-2345678");
        DashboardActivity d = dashboard();
        // With a session present, menu_cater starts BaruActivity, and the test then builds that
        // screen from the intent.
        Intent i = started(d.findViewById(R.id.menu_cater));
        BaruActivity a = Robolectric.buildActivity(BaruActivity.class, i).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Siti Aminah", ((TextView) a.findViewById(R.id.txt_nama)).getText().toString());
        assertEquals("081298765432", ((TextView) a.findViewById(R.id.txt_hp)).getText().toString());
        assertEquals("Alamat Email : siti@contoh.example", ((TextView) a.findViewById(R.id.txt_email)).getText().toString());
        assertEquals("No. Pelanggan : 2345678", ((TextView) a.findViewById(R.id.txt_nopel)).getText().toString());
        // tiles and screens are parallel arrays: each tile must start the activity at the same
        // index, so adding a tile means adding to both.
        int[] tiles = {R.id.layout_slip_cater, R.id.layout_catat_mandiri, R.id.layout_info_jadwal, R.id.layout_grafik,
                R.id.layout_tagihan, R.id.layout_setting};
        Class<?>[] screens = {BacaMeterActivity.class, StandMeterActivity.class, InfoJadwalActivity.class, GrafikActivity.class,
                InfoTagihanActivity.class, SettingActivity.class};
        for (int k = 0; k < tiles.length; k++) {
            // started() drains earlier intents on each pass, so each assertion sees only the
            // activity its own tile started.
            assertEquals(screens[k].getName(), started(a.findViewById(tiles[k])).getComponent().getClassName());
        }
    }

    @Test
    public void accountAddsAndRemovesAnExtraNumber() throws Exception {
        login("2345678", "Siti Aminah", "3578020202850002", "081298765432", "siti@contoh.example", "tok-2345678");
        // No Play services here: give the device the FCM token it would hold after registering
        // (FirebaseMessaging's token store; emptied again at the end).
        FirebaseMessaging.getInstance();
        // The token store is a static field, read with f.get(null), and reflection is used because
        // it is not public. It is read after getInstance has run.
        Field f = FirebaseMessaging.class.getDeclaredField("store");
        f.setAccessible(true);
        Object store = f.get(null);
        String sender = app.getString(R.string.gcm_defaultSenderId);
        Method save = store.getClass().getDeclaredMethod("saveToken", String.class, String.class, String.class, String.class);
        save.setAccessible(true);
        // Stores fcm-siti for the resource sender id, together with the app's current versionCode
        // from the package manager.
        save.invoke(store, "", sender, "fcm-siti", String.valueOf(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode));
        // try/finally deletes the token even when an assertion fails, so later tests see a device
        // with no FCM token again. The settings test relies on that.
        try {
            addAndRemove();
        } finally {
            Method delete = store.getClass().getDeclaredMethod("deleteToken", String.class, String.class);
            delete.setAccessible(true);
            delete.invoke(store, "", sender);
        }
    }

    private void addAndRemove() {
        // Built without an intent; the screen works from the session seeded by the caller.
        AccountActivity a = Robolectric.buildActivity(AccountActivity.class).setup().get();
        EditText slot = a.findViewById(R.id.etNopelBaru);
        slot.setText("1234567");
        a.findViewById(R.id.btnTambah).performClick();
        // btn_ya belongs to a custom dialog, so it is found by id on the latest dialog rather than
        // through ShadowAlertDialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ya).performClick();
        waitFor(() -> nopels().contains("1234567"));
        assertEquals("Berhasil menambahkan nomor pelanggan baru", ShadowToast.getTextOfLatestToast());
        // After a successful add the input box is disabled; removing the number enables it again.
        assertFalse(slot.isEnabled());
        // The server now links 1234567 to the session number 2345678 and has stored the device's
        // token, planted by the caller, under the new number.
        assertEquals(Collections.singletonList("1234567"), serverState("links", "2345678"));
        assertEquals("fcm-siti", serverState("firebase_tokens", "1234567"));

        a.findViewById(R.id.btnKurang).performClick();
        // The removal confirmation is a platform AlertDialog, so ShadowAlertDialog finds it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> !nopels().contains("1234567"));
        // Only the added number is removed; the session's own number stays in the set.
        assertEquals(Collections.singleton("2345678"), nopels());
        assertEquals("Berhasil menghapus nomor pelanggan", ShadowToast.getTextOfLatestToast());
        assertTrue(slot.isEnabled());
        assertEquals(Collections.emptyList(), serverState("links", "2345678"));
    }

    @Test
    public void settingsSwitchPersistsVersionShowsAndAddUserOpensAccount() {
        login("2345678", "Siti Aminah", "3578020202850002", "081298765432", "siti@contoh.example", "tok-2345678");
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("Versi 5.19", ((TextView) s.findViewById(R.id.txt_versi)).getText().toString());
        LabeledSwitch cater = s.findViewById(R.id.switch_notif_cater);
        // The switch starts on. One click turns it off and saves that at once as setting 3, as the
        // next line checks without reopening the screen.
        assertTrue(cater.isOn());
        cater.performClick();
        assertFalse(new SessionManager(app).getSettingNotif(3));
        // A fresh SettingActivity proves the switch reads back its saved state and that the umum
        // switch was left on.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(((LabeledSwitch) again.findViewById(R.id.switch_notif_cater)).isOn());
        assertTrue(((LabeledSwitch) again.findViewById(R.id.switch_notif_umum)).isOn());
        Intent add = started(again.findViewById(R.id.btn_add_user));
        assertEquals(AccountActivity.class.getName(), add.getComponent().getClassName());

        // This device has no FCM token: nothing is added, and the wait dialog goes away.
        AccountActivity a = Robolectric.buildActivity(AccountActivity.class, add).setup().get();
        ((EditText) a.findViewById(R.id.etNopelBaru)).setText("1234567");
        // With no token in the store, confirming the add sends the app to ask for one.
        a.findViewById(R.id.btnTambah).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ya).performClick();
        // Taken straight after confirming, so this is the wait dialog shown while the token
        // request runs.
        Dialog wait = ShadowDialog.getLatestDialog();
        // String.valueOf turns a missing toast into "null", so the wait goes on until a toast
        // containing meminta token appears. By then the wait dialog must be gone and no number
        // added.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("meminta token"));
        assertFalse(wait.isShowing());
        assertEquals(Collections.singleton("2345678"), nopels());
    }

    private static RemoteMessage message(String tipe, String title) {
        // Builds a data message straight from a Bundle. param is fixed, and body is the title plus
        // " bulan ini", which the stored-body check relies on.
        Bundle b = new Bundle();
        b.putString("tipe", tipe);
        b.putString("param", "2024-05");
        b.putString("title", title);
        b.putString("body", title + " bulan ini");
        return new RemoteMessage(b);
    }

    @Test
    public void pushMessageIsStoredAndShownOnCisNotif() {
        login("2345678", "Siti Aminah", "3578020202850002", "081298765432", "siti@contoh.example", "tok-2345678");
        // Emptying the box first lets the test expect exactly one stored message.
        ObjectBox.get().boxFor(MessageNotif.class).removeAll();
        // setupService creates the service so onMessageReceived can be called directly, with no
        // Firebase delivery involved.
        FirebaseMessagingService service = Robolectric.setupService(FirebaseMessagingService.class);
        service.onMessageReceived(message("1", "Tagihan"));
        // The shadow NotificationManager lists every notification the service posted.
        List<Notification> shown = shadowOf(service.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("CIS_NOTIF", shown.get(0).getChannelId());
        assertEquals("Tagihan", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        // The PendingIntent's saved intent shows where a tap leads, which is the dashboard with
        // tipe carried along.
        Intent open = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(DashboardActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("tipe"));
        List<MessageNotif> stored = ObjectBox.get().boxFor(MessageNotif.class).query().build().find();
        assertEquals(1, stored.size());
        assertEquals("Tagihan bulan ini", stored.get(0).body);
        // A newly received message is stored unread.
        assertFalse(stored.get(0).isRead);

        // A later message leaves the earlier notification its own payload.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        // shown.get(0) is the notification captured before this post, so its PendingIntent is read
        // again after the tipe 3 message arrives.
        service.onMessageReceived(message("3", "Jadwal"));
        assertEquals("1", shadowOf(shown.get(0).contentIntent).getSavedIntent().getStringExtra("tipe"));
    }

    @Test
    public void pushMessageOfATypeSwitchedOffIsStoredButNotShown() {
        login("2345678", "Siti Aminah", "3578020202850002", "081298765432", "siti@contoh.example", "tok-2345678");
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Turns the gangguan switch off before the service handles a message of tipe 0.
        s.findViewById(R.id.switch_notif_gangguan).performClick();
        ObjectBox.get().boxFor(MessageNotif.class).removeAll();
        FirebaseMessagingService service = Robolectric.setupService(FirebaseMessagingService.class);
        service.onMessageReceived(message("0", "Gangguan"));
        // Nothing is posted for this message, yet the next line finds it stored in ObjectBox.
        assertTrue(shadowOf(service.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
        assertEquals("Gangguan", ObjectBox.get().boxFor(MessageNotif.class).query().build().find().get(0).title);
    }

    @Test
    public void newTokenIsSentForTheSessionNumber() {
        login("2345678", "Siti Aminah", "3578020202850002", "081298765432", "siti@contoh.example", "tok-2345678");
        // onNewToken is called directly; the session number 2345678 is the only one the server
        // should record the token under.
        Robolectric.setupService(FirebaseMessagingService.class).onNewToken("fcm-baru");
        waitFor(() -> "fcm-baru".equals(serverState("firebase_tokens", "2345678")));
    }
}
