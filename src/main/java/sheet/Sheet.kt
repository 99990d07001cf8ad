package sheet

/** A sheet showing options; update shows the given ones. */
fun interface Sheet {
    fun update(options: Any?)
}
