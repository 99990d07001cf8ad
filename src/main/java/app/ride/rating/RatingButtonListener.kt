package app.ride.rating

/** The screen around a rating block: its confirm button is enabled once the ratings are filled. */
interface RatingButtonListener {
    fun enableConfirmButton()

    fun disableConfirmButton()
}
