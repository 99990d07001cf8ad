package app.account

import app.base.AppStateType

/** Which user id the push service is given; travels as its key. */
enum class UserIdType(override val value: String) : AppStateType {
    ID("id"),
    EMAIL("email");

    fun toKey(): String = value
}
