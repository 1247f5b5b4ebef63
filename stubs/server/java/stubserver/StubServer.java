// Stands in for the app's backend, which can't be had: the web services under /webservices/1.0.5/index.php/<api>/<method>,
// the push script, the image host (/images/originals/<file>), the SMS gateway behind APIInterface.sendOtp and Google's
// Places/Geocoding answers. It keeps its state in memory, loaded from /stub-data.json, and computes every answer from it.
//
// Paths the Retrofit side (apiservices.APIInterface) can use; GET or POST, form fields, query or a JSON body:
//   sendOtp:        /webservices/1.0.5/index.php/smsapi/sendotp        fields message, phone  (also mobile, mobileNumber, to)
//   getAllCategory: /webservices/1.0.5/index.php/categoryapi/getcategories  fields api_key, city_id
//                   answers {"status":"OK","response":[parent category {…, "Child":[…]}, …]}
// A method name is also found under any <api>/ segment (e.g. partnerapi/sendotp), and getallcategory = getcategories.
// Controller.getPartnerProfile: partnerapi/getpartnerprofile (or getpartners) with api_key, partner_id → {"status":"OK","response":{partner}}.
package stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.stream.Collectors;

public class StubServer {

    private static final Set<String> OPEN = new HashSet<>(Arrays.asList("localisationaddonapi/getlocalisations",
            "commonapi/getallinone", "partnerapi/phlogin", "partnerapi/login", "partnerapi/phpartnervalidate",
            "partnerapi/phregistration", "smsapi/sendotp", "smsapi/sendsms"));
    private static final Set<String> NOT_STORED = new HashSet<>(Arrays.asList("api_key", "partner_id", "user_id",
            "partner_image", "image_type", "is_delete", "is_send_email", "new_password"));

    private final HttpServer http;
    private final JsonObject state;
    private final Map<String, Function<Map<String, String>, JsonObject>> handlers = new HashMap<>();
    private final Map<String, List<Map<String, String>>> log = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private JsonObject me;
    private int seq = 1000;

    static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String message) { super(message); this.code = code; }
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Stub server listening on " + s.url());
        Thread.currentThread().join();
    }

    private StubServer(int port) throws IOException {
        try (Reader r = new InputStreamReader(StubServer.class.getResourceAsStream("/stub-data.json"), StandardCharsets.UTF_8)) {
            state = JsonParser.parseReader(r).getAsJsonObject();
        }
        for (Map.Entry<String, JsonElement> f : state.remove("files").getAsJsonObject().entrySet())
            files.put(f.getKey(), Base64.getDecoder().decode(f.getValue().getAsString()));
        JsonObject defaults = state.getAsJsonObject("job_defaults");
        for (JsonObject j : list("jobs")) {
            for (Map.Entry<String, JsonElement> d : defaults.entrySet()) if (!j.has(d.getKey())) j.add(d.getKey(), d.getValue());
            if (!j.has("job_search_result_addr")) j.addProperty("job_search_result_addr", s(j, "job_to_loc"));
        }
        for (JsonObject p : list("partners")) {
            JsonArray cats = new JsonArray();
            for (JsonElement id : p.getAsJsonArray("PartnerCategory")) cats.add(partnerCategory(p, id.getAsString()));
            p.add("PartnerCategory", cats);
        }
        routes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::exchange);
        http.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; }));
        http.start();
    }

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    // ---- accessors for tests: copies, except state(), which is the live state (change it inside synchronized (server))
    public synchronized JsonObject partner(String id) {
        JsonObject p = find("partners", "partner_id", id);
        return p == null ? null : p.deepCopy();
    }

    public synchronized List<JsonObject> jobs() {
        return list("jobs").stream().map(this::jobOut).collect(Collectors.toList());
    }

    /** Params of each request to a path such as "partnerapi/phlogin", "maps/api/geocode/json", "images/originals/x.jpg". */
    public synchronized List<Map<String, String>> requests(String path) {
        return new ArrayList<>(log.getOrDefault(path.toLowerCase(Locale.ROOT), Collections.emptyList()));
    }

    public synchronized List<String> outbox(String phone) {
        List<String> out = new ArrayList<>();
        JsonArray a = state.getAsJsonObject("outbox").getAsJsonArray(digits(phone));
        if (a != null) for (JsonElement e : a) out.add(e.getAsString());
        return out;
    }

    public synchronized List<JsonObject> pushes() {
        return list("pushes").stream().map(JsonObject::deepCopy).collect(Collectors.toList());
    }

    public JsonObject state() { return state; }

    // ---- dispatcher
    private void exchange(HttpExchange ex) throws IOException {
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = params(ex);
            synchronized (this) {
                String key = key(path);
                log.computeIfAbsent(key, k -> new ArrayList<>()).add(p);
                if (key.startsWith("images/originals/")) {
                    body = files.get(path.substring(path.lastIndexOf('/') + 1));
                    if (body == null) throw new Fail(404, "Image not found");
                    type = path.endsWith(".png") ? "image/png" : "image/jpeg";
                } else {
                    body = route(key, new LinkedHashMap<>(p)).toString().getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Fail f) {
            code = f.code;
            body = error(f.getMessage()).toString().getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            code = 500;
            body = error(String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(body); }
    }

    private JsonObject route(String key, Map<String, String> p) {
        Function<Map<String, String>, JsonObject> h = handlers.get(key);
        if (h == null) {
            key = key.substring(key.lastIndexOf('/') + 1);
            for (String k : handlers.keySet()) if (k.endsWith("/" + key)) { key = k; h = handlers.get(k); break; }
        }
        if (h == null) throw new Fail(404, "Not found");
        me = null;
        if (key.contains("api/") && !key.startsWith("maps/") && !OPEN.contains(key)) {
            me = owner(p.get("api_key"));
            if (me == null || (!blank(p.get("partner_id")) && me.has("partner_id") && !s(me, "partner_id").equals(p.get("partner_id"))))
                throw new Fail(401, "Invalid api key");
        }
        return h.apply(p);
    }

    private static String key(String path) {
        int i = path.indexOf("/index.php/");
        String k = i >= 0 ? path.substring(i + 11) : path.replaceFirst("^/+", "");
        return k.replaceAll("/+$", "").toLowerCase(Locale.ROOT);
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (ct.contains("json") || body.trim().startsWith("{")) {
            if (!body.isBlank()) for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet())
                p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        } else form(body, p);
        return p;
    }

    private static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            p.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    // ---- envelope and helpers
    private static JsonObject ok(JsonElement response) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "OK");
        o.add("response", response);
        return o;
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "Error");
        o.addProperty("message", message);
        return o;
    }

    private static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static boolean blank(String v) { return v == null || v.trim().isEmpty(); }

    private static String need(Map<String, String> p, String k) {
        String v = p.get(k);
        if (blank(v)) throw new Fail(400, "Missing " + k);
        return v.trim();
    }

    private static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(new Date());
    }

    private static String digits(String v) { return v == null ? "" : v.replaceAll("\\D", "").replaceFirst("^0+", ""); }

    private String nextId() { return String.valueOf(++seq); }

    private List<JsonObject> list(String name) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : state.getAsJsonArray(name)) l.add(e.getAsJsonObject());
        return l;
    }

    private JsonObject find(String name, String idKey, String id) {
        for (JsonObject o : list(name)) if (s(o, idKey).equals(id)) return o;
        return null;
    }

    private JsonObject owner(String apiKey) {
        if (blank(apiKey)) return null;
        for (String n : new String[]{"partners", "users"}) for (JsonObject o : list(n)) if (s(o, "api_key").equals(apiKey)) return o;
        return null;
    }

    private JsonObject mePartner() {
        if (!me.has("partner_id")) throw new Fail(400, "Not a partner");
        return me;
    }

    /** Keeps rows matching every filter given; next_offset (or offset) and limit page the result. */
    private static JsonArray page(List<JsonObject> rows, Map<String, String> p) {
        String offset = first(p, "next_offset", "offset");
        int from = offset == null ? 0 : Integer.parseInt(offset.trim());
        int limit = blank(p.get("limit")) ? Integer.MAX_VALUE : Integer.parseInt(p.get("limit"));
        JsonArray a = new JsonArray();
        for (int i = from; i < rows.size() && a.size() < limit; i++) a.add(rows.get(i));
        return a;
    }

    private static boolean matches(JsonObject row, Map<String, String> p, String... keys) {
        for (String k : keys) if (!blank(p.get(k)) && !s(row, k).equals(p.get(k))) return false;
        return true;
    }

    private String storeImage(String base64, String prefix) {
        String name = prefix.replaceAll("[^A-Za-z0-9_]", "") + "_" + nextId() + ".jpg";
        files.put(name, Base64.getMimeDecoder().decode(base64));
        return name;
    }

    private JsonObject partnerOut(JsonObject p) {
        JsonObject o = p.deepCopy();
        o.remove("p_password");
        o.remove("fire_password");
        return o;
    }

    private JsonObject partnerCategory(JsonObject partner, String categoryId) {
        JsonObject c = find("categories", "category_id", categoryId);
        if (c == null) throw new Fail(400, "Unknown category " + categoryId);
        c = c.deepCopy();
        c.addProperty("partner_id", s(partner, "partner_id"));
        return c;
    }

    private JsonObject jobOut(JsonObject j) {
        JsonObject o = j.deepCopy();
        JsonObject c = find("categories", "category_id", s(j, "category_id"));
        o.addProperty("cat_name", s(c, "cat_name"));
        o.addProperty("cat_desc", s(c, "cat_desc"));
        JsonObject u = find("users", "user_id", s(j, "user_id"));
        if (u != null) o.add("User", u.deepCopy());
        JsonObject p = find("partners", "partner_id", s(j, "partner_id"));
        if (p != null) {
            JsonObject partner = new JsonObject();
            for (String k : new String[]{"partner_id", "p_fname", "p_lname", "p_phone", "c_code", "p_profile_image_path", "p_rating", "p_rating_count"})
                partner.addProperty(k, s(p, k));
            o.add("Partner", partner);
        }
        JsonArray offers = new JsonArray();
        for (JsonObject offer : list("offers")) if (s(offer, "job_id").equals(s(j, "job_id"))) {
            JsonObject offerOut = offer.deepCopy();
            offerOut.addProperty("to_created", s(offer, "jo_created"));
            offerOut.addProperty("to_modified", s(offer, "jo_modified"));
            offers.add(offerOut);
        }
        o.add("JobOffer", offers);
        JsonArray images = new JsonArray();
        for (JsonObject im : list("images"))
            if (s(im, "ref_type").equalsIgnoreCase("job") && s(im, "ref_id").equals(s(j, "job_id"))) images.add(im.deepCopy());
        o.add("JobImage", images);
        return o;
    }

    /** The request's fields but the api key, into a stored record. */
    private static void putParams(JsonObject to, Map<String, String> p) {
        for (Map.Entry<String, String> e : p.entrySet()) if (!e.getKey().equals("api_key")) to.addProperty(e.getKey(), e.getValue());
    }

    private JsonObject partnerByEmail(String email) {
        return list("partners").stream().filter(x -> s(x, "p_email").equalsIgnoreCase(email)).findFirst().orElse(null);
    }

    private JsonObject partnerByPhone(String cCode, String phone) {
        for (JsonObject p : list("partners"))
            if (digits(s(p, "c_code")).equals(digits(cCode)) && digits(s(p, "p_phone")).equals(digits(phone))) return p;
        return null;
    }

    private JsonObject googleKey(Map<String, String> p, String listName) {
        if (s(state.getAsJsonObject("constants"), "gkey").equals(p.get("key"))) return null;
        JsonObject o = new JsonObject();
        o.add(listName, new JsonArray());
        o.addProperty("status", "REQUEST_DENIED");
        o.addProperty("error_message", "The provided API key is invalid.");
        return o;
    }

    private static JsonObject place(JsonObject pl) {
        JsonObject loc = new JsonObject();
        loc.addProperty("lat", Double.parseDouble(s(pl, "lat")));
        loc.addProperty("lng", Double.parseDouble(s(pl, "lng")));
        JsonObject geometry = new JsonObject();
        geometry.add("location", loc);
        JsonObject r = new JsonObject();
        r.addProperty("formatted_address", s(pl, "description"));
        r.addProperty("name", s(pl, "description").split(",")[0]);
        r.addProperty("place_id", s(pl, "place_id"));
        r.add("geometry", geometry);
        return r;
    }

    private static JsonObject google(String listName, JsonArray results) {
        JsonObject o = new JsonObject();
        o.add(listName, results);
        o.addProperty("status", results.size() > 0 ? "OK" : "ZERO_RESULTS");
        return o;
    }

    // ---- handlers, one per method
    private void routes() {
        handlers.put("localisationaddonapi/getlocalisations", p -> {
            JsonObject loc = state.getAsJsonObject("localisation");
            JsonObject texts = loc.getAsJsonObject("texts");
            if (texts.size() == 0) throw new Fail(404, "Not found");
            JsonObject o = ok(s(loc, "latest_version").equals(p.get("ver")) ? new JsonObject() : texts.deepCopy());
            o.addProperty("latest_version", s(loc, "latest_version"));
            return o;
        });
        handlers.put("commonapi/getallinone", p -> {
            JsonObject r = new JsonObject();
            r.add("Constant", pairs("constants", "constant_key", "constant_value"));
            r.add("Setting", pairs("settings", "setting_key", "setting_value"));
            r.add("City", state.getAsJsonArray("cities").deepCopy());
            r.add("Language", state.getAsJsonArray("languages").deepCopy());
            return ok(r);
        });
        handlers.put("partnerapi/phlogin", p -> login(partnerByPhone(need(p, "c_code"), need(p, "p_phone")), p, "phone number"));
        handlers.put("partnerapi/login", p -> login(partnerByEmail(need(p, "p_email")), p, "email"));
        handlers.put("partnerapi/phpartnervalidate", p -> {
            JsonObject found = partnerByPhone(need(p, "c_code"), need(p, "p_phone"));
            if (found != null) {
                JsonObject o = error("Phone number already registered");
                o.add("response", partnerOut(found));
                return o;
            }
            String email = p.get("p_email");
            if (!blank(email) && partnerByEmail(email.trim()) != null) {
                JsonObject o = error("Email already registered");
                o.addProperty("response", true);
                return o;
            }
            return ok(new JsonPrimitive(true));
        });
        handlers.put("partnerapi/phregistration", p -> {
            for (String k : new String[]{"fname", "lname", "email", "phone", "password"})
                if (blank(p.get("p_" + k)) && !blank(p.get("u_" + k))) p.put("p_" + k, p.get("u_" + k));
            if (blank(p.get("c_code"))) p.put("c_code", p.getOrDefault("u_country_code", ""));
            if (partnerByPhone(need(p, "c_code"), need(p, "p_phone")) != null) throw new Fail(400, "Phone number already registered");
            need(p, "p_password");
            JsonObject newPartner = new JsonObject();
            for (String k : new String[]{"p_fname", "p_lname", "p_email", "city_id", "p_profile_image_path", "p_address", "p_ser_lat", "p_ser_lng",
                    "p_miles", "p_license_id", "p_bank_info", "p_device_type", "p_device_token", "fire_id", "category_id", "p_lat", "p_lng", "p_degree"})
                newPartner.addProperty(k, "");
            for (Map.Entry<String, String> e : p.entrySet()) if (!NOT_STORED.contains(e.getKey()) && !e.getKey().startsWith("u_")) newPartner.addProperty(e.getKey(), e.getValue());
            newPartner.addProperty("partner_id", nextId());
            newPartner.addProperty("api_key", UUID.randomUUID().toString().replace("-", ""));
            newPartner.addProperty("p_phone", digits(p.get("p_phone")));
            newPartner.addProperty("c_code", digits(p.get("c_code")));
            newPartner.addProperty("p_name", (s(newPartner, "p_fname") + " " + s(newPartner, "p_lname")).trim());
            for (String k : new String[]{"p_rating", "p_rating_count", "p_wallet", "is_available", "is_verified", "is_delete"}) newPartner.addProperty(k, "0");
            newPartner.addProperty("p_created", now());
            newPartner.addProperty("p_modified", now());
            newPartner.add("PartnerCategory", new JsonArray());
            newPartner.add("PartnerAsset", new JsonArray());
            state.getAsJsonArray("partners").add(newPartner);
            return ok(partnerOut(newPartner));
        });
        handlers.put("partnerapi/updatepartnerprofile", p -> {
            JsonObject me = mePartner();
            if ("1".equals(p.get("is_delete"))) {
                state.getAsJsonArray("partners").remove(me);
                JsonObject o = ok(new JsonPrimitive(true));
                o.addProperty("message", "Account deleted");
                return o;
            }
            if (!blank(p.get("partner_image"))) me.addProperty("p_profile_image_path", storeImage(p.get("partner_image"), "partner_" + s(me, "partner_id")));
            if (p.keySet().stream().anyMatch(k -> k.startsWith("partner_categories["))) {
                JsonArray cats = new JsonArray();
                for (Map.Entry<String, String> e : p.entrySet())
                    if (e.getKey().startsWith("partner_categories[")) cats.add(partnerCategory(me, e.getValue()));
                me.add("PartnerCategory", cats);
            }
            update(me, p);
            return ok(partnerOut(me));
        });
        handlers.put("partnerapi/updatepartnerpassword", p -> {
            JsonObject me = mePartner();
            if (!s(me, "p_password").equals(p.get("p_password"))) throw new Fail(400, "Current password is incorrect");
            String newPassword = need(p, "new_password");
            p.remove("p_password");
            update(me, p);
            me.addProperty("p_password", newPassword);
            return ok(partnerOut(me));
        });
        handlers.put("partnerapi/getpartnerprofile", p -> ok(partnerOut(mePartner())));
        handlers.put("partnerapi/getpartners", handlers.get("partnerapi/getpartnerprofile"));
        handlers.put("partnerapi/addreviews", p -> {
            JsonObject review = new JsonObject();
            putParams(review, p);
            review.addProperty("review_id", nextId());
            review.addProperty("created", now());
            JsonObject target = "1".equals(p.get("is_user_review")) ? find("users", "user_id", need(p, "user_id")) : find("partners", "partner_id", need(p, "partner_id"));
            if (target == null) throw new Fail(400, "Unknown user");
            String prefix = target.has("user_id") ? "u_" : "p_";
            if (!blank(p.get("rating"))) target.addProperty(prefix + "rating", p.get("rating"));
            if (!blank(p.get("rating_count"))) target.addProperty(prefix + "rating_count", p.get("rating_count"));
            state.getAsJsonArray("reviews").add(review);
            return ok(review);
        });
        handlers.put("partnerassetapi/addpartnerasset", p -> {
            JsonObject me = mePartner();
            String type = need(p, "image_type");
            String file = storeImage(need(p, "partner_image"), type);
            JsonObject a = new JsonObject();
            a.addProperty("partner_asset_id", nextId());
            a.addProperty("image_id", nextId());
            a.addProperty("partner_id", s(me, "partner_id"));
            a.addProperty("img_type", type);
            a.addProperty("img_name", file);
            a.addProperty("img_path", file);
            a.addProperty("file_type", "image");
            a.addProperty("status", "1");
            a.addProperty("active", "1");
            a.addProperty("created", now());
            me.getAsJsonArray("PartnerAsset").add(a);
            return ok(partnerOut(me));
        });
        handlers.put("partnerassetapi/removepartnerasset", p -> {
            JsonObject me = mePartner();
            JsonArray assets = me.getAsJsonArray("PartnerAsset");
            for (JsonElement e : assets) {
                JsonObject a = e.getAsJsonObject();
                if ((!blank(p.get("partner_asset_id")) && s(a, "partner_asset_id").equals(p.get("partner_asset_id")))
                        || (!blank(p.get("image_id")) && s(a, "image_id").equals(p.get("image_id")))) {
                    assets.remove(e);
                    return ok(partnerOut(me));
                }
            }
            throw new Fail(400, "Asset not found");
        });
        handlers.put("imageapi/addimage", p -> {
            String file = storeImage(need(p, "upload_image"), p.getOrDefault("image_type", "image"));
            JsonObject im = new JsonObject();
            im.addProperty("image_id", nextId());
            im.addProperty("img_name", file);
            im.addProperty("img_path", file);
            for (String k : new String[]{"image_type", "ref_type", "ref_id", "is_front"}) im.addProperty(k, p.getOrDefault(k, ""));
            im.addProperty("img_created", now());
            state.getAsJsonArray("images").add(im);
            return ok(im);
        });
        handlers.put("jobapi/newgetjobs", p -> {
            Set<String> statuses = blank(p.get("statuses")) ? null : new HashSet<>(Arrays.asList(p.get("statuses").toLowerCase(Locale.ROOT).split("\\s*,\\s*")));
            String pay = p.get("job_pay_status"), pid = p.get("partner_id");
            String city = s(find("partners", "partner_id", pid), "city_id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject j : list("jobs")) {
                if (!matches(j, p, "job_id", "city_id", "user_id", "category_id")) continue;
                if (!blank(pid) && !s(j, "partner_id").equals(pid) && !(digits(s(j, "partner_id")).isEmpty() && s(j, "job_status").matches("request|offer") && s(j, "city_id").equals(city))) continue;
                Boolean byStatus = statuses == null ? null : statuses.contains(s(j, "job_status").toLowerCase(Locale.ROOT));
                Boolean byPay = blank(pay) ? null : s(j, "job_pay_status").equalsIgnoreCase(pay);
                if (byStatus != null && byPay != null ? !(byStatus || byPay) : Boolean.FALSE.equals(byStatus) || Boolean.FALSE.equals(byPay)) continue;
                rows.add(jobOut(j));
            }
            rows.sort((a, b) -> s(b, "job_date").compareTo(s(a, "job_date")));
            return ok(page(rows, p));
        });
        handlers.put("jobapi/updatejob", p -> {
            JsonObject j = find("jobs", "job_id", need(p, "job_id"));
            if (j == null) throw new Fail(400, "Job not found");
            putParams(j, p);
            if ("accept".equals(p.get("job_status")) && blank(s(j, "tm_acc"))) j.addProperty("tm_acc", now());
            j.addProperty("job_modified", now());
            return ok(jobOut(j));
        });
        handlers.put("jobofferapi/getjoboffers", p -> {
            List<JsonObject> rows = list("offers").stream().filter(o -> matches(o, p, "job_id") && (!o.has("partner_id") || matches(o, p, "partner_id"))).map(JsonObject::deepCopy).collect(Collectors.toList());
            return ok(page(rows, p));
        });
        handlers.put("jobofferapi/saveoffer", p -> {
            JsonObject j = find("jobs", "job_id", need(p, "job_id"));
            if (j == null || !s(j, "job_status").matches("request|offer")) throw new Fail(400, "This job is no longer open");
            need(p, "jo_offer_amt");
            JsonObject offer = new JsonObject();
            offer.addProperty("job_offer_id", nextId());
            offer.addProperty("user_id", s(j, "user_id"));
            offer.addProperty("partner_id", s(me, "partner_id"));
            offer.addProperty("is_viewed", "0");
            for (String k : new String[]{"jo_desc", "jo_unit", "jo_professional_name", "jo_professional_profile_url", "jo_rating", "jo_rating_count"}) offer.addProperty(k, "");
            putParams(offer, p);
            offer.addProperty("jo_created", now());
            offer.addProperty("jo_modified", now());
            state.getAsJsonArray("offers").add(offer);
            return ok(offer);
        });
        handlers.put("jobofferapi/updateoffer", p -> {
            JsonObject offer = find("offers", "job_offer_id", need(p, "job_offer_id"));
            if (offer == null) throw new Fail(400, "Offer not found");
            for (Map.Entry<String, String> e : p.entrySet()) if (e.getKey().startsWith("jo_")) offer.addProperty(e.getKey(), e.getValue());
            offer.addProperty("jo_modified", now());
            return ok(offer.deepCopy());
        });
        handlers.put("transdrvapi/getdrvtrans", p -> {
            Map<String, String> criteria = new HashMap<>(p);
            criteria.put("partner_id", s(mePartner(), "partner_id"));
            List<JsonObject> rows = list("transactions").stream().filter(t -> matches(t, criteria, "partner_id", "is_request")).collect(Collectors.toList());
            rows.sort((a, b) -> s(b, "created").compareTo(s(a, "created")));
            return ok(page(rows, p));
        });
        handlers.put("notificationapi/getnotification", p -> {
            List<JsonObject> rows = list("notifications").stream().filter(n -> matches(n, p, "to_type", "to_id")).collect(Collectors.toList());
            rows.sort((a, b) -> s(b, "created").compareTo(s(a, "created")));
            return ok(page(rows, p));
        });
        handlers.put("userapi/updateuserprofile", p -> {
            update(me, p);
            return ok(me.has("partner_id") ? partnerOut(me) : me.deepCopy());
        });
        handlers.put("categoryapi/getcategories", p -> {
            JsonArray tree = new JsonArray();
            for (JsonObject c : list("categories")) {
                if (!digits(s(c, "parent_id")).isEmpty() || !matches(c, p, "city_id")) continue;
                JsonObject parent = c.deepCopy();
                JsonArray child = new JsonArray();
                for (JsonObject k : list("categories")) if (s(k, "parent_id").equals(s(c, "category_id"))) child.add(k.deepCopy());
                parent.add("Child", child);
                tree.add(parent);
            }
            return ok(tree);
        });
        handlers.put("categoryapi/getallcategory", handlers.get("categoryapi/getcategories"));
        handlers.put("webservices/push/riderandroidiospushnotificationrev.php", p -> {
            need(p, "message");
            JsonObject push = new JsonObject();
            for (Map.Entry<String, String> e : p.entrySet()) push.addProperty(e.getKey(), e.getValue());
            push.addProperty("sent", now());
            state.getAsJsonArray("pushes").add(push);
            JsonObject r = new JsonObject();
            r.addProperty("success", blank(p.get("android")) && blank(p.get("ios")) ? 0 : 1);
            return ok(r);
        });
        handlers.put("smsapi/sendotp", p -> {
            String message = first(p, "message", "msg", "text");
            String phone = digits(first(p, "phone", "mobile", "mobileNumber", "mobile_number", "to", "number"));
            if (blank(message) || phone.isEmpty()) throw new Fail(400, "Missing message or phone");
            JsonObject outbox = state.getAsJsonObject("outbox");
            if (!outbox.has(phone)) outbox.add(phone, new JsonArray());
            outbox.getAsJsonArray(phone).add(message);
            JsonObject r = new JsonObject();
            r.addProperty("phone", phone);
            r.addProperty("message_id", nextId());
            return ok(r);
        });
        handlers.put("smsapi/sendsms", handlers.get("smsapi/sendotp"));
        // Predictions carry only description, place_id and structured_formatting, without the
        // terms, types and matched substrings Google adds. The input is matched as a plain
        // substring of the stored descriptions.
        handlers.put("maps/api/place/autocomplete/json", p -> {
            JsonObject denied = googleKey(p, "predictions");
            if (denied != null) return denied;
            String input = p.getOrDefault("input", "").trim().toLowerCase(Locale.ROOT);
            JsonArray a = new JsonArray();
            for (JsonObject pl : list("places")) if (!input.isEmpty() && s(pl, "description").toLowerCase(Locale.ROOT).contains(input)) {
                JsonObject pr = new JsonObject();
                pr.addProperty("description", s(pl, "description"));
                pr.addProperty("place_id", s(pl, "place_id"));
                JsonObject sf = new JsonObject();
                sf.addProperty("main_text", s(pl, "description").split(",")[0]);
                sf.addProperty("secondary_text", s(pl, "description").replaceFirst("^[^,]*,\\s*", ""));
                pr.add("structured_formatting", sf);
                a.add(pr);
            }
            return google("predictions", a);
        });
        handlers.put("maps/api/place/details/json", p -> {
            JsonObject denied = googleKey(p, "html_attributions");
            if (denied != null) return denied;
            // A found place's result holds only formatted_address, name, place_id and
            // geometry.location, and any fields parameter is ignored. Google's details carry many
            // more fields, such as address_components.
            JsonObject pl = find("places", "place_id", p.getOrDefault("placeid", p.getOrDefault("place_id", "")));
            JsonObject o = new JsonObject();
            o.add("html_attributions", new JsonArray());
            if (pl != null) o.add("result", place(pl));
            o.addProperty("status", pl != null ? "OK" : "NOT_FOUND");
            return o;
        });
        handlers.put("maps/api/geocode/json", p -> {
            JsonObject denied = googleKey(p, "results");
            if (denied != null) return denied;
            JsonArray a = new JsonArray();
            if (!blank(p.get("place_id"))) {
                JsonObject pl = find("places", "place_id", p.get("place_id"));
                if (pl != null) a.add(place(pl));
            } else if (!blank(p.get("latlng"))) {
                String[] latLng = p.get("latlng").split(",");
                double lat = Double.parseDouble(latLng[0].trim()), lng = Double.parseDouble(latLng[1].trim());
                list("places").stream().min(Comparator.comparingDouble(pl -> Math.hypot(Double.parseDouble(s(pl, "lat")) - lat, Double.parseDouble(s(pl, "lng")) - lng)))
                        .ifPresent(pl -> a.add(place(pl)));
            } else if (!blank(p.get("address"))) {
                for (JsonObject pl : list("places")) if (s(pl, "description").toLowerCase(Locale.ROOT).contains(p.get("address").trim().toLowerCase(Locale.ROOT))) a.add(place(pl));
            }
            // When none of place_id, latlng or address is given, this answers ZERO_RESULTS,
            // whereas Google answers INVALID_REQUEST.
            return google("results", a);
        });
    }

    private JsonObject login(JsonObject partner, Map<String, String> p, String what) {
        String password = need(p, "p_password");
        if (partner == null || !s(partner, "p_password").equals(password)) throw new Fail(400, "Invalid " + what + " or password");
        for (String k : new String[]{"is_available", "p_device_type", "p_device_token"}) if (p.containsKey(k)) partner.addProperty(k, p.get(k));
        return ok(partnerOut(partner));
    }

    private void update(JsonObject record, Map<String, String> p) {
        for (Map.Entry<String, String> e : p.entrySet())
            if (!NOT_STORED.contains(e.getKey()) && !e.getKey().startsWith("partner_categories[")) record.addProperty(e.getKey(), e.getValue());
        if (record.has("partner_id")) {
            record.addProperty("p_name", (s(record, "p_fname") + " " + s(record, "p_lname")).trim());
            record.addProperty("p_modified", now());
        }
    }

    private JsonArray pairs(String name, String keyField, String valueField) {
        JsonArray a = new JsonArray();
        for (Map.Entry<String, JsonElement> e : state.getAsJsonObject(name).entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty(keyField, e.getKey());
            o.add(valueField, e.getValue());
            a.add(o);
        }
        return a;
    }

    private static String first(Map<String, String> p, String... keys) {
        for (String k : keys) if (!blank(p.get(k))) return p.get(k);
        return null;
    }
}
