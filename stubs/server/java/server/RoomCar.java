package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static server.Services.done;
import static server.Services.fail;
import static server.State.s;

/**
 * The RV application (TOUTING_CAR_APPLY): name, telephone and the image code of the cookie's
 * session; the applications are kept in roomCarApplications.
 */
class RoomCar {
    private final State st;

    RoomCar(State state) {
        this.st = state;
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
