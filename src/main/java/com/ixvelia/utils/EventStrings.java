/*
 * Collects string constants that other code can pass or compare as event names.
 */
package com.ixvelia.utils;

public class EventStrings {

    /**
     * All seven values differ from one another, so an equality check against one constant singles
     * out exactly one event.
     */
    public static final String EVENT_FINISH_BASE = "finish_base_activity";
    public static final String EVENT_UPDATE_ORDER_LIST = "update_order_list";
    public static final String EVENT_UPDATE_PAYMENT = "update_payment";
    public static final String EVENT_CHANGE_CERTIFIED_STATE = "change_certified_state";
    public static final String EVENT_UPDATE_STORE = "update_store";
    public static final String EVENT_UPDATE_COLLECT_LIST = "update_collect_list";
    public static final String EVENT_UPDATE_WALLET = "update_wallet";
}
