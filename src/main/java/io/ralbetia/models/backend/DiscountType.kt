package io.ralbetia.models.backend

/**
 * The codes a proposition's discount carries in Discount2.discountType (parsed from discount_type
 * by DiscountTypes; 1 when absent): the same codes the fare lists use, where 1 is a discount
 * (a percentage off) and 2 a flat fare (a fixed amount off).
 */
object DiscountType {
    const val PERCENT = 1
    const val FIXED = 2
}
