package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend server (and its SMS gateway), which can't be had here.
 * Serves http://127.0.0.1:<port>/v1/... from the data file /backend/data.json and keeps its state
 * (captchas, users and tokens, favourites, visits, reports, requests, provided offices, contacts,
 * posted app-action logs) in memory. Also serves /about.html, /help.html and solid PNGs at /img/*.png.
 * Envelope: {code: "0" ok | "1" failed | "2001" bad or missing token, message, result}.
 * Run alone: java backend.BackendServer [port] (default 8080).
 */
public class BackendServer implements HttpHandler {
    private static final Pattern PROTECTED = Pattern.compile("/customer/(logout|user/.*|[^/]+/(office|building|contact)/.*"
            + "|(building|office)/[^/]+/(favorite|visit|report)|office/(request|provide))");
    private static final Pattern PATH_USER = Pattern.compile("/customer/(?:user/([^/]+)|([^/]+)/(?:office|building|contact)/.*)");

    private final HttpServer server;
    private final String host;
    private final Random random = new Random();
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private JSONObject data, filters, version;
    private final Map<String, JSONObject> buildings = new LinkedHashMap<>(), offices = new HashMap<>(), staff = new LinkedHashMap<>();
    private final Map<String, JSONObject> places = new LinkedHashMap<>(); // district and block entries of the filters
    private final Map<String, String> districtOf = new LinkedHashMap<>(); // block id -> district id
    private String cityId;
    // state
    private final Map<String, String> captchas = new HashMap<>(), tokens = new HashMap<>();
    private final Map<String, JSONObject> users = new LinkedHashMap<>();
    private final Map<String, Long> favorites = new LinkedHashMap<>(); // "user/kind/id" -> time
    private final Map<String, JSONObject> contacts = new LinkedHashMap<>(); // "user/staff" -> contact
    private final List<JSONObject> visits = new ArrayList<>(), reports = new ArrayList<>(), requests = new ArrayList<>(),
            provides = new ArrayList<>(), logs = new ArrayList<>();
    private final Map<String, Integer> failing = new LinkedHashMap<>(); // path pattern -> status of its failure
    private String[] groups; // the groups of the path that at() matched last

    public BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        host = "http://127.0.0.1:" + server.getAddress().getPort();
        load();
        server.createContext("/", this);
        server.start();
    }

    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in at " + s.getBaseUrl());
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The value for the system property aoffice.host, ending in "/". */
    public String getBaseUrl() {
        return host + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The last captcha sent to this mobile and not used yet, or null. */
    public synchronized String getCaptcha(String mobile) {
        return captchas.get(mobile);
    }

    /** The app-action log events posted to /customer/stat, in order. */
    public synchronized List<JSONObject> getLogs() {
        return new ArrayList<>(logs);
    }

    /** The released offices posted to /customer/office/provide, in order. */
    public synchronized List<JSONObject> getProvides() {
        return new ArrayList<>(provides);
    }

    /** The office reports posted to /customer/office/{id}/report (user, office, customer_memo, time), in order. */
    public synchronized List<JSONObject> getReports() {
        return new ArrayList<>(reports);
    }

    public synchronized void setVersion(String latestVersion, String supportVersion, int forceUpdate, String updateMessage) {
        version.put("latest_version", latestVersion);
        version.put("support_version", supportVersion);
        version.put("force_update", forceUpdate);
        version.put("update_message", updateMessage);
    }

    /** The user's contacts, newest first, as "staff id:type" (type 微聊 or 电话). */
    public synchronized List<String> getContacts(String userId) {
        List<String> list = new ArrayList<>();
        for (JSONObject c : contacts.values()) {
            if (c.get("user").equals(userId)) list.add(0, c.getString("staff") + ":" + c.getString("type"));
        }
        return list;
    }

    /** A contact of the user with an agent the server no longer knows: the contact list gives its contact_info alone. */
    public synchronized void addContact(String userId, String staffId, String type) {
        contacts.put(userId + "/" + staffId, obj("user", userId, "staff", staffId, "time", System.currentTimeMillis(), "type", type));
    }

    /** Makes the user's token invalid, so the next protected call answers code 2001. */
    public synchronized void dropToken(String userId) {
        tokens.values().remove(userId);
    }

    /**
     * Until clearFailures, each call whose path (after /v1) matches the pattern fails: with status 200 it
     * answers code "1" and no result, with another status that HTTP error.
     */
    public synchronized void failCalls(String pathPattern, int status) {
        failing.put(pathPattern, status);
    }

    public synchronized void clearFailures() {
        failing.clear();
    }

    private Integer failure(String path) {
        for (Map.Entry<String, Integer> f : failing.entrySet()) {
            if (path.matches(f.getKey())) return f.getValue();
        }
        return null;
    }

    private void load() throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("/backend/data.json");
        data = JSON.parseObject(new String(readAll(in), "UTF-8"), Feature.OrderedField);
        filters = data.getJSONObject("filters");
        version = data.getJSONObject("version");
        JSONObject city = filters.getJSONArray("area_id_list").getJSONObject(0);
        cityId = city.getString("id");
        for (Object d : city.getJSONArray("sub_list")) {
            JSONObject district = (JSONObject) d;
            if (district.getString("id").equals(cityId)) continue; // 不限
            places.put(district.getString("id"), district);
            for (Object b : district.getJSONArray("sub_list")) {
                JSONObject block = (JSONObject) b;
                if (block.getString("id").equals(district.getString("id"))) continue; // 不限
                places.put(block.getString("id"), block);
                districtOf.put(block.getString("id"), district.getString("id"));
            }
        }
        for (Object o : data.getJSONArray("staff")) {
            JSONObject s = (JSONObject) o;
            s.put("logo", "{host}/img/staff" + s.getString("id") + ".png");
            staff.put(s.getString("id"), s);
        }
        for (Object o : data.getJSONArray("buildings")) {
            JSONObject b = (JSONObject) o;
            buildings.put(b.getString("id"), b);
            for (Object f : b.getJSONArray("offices")) {
                ((JSONObject) f).put("building", b.getString("id"));
                offices.put(((JSONObject) f).getString("id"), (JSONObject) f);
            }
        }
        // the blocks offered by the help-find form are the blocks of the filters
        JSONArray blocks = new JSONArray();
        for (String id : districtOf.keySet()) blocks.add(obj("id", id, "label", places.get(id).getString("label")));
        data.getJSONObject("options").put("request_block_id_list_items",
                Collections.singletonList(obj("id", cityId, "label", city.getString("label"), "sub_list", blocks)));
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body;
        String type = "application/json; charset=utf-8";
        int status = 200;
        synchronized (this) {
            JSONObject reply = null;
            Integer failure = path.startsWith("/v1/") ? failure(path.substring(3)) : null;
            String page = path.matches("/\\w+\\.html") ? data.getJSONObject("pages").getString(path.substring(1, path.length() - 5)) : null;
            if (path.matches("/img/[\\w-]+\\.png")) {
                body = png(path);
                type = "image/png";
            } else if (page != null) {
                body = page.getBytes("UTF-8");
                type = "text/html; charset=utf-8";
            } else if (failure != null) {
                status = failure;
                body = "{\"code\":\"1\",\"message\":\"失败\"}".getBytes("UTF-8");
            } else if (path.startsWith("/v1/") && (reply = api(path.substring(3), params(ex))) != null) {
                body = JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect).replace("{host}", host).getBytes("UTF-8");
            } else {
                status = 404;
                body = "{\"code\":\"404\",\"message\":\"未知接口\",\"result\":{}}".getBytes("UTF-8");
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private JSONObject api(String path, Map<String, String> p) {
        JSONObject user = null;
        if (PROTECTED.matcher(path).matches()) {
            Matcher m = PATH_USER.matcher(path);
            String uid = !m.matches() ? p.get("user_id") : m.group(1) != null ? m.group(1) : m.group(2);
            user = users.get(tokens.get(p.get("token")));
            if (user == null || (uid != null && !uid.equals(user.getString("id")))) {
                return reply("2001", "登录已失效，请重新登录", new JSONObject());
            }
        }
        if (at(path, "/customer/version/check")) return ok(version);
        if (at(path, "/sms/([^/]+)/captcha")) {
            if (!groups[1].matches("1\\d{10}")) return fail("手机号码格式不正确");
            String code = String.format("%06d", random.nextInt(1000000));
            captchas.put(groups[1], code);
            System.out.println("SMS to " + groups[1] + ": " + code);
            return ok(new JSONObject());
        }
        if (at(path, "/customer/login")) return login(p.get("mobile"), p.get("captcha"));
        if (at(path, "/customer/logout")) {
            tokens.remove(p.get("token"));
            return ok(new JSONObject());
        }
        if (at(path, "/customer/user/([^/]+)")) {
            return ok(obj("base_info", obj("logo", user.get("logo"), "mobile", user.get("mobile"), "real_name", user.get("real_name"))));
        }
        if (at(path, "/customer/buildings/filters")) return ok(filters);
        if (at(path, "/customer/options")) return ok(data.getJSONObject("options"));
        if (at(path, "/customer/banners")) {
            JSONArray list = new JSONArray();
            for (Object o : data.getJSONArray("banners")) {
                if (p.get("city_id") == null || p.get("city_id").equals(((JSONObject) o).getString("city_id"))) list.add(o);
            }
            return ok(obj("data", list));
        }
        if (at(path, "/customer/buildings")) return buildingList(p);
        if (at(path, "/customer/buildings/search/hint/(.+)")) {
            JSONArray list = new JSONArray();
            for (JSONObject b : buildings.values()) {
                int match = b.getString("name").contains(groups[1]) ? 1 : b.getString("address").contains(groups[1]) ? 2 : 0;
                if (match == 0) continue;
                String block = b.getString("block"), district = districtOf.get(block);
                list.add(obj("id", b.getString("id"), "name_label", b.get("name"), "area_id", district, "area_label", label(district),
                        "block_id", block, "block_label", label(block), "address", b.get("address"), "match_type", match));
            }
            return ok(obj("data", list));
        }
        if (at(path, "/customer/buildings/search/hotwords")) {
            JSONArray list = new JSONArray();
            for (Object w : data.getJSONArray("hot_words")) list.add(obj("label", w));
            return ok(obj("data", list));
        }
        if (at(path, "/customer/map-buildings")) return mapList(p);
        if (at(path, "/customer/building/([^/]+)(/offices|/favorite|/visit)?")) {
            JSONObject b = buildings.get(groups[1]);
            if (b == null) return fail("楼盘不存在");
            if ("/offices".equals(groups[2])) {
                JSONArray list = new JSONArray();
                for (Object o : b.getJSONArray("offices")) list.add(officeRow((JSONObject) o));
                return ok(obj("total_count", list.size(), "data", list));
            }
            if ("/favorite".equals(groups[2])) return ok(obj("favorite_info", obj("has_favorite", toggleFavorite(user, "building", groups[1]))));
            if ("/visit".equals(groups[2])) return ok(obj("staff_info", visit(user, "building", groups[1], b.getString("staff"))));
            return buildingDetail(b, p);
        }
        if (at(path, "/customer/office/request")) {
            String blocks = p.get("block_id_list"), assigned = "1";
            for (JSONObject b : buildings.values()) {
                if (set(blocks) && inBlocks(b, blocks)) {
                    assigned = b.getString("staff");
                    break;
                }
            }
            JSONObject r = obj("id", String.valueOf(requests.size() + 1), "user", user.get("id"), "block_id_list", blocks,
                    "price_monthly", p.get("price_monthly"), "person", p.get("person"), "favorite_id_list", p.get("favorite_id_list"),
                    "customer_memo", p.get("customer_memo"), "city_id", p.get("city_id"), "time", now(), "staff", assigned);
            requests.add(r);
            return ok(new JSONObject());
        }
        if (at(path, "/customer/office/provide")) {
            if (!set(p.get("building_name"))) return fail("请填写楼盘名称");
            provides.add(obj("id", String.valueOf(provides.size() + 1), "user", user.get("id"), "building_name", p.get("building_name"),
                    "floor", p.get("floor"), "area_id", p.get("area_id"), "block_id", p.get("block_id"), "address", p.get("address"),
                    "city_id", p.get("city_id"), "time", now()));
            return ok(new JSONObject());
        }
        if (at(path, "/customer/office/([^/]+)(/favorite|/visit|/report)?")) {
            JSONObject o = offices.get(groups[1]);
            if (o == null) return fail("房源不存在");
            if ("/favorite".equals(groups[2])) return ok(obj("favorite_info", obj("has_favorite", String.valueOf(toggleFavorite(user, "office", groups[1])))));
            if ("/visit".equals(groups[2])) return ok(obj("staff_info", visit(user, "office", groups[1], building(o).getString("staff"))));
            if ("/report".equals(groups[2])) {
                reports.add(obj("user", user.get("id"), "office", groups[1], "customer_memo", p.get("customer_memo"), "time", now()));
                return ok(new JSONObject());
            }
            return officeDetail(o, users.get(tokens.get(p.get("token"))));
        }
        if (at(path, "/customer/([^/]+)/office/requests")) {
            JSONArray list = new JSONArray();
            for (JSONObject r : requests) {
                if (!r.get("user").equals(groups[1])) continue;
                JSONObject options = data.getJSONObject("options");
                StringBuilder blocks = new StringBuilder();
                for (String id : ids(r.getString("block_id_list"))) blocks.append(blocks.length() > 0 ? " " : "").append(label(id));
                StringBuilder favs = new StringBuilder();
                for (String id : ids(r.getString("favorite_id_list"))) {
                    favs.append(favs.length() > 0 ? " " : "").append(optionLabel(options.getJSONArray("request_favorite_items"), id));
                }
                list.add(0, obj("request_info", obj("id", r.get("id"), "block_label", blocks.toString(),
                        "person_label", optionLabel(options.getJSONArray("request_person_items"), r.getString("person")),
                        "price_label", optionLabel(options.getJSONArray("request_price_monthly_items"), r.getString("price_monthly")),
                        "favorite_label", favs.toString(), "customer_memo", r.getString("customer_memo") == null ? "" : r.get("customer_memo"),
                        "request_time_label", label(r.getLongValue("time"))), "staff_info", staff.get(r.getString("staff"))));
            }
            return ok(obj("data", list));
        }
        if (at(path, "/customer/([^/]+)/office/provides")) {
            JSONArray list = new JSONArray();
            for (JSONObject r : provides) {
                if (!r.get("user").equals(groups[1])) continue;
                String time = label(r.getLongValue("time"));
                list.add(0, obj("provide_info", obj("id", r.get("id"), "building_name", r.get("building_name"), "floor", r.get("floor"),
                        "status_type", "1", "status_label", "审核中", "status_time_label", time, "provide_time_label", time)));
            }
            return ok(obj("data", list));
        }
        if (at(path, "/customer/([^/]+)/(office|building)/(visits|favorites)")) {
            JSONArray list = new JSONArray();
            String kind = groups[2], info = kind + "_info";
            if (groups[3].equals("visits")) {
                for (JSONObject v : visits) {
                    if (v.get("user").equals(groups[1]) && v.get("kind").equals(kind)) {
                        list.add(0, obj(info, collectRow(kind, v.getString("id"), v.getString("target"), v.getLongValue("time")),
                                "staff_info", staff.get(v.getString("staff"))));
                    }
                }
            } else {
                String prefix = groups[1] + "/" + kind + "/";
                for (Map.Entry<String, Long> e : favorites.entrySet()) {
                    if (e.getKey().startsWith(prefix)) {
                        String id = e.getKey().substring(prefix.length());
                        list.add(0, collectRow(kind, id, id, e.getValue()));
                    }
                }
            }
            return ok(obj("data", list));
        }
        if (at(path, "/customer/([^/]+)/contact/friends")) {
            JSONArray list = new JSONArray();
            for (JSONObject c : contacts.values()) {
                if (c.get("user").equals(groups[1])) {
                    list.add(0, obj("staff_info", staff.get(c.getString("staff")),
                            "contact_info", obj("time_label", label(c.getLongValue("time")), "type_label", c.get("type"))));
                }
            }
            return ok(obj("data", list));
        }
        if (at(path, "/customer/([^/]+)/contact/([^/]+)/(chat|phone)")) {
            JSONObject s = staff.get(groups[2]);
            if (s == null) return fail("经纪人不存在");
            String key = groups[1] + "/" + s.getString("id");
            contacts.remove(key);
            contacts.put(key, obj("user", groups[1], "staff", s.get("id"), "time", System.currentTimeMillis(),
                    "type", groups[3].equals("chat") ? "微聊" : "电话"));
            return ok(new JSONObject());
        }
        if (at(path, "/customer/stat")) {
            JSONArray events;
            try {
                events = JSON.parseArray(p.get("log"));
            } catch (RuntimeException e) {
                events = null;
            }
            if (events == null) return fail("日志格式错误");
            for (Object e : events) logs.add((JSONObject) e);
            return ok(new JSONObject());
        }
        return null;
    }

    private JSONObject login(String mobile, String captcha) {
        if (mobile == null || captcha == null || !captcha.equals(captchas.get(mobile))) return fail("验证码错误");
        captchas.remove(mobile);
        JSONObject user = null;
        for (JSONObject u : users.values()) {
            if (u.get("mobile").equals(mobile)) user = u;
        }
        if (user == null) {
            String id = String.valueOf(users.size() + 1);
            user = obj("id", id, "token", null, "city_id", cityId, "logo", "{host}/img/user" + id + ".png",
                    "real_name", "用户" + mobile.substring(7), "mobile", mobile,
                    "easemob_username", "customer" + id, "easemob_password", Long.toHexString(random.nextLong()));
            users.put(id, user);
        }
        tokens.values().remove(user.getString("id"));
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.getString("id"));
        user.put("token", token);
        return ok(user);
    }

    private JSONObject buildingList(Map<String, String> p) {
        List<JSONObject> rows = new ArrayList<>();
        String keyword = p.get("keyword");
        for (JSONObject b : buildings.values()) {
            if (!inBlocks(b, p.get("block_id_list"))) continue;
            if (set(p.get("building_id")) && !p.get("building_id").equals(b.getString("id"))) continue;
            String text = b.getString("name") + b.getString("address") + label(b.getString("block")) + label(districtOf.get(b.getString("block")));
            if (set(keyword) && !text.contains(keyword)) continue;
            List<JSONObject> matching = matchingOffices(b, p);
            if (!matching.isEmpty()) rows.add(buildingRow(b, matching, p));
        }
        int page = Math.max(1, number(p.get("page"), 1)), limit = Math.max(1, number(p.get("limit"), 10));
        int from = Math.min(rows.size(), (page - 1) * limit), to = Math.min(rows.size(), from + limit);
        String staffId = rows.isEmpty() ? "1" : buildings.get(rows.get(from < to ? from : 0).getString("id")).getString("staff");
        return ok(obj("data", new JSONArray(new ArrayList<Object>(rows.subList(from, to))), "more", to < rows.size() ? 1 : 0,
                "staff_info", staff.get(staffId)));
    }

    private JSONObject mapList(Map<String, String> p) {
        String type = p.get("type");
        JSONArray areas = new JSONArray(), blocks = new JSONArray(), list = new JSONArray();
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JSONObject b : buildings.values()) {
            int n = matchingOffices(b, p).size();
            String block = b.getString("block"), district = districtOf.get(block);
            counts.put(block, (counts.containsKey(block) ? counts.get(block) : 0) + n);
            counts.put(district, (counts.containsKey(district) ? counts.get(district) : 0) + n);
            boolean inBox = !set(p.get("sw_lat")) || (between(b.getDoubleValue("latitude"), p.get("sw_lat"), p.get("ne_lat"))
                    && between(b.getDoubleValue("longitude"), p.get("sw_lng"), p.get("ne_lng")));
            if ("building".equals(type) && n > 0 && inBox && (!set(p.get("block_id")) || block.equals(p.get("block_id")))) {
                list.add(obj("id", b.getString("id"), "pid", block, "area_id", district, "block_id", block,
                        "latitude", b.getString("latitude"), "longitude", b.getString("longitude"), "name_label", b.get("name"), "office_count", String.valueOf(n)));
            }
        }
        for (Map.Entry<String, JSONObject> e : places.entrySet()) {
            String id = e.getKey(), district = districtOf.get(id);
            Integer n = counts.get(id);
            if (n == null || n == 0) continue;
            JSONArray at = data.getJSONObject("places").getJSONArray(id);
            JSONObject m = obj("id", id, "pid", district == null ? cityId : district, "area_id", district == null ? id : district,
                    "block_id", district == null ? "" : id, "latitude", at.getString(0), "longitude", at.getString(1),
                    "name_label", e.getValue().get("label"), "office_count", String.valueOf(n));
            if (district == null && "area".equals(type)) areas.add(m);
            if (district != null && "block".equals(type)) blocks.add(m);
        }
        return ok(obj("type", type == null ? "" : type, "area_list", areas, "block_list", blocks, "building_list", list));
    }

    private JSONObject buildingDetail(JSONObject b, Map<String, String> p) {
        JSONObject user = users.get(tokens.get(p.get("token")));
        String id = b.getString("id"), block = b.getString("block");
        JSONArray nested = new JSONArray(), params = new JSONArray(), similar = new JSONArray();
        for (JSONObject o : matchingOffices(b, p)) nested.add(officeRow(o));
        for (Object o : b.getJSONArray("params")) {
            JSONArray a = (JSONArray) o;
            params.add(obj("key_label", a.get(0), "value_label", a.get(1), "type", a.get(2)));
        }
        for (Object s : b.getJSONArray("similar")) {
            JSONObject other = buildings.get(String.valueOf(s));
            similar.add(buildingRow(other, matchingOffices(other, new HashMap<String, String>()), p));
        }
        String thumb = "{host}/img/building" + id + ".png";
        JSONObject base = obj("id", id, "name_label", b.get("name"), "area_label", label(districtOf.get(block)), "block_label", label(block),
                "address", b.get("address"), "latitude", b.get("latitude"), "longitude", b.get("longitude"),
                "price_label", priceRange(b.getJSONArray("offices")), "description", b.get("description"));
        return ok(obj("base_info", base, "staff_info", staff.get(b.getString("staff")), "office_list", nested,
                "office_statistics", obj("office_count", b.getJSONArray("offices").size()),
                "favorite_info", obj("has_favorite", user != null && favorites.containsKey(user.get("id") + "/building/" + id) ? 1 : 0),
                "share_info", obj("title", b.get("name"), "description", b.get("address"), "url", "{host}/about.html?building=" + id, "thumb", thumb),
                "image_info", images(id, null), "parameter_info", params, "similar_building_list", similar));
    }

    private JSONObject officeDetail(JSONObject o, JSONObject user) {
        JSONObject b = building(o);
        String id = o.getString("id"), block = b.getString("block"), staffName = staff.get(b.getString("staff")).getString("real_name");
        JSONObject row = officeRow(o);
        JSONArray progress = new JSONArray();
        JSONArray steps = data.getJSONArray("progress"), dates = o.getJSONArray("progress");
        for (int i = 0; i < dates.size(); i++) {
            JSONObject step = steps.getJSONObject(i);
            progress.add(obj("type", step.get("type"), "title", step.get("title"), "time_label", dates.get(i),
                    "content", step.getString("content").replace("{staff}", staffName).replace("{area}", o.getString("area"))));
        }
        JSONArray params = new JSONArray();
        params.add(obj("key_label", "面积", "value_label", row.get("area_label"), "type", "text"));
        params.add(obj("key_label", "单价", "value_label", row.get("price_label"), "type", "price"));
        params.add(obj("key_label", "月租金", "value_label", money(monthly(o)) + " 万元/月", "type", "price"));
        params.add(obj("key_label", "楼层", "value_label", o.getString("floor") + "层", "type", "text"));
        params.add(obj("key_label", "装修", "value_label", row.get("decoration_label"), "type", "text"));
        String title = b.getString("name") + " " + o.getString("floor") + "层";
        return ok(obj("image_info", images(b.getString("id"), id),
                "base_info", obj("id", id, "title", title, "updated_time_label", dates.isEmpty() ? "" : dates.getString(dates.size() - 1),
                        "decoration_label", row.get("decoration_label"), "area_label", row.get("area_label"), "price_label", row.get("price_label")),
                "parameter_info", params,
                "building_info", obj("id", b.getString("id"), "name_label", b.get("name"), "area_label", label(districtOf.get(block)),
                        "block_label", label(block), "address", b.get("address"), "latitude", b.get("latitude"), "longitude", b.get("longitude"),
                        "office_count", String.valueOf(b.getJSONArray("offices").size())),
                "staff_info", staff.get(b.getString("staff")),
                "favorite_info", obj("has_favorite", user != null && favorites.containsKey(user.get("id") + "/office/" + id) ? "1" : "0"),
                "share_info", obj("title", title, "description", row.get("area_label") + " " + row.get("price_label"),
                        "url", "{host}/about.html?office=" + id, "thumb", row.get("title_image_thumb")),
                "progress_info", progress));
    }

    /** A row of the building lists (BuildingSearchResultModel) over the offices that matched. */
    private JSONObject buildingRow(JSONObject b, List<JSONObject> matching, Map<String, String> p) {
        String block = b.getString("block"), distance = "";
        double lat = number(p.get("latitude")), lng = number(p.get("longitude"));
        if (lat != 0 || lng != 0) {
            double dLat = Math.toRadians(b.getDoubleValue("latitude") - lat), dLng = Math.toRadians(b.getDoubleValue("longitude") - lng);
            double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(b.getDoubleValue("latitude")))
                    * Math.pow(Math.sin(dLng / 2), 2);
            double meters = 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
            distance = meters < 1000 ? Math.round(meters) + "m" : money(meters / 1000).replaceAll("(\\.\\d)\\d$", "$1") + "km";
        }
        double min = Double.MAX_VALUE;
        for (JSONObject o : matching) min = Math.min(min, o.getDoubleValue("price"));
        return obj("id", b.getString("id"), "name_label", b.get("name"), "area_label", label(districtOf.get(block)), "block_label", label(block),
                "subway_label", b.get("subway_label"), "distance_label", distance, "title_image_thumb", "{host}/img/building" + b.getString("id") + ".png",
                "office_count", String.valueOf(matching.size()), "price_label", priceRange(new JSONArray(new ArrayList<Object>(matching))),
                "price_daily", money(min) + "元/㎡·日");
    }

    /** An office in the lists of a building (BuildingNestedOffice, BuildingAllOfficeModel). */
    private JSONObject officeRow(JSONObject o) {
        String decoration = "";
        JSONArray values = filters.getJSONArray("extra").getJSONObject(0).getJSONArray("value_list");
        for (Object v : values) {
            if (((JSONObject) v).getString("id").equals(o.getString("decoration"))) decoration = ((JSONObject) v).getString("label");
        }
        return obj("id", o.getString("id"), "decoration_label", decoration, "area_label", o.getString("area") + " ㎡",
                "price_label", money(o.getDoubleValue("price")) + " 元/㎡·日", "price_daily", money(o.getDoubleValue("price")) + "元/㎡·日",
                "price_monthly", money(monthly(o)) + "万元/月", "title_image_thumb", "{host}/img/office" + o.getString("id") + ".png");
    }

    /** A row of the favourite and visit lists (OfficeInfoModel/OfficeCollectModel, BuildingVisitModel/BuildingCollectModel). */
    private JSONObject collectRow(String kind, String id, String target, long time) {
        if (kind.equals("office")) {
            JSONObject o = offices.get(target), row = officeRow(o), b = building(o);
            return obj("id", id, "office_id", target, "building_id", b.getString("id"), "building_name_label", b.get("name"),
                    "create_time_label", label(time), "decoration_label", row.get("decoration_label"), "area_label", row.get("area_label"),
                    "price_label", row.get("price_label"), "title_image_thumb", row.get("title_image_thumb"));
        }
        JSONObject b = buildings.get(target);
        return obj("id", id, "building_id", target, "name_label", b.get("name"), "create_time_label", label(time),
                "area_label", label(districtOf.get(b.getString("block"))), "block_label", label(b.getString("block")),
                "title_image_thumb", "{host}/img/building" + target + ".png");
    }

    private JSONArray images(String buildingId, String officeId) {
        JSONArray list = new JSONArray();
        if (officeId != null) list.add(image("office" + officeId, "办公区", "室内"));
        list.add(image("building" + buildingId + "-lobby", "大堂", "大堂"));
        list.add(image("building" + buildingId, "外景", "外立面"));
        return list;
    }

    private JSONObject image(String name, String title, String type) {
        String url = "{host}/img/" + name + ".png";
        return obj("thumb_url", url, "url", url, "title", title, "type_label", type);
    }

    private int toggleFavorite(JSONObject user, String kind, String id) {
        String key = user.get("id") + "/" + kind + "/" + id;
        if (favorites.remove(key) != null) return 0;
        favorites.put(key, System.currentTimeMillis());
        return 1;
    }

    private JSONObject visit(JSONObject user, String kind, String id, String staffId) {
        visits.add(obj("id", String.valueOf(visits.size() + 1), "user", user.get("id"), "kind", kind, "target", id,
                "staff", staffId, "time", System.currentTimeMillis()));
        return staff.get(staffId);
    }

    /** The offices of b that pass the filters of the request (area, price, price_monthly, their min/max, extra). */
    private List<JSONObject> matchingOffices(JSONObject b, Map<String, String> p) {
        List<JSONObject> list = new ArrayList<>();
        JSONArray extra = null;
        try {
            extra = set(p.get("extra")) ? JSON.parseArray(p.get("extra")) : null;
        } catch (RuntimeException e) {
            // not a list: no extra filter
        }
        for (Object f : b.getJSONArray("offices")) {
            JSONObject o = (JSONObject) f;
            double area = o.getDoubleValue("area"), price = o.getDoubleValue("price");
            boolean ok = inRange("area", p.get("area"), area) && inRange("price", p.get("price"), price)
                    && inRange("price_monthly", p.get("price_monthly"), monthly(o))
                    && between(area, p.get("area_min"), p.get("area_max")) && between(price, p.get("price_min"), p.get("price_max"));
            for (int i = 0; extra != null && i < extra.size(); i++) {
                JSONObject kv = extra.getJSONObject(i);
                String value = kv.getString("value");
                if (!set(value)) continue;
                if ("decoration".equals(kv.getString("key"))) ok &= value.equals(o.getString("decoration"));
                if ("subway".equals(kv.getString("key"))) ok &= ids(b.getString("subway")).contains(value);
            }
            if (ok) list.add(o);
        }
        return list;
    }

    /** True when block_id_list ("[id,..]") is unset or names the city, b's district or b's block. */
    private boolean inBlocks(JSONObject b, String blockIdList) {
        List<String> ids = ids(blockIdList);
        String block = b.getString("block");
        return ids.isEmpty() || ids.contains(cityId) || ids.contains(block) || ids.contains(districtOf.get(block));
    }

    private boolean inRange(String key, String id, double value) {
        JSONArray r = set(id) ? data.getJSONObject("ranges").getJSONObject(key).getJSONArray(id) : null;
        return r == null || (value >= r.getDoubleValue(0) && (r.getDoubleValue(1) == 0 || value < r.getDoubleValue(1)));
    }

    private static boolean between(double value, String min, String max) {
        return (!set(min) || value >= number(min)) && (!set(max) || value <= number(max));
    }

    private JSONObject building(JSONObject office) {
        return buildings.get(office.getString("building"));
    }

    private static double monthly(JSONObject o) {
        return o.getDoubleValue("area") * o.getDoubleValue("price") * 365 / 12 / 10000;
    }

    private static String priceRange(JSONArray offices) {
        double min = Double.MAX_VALUE, max = 0;
        for (Object o : offices) {
            min = Math.min(min, ((JSONObject) o).getDoubleValue("price"));
            max = Math.max(max, ((JSONObject) o).getDoubleValue("price"));
        }
        return (min == max ? money(min) : money(min) + "-" + money(max)) + " 元/㎡·日";
    }

    private String label(String placeId) {
        JSONObject place = placeId == null ? null : places.get(placeId);
        return place == null ? "" : place.getString("label");
    }

    private String label(long time) {
        return timeFormat.format(new Date(time));
    }

    private static String optionLabel(JSONArray items, String id) {
        for (Object o : items) {
            if (((JSONObject) o).getString("id").equals(id)) return ((JSONObject) o).getString("label");
        }
        return "";
    }

    private static String money(double value) {
        return new BigDecimal(String.format(Locale.US, "%.2f", value)).stripTrailingZeros().toPlainString();
    }

    /** The ids of "[3,7]", "3,7" or a JSON array's text; empty for null, "" or "[]". */
    private static List<String> ids(String list) {
        List<String> ids = new ArrayList<>();
        for (String s : (list == null ? "" : list).replaceAll("[\\[\\]\"\\s]", "").split(",")) {
            if (!s.isEmpty()) ids.add(s);
        }
        return ids;
    }

    /** A filter value is unset when absent, "", "0", "null" or "[]". */
    private static boolean set(String v) {
        return v != null && !v.isEmpty() && !v.equals("0") && !v.equals("null") && !v.equals("[]");
    }

    private static double number(String v) {
        try {
            return v == null ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int number(String v, int def) {
        return set(v) ? (int) number(v) : def;
    }

    private boolean at(String path, String regex) {
        Matcher m = Pattern.compile(regex).matcher(path);
        if (!m.matches()) return false;
        groups = new String[m.groupCount() + 1];
        for (int i = 0; i < groups.length; i++) groups[i] = m.group(i);
        return true;
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    private static JSONObject ok(Object result) {
        return reply("0", "成功", result);
    }

    private static JSONObject fail(String message) {
        return reply("1", message, new JSONObject());
    }

    private static JSONObject reply(String code, String message, Object result) {
        return obj("code", code, "message", message, "result", result);
    }

    /** Query string and form body together; later values win. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery(), body = new String(readAll(ex.getRequestBody()), "UTF-8");
        for (String part : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) p.put(URLDecoder.decode(part.substring(0, eq), "UTF-8"), URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
        }
        return p;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }

    /** A small solid PNG whose colour comes from the image name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.35f, 0.85f);
        for (int y = 0; y < 80; y++) for (int x = 0; x < 120; x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
