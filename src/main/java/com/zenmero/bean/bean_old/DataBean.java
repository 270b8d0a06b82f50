/*
 * Models the STORE_LIST response as nested classes: the response holds a body, the body a list of
 * areas, and each area its list of stores. Nothing here has setters or constructors, so the
 * private fields can only be filled reflectively, as a JSON parser such as Gson does, and are then
 * read back through the getters. A key missing from the JSON leaves its field null, so a caller
 * walking RESPONSE, BODY, areaList and storeList has to check each level.
 */
package com.zenmero.bean.bean_old;

import java.util.List;

/**
 * STORE_LIST response read through getters: RESPONSE.BODY.areaList[].storeList[]. Same JSON as
 * bean.response.OutletsResponseBean, plus the store's range; only the fields read here are kept.
 */
public class DataBean {

    /**
     * The field name has to match the upper-case JSON key exactly, because nothing here maps a
     * different name to it.
     */
    private RESPONSEBean RESPONSE;

    public RESPONSEBean getRESPONSE() {
        return RESPONSE;
    }

    public static class RESPONSEBean {

        private BODYBean BODY;

        public BODYBean getBODY() {
            return BODY;
        }

        public static class BODYBean {

            /**
             * Null, not an empty list, when the body carries no areaList key.
             */
            private List<AreaListBean> areaList;

            public List<AreaListBean> getAreaList() {
                return areaList;
            }

            public static class AreaListBean {

                private String id;
                private String name;
                private List<StoreListBean> storeList;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public List<StoreListBean> getStoreList() {
                    return storeList;
                }

                public static class StoreListBean {

                    private String id;
                    private String name;
                    private String address;
                    private String serviceNum;
                    /**
                     * "lon*lat".
                     */
                    private String position;
                    /**
                     * Kept as the raw string from the response; nothing here parses it or gives it
                     * a unit.
                     */
                    private String range;

                    public String getId() {
                        return id;
                    }

                    public String getName() {
                        return name;
                    }

                    public String getAddress() {
                        return address;
                    }

                    public String getServiceNum() {
                        return serviceNum;
                    }

                    public String getPosition() {
                        return position;
                    }

                    public String getRange() {
                        return range;
                    }
                }
            }
        }
    }
}
