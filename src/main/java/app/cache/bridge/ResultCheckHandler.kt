/*
 * Decides the outcome of a search call from the propositions captured when the handler was built,
 * and ignores the result text and status code it receives. Any proposition means success with
 * financialEntity followed by a step; none means onSearchFailure.
 */
package app.cache.bridge

class ResultCheckHandler(private val _propositions: List<*>, private val onSuccess: (String?) -> Unit, private val financialEntity: String?, private val presenter: SearchController, private val tokenKey: String?, private val count: Int?, private val onError: (String, Int) -> Unit) : (String, Int) -> Unit
{
    override fun invoke(result: String, statusCode: Int)
    {
        //this grants that at least 1 propositions has been found
        val success = _propositions.isNotEmpty()
        if (success) {
            onSuccess.invoke(financialEntity)
            presenter.notifyStep()
        } else presenter.onSearchFailure(tokenKey!!, count!!, onError)
    }
}
