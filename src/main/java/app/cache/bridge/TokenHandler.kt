/*
 * Takes a new token, hands it to the session manager's listener and provider, and then fetches the
 * profile again with it. The two variants differ only in the number given to ActionWrapper for the
 * error path: 1 for variant 0 and 2 for any other value.
 */
package app.cache.bridge

import app.callbacks.ActionWrapper
import app.compose2.ResultDispatcher
import app.ride.ui.CallbackHandler

class TokenHandler(
    private val manager: SessionManager,
    private val callback: CallbackHandler,
    private val action: ResultDispatcher,
    private val variant: Int
) : (String) -> Unit
{
    override fun invoke(token: String)
    {
        when (variant)
        {
            0 ->
            {
                SessionManager.broadcastError(manager, token)

                // Fetch the profile with the new token.
                manager.fetchProfile(callback, ActionWrapper(action, 1))
            }
            else ->
            {
                SessionManager.broadcastError(manager, token)

                // Fetch the profile with the new token.
                manager.fetchProfile(callback, ActionWrapper(action, 2))
            }
        }
    }
}
