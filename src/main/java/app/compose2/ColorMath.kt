package app.compose2

/** Row products with 3x3 matrices (row-major). */
private fun product(row: Int, x: Float, y: Float, z: Float, matrix: FloatArray): Float =
    x * matrix[row * 3] + y * matrix[row * 3 + 1] + z * matrix[row * 3 + 2]

/** CIE XYZ to cone response (LMS), as in Oklab. */
object ColorMath {
    @JvmField
    val matrix = floatArrayOf(
        0.8189330101f, 0.3618667424f, -0.1288597137f,
        0.0329845436f, 0.9293118715f, 0.0361456387f,
        0.0482003018f, 0.2643662691f, 0.6338517070f
    )

    @JvmStatic
    fun multiplyRow(row: Int, x: Float, y: Float, z: Float, matrix: FloatArray): Double = product(row, x, y, z, matrix).toDouble()
}

/** Cone response (LMS) back to CIE XYZ: the inverse of ColorMath.matrix. */
object ColorTransform {
    @JvmField
    val matrix = floatArrayOf(
        1.2270138511f, -0.5577999807f, 0.2812561490f,
        -0.0405801784f, 1.1122568696f, -0.0716766787f,
        -0.0763812845f, -0.4214819784f, 1.5861632204f
    )

    @JvmStatic
    fun rowProduct(row: Int, x: Float, y: Float, z: Float, matrix: FloatArray): Float = product(row, x, y, z, matrix)
}
