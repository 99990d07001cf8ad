package app.cache.bridge

// variant 0 reports to the primary list callback, any other value to the secondary one
class ListResultHandler(private val state: TerritorySync, private val variant: Int) : (ArrayList<*>) -> Unit
{
    // The list is passed on unchanged; variant only picks the receiving callback.
    override fun invoke(result: ArrayList<*>)
    {
        when (variant)
        {
            0 -> state.callbacks.onNodesUpdated(result)
            else -> {
                // The zones are kept for the place search, then reported.
                state.zones.clear()
                result.forEach { if (it is Place) state.zones.add(it) }
                state.callbacks.onZonesUpdated(result)
            }
        }
    }
}
