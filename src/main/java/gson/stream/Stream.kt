package gson.stream

typealias MalformedJsonException = com.google.gson.stream.MalformedJsonException

/**
 * Gson's JsonReader as the code reads it: [peek] gives the next token as its ordinal plus one, so
 * 10 is END_DOCUMENT.
 */
class JsonReader(reader: java.io.Reader) {
    val reader = com.google.gson.stream.JsonReader(reader)

    fun peek(): Int = reader.peek().ordinal + 1
}
