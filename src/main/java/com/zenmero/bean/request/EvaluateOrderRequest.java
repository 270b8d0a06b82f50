/*
 * Request body for submitting an order evaluation. There are setters but no getters, so the values
 * can only be read back reflectively, which ties each field name to its key. Any field never set
 * stays null.
 */
package com.zenmero.bean.request;

/**
 * USER_EVALUATE_SUBMIT body. The three levels are star counts "1".."5".
 */
public class EvaluateOrderRequest {

    private String orderId;
    private String comment;
    private String serviceLevel;
    private String cleanLevel;
    private String baseLevel;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setServiceLevel(String serviceLevel) {
        this.serviceLevel = serviceLevel;
    }

    public void setCleanLevel(String cleanLevel) {
        this.cleanLevel = cleanLevel;
    }

    public void setBaseLevel(String baseLevel) {
        this.baseLevel = baseLevel;
    }
}
