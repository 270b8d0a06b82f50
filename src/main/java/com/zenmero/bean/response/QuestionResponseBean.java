/*
 * Holds the question reply that Gson fills from JSON. BODY groups entries by model, and each model
 * has an id, a name and its own list of question items.
 */
package com.zenmero.bean.response;

import java.util.List;

public class QuestionResponseBean {

    public String CODE;
    public RESPONSEBean RESPONSE;

    public static class RESPONSEBean {

        public HEADBean HEAD;
        public BODYBean BODY;

        public static class HEADBean {
            public String CODE;
            public String MSG;
            public String DATE;
        }

        public static class BODYBean {
            public List<ModelListBean> modelList;

            public static class ModelListBean {

                public String modelId;
                public String modelName;
                public List<QuestionListBean> questionList;

                /**
                 * Each item is three strings, id, q and a, in the order the JSON array gives.
                 */
                public static class QuestionListBean {

                    public String id;
                    public String q;
                    public String a;
                }
            }
        }
    }
}
