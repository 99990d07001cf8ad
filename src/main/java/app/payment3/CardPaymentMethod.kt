package app.payment3

import adapter.item.MenuItem2
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import app.functions.BinaryAction
import app.functions.Callback
import app.model.PaymentSource
import app.model.PaymentSourceType
import app.model.Wallet
import app.util.makeInvisible
import app.util.makeVisible
import app.core2.AppHelper
import compat.ColorResolver
import io.ralbetia.padamvx.R
import io.ralbetia.padamvx.utils.ExpandExpandableListView
import io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton.PUIButtonSecondaryOutlined
import app.payment.StripePaymentHandler as StripePaymentProvider

/** The host a card confirmation reads its save choice and its handler from. */
typealias Attachment = CardPaymentMethod

/**
 * Card menu item, the card counterpart of [IbanPaymentMethod]: a selector of the wallet's saved
 * cards, or a card form when there are none (or the user asks for another card).
 */
class CardPaymentMethod(
    private val context: Context,
    private val userPaymentMethods: Wallet?,
    val paymentHandler: StripePaymentProvider,
    private val listener: UserPaymentMethodListener
) : MenuItem2 {

    private val cardLabel = context.getString(R.string.CREDIT_CARD)
    private val iconDrawable = ColorResolver.getDrawable(context, R.drawable.ic_credit_card_32)

    /** Set by addTo; bind reads it, so addTo must run first. */
    lateinit var view: View

    private var userPaymentMethodAdapter: UserPaymentMethodAdapter? = null

    // Form for a new card
    private var newCardForm: AppHelper? = null

    override fun addTo(layout: LinearLayout) {
        view = LayoutInflater.from(context).inflate(R.layout.pay_view_payment_manager, layout, false)
        layout.removeAllViews()
        layout.addView(view)
        val cards = userPaymentMethods?.cardSources
        if (cards == null || cards.isEmpty()) {
            showNewUserPaymentMethod()
            return
        }
        showUserPaymentMethodSelector()
        // The first card flagged default is preselected, else the first card.
        val defaultCard = cards.firstOrNull { (it as PaymentSource).isDefault } ?: cards.first()
        val adapter = UserPaymentMethodAdapter(context, defaultCard as PaymentSource, ArrayList(cards.map { it as PaymentSource }))
        userPaymentMethodAdapter = adapter
        view.findViewById<ExpandExpandableListView>(R.id.selector_user_payment_method).run {
            setAdapter(adapter)
            isEnabled = true
            setGroupIndicator(null)
        }
        view.findViewById<PUIButtonSecondaryOutlined>(R.id.btn_use_another).run {
            text = context.getString(R.string.paymentMethodAdd)
            setOnClickListener { showNewUserPaymentMethod() }
        }
    }

    private fun showNewUserPaymentMethod() {
        makeVisible(view.findViewById<LinearLayout>(R.id.block_new_user_payment_method))
        makeVisible(view.findViewById<ConstraintLayout>(R.id.block_save))
        view.findViewById<ExpandExpandableListView>(R.id.selector_user_payment_method).visibility = View.INVISIBLE
        view.findViewById<PUIButtonSecondaryOutlined>(R.id.btn_use_another).visibility = View.INVISIBLE
        newCardForm = AppHelper(context, view.findViewById<LinearLayout>(R.id.block_new_user_payment_method))
        view.findViewById<AppCompatCheckBox>(R.id.paynment_card_save_checkBox).text = context.getString(R.string.paynment_register_card)
    }

    private fun showUserPaymentMethodSelector() {
        makeVisible(view.findViewById<ExpandExpandableListView>(R.id.selector_user_payment_method))
        makeVisible(view.findViewById<PUIButtonSecondaryOutlined>(R.id.btn_use_another))
        makeInvisible(view.findViewById<LinearLayout>(R.id.block_new_user_payment_method))
        makeInvisible(view.findViewById<ConstraintLayout>(R.id.block_save))
    }

    /**
     * A saved card pays through a payment intent on that card; a new card is confirmed on the
     * payment intent with the typed fields (and saved when the box is checked).
     */
    override fun bind(position: Int, onSuccess: Callback, onFailure: BinaryAction) {
        val form = newCardForm
        if (form == null) {
            val selected = userPaymentMethodAdapter!!.selectedUserPaymentMethod
            paymentHandler.requestPaymentMethod(position, selected.id, PaymentSourceType.CARD, onSuccess, onFailure)
        } else {
            form.submit(CardPaymentConfirmation(this, position, onSuccess, onFailure))
        }
    }

    override fun getIcon(): Drawable = iconDrawable

    override fun getLabel(): String = cardLabel

    override fun getName(): String = cardLabel
}
