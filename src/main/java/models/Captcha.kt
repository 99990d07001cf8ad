package models

import android.graphics.Bitmap
import app.model.BitmapItem

/** A captcha challenge is a BitmapItem (title the key the answer is sent with): its image shown to the user. */
val BitmapItem.image: Bitmap?
    get() = thumbnail
