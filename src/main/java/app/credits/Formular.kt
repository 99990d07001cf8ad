package app.credits

/**
 * A form shown through the form adapter: its elements, one row each, in order.
 */
interface Formular {
    val items: ArrayList<FormElementConfig>
}
