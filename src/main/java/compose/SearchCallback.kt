package compose

import android.content.Context
import android.widget.Toast
import io.ralbetia.padamvx.R

/**
 * Failure of a typed address's geocoding on the place search screen (fromInput: the departure
 * field, else the arrival): tells the user that nothing was found for the address.
 */
class SearchCallback(
    val context: Context,
    val fromInput: Boolean,
    val address: String
) : (Any?) -> Unit {
    override fun invoke(error: Any?) {
        Toast.makeText(context.applicationContext, context.getString(R.string.ERROR_SEARCH_NO_RESULT) + " : " + address, Toast.LENGTH_SHORT).show()
    }
}
