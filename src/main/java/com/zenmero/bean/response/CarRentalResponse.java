/*
 * Mirrors the JSON for one rental order in full detail. The BODY holds stage counters, the order
 * id, comment, integral, phone and two prices, plus a priceInfo tree of labelled options. It also
 * holds take and back info with a position, the car, the merchant, invoice data, two label and
 * content lists, and the settings enableStage, zType and totalStage. Every value is a String,
 * including flags such as checked, need and enableStage, so tests must compare text. Each nested
 * class matches one object or array of the sample.
 */
package com.zenmero.bean.response;

import java.util.List;

public class CarRentalResponse {

    /**
     * CODE :
     * RESPONSE : {"HEAD":{"CODE":"","DATE":"","MSG":""},"BODY":{"currentStage":"","stageCount":"","orderId":"","comment":"","integral":"","phone":"","totalPrice":"","payPrice":"","priceInfo":{"label":[{"name":"","desc":"","checked":"","checkedName":"","totalPrice":"","price":[{"caption":"","price":"","checked":"","priceDesc":""}]}]},"takeInfo":{"date":"","time":"","type":"","address":"","position":""},"backInfo":{"date":"","time":"","type":"","address":"","position":""},"carInfo":{"name":"","rentType":"","imgId":"","sndcap1":"","sndcap2":"","sndcap3":"","id":""},"merchantInfo":{"name":"","address":"","phone":""},"invoiceInfo":{"from":"","title":"","no":"","receiver":"","need":"","address":"","phone":"","postcode":""},"baseInfoList":[{"lable":"","content":""}],"moreInfoList":[{"lable":"","content":""}],"enableStage":"","zType":"","totalStage":""}}
     */

    public String CODE;
    public RESPONSEBean RESPONSE;

    public static class RESPONSEBean {
        /**
         * HEAD : {"CODE":"","DATE":"","MSG":""}
         * BODY : {"currentStage":"","stageCount":"","orderId":"","comment":"","integral":"","phone":"","totalPrice":"","payPrice":"","priceInfo":{"label":[{"name":"","desc":"","checked":"","checkedName":"","totalPrice":"","price":[{"caption":"","price":"","checked":"","priceDesc":""}]}]},"takeInfo":{"date":"","time":"","type":"","address":"","position":""},"backInfo":{"date":"","time":"","type":"","address":"","position":""},"carInfo":{"name":"","rentType":"","imgId":"","sndcap1":"","sndcap2":"","sndcap3":"","id":""},"merchantInfo":{"name":"","address":"","phone":""},"invoiceInfo":{"from":"","title":"","no":"","receiver":"","need":"","address":"","phone":"","postcode":""},"baseInfoList":[{"lable":"","content":""}],"moreInfoList":[{"lable":"","content":""}],"enableStage":"","zType":"","totalStage":""}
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
             * currentStage :
             * stageCount :
             * orderId :
             * comment :
             * integral :
             * phone :
             * totalPrice :
             * payPrice :
             * priceInfo : {"label":[{"name":"","desc":"","checked":"","checkedName":"","totalPrice":"","price":[{"caption":"","price":"","checked":"","priceDesc":""}]}]}
             * takeInfo : {"date":"","time":"","type":"","address":"","position":""}
             * backInfo : {"date":"","time":"","type":"","address":"","position":""}
             * carInfo : {"name":"","rentType":"","imgId":"","sndcap1":"","sndcap2":"","sndcap3":"","id":""}
             * merchantInfo : {"name":"","address":"","phone":""}
             * invoiceInfo : {"from":"","title":"","no":"","receiver":"","need":"","address":"","phone":"","postcode":""}
             * baseInfoList : [{"lable":"","content":""}]
             * moreInfoList : [{"lable":"","content":""}]
             * enableStage :
             * zType :
             * totalStage :
             */

            public String currentStage;
            public String stageCount;
            public String orderId;
            public String comment;
            /**
             * integral arrives as text and must be parsed before any arithmetic.
             */
            public String integral;
            public String phone;
            /**
             * totalPrice and payPrice are independent values; neither is worked out from the other
             * or from priceInfo here.
             */
            public String totalPrice;
            public String payPrice;
            /**
             * A tree of prices: a list of labels, and under each label its own list of price
             * options.
             */
            public PriceInfoBean priceInfo;
            public TakeInfoBean takeInfo;
            public BackInfoBean backInfo;
            public CarInfoBean carInfo;
            public MerchantInfoBean merchantInfo;
            public InvoiceInfoBean invoiceInfo;
            /**
             * enableStage is a text flag, so a check on it compares strings rather than reading a
             * boolean.
             */
            public String enableStage;
            /**
             * zType uses the same name as the field in ConditionInfo and
             * CreateOrderRequestBean.ParamInfoBean.
             */
            public String zType;
            public String totalStage;
            public List<BaseInfoListBean> baseInfoList;
            public List<MoreInfoListBean> moreInfoList;

            public static class PriceInfoBean {
                public List<LabelBean> label;

                /**
                 * One price group; checked and checkedName record the chosen option, and
                 * totalPrice is a value sent by the reply, not a sum of the price entries.
                 */
                public static class LabelBean {
                    /**
                     * name :
                     * desc :
                     * checked :
                     * checkedName :
                     * totalPrice :
                     * price : [{"caption":"","price":"","checked":"","priceDesc":""}]
                     */

                    public String name;
                    public String desc;
                    public String checked;
                    public String checkedName;
                    public String totalPrice;
                    /**
                     * The options within this group; each option carries its own checked flag.
                     */
                    public List<PriceBean> price;

                    /**
                     * A single option with caption, price, checked flag and priceDesc, all kept as
                     * text.
                     */
                    public static class PriceBean {
                        /**
                         * caption :
                         * price :
                         * checked :
                         * priceDesc :
                         */
                        public String caption;
                        public String price;
                        public String checked;
                        public String priceDesc;
                    }
                }
            }

            /**
             * Take details; position is a single string kept exactly as sent, so any splitting of
             * it is up to the caller.
             */
            public static class TakeInfoBean {
                /**
                 * date :
                 * time :
                 * type :
                 * address :
                 * position :
                 */

                public String date;
                public String time;
                public String type;
                public String address;
                public String position;
            }

            /**
             * Same shape as TakeInfoBean but a separate class, so values must be copied field by
             * field between them.
             */
            public static class BackInfoBean {
                /**
                 * date :
                 * time :
                 * type :
                 * address :
                 * position :
                 */

                public String date;
                public String time;
                public String type;
                public String address;
                public String position;
            }

            /**
             * The car of this order, with rentType and three sndcap fields kept as separate
             * strings.
             */
            public static class CarInfoBean {
                /**
                 * name :
                 * rentType :
                 * imgId :
                 * sndcap1 :
                 * sndcap2 :
                 * sndcap3 :
                 * id :
                 */

                public String name;
                public String rentType;
                public String imgId;
                public String sndcap1;
                public String sndcap2;
                public String sndcap3;
                public String id;
            }

            /**
             * The merchant's name, address and phone, each a plain string.
             */
            public static class MerchantInfoBean {
                /**
                 * name :
                 * address :
                 * phone :
                 */

                public String name;
                public String address;
                public String phone;
            }

            /**
             * Invoice data; need is a text flag, and from, title, no and postcode are all strings.
             */
            public static class InvoiceInfoBean {
                /**
                 * from :
                 * title :
                 * no :
                 * receiver :
                 * need :
                 * address :
                 * phone :
                 * postcode :
                 */

                public String from;
                public String title;
                public String no;
                public String receiver;
                public String need;
                public String address;
                public String phone;
                public String postcode;
            }

            /**
             * The key is spelled lable, so the field keeps that spelling to match the JSON.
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
             * Has the same fields as BaseInfoListBean, but is a distinct class.
             */
            public static class MoreInfoListBean {
                /**
                 * lable :
                 * content :
                 */

                public String lable;
                public String content;
            }
        }
    }
}
