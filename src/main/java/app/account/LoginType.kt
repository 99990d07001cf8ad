package app.account

import app.base.AppStateType

/** How the user signs in; travels as its key. */
enum class LoginType(override val value: String) : AppStateType {
    EMAIL("email"),
    PHONE("phone");

    fun toKey(): String = value
}
