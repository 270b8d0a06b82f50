/*
 * Carries the ID of the message whose details are requested.
 */
package com.zenmero.bean.request;

/**
 * 推送消息详情访问bean
 */

public class MessageDetailRequestBean {
    public String messageId;

    public MessageDetailRequestBean(String messageId) {
        this.messageId = messageId;
    }
}
