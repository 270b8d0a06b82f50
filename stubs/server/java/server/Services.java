/*
 * Answers each known service id from the JSON that State keeps in memory, so nothing reaches an
 * SMS gateway or a payment provider. Verification codes are printed to standard output rather than
 * texted. Payment calls only hand back unsigned parameters, and an order counts as paid only after
 * pay() is called directly on this object.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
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
            case "USER_ORDER_DETAIL": return orderDetail(body);
            case "CAR_ORDER_PROCESSING": return processing(body);
            case "CAR_COUPON_CHECK": return couponCheck(body);
            case "CAR_COUPON_USE": return couponUse(body);
            case "CAR_STAGE_FIRST": return stageFirst(body);
            case "CAR_ORDER_COMPLATE": return complete(body);
            case "CAR_ORDER_CONFIRM_ALIPAY": return confirmPay(body, false);
            case "CAR_ORDER_CONFIRM_WECHAT": return confirmPay(body, true);
            case "CAR_ORDER_CANCEL": return move(body, "unpaid", "cancelled", "订单已取消", "订单当前状态不能取消");
            case "CAR_ORDER_REFUND": return move(body, "paid", "refunding", "退款申请已提交", "订单当前状态不能退款");
            case "CAR_ORDER_DONE": return move(body, "paid", "done", "订单已完成", "订单当前状态不能确认完成");
            case "CAR_ORDER_RENEW": return renew(body);
            case "USER_OPEN_CONTRACT": return contract(body);
            case "USER_EVALUATE_SUBMIT": return evaluate(body);
            case "ACTIVITY_SHOW_JUDGE": return showJudge();
            case "CAR_INFO": return carInfo(body);
            case "CAR_WISHORDER_PUBLISH": return wish(body);
            case "STORE_DETAIL": return storeDetail(body);
            case "STORE_COMMENT_LIST": return storeComments(body);
            // user
            case "USER_INFO_GET": return userInfo();
            case "USER_INFO_SUBMIT": return realName(body);
            case "USER_NAME_MOD": return changePhone(body);
            case "USER_MESSAGE": return body.has("newPhone") || body.has("validCode") ? changePhone(body) : messages(body);
            case "USER_MESSAGE_DETAIL": return messageDetail(body);
            case "USER_FORGET_PASSWORD": return resetPassword(body);
            case "USER_INDUSTRY_LIST": return industries();
            case "USER_COUPON": return coupons(body);
            case "USER_COMMONINVOICE_LIST": return invoices();
            case "USER_COMMONINVOICE_ADD": return invoiceAdd(body);
            case "USER_COMMONINVOICE_DEL": return invoiceDel(body);
            case "USER_ADDRESS_LIST": return addresses();
            case "OTHER_COMPLAINT": return complaint(body);
            // content
            case "TRAVEL_DETAIL": return travelDetail(body);
            case "TRAVEL_ACTIVITY_LIST": return events(body);
            case "TRAVEL_ACTIVITY_DETAIL": return eventDetail(body);
            case "TRAVEL_ACTIVITY_COUPONGET": return eventCoupons(body);
            case "OTHER_FAQ_LIST": return faq();
            case "TOUTING_CAR_APPLY": return new RoomCar(st).roomCar(body, cookie);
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
        // No SMS is sent here, unlike a real verification service. This console line is the only
        // place the code can be read before it is typed into the app.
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
        if (!smsOk(phone, s(body, "validCode"), "1001", "1002")) return fail("0", "验证码错误");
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
        coupon.addProperty("id", st.nextId("uc"));
        coupon.addProperty("couponId", s(st.data, "registerCoupon"));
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
                int shown = "1".equals(zType) ? parse(s(car, "monthPrice"), daily * 30) : daily;
                o.addProperty("nPrice", String.valueOf(shown));
                o.addProperty("oPrice", String.valueOf(shown * 6 / 5));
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
        out.addProperty("payPrice", shownPrice(order));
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

    // ---------------- order detail, payment and transitions ----------------

    private JsonObject orderOf(JsonObject body) {
        return st.order(user, s(body, "orderId"));
    }

    private JsonObject orderDetail(JsonObject body) {
        JsonObject o = orderOf(body);
        if (o == null) return fail("0", "订单不存在");
        JsonObject out = new JsonObject();
        out.addProperty("orderId", s(o, "orderId"));
        for (String k : new String[]{"status", "days", "totalPrice"}) out.addProperty(k, s(o, k));
        out.addProperty("payPrice", shownPrice(o));
        out.addProperty("oldPayPrice", s(o, "totalPrice"));
        out.addProperty("orderType", s(o, "zType"));
        out.addProperty("phone", s(st.find("stores", "id", s(st.find("cars", "id", s(o, "carId")), "storeId")), "serviceNum"));
        out.add("priceInfo", State.priceInfo(o));
        JsonObject invoice = o.has("invoiceInfo") ? copy(obj(o, "invoiceInfo")) : new JsonObject();
        if (!invoice.has("need")) invoice.addProperty("need", "0");
        out.add("invoiceInfo", invoice);
        JsonObject car = st.carInfo(s(o, "carId"));
        JsonObject model = st.find("models", "modelId", s(st.find("cars", "id", s(o, "carId")), "modelId"));
        car.add("baseInfo", copy(obj(model, "baseInfo")));
        car.add("moreInfo", copy(obj(model, "moreInfo")));
        out.add("carInfo", car);
        out.add("takeInfo", copy(obj(o, "takeInfo")));
        out.add("backInfo", copy(obj(o, "backInfo")));
        out.add("operationList", o.getAsJsonArray("operationList").deepCopy());
        if (o.has("evaluate")) out.add("evaluate", copy(obj(o, "evaluate")));
        return ok(out);
    }

    private JsonObject processing(JsonObject body) {
        JsonObject o = orderOf(body);
        JsonArray list = new JsonArray();
        if (o != null) {
            for (JsonObject step : objects(o.getAsJsonArray("processInfo"))) {
                JsonObject p = new JsonObject();
                p.addProperty("caption", s(step, "caption"));
                p.addProperty("time", s(step, "time"));
                p.addProperty("desc", s(step, "desc"));
                list.add(p);
            }
        }
        JsonObject out = new JsonObject();
        out.add("processList", list);
        return o == null ? envelope("0", "订单不存在", out) : ok(out);
    }

    private static boolean expired(JsonObject coupon) {
        return s(coupon, "expired").compareTo(State.now().substring(0, 10)) < 0;
    }

    /** A user's coupon with its catalogue fields; status "1" unused, "2" used, "3" expired. */
    private JsonObject coupon(JsonObject own) {
        JsonObject c = copy(st.find("coupons", "id", s(own, "couponId")));
        c.addProperty("id", s(own, "id"));
        String status = s(own, "status");
        c.addProperty("status", status.equals("1") && expired(c) ? "3" : status);
        return c;
    }

    private List<String> chosen(JsonObject body) {
        List<String> ids = new ArrayList<>();
        JsonElement e = body.get("couponId");
        if (e != null && e.isJsonArray()) {
            for (JsonElement id : e.getAsJsonArray()) ids.add(id.getAsString());
        }
        return ids;
    }

    private boolean usable(JsonObject coupon, JsonObject order) {
        return "1".equals(s(coupon, "status")) && parse(s(order, "totalPrice"), 0) >= parse(s(coupon, "min"), 0);
    }

    private JsonObject couponCheck(JsonObject body) {
        JsonObject o = orderOf(body);
        if (o == null || !payable(o)) {
            return envelope("0", "订单已失效", null);
        }
        List<String> chosen = chosen(body);
        JsonArray list = new JsonArray();
        for (JsonObject own : objects(user.getAsJsonArray("coupons"))) {
            JsonObject c = coupon(own);
            if (!"1".equals(s(c, "status"))) continue;
            c.addProperty("canUse", usable(c, o) ? "1" : "0");
            c.addProperty("selected", chosen.contains(s(c, "id")) ? "1" : "0");
            list.add(c);
        }
        JsonObject out = new JsonObject();
        out.add("couponList", list);
        return ok(out);
    }

    private JsonObject couponUse(JsonObject body) {
        JsonObject o = orderOf(body);
        JsonObject out = new JsonObject();
        if (o == null) {
            out.addProperty("amount", "0");
            return envelope("0", "订单已失效", out);
        }
        int amount = 0;
        JsonArray used = new JsonArray();
        for (JsonObject own : objects(user.getAsJsonArray("coupons"))) {
            JsonObject c = coupon(own);
            if (chosen(body).contains(s(c, "id")) && usable(c, o)) {
                amount += parse(s(c, "value"), 0);
                used.add(s(c, "id"));
            }
        }
        amount = Math.min(amount, parse(s(o, "totalPrice"), 0));
        o.add("couponId", used);
        o.addProperty("discount", amount);
        st.price(o);
        out.addProperty("amount", String.valueOf(amount));
        out.addProperty("payPrice", s(o, "payPrice"));
        return ok(out);
    }

    /** An order waiting for a payment: new, renewed or with an instalment due. */
    private static boolean payable(JsonObject o) {
        String state = s(o, "state");
        return state.equals("unpaid") || state.equals("renewDue") || state.equals("stageDue");
    }

    /** What is left to pay: the price less what was paid (a renewal's extra days). */
    private static int due(JsonObject o) {
        return Math.max(0, parse(s(o, "payPrice"), 0) - parse(s(o, "paidAmount"), 0));
    }

    /** What a payment charges now: the next instalment of an order paid by stages, else all that is left. */
    private static int dueNow(JsonObject o) {
        int left = parse(s(o, "payTimes"), 1) - parse(s(o, "currentStage"), 0);
        return "1".equals(s(o, "payType")) && left > 1 ? (due(o) + left - 1) / left : due(o);
    }

    /** The price an order's form and detail show: once part of it is paid, what is due now. */
    private static String shownPrice(JsonObject o) {
        return s(o, "state").endsWith("Due") ? String.valueOf(dueNow(o)) : s(o, "payPrice");
    }

    private JsonObject stageFirst(JsonObject body) {
        JsonObject o = orderOf(body);
        if (o == null) return fail("0", "订单不存在");
        int stages = Math.max(1, parse(s(body, "stage"), 1));
        JsonObject out = new JsonObject();
        out.addProperty("price", String.valueOf((due(o) + stages - 1) / stages));
        return ok(out);
    }

    private JsonObject complete(JsonObject body) {
        JsonObject o = orderOf(body);
        if (o == null) return fail("0", "订单不存在");
        if (!payable(o)) return fail("0", "订单状态已变更，请刷新");
        for (String k : new String[]{"urgentUser", "urgentPhone", "payType", "payTimes"}) {
            if (body.has(k)) o.addProperty(k, s(body, k));
        }
        if (body.has("checked2")) o.addProperty("noDeductible", s(body, "checked2"));
        JsonObject invoice = obj(body, "invoiceInfo");
        if (body.has("invoiceInfo")) o.add("invoiceInfo", copy(invoice));
        if (body.has("couponId")) {
            JsonObject use = new JsonObject();
            use.addProperty("orderId", s(o, "orderId"));
            use.add("couponId", body.get("couponId"));
            couponUse(use);
        }
        st.price(o);
        JsonObject out = new JsonObject();
        out.addProperty("orderId", s(o, "orderId"));
        out.addProperty("balance", "0");
        out.addProperty("status", s(o, "status"));
        out.addProperty("price", String.valueOf(dueNow(o)));
        out.add("carInfo", st.carInfo(s(o, "carId")));
        return ok(out);
    }

    private void message(JsonObject o, String title, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("id", st.nextId("msg"));
        m.addProperty("date", State.now().substring(0, 16));
        m.addProperty("title", title);
        m.addProperty("content", content);
        m.addProperty("isread", "0");
        m.addProperty("relationType", "0");
        m.addProperty("relationId", s(o, "orderId"));
        JsonArray list = new JsonArray();
        list.add(m);
        list.addAll(user.getAsJsonArray("messages"));
        user.add("messages", list);
    }

    /**
     * Records a payment of what an order owes now, as a payment provider's notice would: an
     * instalment order stays due until its last stage. Only a test's own call on the stand-in makes it.
     */
    void pay(String orderId) {
        for (JsonObject u : st.users.values()) {
            JsonObject o = st.order(u, orderId);
            if (o == null) continue;
            if (!payable(o)) throw new IllegalStateException("订单无需支付 " + orderId);
            user = u;
            int amount = dueNow(o);
            if ("1".equals(s(o, "payType")) && parse(s(o, "payTimes"), 1) > 1) {
                o.addProperty("currentStage", String.valueOf(parse(s(o, "currentStage"), 0) + 1));
            }
            o.addProperty("paidAmount", String.valueOf(parse(s(o, "paidAmount"), 0) + amount));
            for (JsonObject own : objects(user.getAsJsonArray("coupons"))) {
                for (JsonElement id : o.getAsJsonArray("couponId")) {
                    if (id.getAsString().equals(s(own, "id"))) own.addProperty("status", "2");
                }
            }
            if (due(o) > 0) {
                State.setState(o, "stageDue", "已支付第" + s(o, "currentStage") + "期 " + amount + " 元");
            } else {
                State.setState(o, "paid", "已支付 " + amount + " 元");
            }
            message(o, "支付成功", "订单 " + s(o, "orderId") + " 已支付 " + amount + " 元。");
            user.addProperty("wheelDue", s(o, "orderId"));
            return;
        }
        throw new IllegalArgumentException("没有订单 " + orderId);
    }

    /** Answers the payment parameters of what is due now; billing answers unpaid, so nothing changes here. */
    private JsonObject confirmPay(JsonObject body, boolean wechat) {
        JsonObject o = orderOf(body);
        if (o == null) return fail("0", "订单不存在");
        if (!payable(o)) return fail("0", "订单无需支付");
        int amount = dueNow(o);
        String stamp = State.now();
        JsonObject params = new JsonObject();
        if (wechat) {
            params.addProperty("appid", "YOUR_WECHAT_APP_ID");
            params.addProperty("partnerid", "1900000000");
            params.addProperty("prepayid", "wx" + s(o, "orderId") + st.code(6));
            params.addProperty("package", "Sign=WXPay");
            params.addProperty("noncestr", st.code(16));
            params.addProperty("timestamp", String.valueOf(new Date().getTime() / 1000));
            params.addProperty("sign", "stand-in");
        } else {
            // The Alipay order string also carries a fixed sign rather than the RSA2 signature
            // over the parameters that Alipay's app payment checks. Its app_id is a placeholder
            // too.
            params.addProperty("app_id", "2021000000000000");
            params.addProperty("method", "alipay.trade.app.pay");
            params.addProperty("charset", "utf-8");
            params.addProperty("sign_type", "RSA2");
            params.addProperty("timestamp", stamp);
            params.addProperty("version", "1.0");
            params.addProperty("notify_url", server.baseUrl() + "/page/notify");
            params.addProperty("biz_content", "{\"out_trade_no\":\"" + s(o, "orderId") + "\",\"total_amount\":\"" + amount + "\"}");
            params.addProperty("sign", "stand-in");
        }
        JsonObject out = new JsonObject();
        out.add("orderParams", params);
        out.addProperty("carId", s(o, "carId"));
        out.addProperty("notifyUrl", server.baseUrl() + "/page/notify");
        out.addProperty("totalPrice", String.valueOf(amount));
        out.addProperty("orderName", "租车订单 " + s(o, "orderId"));
        out.addProperty("orderDetail", s(st.carInfo(s(o, "carId")), "name") + " " + s(o, "days") + "天");
        return ok(out);
    }

    /** Moves an order from one state to another (cancel, refund, done). */
    private JsonObject move(JsonObject body, String from, String to, String msg, String refused) {
        JsonObject o = orderOf(body);
        if (o == null) return fail("0", "订单不存在");
        if (!s(o, "state").equals(from)) return fail("0", refused);
        String why = s(body, "detail").isEmpty() ? "" : "：" + s(body, "detail");
        State.setState(o, to, msg + why);
        if (to.equals("cancelled")) {
            for (JsonObject own : objects(user.getAsJsonArray("coupons"))) {
                for (JsonElement id : o.getAsJsonArray("couponId")) {
                    if (id.getAsString().equals(s(own, "id"))) own.addProperty("status", "1");
                }
            }
        }
        if (body.has("reason")) o.addProperty("reason", s(body, "reason"));
        message(o, msg, "订单 " + s(o, "orderId") + " " + msg + "。");
        JsonObject out = new JsonObject();
        out.addProperty("orderStatus", s(o, "orderStatus"));
        return envelope("1", msg, out);
    }

    private JsonObject renew(JsonObject body) {
        JsonObject o = orderOf(body);
        if (o == null) return fail("0", "订单不存在");
        if (!s(o, "state").equals("paid")) return fail("0", "订单当前状态不能续租");
        String back = s(body, "backTime");
        if (back.length() < 16 || back.compareTo(State.when(obj(o, "backInfo"))) <= 0) return fail("0", "续租还车时间须晚于原还车时间");
        JsonObject backInfo = obj(o, "backInfo");
        backInfo.addProperty("date", back.substring(0, 10));
        backInfo.addProperty("time", back.substring(11, 16));
        st.price(o);
        State.setState(o, due(o) > 0 ? "renewDue" : "paid", "续租至 " + back + "，需补付 " + due(o) + " 元");
        message(o, "续租申请已提交", "订单 " + s(o, "orderId") + " 续租至 " + back + "。");
        return done("续租申请已提交，请支付续租费用");
    }

    private JsonObject contract(JsonObject body) {
        JsonObject o = orderOf(body);
        JsonObject out = new JsonObject();
        out.addProperty("openUrl", o == null ? "" : "page:contract-" + s(o, "orderId"));
        return o == null ? envelope("0", "订单不存在", out) : ok(out);
    }

    private JsonObject evaluate(JsonObject body) {
        JsonObject o = orderOf(body);
        if (o == null) return fail("0", "订单不存在");
        if (!s(o, "state").equals("done")) return fail("0", "订单当前不能评价");
        if (s(body, "comment").trim().length() < 10) return fail("0", "评价内容不能少于10个字");
        JsonObject e = new JsonObject();
        e.addProperty("id", st.nextId("e"));
        e.addProperty("orderId", s(o, "orderId"));
        for (String k : new String[]{"serviceLevel", "cleanLevel", "baseLevel", "comment"}) e.addProperty(k, s(body, k));
        e.addProperty("date", State.now().substring(0, 16));
        o.add("evaluate", e);
        JsonObject c = new JsonObject();
        c.addProperty("storeId", s(st.find("cars", "id", s(o, "carId")), "storeId"));
        String phone = s(user, "phone");
        c.addProperty("username", phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4));
        c.addProperty("datetime", State.now().substring(0, 16));
        int score = Math.round((parse(s(body, "serviceLevel"), 5) + parse(s(body, "cleanLevel"), 5) + parse(s(body, "baseLevel"), 5)) / 3f);
        c.addProperty("score", String.valueOf(score));
        c.addProperty("comment", s(body, "comment"));
        st.list("comments").add(c);
        State.setState(o, "evaluated", "已评价");
        return done("评价成功");
    }

    /** The lucky wheel of the running main event is offered once after each payment ("0" = show). */
    private JsonObject showJudge() {
        JsonObject ev = st.find("events", "main", "1");
        boolean offer = user != null && user.has("wheelDue") && ev != null;
        if (user != null) user.remove("wheelDue");
        JsonObject out = new JsonObject();
        out.addProperty("showFlag", offer ? "0" : "1");
        out.addProperty("activityId", offer ? s(ev, "id") : "");
        return ok(out);
    }

    // ---------------- cars and stores ----------------

    private JsonObject carInfo(JsonObject body) {
        JsonObject car = st.find("cars", "id", s(body, "carId"));
        if (car == null) return fail("0", "车辆不存在");
        JsonObject model = st.find("models", "modelId", s(car, "modelId"));
        JsonObject store = st.find("stores", "id", s(car, "storeId"));
        String zType = s(body, "zType");
        int daily = State.dailyPrice(car, zType);
        int days = s(body, "start").length() >= 16 && s(body, "end").length() >= 16 ? State.days(s(body, "start"), s(body, "end")) : 1;
        JsonObject out = st.carInfo(s(car, "id"));
        out.addProperty("type", s(model, "typeId"));
        out.addProperty("price", String.valueOf(daily));
        out.addProperty("oldPrice", String.valueOf(daily * 6 / 5));
        out.addProperty("totalPrice", String.valueOf(daily * days));
        for (String k : new String[]{"imgId1", "imgId2", "imgId3"}) out.addProperty(k, s(model, "img"));
        JsonObject c = comments(s(store, "id"));
        JsonObject storeCar = new JsonObject();
        storeCar.addProperty("carId", s(car, "id"));
        storeCar.addProperty("storeId", s(store, "id"));
        storeCar.addProperty("storeName", s(store, "name"));
        storeCar.addProperty("storeAddress", s(store, "address"));
        storeCar.addProperty("storeTime", s(store, "serviceTime"));
        storeCar.addProperty("range", "");
        storeCar.addProperty("tag", "");
        storeCar.addProperty("commentCount", String.valueOf(c.get("count").getAsInt()));
        storeCar.addProperty("commentScore", s(c, "score"));
        out.add("storeCar", storeCar);
        JsonArray more = new JsonArray();
        String[][] labels = {{"displacement", "排量"}, {"seating", "座位数"}, {"carBuyingTime", "年款"}, {"fuelLabel", "燃油标号"},
                {"fuelType", "燃料"}, {"tankCapacity", "油箱容量"}, {"engineIntake", "进气方式"}, {"driveMode", "驱动方式"}};
        for (String[] l : labels) {
            JsonObject m = new JsonObject();
            m.addProperty("lable", l[1]);
            m.addProperty("content", s(obj(model, "moreInfo"), l[0]));
            more.add(m);
        }
        out.add("moreInfoList", more);
        out.add("baseInfoList", new JsonArray());
        JsonArray others = new JsonArray();
        for (JsonObject other : objects(st.list("cars"))) {
            if (s(other, "storeId").equals(s(store, "id")) && !s(other, "id").equals(s(car, "id"))) others.add(st.carInfo(s(other, "id")));
        }
        out.add("otherCarInfoList", others);
        JsonArray prices = new JsonArray();
        String start = s(body, "start").length() >= 10 ? s(body, "start").substring(0, 10) : State.now().substring(0, 10);
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            Date d = f.parse(start);
            for (int i = 0; i < Math.min(days, 31); i++) {
                JsonObject p = new JsonObject();
                p.addProperty("date", f.format(new Date(d.getTime() + i * 86400000L)));
                p.addProperty("price", String.valueOf(daily));
                prices.add(p);
            }
        } catch (ParseException ignored) {
            // no price list for a date the server cannot read
        }
        out.add("priceList", prices);
        return ok(out);
    }

    private JsonObject wish(JsonObject body) {
        if (s(body, "useTime").isEmpty() || s(body, "takeAddr").isEmpty()) return fail("0", "请填写用车时间和取车地点");
        if (!s(body, "backTime").isEmpty() && s(body, "backTime").compareTo(s(body, "useTime")) <= 0) return fail("0", "还车时间须晚于用车时间");
        JsonObject w = copy(body);
        w.addProperty("id", st.nextId("w"));
        w.addProperty("createTime", State.now());
        user.getAsJsonArray("wishes").add(w);
        return done("心愿单发布成功");
    }

    private JsonObject storeDetail(JsonObject body) {
        JsonObject store = st.find("stores", "id", s(body, "id"));
        if (store == null) return fail("0", "门店不存在");
        JsonObject out = new JsonObject();
        for (String k : new String[]{"id", "name", "serviceTime", "address", "position"}) out.addProperty(k, s(store, k));
        out.addProperty("serviceNumber", s(store, "serviceNum"));
        JsonObject car = st.find("cars", "id", s(body, "carId"));
        int daily = car == null ? 0 : State.dailyPrice(car, s(body, "type"));
        int days = s(body, "startDate").length() >= 16 && s(body, "endDate").length() >= 16 ? State.days(s(body, "startDate"), s(body, "endDate")) : 1;
        out.addProperty("price", String.valueOf(daily));
        out.addProperty("totalPrice", String.valueOf(daily * days));
        int[] counts = new int[5];
        int sum = 0;
        for (JsonObject c : objects(st.list("comments"))) {
            if (!s(c, "storeId").equals(s(store, "id"))) continue;
            int score = parse(s(c, "score"), 5);
            sum += score;
            counts[1]++;
            counts[commentKind(score)]++;
        }
        JsonObject comment = new JsonObject();
        for (int i = 1; i <= 4; i++) comment.addProperty("count" + i, String.valueOf(counts[i]));
        String avg = counts[1] == 0 ? "5.0" : String.format("%.1f", sum / (double) counts[1]);
        // the overall score, shown large beside the three star bars
        comment.addProperty("total", avg);
        for (int i = 1; i <= 3; i++) comment.addProperty("score" + i, avg);
        out.addProperty("commentCount", String.valueOf(counts[1]));
        out.add("comment", comment);
        JsonArray imgs = new JsonArray();
        for (int i = 1; i <= 2; i++) {
            JsonObject img = new JsonObject();
            img.addProperty("id", s(store, "id") + "-" + i);
            img.addProperty("thumbUrl", "img:store_" + s(store, "id") + "_" + i);
            img.addProperty("realUrl", "img:store_" + s(store, "id") + "_" + i);
            imgs.add(img);
        }
        out.add("imgList", imgs);
        return ok(out);
    }

    /** "2" good (4-5), "3" average (3), "4" bad (1-2). */
    private static int commentKind(int score) {
        return score >= 4 ? 2 : score == 3 ? 3 : 4;
    }

    private JsonObject storeComments(JsonObject body) {
        String kind = s(body, "keywords");
        List<JsonObject> list = new ArrayList<>();
        int n = 0;
        for (JsonObject c : objects(st.list("comments"))) {
            n++;
            if (!s(c, "storeId").equals(s(body, "id"))) continue;
            if (!kind.isEmpty() && !kind.equals("1") && parse(kind, 1) != commentKind(parse(s(c, "score"), 5))) continue;
            JsonObject o = copy(c);
            o.remove("storeId");
            o.addProperty("id", "cm" + n);
            list.add(0, o);
        }
        JsonObject out = new JsonObject();
        out.add("commentList", page(list, body, out));
        return ok(out);
    }

    // ---------------- user ----------------

    private JsonObject userInfo() {
        JsonObject out = copy(obj(user, "realname"));
        for (String k : new String[]{"realname", "idCard", "IDExpired", "driverID", "driverExpired", "img1", "img2", "img3", "img4"}) {
            if (!out.has(k)) out.addProperty(k, "");
        }
        for (String k : new String[]{"isAuth1", "isAuth2", "level", "uName", "phone", "userid", "mail"}) out.addProperty(k, s(user, k));
        out.addProperty("utype", s(user, "uType"));
        return ok(out);
    }

    private JsonObject realName(JsonObject body) {
        if (s(body, "realname").trim().isEmpty() || s(body, "idCard").trim().length() < 15) return fail("0", "请填写正确的姓名和身份证号");
        JsonObject info = new JsonObject();
        for (String k : new String[]{"realname", "idCard", "IDExpired", "driverID", "driverExpired", "img1", "img2", "img3", "img4"}) {
            info.addProperty(k, s(body, k));
        }
        user.add("realname", info);
        user.addProperty("realName", s(body, "realname"));
        user.addProperty("isAuth1", "1");
        if (!s(body, "driverID").isEmpty()) user.addProperty("isAuth2", "1");
        return done("实名信息已提交");
    }

    private JsonObject changePhone(JsonObject body) {
        String phone = s(body, "newPhone");
        if (!phone.matches("1\\d{10}")) return fail("0", "手机号格式不正确");
        if (st.users.containsKey(phone)) return fail("0", "该手机号已注册");
        if (!smsOk(phone, s(body, "validCode"), "1007", "1008")) return fail("0", "验证码错误");
        String old = s(user, "phone");
        st.users.remove(old);
        user.addProperty("phone", phone);
        if (s(user, "uName").equals(old)) user.addProperty("uName", phone);
        st.users.put(phone, user);
        for (java.util.Map.Entry<String, String> t : st.tokens.entrySet()) {
            if (t.getValue().equals(old)) t.setValue(phone);
        }
        return done("手机号修改成功");
    }

    /** The messages of one kind: type "0" order messages (relationType "0"), "1" the others. */
    private JsonObject messages(JsonObject body) {
        List<JsonObject> list = objects(user.getAsJsonArray("messages").deepCopy());
        list.removeIf(m -> "0".equals(s(m, "relationType")) != "0".equals(s(body, "type")));
        JsonObject out = new JsonObject();
        out.add("message", page(list, body, out));
        return ok(out);
    }

    private JsonObject messageDetail(JsonObject body) {
        for (JsonObject m : objects(user.getAsJsonArray("messages"))) {
            if (s(m, "id").equals(s(body, "messageId"))) {
                m.addProperty("isread", "1");
                return ok(copy(m));
            }
        }
        return fail("0", "消息不存在");
    }

    /** Keys of the app's clock around a time: ModifyPassword takes its key from its own clock, not HEAD.DATE. */
    private static List<String> keysAround(String date) {
        List<String> keys = new ArrayList<>();
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long t = f.parse(date).getTime();
            for (int i = 0; i <= 5; i++) {
                keys.add(key(f.format(new Date(t - i * 1000L))));
                if (i > 0) keys.add(key(f.format(new Date(t + i * 1000L))));
            }
        } catch (ParseException ignored) {
            // a date the server cannot read gives no key
        }
        return keys;
    }

    private JsonObject resetPassword(JsonObject body) {
        String phone = s(body, "phone");
        JsonObject u = st.users.get(phone);
        if (u == null) return fail("0", "该手机号未注册");
        if (!smsOk(phone, s(body, "validCode"), "1003")) return fail("0", "验证码错误");
        List<String> keys = keysAround(s(head, "DATE"));
        keys.addAll(keysAround(State.now()));
        for (String k : keys) {
            String pwd = decrypt(s(body, "pwd"), k);
            if (pwd != null && !pwd.isEmpty()) {
                u.addProperty("password", pwd);
                return done("密码重置成功");
            }
        }
        return fail("0", "密码无法识别，请重试");
    }

    private JsonObject industries() {
        JsonObject out = new JsonObject();
        out.add("industryList", st.list("industries").deepCopy());
        return ok(out);
    }

    private JsonObject coupons(JsonObject body) {
        String type = s(body, "type").isEmpty() ? "1" : s(body, "type");
        JsonArray list = new JsonArray();
        for (JsonObject own : objects(user.getAsJsonArray("coupons"))) {
            JsonObject c = coupon(own);
            if (s(c, "status").equals(type)) list.add(c);
        }
        JsonObject out = new JsonObject();
        out.add("couponList", list);
        return ok(out);
    }

    private JsonObject invoices() {
        JsonArray company = new JsonArray(), personal = new JsonArray();
        for (JsonObject inv : objects(user.getAsJsonArray("invoices"))) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"invoiceId", "invoiceNo", "invoiceTitle"}) o.addProperty(k, s(inv, k));
            ("1".equals(s(inv, "type")) ? personal : company).add(o);
        }
        JsonObject out = new JsonObject();
        out.add("commonInvoiceList", company);
        out.add("personalList", personal);
        return ok(out);
    }

    private JsonObject invoiceById(String id) {
        for (JsonObject inv : objects(user.getAsJsonArray("invoices"))) {
            if (s(inv, "invoiceId").equals(id)) return inv;
        }
        return null;
    }

    /** operateType "0" adds, "1" edits (as the app sends them); type "1" personal, "0" company. */
    private JsonObject invoiceAdd(JsonObject body) {
        if (s(body, "invoiceTitle").trim().isEmpty()) return fail("0", "请输入发票抬头");
        JsonObject inv;
        if ("1".equals(s(body, "operateType"))) {
            inv = invoiceById(s(body, "invoiceId"));
            if (inv == null) return fail("0", "发票抬头不存在");
        } else {
            inv = new JsonObject();
            inv.addProperty("invoiceId", st.nextId("inv"));
            user.getAsJsonArray("invoices").add(inv);
        }
        inv.addProperty("type", s(body, "type"));
        inv.addProperty("invoiceTitle", s(body, "invoiceTitle"));
        inv.addProperty("invoiceNo", s(body, "invoiceNo"));
        return done("1".equals(s(body, "operateType")) ? "修改成功" : "添加成功");
    }

    private JsonObject invoiceDel(JsonObject body) {
        JsonObject inv = invoiceById(s(body, "invoiceId"));
        if (inv == null) return fail("0", "发票抬头不存在");
        user.getAsJsonArray("invoices").remove(inv);
        return done("删除成功");
    }

    private JsonObject addresses() {
        JsonObject out = new JsonObject();
        out.add("addressList", user.getAsJsonArray("addresses").deepCopy());
        return ok(out);
    }

    private JsonObject complaint(JsonObject body) {
        if (s(body, "content").trim().isEmpty()) return fail("0", "请输入吐槽内容");
        JsonObject c = copy(body);
        c.addProperty("id", st.nextId("fb"));
        c.addProperty("date", State.now());
        user.getAsJsonArray("complaints").add(c);
        return done("感谢您的反馈");
    }

    // ---------------- travel, events, FAQ ----------------

    private JsonObject travelDetail(JsonObject body) {
        JsonObject t = st.find("travels", "id", s(body, "id"));
        if (t == null) return fail("0", "内容不存在");
        t.addProperty("viewCount", String.valueOf(parse(s(t, "viewCount"), 0) + 1));
        JsonObject out = new JsonObject();
        out.add("travel", copy(t));
        return ok(out);
    }

    private JsonObject event(JsonObject ev) {
        JsonObject o = copy(ev);
        o.remove("coupons");
        return o;
    }

    private JsonObject events(JsonObject body) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject ev : ofCity("events", "cityId", s(body, "cityId"))) list.add(event(ev));
        JsonObject out = new JsonObject();
        out.add("activity", page(list, body, out));
        return ok(out);
    }

    private boolean gotCoupons(JsonObject ev) {
        JsonElement got = user == null ? null : user.get("events");
        return got != null && got.getAsJsonArray().contains(ev.get("id"));
    }

    private JsonObject eventDetail(JsonObject body) {
        JsonObject ev = st.find("events", "id", s(body, "id"));
        if (ev == null) return fail("0", "活动不存在");
        JsonObject out = event(ev);
        JsonArray ops = new JsonArray();
        if (ev.getAsJsonArray("coupons").size() > 0) {
            JsonObject op = new JsonObject();
            boolean running = "1".equals(s(ev, "isExpired"));
            op.addProperty("name", !running ? "活动已结束" : gotCoupons(ev) ? "已领取" : "领取优惠券");
            op.addProperty("type", !running ? "2" : gotCoupons(ev) ? "4" : "1");
            ops.add(op);
        }
        out.add("operationList", ops);
        return ok(out);
    }

    private JsonObject eventCoupons(JsonObject body) {
        JsonObject ev = st.find("events", "id", s(body, "id"));
        if (ev == null) return fail("0", "活动不存在");
        if (!"1".equals(s(ev, "isExpired"))) return fail("0", "活动不在进行中");
        if (gotCoupons(ev)) return fail("0", "您已领取过该活动的优惠券");
        if (ev.getAsJsonArray("coupons").size() == 0) return fail("0", "该活动没有优惠券");
        for (JsonElement id : ev.getAsJsonArray("coupons")) {
            JsonObject c = new JsonObject();
            c.addProperty("id", st.nextId("uc"));
            c.addProperty("couponId", id.getAsString());
            c.addProperty("status", "1");
            user.getAsJsonArray("coupons").add(c);
        }
        if (!user.has("events")) user.add("events", new JsonArray());
        user.getAsJsonArray("events").add(s(ev, "id"));
        ev.addProperty("freeCount", String.valueOf(Math.max(0, parse(s(ev, "freeCount"), 1) - 1)));
        return done("领取成功，优惠券已放入您的账户");
    }

    private JsonObject faq() {
        JsonObject out = new JsonObject();
        out.add("modelList", st.list("faq").deepCopy());
        return ok(out);
    }

    // ---------------- pages ----------------

    /** The text of one of the server's own pages (/page/name). */
    String pageText(String name) {
        synchronized (st) {
            String[] parts = name.split("-");
            JsonObject t = parts.length > 1 ? st.find("travels", "id", parts[1]) : null;
            JsonObject ev = parts.length > 1 ? st.find("events", "id", parts[1]) : null;
            if (parts[0].equals("travel") && t != null) return s(t, "title") + "：" + s(t, "desc");
            if (parts[0].equals("event") && ev != null) return s(ev, "title") + "：" + s(ev, "desc");
            if (parts[0].equals("contract") && parts.length > 1) return "租车合同 订单号 " + parts[1];
            return "服务器替身页面 " + name;
        }
    }
}
