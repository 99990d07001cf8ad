package app.datepicker

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Mutable reference to marketOptIn on a ConsentSettingsProvider receiver. Set accepts only a
 * Boolean.
 */
class BooleanFieldReference(
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : MutablePropertyReference0Impl(receiver, owner, name, signature, flags) {

    override fun get(): Any? = (receiver as ConsentSettingsProvider).marketOptIn

    override fun set(value: Any?) {
        (receiver as ConsentSettingsProvider).marketOptIn = value as Boolean
    }
}
