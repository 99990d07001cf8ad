package app.help.webview;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResult;

/**
 * Both kinds pass the result code to handleResult. The owner registers kind 0 from a fragment
 * and kind 1 from an activity.
 */
public final class ResultForwarder implements ActivityResultCallback {
    public final PaymentLauncher owner;
    public final int kind;

    public ResultForwarder(PaymentLauncher paymentLauncher, int i) {
        this.kind = i;
        this.owner = paymentLauncher;
    }

    @Override
    public final void onActivityResult(Object obj) {
        PaymentLauncher paymentLauncher = this.owner;
        ActivityResult result = (ActivityResult) obj;
        switch (this.kind) {
            case 0:
                paymentLauncher.handleResult(result.getResultCode());
                return;
            default:
                paymentLauncher.handleResult(result.getResultCode());
                return;
        }
    }
}
