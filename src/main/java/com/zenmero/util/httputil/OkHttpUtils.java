/*
 * Sends HTTP requests with OkHttp and interprets the server's replies. requestServerBySync turns a
 * type string and a parameter map into one of four requests: a GET with a query string, a form
 * POST, a JSON POST or a multipart file upload. It executes the request on the calling thread and
 * returns the body text for status 200. serverSetting supplies an interceptor that can redirect
 * requests to another server, and requestServerGetVerifyImg uses it to fetch an image together
 * with a session cookie. checkResponse reads the reply's head code and then accepts the reply,
 * sends the user to login, or shows the server's message.
 */
package com.zenmero.util.httputil;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zenmero.base.App;
import com.zenmero.bean.base.NullBodyResponseBean;
import com.zenmero.ui.activity.LoginActivity;
import com.zenmero.util.SpUtil;
import com.zenmero.util.ActivityUtil;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpUtils {


    /**
     * Values for requestServerBySync's type argument. Matching is exact via TextUtils.equals, and
     * any string that matches no branch, including POST_IMAGE, goes to the image-upload branch.
     */
    public static final String POST_IMAGE = "postImage";
    public static final String GET = "get";
    public static final String POST = "post";
    public static final String POST_JSON = "postJson";
    public static final String POST_JSON_WITH_COOKIE = "postJsonWithCookie";
    public static final String POST_LOG = "postLog";
    public static final String DOWNLOAD_FILE = "downloadFile";
    public static final String DOWNLOAD_FILE_BY_GET = "downloadFileByGet";




    /**
     * Content types for JSON bodies (with UTF-8 charset), image uploads and log uploads; the image
     * type is always PNG, whatever the file holds.
     */
    private final static MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType MEDIA_TYPE_IMAGE = MediaType.parse("image/png");
    private static final MediaType MEDIA_TYPE_LOG = MediaType.parse("text/log");




    /**
     * 同步的方式请求接口  必须在子线程调用
     *
     * @param okHttpClient client对象
     * @param url          完整的请求路径
     * @param type         get、post、postJson、postJsonWithCookie、postLog,其他类型按上传图片处理
     * @param params       参数
     */


    public static String requestServerBySync(OkHttpClient okHttpClient, String url, String type, Map<String, String> params) throws Exception {
        Request request;
        Request.Builder builder = new Request.Builder();
        // TextUtils.equals accepts null, so a null type falls through to the image upload at the
        // end instead of throwing here.
        if (TextUtils.equals(type, GET)) {
            // The query is built by addParamsLastOfUrl; GET and POST are the only branches that
            // accept a null params map.
            url = addParamsLastOfUrl(url, params);
            request = builder.url(url).get().build();
        } else if (TextUtils.equals(type, POST)) {
            FormBody formBody = getFormBodyByParams(params);
            request = builder.url(url).post(formBody).build();
        } else if (TextUtils.equals(type, POST_JSON)) {
            // The value under "json" must be present, because creating a request body from a null
            // String throws.
            String json = params.get("json");
            RequestBody requestBody = RequestBody.create(MEDIA_TYPE_JSON, json);
            request = builder.url(url).post(requestBody).build();
        } else if (TextUtils.equals(type, POST_JSON_WITH_COOKIE)) {
            String json = params.get("json");
            // The cookie text is sent verbatim as the header value and must not be null, since
            // OkHttp rejects null header values.
            String cookie = params.get("cookie");
            RequestBody requestBody = RequestBody.create(MEDIA_TYPE_JSON, json);
            request = builder.url(url).addHeader("cookie", cookie).post(requestBody).build();
        } else if (TextUtils.equals(type, POST_LOG)) {

            // The upload form field is named fileImg for logs as well as images, and the part's
            // file name is the last segment of the path.
            File file = new File(params.get("logPath"));

            RequestBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("fileImg", file.getName(), RequestBody.create(MEDIA_TYPE_LOG, file))
                    .build();
            request = builder.url(url).post(requestBody).build();
        } else {
            // Every unmatched type ends here; params must hold "imagePath", the key that
            // getPostImageMap sets, or new File(null) throws.
            File file = new File(params.get("imagePath"));
            RequestBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("fileImg", file.getName(), RequestBody.create(MEDIA_TYPE_IMAGE, file))
                    .build();
            request = builder.url(url).post(requestBody).build();
        }

        // execute() blocks until the reply arrives, and network failures propagate as IOException
        // through the throws clause.
        Response response = okHttpClient.newCall(request).execute();

        // Only status 200 counts as success; any other status, even 201 or 204, throws
        // ResponseCodeException with the code and body text.
        if (response.code() == 200) {

            // string() reads the whole body and closes it.
            return response.body().string();

        } else {
            throw new ResponseCodeException(response.code(), response.body() == null ? null : response.body().string());
        }

    }


    private static FormBody getFormBodyByParams(Map<String, String> params) {

        FormBody.Builder formBodyBuilder = new FormBody.Builder();
        // A null or empty map yields an empty form body, so a POST still sends a body.
        if (params == null || params.size() == 0) {

            return formBodyBuilder.build();
        } else {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                formBodyBuilder.add(entry.getKey(), entry.getValue());
            }
            return formBodyBuilder.build();
        }
    }

    private static String addParamsLastOfUrl(String url, Map<String, String> params) {
        // Null or empty params leave the URL untouched.
        if (params == null || params.size() == 0) {
            return url;
        }
        Iterator iterator = params.entrySet().iterator();
        StringBuffer stringBuffer = new StringBuffer();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = (Map.Entry) iterator.next();
            if (stringBuffer.length() == 0) {
                // The first separator is "?" unless the URL already has one, in which case "&"
                // joins onto the existing query. For example, a URL ending "?x=1" with {a: "b c"}
                // gains "&a=b+c". Pairs follow the map's iteration order, which is not fixed for a
                // HashMap.
                stringBuffer.append(url.indexOf('?') < 0 ? "?" : "&");
            } else {
                stringBuffer.append("&");
            }
            stringBuffer.append(encodeQueryPart(entry.getKey()));
            stringBuffer.append("=");
            stringBuffer.append(encodeQueryPart(entry.getValue()));

        }
        return url + stringBuffer.toString();

    }

    private static String encodeQueryPart(String s) {
        try {
            // String.valueOf turns a null key or value into the text "null" instead of throwing.
            // Form encoding turns a space into "+" and "&" into "%26".
            return URLEncoder.encode(String.valueOf(s), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this only wraps the checked exception.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 服务器设置: 系统属性 zenmero.server (如 http://127.0.0.1:8080) 设置时, 每个请求的 scheme、host、port
     * 改为它 (path 和 query 不变); 未设置时请求不变。
     */
    public static Interceptor serverSetting() {
        // The property is read on every request, so setting or clearing it takes effect on the
        // next call without rebuilding the client.
        return chain -> {
            Request request = chain.request();
            String server = System.getProperty("zenmero.server");
            // HttpUrl.parse returns null for text that is not an http or https URL, so a malformed
            // setting leaves requests unchanged, the same as no setting.
            HttpUrl base = TextUtils.isEmpty(server) ? null : HttpUrl.parse(server);
            if (base == null) {
                return chain.proceed(request);
            }
            // base.port() is either the explicit port or the scheme's default, so a setting
            // without a port sends to 80 for http or 443 for https; the request's own port is
            // never kept.
            HttpUrl url = request.url().newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
            return chain.proceed(request.newBuilder().url(url).build());
        };
    }

    public static VerifyDataBean requestServerGetVerifyImg(String url, String jsonString) {
        // A new client is built per call, with the server-setting interceptor so that the same
        // redirection applies here too.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(serverSetting())
                .build();
        Request.Builder requestBuild = new Request.Builder();
        // An empty Cookie header is sent, and the default client has no cookie jar, so no stored
        // cookie is added.
        requestBuild.header("Cookie", "");
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_JSON, jsonString);
        Request request = null;
        request = requestBuild.url(url).post(requestBody).build();
        // try-with-resources closes the response on every path, including the early returns.
        try (Response response = okHttpClient.newCall(request).execute()) {
            if (response.code() == 200) {
                // decodeStream returns null for data it cannot decode, so the bitmap may be null
                // even on status 200.
                Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                List<String> cookies = response.headers().values("Set-Cookie");
                // Without a Set-Cookie header the result is null, even if the image decoded.
                if (cookies.isEmpty()) {
                    return null;
                }
                String cookie = cookies.get(0);
                int end = cookie.indexOf(";");
                // Only the first cookie is kept, cut at its first ';' to drop attributes:
                // "SID=abc; Path=/" becomes "SID=abc", and text with no ';' is kept whole.
                cookie = end < 0 ? cookie : cookie.substring(0, end);
                return new VerifyDataBean(cookie, bitmap);
            } else {
                return null;
            }
        } catch (IOException e) {
            // IOException is printed and turned into null, so callers see every failure only as a
            // null return.
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 判断请求结果
     * @param jsonString
     */
    public static boolean checkResponse(String jsonString, Activity activity) {
        // RESPONSE.HEAD must be present in the JSON, or the next line throws NullPointerException.
        NullBodyResponseBean responseBean = new Gson().fromJson(jsonString, NullBodyResponseBean.class);
        String code = responseBean.RESPONSE.HEAD.CODE;
        // Only code "1" means success; the comparison is on strings, so a null code falls to the
        // toast branch.
        if (TextUtils.equals(code, "1")) {
            return true;
        } else if (TextUtils.equals(code, "2") || TextUtils.equals(code, "1899")) {
            //退出登录
            SpUtil.clearUserData();
            // Codes "2" and "1899" clear the stored user data, then pass the activity and
            // ActivityUtil.TO_LOGIN to LoginActivity.toLoginActivity; the caller still gets false.
            LoginActivity.toLoginActivity(activity,ActivityUtil.TO_LOGIN);
            return false;
        }else {
            // Any other code shows the server's MSG text as a toast and reports failure.
            App.toast(responseBean.RESPONSE.HEAD.MSG);
            return false;
        }
    }
}
