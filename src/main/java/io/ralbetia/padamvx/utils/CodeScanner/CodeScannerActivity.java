package io.ralbetia.padamvx.utils.CodeScanner;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import app.runtime.DispatchRunnable;
import barcode.ScanResult;
import io.ralbetia.padamvx.R;

/**
 * The QR code scanner screen. A decoded code goes to the waiting listener (DispatchRunnable kind
 * 9), a scanner error is shown as a toast (kind 10); both run on the main thread.
 * The camera is a device and not rebuilt here: this plain stand-in shows a field for the text the
 * camera would decode from the vehicle's code, and its button hands that text on as the scan.
 */
public class CodeScannerActivity extends Activity {
    public static final int INITIAL_VALUE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_scanner);
        findViewById(R.id.btn_scan).setOnClickListener(v ->
                onScanned(new ScanResult(((TextView) findViewById(R.id.et_scanned_code)).getText().toString())));
    }

    public void onScanned(ScanResult result) {
        runOnUiThread(new DispatchRunnable(result, 9, this));
    }

    public void onScanError(String errorMessage) {
        runOnUiThread(new DispatchRunnable(this, 10, errorMessage));
    }
}
