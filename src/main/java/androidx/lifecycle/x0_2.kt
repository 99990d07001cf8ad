package androidx.lifecycle

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import gson.stream.JsonReader

/** Gson's stream parsing under the name the code calls. */
object x0_2 {
    /** Reads the next JSON value of [reader] as a tree (lenient, like Gson's own parse). */
    @JvmStatic
    fun n(reader: JsonReader): JsonElement = JsonParser.parseReader(reader.reader)
}
