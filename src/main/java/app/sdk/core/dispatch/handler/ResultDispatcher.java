package app.sdk.core.dispatch.handler;

import com.to.base.common.TLog;

import app.sdk.action.result.model.ActionResult;
import common.core.base.event.EventBusHelper;

/**
 * Posts each channel's init result on the event bus.
 */
public class ResultDispatcher {

    public static void dispatch(ActionResult result) {
        TLog.d("ToSdk", "TO_ACTION", "result", result.success, result.message);
        EventBusHelper.post(result);
    }
}
