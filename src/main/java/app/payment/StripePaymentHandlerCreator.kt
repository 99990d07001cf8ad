package app.payment

import android.os.Parcel
import android.os.Parcelable
import app.account3.Analytics
import app.request.ApiClient

/** Rebuilds a [StripePaymentHandler] from a parcel; it writes no state, so a fresh one is made. */
class StripePaymentHandlerCreator : Parcelable.Creator<StripePaymentHandler> {
    override fun createFromParcel(source: Parcel): StripePaymentHandler = StripePaymentHandler()

    override fun newArray(size: Int): Array<StripePaymentHandler?> = arrayOfNulls(size)
}

/** The HTTP client the payment requests to full URLs go through. */
val Analytics.httpClient: ApiClient
    get() = Analytics.requestClient()
