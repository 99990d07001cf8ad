package app.model

/** Leg modes as the invoice code counts them: 1 is a walk, 0 a ride. */
object NavEnums {
    const val MODE_RIDE = 0
    const val MODE_WALKING = 1

    @JvmStatic
    fun parseMode(mode: String): Int = if (mode.equals("walking", ignoreCase = true)) MODE_WALKING else MODE_RIDE
}
