package app.account

/** Who uses the app: a customer booking rides or a driver. */
enum class UserType {
    CUSTOMER,
    DRIVER,
}
