/*
 * Robolectric tests cover the service order form, the order history, the location picker that
 * fills the form, and the bill screen a history row opens. All of them work against the server
 * that AppTestSupport.startServer starts before each test. Some tests first create a login session
 * through SessionManager, so the form and the history pick up that user's phone number. openForm
 * counts adapter refreshes and returns only after the second load of the first category's
 * services, because a service picked before that load is cleared. clickService and layout measure
 * the service list, so its view holders exist before a row is clicked.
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
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import info.zenveza.go.id.pdam.library.SessionManager;
import info.zenveza.go.id.pdam.location_picker.LocationPickerActivity1;
import info.zenveza.go.id.pdam.model.PesanLayananModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Service orders and the location picker, through the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LayananTest {

    /**
     * Shared by each test for login sessions, permissions and the location service.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        AppTestSupport.settle();
    }

    @Test
    public void orderIsStoredWithAPaymentCodeAndTheHistoryOpens() {
        // The session is created before the form opens, so the form fills the phone field from it.
        new SessionManager(app).createLoginSession("Agus Wijaya", "3456789", "3578030303900003", "081311112222",
                "agus@contoh.example", "0315550003", "tok-3456789");
        PesanLayananActivity form = openForm();
        assertEquals("081311112222", text(form, R.id.etNoTelp));
        // The first service of the first category comes first in the form's list.
        assertEquals("Air tangki 5 m3", form.layananList.get(0).getKeterangan());

        clickService(form, 0);
        ((EditText) form.findViewById(R.id.etJumlah)).setText("2");
        // A quantity of 2 gives a total of Rp. 300.000, so the chosen service costs 150.000 per
        // unit.
        assertTrue(text(form, R.id.txtTotalHarga).endsWith("Rp. 300.000"));
        ((EditText) form.findViewById(R.id.etAlamat)).setText("Jl. Mawar 7");
        form.findViewById(R.id.btnConfirm).performClick();
        // The confirmation is a framework AlertDialog, while the server's reply below is an
        // appcompat one, so each is read through a different API.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Waits for the appcompat dialog that appears once the order has been stored.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        androidx.appcompat.app.AlertDialog info = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        String msg = ((TextView) info.findViewById(android.R.id.message)).getText().toString();
        assertTrue(msg, msg.startsWith("Pesanan berhasil disimpan. Kode bayar: "));
        info.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // peek waits without consuming the intent, and the following get then takes it.
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(RiwayatPesananActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("081311112222", next.getStringExtra("noTelepon"));
        RiwayatPesananActivity history = Robolectric.buildActivity(RiwayatPesananActivity.class, next).setup().get();
        waitFor(() -> !history.pesananList.isEmpty());
        PesanLayananModel order = history.pesananList.get(0);
        // The payment code is the last word of the message, so the history row must carry the same
        // code.
        assertEquals(msg.substring(msg.lastIndexOf(' ') + 1), order.getKodeBayar());
        assertEquals(300000, order.getTagihan());
        assertEquals("B", order.getStatus());
        assertEquals("Menunggu pengiriman", order.getStatusKirim().getStatus());
    }

    @Test
    public void pickerReturnsTheDeviceLocationToTheForm() {
        // Both location permissions are granted before the picker is built.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        PesanLayananActivity form = openForm();
        form.findViewById(R.id.btnAmbilLokasi).performClick();
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(LocationPickerActivity1.class.getName(), request.intent.getComponent().getClassName());

        LocationPickerActivity1 picker = Robolectric.buildActivity(LocationPickerActivity1.class, request.intent).setup().get();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-7.2575);
        fix.setLongitude(112.7521);
        fix.setTime(System.currentTimeMillis());
        // The fix is simulated after the picker is set up; the picker shows each coordinate with
        // six decimals, for example -7.2575 as -7.257500.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        waitFor(() -> text(picker, R.id.tv_infoCoordinate).equals("-7.257500, 112.752100"));
        picker.findViewById(R.id.fabAccept).performClick();
        // Accepting sets RESULT_OK, and the picker's result intent is then handed back to the
        // form.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        // Delivers the picker's result to the form as the answer to its own request, the way the
        // system would after the picker closes.
        shadowOf(form).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("-7.257500, 112.752100", text(form, R.id.txtLatLon));
        // Only a non-empty address is checked, because it is filled from the chosen location.
        assertFalse(text(form, R.id.etAlamat).isEmpty());
    }

    @Test
    public void historyTapOpensTheBillOfTheOrdersPaymentCode() {
        new SessionManager(app).createLoginSession("Siti Aminah", "2345678", "3578020202850002", "081298765432",
                "siti@contoh.example", "0315550002", "tok-2345678");
        // Built without a noTelepon extra, yet it loads orders once a session exists.
        RiwayatPesananActivity history = Robolectric.buildActivity(RiwayatPesananActivity.class).setup().get();
        waitFor(() -> !history.pesananList.isEmpty());
        RecyclerView rec = history.findViewById(R.id.recLayanan);
        // Laid out first so the row at position 0 has a view holder.
        layout(rec);
        View row = rec.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Sudah dibayar", ((TextView) row.findViewById(R.id.txt_status)).getText().toString());
        row.performClick();

        Intent bill = shadowOf(history).getNextStartedActivityForResult().intent;
        assertEquals(InfoTagihanNonRekActivity.class.getName(), bill.getComponent().getClassName());
        // The bill is opened with the order's payment code as nomorBayar.
        assertEquals("882405200001", bill.getStringExtra("nomorBayar"));
        InfoTagihanNonRekActivity info = Robolectric.buildActivity(InfoTagihanNonRekActivity.class, bill).setup().get();
        waitFor(() -> text(info, R.id.tvNoResi).equals("882405200001"));
        assertEquals("Rp 75.000", text(info, R.id.tvTotalTagihan));
    }

    @Test
    public void orderWithoutCustomerNumberIsRefusedWhereTheCategoryNeedsOne() {
        PesanLayananActivity form = openForm();
        // A service picked before the list changes no longer counts.
        clickService(form, 0);
        ((EditText) form.findViewById(R.id.etJumlah)).setText("2");
        // Position 2 selects another category; the wait below ends once the list holds that
        // category's services, whose order id is 4.
        form.<android.widget.Spinner>findViewById(R.id.spJenisPesanan).setSelection(2);
        waitFor(() -> !form.layananList.isEmpty() && form.layananList.get(0).getKategori().getOrderId() == 4);
        form.findViewById(R.id.btnConfirm).performClick();
        // The service picked earlier belonged to the old list, so confirming is refused.
        assertEquals("Harap memilih layanan", ShadowToast.getTextOfLatestToast());
        clickService(form, 0);
        // In this category the quantity is fixed at 1 and its field is disabled.
        assertEquals("1", text(form, R.id.etJumlah));
        assertFalse(form.findViewById(R.id.etJumlah).isEnabled());
        ((EditText) form.findViewById(R.id.etNama)).setText("Rina");
        ((EditText) form.findViewById(R.id.etNoTelp)).setText("081399990000");
        ((EditText) form.findViewById(R.id.etAlamat)).setText("Jl. Anggrek 3");
        form.findViewById(R.id.btnConfirm).performClick();

        // Without a customer number the order is refused before any confirmation dialog appears.
        assertEquals("Harap mengisi nomor pelanggan anda", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void emptyHistoryShowsNoData() {
        // A phone number with no orders leads to the no-data layout and a hidden list.
        Intent intent = new Intent(app, RiwayatPesananActivity.class).putExtra("noTelepon", "081399990000");
        RiwayatPesananActivity history = Robolectric.buildActivity(RiwayatPesananActivity.class, intent).setup().get();
        waitFor(() -> history.findViewById(R.id.layout_no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, history.findViewById(R.id.recLayanan).getVisibility());
    }

    /** The form as the dashboard sheet opens it, once the services of the first category are in. */
    private static PesanLayananActivity openForm() {
        PesanLayananActivity form = Robolectric.buildActivity(PesanLayananActivity.class).setup().get();
        // The first category's services load twice, once for the new category list and once for
        // the spinner's first selection; a service picked in between is cleared.
        int[] loads = {0};
        ((RecyclerView) form.findViewById(R.id.recLayanan)).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Counts each full data refresh of the service adapter.
                loads[0]++;
            }
        });
        // Returns after the second load, so a service picked afterwards is not cleared.
        waitFor(() -> loads[0] == 2);
        return form;
    }

    private static void clickService(PesanLayananActivity form, int position) {
        RecyclerView rec = form.findViewById(R.id.recLayanan);
        layout(rec);
        rec.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Measures an exact width of 1080 with an unspecified height, so every row gets its full
     * height and a view holder.
     */
    private static void layout(RecyclerView rec) {
        rec.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rec.layout(0, 0, 1080, rec.getMeasuredHeight());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
