/*
 * A checkout screen for a basket of ride propositions. On the first resume with data, it pairs
 * each basket search request with a proposition from the intent and may ask the server for
 * discount profiles per proposition. It then builds the invoice summary through InvoiceBinder, the
 * promo code field, the payment mode block and the pay button. Discounts, the applied promo code
 * and the per-proposition promo results are kept in fields. Each change sends
 * requestPropositionPrices again, and updatePayButton sets the button from the summed proposition
 * total and the selected payment mode.
 */
package io.ralbetia.padamvx.payment.velbebex

import app.payment.adapters.RideListAdapter
import app.payment.fetchWallet
import app.tracking.AnalyticsNames
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ticket.ActionClickListener
import app.ride.ui.CallbackHandler
import app.cache.bridge.ErrorHandler
import callbacks.PropositionPriceCallback
import compat.ColorResolver
import compat.ContextCompatHelper
import manager.PaymentManager as AppContext
import app.credits.CreditsCallback
import core.CoreUtils
import app.runtime.BaseDialog
import discounts.DiscountUtils
import app.ui4.CaseDispatchFunction
import app.velbebex.farselection.FareSelectionListener
import flow.DiscountProfilesCallback
import text.StringFormatter
import app.resources.DateFormatter
import app.resources.AppUtils
import app.invoice.BookingClickHandler
import app.invoice.InvoiceBinder
import app.invoice.TicketListener
import io.ralbetia.ralbetia_android_design_system_module.pui.editText.PUIPromoCodeField
import io.ralbetia.ralbetia_android_design_system_module.pui.tooltip.information.PUIToolTipInformation
import io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton.PUIButtonPrimary
import io.ralbetia.ralbetia_android_design_system_module.puitextview.PUITextviewTag
import io.ralbetia.padamvx.R
import io.ralbetia.padamvx.utils.CustomLayoutManager.NoScrollLinearLayoutManager
import app.model.Discount
import app.model.Discount2
import models.PCustomer
import models.PDRTProposition
import app.model.ReservationInfo as SearchRequest
import app.model.Wallet
import navigation.Navigator
import app.booking.ErrorCallback
import app.booking.ErrorRouter
import app.booking.HttpMethod
import org.json.JSONArray
import app.payment.ui.PaymentModeSection
import paymentinfo.PaymentInfoBinder
import app.payment3.CardPaymentMethod
import app.payment3.IbanPaymentMethod
import app.payment3.UserPaymentMethodListener as PaymentEventListener
import adapter.item.ItemListener
import adapter.item.MenuItem2
import app.payment2.CreditsPaymentOption
import app.payment2.FreePaymentOption
import app.payment2.OnboardPaymentOption
import app.payment2.PaypalPaymentOption
import paymenttracking.PaymentTrackingListener
import app.promo.PromoCodePresenter
import textfield.PromoFieldState as PromoCodeState
import app.compose2.ResponseHandler
import app.screen.BaseActivity
import app.screen.Destinations as Destination
import app.account3.Analytics as Session
import app.core4.TerritoryManager
import toast.Toasts
import app.util.makeGone
import app.util.makeVisible
import util.sumDoubleWeights
import app.util.toArrayListCopy

/**
 * Passes itself as the listener to PaymentModeSection, InvoiceBinder, PromoCodePresenter and the
 * callback objects, so those components call back into the overrides below.
 */
class VelbeBexActivity : BaseActivity(false, 3), PaymentTrackingListener, TicketListener, FareSelectionListener, ItemListener, PaymentEventListener, CreditsCallback {
    /**
     * Memo of view lookups by id. findViewCached fills it on a miss and serves later lookups from
     * it.
     */
    val viewCache = LinkedHashMap<Int, View>()
    override fun getName(): String = "Activity_VELBEBEX"
    @JvmField
    val trackingId = AnalyticsNames.screenEventKey(20)
    /**
     * Set in onResume once the invoice summary is built.
     */
    var bookingController: InvoiceBinder? = null
    /**
     * The payment mode the pay button is built for. Null means none is chosen, and the button then
     * stays hidden.
     */
    var selectedPaymentMode: MenuItem2? = null
    /**
     * The mode to restore when the total leaves the free state. Its name is also passed to a
     * rebuilt PaymentModeSection.
     */
    var previousPaymentMode: MenuItem2? = null
    /**
     * Discounts picked for the propositions. When this is null or empty, updateReductionButton
     * hides the reduction button.
     */
    var selectedProposals: ArrayList<Discount>? = null
    @JvmField
    var appliedPromoCode: String? = null
    var paymentModeBlock: PaymentModeSection? = null
    @JvmField
    var promoCodeController: PromoCodePresenter? = null

    /**
     * Read once, when the activity is constructed. The cast throws if the stored value is not a
     * PCustomer.
     */
    val customerPropositions = (Session.storedPhone as PCustomer).propositions
    @JvmField
    var reductionItems = ArrayList<Discount2>()
    val discountProfilesByProposition = HashMap<Int, Any>()
    /**
     * Per proposition id, whether the last promo code was accepted. onPromoCodeResult replaces the
     * whole map.
     */
    var propositionChecked = HashMap<Int, Boolean>()

    // From Intent
    val propositionInfos = HashMap<SearchRequest, PDRTProposition>()

    /**
     * Each read builds a new list from the map values with toList, so changing it never reaches
     * propositionInfos. Its order follows the HashMap, not dates.
     */
    val propositionList: ArrayList<PDRTProposition>
        get() = propositionInfos.values.toList().toArrayListCopy()

    companion object {

        // Used as the passengersNumber of each Discount2 built below.
        const val DEFAULT_INDEX = 0

        // Keeps only the discounts selected for every proposition, once each, and adds them as reduction items
        @JvmStatic
        fun refreshDiscountItems(activity: VelbeBexActivity) {
            // Drops discounts not chosen for every proposition. Example: 3 propositions, discount
            // A listed 3 times and B twice. B's count of 2 is below 3, so every B is removed. The
            // counts come from a separate map, so removing from the list while iterating it is not
            // an issue.
            activity.selectedProposals?.let { selectedProposals ->
                selectedProposals
                    .groupingBy { it.discountId }
                    .eachCount()
                    .forEach { (id, count) ->
                        if (count < activity.propositionList.size) {
                            selectedProposals.removeAll { it.discountId == id }
                        }
                    }
            }

            // Continuing the example, the three A entries become one.
            activity.selectedProposals = activity.selectedProposals
                ?.distinctBy { it.discountId }
                ?.toArrayListCopy()

            // Each remaining discount is appended without checking what reductionItems already
            // holds. Calling this twice adds the items twice.
            activity.selectedProposals?.forEach { discount ->
                activity.reductionItems.add(
                    Discount2().apply {
                        this.discount = discount.discountId
                        passengersNumber = DEFAULT_INDEX
                    },
                )
            }
        }
    }

    override fun trackPaymentMethodHint(hint: String) {
        Session.userProfile?.trackClickSimple(trackingId, getString(R.string.USE_ANOTHER_USER_PAYMENT_METHOD))
    }

    /**
     * Item carries the localized ON or OFF string, so the event records the toggle's new state.
     */
    override fun onToggleChanged(dayPass: String, isChecked: Boolean) {
        val params = HashMap<String, String>()
        params["Type"] = dayPass
        params["Item"] = if (isChecked) getString(R.string.ON) else getString(R.string.OFF)
        Session.userProfile?.trackEvent(trackingId, 3, params)
    }

    /**
     * Records the id as a click before opening the credits shop.
     */
    override fun onBookingConfirmed(bookingPaymentId: String) {
        Session.userProfile?.trackClickSimple(trackingId, bookingPaymentId)
        Navigator.open(this, Destination.creditsShop, null)
    }

    /**
     * On a hit, returns the cached view. On a miss, calls findViewById. Only non-null results are
     * cached, so an id absent from the layout is searched again on each call.
     */
    fun findViewCached(id: Int): View? {
        val cached = viewCache[id]
        if (cached != null) return cached

        val found = findViewById<View>(id)
        return if (found != null) {
            viewCache[id] = found
            found
        } else {
            null
        }
    }

    /**
     * Forwards only the request code and data to the payment provider, if one is set. The result
     * code is not passed on.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        AppContext.getInstance().paymentProvider?.onActivityResult(requestCode, data)
    }

    /**
     * Logs the back click and the appear event of another screen key before leaving.
     */
    override fun onBackPressed() {
        Session.userProfile?.trackClickSimple(trackingId, getString(R.string.BACK))
        Session.userProfile?.trackAppearEvent(AnalyticsNames.screenEventKey(18))
        super.onBackPressed()
    }

    /**
     * Only sets the layout and registers the activity with PaymentManager. All data-driven setup
     * waits for onResume.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_ride)

        Session.userProfile?.trackAppearEvent(trackingId)
        AppContext.getInstance().setActivity(this)
    }

    /**
     * The toolbar home button repeats the back logging. The method returns true for any item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            Session.userProfile?.trackClickSimple(trackingId, getString(R.string.BACK))
            Session.userProfile?.trackAppearEvent(AnalyticsNames.screenEventKey(18))
            super.onBackPressed()
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // Once the intent filled propositionInfos, later resumes skip this block. Without extras
        // the map stays empty, the code after the let still runs, and it runs again on the next
        // resume.
        if (propositionInfos.isEmpty()) {
            getIntentExtras()?.let { bundle ->
                val itinerariesLocal =
                    Session.getAccountService().basket.items().map { it.searchRequest!! }.toArrayListCopy()
                val propositions = bundle["extra-propositions-list"] as ArrayList<PDRTProposition>

                // zip pairs by position and stops at the shorter list. Example: 3 basket items and
                // 2 propositions give 2 entries. Equal search requests collapse in toMap, and the
                // last pair wins.
                propositionInfos.putAll(itinerariesLocal.zip(propositions).toMap())

                // Add the discount items of the first proposition that are not already present
                val modifierItems = propositions.first().modifierItems
                for (discountProfile in modifierItems) {
                    // contains relies on Discount2 equality, so an equal item already present is
                    // not added twice.
                    if (!reductionItems.contains(discountProfile)) {
                        reductionItems.add(discountProfile)
                    }
                }
            }
            propositionList
            // Computed once, before any request, and handed to every profile callback below.
            val eligibleDiscountProfileIds = DiscountUtils.activeDiscounts(reductionItems)

            // Sends one POST per proposition. All requests share one loading dialog, one map and
            // one list, and both the success and the error callback of each request receive those
            // same objects.
            if (TerritoryManager.currentTerritory.settings.discountProfiles.enabled) {
                val dialog = AppUtils.showLoadingDialog(this)
                // The 0 is only the initial capacity of the map.
                val profilesByProposition = HashMap<Int, Any>(0)
                val collectedProfiles = ArrayList<Any>(propositionList.size)
                for (proposition in propositionList) {
                    val api = Session.account3Api()
                    val propositionId = proposition.id
                    val onProfiles = DiscountProfilesCallback(
                        profilesByProposition,
                        proposition,
                        this,
                        collectedProfiles,
                        eligibleDiscountProfileIds,
                        dialog,
                        4,
                    )
                    val onProfilesError = DiscountProfilesError(profilesByProposition, proposition, this, collectedProfiles, dialog)
                    api.request(
                        method = HttpMethod.POST,
                        apiPath = "get-applicable-discount-profiles-for-customer-proposition",
                        jsonBody = HashMap<String, Any?>().apply {
                            this["customer_proposition_id"] = propositionId
                        },
                        handleResponse = onProfiles,
                        handleError = ErrorRouter(onProfilesError, 12),
                    )
                }
            } else if (propositionList.size != 1) {
                // With profiles disabled and other than exactly one proposition, the discount
                // state is cleared. Prices are then requested with no promo code. A single
                // proposition gets no price request here.
                selectedProposals = arrayListOf()
                // A new list replaces the one that held the intent's modifier items.
                reductionItems = arrayListOf()
                requestPropositionPrices(propositionList, reductionItems, null)
            }

            // Propositions are sorted with their date field's own compareTo, before any parsing,
            // since propositionList has no stable order.
            val controller =
                InvoiceBinder(
                    this,
                    findViewCached(R.id.rootView) as ConstraintLayout,
                    propositionList.sortedWith { firstTicket, secondTicket ->
                        firstTicket.date
                            .compareTo(secondTicket.date)
                    },
                    discountProfilesByProposition,
                    this
                )
            bookingController = controller
            val invoiceView = controller.view
            val context = controller.context
            invoiceView.findViewById<AppCompatTextView>(R.id.tv_total_rides).text =
                StringFormatter.format(
                    context.getString(R.string.LABEL_RIDE_QUANTITY_SELECTED),
                    controller.propositions.size,
                )
            // The earliest and latest parsed dates are formatted the same way for the range label.
            val firstDate = DateFormatter.format(controller.propositions.minOf { CoreUtils.parseIsoDate(it.date) }, 3)
            val lastDate = DateFormatter.format(controller.propositions.maxOf { CoreUtils.parseIsoDate(it.date) }, 3)
            // One proposition has no range to show, so only the date line is hidden.
            if (controller.propositions.size == 1) {
                invoiceView.findViewById<AppCompatTextView>(R.id.tv_travel_dates).makeGone()
            } else {
                invoiceView.findViewById<AppCompatTextView>(R.id.tv_travel_dates).text =
                    StringFormatter.format(
                        context.getString(R.string.LABEL_DATE_TRIP_MULTIDATE),
                        firstDate,
                        lastDate,
                    )
            }
            // Shows the basket count. This can differ from controller.propositions.size when zip
            // dropped unmatched entries.
            invoiceView.findViewById<PUITextviewTag>(R.id.tag_count).text =
                Session.getAccountService().basket.count.toString()
            controller.bindTotalPrice()
            controller.bindPromoCode()
            // With one ride, the details list is shown at once. With more, it stays hidden and the
            // see-more button gets a BookingClickHandler.
            if (controller.propositions.size == 1) {
                invoiceView.findViewById<AppCompatTextView>(R.id.btn_see_more).makeGone()
                invoiceView.findViewById<RecyclerView>(R.id.recycler_bookings_details).makeVisible()
            } else {
                invoiceView.findViewById<AppCompatTextView>(R.id.btn_see_more).text =
                    context.getString(R.string.ACTION_BOOKINGS_DETAILS)
                invoiceView.findViewById<RecyclerView>(R.id.recycler_bookings_details).makeGone()
                invoiceView.findViewById<AppCompatTextView>(R.id.btn_see_more)
                    .setOnClickListener(BookingClickHandler(controller, 0))
            }
            // The adapter is stored on the controller and also set on this RecyclerView.
            controller.bookingPaymentAdapter = RideListAdapter(context, controller.propositions, 0)
            invoiceView.findViewById<RecyclerView>(R.id.recycler_bookings_details).layoutManager =
                NoScrollLinearLayoutManager(1)
            invoiceView.findViewById<RecyclerView>(R.id.recycler_bookings_details).adapter =
                controller.bookingPaymentAdapter
            invoiceView.findViewById<RecyclerView>(R.id.recycler_bookings_details).setHasFixedSize(true)
            controller.bindInvoiceReductions()

            // The presenter receives propositionInfos, so it can map each proposition back to its
            // search request. The field starts in the EMPTY state, with the presenter as its
            // interface.
            if (TerritoryManager.currentTerritory.settings.promoCode.isEnabled()) {
                (findViewCached(R.id.component_promo_code) as PUIPromoCodeField).makeVisible()
                val presenter = PromoCodePresenter(
                    this,
                    this,
                    findViewCached(R.id.component_promo_code) as PUIPromoCodeField,
                    propositionInfos,
                )
                promoCodeController = presenter
                val promoCodeField = presenter.promoCodeField
                promoCodeField.makeVisible()
                promoCodeField.findViewById<PUIPromoCodeField>(R.id.component_promo_code).setState(PromoCodeState.EMPTY)
                promoCodeField.setPromoCodeInterface(presenter)
            } else {
                (findViewCached(R.id.component_promo_code) as PUIPromoCodeField).makeGone()
            }

            // Must run after the discount state above is settled, because it reads
            // selectedProposals and reductionItems.
            updateReductionButton()

            // A wallet is fetched first unless the feature is available or the basket is
            // onboard-only. On failure, the dialog is dismissed and the message is shown as an
            // error toast. Otherwise the payment block is built at once with no wallet.
            if (!TerritoryManager.isFeatureAvailable() && !Session.getAccountService().basket.isOnboardOnly()) {
                val dialog = AppUtils.showLoadingDialog(this)
                Session.getMenuService().fetchWallet(
                    AppContext.getInstance().paymentProvider,
                    CallbackHandler(this, 0, dialog),
                    { message: Any?, _: Any? -> dialog.dismiss(); Toasts.showError(this, message.toString()) },
                )
            } else {
                setupPaymentModeBlock(null)
            }

            // Runs before any wallet response, so the button first reflects the mode known now.
            updatePayButton()

            // Uses the same condition as the wallet fetch, so the info text appears only where a
            // wallet was requested.
            if (!TerritoryManager.isFeatureAvailable() && !Session.getAccountService().basket.isOnboardOnly()) {
                (findViewCached(R.id.block_payment_info_text) as LinearLayoutCompat).makeVisible()
                PaymentInfoBinder(this, findViewCached(R.id.block_payment_info_text) as LinearLayoutCompat, 6)
            } else {
                (findViewCached(R.id.block_payment_info_text) as LinearLayoutCompat).makeGone()
            }

            (findViewCached(R.id.btn_pay) as PUIButtonPrimary).setOnClickListener(CheckoutClickListener(this, 0))
        }
    }

    /**
     * Before replacing the section, stores its chosen mode as previousPaymentMode and passes that
     * mode's name to the new section. Example: card chosen, then the wallet arrives. The old
     * block's card becomes previous, and "card"'s name goes to the rebuilt block. On the first
     * call there is no block, so previousPaymentMode is kept.
     */
    fun setupPaymentModeBlock(card: Wallet?) {
        paymentModeBlock?.let { previousPaymentMode = it.selectedMode }
        paymentModeBlock =
            PaymentModeSection(
                this,
                findViewCached(R.id.block_choose_payment_mode) as LinearLayout,
                card,
                this,
                this,
                this,
                false, previousPaymentMode?.name, 0,
            )
    }

    /**
     * Three cases: no picked discounts hides the button; active discounts show "see details";
     * otherwise the button shows "add discount". Both visible cases open CheckoutClickListener
     * mode 1.
     */
    fun updateReductionButton() {
        when {
            selectedProposals.isNullOrEmpty() -> {
                (findViewCached(R.id.btn_reduction) as Button).makeGone()
            }

            DiscountUtils.activeDiscounts(reductionItems).isNotEmpty() -> {
                (findViewCached(R.id.btn_reduction) as Button).text =
                    getString(R.string.creditshop_see_details)
                (findViewCached(R.id.btn_reduction) as Button).isAllCaps = false
                (findViewCached(R.id.btn_reduction) as Button).makeVisible()
                (findViewCached(R.id.btn_reduction) as Button).setOnClickListener(
                    CheckoutClickListener(this, 1),
                )
            }

            else -> {
                (findViewCached(R.id.btn_reduction) as Button).text =
                    getString(R.string.add_discount_new_v2)
                (findViewCached(R.id.btn_reduction) as Button).makeVisible()
                (findViewCached(R.id.btn_reduction) as Button).setOnClickListener(
                    CheckoutClickListener(this, 1),
                )
            }
        }
    }

    /**
     * Sends one price POST per proposition. All requests share one loading dialog and one
     * estimatedPrices map.
     */
    fun requestPropositionPrices(
        propositions: ArrayList<PDRTProposition>,
        usedDiscountProfiles: ArrayList<Discount2>,
        appliedPromoCode: String?,
    ) {
        val dialog = AppUtils.showLoadingDialog(this)
        val estimatedPrices = HashMap<Int, Any>(0)
        propositions.forEach { proposition ->
            val appliedPromoCodeLocal =
                if (appliedPromoCode != null &&
                    ((propositionChecked.size == propositionList.size) && propositionChecked[proposition.id] == true)
                ) {
                    appliedPromoCode
                } else {
                    null
                }
            val api = Session.account3Api()
            // The same list is converted for each proposition, so every request carries identical
            // discount info.
            val discountInfo = DiscountUtils.toDiscountInfoJson(usedDiscountProfiles)
            // The two constructions differ only in the order of this and propositions, which
            // selects different constructors. The second is routed as the error handler.
            val callback = PropositionPriceCallback(estimatedPrices, proposition, this, propositions, dialog)
            val handleError = PropositionPriceCallback(estimatedPrices, proposition, propositions, this, dialog)
            api.request(
                method = HttpMethod.POST,
                apiPath = "get-customer-proposition-price",
                jsonBody = HashMap<String, Any?>().apply {
                    this["customer_proposition_id"] = proposition.id

                    // A null conversion is sent as an empty array, so discount_info is always
                    // present.
                    discountInfo?.let {
                        this["discount_info"] = it
                    } ?: run {
                        this["discount_info"] = JSONArray()
                    }

                    appliedPromoCodeLocal?.let {
                        this["promo_code"] = appliedPromoCodeLocal
                    }
                    appliedPromoCodeLocal?.let {
                        this["promo_code"] = appliedPromoCodeLocal
                    }
                },
                handleResponse = ResponseHandler(proposition, 23, callback),
                handleError = ErrorRouter(handleError, 21),
            )
        }
    }

    /**
     * Logs the chosen mode's label before updating the selection.
     */
    override fun onItemSelected(mode: MenuItem2) {
        val params = HashMap<String, String>()

        params["Type"] = getString(R.string.PAYMENT_MODE)
        params["Item"] = mode.label()
        Session.userProfile?.trackEvent(trackingId, 3, params)

        // If a restore is pending, the tapped mode is taken and the restore is dropped. Otherwise,
        // tapping the selected mode again clears it. Example: card is selected and card is tapped,
        // so the mode becomes null and the pay button stays hidden.
        if (previousPaymentMode !== null) {
            selectedPaymentMode = mode
            previousPaymentMode = null
        } else {
            selectedPaymentMode =
                if (selectedPaymentMode?.name == mode.name) {
                    null
                } else {
                    mode
                }
        }

        updatePayButton()
    }

    /**
     * An onboard-only basket always starts with the onboard option. The button is hidden first, so
     * it reappears only when a mode is set.
     */
    fun updatePayButton() {
        if (Session.getAccountService().basket.isOnboardOnly()) {
            selectedPaymentMode = OnboardPaymentOption(this)
        }

        (findViewCached(R.id.btn_pay) as PUIButtonPrimary).makeGone()
        val totalAmount = propositionList.sumDoubleWeights()

        // A total of zero or less is free. Example: a promo brings 12.0 down to 0.0. The card is
        // saved as previous and Free is selected. When the total rises again, the FREE name check
        // below restores the card.
        if (propositionList.sumDoubleWeights() <= 0.0) {
            (findViewCached(R.id.banner_free_ride) as PUIToolTipInformation).makeVisible()
            (findViewCached(R.id.banner_free_ride) as PUIToolTipInformation).showMessage(
                getString(R.string.TEXT_FREE_RIDE),
            )
            (findViewCached(R.id.block_choose_payment_mode) as LinearLayout).makeGone()
            // Keeps an earlier previous mode from being overwritten by Free on repeated calls.
            if (selectedPaymentMode !is FreePaymentOption) {
                previousPaymentMode = selectedPaymentMode
            }
            selectedPaymentMode = FreePaymentOption()
            (findViewCached(R.id.btn_pay) as PUIButtonPrimary).makeGone()
            (findViewCached(R.id.btn_pay) as PUIButtonPrimary).makeVisible()
            (findViewCached(R.id.btn_pay) as PUIButtonPrimary).text =
                getString(R.string.creditshop_buybutton_free)
        } else {
            (findViewCached(R.id.banner_free_ride) as PUIToolTipInformation).makeGone()
            (findViewCached(R.id.block_choose_payment_mode) as LinearLayout).makeVisible()
            // The restore is keyed on the name string FREE, not on the type.
            val mode = selectedPaymentMode?.name
            if (mode == "FREE") {
                selectedPaymentMode = previousPaymentMode
            }
        }

        // The style is reset on each call because the PayPal branch changes tint, text scale,
        // drawable and padding. Otherwise a switch away from PayPal would keep its look.
        if (selectedPaymentMode != null) {
            (findViewCached(R.id.btn_pay) as PUIButtonPrimary).makeVisible()
            (findViewCached(R.id.btn_pay) as PUIButtonPrimary).background.setTint(
                ColorResolver.getColor(this, R.color.assistance_button),
            )

            (findViewCached(R.id.btn_pay) as PUIButtonPrimary).textScaleX = 1f
            (findViewCached(R.id.btn_pay) as PUIButtonPrimary).setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                null,
                null,
            )
            (findViewCached(R.id.btn_pay) as PUIButtonPrimary).setPadding(0, 35, 0, 35)

            // FreePaymentOption has no branch here, so its free label set above stays.
            when (selectedPaymentMode) {
                is OnboardPaymentOption ->
                    (findViewCached(R.id.btn_pay) as PUIButtonPrimary).text =
                        StringFormatter.format(
                            getString(R.string.ACTION_BOOK_TRIPS),
                            propositionList.size,
                        )

                is CardPaymentMethod -> {
                    // The raw Double is formatted with the territory label. Example: 12.5 becomes
                    // "12.5" before formatting.
                    val price = totalAmount.toString()
                    val territoryLabel = TerritoryManager.currentTerritoryLabel()
                    val formattedPrice = AppUtils.formatPrice(price, territoryLabel)
                    (findViewCached(R.id.btn_pay) as PUIButtonPrimary).text =
                        StringFormatter.format(
                            getString(R.string.ACTION_PAY_CB),
                            formattedPrice,
                        )
                }

                is IbanPaymentMethod -> {
                    val price = totalAmount.toString()
                    val territoryLabel = TerritoryManager.currentTerritoryLabel()
                    val formattedPrice = AppUtils.formatPrice(price, territoryLabel)
                    (findViewCached(R.id.btn_pay) as PUIButtonPrimary).text =
                        StringFormatter.format(
                            getString(R.string.ACTION_PAY_CB),
                            formattedPrice,
                        )
                }

                is CreditsPaymentOption ->
                    (findViewCached(R.id.btn_pay) as PUIButtonPrimary).text =
                        StringFormatter.format(
                            getString(R.string.ACTION_PAYWITH_CREDITS),
                            totalAmount.toInt().toString(),
                        )

                is PaypalPaymentOption -> {
                    (findViewCached(R.id.btn_pay) as PUIButtonPrimary).background.setTint(
                        ColorResolver.getColor(this, R.color.assistance_button),
                    )
                    (findViewCached(R.id.btn_pay) as PUIButtonPrimary).textScaleX = 0.0f
                    (findViewCached(R.id.btn_pay) as PUIButtonPrimary).setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        ContextCompatHelper.getDrawable(this, R.drawable.ic_paypal),
                        null,
                        null,
                    )
                    (findViewCached(R.id.btn_pay) as PUIButtonPrimary).setPadding(0, 30, 0, 10)
                    (findViewCached(R.id.btn_pay) as PUIButtonPrimary).background.setTint(
                        ColorResolver.getColor(this, R.color.paypal_blue),
                    )
                }
            }
        }
    }

    /**
     * Any accepted proposition counts as success. An empty map goes to the failure branch.
     */
    fun onPromoCodeResult(
        result: HashMap<Int, Boolean>,
        propositions: ArrayList<PDRTProposition>,
        promoCode: String,
        dialog: BaseDialog,
        errorCode: Int?,
    ) {
        // The dialog is dismissed before either branch runs.
        dialog.dismiss()

        if (result.isNotEmpty() && result.values.any { it }) {
            // The field is hidden once a code applies, so a second code cannot be entered.
            promoCodeController?.promoCodeField?.makeGone()
            appliedPromoCode = promoCode
            // The code is sent again with the price of each proposition that accepted it.
            propositionChecked = result

            // Prices are requested for the propositions passed in. The promo filter in
            // requestPropositionPrices still compares against propositionList.
            requestPropositionPrices(
                propositions = propositions,
                usedDiscountProfiles = DiscountUtils.activeDiscounts(reductionItems).toArrayListCopy(),
                appliedPromoCode = promoCode,
            )

            if (propositionList.size > 1) {
                // Example: {a:true, b:false, c:true} shows 2 in the multi-date toast.
                val eligibleCount = result.count { it.value }
                Toasts.showSuccess(
                    this,
                    StringFormatter.format(
                        getString(R.string.FLOW_HELPER_PROMOCODE_APPLIED_MULTIDATE),
                        eligibleCount,
                    ),
                )
            } else {
                Toasts.showSuccess(this, getString(R.string.FLOW_HELPER_PROMOCODE_APPLIED_MONODATE))
            }
        } else {
            promoCodeController?.promoCodeField?.findViewById<PUIPromoCodeField>(R.id.component_promo_code)?.setState(
                PromoCodeState.FAILURE,
            )

            // On failure errorCode must be non-null, or !! throws. Each listed code picks an error
            // message, and an unlisted code shows no toast.
            when (errorCode!!) {
                691 -> {
                    Toasts.showError(this, getString(R.string.FLOW_HELPER_PROMOCODE_INVALID))
                }

                692, 695, 696 -> {
                    Toasts.showError(this, getString(R.string.FLOW_HELPER_PROMOCODE_INVALID_ON_BOOKING))
                }

                693, 694 -> {
                    Toasts.showError(this, getString(R.string.FLOW_HELPER_PROMOCODE_EXPIRED))
                }
            }
        }
    }

    /** The fare sheet was validated: the fares edited in place apply to the prices. */
    override fun onFareAbonValidation() {
        // Besides the documented effect, this re-sends the applied promo code under the
        // propositionChecked rule.
        updateReductionButton()
        requestPropositionPrices(
            propositionList,
            DiscountUtils.activeDiscounts(reductionItems).toArrayListCopy(),
            appliedPromoCode,
        )
    }

    /** The fare sheet was closed without validation: the prices stay as they were. */
    override fun onFareAbonCancellation() {
        updateReductionButton()
    }

    /** The checkout hides the referral card, so there is nothing to open. */
    override fun onReferralClicked() {
    }

    /**
     * Opens the same credits shop destination as onBookingConfirmed.
     */
    override fun onBuyCreditsClicked() {
        Navigator.open(this, Destination.creditsShop, null)
    }

    // The wallet fetched for the pay screen rebuilds its payment mode block.
    fun onWalletLoaded(wallet: Wallet) = setupPaymentModeBlock(wallet)
}
