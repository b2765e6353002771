/*
 * Robolectric tests cover the older home screen MainActivity: its disruption badge, the screens
 * its buttons open, the SMS centre in the more tab and the registration promo. They also cover the
 * PsbOnlineActivity registration form and the lookup of a registration by its number. Started
 * intents are read through nextStarted from PublicInfoTest, which consumes them. The fillForm
 * helper fills the PSB form and answers its camera request; both PSB tests use it. The server is
 * started before each test, and the main looper is settled afterwards.
 */
package info.zenveza.go.id.pdam;

import static info.zenveza.go.id.pdam.AppTestSupport.startServer;
import static info.zenveza.go.id.pdam.AppTestSupport.waitFor;
import static info.zenveza.go.id.pdam.PublicInfoTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import info.zenveza.go.id.pdam.fragment.SmsCenterFragment;

import java.util.List;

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

/** The older home screen and what it opens, and the legacy PSB form. */
@RunWith(RobolectricTestRunner.class)
public class LegacyHomeTest {

    @Before
    public void setUp() {
        startServer();
    }

    @After
    public void tearDown() {
        AppTestSupport.settle();
    }

    /**
     * Clicks the view and returns the class name of the activity it started; this consumes that
     * intent, so calls can be chained one button after another.
     */
    private static String opened(Activity from, int viewId) {
        from.findViewById(viewId).performClick();
        return nextStarted(from).getComponent().getClassName();
    }

    @Test
    public void homeCountsUnseenDisruptionNoticesAndOpensItsScreens() {
        // Two notices were seen in the disruption list earlier.
        RuntimeEnvironment.getApplication().getSharedPreferences("PDAM", 0).edit()
                .putInt("listdatasize", 2).putString("listdata_0", "1780001").putString("listdata_1", "1780002").commit();
        // The stored size and ids mark two notices as already seen, and the home screen compares
        // the server's notices against them.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.findViewById(R.id.notification) != null && main.findViewById(R.id.notification).getVisibility() == View.VISIBLE);
        // The badge shows 3 unseen notices.
        assertEquals("3", ((TextView) main.findViewById(R.id.notification)).getText().toString());

        assertEquals(FacebookActivity.class.getName(), opened(main, R.id.BtnGangguanAir));
        assertEquals(BaruActivity.class.getName(), opened(main, R.id.btnBacaMeter));
        assertEquals(KeluhanActivity.class.getName(), opened(main, R.id.BtnKeluhan));
        assertEquals(PSBActivity.class.getName(), opened(main, R.id.BtnPsbOnline));
    }

    @Test
    public void moreTabOpensTheSmsCenter() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling lets the tab switch run before the list is measured.
        main.findViewById(R.id.navigation_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView more = main.findViewById(R.id.recycler_more);
        // Exact 1080 by 1600 bounds give the list a layout, so its rows exist as children.
        more.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        more.layout(0, 0, 1080, 1600);
        // The second child row is the one that opens the SMS centre.
        View row = more.getChildAt(1);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        more.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        more.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));

        Intent next = nextStarted(main);
        assertEquals(SmsCenterFragment.class.getName(), next.getComponent().getClassName());
        // The intent targets SmsCenterFragment, which is built here as an activity.
        SmsCenterFragment sms = Robolectric.buildActivity(SmsCenterFragment.class, next).setup().get();
        assertEquals("08120000001", ((TextView) sms.findViewById(R.id.txt_nomor_sms)).getText().toString());
        sms.findViewById(R.id.btn_kirim_sms).performClick();
        // The send button starts an intent whose data is smsto: followed by the number shown.
        assertEquals("smsto:08120000001", nextStarted(sms).getDataString());
    }

    @Test
    public void promoButtonShowsTheLatestRegistrationPromo() {
        // The server holds promos, so the home shows the button.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The button becomes visible only once the server's promos arrive.
        waitFor(() -> main.findViewById(R.id.btnDiscount) != null && main.findViewById(R.id.btnDiscount).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.btnDiscount).performClick();
        InformasiPendaftaranActivity info = Robolectric.buildActivity(InformasiPendaftaranActivity.class, nextStarted(main)).setup().get();
        // The visible content layout marks that the promo has loaded.
        waitFor(() -> info.findViewById(R.id.RLBeritaPDAM).getVisibility() == View.VISIBLE);

        assertEquals("Promo Pasang Baru Juli", ((TextView) info.findViewById(R.id.txtJudul)).getText().toString());
        assertTrue(((TextView) info.findViewById(R.id.txtKetentuan)).getText().toString().contains("Kuota terbatas"));
    }

    /** Fills the form (the spinners keep their first kecamatan and kelurahan) and takes a KTP photo. */
    private static void fillForm(PsbOnlineActivity psb, String nama) {
        ((EditText) psb.findViewById(R.id.etNama)).setText(nama);
        ((EditText) psb.findViewById(R.id.etAlamatPemohon)).setText("Jl. Airlangga 5");
        ((EditText) psb.findViewById(R.id.etNo)).setText("081277778888");
        ((EditText) psb.findViewById(R.id.etAlamatPasang)).setText("Jl. Airlangga 5A");
        // Tapping the photo opens an option list; item 0 takes a photo and starts the camera
        // request.
        psb.findViewById(R.id.ivFoto).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult camera = shadowOf(psb).getNextStartedActivityForResult();
        // A small grey bitmap answers the camera; the form only needs to receive some picture.
        Bitmap ktp = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888);
        ktp.eraseColor(Color.LTGRAY);
        shadowOf(psb).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", ktp));
    }

    @Test
    public void psbFormRegistersAndTheNumberCanBeChecked() {
        // The form is the package's second launcher entry; its launch intent stays the dashboard.
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // The query is limited to this package, so only its own launcher entries are counted.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(BuildConfig.APPLICATION_ID);
        List<ResolveInfo> entries = pm.queryIntentActivities(launcher, 0);
        assertEquals(2, entries.size());
        assertEquals(DashboardActivity.class.getName(), pm.getLaunchIntentForPackage(BuildConfig.APPLICATION_ID).getComponent().getClassName());
        // The test relies on the order of the query result: index 1 is the PSB form.
        ActivityInfo entry = entries.get(1).activityInfo;
        assertEquals(PsbOnlineActivity.class.getName(), entry.name);
        PsbOnlineActivity psb = Robolectric.buildActivity(PsbOnlineActivity.class, launcher.setClassName(entry.packageName, entry.name)).setup().get();
        waitFor(() -> psb.findViewById(R.id.RLBeritaPDAM).getVisibility() == View.VISIBLE);
        Spinner kecamatan = psb.findViewById(R.id.spinKecamatan);
        Spinner kelurahan = psb.findViewById(R.id.spinKelurahan);
        // Four kecamatan entries are loaded; the first selections, GUBENG and AIRLANGGA, are the
        // ones fillForm leaves in place.
        assertEquals(4, kecamatan.getCount());
        assertEquals("GUBENG", kecamatan.getSelectedItem());
        assertEquals("AIRLANGGA", kelurahan.getSelectedItem());

        fillForm(psb, "Rina Wulandari");
        psb.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        String no = ((TextView) done.findViewById(R.id.tvTitle)).getText().toString();
        assertTrue(no, no.startsWith("PSB"));
        ((CheckBox) done.findViewById(R.id.checkbox)).setChecked(true);
        ((Button) done.findViewById(R.id.btnClose)).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(psb).getComponent().getClassName());

        PsbOnlineActivity cek = Robolectric.buildActivity(PsbOnlineActivity.class).setup().get();
        cek.findViewById(R.id.textMonitoring).performClick();
        ((EditText) cek.findViewById(R.id.etNomor)).setText(no.toLowerCase());
        cek.findViewById(R.id.btnSearch).performClick();
        waitFor(() -> cek.findViewById(R.id.LLPengaduan).getVisibility() == View.VISIBLE);
        assertEquals("Rina Wulandari", ((TextView) cek.findViewById(R.id.tvNama)).getText().toString());
        // The address shown is the install address followed by kecamatan and kelurahan, each
        // separated by a space.
        assertEquals("Jl. Airlangga 5A GUBENG AIRLANGGA", ((TextView) cek.findViewById(R.id.tvAlamat)).getText().toString());
    }

    @Test
    public void psbFormWithEmptyNameIsNotSent() {
        PsbOnlineActivity psb = Robolectric.buildActivity(PsbOnlineActivity.class).setup().get();
        fillForm(psb, "");
        // Clears the photo option dialog, so the null check below sees only dialogs shown after
        // the submit.
        ShadowDialog.reset();
        psb.findViewById(R.id.btnSubmit).performClick();

        // The empty name alone causes the refusal, since the other fields and the photo are
        // filled.
        assertEquals("Data dan foto harus lengkap!", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
