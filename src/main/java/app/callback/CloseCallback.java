/*
 * Declares one no-argument callback method, onClose2, for implementers.
 */
package app.callback;

public interface CloseCallback {
    void onClose2();
}
