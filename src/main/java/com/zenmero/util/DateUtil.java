/*
 * Static helpers that turn millisecond timestamps into text in fixed patterns, parse text back
 * into Date, name the weekday, count day spans between two timestamps and compare times of day.
 * Each formatter and parser builds a new SimpleDateFormat per call, using the default locale and
 * time zone, so no instance is shared between threads. The numbered formatTimeLongToText methods
 * each pick one private pattern and route through one private helper; parseDateTextToDate and
 * getDateTextByDate form the text-to-text path.
 */
package com.zenmero.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Describe: 时间、日期工具类
 */

public class DateUtil {

    private static final String TIME_FORMAT_1 = "MM-dd  HH:mm";
    private static final String TIME_FORMAT_2 = "MM月dd日";
    private static final String TIME_FORMAT_3 = "HH:mm";
    private static final String TIME_FORMAT_4 = "yyyyMMddHHmmssSSS";
    private static final String TIME_FORMAT_5 = "yyyy-MM-dd";
    private static final String TIME_FORMAT_6 = "yyyy-MM-dd HH:mm";
    private static final String TIME_FORMAT_7 = "yyyy年MM月dd日 HH:mm";
    private static final String TIME_FORMAT_8 = "yyyy年MM月dd日 HH:mm:ss";
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one; DAY_OF_WEEK runs from 1 for Sunday to 7 for
     * Saturday, so the array must begin with Sunday.
     */
    private static final String[] WEEK_TEXT_ARRAY = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public static String getCurrentTimeText() {
        Calendar calendar = Calendar.getInstance();
        long timeLong = System.currentTimeMillis();
        // The Calendar round trip gives the same instant as the system clock, formatted with
        // seconds.
        calendar.setTimeInMillis(timeLong);
        Date date = calendar.getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(date);
    }

    /**
     * @param time 待转换的时间（ms）
     * @return 时间文案
     */
    public static String formatTimeLongToText1(long time) {
        return formatTimeLongToText(time, TIME_FORMAT_1);
    }

    public static String formatTimeLongToText2(long time) {
        return formatTimeLongToText(time, TIME_FORMAT_2);
    }

    public static String formatTimeLongToText3(long time) {
        return formatTimeLongToText(time, TIME_FORMAT_3);
    }

    public static String formatTimeLongToText4(long time) {
        return formatTimeLongToText(time, TIME_FORMAT_4);
    }

    public static String formatTimeLongToText5(long time) {
        return formatTimeLongToText(time, TIME_FORMAT_5);
    }

    public static String formatTimeLongToText6(long time) {
        return formatTimeLongToText(time, TIME_FORMAT_6);
    }

    public static String formatTimeLongToText7(long time) {
        return formatTimeLongToText(time, TIME_FORMAT_7);
    }

    public static String formatTimeLongToText8(long time) {
        return formatTimeLongToText(time, TIME_FORMAT_8);
    }

    /**
     * 时间数值转为日期文本
     */
    private static String formatTimeLongToText(long time, String timeFormat) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        Date date = calendar.getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(timeFormat);
        return simpleDateFormat.format(date);
    }

    /**
     * 根据时间戳取出当前星期
     *
     * @param time 时间戳（ms）
     * @return 星期文案
     */
    public static String getWeekByTime(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Example: a Wednesday gives DAY_OF_WEEK 4, so index 3, the fourth entry.
        int day = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return WEEK_TEXT_ARRAY[day];
    }

    public static String getWeekByDateText(String dateText) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parseDateTextToDate(dateText, TIME_FORMAT_5));
        int day = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return WEEK_TEXT_ARRAY[day];
    }

    /**
     * 计算两个时间相差的天数（忽略毫秒），超出整天部分不少于4小时按一天计
     */
    public static int dateInterval(long takeTime, long backTime) {
        // Drops the sub-second part of each timestamp before subtracting. The difference is
        // takeTime minus backTime, so a takeTime earlier than backTime gives a negative count.
        long takeTimeForDay = takeTime - takeTime % 1000;
        long backTimeForDay = backTime - backTime % 1000;

        // Integer division truncates toward zero to whole 24-hour days of 86,400,000 ms.
        int day = (int) ((takeTimeForDay - backTimeForDay) / (24 * 60 * 60 * 1000));

        long timeDay = (takeTimeForDay - backTimeForDay) % (24 * 60 * 60 * 1000);
        // Example: a difference of 1 day 5 hours leaves 18,000,000 ms, which meets the 14,400,000
        // ms threshold, so 2 is returned; 1 day 3 hours returns 1. A negative remainder never
        // reaches the threshold.
        if (timeDay >= 4 * 60 * 60 * 1000) {
            return day + 1;
        } else
            return day;
    }

    /**
     * 计算两个时间相差的天数，不足一天按一天计
     */
    public static int dateInterval2(long takeTime, long backTime) {
        long takeTimeForDay = takeTime;
        long backTimeForDay = backTime;

        // Nothing is truncated here, so any leftover millisecond rounds the count up. Example: 25
        // hours is 1 day plus 3,600,000 ms, giving 2; exactly 48 hours also gives 2.
        int day = (int) ((takeTimeForDay - backTimeForDay) / (24 * 60 * 60 * 1000));

        long timeDay = (takeTimeForDay - backTimeForDay) % (24 * 60 * 60 * 1000);
        if (timeDay != 0) {
            return day + 1;
        } else
            return day;
    }

    /**
     * 将yyyy-MM-dd HH:mm格式的时间文本转为yyyy年MM月dd日 HH:mm格式
     *
     * @param timeText 待转换时间
     */
    public static String getDateTextByDateText2(String timeText) {
        // Parses with the yyyy-MM-dd HH:mm pattern, then formats the Date with the year-month-day
        // pattern that carries Chinese unit characters plus hours and minutes.
        return DateUtil.getDateTextByDate(DateUtil.parseDateTextToDate(timeText, DateUtil.TIME_FORMAT_6), DateUtil.TIME_FORMAT_7);
    }

    /**
     * 时间文本转为Date
     *
     * @param timeText   时间文本
     * @param timeFormat 文本格式
     * @return Date，解析失败时为null
     */
    public static Date parseDateTextToDate(String timeText, String timeFormat) {
        // Null or empty input is logged and thrown as a RuntimeException, while text that fails to
        // parse is only printed and yields null.
        if (timeText == null || timeText.equals("")) {
            LogUtils.e("时间转换失败--输入时间：" + timeText);
            throw new RuntimeException("时间转换失败--时间：" + timeText + "无法转为正确格式");
        }
        Date date = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(timeFormat);
        try {
            date = simpleDateFormat.parse(timeText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 时间转为文本
     *
     * @param date       Date
     * @param timeFormat 时间格式
     * @return 时间文本
     */
    public static String getDateTextByDate(Date date, String timeFormat) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(timeFormat);
        return simpleDateFormat.format(date);
    }

    /**
     * 获取当前时间日历-设置为七日活动开启时间
     *
     * @return Calendar
     */
    public static Calendar getSevenDayStartCalendar() {
        // Calendar.getInstance starts from the current moment, so every field is overwritten here;
        // the month argument is zero-based, as in all Calendar.set calls.
        Calendar calendar = java.util.Calendar.getInstance();
        calendar.set(2019, 1, 3, 0, 0, 0);
        calendar.set(java.util.Calendar.MILLISECOND, 0);//通过设置MILLISECOND为0忽略毫秒值
        return calendar;
    }

    public static Calendar getSevenDayEndCalendar() {
        Calendar calendar = java.util.Calendar.getInstance();
        // The end differs from the start only in day of month, seven days later, both at midnight
        // in the default time zone.
        calendar.set(2019, 1, 10, 0, 0, 0);
        calendar.set(java.util.Calendar.MILLISECOND, 0);//通过设置MILLISECOND为0忽略毫秒值
        return calendar;
    }


    /**
     * 判断是否是同一天
     *
     * @param date1 时间戳1
     * @param date2 时间戳2
     * @return 是否同一天
     */
    public static boolean twoTimeIsSameDay(long date1, long date2) {
        Calendar calNow = java.util.Calendar.getInstance();
        calNow.setTimeInMillis(date1);
        Calendar calBefore = java.util.Calendar.getInstance();
        calBefore.setTimeInMillis(date2);
        // Compares year, month and day of month in the default time zone.
        if ((calNow.get(Calendar.YEAR) == calBefore.get(Calendar.YEAR)) &&
                (calNow.get(Calendar.MONTH) == calBefore.get(Calendar.MONTH)) &&
                (calNow.get(Calendar.DAY_OF_MONTH) == calBefore.get(Calendar.DAY_OF_MONTH))) {
            return true;
        }
        return false;
    }


    /**
     * 获取两个时间在一天内的时刻间隔（忽略日期、秒和毫秒）
     *
     * @param date1 时间戳1
     * @param date2 时间戳2
     * @return 毫秒（单位）
     */
    public static long getBetweenTime(long date1, long date2) {
        // date1 fixes the calendar day, and date2 is moved onto that day, so only the hour and
        // minute of each remain.
        Calendar backCal = Calendar.getInstance();
        backCal.setTimeInMillis(date1);

        Calendar takeCal = Calendar.getInstance();
        takeCal.setTimeInMillis(date2);

        // Seconds and milliseconds are zeroed on both, so two times within the same minute give 0.
        backCal.set(Calendar.SECOND, 0);
        takeCal.set(Calendar.SECOND, 0);

        backCal.set(Calendar.MILLISECOND, 0);
        takeCal.set(Calendar.MILLISECOND, 0);

        int year = backCal.get(Calendar.YEAR);
        int month = backCal.get(Calendar.MONTH);
        int day = backCal.get(Calendar.DAY_OF_MONTH);

        takeCal.set(Calendar.YEAR, year);
        takeCal.set(Calendar.MONTH, month);
        takeCal.set(Calendar.DAY_OF_MONTH, day);

        LogUtils.w("backCal:" + formatTimeLongToText8(backCal.getTimeInMillis()));
        LogUtils.w("takeCal:" + formatTimeLongToText8(takeCal.getTimeInMillis()));

        // The result is date1's clock time minus date2's, in ms. Example: 10:30:45 and 08:15:10
        // become 10:30 and 08:15, giving 8,100,000; it is negative when date2 is later in the day.
        return backCal.getTimeInMillis() - takeCal.getTimeInMillis();
    }

}
