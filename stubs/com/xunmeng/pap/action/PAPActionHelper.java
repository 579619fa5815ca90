// Stand-in for the Pinduoduo conversion SDK (not available): its event helpers record into PAPAction.CALLS.
package com.xunmeng.pap.action;

public final class PAPActionHelper {

    public static void onEventOrderWay(int type, long amount, boolean success) {
        PAPAction.record("onEventOrderWay", type, amount, success);
    }

    public static void onEventRegister(int type, boolean success) {
        PAPAction.record("onEventRegister", type, success);
    }
}
