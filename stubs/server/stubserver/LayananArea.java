// Server stand-in: the service order calls.
package stubserver;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Service orders: the master lists (order types, their categories, the services
 * of a category with price and unit), storing an order with a payment code, and the orders of a
 * phone number. Data: data/layanan.json (master_order, kategori with butuh_nopel = the order
 * needs a customer number of customers.json, satuan, jenis_layanan, status_order = delivery
 * states per order type) and "orders", to which posted orders are added in memory (flat rows:
 * kode_bayar, nopel, nama, alamat, telepon, jenis_layanan_id, jumlah, tagihan, status "B" =
 * unpaid, else paid, status_order_id, tgl_buat, ...). Each order has a non-account bill under its
 * kode_bayar in TagihanArea's data (data/tagihan.json non_rekening), which InfoTagihanNonRekActivity
 * shows when a history row is tapped; an order counts as paid when its bill's status is "L".
 */
public class LayananArea implements Area {

    /** PesanLayananActivity's and RiwayatPesananActivity's base, https://webservice.example/cis/. */
    static final String WEBSERVICE = "webservice.example";

    private final Map<String, Object> data = Data.load("layanan");

    @Override
    public void register(Router r) {
        r.get(WEBSERVICE, "/cis/layanan/opt-master-order", this::masterOrder);
        r.get(WEBSERVICE, "/cis/layanan/opt-master-kategori", this::masterKategori);
        r.get(WEBSERVICE, "/cis/layanan/opt-jenis-layanan", this::jenisLayanan);
        r.post(WEBSERVICE, "/cis/layanan/simpan-order-layanan", this::simpanOrder);
        r.get(WEBSERVICE, "/cis/layanan/riwayat-order", this::riwayatOrder);
        synchronized (data) {
            for (Object o : Json.list(data.get("orders"))) bill(Json.map(o));
        }
    }

    /** List&lt;MasterOrderModel&gt; (id, order, is_aktif): the active order types. */
    private Response masterOrder(Request req) {
        synchronized (data) {
            return Response.json(active("master_order", null, 0));
        }
    }

    /** List&lt;MasterKategoriModel&gt; (id, order_id, kategori, is_aktif) of order_id; 422 without it. */
    private Response masterKategori(Request req) {
        int orderId = req.intParam("order_id", -1);
        if (orderId < 0) return Response.json(422, Json.obj("error", "Parameter order_id harus berupa angka"));
        synchronized (data) {
            return Response.json(active("kategori", "order_id", orderId));
        }
    }

    /** List&lt;JenisLayananModel&gt; of kategori_id, each with its kategori and satuan; 422 without it. */
    private Response jenisLayanan(Request req) {
        int kategoriId = req.intParam("kategori_id", -1);
        if (kategoriId < 0) return Response.json(422, Json.obj("error", "Parameter kategori_id harus berupa angka"));
        synchronized (data) {
            List<Object> list = active("jenis_layanan", "kategori_id", kategoriId);
            for (Object o : list) withMaster(Json.map(o));
            return Response.json(list);
        }
    }

    /**
     * Form fields jenis_id, nopel, nama, alamat, telepon, jumlah, tagihan, uraian, lat, lng.
     * Answers {status, msg}; a stored order gets a new kode_bayar, the bill price x jumlah from the
     * master price (not the app's total) and its order type's first delivery state.
     */
    private Response simpanOrder(Request req) {
        int jenisId = req.intParam("jenis_id", -1);
        int jumlah = req.intParam("jumlah", -1);
        String nopel = req.trimmed("nopel"), nama = req.trimmed("nama"), alamat = req.trimmed("alamat"), telepon = req.trimmed("telepon");
        synchronized (data) {
            Map<String, Object> jenis = find("jenis_layanan", jenisId);
            if (jenis == null || num(jenis.get("is_aktif")) != 1) return result(false, "Jenis layanan tidak ditemukan");
            jenis = withMaster(Json.map(Json.copy(jenis)));
            Map<String, Object> kategori = Json.map(jenis.get("kategori"));
            if (nama.isEmpty() || alamat.isEmpty() || telepon.isEmpty()) return result(false, "Nama, alamat dan nomor telepon wajib diisi");
            if (jumlah < 1) return result(false, "Jumlah pesanan tidak valid");
            if (Boolean.TRUE.equals(kategori.get("butuh_nopel"))) {
                if (nopel.isEmpty()) return result(false, "Nomor pelanggan wajib diisi untuk layanan ini");
                if (Data.customer("nopel", nopel) == null) return result(false, "Nomor pelanggan " + nopel + " tidak terdaftar");
            }
            List<Object> orders = Json.list(data.get("orders"));
            long id = orders.size() + 1;
            LocalDateTime now = LocalDateTime.now();
            String kodeBayar = "88" + now.format(DateTimeFormatter.ofPattern("yyMMdd")) + String.format("%04d", id);
            List<Object> states = active("status_order", "order_id", num(kategori.get("order_id")));
            String stamp = Data.time(System.currentTimeMillis());
            orders.add(Json.obj("id", id, "kode_bayar", kodeBayar, "jenis_layanan_id", (long) jenisId,
                    "nopel", nopel, "nama", nama, "alamat", alamat, "telepon", telepon, "jumlah", (long) jumlah,
                    "tagihan", num(jenis.get("harga")) * jumlah, "uraian", req.trimmed("uraian"),
                    "lat", req.param("lat"), "lng", req.param("lng"), "status", "B",
                    "status_order_id", states.isEmpty() ? null : Json.map(states.get(0)).get("id"),
                    "tgl_buat", now.toLocalDate().toString(), "tgl_bayar", null, "view", "0",
                    "created_by", null, "updated_by", null, "created_at", stamp, "updated_at", stamp));
            bill(Json.map(orders.get(orders.size() - 1)));
            return result(true, "Pesanan berhasil disimpan. Kode bayar: " + kodeBayar);
        }
    }

    /**
     * List&lt;PesanLayananModel&gt;: the orders of telepon, newest first, each with its service
     * (kategori, satuan) and delivery state embedded; 422 without telepon.
     */
    private Response riwayatOrder(Request req) {
        String telepon = req.trimmed("telepon");
        if (telepon.isEmpty()) return Response.json(422, Json.obj("error", "Nomor telepon wajib diisi"));
        List<Object> list = new ArrayList<>();
        synchronized (data) {
            for (Object o : Json.list(data.get("orders"))) {
                Map<String, Object> order = Json.map(o);
                if (!telepon.equals(order.get("telepon"))) continue;
                order = Json.map(Json.copy(order));
                order.put("jenis_layanan", withMaster(Json.map(Json.copy(find("jenis_layanan", num(order.get("jenis_layanan_id")))))));
                order.put("status_order", Json.copy(find("status_order", num(order.get("status_order_id")))));
                order.put("status", "L".equals(billStatus((String) order.get("kode_bayar"))) ? "L" : "B");
                list.add(0, order);
            }
        }
        return Response.json(list);
    }

    /** Copies of the active rows of key, all or those whose field equals value. */
    private List<Object> active(String key, String field, long value) {
        List<Object> list = new ArrayList<>();
        for (Object o : Json.list(data.get(key))) {
            Map<String, Object> m = Json.map(o);
            if (num(m.get("is_aktif")) == 1 && (field == null || num(m.get(field)) == value)) list.add(Json.copy(o));
        }
        return list;
    }

    private Map<String, Object> find(String key, long id) {
        for (Object o : Json.list(data.get(key))) {
            if (num(Json.map(o).get("id")) == id) return Json.map(o);
        }
        return null;
    }

    /** Embeds a service's kategori and satuan rows, as the app reads them. */
    private Map<String, Object> withMaster(Map<String, Object> jenis) {
        jenis.put("kategori", Json.copy(find("kategori", num(jenis.get("kategori_id")))));
        jenis.put("satuan", Json.copy(find("satuan", num(jenis.get("satuan_id")))));
        return jenis;
    }

    /**
     * The order's non-account bill in TagihanArea's data (non_rekening, answered there by its
     * payment code), made once: biaya = the order's tagihan, due a week after the order, status
     * "L" (paid) when the order is, else null.
     */
    private void bill(Map<String, Object> order) {
        Map<String, Object> jenis = withMaster(Json.map(Json.copy(find("jenis_layanan", num(order.get("jenis_layanan_id"))))));
        Map<String, Object> kategori = Json.map(jenis.get("kategori"));
        TagihanArea.addNonRek((String) order.get("kode_bayar"), (String) order.get("nopel"), order.get("nama"),
                find("master_order", num(kategori.get("order_id"))).get("order") + " - " + kategori.get("kategori"),
                jenis.get("keterangan") + " sebanyak " + order.get("jumlah") + " " + Json.map(jenis.get("satuan")).get("satuan"),
                order.get("alamat"), order.get("tagihan"), LocalDate.parse((String) order.get("tgl_buat")).plusDays(7),
                "L".equals(order.get("status")) ? "L" : null);
    }

    /** The status of the bill with this payment code, or null (unpaid or none). */
    private static String billStatus(String kodeBayar) {
        Map<String, Object> tagihan = Data.load("tagihan");
        synchronized (tagihan) {
            Map<String, Object> bill = TagihanArea.nonRekEntry(kodeBayar);
            return bill == null ? null : (String) bill.get("status");
        }
    }

    private static Response result(boolean status, String msg) {
        return Response.json(Json.obj("status", status, "msg", msg));
    }

    private static long num(Object v) {
        return v instanceof Number ? ((Number) v).longValue() : -1;
    }
}
