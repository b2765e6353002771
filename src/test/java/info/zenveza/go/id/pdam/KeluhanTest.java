/*
 * Robolectric tests drive the complaint form, its monitoring list, the lookup by complaint code
 * and the complaint detail screen. Each test works against the server that
 * AppTestSupport.startServer starts before it. Tests build activities directly, fill and click
 * their views, and use waitFor to wait for asynchronous replies before checking views, toasts,
 * dialogs and started intents. The helpers share one flow: openKeluhan waits for the complaint
 * types to load, fill and selectJenis set the form, codeDialog reads and closes the dialog that
 * shows the new code, and openDetail opens a complaint by that code. A complaint filed in a test
 * is read back in the same test through the code its dialog showed.
 */
package info.zenveza.go.id.pdam;

import static info.zenveza.go.id.pdam.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.RecyclerView;

import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Complaints against the server stand-in's KeluhanArea. */
@RunWith(RobolectricTestRunner.class)
public class KeluhanTest {

    @Before
    public void setUp() {
        // Runs before every test, so each activity's network calls are answered; later tests rely
        // on complaints such as PGD0005 and PGD0006 already being there.
        AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Runs pending main-looper work after each test, so posted callbacks do not leak into the
        // next one.
        AppTestSupport.settle();
    }

    @Test
    public void fileComplaintShowsItsCodeAndStoresIt() {
        KeluhanActivity a = openKeluhan();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(-7.2650);
        here.setLongitude(112.7420);
        here.setTime(System.currentTimeMillis());
        // The location permission is granted before the fix is simulated, so the form can record
        // coordinates; they are later compared with a tolerance of 1e-9.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(a.getSystemService(LocationManager.class)).simulateLocation(here);

        // The arguments are, in order, name, address, phone and complaint text.
        fill(a, "Dewi Kartika", "Jl. Dahlia 3", "081355550000", "Air keruh sejak kemarin");
        selectJenis(a, "Kualitas air");
        // The reply comes asynchronously, so codeDialog waits for it instead of the test reading
        // the dialog at once.
        a.findViewById(R.id.btnSubmit).performClick();

        String kode = codeDialog(a);
        assertEquals(-7.2650, a.gpsLatitude, 1e-9);
        assertEquals(112.7420, a.gpsLongitude, 1e-9);

        // A fresh complaint of this type shows neither the confirm button nor the pay button; a
        // fee-bearing type and the finished PGD0006 are tested separately.
        Activity detail = openDetail(kode);
        assertEquals("Dewi Kartika", text(detail, R.id.tvNama));
        assertEquals("Kualitas air", text(detail, R.id.tvJenisPengaduan));
        assertEquals("Pengaduan diterima", text(detail, R.id.tvStatus));
        assertEquals(View.GONE, detail.findViewById(R.id.btnConfirm).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.btnBayarNonrek).getVisibility());
    }

    @Test
    public void complaintWithEmptyAddressIsNotSent() {
        KeluhanActivity a = openKeluhan();
        // Only the address is empty; the other fields are valid, so the refusal comes from the
        // address alone.
        fill(a, "Dewi Kartika", "", "081355550000", "Air keruh sejak kemarin");
        a.findViewById(R.id.btnSubmit).performClick();
        // Lets the toast post before it is read.
        settle();

        assertEquals("Mohon isi data dengan lengkap", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        // The submit button stays enabled after the refusal, so the user can correct the form and
        // send it again.
        assertTrue(a.findViewById(R.id.btnSubmit).isEnabled());
    }

    @Test
    public void reklasifikasiNeedsItsFourPhotos() {
        KeluhanActivity a = openKeluhan();
        fill(a, "Hendra Gunawan", "Jl. Cempaka 9", "081377778888", "Rumah sudah bukan usaha, mohon tarif rumah tangga");
        // Choosing this type makes the four-slot upload list visible.
        selectJenis(a, "Reklasifikasi tarif");
        RecyclerView slots = a.findViewById(R.id.rv_upload);
        assertEquals(View.VISIBLE, slots.getVisibility());

        // A first submit without photos is refused with a toast that asks for the KTP photo, and
        // no code dialog appears.
        a.findViewById(R.id.btnSubmit).performClick();
        settle();
        assertEquals("Mohon isi Foto KTP", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // Fills slots 0 to 3 in turn, one camera result each, before the second submit goes
        // through.
        for (int slot = 0; slot < 4; slot++) takeSlotPhoto(a, slots, slot);
        a.findViewById(R.id.btnSubmit).performClick();

        Activity detail = openDetail(codeDialog(a));
        assertEquals("Reklasifikasi tarif", text(detail, R.id.tvJenisPengaduan));
        assertEquals("Hendra Gunawan", text(detail, R.id.tvNama));
    }

    @Test
    public void monitoringListsMyComplaintsAndOpensOne() {
        // commit writes synchronously, so the stored customer number is already there when the
        // activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("NOPEL_BARU", Context.MODE_PRIVATE).edit()
                .putStringSet("list_nopel", Collections.singleton("1234567")).commit();
        KeluhanActivity a = openKeluhan();
        a.findViewById(R.id.monitoring).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.scrollView2).getVisibility());

        RecyclerView list = a.findViewById(R.id.recMonitoringKeluhan);
        // With one stored number the monitoring list loads three complaints, and the code-entry
        // layout stays hidden.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, a.findViewById(R.id.layoutKodePengaduan).getVisibility());
        settle();
        // Tapping the first row starts the detail screen for a result and passes that row's code,
        // PGD0001.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(DetailKeluhanActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("PGD0001", opened.getStringExtra("kode_pengaduan"));

        ((Spinner) a.findViewById(R.id.spNopelMonitoring)).setSelection(1);
        // Spinner selection callbacks run through the looper, so settle is needed before the
        // code-entry layout becomes visible.
        settle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.layoutKodePengaduan).getVisibility());
    }

    @Test
    public void codeLookupOpensTheComplaint() throws Exception {
        KeluhanActivity a = openKeluhan();
        // With no stored customer numbers, monitoring shows the code-entry field directly.
        a.findViewById(R.id.monitoring).performClick();
        settle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.layoutKodePengaduan).getVisibility());

        ((EditText) a.findViewById(R.id.etNomor)).setText("PGD0005");
        // The search starts the detail screen with the typed code and also writes that code to the
        // private file noKeluhan.txt.
        a.findViewById(R.id.btnSearch).performClick();
        Intent opened = shadowOf(a).getNextStartedActivity();
        assertEquals("PGD0005", opened.getStringExtra("kode_pengaduan"));
        try (FileInputStream in = a.openFileInput("noKeluhan.txt")) {
            assertEquals("PGD0005", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }

        // The detail screen is built from the same intent the search started, so it receives
        // exactly the extras the search passed.
        Activity detail = Robolectric.buildActivity(DetailKeluhanActivity.class, opened).setup().get();
        waitFor(() -> "Siti Aminah".equals(text(detail, R.id.tvNama)));
        assertEquals("Selesai, dikonfirmasi pelapor", text(detail, R.id.tvStatus));
    }

    @Test
    public void unknownCodeShowsNoData() {
        // An unknown code leads to the no-data layout and a toast that names the code.
        Activity detail = Robolectric.buildActivity(DetailKeluhanActivity.class,
                new Intent().putExtra("kode_pengaduan", "PGD9999")).setup().get();
        waitFor(() -> detail.findViewById(R.id.layout_no_data).getVisibility() == View.VISIBLE);
        assertEquals("Pengaduan dengan kode PGD9999 tidak ditemukan", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void complaintWithFeeIsPaidThroughWinpay() {
        KeluhanActivity a = openKeluhan();
        fill(a, "Rudi Hartono", "Jl. Kamboja 4", "081366660000", "Mohon meter dipindah ke teras");
        // This complaint type carries a fee, so its detail screen shows the pay button instead of
        // the confirm button.
        selectJenis(a, "Pindah letak meter");
        a.findViewById(R.id.btnSubmit).performClick();
        String kode = codeDialog(a);

        Activity detail = openDetail(kode);
        assertEquals(View.GONE, detail.findViewById(R.id.btnConfirm).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btnBayarNonrek).getVisibility());
        detail.findViewById(R.id.btnBayarNonrek).performClick();
        Intent bill = shadowOf(detail).getNextStartedActivity();
        assertEquals(InfoTagihanNonRekActivity.class.getName(), bill.getComponent().getClassName());
        // The payment number is "NRK" followed by the code without its first three characters, for
        // example PGD0042 becomes NRK0042.
        assertEquals("NRK" + kode.substring(3), bill.getStringExtra("nomorBayar"));

        InfoTagihanNonRekActivity info = Robolectric.buildActivity(InfoTagihanNonRekActivity.class, bill).setup().get();
        waitFor(() -> "Rudi Hartono".equals(text(info, R.id.tvNama)));
        assertEquals("Rp 150.000", text(info, R.id.tvTotalTagihan));
        info.findViewById(R.id.btn_bayar).performClick();
        // A one-element array holds the intent, because the lambda cannot assign a local variable.
        Intent[] pay = new Intent[1];
        // Each poll consumes the next started intent and keeps it, so the intent is not lost once
        // the wait succeeds.
        waitFor(() -> (pay[0] = shadowOf(info).getNextStartedActivity()) != null);
        assertEquals(BayarActivity.class.getName(), pay[0].getComponent().getClassName());
        WebView web = Robolectric.buildActivity(BayarActivity.class, pay[0]).setup().get().findViewById(R.id.webview);
        // The payment page is loaded as HTML data, so the test waits for loadDataWithBaseURL and
        // then looks for the total inside that data.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Total: Rp 150.000"));
    }

    @Test
    public void doneComplaintIsConfirmedWithARating() {
        // PGD0006 is finished but not yet confirmed, which is why its confirm button shows.
        Activity detail = openDetail("PGD0006");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btnConfirm).getVisibility());

        detail.findViewById(R.id.btnConfirm).performClick();
        // The rating dialog is the latest one shown after the confirm click.
        Dialog rating = ShadowDialog.getLatestDialog();
        ((AppCompatRatingBar) rating.findViewById(R.id.rating)).setRating(4);
        ((EditText) rating.findViewById(R.id.edt_saran)).setText("Petugas ramah");
        rating.findViewById(R.id.btnSubmit).performClick();

        // The thank-you AlertDialog appears only after the rating has been sent, so the test waits
        // for its type.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) done.findViewById(android.R.id.message)).getText().toString().startsWith("Terima kasih"));
        // Pressing OK finishes the detail screen.
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(detail.isFinishing());

        // Reopening the same code shows that the confirmation was stored: the status changes and
        // the confirm button is gone.
        Activity again = openDetail("PGD0006");
        assertEquals("Selesai, dikonfirmasi pelapor", text(again, R.id.tvStatus));
        assertEquals(View.GONE, again.findViewById(R.id.btnConfirm).getVisibility());
    }

    /**
     * The complaint types arrive asynchronously; selectJenis only works once the spinner has
     * items, so every test opens the form through here.
     */
    private static KeluhanActivity openKeluhan() {
        KeluhanActivity a = Robolectric.buildActivity(KeluhanActivity.class).setup().get();
        Spinner jenis = a.findViewById(R.id.spJenis);
        waitFor(() -> jenis.getAdapter().getCount() > 0);
        settle();
        return a;
    }

    private static Activity openDetail(String kode) {
        Activity detail = Robolectric.buildActivity(DetailKeluhanActivity.class,
                new Intent().putExtra("kode_pengaduan", kode)).setup().get();
        // A hidden progress bar marks the end of loading; a visible content view then shows the
        // code was found, unlike unknownCodeShowsNoData, where the no-data layout appears.
        waitFor(() -> detail.findViewById(R.id.pB).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.content).getVisibility());
        return detail;
    }

    private static void fill(Activity a, String nama, String alamat, String telepon, String keluhan) {
        ((EditText) a.findViewById(R.id.etNama)).setText(nama);
        ((EditText) a.findViewById(R.id.etAlamat)).setText(alamat);
        ((EditText) a.findViewById(R.id.etNo)).setText(telepon);
        ((EditText) a.findViewById(R.id.etKeluhan)).setText(keluhan);
    }

    /**
     * Picks the item whose text equals nama; if none matches the selection stays as it was, and if
     * several match the last one wins.
     */
    private static void selectJenis(Activity a, String nama) {
        Spinner spinner = a.findViewById(R.id.spJenis);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (nama.equals(spinner.getItemAtPosition(i).toString())) spinner.setSelection(i);
        }
        // Lets the spinner's selection callback run, since it can change the form, for example by
        // showing the upload slots.
        settle();
    }

    /** Waits for the code dialog, ticks its checkbox, presses OK; returns the code it showed. */
    private static String codeDialog(Activity a) {
        // Waits for a dialog that exists and is showing, because the submit reply comes
        // asynchronously.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        String kode = ((TextView) d.findViewById(R.id.tvTitle)).getText().toString();
        // The code must be "PGD" followed by four digits; a failing match prints the code it got.
        assertTrue(kode, kode.matches("PGD\\d{4}"));
        Button ok = d.findViewById(R.id.btnClose);
        // OK stays disabled until the checkbox is ticked.
        assertFalse(ok.isEnabled());
        ((CheckBox) d.findViewById(R.id.checkbox)).setChecked(true);
        ok.performClick();
        // Closing the dialog finishes the form.
        assertTrue(a.isFinishing());
        return kode;
    }

    /** Taps a document slot, picks "Ambil foto" and answers the camera with a thumbnail. */
    private static void takeSlotPhoto(Activity a, RecyclerView slots, int slot) {
        // A view holder exists only for a laid-out position, so the slot list must already be on
        // screen.
        View cell = slots.findViewHolderForAdapterPosition(slot).itemView;
        // Uses the cell's centre; for example, a cell at left 0 and width 200 gives x = 100.
        float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, reach the cell as a tap through the
        // RecyclerView's touch handling.
        slots.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        slots.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 of the option list is "Ambil foto", which starts the camera request.
        options.getListView().performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        Bitmap thumb = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        // Adding the slot index gives each thumbnail a different fill colour.
        thumb.eraseColor(0xff3366cc + slot);
        // Answers the camera request with the thumbnail in the "data" extra, the way a camera
        // returns a small picture.
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", thumb));
        settle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Lets posted work, layout and spinner selections run. */
    private static void settle() {
        // Advances the main looper clock by 100 ms, so work posted with a delay up to that length
        // also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
