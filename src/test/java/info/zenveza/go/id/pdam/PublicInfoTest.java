/*
 * Drives the app's public screens under Robolectric. Most tests build DashboardActivity, click one
 * menu view, check the intent it fires and build the target activity from that intent. They then
 * wait with AppTestSupport.waitFor until asynchronous loads fill a list. setUp starts the local
 * server before every test, and nextStarted skips permission-request intents so the assertions see
 * the real navigation. The last test runs ACRA's report sending by hand, first with connections
 * sent to a closed port and then normally, checking that a failed send keeps the report and a
 * successful one removes it.
 */
package info.zenveza.go.id.pdam;

import static info.zenveza.go.id.pdam.AppTestSupport.startServer;
import static info.zenveza.go.id.pdam.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import info.zenveza.go.id.pdam.library.Loket;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ProxySelector;
import java.net.ServerSocket;

import org.acra.ACRA;
import org.acra.config.CoreConfiguration;
import org.acra.file.ReportLocator;
import org.acra.sender.JobSenderService;
import org.acra.sender.LegacySenderService;
import org.acra.sender.SendingConductor;
import org.acra.util.BundleWrapper;
import org.acra.util.IOUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Public information reached from the dashboard and the crash report. */
@RunWith(RobolectricTestRunner.class)
public class PublicInfoTest {

    @Before
    public void setUp() {
        // Runs before each test so the screens' network loads reach the server; the counts, names
        // and ids asserted below depend on what it serves.
        startServer();
    }

    @After
    public void tearDown() {
        AppTestSupport.settle();
    }

    /** Starts the dashboard, clicks the view and returns the screen it starts. */
    private static <T extends Activity> T openFromDashboard(int viewId, Class<T> screen) {
        // setup() drives the activity through create, start and resume, so the clicked view exists
        // and its listener is attached before performClick.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.findViewById(viewId).performClick();
        Intent next = nextStarted(dashboard);
        // Checking the component class before building catches a click that started the wrong
        // screen; getComponent is null for an implicit intent, so such an intent fails here too.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Building from the started intent gives the new screen the same extras the app put in it.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** The next screen the app started, past the permission requests. */
    static Intent nextStarted(Activity activity) {
        // Robolectric queues every started intent, and each getNextStartedActivity call removes
        // the head of that queue, so looping consumes the permission requests and leaves later
        // intents queued.
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The loop stops at the first other intent, or at null once the queue is empty, so callers
        // may receive null.
        while (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void allNewsListOpensAnArticle() {
        // BaruActivity fills its list asynchronously, so the test waits for at least one row
        // before clicking.
        BaruActivity baru = openFromDashboard(R.id.txt_lihat_berita, BaruActivity.class);
        ListView list = baru.findViewById(R.id.LV);
        waitFor(() -> list.getAdapter().getCount() > 0);

        // performItemClick with no view, position 0 and id 0 fires the list's item listener for
        // the first row.
        list.performItemClick(null, 0, 0);
        Intent detail = nextStarted(baru);
        DetailBeritaPDAMActivity article = Robolectric.buildActivity(DetailBeritaPDAMActivity.class, detail).setup().get();
        TextView header = article.findViewById(R.id.tvContent);
        // The header joins the title and date extras with " - ": for title T and date D it must
        // read "T - D".
        assertEquals(detail.getStringExtra("title") + " - " + detail.getStringExtra("tgl"), header.getText().toString());
    }

    @Test
    public void aboutUsShowsHistoryAndOpensTheWebsiteAfterYes() {
        BaruActivity baru = openFromDashboard(R.id.menu_tentang, BaruActivity.class);
        RecyclerView history = baru.findViewById(R.id.rec_sejarah);
        // getChildCount counts only the views the RecyclerView has laid out, so this checks that
        // 25 history rows are bound at the default screen size.
        assertEquals(25, history.getChildCount());

        baru.findViewById(R.id.btnWeb).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs work posted by the dialog click, so the intent is queued
        // before nextStarted reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Intent web = nextStarted(baru);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://contoh.example/", web.getDataString());
    }

    @Test
    public void counterSearchListsMatchingCounters() {
        BaruActivity baru = openFromDashboard(R.id.menu_loket, BaruActivity.class);
        ListView list = baru.findViewById(R.id.LV);
        ((EditText) baru.findViewById(R.id.etSearch)).setText("gubeng");
        // Typing alone does not search; the request starts from btnSearch.
        baru.findViewById(R.id.btnSearch).performClick();
        waitFor(() -> list.getAdapter().getCount() > 0);

        // Two matches come back; the first is checked by its nama and the second by its wilayah.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Kantor Pelayanan Gubeng", ((Loket) list.getAdapter().getItem(0)).nama);
        assertEquals("Gubeng", ((Loket) list.getAdapter().getItem(1)).wilayah);
    }

    @Test
    public void counterSearchWithoutMatchShowsNotFoundRow() {
        BaruActivity baru = openFromDashboard(R.id.menu_loket, BaruActivity.class);
        ListView list = baru.findViewById(R.id.LV);
        ((EditText) baru.findViewById(R.id.etSearch)).setText("tidak ada");
        baru.findViewById(R.id.btnSearch).performClick();
        waitFor(() -> list.getAdapter().getCount() > 0);

        // A search with no match still yields one row, a Loket whose nama carries the not-found
        // text, which is why the wait above also ends in this case.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Data Tidak Ditemukan", ((Loket) list.getAdapter().getItem(0)).nama);
    }

    @Test
    public void counterScreenSearchesByItselfWhenTheLocationIsKnown() {
        Context app = RuntimeEnvironment.getApplication();
        // Fine location is granted on the application before the screen is built, so the
        // activity's permission check passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(-7.2756);
        here.setLongitude(112.7508);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Enabling GPS and setting its last known fix gives the screen a position without
        // delivering any location updates.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        BaruActivity baru = openFromDashboard(R.id.menu_loket, BaruActivity.class);
        ListView list = baru.findViewById(R.id.LV);
        // No button is pressed: the position alone starts the search (the geocoder knows no
        // locality here, so the search text is empty and every counter matches).
        waitFor(() -> list.getAdapter().getCount() > 0);
        assertEquals(7, list.getAdapter().getCount());
    }

    @Test
    public void tipsOpensAndBackCloses() {
        TipsActivity tips = openFromDashboard(R.id.menu_tips, TipsActivity.class);
        tips.findViewById(R.id.img_back).performClick();
        assertTrue(tips.isFinishing());
    }

    @Test
    public void disruptionNoticesListAndOpenOne() {
        FacebookActivity gangguan = openFromDashboard(R.id.menu_gangguan, FacebookActivity.class);
        RecyclerView list = gangguan.findViewById(R.id.rec_gangguan);
        // Waiting for exactly five rather than for any row keeps the checks below from reading a
        // partly loaded list.
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        // The seen ids are kept for HomeFragment's badge.
        assertEquals(5, gangguan.getSharedPreferences("PDAM", 0).getInt("listdatasize", 0));

        // The RecyclerView is measured and laid out at 1080x1920 so its row views are created and
        // the first row's holder can be found and clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(5, list.getChildCount());
        // The click targets the layout_content view inside the first row, where the screen's row
        // click is expected.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_content).performClick();
        Intent detail = nextStarted(gangguan);
        assertEquals("1780005", detail.getStringExtra("id"));
        DetailFacebookActivity one = Robolectric.buildActivity(DetailFacebookActivity.class, detail).setup().get();
        assertEquals("Info Gangguan", ((TextView) one.findViewById(R.id.tvContent)).getText().toString());
    }

    @Test
    public void crashReportIsSentToTelegram() throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        // handleSilentException stores a report without throwing; ACRA then schedules a
        // JobScheduler job for JobSenderService whose extras carry the serialized configuration.
        ACRA.getErrorReporter().handleSilentException(new IllegalStateException("uji laporan crash"));
        JobInfo job = null;
        // Keeps the last pending job whose service is JobSenderService.
        for (JobInfo j : app.getSystemService(JobScheduler.class).getAllPendingJobs()) {
            if (j.getService().getClassName().equals(JobSenderService.class.getName())) job = j;
        }

        // What ACRA's JobSenderService does when the system runs the job.
        CoreConfiguration config = IOUtils.deserialize(CoreConfiguration.class, job.getExtras().getString(LegacySenderService.EXTRA_ACRA_CONFIG));
        SendingConductor conductor = new SendingConductor(app, config);
        // ReportLocator reads the stored reports, so the approved count can be compared before and
        // after each send.
        ReportLocator reports = new ReportLocator(app);
        // Offline (every connection goes to a closed port), the report stays for the next run.
        int closed;
        // Binding port 0 takes a free port, and closing the socket at once leaves a port nothing
        // listens on, so connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        ProxySelector direct = ProxySelector.getDefault();
        // Every connection that consults the default ProxySelector now goes through the closed
        // port and fails.
        ProxySelector.setDefault(ProxySelector.of(new InetSocketAddress(InetAddress.getLoopbackAddress(), closed)));
        try {
            conductor.sendReports(false, BundleWrapper.wrap(job.getExtras()));
        } finally {
            // Restored in finally so the second send and later tests connect directly even if
            // sending throws.
            ProxySelector.setDefault(direct);
        }
        // One approved report left means the failed send kept it for the next run.
        assertEquals(1, reports.getApprovedReports().length);

        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.out is replaced by an auto-flushing stream over a buffer, so everything printed
        // during the send lands in the buffer.
        System.setOut(new PrintStream(printed, true));
        try {
            conductor.sendReports(false, BundleWrapper.wrap(job.getExtras()));
        } finally {
            System.setOut(out);
        }
        // AcraCustomSender prints the bot's answer.
        String answer = printed.toString();
        // The answer must report success and contain the exception message, showing the report
        // text reached the service.
        assertTrue(answer, answer.contains("\"ok\":true"));
        assertTrue(answer, answer.contains("uji laporan crash"));
        // After the successful send no approved report remains.
        assertEquals(0, reports.getApprovedReports().length);
    }
}
