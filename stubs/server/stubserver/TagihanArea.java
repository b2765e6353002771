// Server stand-in: the bill and payment calls.
package stubserver;

import java.awt.image.BufferedImage;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Bills and payment: the water bill of a customer number and period, the
 * non-account bills (by customer number or by payment code), the usage/bill chart series, and
 * Winpay, a billing service that creates invoices, serves their checkout page and deletes them
 * (it never reports a payment, so no bill here ever becomes paid).
 * Data: data/tagihan.json. Each customer (nopel of customers.json) has a tariff and meter readings
 * per period; every bill figure is computed from them: usage from consecutive readings, the
 * charges from the tariff, arrears and fines from the earlier unpaid bills; a period's row may
 * also carry bea_materai, subsidi, rekening_restitusi and rekening_suplisi (0 when absent).
 * Invoices are kept in memory under "invoices". Winpay's production host (generate, checkout
 * page) and its staging host (delete, signed with the app's Winpay key) share one invoice store.
 */
public class TagihanArea implements Area {

    /** TagihanActivity's base, https://webservice.waterutility.example/cis/. */
    static final String WS_TAGIHAN = "webservice.waterutility.example";
    /** InfoTagihanNonRekActivity's and GrafikActivity's base, https://webservice.water-utility.example/cis/. */
    static final String WS_NONREK = "webservice.water-utility.example";
    /** Winpay production: invoice generation and the checkout pages. */
    static final String WINPAY = "checkout.winpay.id";
    /** Winpay staging: NetworkService.createServiceWinpay (invoice delete). */
    static final String WINPAY_STAGING = "checkout.bmstaging.id";

    private final Map<String, Object> data = Data.load("tagihan");

    @Override
    public void register(Router r) {
        r.post(WS_TAGIHAN, "/cis/tagihan/rekening", this::rekening);
        r.get(WS_TAGIHAN, "/cis/tagihan/non-rekening-nopel", this::nonRekeningNopel);
        r.get(WS_NONREK, "/cis/tagihan/non-rekening", this::nonRekening);
        r.post(WS_NONREK, "/cis/tagihan/grafik", this::grafik);
        r.post(WINPAY, "/{merchant}/api/generate", this::generate);
        r.get(WINPAY, "/{merchant}/checkout/{id}", this::checkout);
        r.get(WINPAY, "/{merchant}/get_image_qr/{id}", this::qr);
        r.delete(WINPAY_STAGING, "/api/delete/{id}", this::delete);
    }

    /** Tagihan for rek + per (yyyyMM); 422 with "error" when the customer has no bill for it. */
    private Response rekening(Request req) {
        String rek = req.param("rek"), per = req.param("per");
        synchronized (data) {
            Map<String, Object> pel = pelanggan(rek);
            int i = pel == null ? -1 : indexOf(pel, per);
            if (i < 0) return Response.json(422, Json.obj("error", "Data pemakaian tidak ditemukan"));
            return Response.json(bill(pel, i));
        }
    }

    /** List&lt;TagihanNonRekModel&gt; of a customer number, newest code first; 422 for an unknown number. */
    private Response nonRekeningNopel(Request req) {
        String nopel = req.param("nopel");
        if (Data.customer("nopel", nopel) == null) return Response.json(422, Json.obj("error", "Nomor pelanggan tidak ditemukan"));
        List<Object> list = new ArrayList<>();
        synchronized (data) {
            for (Object o : Json.list(data.get("non_rekening"))) {
                if (nopel.equals(Json.map(o).get("nopel"))) list.add(nonRek(Json.map(o)));
            }
        }
        // Newest first here means descending text order of the code: "9" comes before "10", so
        // codes of unequal length do not sort as numbers.
        list.sort((a, b) -> String.valueOf(Json.map(b).get("nobayarol")).compareTo(String.valueOf(Json.map(a).get("nobayarol"))));
        return Response.json(list);
    }

    /** TagihanNonRekModel by payment code (nobayar); 422 with "error" when missing or unknown. */
    private Response nonRekening(Request req) {
        String nobayar = req.param("nobayar");
        if (Request.blank(nobayar)) return Response.json(422, Json.obj("error", "Nomor bayar harus diisi"));
        synchronized (data) {
            Map<String, Object> nr = nonRekEntry(nobayar.trim());
            if (nr == null) return Response.json(422, Json.obj("error", "Nomor bayar " + nobayar + " tidak ditemukan"));
            return Response.json(nonRek(nr));
        }
    }

    /**
     * List&lt;ResponseGrafikItem&gt; (thbl, pakai, total_tagihan = that month's own bill) of rek
     * from period tha to thb inclusive, oldest first. 422 with "error" on a bad range or number.
     */
    private Response grafik(Request req) {
        String rek = req.param("rek"), tha = req.param("tha"), thb = req.param("thb");
        if (tha == null || thb == null || !tha.matches("\\d{6}") || !thb.matches("\\d{6}")) {
            return Response.json(422, Json.obj("error", "Periode harus berformat yyyyMM"));
        }
        if (tha.compareTo(thb) > 0) return Response.json(422, Json.obj("error", "Periode awal harus sebelum periode akhir"));
        List<Object> list = new ArrayList<>();
        synchronized (data) {
            Map<String, Object> pel = pelanggan(rek);
            if (pel == null) return Response.json(422, Json.obj("error", "Nomor pelanggan tidak ditemukan"));
            List<Object> rekening = Json.list(pel.get("rekening"));
            for (int i = 0; i < rekening.size(); i++) {
                String per = (String) Json.map(rekening.get(i)).get("periode");
                if (per.compareTo(tha) >= 0 && per.compareTo(thb) <= 0) {
                    list.add(Json.obj("thbl", per, "pakai", String.valueOf(pakai(pel, i)), "total_tagihan", String.valueOf(ownTotal(pel, i))));
                }
            }
        }
        list.sort((a, b) -> String.valueOf(Json.map(a).get("thbl")).compareTo(String.valueOf(Json.map(b).get("thbl"))));
        return Response.json(list);
    }

    /**
     * Winpay generate: JSON {idpel} (the newest payable unpaid water bill, arrears included) or
     * {kodeBayar} (an unpaid non-account bill). Answers ResponseGenerateInvoice; errors carry
     * "message" and "errors" ("CODE: text").
     */
    private Response generate(Request req) {
        String idpel = req.param("idpel"), kode = req.param("kodeBayar");
        List<Object> products = new ArrayList<>();
        Map<String, Object> customer;
        synchronized (data) {
            if (idpel != null) {
                Map<String, Object> pel = pelanggan(idpel);
                if (pel == null) return winpayError("Nomor pelanggan tidak ditemukan", "E02: idpel " + idpel + " tidak terdaftar");
                int payable = -1;
                List<Object> rekening = Json.list(pel.get("rekening"));
                for (int i = 0; i < rekening.size(); i++) {
                    Map<String, Object> b = Json.map(rekening.get(i));
                    // Keeps the last unpaid row whose rek_ol is 1 or absent: with 202401 and
                    // 202402 both unpaid, the invoice is for 202402 and 202401 enters as arrears.
                    if (b.get("tgl_bayar") == null && rekOl(b) == 1) payable = i;
                }
                if (payable < 0) return winpayError("Tidak ada tagihan yang dapat dibayar", "E01: idpel " + idpel + " tidak memiliki tagihan aktif");
                Map<String, Object> bill = bill(pel, payable);
                products.add(product("Rekening air " + bill.get("periode"), ownTotal(pel, payable)));
                // Together with the month's own total this gives the bill's total_tagihan, so the
                // invoice charges the whole bill.
                long arrears = Long.parseLong((String) bill.get("tunggakan_rekening")) + Long.parseLong((String) bill.get("denda_tunggakan"));
                if (arrears > 0) products.add(product("Tunggakan dan denda", arrears));
                Map<String, Object> c = Data.customer("nopel", idpel);
                customer = Json.obj("name", c.get("nama"), "phone", c.get("hp"), "email", c.get("email"));
            } else if (kode != null) {
                Map<String, Object> nr = nonRekEntry(kode);
                if (nr == null) return winpayError("Kode bayar tidak ditemukan", "E02: kodeBayar " + kode + " tidak terdaftar");
                Map<String, Object> m = nonRek(nr);
                if ("L".equals(m.get("status"))) return winpayError("Tagihan sudah lunas", "E01: kodeBayar " + kode + " sudah dibayar");
                products.add(product(m.get("tipe") + " " + kode, Long.parseLong((String) m.get("tagihan"))));
                customer = Json.obj("name", m.get("nama"), "phone", null, "email", null);
            } else {
                return winpayError("Data tidak lengkap", "E00: idpel atau kodeBayar harus diisi");
            }

            long now = System.currentTimeMillis();
            String id = UUID.randomUUID().toString();
            Map<String, Object> invoices = Data.map(data, "invoices");
            // The suffix is the count of all stored invoices plus one, deleted ones included, not
            // a daily count: the third invoice made gets 00003 whatever its date.
            String ref = "WP" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(now)) + String.format("%05d", invoices.size() + 1);
            long hours = ((Number) Json.map(data.get("winpay")).get("masa_berlaku_jam")).longValue();
            Map<String, Object> invoice = Json.obj(
                    "id", id,
                    "ref", ref,
                    "redirect_url", "https://" + WINPAY + "/" + req.pathParam("merchant") + "/checkout/" + id,
                    "back_url", null,
                    "hook_url", null,
                    "created_at", Data.time(now),
                    "expired_at", Data.time(now + hours * 3600_000L),
                    "customer", customer,
                    "products", products);
            invoices.put(id, Json.obj("invoice", invoice, "merchant", req.pathParam("merchant"),
                    "idpel", idpel, "kodeBayar", kode, "expires", now + hours * 3600_000L, "deleted", false));
            return Response.json(Json.obj("responseCode", "00", "responseMessage", "Invoice berhasil dibuat",
                    "responseDate", Data.time(now), "responseData", Json.copy(invoice)));
        }
    }

    /** The checkout page of an invoice: its lines, total, expiry and payment channels (QRIS, VA). */
    private Response checkout(Request req) {
        Map<String, Object> inv;
        synchronized (data) {
            inv = invoice(req.pathParam("id"));
            if (inv == null || !req.pathParam("merchant").equals(inv.get("merchant"))) {
                return Response.bytes(404, "text/html; charset=utf-8",
                        "<html><body><h1>Invoice tidak ditemukan</h1></body></html>".getBytes(StandardCharsets.UTF_8));
            }
            // Works on a copy taken under the lock, so the page is built outside it from a
            // snapshot.
            inv = Json.map(Json.copy(inv));
        }
        Map<String, Object> invoice = Json.map(inv.get("invoice"));
        long total = 0;
        StringBuilder rows = new StringBuilder();
        for (Object o : Json.list(invoice.get("products"))) {
            Map<String, Object> p = Json.map(o);
            long price = ((Number) p.get("price")).longValue();
            total += price * ((Number) p.get("qty")).longValue();
            rows.append("<tr><td>").append(p.get("name")).append("</td><td class=\"price\">Rp ").append(rupiah(price)).append("</td></tr>");
        }
        String id = (String) invoice.get("id");
        boolean expired = System.currentTimeMillis() > ((Number) inv.get("expires")).longValue();
        String channels = expired
                ? "<p class=\"expired\">Invoice sudah kedaluwarsa. Silakan muat ulang invoice.</p>"
                : "<h2>Metode pembayaran</h2><ul>"
                + "<li><a href=\"https://" + WINPAY + "/" + inv.get("merchant") + "/get_image_qr/" + id + "\">QRIS (unduh kode QR)</a></li>"
                + "<li>Virtual Account BRI: <b>88810" + digits(id, 11) + "</b></li>"
                + "<li>Virtual Account Mandiri: <b>89022" + digits(id + "m", 11) + "</b></li></ul>";
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Checkout " + invoice.get("ref") + "</title></head><body>"
                + "<div class=\"sm:mb-10\"><h1>Winpay Checkout</h1><p>Merchant: " + inv.get("merchant") + "</p></div>"
                + "<div class=\"invoice\"><p>No. Invoice: <span id=\"ref\">" + invoice.get("ref") + "</span></p>"
                + "<p>Pelanggan: " + Json.map(invoice.get("customer")).get("name") + "</p>"
                + "<table>" + rows + "</table>"
                + "<p class=\"total\">Total: Rp " + rupiah(total) + "</p>"
                + "<p>Berlaku sampai " + invoice.get("expired_at") + "</p></div>"
                + channels + "</body></html>";
        return Response.html(html);
    }

    /** A QR-like PNG for an invoice: 25x25 modules from the digest of its id and total, 8 px each. */
    private Response qr(Request req) throws Exception {
        synchronized (data) {
            if (invoice(req.pathParam("id")) == null) return Response.json(404, Json.obj("error", "Invoice tidak ditemukan"));
        }
        // Hashes the id alone, so an invoice always draws the same picture; the image carries no
        // payment data and only looks like a QR code.
        byte[] seed = MessageDigest.getInstance("SHA-256").digest(req.pathParam("id").getBytes(StandardCharsets.UTF_8));
        BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int my = 0; my < 25; my++) {
            for (int mx = 0; mx < 25; mx++) {
                // The 256 digest bits wrap over 625 modules: module 300 reads bit 300 % 256 = 44.
                int bit = (my * 25 + mx) % (seed.length * 8);
                boolean finder = (mx < 7 || mx > 17) && my < 7 || mx < 7 && my > 17;
                // mx % 18 folds columns 18 to 24 onto 0 to 6, so all three corner squares share
                // one pattern: ring 2 around (3,3) is light, the centre and outer border dark.
                boolean dark = finder ? (Math.max(Math.abs(mx % 18 - 3), Math.abs(my % 18 - 3)) != 2)
                        : ((seed[bit / 8] >> (bit % 8)) & 1) == 1;
                for (int y = 0; y < 8; y++) for (int x = 0; x < 8; x++) img.setRGB(mx * 8 + x, my * 8 + y, dark ? 0 : 0xFFFFFF);
            }
        }
        return Response.png(img);
    }

    /**
     * Winpay delete, signed: X-Winpay-Key must be the app's key and X-Winpay-Signature the
     * HMAC-SHA256 (hex) of X-Winpay-Timestamp under the secret. A deleted invoice's page is gone.
     */
    private Response delete(Request req) throws Exception {
        Map<String, Object> keys = Json.map(data.get("winpay"));
        String ts = req.header("x-winpay-timestamp"), sig = req.header("x-winpay-signature");
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(((String) keys.get("secret")).getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder expected = new StringBuilder();
        // Lower-case hex compared with equals, so an upper-case signature fails just as a missing
        // timestamp does.
        if (ts != null) for (byte b : mac.doFinal(ts.getBytes(StandardCharsets.UTF_8))) expected.append(String.format("%02x", b));
        String now = Data.time(System.currentTimeMillis());
        if (ts == null || !keys.get("key").equals(req.header("x-winpay-key")) || !expected.toString().equals(sig)) {
            return Response.json(401, Json.obj("responseCode", "401", "responseMessage", "Signature tidak valid", "responseDate", now));
        }
        synchronized (data) {
            Map<String, Object> inv = invoice(req.pathParam("id"));
            if (inv == null) return Response.json(404, Json.obj("responseCode", "404", "responseMessage", "Invoice tidak ditemukan", "responseDate", now));
            // The record stays marked deleted, so it still counts toward the next ref while
            // checkout, qr and a repeated delete treat it as gone.
            inv.put("deleted", true);
        }
        return Response.json(Json.obj("responseCode", "00", "responseMessage", "Invoice berhasil dihapus", "responseDate", now));
    }

    // ---- bills

    private Map<String, Object> pelanggan(String nopel) {
        for (Object o : Json.list(data.get("pelanggan"))) {
            if (Json.map(o).get("nopel").equals(nopel)) return Json.map(o);
        }
        return null;
    }

    private static int indexOf(Map<String, Object> pel, String per) {
        List<Object> rekening = Json.list(pel.get("rekening"));
        for (int i = 0; i < rekening.size(); i++) {
            if (Json.map(rekening.get(i)).get("periode").equals(per)) return i;
        }
        return -1;
    }

    private Map<String, Object> tarif(Map<String, Object> pel) {
        return Json.map(Json.map(data.get("tarif")).get(pel.get("tarif")));
    }

    private static Map<String, Object> row(Map<String, Object> pel, int i) {
        return Json.map(Json.list(pel.get("rekening")).get(i));
    }

    private static long num(Map<String, Object> m, String key) {
        return ((Number) m.get(key)).longValue();
    }

    private static long numOr0(Map<String, Object> m, String key) {
        return m.get(key) == null ? 0 : num(m, key);
    }

    private static int rekOl(Map<String, Object> bill) {
        return bill.get("rek_ol") == null ? 1 : ((Number) bill.get("rek_ol")).intValue();
    }

    private static long mtrlalu(Map<String, Object> pel, int i) {
        // Usage depends on the previous row's reading, so rekening rows must stay in period order.
        return i == 0 ? num(pel, "meter_awal") : num(row(pel, i - 1), "mtrkini");
    }

    private static long pakai(Map<String, Object> pel, int i) {
        return num(row(pel, i), "mtrkini") - mtrlalu(pel, i);
    }

    private long rpPakai(Map<String, Object> pel, int i) {
        return pakai(pel, i) * num(tarif(pel), "harga_m3");
    }

    private long ppn(Map<String, Object> pel, int i) {
        // Integer division truncates: a usage charge of 12345 plus meter rent 5000 at 11 percent
        // gives 17345 * 11 / 100 = 1907.
        return (rpPakai(pel, i) + num(tarif(pel), "sewa_meter")) * num(tarif(pel), "persen_ppn") / 100;
    }

    /**
     * The month's own bill: usage, meter rent, tax, cleaning levy, admin fee, stamp duty and
     * supplementary bill (suplisi), less subsidy and restitution.
     */
    private long ownTotal(Map<String, Object> pel, int i) {
        Map<String, Object> t = tarif(pel);
        Map<String, Object> b = row(pel, i);
        return rpPakai(pel, i) + num(t, "sewa_meter") + ppn(pel, i) + num(t, "retribusi_kebersihan") + num(t, "admin_bukaan")
                + numOr0(b, "bea_materai") + numOr0(b, "rekening_suplisi") - numOr0(b, "subsidi") - numOr0(b, "rekening_restitusi");
    }

    /** The Tagihan answer for bill i: its breakdown plus the earlier unpaid bills as arrears with a fine each. */
    private Map<String, Object> bill(Map<String, Object> pel, int i) {
        Map<String, Object> t = tarif(pel);
        Map<String, Object> b = row(pel, i);
        long arrears = 0, fines = 0;
        // Each earlier unpaid row adds its own total and one flat denda: two of 50000 with denda
        // 5000 give arrears 100000 and fines 10000.
        for (int k = 0; k < i; k++) {
            if (row(pel, k).get("tgl_bayar") == null) {
                arrears += ownTotal(pel, k);
                fines += num(t, "denda");
            }
        }
        String per = (String) b.get("periode");
        int y = Integer.parseInt(per.substring(0, 4)), m = Integer.parseInt(per.substring(4));
        // December rolls over: 202312 gives 202401, while 202405 gives 202406.
        String periodeBayar = m == 12 ? (y + 1) + "01" : y + String.format("%02d", m + 1);
        boolean paid = b.get("tgl_bayar") != null;
        long beforeTax = rpPakai(pel, i) + num(t, "sewa_meter");
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("subzone", pel.get("subzone"));
        r.put("nopel", pel.get("nopel"));
        r.put("periode", per);
        r.put("periode_tagih", per);
        r.put("tarif", pel.get("tarif"));
        r.put("persen_ppn", String.valueOf(num(t, "persen_ppn")));
        r.put("mtrlalu", String.valueOf(mtrlalu(pel, i)));
        r.put("mtrkini", String.valueOf(num(b, "mtrkini")));
        r.put("pakai", String.valueOf(pakai(pel, i)));
        r.put("rp_pakai", String.valueOf(rpPakai(pel, i)));
        r.put("sewa_meter", String.valueOf(num(t, "sewa_meter")));
        r.put("total_tagihan_sebelum_ppn", String.valueOf(beforeTax));
        r.put("rp_ppn", String.valueOf(ppn(pel, i)));
        r.put("retribusi_kebersihan", String.valueOf(num(t, "retribusi_kebersihan")));
        r.put("admin_bukaan", String.valueOf(num(t, "admin_bukaan")));
        r.put("bea_materai", String.valueOf(numOr0(b, "bea_materai")));
        r.put("subsidi", String.valueOf(numOr0(b, "subsidi")));
        r.put("rekening_restitusi", String.valueOf(numOr0(b, "rekening_restitusi")));
        r.put("rekening_suplisi", String.valueOf(numOr0(b, "rekening_suplisi")));
        r.put("tunggakan_rekening", String.valueOf(arrears));
        r.put("denda_tunggakan", String.valueOf(fines));
        r.put("total_tagihan", String.valueOf(ownTotal(pel, i) + arrears + fines));
        r.put("periode_bayar", periodeBayar);
        r.put("status", paid ? "L" : "B");
        r.put("status_tagihan", paid ? "LUNAS" : "BELUM LUNAS");
        r.put("tgl_bayar", paid ? b.get("tgl_bayar") : "");
        r.put("rek_ol", rekOl(b));
        return r;
    }

    // ---- non-account bills

    /** The non_rekening entry with this payment code, or null (callers hold the lock on the tagihan data). */
    static Map<String, Object> nonRekEntry(String nobayar) {
        for (Object o : Json.list(Data.load("tagihan").get("non_rekening"))) {
            if (nobayar.equals(Json.map(o).get("nobayarol"))) return Json.map(o);
        }
        return null;
    }

    /**
     * Adds the non_rekening bill of another area's order or complaint, unless its payment code has
     * one already: nopel "" for none, the address as its street, no stamp duty or VAT, due at the
     * end of the day due.
     */
    static void addNonRek(String kode, String nopel, Object nama, String tipe, String keterangan, Object alamat,
                          Object biaya, LocalDate due, String status) {
        Map<String, Object> tagihan = Data.load("tagihan");
        synchronized (tagihan) {
            // Checked inside the lock, so two areas adding the same code at once leave one entry.
            if (nonRekEntry(kode) != null) return;
            Json.list(tagihan.get("non_rekening")).add(Json.obj("nobayarol", kode,
                    "nopel", nopel.isEmpty() ? null : nopel, "nama", nama, "tipe", tipe, "keterangan", keterangan,
                    "jalan", alamat, "gang", null, "nomor", null, "notamb", null, "da", null,
                    "biaya", biaya, "materai", 0L, "ppn", 0L, "tglexpired", due + " 23:59:59", "status", status));
        }
    }

    /** TagihanNonRekModel: amounts as text, tagihan = biaya + materai + ppn, nama from the customer when linked. */
    private Map<String, Object> nonRek(Map<String, Object> nr) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : nr.entrySet()) {
            m.put(e.getKey(), e.getValue() instanceof Number ? String.valueOf(e.getValue()) : e.getValue());
        }
        Map<String, Object> c = Data.customer("nopel", nr.get("nopel"));
        if (c != null) m.put("nama", c.get("nama"));
        m.put("tagihan", String.valueOf(num(nr, "biaya") + num(nr, "materai") + num(nr, "ppn")));
        return m;
    }

    // ---- Winpay

    /** A live (not deleted) invoice record by id, or null. */
    private Map<String, Object> invoice(String id) {
        Object invoices = data.get("invoices");
        Map<String, Object> inv = invoices == null ? null : Json.map(Json.map(invoices).get(id));
        return inv == null || Boolean.TRUE.equals(inv.get("deleted")) ? null : inv;
    }

    private static Map<String, Object> product(String name, long price) {
        return Json.obj("name", name, "price", price, "qty", 1, "uuid", UUID.randomUUID().toString());
    }

    private static Response winpayError(String message, String errors) {
        return Response.json(422, Json.obj("responseCode", "422", "message", message, "errors", errors));
    }

    private static String rupiah(long amount) {
        return NumberFormat.getIntegerInstance(new Locale("id", "ID")).format(amount);
    }

    /** n decimal digits derived from s, for virtual account numbers. */
    private static String digits(String s, int n) {
        StringBuilder b = new StringBuilder();
        long h = s.hashCode() & 0xffffffffL;
        while (b.length() < n) {
            // A 64-bit linear congruential step seeded by the unsigned hash; each round adds one
            // digit from the high bits, so a given id always yields the same number.
            h = h * 6364136223846793005L + 1442695040888963407L;
            b.append(Math.floorMod(h >>> 33, 10));
        }
        return b.toString();
    }
}
