package com.zenmero.bean.bean_old;

/**
 * Row of the right list of the store page: either an area title or a store of that area. tag is
 * the area's index in the area list and titleName its name, on both kinds of rows.
 */
public class RightBean {

    private String name;
    private String address;
    private boolean isTitle;
    private String tag;
    private String titleName;

    public RightBean(String name, String address, boolean isTitle, String tag, String titleName) {
        this.name = name;
        this.address = address;
        this.isTitle = isTitle;
        this.tag = tag;
        this.titleName = titleName;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public String getTag() {
        return tag;
    }

    public String getTitleName() {
        return titleName;
    }
}
