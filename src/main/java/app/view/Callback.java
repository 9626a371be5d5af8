package app.view;

import billing.BillingClient;
import results.ResultLauncher;

/**
 * Callbacks of the app, chosen by kind: 7 takes the result of the notification-permission request,
 * which needs nothing further (a refused permission only leaves notifications off); 17 takes the
 * store's answer to acknowledging a purchase, which is only logged; 9 to 13 set the input type of an
 * add-on setting's text field (text, number, password, number password, anything else as text).
 */
public final class Callback implements ResultLauncher.Callback, BillingClient.AcknowledgePurchaseResponseListener {
    private static final int[] INPUT_TYPES = {
            android.text.InputType.TYPE_CLASS_TEXT,
            android.text.InputType.TYPE_CLASS_NUMBER,
            android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD,
            android.text.InputType.TYPE_CLASS_NUMBER | android.text.InputType.TYPE_NUMBER_VARIATION_PASSWORD,
            android.text.InputType.TYPE_CLASS_TEXT};

    public final int kind;

    public Callback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
    }

    /** Kinds 9 to 13: the text field of an add-on's text setting. */
    public void onBindEditText(android.widget.EditText editText) {
        editText.setInputType(INPUT_TYPES[kind - 9]);
    }

    @Override
    public void onAcknowledgePurchaseResponse(com.android.billingclient.api.BillingResult result) {
        android.util.Log.d("Billing", "acknowledged: " + result.getResponseCode());
    }
}
