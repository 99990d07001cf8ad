package app.model

import app.base.AppStateType

/**
 * How an in-app message or marketing event is laid out; travels as its JSON value. The first
 * three make the whole message clickable.
 */
enum class DisplayType(override val value: String) : AppStateType {
    BANNER("banner"),
    CARD("card"),
    FULL_PAGE("full_page"),
    TEXT("text")
}
