// Server stand-in: the dashboard's calls.
package stubserver;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The dashboard's calls: banners, news with ke/limit paging, the Instagram
 * info cards, the logout, plus the images those answers link to and the banner pages the
 * slider opens, and the whistle-blowing report page LaporWebviewActivity shows. Data:
 * data/dashboard.json (banners, berita, ig_feed, wbs_kategori = the report form's categories);
 * logouts and reports are kept in memory under "logouts" and "laporan".
 */
public class DashboardArea implements Area {

    /** DashboardActivity's base, https://service.example/cis/. */
    static final String SERVICE = "service.example";
    /** BeritaFragment's base, https://webservice.water-utility.example/cis/. */
    static final String WEBSERVICE_BERITA = "webservice.water-utility.example";
    /** ApiInterface.getIgFeed's absolute URL host. */
    static final String WWW = "www.water-utility.example";
    /** SliderAdapter opens https://www.waterportal.example/read/&lt;slug&gt;. */
    static final String PORTAL = "www.waterportal.example";
    /** DashboardActivity.doLogout's Volley URL host. */
    static final String METER_API = "meter-api.example";

    private final Map<String, Object> data = Data.load("dashboard");

    @Override
    public void register(Router r) {
        r.post(SERVICE, "/cis/info/banner", this::banner);
        r.post(SERVICE, "/cis/info/berita", this::berita);
        r.post(WEBSERVICE_BERITA, "/cis/info/berita", this::berita);
        r.get(WWW, "/api/ig-feed", this::igFeed);
        r.get(PORTAL, "/read/{slug}", this::read);
        r.post(METER_API, "/api/logout", this::logout);
        r.get(WWW, "/wbs", this::wbsForm);
        r.post(WWW, "/wbs", this::wbsReport);
        r.get(SERVICE, "/images/{name}", this::image);
        r.get(WWW, "/images/{name}", this::image);
    }

    /** BannerResponse: data[] (Banner: id, category, category_id, created_at, image, youtubeid, detail.slug), next. */
    private Response banner(Request req) {
        List<Object> banners = Data.newestFirst(data, "banners", "created_at");
        return Response.json(Json.obj("data", banners, "next", null));
    }

    /**
     * List&lt;ResponseBeritaItem&gt; (article_id, title, isiberita, posting_date), newest first,
     * ke items skipped, at most limit items. A missing or bad ke/limit, or a limit above the data's
     * max_limit, is a 422 with "error".
     */
    private Response berita(Request req) {
        int ke = req.intParam("ke", -1);
        int limit = req.intParam("limit", -1);
        int max;
        synchronized (data) {
            max = ((Number) data.get("max_limit")).intValue();
        }
        if (ke < 0 || limit < 1 || limit > max) {
            return Response.json(422, Json.obj("error", "Parameter ke dan limit harus berupa angka (ke >= 0, 1 <= limit <= " + max + ")"));
        }
        List<Object> all = Data.newestFirst(data, "berita", "posting_date");
        return Response.json(new ArrayList<>(all.subList(Math.min(ke, all.size()), Math.min(ke + limit, all.size()))));
    }

    /** List&lt;DataInfo&gt; (id, caption, media_type, media_url, permalink, timestamp), newest first. */
    private Response igFeed(Request req) {
        return Response.json(Data.newestFirst(data, "ig_feed", "timestamp"));
    }

    /** The page a banner links to, built from its detail. */
    private Response read(Request req) {
        String slug = req.pathParam("slug");
        synchronized (data) {
            for (Object o : Json.list(data.get("banners"))) {
                Map<String, Object> detail = Json.map(Json.map(o).get("detail"));
                if (slug.equals(detail.get("slug"))) {
                    return Response.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + detail.get("title")
                            + "</title></head><body><h1>" + detail.get("title") + "</h1>" + detail.get("content") + "</body></html>");
                }
            }
        }
        return Response.bytes(404, "text/html; charset=utf-8", "<html><body><h1>Halaman tidak ditemukan</h1></body></html>".getBytes());
    }

    /**
     * Volley JsonObjectRequest POST with nopel and hp in the query. The app clears its session
     * only on status "success", which a customer of customers.json gets. The logout is recorded in
     * memory.
     */
    private Response logout(Request req) {
        String nopel = req.param("nopel");
        String hp = req.param("hp");
        if (Request.blank(nopel) || Request.blank(hp)) {
            return Response.json(Json.obj("status", "failed", "message", "nopel dan hp wajib diisi"));
        }
        if (Data.customer("nopel", nopel) == null) {
            return Response.json(Json.obj("status", "failed", "message", "Pelanggan tidak ditemukan"));
        }
        synchronized (data) {
            Data.list(data, "logouts").add(Json.obj("nopel", nopel, "hp", hp, "time", System.currentTimeMillis()));
        }
        return Response.json(Json.obj("status", "success", "message", "Logout berhasil"));
    }

    /** LaporWebviewActivity's page, https://www.water-utility.example/wbs/: the report form. */
    private Response wbsForm(Request req) {
        return Response.html(wbsPage("", ""));
    }

    /** A posted report is kept and answered with its number; one without uraian gets the form back. */
    private Response wbsReport(Request req) {
        String uraian = req.param("uraian");
        if (Request.blank(uraian)) {
            return Response.html(wbsPage("<p class=\"error\">Uraian laporan wajib diisi.</p>", ""));
        }
        String nomor;
        synchronized (data) {
            List<Object> laporan = Data.list(data, "laporan");
            nomor = String.format("WBS-%04d", laporan.size() + 1);
            laporan.add(Json.obj("nomor", nomor, "kategori", req.param("kategori"), "uraian", uraian,
                    "nama", req.param("nama"), "time", System.currentTimeMillis()));
        }
        return Response.html(wbsPage("<p class=\"ok\">Laporan diterima dengan nomor " + nomor + ".</p>", nomor));
    }

    /** The page with message; the form (categories from wbs_kategori) unless a report number is shown. */
    private String wbsPage(String message, String nomor) {
        StringBuilder options = new StringBuilder();
        synchronized (data) {
            for (Object k : Json.list(data.get("wbs_kategori"))) options.append("<option>").append(k).append("</option>");
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Whistleblowing System</title></head><body>"
                + "<h1>Whistleblowing System</h1>" + message
                + (nomor.isEmpty() ? "<form method=\"post\" action=\"/wbs/\">"
                + "<label>Kategori <select name=\"kategori\">" + options + "</select></label>"
                + "<label>Uraian <textarea name=\"uraian\"></textarea></label>"
                + "<label>Nama (boleh kosong) <input name=\"nama\"></label>"
                + "<button type=\"submit\">Kirim</button></form>" : "")
                + "</body></html>";
    }

    /**
     * A PNG for an image name that the data links to on this host (the banners, the Instagram
     * cards, publicinfo.json's disruption notices): a 640x320 gradient whose colour follows the
     * name. Any other name is a 404.
     */
    private Response image(Request req) throws Exception {
        String url = Json.write("https://" + req.host + "/images/" + req.pathParam("name"));
        if (!linked(data, url) && !linked(Data.load("publicinfo"), url)) {
            return Response.bytes(404, "text/html; charset=utf-8", "<html><body><h1>Gambar tidak ditemukan</h1></body></html>".getBytes());
        }
        int h = req.pathParam("name").hashCode();
        int r0 = (h >> 16) & 0xff, g0 = (h >> 8) & 0xff, b0 = h & 0xff;
        BufferedImage img = new BufferedImage(640, 320, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 320; y++) {
            int rgb = ((r0 * (320 - y) / 320) << 16) | ((g0 * (320 - y) / 320) << 8) | (b0 * (320 - y) / 320);
            for (int x = 0; x < 640; x++) img.setRGB(x, y, rgb);
        }
        return Response.png(img);
    }

    /** Whether data holds the JSON string url as a value. */
    private static boolean linked(Map<String, Object> data, String url) {
        synchronized (data) {
            return Json.write(data).contains(url);
        }
    }
}
