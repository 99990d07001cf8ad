package R7

/** Collection helpers under the name the booking callbacks use. */
object n_2 {
    /** The first element of the list; fails when it is empty. */
    @JvmStatic
    fun <T> H0(list: List<T>): T = list.first()
}
