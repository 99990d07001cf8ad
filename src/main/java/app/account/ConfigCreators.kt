/*
 * Restores four config types from parcels. readJson turns the leading json string back into an
 * object, or an empty one when it is null. Each createFromParcel then sets fields from the values
 * that follow, so reading out of the written order shifts every later field.
 */
package app.account

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

// Creators for the configs that have no Java creator. Each reads what the config's writeToParcel
// writes, in that order; configs that don't parcel every field are rebuilt from their parcelled
// JSON first.

private fun Parcel.readJson(): JSONObject = readString()?.let { JSONObject(it) } ?: JSONObject()

class ServiceSettingsCreator : Parcelable.Creator<ServiceSettings> {
    // This object is built empty rather than from the json, so only the parcelled enabled byte and
    // URL set its state.
    override fun createFromParcel(parcel: Parcel) = ServiceSettings().apply {
        json = parcel.readJson()
        enabled = parcel.readByte() != 0.toByte()
        // A null string keeps the field's default instead of storing null.
        parcel.readString()?.let { fixedLinesServiceUrl = it }
    }

    override fun newArray(size: Int) = arrayOfNulls<ServiceSettings>(size)
}

class TokenConfigCreator : Parcelable.Creator<TokenConfig> {
    override fun createFromParcel(parcel: Parcel) = TokenConfig(parcel.readJson()).apply {
        parcel.readString()?.let { token = it }
    }

    override fun newArray(size: Int) = arrayOfNulls<TokenConfig>(size)
}

class AuthConfigCreator : Parcelable.Creator<AuthConfig> {
    override fun createFromParcel(parcel: Parcel) = AuthConfig(parcel.readJson()).apply {
        parcel.readString()?.let { clientId = it }
        parcel.readString()?.let { token = it }
        parcel.readString()?.let { apiUrl = it }
    }

    override fun newArray(size: Int) = arrayOfNulls<AuthConfig>(size)
}

class PaymentConfigCreator : Parcelable.Creator<PaymentConfig> {
    override fun createFromParcel(parcel: Parcel) = PaymentConfig(parcel.readJson()).apply {
        parcel.readString()?.let { account = it }
        parcel.readString()?.let { token = it }
        // Clears the list first so entries already in it are not kept alongside the parcelled
        // ones.
        paymentMethods.clear()
        parcel.readStringList(paymentMethods)
    }

    override fun newArray(size: Int) = arrayOfNulls<PaymentConfig>(size)
}
