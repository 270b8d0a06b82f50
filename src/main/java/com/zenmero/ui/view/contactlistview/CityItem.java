/*
 * Holds a city entry for the indexed city list. nickName is the text shown and fullName the group
 * value, both handed out through ContactItemInterface.
 */
package com.zenmero.ui.view.contactlistview;

/**
 * 城市条目
 */
public class CityItem implements ContactItemInterface {
    /** 城市名 */
    public String nickName;
    /** 拼音索引 */
    private String fullName;
    /** 城市id */
    public String id;

    public CityItem(String nickName, String fullName, String id) {
        this.nickName = nickName;
        this.fullName = fullName;
        this.id = id;
    }

    @Override
    public String getItemForIndex() {
        // CityAdapter groups rows by this value, comparing it with the previous row's, and matches
        // it against its sections.
        return fullName;
    }

    @Override
    public String getDisplayInfo() {
        return nickName;
    }
}
