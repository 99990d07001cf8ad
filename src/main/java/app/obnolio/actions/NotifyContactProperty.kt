/*
 * Exposes a form section's formText as a bound, mutable Kotlin property reference, so code that
 * expects a property reference can read and write that text. The constructor takes the owner
 * class, property name and getter signature from variant. get and set cast the bound receiver
 * according to variant.
 */
package app.obnolio.actions

import kotlin.jvm.internal.MutablePropertyReference0Impl

// Bound reference to either the notify-contact email (variant other than 1) or name (variant 1)
class NotifyContactProperty(
        private val variant: Int,
        target: Any?
) : MutablePropertyReference0Impl(
        target,
        if (variant != 1) EmailFormSection::class.java else TextFormSection::class.java,
        if (variant != 1) "notifyContactEmail" else "notifyContactName",
        if (variant != 1) "getNotifyContactEmail()Ljava/lang/String;" else "getNotifyContactName()Ljava/lang/String;",
        0
) {
    override fun get(): Any? {
        return when (variant) {
            0 -> (receiver as EmailFormSection).formText
            else -> (receiver as TextFormSection).formText
        }
    }

    /**
     * value is cast to String, so passing anything else throws ClassCastException.
     */
    override fun set(value: Any?) {
        when (variant) {
            0 -> (receiver as EmailFormSection).formText = value as String
            else -> (receiver as TextFormSection).formText = value as String
        }
    }
}
