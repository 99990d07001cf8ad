/*
 * Menu entry for paying by SEPA debit. addTo builds its view, either listing the wallet's SEPA
 * sources through UserPaymentMethodAdapter or showing a form for a new IBAN. bind then pays in
 * whichever mode is active, and the nullable form field decides which. addTo must run before bind,
 * since view and the adapter are lateinit and reading either before assignment throws.
 */
package app.payment3

import io.ralbetia.padamvx.R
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
import app.model.IbanFormData
import app.payment.widget.PaymentWidget
import compat.ColorResolver
import app.util.makeInvisible
import app.util.makeVisible
import app.model.PaymentSource as PUserPaymentMethod
import app.model.PaymentSourceType
import app.model.Wallet
import io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton.PUIButtonSecondaryOutlined
import io.ralbetia.padamvx.utils.ExpandExpandableListView
import app.payment.StripePaymentHandler as StripePaymentProvider

class IbanPaymentMethod(
    private val context: Context,
    private val userPaymentMethods: Wallet?,
    paymentProvider: StripePaymentProvider,
    private val listener: UserPaymentMethodListener
) : MenuItem2 {

    /**
     * Labels and icon are resolved once when the item is built; getName returns the IBAN label and
     * getLabel the SEPA one.
     */
    private val ibanLabel = context.getString(R.string.LABEL_IBAN)
    private val iconDrawable = ColorResolver.getDrawable(context, R.drawable.ic_iban_icon)
    private val sepaLabel = context.getString(R.string.SEPA)

    private val paymentProvider = paymentProvider

    lateinit var view: View

    /**
     * Only assigned when the wallet has SEPA sources; bind reads it only while newCardForm is
     * null, which holds just in that case.
     */
    private lateinit var userPaymentMethodAdapter: UserPaymentMethodAdapter

    // Form for a new payment method
    private var newCardForm: PaymentWidget? = null

    override fun addTo(layout: LinearLayout) {
        // Inflated without attaching, then the layout is cleared so this view is its only child.
        view = LayoutInflater.from(context).inflate(R.layout.pay_view_payment_manager, layout, false)
        layout.removeAllViews()
        layout.addView(view)
        // With a null wallet, the form for a new source is shown, as for a wallet with no sources.
        userPaymentMethods?.run {
            if (sepaSources.isEmpty()) {
                showNewUserPaymentMethod()
            } else {
                // The cast expects sepaSources to be an ArrayList at runtime; any other list type
                // throws ClassCastException.
                @Suppress("UNCHECKED_CAST") val paymentSources = sepaSources as ArrayList<PUserPaymentMethod>
                //Init list of payment methods.
                showUserPaymentMethodSelector()
                //Init payment method selected by default
                val defaultPaymentSources =
                    paymentSources.filterTo(ArrayList<PUserPaymentMethod>()) { it.isDefault }
                // The first source marked default wins, else the first source: for [A, B default,
                // C default] B is selected; with none marked, A.
                val defaultPaymentSource = when {
                    defaultPaymentSources.isNotEmpty() -> defaultPaymentSources.first()
                    else -> paymentSources.first()
                }
                // The adapter keeps the chosen source as its fixed header, so bind pays with it
                // unless the new-IBAN form is opened.
                userPaymentMethodAdapter =
                    UserPaymentMethodAdapter(
                        context,
                        defaultPaymentSource,
                        paymentSources
                    )
                view.findViewById<ExpandExpandableListView>(R.id.selector_user_payment_method).run {
                    setAdapter(userPaymentMethodAdapter)
                }
                if (paymentSources.isEmpty()) {
                    //Add First User Payment method
                    showNewUserPaymentMethod()
                } else {
                    showUserPaymentMethodSelector()
                    // Tapping it switches to the new-IBAN form, after which bind uses the form
                    // instead of the selected source.
                    view.findViewById<PUIButtonSecondaryOutlined>(R.id.btn_use_another).run {
                        text = this@IbanPaymentMethod.context.getString(R.string.paymentMethodAdd)
                        view.findViewById<PUIButtonSecondaryOutlined>(R.id.btn_use_another)
                            .setOnClickListener {
                                showNewUserPaymentMethod()
                            }
                    }
                    view.findViewById<PUIButtonSecondaryOutlined>(R.id.btn_use_another)
                        .setOnClickListener {
                            showNewUserPaymentMethod()
                        }
                    view.findViewById<ExpandExpandableListView>(R.id.selector_user_payment_method).run {
                        // The list's own group indicator is removed; the adapter draws its own
                        // expand arrow.
                        isEnabled = true
                        setGroupIndicator(null)
                    }
                }
            }
        } ?: showNewUserPaymentMethod()
    }

    /**
     * Shows the form and save block and hides the selector and button. Each call builds a fresh
     * PaymentWidget over the form block, replacing any earlier one.
     */
    private fun showNewUserPaymentMethod() {
        view.findViewById<LinearLayout>(R.id.block_new_user_payment_method).run {
            makeVisible(this)
        }
        view.findViewById<ConstraintLayout>(R.id.block_save).run {
            makeVisible(this)
        }
        view.findViewById<ExpandExpandableListView>(R.id.selector_user_payment_method).run {
            visibility = View.INVISIBLE
        }
        view.findViewById<PUIButtonSecondaryOutlined>(R.id.btn_use_another).run {
            visibility = View.INVISIBLE
        }
        newCardForm = view.findViewById<LinearLayout>(R.id.block_new_user_payment_method).run {
            PaymentWidget(this@IbanPaymentMethod.context, this)
        }

        view.findViewById<AppCompatCheckBox>(R.id.paynment_card_save_checkBox).run {
            text = this@IbanPaymentMethod.context.getString(R.string.paynment_register_card)
            // The checkbox gets an empty listener; its state is only read in bind.
            setOnCheckedChangeListener { _, _ -> }
        }

    }

    private fun showUserPaymentMethodSelector() {
        view.findViewById<ExpandExpandableListView>(R.id.selector_user_payment_method).run { makeVisible(this) }
        view.findViewById<PUIButtonSecondaryOutlined>(R.id.btn_use_another).run { makeVisible(this) }
        view.findViewById<LinearLayout>(R.id.block_new_user_payment_method).run { makeInvisible(this) }
        view.findViewById<ConstraintLayout>(R.id.block_save).run { makeInvisible(this) }
    }

    /**
     * Pays for the position in one of three ways. With no form, the selected stored source's id is
     * requested as a SEPA method. With a form and the save box checked, the IBAN is confirmed
     * first and CardPaymentRetry then adds the debit; unchecked, the debit is added directly. The
     * form payload must be IbanFormData.
     */
    override fun bind(position: Int,onSuccess: Callback,onFailure: BinaryAction) {
        when (newCardForm) {
            null -> {
                //Old User Payment Method selected
                val selectedPaymentSource = userPaymentMethodAdapter.selectedUserPaymentMethod
                (paymentProvider as StripePaymentProvider).requestPaymentMethod(position, selectedPaymentSource.id,
                    PaymentSourceType.SEPA, onSuccess, onFailure)
            }
            else -> {

                val saveMethod =  view.findViewById<AppCompatCheckBox>(R.id.paynment_card_save_checkBox).isChecked
                val handler = paymentProvider as StripePaymentProvider
                if (saveMethod) {
                    handler.confirmSepaPayment(
                        newCardForm!!.payload as IbanFormData,
                        CardPaymentRetry(handler, position, newCardForm!!, onSuccess, onFailure),
                        onFailure
                    )
                } else {
                    handler.addSepaDebit(
                        position,
                        newCardForm!!.payload as IbanFormData,
                        onSuccess,
                        onFailure
                    )
                }
            }
        }
    }

    override fun getIcon(): Drawable = iconDrawable

    override fun getLabel(): String = sepaLabel

    override fun getName(): String = ibanLabel


}
