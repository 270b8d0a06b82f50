/*
 * Mirrors the invoice-list JSON: CODE, HEAD status strings, and a BODY with two lists,
 * personalList and commonInvoiceList. Entries in both lists carry invoiceNo, invoiceId and
 * invoiceTitle as strings, yet each list has its own class.
 */
package com.zenmero.bean.response;

import java.util.List;

public class InvoiceListResponseBean {

    /**
     * CODE :
     * RESPONSE : {"HEAD":{"CODE":"","DATE":"","MSG":""},"BODY":{"personalList":[{"invoiceNo":"","invoiceId":"","invoiceTitle":""}],"commonInvoiceList":[{"invoiceId":"","invoiceNo":"","invoiceTitle":""}]}}
     */

    public String CODE;
    public RESPONSEBean RESPONSE;

    public static class RESPONSEBean {
        /**
         * HEAD : {"CODE":"","DATE":"","MSG":""}
         * BODY : {"personalList":[{"invoiceNo":"","invoiceId":"","invoiceTitle":""}],"commonInvoiceList":[{"invoiceId":"","invoiceNo":"","invoiceTitle":""}]}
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
             * The entries of this list use PersonalListBean.
             */
            public List<PersonalListBean> personalList;
            /**
             * The entries of this list use CommonInvoiceListBean, which has the same three fields
             * as PersonalListBean; a value must be copied field by field to move between the two.
             */
            public List<CommonInvoiceListBean> commonInvoiceList;

            public static class PersonalListBean {
                /**
                 * invoiceNo :
                 * invoiceId :
                 * invoiceTitle :
                 */

                public String invoiceNo;
                /**
                 * invoiceId and invoiceNo are separate strings, and this bean does not relate one
                 * to the other.
                 */
                public String invoiceId;
                public String invoiceTitle;
            }

            public static class CommonInvoiceListBean {
                /**
                 * invoiceId :
                 * invoiceNo :
                 * invoiceTitle :
                 */

                public String invoiceId;
                public String invoiceNo;
                public String invoiceTitle;
            }
        }
    }
}
