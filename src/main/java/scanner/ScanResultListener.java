package scanner;

/** A screen waiting for the result of the QR code scanner. */
public interface ScanResultListener {
}
