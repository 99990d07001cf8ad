/*
 * Callback pair that receives integer state changes and coded messages whose payload may be null.
 */
package app.phone.support;

public interface EventListener {

    void onStateChanged(int i);

    void onMessage(int i, Object obj);
}
