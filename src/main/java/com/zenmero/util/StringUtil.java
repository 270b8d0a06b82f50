/*
 * Static helpers that validate text with regular expressions (postal code, taxpayer id, mobile
 * number, Chinese-only), colour or resize a range of a TextView's text with spans, parse numbers
 * leniently with fallbacks, and compare or join strings while tolerating null. The span helpers
 * build a SpannableString from the view's current text, add spans and set it back;
 * setContentTextColor delegates to setSubTextColor. sumText relies on parseText to turn null into
 * "".
 */
package com.zenmero.util;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.zenmero.ui.view.BaseTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    public static boolean isZipNO(String zipString){
        // Six digits in total: one [0-9] and five more, so "100080" matches while "10008" and
        // "1000800" do not; a null argument throws from matcher.
        String pattern = "^[0-9][0-9]{5}$";
        Pattern pattern1 = Pattern.compile(pattern);
        Matcher matcher = pattern1.matcher(zipString);
        return matcher.matches();
    }

    /**
     * 校验纳税人识别号是否符合规则
     * 1.纳税人识别号 是15位、18位或20位的字符串
     * 2.必须都是数字与字母组成
     * @param taxpayerId 纳税人识别号
     */
    public static boolean checkTaxpayerId(String taxpayerId){
        String regex="^[A-Za-z0-9]+$";
        boolean result=false;
        // The length is tested first, so a null id throws here; a 15-character "12345678901234A"
        // passes, while 16 characters fail whatever they contain.
        if (taxpayerId.length()==15||taxpayerId.length()==18||taxpayerId.length()==20){
            if (TextUtils.isEmpty(taxpayerId)){
                return false;
            }
            if (taxpayerId.matches(regex)){
                result=true;
            }
        }
        return result;
    }

    /**
     * 判断手机号码
     */
    public static boolean validatePhoneNumber(String phone) {
        boolean result = false;
        if (TextUtils.isEmpty(phone)) {
            return result;
        }
        // Eleven digits: a three-digit prefix (130–139, 15x except 154, 180–189, 170–178, 145,
        // 147) followed by eight more; "13812345678" matches, "15412345678" does not.
        String regex="^((13[0-9])|(15[0-35-9])|(18[0-9])|(17[0-8])|(147|145))\\d{8}$";
        if (phone.matches(regex)) {
            result = true;
        }
        return result;
    }

    /**
     * 判断是否全为中文
     * @param content
     */
    public static boolean checkStrChinese(String content){
        // The * quantifier lets "" match and return true; a null content throws at matches.
        String  regex="^[\\u4e00-\\u9fa5]*$";
        if (TextUtils.isEmpty(regex)){
            return false;
        }
        return content.matches(regex);
    }

    /**
     * 利用下标，给TextView里的文字设置前景色
     *
     * @param tv
     * @param color
     */
    public static void setSubTextColor(TextView tv, int start, int end, int color) {
        // Only an end past the text length is rejected, and end equal to the length is allowed; a
        // negative start or start greater than end still reaches setSpan, which throws
        // IndexOutOfBoundsException.
        if (end > tv.getText().length()) {
            return;
        }

        ForegroundColorSpan fcs = new ForegroundColorSpan(color);
        // Built from the current text, so spans already on it are kept and repeated calls add up.
        Spannable span = new SpannableString(tv.getText());
        span.setSpan(fcs, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(span);
    }

    /**
     * 根据符号设置内容的颜色
     *
     * @param tv
     * @param color
     */
    public static void setContentTextColor(TextView tv, int color) {
        String text = tv.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            // Looks for the full-width colon and colours from just after its first occurrence to
            // the end; for "价格：100" the span runs from 3 to 6.
            if (text.contains("：")) {
                setSubTextColor(tv, text.indexOf("：") + 1, text.length(), color);
            }
        }
    }

    /**
     * 利用下标，给TextView里的文字设置前景色和字体大小
     *
     * @param tv
     * @param color
     */
    public static void setSubTextColorAndSize(TextView tv, int start, int end, int color, int textSize) {
        if (end > tv.getText().length()) {
            return;
        }

        ForegroundColorSpan fcs = new ForegroundColorSpan(color);
        // The int constructor takes the size in pixels.
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(textSize);
        Spannable span = new SpannableString(tv.getText());
        span.setSpan(fcs, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(absoluteSizeSpan, start, end
                , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(span);
    }

    /**
     * 转化为int类型，若失败，则返回默认值
     *
     * @param str
     */
    public static int parseInt(String str, int defValue) {
        // Any failure leaves defValue, including null, "", "12a" or a value outside int range:
        // parseInt("3000000000", 0) returns 0.
        int i = defValue;
        try {
            i = Integer.parseInt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return i;
    }

    public static double[] parseLocation(String str) {

        double[] i = new double[2];
        try {
            // Splits on a literal '*': "30.5*120.1" gives {30.5, 120.1}. On failure, slots not yet
            // parsed stay 0.0, so "30.5" gives {30.5, 0.0} because strs[1] throws after the first
            // slot is set.
            String[] strs = str.split("\\*");
            i[0] = Double.parseDouble(strs[0]);
            i[1] = Double.parseDouble(strs[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return i;
    }

    public static double parseDouble(String str, int defValue) {
        // The int default is widened to double; a null or unparsable str returns it.
        double i = defValue;
        try {
            i = Double.parseDouble(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * 相等并且不为null
     *
     * @param arg0
     * @param arg1
     * @return true相等
     */
    public static boolean noNullAndEquals(String arg0, String arg1) {
        // Two empty strings give false here, whereas equals below treats "" and null as equal.
        if (!TextUtils.isEmpty(arg0) && TextUtils.equals(arg0, arg1)) {
            return true;
        }
        return false;

    }

    /**
     * 以下情况：有空，有null
     *
     * @return true 包含空或null
     */
    public static boolean hasEmpty(CharSequence... strs) {
        // With no arguments this returns false, while allEmpty with no arguments returns true.
        for (CharSequence str : strs) {
            if (TextUtils.isEmpty(str))
                return true;
        }
        return false;
    }

    /**
     * 都为空或null
     */
    public static boolean allEmpty(CharSequence... strs) {
        for (CharSequence str : strs) {
            if (!TextUtils.isEmpty(str))
                return false;
        }
        return true;
    }

    /**
     * 拼接String
     *
     * @param strings
     */
    public static String sumText(String... strings) {
        StringBuffer sb = new StringBuffer();
        for (String str : strings) {
            // A null element is appended as "" rather than as "null".
            sb.append(parseText(str));
        }
        return sb.toString();
    }

    /**
     * 相等
     *
     * @param str1
     * @param str2
     */
    public static boolean equals(String str1, String str2) {

        // null and "" count as equal here, which TextUtils.equals alone would not do.
        if (TextUtils.isEmpty(str1) && TextUtils.isEmpty(str2)) {
            return true;
        }

        return TextUtils.equals(str1, str2);

    }

    public static void setText(View view, int id, String text) {
        ((TextView) view.findViewById(id)).setText(text);
    }

    public static boolean allNumber(String... msg) {
        try {
            for (String st : msg) {
                // Scans each string backwards and allows only digits and '.', so "1.2.3" and ""
                // pass while "-5" fails. A null element throws, and the catch turns that into
                // false.
                int index = st.length();
                while (--index >= 0) {
                    char ch = st.charAt(index);
                    if (!Character.isDigit(ch) && ch != '.') {
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }


    public static int getTextLength(CharSequence content){
        int result=0;
        if (content!=null){
             result=content.length();
        }
        return result;
    }

        /**
         * 设置删除线
         *
         * @param view
         */
        public static void setDeleteLineText(BaseTextView view){
            // ORs the strike-through bit into the paint's current flags, so the flags already set
            // stay on.
            view.getPaint().setFlags(view.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

    public static String parseText(String str) {
        // Maps null to "" and returns every other string as given.
        return str == null ? "" : str;
    }
}
