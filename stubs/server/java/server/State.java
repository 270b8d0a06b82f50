package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the app's backend server: its state in memory (catalogue, users with their orders,
 * coupons, invoices, messages and so on, tokens, SMS and image codes), seeded from
 * stubs/server/data.json, and the order rules (price, status, tab and buttons).
 */
class State {
    static final String DATA_FILE = "stubs/server/data.json";

    final JsonObject data;
    /** phone → user; each user holds its own orders, coupons, invoices, messages, wishes, complaints. */
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, String> imageCodes = new HashMap<>();
    final Map<String, byte[]> uploads = new LinkedHashMap<>();
    final Map<String, String> crashLogs = new LinkedHashMap<>();
    final Random random = new SecureRandom();
    private int serial = 2000;

    State() throws IOException {
        try (Reader in = new InputStreamReader(Files.newInputStream(Paths.get(DATA_FILE)), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(in).getAsJsonObject();
        }
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            for (String list : new String[]{"coupons", "invoices", "messages", "orders", "wishes", "complaints", "addresses"}) {
                if (!user.has(list)) user.add(list, new JsonArray());
            }
            if (!user.has("isRegisterCoupon")) user.addProperty("isRegisterCoupon", "0");
            for (JsonElement o : user.getAsJsonArray("orders")) seedOrder(user, o.getAsJsonObject());
            for (JsonElement c : user.getAsJsonArray("coupons")) c.getAsJsonObject().addProperty("id", nextId("uc"));
            users.put(s(user, "phone"), user);
        }
    }

    synchronized String nextId(String prefix) {
        return prefix + (++serial);
    }

    String code(int digits) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < digits; i++) b.append(random.nextInt(10));
        return b.toString();
    }

    // ---------------- lookups ----------------

    JsonArray list(String name) {
        return data.getAsJsonArray(name);
    }

    JsonObject find(String listName, String key, String value) {
        for (JsonElement e : list(listName)) {
            if (value != null && value.equals(s(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    JsonObject userByToken(String token) {
        String phone = token == null ? null : tokens.get(token);
        return phone == null ? null : users.get(phone);
    }

    JsonObject order(JsonObject user, String orderId) {
        for (JsonElement e : user.getAsJsonArray("orders")) {
            if (s(e.getAsJsonObject(), "orderId").equals(orderId)) return e.getAsJsonObject();
        }
        return null;
    }

    static String s(JsonObject o, String key) {
        if (o == null) return "";
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static JsonObject copy(JsonObject o) {
        return o.deepCopy();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---------------- orders ----------------

    /** Days between take and back ("yyyy-MM-dd HH:mm"), started days counted, at least 1. */
    static int days(String take, String back) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            long minutes = (f.parse(back).getTime() - f.parse(take).getTime()) / 60000;
            return (int) Math.max(1, (minutes + 1439) / 1440);
        } catch (ParseException e) {
            return 1;
        }
    }

    static String when(JsonObject info) {
        String time = s(info, "time");
        return s(info, "date") + " " + (time.isEmpty() ? "10:00" : time);
    }

    /** The daily price of a car: its daily price for short rent, a thirtieth of its month price for long rent. */
    static int dailyPrice(JsonObject car, String zType) {
        if ("1".equals(zType)) return (int) Math.round(Double.parseDouble(s(car, "monthPrice")) / 30);
        return Integer.parseInt(s(car, "price"));
    }

    /** The place info of an order: what the app sent, with the store's address where it sent none. */
    JsonObject place(JsonObject sent, String dateTime, JsonObject store) {
        JsonObject info = sent == null ? new JsonObject() : copy(sent);
        info.addProperty("date", dateTime.substring(0, 10));
        info.addProperty("time", dateTime.substring(11, 16));
        if (s(info, "type").isEmpty()) info.addProperty("type", "0");
        if (s(info, "address").isEmpty()) info.addProperty("address", s(store, "address"));
        if (s(info, "position").isEmpty()) info.addProperty("position", s(store, "position"));
        info.addProperty("cityName", s(find("cities", "id", s(store, "cityId")), "cityName"));
        return info;
    }

    /** Makes an order for a car between two times ("yyyy-MM-dd HH:mm"); unpaid. */
    JsonObject newOrder(String orderId, JsonObject car, String zType, JsonObject takeSent, String take, JsonObject backSent, String back) {
        JsonObject store = find("stores", "id", s(car, "storeId"));
        JsonObject order = new JsonObject();
        order.addProperty("orderId", orderId);
        order.addProperty("carId", s(car, "id"));
        order.addProperty("zType", zType);
        order.add("takeInfo", place(takeSent, take, store));
        order.add("backInfo", place(backSent, back, store));
        order.add("couponId", new JsonArray());
        order.addProperty("discount", 0);
        order.addProperty("noDeductible", "0");
        order.addProperty("paidAmount", "0");
        order.add("processInfo", new JsonArray());
        price(order);
        setState(order, "unpaid", "订单已提交，等待支付");
        return order;
    }

    private void seedOrder(JsonObject user, JsonObject seed) {
        JsonObject car = find("cars", "id", s(seed, "carId"));
        JsonObject order = newOrder(s(seed, "orderId"), car, "0", null, s(seed, "take"), null, s(seed, "back"));
        String state = s(seed, "state");
        if (!state.equals("unpaid")) setState(order, state, "订单状态：" + state);
        if (!state.equals("unpaid") && !state.equals("cancelled")) order.addProperty("paidAmount", s(order, "payPrice"));
        for (Map.Entry<String, JsonElement> e : order.entrySet()) seed.add(e.getKey(), e.getValue());
    }

    /** Prices an order: daily price × days, the no-deductible service if chosen, less the coupons. */
    void price(JsonObject order) {
        JsonObject car = find("cars", "id", s(order, "carId"));
        int days = days(when(obj(order, "takeInfo")), when(obj(order, "backInfo")));
        int daily = dailyPrice(car, s(order, "zType"));
        int rent = daily * days;
        int service = 30 * days;
        int total = rent + ("1".equals(s(order, "noDeductible")) ? service : 0);
        order.addProperty("days", String.valueOf(days));
        order.addProperty("dailyPrice", String.valueOf(daily));
        order.addProperty("rent", String.valueOf(rent));
        order.addProperty("serviceFee", String.valueOf(service));
        order.addProperty("totalPrice", String.valueOf(total));
        order.addProperty("payPrice", String.valueOf(Math.max(0, total - order.get("discount").getAsInt())));
    }

    /**
     * Order states: their status code, pay status, list tab and buttons (the app shows at most three).
     * A paid order waits for its car ("booked") until its take time, and is in use after it.
     */
    private static final Map<String, String[]> STATES = new LinkedHashMap<>();

    static {
        STATES.put("unpaid", new String[]{"1", "0", "0", "去支付:0", "取消订单:1"});
        STATES.put("booked", new String[]{"3", "1", "0", "申请退款:2", "查看合同:8"});
        STATES.put("paid", new String[]{"4", "1", "0", "确认完成:3", "续租:5", "查看合同:8"});
        STATES.put("renewDue", new String[]{"11", "4", "0", "支付尾款:6"});
        STATES.put("stageDue", new String[]{"13", "4", "0", "分期付款:7"});
        STATES.put("done", new String[]{"6", "1", "1", "评价:4"});
        STATES.put("evaluated", new String[]{"6", "1", "1"});
        STATES.put("cancelled", new String[]{"7", "0", "2"});
        STATES.put("refunding", new String[]{"8", "1", "2"});
        STATES.put("refunded", new String[]{"9", "1", "2"});
    }

    static void setState(JsonObject order, String state, String desc) {
        String[] def = STATES.get(state.equals("paid") && when(obj(order, "takeInfo")).compareTo(now()) > 0 ? "booked" : state);
        order.addProperty("state", state);
        order.addProperty("status", def[0]);
        order.addProperty("payStatus", def[1]);
        order.addProperty("orderStatus", def[2]);
        JsonArray ops = new JsonArray();
        for (int i = 3; i < def.length; i++) {
            JsonObject op = new JsonObject();
            op.addProperty("name", def[i].split(":")[0]);
            op.addProperty("type", def[i].split(":")[1]);
            ops.add(op);
        }
        order.add("operationList", ops);
        JsonObject step = new JsonObject();
        step.addProperty("status", def[0]);
        step.addProperty("caption", desc);
        step.addProperty("desc", desc);
        step.addProperty("time", now().substring(0, 16));
        order.getAsJsonArray("processInfo").add(step);
    }

    /** The car of an order as the app shows it. */
    JsonObject carInfo(String carId) {
        JsonObject car = find("cars", "id", carId);
        JsonObject model = find("models", "modelId", s(car, "modelId"));
        JsonObject info = new JsonObject();
        info.addProperty("id", carId);
        info.addProperty("name", s(model, "name"));
        info.addProperty("imgId", s(model, "img"));
        info.addProperty("imgid", s(model, "img"));
        for (String k : new String[]{"sndcap1", "sndcap2", "sndcap3"}) info.addProperty(k, s(model, k));
        info.addProperty("rentType", "0");
        return info;
    }

    /** The price breakdown of an order ("费用明细" and the optional no-deductible service). */
    static JsonObject priceInfo(JsonObject order) {
        JsonArray label = new JsonArray();
        JsonObject fees = new JsonObject();
        fees.addProperty("name", "费用明细");
        fees.addProperty("desc", "");
        fees.addProperty("checked", "0");
        fees.addProperty("totalPrice", s(order, "rent"));
        JsonArray items = new JsonArray();
        items.add(item("车辆租金", s(order, "dailyPrice") + "×" + s(order, "days") + "天", "0", "日租价按天计"));
        fees.add("price", items);
        label.add(fees);
        JsonObject optional = new JsonObject();
        optional.addProperty("name", "可选服务");
        optional.addProperty("desc", "不计免赔，出险时免除用户承担的部分");
        optional.addProperty("checked", "1");
        optional.addProperty("checkedName", "不计免赔");
        optional.addProperty("totalPrice", s(order, "serviceFee"));
        JsonArray opt = new JsonArray();
        opt.add(item("不计免赔", "30×" + s(order, "days") + "天", s(order, "noDeductible"), "每天30元"));
        optional.add("price", opt);
        label.add(optional);
        JsonObject info = new JsonObject();
        info.add("label", label);
        return info;
    }

    private static JsonObject item(String caption, String price, String checked, String desc) {
        JsonObject o = new JsonObject();
        o.addProperty("caption", caption);
        o.addProperty("price", price);
        o.addProperty("checked", checked);
        o.addProperty("priceDesc", desc);
        return o;
    }
}
