/*
 * Binds one proposition card in the slider: pickup and drop-off times and names, an optional
 * discount label, and a book button that shows only while the card is selected. bind rebuilds the
 * card's blocks each time a recycled holder is reused. select and deselect extend the base class
 * behaviour by toggling and labelling the button. A tap on the button is reported through the
 * owning carousel's sliderListener.
 */
package app.proposition

import app.R
import app.core4.TerritoryManager
import app.invoice.InvoiceModel
import app.resources.DateFormatter
import app.runtime.PropositionTagInfo
import app.ui.style.AndroidUtils
import app.util.makeGone
import app.util.makeVisible
import app.model.Discount2
import io.ralbetia.models.backend.DiscountType
import io.ralbetia.models.backend.PDRTProposition

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout

import io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton.PUIButtonSecondary

class PropositionViewHolder(
    val container: View,
    val listener: PropositionCarousel,
    val compactLabel: Boolean
): PropositionViewHolder2(container, listener) {

    override fun bind(proposition: InvoiceModel, index: Int, itemCount: Int, singleItemCount: Int) {
        // The base bind runs first; this.proposition is read from it everywhere below.
        super.bind(proposition, index, itemCount, singleItemCount)

        // The tag block is filled from the position counts on each bind; the created object itself
        // is not kept.
        PropositionTagInfo(
            container.context,
            container.findViewById<ConstraintLayout>(R.id.block_proposition_tag_info),
            proposition = this.proposition,
            index = index,
            itemCount = itemCount,
            singleItemCount = singleItemCount
        )

        val tripContainer = container.findViewById<ViewGroup>(R.id.block_pickup_place)
        val startLabel = this.proposition.pickupNode().name
        val startDate = this.proposition.pickupTime()

        val startView = LayoutInflater.from(container.context)
            .inflate(R.layout.proposition_trip_header_datecontainer, tripContainer, false)
        // Clearing first keeps a recycled holder from stacking a second header on top of the one
        // from its last binding.
        tripContainer.removeAllViews()
        tripContainer.addView(startView)
        startView.findViewById<TextView>(R.id.tv_place_time).text = DateFormatter.formatTime(startDate)

        val startTextView = startView.findViewById<TextView>(R.id.tv_place_node_name);
        // A null or empty node name hides only the name row; the time is still shown.
        if (startLabel.isNullOrEmpty()) {
                startTextView.makeGone()
        } else {
            startTextView.makeVisible()
            startView.findViewById<TextView>(R.id.tv_place_node_name).text = startLabel
        }


        val tripEndContainer = container.findViewById<ViewGroup>(R.id.block_dropoff_place)
        val endLabel = this.proposition.dropoffNode().name
        val endDate = this.proposition.dropoffTime()

        val endView = LayoutInflater.from(container.context)
            .inflate(R.layout.proposition_trip_header_datecontainer, tripEndContainer, false)
        tripEndContainer.removeAllViews()
        tripEndContainer.addView(endView)
        endView.findViewById<TextView>(R.id.tv_place_time).text = DateFormatter.formatTime(endDate)

        val endTextView = endView.findViewById<TextView>(R.id.tv_place_node_name);
        if (endLabel.isNullOrEmpty()) {
                endTextView.makeGone()
        } else {
            endTextView.makeVisible()
            endView.findViewById<TextView>(R.id.tv_place_node_name).text =  endLabel
        }

        // bind expects a PDRTProposition here, and when discountAmount is positive the discounts
        // list must have at least one entry.
        if ((this.proposition as PDRTProposition).discountAmount > 0) {
            val discountContainer = container.findViewById<LinearLayoutCompat>(R.id.block_ride_proposition_discount)
            discountContainer.makeVisible()

            val pricing = container.findViewById<ConstraintLayout>(R.id.content_discount)
            pricing.makeVisible()

            // Only the first discount drives the label, even when more are listed.
            val bchip = (this.proposition as PDRTProposition).discounts[0] as Discount2
            val color = AndroidUtils.getColor(R.color.discount)
            val discountType = bchip.discountType
            val discountProfileName = bchip.discountProfileName
            when (discountType) {
                DiscountType.FIXED -> {
                    // A FIXED discount puts the amount straight before the euro sign; with profile
                    // "Promo" the label reads "Promo -" followed by that text.
                    val value = "${(this.proposition as PDRTProposition).discountAmount}€"
                    val message = String.format("%s -%s", discountProfileName, value)
                    container.findViewById<TextView>(R.id.proposition_discount_label).text = message
                }
                DiscountType.PERCENT -> {
                    // PERCENT truncates the amount: 12.7 becomes "12%", giving "Promo -12%". Other
                    // discount types leave the label text as it was, but the colour below is still
                    // applied.
                    val value = StringBuilder().append((this.proposition as PDRTProposition).discountAmount.toInt()).append('%').toString()
                    val message = String.format("%s -%s", discountProfileName, value)
                    container.findViewById<TextView>(R.id.proposition_discount_label).text = message
                }
                else -> {}
            }
            container.findViewById<TextView>(R.id.proposition_discount_label).setTextColor(color)

        } else {
            val discountContainer = container.findViewById<LinearLayoutCompat>(R.id.block_ride_proposition_discount)
            // INVISIBLE keeps the discount row's space, so the card layout is the same size with
            // or without a discount, while the pricing block collapses.
            discountContainer.visibility = View.INVISIBLE

            val pricing = container.findViewById<ConstraintLayout>(R.id.content_discount)
            pricing.makeGone()
        }
        // The button always starts hidden after a bind; only select shows it.
        container.findViewById<PUIButtonSecondary>(R.id.btn_ride_proposition_book).makeGone()


    }

    override fun select() {
        super.select()
        container.findViewById<PUIButtonSecondary>(R.id.btn_ride_proposition_book).makeVisible()
        container.findViewById<PUIButtonSecondary>(R.id.btn_ride_proposition_book).makeVisible()

        // compactLabel takes priority. Otherwise the territory's booking setting chooses between
        // the "reserve" and "choose" wording.
        container.findViewById<TextView>(R.id.btn_ride_proposition_book).text =
            if (compactLabel) container.context.getString(R.string.tracking_action_reserve)
            else if(TerritoryManager.currentTerritory.booking.settings.enabled)
                container.context.getString(R.string.common_nextaction_reserve)
            else
                container.context.getString(R.string.common_nextaction_choose)

        val contentDescription = container.context.getString(R.string.BOOK)
        // The handler is set again on each select, so it reports the proposition that is currently
        // bound, together with the BOOK description string.
        container.findViewById<PUIButtonSecondary>(R.id.btn_ride_proposition_book).setOnClickListener {
            listener.sliderListener.onPropositionBooked(proposition, contentDescription)
        }
    }

    override fun deselect() {
        super.deselect()
        // Hiding the button on deselect means only the selected card offers booking.
        container.findViewById<PUIButtonSecondary>(R.id.btn_ride_proposition_book).makeGone()
    }

    companion object {

        /**
         * The carousel compares itemViewType with this value to decide whether the propositions
         * tutorial applies.
         */
        const val VIEW_TYPE = 0
    }
}
