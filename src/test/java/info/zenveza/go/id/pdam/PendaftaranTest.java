/*
 * Walks the new-connection registration flow screen by screen under Robolectric, against the
 * server from startServer. Each wizard step is built on its own from an intent whose
 * tag_dataPemasanganBaru extra holds a Pencatatan as JSON (see wizard()), and each test decodes
 * the same extra from the intent that step starts next, so the steps are checked one at a time
 * rather than chained. Further tests cover the final submit, which stores a History row and the
 * number in preferences, and the tracking and detail screens fed from the server's pendaftaran
 * data. Helpers make real JPEG files to stand for photos, send touch events to a RecyclerView, and
 * search dialog view trees.
 */
package info.zenveza.go.id.pdam;

import static info.zenveza.go.id.pdam.AppTestSupport.startServer;
import static info.zenveza.go.id.pdam.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import ir.mirrajabi.searchdialog.core.Searchable;

import info.zenveza.go.id.pdam.database.History;
import info.zenveza.go.id.pdam.database.Pencatatan;
import info.zenveza.go.id.pdam.location_picker.LocationPickerActivity1;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Data;

/** New-connection registration: landing, the four steps, tracking, detail. */
@RunWith(RobolectricTestRunner.class)
public class PendaftaranTest {

    /**
     * Decodes the Pencatatan JSON each step passes on in its next intent.
     */
    private final Gson gson = new Gson();

    @Before
    public void setUp() throws Exception {
        startServer();
        // On a device the public Pictures folder (where the picker's camera photo goes) lies in
        // external storage, the FileProvider's external-path root; here the two differ unless set.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        // Granting camera, storage and location up front lets those code paths run without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        AppTestSupport.settle();
    }

    @Test
    public void landingOpensNewRegistrationAndTracking() {
        PSBActivity psb = Robolectric.buildActivity(PSBActivity.class).setup().get();
        // The slider's picture is decoded and scaled on Picasso's threads; Picasso 2.5.2 counts a
        // scaled bitmap against the decoded count, so the test lets both counts land before it ends.
        waitFor(() -> Picasso.with(psb).getSnapshot().transformedBitmapCount > 0);
        // getNextStartedActivity consumes each intent, so the second assertion sees only the
        // intent started by the monitoring button.
        psb.findViewById(R.id.btnPsb).performClick();
        assertEquals(PemasanganDataBerkasActivity.class.getName(), shadowOf(psb).getNextStartedActivity().getComponent().getClassName());
        psb.findViewById(R.id.btnMonitoring).performClick();
        assertEquals(MonitoringActivity.class.getName(), shadowOf(psb).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void documentPhotosAreStampedSavedAndPassedOn() throws IOException {
        PemasanganDataBerkasActivity berkas = Robolectric.buildActivity(PemasanganDataBerkasActivity.class).setup().get();
        RecyclerView cards = berkas.findViewById(R.id.rv_upload);
        // The document step offers eight cards.
        assertEquals(8, cards.getAdapter().getItemCount());
        // One small real file serves as every picked photo.
        Uri photo = Uri.fromFile(jpeg(berkas.getCacheDir(), "foto.jpg"));
        // Only cards 0 to 4 and 6 get a photo; the Next click below must still go on with cards 5
        // and 7 empty.
        for (int card : new int[]{0, 1, 2, 3, 4, 6}) {
            tap(cards, card);
            ShadowActivity.IntentForResult picker = shadowOf(berkas).getNextStartedActivityForResult();
            // Each card starts its picker for a result with request code 200, and the photo comes
            // back as the result intent's data URI.
            assertEquals(200, picker.requestCode);
            shadowOf(berkas).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(photo));
        }
        berkas.findViewById(R.id.btnNext).performClick();

        Intent next = shadowOf(berkas).getNextStartedActivity();
        assertEquals(PemasanganDataPemohonActivity.class.getName(), next.getComponent().getClassName());
        Pencatatan p = gson.fromJson(next.getStringExtra("tag_dataPemasanganBaru"), Pencatatan.class);
        // Each saved photo must be a non-empty file directly under filesDir/psb, which shows the
        // step copied the pick there and did not keep the cache URI.
        File psbDir = new File(berkas.getFilesDir(), "psb");
        // Two of the fields hold several entries joined by #, so only the first entry is checked.
        for (String uri : new String[]{p.getSurat_pernyataan().split("#")[0], p.getKsk(), p.getKtp(), p.getRek_listrik(), p.getPbb(),
                p.getBerkas_meter_mulut_gang().split("#")[0]}) {
            File saved = new File(Uri.parse(uri).getPath());
            assertEquals(psbDir, saved.getParentFile());
            assertTrue(saved.length() > 0);
        }
        // The meter field holds one file URI followed by an empty second entry, in the form
        // file-uri#.
        assertTrue(p.getBerkas_meter_mulut_gang().startsWith("file:") && p.getBerkas_meter_mulut_gang().endsWith("#"));
        // Capture times and coordinates are logged as JSON keyed per document, such as jam_ksk and
        // koordinat_berkasmetergang1.
        assertTrue(p.getLog_time().contains("jam_ksk") && p.getLog_coordinate().contains("koordinat_berkasmetergang1"));
    }

    @Test
    public void applicantStepRefusesAnEmptyNameThenPassesTheApplicantOn() {
        // Starts the step from an empty Pencatatan so that only the fields typed here are set.
        PemasanganDataPemohonActivity pemohon = Robolectric.buildActivity(PemasanganDataPemohonActivity.class,
                wizard(new Pencatatan())).setup().get();
        ((EditText) pemohon.findViewById(R.id.et_alamatpemohon)).setText("Jl. Melati 12");
        ((EditText) pemohon.findViewById(R.id.et_hp1)).setText("081234567890");
        pemohon.findViewById(R.id.btnNext).performClick();
        assertEquals("Nama pemohon harus diisi", ShadowToast.getTextOfLatestToast());
        // After the name check fails, the step starts nothing, and the toast above is the only
        // reaction.
        assertNull(shadowOf(pemohon).getNextStartedActivity());

        ((EditText) pemohon.findViewById(R.id.et_nama)).setText("Budi Santoso");
        pemohon.findViewById(R.id.btnNext).performClick();
        Intent next = shadowOf(pemohon).getNextStartedActivity();
        assertEquals(PemasanganDataAlamatActivity.class.getName(), next.getComponent().getClassName());
        Pencatatan p = gson.fromJson(next.getStringExtra("tag_dataPemasanganBaru"), Pencatatan.class);
        assertEquals("Budi Santoso", p.getNama());
        assertEquals("081234567890", p.getHp1());
    }

    @Test
    public void addressStepTakesStreetKecamatanKelurahanAndLocation() {
        Pencatatan from = new Pencatatan();
        from.setLatitude("-");
        from.setLongitude("-");
        PemasanganDataAlamatActivity alamat = Robolectric.buildActivity(PemasanganDataAlamatActivity.class, wizard(from)).setup().get();

        // Each address field opens a search dialog, which pick() then drives.
        alamat.findViewById(R.id.tv_jalan).performClick();
        pick("melati", "Jl. Melati");
        alamat.findViewById(R.id.tv_kecamatan).performClick();
        pick("tegal", "Tegalsari");
        // Kelurahan options load only after a kecamatan is chosen, so the test waits for the list
        // before opening its dialog.
        waitFor(() -> !alamat.kelurahanItems.isEmpty());
        alamat.findViewById(R.id.tv_kelurahan).performClick();
        // An empty query leaves the whole kelurahan list showing.
        pick("", "Kedungdoro");
        ((EditText) alamat.findViewById(R.id.et_no)).setText("12");

        // The location button is found by its text under the content view.
        find(alamat.findViewById(R.id.content), View.class, "Ambil Lokasi").performClick();
        ShadowActivity.IntentForResult picker = shadowOf(alamat).getNextStartedActivityForResult();
        assertEquals(LocationPickerActivity1.class.getName(), picker.intent.getComponent().getClassName());
        // The picker returns latitude and longitude as double extras. The step formats latitude
        // with six decimals, so -7.2575 comes back as -7.257500.
        shadowOf(alamat).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra("latitude", -7.2575).putExtra("longitude", 112.7521));

        alamat.findViewById(R.id.btnNext).performClick();
        Intent next = shadowOf(alamat).getNextStartedActivity();
        assertEquals(PemasanganDataPersilActivity.class.getName(), next.getComponent().getClassName());
        Pencatatan p = gson.fromJson(next.getStringExtra("tag_dataPemasanganBaru"), Pencatatan.class);
        assertEquals("Jl. Melati", p.getJalan());
        assertEquals("Tegalsari", p.getKecamatan());
        assertEquals("Kedungdoro", p.getKelurahan());
        assertEquals("-7.257500", p.getLatitude());
    }

    @Test
    public void streetMasterHandsTheChosenStreetBack() {
        // Built without a wizard extra, since only the street field is used here.
        PemasanganDataAlamatActivity alamat = Robolectric.buildActivity(PemasanganDataAlamatActivity.class).setup().get();
        // A long click, not a plain click, opens the street master list for a result with request
        // code 1.
        alamat.findViewById(R.id.tv_jalan).performLongClick();
        ShadowActivity.IntentForResult asked = shadowOf(alamat).getNextStartedActivityForResult();
        assertEquals(1, asked.requestCode);

        MasterJalanActivity master = Robolectric.buildActivity(MasterJalanActivity.class, asked.intent).setup().get();
        RecyclerView list = master.findViewById(R.id.rv_list);
        // Typing before the list arrives filters nothing yet.
        ((EditText) master.findViewById(R.id.et_jalan)).setText("k");
        // The list arrives from the server, so the test waits until it has rows before filtering
        // it.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        ((EditText) master.findViewById(R.id.et_jalan)).setText("kenanga");
        // The RecyclerView is measured and laid out by hand at 480 by 2000 so that its first row
        // exists as a child that can be clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        // After filtering by kenanga, the first row is the street whose name is checked below.
        // Clicking it sets a result and finishes the master screen.
        list.getChildAt(0).performClick();
        assertTrue(master.isFinishing());

        // The master's result code and intent are handed back to the address step by hand, as the
        // system would do.
        shadowOf(alamat).receiveResult(asked.intent, shadowOf(master).getResultCode(), shadowOf(master).getResultIntent());
        assertEquals("Jl. Kenanga", ((TextView) alamat.findViewById(R.id.tv_jalan)).getText().toString());
    }

    @Test
    public void submittingStoresTheRegistrationAndHistoryThenReturnsToTheDashboard() throws IOException {
        Pencatatan p = new Pencatatan();
        // The photo sits in filesDir/psb, the folder that a successful submit removes.
        String photo = Uri.fromFile(jpeg(new File(RuntimeEnvironment.getApplication().getFilesDir(), "psb"), "ksk.jpg")).toString();
        // Fields that take several photos get one photo and an empty second entry.
        p.setSurat_pernyataan(photo + "#");
        p.setKsk(photo);
        p.setKtp(photo);
        p.setRek_listrik(photo);
        p.setPbb(photo);
        p.setBerkas_meter_mulut_gang(photo + "#");
        p.setLog_time("{\"jam_pernyataan\":[\"2024-06-01 10:00:00\",\"\"]}");
        // The coordinate log pairs a filled first entry with an empty second one, matching the
        // time log above.
        p.setLog_coordinate("{\"koordinat_pernyataan\":[{\"longitude\":\"112.75\",\"lattitude\":\"-7.25\"},{\"longitude\":\"\",\"lattitude\":\"\"}]}");
        p.setNama("Budi Santoso");
        p.setAlamat("Jl. Melati 12");
        p.setHp1("081234567890");
        p.setHp2("");
        p.setJalan("Jl. Melati");
        p.setGang("");
        p.setNo("12");
        p.setTambahan_alamat("");
        p.setKeterangan_alamat("");
        p.setKecamatan("Tegalsari");
        p.setKelurahan("Kedungdoro");
        p.setLatitude("-7.257500");
        p.setLongitude("112.752100");
        // Fills the rest of the last step and confirms, leaving the upload running.
        PemasanganDataPersilActivity persil = send(p);

        // The number dialog is recognised by its tvTitle view, which holds the registration
        // number.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle) != null);
        Dialog numberDialog = ShadowDialog.getLatestDialog();
        String no = ((TextView) numberDialog.findViewById(R.id.tvTitle)).getText().toString();
        assertTrue(no.startsWith("PSB"));
        // The new number is kept under monitoring in the no_monitoring preferences.
        assertEquals(no, persil.getSharedPreferences("no_monitoring", Context.MODE_PRIVATE).getString("monitoring", null));
        List<History> rows = ((MyApplication) persil.getApplication()).getDaoSession().getHistoryDao().loadAll();
        // The History row is found by number; get() fails the test if the submit wrote no row for
        // it.
        History saved = rows.stream().filter(h -> no.equals(h.getNo_monitoring())).findFirst().get();
        assertEquals("1B", saved.getSubzona());
        // Uploaded files are linked under a storage path that contains the new number.
        assertTrue(saved.getKsk().startsWith("https://web-portal.example/aplikasi/psb/storage/" + no + "/"));
        // The local psb folder no longer exists once the submit is done.
        assertTrue(!new File(persil.getFilesDir(), "psb").exists());

        numberDialog.findViewById(R.id.checkbox).performClick();
        // Ticking the box and closing the dialog returns to the dashboard.
        numberDialog.findViewById(R.id.btnClose).performClick();
        waitFor(() -> {
            // peek leaves the intent queued while the wait repeats its check.
            Intent next = shadowOf(persil).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(DashboardActivity.class.getName());
        });
    }

    /** Fills the last step's sizes and contract boxes for p and confirms the send. */
    private static PemasanganDataPersilActivity send(Pencatatan p) {
        PemasanganDataPersilActivity persil = Robolectric.buildActivity(PemasanganDataPersilActivity.class, wizard(p)).setup().get();
        // All six size fields get 9 and both contract boxes are ticked, so the step's own checks
        // pass and it reaches the confirmation.
        for (int id : new int[]{R.id.et_luastanah, R.id.et_panjangtanah, R.id.et_lebartanah, R.id.et_luasbangunan,
                R.id.et_panjangbangunan, R.id.et_lebarbangunan}) {
            ((EditText) persil.findViewById(id)).setText("9");
        }
        persil.findViewById(R.id.chb_kontrak1).performClick();
        persil.findViewById(R.id.chb_kontrak2).performClick();
        persil.findViewById(R.id.btnNext).performClick();
        // SweetAlert's confirm_button confirms the send.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        return persil;
    }

    @Test
    public void registrationWithoutItsDataAsksForTheDocumentsAndLetsTheUserBack() {
        send(new Pencatatan());
        // Sending with no documents is refused with this toast.
        assertEquals("Dokumen anda belum lengkap, mohon isi semua dokumen", ShadowToast.getTextOfLatestToast());
        // The confirmation dialog is closed, so the user is back on the form.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void trackingShowsTheStagesThePhoneGateAndTheRevision() {
        MonitoringActivity monitoring = Robolectric.buildActivity(MonitoringActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MonitoringActivity.class).putExtra("noPsb", "PSB0001")).setup().get();
        // The monitoring block becomes visible only once the server's record for the number has
        // arrived.
        waitFor(() -> monitoring.findViewById(R.id.llmonitoring).getVisibility() == View.VISIBLE);
        assertEquals("PB2024000123", text(monitoring, R.id.tvPendaftaran));
        assertEquals("14-05-2024", text(monitoring, R.id.tvTglKas));
        // A dash is shown for a date that has not been set yet.
        assertEquals("-", text(monitoring, R.id.tvTglLunas));
        assertEquals(View.VISIBLE, monitoring.findViewById(R.id.ll_bayar).getVisibility());
        View bayar = monitoring.findViewById(R.id.btnBayarNonrek);
        ((EditText) monitoring.findViewById(R.id.et_telepon)).setText("081355550009");
        // The pay button appears only when the typed phone matches the registration: 081355550009
        // keeps it hidden, and 081355550001 shows it.
        assertEquals(View.GONE, bayar.getVisibility());
        ((EditText) monitoring.findViewById(R.id.et_telepon)).setText("081355550001");
        assertEquals(View.VISIBLE, bayar.getVisibility());
        // The fee is shown with dot thousands separators, as Rp 1.750.000.
        assertEquals("Rp 1.750.000", text(monitoring, R.id.tv_pb));

        ((EditText) monitoring.findViewById(R.id.etNomor)).setText("PSB0002");
        // A second search replaces the shown record. PSB0002 has a revision and no payment block.
        monitoring.findViewById(R.id.btnSearch).performClick();
        waitFor(() -> monitoring.findViewById(R.id.btn_revisi).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, monitoring.findViewById(R.id.ll_bayar).getVisibility());
        monitoring.findViewById(R.id.btn_revisi).performClick();
        ShadowActivity.IntentForResult revisi = shadowOf(monitoring).getNextStartedActivityForResult();
        assertEquals(RevisiActivity.class.getName(), revisi.intent.getComponent().getClassName());
        // The revision URL ends with the registration number.
        assertEquals("https://psb.example/revisi/PSB0002", revisi.intent.getStringExtra("url"));
    }

    @Test
    public void detailOpensFromTheTrackedNumber() {
        MonitoringActivity monitoring = Robolectric.buildActivity(MonitoringActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MonitoringActivity.class).putExtra("noPsb", "PSB0004")).setup().get();
        // Waits until the tracked number is on screen; clicking that number is what opens the
        // detail.
        waitFor(() -> "PSB0004".equals(text(monitoring, R.id.tvMonitoring)));
        monitoring.findViewById(R.id.tvMonitoring).performClick();
        Intent detailIntent = shadowOf(monitoring).getNextStartedActivity();

        DetailMonitoringActivity detail = Robolectric.buildActivity(DetailMonitoringActivity.class, detailIntent).setup().get();
        waitFor(() -> detail.findViewById(R.id.hasil).getVisibility() == View.VISIBLE);
        assertEquals("Yuliana Sari", text(detail, R.id.tv_nama));
        assertEquals("Ditolak (Lokasi di luar jaringan pipa)", text(detail, R.id.tv_status));
        assertEquals("Banjarsari", text(detail, R.id.tv_kelurahan));
        // Opening the detail also saves a History row under id 4.
        assertNotNull(((MyApplication) detail.getApplication()).getDaoSession().getHistoryDao().load(4L));
    }

    @Test
    public void detailLeftBeforeItsAnswerShowsNoDialog() {
        // PSB9999 is a number the server does not know.
        Intent unknown = new Intent(RuntimeEnvironment.getApplication(), DetailMonitoringActivity.class).putExtra("no_monitoring", "PSB9999");
        // The server answers only once the screen is closed.
        synchronized (Data.load("pendaftaran")) {
            // The first screen is torn down while the lock is held, so its reply comes back to an
            // activity that is already destroyed.
            Robolectric.buildActivity(DetailMonitoringActivity.class, unknown).setup().pause().stop().destroy();
        }
        // A second screen then opens for the same number; the wait ends once the latest dialog
        // belongs to this screen.
        DetailMonitoringActivity again = Robolectric.buildActivity(DetailMonitoringActivity.class, unknown).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext() == again);
        // Only one dialog has been shown in all, the second screen's, and there is no toast, so
        // the destroyed screen's late reply displayed nothing.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void unknownRegistrationNumberIsNotFound() {
        MonitoringActivity monitoring = Robolectric.buildActivity(MonitoringActivity.class).setup().get();
        ((EditText) monitoring.findViewById(R.id.etNomor)).setText("PSB9999");
        monitoring.findViewById(R.id.btnSearch).performClick();
        // An unknown number shows the no-data layout with its text and also raises a toast naming
        // the number.
        waitFor(() -> monitoring.findViewById(R.id.layout_no_data).getVisibility() == View.VISIBLE);
        assertEquals("Data nomor pendaftaran tidak ditemukan", text(monitoring, R.id.txt_empty));
        assertEquals("Nomor pendaftaran PSB9999 tidak ditemukan", ShadowToast.getTextOfLatestToast());
    }

    private static Intent wizard(Pencatatan p) {
        // Packs p as the JSON extra that every wizard step reads on start.
        return new Intent().putExtra("tag_dataPemasanganBaru", new Gson().toJson(p));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A small real JPEG, standing for a photo. */
    private static File jpeg(File dir, String name) throws IOException {
        // mkdirs lets callers pass a folder such as filesDir/psb that does not exist yet.
        dir.mkdirs();
        File f = new File(dir, name);
        // A black 64 by 48 RGB image written through ImageIO on the JVM the tests run on.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", f);
        return f;
    }

    /** Taps the card at position the way a finger does, through the list's touch listener. */
    private static void tap(RecyclerView rv, int position) {
        // Lays the list out again first, as the screen is before a finger comes down.
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        // Measuring and laying out at the current bounds makes findViewByPosition return the card.
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        View card = rv.getLayoutManager().findViewByPosition(position);
        // Touches the centre of the card.
        float x = card.getLeft() + card.getWidth() / 2f, y = card.getTop() + card.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // DOWN and UP at the same point, 50 ms apart and sharing downTime t, make up a tap.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Waits for the search dialog, types query into its box and taps the row titled title. */
    private static void pick(String query, String title) {
        // Waits for a showing dialog whose list has rows, because the options may still be
        // loading.
        waitFor(() -> listIn(ShadowDialog.getLatestDialog()) != null && listIn(ShadowDialog.getLatestDialog()).getCount() > 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = listIn(dialog);
        ((EditText) find(dialog.getWindow().getDecorView(), EditText.class, null)).setText(query);
        // Rows are matched exactly on their Searchable title after the query is typed. The first
        // match is clicked with its position also used as its id.
        for (int i = 0; i < list.getCount(); i++) {
            if (((Searchable) list.getAdapter().getItem(i)).getTitle().equals(title)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        // Fails the test by name when no row carries the title.
        throw new AssertionError(title + " not listed");
    }

    private static ListView listIn(Dialog dialog) {
        // Gives null for a missing or hidden dialog, so the wait keeps polling.
        return dialog == null || !dialog.isShowing() ? null : (ListView) find(dialog.getWindow().getDecorView(), ListView.class, null);
    }

    /** The first view under v of this type (and with this text, when text is given). */
    private static View find(View v, Class<?> type, String text) {
        // A depth-first search that checks a view before its children; a text match also requires
        // the view to be a TextView.
        if (type.isInstance(v) && (text == null || v instanceof TextView && text.contentEquals(((TextView) v).getText()))) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        // Null when nothing in the tree matches.
        return null;
    }
}
