/*
 * Mirrors the car-detail JSON: CODE, then RESPONSE with HEAD status strings and a BODY describing
 * one car. The BODY also holds the car's store, other offers of cars, two lists of label and
 * content pairs, and a list of prices by date. Each nested class matches one object or array in
 * the sample comment. All values are Strings, so prices, counts and scores need parsing before
 * use. HEAD here declares MSG before DATE, unlike most sibling beans.
 */
package com.zenmero.bean.response;

import java.util.List;

@SuppressWarnings("unused")
public class CarInfoResponseBean {

    /**
     * CODE :
     * RESPONSE : {"HEAD":{"CODE":"","MSG":"","DATE":""},"BODY":{"id":"","imgId":"","imgId1":"","imgId2":"","imgId3":"","name":"","type":"","price":"","totalPrice":"","oldPrice":"","sndcap1":"","sndcap2":"","sndcap3":"","otherCarInfoList":[{"id":"","imgId":"","name":"","totalPrice":"","avgPrice":"","sndcap":"","isHot":"","storeId":"","storeName":"","storeAddress":"","storeTime":""}],"storeCar":{"carId":"","storeId":"","storeName":"","storeAddress":"","storeTime":"","range":"","tag":"","commentCount":"","commentScore":""},"baseInfoList":[{"lable":"","content":""}],"moreInfoList":[{"lable":"","content":""}],"priceList":[{"date":"","price":""}]}}
     */

    public String CODE;
    public RESPONSEBean RESPONSE;

    public static class RESPONSEBean {
        /**
         * HEAD : {"CODE":"","MSG":"","DATE":""}
         * BODY : {"id":"","imgId":"","imgId1":"","imgId2":"","imgId3":"","name":"","type":"","price":"","totalPrice":"","oldPrice":"","sndcap1":"","sndcap2":"","sndcap3":"","otherCarInfoList":[{"id":"","imgId":"","name":"","totalPrice":"","avgPrice":"","sndcap":"","isHot":"","storeId":"","storeName":"","storeAddress":"","storeTime":""}],"storeCar":{"carId":"","storeId":"","storeName":"","storeAddress":"","storeTime":"","range":"","tag":"","commentCount":"","commentScore":""},"baseInfoList":[{"lable":"","content":""}],"moreInfoList":[{"lable":"","content":""}],"priceList":[{"date":"","price":""}]}
         */

        public HEADBean HEAD;
        /**
         * BODY is the one car being shown, together with every list attached to it.
         */
        public BODYBean BODY;

        public static class HEADBean {
            /**
             * CODE :
             * MSG :
             * DATE :
             */

            public String CODE;
            public String MSG;
            public String DATE;
        }

        public static class BODYBean {
            /**
             * id :
             * imgId :
             * imgId1 :
             * imgId2 :
             * imgId3 :
             * name :
             * type :
             * price :
             * totalPrice :
             * oldPrice :
             * sndcap1 :
             * sndcap2 :
             * sndcap3 :
             * otherCarInfoList : [{"id":"","imgId":"","name":"","totalPrice":"","avgPrice":"","sndcap":"","isHot":"","storeId":"","storeName":"","storeAddress":"","storeTime":""}]
             * storeCar : {"carId":"","storeId":"","storeName":"","storeAddress":"","storeTime":"","range":"","tag":"","commentCount":"","commentScore":""}
             * baseInfoList : [{"lable":"","content":""}]
             * moreInfoList : [{"lable":"","content":""}]
             * priceList : [{"date":"","price":""}]
             */

            public String id;
            /**
             * imgId and imgId1 to imgId3 are four separate image keys, not an array, so each one
             * is read on its own.
             */
            public String imgId;
            public String imgId1;
            public String imgId2;
            public String imgId3;
            public String name;
            public String type;
            /**
             * price, totalPrice and oldPrice are three independent strings; none is worked out
             * from the others here.
             */
            public String price;
            public String totalPrice;
            public String oldPrice;
            /**
             * sndcap1 to sndcap3 are three separate keys in the sample and are kept as three
             * individual fields.
             */
            public String sndcap1;
            public String sndcap2;
            public String sndcap3;
            public StoreCarBean storeCar;
            /**
             * rentType does not appear in the sample JSON above, so the sample is not a complete
             * list of the keys this bean takes.
             */
            public String rentType;
            public List<OtherCarInfoListBean> otherCarInfoList;
            public List<BaseInfoListBean> baseInfoList;
            public List<MoreInfoListBean> moreInfoList;
            public List<PriceListBean> priceList;

            /**
             * The store holding this car, with range, tag, commentCount and commentScore all kept
             * as text.
             */
            public static class StoreCarBean {
                /**
                 * carId :
                 * storeId :
                 * storeName :
                 * storeAddress :
                 * storeTime :
                 * range :
                 * tag :
                 * commentCount :
                 * commentScore :
                 */

                public String carId;
                public String storeId;
                public String storeName;
                public String storeAddress;
                public String storeTime;
                public String range;
                public String tag;
                public String commentCount;
                /**
                 * commentScore is a String, so ranking or rounding a score needs parsing first.
                 */
                public String commentScore;
            }

            /**
             * Another car offer; each entry carries its own storeId, storeName, storeAddress and
             * storeTime rather than pointing to storeCar.
             */
            public static class OtherCarInfoListBean {
                /**
                 * id :
                 * imgId :
                 * name :
                 * totalPrice :
                 * avgPrice :
                 * sndcap :
                 * isHot :
                 * storeId :
                 * storeName :
                 * storeAddress :
                 * storeTime :
                 */

                public String id;
                public String imgId;
                public String name;
                public String totalPrice;
                /**
                 * totalPrice and avgPrice are both kept as sent; this bean does not compute one
                 * from the other.
                 */
                public String avgPrice;
                public String sndcap;
                /**
                 * isHot is a text flag, not a boolean, so tests on it compare strings.
                 */
                public String isHot;
                public String storeId;
                public String storeName;
                public String storeAddress;
                public String storeTime;
            }

            /**
             * A label and content pair; the JSON key is spelled lable, so the field keeps that
             * spelling to match it.
             */
            public static class BaseInfoListBean {
                /**
                 * lable :
                 * content :
                 */

                public String lable;
                public String content;
            }

            /**
             * Has the same shape as BaseInfoListBean but is a separate class, so entries from the
             * two lists cannot be assigned to each other without copying their fields.
             */
            public static class MoreInfoListBean {
                /**
                 * lable :
                 * content :
                 */

                public String lable;
                public String content;
            }

            /**
             * A date and its price, both text; the list keeps the order in which the reply gives
             * them.
             */
            public static class PriceListBean {
                /**
                 * date :
                 * price :
                 */

                public String date;
                public String price;
            }
        }
    }
}
