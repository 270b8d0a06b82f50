/*
 * Mirrors the order-list JSON: BODY carries pageInfo and an orderList. Each order holds a car
 * summary, status strings, rental type and days, take and back info, a price, a list of operations
 * and a process history. Every nested class follows one object or array of the sample, and every
 * value is a String.
 */
package com.zenmero.bean.response;

import java.util.List;

public class CarOrderResponse {

    /**
     * CODE :
     * RESPONSE : {"HEAD":{"CODE":"","DATE":"","MSG":""},"BODY":{"pageInfo":{"startIndex":"","pageSize":"","totalCount":""},"orderList":[{"orderId":"","carInfo":{"name":"","imgid":"","sndcap2":"","sndcap3":"","id":"","sndcap1":""},"orderType":"","status":"","payStatus":"","operationList":[{"name":"","type":""}],"processInfo":[{"status":"","desc":"","time":""}],"rentType":"","days":"","takeInfo":{"date":"","time":"","type":"","address":"","cityName":""},"backInfo":{"date":"","time":"","type":"","address":"","cityName":""},"price":""}]}}
     */

    public String CODE;
    public RESPONSEBean RESPONSE;

    public static class RESPONSEBean {
        /**
         * HEAD : {"CODE":"","DATE":"","MSG":""}
         * BODY : {"pageInfo":{"startIndex":"","pageSize":"","totalCount":""},"orderList":[{"orderId":"","carInfo":{"name":"","imgid":"","sndcap2":"","sndcap3":"","id":"","sndcap1":""},"orderType":"","status":"","payStatus":"","operationList":[{"name":"","type":""}],"processInfo":[{"status":"","desc":"","time":""}],"rentType":"","days":"","takeInfo":{"date":"","time":"","type":"","address":"","cityName":""},"backInfo":{"date":"","time":"","type":"","address":"","cityName":""},"price":""}]}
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
             * orderList : [{"orderId":"","carInfo":{"name":"","imgid":"","sndcap2":"","sndcap3":"","id":"","sndcap1":""},"orderType":"","status":"","payStatus":"","operationList":[{"name":"","type":""}],"processInfo":[{"status":"","desc":"","time":""}],"rentType":"","days":"","takeInfo":{"date":"","time":"","type":"","address":"","cityName":""},"backInfo":{"date":"","time":"","type":"","address":"","cityName":""},"price":""}]
             */

            public PageInfoBean pageInfo;
            public List<OrderListBean> orderList;

            /**
             * Paging values arrive as text; a caller checking whether more orders exist must parse
             * startIndex, pageSize and totalCount first.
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
             * One order; status and payStatus are separate strings, and neither is derived from
             * the other here.
             */
            public static class OrderListBean {
                /**
                 * orderId :
                 * carInfo : {"name":"","imgid":"","sndcap2":"","sndcap3":"","id":"","sndcap1":""}
                 * orderType :
                 * status :
                 * payStatus :
                 * operationList : [{"name":"","type":""}]
                 * processInfo : [{"status":"","desc":"","time":""}]
                 * rentType :
                 * days :
                 * takeInfo : {"date":"","time":"","type":"","address":"","cityName":""}
                 * backInfo : {"date":"","time":"","type":"","address":"","cityName":""}
                 * price :
                 */

                public String orderId;
                public CarInfoBean carInfo;
                public String orderType;
                public String status;
                public String payStatus;
                public String rentType;
                /**
                 * days is text and is not checked against the take and back dates.
                 */
                public String days;
                /**
                 * takeInfo and backInfo use two classes of the same shape, so one cannot be
                 * assigned to the other without copying fields.
                 */
                public TakeInfoBean takeInfo;
                public BackInfoBean backInfo;
                public String price;
                /**
                 * The operations listed for this order, each a name with a type string.
                 */
                public List<OperationListBean> operationList;
                /**
                 * The order's process history as status, desc and time entries, kept in the order
                 * received.
                 */
                public List<ProcessInfoBean> processInfo;

                /**
                 * The key here is imgid with a lower-case d, unlike imgId elsewhere, so the field
                 * keeps that spelling to match the JSON.
                 */
                public static class CarInfoBean {
                    /**
                     * name :
                     * imgid :
                     * sndcap2 :
                     * sndcap3 :
                     * id :
                     * sndcap1 :
                     */

                    public String name;
                    public String imgid;
                    public String sndcap2;
                    public String sndcap3;
                    public String id;
                    public String sndcap1;
                }

                /**
                 * date and time are two separate strings, alongside type, address and cityName.
                 */
                public static class TakeInfoBean {
                    /**
                     * date :
                     * time :
                     * type :
                     * address :
                     * cityName :
                     */

                    public String date;
                    public String time;
                    public String type;
                    public String address;
                    public String cityName;
                }

                /**
                 * Same fields as TakeInfoBean, kept as a separate class.
                 */
                public static class BackInfoBean {
                    /**
                     * date :
                     * time :
                     * type :
                     * address :
                     * cityName :
                     */

                    public String date;
                    public String time;
                    public String type;
                    public String address;
                    public String cityName;
                }

                /**
                 * A name and type pair; both are plain strings.
                 */
                public static class OperationListBean {
                    /**
                     * name :
                     * type :
                     */

                    public String name;
                    public String type;
                }

                /**
                 * One step of the process history; time stays text, so sorting by it is
                 * string-based unless it is parsed.
                 */
                public static class ProcessInfoBean {
                    /**
                     * status :
                     * desc :
                     * time :
                     */

                    public String status;
                    public String desc;
                    public String time;
                }
            }
        }
    }
}
