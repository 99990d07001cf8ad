package driverinfo

import android.content.Context
import android.view.View
import android.view.ViewGroup

/**
 * The driver and vehicle text block of the ticket card; [style] 0 is the card's own block, whose
 * plate, model and no-vehicle texts are already in [layout].
 */
class DriverTextInfoView(@JvmField val context: Context, layout: ViewGroup, @JvmField val style: Int) {
    @JvmField val view: View = layout
}
