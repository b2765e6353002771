/*
 * Drives the meter-reading screens in Robolectric against the stub server. Each test logs in by
 * writing the session and the saved customer number, builds an activity, clicks through it, and
 * uses AppTestSupport.waitFor to run the main looper until the server's answer shows on screen.
 * Tests that depend on the reading window set the stubserver.today property before launching, so
 * the server decides the window for a known day. tearDown clears that property and settles pending
 * calls, so neither a fixed day nor a late answer reaches the next test.
 */
package info.zenveza.go.id.pdam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import info.zenveza.go.id.pdam.library.SessionManager;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Meter reading against stubs/server's CatatMeterArea: the slip, the self
 * reading with camera photo and location, its history and period detail, the schedule and the
 * help. The reading windows depend on the day, so tests fix the server's day.
 */
@RunWith(RobolectricTestRunner.class)
public class CatatMeterTest {

    /**
     * The same application context the built activities run in, so the session and preferences
     * written through it are visible to them.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each one has the server, Firebase and an emptied FileProvider
        // root cache.
        AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Clears the day fixed by some tests, so the next test does not inherit it.
        System.clearProperty("stubserver.today");
        AppTestSupport.settle();
    }

    /** What a login leaves: the session and the customer's numbers (customers.json). */
    private void login(String nama, String nopel, String ktp, String hp, String email, String rumah, String token) {
        // Arguments go in the order name, customer number, ID card, mobile, email, home phone,
        // token.
        new SessionManager(app).createLoginSession(nama, nopel, ktp, hp, email, rumah, token);
        // Stores the number as a one-element set under list_nopel; commit() writes synchronously,
        // so an activity built right after this call already sees it.
        app.getSharedPreferences("NOPEL_BARU", Context.MODE_PRIVATE).edit()
                .putStringSet("list_nopel", new HashSet<>(Collections.singletonList(nopel))).commit();
    }

    /**
     * On the fixed day 2024-03-10 this customer is refused a self reading, while the one below is
     * allowed, which the two window tests rely on.
     */
    private void loginBudi() {
        login("Budi Santoso", "1234567", "3578010101800001", "081234567890", "budi@contoh.example", "0315550001", "tok-1234567");
    }

    private void loginAgus() {
        login("Agus Wijaya", "3456789", "3578030303900003", "081311112222", "agus@contoh.example", "0315550003", "tok-3456789");
    }

    /**
     * Assumes the view is a TextView; any other view type fails the cast.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * A known period fills the slip. A period the server has no usage for gets a 422, whose
     * message is shown as a toast.
     */
    @Test
    public void slipShowsTheChosenPeriodAndA422ShowsItsError() {
        loginBudi();
        BacaMeterActivity a = Robolectric.buildActivity(BacaMeterActivity.class).setup().get();

        // The month index is zero-based, so 1 is February, which the field then shows as FEBRUARI
        // 2024.
        pickMonth(a, 1, 2024);
        assertEquals("FEBRUARI 2024", text(a, R.id.etPerBm));
        a.findViewById(R.id.BtnSubmitBm).performClick();
        // The name stays empty until the answer arrives, so a non-empty name marks the slip as
        // loaded.
        AppTestSupport.waitFor(() -> text(a, R.id.tvNamaBm).length() > 0);
        assertEquals("Budi Santoso", text(a, R.id.tvNamaBm));
        assertEquals("Jl. Melati No. 12", text(a, R.id.tvAlamatBm));
        assertEquals("1225", text(a, R.id.tvMeterLaluBm));
        assertEquals("1246", text(a, R.id.tvMeterKiniBm));
        // Usage is current minus previous reading: 1246 - 1225 = 21.
        assertEquals("21", text(a, R.id.tvTotalPemakaianBm));
        assertEquals("2A", text(a, R.id.tvKodeTarif));

        // Index 4 is May, which the error message reports as period 05/2024.
        pickMonth(a, 4, 2024);
        a.findViewById(R.id.BtnSubmitBm).performClick();
        // On the error nothing fills in, so the progress bar going away is the signal that the
        // call ended.
        AppTestSupport.waitFor(() -> a.findViewById(R.id.pBBm).getVisibility() == View.GONE);
        assertEquals("Data pemakaian periode 05/2024 untuk nomor 1234567 tidak ditemukan", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the month picker from the period field and confirms month (0-based) and year. */
    private static void pickMonth(BacaMeterActivity a, int month, int year) {
        // The click opens the picker dialog, which is then the latest AlertDialog.
        a.findViewById(R.id.etPerBm).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> pickers = new ArrayList<>();
        // Pickers are gathered depth-first, so the code takes the first one as month and the
        // second as year.
        collect(dialog.getWindow().getDecorView(), NumberPicker.class, pickers);
        pickers.get(0).setValue(month);
        pickers.get(1).setValue(year);
        // Waiting until the dialog closes makes sure the chosen period is in the field before the
        // caller asserts or submits.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitFor(() -> !dialog.isShowing());
    }

    /**
     * Pre-order walk: a view is added before its children, so the result follows layout order.
     */
    private static <T> void collect(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, out);
        }
    }

    /** Opens the self-reading screen with its permissions granted and a camera present. */
    private StandMeterActivity openStandMeter() {
        // Granted up front, so the screen's permission checks pass without a request dialog.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Declares that a camera exists, so the check for one finds it.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        return Robolectric.buildActivity(StandMeterActivity.class).setup().get();
    }

    /**
     * Fills the reading form as a user does: a location fix after the refresh button, a photo
     * from the camera (written to the FileProvider Uri the app hands it) and the stand.
     */
    private static void fillReading(StandMeterActivity a, String stand) throws Exception {
        // The refresh asks for location updates; the simulated fix below reaches the listeners
        // registered by that request.
        a.findViewById(R.id.btn_refresh_loc).performClick();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-7.2891);
        fix.setLongitude(112.7345);
        fix.setAccuracy(5);
        // The fix carries current wall-clock and elapsed-realtime times, as a fresh fix from a
        // device would.
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) a.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // A condition that is already true runs the main looper once, delivering the fix's posted
        // callbacks.
        AppTestSupport.waitFor(() -> true);

        a.findViewById(R.id.ibFotoMeter).performClick();
        // The first item of the source chooser takes the camera path, as the next assertion
        // checks.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The Uri must come from the app's FileProvider authority, so writing to it lands in the
        // file the app will read.
        assertEquals("info.zenveza.go.id.pdam.provider", output.getAuthority());
        // Writes a real 400x300 grey JPEG at quality 90, so the app has an image to decode when
        // the result arrives.
        try (OutputStream out = a.getContentResolver().openOutputStream(output)) {
            Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
            photo.eraseColor(Color.GRAY);
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data Intent; the app is expected to read the photo from the Uri it
        // supplied.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_foto).getVisibility());

        ((TextView) a.findViewById(R.id.etStandKini)).setText(stand);
    }

    /**
     * On 2024-03-10 this customer may read. The reading is accepted and the form clears, and a new
     * screen then lists it as period 03/2024 in the history.
     */
    @Test
    public void selfReadingIsSentAndThenListedInTheHistory() throws Exception {
        System.setProperty("stubserver.today", "2024-03-10");
        loginAgus();
        StandMeterActivity a = openStandMeter();
        fillReading(a, "93");
        a.findViewById(R.id.btnSimpan).performClick();
        AppTestSupport.waitFor(() -> "Data berhasil dikirim".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(a, R.id.etStandKini));

        // A fresh activity loads the history from the server, which now includes the reading just
        // sent.
        StandMeterActivity again = openStandMeter();
        again.findViewById(R.id.riwayat).performClick();
        assertEquals(View.VISIBLE, again.findViewById(R.id.scrollView2).getVisibility());
        RecyclerView list = again.findViewById(R.id.recycler_pencatatan);
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("Agus Wijaya", text(again, R.id.tvNamaPelanggan));
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("03/2024", ((TextView) row.findViewById(R.id.tvThbl)).getText().toString());
        assertEquals("93", ((TextView) row.findViewById(R.id.tvStand)).getText().toString());
    }

    /**
     * On the same day the other customer is refused, and the server's message is shown as a toast.
     */
    @Test
    public void readingOutsideTheWindowIsRefused() throws Exception {
        System.setProperty("stubserver.today", "2024-03-10");
        loginBudi();
        StandMeterActivity a = openStandMeter();
        fillReading(a, "95");
        a.findViewById(R.id.btnSimpan).performClick();
        AppTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Saat ini anda tidak diperbolehkan mencatat. Silahkan lihat jadwal di menu Jadwal Catat Meter",
                ShadowToast.getTextOfLatestToast());
    }

    /**
     * A blank stand is caught on the device by a validation dialog, so nothing is sent.
     */
    @Test
    public void emptyStandIsNotSent() throws Exception {
        loginAgus();
        StandMeterActivity a = openStandMeter();
        fillReading(a, "");
        a.findViewById(R.id.btnSimpan).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Harap Isi Semua Data", shadowOf(dialog).getMessage().toString());
        assertTrue(dialog.isShowing());
        // No toast means no request was answered; Robolectric starts each test with no toasts.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /**
     * The history holds three periods, with 02/2024 on top. Tapping that row opens the period
     * detail, which lists its two readings.
     */
    @Test
    public void historyRowOpensThePeriodDetail() {
        loginBudi();
        StandMeterActivity a = openStandMeter();
        a.findViewById(R.id.riwayat).performClick();
        RecyclerView list = a.findViewById(R.id.recycler_pencatatan);
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("02/2024", ((TextView) row.findViewById(R.id.tvThbl)).getText().toString());
        assertEquals("1246", ((TextView) row.findViewById(R.id.tvStand)).getText().toString());
        assertEquals("05/02/2024 07:02:45", ((TextView) row.findViewById(R.id.tvTglPencatatan)).getText().toString());

        // The row's click starts the detail screen; building it with that Intent passes the row's
        // extras on.
        row.performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(DetailHistoryActivity.class.getName(), detail.getComponent().getClassName());
        DetailHistoryActivity d = Robolectric.buildActivity(DetailHistoryActivity.class, detail).setup().get();
        RecyclerView readings = d.findViewById(R.id.recycler_info_jadwal);
        AppTestSupport.waitFor(() -> readings.getAdapter().getItemCount() == 2);
        // The title gives the period as yyyyMM, so row 02/2024 becomes 202402.
        assertEquals("History Periode 202402", text(d, R.id.tv_title));
        assertEquals("1234567", text(d, R.id.tvNopel));
        assertEquals("Budi Santoso", text(d, R.id.tvNamaPelanggan));
        View first = readings.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("1246", ((TextView) first.findViewById(R.id.tvStand)).getText().toString());
        assertEquals("1245", ((TextView) readings.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.tvStand)).getText().toString());
    }

    /**
     * The fixed day 2024-03-22 falls inside the window 20-03-2024 to 05-04-2024, so that window is
     * listed.
     */
    @Test
    public void scheduleShowsTheWindowAndATapOpensTheSelfReading() {
        System.setProperty("stubserver.today", "2024-03-22");
        loginBudi();
        InfoJadwalActivity a = Robolectric.buildActivity(InfoJadwalActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler_info_jadwal);
        // The holder must also be bound, because the adapter's count can be set before the row is
        // laid out.
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Budi Santoso", text(a, R.id.tvNamaPelanggan));
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("03/2024", ((TextView) row.findViewById(R.id.tvThbl)).getText().toString());
        assertEquals("20-03-2024 s/d 05-04-2024", ((TextView) row.findViewById(R.id.tvRange)).getText().toString());

        // The tap target is the row's lyt_product view, not the row's root view.
        row.findViewById(R.id.lyt_product).performClick();
        assertEquals(StandMeterActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Help opens from the self-reading screen, and its back image finishes it.
     */
    @Test
    public void helpOpensFromTheSelfReading() {
        loginBudi();
        StandMeterActivity a = openStandMeter();
        a.findViewById(R.id.btnHelp).performClick();
        Intent help = shadowOf(a).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        HelpActivity h = Robolectric.buildActivity(HelpActivity.class, help).setup().get();
        assertNotNull(h.findViewById(R.id.img_back));
        h.findViewById(R.id.img_back).performClick();
        assertTrue(h.isFinishing());
    }
}
