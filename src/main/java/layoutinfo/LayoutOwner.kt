package layoutinfo

/** What a layout node is attached to: it is told when nodes need measuring or drawing again. */
interface LayoutOwner {
    fun onRequestMeasure(node: Any)

    fun onInvalidateDraw(node: Any)
}
