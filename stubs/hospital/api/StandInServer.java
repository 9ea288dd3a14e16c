// Stands in for the hospital API server (Constant.IP): encrypted form POSTs answered from seed.json, on 127.0.0.1.
package hospital.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zalveno.frame.utils.Encrpt;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

public class StandInServer {

    private static final int PAGE_NEWS = 20;
    private static final int PAGE_WARNINGS = 10;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer server;
    private final String base;
    private final JsonObject seed;
    private final Map<String, Token> tokens = new HashMap<>();
    private final List<JsonObject> notices = new ArrayList<>();
    private boolean busy;
    private boolean down;

    private static class Token {
        final JsonObject doctor;
        long expiresAt;

        Token(JsonObject doctor, long expiresAt) {
            this.doctor = doctor;
            this.expiresAt = expiresAt;
        }
    }

    private StandInServer(HttpServer server) throws IOException {
        this.server = server;
        this.base = "http://127.0.0.1:" + server.getAddress().getPort();
        String path = System.getProperty("hospital.seed", "stubs/hospital/api/seed.json");
        String text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        this.seed = JsonParser.parseString(text.replace("{base}", base)).getAsJsonObject();
        server.createContext("/", this::handle);
    }

    public static StandInServer start(int port) {
        try {
            StandInServer s = new StandInServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public String url() {
        return base + "/v2";
    }

    public void stop() {
        server.stop(0);
    }

    /** Tests only: while busy, every API request is answered with the error 50000. */
    public synchronized void setBusy(boolean busy) {
        this.busy = busy;
    }

    /** Tests only: while down, every API request fails with HTTP 503, as a network failure does. */
    public synchronized void setDown(boolean down) {
        this.down = down;
    }

    /** Tests only: every token issued so far becomes expired. */
    public synchronized void expireTokens() {
        for (Token t : tokens.values()) {
            t.expiresAt = System.currentTimeMillis() - 1;
        }
    }

    /** Tests only: the notices sent so far, oldest first. */
    public synchronized List<JsonObject> notices() {
        return new ArrayList<>(notices);
    }

    public static void main(String[] args) throws InterruptedException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18088);
        System.out.println(s.url());
        Thread.currentThread().join();
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/images/")) {
                send(ex, 200, "image/png", png(path));
            } else if (path.equals("/files/update.apk")) {
                send(ex, 200, "application/vnd.android.package-archive", apk());
            } else if (path.startsWith("/v2/") && down) {
                send(ex, 503, "text/plain", new byte[0]);
            } else if (path.startsWith("/v2/")) {
                JsonObject reply = api(path.substring(3), params(ex));
                if (reply == null) {
                    send(ex, 404, "text/plain", new byte[0]);
                } else {
                    send(ex, 200, "text/plain; charset=utf-8",
                            Encrpt.encryptStr(gson.toJson(reply)).getBytes(StandardCharsets.UTF_8));
                }
            } else {
                send(ex, 404, "text/plain", new byte[0]);
            }
        } finally {
            ex.close();
        }
    }

    /** The request's `json` field (form body or query), decrypted; an empty object when absent. */
    private JsonObject params(HttpExchange ex) throws IOException {
        String form = readAll(ex.getRequestBody());
        if (ex.getRequestURI().getRawQuery() != null) {
            form = ex.getRequestURI().getRawQuery() + "&" + form;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && "json".equals(URLDecoder.decode(pair.substring(0, eq), "UTF-8"))) {
                String plain = Encrpt.decryptStr(URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                JsonElement e = plain == null ? null : JsonParser.parseString(plain);
                if (e != null && e.isJsonObject()) {
                    return e.getAsJsonObject();
                }
            }
        }
        return new JsonObject();
    }

    private JsonObject api(String path, JsonObject p) {
        JsonObject doctor = null;
        if (busy) {
            return err(50000, "服务器繁忙，请稍后再试");
        }
        if (p.has("token") && !path.equals("/token/refresh")) {
            Token t = tokens.get(str(p, "token"));
            if (t == null) {
                return err(20004, "token无效，请重新登录");
            }
            if (t.expiresAt <= System.currentTimeMillis()) {
                return err(20002, "token已过期");
            }
            doctor = t.doctor;
        }
        switch (path) {
            case "/user/login.jsp":
                return login(p);
            case "/user/modify.jsp":
                return modify(p);
            case "/token/refresh":
                return refresh(p);
            case "/patient/list.jsp":
                return patients(p);
            case "/patient/query":
                return patient(p);
            case "/check/report_list.jsp":
                return exams(p);
            case "/examine/report_list.jsp":
                return labReports(p);
            case "/examine/report_detail.jsp":
                return labDetail(p);
            case "/patient/doctor_advise.jsp":
                return advice(p);
            case "/patient/advise_detail.jsp":
                return adviceDetail(p);
            case "/patient/case":
                return records(p);
            case "/contact/list.jsp":
                return put(ok(), "contacts", seed.get("contacts"));
            case "/news/list.jsp":
                return news(p);
            case "/news/article.jsp":
                return article(p);
            case "/doctor/business_reminder.jsp":
                return notice(p);
            case "/doctor/doctor_schedule.jsp":
                return schedule(p);
            case "/register/depts":
                return put(ok(), "depts", seed.get("register_depts"));
            case "/register/experts":
                return experts(p);
            case "/register/my.jsp":
                return appointments(p);
            case "/push/query":
                return warnings(p, doctor);
            case "/push/confirm":
                return confirm(p, doctor);
            case "/app/update":
                return put(ok(), "app", seed.get("app"));
            default:
                return null;
        }
    }

    // ---- users and tokens

    private JsonObject login(JsonObject p) {
        JsonObject d = doctor(str(p, "user_name"));
        if (d == null || !str(d, "password").equalsIgnoreCase(String.valueOf(str(p, "password")))) {
            return err(40001, "用户名或密码错误");
        }
        JsonObject user = new JsonObject();
        for (String k : new String[]{"uid", "name", "specialty", "avatar", "dept_id", "dept_name"}) {
            user.add(k, d.get(k));
        }
        JsonObject r = put(ok(), "user", user);
        return put(r, "auth", issue(d));
    }

    private JsonObject modify(JsonObject p) {
        JsonObject d = doctor(str(p, "user_name"));
        if (d == null || !str(d, "password").equalsIgnoreCase(String.valueOf(str(p, "old_password")))) {
            return err(40002, "原密码错误");
        }
        d.addProperty("password", str(p, "password"));
        return ok();
    }

    private JsonObject refresh(JsonObject p) {
        Token t = tokens.get(str(p, "token"));
        if (t == null) {
            return err(20004, "token无效，请重新登录");
        }
        JsonObject auth = issue(t.doctor);
        JsonObject r = ok();
        r.add("token", auth.get("token"));
        r.add("expires_in", auth.get("expires_in"));
        return r;
    }

    private JsonObject issue(JsonObject doctor) {
        int seconds = seed.get("token_expires_in").getAsInt();
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, new Token(doctor, System.currentTimeMillis() + seconds * 1000L));
        JsonObject auth = new JsonObject();
        auth.addProperty("token", token);
        auth.addProperty("expires_in", String.valueOf(seconds));
        return auth;
    }

    private JsonObject doctor(String userName) {
        return find("doctors", "user_name", userName);
    }

    // ---- patients and their reports

    private JsonObject patients(JsonObject p) {
        String doctorId = str(p, "doctor_id");
        if (doctor(doctorId) == null) {
            return err(40003, "医生不存在");
        }
        boolean mine = !"other".equals(str(p, "act"));
        JsonArray list = new JsonArray();
        for (JsonObject pt : all("patients")) {
            if (str(pt, "doctor_id").equals(doctorId) == mine) {
                list.add(pt);
            }
        }
        return put(ok(), "patients", list);
    }

    private JsonObject patient(JsonObject p) {
        JsonObject pt = find("patients", "patient_id", str(p, "patient_id"));
        return pt == null ? err(40004, "病人不存在") : put(ok(), "data", pt);
    }

    /** Ids of the patients that have the given clinic or in-hospital number (either may be absent). */
    private List<String> patientIds(String clinic, String inHospital) {
        List<String> ids = new ArrayList<>();
        for (JsonObject pt : all("patients")) {
            if ((clinic != null && clinic.equals(str(pt, "clinic_number")))
                    || (inHospital != null && inHospital.equals(str(pt, "in_hospital_number")))) {
                ids.add(str(pt, "patient_id"));
            }
        }
        return ids;
    }

    private JsonObject exams(JsonObject p) {
        List<String> ids = patientIds(str(p, "clinic_number"), str(p, "in_hospital_number"));
        JsonArray list = new JsonArray();
        for (JsonObject e : all("exams")) {
            if (ids.contains(str(e, "patient_id"))) {
                list.add(e);
            }
        }
        return put(ok(), "checks", list);
    }

    private JsonObject labReports(JsonObject p) {
        List<String> ids = patientIds(str(p, "clinic_number"), null);
        JsonArray list = new JsonArray();
        for (JsonObject r : all("lab_reports")) {
            if (ids.contains(str(r, "patient_id"))) {
                JsonObject row = r.deepCopy();
                row.remove("details");
                list.add(row);
            }
        }
        return put(ok(), "checks", list);
    }

    private JsonObject labDetail(JsonObject p) {
        JsonObject r = find("lab_reports", "sample_no", str(p, "sample_no"));
        return put(ok(), "details", r == null ? new JsonArray() : r.get("details"));
    }

    private JsonObject advice(JsonObject p) {
        String id = str(p, "patient_id");
        List<String> ids = new ArrayList<>();
        if (id != null && !id.isEmpty()) {
            ids.add(id);
        } else {
            for (JsonObject pt : all("patients")) {
                if (str(pt, "patient_name").equals(str(p, "patient_name"))) {
                    ids.add(str(pt, "patient_id"));
                }
            }
        }
        String type = str(p, "advice_type");
        JsonArray list = new JsonArray();
        for (JsonObject a : all("advice")) {
            if (ids.contains(str(a, "patient_id")) && (type == null || type.equals(str(a, "advice_type")))) {
                list.add(a);
            }
        }
        return put(ok(), "advise", list);
    }

    private JsonObject adviceDetail(JsonObject p) {
        JsonArray list = new JsonArray();
        for (JsonObject a : all("advice")) {
            JsonObject pt = find("patients", "patient_id", str(a, "patient_id"));
            if (pt != null && str(pt, "patient_name").equals(str(p, "patient_name"))
                    && str(a, "advice_time").equals(str(p, "date"))) {
                list.add(a);
            }
        }
        return put(ok(), "advise", list);
    }

    private JsonObject records(JsonObject p) {
        return put(ok(), "cases", where("records", "patient_id", str(p, "patient_id")));
    }

    // ---- news

    private JsonObject news(JsonObject p) {
        String category = str(p, "category");
        String maxId = str(p, "max_id");
        long max = maxId == null || maxId.isEmpty() ? Long.MAX_VALUE : Long.parseLong(maxId);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject n : all("news")) {
            if (str(n, "category").equals(category) && Long.parseLong(str(n, "news_id")) < max) {
                found.add(n);
            }
        }
        found.sort((a, b) -> Long.compare(Long.parseLong(str(b, "news_id")), Long.parseLong(str(a, "news_id"))));
        JsonArray list = new JsonArray();
        for (JsonObject n : found.subList(0, Math.min(PAGE_NEWS, found.size()))) {
            JsonObject row = new JsonObject();
            for (String k : new String[]{"news_id", "title", "summary", "time", "img"}) {
                row.add(k, n.get(k));
            }
            list.add(row);
        }
        return put(ok(), "news", list);
    }

    private JsonObject article(JsonObject p) {
        JsonObject n = find("news", "news_id", str(p, "news_id"));
        if (n == null) {
            return err(40004, "文章不存在");
        }
        JsonObject detail = new JsonObject();
        for (String k : new String[]{"title", "author", "content"}) {
            detail.add(k, n.get(k));
        }
        return put(ok(), "news", detail);
    }

    private JsonObject notice(JsonObject p) {
        JsonObject n = p.deepCopy();
        n.addProperty("send_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        notices.add(n);
        return ok();
    }

    // ---- registration and schedules

    private JsonObject experts(JsonObject p) {
        return put(ok(), "experts", where("experts", "dept_id", str(p, "id")));
    }

    /** The expert's weekly plan, dated in the current week (Monday first), keyed by week day name, then am/pm. */
    private JsonObject schedule(JsonObject p) {
        JsonArray names = seed.getAsJsonArray("week_names");
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        JsonObject week = new JsonObject();
        JsonElement plan = seed.getAsJsonObject("schedules").get(String.valueOf(str(p, "doctor_id")));
        if (plan != null) {
            for (JsonElement e : plan.getAsJsonArray()) {
                JsonObject s = e.getAsJsonObject();
                int day = s.get("weekday").getAsInt();
                String name = names.get(day - 1).getAsString();
                if (!week.has(name)) {
                    week.add(name, new JsonObject());
                }
                JsonObject arrange = new JsonObject();
                arrange.addProperty("work_time", monday.plusDays(day - 1) + " " + str(s, "work_time"));
                arrange.add("rigiter_count", s.get("rigiter_count"));
                arrange.add("appointment_count", s.get("appointment_count"));
                week.getAsJsonObject(name).add(str(s, "half"), arrange);
            }
        }
        return put(ok(), "schedule", week);
    }

    private JsonObject appointments(JsonObject p) {
        return put(ok(), "register", where("appointments", "doctor_id", str(p, "doctor_id")));
    }

    // ---- critical-value warnings

    /** The warnings of the token's doctor (by the patient's doctor), newest first. */
    private List<JsonObject> warningsOf(JsonObject doctor) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject w : all("warnings")) {
            JsonObject pt = find("patients", "patient_id", str(w, "patient_id"));
            if (doctor == null || (pt != null && str(pt, "doctor_id").equals(str(doctor, "user_name")))) {
                list.add(w);
            }
        }
        list.sort((a, b) -> str(b, "create_time").compareTo(str(a, "create_time")));
        return list;
    }

    private JsonObject warnings(JsonObject p, JsonObject doctor) {
        List<JsonObject> mine = warningsOf(doctor);
        String pageNum = str(p, "page_num");
        int page = pageNum == null ? 1 : (int) Double.parseDouble(pageNum);
        int unconfirmed = 0;
        for (JsonObject w : mine) {
            if (w.get("is_confirmed").getAsInt() != 1) {
                unconfirmed++;
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_WARNINGS; i >= 0 && i < Math.min(page * PAGE_WARNINGS, mine.size()); i++) {
            list.add(mine.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("max_page", Math.max(1, (mine.size() + PAGE_WARNINGS - 1) / PAGE_WARNINGS));
        data.addProperty("no_confirmed", unconfirmed);
        data.add("list", list);
        return put(ok(), "data", data);
    }

    private JsonObject confirm(JsonObject p, JsonObject doctor) {
        for (JsonObject w : warningsOf(doctor)) {
            if (str(w, "sample_no").equals(str(p, "sample_no")) && str(w, "item_code").equals(str(p, "item_code"))) {
                if (w.get("is_confirmed").getAsInt() != 1) {
                    JsonObject who = doctor != null ? doctor : doctor(str(p, "employee_id"));
                    w.addProperty("is_confirmed", 1);
                    w.addProperty("confirm_name", who == null ? str(p, "employee_id") : str(who, "name"));
                    w.addProperty("confirm_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                }
                return ok();
            }
        }
        return err(40005, "危急值不存在");
    }

    // ---- files

    private static byte[] png(String path) throws IOException {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        Color c = new Color(0x404040 | (path.hashCode() & 0xBFBFBF));
        for (int y = 0; y < 48; y++) {
            for (int x = 0; x < 48; x++) {
                img.setRGB(x, y, (x < 4 || y < 4 || x > 43 || y > 43) ? 0xFFFFFF : c.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A stand-in download: 64 KB of text, not an apk of the app. */
    private static byte[] apk() {
        byte[] line = "stand-in update package, not an installable apk\n".getBytes(StandardCharsets.UTF_8);
        byte[] b = new byte[64 * 1024];
        for (int i = 0; i < b.length; i++) {
            b[i] = line[i % line.length];
        }
        return b;
    }

    // ---- helpers

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private List<JsonObject> all(String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** The rows of the seed's list whose field has the value. */
    private JsonArray where(String key, String field, String value) {
        JsonArray list = new JsonArray();
        for (JsonObject o : all(key)) {
            if (str(o, field).equals(value)) {
                list.add(o);
            }
        }
        return list;
    }

    private JsonObject find(String key, String field, String value) {
        for (JsonObject o : all(key)) {
            if (str(o, field).equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** A field as a string, null when absent or not a primitive. */
    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    private static JsonObject ok() {
        return err(0, "ok");
    }

    private static JsonObject err(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", code);
        o.addProperty("errmsg", msg);
        return o;
    }

    private static JsonObject put(JsonObject o, String key, JsonElement value) {
        o.add(key, value);
        return o;
    }
}
