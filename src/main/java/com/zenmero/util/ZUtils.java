/*
 * Static helpers for an Android app: toasts and debug logs gated by constant flags, a repeat-tap
 * guard, a tagged text encoding for nested lists and maps with a matching decoder, and date
 * parsing, formatting and interval arithmetic on SimpleDateFormat and Calendar. They also launch
 * the dialer or a direct call, toggle the translucent status bar, raise the soft keyboard and
 * start a camera capture. The only mutable state is the last-click timestamp shared by
 * isDoubleClick and initLastClickTime. openCamera asks dispatchTakePictureIntent for an intent,
 * which asks createImageFile for the target path and carries that File back in the intent extras.
 * Where no Activity is passed, App.getApp() supplies the context.
 */
package com.zenmero.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.listener.DialogUIListener;
import com.zenmero.base.App;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ZUtils {
    private static final boolean TOAST_BS = true;// 显示Toast
    private static final boolean TOAST_BL = true;// 是否显示Toast
    private static final boolean LOG_B = false;// 是否显示Log

    /**
     * Milliseconds of the previous isDoubleClick call, shared by every caller; 0 means no call has
     * been recorded yet.
     */
    private static long lastClickTime = 0;

    /**
     * Window in milliseconds within which a second tap counts as a repeat.
     */
    private static final int SPACE_TIME = 350;
    //Map或者List转到字符串时的分割符
    private final static String SEP1 = "#";// List、数组 或者 Map 对象分割符
    /**
     * Used as a split regex in StringToMap, where it has to be escaped because "|" means
     * alternation in a regex.
     */
    private final static String SEP2 = "|";// Map 键值对分割符
    private final static String SEP3 = "=";// Map 键对值分割符


    /**
     * After a reset, the next isDoubleClick returns false because the gap from 0 is far more than
     * 350 ms.
     */
    public static void initLastClickTime() {
        lastClickTime = 0;
    }

    /**
     * Returns true when this call comes at most 350 ms after the previous one, and every call
     * records its own time, even one that returns true. Example: calls at 1000 and 1200 ms give
     * true on the second, and a third call at 1600 ms gives false (400 > 350). synchronized keeps
     * the read and the write of lastClickTime together across threads.
     */
    public synchronized static boolean isDoubleClick() {
        long now = System.currentTimeMillis();
        boolean isAllowFastClick = (now - lastClickTime) <= SPACE_TIME;
        lastClickTime = now;
        return isAllowFastClick;
    }

    /**
     * 弹出短消息
     *
     * @param str
     */
    public static void showToastShort(String str) {
        // Both flags are constant true, so the toast always shows; the application context lets it
        // run without an Activity.
        if (TOAST_BS && TOAST_BL) {
            Toast.makeText(App.getApp(), str, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * 弹出长信息
     *
     * @param str
     */
    public static void showToastLONG(String str) {
        if (TOAST_BL && TOAST_BL) {
            Toast.makeText(App.getApp(), str, Toast.LENGTH_LONG)
                    .show();
        }
    }

    public static void showLog(String str) {
        // LOG_B is constant false, so both showLog overloads do nothing, including the calls from
        // dateInterval and openCamera.
        if (LOG_B && TOAST_BL) {
            Log.d("TAG", str);
        }
    }

    public static void showLog(String TAG, String str) {
        if (LOG_B && TOAST_BL) {
            Log.d(TAG, str);
        }
    }

    /**
     * Joins with commas and writes no type tags. A null list gives null, an empty list gives "",
     * and null elements come out as "null". Example: ["a","b"] gives "a,b".
     */
    public static String listToString(List<String> list) {
        if (list == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        boolean first = true;
        //第一个前面不拼接","
        for (String string : list) {
            if (first) {
                first = false;
            } else {
                result.append(",");
            }
            result.append(string);
        }
        return result.toString();
    }

    /**
     * list集合转换为字符串
     *
     * @param objList
     * @return
     */
    public static String ListToString(List<?> objList) {
        StringBuffer lstStr = new StringBuffer();
        if (objList != null && objList.size() > 0) {
            for (int i = 0; i < objList.size(); i++) {
                // Null elements are dropped without a placeholder, so element positions are not
                // kept in the output.
                if (objList.get(i) != null && objList.get(i) != "") {
                    // Each kept element is written as its tagged form followed by "#". Nested
                    // lists start with "L", maps start with "M", and anything else is "S" plus
                    // toString(). Example: ["a","b"] gives "LSa#Sb#".
                    if (objList.get(i) instanceof List<?>) {
                        lstStr.append(ListToString((List<?>) objList.get(i)));
                        lstStr.append(SEP1);
                    } else if (objList.get(i) instanceof Map<?, ?>) {
                        lstStr.append(MapToString((Map<?, ?>) objList.get(i)));
                        lstStr.append(SEP1);
                    } else {
                        lstStr.append("S" + objList.get(i));
                        lstStr.append(SEP1);
                    }
                }
            }
        }
        // The "L" prefix is always added, so a null or empty list encodes as just "L".
        return "L" + lstStr.toString();
    }

    /**
     * map对象转换为字符串
     *
     * @param objMap
     * @return
     */
    public static String MapToString(Map<?, ?> objMap) {
        // Each entry is written as key, "=", the tagged value, then "|". Example: {k:"v"} gives
        // "Mk=Sv|". Null keys and null values are skipped, and the entry order is the map's own
        // keySet order.
        StringBuffer mapStr = new StringBuffer();
        for (Object key : objMap.keySet()) {
            if (null == key) {
                continue;
            }
            Object value = objMap.get(key);
            if (value instanceof List<?>) {
                mapStr.append(key.toString() + SEP3 + ListToString((List<?>) value));
                mapStr.append(SEP2);
            } else if (value instanceof Map<?, ?>) {
                mapStr.append(key.toString() + SEP3 + MapToString((Map<?, ?>) value));
                mapStr.append(SEP2);
            } else if (value != null) {
                mapStr.append(key.toString() + SEP3 + "S" + value.toString());
                mapStr.append(SEP2);
            }
        }
        return "M" + mapStr.toString();
    }

    /**
     * 把字符串转成map 和MapToString()对应
     *
     * @param mapText
     * @return
     */
    public static Map<String, Object> StringToMap(String mapText) {
        // Null or empty text gives null, not an empty map.
        if (mapText == null || mapText.equals("")) {
            return null;
        }
        // Drops the leading "M" tag without checking for it.
        mapText = mapText.substring(1);
        Map<String, Object> map = new HashMap<String, Object>();
        // Example: "Mk=Sv|x=Sy|" splits into "k=Sv" and "x=Sy"; split discards the trailing empty
        // piece.
        String[] text = mapText.split("\\" + SEP2);
        for (String str : text) {
            // Only the first two pieces around "=" are used, so a key or value that contains "="
            // is cut off there. Pieces with no "=" are skipped.
            String[] keyText = str.split(SEP3);
            if (keyText.length >= 2) {
                String key = keyText[0];
                String value = keyText[1];
                // The first character of the value chooses nested decoding for "M" or "L";
                // otherwise the one-letter tag is stripped. Every leaf therefore comes back as a
                // String, whatever its original type.
                if (value.charAt(0) == 'M') {
                    Map<String, Object> map1 = StringToMap(value);
                    map.put(key, map1);
                } else if (value.charAt(0) == 'L') {
                    List<Object> list = StringToList(value);
                    map.put(key, list);
                } else {
                    map.put(key, value.substring(1));
                }
            }
        }
        return map;
    }

    /**
     * 把字符转成list 和listToString()方法对应
     *
     * @param listText
     * @return
     */
    public static List<Object> StringToList(String listText) {
        // Null or empty text gives null.
        if (listText == null || listText.equals("")) {
            return null;
        }
        // Drops the leading "L" tag without checking for it.
        listText = listText.substring(1);
        List<Object> list = new ArrayList<Object>();
        String[] text = listText.split(SEP1);
        for (String str : text) {
            // Empty pieces are skipped. Example: "L" leaves "", split yields one empty piece, and
            // the result is an empty list.
            if (str.isEmpty()) {
                continue;
            }
            // Dispatch is the same as in StringToMap: "M" and "L" decode recursively, and any
            // other first character is stripped as the tag.
            if (str.charAt(0) == 'M') {
                Map<String, Object> map = StringToMap(str);
                list.add(map);
            } else if (str.charAt(0) == 'L') {
                List<Object> list1 = StringToList(str);
                list.add(list1);
            } else {
                list.add(str.substring(1));
            }
        }
        return list;
    }


    /**
     * Backslash and the control characters \b, \f, \n, \r and \t become two-character escapes.
     * Double quotes and forward slashes are removed, and every other character is copied. Example:
     * a"b/c followed by a newline gives abc\n.
     */
    public static String stringJson(String str) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);
            switch (ch) {
                case '"':
                    sb.append("");
                    break;
                case '\\':
                    sb.append("\\\\");
                    break;
                case '/':
                    sb.append("");
                    break;
                case '\b':
                    sb.append("\\b");
                    break;
                case '\f':
                    sb.append("\\f");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '\t':
                    sb.append("\\t");
                    break;
                default:
                    sb.append(ch);
                    break;
            }
        }
        return sb.toString();
    }

    /**
     * 去掉特殊符号
     */
    public static String format(String cardId) {
        // Removes every character listed in the bracket class, ASCII and full-width punctuation
        // alike, including space. The final "-" is literal because it closes the class.
        cardId = cardId.replaceAll("[`~!@#$%^&*()+=|{}':;'\\[\\].<>/?~！@#￥%……& amp;*（）——+|{}【】‘；”“’。，、？|-]", "");
        return cardId;
    }

    /**
     * 格式的字符串转换为date 对象
     */
    public static Date stringToDate(String strDate, String pattern) {

        // A new formatter is created on each call in the default locale. A parse failure prints
        // the stack trace and returns null, which stringToLong turns into 0.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Date strToDate = null;
        try {
            strToDate = format.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strToDate;
    }

    /**
     * 转换long类型
     */
    public static long dateToLong(Date date) {
        // Epoch milliseconds, the same value Date.getTime() gives.
        return date.getTime();
    }

    /**
     * Unparseable text gives 0 instead of an exception.
     */
    public static long stringToLong(String strDate, String pattern) {
        Date date = stringToDate(strDate, pattern);
        if (date == null) {
            return 0;
        } else {
            return dateToLong(date);
        }
    }

    /**
     * Input must be "yyyy-MM-dd". Today's date gives "今天"; otherwise the calendar's weekday
     * becomes a Chinese name. If parsing fails, the calendar still holds the current moment, so
     * today's weekday name is returned.
     */
    public static String getWeek(String str) {
        String weekDay = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // 获取当前日期
        Calendar cal = Calendar.getInstance();
        String nowTime = format.format(new Date(System
                .currentTimeMillis()));
        if (nowTime.equals(str)) {
            weekDay = "今天";
        } else {
            try {
                Date date = format.parse(str);
                cal.setTime(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so exactly one of these seven
            // checks matches.
            if ("1".equals(cal.get(Calendar.DAY_OF_WEEK) + "")) {
                weekDay += "周日";
            }
            if ("2".equals(cal.get(Calendar.DAY_OF_WEEK) + "")) {
                weekDay += "周一";
            }
            if ("3".equals(cal.get(Calendar.DAY_OF_WEEK) + "")) {
                weekDay += "周二";
            }
            if ("4".equals(cal.get(Calendar.DAY_OF_WEEK) + "")) {
                weekDay += "周三";
            }
            if ("5".equals(cal.get(Calendar.DAY_OF_WEEK) + "")) {
                weekDay += "周四";
            }
            if ("6".equals(cal.get(Calendar.DAY_OF_WEEK) + "")) {
                weekDay += "周五";
            }
            if ("7".equals(cal.get(Calendar.DAY_OF_WEEK) + "")) {
                weekDay += "周六";
            }
        }

        return weekDay;
    }

    /**
     * Returns str1 minus str2 in days, both read as "yyyy-MM-dd HH:mm". Any leftover part of a day
     * adds one. Example: 25 hours apart is 1 whole day plus 1 hour, giving 2. A parse failure
     * gives 0.
     */
    public static int dateInterval(String str1, String str2) {
        int day = 0;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        try {
            java.util.Date date = format.parse(str1);
            java.util.Date mydate = format.parse(str2);
            long difference = date.getTime() - mydate.getTime();
            showLog("str1:" + str1);
            showLog("str2:" + str2);
            // 24*60*60*1000 is 86,400,000, which fits in int.
            day = (int) (difference / (24 * 60 * 60 * 1000));
            if (difference % (24 * 60 * 60 * 1000) != 0) {
                day = day + 1;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return day;
    }

    // 自定义一个方法用于计算两个日期之间相差的月数
    public static int getMonth(Date date1, Date date2) {
        // 如果date2早于date1，则交换他们的日期
        if (date1.after(date2)) {
            // After the swap date1 is never after date2, so the year and month differences below
            // are computed from the earlier date.
            Date temp = date1;
            date1 = date2;
            date2 = temp;
        }
        Calendar c1 = Calendar.getInstance();
        c1.setTime(date1);
        // 设置第一个日期
        Calendar c2 = Calendar.getInstance();
        c2.setTime(date2);
        // 设置第二个日期
        Calendar c3 = Calendar.getInstance();
        // c3 is date2 plus one day; if it falls on day 1, date2 was the last day of its month.
        c3.setTime(date2);
        // 设置第二个日期
        c3.add(Calendar.DAY_OF_MONTH, 1);
        // 将第二个日期增加一天
        int year1 = c2.get(Calendar.YEAR) - c1.get(Calendar.YEAR);
        // 计算两个日期的年份差
        int month1 = c2.get(Calendar.MONTH) - c1.get(Calendar.MONTH);
        // 计算两个日期的月份差
        int day1 = c1.get(Calendar.DAY_OF_MONTH);
        // 第一个日期是当月第几天

        // 整月条件：date1是月初，并且date2是月末
        // 【年差乘12加上月差】再加一即是两个日期的月数差
        if (day1 == 1 && c3.get(Calendar.DAY_OF_MONTH) == 1) {
            // Both ends are whole months, so the count is inclusive. Example: the first to the
            // last day of the same month gives 0*12 + 0 + 1 = 1.
            return year1 * 12 + month1 + 1;
        }
        // date1不是月初，date2是月末
        else if (day1 != 1 && c3.get(Calendar.DAY_OF_MONTH) == 1) {
            // Only date2 closes a month, so the partial month at the start is not counted.
            return year1 * 12 + month1;
        }
        // date1是月初，date2不是月末
        else if (day1 == 1 && c3.get(Calendar.DAY_OF_MONTH) != 1) {
            // Only date1 opens a month here, so the partial end month is not counted. In the last
            // branch neither end is a boundary, one more is taken off, and the result is clamped
            // at 0. Example: the 15th of one month to the 10th of the next gives 1 - 1 = 0.
            return year1 * 12 + month1;
        } else {
            // date1不是月初，date2也不是月末
            return ((year1 * 12 + month1) - 1) < 0 ? 0 : (year1 * 12 + month1 - 1);
        }
    }


    /**
     * Opens the dialer with the number filled in, without placing the call. NEW_TASK is set
     * because the start comes from the application context, not an Activity.
     */
    public static void diallPhone(String str) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + str);
        intent.setData(data);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getApp().startActivity(intent);
    }


    // 直接拨打电话
    public static void callPhone(String sjhm, Activity activity) {
        // Without CALL_PHONE it only requests the permission with request code 1 and returns, and
        // nothing here retries. The call starts on a later invocation once the permission is
        // granted.
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]
                    {Manifest.permission.CALL_PHONE}, 1);
        } else {
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + sjhm);
            intent.setData(data);
            activity.startActivity(intent);
        }
    }

    public static void callPhoneTip(final String serviceNum, final Activity activity) {
        // The number is shown as the dialog message. Positive goes through callPhone, so the
        // permission check still applies; negative does nothing.
        DialogUIUtils.showMdAlert(activity, "您是否需要拨打服务电话", serviceNum, new DialogUIListener() {
            @Override
            public void onPositive() {
                //去拨打电话
                ZUtils.callPhone(serviceNum, activity);
            }

            @Override
            public void onNegative() {

            }
        }).show();
    }

    /**
     * 半透明状态栏
     * 透明状态栏
     *
     * @param activity 当前页面的activity
     * @param on       false：取消半透明状态栏   true：设置半透明状态栏
     */
    public static void setTranslucentStatus(Activity activity, boolean on) {
        // Sets or clears only the FLAG_TRANSLUCENT_STATUS bit, leaving the other flags as they
        // are; setAttributes applies the change to the window.
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * 取本月的前月时间
     *
     * @param nowTime 本月时间
     * @param format  时间格式
     * @param time    往前推1个月就是：-1.
     */
    public static String getMonthAgo(String nowTime, String format, int time) {
        // Parses, shifts by time months (negative moves back), and formats again with the same
        // pattern. Calendar clamps the day, so the 31st moved back one month into a 30-day month
        // becomes the 30th.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date nowDate = stringToDate(nowTime, format);
        Calendar rightNow = Calendar.getInstance();
        rightNow.setTime(nowDate);
        rightNow.add(Calendar.MONTH, time);
        Date dt1 = rightNow.getTime();
        return sdf.format(dt1);
    }

    /**
     * 调起键盘显示
     */
    public static void showSoftInputFromWindow(Activity mActivity, EditText ed) {
        // The field is made focusable in both modes and given focus before the IME is asked to
        // show, since showSoftInput acts on the focused view.
        ed.setFocusable(true);
        ed.setFocusableInTouchMode(true);
        ed.requestFocus();
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(ed, 0);
    }

    /**
     * -时间戳转时间
     *
     * @param millSec
     * @param format
     * @return
     */
    public static Date longToDate(long millSec, String format) {
        // Formatting and parsing back drops any field the pattern lacks. Example: "yyyy-MM-dd"
        // gives midnight of that day in the default time zone.
        String start = dateToString(new Date(millSec), format);
        return stringToDate(start, format);
    }

    @SuppressLint("SimpleDateFormat")
    public static String dateToString(Date date, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(date);
    }

    public static String longToString(long millSec, String format) {
        // Format, parse and format again; when the text parses back, this equals formatting
        // millSec once with the pattern.
        return dateToString(stringToDate(dateToString(new Date(millSec), format), format), format);
    }

    public static Calendar getCalendar(String txt, String format) {
        Calendar c = Calendar.getInstance();
        // txt must match format, because the parsed Date goes straight into the calendar.
        c.setTime(stringToDate(txt, format));
        return c;
    }

    /**
     * -数字转换
     *
     * @param int_x
     * @return
     */
    public static String intToString(double int_x) {
        //四舍五入
        return String.valueOf((long) Math.round(int_x));
    }

    /**
     * - 保留两位小数
     *
     */
    public static String doubleToString(double int_x) {
        // Always two decimals and at least one integer digit, using DecimalFormat's default
        // HALF_EVEN rounding and the locale's separator. Examples: 3 gives "3.00"; 0.125 gives
        // "0.12".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String p = decimalFormat.format(int_x);
        return p;
    }

    /**
     * Activity.checkSelfPermission needs API 23. The method only reports whether fine location is
     * granted and never requests it.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static boolean positioningAuthority(Activity context) {
        boolean result = false;
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }


    /**
     * 启动相机,拍照
     *
     * @param mActivity
     * @param REQUEST_OPEN_CAMERA_COLLECT 请求拍照码
     * @return 返回保存照片的位置
     */
    public static File openCamera(Activity mActivity, int REQUEST_OPEN_CAMERA_COLLECT) {
        // The target File is taken back out of the intent's extras and returned, so the caller can
        // read the photo when the result arrives for the given request code. An IOException from
        // directory creation or an ActivityNotFoundException gives null.
        try {
            Intent camera_intent = dispatchTakePictureIntent();
            File out = (File) camera_intent.getSerializableExtra(INTENT_KEY_FILE);
            showLog("生成文件：" + out);
            mActivity.startActivityForResult(camera_intent, REQUEST_OPEN_CAMERA_COLLECT);
            return out;
        } catch (IOException | ActivityNotFoundException e) {
            showLog("var2", e.toString());
            e.printStackTrace();
            return null;
        }
    }


    /**
     * EXTRA_OUTPUT is the standard key that tells the camera app where to write the full-size
     * image.
     */
    private static final String INTENT_KEY_URI = MediaStore.EXTRA_OUTPUT;
    /**
     * Private key that carries the File, which is Serializable, from dispatchTakePictureIntent to
     * openCamera.
     */
    private static final String INTENT_KEY_FILE = "outputFile";

    private static Intent dispatchTakePictureIntent() throws IOException {
        Intent out = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Extras are added only when some activity can handle the capture; otherwise the intent
        // comes back without them.
        if (out.resolveActivity(App.getApp().getPackageManager()) != null) {
            File sdCard = createImageFile();
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(App.getApp(), App.getApp().getApplicationInfo().packageName + ".provider", sdCard);
            } else {
                uri = Uri.fromFile(sdCard);
            }
            if (uri != null) {
                out.putExtra(INTENT_KEY_URI, uri);
                out.putExtra(INTENT_KEY_FILE, sdCard);

            }
        }
        return out;
    }

    private static File createImageFile() throws IOException {
        // The name has one-second resolution, so two captures in the same second get the same
        // name. Locale.ENGLISH keeps the digits ASCII.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + ".jpg";
        // This is the shared Pictures directory on external storage. mkdir creates only the last
        // path level, and failure throws IOException. The image file itself is not created here.
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!storageDir.exists() && !storageDir.mkdir()) { // 目录不存在且创建失败
            Log.e("TAG", "Throwing Errors....");
            throw new IOException();
        }
        File out = new File(storageDir, imageFileName);
        return out;
    }

    /**
     * 按当前时间计算可选的起始时间
     */
    public static String getTimeControl() {
        String timeQuery = "";
        // The date part is the first 10 characters of "yyyy-MM-dd HH:mm" and the time part is
        // characters 11–16. The three HH:mm strings are parsed with one format so that they share
        // the same base date and compare by time of day alone.
        SimpleDateFormat startdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String currentTime = startdf.format(new Date(new Date().getTime()));
        String currentDaySubstring = currentTime.substring(0, 10);
        //获取当前系统时间
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        String nowTime = currentTime.substring(11, 16);
        //限制的开始时间
        String beginTime = "06:00";
        //限制的结束时间
        String endTime = "17:00";

        Date nowTimeFormat, beginTimeFormat, endTimeFormat;
        try {
            //将系统时间和限制的时间转换
            beginTimeFormat = format.parse(beginTime);
            endTimeFormat = format.parse(endTime);
            nowTimeFormat = format.parse(nowTime);

            //系统时间在06:00--17:00之间，取四小时后；早于06:00取当天10:00；晚于17:00取次日10:00
            if (beginTimeFormat.getTime() <= nowTimeFormat.getTime() && nowTimeFormat.getTime() <= endTimeFormat.getTime()) {
                // Between 06:00 and 17:00 inclusive the result is now plus 4 hours. Example: 14:30
                // gives 18:30 and 17:00 gives 21:00. Earlier than 06:00 gives today at 10:00, and
                // later than 17:00 gives tomorrow at 10:00.
                timeQuery = startdf.format(new Date(new Date().getTime() + 4 * 60 * 60 * 1000));
            } else if (nowTimeFormat.getTime() < beginTimeFormat.getTime()) {
                timeQuery = currentDaySubstring + " 10:00";
            } else if (nowTimeFormat.getTime() > endTimeFormat.getTime()) {
                // The next day's date is found by adding 24 hours in milliseconds and keeping the
                // first 10 characters.
                String querySubstring = startdf.format(new Date(new Date().getTime() + 24 * 60 * 60 * 1000));
                String queryDayTimeSubstring = querySubstring.substring(0, 10);
                timeQuery = queryDayTimeSubstring + " 10:00";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeQuery;
    }
}
