package io.ralbetia.padamvx.rideinfo.bellevex

import android.app.Dialog
import android.content.Context
import app.core3.DataHolder
import app.ride.RideDetailsPresenter
import callbacks.DialogCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** The booking sheet picker of the ride screen; closing it expands the ride's sheet again. */
fun DataHolder(context: Context, sheet: RideDetailsPresenter): DataHolder {
    val holder = DataHolder(context, null as DialogCallback?)
    (holder.dialog as Dialog).setOnDismissListener {
        sheet.bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
    return holder
}
