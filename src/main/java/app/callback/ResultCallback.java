/*
 * Declares deliver, which takes an int type with raw Kotlin success and failure functions.
 */
package app.callback;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
public interface ResultCallback {
    void deliver(
            int type,
            Function1 success,
            Function2 failure);
}
