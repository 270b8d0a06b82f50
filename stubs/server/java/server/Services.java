package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static server.State.copy;
import static server.State.obj;
import static server.State.s;

/**
 * Stand-in for the app's backend server: the interface services, one method per REQUEST.HEAD.SERVICEID,
 * each working on {@link State}. Answers {"RESPONSE":{"HEAD":{CODE, MSG, DATE},"BODY":{...}}}; CODE
 * "1" success, "2" no or unknown token (the app then asks for a login), "0" refused with a message.
 */
class Services {
    private final StandInServer server;
    private final State st;

    /** The user of the current request (set when its token is known). */
    private JsonObject user;
    private JsonObject head;

    Services(StandInServer server, State state) {
        this.server = server;
        this.st = state;
    }

    private static boolean needsUser(String id) {
        if (id.equals("USER_FORGET_PASSWORD") || id.equals("USER_INDUSTRY_LIST")) return false;
        return id.startsWith("USER_") || id.startsWith("CAR_ORDER_") || id.startsWith("CAR_COUPON_")
                || id.equals("CAR_STAGE_FIRST") || id.equals("CAR_WISHORDER_PUBLISH") || id.equals("OTHER_COMPLAINT")
                || id.equals("TRAVEL_ACTIVITY_COUPONGET");
    }

    JsonObject answer(String id, JsonObject request, String cookie) {
        head = obj(request, "HEAD");
        JsonObject body = obj(request, "BODY");
        user = st.userByToken(s(head, "TOKEN"));
        if (needsUser(id) && user == null) return fail("2", "请先登录");
        switch (id) {
            // auth
            case "OTHER_VERIFY_CODE": return verifyCode(body);
            case "AUTH_COMMON_LOGIN": return commonLogin(body, cookie);
            case "AUTH_FAST_LOGIN": return fastLogin(body);
            case "AUTH_REGIST": return register(body);
            // city and home
            case "YS_CITY_UPDATE": return cityUpdate(body);
            case "OTHER_BANNER": return banners(body);
            case "HOTAREA_LIST": return hotAreas(body);
            case "CAR_HOTLIST": return hotCars(body);
            case "TRAVEL_LIST": return travels(body);
            case "OTHER_VERSION_CHECK": return ok(copy(st.data.getAsJsonObject("version")));
            case "TRAVEL_ACTIVITY_MAIN": return mainEvent();
            case "STORE_LIST": return stores(body);
            // cars and orders
            case "CAR_FILTER": return ok(copy(st.data.getAsJsonObject("filters")));
            case "CAR_CHOOSE_V2": return chooseCars(body);
            case "CAR_ORDER_CREATE": return createOrder(body);
            case "USER_ORDER_LIST": return orderList(body);
            // content
            case "OTHER_FAQ_LIST": return faq();
            default: return fail("0", "未知的服务 " + id);
        }
    }

    // ---------------- envelope ----------------

    static JsonObject envelope(String code, String msg, JsonElement body) {
        JsonObject head = new JsonObject();
        head.addProperty("CODE", code);
        head.addProperty("MSG", msg);
        head.addProperty("DATE", State.now());
        JsonObject response = new JsonObject();
        response.add("HEAD", head);
        if (body != null) response.add("BODY", body);
        JsonObject root = new JsonObject();
        root.add("RESPONSE", response);
        return root;
    }

    static JsonObject ok(JsonObject body) {
        return envelope("1", "请求成功", body);
    }

    static JsonObject done(String msg) {
        return envelope("1", msg, new JsonObject());
    }

    /** A refusal; BODY is an empty object, so callbacks reading BODY directly find no list to miss. */
    static JsonObject fail(String code, String msg) {
        return envelope(code, msg, new JsonObject());
    }

    /** The entries of a list on the page asked for by pageInfo{startIndex (1-based), pageSize}. */
    static JsonArray page(List<JsonObject> all, JsonObject body, JsonObject out) {
        JsonObject pageInfo = obj(body, "pageInfo");
        int start = parse(s(pageInfo, "startIndex"), 1), size = parse(s(pageInfo, "pageSize"), 10);
        JsonArray items = new JsonArray();
        for (int i = Math.max(0, start - 1); i < Math.min(all.size(), start - 1 + size); i++) items.add(all.get(i));
        JsonObject info = new JsonObject();
        info.addProperty("startIndex", String.valueOf(start));
        info.addProperty("pageSize", String.valueOf(size));
        info.addProperty("totalCount", String.valueOf(all.size()));
        out.add("pageInfo", info);
        return items;
    }

    static int parse(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : a) list.add(e.getAsJsonObject());
        return list;
    }

    // ---------------- auth ----------------

    /** Decrypts the app's password (AES/ECB/PKCS5Padding, Base64) with a key of 16 characters; null if it does not fit. */
    static String decrypt(String base64, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** The key of a request date "yyyy-MM-dd HH:mm:ss": its characters 2..17. */
    static String key(String date) {
        return date.length() < 17 ? "" : date.substring(date.length() - 17, date.length() - 1);
    }

    private JsonObject verifyCode(JsonObject body) {
        String phone = s(body, "phone"), type = s(body, "type");
        if (!phone.matches("1\\d{10}")) return fail("0", "手机号格式不正确");
        boolean known = st.users.containsKey(phone);
        if ((type.equals("1001") || type.equals("1002") || type.equals("1007") || type.equals("1008")) && known) {
            return fail("0", "该手机号已注册");
        }
        if ((type.equals("1003") || type.equals("1005")) && !known) return fail("0", "该手机号未注册");
        String code = st.code(4);
        st.smsCodes.put(phone + "/" + type, code);
        System.out.println("[stand-in] SMS code for " + phone + " (type " + type + "): " + code);
        JsonObject out = new JsonObject();
        out.addProperty("remainingNum", "9");
        return envelope("1", "验证码已发送", out);
    }

    /** Checks and uses up an SMS code sent to a phone for one of the types. */
    private boolean smsOk(String phone, String code, String... types) {
        for (String type : types) {
            String sent = st.smsCodes.get(phone + "/" + type);
            if (sent != null && sent.equals(code)) {
                st.smsCodes.remove(phone + "/" + type);
                return true;
            }
        }
        return false;
    }

    private JsonObject loginAnswer(JsonObject u) {
        String token = Long.toHexString(st.random.nextLong() & Long.MAX_VALUE) + Long.toHexString(st.random.nextLong() & Long.MAX_VALUE);
        st.tokens.put(token, s(u, "phone"));
        JsonObject out = new JsonObject();
        out.addProperty("userid", s(u, "userid"));
        out.addProperty("TOKEN", token);
        out.addProperty("phone", s(u, "phone"));
        out.addProperty("uName", s(u, "uName"));
        out.addProperty("level", s(u, "level"));
        out.addProperty("realName", s(u, "realName"));
        out.addProperty("isAuth1", s(u, "isAuth1"));
        out.addProperty("integral", s(u, "integral"));
        out.addProperty("isRegisterCoupon", s(u, "isRegisterCoupon"));
        u.addProperty("isRegisterCoupon", "0");
        return envelope("1", "登录成功", out);
    }

    private JsonObject commonLogin(JsonObject body, String cookie) {
        String session = cookie == null ? "" : cookie.substring(cookie.indexOf('=') + 1).trim();
        String shown = st.imageCodes.get(session);
        if (shown == null) return fail("0", "图形验证码已失效，请点击图片刷新");
        if (!shown.equalsIgnoreCase(s(body, "imgCode").trim())) return fail("0", "图形验证码错误");
        JsonObject u = st.users.get(s(body, "uName"));
        if (u == null) return fail("0", "用户不存在");
        String pwd = decrypt(s(body, "pwd"), key(s(head, "DATE")));
        if (pwd == null || !pwd.equals(s(u, "password"))) return fail("0", "用户名或密码错误");
        st.imageCodes.remove(session);
        return loginAnswer(u);
    }

    private JsonObject fastLogin(JsonObject body) {
        String phone = s(body, "phone");
        JsonObject u = st.users.get(phone);
        if (u == null) return fail("0", "该手机号未注册");
        if (!smsOk(phone, s(body, "validCode"), "1005")) return fail("0", "验证码错误");
        return loginAnswer(u);
    }

    private JsonObject register(JsonObject body) {
        String phone = s(body, "phoneNum").isEmpty() ? s(body, "uName") : s(body, "phoneNum");
        if (st.users.containsKey(phone)) return fail("0", "该手机号已注册");
        boolean firm = "1".equals(s(body, "uType"));
        if (!smsOk(phone, s(body, "validCode"), firm ? "1002" : "1001")) return fail("0", "验证码错误");
        String pwd = decrypt(s(body, "pwd"), key(s(head, "DATE")));
        if (pwd == null || pwd.isEmpty()) return fail("0", "密码无法识别，请重试");
        JsonObject u = new JsonObject();
        u.addProperty("userid", st.nextId("u"));
        u.addProperty("phone", phone);
        u.addProperty("password", pwd);
        u.addProperty("uName", s(body, "uName").isEmpty() ? phone : s(body, "uName"));
        u.addProperty("uType", firm ? "1" : "0");
        u.addProperty("level", "V1");
        u.addProperty("realName", s(body, "realName"));
        u.addProperty("isAuth1", "0");
        u.addProperty("isAuth2", "0");
        u.addProperty("integral", "0");
        u.addProperty("mail", "");
        u.addProperty("isRegisterCoupon", "1");
        for (String k : new String[]{"cName", "bLicense", "industryId"}) {
            if (body.has(k)) u.addProperty(k, s(body, k));
        }
        for (String list : new String[]{"coupons", "invoices", "messages", "orders", "wishes", "complaints", "addresses"}) {
            u.add(list, new JsonArray());
        }
        JsonObject coupon = new JsonObject();
        coupon.addProperty("id", s(st.data, "registerCoupon"));
        coupon.addProperty("status", "1");
        u.getAsJsonArray("coupons").add(coupon);
        st.users.put(phone, u);
        return done("注册成功");
    }

    // ---------------- city and home ----------------

    private JsonObject city(String id) {
        JsonObject c = st.find("cities", "id", id);
        return c != null ? c : st.find("cities", "id", s(st.data, "defaultCityId"));
    }

    private JsonObject cityUpdate(JsonObject body) {
        JsonObject recommend = st.find("cities", "cityName", s(body, "cityName"));
        if (recommend == null) recommend = city(null);
        JsonObject out = new JsonObject();
        out.addProperty("version", s(st.data, "cityVersion"));
        out.add("recommend", copy(recommend));
        out.add("city", st.list("cities").deepCopy());
        return ok(out);
    }

    private List<JsonObject> ofCity(String list, String cityKey, String cityId) {
        String id = s(city(cityId), "id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : objects(st.list(list))) {
            if (s(o, cityKey).equals(id)) out.add(copy(o));
        }
        return out;
    }

    private JsonObject banners(JsonObject body) {
        JsonArray list = new JsonArray();
        for (JsonObject b : ofCity("banners", "cityId", s(body, "cityid"))) list.add(b);
        JsonObject out = new JsonObject();
        out.addProperty("count", String.valueOf(list.size()));
        out.add("list", list);
        return ok(out);
    }

    private JsonObject hotAreas(JsonObject body) {
        JsonArray list = new JsonArray();
        for (JsonObject a : ofCity("areas", "cityId", s(body, "cityId"))) list.add(a);
        JsonObject out = new JsonObject();
        out.add("areaList", list);
        return ok(out);
    }

    private JsonObject hotCars(JsonObject body) {
        String cityId = s(city(s(body, "cityId")), "id");
        List<JsonObject> hot = new ArrayList<>();
        for (JsonObject m : objects(st.list("models"))) {
            if (!"1".equals(s(m, "isHot"))) continue;
            int sum = 0, n = 0;
            for (JsonObject car : objects(st.list("cars"))) {
                JsonObject store = st.find("stores", "id", s(car, "storeId"));
                if (s(car, "modelId").equals(s(m, "modelId")) && s(store, "cityId").equals(cityId)) {
                    sum += Integer.parseInt(s(car, "price"));
                    n++;
                }
            }
            if (n == 0) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", s(m, "modelId"));
            for (String k : new String[]{"modelId", "yearId", "brandId", "name", "sndcap1", "sndcap2", "sndcap3"}) o.addProperty(k, s(m, k));
            o.addProperty("imgId", s(m, "img"));
            o.addProperty("avgPrice", String.valueOf(sum / n));
            hot.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("carInfo", page(hot, body, out));
        return ok(out);
    }

    private JsonObject travels(JsonObject body) {
        List<JsonObject> list = ofCity("travels", "cityId", s(body, "cityId"));
        if ("1".equals(s(body, "isHot"))) list.removeIf(t -> !"1".equals(s(t, "isHot")));
        JsonObject out = new JsonObject();
        out.add("travelList", page(list, body, out));
        return ok(out);
    }

    private JsonObject mainEvent() {
        JsonObject out = new JsonObject();
        JsonObject ev = st.find("events", "main", "1");
        if (ev != null) {
            for (String k : new String[]{"id", "title", "mainImgId", "relationType", "imgId", "type", "totalConpon", "freeCount", "sndCaption"}) {
                out.addProperty(k, s(ev, k));
            }
            out.addProperty("startDate", s(ev, "start"));
            out.addProperty("endDate", s(ev, "end"));
        }
        return ok(out);
    }

    /** Kilometres between two positions "lon*lat" ("" when one is missing). */
    static String range(String from, String to) {
        try {
            String[] a = from.split("\\*"), b = to.split("\\*");
            double lon1 = Math.toRadians(Double.parseDouble(a[0])), lat1 = Math.toRadians(Double.parseDouble(a[1]));
            double lon2 = Math.toRadians(Double.parseDouble(b[0])), lat2 = Math.toRadians(Double.parseDouble(b[1]));
            double d = 2 * 6371 * Math.asin(Math.sqrt(Math.pow(Math.sin((lat2 - lat1) / 2), 2)
                    + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin((lon2 - lon1) / 2), 2)));
            return String.format("%.1f", d);
        } catch (RuntimeException e) {
            return "";
        }
    }

    private JsonObject stores(JsonObject body) {
        String cityId = s(city(s(body, "cityId")), "id");
        String keywords = s(body, "keywords").trim(), areaId = s(body, "areaId"), position = s(body, "position");
        JsonArray areas = new JsonArray();
        for (JsonObject area : objects(st.list("areas"))) {
            if (!s(area, "cityId").equals(cityId) || (!areaId.isEmpty() && !areaId.equals(s(area, "id")))) continue;
            JsonArray stores = new JsonArray();
            for (JsonObject store : objects(st.list("stores"))) {
                if (!s(store, "areaId").equals(s(area, "id"))) continue;
                if (!keywords.isEmpty() && !s(store, "name").contains(keywords) && !s(store, "address").contains(keywords)) continue;
                JsonObject o = copy(store);
                o.remove("special");
                o.addProperty("range", range(position, s(store, "position")));
                stores.add(o);
            }
            if (stores.size() == 0 && !keywords.isEmpty()) continue;
            JsonObject a = new JsonObject();
            a.addProperty("id", s(area, "id"));
            a.addProperty("name", s(area, "name"));
            a.addProperty("default", s(area, "default"));
            a.add("storeList", stores);
            areas.add(a);
        }
        JsonObject out = new JsonObject();
        out.add("areaList", areas);
        return ok(out);
    }

    // ---------------- cars and orders ----------------

    private static List<String> ids(String commaIds) {
        List<String> list = new ArrayList<>();
        for (String id : commaIds.split(",")) {
            if (!id.trim().isEmpty()) list.add(id.trim());
        }
        return list;
    }

    private JsonObject comments(String storeId) {
        int count = 0, sum = 0;
        for (JsonObject c : objects(st.list("comments"))) {
            if (s(c, "storeId").equals(storeId)) {
                count++;
                sum += parse(s(c, "score"), 0);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("count", count);
        o.addProperty("score", count == 0 ? "5.0" : String.format("%.1f", sum / (double) count));
        return o;
    }

    private JsonObject chooseCars(JsonObject body) {
        JsonObject cond = obj(body, "conditionInfo"), filter = obj(body, "filterInfo");
        String cityId = s(city(s(cond, "cityId")), "id"), zType = s(cond, "zType"), storeId = s(cond, "storeId");
        JsonObject take = obj(cond, "takeInfo"), back = obj(cond, "backInfo");
        int days = State.days(State.when(take), State.when(back));
        List<String> types = ids(s(filter, "type")), brands = ids(s(filter, "brand")), prices = ids(s(filter, "price"));
        List<String> specials = ids(s(filter, "special"));
        String model = s(filter, "model").isEmpty() ? s(cond, "model") : s(filter, "model");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : objects(st.list("models"))) {
            if (!types.isEmpty() && !types.contains(s(m, "typeId"))) continue;
            if (!brands.isEmpty() && !brands.contains(s(m, "brandId"))) continue;
            if (!model.isEmpty() && !model.equals(s(m, "modelId"))) continue;
            JsonArray offers = new JsonArray();
            for (JsonObject car : objects(st.list("cars"))) {
                JsonObject store = st.find("stores", "id", s(car, "storeId"));
                if (!s(car, "modelId").equals(s(m, "modelId")) || !s(store, "cityId").equals(cityId)) continue;
                if (!storeId.isEmpty() && !storeId.equals(s(store, "id"))) continue;
                List<String> has = new ArrayList<>();
                for (JsonElement e : store.getAsJsonArray("special")) has.add(e.getAsString());
                if (!has.containsAll(specials)) continue;
                int daily = State.dailyPrice(car, zType);
                if (!prices.isEmpty() && !inPrice(prices, daily)) continue;
                JsonObject c = comments(s(store, "id"));
                JsonObject o = new JsonObject();
                o.addProperty("storeId", s(store, "id"));
                o.addProperty("storeName", s(store, "name"));
                o.addProperty("storeAddress", s(store, "address"));
                o.addProperty("carId", s(car, "id"));
                o.addProperty("storeTime", s(store, "serviceTime"));
                o.addProperty("totalPrice", String.valueOf(daily * days));
                o.addProperty("nPrice", String.valueOf(daily));
                o.addProperty("oPrice", String.valueOf(daily * 6 / 5));
                o.addProperty("tags", "");
                o.addProperty("isCoupon", "1");
                o.addProperty("isDiscount", "0");
                o.addProperty("isInofficeTime", "1");
                o.addProperty("range", range(s(take, "position"), s(store, "position")));
                o.addProperty("commentCount", String.valueOf(c.get("count").getAsInt()));
                o.addProperty("commentScore", s(c, "score"));
                offers.add(o);
            }
            if (offers.size() == 0) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", s(m, "modelId"));
            o.addProperty("imgId", s(m, "img"));
            for (String k : new String[]{"name", "sndcap1", "sndcap2", "sndcap3", "isHot"}) o.addProperty(k, s(m, k));
            o.add("storeList", offers);
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("carList", page(list, body, out));
        return ok(out);
    }

    private boolean inPrice(List<String> priceIds, int daily) {
        for (String id : priceIds) {
            for (JsonObject p : objects(st.data.getAsJsonObject("filters").getAsJsonArray("price"))) {
                if (s(p, "id").equals(id) && daily >= parse(s(p, "min"), 0) && daily < parse(s(p, "max"), Integer.MAX_VALUE)) return true;
            }
        }
        return false;
    }

    /** The order form's data of an order (CAR_ORDER_CREATE's answer). */
    private JsonObject orderForm(JsonObject order) {
        JsonObject out = new JsonObject();
        out.addProperty("orderId", s(order, "orderId"));
        out.addProperty("zType", s(order, "zType"));
        out.addProperty("totalPrice", s(order, "totalPrice"));
        out.addProperty("payPrice", s(order, "payPrice"));
        out.add("takeInfo", copy(obj(order, "takeInfo")));
        out.add("backInfo", copy(obj(order, "backInfo")));
        out.add("carInfo", st.carInfo(s(order, "carId")));
        JsonObject store = st.find("stores", "id", s(st.find("cars", "id", s(order, "carId")), "storeId"));
        JsonObject merchant = copy(st.data.getAsJsonObject("merchant"));
        merchant.addProperty("name", s(merchant, "name") + s(store, "name"));
        merchant.addProperty("address", s(store, "address"));
        merchant.addProperty("phone", s(store, "serviceNum"));
        out.add("merchantInfo", merchant);
        out.add("priceInfo", State.priceInfo(order));
        if (order.has("invoiceInfo")) out.add("invoiceInfo", copy(obj(order, "invoiceInfo")));
        boolean longRent = "1".equals(s(order, "zType"));
        out.addProperty("enableStage", longRent ? "1" : "0");
        out.addProperty("stageCount", longRent ? String.valueOf(Math.max(1, parse(s(order, "days"), 30) / 30)) : "0");
        out.addProperty("currentStage", s(order, "currentStage"));
        out.addProperty("totalStage", s(order, "payTimes"));
        out.addProperty("integral", s(user, "integral"));
        out.addProperty("comment", "");
        out.addProperty("phone", s(user, "phone"));
        out.add("baseInfoList", new JsonArray());
        out.add("moreInfoList", new JsonArray());
        return ok(out);
    }

    private JsonObject createOrder(JsonObject body) {
        String operate = s(body, "operate");
        if (!operate.equals("0") && !operate.isEmpty()) {
            JsonObject order = st.order(user, s(body, "orderId"));
            if (order == null) return fail("0", "订单不存在");
            return orderForm(order);
        }
        JsonObject car = st.find("cars", "id", s(body, "carId"));
        if (car == null) return fail("0", "车辆不存在");
        JsonObject param = obj(body, "paramInfo"), take = obj(param, "takeInfo"), back = obj(param, "backInfo");
        if (s(take, "date").length() < 10 || s(back, "date").length() < 10) return fail("0", "请选择取还车时间");
        String from = State.when(take), to = State.when(back);
        if (from.compareTo(to) >= 0) return fail("0", "还车时间须晚于取车时间");
        String zType = s(param, "zType").isEmpty() ? "0" : s(param, "zType");
        JsonObject order = st.newOrder(st.nextId("O"), car, zType, take, from, back, to);
        JsonArray orders = user.getAsJsonArray("orders");
        JsonArray newest = new JsonArray();
        newest.add(order);
        newest.addAll(orders);
        user.add("orders", newest);
        return orderForm(order);
    }

    private JsonObject orderList(JsonObject body) {
        String tab = s(body, "orderStatus");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : objects(user.getAsJsonArray("orders"))) {
            if (!tab.isEmpty() && !tab.equals(s(o, "orderStatus"))) continue;
            JsonObject item = new JsonObject();
            item.addProperty("orderId", s(o, "orderId"));
            item.addProperty("orderType", s(o, "zType"));
            for (String k : new String[]{"status", "payStatus", "days"}) item.addProperty(k, s(o, k));
            item.addProperty("rentType", "0");
            item.addProperty("price", s(o, "payPrice"));
            item.add("carInfo", st.carInfo(s(o, "carId")));
            item.add("takeInfo", copy(obj(o, "takeInfo")));
            item.add("backInfo", copy(obj(o, "backInfo")));
            item.add("operationList", o.getAsJsonArray("operationList").deepCopy());
            item.add("processInfo", o.getAsJsonArray("processInfo").deepCopy());
            list.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("orderList", page(list, body, out));
        return ok(out);
    }

    // ---------------- FAQ ----------------

    private JsonObject faq() {
        JsonObject out = new JsonObject();
        out.add("modelList", st.list("faq").deepCopy());
        return ok(out);
    }

    // ---------------- pages ----------------

    /** The text of one of the server's own pages (/page/name). */
    String pageText(String name) {
        return "服务器替身页面 " + name;
    }
}
