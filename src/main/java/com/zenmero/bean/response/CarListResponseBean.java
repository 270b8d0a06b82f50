/*
 * Mirrors the car-list JSON. Its BODY has pageInfo, sortInfo and filterInfo blocks shaped like
 * parts of ChooseCarRequestBean, plus a carList. In carList each car model lists the stores that
 * offer it, and each store entry carries its own carId and prices. Every value is a String, so
 * paging numbers, prices and flags all need parsing or string comparison before use.
 */
package com.zenmero.bean.response;

import java.util.List;

@SuppressWarnings("unused")
public class CarListResponseBean {

    /**
     * CODE :
     * RESPONSE : {"HEAD":{"CODE":"","DATE":"","MSG":""},"BODY":{"pageInfo":{"startIndex":"","pageSize":"","totalCount":""},"sortInfo":{"price":""},"filterInfo":{"type":"","brand":"","price":"","myFav":""},"carList":[{"id":"","imgId":"","name":"","sndcap1":"","sndcap2":"","sndcap3":"","isHot":"","storeList":[{"storeId":"","storeName":"","storeAddress":"","carId":"","storeTime":"","totalPrice":"","tags":"","isCoupon":"","isDiscount":"","isInofficeTime":"","nPrice":"","range":"","commentCount":"","commentScore":""}]}]}}
     */

    public String CODE;
    public RESPONSEBean RESPONSE;

    public static class RESPONSEBean {
        /**
         * HEAD : {"CODE":"","DATE":"","MSG":""}
         * BODY : {"pageInfo":{"startIndex":"","pageSize":"","totalCount":""},"sortInfo":{"price":""},"filterInfo":{"type":"","brand":"","price":"","myFav":""},"carList":[{"id":"","imgId":"","name":"","sndcap1":"","sndcap2":"","sndcap3":"","isHot":"","storeList":[{"storeId":"","storeName":"","storeAddress":"","carId":"","storeTime":"","totalPrice":"","tags":"","isCoupon":"","isDiscount":"","isInofficeTime":"","nPrice":"","range":"","commentCount":"","commentScore":""}]}]}
         */

        public HEADBean HEAD;
        public BODYBean BODY;

        public static class HEADBean {
            /**
             * CODE :
             * DATE :
             * MSG :
             */

            public String CODE;
            public String DATE;
            public String MSG;
        }

        public static class BODYBean {
            /**
             * pageInfo : {"startIndex":"","pageSize":"","totalCount":""}
             * sortInfo : {"price":""}
             * filterInfo : {"type":"","brand":"","price":"","myFav":""}
             * carList : [{"id":"","imgId":"","name":"","sndcap1":"","sndcap2":"","sndcap3":"","isHot":"","storeList":[{"storeId":"","storeName":"","storeAddress":"","carId":"","storeTime":"","totalPrice":"","tags":"","isCoupon":"","isDiscount":"","isInofficeTime":"","nPrice":"","range":"","commentCount":"","commentScore":""}]}]
             */

            public PageInfoBean pageInfo;
            public SortInfoBean sortInfo;
            public FilterInfoBean filterInfo;
            public List<CarListBean> carList;

            /**
             * startIndex, pageSize and totalCount come as text, so a caller comparing them must
             * parse them first.
             */
            public static class PageInfoBean {
                /**
                 * startIndex :
                 * pageSize :
                 * totalCount :
                 */

                public String startIndex;
                public String pageSize;
                public String totalCount;
            }

            /**
             * Holds the single price sort value, matching SortInfo in the request package.
             */
            public static class SortInfoBean {
                /**
                 * price :
                 */

                public String price;
            }

            /**
             * Holds only type, brand, price and myFav; the special and model values that
             * FilterInfo can send have no field here.
             */
            public static class FilterInfoBean {
                /**
                 * type :
                 * brand :
                 * price :
                 * myFav :
                 */

                public String type;
                public String brand;
                public String price;
                public String myFav;
            }

            /**
             * One car model; the same model can be offered by several stores through storeList.
             */
            public static class CarListBean {
                /**
                 * id :
                 * imgId :
                 * name :
                 * sndcap1 :
                 * sndcap2 :
                 * sndcap3 :
                 * isHot :
                 * storeList : [{"storeId":"","storeName":"","storeAddress":"","carId":"","storeTime":"","totalPrice":"","tags":"","isCoupon":"","isDiscount":"","isInofficeTime":"","nPrice":"","range":"","commentCount":"","commentScore":""}]
                 */

                public String id;
                public String imgId;
                public String name;
                public String sndcap1;
                public String sndcap2;
                public String sndcap3;
                public String isHot;
                /**
                 * Each element is one store's offer for this car, so the car's price depends on
                 * which element is read.
                 */
                public List<StoreListBean> storeList;

                /**
                 * One store offer; carId names the car at this store, and it may differ from the
                 * id of the enclosing CarListBean.
                 */
                public static class StoreListBean {
                    /**
                     * storeId :
                     * storeName :
                     * storeAddress :
                     * carId :
                     * storeTime :
                     * totalPrice :
                     * tags :
                     * isCoupon :
                     * isDiscount :
                     * isInofficeTime :
                     * nPrice :
                     * range :
                     * commentCount :
                     * commentScore :
                     */

                    public String storeId;
                    public String storeName;
                    public String storeAddress;
                    public String carId;
                    public String storeTime;
                    public String totalPrice;
                    public String tags;
                    /**
                     * isCoupon, isDiscount and isInofficeTime are flag strings, not booleans, so
                     * checks on them compare text.
                     */
                    public String isCoupon;
                    public String isDiscount;
                    public String isInofficeTime;
                    /**
                     * nPrice and oPrice are separate price strings, kept side by side with
                     * totalPrice.
                     */
                    public String nPrice;
                    public String range;
                    public String commentCount;
                    public String commentScore;
                    /**
                     * oPrice is not in the sample JSON above, so it is set only when a reply
                     * includes that key.
                     */
                    public String oPrice;
                }
            }
        }
    }
}
