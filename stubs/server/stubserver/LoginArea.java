// Server stand-in: the login and account calls.
package stubserver;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.Request.blank;

/**
 * Login by SMS code and the customer's account: request-token,
 * send-token, nopel-tambah, nopel-hapus, nopel-notif and update-firebase-token. Customers come
 * from data/customers.json (a login replaces the customer's "token" there); data/login.json holds
 * the self-reading schedule, which CatatMeterArea reads too (jadwal_baca: per nopel the day of the
 * month the window opens, mulai, and the day it closes, selesai; a selesai not after mulai closes
 * in the next month). Codes waiting for send-token, the SMS sent, the extra numbers of each
 * account and the Firebase tokens are kept in memory under "codes", "sms" ({hp, pesan, time}:
 * what the customer's phone receives), "links" (account nopel to extra numbers) and
 * "firebase_tokens" (nopel to tokenFbs).
 */
public class LoginArea implements Area {

    /** LoginFragment and OtpFailureFallback, https://webservice.water.example/cis/. */
    static final String WEBSERVICE_LOGIN = "webservice.water.example";
    /** AccountActivity and MonitoringActivity, https://webservice.water-utility.example/cis/. */
    static final String WEBSERVICE_ACCOUNT = "webservice.water-utility.example";
    /** FirebaseMessagingService.onNewToken, https://webservice.example/cis/. */
    static final String WEBSERVICE_FCM = "webservice.example";
    /** BaruActivity.getInfo's Volley URL host. */
    static final String API = "api.example";

    private final Map<String, Object> data = Data.load("login");
    private final Map<String, Object> customers = Data.load("customers");
    private final SecureRandom random = new SecureRandom();

    @Override
    public void register(Router r) {
        r.post(WEBSERVICE_LOGIN, "/cis/catatmeter/request-token", this::requestToken);
        r.post(WEBSERVICE_LOGIN, "/cis/catatmeter/send-token", this::sendToken);
        r.post(WEBSERVICE_ACCOUNT, "/cis/catatmeter/nopel-tambah", this::tambah);
        r.post(WEBSERVICE_ACCOUNT, "/cis/catatmeter/nopel-hapus", this::hapus);
        r.post(API, "/api/nopel-notif", this::notif);
        r.post(WEBSERVICE_FCM, "/cis/app/update-firebase-token", this::updateFirebaseToken);
        r.post(WEBSERVICE_ACCOUNT, "/cis/app/update-firebase-token", this::updateFirebaseToken);
    }

    /**
     * Status (status): tipe "1" sends a new 5-digit code by SMS to a known customer (nopel, hp
     * and noktp all as in the customer data), tipe "2" sends a new one where a code is already
     * waiting; both answer "sukses". A number, phone and KTP that match no customer is "gagal1";
     * a missing field, another tipe or a resend with no code waiting is "gagal".
     */
    private Response requestToken(Request req) {
        String tipe = req.param("tipe"), nopel = req.param("nopel"), hp = req.param("hp"), ktp = req.param("noktp");
        if (blank(nopel) || blank(hp) || !("1".equals(tipe) || "2".equals(tipe))) {
            return Response.json(Json.obj("status", "gagal"));
        }
        Map<String, Object> c = Data.customer("nopel", nopel);
        if (c == null || !hp.equals(c.get("hp")) || !String.valueOf(c.get("ktp")).equals(ktp)) {
            return Response.json(Json.obj("status", "gagal1"));
        }
        synchronized (data) {
            Map<String, Object> codes = Data.map(data, "codes");
            if ("2".equals(tipe) && !codes.containsKey(nopel)) return Response.json(Json.obj("status", "gagal"));
            String code = String.format("%05d", random.nextInt(100000));
            codes.put(nopel, Json.obj("code", code, "hp", hp));
            Data.list(data, "sms").add(Json.obj("hp", hp, "pesan", "Kode verifikasi login anda " + code + ". Berlaku 5 menit.",
                    "time", System.currentTimeMillis()));
        }
        return Response.json(Json.obj("status", "sukses"));
    }

    /**
     * ResponseLogin (status, pesan, token). status 1 when token is the code last sent for nopel
     * and hp: the customer gets a new session token (replacing the one in the customer data), and
     * tokenFbs is kept for the number. A wrong code is status 91 (the code stays valid); no code
     * waiting or a missing field is status 0.
     */
    private Response sendToken(Request req) {
        String nopel = req.param("nopel"), code = req.param("token"), hp = req.param("hp");
        if (blank(nopel) || blank(code) || blank(hp)) {
            return Response.json(Json.obj("status", 0, "pesan", "Nopel, nomor hp dan kode wajib diisi", "token", null));
        }
        String token;
        synchronized (data) {
            Map<String, Object> pending = Json.map(Data.map(data, "codes").get(nopel));
            if (pending == null || !hp.equals(pending.get("hp"))) {
                return Response.json(Json.obj("status", 0, "pesan", "Kode verifikasi belum diminta", "token", null));
            }
            if (!code.equals(pending.get("code"))) {
                return Response.json(Json.obj("status", 91, "pesan", "Kode verifikasi salah", "token", null));
            }
            Data.map(data, "codes").remove(nopel);
            String fbs = req.param("tokenFbs");
            Data.map(data, "firebase_tokens").put(nopel, fbs == null ? "" : fbs);
            token = "tok-" + nopel + "-" + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        }
        synchronized (customers) {
            Data.customer("nopel", nopel).put("token", token);
        }
        return Response.json(Json.obj("status", 1, "pesan", "Login berhasil", "token", token));
    }

    /**
     * Raw JSON {hasil}: "sukses" when token is a customer's session token, nohp and imei (the
     * KTP) are that customer's, and nopel is another known customer not yet on the account; else
     * the reason, which the app shows as is.
     */
    private Response tambah(Request req) {
        String nopel = req.param("nopel");
        Map<String, Object> owner = Data.customer("token", req.param("token"));
        if (owner == null) return hasil("Sesi tidak valid, silahkan login kembali");
        if (!owner.get("hp").equals(req.param("nohp")) || !owner.get("ktp").equals(req.param("imei"))) {
            return hasil("Data pemilik akun tidak sesuai");
        }
        if (blank(nopel)) return hasil("Nomor pelanggan wajib diisi");
        if (Data.customer("nopel", nopel) == null) return hasil("Nomor pelanggan tidak ditemukan");
        synchronized (data) {
            List<Object> links = links((String) owner.get("nopel"));
            if (nopel.equals(owner.get("nopel")) || links.contains(nopel)) return hasil("Nomor pelanggan sudah terdaftar");
            links.add(nopel);
            String fbs = req.param("tokenFbs");
            if (!blank(fbs)) Data.map(data, "firebase_tokens").put(nopel, fbs);
        }
        return hasil("sukses");
    }

    /** Raw JSON {hasil}: "sukses" when nopel is on the account of the session token; else the reason. */
    private Response hapus(Request req) {
        String nopel = req.param("nopel");
        Map<String, Object> owner = Data.customer("token", req.param("token"));
        if (owner == null) return hasil("Sesi tidak valid, silahkan login kembali");
        synchronized (data) {
            if (!links((String) owner.get("nopel")).remove(nopel)) return hasil("Nomor pelanggan tidak terdaftar pada akun ini");
        }
        return hasil("sukses");
    }

    /**
     * {data: [{nopel, awal, akhir}]} (dates dd-MM-yyyy): for each number of the ";"-separated
     * nopel query that has a schedule, its self-reading window of the current cycle.
     */
    private Response notif(Request req) {
        String q = req.param("nopel");
        List<Object> out = new ArrayList<>();
        DateTimeFormatter f = DateTimeFormatter.ofPattern("dd-MM-yyyy");
        for (String nopel : q == null ? new String[0] : q.split(";")) {
            LocalDate[] window = window(nopel, LocalDate.now());
            if (window != null) out.add(Json.obj("nopel", nopel, "awal", window[0].format(f), "akhir", window[1].format(f)));
        }
        return Response.json(Json.obj("data", out));
    }

    /**
     * The self-reading window of nopel's cycle on today, from jadwal_baca (also CatatMeterArea's
     * schedule and check): the one opened on the last "mulai" day up to today, closing on the next
     * "selesai" day after it; null when the number has no schedule.
     */
    static LocalDate[] window(String nopel, LocalDate today) {
        Map<String, Object> data = Data.load("login");
        synchronized (data) {
            for (Object o : Json.list(data.get("jadwal_baca"))) {
                Map<String, Object> j = Json.map(o);
                if (!j.get("nopel").equals(nopel)) continue;
                int mulai = ((Number) j.get("mulai")).intValue(), selesai = ((Number) j.get("selesai")).intValue();
                LocalDate awal = today.getDayOfMonth() < mulai ? today.minusMonths(1) : today;
                awal = awal.withDayOfMonth(Math.min(mulai, awal.lengthOfMonth()));
                LocalDate akhir = selesai <= mulai ? awal.plusMonths(1) : awal;
                return new LocalDate[] {awal, akhir.withDayOfMonth(Math.min(selesai, akhir.lengthOfMonth()))};
            }
        }
        return null;
    }

    /** Keeps tokenFbs for nopel (a customer or a registration number); the app ignores the answer. */
    private Response updateFirebaseToken(Request req) {
        String nopel = req.param("nopel"), fbs = req.param("tokenFbs");
        if (blank(nopel) || blank(fbs)) return Response.json(Json.obj("status", "gagal", "pesan", "nopel dan tokenFbs wajib diisi"));
        synchronized (data) {
            Data.map(data, "firebase_tokens").put(nopel, fbs);
        }
        return Response.json(Json.obj("status", "sukses"));
    }

    private static Response hasil(String s) {
        return Response.json(Json.obj("hasil", s));
    }

    /** The extra numbers of the account of owner (callers hold the lock on data). */
    private List<Object> links(String owner) {
        return Data.list(Data.map(data, "links"), owner);
    }
}
