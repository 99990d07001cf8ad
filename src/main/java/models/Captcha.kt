package models

import android.graphics.Bitmap

/** A captcha challenge: the key the answer is sent with and the image shown to the user. */
class Captcha(@JvmField val key: String, @JvmField val image: Bitmap)
