// Server stand-in: the complaint calls.
package stubserver;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The complaint calls: complaint types, filing a complaint (multipart, with its
 * photos), a customer number's complaints, one complaint by code, and the reporter's confirmation
 * with a rating. Data: data/keluhan.json: "jenis" (types; "biaya" makes a type issue a kode_bayar
 * with a non-account bill of that amount in data/tagihan.json, "berkas" names the file parts a
 * type requires), "alur" (the work states a complaint passes through, each from "jam" hours after
 * filing), "selesai" (the state after the reporter confirms) and "pengaduan" (stored complaints;
 * seeds give "jam_lalu", filed hours before the server started). Posted complaints and
 * confirmations are added to that data in memory.
 */
public class KeluhanArea implements Area {

    /** KeluhanActivity's base, https://webservice.utility.example/cis/. */
    static final String WEBSERVICE_KELUHAN = "webservice.utility.example";
    /** BaseApi's absolute complaint URLs. */
    static final String WWW = "www.water-utility.example";
    /** DetailKeluhanActivity's base, https://webservice.example/cis/. */
    static final String WEBSERVICE_DETAIL = "webservice.example";
    static final String API = "/webonline/api/pengaduan/";

    private static final String[] REQUIRED = {"pengaduan", "jns_pengaduan", "nama", "alamat", "telepon"};
    private static final long HOUR = 3_600_000L;

    private final Map<String, Object> data = Data.load("keluhan");

    public KeluhanArea() {
        long now = System.currentTimeMillis();
        synchronized (data) {
            for (Object o : Json.list(data.get("pengaduan"))) {
                Map<String, Object> p = Json.map(o);
                Object jam = p.remove("jam_lalu");
                if (jam != null) p.put("dibuat", now - (long) (((Number) jam).doubleValue() * HOUR));
            }
        }
    }

    @Override
    public void register(Router r) {
        r.get(WEBSERVICE_KELUHAN, "/cis/pengaduan/jenis-pengaduan", this::jenis);
        r.post(WWW, API + "non_pelanggan_mobile", this::kirim);
        r.get(WWW, API + "non_pelanggan/monitoring_nopel/{nopel}", this::byNopel);
        r.get(WWW, API + "non_pelanggan/monitoring_mobile/{kode}", this::byKode);
        r.post(WEBSERVICE_DETAIL, "/cis/pengaduan/confirm-selesai", this::konfirmasi);
    }

    /** List&lt;JenisPengaduanModel&gt;: jns_pengaduan, kode_jns_pengaduan, nama, description, aktif. */
    private Response jenis(Request req) {
        List<Object> out = new ArrayList<>();
        synchronized (data) {
            for (Object o : Json.list(data.get("jenis"))) {
                Map<String, Object> j = Json.map(o);
                out.add(Json.obj("jns_pengaduan", j.get("jns_pengaduan"), "kode_jns_pengaduan", j.get("kode_jns_pengaduan"),
                        "nama", j.get("nama"), "description", j.get("description"), "aktif", j.get("aktif")));
            }
        }
        return Response.json(out);
    }

    /**
     * Multipart: pengaduan, jns_pengaduan, nama, alamat, telepon, nopel (may be empty), lat, long,
     * and file_foto or the files the type's "berkas" names. Stores the complaint and answers
     * Pengaduan {kode}; a missing field, an unknown type or a missing required file is a 422 with
     * "error".
     */
    private Response kirim(Request req) {
        for (String f : REQUIRED) {
            if (Request.blank(req.param(f))) return Response.json(422, Json.obj("error", "Data pengaduan belum lengkap: " + f + " wajib diisi"));
        }
        Map<String, Object> jenis = jenis(req.param("jns_pengaduan").trim());
        if (jenis == null) return Response.json(422, Json.obj("error", "Jenis pengaduan tidak dikenal"));
        if (jenis.get("berkas") != null) {
            for (Object f : Json.list(jenis.get("berkas"))) {
                Request.Part part = req.part((String) f);
                if (part == null || part.size() == 0) {
                    return Response.json(422, Json.obj("error", jenis.get("nama") + " wajib melampirkan foto KTP, rekening listrik, PBB dan rumah"));
                }
            }
        }
        Map<String, Object> files = Json.obj();
        for (Request.Part p : req.parts) if (p.filename != null) files.put(p.name, (long) p.size());
        synchronized (data) {
            List<Object> all = Json.list(data.get("pengaduan"));
            int last = 0;
            for (Object o : all) last = Math.max(last, Integer.parseInt(((String) Json.map(o).get("no_pengaduan")).substring(3)));
            String kode = String.format("PGD%04d", last + 1);
            Map<String, Object> p = Json.obj("no_pengaduan", kode, "nopel", req.trimmed("nopel"), "nama", req.param("nama").trim(),
                    "alamat", req.param("alamat").trim(), "telepon", req.param("telepon").trim(), "jns_pengaduan", jenis.get("jns_pengaduan"),
                    "pengaduan", req.param("pengaduan").trim(), "lat", number(req, "lat"), "long", number(req, "long"),
                    "foto", files, "dibuat", System.currentTimeMillis());
            if (jenis.get("biaya") != null) {
                p.put("kode_bayar", String.format("NRK%04d", last + 1));
                bill(p, jenis);
            }
            all.add(p);
            return Response.json(Json.obj("kode", kode));
        }
    }

    /** List&lt;DataPengaduan&gt; of one customer number, newest first; [] when it has none. */
    private Response byNopel(Request req) {
        String nopel = req.pathParam("nopel");
        List<Object> out = new ArrayList<>();
        synchronized (data) {
            for (Object o : Json.list(data.get("pengaduan"))) {
                if (nopel.equals(Json.map(o).get("nopel"))) out.add(view(Json.map(o)));
            }
        }
        out.sort(Comparator.comparing((Object o) -> (String) Json.map(o).get("tgl_pengaduan")).reversed());
        return Response.json(out);
    }

    /** MonitoringPengaduan: pesan and data (DataPengaduan), data null for an unknown code. */
    private Response byKode(Request req) {
        String kode = req.pathParam("kode").trim();
        synchronized (data) {
            Map<String, Object> p = find(kode);
            if (p == null) return Response.json(Json.obj("pesan", "Pengaduan dengan kode " + kode + " tidak ditemukan", "data", null));
            return Response.json(Json.obj("pesan", "Data ditemukan", "data", view(p)));
        }
    }

    /**
     * Form: no_keluhan, rating, saran. Only a complaint whose work is done (status_pekerjaan S)
     * can be confirmed, with a rating of 1 to 5; it then moves to the "selesai" state. Answers and
     * errors carry "message".
     */
    private Response konfirmasi(Request req) {
        String kode = req.param("no_keluhan");
        double rating;
        try {
            rating = Double.parseDouble(req.param("rating"));
        } catch (RuntimeException e) {
            rating = 0;
        }
        synchronized (data) {
            Map<String, Object> p = kode == null ? null : find(kode.trim());
            if (p == null) return Response.json(404, Json.obj("message", "Pengaduan dengan kode " + kode + " tidak ditemukan"));
            if (!"S".equals(state(p).get("status_pekerjaan"))) {
                return Response.json(422, Json.obj("message", "Pengaduan " + p.get("no_pengaduan") + " belum dapat dikonfirmasi: " + state(p).get("status")));
            }
            if (rating < 1 || rating > 5) return Response.json(422, Json.obj("message", "Beri penilaian 1 sampai 5 bintang"));
            String saran = req.param("saran");
            p.put("konfirmasi", Json.obj("rating", rating, "saran", saran == null ? "" : saran, "waktu", System.currentTimeMillis()));
            return Response.json(Json.obj("message", "Terima kasih, konfirmasi pengaduan " + p.get("no_pengaduan") + " telah kami terima"));
        }
    }

    /** The complaint as DataPengaduan, with its current state. Called holding the lock. */
    private Map<String, Object> view(Map<String, Object> p) {
        Map<String, Object> state = state(p);
        Map<String, Object> jenis = jenis(String.valueOf(p.get("jns_pengaduan")));
        Date dibuat = new Date(((Number) p.get("dibuat")).longValue());
        String kode = (String) p.get("no_pengaduan");
        return Json.obj("no_pengaduan", kode, "kode_pengaduan", kode, "nama", p.get("nama"), "alamat", p.get("alamat"),
                "telepon", p.get("telepon"), "jenis_pengaduan", jenis == null ? null : jenis.get("nama"),
                "tgl_pengaduan", Data.time(dibuat.getTime()), "pengaduan", p.get("pengaduan"),
                "status", state.get("status"), "status_pekerjaan", state.get("status_pekerjaan"), "kode_bayar", p.get("kode_bayar"),
                "tahun", Integer.parseInt(new SimpleDateFormat("yyyy").format(dibuat)));
    }

    /** "selesai" once confirmed, else the last "alur" state whose hour has passed since filing. */
    private Map<String, Object> state(Map<String, Object> p) {
        if (p.get("konfirmasi") != null) return Json.map(data.get("selesai"));
        long hours = (System.currentTimeMillis() - ((Number) p.get("dibuat")).longValue()) / HOUR;
        Map<String, Object> state = null;
        for (Object o : Json.list(data.get("alur"))) {
            if (((Number) Json.map(o).get("jam")).longValue() <= hours) state = Json.map(o);
        }
        return state;
    }

    /**
     * The complaint's non-account bill in TagihanArea's data (non_rekening, answered there by its
     * payment code), as LayananArea makes an order's: biaya = the type's, due a week after filing,
     * unpaid.
     */
    private static void bill(Map<String, Object> p, Map<String, Object> jenis) {
        TagihanArea.addNonRek((String) p.get("kode_bayar"), (String) p.get("nopel"), p.get("nama"), "Pengaduan",
                jenis.get("nama") + " (" + p.get("no_pengaduan") + ")", p.get("alamat"), jenis.get("biaya"),
                LocalDate.now().plusDays(7), null);
    }

    private Map<String, Object> find(String kode) {
        for (Object o : Json.list(data.get("pengaduan"))) {
            if (kode.equalsIgnoreCase((String) Json.map(o).get("no_pengaduan"))) return Json.map(o);
        }
        return null;
    }

    private Map<String, Object> jenis(String id) {
        synchronized (data) {
            for (Object o : Json.list(data.get("jenis"))) {
                if (String.valueOf(Json.map(o).get("jns_pengaduan")).equals(id)) return Json.map(o);
            }
        }
        return null;
    }

    private static Object number(Request req, String name) {
        try {
            return Double.parseDouble(req.param(name));
        } catch (RuntimeException e) {
            return null;
        }
    }
}
