/*
 * Adapter row for a store, or for another entry when isStore is false, sharing the same fields.
 * The two constructors differ only in whether areaName is set. Neither sets phone, position or
 * range, so those stay null until assigned directly.
 */
package com.zenmero.bean.adapterbean;

public class StoreDataBean {

    /**
     * 门店ID
     */
    public String id;

    /**
     * 门店名称
     */
    public String name;

    /**
     * 是否是门店
     */
    public boolean isStore;

    /**
     * 门店地址
     */
    public String address;

    /**
     * 区域名称
     */
    public String areaName;

    public String phone;

    public String position;

    public String range;

    public StoreDataBean(boolean isStore, String id, String name, String address) {
        this.isStore = isStore;
        this.id = id;
        this.name = name;
        this.address = address;
    }

    public StoreDataBean(boolean isStore, String id, String name, String address, String areaName) {
        this.isStore = isStore;
        this.id = id;
        this.name = name;
        this.address = address;
        this.areaName = areaName;
    }

}
