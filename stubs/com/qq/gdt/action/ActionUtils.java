// Stand-in for the GDT user-action (conversion) SDK (not available): its event helpers record into GDTAction.CALLS.
package com.qq.gdt.action;

public final class ActionUtils {

    public static void onRegister(String method, boolean success) {
        GDTAction.record("onRegister", method, success);
    }
}
