/*
 * Plain holder with no logic; timeLong is kept as a long beside the string time and date fields.
 */
package com.zenmero.bean.base;

public class TakeBackInfo {
    public String type;

    public String address;

    public String position;

    public String time;

    public String date;

    public long timeLong;
}
