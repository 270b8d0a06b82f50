/*
 * Maps the order-detail reply onto nested public-field classes for Gson. The JSON has a top-level
 * CODE plus RESPONSE, whose HEAD carries CODE, MSG and DATE and whose BODY carries the order's
 * scalar fields. BODY also holds sub-objects for price breakdown, invoice, car, pickup, return,
 * operations and evaluation. Every value, amounts included, is kept as a String, so callers parse
 * numbers themselves and check for null when a key is absent.
 */
package com.zenmero.bean.response;

import java.util.List;

public class OrderDetailsResponse {

    /**
     * Separate from RESPONSE.HEAD.CODE. Both are plain strings, and nothing here ties one to the
     * other.
     */
    public String CODE;
    public RESPONSEBean RESPONSE;

    public static class RESPONSEBean {

        public HEADBean HEAD;
        public BODYBean BODY;

        /**
         * A file-local head type with the same three keys that MessageDetailResponseBean sets on
         * ResponseHeadBean. The two are distinct classes and are not interchangeable.
         */
        public static class HEADBean {
            public String CODE;
            public String MSG;
            public String DATE;
        }

        public static class BODYBean {
            public String orderId;
            public String status;
            public String days;
            public String totalPrice;
            public String payPrice;
            public String oldPayPrice;
            public String orderType;
            public String phone;
            public PriceInfoBean priceInfo;
            public InvoiceInfoBean invoiceInfo;
            public CarInfoBean carInfo;
            public TakeInfoBean takeInfo;
            public BackInfoBean backInfo;
            /**
             * Each entry pairs a type with a display name, in the order of the JSON array.
             */
            public List<OperationListBean> operationList;
            public Evaluate evaluate;

            /**
             * The price breakdown is a list of labels, each grouping its own price lines with a
             * total and a description. Totals appear at both label and line level as separate
             * strings, and none is computed here.
             */
            public static class PriceInfoBean {
                public List<LabelBean> label;

                public static class LabelBean {
                    public String name;
                    public List<PriceBean> price;
                    public String totalPrice;
                    public String desc;

                    public static class PriceBean {

                        public String caption;
                        public String price;
                        public String checked;
                        public String priceDesc;
                        public String labelName;
                        public String totalPrice;
                    }
                }
            }

            public static class InvoiceInfoBean {

                public String title;
                public String from;
                public String no;
                public String need;
                public String receiver;
                public String address;
                public String postcode;
                public String phone;
            }

            public static class CarInfoBean {

                public String id;
                public String name;
                public BaseInfoBean baseInfo;
                public MoreInfoBean moreInfo;
                public String imgId;

                public static class BaseInfoBean {

                    public String carBranch;
                    public String carName;
                    public String color;
                    public String transmissionType;
                }

                public static class MoreInfoBean {

                    public String carBuyingTime;
                    public String seating;
                    public String fuelLabel;
                    public String fuelType;
                    public String tankCapacity;
                    public String displacement;
                    public String engineIntake;
                    public String driveMode;
                }
            }

            /**
             * TakeInfoBean and BackInfoBean have identical fields but are separate types, so a
             * value of one cannot be assigned to the other without copying.
             */
            public static class TakeInfoBean {

                public String date;
                public String time;
                public String type;
                public String position;
                public String address;
            }

            public static class BackInfoBean {

                public String date;
                public String time;
                public String type;
                public String position;
                public String address;
            }

            public static class OperationListBean {

                public String type;
                public String name;
            }


            /**
             * Evaluate is the only nested class here without the Bean suffix. Gson maps it through
             * the field name evaluate, not the class name.
             */
            public static class Evaluate {
                public String id;
                public String orderId;
                public String serviceLevel;
                public String cleanLevel;
                public String baseLevel;
                public String comment;
                public String date;
            }
        }
    }
}
