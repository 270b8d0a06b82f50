/*
 * Turns the filter choices held in a FilterResponseBean into comma-joined id strings for a
 * car-list query. The constructor copies type, then calls linkItem once for each of the price,
 * brand and special lists, and copies model last.
 */
package com.zenmero.bean.request.choose_car_bean;

import android.text.TextUtils;

import com.zenmero.bean.response.FilterResponseBean;

import java.util.List;

public class FilterInfo {

    public String type;
    public String price;
    public String brand;
    public String special;
    public String model;
    /**
     * Starts as "0", and the constructor never changes it.
     */
    public String myFav = "0";

    public FilterInfo(String type, FilterResponseBean responseBean, String model) {
        // A null or empty type leaves the field null rather than storing an empty string.
        if (!TextUtils.isEmpty(type)) {
            this.type = type;
        }
        // With no response, price, brand, special and model all stay null; model is skipped too
        // because it is set after this return.
        if (responseBean == null)
            return;
        // Expects both RESPONSE and BODY to be present once a response is given.
        this.price = linkItem(responseBean.RESPONSE.BODY.price);
        this.brand = linkItem(responseBean.RESPONSE.BODY.brand);
        this.special = linkItem(responseBean.RESPONSE.BODY.special);
        this.model = model;
    }

    // Joins the ids of the selected items with commas
    private String linkItem(List<FilterResponseBean.RESPONSEBean.BODYBean.FilterBean> data) {
        StringBuffer stringBuffer = new StringBuffer();
        // A null or empty list gives "", which is the same result as a list with nothing selected.
        if (data == null || data.size() == 0)
            return "";

        for (int i = 0; i < data.size(); i++) {
            FilterResponseBean.RESPONSEBean.BODYBean.FilterBean filterBean = data.get(i);
            if (filterBean.isSelected) {
                stringBuffer.append(filterBean.id).append(",");
            }
        }

        // Drops the trailing comma: selected ids 3 and 7 build "3,7," and this trims it to "3,7".
        if (stringBuffer.length() != 0)
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);

        return stringBuffer.toString();
    }

}
