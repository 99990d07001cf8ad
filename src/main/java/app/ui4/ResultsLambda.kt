/*
 * A callback with two unrelated behaviors, chosen by the constructor that built it. Variant 0 is a
 * placement block that updates the scroll bounds to the measured maximum and places the child
 * shifted by the clamped scroll value. Variant 1 turns a JSON response into ShippingOption
 * objects. It then issues one categories request per option, and the success and failure handlers
 * of each request share a results map, the full list and the final callback. An empty list calls
 * the callback at once.
 */
package app.ui4

import app.booking.ApiCallback
import app.booking.ApiClient
import app.booking.ErrorRouter
import app.booking.HttpMethod
import app.booking.RequestCallback
import app.compose.Placeable
import app.compose.PlacementScope
import app.functions.Callback
import app.flow.StateLambda
import app.model.ShippingOption
import text.StringFormatter
import org.json.JSONException
import org.json.JSONObject

// Variant 0 places the scrolled content, variant 1 maps the "results" JSON and requests each option's categories.
class ResultsLambda : Callback {
    /**
     * Set only by the constructors: 0 for placement and 1 for results parsing; first, intArg and
     * second change meaning with it.
     */
    val variant: Int
    val first: Any
    val intArg: Int
    val second: Any

    constructor(callback: CaseDispatchFunction, client: ApiClient, operatorId: Int) {
        variant = 1
        first = callback
        second = client
        intArg = operatorId
    }

    constructor(settings: ScrollSettings, maxValue: Int, placeable: Placeable) {
        variant = 0
        first = settings
        intArg = maxValue
        second = placeable
    }

    override fun invoke(p1: Any?): Any {
        val intValue = intArg
        return when (variant) {
            0 -> {
                val scope = p1 as PlacementScope
                val settings = first as ScrollSettings
                val scrollBounds = settings.bounds
                scrollBounds.maxValue.set(intValue)
                // The current value is lowered when the content shrinks below it, so the stored
                // scroll never exceeds the new maximum.
                if (scrollBounds.currentValue() > intValue) {
                    scrollBounds.value.set(intValue)
                }
                val clamped = StringFormatter.clamp(settings.bounds.currentValue(), 0, intValue)
                // Example: maxValue 200 and scroll 50 give an offset of -150 when reversed and -50
                // otherwise; the offset goes on y for vertical scrolling and on x otherwise.
                val offset = if (settings.reversed) (clamped - intValue) else -clamped
                PlacementScope.place(scope, second as Placeable, if (settings.isVertical) 0 else offset, if (settings.isVertical) offset else 0)
                Unit
            }
            else -> {
                val json = p1 as JSONObject
                val jsonArray = json.getJSONArray("results")
                val equipmentList = ArrayList<ShippingOption>()
                for (i in 0 until jsonArray.length()) {
                    val jsonObject = (jsonArray.get(i) as JSONObject)
                    val equipment = ShippingOption()
                    try {
                        equipment.jsonSource = jsonObject
                        var id: Int? = -1
                        // Each field falls back to a default (-1 or an empty string) when absent
                        // or null, and a JSONException for it is recorded in parseErrors under the
                        // field name instead of aborting the item.
                        try { if (!jsonObject.isNull("id")) { id = jsonObject.getInt("id") } } catch (e: JSONException) { equipment.parseErrors["id"] = e.toString() }
                        equipment.id = id ?: -1
                        var name: String? = ""
                        try { if (!equipment.jsonSource.isNull("name")) { name = jsonObject.getString("name") } } catch (e2: JSONException) { equipment.parseErrors["name"] = e2.toString() }
                        equipment.name = name ?: ""
                        var description: String? = ""
                        try { if (!equipment.jsonSource.isNull("external_identifier")) { description = jsonObject.getString("external_identifier") } } catch (e3: JSONException) { equipment.parseErrors["external_identifier"] = e3.toString() }
                        equipment.description = description ?: ""
                    } catch (e4: JSONException) {
                        val string = e4.toString()
                        val trace = e4.printStackTrace()
                        equipment.parseErrors[string] = trace.toString()
                    }
                    // Each option is added even when its parseErrors is not empty.
                    equipmentList.add(equipment)
                }
                val results = HashMap<Any, Any>()
                // With no options no request is made, and the callback gets the empty map
                // directly.
                if (equipmentList.size > 0) {
                    val n = second as ApiClient
                    val callback = first as Callback
                    for (equipment2 in equipmentList) {
                        val id2 = equipment2.id
                        val onSuccess = StateLambda(results, equipment2, equipmentList, callback, 4)
                        val onFailure = RequestCallback(results as HashMap<ShippingOption, app.model.ApiResponse>, equipment2, equipmentList, callback as (HashMap<ShippingOption, app.model.ApiResponse>) -> Unit)
                        // With operator 7 and option id 12 this gives
                        // operators/7/personalequipments/12/categories/; an option without an id
                        // uses -1.
                        val path = String.format("operators/%s/personalequipments/%s/categories/", intValue, id2)
                        n.requestWithQuery(HttpMethod.GET, path, null, null, ApiCallback(2, onSuccess), ErrorRouter(onFailure, 16))
                    }
                } else {
                    (first as Callback).invoke(results)
                }
                Unit
            }
        }
    }
}
