/*
 * Tests the bill screens against the local server while a customer is logged in. setUp starts the
 * server, creates a login session for customer 1234567 and saves that single number as the set of
 * saved customer numbers. Each test builds an activity, picks a month and year through the
 * screen's picker dialog, submits, and waits for the asynchronous result before checking formatted
 * text. Payment tests follow the intent into BayarActivity, read the HTML loaded into its WebView
 * and check the checkout link kept in SharedPreferences per customer number or payment code. The
 * helpers at the end handle dialogs, intent polling, WebView pages and chart values.
 */
package info.zenveza.go.id.pdam;

import static info.zenveza.go.id.pdam.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;

import info.zenveza.go.id.pdam.library.SessionManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Bills and payment through the server stand-in, logged in as customer 1234567 of
 * customers.json (its saved numbers are what the login leaves: only its own).
 */
@RunWith(RobolectricTestRunner.class)
public class TagihanTest {

    /**
     * Application context, set in setUp and used to reach the SharedPreferences files the screens
     * write.
     */
    private Context app;

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
        // Created before any activity is built, so every screen starts with this session in place.
        new SessionManager(app).createLoginSession("Budi Santoso", "1234567", "3578010101800001",
                "081234567890", "budi@contoh.example", "0315550001", "tok-1234567");
        // commit() writes synchronously, so the saved-number set is stored before the first
        // activity reads it.
        app.getSharedPreferences("NOPEL_BARU", Context.MODE_PRIVATE).edit()
                .putStringSet("list_nopel", Collections.singleton("1234567")).commit();
    }

    @After
    public void tearDown() {
        AppTestSupport.settle();
    }

    @Test
    public void unpaidBillShowsBreakdownAndBayar() {
        // month0 is 0-based: 11 with 2026 picks December 2026, as the period text shows.
        TagihanActivity a = billFor(11, 2026);
        assertEquals("18 m3", text(a, R.id.tvTotalPemakaian));
        assertEquals("DECEMBER 2026", text(a, R.id.tvPeriode));
        // Amounts are shown as "Rp" followed by the value with dots as thousands separators.
        assertEquals("Rp 74.800", text(a, R.id.tvTagihanBulanIni));
        assertEquals("Rp 84.150", text(a, R.id.tvTunggakan));
        assertEquals("Rp 169.450", text(a, R.id.tvTotalTagihan));
        assertEquals("Belum Dibayar", text(a, R.id.txt_status_bayar));
        // An unpaid bill keeps btn_bayar visible; the paid case below expects GONE.
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_bayar).getVisibility());
    }

    @Test
    public void paidBillShowsLunasWithoutBayar() {
        TagihanActivity a = billFor(9, 2026);
        assertEquals("LUNAS", text(a, R.id.txt_status_bayar));
        assertEquals("Dibayar pada 2026-11-10 10:10:10", text(a, R.id.txt_tgl_bayar));
        assertEquals(View.GONE, a.findViewById(R.id.btn_bayar).getVisibility());
    }

    @Test
    public void billNotFound() {
        TagihanActivity a = Robolectric.buildActivity(TagihanActivity.class).setup().get();
        // Month 0 of 2025 has no usage record for this customer, so the screen answers with a
        // toast; the wait polls the latest toast text.
        pickPeriod(a.findViewById(R.id.etPer), 0, 2025);
        a.findViewById(R.id.BtnSubmit).performClick();
        waitFor(() -> "Data pemakaian tidak ditemukan".equals(ShadowToast.getTextOfLatestToast()));
        // Without a bill the info panel stays hidden.
        assertEquals(View.GONE, a.findViewById(R.id.layout_info_bayar).getVisibility());
    }

    @Test
    public void bayarShowsCheckoutPageAndRenews() {
        TagihanActivity a = billFor(11, 2026);
        // The Bayar tap leads to BayarActivity with the customer number and a checkout URL as
        // extras.
        a.findViewById(R.id.btn_bayar).performClick();
        Intent pay = nextStarted(a, BayarActivity.class);
        assertEquals("1234567", pay.getStringExtra("nopel"));
        assertTrue(pay.getStringExtra("url").startsWith("https://checkout.winpay.id/merchant/checkout/"));
        SharedPreferences winpay = app.getSharedPreferences("winpay", Context.MODE_PRIVATE);
        // The same URL is stored under url_checkout_ plus the customer number, so a later tap can
        // find it.
        assertEquals(pay.getStringExtra("url"), winpay.getString("url_checkout_1234567", null));

        BayarActivity b = Robolectric.buildActivity(BayarActivity.class, pay).setup().get();
        // With null as previous, pageOf returns the first HTML the WebView was given.
        String page = pageOf(b, null);
        // The HTML handed to the WebView must contain the total and get_image_qr and must not
        // contain sm:mb-10.
        assertTrue(page, page.contains("Total: Rp 169.450") && page.contains("get_image_qr"));
        assertFalse(page, page.contains("sm:mb-10"));

        // txt_expired2 starts an invoice renewal behind a confirmation; after it, the stored URL
        // changes to one containing /pdam-sby/checkout/.
        b.findViewById(R.id.txt_expired2).performClick();
        confirm();
        waitFor(() -> winpay.getString("url_checkout_1234567", "").contains("/pdam-sby/checkout/"));
        // Passing the earlier page makes pageOf wait for different HTML, so this proves a reload
        // happened while the total stayed the same.
        assertTrue(pageOf(b, page).contains("Total: Rp 169.450"));
    }

    @Test
    public void cancelledInvoiceIsNotReused() {
        TagihanActivity a = billFor(11, 2026);
        a.findViewById(R.id.btn_bayar).performClick();
        Intent pay = nextStarted(a, BayarActivity.class);
        BayarActivity b = Robolectric.buildActivity(BayarActivity.class, pay).setup().get();
        pageOf(b, null);

        // Cancelling also asks for confirmation; the activity then finishes and shows the cancel
        // toast.
        b.findViewById(R.id.btn_cancel).performClick();
        confirm();
        waitFor(b::isFinishing);
        assertEquals("Pembayaran anda dibatalkan", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.btn_bayar).performClick();
        Intent again = nextStarted(a, BayarActivity.class);
        // A second Bayar tap must produce a new invoice id instead of reusing the cancelled
        // invoice.
        assertNotEquals(pay.getStringExtra("id"), again.getStringExtra("id"));
        // The cancelled invoice's checkout page is gone: BayarActivity gives up on it.
        BayarActivity old = Robolectric.buildActivity(BayarActivity.class, pay).setup().get();
        waitFor(old::isFinishing);
        assertEquals("Gagal memuat invoice", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nonAccountBillsOfANumberAndByTypedCode() {
        TagihanActivity a = Robolectric.buildActivity(TagihanActivity.class).setup().get();
        // The nonrek tab shows contentNonRek and loads the non-account bills of the saved number;
        // two are expected.
        a.findViewById(R.id.nonrek).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.contentNonRek).getVisibility());
        RecyclerView list = a.findViewById(R.id.rec_nonrek);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Measured and laid out so the rows exist as children before getChildAt is used.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View first = list.getChildAt(0);
        assertEquals("Belum Dibayar", ((TextView) first.findViewById(R.id.txt_status_nonrek)).getText().toString());
        // Clicking the first row opens InfoTagihanNonRekActivity with that bill's payment code
        // filled in.
        first.performClick();
        InfoTagihanNonRekActivity bill = Robolectric.buildActivity(InfoTagihanNonRekActivity.class, nextStarted(a, InfoTagihanNonRekActivity.class)).setup().get();
        assertEquals("NR2612001", text(bill, R.id.edt_no_bayar));

        Spinner numbers = a.findViewById(R.id.spNopelNonRek);
        // Selecting the last entry reveals the payment-code input; the wait allows for the change
        // arriving after the selection callback.
        numbers.setSelection(numbers.getCount() - 1); // "Lainnya"
        waitFor(() -> a.findViewById(R.id.layoutInputNoBayar).getVisibility() == View.VISIBLE);
        ((EditText) a.findViewById(R.id.edt_no_bayar)).setText("NR2612003");
        a.findViewById(R.id.btnSubmitNoBayar).performClick();
        // The typed code is passed on as the nomorBayar extra.
        assertEquals("NR2612003", nextStarted(a, InfoTagihanNonRekActivity.class).getStringExtra("nomorBayar"));
    }

    @Test
    public void nonAccountBillByCodeIsPaidThroughWinpay() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.menu_bayar_non_rekening).performClick();
        // PublicInfoTest.nextStarted skips the dashboard's permission requests to reach the intent
        // for the non-account bill screen.
        InfoTagihanNonRekActivity a = Robolectric.buildActivity(InfoTagihanNonRekActivity.class, PublicInfoTest.nextStarted(dashboard)).setup().get();
        ((EditText) a.findViewById(R.id.edt_no_bayar)).setText("NR2612003");
        a.findViewById(R.id.BtnSubmit).performClick();
        // The customer's name appearing marks the end of the load started by the submit.
        waitFor(() -> "Dewi Lestari".equals(text(a, R.id.tvNama)));
        assertEquals("Rp 1.260.000", text(a, R.id.tvTotalTagihan));
        // The date is shown as dd/MM/yyyy.
        assertEquals("15/01/2027", text(a, R.id.tvTanggal));
        assertEquals("Belum Dibayar", text(a, R.id.txt_status_bayar));

        while (shadowOf(a).getNextStartedActivity() != null) ; // the dashboard's permission requests
        a.findViewById(R.id.btn_bayar).performClick();
        Intent pay = nextStarted(a, BayarActivity.class);
        // For a non-account bill the payment code travels as kodeBayar, and its checkout URL is
        // kept under url_checkout_ plus the code in a separate preferences file.
        assertEquals("NR2612003", pay.getStringExtra("kodeBayar"));
        SharedPreferences nonRek = app.getSharedPreferences("winpayNonRek", Context.MODE_PRIVATE);
        assertEquals(pay.getStringExtra("url"), nonRek.getString("url_checkout_NR2612003", null));

        // A renewed invoice is stored under the payment code, where the next Bayar tap reads it.
        BayarActivity b = Robolectric.buildActivity(BayarActivity.class, pay).setup().get();
        assertTrue(pageOf(b, null).contains("Total: Rp 1.260.000"));
        b.findViewById(R.id.txt_expired2).performClick();
        confirm();
        waitFor(() -> nonRek.getString("url_checkout_NR2612003", "").contains("/pdam-sby/checkout/"));
        // No key may be built from a null value, so the renewal must have used the payment code.
        assertFalse(nonRek.contains("url_checkout_null"));
    }

    @Test
    public void grafikShowsBillsThenUsage() {
        GrafikActivity a = Robolectric.buildActivity(GrafikActivity.class).setup().get();
        // Months 6 and 11 of 2026, 0-based, bound the range July to December: six months.
        pickPeriod(a.findViewById(R.id.etPerA), 6, 2026);
        pickPeriod(a.findViewById(R.id.etPerB), 11, 2026);
        a.findViewById(R.id.BtnSubmit).performClick();
        LineChart chart = a.findViewById(R.id.chart);
        waitFor(() -> chart.getData().getDataSetByIndex(0).getEntries().size() == 6);
        // Bill amounts are the first y values, one per month in order.
        assertEquals(List.of(80300f, 84150f, 72600f, 80300f, 84150f, 80300f), ys(chart));
        // The x formatter turns index 0 into its yyyyMM period, 202607 for the first month.
        assertEquals("202607", chart.getXAxis().getValueFormatter().getFormattedValue(0));

        // The assertions follow without a wait, so switching to usage must redraw from data
        // already loaded.
        a.findViewById(R.id.pemakaian).performClick();
        assertEquals(List.of(18f, 19f, 16f, 18f, 19f, 18f), ys(chart));
        assertEquals("Pemakaian (m³)", text(a, R.id.txt_title_y));
    }

    @Test
    public void infoTagihanFromInboxShowsTheCustomersBillForThePeriod() {
        // As NotificationListActivity opens it for a message of tipe "1".
        Intent intent = new Intent(app, InfoTagihanActivity.class).putExtra("periode", "202611");
        // periode is yyyyMM; 202611 is November 2026.
        InfoTagihanActivity a = Robolectric.buildActivity(InfoTagihanActivity.class, intent).setup().get();
        waitFor(() -> a.findViewById(R.id.layout_info_bayar).getVisibility() == View.VISIBLE);
        assertEquals("NOPEMBER 2026", text(a, R.id.tvPeriode));
        // A bill no longer active shows that text in the paid-date field and hides Bayar.
        assertTrue(text(a, R.id.txt_tgl_bayar).startsWith("Tagihan sudah tidak aktif"));
        assertEquals(View.GONE, a.findViewById(R.id.btn_bayar).getVisibility());
    }

    // ---- helpers

    /** TagihanActivity with the bill of the first saved number for the picked month. */
    private TagihanActivity billFor(int month0, int year) {
        TagihanActivity a = Robolectric.buildActivity(TagihanActivity.class).setup().get();
        pickPeriod(a.findViewById(R.id.etPer), month0, year);
        a.findViewById(R.id.BtnSubmit).performClick();
        // The panel's visibility marks the end of the load; billNotFound shows it stays GONE when
        // no bill arrives.
        waitFor(() -> a.findViewById(R.id.layout_info_bayar).getVisibility() == View.VISIBLE);
        return a;
    }

    /** Taps a period field and picks month (0-based) and year in the month picker dialog. */
    private static void pickPeriod(View field, int month0, int year) {
        // The field opens a dialog of NumberPickers; the first found is taken as the month and the
        // second as the year, in view order.
        field.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> pickers = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), pickers);
        pickers.get(0).setValue(month0);
        pickers.get(1).setValue(year);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs work posted by the positive button before the caller submits.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void collect(View v, List<NumberPicker> out) {
        // Depth-first walk that collects NumberPickers in layout order and does not search inside
        // a NumberPicker.
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Answers "Ya" in the latest confirmation dialog. */
    private static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the button click before the caller's next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent nextStarted(Activity a, Class<?> target) {
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it polled; polling continues until
        // the activity starts something.
        waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(target.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** The checkout HTML the WebView was given, once it differs from previous. */
    private static String pageOf(BayarActivity b, String previous) {
        WebView web = b.findViewById(R.id.webview);
        String[] html = new String[1];
        // Stores each HTML and succeeds only when it differs from previous; with previous null any
        // page counts, since equals(null) is false.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null
                && !(html[0] = shadowOf(web).getLastLoadDataWithBaseURL().data).equals(previous));
        return html[0];
    }

    private static List<Float> ys(LineChart chart) {
        List<Float> ys = new ArrayList<>();
        LineDataSet set = chart.getData().getDataSetByIndex(0);
        // Collects the y value of every entry of the first data set, in entry order.
        for (int i = 0; i < set.getEntries().size(); i++) ys.add(set.getEntries().get(i).getY());
        return ys;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
