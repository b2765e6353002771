// Server stand-in: the meter reading calls.
package stubserver;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Meter reading: the reading slip of a number and period, the self-reading
 * schedule, saving a self reading (multipart, with the meter photo) and the stored self readings
 * per number and per period. Data: data/catatmeter.json:
 * <ul>
 * <li>pelanggan: per number its street parts and tariff; name, address and phone come from
 * data/customers.json, the reading window from data/login.json (LoginArea.window);</li>
 * <li>catat: the utility's own readings per number and period (thbl yyyyMM), which the slips are
 * computed from (usage = this period's stand minus the previous period's, 0 before the first);</li>
 * <li>bacaan: stored self readings; each accepted save is added here.</li>
 * </ul>
 * A self reading belongs to the current period and is accepted only inside its number's window.
 * "Today" is the clock's date, or -Dstubserver.today=yyyy-MM-dd when set.
 */
public class CatatMeterArea implements Area {

    /** BacaMeterActivity's base, https://webservice.water-utility.example/cis/. */
    static final String SLIP = "webservice.water-utility.example";
    /** StandMeterActivity's base (save, history), https://webservice.utility.example/cis/. */
    static final String STAND = "webservice.utility.example";
    /** InfoJadwalActivity's base, https://webservice.water.example/cis/. */
    static final String JADWAL = "webservice.water.example";
    /** DetailHistoryActivity's base, https://webservice.pdam.example/cis/. */
    static final String DETAIL = "webservice.pdam.example";

    private static final DateTimeFormatter THBL = DateTimeFormatter.ofPattern("yyyyMM");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    private final Map<String, Object> data = Data.load("catatmeter");

    @Override
    public void register(Router r) {
        r.post(SLIP, "/cis/catatmeter/slip-pemakaian", this::slip);
        r.post(JADWAL, "/cis/catatmeter/jadwal-baca", this::jadwal);
        r.post(STAND, "/cis/catatmeter/simpan-bacameter", this::simpan);
        r.post(STAND, "/cis/catatmeter/daftarbaca-ambil", this::daftar);
        r.post(DETAIL, "/cis/catatmeter/detail-bacameter", this::detail);
    }

    /**
     * ResponseSlipPemakaian for rek (number) and per (yyyyMM): nama, no_plg, jalan, gang, nomor,
     * kd_tarif, mtrlalu, mtrkini, pakai, tgl_catat. An unknown number or a period without a
     * reading is a 422 with "error".
     */
    private Response slip(Request req) {
        String rek = req.param("rek");
        String per = req.param("per");
        Map<String, Object> customer = Data.customer("nopel", rek);
        Map<String, Object> pel = pelanggan(rek);
        if (customer == null || pel == null) {
            return Response.json(422, Json.obj("error", "Nomor pelanggan " + rek + " tidak ditemukan"));
        }
        if (per == null || !per.matches("\\d{6}")) {
            return Response.json(422, Json.obj("error", "Periode harus diisi (yyyyMM)"));
        }
        Map<String, Object> kini = null, lalu = null;
        synchronized (data) {
            for (Object o : Json.list(data.get("catat"))) {
                Map<String, Object> c = Json.map(o);
                if (!rek.equals(c.get("nopel"))) continue;
                String thbl = (String) c.get("thbl");
                if (thbl.equals(per)) kini = c;
                else if (thbl.compareTo(per) < 0 && (lalu == null || thbl.compareTo((String) lalu.get("thbl")) > 0)) lalu = c;
            }
        }
        if (kini == null) {
            return Response.json(422, Json.obj("error", "Data pemakaian periode " + per.substring(4) + "/" + per.substring(0, 4)
                    + " untuk nomor " + rek + " tidak ditemukan"));
        }
        long mtrkini = ((Number) kini.get("stand")).longValue();
        long mtrlalu = lalu == null ? 0 : ((Number) lalu.get("stand")).longValue();
        return Response.json(Json.obj("no_plg", rek, "nama", customer.get("nama"), "jalan", pel.get("jalan"),
                "gang", pel.get("gang"), "nomor", pel.get("nomor"), "kd_tarif", pel.get("kd_tarif"),
                "mtrlalu", String.valueOf(mtrlalu), "mtrkini", String.valueOf(mtrkini),
                "pakai", String.valueOf(mtrkini - mtrlalu), "tgl_catat", kini.get("tgl_catat")));
    }

    /**
     * ResponseJadwalCaterMandiri for nopel: data (thbl = the current period, awal and akhir = the
     * first and last day of its reading window, dd-MM-yyyy) and pelanggan (no_plg, nama, alamat).
     * An unknown number is a 422 with "error".
     */
    private Response jadwal(Request req) {
        String nopel = req.param("nopel");
        Map<String, Object> customer = Data.customer("nopel", nopel);
        LocalDate today = now().toLocalDate();
        LocalDate[] window = LoginArea.window(nopel, today);
        if (customer == null || pelanggan(nopel) == null || window == null) {
            return Response.json(422, Json.obj("error", "Nomor pelanggan " + nopel + " tidak ditemukan"));
        }
        return Response.json(Json.obj(
                "data", Json.obj("thbl", today.format(THBL), "awal", window[0].format(DAY), "akhir", window[1].format(DAY)),
                "pelanggan", Json.obj("no_plg", nopel, "nama", customer.get("nama"), "alamat", customer.get("alamat"))));
    }

    /**
     * The multipart self reading: nopel, stand, nama, hp, noktp, imei, alamat, lat, long, token
     * and the file foto_meter. Answers status "90" for a token no customer holds, "0" for a
     * number the utility does not know, "99" outside the number's reading window, else stores the
     * reading for the current period and answers "1". A missing number, stand, position or
     * photo, or a stand that is not a number, is a 422 with "error".
     */
    private Response simpan(Request req) {
        if (Data.customer("token", req.param("token")) == null) {
            return Response.json(Json.obj("status", "90", "message", "Invalid token"));
        }
        String nopel = req.trimmed("nopel");
        String stand = req.trimmed("stand");
        String lat = req.trimmed("lat");
        String lon = req.trimmed("long");
        Request.Part foto = req.part("foto_meter");
        if (nopel.isEmpty() || stand.isEmpty()) {
            return Response.json(422, Json.obj("error", "Nomor pelanggan dan stand meter wajib diisi"));
        }
        if (!stand.matches("\\d{1,9}")) {
            return Response.json(422, Json.obj("error", "Stand meter harus berupa angka"));
        }
        if (lat.isEmpty() || lon.isEmpty()) {
            return Response.json(422, Json.obj("error", "Lokasi wajib diisi"));
        }
        if (foto == null || foto.filename == null || foto.size() == 0) {
            return Response.json(422, Json.obj("error", "Foto meter wajib diunggah"));
        }
        LocalDateTime now = now();
        LocalDate today = now.toLocalDate();
        LocalDate[] window = LoginArea.window(nopel, today);
        if (Data.customer("nopel", nopel) == null || pelanggan(nopel) == null || window == null) {
            return Response.json(Json.obj("status", "0", "message", "Nopel tidak terdaftar untuk catat meter mandiri"));
        }
        if (today.isBefore(window[0]) || today.isAfter(window[1])) {
            return Response.json(Json.obj("status", "99", "message", "Di luar jadwal catat meter"));
        }
        String doc = Data.time(now.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        synchronized (data) {
            List<Object> bacaan = Json.list(data.get("bacaan"));
            long id = 1;
            for (Object o : bacaan) id = Math.max(id, ((Number) Json.map(o).get("id")).longValue() + 1);
            bacaan.add(Json.obj("id", id, "nopel", nopel, "thbl", today.format(THBL), "stand", String.valueOf(Long.parseLong(stand)),
                    "doc", doc, "hp", req.trimmed("hp"), "lat", lat, "long", lon,
                    "foto", foto.filename, "foto_size", (long) foto.size()));
        }
        return Response.json(Json.obj("status", "1", "message", "Data berhasil disimpan"));
    }

    /** {"data": [...]}: nopel's stored self readings, newest first (nopel, thbl, stand, doc, nama, alamat, lat, long). */
    private Response daftar(Request req) {
        String nopel = req.trimmed("nopel");
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> b : readings(nopel, null)) {
            list.add(Json.obj("nopel", b.get("nopel"), "thbl", b.get("thbl"), "stand", b.get("stand"), "doc", b.get("doc"),
                    "nama", b.get("nama"), "alamat", b.get("alamat"), "lat", b.get("lat"), "long", b.get("long")));
        }
        return Response.json(Json.obj("data", list));
    }

    /** ResponseDetailBaca: the stored self readings of nopel in period thbl, newest first. */
    private Response detail(Request req) {
        String nopel = req.trimmed("nopel");
        String thbl = req.trimmed("thbl");
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> b : readings(nopel, thbl)) {
            list.add(Json.obj("id", String.valueOf(b.get("id")), "nopel", b.get("nopel"), "thbl", b.get("thbl"),
                    "stand", b.get("stand"), "doc", b.get("doc"), "nama", b.get("nama"), "alamat", b.get("alamat"),
                    "hp", b.get("hp"), "lat", b.get("lat"), "long", b.get("long"), "pic", b.get("foto"),
                    "used", "0", "status", "1"));
        }
        return Response.json(Json.obj("ResponseDetailBaca", list));
    }

    /** Copies of the stored readings of nopel (and of period thbl unless null), with nama and alamat, newest first. */
    private List<Map<String, Object>> readings(String nopel, String thbl) {
        Map<String, Object> customer = Data.customer("nopel", nopel);
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (data) {
            for (Object o : Json.list(data.get("bacaan"))) {
                Map<String, Object> b = Json.map(o);
                if (!nopel.equals(b.get("nopel")) || thbl != null && !thbl.equals(b.get("thbl"))) continue;
                Map<String, Object> c = Json.map(Json.copy(b));
                c.put("nama", customer == null ? null : customer.get("nama"));
                c.put("alamat", customer == null ? null : customer.get("alamat"));
                out.add(c);
            }
        }
        out.sort(Comparator.comparing((Map<String, Object> m) -> (String) m.get("doc")).reversed());
        return out;
    }

    private static LocalDateTime now() {
        String today = System.getProperty("stubserver.today");
        LocalDateTime now = LocalDateTime.now().withNano(0);
        return today == null || today.isEmpty() ? now : LocalDate.parse(today).atTime(LocalTime.from(now));
    }

    /** A copy of this area's entry for nopel, or null. */
    private Map<String, Object> pelanggan(String nopel) {
        if (nopel == null) return null;
        synchronized (data) {
            for (Object o : Json.list(data.get("pelanggan"))) {
                if (nopel.equals(Json.map(o).get("nopel"))) return Json.map(Json.copy(o));
            }
        }
        return null;
    }
}
