package barcode;

/** The text a barcode scan decoded. */
public final class ScanResult {
    public final String text;

    public ScanResult(String text) {
        this.text = text;
    }
}
