/*
 * Flattens the order price info into one list for display. Each label row is followed directly by
 * its own price rows, so the list is grouped by label. Subclass constructors set type 0 for labels
 * and 1 for prices.
 */
package com.zenmero.bean.conFirmOrderPriceInfo;

import com.zenmero.bean.response.CarRentalResponse;

import java.util.ArrayList;
import java.util.List;

public class ParentPriceInfoBean {
    public int type;

    public static List<ParentPriceInfoBean> parseData(CarRentalResponse.RESPONSEBean.BODYBean.PriceInfoBean priceInfo) {
        List<ParentPriceInfoBean> list = new ArrayList<>();

        LabelBean labelBean;
        PriceBean priceBean;

        List<CarRentalResponse.RESPONSEBean.BODYBean.PriceInfoBean.LabelBean> labels = priceInfo.label;
        // priceInfo.label must be non-null; each label's price list may be null or empty.
        for (int i = 0; i < labels.size(); i++) {
            CarRentalResponse.RESPONSEBean.BODYBean.PriceInfoBean.LabelBean label = labels.get(i);
            labelBean = new LabelBean();
            labelBean.name = label.name;
            labelBean.desc = label.desc;
            labelBean.checked = label.checked;
            labelBean.totalPrice = label.totalPrice;
            list.add(labelBean);

            List<CarRentalResponse.RESPONSEBean.BODYBean.PriceInfoBean.LabelBean.PriceBean> priceList = label.price;
            // A label with no prices still adds its own row, then moves straight to the next
            // label.
            if (priceList == null || priceList.size() <= 0) {
                continue;
            }

            // For labels A with two prices and B with one, the list is A, priceA1, priceA2, B,
            // priceB1.
            for (int j = 0; j < priceList.size(); j++) {
                CarRentalResponse.RESPONSEBean.BODYBean.PriceInfoBean.LabelBean.PriceBean price = priceList.get(j);
                priceBean = new PriceBean();
                priceBean.caption = price.caption;
                priceBean.price = price.price;
                priceBean.priceDesc = price.priceDesc;
                list.add(priceBean);
            }
        }

        return list;
    }
}
