/*
 * Builds a payment invoice screen for the booking passed in the launch extras, all in one pass of
 * onCreate. It derives a per-seat price from the payment, fills in the percent or fixed amount of
 * each discount value, and adds a standard-ticket line for seats that no type-2 value covers. The
 * entries are then split by discount type into two RecyclerViews held by the invoice holder, which
 * has to be built before those lists are filled. Last, it shows the payment mode label and, for
 * onboard payment, the territory's accepted onboard modes; all activity-level view lookups share
 * the viewCache map.
 */
package io.ralbetia.padamvx.rideinfo.paymentinvoice

import text.StringFormatter
import compat.ColorResolver
import app.core3.ViewHolder
import app.core4.TerritoryManager
import io.ralbetia.padamvx.rideinfo.paymentinvoice.InvoiceHolder as MultiStateHolder
import app.model.Booking2 as Booking
import app.model.Discount
import app.model.DiscountValue
import app.model.PaymentMode
import app.screen.BaseActivity
import app.util.makeGone
import app.util.makeVisible
import app.util.setBoldAllCaps
import app.util.toArrayListCopy
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.Article
import io.ralbetia.ralbetia_android_design_system_module.pui2.puicustomview.PUIBannerInformation
import io.ralbetia.ralbetia_android_design_system_module.pui2.puitextview.PUITextviewCard
import io.ralbetia.padamvx.R

class BookingPaymentInvoiceActivity : BaseActivity(false, true) {
    /**
     * Set only inside the extras block of onCreate, so it stays uninitialized when no extras map
     * is present.
     */
    private lateinit var mBooking: Booking
    private lateinit var invoiceView: MultiStateHolder
    /**
     * Price of one seat, computed as the payment's initial amount divided by the requested seats,
     * and used for every discount amount below.
     */
    private var seatPrice = 0.0
    /**
     * Keyed by view id and filled lazily by findCachedView, so repeated lookups of the same id
     * skip findViewById.
     */
    private val viewCache = LinkedHashMap<Int, View>()

    override fun getName(): String = "ACTIVITY_BOOKING_PAYMENTINVOICE"

    // Looks a view up by id once and keeps it for later calls
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findCachedView(id: Int): T {
        // Only non-null results are stored, so an id that is not found is searched again on the
        // next call.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bookingpaymentinvoice)

        val appBar = supportActionBar
        appBar!!.setHomeButtonEnabled(true)


        // When this map is null the whole block is skipped and the layout keeps its default state.
        val extraMap = getExtrasMap() as HashMap<String, Any>?
        extraMap?.apply {
            mBooking = get(EXTRA_BOOKING) as Booking
            val invoice = mBooking.payment
            // For example, an initial amount of 30.0 over 3 requested seats gives a seatPrice of
            // 10.0.
            seatPrice = invoice.initialAmount / mBooking.requestedSeats
            val amount = invoice.amount
            val paymentMode = invoice.mode

            //BannerInformation
            if(mBooking.payment.paymentDiscountValues.isNotEmpty()){
                val bannerInformation = findCachedView<PUIBannerInformation>(R.id.banner_proof_request)
                makeVisible(bannerInformation)

                val imagePromo = findCachedView<PUIBannerInformation>(R.id.banner_proof_request).getChildView<ImageView>(
                    R.id.imageView_close_banner
                )
                // INVISIBLE rather than GONE keeps the icon's space in the banner layout.
                imagePromo.visibility = View.INVISIBLE

                val textInfo = findCachedView<PUIBannerInformation>(R.id.banner_proof_request)
                textInfo.setBannerText(getString(R.string.TEXT_REQUEST_PROOF))
            }

            //Invoice block
            val viewRoot = findCachedView<LinearLayout>(R.id.block_invoice)
            // The holder's secondary view contains both discount lists and the info block, so it
            // must exist before any of them is looked up.
            invoiceView = MultiStateHolder(this@BookingPaymentInvoiceActivity,viewRoot,amount)
            val linearPayInvoce = invoiceView.secondary.findViewById<LinearLayout>(R.id.block_invoice_informations)
            // quinary wraps the invoice information block together with the booking and is used
            // later to reveal the booking amount.
            invoiceView.quinary = ViewHolder(this@BookingPaymentInvoiceActivity,linearPayInvoce,mBooking)

            //Manage discount
            val valueList = toArrayListCopy(mBooking.payment.paymentDiscountValues)
            // Result 0 gives a percentage of the seat price times quantity, result 1 gives the gap
            // to the seat price times quantity, and any other result leaves the value unchanged.
            for (value in valueList){
                when(FormularKind.of(value.discount.discountType)){
                    0 ->{
                        value.apply {
                            // For example, baseValue 20, seatPrice 10.0 and quantity 2 give (20 ×
                            // 10.0 / 100) × 2 = 4.0.
                            percentAmount = (baseValue  * seatPrice / 100)*(quantity)
                        }
                    }
                    1 -> {
                        value.apply {
                            // For example, seatPrice 10.0, baseValue 7 and quantity 2 give (10.0 −
                            // 7) × 2 = 6.0.
                            fixedAmount = (seatPrice - baseValue )*quantity
                        }
                    }
                }
            }
            //Add standard price in list of discount value
            val title = getString(R.string.LABEL_TICKET_STANDARD)
            val lastItemPrice = seatPrice
            val numberOfSeatBooking = mBooking.requestedSeats

            // A synthetic discount of type 2 that stands for the full-price ticket, so it lands in
            // the flat-fare list with the other type-2 values.
            val standardDiscount = Discount()
            standardDiscount.apply {
                name = title
                value = lastItemPrice
                discountType = 2
            }

            val listPromo = valueList.filter { it.discount.discountType == 2 } as ArrayList<DiscountValue>
            // Seats already covered by type-2 entries; for example, 3 requested seats with type-2
            // quantities summing to 1 leave 2 seats at the standard price.
            val numberOfSeatUsedBooking = toArrayListCopy(listPromo).map {item -> item.quantity }.sum()
            val numberOfSeatRemaining = numberOfSeatBooking - numberOfSeatUsedBooking

            val discValue = DiscountValue()
            discValue.apply {
                discount = standardDiscount
                quantity = numberOfSeatRemaining
                // With seatPrice 10.0 and 2 remaining seats this line costs 20.0.
                fixedAmount = lastItemPrice * numberOfSeatRemaining
            }

            // The standard line is added only when at least one seat is left; zero or a negative
            // count leaves the list as it was.
            if (numberOfSeatRemaining > 0) {
                valueList.add(discValue)
            }

            //Set discount
            if(mBooking.payment.paymentDiscountValues.isNotEmpty()
                ){
                    // Type 1 values go to the discounts list and type 2 values, including the
                    // standard line, go to the flat-fares list; each list is hidden when it has no
                    // entries.
                    invoiceView.apply {
                        val prbLst: ArrayList<DiscountValue> = valueList.filter { it.discount.discountType == 1 } as ArrayList<DiscountValue>
                        val standard: ArrayList<DiscountValue> = valueList.filter { it.discount.discountType == 2 } as ArrayList<DiscountValue>

                        if (prbLst.isNotEmpty()) {
                            val recyclerView = secondary.findViewById<RecyclerView>(R.id.recycler_invoice_discounts)
                            makeVisible(recyclerView)
                            // primary is passed both to the adapter and to the layout manager, so
                            // it serves as the Context here.
                            quaternary = Article(primary, prbLst)

                            val percentBasedList = secondary.findViewById<RecyclerView>(R.id.recycler_invoice_discounts)
                            percentBasedList.adapter = quaternary as Article
                            val percentLayout = secondary.findViewById<RecyclerView>(R.id.recycler_invoice_discounts)
                            percentLayout.layoutManager = LinearLayoutManager(primary)
                        }else{
                            val recyclerView = secondary.findViewById<RecyclerView>(R.id.recycler_invoice_discounts)
                            makeGone(recyclerView)
                        }

                        if (standard.isNotEmpty()) {
                            val recyclerView = secondary.findViewById<RecyclerView>(R.id.recycler_invoice_flat_fares)
                            makeVisible(recyclerView)
                            tertiary = Article(primary, standard)

                            val fixedBasedList = secondary.findViewById<RecyclerView>(R.id.recycler_invoice_flat_fares)
                            fixedBasedList.adapter = tertiary as Article
                            val fixedLayout = secondary.findViewById<RecyclerView>(R.id.recycler_invoice_flat_fares)
                            fixedLayout.layoutManager = LinearLayoutManager(primary)
                        }else{
                            val recyclerView = secondary.findViewById<RecyclerView>(R.id.recycler_invoice_flat_fares)
                            makeGone(recyclerView)
                        }

                        quinary?.apply {
                            // The booking amount label is revealed only in this branch, and only
                            // when the current territory does not hide the booking amount.
                            if (!TerritoryManager.currentTerritory.features.bookingAmount.isHidden) {
                                (view.findViewById<TextView>(R.id.tv_amount_booking)).visibility =
                                    View.VISIBLE
                            }
                        }
                    }
            }else{
                //Hide
                val recyclerView1 = invoiceView.secondary.findViewById<RecyclerView>(R.id.recycler_invoice_discounts)
                // With no discount values on the payment both lists are hidden, so the standard
                // line built above is not displayed.
                makeGone(recyclerView1)

                val recyclerView2 = invoiceView.secondary.findViewById<RecyclerView>(R.id.recycler_invoice_flat_fares)
                makeGone(recyclerView2)
            }

            //Prepare string way payment
            val strPayment = when (paymentMode){
                PaymentMode.CREDIT_CARD  -> getString(R.string.payment_creditcard)
                PaymentMode.ONBOARD -> getString(R.string.payment_onboard)
                PaymentMode.KLARNA -> getString(R.string.payment_kama)
                // Modes without a case give null, which leaves the payment mode block in its
                // layout state.
                PaymentMode.PAY_PAL -> "PayPal"
                else -> null
            }

            //Set payment mode title
            findCachedView<PUITextviewCard>(R.id.payment_mode_title).textSize = 16f
            // The title is styled and given the total-price text whether or not a payment mode
            // label exists.
            val boldLblTotal = findCachedView<PUITextviewCard>(R.id.payment_mode_title)
            boldLblTotal.setBoldAllCaps()
            findCachedView<PUITextviewCard>(R.id.payment_mode_title).setTextColor(ColorResolver.getColor(this@BookingPaymentInvoiceActivity, R.color.black_truly))
            findCachedView<PUITextviewCard>(R.id.payment_mode_title).text = getString(R.string.txtpayinvoice_totalprice)

            //Manage view payment method
            if (strPayment != null) {
                // The block is made visible only for one of the four known modes.
                val layWayPayment = findCachedView<ConstraintLayout>(R.id.block_payment_mode)
                makeVisible(layWayPayment)

                findCachedView<PUITextviewCard>(R.id.payment_mode_value).textSize = 18f
                findCachedView<PUITextviewCard>(R.id.payment_mode_value).typeface = Typeface.DEFAULT_BOLD
                findCachedView<PUITextviewCard>(R.id.payment_mode_value).setTextColor(ColorResolver.getColor(this@BookingPaymentInvoiceActivity, R.color.green_ralbetia))
                findCachedView<PUITextviewCard>(R.id.payment_mode_value).text = strPayment
            }

            //Onboard Label
            if(paymentMode == PaymentMode.ONBOARD){
                // The onboard modes are joined with ", " and inserted into the formatted info
                // text, which is then made visible.
                val paymentModesList = TerritoryManager.currentTerritory.features.paymentOptions.onboardModes
                val str = paymentModesList?.joinToString(", "){ it}
                findCachedView<TextView>(R.id.tv_accepted_onboard_payment_modes).text = StringFormatter.format(getString(R.string.TEXT_INFO_ONBOARD_PAYMENT_VAR),str)

                makeVisible(findCachedView<TextView>(R.id.tv_accepted_onboard_payment_modes))
            }
        }
    }

    companion object {
        /**
         * Key under which the launching screen places the booking in the extras map.
         */
        const val EXTRA_BOOKING = "extra-booking"
    }
}
