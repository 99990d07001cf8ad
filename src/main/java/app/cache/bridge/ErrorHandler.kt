package app.cache.bridge

// variant 0 reports to the primary error callback, any other value to the secondary one
class ErrorHandler(private val status: TerritorySync, private val variant: Int) : (String, Int) -> Unit
{
    override fun invoke(result: String, statusCode: Int)
    {
        when (variant)
        {
            // Input arrives as message then code, but the callback takes code first.
            0 -> status.callbacks.onFailure(statusCode, result)
            else -> status.callbacks.onRequestError(statusCode, result)
        }
    }
}
