// Server stand-in: public information outside the dashboard, and the crash reporter's Telegram call.
package stubserver;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Public information outside the dashboard: payment counters
 * (info/ppob), the disruption notices (content/twitter/gangguan, and the SOAP infogangguan call),
 * the registration promos (SOAP promosipb, and info/promosi for MainActivity), the legacy registration service (service.php InsertPsb
 * and CekPsb), and the Telegram bot call of the crash reporter. The news list (info/berita) is
 * DashboardArea's. Data: data/publicinfo.json (loket, gangguan, promosipb, psb); registrations
 * are added to "psb", sent Telegram messages kept under "telegram".
 */
public class PublicInfoArea implements Area {

    /** LoketFragment's base, https://webservice.example/cis/. */
    static final String WEBSERVICE = "webservice.example";
    /** FacebookActivity's base, Url.SERVER_API_WEBSERVICE_CIS. */
    static final String WEBSERVICE_CIS = "webservice.utility.example";
    /** HomeFragment's SOAP infogangguan. */
    static final String WATER_INFO = "water-info.example";
    /** InformasiPendaftaranActivity's and PsbOnlineActivity's SOAP promosipb. */
    static final String INFO = "info.water-utility.example";
    static final String INFO_APP = "info.waterapp.example";
    /** PsbOnlineActivity's JSONParser service. */
    static final String WWW_APP = "www.waterapp.example";
    static final String TELEGRAM = "api.telegram.org";

    static final String SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    /** Rows per page of infogangguan. */
    static final int PAGE = 10;

    private final Map<String, Object> data = Data.load("publicinfo");

    @Override
    public void register(Router r) {
        r.post(WEBSERVICE, "/cis/info/ppob", this::ppob);
        r.post(DashboardArea.SERVICE, "/cis/info/promosi", this::promosi);
        r.get(WEBSERVICE_CIS, "/cis/content/twitter/gangguan", this::twitterGangguan);
        r.post(WATER_INFO, "/aplikasi/mobile/webberita/gangguanpdam.php", this::soap);
        r.post(INFO, "/aplikasi/mobile/webberita/promosipb.php", this::soap);
        r.post(INFO_APP, "/aplikasi/mobile/webberita/promosipb.php", this::soap);
        r.post(WWW_APP, "/android_service/service.php", this::service);
        // The real Bot API accepts sendMessage by GET or by POST, but this stub registers GET
        // only, so a POST to this path matches no route.
        r.get(TELEGRAM, "/{bot}/sendMessage", this::sendMessage);
    }

    /**
     * ResponsePpob: rows[] (nama, alamat, wilayah) whose name, address or area contains cari
     * (any case; an empty cari matches all), and total. Without cari: 422 with "error".
     */
    private Response ppob(Request req) {
        String cari = req.param("cari");
        if (cari == null) {
            return Response.json(422, Json.obj("error", "Parameter cari wajib diisi"));
        }
        String q = cari.trim().toLowerCase(Locale.ROOT);
        List<Object> rows = new ArrayList<>();
        for (Object o : copyOf("loket")) {
            Map<String, Object> l = Json.map(o);
            String text = (l.get("nama") + " " + l.get("alamat") + " " + l.get("wilayah")).toLowerCase(Locale.ROOT);
            if (text.contains(q)) rows.add(l);
        }
        return Response.json(Json.obj("rows", rows, "total", rows.size()));
    }

    /** ResponsePromo: rows[] of the promos under PromoItem's lower-case keys, oldest first, and total. */
    private Response promosi(Request req) {
        List<Object> rows = new ArrayList<>();
        for (Object o : promos()) {
            Map<String, Object> row = new LinkedHashMap<>();
            Json.map(o).forEach((k, v) -> row.put(k.toLowerCase(Locale.ROOT), v));
            rows.add(row);
        }
        return Response.json(Json.obj("rows", rows, "total", rows.size()));
    }

    /** A copy of the promos in data/publicinfo.json "promosipb", oldest first, without their "mulai". */
    private List<Object> promos() {
        List<Object> promos = copyOf("promosipb");
        promos.sort(Comparator.comparing(o -> String.valueOf(Json.map(o).get("mulai"))));
        for (Object o : promos) Json.map(o).remove("mulai");
        return promos;
    }

    /** TwitterResponse: data[] (id, created_at, text, image_url), newest first. */
    private Response twitterGangguan(Request req) {
        List<Object> out = new ArrayList<>();
        for (Object o : gangguanNewestFirst()) {
            Map<String, Object> g = Json.map(o);
            out.add(Json.obj("id", g.get("id"), "created_at", g.get("created_at"), "text", g.get("text"),
                    "image_url", g.get("image_url")));
        }
        return Response.json(Json.obj("data", out));
    }

    /**
     * SOAP 1.1 by the Body's first element: infogangguan (ke = page from 1, PAGE rows each, newest
     * first: rows[] of article_id, title, contents) and promosipb (no parameters: rows[] of the
     * promos, oldest first). The JSON text is the method's "return" string, as the app casts the
     * response to a primitive. Anything else is a SOAP Fault with HTTP 500.
     */
    private Response soap(Request req) {
        Element call;
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            Element env = f.newDocumentBuilder().parse(new ByteArrayInputStream(req.body)).getDocumentElement();
            Element body = child(env, SOAP_ENV, "Body");
            call = body == null ? null : firstElement(body);
        } catch (Exception e) {
            return fault("soap:Client", "Bad SOAP envelope: " + e.getMessage());
        }
        if (call == null) return fault("soap:Client", "Empty SOAP Body");
        String method = call.getLocalName();
        String ns = call.getNamespaceURI();
        Map<String, String> params = new LinkedHashMap<>();
        for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) params.put(n.getLocalName(), n.getTextContent());
        }
        Object result;
        if ("infogangguan".equals(method) && WATER_INFO.equals(req.host)) {
            int ke;
            try {
                ke = Integer.parseInt(String.valueOf(params.get("ke")).trim());
            } catch (NumberFormatException e) {
                return fault("soap:Client", "Parameter ke harus berupa angka halaman (mulai 1)");
            }
            if (ke < 1) return fault("soap:Client", "Parameter ke harus berupa angka halaman (mulai 1)");
            List<Object> all = gangguanNewestFirst();
            List<Object> rows = new ArrayList<>();
            for (Object o : all.subList(Math.min((ke - 1) * PAGE, all.size()), Math.min(ke * PAGE, all.size()))) {
                Map<String, Object> g = Json.map(o);
                rows.add(Json.obj("article_id", g.get("id"), "title", g.get("title"), "contents", g.get("text")));
            }
            result = Json.obj("rows", rows);
        } else if ("promosipb".equals(method) && !WATER_INFO.equals(req.host)) {
            result = Json.obj("rows", promos());
        } else {
            return fault("soap:Client", "Method '" + method + "' not defined in service");
        }
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"" + SOAP_ENV + "\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\""
                + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"><SOAP-ENV:Body>"
                + "<ns1:" + method + "Response xmlns:ns1=\"" + escape(ns == null ? "" : ns) + "\">"
                + "<return xsi:type=\"xsd:string\">" + escape(Json.write(result)) + "</return>"
                + "</ns1:" + method + "Response></SOAP-ENV:Body></SOAP-ENV:Envelope>";
        return Response.bytes(200, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * service.php, form field "function": InsertPsb registers an application (name, both
     * addresses, phones and the KTP photo fktp, a Base64 JPEG, are required) and answers
     * hasil.success and hasil.no; CekPsb looks a number up and answers its Nama, Alamat,
     * "No. telepon", "Tanggal Pengaduan" and Status. hasil.no is always present, as the app reads it
     * before success.
     */
    private Response service(Request req) {
        String function = req.param("function");
        if ("InsertPsb".equals(function)) {
            String[] required = {"txtnama", "cmbjalan", "txttlp", "txtnama_pemohon", "txtalamat_pemohon", "txttlp_pemohon", "fktp"};
            for (String name : required) {
                String v = req.param(name);
                if (v == null || v.trim().isEmpty()) {
                    return Response.json(Json.obj("hasil", Json.obj("success", 0, "no", "", "pesan", name + " wajib diisi")));
                }
            }
            byte[] ktp;
            try {
                ktp = Base64.getMimeDecoder().decode(req.param("fktp"));
            } catch (IllegalArgumentException e) {
                ktp = new byte[0];
            }
            if (ktp.length < 3 || (ktp[0] & 0xff) != 0xFF || (ktp[1] & 0xff) != 0xD8) {
                return Response.json(Json.obj("hasil", Json.obj("success", 0, "no", "", "pesan", "Foto KTP harus berupa JPEG")));
            }
            Date now = new Date();
            String no;
            synchronized (data) {
                List<Object> psb = Json.list(data.get("psb"));
                no = "PSB" + new SimpleDateFormat("yyMM", Locale.ROOT).format(now) + String.format(Locale.ROOT, "%04d", psb.size() + 1);
                psb.add(Json.obj("no", no, "nama", req.param("txtnama_pemohon").trim(), "alamat", req.param("cmbjalan").trim(),
                        "telepon", req.param("txttlp").trim(), "tanggal", new SimpleDateFormat("dd-MM-yyyy", Locale.ROOT).format(now),
                        "status", "Pendaftaran diterima, menunggu verifikasi"));
            }
            return Response.json(Json.obj("hasil", Json.obj("success", 1, "no", no)));
        }
        if ("CekPsb".equals(function)) {
            String no = req.trimmed("no");
            for (Object o : copyOf("psb")) {
                Map<String, Object> p = Json.map(o);
                if (no.equalsIgnoreCase(String.valueOf(p.get("no")))) {
                    return Response.json(Json.obj("hasil", Json.obj("success", 1, "no", p.get("no"), "Nama", p.get("nama"),
                            "Alamat", p.get("alamat"), "No. telepon", p.get("telepon"), "Tanggal Pengaduan", p.get("tanggal"),
                            "Status", p.get("status"))));
                }
            }
            return Response.json(Json.obj("hasil", Json.obj("success", 0, "no", no, "pesan", "Nomor tidak ditemukan")));
        }
        return Response.json(Json.obj("hasil", Json.obj("success", 0, "no", "", "pesan", "Fungsi tidak dikenal: " + function)));
    }

    /**
     * Bot API sendMessage: /bot&lt;token&gt;/sendMessage with chat_id and text (parse_mode=html
     * drops the tags from the stored text). The message is kept under "telegram".
     */
    private Response sendMessage(Request req) {
        String bot = req.pathParam("bot");
        // For a token it does not know, Telegram answers 401 Unauthorized. This stub accepts any
        // path segment that starts with "bot" and has something after it, and gives 404 only to a
        // bare "bot" or to a segment without that prefix.
        if (!bot.startsWith("bot") || bot.length() == 3) {
            return Response.json(404, Json.obj("ok", false, "error_code", 404, "description", "Not Found"));
        }
        String chat = req.param("chat_id");
        String text = req.param("text");
        if (chat == null || chat.isEmpty()) {
            return Response.json(400, Json.obj("ok", false, "error_code", 400, "description", "Bad Request: chat_id is empty"));
        }
        if (text == null || text.trim().isEmpty()) {
            return Response.json(400, Json.obj("ok", false, "error_code", 400, "description", "Bad Request: message text is empty"));
        }
        // With parse_mode HTML, Telegram allows only its supported tags, answers 400 when it
        // cannot parse the entities, and decodes entities such as &amp; in the returned text. This
        // stub removes every tag of any kind, never fails, and leaves entities as they are.
        if ("html".equalsIgnoreCase(req.param("parse_mode"))) text = text.replaceAll("<[^>]*>", "");
        Map<String, Object> message;
        synchronized (data) {
            List<Object> sent = Data.list(data, "telegram");
            // Telegram's returned Message also carries from, the chat's type and the entities, and
            // gives chat.id as a number. Here the chat has only the id, kept as the text that was
            // sent, and message_id is one more than the count of all stored messages.
            message = Json.obj("message_id", sent.size() + 1, "date", System.currentTimeMillis() / 1000,
                    "chat", Json.obj("id", chat), "text", text);
            sent.add(message);
        }
        return Response.json(Json.obj("ok", true, "result", Json.copy(message)));
    }

    private List<Object> gangguanNewestFirst() {
        return Data.newestFirst(data, "gangguan", "created_at");
    }

    private List<Object> copyOf(String key) {
        synchronized (data) {
            return Json.list(Json.copy(data.get(key)));
        }
    }

    private static Response fault(String code, String message) {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soap:Envelope xmlns:soap=\"" + SOAP_ENV + "\"><soap:Body>"
                + "<soap:Fault><faultcode>" + code + "</faultcode><faultstring>" + escape(message) + "</faultstring></soap:Fault>"
                + "</soap:Body></soap:Envelope>";
        return Response.bytes(500, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
    }

    private static Element child(Element parent, String ns, String name) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && ns.equals(n.getNamespaceURI()) && name.equals(n.getLocalName())) return (Element) n;
        }
        return null;
    }

    private static Element firstElement(Element parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) return (Element) n;
        }
        return null;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
