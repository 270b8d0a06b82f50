/*
 * Builds the JSON text that the server interface expects and the parameter maps that OkHttpUtils
 * reads. parseRequestBean wraps a body in a REQUEST object. Its HEAD carries the service ID, the
 * current time and device details from the app's HttpInfoBean, plus the user ID and token when a
 * logged-in user is stored; Gson then serializes the object. getRequestParams and getPostImageMap
 * put that JSON, or an image path, under the keys that requestServerBySync looks up.
 */
package com.zenmero.util.httputil;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zenmero.base.App;
import com.zenmero.bean.base.RequestBaseBean;
import com.zenmero.bean.response.LoginResponseBean;
import com.zenmero.util.DateUtil;
import com.zenmero.util.SpUtil;

import java.util.HashMap;
import java.util.Map;

public class HttpParamUtil {

    /**
     * 根据传入的参数生成请求Bean的Json字符串
     */
    public static String parseRequstBean(String serviceId, Object body) {
        // Forwards unchanged to parseRequestBean, so both names give the same JSON.
        return parseRequestBean(serviceId,body);
    }

    /**
     * 根据传入的参数生成请求Bean
     *
     * @param body 请求的BODY内容
     */
    public static String parseRequestBean(String serviceId, Object body) {
        // Fields are read directly from this bean, so the app must have set it before any request
        // is built; otherwise the next lines throw NullPointerException.
        HttpInfoBean httpInfoBean = App.getApp().getHttpInfoBean();
        RequestBaseBean requestBaseBean = new RequestBaseBean();
        requestBaseBean.REQUEST = new RequestBaseBean.RequestBean();
        requestBaseBean.REQUEST.HEAD = new RequestBaseBean.RequestBean.HeadBean();
        requestBaseBean.REQUEST.HEAD.SERVICEID = serviceId;
        requestBaseBean.REQUEST.HEAD.APPVERSION = httpInfoBean.versionCode;
        requestBaseBean.REQUEST.HEAD.CHANNELID = httpInfoBean.channelId;
        // DATE comes from the clock at build time; the three-argument overload below overwrites it
        // with a time the caller supplies.
        requestBaseBean.REQUEST.HEAD.DATE = DateUtil.getCurrentTimeText();
        requestBaseBean.REQUEST.HEAD.DEVICEPIXELS = httpInfoBean.display;
        requestBaseBean.REQUEST.HEAD.DEVICETYPE = httpInfoBean.model;
        requestBaseBean.REQUEST.HEAD.OSTYPE = httpInfoBean.osType;
        requestBaseBean.REQUEST.HEAD.OSVERSION = httpInfoBean.systemVersion;
        requestBaseBean.REQUEST.HEAD.UUID = httpInfoBean.uuid;
        requestBaseBean.REQUEST.HEAD.TYPE = httpInfoBean.deviceType;
        String userInfo = SpUtil.getUserInfo();
        // User ID and token are added only when the stored user info is non-empty; for a guest,
        // those head fields are left unset.
        if (!TextUtils.isEmpty(userInfo)) {
            // The stored string must parse as LoginResponseBean JSON that has RESPONSE.BODY,
            // otherwise this line or the next throws.
            LoginResponseBean loginResponseBean = new Gson().fromJson(userInfo, LoginResponseBean.class);
            requestBaseBean.REQUEST.HEAD.USERID = loginResponseBean.RESPONSE.BODY.userid;
            requestBaseBean.REQUEST.HEAD.TOKEN = loginResponseBean.RESPONSE.BODY.TOKEN;
        }
        requestBaseBean.REQUEST.BODY = body;
        return new Gson().toJson(requestBaseBean);
    }

    public static String parseRequestBean(String serviceId, Object body, String time) {
        // Builds the normal JSON, reads it back, replaces DATE with the given time and serializes
        // again.
        String requestJson = parseRequestBean(serviceId, body);
        RequestBaseBean requestBaseBean = new Gson().fromJson(requestJson,RequestBaseBean.class);
        requestBaseBean.REQUEST.HEAD.DATE = time;
        // The original body is put back because the Gson round trip turns an Object field into
        // Gson's generic map form and loses the body's own type.
        requestBaseBean.REQUEST.BODY = body;
        return new Gson().toJson(requestBaseBean);
    }


    /**
     * 调用服务器接口所需要的参数
     * @param params Json字符串或要转成Json的对象,放入key为json的参数中
     */
    public static Map<String,String> getRequestParams(Object params){
        String json;
        // A String is taken as ready JSON, because serializing it again would quote it: {"a":1}
        // would become "{\"a\":1}".
        if(params instanceof String){
            json = (String) params;
        }else {
            json = new Gson().toJson(params);
        }

        Map<String,String> stringStringMap = new HashMap<>();
        // The key "json" is the one that requestServerBySync reads for POST_JSON and
        // POST_JSON_WITH_COOKIE.
        stringStringMap.put("json",json);

        return stringStringMap;
    }


    public static HashMap<String,String> getPostImageMap(String imagePath){
        HashMap<String,String> stringStringHashMap = new HashMap<>();
        // The key "imagePath" is what requestServerBySync's final branch opens as the file to
        // upload.
        stringStringHashMap.put("imagePath",imagePath);
        return stringStringHashMap;
    }
}
