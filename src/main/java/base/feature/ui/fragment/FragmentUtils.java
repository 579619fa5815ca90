/*
 * Keeps the app config from api/getAppConfig in a static field and shows the agreement dialog
 * until the user accepts it. Acceptance is a flag in the sp_name_sdk preferences:
 * showDialogIfNeeded reads it and the dialog's positive button writes it. Every dismissal, whether
 * by accepting or by backing out, is passed to the hosting activity if it implements
 * AdCallbackOwner.AdCallback.
 */
package base.feature.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import base.common.core.util.PrefStore;
import base.feature.data.model.ConfigData;
import base.net.http.api.ActionSender;
import base.net.http.api.ApiCallback;
import sdk.core.load.dialog.AdCallbackOwner;

public class FragmentUtils {
    /**
     * The app config; null until api/getAppConfig answers.
     */
    public static ConfigData config;

    public static void loadConfig() {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", ActionSender.APP_ID);
        params.put("appUserId", ActionSender.getAppUserId());
        ActionSender.send("api/", "getAppConfig", params, new ApiCallback<String>() {
            @Override
            public void onSuccess(int code, String data) {
                // Each successful answer replaces the whole config; this code leaves it untouched
                // otherwise.
                config = new Gson().fromJson(data, ConfigData.class);
            }
        });
    }

    /**
     * Shows the agreement dialog until the user has agreed once. Returns whether it shows; its
     * dismissal is reported to the activity through AdCallbackOwner.AdCallback.onDialogDismiss.
     */
    public static boolean showDialogIfNeeded(FragmentManager fm) {
        // An unset flag reads as false, so the dialog shows on first run and again after any
        // dismissal without agreeing.
        if (PrefStore.getInstance("sp_name_sdk").getBoolean("sp_key_agreement_accepted")) {
            return false;
        }
        // Returns at once; the fragment transaction that shows the dialog runs later on the main
        // thread.
        new AgreementDialog().show(fm, "agreement_dialog");
        return true;
    }

    public static class AgreementDialog extends DialogFragment {

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(requireContext())
                    .setTitle("用户协议与隐私政策")
                    .setMessage("欢迎使用！请阅读并同意《用户协议》和《隐私政策》，可随时在设置中查看。")
                    .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Written in the background with apply; the dialog closes after this
                            // click.
                            PrefStore.getInstance("sp_name_sdk").putBoolean("sp_key_agreement_accepted", true);
                        }
                    })
                    .create();
        }

        @Override
        public void onDismiss(@NonNull DialogInterface dialog) {
            super.onDismiss(dialog);
            // Null when the fragment is already detached; the instanceof check covers that case
            // too.
            FragmentActivity activity = getActivity();
            if (activity instanceof AdCallbackOwner.AdCallback) {
                ((AdCallbackOwner.AdCallback) activity).onDialogDismiss();
            }
        }
    }
}
