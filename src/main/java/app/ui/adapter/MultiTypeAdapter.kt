/*
 * Drives a RecyclerView list whose row kind is fixed when the adapter is built: each public
 * constructor passes a kind number from 0 to 11 to the private constructor, together with a data
 * value and a listener or map. getItemCount, onCreateViewHolder and onBindViewHolder all branch on
 * that same number, so a kind's count source, holder class and binding code must agree. The
 * viewType argument RecyclerView passes to onCreateViewHolder is ignored. Creation inflates the
 * kind's layout and hands the listener to its holder, and binding casts the holder back and fills
 * its widgets from the element at the position. Only the four constructor values are kept, and
 * favorites reads the data back for kind 0.
 */
package app.ui.adapter

import app.model.ContactNotifyState
import app.model.EmergencyContact
import app.model.HomeOffice
import app.model.PaymentSource
import app.model.PaymentSourceType
import app.model.RefItem
import app.model.ShippingOption
import app.model.SeatCategory
import kotlin.reflect.KMutableProperty0

import app.credits.Formular
import app.credits.FormElementConfig
import app.credits.FormularCallback
import app.credits.FormularKind
import app.credits.CreditsListener as FormularListener
import app.credits.FormularViewHolder

import app.util.capitalizeFirst
import app.util.getStringResourceByName
import app.util.isNotNullOrEmpty
import app.util.makeGone

import app.resources.AppUtils
import app.phone.PhoneNumberWatcher
import app.phone.support.CallbackDispatcher
import app.holder.MultiStateHolder
import app.payment.widget.PaymentWidget
import app.core3.DataHolder
import app.screen.BaseActivity
import app.invoice.TicketListener
import app.cart.CartItem
import app.cart.CartViewHolder
import app.obnolio.actions.DispatchingClickListener
import app.wallet.manage.CardCheckedListener
import app.wallet.manage.CardHolder
import app.notify.NotifyContactAction
import app.notify.NotifyContactHolder
import obnolio.NotifyContactListener

import adapter.item.ItemListener
import adapter.item.MenuItem2 as ModeItem
import adapter.item.AdapterHolderOne as ModeViewHolder

import ui.textinput.StyledTextInputView
import ui.textinput.TextInputView
import ui.viewholder.PromptViewHolder

import result.Result

import app.core.AppContext
import app.rating.RateHolder
import rateitem.RateListener

import contactitems.ContactItem as Contact
import app.contacts.ContactHolder
import contactitems.ContactLetter
import app.contacts.ContactLetterHolder
import contactitems.ContactLetterListener
import contactitems.ContactListener
import app.wallet.credits.CreditHolder
import shop.CreditsShopListener as CreditListener
import app.credits.Credit as CreditOffer
import app.payment.cards.CardListener
import app.payment.brand.CardBrand
import app.ui.header.HeaderListener
import app.ui.history.HistoryListener
import equipment.EquipmentListener
import text.StringFormatter

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.text.InputType
import android.text.SpannableString
import android.text.method.PasswordTransformationMethod
import android.text.style.ForegroundColorSpan
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.d1_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.hbb20.CountryCodePicker

import io.ralbetia.ralbetia_android_design_system_module.pui.tooltip.neutral.PUIToolTipInfoStatus
import io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton.PUIButtonIconPrimary
import io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton.PUIButtonSecondary
import io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton.PUIButtonToggle
import io.ralbetia.ralbetia_android_design_system_module.pui2.puitextview.PUITextviewCard
import io.ralbetia.ralbetia_android_design_system_module.pui2.puitextview.PUITextviewLabel
import io.ralbetia.ralbetia_android_design_system_module.puitextview.PUITextViewSimpleBold
import io.ralbetia.padamvx.R
import io.ralbetia.padamvx.wallet.credits.buy.CreditsShopActivity

import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale

import kotlin.jvm.internal.Ref

/**
 * A [RecyclerView.Adapter] that handles the display for a multitude of types (selected by [viewType]).
 *
 * @property viewType the kind of list this adapter displays
 * @property items the data set or the listener related to the viewtype
 * @property payload the listener or the data set related to the viewtype
 */
class MultiTypeAdapter private constructor(
    private val viewType: Int,
    private val context: Context?,
    private val items: Any?,
    private val payload: Any?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each public constructor fixes the kind number, so the parameter types alone pick the kind.
     * Kinds 1 and 2 both take a List and differ only by listener type, so the listener's static
     * type decides which one a call reaches.
     */
    constructor(context: Context, items: HomeOffice?, payload: HeaderListener) : this(0, context, items, payload)
    constructor(context: Context, items: List<*>, payload: HistoryListener) : this(1, context, items, payload)
    constructor(context: Context, items: List<*>, payload: EquipmentListener) : this(2, context, items, payload)
    constructor(context: Context, items: ArrayList<*>?, payload: TicketListener?) : this(3, context, items, payload)
    constructor(context: Context, items: List<*>?, payload: ItemListener) : this(4, context, items, payload)
    /**
     * Kind 5 swaps the usual order: the listener goes in items and the row data, a map, goes in
     * payload.
     */
    constructor(context: Context, items: RateListener, payload: LinkedHashMap<String, String>?) : this(5, context, items, payload)
    constructor(context: Context, items: ArrayList<*>, payload: NotifyContactListener) : this(6, context, items, payload)
    constructor(context: Context, items: Formular?, payload: FormularListener) : this(7, context, items, payload)
    /**
     * Kinds 8 and 9 also keep the listener in items and the list in payload, which is why their
     * count and binding read payload.
     */
    constructor(context: FragmentActivity?, items: ContactListener, payload: ArrayList<*>?) : this(8, context, items, payload)
    constructor(context: FragmentActivity?, items: ContactLetterListener, payload: ArrayList<*>?) : this(9, context, items, payload)
    /**
     * Kind 10 passes the same activity as both context and payload, and onCreateViewHolder casts
     * that payload to the shop listener type.
     */
    constructor(context: CreditsShopActivity?, items: ArrayList<*>, payload: CreditsShopActivity?) : this(10, context, items, payload)
    constructor(context: BaseActivity?, items: ArrayList<*>?, payload: CardListener?) : this(11, context, items, payload)

    /**
     * Returns the number of items in the adapter for the type.
     *
     * @return count of items [viewType] related
     */
    override fun getItemCount(): Int {
        // The count source must match what onBindViewHolder indexes for the same kind, or a bind
        // reads past the end of the data.
        return when(viewType) {
            // Kind 0 always shows two rows, home at position 0 and office at position 1, whatever
            // HomeOffice holds.
            0 -> 2
            1 -> (items as List<*>).size
            2 -> (items as List<*>).size
            3 -> (items as  List<*>).size
            4 -> (items as  List<*>).size
            // Kind 5 counts map entries, so each entry becomes one rating row.
            5 -> (payload as LinkedHashMap<*, *>).size
            6 -> (items as ArrayList<*>).size
            // For the form kind, the count is the number of form elements, and onBindViewHolder
            // compares positions against this count.
            7 -> (items as Formular).items.size
            // A null payload fails this cast, so kinds 8 and 9 need a list even though their
            // constructors accept null.
            8 -> (payload as List<*>).size
            9 -> (payload as List<*>).size
            // Kind 11 and any other number fall here and count items as a list of payment sources.
            10 -> (items as ArrayList<*>).size
            else -> (items as List<*>).size
        }
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method should
     * update the contents of the [RecyclerView.ViewHolder].itemView to reflect the item at the given
     * position.
     *
     * @param holder The [RecyclerView.ViewHolder] which should be updated to represent the contents of the
     * item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch first casts the holder to the class onCreateViewHolder made for the same
        // kind, so the two methods must change together.
        when(viewType) {
            // Position 0 binds the home place and every other position binds the office place,
            // which matches the fixed count of 2.
            0 -> {((holder as ActionViewHolder)).bind(if (position == 0) (items as HomeOffice).home else (items as HomeOffice).office, position)
            }

            1 -> {
                // A history row shows the preferred source as the pickup and the fallback source
                // as the destination.
                val refItem = (items as List<*>)[position] as RefItem
                holder as HistoryViewHolder
                // The same pickup TextView is looked up three times to set its text, a pin-from
                // start icon and the padding between icon and text.
                holder.rootView.findViewById<TextView>(R.id.tv_source_pickup).run {
                    text = refItem.preferredSource.name }
                holder.rootView.findViewById<TextView>(R.id.tv_source_pickup).run {
                    setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(holder.rootView.context, R.drawable.ic_pin_from), null, null, null)
                }
                holder.rootView.findViewById<TextView>(R.id.tv_source_pickup).run {
                    compoundDrawablePadding = holder.rootView.resources.getDimensionPixelOffset(R.dimen.default_text_padding)
                }
                // The destination view is filled in the same three steps, but with the pin-to
                // icon.
                holder.rootView.findViewById<TextView>(R.id.tv_source_dest).run { text = refItem.fallbackSource.name }
                holder.rootView.findViewById<TextView>(R.id.tv_source_dest).run {
                    setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(holder.rootView.context, R.drawable.ic_pin_to), null, null, null)
                }
                holder.rootView.findViewById<TextView>(R.id.tv_source_dest).run {
                    compoundDrawablePadding = holder.rootView.resources.getDimensionPixelOffset(R.dimen.default_text_padding)
                }
                // The refresh button gets a new ClickHandler on each bind, carrying this row's
                // item and position, so a recycled holder never keeps an older row's handler.
                with(holder.rootView.findViewById<PUIButtonIconPrimary>(R.id.btn_groupalive_refresh_history)) {
                    setOnClickListener(ClickHandler(holder, refItem, position, 1))
                }
            }

            2 -> {
                val item = (items as List<*>)[position] as ShippingOption
                holder as PromptViewHolder
                // The title prefers a string resource named "LABEL_" plus the description, so a
                // description "EXPRESS" looks up LABEL_EXPRESS. An empty or null description, or a
                // missing resource, falls back to the option's name.
                val priorityName = when {
                    item.description.isNotNullOrEmpty() -> {
                        try {
                            // Resources.NotFoundException is the only exception caught here, so a
                            // missing resource falls back to the name and any other error still
                            // propagates.
                            holder.context.getStringResourceByName("LABEL_${item.description}")
                        } catch (exception: Resources.NotFoundException) {
                            item.name
                        }
                    }
                    else -> item.name
                }

                with(holder.view) {
                    findViewById<PUITextViewSimpleBold>(R.id.title_card).run { text = priorityName }
                    // With no rates the holder's own default is used, because minByOrNull below
                    // returns null for an empty list and leaves it unchanged.
                    var default = if (item.rates.isEmpty()) holder.defaultValue else 0
                    // the category with the fewest seats decides the starting value
                    val minimumSeat = (item.rates as List<SeatCategory>).minByOrNull { it.nbSeats }
                    if (minimumSeat != null) {
                        // This is integer division, so 7 seats with a bus maximum of 3 gives 2. A
                        // maxSeatsInBus of zero throws ArithmeticException.
                        default = minimumSeat.nbSeats / minimumSeat.maxSeatsInBus
                    }
                    // The DataHolder is built over the plus-or-minus container with 0 and the
                    // computed default, plus the option's priority, name and the holder's
                    // listener.
                    DataHolder(
                        holder.context,
                        findViewById<LinearLayout>(R.id.view_plus_or_minus_personal_equipments),
                        0,
                        default,
                        item.priority,
                        item.name,
                        holder.listener
                    )
                }
            }

            3 -> {
                // Cart rows have no listener; the TicketListener given to this kind is not passed
                // to CartViewHolder.
                val item = (items as List<*>)[position] as CartItem
                holder as CartViewHolder
                when {
                    // Both branches hide the remove button and bind name and price. Only
                    // unselected rows also recolour name and price to neutralColor900.
                    item.selected -> {
                        holder.itemView.findViewById<ImageButton>(R.id.btn_remove).makeGone()
                        holder.bindName(item)
                        holder.bindPrice(item)
                    }
                    else -> {
                        holder.itemView.findViewById<ImageButton>(R.id.btn_remove).makeGone()
                        holder.bindName(item)
                        holder.bindPrice(item)
                        with(holder.itemView){
                            findViewById<TextView>(R.id.tv_cart_name).setTextColor(ContextCompat.getColor(context, R.color.neutralColor900))
                            findViewById<TextView>(R.id.tv_cart_price).setTextColor(ContextCompat.getColor(context, R.color.neutralColor900))
                        }
                    }
                }
            }

            4 -> {
                // Menu rows show the item's icon and name, and a tap on the whole container
                // reports that item to the holder's listener.
                val item = (items as List<*>)[position] as ModeItem
                holder as ModeViewHolder
                holder.itemView.findViewById<ImageView>(R.id.iv_menu).setImageDrawable(item.icon)
                holder.itemView.findViewById<TextView>(R.id.tv_menu).setText(item.name)
                // The click lambda captures this bind's item, so each rebind replaces the listener
                // with one for the current row.
                holder.itemView.findViewById<ConstraintLayout>(R.id.container).setOnClickListener {
                    holder.listener.onItemSelected(item)
                }
            }
            5 -> {
                holder as RateHolder
                // Keys and values are copied to lists on every bind. Because LinkedHashMap keeps
                // insertion order, the key and value at the same index belong to the same entry.
                val data = (payload as LinkedHashMap<String, String>)
                // An out-of-range position throws IndexOutOfBoundsException, so getItemCount must
                // stay equal to the map's size.
                val key = data.keys.toList()[position]
                val value = data.values.toList()[position]
                // The holder keeps the key and also serves as the rating listener, so a rating
                // change can be tied to this entry's key while the visible title is the value.
                holder.key = key
                with(holder.container) {
                    findViewById<TextView>(R.id.tv_rate_title).setTextColor(ContextCompat.getColor(context, R.color.neutralColor900))
                    findViewById<TextView>(R.id.tv_rate_title).typeface = Typeface.DEFAULT_BOLD
                    findViewById<TextView>(R.id.tv_rate_title).textSize = 16F
                    findViewById<TextView>(R.id.tv_rate_title).text = value
                    // The rating is reset to 0 on every bind, so a recycled holder does not show
                    // another row's stars.
                    findViewById<AppCompatRatingBar>(R.id.rb_rate).rating = 0F
                    findViewById<AppCompatRatingBar>(R.id.rb_rate).setOnRatingBarChangeListener(holder)
                }
            }
            6 -> {
                // Each emergency contact row shows its name, email, a notify status and an edit
                // anchor that opens a popup menu.
                val item = (items as ArrayList<*>)[position] as EmergencyContact
                holder as NotifyContactHolder
                with(holder.container) {
                    findViewById<TextView>(R.id.tv_contact_name).setText(item.name)
                    findViewById<TextView>(R.id.tv_contact_email).setText(item.email)
                    // Only the INFORMED state shows success; every other state, including null,
                    // shows the failure status and message.
                    if (item.notifySubscriptionStatus == ContactNotifyState.INFORMED) {
                        findViewById<PUIToolTipInfoStatus>(R.id.tt_notify_status).setStatus(Result.SUCCESS)
                        findViewById<PUIToolTipInfoStatus>(R.id.tt_notify_status).setMessage(AppContext.getContext().getString(R.string.notify_success))
                    } else {
                        findViewById<PUIToolTipInfoStatus>(R.id.tt_notify_status).setStatus(Result.FAILURE)
                        findViewById<PUIToolTipInfoStatus>(R.id.tt_notify_status).setMessage(AppContext.getContext().getString(R.string.notify_failed))
                    }

                    // The popup is themed through a ContextThemeWrapper and anchored to the edit
                    // text, and it is rebuilt on each bind.
                    val contextThemeWrapper = ContextThemeWrapper(context, R.style.Theme_Custom_PopupMenu)
                    val popup = PopupMenu(contextThemeWrapper, findViewById<TextView>(R.id.tv_contact_edit))
                    popup.setForceShowIcon(true)
                    // The menu order values 0 and 1 keep the remove entry above the resend entry.
                    popup.menu.add(0, R.id.remove_contact_item, 0, R.string.txt_notif_remove_contact).run {
                        setIcon(R.drawable.ic_trash_red)
                    }
                    // The run block returns the MenuItem itself (this), so its title can be
                    // restyled below.
                    val itemResend = popup.menu.add(0, R.id.resend_notif_item_menu, 1, R.string.txt_notif_resend).run {
                        setIcon(R.drawable.ic_resend)
                        this
                    }
                    // The resend title is wrapped in a SpannableString and coloured colorOnPrimary
                    // over its whole length, from 0 to length.
                    val title = itemResend.title
                    val spannableString = SpannableString(title)
                    val foregroundColorSpan = ForegroundColorSpan(ContextCompat.getColor(AppContext.getContext(), R.color.colorOnPrimary))
                    spannableString.setSpan(foregroundColorSpan, 0, spannableString.length, 0)
                    itemResend.title = spannableString

                    // The menu click handler is built with this holder, contact and position, so
                    // it acts on the row that was bound.
                    popup.setOnMenuItemClickListener(NotifyContactAction(holder, item, position))
                    // A tap on the edit text only shows the popup built for this bind.
                    findViewById<TextView>(R.id.tv_contact_edit).setOnClickListener {
                        popup.show()
                    }
                }

            }
            7 -> {
                // Each form row holds one element of the Formular, and its container is rebuilt
                // from that element's kind on every bind.
                holder as FormularViewHolder
                // The first element gets different vertical margin handling through
                // applyVerticalMargin.
                val isFirstElement = position == 0
                // the keyboard closes the form when the next element is not a text or phone field
                val followedByOtherKind = position + 1 <= itemCount - 1 && ((items as Formular).items[(position + 1)].kind != FormularKind.INPUT && items.items[position + 1 ].kind != FormularKind.PHONE)
                // The later unguarded items.items access compiles because the earlier cast
                // smart-casts items, a private val, to Formular.
                val formular = (items as Formular).items[position] as FormElementConfig
                with(holder.itemView) {
                    // Views from a previous bind are cleared first, so a recycled holder never
                    // shows two form elements at once.
                    findViewById<ConstraintLayout>(R.id.formular_item_vh).removeAllViews()
                    findViewById<ConstraintLayout>(R.id.formular_item_vh).addView(
                            when(formular.kind) {
                                FormularKind.INPUT -> {
                                    // Text inputs use a margin value of 30, while list and phone
                                    // elements use 20.
                                    FormularViewHolder.applyVerticalMargin(30, isFirstElement, context, findViewById<ConstraintLayout>(R.id.formular_item_vh))
                                    val inputLayoutView: TextInputView
                                    // The limit is asserted non-null for every INPUT element, so
                                    // an input without a limit throws NullPointerException.
                                    when (formular.limit!!) {
                                        InputType.TYPE_TEXT_VARIATION_PASSWORD -> {
                                            // Only the password variation builds a
                                            // StyledTextInputView, with a custom icon, a password
                                            // transformation and a text watcher. The callback
                                            // built with 0 is set both through the constructor and
                                            // through the callback property.
                                            val callback = FormularCallback(0, holder.delegate)
                                            inputLayoutView = StyledTextInputView(context, null, callback).apply {
                                                this.callback = callback
                                                setEditTextInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD)
                                                setTransformationMethod(PasswordTransformationMethod.getInstance())
                                                setCustomIcon(ContextCompat.getDrawable(context, R.drawable.ic_pass_visibility))
                                                // This mutable BooleanRef, starting false, is handed
                                                // to the icon click listener so the value can change
                                                // between clicks.
                                                val stateIsVisible = Ref.BooleanRef().apply { element = false}
                                                setOnClickIconListener(androidx.appcompat.widget.c_2(this, 4, stateIsVisible))
                                                setCustomTextWatcher(d1_2(4, this))
                                            }
                                        }
                                        else -> {
                                            // All other limits build a plain TextInputView whose
                                            // callback is built with 1 and the holder's delegate.
                                            inputLayoutView = TextInputView(context, null, FormularCallback(1, holder.delegate))
                                        }
                                    }

                                    inputLayoutView.apply {
                                        setHint(formular.label)
                                        // The validator property is asserted non-null and cast to
                                        // a mutable property of Any?, which the input view takes
                                        // as its reference.
                                        setReference(formular.validator!! as KMutableProperty0<Any?>)
                                        // A non-null errorText marks the input block hovered and
                                        // shows the error text in colorOnPrimary. With a null
                                        // errorText these views are left as the layout sets them.
                                        formular.errorText?.let { errorText ->
                                            with(mView) {
                                                findViewById<ConstraintLayout>(R.id.block_text_input).isHovered = true
                                                findViewById<TextView>(R.id.tv_text_input_form_error).visibility = View.VISIBLE
                                                findViewById<TextView>(R.id.tv_text_input_form_error).setTextColor(ContextCompat.getColor(this@apply.context, R.color.colorOnPrimary))
                                                findViewById<TextView>(R.id.tv_text_input_form_error).text = errorText
                                            }
                                        }
                                        // Only a following element of another kind sets
                                        // IME_ACTION_DONE on the input, so the last element and an
                                        // element followed by INPUT or PHONE keep their default
                                        // action.
                                        when (followedByOtherKind) {
                                            true -> inputField.imeOptions = EditorInfo.IME_ACTION_DONE
                                            else -> {}
                                        }
                                    }.getView()
                                }
                                // List elements are built by a MultiStateHolder over the same
                                // container, with the element and the holder's delegate, and one
                                // of its views becomes the added child.
                                FormularKind.LIST -> {
                                    FormularViewHolder.applyVerticalMargin(20, isFirstElement, context, findViewById<ConstraintLayout>(R.id.formular_item_vh))
                                    with(MultiStateHolder(holder.itemView.context, findViewById<ConstraintLayout>(R.id.formular_item_vh), formular, holder.delegate)) {
                                        when(14) {
                                            10 -> secondary as View
                                            else -> quaternary as View
                                        }
                                    }
                                }
                                // The phone element uses a PaymentWidget whose view becomes the
                                // added child.
                                FormularKind.PHONE -> {
                                    FormularViewHolder.applyVerticalMargin(20, isFirstElement, context, findViewById<ConstraintLayout>(R.id.formular_item_vh))
                                    with(findViewById<ConstraintLayout>(R.id.formular_item_vh))  {
                                        // The container is cleared again before the widget is
                                        // created on it.
                                        removeAllViews()
                                        PaymentWidget(holder.itemView.context, this, holder.delegate).apply {
                                            // The widget starts from the validator's current
                                            // value, read as a nullable String, so the field shows
                                            // what the property already holds.
                                            setFullNumber2(formular.validator!!.get() as String?)
                                            // The watcher is wired with the same validator
                                            // property, and the country picker's validity listener
                                            // with the element's formatter; both are asserted
                                            // non-null.
                                            getView().findViewById<EditText>(R.id.edt_phone_number).addTextChangedListener(PhoneNumberWatcher(formular.validator!! as KMutableProperty0<Any?>, 5, this))
                                            getView().findViewById<CountryCodePicker>(R.id.ccp_payment).setPhoneNumberValidityChangeListener(CallbackDispatcher(formular.formatter!!, 8, this))
                                            // An errorText is shown as the phone EditText's error,
                                            // and the same DONE rule used for text inputs applies
                                            // below.
                                            formular.errorText?.let { getView().findViewById<EditText>(R.id.edt_phone_number).error = it }
                                            when (followedByOtherKind) {
                                                true -> getView().findViewById<EditText>(R.id.edt_phone_number).imeOptions = EditorInfo.IME_ACTION_DONE
                                                else -> {}
                                            }
                                        }.getView()
                                    }
                                }
                            }
                    )
                }
            }
            8 -> {
                // Contact rows read from payload, the list given to the kind 8 constructor.
                val item = (payload as List<*>)[position] as Contact
                holder as ContactHolder
                with(holder.container) {
                    findViewById<ImageView>(R.id.iv_avatar).setImageDrawable(item.avatar)
                    findViewById<TextView>(R.id.tv_name).setText(item.name)
                    // The contact id is stored as the row's tag, next to a click listener built
                    // with the holder.
                    tag = item.id
                    setOnClickListener(DispatchingClickListener(10, holder))
                }
            }
            9 -> {
                // Letter dividers come from payload too, and they store their id in the tag the
                // same way as contact rows.
                val item = (payload as List<*>)[position] as ContactLetter
                holder as ContactLetterHolder
                with(holder.container) {
                    // The letter is upper-cased with the device's default locale and drawn at 12sp
                    // in neutralColor500.
                    findViewById<TextView>(R.id.tv_letter).text = item.letter.uppercase(Locale.getDefault())
                    findViewById<TextView>(R.id.tv_letter).textSize = 12F
                    findViewById<TextView>(R.id.tv_letter).setTextColor(ContextCompat.getColor(context, R.color.neutralColor500))
                    tag = item.id
                    setOnClickListener(DispatchingClickListener(11, holder))
                }
            }
            10 -> {
                holder as CreditHolder
                // Each credit offer row reflects the offer's selected flag on the button
                // container.
                val item: CreditOffer = (items as ArrayList<*>)[position] as CreditOffer
                with(holder.view) {
                    findViewById<ConstraintLayout>(R.id.btn_credit).isSelected = item.selected
                    findViewById<PUITextviewCard>(R.id.tv_pul_logo).apply {
                        // The credit count and the economy are formatted with a null currency,
                        // while the bonus below uses the holder's currency.
                        val logoCount = StringFormatter.format(holder.context.getString(R.string.LABEL_NUMBER_CREDITS), AppUtils.formatPrice(item.credits.toString(), null))
                        text = logoCount
                    }
                    findViewById<PUITextviewCard>(R.id.tv_offer_title).apply {
                        text = AppUtils.formatPrice(item.bonus.toString(), holder.currency)
                    }
                    findViewById<PUITextviewLabel>(R.id.tv_info_action).apply {
                        val economy = StringFormatter.format(holder.context.getString(R.string.LABEL_ECONOMY), AppUtils.formatPrice(item.economy.toString(), null))
                        text = economy
                    }
                    // The button's click listener is built with this offer and holder on every
                    // bind.
                    findViewById<ConstraintLayout>(R.id.btn_credit).setOnClickListener(com.stripe.android.stripe3ds2.views.a_2(item, 25, holder))
                }
            }
            else -> {
                // Payment source rows cover card and SEPA sources, and their content is chosen
                // from the source type.
                holder as CardHolder
                val card = (items as List<*>)[position] as PaymentSource
                val cardName = card.name
                val cardBrand = card.brand
                val cardValue = card.last4
                val cardTypeValue = card.type
                val cardCountryValue = card.country
                with(holder.view) {

                    when {
                        // An unnamed card shows its brand passed through capitalizeFirst, while an
                        // unnamed SEPA source shows its empty name.
                        cardName.isEmpty() && (cardTypeValue == PaymentSourceType.CARD)-> findViewById<TextView>(R.id.tv_card_name).text = capitalizeFirst(cardBrand)
                        else -> findViewById<TextView>(R.id.tv_card_name).text = cardName
                    }
                    when {
                        // A source that is neither CARD nor SEPA matches no branch, so its number,
                        // icon and expiry views are left unchanged.
                        cardTypeValue == PaymentSourceType.CARD -> {
                            // A card shows its brand and last four digits, for example a "visa"
                            // ending 4242 reads "visa (4242)".
                            findViewById<View>(R.id.view_card_info).findViewById<TextView>(R.id.tv_card_num).text = "$cardBrand ($cardValue)"
                            // The first CardBrand whose code equals the brand string gives the
                            // icon; a brand that matches none shows no icon.
                            with(CardBrand.values().filter { it.code == cardBrand }) {
                                findViewById<View>(R.id.view_card_info).findViewById<ImageView>(R.id.iv_pay).setImageDrawable(firstOrNull()?.let { holder.context.getDrawable(it.iconRes) })
                            }
                            // The expiry line is the LABEL_EXPIRE_AT string, a space and the
                            // card's expiry value.
                            findViewById<View>(R.id.view_card_info).findViewById<TextView>(R.id.tv_card_expire).text = "${holder.context.getString(R.string.LABEL_EXPIRE_AT)} ${card.expiry}"
                        }
                        cardTypeValue == PaymentSourceType.SEPA -> {
                            // A SEPA source shows the country then three asterisks then its last
                            // digits, for example "FR***1234", and hides the icon and expiry
                            // views.
                            findViewById<View>(R.id.view_card_info).findViewById<TextView>(R.id.tv_card_num).text = "$cardCountryValue***$cardValue"
                            findViewById<View>(R.id.view_card_info).findViewById<ImageView>(R.id.iv_pay).visibility = View.GONE
                            findViewById<View>(R.id.view_card_info).findViewById<TextView>(R.id.tv_card_expire).visibility = View.GONE
                        }
                    }

                    //toggle with the default state
                    findViewById<View>(R.id.view_card_info).findViewById<PUIButtonToggle>(R.id.check_favorite).isChecked = card.isDefault
                    // The default source's toggle is disabled once checked, so the default cannot
                    // be unset from its own row; any other source's toggle is enabled, also in a
                    // row that showed the default before.
                    findViewById<View>(R.id.view_card_info).findViewById<PUIButtonToggle>(R.id.check_favorite).isEnabled = !findViewById<PUIButtonToggle>(R.id.check_favorite).isChecked
                    // The checked listener is built with this holder and source, so toggling
                    // reports the row's own source.
                    findViewById<View>(R.id.view_card_info).findViewById<PUIButtonToggle>(R.id.check_favorite).setOnCheckedListener(CardCheckedListener(holder, card))

                    //local customizing
                    findViewById<View>(R.id.view_card_info).findViewById<TextView>(R.id.tv_card_name).typeface = Typeface.DEFAULT_BOLD
                    // Card name and number sizes are set in sp here, overriding the layout for
                    // every payment row.
                    findViewById<View>(R.id.view_card_info).findViewById<TextView>(R.id.tv_card_name).textSize = 18F
                    findViewById<View>(R.id.view_card_info).findViewById<TextView>(R.id.tv_card_name).setTextColor(ContextCompat.getColor(holder.context, R.color.colorPrimary))
                    findViewById<View>(R.id.view_card_info).findViewById<TextView>(R.id.tv_card_num).textSize = 16F

                    // The delete button says remove card for cards and remove bank for SEPA. Other
                    // types keep the button's existing text.
                    when {
                        cardTypeValue == PaymentSourceType.CARD -> findViewById<PUIButtonSecondary>(R.id.pui_del_card).text = holder.context.getString(R.string.txt_label_remove_card)
                        cardTypeValue == PaymentSourceType.SEPA -> findViewById<PUIButtonSecondary>(R.id.pui_del_card).text = holder.context.getString(R.string.txt_label_remove_bank)
                    }
                    findViewById<PUIButtonSecondary>(R.id.pui_del_card).setTextColor(ContextCompat.getColor(holder.context, R.color.colorOnPrimary))
                    // The delete lambda captures this bind's source and reports it to the holder's
                    // listener.
                    findViewById<PUIButtonSecondary>(R.id.pui_del_card).setOnClickListener {
                        holder.listener.onDeletedSource(card) }
                }
            }
        }
    }

    /**
     * Called when RecyclerView needs a new [RecyclerView.ViewHolder] to
     * represent an item.
     * <p>
     * This new [RecyclerView.ViewHolder] must have a layout that matches the adapter's own type.
     *
     *
     * @param viewType Not used; the holder depends on the adapter's own type.
     *
     *
     * @return a new [RecyclerView.ViewHolder] that holds a View of the adapter's type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The adapter's own kind is used, not the parameter, because every row in one adapter has
        // the same layout.
        return when(this.viewType) {
            0 -> {
                // Kind 0 inflates item_session_form with the HeaderListener from payload, and the
                // holder reads the place at bind time.
                ActionViewHolder(LayoutInflater.from(context).inflate(R.layout.item_session_form, parent , false),
                    payload as HeaderListener
                )
            }

            1 -> {
                HistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_history, parent, false),
                    payload as HistoryListener
                )
            }

            2 -> {
                PromptViewHolder(context, LayoutInflater.from(context).inflate(R.layout.item_priority_type, parent, false),
                    payload as EquipmentListener
                )
            }

            3 -> {
                // The cart holder is created without any listener.
                CartViewHolder(LayoutInflater.from(context).inflate(R.layout.item_cart, parent, false))
            }

            4 -> {
                ModeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_menu, parent, false),
                    payload as ItemListener
                )
            }

            5 -> {
                // Rating rows take their listener from items, following the swapped constructor
                // order of kind 5.
                RateHolder(LayoutInflater.from(context).inflate(R.layout.item_rate, parent, false),
                    listener = items as RateListener
                )
            }

            6 -> {
                NotifyContactHolder(LayoutInflater.from(context).inflate(R.layout.item_notify, parent, false),
                    listener = payload as NotifyContactListener)
            }

            7 -> {
                FormularViewHolder(LayoutInflater.from(context).inflate(R.layout.item_query, parent, false)).apply {
                    // The form listener is set on the holder after construction, and each bind
                    // passes it to the widgets as holder.delegate.
                    delegate = payload as FormularListener
                }
            }

            8 -> {
                ContactHolder(LayoutInflater.from(context).inflate(R.layout.item_contact, parent, false),
                    listener = items as ContactListener
                 )
            }

            9 -> {
                ContactLetterHolder(LayoutInflater.from(context).inflate(R.layout.item_contact_divider, parent, false),
                    listener = items as ContactLetterListener
                )
            }

            10 -> {
                // Kinds 10 and 11 assert a non-null context, so a null activity given to those
                // constructors throws NullPointerException here.
                CreditHolder(context!!, LayoutInflater.from(context).inflate(R.layout.item_buy_credit, parent, false),
                    listener = payload as CreditListener
                )
            }

            else -> {
                // Kind 11 and any other number build a CardHolder with the CardListener from
                // payload.
                CardHolder(context!!, LayoutInflater.from(context).inflate(R.layout.item_payment_card, parent, false), payload as CardListener)
            }
        }
    }

    /** The home and office places the favourites list (kind 0) edits. */
    val favorites: HomeOffice get() = items as HomeOffice
}
