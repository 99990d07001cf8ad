/*
 * Routes the results of many asynchronous operations back to the screen that requested them, using
 * a single function object class. Each instance stores an integer kind fixed at construction plus
 * two untyped references, and invoke dispatches on that kind. Based on the value's type, it goes
 * to a handler for a wallet, a list, a customer, a message string, a throwable, or no value at
 * all. Most branches first dismiss a dialog held as target, then cast context to one specific
 * screen and update its views or navigate away. The casts are not checked against the kind, so the
 * references given to a constructor must match what that kind's branch reads, or a
 * ClassCastException or NullPointerException is thrown when the callback fires.
 */
package app.ride.ui

import app.ride.config
import app.ride.features
import app.account2.AccountSettingsFragment
import adapters.NotificationPreferencesAdapter
import app.account3.Analytics
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core4.TerritoryManager
import app.runtime.BaseDialog
import blocks.PaymentInfoBlock
import callbacks.LayoutCallback
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.credits.Credit
import dispatch.HandlerDispatcher
import androidx.core.graphics.drawable.DrawableCompat as DrawableUtils
import app.util.makeGone
import app.util.makeVisible
import app.resources.AppUtils as Messages
import handlers.PaymentMethodClickHandler
import io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton.PUIButtonPrimary
import io.ralbetia.ralbetia_android_design_system_module.pui2.puitextview.PUITextviewCardSecondary
import io.ralbetia.ralbetia_android_design_system_module.puitextview.PUITextviewDescription
import io.ralbetia.ralbetia_android_design_system_module.puitextview.PUITextviewSimplePrimary
import io.ralbetia.padamvx.payment.velbebex.VelbeBexActivity
import io.ralbetia.padamvx.phoneverification.ValidatePhoneActivity
import io.ralbetia.padamvx.rideinfo.bellevex.BelleVexActivity
import io.ralbetia.padamvx.rideinfo.bellevex.assistancebooking.changebooking.ChangeBookingDatePropositionsActivity
import io.ralbetia.padamvx.userinfo.account.editcontacts.EditUserContactActivity
import io.ralbetia.padamvx.userinfo.account.editpassword.EditUserPasswordActivity
import io.ralbetia.padamvx.userinfo.account.editphone.EditUserPhoneActivity
import io.ralbetia.padamvx.userinfo.account.edituserinfo.EditUserInfoActivity
import io.ralbetia.padamvx.userinfo.account.managedata.ManageUserDataActivity
import io.ralbetia.padamvx.userinfo.account.notificationsettings.NotificationSettingsActivity
import io.ralbetia.padamvx.userinfo.reset_password.ResetPasswordActivity
import io.ralbetia.padamvx.userinfo.signin.ForgotPasswordActivity
import io.ralbetia.padamvx.wallet.credits.buy.CreditsShopPayActivity
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.sync.c_2
import kotlinx.coroutines.sync.Mutex as g_2
import listeners.PayCreditsClickListener
import app.errors.ErrorClearingTextWatcher
import login.LinkCallback
import app.model.Booking2
import app.model.BitmapItem as Captcha
import models.image
import app.model.Customer
import app.model.EmergencyContact
import app.model.PaymentSourceType
import app.model.Wallet
import navigation.Navigator
import org.json.JSONObject
import app.payment.ui.PaymentModeSection
import compat.ColorResolver
import androidx.core.content.ContextCompat as DrawableResolver
import app.booking.ui.BookingAdapter
import app.booking.ui.CancelledRidesFragment
import app.booking.ui.PastRidesFragment
import app.booking.ui.UpcomingRidesFragment
import app.screen.Destinations
import app.holder.MultiStateHolder as EditInfoRow
import screens.RefreshableScreen
import app.cache.bridge.SessionManager
import app.core.AppContext
import text.StringFormatter
import drawable.DrawableTint
import app.resources.AppUtils as UiUtils
import app.core2.AppHelper as VerificationCodeView
import app.payment.widget.PaymentWidget as SectionView
import wallet.WalletFragment

/**
 * Callback shared by many screens; [kind] selects which screen's handling runs.
 */
class CallbackHandler : Lambda<Unit>, (Any?) -> Unit {

    /**
     * Selects the branch, first in invoke and then again inside the handler it routes to. A
     * handler therefore only does the intended work when reached through invoke with a kind routed
     * to it. Any kind not listed in invoke, including negative values and 26 or more, ends up in
     * the default branch of handleError.
     */
    val kind: Int
    /**
     * Holds the dialog to dismiss for most kinds. For others it holds a function to call back (6,
     * 22, 23), a nullable JSON error object (18), a Runnable (24), or the argument passed to
     * unlock (25 and unlisted kinds).
     */
    val target: Any?
    val context: Any?

    constructor(target: BaseDialog?, context: Any?, kind: Int) : super(1) {
        // The target here is declared as a dialog, so this constructor suits kinds that dismiss
        // target. A null dialog makes those branches throw on the non-null cast.
        this.kind = kind
        this.target = target
        this.context = context
    }

    /**
     * Assigns the same fields with the screen first and target last, and lets target be any
     * object, such as a function, a Runnable or a JSON value.
     */
    constructor(context: Any?, kind: Int, target: Any?) : super(1) {
        this.kind = kind
        this.context = context
        this.target = target
    }

    /**
     * Casts param to the type the kind expects and forwards it; a wrong value type fails here with
     * ClassCastException. Several kinds share one handler that re-branches on kind; for example,
     * kinds 2, 3, 4, 9 and 14 all reach handleListLoaded.
     */
    override fun invoke(param: Any?) {
        when (kind) {
            0 -> handlePaymentResult(param as Wallet)
            1 -> handleAccountAction()
            2 -> handleListLoaded(param as List<*>)
            3 -> handleListLoaded(param as List<*>)
            4 -> handleListLoaded(param as List<*>)
            5 -> {
                // The dialog passed in here is dismissed before the dialer opens.
                val dialog = param as BaseDialog
                dialog.dismiss()
                // Here context carries the phone number and target the activity. Uri.fromParts
                // encodes the number as a tel URI, and ACTION_DIAL only opens the dialer with it
                // pre-filled, without placing the call.
                val number = context as String
                val intent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null))
                (target as BelleVexActivity).startActivity(intent)
            }
            6 -> {
                // Kind 6 proceeds only when the message's bus_id equals the vehicle id on the
                // activity's booking; getInt throws JSONException if the key is missing or not
                // numeric. For example, bus_id 42 with vehicle id 42 runs the target function,
                // while 41 passes two of the activity's strings to showErrorDialog instead.
                val msg = param as JSONObject
                val bus = msg.getInt("bus_id")
                val activity = context as BelleVexActivity
                if (bus == activity.mBooking.vehicle.id) {
                    (target as Function0<*>).invoke()
                } else {
                    UiUtils.showErrorDialog(activity, activity.getString(2131886309), null, activity.getString(2131886166), null, null)
                }
            }
            7 -> {
                val booking = param as Booking2
                (target as BaseDialog).dismiss()
                val map = HashMap<String, String>()
                // The booking travels as its JSON text under extra-booking, the only entry in the
                // map handed to navigateTo together with the trailing true flag.
                val value = booking.json.toString()
                map["extra-booking"] = value
                val activity = context as ChangeBookingDatePropositionsActivity
                Toast.makeText(activity, activity.getText(2131886268), Toast.LENGTH_SHORT).show()
                Navigator.navigateTo(activity, Destinations.currentRide, map, true)
            }
            8 -> handleAccountAction()
            9 -> handleListLoaded(param as List<*>)
            // Kinds 10, 11, 13, 15, 16 and 22 call the String overload of invoke rather than this
            // method, because the argument's static type is String.
            10 -> invoke(param as String)
            11 -> invoke(param as String)
            12 -> handleCustomerUpdate(param as Customer)
            13 -> invoke(param as String)
            14 -> handleListLoaded(param as List<*>)
            15 -> invoke(param as String)
            16 -> invoke(param as String)
            17 -> handleAccountAction()
            18 -> {
                // Kind 18 stores the new captcha on the holder, clears the typed answer, and shows
                // the captcha bitmap. It then shows or clears the input error from target. A new
                // ErrorClearingTextWatcher is attached to the answer field each time this runs.
                val captcha = param as Captcha
                val holder = context as android.support.v4.media.b_2
                holder.f = captcha
                (holder.d as View).findViewById<TextInputEditText>(2131297594).text?.clear()
                (holder.d as View).findViewById<ImageView>(2131297130).setImageBitmap(captcha.image)
                (holder.d as View).findViewById<ImageView>(2131297130).makeVisible()
                // The error source is nullable: a null object, or one without error_message,
                // clears the error. Otherwise the first entry of the error_message array is shown,
                // and getString(0) throws if that array is empty.
                val err = target as JSONObject?
                if (err != null && err.has("error_message")) {
                    (holder.d as View).findViewById<TextInputLayout>(2131297602).error = err.getJSONArray("error_message").getString(0)
                } else {
                    (holder.d as View).findViewById<TextInputLayout>(2131297602).error = null
                }
                (holder.d as View).findViewById<TextInputEditText>(2131297594).addTextChangedListener(ErrorClearingTextWatcher(holder, 6))
                // Called only after all captcha views reflect the new state.
                holder.a()
            }
            19 -> handleAccountAction()
            20 -> handlePaymentResult(param as Wallet)
            21 -> handlePaymentResult(param as Wallet)
            22 -> invoke(param as String)
            23 -> handleCustomerUpdate(param as Customer)
            // Kinds 24 and 25, and every unlisted kind, go to handleError with a nullable
            // Throwable; handleError never reads that value.
            24 -> handleError(param as Throwable?)
            25 -> handleError(param as Throwable?)
            else -> handleError(param as Throwable?)
        }
    }

    /**
     * Applies a loaded wallet to one of three screens. Kind 0 hands the wallet to the activity and
     * then dismisses the dialog, the reverse of the usual order. Kind 20 builds the wallet
     * fragment's credit and payment sections. Any other kind routed here (21) fills the credit
     * purchase screen.
     */
    fun handlePaymentResult(wallet: Wallet) {
        when (kind) {
            0 -> {
                val activity = context as VelbeBexActivity
                activity.onWalletLoaded(wallet)
                (target as BaseDialog).dismiss()
            }
            20 -> {
                (target as BaseDialog).dismiss()
                val fragment = context as WalletFragment
                // Every section is gated on the current territory's config. Each container is made
                // visible before a SectionView is built into it.
                val territoryConfig = TerritoryManager.currentTerritory.config
                if (territoryConfig.credits.isEnabled()) {
                    val credits = wallet.credits
                    (fragment.findCachedView(2131296491) as ConstraintLayout).makeVisible()
                    SectionView(
                        fragment.requireActivity(),
                        fragment.findCachedView(2131296491) as ConstraintLayout,
                        credits,
                        fragment
                    )
                }
                val payment = territoryConfig.payment
                if (payment.enabled) {
                    // Nothing more to show when neither card nor SEPA payments are allowed
                    if (!payment.allowedMethods.contains(payment.cardMethod)) {
                        // Payment is enabled at this point. If the card method is not allowed and
                        // the SEPA method is not allowed either, the method returns early and
                        // skips both sections. If either method is allowed, execution continues.
                        val currentPayment = TerritoryManager.currentTerritory.config.payment
                        if (!currentPayment.allowedMethods.contains(currentPayment.sepaMethod)) {
                            return
                        }
                    }
                    // The SEPA section requires payment to be enabled and the SEPA method to be
                    // allowed. Its click handler is built with 1, while the card section below
                    // uses 0.
                    val sepaSources = wallet.sepaSources()
                    val sepaPayment = TerritoryManager.currentTerritory.config.payment
                    if (sepaPayment.enabled && sepaPayment.allowedMethods.contains(sepaPayment.sepaMethod)) {
                        (fragment.findCachedView(2131296597) as ConstraintLayout).makeVisible()
                        SectionView(
                            fragment.requireActivity(),
                            fragment.findCachedView(2131296597) as ConstraintLayout,
                            sepaSources,
                            PaymentSourceType.SEPA,
                            PaymentMethodClickHandler(fragment, 1)
                        )
                    }
                    // The card section mirrors the SEPA one, using cardSources,
                    // PaymentSourceType.CARD and the card method check.
                    val cardSources = wallet.cardSources()
                    val cardPayment = TerritoryManager.currentTerritory.config.payment
                    if (cardPayment.enabled && cardPayment.allowedMethods.contains(cardPayment.cardMethod)) {
                        (fragment.findCachedView(2131296490) as ConstraintLayout).makeVisible()
                        SectionView(
                            fragment.requireActivity(),
                            fragment.findCachedView(2131296490) as ConstraintLayout,
                            cardSources,
                            PaymentSourceType.CARD,
                            PaymentMethodClickHandler(fragment, 0)
                        )
                    }
                }
            }
            else -> {
                (target as BaseDialog).dismiss()
                val activity = context as CreditsShopPayActivity
                activity.findCachedView(2131296571).makeVisible()
                // The credit pack arrives inside a serialized HashMap extra under extra-hashmap. A
                // missing extra or missing extra-credits-pack entry makes these casts throw before
                // any content is filled.
                val paymentMethods = activity.intent.getSerializableExtra("extra-hashmap") as HashMap<String, Any>
                activity.creditPack = paymentMethods["extra-credits-pack"] as Credit
                val territory = TerritoryManager.getTerritoryLabel()
                val details = activity.findCachedView(2131296542) as LinearLayout
                val pack = activity.creditPack
                // The layout is inflated with attachToRoot false and added only after
                // removeAllViews, so each call replaces the previous invoice instead of appending
                // another.
                val invoice = LayoutInflater.from(activity).inflate(2131493206, details, false)
                details.removeAllViews()
                details.addView(invoice)
                
                (invoice.findViewById<AppCompatTextView>(2131297886)).text = activity.getString(2131886491)
                (invoice.findViewById<AppCompatTextView>(2131297655)).text = UiUtils.formatPrice(pack.price.toString(), TerritoryManager.getTerritoryLabel())
                
                // The articles wrapper is rebuilt the same way, holding exactly one article row
                // for the pack.
                val articlesWrapper = invoice.findViewById<LinearLayout>(2131296543)
                val articleContent = LayoutInflater.from(activity).inflate(2131493194, articlesWrapper, false)
                articlesWrapper.removeAllViews()
                articlesWrapper.addView(articleContent)

                (articleContent.findViewById<PUITextviewCardSecondary>(2131297707)).text =
                    StringFormatter.format(activity.getString(2131886439), pack.amount)
                
                val textAmount = articleContent.findViewById<PUITextviewCardSecondary>(2131297705)
                // The raw price and the territory label are joined with one space; price 10 with
                // label X gives "10 X". The total line above and the button title below use
                // formatPrice instead.
                val amountFormat = String.format("%s %s", pack.price, territory)
                textAmount.text = amountFormat

                // The payment mode section is built only when the payment store holds an account;
                // otherwise paymentModeBlock is not assigned by this call.
                if (AppContext.paymentStore().account != null) {
                    activity.paymentModeBlock = PaymentModeSection(activity, activity.findCachedView(2131296571) as ConstraintLayout, wallet, activity, activity, null, true, null, 160)
                }

                val it = activity.creditPack
                // The same formatted price fills the pay button's title. The button's listener
                // receives the pack's price and amount as read at this moment.
                val amountDue = UiUtils.formatPrice(it.price.toString(), TerritoryManager.getTerritoryLabel())
                val title = StringFormatter.format(activity.getString(2131886170), amountDue)

                activity.findCachedView(2131296671).makeVisible()
                (activity.findCachedView(2131296671) as PUIButtonPrimary).text = title
                (activity.findCachedView(2131296671)).setOnClickListener(
                    PayCreditsClickListener(
                        activity,
                        it.price,
                        it.amount
                    )
                )
                activity.findCachedView(2131296569).makeVisible()
                // The payment info container is made visible first, and the block is then built
                // into it with 6.
                PaymentInfoBlock(activity, activity.findCachedView(2131296569) as LinearLayoutCompat, 6)
            }
        }
    }

    /**
     * Fills a list screen from a loaded list. Kinds 2, 3 and 4 share one shape for the cancelled,
     * past and upcoming ride fragments. An empty list hides the RecyclerView and puts an
     * empty-state layout with a tinted icon and a message into the block. A non-empty list hides
     * the block and attaches a vertical BookingAdapter with mode 0, 1 or 2. Kind 9 filters
     * contacts, and other kinds (14) set up notification preferences.
     */
    fun handleListLoaded(list: List<*>) {
        when (kind) {
            2 -> {
                (target as BaseDialog).dismiss()
                val cr = context as CancelledRidesFragment
                // An empty list takes the empty-state branch; for example, zero cancelled rides
                // shows the message and icon and never builds an adapter.
                if (list.isEmpty()) {
                    val message = cr.getString(2131886662)
                    (cr.findCachedView(2131297362) as RecyclerView).makeGone()
                    val ctx = cr.requireActivity()
                    val block = cr.findCachedView(2131296520) as ConstraintLayout
                    val layout = LayoutInflater.from(ctx).inflate(2131493200, block, false)
                    block.removeAllViews()
                    block.addView(layout)
                    val src = DrawableResolver.getDrawable(ctx, 2131165656)
                    // The tint is applied to a mutated wrapper, so the shared drawable resource is
                    // not recolored elsewhere.
                    val coloredDrawable = DrawableUtils.wrap(src!!).mutate()
                    val color = ColorResolver.getColor(ctx, 2131034907)
                    DrawableTint.setTint(coloredDrawable, ColorResolver.getColor(ctx, 2131034907))
                    (layout.findViewById<ImageView>(2131297078)).setImageDrawable(coloredDrawable)
                    (layout.findViewById<PUITextviewDescription>(2131297733)).text = message
                } else {
                    // The list is cast to List<Booking2> without a runtime check on its elements,
                    // so a wrong element type fails only when the adapter reads an item.
                    cr.findCachedView(2131296520).makeGone()
                    val list2 = cr.findCachedView(2131297362) as RecyclerView
                    list2.layoutManager = LinearLayoutManager(
                        cr.requireActivity(),
                        RecyclerView.VERTICAL,
                        false
                    )
                    (cr.findCachedView(2131297362) as RecyclerView).adapter =
                        BookingAdapter(cr.requireActivity(), cr, list as List<Booking2>, 0)
                }
            }
            3 -> {
                (target as BaseDialog).dismiss()
                val pr = context as PastRidesFragment
                // Past rides repeat the cancelled-ride flow with their own RecyclerView, message,
                // icon resource and adapter mode 1.
                if (list.isEmpty()) {
                    val message = pr.getString(2131886664)
                    (pr.findCachedView(2131297375) as RecyclerView).makeGone()
                    val ctx = pr.requireActivity()
                    val block = pr.findCachedView(2131296520) as ConstraintLayout
                    val layout = LayoutInflater.from(ctx).inflate(2131493200, block, false)
                    block.removeAllViews()
                    block.addView(layout)
                    val src = DrawableResolver.getDrawable(ctx, 2131165774)
                    // Mutated for the same reason as in the cancelled-ride branch, before the
                    // shared tint color is applied.
                    val coloredDrawable = DrawableUtils.wrap(src!!).mutate()
                    val color = ColorResolver.getColor(ctx, 2131034907)
                    DrawableTint.setTint(coloredDrawable, ColorResolver.getColor(ctx, 2131034907))
                    (layout.findViewById<ImageView>(2131297078)).setImageDrawable(coloredDrawable)
                    (layout.findViewById<PUITextviewDescription>(2131297733)).text = message
                } else {
                    pr.findCachedView(2131296520).makeGone()
                    val list2 = pr.findCachedView(2131297375) as RecyclerView
                    list2.layoutManager = LinearLayoutManager(
                        pr.requireActivity(),
                        RecyclerView.VERTICAL,
                        false
                    )
                    (pr.findCachedView(2131297375) as RecyclerView).adapter =
                        BookingAdapter(pr.requireActivity(), pr, list as List<Booking2>, 1)
                }
            }
            4 -> {
                (target as BaseDialog).dismiss()
                val ur = context as UpcomingRidesFragment
                // Upcoming rides hide views by setting visibility directly. After the adapter is
                // set, they also register a global layout listener built with 7 and the fragment.
                if (list.isEmpty()) {
                    (ur.findCachedView(2131297360) as RecyclerView).visibility = View.GONE
                    val message = ur.getString(2131886667)
                    val ctx = ur.requireActivity()
                    val block = ur.findCachedView(2131296520) as ConstraintLayout
                    val layout = LayoutInflater.from(ctx).inflate(2131493200, block, false)
                    block.removeAllViews()
                    block.addView(layout)
                    val src = DrawableResolver.getDrawable(ctx, 2131165808)
                    // Mutated like the other branches so that tinting this icon leaves the shared
                    // drawable untouched.
                    val coloredDrawable = DrawableUtils.wrap(src!!).mutate()
                    val color = ColorResolver.getColor(ctx, 2131034907)
                    DrawableTint.setTint(coloredDrawable, ColorResolver.getColor(ctx, 2131034907))
                    (layout.findViewById<ImageView>(2131297078)).setImageDrawable(coloredDrawable)
                    (layout.findViewById<PUITextviewDescription>(2131297733)).text = message
                } else {
                    ur.findCachedView(2131296520).visibility = View.GONE
                    val list2 = ur.findCachedView(2131297360) as RecyclerView
                    list2.layoutManager = LinearLayoutManager(
                        ur.requireActivity(),
                        RecyclerView.VERTICAL,
                        false
                    )
                    (ur.findCachedView(2131297360) as RecyclerView).adapter =
                        BookingAdapter(ur.requireActivity(), ur, list as List<Booking2>, 2)
                    (ur.findCachedView(2131297360) as RecyclerView).viewTreeObserver
                        .addOnGlobalLayoutListener(LayoutCallback(7, ur))
                }
            }
            9 -> {
                (target as BaseDialog).dismiss()
                val ecEdit = context as EditUserContactActivity
                // Only contacts with isNotifyContact set are kept; for example, three contacts
                // with one flagged leave a one-element list. Each element is cast to
                // EmergencyContact, so any other element type throws.
                val notifyContactsFiltered = mutableListOf<EmergencyContact>()
                for (contact in list) {
                    if ((contact as EmergencyContact).isNotifyContact) {
                        notifyContactsFiltered.add(contact)
                    }
                }
                // The filtered copy is assigned first, then setupRecyclerView and
                // updateNotifyButton are called in that order.
                ecEdit.contacts = ArrayList(notifyContactsFiltered)
                ecEdit.setupRecyclerView()
                ecEdit.updateNotifyButton()
            }
            else -> {
                (target as BaseDialog).dismiss()
                // The adapter receives the raw list and the activity's pushEnabled value as read
                // now. Fixed size and nested scrolling are both turned off on the same
                // RecyclerView.
                val activity = context as NotificationSettingsActivity
                (activity.findCachedView(2131297401) as RecyclerView).layoutManager =
                    LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                (activity.findCachedView(2131297401) as RecyclerView).adapter =
                    NotificationPreferencesAdapter(activity, activity, list, activity.pushEnabled)
                (activity.findCachedView(2131297401) as RecyclerView).setHasFixedSize(false)
                (activity.findCachedView(2131297401) as RecyclerView).isNestedScrollingEnabled = false
            }
        }
    }

    /**
     * Handles completions that carry no value. Kind 1 closes the phone validation screen, and kind
     * 8 rebuilds the account header and edit rows. Kind 17 refreshes the screen that owns an edit
     * row, and other kinds (19) report success through a LinkCallback.
     */
    fun handleAccountAction() {
        when (kind) {
            1 -> {
                (target as BaseDialog).dismiss()
                (context as ValidatePhoneActivity).finish()
            }
            8 -> {
                (target as BaseDialog).dismiss()
                val account = context as AccountSettingsFragment
                // The customer is read from Analytics.storedPhone, which handleCustomerUpdate
                // writes for its default kind. The cast throws if that value is null or not a
                // Customer.
                account.customer = Analytics.storedPhone as Customer
                
                (account.findCachedViewById(2131296455) as ConstraintLayout).makeVisible()
                val accountBlock = account.findCachedViewById(2131296455) as ConstraintLayout
                val customer = account.customer
                val src = LayoutInflater.from(account.requireActivity()).inflate(2131493204, accountBlock, false)
                accountBlock.removeAllViews()
                // The header layout replaces whatever the block held before; the name and email
                // views then get fixed colors and sizes of 17 and 18.
                accountBlock.addView(src)
                
                (src.findViewById<PUITextviewSimplePrimary>(2131297723)).setTextColor(ColorResolver.getColor(account.requireActivity(), 2131034884))
                (src.findViewById<PUITextviewSimplePrimary>(2131297723)).textSize = 17f
                (src.findViewById<PUITextviewSimplePrimary>(2131297723)).text =
                    "${customer.firstName} ${customer.lastName}"
                    
                (src.findViewById<TextView>(2131297893)).setTextColor(ColorResolver.getColor(account.requireActivity(), 2131034907))
                (src.findViewById<TextView>(2131297893)).textSize = 18f
                (src.findViewById<TextView>(2131297893)).text = customer.email

                val circularWrapper = src.findViewById<ConstraintLayout>(2131296578)
                val iconLayout = LayoutInflater.from(account.requireActivity()).inflate(2131493231, circularWrapper, false)

                // Initials are the first characters of the first and last name; names starting
                // with m and k give mk, shown as MK. An empty first or last name throws
                // StringIndexOutOfBoundsException.
                val defInitials = customer.firstName[0].toString() + customer.lastName[0] + ""
                (iconLayout.findViewById<TextView>(2131297828)).makeVisible()
                (iconLayout.findViewById<TextView>(2131297828)).text = defInitials.uppercase(Locale.getDefault())
                (iconLayout.findViewById<TextView>(2131297828)).setTextColor(ColorResolver.getColor(iconLayout.context, android.R.color.white))
                (iconLayout.findViewById<TextView>(2131297828)).textSize = 25f

                circularWrapper.removeAllViews()
                circularWrapper.addView(iconLayout)
                
                // Each row container is made visible and an EditInfoRow is built into it with a
                // distinct tag, an icon, a label and the fragment as its last argument.
                account.findCachedViewById(2131296518).makeVisible()
                EditInfoRow(
                    account.requireContext(),
                    account.findCachedViewById(2131296518) as ConstraintLayout,
                    "tag-edit-info",
                    DrawableResolver.getDrawable(account.requireActivity(), 2131165630),
                    account.getString(2131886156),
                    account
                )

                account.findCachedViewById(2131296514).makeVisible()
                EditInfoRow(
                    account.requireContext(),
                    account.findCachedViewById(2131296514) as ConstraintLayout,
                    "tag-edit-phone",
                    DrawableResolver.getDrawable(account.requireActivity(), 2131165779),
                    account.getString(2131886141),
                    account
                )

                account.findCachedViewById(2131296513).makeVisible()
                EditInfoRow(
                    account.requireContext(),
                    account.findCachedViewById(2131296513) as ConstraintLayout,
                    "tag-edit-password",
                    DrawableResolver.getDrawable(account.requireActivity(), 2131165773),
                    account.getString(2131886139),
                    account
                )

                account.findCachedViewById(2131296511).makeVisible()
                EditInfoRow(
                    account.requireContext(),
                    account.findCachedViewById(2131296511) as ConstraintLayout,
                    "tag-edit-favorite",
                    DrawableResolver.getDrawable(account.requireActivity(), 2131165711),
                    account.getString(2131886158),
                    account
                )

                account.findCachedViewById(2131296512).makeVisible()
                EditInfoRow(
                    account.requireContext(),
                    account.findCachedViewById(2131296512) as ConstraintLayout,
                    "tag-edit-notifications",
                    DrawableResolver.getDrawable(account.requireActivity(), 2131165766),
                    account.getString(2131886159),
                    account
                )

                // The contact row is shown only when thirdPartyContacts is non-null and enabled.
                // Otherwise this call leaves that container's visibility unchanged.
                val config = TerritoryManager.config.features.thirdPartyContacts
                if (config != null) {
                    // Third-party contacts row only when the feature is enabled
                    if (config.enabled) {
                        account.findCachedViewById(2131296516).makeVisible()
                        EditInfoRow(
                            account.requireContext(),
                            account.findCachedViewById(2131296516) as ConstraintLayout,
                            "tag-edit-contact",
                            DrawableResolver.getDrawable(account.requireActivity(), 2131166024),
                            account.getString(2131886198),
                            account
                        )
                    }
                }

                account.findCachedViewById(2131296517).makeVisible()
                EditInfoRow(
                    account.requireContext(),
                    account.findCachedViewById(2131296517) as ConstraintLayout,
                    "tag-edit-data",
                    DrawableResolver.getDrawable(account.requireActivity(), 2131165793),
                    account.getString(2131886157),
                    account
                )
            }
            17 -> {
                (target as BaseDialog).dismiss()
                // For kind 17, context is the edit row, and its quaternary value must be a
                // RefreshableScreen or the cast throws.
                val parent = (context as EditInfoRow).quaternary
                (parent as RefreshableScreen).refresh()
            }
            else -> {
                (target as BaseDialog).dismiss()
                ((context as android.support.v4.media.b_2).c as LinkCallback).onSuccess()
            }
        }
    }

    /**
     * Receives a message string after an account operation. Kinds 10 to 16 dismiss the dialog and
     * show the message, most as a toast, before resetting state or navigating. The default kind
     * (22) dismisses nothing: it clears the session with true and then passes the message to
     * target.
     */
    fun invoke(value: String) {
        when (kind) {
            10 -> {
                (target as BaseDialog).dismiss()
                val pwd = context as EditUserPasswordActivity
                Toast.makeText(pwd, value, Toast.LENGTH_LONG).show()
                // The three password fields are blanked and the list adapter is notified so the
                // emptied values are redrawn. The validate button state is recomputed afterwards.
                pwd.passwordForm.let {
                    it.oldPassword = ""
                    it.newPassword = ""
                    it.newPasswordConfirmation = ""
                }
                val list = pwd.findCachedView(2131297358) as RecyclerView
                list.adapter?.notifyDataSetChanged()
                pwd.updateValidateButton()
            }
            11 -> {
                (target as BaseDialog).dismiss()
                val phone = context as EditUserPhoneActivity
                Toast.makeText(phone, value, Toast.LENGTH_SHORT).show()
                // The phone field is locked and two views are hidden before the verification code
                // view is built into its container, with the activity passed as both of its first
                // two arguments.
                phone.phoneNumberView.setEditable(false)
                phone.findCachedView(2131297731).makeGone()
                phone.findCachedView(2131296654).makeGone()
                VerificationCodeView(phone, phone, phone.findCachedView(2131296515) as ConstraintLayout)
            }
            13 -> {
                (target as BaseDialog).dismiss()
                val manage = context as ManageUserDataActivity
                Messages.showShortToast(manage, value)
                // Putting null for history_suggestions removes that key from SharedPreferences.
                // The logout with true and the restart to home then follow in that order.
                AppContext.preferences().prefs.edit().putString("history_suggestions", null).apply()
                Analytics.getPaymentService().logout(true)
                Navigator.restartToHome(manage)
            }
            15 -> {
                (target as BaseDialog).dismiss()
                val reset = context as ResetPasswordActivity
                Messages.showShortToast(reset, value)
                // After a password reset the toast is shown and the app restarts to home. The
                // forgot-password kind only shows its toast and stays on the screen.
                Navigator.restartToHome(reset)
            }
            16 -> {
                (target as BaseDialog).dismiss()
                val forgot = context as ForgotPasswordActivity
                Messages.showShortToast(forgot, value)
            }
            else -> {
                (context as SessionManager).clearSession(true)
                (target as Function1<String, Unit>).invoke(value)
            }
        }
    }

    /**
     * Kind 12 confirms a profile edit with a long toast and finishes the activity. Other kinds
     * (23) store the customer in Analytics.storedPhone only while the session reference is
     * non-null, then call target in either case.
     */
    fun handleCustomerUpdate(customer: Customer) {
        when (kind) {
            12 -> {
                (target as BaseDialog).dismiss()
                val info = context as EditUserInfoActivity
                Toast.makeText(info, info.getString(2131886312), Toast.LENGTH_LONG).show()
                info.finish()
            }
            else -> {
                // A cleared session reference skips storing the customer, so a later read of
                // storedPhone keeps its earlier value.
                if ((context as SessionManager).sessionRef.get() != null) {
                    Analytics.storedPhone = customer
                }
                (target as Function0<*>).invoke()
            }
        }
    }

    /**
     * Releases resources tied to a failed operation; the throwable is never read. Kind 24 removes
     * pending posts of the target Runnable from the dispatcher's handler. Kind 25 and other kinds
     * call Mutex.unlock on context with an owner: target's x for 25, and target itself otherwise.
     * Mutex.unlock throws IllegalStateException if the mutex is not locked or the owner does not
     * match.
     */
    fun handleError(throwable: Throwable?) {
        when (kind) {
            24 -> (context as HandlerDispatcher).handler.removeCallbacks(target as Runnable)
            25 -> (context as g_2).unlock((target as c_2).x)
            else -> (context as g_2).unlock(target)
        }
    }
}
