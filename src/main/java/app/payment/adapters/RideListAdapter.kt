/*
 * Shows one of five kinds of row in a RecyclerView, chosen once by the constructor's listKind:
 * bookings (0), line stickers (1), trip legs (2), tags (3) and, for any other value, payment
 * sources. The untyped items list is cast row by row to the type that kind expects, so each
 * element must match listKind or binding throws ClassCastException. onCreateViewHolder picks a
 * layout and holder class from listKind, and for trips also from the view type that
 * getItemViewType computes from the leg's mode. onBindViewHolder then casts the holder back to
 * that same class and fills its views. Because holders are recycled, most binds set a view in both
 * branches of a condition so the state of an earlier row does not carry over.
 */
package app.payment.adapters

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import io.ralbetia.padamvx.R
import io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton.PUIButtonToggle
import io.ralbetia.ralbetia_android_design_system_module.puitextview.PUITextviewTag

import app.payment.brand.CardBrand
import checks.Checks
import compat.ColorResolver
import compat.ContextCompatHelper
import androidx.constraintlayout.widget.ConstraintSet as ConstraintSetBuilder
import app.dynamite.DynamiteLoader as DateParser
import app.resources.DateFormatter
import formatting.formatPrice
import app.resources.AppUtils.Companion.parseHexColor
import model.FormularKind
import lines.LineViewHolder
import app.model.Booking
import app.model.ItemParser
import app.model.PaymentSource
import app.model.PaymentSourceType as PaymentType
import app.model.TransitLeg
import payment.CardViewHolder
import text.StringFormatter
import tags.TagViewHolder
import app.core4.TerritoryManager
import app.ui.timetable.ContainerViewHolder
import app.ui.timetable.SwitchMapHolder
import app.ui.timetable.TripItemViewHolder
import app.util.capitalizeFirst
import app.util.isNotNullOrEmpty
import app.util.makeGone
import app.util.makeVisible

/**
 * Adapter générique pour afficher :
 * - des réservations
 * - des lignes
 * - des trajets
 * - des tags
 * - des moyens de paiement
 */
class RideListAdapter(
    val context: Context,
    val items: List<Any>,
    val listKind: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Every branch returns items.size, so the count is the same whatever listKind is; the branches
     * only label which list each value belongs to.
     */
    override fun getItemCount(): Int {

        return when (listKind) {

            // Liste des réservations
            0 -> items.size

            // Liste des lignes
            1 -> items.size

            // Liste de trajets
            2 -> items.size

            // Liste des tags
            3 -> items.size

            // Liste des moyens de paiement
            else -> items.size
        }
    }

    /**
     * Only trip lists (listKind 2) have more than one row type. Every other kind falls through to
     * the RecyclerView default of 0, and onCreateViewHolder ignores viewType for those kinds.
     */
    override fun getItemViewType(position: Int): Int {

        return when (listKind) {

            // Type de vue selon le mode de la ligne
            2 -> {

                // In a trip list, each item must be a TransitLeg or this cast throws before any
                // view is created.
                val currentItem =
                    items[position] as TransitLeg

                // The leg's mode code goes through FormularKind.fromCode and then
                // SwitchMapHolder.map. A result of 1 selects the node-style row and any other
                // result selects type 2. onBindViewHolder repeats the same lookup to decide which
                // holder class to cast to, so the two places must stay identical, or a
                // ContainerViewHolder would be cast to TripItemViewHolder (or the reverse) and
                // throw.
                when (
                    SwitchMapHolder
                        .map[
                        FormularKind.fromCode(
                            currentItem.mode
                        )
                    ]
                ) {

                    // Type 1 is the value onCreateViewHolder tests to inflate task_trip_default
                    // with a ContainerViewHolder; type 2 leads to item_booking_trip with a
                    // TripItemViewHolder.
                    1 -> 1

                    else -> 2
                }
            }

            else -> super.getItemViewType(position)
        }
    }

    /**
     * Liaison des données selon le type de liste affichée
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {

        // Dispatches on listKind, the same key onCreateViewHolder used, so the holder cast in each
        // branch matches the class created for that kind.
        when (listKind) {

            // Affichage d’une réservation
            0 -> {

                // ItemViewHolder is what onCreateViewHolder builds for listKind 0 from
                // adapter_item; its rootView is searched by id for every field below.
                val itemHolder =
                    holder as ItemViewHolder

                // Used only to hide the separator under the final booking. In a one-item list the
                // only row is also the last, so it gets no separator.
                val isLastItem =
                    items.lastIndex == position

                val currentBooking =
                    items[position] as Booking

                // departureDate feeds the date label. startDate is parsed a second time below for
                // the start time, so both values come from the same string.
                val departureDate =
                    DateParser.parseDate(
                        currentBooking.startDate
                    )

                // The two prices are compared with == further down. Equal values hide the
                // old-price view; different values show initialPrice struck through beside price.
                val salePrice =
                    currentBooking.initialPrice

                val finalPrice =
                    currentBooking.price

                // Both prices go through toString and then formatPrice with the label from
                // TerritoryManager, so the old and the final price are formatted the same way.
                val initialPriceText =
                    salePrice.toString()
                        .formatPrice(
                            TerritoryManager
                                .getTerritoryLabel()
                        )

                // finalPriceText is shown on every booking, while initialPriceText is only used
                // when the two prices differ.
                val finalPriceText =
                    finalPrice.toString()
                        .formatPrice(
                            TerritoryManager
                                .getTerritoryLabel()
                        )

                // The date line fills the LABEL_DATE_TRIP_MULTIDATE_DETAIL template with
                // departureDate, formatted by DateFormatter.formatDate using format argument 3.
                itemHolder.rootView
                    .findViewById<TextView>(
                        R.id.btv_ride_date
                    ).text =
                    StringFormatter.format(
                        itemHolder.context
                            .getString(
                                R.string.LABEL_DATE_TRIP_MULTIDATE_DETAIL
                            ),
                        DateFormatter.formatDate(
                            departureDate,
                            3
                        )
                    )

                // Only the name of each place is used, inside the two node labels built below.
                val departurePlace =
                    currentBooking.origin

                val arrivalPlace =
                    currentBooking.destination

                // The start time comes from startDate and the end time from endDateText. Each
                // string is parsed by DateParser.parseDate and then formatted by
                // DateFormatter.formatTime.
                val startTime =
                    DateFormatter.formatTime(
                        DateParser
                            .parseDate(
                                currentBooking.startDate
                            )
                    )

                val endTime =
                    DateFormatter.formatTime(
                        DateParser
                            .parseDate(
                                currentBooking.endDateText
                            )
                    )

                // Each node label is the time, three spaces, then the place name. For example, a
                // time text "08:15" and an origin named "Gare" give "08:15   Gare".
                val departureLabel =
                    "$startTime   ${departurePlace.name}"

                val arrivalLabel =
                    "$endTime   ${arrivalPlace.name}"

                // Composant du trajet
                val rideComponent =
                    itemHolder.rootView
                        .findViewById<LinearLayout>(
                            R.id.block_ride_component
                        )

                // The ride component is inflated fresh on every bind with attachToRoot false, then
                // added by hand after removeAllViews. This way a recycled row holds exactly one
                // ride component instead of stacking a new copy on each rebind.
                val rideWrapper =
                    LayoutInflater.from(
                        rideComponent
                            .context
                    ).inflate(
                        R.layout.pui_view_ride_component,
                        rideComponent,
                        false
                    )

                rideComponent
                    .removeAllViews()

                rideComponent
                    .addView(rideWrapper)

                // Point départ
                val startContainer =
                    rideComponent
                        .findViewById<LinearLayout>(
                            R.id
                                .pui_view_ride_component_block_pickup_info
                        )

                // The pickup block uses the same clear-then-add pattern. A pui_view_node is
                // inflated into the pickup container of the wrapper just added, and its name and
                // icon are then filled in.
                val startItem =
                    LayoutInflater.from(
                        startContainer
                            .context
                    ).inflate(
                        R.layout
                            .pui_view_node,
                        startContainer,
                        false
                    )

                startContainer
                    .removeAllViews()

                startContainer
                    .addView(startItem)

                // The node name holds the combined start time and origin text built above.
                startContainer
                    .findViewById<TextView>(
                        R.id.tv_pui_view_node_name
                    ).text = departureLabel

                // The pickup icon is always ic_node_pickup, whatever the booking holds.
                val startIcon =
                    ContextCompatHelper
                        .getDrawable(
                            startContainer
                                .context,
                            R.drawable.ic_node_pickup
                        )

                startContainer
                    .findViewById<ImageView>(
                        R.id.imageView_pui_view_node_icon
                    ).setImageDrawable(startIcon)

                // Point arrivée
                val endContainer =
                    rideComponent
                        .findViewById<LinearLayout>(
                            R.id
                                .pui_view_ride_component_block_dropoff_info
                        )

                // The dropoff block repeats the pickup steps with arrivalLabel and the
                // ic_node_dropoff icon. Its container is found through rideComponent, which works
                // because the ids live in the wrapper that was just added.
                val endItem =
                    LayoutInflater.from(
                        endContainer
                            .context
                    ).inflate(
                        R.layout
                            .pui_view_node,
                        endContainer,
                        false
                    )

                endContainer
                    .removeAllViews()

                endContainer
                    .addView(endItem)

                endContainer
                    .findViewById<TextView>(
                        R.id.tv_pui_view_node_name
                    ).text = arrivalLabel

                val endIcon =
                    ContextCompatHelper
                        .getDrawable(
                            endContainer
                                .context,
                            R.drawable.ic_node_dropoff
                        )

                endContainer
                    .findViewById<ImageView>(
                        R.id.imageView_pui_view_node_icon
                    ).setImageDrawable(endIcon)

                // Affichage du prix
                if (salePrice == finalPrice) {

                    // Equal prices hide the old-price view through makeGone. The else branch makes
                    // it visible again, which a recycled row needs when its previous booking
                    // showed a reduction.
                    itemHolder.rootView
                        .findViewById<AppCompatTextView>(
                            R.id.tv_initial_booking_price
                        )
                        .makeGone()

                } else {

                    itemHolder.rootView
                        .findViewById<AppCompatTextView>(
                            R.id.tv_initial_booking_price
                        )
                        .makeVisible()

                    // The strikethrough span covers the whole formatted text, from index 0 to its
                    // length, with SPAN_EXCLUSIVE_EXCLUSIVE. For example, a five-character price
                    // text is struck over characters 0 to 5.
                    SpannableString(
                        initialPriceText
                    ).apply {

                        setSpan(
                            StrikethroughSpan(),
                            0,
                            initialPriceText
                                .length,
                            Spanned
                                .SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        // Inside apply, this is the SpannableString, so setText receives the
                        // styled text rather than the plain initialPriceText.
                        itemHolder.rootView
                            .findViewById<AppCompatTextView>(
                                R.id.tv_initial_booking_price
                            )
                            .setText(this)
                    }
                }

                // The final price text is set and made visible on every booking, whether or not an
                // old price is displayed.
                itemHolder.rootView
                    .findViewById<TextView>(
                        R.id.tv_booking_price
                    ).text =
                    finalPriceText

                itemHolder.rootView
                    .findViewById<TextView>(
                        R.id.tv_booking_price
                    )
                    .makeVisible()

                // Séparateur visible uniquement si pas dernier élément
                if (!isLastItem) {

                    // The separator is set explicitly in both branches. A recycled row that was
                    // last before would otherwise keep a hidden separator, and a former middle row
                    // would keep a visible one.
                    itemHolder.rootView
                        .findViewById<AppCompatImageView>(
                            R.id.separator
                        )
                        .visibility =
                        View.VISIBLE

                } else {

                    itemHolder.rootView
                        .findViewById<AppCompatImageView>(
                            R.id.separator
                        )
                        .visibility =
                        View.GONE
                }
            }

            // Affichage d’une ligne
            1 -> {

                // LineViewHolder is created for listKind 1 from item_adapter_sticker; its
                // container is searched for each view below.
                val ticketHolder =
                    holder as LineViewHolder

                // The last sticker hides its trailing plus sign. For example, with three legs,
                // positions 0 and 1 show it and position 2 does not.
                val isLastItem =
                    position ==
                            items.size - 1

                val transitLeg =
                    items[position]
                            as TransitLeg

                // The raw mode code drives the category label, both through FormularKind.fromCode
                // and through the fallback parser.
                val itemCode =
                    transitLeg.mode

                val ticketTypeText =
                    ticketHolder.container
                        .findViewById<TextView>(
                            R.id.btv_category
                        )

                // Codes 1 to 4 map to the bus, metro, train and tramway strings. Any other result
                // falls back to ItemParser.modeLabel with the raw mode code, so modes outside
                // those four still get a label from that parser.
                val ticketLabel =
                    when (
                        FormularKind
                            .fromCode(
                                itemCode
                            )
                    ) {

                        1 ->
                            context.getString(
                                R.string.LABEL_BUS
                            )

                        2 ->
                            context.getString(
                                R.string.LABEL_METRO
                            )

                        3 ->
                            context.getString(
                                R.string.LABEL_TRAIN
                            )

                        4 ->
                            context.getString(
                                R.string.LABEL_TRAMWAY
                            )

                        else -> {

                            ItemParser
                                .modeLabel(
                                    itemCode
                                )
                        }
                    }

                ticketTypeText.text =
                    ticketLabel

                // Signe « + » masqué pour le dernier élément
                if (isLastItem) {

                    // INVISIBLE rather than GONE keeps the plus sign's space reserved in the
                    // layout, while both branches reset the visibility for recycled rows.
                    ticketHolder.container
                        .findViewById<TextView>(
                            R.id.tv_plus
                        ).visibility =
                        View.INVISIBLE
                } else {

                    ticketHolder.container
                        .findViewById<TextView>(
                            R.id.tv_plus
                        ).visibility =
                        View.VISIBLE
                }

                // The line code is written into the tt_loading view, which also receives the
                // line's colors below.
                val ticketLine =
                    transitLeg.line

                ticketHolder.container
                    .findViewById<TextView>(
                        R.id.tt_loading
                    ).text =
                    ticketLine.code

                // Couleurs de la ligne
                if (
                    ticketLine.textColor != "" &&
                    ticketLine.color != ""
                ) {

                    // Custom colors are applied only when both textColor and color are non-empty.
                    // If either one is empty, the neutral text color and the gray drawable are
                    // used together, so a custom color is never paired with a default one.
                    ticketHolder.container
                        .findViewById<TextView>(
                            R.id.tt_loading
                        ).setTextColor(

                            parseHexColor(
                                ticketLine
                                    .textColor
                            )
                        )

                    // setBackgroundColor replaces any drawable background left by an earlier bind,
                    // and the else branch puts the drawable back. Each path therefore sets both
                    // the text color and the background.
                    ticketHolder.container
                        .findViewById<TextView>(
                            R.id.tt_loading
                        ).setBackgroundColor(

                            parseHexColor(
                                ticketLine
                                    .color
                            )
                        )

                } else {

                    ticketHolder.container
                        .findViewById<TextView>(
                            R.id.tt_loading
                        ).setTextColor(

                            ColorResolver
                                .getColor(
                                    ticketHolder
                                        .container
                                        .context,
                                    R.color
                                        .pui_neutral_0
                                )
                        )

                    // The fallback background is the shape_loading_bg_gray800_no_corner drawable
                    // rather than a plain color, and its text color comes from pui_neutral_0
                    // through ColorResolver.
                    ticketHolder.container
                        .findViewById<TextView>(
                            R.id.tt_loading
                        ).background =

                        ContextCompatHelper
                            .getDrawable(
                                ticketHolder
                                    .container
                                    .context,
                                R.drawable
                                    .shape_loading_bg_gray800_no_corner
                            )
                }
            }

            // Liste de trajets
            2 -> {

                // This is the same FormularKind and SwitchMapHolder lookup as getItemViewType, so
                // the holder cast in each branch matches the class onCreateViewHolder built for
                // the row.
                when (
                    SwitchMapHolder
                        .map[
                        FormularKind.fromCode(
                            (items[position]
                                    as TransitLeg)
                                .mode
                        )
                    ]
                ) {

                    // Affichage avec nœuds de départ et d’arrivée
                    1 -> {

                        // Rows whose lookup gives 1 are drawn as a vertical line between a
                        // departure node and an arrival node. Those nodes are filled only at the
                        // two ends of the list.
                        val viewHolder =
                            holder as ContainerViewHolder

                        val transitLeg =
                            items[position]
                                    as TransitLeg

                        // In a single-leg list, position 0 is both first and last, so that row
                        // shows both its departure and its arrival node.
                        val isFirstItem =
                            position == 0

                        val isLastItem =
                            position ==
                                    items.size - 1

                        // departureTime is passed straight to formatTime here, while the booking
                        // branch first parses a date string with DateParser.
                        val departStopTime =
                            DateFormatter.formatTime(
                                transitLeg.departureTime
                            )

                        val departStopCode =
                            transitLeg.departureStop
                                .name

                        val layoutContainer =
                            viewHolder.container

                        // Only the first leg shows the departure time, name and icon, and moves
                        // the line down. The else branch hides all three with makeGone.
                        if (isFirstItem) {

                            layoutContainer
                                .findViewById<TextView>(
                                    R.id
                                        .tv_pui_view_departure_node_time
                                ).text =
                                departStopTime

                            layoutContainer
                                .findViewById<TextView>(
                                    R.id
                                        .tv_pui_view_departure_node_name
                                ).text =
                                departStopCode

                            layoutContainer
                                .findViewById<TextView>(
                                    R.id
                                        .tv_pui_view_departure_node_time
                                )
                                .makeVisible()

                            layoutContainer
                                .findViewById<TextView>(
                                    R.id
                                        .tv_pui_view_departure_node_name
                                )
                                .makeVisible()

                            layoutContainer
                                .findViewById<ImageView>(
                                    R.id
                                        .imageView_pui_view_departure_node_icon
                                )
                                .makeVisible()

                            // The line's top margin is set to 25 on the first leg.
                            // MarginLayoutParams margins are raw pixels, so the visible gap
                            // depends on screen density. The params are assigned back to the view,
                            // which requests a new layout so the change takes effect.
                            val layoutParams =
                                layoutContainer
                                    .findViewById<View>(
                                        R.id
                                            .line
                                    )
                                    .layoutParams as
                                        ViewGroup
                                    .MarginLayoutParams

                            layoutParams
                                .setMargins(
                                    0,
                                    25,
                                    0,
                                    0
                                )

                            layoutContainer
                                .findViewById<View>(
                                    R.id
                                        .line
                                ).layoutParams =
                                layoutParams

                        } else {

                            // Non-first legs hide the departure icon, time and name. The line's
                            // top margin is not touched in this branch.
                            layoutContainer
                                .findViewById<ImageView>(
                                    R.id
                                        .imageView_pui_view_departure_node_icon
                                )
                                .makeGone()

                            layoutContainer
                                .findViewById<TextView>(
                                    R.id
                                        .tv_pui_view_departure_node_time
                                )
                                .makeGone()

                            layoutContainer
                                .findViewById<TextView>(
                                    R.id
                                        .tv_pui_view_departure_node_name
                                )
                                .makeGone()
                        }

                        // The arrival side mirrors the departure side: only the last leg fills in
                        // and shows its arrival time and stop name.
                        val arrivalStopTime =
                            DateFormatter.formatTime(
                                transitLeg.arrivalTime
                            )

                        val arrivalStopCode =
                            transitLeg.arrivalStop
                                .name

                        // The last leg shows the arrival node and attaches the line's lower end to
                        // the arrival icon. Other legs keep the node's space but make it
                        // invisible.
                        if (isLastItem) {

                            layoutContainer
                                .findViewById<TextView>(
                                    R.id
                                        .tv_pui_view_arrival_node_time
                                ).text =
                                arrivalStopTime

                            layoutContainer
                                .findViewById<TextView>(
                                    R.id
                                        .tv_pui_view_arrival_node_name
                                ).text =
                                arrivalStopCode

                            layoutContainer
                                .findViewById<TextView>(
                                    R.id
                                        .tv_pui_view_arrival_node_time
                                )
                                .makeVisible()

                            layoutContainer
                                .findViewById<TextView>(
                                    R.id
                                        .tv_pui_view_arrival_node_name
                                )
                                .makeVisible()

                            layoutContainer
                                .findViewById<ImageView>(
                                    R.id
                                        .imageView_pui_view_arrival_node_icon
                                )
                                .makeVisible()

                            // The arrival icon is pushed down with a top margin of 200 pixels, and
                            // the walking icon gets a top margin of 20 pixels, before the
                            // constraints are rewritten.
                            val checkpointParams =
                                layoutContainer
                                    .findViewById<ImageView>(
                                        R.id
                                            .imageView_pui_view_arrival_node_icon
                                    )
                                    .layoutParams as
                                        ViewGroup
                                    .MarginLayoutParams

                            checkpointParams
                                .setMargins(
                                    0,
                                    200,
                                    0,
                                    0
                                )

                            layoutContainer
                                .findViewById<ImageView>(
                                    R.id
                                        .imageView_pui_view_arrival_node_icon
                                ).layoutParams =
                                checkpointParams

                            val pinParams =
                                layoutContainer
                                    .findViewById<ImageView>(
                                        R.id
                                            .ic_walking
                                    )
                                    .layoutParams as
                                        ViewGroup
                                    .MarginLayoutParams

                            pinParams
                                .setMargins(
                                    0,
                                    20,
                                    0,
                                    0
                                )

                            layoutContainer
                                .findViewById<ImageView>(
                                    R.id
                                        .ic_walking
                                ).layoutParams =
                                pinParams

                            // A ConstraintSet cloned from cardContainer copies its current
                            // constraints. The copy is then edited, and applyTo writes it back;
                            // editing the set alone changes nothing on screen.
                            val constraintSet =
                                ConstraintSetBuilder()

                            constraintSet.clone(
                                layoutContainer
                                    .findViewById<ConstraintLayout>(
                                        R.id
                                            .cardContainer
                                    )
                            )

                            // Bas de la ligne (4) relié au haut (3) de l’icône d’arrivée
                            constraintSet.connect(
                                R.id.line,
                                4,
                                R.id
                                    .imageView_pui_view_arrival_node_icon,
                                3,
                                0
                            )

                            // Clearing side 4 of ic_walking removes its bottom constraint. This
                            // leaves the icon placed by its other constraints and the 20-pixel top
                            // margin.
                            constraintSet.clear(
                                R.id
                                    .ic_walking,
                                4
                            )

                            constraintSet.applyTo(
                                layoutContainer
                                    .findViewById<ConstraintLayout>(
                                        R.id
                                            .cardContainer
                                    )
                            )

                            // setMargins replaces all four margins. On a single-leg list, this
                            // sets the line's top margin back to 0 after the first-item branch set
                            // it to 25, and adds a 30-pixel bottom margin.
                            val lineParams =
                                layoutContainer
                                    .findViewById<View>(
                                        R.id
                                            .line
                                    )
                                    .layoutParams as
                                        ViewGroup
                                    .MarginLayoutParams

                            lineParams
                                .setMargins(
                                    0,
                                    0,
                                    0,
                                    30
                                )

                            layoutContainer
                                .findViewById<View>(
                                    R.id
                                        .line
                                ).layoutParams =
                                lineParams

                        } else {

                            // Non-last legs set the arrival icon's top margin to 100 pixels. They
                            // also make the arrival time, name and icon INVISIBLE, so those views
                            // keep reserving their space.
                            val arrivalPinParams =
                                layoutContainer
                                    .findViewById<ImageView>(
                                        R.id
                                            .imageView_pui_view_arrival_node_icon
                                    )
                                    .layoutParams as
                                        ViewGroup
                                    .MarginLayoutParams

                            arrivalPinParams
                                .setMargins(
                                    0,
                                    100,
                                    0,
                                    0
                                )

                            layoutContainer
                                .findViewById<ImageView>(
                                    R.id
                                        .imageView_pui_view_arrival_node_icon
                                ).layoutParams =
                                arrivalPinParams

                            layoutContainer
                                .findViewById<TextView>(
                                    R.id
                                        .tv_pui_view_arrival_node_time
                                )
                                .visibility =
                                View.INVISIBLE

                            layoutContainer
                                .findViewById<TextView>(
                                    R.id
                                        .tv_pui_view_arrival_node_name
                                )
                                .visibility =
                                View.INVISIBLE

                            layoutContainer
                                .findViewById<ImageView>(
                                    R.id
                                        .imageView_pui_view_arrival_node_icon
                                )
                                .visibility =
                                View.INVISIBLE

                            // Middle legs, neither first nor last, also drop the walking icon's
                            // bottom constraint and give it a 30-pixel top margin. The first leg
                            // of a multi-leg list keeps whatever constraints its view already has.
                            if (!isFirstItem) {

                                // Same clone, edit and applyTo sequence as in the last-leg branch,
                                // limited here to clearing the walking icon's bottom constraint.
                                val animatedConstraintSet =
                                    ConstraintSetBuilder()

                                animatedConstraintSet
                                    .clone(
                                        layoutContainer
                                            .findViewById<ConstraintLayout>(
                                                R.id
                                                    .cardContainer
                                            )
                                    )

                                animatedConstraintSet
                                    .clear(
                                        R.id
                                            .ic_walking,
                                        4
                                    )

                                animatedConstraintSet
                                    .applyTo(
                                        layoutContainer
                                            .findViewById<ConstraintLayout>(
                                                R.id
                                                    .cardContainer
                                            )
                                    )

                                val animatedTargetParams =
                                    layoutContainer
                                        .findViewById<ImageView>(
                                            R.id
                                                .ic_walking
                                        )
                                        .layoutParams as
                                            ViewGroup
                                        .MarginLayoutParams

                                animatedTargetParams
                                    .setMargins(
                                        0,
                                        30,
                                        0,
                                        0
                                    )

                                layoutContainer
                                    .findViewById<ImageView>(
                                        R.id
                                            .ic_walking
                                    ).layoutParams =
                                    animatedTargetParams
                            }
                        }

                        // The leg is read from items again; it is the same object as transitLeg
                        // above.
                        val leg =
                            items[position]
                                    as TransitLeg

                        // durationMinutes selects one of three walking displays. -1 hides only the
                        // time text, 0 hides both the text and the walking icon, and any other
                        // value fills LABEL_WALKING_TIME and shows both.
                        val defaultDuration =
                            leg.durationMinutes

                        // Temps de marche : -1 = absent, 0 = aucun
                        when (defaultDuration) {

                            -1 -> {

                                layoutContainer
                                    .findViewById<TextView>(
                                        R.id
                                            .tv_walking_time
                                    ).makeGone()
                            }

                            0 -> {

                                layoutContainer
                                    .findViewById<TextView>(
                                        R.id
                                            .tv_walking_time
                                    ).makeGone()

                                layoutContainer
                                    .findViewById<ImageView>(
                                        R.id
                                            .ic_walking
                                    ).makeGone()
                            }

                            else -> {

                                // The raw minute count is the format argument: for example, 7
                                // fills the LABEL_WALKING_TIME template with 7. No conversion into
                                // hours is done here.
                                val durationText =
                                    StringFormatter
                                        .format(
                                            layoutContainer.context
                                                .getString(
                                                    R.string
                                                        .LABEL_WALKING_TIME
                                                ),
                                            defaultDuration
                                        )

                                layoutContainer
                                    .findViewById<TextView>(
                                        R.id
                                            .tv_walking_time
                                    ).text =
                                    durationText

                                // Both views are made visible in this case, so a recycled row
                                // whose previous leg had 0 minutes shows its walking icon again.
                                layoutContainer
                                    .findViewById<TextView>(
                                        R.id
                                            .tv_walking_time
                                    ).makeVisible()

                                layoutContainer
                                    .findViewById<ImageView>(
                                        R.id
                                            .ic_walking
                                    ).makeVisible()
                            }
                        }
                    }

                    // Autres modes
                    else -> {

                        // Rows whose mode lookup gives anything other than 1 use
                        // TripItemViewHolder, which receives all the leg's values through bind.
                        val viewHolder =
                            holder as TripItemViewHolder

                        // The item is cast to TransitLeg, as in the node-style branch.
                        val booking =
                            items[position]
                                    as TransitLeg

                        // isLastBooking is passed through to bind unchanged.
                        val isLastBooking =
                            position ==
                                    items.size - 1

                        val defaultLine =
                            booking.line

                        // hasLineColor and the text-color check below must both hold for custom
                        // colors to be sent.
                        val hasLineColor =
                            defaultLine.color
                                .isNotNullOrEmpty

                        val defaultDestination =
                            booking.arrivalStop

                        val defaultOrigin =
                            booking.departureStop

                        val defaultLineTextColor =
                            defaultLine.textColor

                        val toTimeDate =
                            booking.arrivalTime

                        val defaultDurationValue =
                            booking.durationMinutes

                        // Colors are parsed with parseHexColor only when both strings pass
                        // isNotNullOrEmpty. bind therefore receives either two parsed colors or
                        // two nulls, never one of each.
                        if (
                            hasLineColor &&
                            defaultLineTextColor
                                .isNotNullOrEmpty
                        ) {

                            // Both bind calls pass the same stop names, times, line code, line
                            // destination and duration; they differ only in the two color
                            // arguments.
                            viewHolder.bind(

                                originName =
                                    defaultOrigin.name,

                                departureTime =
                                    booking
                                        .departureTime,

                                destinationName =
                                    defaultDestination
                                        .name,

                                arrivalTime =
                                    toTimeDate,

                                lineCode =
                                    defaultLine.code,

                                lineDestination =
                                    defaultLine
                                        .destination,

                                duration =
                                    defaultDurationValue,

                                lineColor =
                                    parseHexColor(
                                        defaultLine
                                            .color
                                    ),

                                lineTextColor =
                                    parseHexColor(
                                        defaultLineTextColor
                                    ),

                                isLastBooking =
                                    isLastBooking
                            )

                        } else {

                            // With null colors, any fallback coloring is left to
                            // TripItemViewHolder.bind.
                            viewHolder.bind(

                                originName =
                                    defaultOrigin.name,

                                departureTime =
                                    booking
                                        .departureTime,

                                destinationName =
                                    defaultDestination
                                        .name,

                                arrivalTime =
                                    toTimeDate,

                                lineCode =
                                    defaultLine.code,

                                lineDestination =
                                    defaultLine
                                        .destination,

                                duration =
                                    defaultDurationValue,

                                lineColor =
                                    null,

                                lineTextColor =
                                    null,

                                isLastBooking =
                                    isLastBooking
                            )
                        }
                    }
                }
            }

            // Affichage des tags PUI
            3 -> {

                // TagViewHolder comes from item_puitv for listKind 3.
                val viewHolder =
                    holder as TagViewHolder

                // Each item is itself a PUITextviewTag. Its icon and text are read from it and
                // copied into the puiTv view of the row.
                val displayTag =
                    items[position]
                            as PUITextviewTag

                val resourceDrawable =
                    displayTag.getIcon()

                with(
                    viewHolder
                        .containerView
                ) {

                    // The icon is tinted only when getIcon returns non-null. Otherwise the row's
                    // puiTv is not touched for the icon.
                    if (
                        resourceDrawable != null
                    ) {

                        findViewById<PUITextviewTag>(
                            R.id.puiTv
                        )
                            .tintIcon(
                                resourceDrawable
                            )
                    }

                    // The text is copied on every bind, including rows without an icon.
                    findViewById<PUITextviewTag>(
                        R.id.puiTv
                    )
                        .setText(
                            displayTag.getText()
                        )
                }
            }

            // Affichage des moyens de paiement
            else -> {

                // CardViewHolder is created from item_credit_card for any listKind other than 0 to
                // 3.
                val viewHolder =
                    holder as CardViewHolder

                val creditCard =
                    items[position]
                            as PaymentSource

                val sourceName =
                    creditCard.name

                // The shown name is the source's own name, unless that name is empty and the
                // source is a card; then the brand is used instead.
                val finalName =
                    when {

                        sourceName.isEmpty() &&
                                creditCard.type ==
                                PaymentType.CARD -> {

                            // For example, a CARD source with name "" and brand "visa" shows
                            // capitalizeFirst("visa"). A SEPA source with an empty name still
                            // shows an empty name.
                            capitalizeFirst(
                                creditCard.brand
                            )
                        }

                        else -> sourceName
                    }

                with(
                    viewHolder.parent
                ) {

                    findViewById<TextView>(
                        R.id.btv_card_name
                    ).text = finalName

                    // Bold face, 18 sp and the pui_primary_250 color are applied to the name on
                    // every bind. The Kotlin textSize setter takes scaled pixels.
                    findViewById<TextView>(
                        R.id.btv_card_name
                    ).typeface =
                        android.graphics
                            .Typeface
                            .DEFAULT_BOLD

                    findViewById<TextView>(
                        R.id.btv_card_name
                    ).textSize = 18f

                    findViewById<TextView>(
                        R.id.btv_card_name
                    ).setTextColor(

                        ColorResolver.getColor(
                            viewHolder.context,
                            R.color
                                .pui_primary_250
                        )
                    )

                    // The favorite toggle is disabled, so it only reflects isDefault and cannot be
                    // changed from this row.
                    findViewById<PUIButtonToggle>(
                        R.id.check_favorite
                    ).isEnabled = false

                    findViewById<PUIButtonToggle>(
                        R.id.check_favorite
                    ).isChecked =
                        creditCard.isDefault

                    // Only CARD and SEPA set the number text and the icon. Any other payment type
                    // shows just the name and the default toggle.
                    if (
                        creditCard.type ==
                        PaymentType.CARD
                    ) {

                        // The brand icon is the first CardBrand whose code equals the source's
                        // brand. If none matches, firstOrNull gives null, setImageDrawable
                        // receives null and the image is cleared, while the view is still made
                        // visible below.
                        val filteredCards =
                            CardBrand.values()
                        .filter {

                            it.code ==
                                    creditCard.brand
                        }

                        findViewById<ImageView>(
                            R.id.iv_card_type
                        ).setImageDrawable(
                            filteredCards.firstOrNull()?.let {
                                Checks
                                    .getDrawable(
                                        viewHolder
                                            .context,
                                        it.iconRes
                                    )
                            }
                        )

                        findViewById<ImageView>(
                            R.id.iv_card_type
                        ).visibility =
                            View.VISIBLE

                        // The number line fills CB_NUMBER_LONG with brand and last4, in that
                        // order.
                        findViewById<TextView>(
                            R.id.btv_card_number
                        ).text =
                            StringFormatter
                                .format(
                                    this.context.getString(
                                        R.string
                                            .CB_NUMBER_LONG
                                    ),
                                    creditCard.brand,
                                    creditCard.last4
                                )

                        // A number text size of 16 sp is set only for cards and SEPA sources.
                        // Other types leave whatever size the view already has.
                        findViewById<TextView>(
                            R.id.btv_card_number
                        ).textSize = 16f


                        // The expiry line is the LABEL_EXPIRE_AT string, one space, then expiry
                        // exactly as stored on the source.
                        findViewById<TextView>(
                            R.id.btv_expiration_date
                        ).text =
                            "${viewHolder.context.getString(
                                R.string.LABEL_EXPIRE_AT
                            )} ${creditCard.expiry }"

                    } else if (
                        creditCard.type ==
                        PaymentType.SEPA
                    ) {

                        // SEPA sources hide the brand icon and clear the expiry text. This matters
                        // when the recycled row was last bound to a card.
                        findViewById<ImageView>(
                            R.id.iv_card_type
                        ).visibility =
                            View.GONE

                        // The number line fills SEPA_NUMBER_SHORT with country and last4.
                        findViewById<TextView>(
                            R.id.btv_card_number
                        ).text =
                            StringFormatter
                                .format(
                                    this.context.getString(
                                        R.string
                                            .SEPA_NUMBER_SHORT
                                    ),
                                    creditCard.country,
                                    creditCard.last4
                                )

                        findViewById<TextView>(
                            R.id.btv_card_number
                        ).textSize = 16f

                        findViewById<TextView>(
                            R.id.btv_expiration_date
                        ).text = ""
                    } else {

                        // Any other type hides the icon and empties both the number and expiry
                        // texts, leaving only the name and the toggle filled.
                        findViewById<ImageView>(
                            R.id.iv_card_type
                        ).visibility =
                            View.GONE

                        findViewById<TextView>(
                            R.id.btv_card_number
                        ).text = ""

                        findViewById<TextView>(
                            R.id.btv_expiration_date
                        ).text = ""
                    }
                }
            }
        }
    }

    /**
     * Création des layouts selon le type de liste
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        // Layouts are chosen by listKind, and for kind 2 also by viewType. Each is inflated
        // against parent with attachToRoot false, since RecyclerView attaches the row itself.
        // Inflation uses the adapter's constructor context, not parent.context.
        return when (listKind) {

            // Réservations
            0 -> {

                val view =
                    LayoutInflater.from(
                        context
                    ).inflate(
                        R.layout.adapter_item,
                        parent,
                        false
                    )

                // ItemViewHolder also receives the context, which the booking bind uses for its
                // getString call.
                ItemViewHolder(
                    context,
                    view
                )
            }

            // Lignes
            1 -> {

                val view =
                    LayoutInflater.from(
                        context
                    ).inflate(
                        R.layout
                            .item_adapter_sticker,
                        parent,
                        false
                    )

                LineViewHolder(
                    view
                )
            }

            // Trajets
            2 -> {

                // viewType 1 comes from getItemViewType when the mode lookup yields 1. Any other
                // value, which getItemViewType only ever returns as 2, builds a
                // TripItemViewHolder.
                if (
                    viewType ==
                    1
                ) {

                    val view =
                        LayoutInflater.from(
                            context
                        ).inflate(
                            R.layout
                                .task_trip_default,
                            parent,
                            false
                        )

                    ContainerViewHolder(
                        view
                    )

                } else {

                    val view =
                        LayoutInflater.from(
                            context
                        ).inflate(
                            R.layout
                                .item_booking_trip,
                            parent,
                            false
                        )

                    TripItemViewHolder(
                        view
                    )
                }
            }

            // Tags PUI
            3 -> {

                val view =
                    LayoutInflater.from(
                        context
                    ).inflate(
                        R.layout.item_puitv,
                        parent,
                        false
                    )

                // TagViewHolder receives the adapter context along with the inflated view.
                TagViewHolder(
                    context,
                    view
                )
            }

            // Moyens de paiement
            else -> {

                // The payment layout is the fallback for every listKind not handled above,
                // matching the else branch of onBindViewHolder. CardViewHolder also gets the
                // context, used there for color and drawable lookups.
                val view =
                    LayoutInflater.from(
                        context
                    ).inflate(
                        R.layout
                            .item_credit_card,
                        parent,
                        false
                    )

                CardViewHolder(
                    context,
                    view
                )
            }
        }
    }
}
