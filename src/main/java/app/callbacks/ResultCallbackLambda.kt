package app.callbacks

/**
 * Success callback of a request whose answer carries nothing the caller needs: it drops the
 * response and runs action. kind records the caller (1: server health test, 3: on-board).
 */
class ResultCallbackLambda(@JvmField val action: () -> Any?, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        action()
    }
}
