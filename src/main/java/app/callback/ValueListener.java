/*
 * Declares one callback that is handed a changed double value.
 */
package app.callback;

public interface ValueListener {
    void onValueChanged(double d);
}
