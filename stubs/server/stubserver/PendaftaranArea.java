// Server stand-in: the new-connection registration calls.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubserver.Request.blank;

/**
 * New-connection registration: the kecamatan and kelurahan lists, the street
 * lists, registering with the documents (pendaftaran/daftar-cis, multipart), tracking by number
 * (monitoring-cis), the detail (detail-cis), the stored documents, and the revision page that a
 * registration needing revision links to. Data: data/pendaftaran.json (kecamatan with their
 * subzona, kelurahan, jalan, registrations, seq). A registration the app posts is added to
 * "registrations" with its stages unset; its files are kept in memory and served back.
 */
public class PendaftaranArea implements Area {

    /** ServiceGenerator's base, Url.SERVER = https://webservice.utility.example/psbonline/api/v1/. */
    static final String PSB = "webservice.utility.example";
    static final String BASE = "/psbonline/api/v1/pendaftaran";
    /** BaseApi.get_master_jalan's absolute URL host. */
    static final String RAPAT = "rapat.water-utility.example";
    /** MasterJalanActivity's Volley URL host. */
    static final String API = "api.example";
    /** Where the uploaded documents are served from (the storage base PemasanganDataPersilActivity names). */
    static final String STORAGE = "web-portal.example";
    /** The revision page a registration's "link" points to. */
    static final String PORTAL = "psb.example";

    /** The text fields daftar-cis requires. */
    private static final String[] REQUIRED = {"name", "alamat_pemohon", "jalan", "no", "hp1", "kecamatan", "kelurahan",
            "panjang_tanah", "lebar_tanah", "luas_tanah", "status_tanah", "panjang_bangunan", "lebar_bangunan", "luas_bangunan"};
    /** The document parts daftar-cis requires. */
    private static final String[] REQUIRED_FILES = {"surat_pernyataan[]", "ksk", "ktp", "rek_listrik", "pbb"};
    /** Revision items (Revisi's names) and the registration fields they replace; the first five are documents. */
    private static final String[][] REVISI = {{"ksk", "ksk"}, {"ktp", "ktp"}, {"pbb", "pbb"}, {"rekening_listrik", "rek_listrik"},
            {"surat_tanah", "surat_pernyataan"}, {"jalan", "jalan"}, {"gang", "gang"}, {"nomor", "no"}, {"notamb", "tambahan_alamat"},
            {"kecamatan", "kecamatan"}, {"kelurahan", "kelurahan"}, {"koordinat", "latitude"}, {"status_persil", "status_tanah"},
            {"panjang_persil", "panjang_tanah"}, {"lebar_persil", "lebar_tanah"}, {"luas_persil", "luas_tanah"},
            {"panjang_bangunan", "panjang_bangunan"}, {"lebar_bangunan", "lebar_bangunan"}, {"luas_bangunan", "luas_bangunan"}};

    private final Map<String, Object> data = Data.load("pendaftaran");
    /** Uploaded documents by "no_monitoring/name". */
    private final Map<String, byte[]> files = new HashMap<>();

    @Override
    public void register(Router r) {
        r.get(PSB, BASE + "/kecamatan-cis", this::kecamatan);
        r.get(PSB, BASE + "/kelurahan-cis/{kecamatan}", this::kelurahan);
        r.post(PSB, BASE + "/daftar-cis", this::daftar);
        r.get(PSB, BASE + "/monitoring-cis/{no}", this::monitoring);
        r.post(PSB, BASE + "/detail-cis", this::detail);
        r.get(RAPAT, "/aplikasi/webservice/get_list_jalan_new", this::jalan);
        r.get(API, "/aplikasi/webservice/get_list_jalan", this::jalan);
        r.get(STORAGE, "/aplikasi/psb/storage/{no}/{name}", this::file);
        r.get(PORTAL, "/revisi/{no}", this::revisiForm);
        r.post(PORTAL, "/revisi/{no}", this::revisiKirim);
    }

    /** Kecamatan: data.kecamatan[] (id_kecamatan, nama_kecamatan). */
    private Response kecamatan(Request req) {
        List<Object> list = new ArrayList<>();
        synchronized (data) {
            for (Object o : Json.list(data.get("kecamatan"))) {
                Map<String, Object> k = Json.map(o);
                list.add(Json.obj("id_kecamatan", k.get("id_kecamatan"), "nama_kecamatan", k.get("nama_kecamatan")));
            }
        }
        return Response.json(Json.obj("response_code", 200, "message", "OK", "errors", null, "data", Json.obj("kecamatan", list)));
    }

    /** Kelurahan: data.kelurahan[] of one kecamatan; an unknown kecamatan id is a 422. */
    private Response kelurahan(Request req) {
        String id = req.pathParam("kecamatan");
        if (kecamatanBy("id_kecamatan", id) == null) {
            return Response.json(422, Json.obj("response_code", 422, "message", "Gagal", "errors", "Kecamatan " + id + " tidak ditemukan", "data", null));
        }
        List<Object> list = new ArrayList<>();
        synchronized (data) {
            for (Object o : Json.list(data.get("kelurahan"))) {
                if (id.equals(Json.map(o).get("id_kecamatan"))) list.add(Json.copy(o));
            }
        }
        return Response.json(Json.obj("response_code", 200, "message", "OK", "errors", null, "data", Json.obj("kelurahan", list)));
    }

    /** Streets as [{jalan}]: all of them, or those whose name holds the jalan parameter (any case). */
    private Response jalan(Request req) {
        String q = req.param("jalan");
        String needle = q == null ? "" : q.trim().toLowerCase(Locale.ROOT);
        List<Object> list = new ArrayList<>();
        synchronized (data) {
            for (Object o : Json.list(data.get("jalan"))) {
                if (((String) o).toLowerCase(Locale.ROOT).contains(needle)) list.add(Json.obj("jalan", o));
            }
        }
        return Response.json(list);
    }

    /**
     * Registers a new connection. Missing text fields or documents, an unknown kecamatan or a
     * kelurahan outside it answer response_code 422 with errors {field: [message]}; otherwise the
     * registration is stored with a new number and the answer carries it with the document URLs.
     */
    private Response daftar(Request req) {
        Map<String, Object> errors = new LinkedHashMap<>();
        for (String f : REQUIRED) {
            if (blank(req.param(f))) errors.put(f, List.of("Kolom " + f + " wajib diisi"));
        }
        for (String f : REQUIRED_FILES) {
            Request.Part p = req.part(f);
            if (p == null || p.size() == 0) errors.put(f.replace("[]", ""), List.of("Berkas " + f.replace("[]", "") + " wajib diunggah"));
        }
        Map<String, Object> kec = kecamatanBy("nama_kecamatan", req.param("kecamatan"));
        if (!blank(req.param("kecamatan")) && kec == null) {
            errors.put("kecamatan", List.of("Kecamatan tidak dikenal"));
        } else if (kec != null && !blank(req.param("kelurahan")) && !kelurahanIn(kec.get("id_kecamatan"), req.param("kelurahan"))) {
            errors.put("kelurahan", List.of("Kelurahan tidak ada di kecamatan " + req.param("kecamatan")));
        }
        if (!errors.isEmpty()) {
            return Response.json(Json.obj("response_code", 422, "message", "Data tidak valid", "errors", errors));
        }

        Map<String, Object> reg = new LinkedHashMap<>();
        synchronized (data) {
            long seq = ((Number) data.get("seq")).longValue() + 1;
            data.put("seq", seq);
            String no = String.format("PSB%04d", seq);
            reg.put("id", seq);
            reg.put("no_monitoring", no);
            reg.put("no_daftarpb", null);
            reg.put("nopel", null);
            reg.put("nama", req.param("name"));
            reg.put("alamat", req.param("alamat_pemohon"));
            for (String f : new String[]{"hp1", "hp2", "jalan", "gang", "no", "tambahan_alamat", "keterangan_alamat", "kecamatan", "kelurahan",
                    "panjang_tanah", "lebar_tanah", "luas_tanah", "status_tanah", "panjang_bangunan", "lebar_bangunan", "luas_bangunan",
                    "latitude", "longitude", "log_time", "log_coordinate"}) {
                reg.put(f, req.param(f) == null ? "" : req.param(f));
            }
            reg.put("subzona", kec.get("subzona"));
            reg.put("tgl_daftar", Data.time(System.currentTimeMillis()));
            for (String f : new String[]{"tgl_rab", "tgl_kas", "tgl_lunas", "tgl_pasang", "tgl_rekening", "tgl_batal"}) reg.put(f, null);
            reg.put("flow_pb", "1");
            reg.put("status", null);
            reg.put("keterangan", "Pendaftaran diterima, berkas sedang diverifikasi");
            reg.put("keterangan_tolak", "");
            reg.put("form_revisi", null);
            reg.put("kode_bayar", null);
            reg.put("total", null);
            reg.put("periode", null);
            reg.put("jatuh_tempo", null);
            reg.put("surat_pernyataan", store(no, req, "surat_pernyataan[]", "surat_pernyataan"));
            reg.put("ksk", store(no, req, "ksk", "ksk"));
            reg.put("ktp", store(no, req, "ktp", "ktp"));
            reg.put("rek_listrik", store(no, req, "rek_listrik", "rek_listrik"));
            reg.put("pbb", store(no, req, "pbb", "pbb"));
            reg.put("surat_pernyataan_kekurangan", store(no, req, "surat_pernyataan_kekurangan", "surat_pernyataan_kekurangan"));
            reg.put("berkas_meter_mulut_gang", store(no, req, "berkas_meter_mulut_gang[]", "meter_mulut_gang"));
            Json.list(data.get("registrations")).add(reg);
        }
        return Response.json(Json.obj("response_code", 200, "message", "Pendaftaran berhasil", "errors", null, "data", Json.obj(
                "id", reg.get("id"), "no_monitoring", reg.get("no_monitoring"), "subzona", reg.get("subzona"),
                "file_surat_pernyataan", reg.get("surat_pernyataan"), "file_ksk", reg.get("ksk"), "file_ktp", reg.get("ktp"),
                "file_rek_listrik", reg.get("rek_listrik"), "file_pbb", reg.get("pbb"),
                "file_surat_pernyataan_krg", reg.get("surat_pernyataan_kekurangan"),
                "file_meter_mulut_gang", reg.get("berkas_meter_mulut_gang"))));
    }

    /**
     * The stages of one registration, looked up by registration or no_daftarpb number. Unset
     * stages are null. An unknown number is a 422 with "error".
     */
    private Response monitoring(Request req) {
        String no = req.pathParam("no");
        synchronized (data) {
            Map<String, Object> reg = registration(no);
            if (reg == null) {
                return Response.json(422, Json.obj("error", "Nomor pendaftaran " + no + " tidak ditemukan"));
            }
            Map<String, Object> out = new LinkedHashMap<>();
            for (String f : new String[]{"no_monitoring", "no_daftarpb", "nopel", "nama"}) out.put(f, reg.get(f));
            out.put("alamat", reg.get("jalan") + (blank((String) reg.get("gang")) ? "" : " Gg. " + reg.get("gang")) + " " + reg.get("no")
                    + ", " + reg.get("kelurahan") + ", " + reg.get("kecamatan"));
            for (String f : new String[]{"jatuh_tempo", "periode", "tgl_daftar", "tgl_rab", "tgl_kas", "tgl_lunas", "tgl_pasang",
                    "tgl_rekening", "tgl_batal", "status", "keterangan", "form_revisi", "kode_bayar", "flow_pb", "total"}) {
                out.put(f, Json.copy(reg.get(f)));
            }
            out.put("link", reg.get("form_revisi") == null ? null : "https://" + PORTAL + "/revisi/" + reg.get("no_monitoring"));
            String hp = (String) reg.get("hp1");
            out.put("telepon", hp);
            out.put("telepon_sensor", hp.length() > 7 ? hp.substring(0, 4) + "*".repeat(hp.length() - 7) + hp.substring(hp.length() - 3) : hp);
            return Response.json(out);
        }
    }

    /**
     * The registration behind the form field no_monitoring, as the app's History row. Its status
     * is DITOLAK once cancelled, BERHASIL once it has a no_daftarpb, else BARU. An unknown number
     * answers response_code "400" with errors.
     */
    private Response detail(Request req) {
        String no = req.param("no_monitoring");
        synchronized (data) {
            Map<String, Object> reg = no == null ? null : registration(no);
            if (reg == null) {
                return Response.json(Json.obj("response_code", "400",
                        "errors", Json.obj("no_monitoring", List.of("Nomor monitoring " + no + " tidak ditemukan"))));
            }
            Map<String, Object> out = new LinkedHashMap<>();
            for (String f : new String[]{"id", "no_monitoring", "nama", "alamat", "jalan", "gang", "no", "tambahan_alamat", "keterangan_alamat",
                    "hp1", "hp2", "panjang_tanah", "lebar_tanah", "luas_tanah", "status_tanah", "panjang_bangunan", "lebar_bangunan",
                    "luas_bangunan", "latitude", "longitude", "kecamatan", "kelurahan", "subzona", "surat_pernyataan", "ksk", "ktp",
                    "rek_listrik", "pbb", "surat_pernyataan_kekurangan", "berkas_meter_mulut_gang", "keterangan_tolak"}) {
                out.put(f, reg.get(f) == null ? "" : reg.get(f));
            }
            out.put("tanggal_daftar", reg.get("tgl_daftar"));
            out.put("status", reg.get("tgl_batal") != null ? "DITOLAK" : reg.get("no_daftarpb") != null ? "BERHASIL" : "BARU");
            return Response.json(Json.obj("response_code", "200", "data", out));
        }
    }

    /** A stored document. */
    private Response file(Request req) {
        byte[] bytes;
        synchronized (data) {
            bytes = files.get(req.pathParam("no") + "/" + req.pathParam("name"));
        }
        return bytes == null ? Response.json(404, Json.obj("error", "berkas tidak ditemukan")) : Response.bytes(200, "image/jpeg", bytes);
    }

    /** The revision form: one input per item form_revisi marks (a file for documents), posted back here. */
    private Response revisiForm(Request req) {
        synchronized (data) {
            Map<String, Object> reg = registration(req.pathParam("no"));
            if (reg == null || reg.get("form_revisi") == null) {
                return Response.bytes(404, "text/html; charset=utf-8", "<html><body><h1>Tidak ada revisi</h1></body></html>".getBytes(StandardCharsets.UTF_8));
            }
            StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Revisi " + reg.get("no_monitoring")
                    + "</title></head><body><h1>Revisi pendaftaran " + reg.get("no_monitoring") + "</h1><p>" + reg.get("keterangan")
                    + "</p><form method=\"post\" enctype=\"multipart/form-data\">");
            for (int i = 0; i < REVISI.length; i++) {
                String item = REVISI[i][0];
                if (!asked(reg, item)) continue;
                b.append("<p><label>").append(item).append(" <input name=\"").append(item).append("\" type=\"").append(i < 5 ? "file\" accept=\"image/*" : "text")
                        .append("\"></label></p>");
            }
            return Response.html(b.append("<button type=\"submit\">Kirim</button></form></body></html>").toString());
        }
    }

    /**
     * Takes the revised items: every item form_revisi marks must come (documents as files,
     * koordinat as "latitude,longitude"); they replace the registration's fields and the revision
     * request is cleared. A missing item answers 422 naming it.
     */
    private Response revisiKirim(Request req) {
        synchronized (data) {
            Map<String, Object> reg = registration(req.pathParam("no"));
            if (reg == null || reg.get("form_revisi") == null) return revisiForm(req);
            List<String> missing = new ArrayList<>();
            for (int i = 0; i < REVISI.length; i++) {
                String item = REVISI[i][0];
                Request.Part p = req.part(item);
                if (asked(reg, item) && (i < 5 ? p == null || p.size() == 0 : blank(req.param(item)))) missing.add(item);
            }
            if (!missing.isEmpty()) {
                return Response.bytes(422, "text/html; charset=utf-8", ("<html><body><h1>Belum lengkap</h1><p>" + String.join(", ", missing)
                        + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
            }
            String no = (String) reg.get("no_monitoring");
            for (int i = 0; i < REVISI.length; i++) {
                String item = REVISI[i][0];
                if (!asked(reg, item)) continue;
                if (i < 5) {
                    reg.put(REVISI[i][1], store(no, req, item, REVISI[i][1]));
                } else if (item.equals("koordinat")) {
                    String[] ll = req.param(item).split(",");
                    reg.put("latitude", ll[0].trim());
                    reg.put("longitude", ll.length > 1 ? ll[1].trim() : "");
                } else {
                    reg.put(REVISI[i][1], req.param(item));
                }
            }
            reg.put("form_revisi", null);
            reg.put("keterangan", "Revisi diterima, berkas sedang diverifikasi ulang");
            return Response.html("<html><body><h1>Revisi terkirim</h1></body></html>");
        }
    }

    /** Stores every non-empty part with this name as name[_n].jpg and returns their URLs joined by '#'. */
    private String store(String no, Request req, String part, String name) {
        List<String> urls = new ArrayList<>();
        for (Request.Part p : req.parts) {
            if (!p.name.equals(part) || p.size() == 0) continue;
            String file = name + (part.endsWith("[]") ? "_" + (urls.size() + 1) : "") + ".jpg";
            files.put(no + "/" + file, p.bytes);
            urls.add("https://" + STORAGE + "/aplikasi/psb/storage/" + no + "/" + file);
        }
        return String.join("#", urls);
    }

    private boolean asked(Map<String, Object> reg, String item) {
        Object v = Json.map(reg.get("form_revisi")).get(item);
        return v instanceof Number && ((Number) v).intValue() == 1;
    }

    private Map<String, Object> registration(String no) {
        for (Object o : Json.list(data.get("registrations"))) {
            Map<String, Object> reg = Json.map(o);
            if (no.equals(reg.get("no_monitoring")) || no.equals(reg.get("no_daftarpb"))) return reg;
        }
        return null;
    }

    private Map<String, Object> kecamatanBy(String field, String value) {
        synchronized (data) {
            for (Object o : Json.list(data.get("kecamatan"))) {
                if (Json.map(o).get(field).equals(value)) return Json.map(o);
            }
        }
        return null;
    }

    private boolean kelurahanIn(Object idKecamatan, String nama) {
        synchronized (data) {
            for (Object o : Json.list(data.get("kelurahan"))) {
                Map<String, Object> k = Json.map(o);
                if (k.get("id_kecamatan").equals(idKecamatan) && k.get("nama_kelurahan").equals(nama)) return true;
            }
        }
        return false;
    }
}
