/*
 * Drives the launcher dashboard and the screens it opens in Robolectric against the stub server.
 * setUp starts the server and grants the permissions the dashboard asks for. launch waits until
 * the news, info and banner feeds have rows on screen. started drains earlier activity starts,
 * clicks, and requires exactly one new start, and target turns that Intent into a short class name
 * or an action plus its URL for comparison. Tests that change the server's shared dashboard data
 * do so under the map's lock and put the old values back in a finally block.
 */
package info.zenveza.go.id.pdam;

import static info.zenveza.go.id.pdam.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.skydoves.powermenu.PowerMenu;
import com.smarteist.autoimageslider.SliderView;

import info.zenveza.go.id.pdam.database.objectbox.MessageNotif;
import info.zenveza.go.id.pdam.library.SessionManager;

import io.objectbox.Box;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Data;

/** The launcher against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * The test application; started() reads every activity start recorded on it, whichever
     * activity made it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Started before the grants so every test begins with the server running and the
        // FileProvider cache emptied.
        AppTestSupport.startServer();
        // The permissions the dashboard asks for on start, as a user who granted them before.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        // Waits for running network calls, so no answer lands in the next test.
        AppTestSupport.settle();
    }

    /**
     * Waits for laid-out rows rather than adapter counts, because rows appear only after layout,
     * and clicks need real child views.
     */
    private DashboardActivity launch(Intent intent) {
        DashboardActivity a = Robolectric.buildActivity(DashboardActivity.class, intent).setup().get();
        waitFor(() -> countOf(a, R.id.rec_berita) > 0 && countOf(a, R.id.rec_info) > 0
                && ((SliderView) a.findViewById(R.id.imageSlider)).getAdapter().getCount() > 0);
        return a;
    }

    private static void idle() {
        // Runs everything posted to the main looper so far, such as click handlers and posted
        // starts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Counts laid-out children, not adapter items, so a value above zero means at least one row is
     * bound on screen.
     */
    private static int countOf(DashboardActivity a, int recycler) {
        RecyclerView r = a.findViewById(recycler);
        return r.getChildCount();
    }

    /** Clicks v and returns the one activity that click started (none other before or after). */
    private Intent started(View v) {
        while (shadowOf(app).getNextStartedActivity() != null) ;
        // The loop above empties the queue of earlier starts, so only the start caused by this
        // click is seen.
        v.performClick();
        idle();
        Intent i = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started", i);
        // A second start from one click fails the test, which catches handlers that fire twice.
        assertNull("started twice", shadowOf(app).getNextStartedActivity());
        return i;
    }

    /**
     * Explicit Intents give their short class name, such as .KeluhanActivity; implicit ones give
     * action and data, such as android.intent.action.VIEW plus the URL.
     */
    private static String target(Intent i) {
        return i.getComponent() == null ? i.getAction() + " " + i.getDataString() : i.getComponent().getShortClassName();
    }

    /**
     * The first load shows 10 news items, 4 info posts and 4 banners. After the server's three
     * feeds are emptied, one refresh shows the empty state in both lists and clears the slider.
     */
    @Test
    public void homeFeedLoadsNewestFirstAndPullToRefreshShowsEmptyFeeds() throws Exception {
        DashboardActivity a = launch(null);
        RecyclerView berita = a.findViewById(R.id.rec_berita);
        assertEquals(10, berita.getAdapter().getItemCount());
        assertEquals("Waspada Petugas Palsu", ((TextView) berita.getChildAt(0).findViewById(R.id.txt_title)).getText().toString());
        RecyclerView info = a.findViewById(R.id.rec_info);
        assertEquals(4, info.getAdapter().getItemCount());
        assertEquals("Tiga cara mudah menghemat air di rumah.", ((TextView) info.getChildAt(0).findViewById(R.id.txt_title)).getText().toString());
        assertEquals(4, ((SliderView) a.findViewById(R.id.imageSlider)).getAdapter().getCount());
        assertEquals(View.GONE, a.findViewById(R.id.layout_loading_banner).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.layout_berita).findViewById(R.id.no_data).getVisibility());

        // The stand-in's feeds become empty; a pull-to-refresh reloads all three.
        Map<String, Object> data = Data.load("dashboard");
        // put returns the old value, so saved keeps banners, berita and ig_feed at indices 0, 1
        // and 2, the order the finally block restores.
        List<Object> saved = new ArrayList<>();
        // Changes are made under the map's lock, the same lock used for the restore.
        synchronized (data) {
            for (String k : new String[]{"banners", "berita", "ig_feed"}) {
                saved.add(data.put(k, new ArrayList<>()));
            }
        }
        try {
            SwipeRefreshLayout swipe = pullToRefresh(a);
            // Refreshing stops and both no_data views show only after all the reloads have
            // answered.
            waitFor(() -> !swipe.isRefreshing() && a.findViewById(R.id.layout_info).findViewById(R.id.no_data).isShown()
                    && a.findViewById(R.id.layout_berita).findViewById(R.id.no_data).isShown());
            assertEquals(0, ((SliderView) a.findViewById(R.id.imageSlider)).getAdapter().getCount());
            assertEquals(0, info.getChildCount());
            assertEquals(0, berita.getChildCount());
        } finally {
            synchronized (data) {
                data.put("banners", saved.get(0));
                data.put("berita", saved.get(1));
                data.put("ig_feed", saved.get(2));
            }
        }
    }

    /** Starts the refresh as the swipe gesture does (the layout calls its listener). */
    private static SwipeRefreshLayout pullToRefresh(DashboardActivity a) throws Exception {
        SwipeRefreshLayout swipe = a.findViewById(R.id.swipe_refresh);
        // The listener is private, so it is read by reflection and called directly, as a finished
        // swipe would call it.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        // The spinner is turned on first, as the gesture does, so callers can wait for
        // isRefreshing to become false as the sign the reload ended.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh();
        return swipe;
    }

    /**
     * With the news feed removed, the refresh fails and the list keeps its 10 items. With
     * max_limit lowered to 50, the server answers 422 and its message is shown as a toast.
     */
    @Test
    public void newsFeedThatFailsKeepsItsNewsAndA422ShowsItsError() throws Exception {
        DashboardActivity a = launch(null);
        RecyclerView berita = a.findViewById(R.id.rec_berita);
        View progress = a.findViewById(R.id.layout_berita).findViewById(R.id.progressBerita);
        Map<String, Object> data = Data.load("dashboard");
        Object saved;
        synchronized (data) {
            // A null value for berita makes the news request fail on the server.
            saved = data.put("berita", null);
        }
        try {
            pullToRefresh(a);
            // The news progress view going away marks the failed load as finished.
            waitFor(() -> progress.getVisibility() == View.GONE);
            assertEquals(10, berita.getAdapter().getItemCount());

            synchronized (data) {
                data.put("berita", saved);
                // A Long, the type this value has in the map; the finally block sets it back to
                // 100L.
                data.put("max_limit", 50L);
            }
            pullToRefresh(a);
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("Parameter ke dan limit harus berupa angka (ke >= 0, 1 <= limit <= 50)", ShadowToast.getTextOfLatestToast());
        } finally {
            synchronized (data) {
                data.put("berita", saved);
                data.put("max_limit", 100L);
            }
        }
    }

    /**
     * The first news row opens its detail with title and id, the first info row opens its detail
     * with the post URL, and the first banner image opens its link in a browser.
     */
    @Test
    public void newsInfoCardAndBannerOpenTheirPages() {
        DashboardActivity a = launch(null);
        Intent i = started(((RecyclerView) a.findViewById(R.id.rec_berita)).getChildAt(0));
        assertEquals(".DetailBeritaPDAMActivity", target(i));
        assertEquals("Waspada Petugas Palsu", i.getStringExtra("title"));
        assertEquals("112", i.getStringExtra("id"));

        i = started(((RecyclerView) a.findViewById(R.id.rec_info)).getChildAt(0));
        assertEquals(".DetailInfoActivity", target(i));
        assertEquals("https://www.instagram.com/p/STUB9004/", i.getStringExtra("igUrl"));

        SliderView slider = a.findViewById(R.id.imageSlider);
        i = started(slider.getChildAt(0).findViewById(R.id.img_slider));
        assertEquals(Intent.ACTION_VIEW + " https://www.waterportal.example/read/tips-hemat-air", target(i));
    }

    /**
     * Three grid buttons open their screens directly; the others open a section of the slide-up
     * sheet whose entries open screens.
     */
    @Test
    public void everyMenuAndSheetEntryStartsItsScreen() {
        DashboardActivity a = launch(null);
        View sheet = a.findViewById(R.id.slideView);
        View grid = a.findViewById(R.id.layout_menu);
        View content = a.findViewById(R.id.content_slide_up_view);
        assertEquals(".BaruActivity", target(started(grid.findViewById(R.id.menu_cater))));
        assertEquals(".KeluhanActivity", target(started(grid.findViewById(R.id.menu_keluhan))));
        assertEquals(".FacebookActivity", target(started(grid.findViewById(R.id.menu_gangguan))));

        // {grid button, its sheet section, the section's entries and what they open}
        Object[][] sections = {
                {R.id.menu_bayar, R.id.layout_menu_bayar,
                        R.id.menu_bayar_non_rekening, ".InfoTagihanNonRekActivity"},
                {R.id.menu_pesan_layanan, R.id.layout_menu_pesan_layanan,
                        R.id.menu_pesan_layanan, ".PesanLayananActivity", R.id.menu_riwayat_pesanan, ".RiwayatPesananActivity"},
                {R.id.menu_psb, R.id.layout_menu_psb,
                        R.id.menu_pasang_baru, ".PemasanganDataBerkasActivity", R.id.menu_monitoring, ".MonitoringActivity"},
                {R.id.menu_lain, R.id.layout_menu_lain,
                        R.id.menu_tips, ".TipsActivity", R.id.menu_tentang, ".BaruActivity", R.id.menu_setting, ".SettingActivity",
                        R.id.menu_loket, ".BaruActivity"},
                {R.id.menu_hubungi, R.id.layout_menu_hub,
                        R.id.menu_ig, Intent.ACTION_VIEW + " https://www.instagram.com/example_account"},
        };
        // Entries sit at even indices from 2, each followed by its expected target; the psb row,
        // for example, checks pasang_baru then monitoring. The grid button is clicked again before
        // every entry, so each entry is tried from a newly opened section.
        for (Object[] s : sections) {
            for (int k = 2; k < s.length; k += 2) {
                grid.findViewById((Integer) s[0]).performClick();
                assertTrue(sheet.isShown());
                assertTrue(content.findViewById((Integer) s[1]).isShown());
                assertEquals(s[k + 1], target(started(content.findViewById((Integer) s[k]))));
            }
        }
    }

    /**
     * Without a session the bill entry opens BaruActivity with viewType 4. Once a session exists,
     * the same entry opens the bill screen.
     */
    @Test
    public void bayarSectionOpensBillPaymentAfterLogin() {
        DashboardActivity a = launch(null);
        View content = a.findViewById(R.id.content_slide_up_view);
        a.findViewById(R.id.menu_bayar).performClick();
        assertTrue(content.findViewById(R.id.layout_menu_bayar).isShown());
        assertFalse(content.findViewById(R.id.layout_menu_lain).isShown());
        Intent i = started(content.findViewById(R.id.menu_bayar_rekening));
        assertEquals(".BaruActivity", target(i));
        assertEquals(4, i.getIntExtra("viewType", 0));
        // The session is written while the dashboard is open; the next click reads it, so no
        // restart is needed.
        new SessionManager(a).createLoginSession("Budi Santoso", "1234567", "3578010101800001", "081234567890",
                "budi@contoh.example", "0315550001", "tok-1234567");
        assertEquals(".InfoTagihanActivity", target(started(content.findViewById(R.id.menu_bayar_rekening))));
    }

    /**
     * The chat entry shows a toast until a package with that name is installed, and then targets
     * it. The phone entry first requests CALL_PHONE and dials once it is granted. The tender
     * button asks for confirmation, and the two "see all" links open their pages.
     */
    @Test
    public void contactLinksOpenTheirApps() {
        DashboardActivity a = launch(null);
        View content = a.findViewById(R.id.content_slide_up_view);
        content.findViewById(R.id.menu_whatsapp).performClick();
        assertEquals("Whatsapp belum terinstall", ShadowToast.getTextOfLatestToast());
        PackageInfo wa = new PackageInfo();
        wa.packageName = "com.whatsapp";
        // Registering a PackageInfo is enough for the package manager to report the app as
        // installed.
        shadowOf(a.getPackageManager()).installPackage(wa);
        Intent i = started(content.findViewById(R.id.menu_whatsapp));
        assertEquals("com.whatsapp", i.getPackage());
        assertTrue(i.getDataString().startsWith("https://api.whatsapp.com/send?phone="));

        // The dialler waits for the CALL_PHONE grant, then dials.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", target(started(content.findViewById(R.id.menu_telp))).split(" ")[0]);
        // The grant is recorded before the callback, so a permission check inside the callback
        // passes.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        // The callback is called directly with request code 2; the result 0 equals
        // PackageManager.PERMISSION_GRANTED.
        a.onRequestPermissionsResult(2, new String[]{Manifest.permission.CALL_PHONE}, new int[]{0});
        // Read straight from the queue, not through started(), because the start happens inside
        // the callback above.
        assertEquals("tel:08000000000", shadowOf(app).getNextStartedActivity().getDataString());

        a.findViewById(R.id.btn_lelang).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(Intent.ACTION_VIEW + " https://procurement.example/", target(started(confirm.getButton(DialogInterface.BUTTON_POSITIVE))));
        assertEquals(3, started(a.findViewById(R.id.txt_lihat_berita)).getIntExtra("viewType", 0));
        assertEquals(Intent.ACTION_VIEW + " https://www.instagram.com/example_account", target(started(a.findViewById(R.id.txt_lihat_info))));
    }

    /**
     * A null argument leaves that extra out, which the last case of the push test needs.
     */
    private static Intent payload(String tipe, String param) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class);
        if (tipe != null) i.putExtra("tipe", tipe);
        if (param != null) i.putExtra("param", param);
        return i;
    }

    /**
     * The tipe values 4, 5 and 6 open the complaint screen, the monitoring screen and a browser,
     * each exactly once, both on start and through onNewIntent. Extras without tipe and param
     * start nothing.
     */
    @Test
    public void pushPayloadOpensItsScreenOnceOnStartAndOnNewIntent() {
        // On start the payload is trimmed.
        ActivityController<DashboardActivity> c = Robolectric.buildActivity(DashboardActivity.class, payload(" 4\n", "KLH-0001 ")).setup();
        // The payload is handled during setup, so its start is already queued here.
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(".KeluhanActivity", target(i));
        assertEquals("KLH-0001", i.getStringExtra("noKeluhan"));
        assertNull("started twice", shadowOf(app).getNextStartedActivity());

        // newIntent hands the payload to the running activity, as a tap does when the dashboard is
        // already open.
        c.newIntent(payload("5", "PSB-77"));
        i = shadowOf(app).getNextStartedActivity();
        assertEquals(".MonitoringActivity", target(i));
        assertEquals("PSB-77", i.getStringExtra("noPsb"));
        assertNull("started twice", shadowOf(app).getNextStartedActivity());

        c.newIntent(payload("6", "https://www.waterportal.example/read/tips-hemat-air"));
        assertEquals(Intent.ACTION_VIEW + " https://www.waterportal.example/read/tips-hemat-air", target(shadowOf(app).getNextStartedActivity()));
        assertNull(shadowOf(app).getNextStartedActivity());

        // A tap whose extras carry neither key only shows the dashboard.
        Robolectric.buildActivity(DashboardActivity.class, payload(null, null).putExtra("other", "x")).setup();
        // Extras without tipe or param start nothing besides the dashboard.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Nothing in this test writes saved customer numbers, so the schedule screen reached through
     * tipe 3 sends the user on to AccountActivity.
     */
    @Test
    public void scheduleFromAPushWithoutSavedNumbersAsksForOne() {
        Robolectric.buildActivity(DashboardActivity.class, payload("3", "")).setup();
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(".InfoJadwalActivity", target(i));
        InfoJadwalActivity jadwal = Robolectric.buildActivity(InfoJadwalActivity.class, i).setup().get();
        assertEquals(".AccountActivity", target(shadowOf(jadwal).getNextStartedActivity()));
    }

    /**
     * The report button stays disabled until the terms box is ticked. It then opens the web page
     * and finishes the disclaimer, and the page loads its fixed URL.
     */
    @Test
    public void whistleBlowDisclaimerOpensTheReportPage() {
        DashboardActivity a = launch(null);
        Intent i = started(a.findViewById(R.id.btn_lapor));
        assertEquals(".DisclaimerWistleblowActivity", target(i));
        DisclaimerWistleblowActivity d = Robolectric.buildActivity(DisclaimerWistleblowActivity.class, i).setup().get();
        View lapor = d.findViewById(R.id.btn_lapor);
        assertFalse(lapor.isEnabled());
        d.findViewById(R.id.cbTermsCondition).performClick();
        i = started(lapor);
        assertEquals(".LaporWebviewActivity", target(i));
        assertTrue(d.isFinishing());
        LaporWebviewActivity l = Robolectric.buildActivity(LaporWebviewActivity.class, i).setup().get();
        assertEquals("https://www.water-utility.example/wbs/", shadowOf((WebView) l.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /**
     * Each message is unread and dated minutesAgo before now; 30 gives a time 1,800,000 ms ago,
     * and the multiplication is done in long.
     */
    private static MessageNotif message(String title, String tipe, String param, long minutesAgo) {
        MessageNotif m = new MessageNotif();
        m.title = title;
        m.body = title + " (isi)";
        m.tipe = tipe;
        m.param = param;
        m.isRead = false;
        m.waktu = new Date(System.currentTimeMillis() - minutesAgo * 60_000);
        return m;
    }

    /**
     * Three unread messages aged 5, 30 and 60 minutes are listed in that order, and their presence
     * shows the dashboard's dot. Opening one marks only it as read. Menu item 0 marks all as read,
     * which hides the dot after a resume, and item 1 with confirmation deletes them all.
     */
    @Test
    public void inboxListsNewestFirstMarksReadAndDeletes() throws Exception {
        Box<MessageNotif> box = ObjectBox.get().boxFor(MessageNotif.class);
        // Empties the box first, so only the three messages below exist.
        box.removeAll();
        box.put(message("Tagihan Mei", "1", "202405", 30));
        box.put(message("Keluhan diproses", "4", "KLH-0002", 5));
        box.put(message("Jadwal baca meter", "3", "", 60));
        ActivityController<DashboardActivity> dash = Robolectric.buildActivity(DashboardActivity.class).setup();
        View dot = dash.get().findViewById(R.id.img_dot);
        waitFor(dot::isShown);
        assertEquals(".NotificationListActivity", target(started(dash.get().findViewById(R.id.btn_message))));

        NotificationListActivity n = Robolectric.buildActivity(NotificationListActivity.class).setup().get();
        RecyclerView list = n.findViewById(R.id.rec_message);
        waitFor(() -> list.getChildCount() == 3);
        String[] order = {"Keluhan diproses", "Tagihan Mei", "Jadwal baca meter"};
        for (int k = 0; k < 3; k++) {
            assertEquals(order[k], ((TextView) list.getChildAt(k).findViewById(R.id.txt_title)).getText().toString());
        }
        Intent i = started(list.getChildAt(0).findViewById(R.id.layout_content));
        assertEquals(".KeluhanActivity", target(i));
        assertEquals("KLH-0002", i.getStringExtra("noKeluhan"));
        // The assert message is the title; only the opened message may be read.
        for (MessageNotif m : box.query().build().find()) assertEquals(m.title, m.title.equals("Keluhan diproses"), m.isRead);

        // The menu is a private field, so it is taken by reflection to reach its list of items.
        Field f = NotificationListActivity.class.getDeclaredField("powerMenu");
        f.setAccessible(true);
        PowerMenu menu = (PowerMenu) f.get(n);
        n.findViewById(R.id.btn_more).performClick();
        ListView items = menu.getMenuListView();
        items.performItemClick(null, 0, 0);
        for (MessageNotif m : box.query().build().find()) assertTrue(m.isRead);
        // Pause and resume make the dashboard look at the unread state again, which is what hides
        // the dot.
        dash.pause().resume();
        waitFor(() -> !dot.isShown());

        n.findViewById(R.id.btn_more).performClick();
        // Item 1 asks for confirmation; its positive button does the deletion.
        items.performItemClick(null, 1, 1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, box.query().build().find().size());
        assertTrue(n.findViewById(R.id.layout_empty).isShown());
    }

    /**
     * Without Play Store services no update flow is started for a result. The first back closes
     * the sheet, and the second back does not finish the activity when no review is available.
     */
    @Test
    public void noPlayStoreMeansNoUpdateAndBackStaysWhenReviewIsUnavailable() {
        ActivityController<DashboardActivity> c = Robolectric.buildActivity(DashboardActivity.class).setup();
        DashboardActivity a = c.get();
        waitFor(() -> countOf(a, R.id.rec_berita) > 0);
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        a.findViewById(R.id.menu_lain).performClick();
        a.onBackPressed();
        assertFalse(a.findViewById(R.id.slideView).isShown());
        a.onBackPressed();
        // Idling the looper for a full second lets any posted or delayed work run before
        // isFinishing is checked.
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(a.isFinishing());
    }

    @Test
    public void vpnGateShowsItsDialogAndSkipsTheDashboard() {
        // A static flag, so it is reset in finally even when an assertion fails, keeping later
        // tests off the VPN path.
        ShadowGlobal.vpn = true;
        try {
            DashboardActivity a = Robolectric.buildActivity(DashboardActivity.class).setup().get();
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(d.isShowing());
            assertEquals(a.getString(R.string.vpn_warning), shadowOf(d).getMessage().toString());
            assertFalse(shadowOf(d).isCancelable());
            // The news list never got an adapter, which shows the dashboard's setup was skipped.
            assertNull(((RecyclerView) a.findViewById(R.id.rec_berita)).getAdapter());
        } finally {
            ShadowGlobal.vpn = false;
        }
    }
}
