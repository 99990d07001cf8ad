package xmss;

/** Holds the parameters a key is built with. */
public final class KeyParamsWrapper {
    public final XmssParams params;

    public KeyParamsWrapper(XmssParams params) {
        this.params = params;
    }
}
