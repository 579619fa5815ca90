package sdk.core.load.dialog;

/**
 * Owner of the callback that a dialog shown over the splash page reports back to.
 */
public interface AdCallbackOwner {

    /**
     * Implemented by the page under the dialog; called once the dialog is gone.
     */
    interface AdCallback {
        void onDialogDismiss();
    }
}
