package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static server.Services.done;
import static server.Services.fail;
import static server.Services.objects;
import static server.Services.ok;
import static server.Services.page;
import static server.State.copy;
import static server.State.s;

/**
 * The content services: coupons, events and their coupons, travel details, messages and the RV
 * application. The user is the one of the request's token (null when none).
 */
class Content {
    private final State st;

    Content(State state) {
        this.st = state;
    }

    /** USER_COUPON {type "1" unused / "2" used / "3" expired}: the user's coupons of that status. */
    JsonObject coupons(JsonObject user, JsonObject body) {
        JsonArray list = new JsonArray();
        for (JsonObject held : objects(user.getAsJsonArray("coupons"))) {
            JsonObject c = st.find("coupons", "id", s(held, "id"));
            if (c == null || !s(held, "status").equals(s(body, "type"))) continue;
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "type", "caption", "sndCaption", "value", "color", "startTime", "expired", "comment"}) {
                o.addProperty(k, s(c, k));
            }
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("couponList", list);
        return ok(out);
    }

    /** TRAVEL_ACTIVITY_LIST {cityId, pageInfo}: the city's events and those of every city (cityId ""). */
    JsonObject events(JsonObject body) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject ev : objects(st.list("events"))) {
            if (!s(ev, "cityId").isEmpty() && !s(ev, "cityId").equals(s(body, "cityId"))) continue;
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "title", "desc", "start", "end", "relationType", "isActive", "isExpired", "mainImgId"}) {
                o.addProperty(k, s(ev, k));
            }
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("activity", page(list, body, out));
        return ok(out);
    }

    /** TRAVEL_ACTIVITY_DETAIL {id}: the event; its coupon button is grey once the user took them. */
    JsonObject event(JsonObject user, JsonObject body) {
        JsonObject ev = st.find("events", "id", s(body, "id"));
        if (ev == null) return fail("0", "活动不存在");
        JsonObject out = new JsonObject();
        for (String k : new String[]{"title", "cityId", "link1", "start", "end", "desc", "relationType", "isActive"}) {
            out.addProperty(k, s(ev, k));
        }
        JsonArray operations = new JsonArray();
        if (ev.getAsJsonArray("coupons").size() > 0) {
            JsonObject button = new JsonObject();
            boolean taken = user != null && taken(user).contains(ev.get("id"));
            button.addProperty("name", taken ? "已领取" : "领取优惠券");
            button.addProperty("type", taken ? "2" : "1");
            operations.add(button);
        }
        out.add("operationList", operations);
        return ok(out);
    }

    /** TRAVEL_ACTIVITY_COUPONGET {id}: the event's coupons become the user's unused coupons, once. */
    JsonObject takeEventCoupons(JsonObject user, JsonObject body) {
        JsonObject ev = st.find("events", "id", s(body, "id"));
        if (ev == null) return fail("0", "活动不存在");
        if (!"1".equals(s(ev, "isExpired"))) return fail("0", "活动未在进行中");
        JsonArray taken = taken(user);
        if (taken.contains(ev.get("id"))) return fail("0", "您已领取过该活动的优惠券");
        for (JsonElement id : ev.getAsJsonArray("coupons")) {
            JsonObject coupon = new JsonObject();
            coupon.add("id", id);
            coupon.addProperty("status", "1");
            user.getAsJsonArray("coupons").add(coupon);
        }
        taken.add(ev.get("id"));
        return done("领取成功，优惠券已放入您的账户");
    }

    private static JsonArray taken(JsonObject user) {
        if (!user.has("eventsTaken")) user.add("eventsTaken", new JsonArray());
        return user.getAsJsonArray("eventsTaken");
    }

    /** TRAVEL_DETAIL {id}: {travel{...}}. */
    JsonObject travel(JsonObject body) {
        JsonObject t = st.find("travels", "id", s(body, "id"));
        if (t == null) return fail("0", "行程不存在");
        JsonObject out = new JsonObject();
        out.add("travel", copy(t));
        return ok(out);
    }

    /** USER_MESSAGE {type "0" order / "1" system, pageInfo}: the user's messages of that kind, newest first. */
    JsonObject messages(JsonObject user, JsonObject body) {
        boolean orders = "0".equals(s(body, "type"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : objects(user.getAsJsonArray("messages"))) {
            if ("0".equals(s(m, "relationType")) == orders) list.add(0, copy(m));
        }
        JsonObject out = new JsonObject();
        out.add("message", page(list, body, out));
        return ok(out);
    }

    /** USER_MESSAGE_DETAIL {messageId}. */
    JsonObject message(JsonObject user, JsonObject body) {
        for (JsonObject m : objects(user.getAsJsonArray("messages"))) {
            if (s(m, "id").equals(s(body, "messageId"))) return ok(copy(m));
        }
        return fail("0", "消息不存在");
    }

    /** TOUTING_CAR_APPLY {name, telephone, imgCode} with the image code's cookie: kept in roomCarApplications. */
    JsonObject roomCar(JsonObject body, String cookie) {
        String session = cookie == null ? "" : cookie.substring(cookie.indexOf('=') + 1).trim();
        String shown = st.imageCodes.get(session);
        if (shown == null) return fail("0", "图形验证码已失效，请点击图片刷新");
        if (!shown.equalsIgnoreCase(s(body, "imgCode").trim())) return fail("0", "图形验证码错误");
        if (s(body, "name").isEmpty() || s(body, "telephone").isEmpty()) return fail("0", "请填写姓名和电话");
        st.imageCodes.remove(session);
        JsonObject application = new JsonObject();
        application.addProperty("name", s(body, "name"));
        application.addProperty("telephone", s(body, "telephone"));
        application.addProperty("date", State.now());
        applications(st).add(application);
        return done("申请已提交，我们会尽快与您联系");
    }

    static JsonArray applications(State st) {
        if (!st.data.has("roomCarApplications")) st.data.add("roomCarApplications", new JsonArray());
        return st.data.getAsJsonArray("roomCarApplications");
    }
}
