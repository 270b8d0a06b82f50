/*
 * Requests a single event's details, identified by an ID string.
 */
package com.zenmero.bean.request;

public class EventsDetailsRequest {

    /**
     * id : 1
     */

    public String id;
}
