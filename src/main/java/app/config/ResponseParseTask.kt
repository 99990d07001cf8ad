/*
 * Runs one of three posted jobs, chosen by kind, and keeps its inputs in five untyped slots that
 * each branch casts back to their real types. The secondary constructor builds the
 * place-prediction job and reorders its arguments so the results holder lands in the first slot.
 * The image and prediction jobs fill a caller's Ref holder with the parsed JSON, then call a
 * success or failure callback. The snapshot job stores its result in an AtomicReference and counts
 * down a latch so that a waiting thread can read it.
 */
package app.config

import android.graphics.BitmapFactory
import android.util.Base64
import android.view.View
import app.model.BitmapItem
import app.model.PlaceLocation
import app.cache.bridge.PlaceSource
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.android.core.ViewHierarchyEventProcessor
import io.sentry.internal.viewhierarchy.ViewHierarchyExporter
import io.sentry.protocol.ViewHierarchy
import io.sentry.protocol.ViewHierarchyNode
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

// kind 0 turns an image response into a BitmapItem, kind 1 turns place predictions into
// PlaceLocations, any other kind snapshots a view hierarchy.
class ResponseParseTask(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val kind: Int,
) : Runnable {
    /**
     * Sets kind 1; first receives resultsList, second the JSON holder and third the response text.
     */
    constructor(
        jsonResponse: Ref.ObjectRef<JSONObject>,
        response: String,
        resultsList: Ref.ObjectRef<List<PlaceLocation>>,
        successCallback: ((t: List<PlaceLocation>) -> Unit),
        failCallback: ((t: String) -> Unit),
    ) : this(resultsList, jsonResponse, response, successCallback, failCallback, 1)

    /**
     * Generic slot casts are checked only against the raw type, so a callback with the wrong
     * parameter type fails only when it is called.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                val response = first as Response
                val jsonResponse = second as Ref.ObjectRef<JSONObject>
                val body = third as String
                val successCallback = fourth as ((t: BitmapItem) -> Unit)
                val failCallback = fifth as ((error: String, code: Int) -> Unit)

                val code = response.code
                // Codes 200 through 206 count as success; any other code, such as 304 or 404,
                // reports response.message with that code.
                if (code in 200..206) {
                    // A body that is not a JSON object is reported to failCallback with the code.
                    val json =
                        try {
                            JSONObject(body)
                        } catch (e: JSONException) {
                            failCallback(e.toString(), code)
                            return
                        }
                    // The holder is filled before any field is read, so it keeps the JSON even
                    // when a later field fails.
                    jsonResponse.element = json
                    val item = BitmapItem()
                    try {
                        item.json = json
                        var image: String? = null
                        val id: String? =
                            try {
                                // A missing or JSON-null id gives an empty title; a read error is
                                // stored under "id" in item.errors and also leaves the title
                                // empty.
                                if (!json.isNull("id")) json.getString("id") else null
                            } catch (e: JSONException) {
                                item.errors.put("id", e.toString())
                                null
                            }
                        item.title = id ?: ""
                        try {
                            // img is read the same way: an error is stored under "img" in
                            // item.errors and leaves no thumbnail.
                            if (!item.json.isNull("img")) {
                                image = json.getString("img")
                            }
                        } catch (e: JSONException) {
                            item.errors.put("img", e.toString())
                        }
                        if (image != null) {
                            // Only a data:image/jpeg;base64, prefix is stripped; flag 0 is the
                            // default Base64 mode, and decodeByteArray returns null for bytes that
                            // are not an image, which leaves thumbnail null.
                            val bytes = Base64.decode(image.replace("data:image/jpeg;base64,", ""), 0)
                            item.thumbnail = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    // Success is reported even when id or img failed, and those failures stay
                    // readable in item.errors.
                    successCallback(item)
                } else {
                    failCallback(response.message, code)
                }
            }
            1 -> {
                val resultsList = first as Ref.ObjectRef<List<PlaceLocation>>
                val jsonResponse = second as Ref.ObjectRef<JSONObject>
                val response = third as String
                val successCallback = fourth as ((t: List<PlaceLocation>) -> Unit)
                val failCallback = fifth as ((t: String) -> Unit)

                try {
                    jsonResponse.element = JSONObject(response)
                    val predictions = jsonResponse.element.getJSONArray("predictions")

                    // The list is stored in resultsList before it is filled, so on a JSON error
                    // partway through, the holder keeps the places parsed so far; if the third
                    // prediction lacks place_id, it keeps two.
                    val results = ArrayList<PlaceLocation>(predictions.length())

                    resultsList.element = results

                    for (i in 0 until predictions.length()) {
                        val prediction = predictions.getJSONObject(i)

                        val place_id = prediction.getString("place_id")
                        val description = prediction.getString("description")

                        // Each prediction becomes a PlaceLocation built from a new object tagged
                        // PlaceSource.GOOGLE, with its description as the address and its
                        // place_id.
                        val data = JSONObject()
                        data.put("position_type", PlaceSource.GOOGLE)
                        data.put("address", description)
                        data.put("place_id", place_id)

                        results.add(PlaceLocation(data))
                    }

                    // An empty predictions array gives an empty list to successCallback; a missing
                    // predictions key goes to failCallback.
                    successCallback(results)
                } catch (e: JSONException) {
                    failCallback(e.toString())
                }
            }
            else -> {
                val reference = first as AtomicReference<ViewHierarchy>
                val view = second as View
                val exporters = third as List<ViewHierarchyExporter>
                val latch = fourth as CountDownLatch
                val logger = fifth as ILogger

                try {
                    // A single root window: the view and its children, through the exporters.
                    val viewHierarchy = ViewHierarchyEventProcessor.snapshotViewHierarchy(view, exporters)
                    reference.set(viewHierarchy)
                    // The latch is counted down only on success; when snapshotting throws, the
                    // error is only logged, the reference stays unset and this task does not
                    // release a waiting thread.
                    latch.countDown()
                } catch (e: Throwable) {
                    logger.log(SentryLevel.ERROR, "Failed to process view hierarchy.", e)
                }
            }
        }
    }
}
