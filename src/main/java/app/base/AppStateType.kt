package app.base

/** An enum constant that travels as a string value (in JSON and in parcels). */
interface AppStateType {
    val value: String
}
