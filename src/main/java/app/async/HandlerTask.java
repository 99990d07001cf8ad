/*
 * Abstract main-thread coroutine dispatcher that can also schedule delays; it declares no members
 * of its own.
 */
package app.async;

import kotlinx.coroutines.Delay;
import kotlinx.coroutines.MainCoroutineDispatcher;

public abstract class HandlerTask extends MainCoroutineDispatcher implements Delay {
}
