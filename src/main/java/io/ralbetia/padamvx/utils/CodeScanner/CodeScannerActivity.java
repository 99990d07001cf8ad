package io.ralbetia.padamvx.utils.CodeScanner;

import android.app.Activity;

import app.runtime.DispatchRunnable;
import barcode.ScanResult;

/**
 * The QR code scanner screen. A decoded code goes to the waiting listener (DispatchRunnable kind
 * 9), a scanner error is shown as a toast (kind 10); both run on the main thread.
 */
public class CodeScannerActivity extends Activity {
    public static final int INITIAL_VALUE = 0;

    public void onScanned(ScanResult result) {
        runOnUiThread(new DispatchRunnable(result, 9, this));
    }

    public void onScanError(String errorMessage) {
        runOnUiThread(new DispatchRunnable(this, 10, errorMessage));
    }
}
