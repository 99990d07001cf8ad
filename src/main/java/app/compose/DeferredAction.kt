/*
 * Holds a deferred callback whose meaning is picked by kind from three loosely typed slots. Kind 1
 * measures text: it uses cached boring-layout metrics from the holder, or else asks Layout for the
 * desired width, and then pads spaced text. Any other kind goes through execute and returns Unit.
 * In execute, kind 2 dismisses a dialog and navigates from a propositions screen, and the rest
 * hand a dialog and a string list to a passenger update.
 */
package app.compose

import android.graphics.Paint
import android.text.BoringLayout
import android.text.Layout
import android.text.Spanned
import android.text.TextPaint
import android.view.ViewGroup


import app.account3.Analytics
import app.functions.ActionCallback
import app.cache.bridge.RideProposalState
import app.enums.EnumUtils
import app.frame.NodeApplier
import app.layout.actions.ActionLayout
import app.model.Booking
import app.runtime.BaseDialog
import app.screen.Destinations
import app.text3.LetterSpacingSpan
import app.text3.RelativeLetterSpacingSpan
import text.layout.TextLayoutHolder

import io.ralbetia.padamvx.bookingsearch.multidate.MultidatePropositionsActivity
import io.ralbetia.padamvx.rideinfo.bellevex.BelleVexActivity

/**
 * owner, first and second are cast per kind, so each caller must pass the types its kind expects
 * or a ClassCastException follows.
 */
class DeferredAction(val owner: Any, val first: Any, val second: Any, val kind: Int):
    ActionCallback {

    override fun invoke(): Any? {
        when (this.kind) {
            1 -> {
                val holder = this.owner as TextLayoutHolder
                // A null value or null metrics falls back to measuring the whole text with the
                // paint in second.
                val measurement = holder.boringMetrics.value as BoringLayout.Metrics?
                var desiredWidth = measurement?.width?.toFloat()
                if (desiredWidth == null) {
                    val text = this.first as CharSequence
                    desiredWidth = Layout.getDesiredWidth(text, 0, text.length, this.second as TextPaint)
                }
                val text = this.first as CharSequence
                val paint: Paint = this.second as TextPaint
                // Spaced text gets half a pixel extra so it is not cut off
                if (desiredWidth != 0.0f && text is Spanned) {
                    if (paint.letterSpacing == 0.0f) {
                        val spanned = text

                        // nextSpanTransition from -1 returns the length when no span of that class
                        // exists, so a smaller value means the text carries per-span spacing.
                        val relativeTransition = spanned.nextSpanTransition(-1, spanned.length, RelativeLetterSpacingSpan::class.java)
                        if (relativeTransition != spanned.length || spanned.nextSpanTransition(-1, spanned.length, LetterSpacingSpan::class.java) != spanned.length) {
                            desiredWidth += 0.5f
                        }
                    } else {
                        desiredWidth += 0.5f
                    }
                }
                return desiredWidth
            }
            0 -> {
                execute()
                return Unit
            }
            2 -> {
                execute()
                return Unit
            }

            else -> {
                execute()
                return Unit
            }
        }
    }

    fun execute() {
        // Kind 0 (setting composable content on its view) runs in DeferredActionMoved.
        when (this.kind) {
            2 -> {
                val baseDialog = this.owner as BaseDialog
                baseDialog.dismiss()
                // Fails if the tracker has no event store
                Analytics.userProfile.events!!
                // The dismiss happens before the lookup, so the dialog closes whichever
                // destination follows.
                val propositionMap = RideProposalState.buildPropositionMap()
                // Any booking with a positive amount routes to velbeBex; an empty map, or amounts
                // all at or below zero, route to freeRide.
                if (!propositionMap.isEmpty()) {
                    // The loop stops at the first positive amount; e.g. amounts 0.0 then 12.5
                    // navigate on the second entry and skip the freeRide call.
                    val iterator = propositionMap.entries.iterator()
                    while (iterator.hasNext()) {
                        val entry = iterator.next()
                        val booking = entry.value as Booking
                        if (booking.amount > 0.0) {
                            val activity = this.first as MultidatePropositionsActivity
                            val extras = this.second as HashMap<*, *>
                            EnumUtils.navigate(activity, Destinations.velbeBex, extras)
                            return
                        }
                    }
                }
                val activity = this.first as MultidatePropositionsActivity
                val extras = this.second as HashMap<*, *>
                EnumUtils.navigate(activity, Destinations.freeRide, extras)
            }
            else -> {
                val activity = this.owner as BelleVexActivity
                val dialog = this.first as BaseDialog
                val list = this.second as List<String>
                val flag = BelleVexActivity.CODE_NONE
                // The string list from second goes along with the dialog from first.
                activity.continuePassengerUpdate(dialog, list)
            }


        }
    }
}
