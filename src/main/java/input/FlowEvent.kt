package input

/** An input event carrying its data, marked once handled and consumed. */
class FlowEvent(val data: Any?) {
    var handled: Boolean = false
    var consumed: Boolean = false
}
