package app.model

import app.base.AppStateType

/** Whether a notify contact was told about the subscription; travels as its JSON value. */
enum class ContactNotifyState(override val value: String) : AppStateType {
    NOT_INFORMED("not_informed"),
    PENDING("pending"),
    INFORMED("informed");

    fun stringValue(): String = value
}
