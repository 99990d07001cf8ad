package app.model

/** The discount types the server sends, kept as ints; the API names them as below. */
object DiscountTypes {
    const val APPLY_TO_ALL_PRODUCTS = 0
    const val APPLY_TO_INCLUDED_PRODUCTS = 1
    const val APPLY_TO_EXCLUDED_PRODUCTS = 2

    private val API_NAMES = arrayOf("apply_to_all_products", "apply_to_included_products", "apply_to_excluded_products")

    /** An unknown name gives APPLY_TO_INCLUDED_PRODUCTS. */
    @JvmStatic
    fun fromApiName(name: String): Int = API_NAMES.indexOf(name.lowercase()).takeIf { it >= 0 } ?: APPLY_TO_INCLUDED_PRODUCTS

    @JvmStatic
    fun toApiName(type: Int): String = API_NAMES.getOrElse(type) { API_NAMES[APPLY_TO_INCLUDED_PRODUCTS] }

    @JvmStatic
    fun fromString(name: String): Int = fromApiName(name)

    @JvmStatic
    fun parse(name: String): Int = fromApiName(name)
}
