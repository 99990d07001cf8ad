/*
 * Routes a view click to one of many unrelated screen actions, chosen by the integer type fixed at
 * construction, with target cast to whatever object that branch expects. Branches 0 to 4 check
 * form input on account-editing screens, show a loading dialog and send an API request. The
 * success and error handlers of that request are given the dialog and the activity. Other branches
 * record analytics clicks, navigate, dismiss dialogs or banners, forward to a cell's listener, or
 * start payment flows. The caller must pair type and target correctly: a mismatch throws
 * ClassCastException at the branch's first cast, and any type above 19 falls to the SEPA manage
 * branch.
 */
package app.obnolio.actions

import app.account2.AccountSettingsFragment
import app.tracking.AnalyticsNames
import app.tracking.MarketingEventPresenter
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.core.AppContext
import backend.PCustomer
import app.notification.NotificationBanner
import app.ride.ui.CallbackHandler
import app.contacts.ContactHolder as ActionCell
import app.contacts.ContactLetterHolder as ChoiceCell
import com.google.android.material.textfield.TextInputEditText
import app.account3.Analytics as ServiceLocator
import app.resources.AppUtils as DialogHelper
import favorites.FavoritesAdapter
import favorites.FavoritesCallback
import network.SuccessHandler as ResponseForwarder
import app.compose2.ResultDispatcher
import app.core2.AppHelper
import app.core3.ViewHolder as ValueHolder
import io.ralbetia.padamvx.R
import io.ralbetia.padamvx.userinfo.account.editcontacts.editusernotifycontact.EditUserNotifyContactActivity
import io.ralbetia.padamvx.userinfo.account.editfavorites.EditUserFavoritesActivity
import io.ralbetia.padamvx.userinfo.account.editpassword.EditUserPasswordActivity
import io.ralbetia.padamvx.userinfo.account.editphone.EditUserPhoneActivity
import io.ralbetia.padamvx.userinfo.account.edituserinfo.EditUserInfoActivity
import io.ralbetia.padamvx.userinfo.account.notificationsettings.NotificationSettingsActivity
import io.ralbetia.padamvx.userinfo.reset_password.ResetPasswordActivity
import io.ralbetia.padamvx.utils.views.inappbanner.NotificationFullPageActivity
import io.ralbetia.padamvx.wallet.credits.buy.CreditsShopActivity
import io.ralbetia.padamvx.wallet.credits.buy.CreditsShopPayActivity
import io.ralbetia.padamvx.wallet.user_payment_method.add.CreditCardAddWalletActivity
import io.ralbetia.padamvx.wallet.user_payment_method.add.SepaAddWalletActivity
import io.ralbetia.padamvx.wallet.user_payment_method.manage.CreditCardManageWalletActivity
import io.ralbetia.padamvx.wallet.user_payment_method.manage.SepaManageWalletActivity
import api.response.MultiActionLambda
import api.response.ResponseHandler as ResponseListener
import listeners.ClickListener as MenuController
import app.screen.BaseDrawerActivity as BasePresenter
import app.screen.Destinations
import app.booking.ErrorResponseHandler as ErrorHandler
import app.booking.ErrorResponseHandler as ErrorListener
import app.booking.ErrorResponseHandler as FailureHandler
import app.booking.HttpMethod
import network.SuccessHandler
import password.FormCallback
import app.payment.StripePaymentHandler as StripePaymentProvider
import phone.PhoneErrorCallback
import routing.doNavigation
import routing.navigate
import routing.navigateBack
import menu.MenuActions as SectionListener
import app.actions.ActionListener as SettingsSection
import shop.ShopErrorCallback
import app.holder.MultiStateHolder
import tasks.ChainedCallback
import app.util.getTagString
import app.util.makeGone
import app.model.IbanFormData
import app.text2.CreditCardAddCallback
import app.text2.CreditCardAddStepHandler
import app.text2.SepaAddCallback
import app.text2.SepaAddStepHandler
import wrappers.ErrorForwarder

/**
 * One listener class shared by many screens; each instance holds only a branch number and the
 * object that branch acts on, so it stays tied to that one screen or holder.
 */
class DispatchingClickListener(
    val type: Int,
    val target: Any,
) : View.OnClickListener {
    /**
     * Dispatches on type at each click, and every branch reads its data from target at click time,
     * so form edits made after construction are seen.
     */
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val activity = target as EditUserNotifyContactActivity
                val name = activity.mUserObnoLioContactNameForm.value
                // A non-empty name, a non-empty email, and an email holding both an at sign and a
                // dot must all be present before any request; each failed check shows the same
                // OK-only error dialog.
                if (name.isNotEmpty()) {
                    val email = activity.mUserObnoLioContactEmailForm.value
                    if (email.isNotEmpty()) {
                        // A loose format check: "a@b" is rejected for lacking a dot, while ".@"
                        // passes because both characters appear somewhere.
                        if (email.contains("@") && email.contains(".")) {
                            val context = activity
                            // A non-empty contactUuid marks an existing contact, which this path
                            // PATCHes; an empty one takes the create path with POST.
                            if (activity.contactUuid != "") {
                                // Update the existing contact
                                val dialog = DialogHelper.showLoadingDialog(context)
                                val apiClient = ServiceLocator.apiClient()
                                val uuid = activity.contactUuid
                                val name: String? = activity.mUserObnoLioContactNameForm.value
                                val email: String? = activity.mUserObnoLioContactEmailForm.value
                                // The trailing 1 selects the update variant in both callbacks,
                                // while the create path passes 0; both callbacks are handed the
                                // dialog and the activity.
                                val onSuccess = DismissAndFinishAction(dialog, activity, 1)
                                val onError = ErrorDialogAction(dialog, activity, 1)
                                val params = HashMap<String, Any>()
                                // The emptiness checks above mean both keys are normally present;
                                // these null checks only cover the nullable locals.
                                if (email != null) {
                                    params["email"] = email
                                }
                                if (name != null) {
                                    params["name"] = name
                                }
                                val customer = ServiceLocator.storedPhone as PCustomer
                                // The customer id and contact uuid form the path: id 42 and uuid
                                // abc give customers/42/contacts/abc/.
                                val path = String.format("customers/%s/contacts/%s/", customer.id, uuid)
                                // Sent as PATCH, so the body carries only name and email and
                                // leaves other contact fields as they are.
                                apiClient.send(
                                    HttpMethod.PATCH,
                                    path,
                                    null,
                                    params,
                                    SuccessHandler(18, onSuccess),
                                    ErrorHandler(onError, 11)
                                )
                            } else {
                                // Create a new notify contact
                                val dialog = DialogHelper.showLoadingDialog(context)
                                val apiClient = ServiceLocator.apiClient()
                                val name: String? = activity.mUserObnoLioContactNameForm.value
                                val email: String? = activity.mUserObnoLioContactEmailForm.value
                                val onSuccess = DismissAndFinishAction(dialog, activity, 0)
                                val onError = ErrorDialogAction(dialog, activity, 0)
                                val customer = ServiceLocator.storedPhone as PCustomer
                                // Creation posts to the collection path, e.g.
                                // customers/42/contacts/, rather than a path ending in a uuid.
                                val path = String.format("customers/%s/contacts/", customer.id)
                                val params = HashMap<String, Any?>()
                                if (name != null) {
                                    params["name"] = name
                                }
                                if (email != null) {
                                    params["email"] = email
                                }
                                // The owning customer id also goes in the body, and the two flags
                                // mark the contact as a notify contact, not an emergency one.
                                params["customer"] = (ServiceLocator.storedPhone as PCustomer).id
                                params["is_emergency_contact"] = false
                                params["is_notify_contact"] = true
                                apiClient.send(
                                    HttpMethod.POST,
                                    path,
                                    null,
                                    params,
                                    ResponseForwarder(22, onSuccess),
                                    FailureHandler(onError, 6)
                                )
                            }
                        } else {
                            val context = activity
                            // The same resource id is used for all three validation failures here
                            // and for the empty-password case in branch 2.
                            val message = activity.getString(2131886284)
                            val buttonNegative = activity.getString(R.string.ACTION_OK)

                            // The dialog only shows the message with an OK label, so the user
                            // stays on the form to correct it.
                            DialogHelper.showErrorDialog(
                                context,
                                message,
                                null,
                                buttonNegative,
                                null,
                                null
                            )
                        }
                    } else {
                        // Reached when the email field is empty.
                        val context = activity
                        val message = activity.getString(2131886284)
                        val buttonNegative = activity.getString(R.string.ACTION_OK)

                        DialogHelper.showErrorDialog(
                            context,
                            message,
                            null,
                            buttonNegative,
                            null,
                            null
                        )
                    }
                } else {
                    // Reached when the name field is empty.
                    val context = activity
                    val message = activity.getString(2131886284)
                    val buttonNegative = activity.getString(R.string.ACTION_OK)

                    DialogHelper.showErrorDialog(
                        context,
                        message,
                        null,
                        buttonNegative,
                        null,
                        null
                    )
                }
            }
            1 -> {
                val activity = target as EditUserFavoritesActivity
                // Both the confirm click and a screen-appear event are tracked before the request
                // is sent, so they are logged whatever the outcome.
                ServiceLocator.analytics?.trackClickSimple(
                    sender = activity.screenName,
                    data = activity.getString(R.string.CONFIRM)
                )
                ServiceLocator.analytics?.trackAppearEvent(AnalyticsNames.screen(6))
                val context = activity
                // Home and office come from the adapter attached to the favorites list; the !!
                // throws if that RecyclerView has no adapter.
                val home = ((activity.findCachedViewById(R.id.rv_favorites) as RecyclerView).adapter!! as FavoritesAdapter).favorites.home
                val office = ((activity.findCachedViewById(R.id.rv_favorites) as RecyclerView).adapter!! as FavoritesAdapter).favorites.office
                val dialog = DialogHelper.showLoadingDialog(context)
                val apiClient = ServiceLocator.apiClient()
                // One callback class serves both outcomes, told apart by the trailing 0 for
                // success and 1 for error.
                val success = FavoritesCallback(dialog, activity, 0)
                val error = FavoritesCallback(dialog, activity, 1)
                val params = HashMap<String, Any?>()
                // A missing favorite is left out of the body instead of sent as null: with only
                // home set, the body holds just the home key, and with neither set it is empty.
                if (home != null) {
                    params["home"] = home.id
                }
                if (office != null) {
                    params["office"] = office.id
                }
                apiClient.request(
                    HttpMethod.POST,
                    "set-favorite",
                    null,
                    params,
                    false,
                    callback = ResponseListener(success, 11),
                    handler = ErrorHandler(error, 9)
                )
            }
            2 -> {
                val activity = target as EditUserPasswordActivity
                // All three password fields must be non-empty, or the generic error dialog below
                // is shown and nothing is sent.
                if (activity.mUserEditPasswordForm.currentPassword.isNotEmpty() &&
                    activity.mUserEditPasswordForm.newPassword.isNotEmpty() &&
                    activity.mUserEditPasswordForm.confirmedPassword.isNotEmpty()
                ) {
                    val form = activity.mUserEditPasswordForm
                    // On mismatch every field's error text is cleared first, so only the
                    // confirmation field shows a message.
                    if (form.newPassword != form.confirmedPassword) {
                        form.apply {
                            fields.forEach {
                                it.errorText = null
                            }
                            confirmField.errorText = context.getString(2131886290)
                        }
                        // Redraws the form list so the new error texts appear and the old ones are
                        // gone.
                        activity.mUserEditPasswordFormAdapter.notifyDataSetChanged()
                        val context = activity
                        val message = activity.getString(R.string.FLOW_HELPER_FAILURE_PASSWORD)
                        val buttonNegative = activity.getString(R.string.ACTION_OK)

                        DialogHelper.showErrorDialog(
                            context,
                            message,
                            null,
                            buttonNegative,
                            null,
                            null
                        )
                    } else {
                        val context = activity
                        val dialog = DialogHelper.showLoadingDialog(context)
                        val userService = ServiceLocator.userService()
                        with(activity.mUserEditPasswordForm) {
                            val currentPwd = currentPassword
                            val newPwd = newPassword
                            val confirmedPwd = confirmedPassword
                            val success = CallbackHandler(dialog, activity, 10)
                            val error = FormCallback(dialog, 0, activity)
                            // get() may return null; then no request is made and only the loading
                            // dialog is dismissed.
                            val apiClient = userService.clientRef.get()
                            if (apiClient != null) {
                                // Success goes through ChainedCallback, which holds userService,
                                // the new password and both end handlers, rather than straight to
                                // the success handler.
                                val successChain = ChainedCallback(userService, newPwd, success, error, 8)
                                val errorForwarder = ErrorForwarder(4, error)
                                val params = hashMapOf<String, Any?>(
                                    "current_password" to currentPwd,
                                    "new_password" to newPwd
                                )
                                // All three form values go in the body: current_password,
                                // new_password and new_password_confirmation.
                                params["new_password_confirmation"] = confirmedPwd
                                apiClient.request(
                                    HttpMethod.POST,
                                    "update-user-password",
                                    null,
                                    params,
                                    false,
                                    SuccessHandler(21, successChain),
                                    ErrorListener(errorForwarder, 6)
                                )
                            } else {
                                dialog.dismiss()
                            }
                        }
                    }
                } else {
                    val context = activity
                    val message = activity.getString(2131886284)
                    val buttonNegative = activity.getString(R.string.ACTION_OK)

                    DialogHelper.showErrorDialog(
                        context,
                        message,
                        null,
                        buttonNegative,
                        null,
                        null
                    )
                }
            }
            3 -> {
                val activity = target as EditUserPhoneActivity
                // The number is sent as read, with no local check; any rejection comes back
                // through the error callback.
                val newNumber = activity.phoneNumberView.readFullNumber()
                // phone number validation
                val context = activity
                val dialog = DialogHelper.showLoadingDialog(context)
                val apiClient = ServiceLocator.apiClient()
                val success = CallbackHandler(dialog, activity, 11)
                val error = PhoneErrorCallback(dialog, activity, 0)
                val params = HashMap<String, Any?>()
                params["phone_number"] = newNumber
                apiClient.request(
                    HttpMethod.POST,
                    "get-phone-number-validation-code",
                    null,
                    params,
                    false,
                    callback = SuccessHandler(9, success),
                    handler = FailureHandler(error, 29)
                )
            }
            4 -> {
                val activity = target as EditUserInfoActivity
                val context = activity
                val dialog = DialogHelper.showLoadingDialog(context)
                val form = activity.userInfoForm
                val avatarData = form.e(activity)
                // The update runs only when the Boolean from j equals whether avatarData is
                // non-null, e.g. true with data or false without; on any mismatch the dialog is
                // just dismissed.
                if (form.j() == (avatarData != null)) {
                    // Email and names are read straight from the text fields the screen filled. The
                    // fourth argument (marketing opt-in) is always null.
                    ServiceLocator.apiClient().updateUserProfile(
                        (activity.findCachedViewById(R.id.tied_email) as TextInputEditText).text.toString(),
                        (activity.findCachedViewById(R.id.tied_firstname) as TextInputEditText).text.toString(),
                        (activity.findCachedViewById(R.id.tied_lastname) as TextInputEditText).text.toString(),
                        null,
                        avatarData,
                        CallbackHandler(dialog, activity, 12),
                        ResultDispatcher(dialog, 11, activity)::invoke
                    )
                } else {
                    // The loading dialog was shown before the check, so it must be closed when no
                    // request is sent.
                    dialog.dismiss()
                }
            }
            5 -> {
                val activity = target as NotificationSettingsActivity
                // Opens the system notification settings page for this app; the package name under
                // the platform's app-package extra picks which app the page shows.
                activity.startActivity(Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                    .putExtra("android.provider.extra.APP_PACKAGE", activity.packageName)
                )
            }
            6 -> {
                // The holder's tertiary slot must hold the drawer screen, which is cast to
                // SectionListener and then to BasePresenter; both casts must succeed.
                val holder = target as ValueHolder
                val listener = holder.tertiary as SectionListener
                // The clicked view's tag becomes the analytics data for this click.
                val viewTag = getTagString(v)
                (listener as BasePresenter).apply {
                    // Order matters: track the click, navigate to territory selection, then close
                    // the drawer.
                    ServiceLocator.analytics?.trackClickSimple(sender = screenName, data = viewTag)
                    // Territory selection is opened with no extra data.
                    doNavigation(this, Destinations.territorySelection, null)
                    closeDrawer()
                }
            }
            7 -> {
                val activity = target as ResetPasswordActivity
                ServiceLocator.analytics?.trackClickSimple(
                    sender = activity.screenName,
                    data = activity.getString(R.string.CANCEL)
                )
                // Tracks the cancel label with the screen name, then goes back without any
                // request.
                navigateBack(activity)
            }
            8 -> {
                val holder = target as ValueHolder
                // Here tertiary holds the screen name string and extra holds the dialog, which is
                // closed after the click is logged.
                ServiceLocator.analytics?.trackClickSimple(sender = (holder.tertiary as String), data = getTagString(v))
                (holder.extra as AlertDialog).dismiss()
            }
            9 -> {
                // The click is tracked only when third holds a non-null name; its tag comes from
                // the locate image inside the view in fourth, not from v, and the menu in second
                // is closed either way.
                val helper = target as AppHelper
                (helper.third as String?)?.let {
                    ServiceLocator.analytics?.trackClickEvent(
                        it,
                        getTagString((helper.fourth as View).findViewById<ImageView>(R.id.imageView_locate)),
                        0,
                        null
                    )
                }
                (helper.second as MenuController).close()
            }
            10 -> {
                val cell = target as ActionCell
                // Both cell branches pass the clicked view to the cell's own listener, which
                // decides what the click means.
                cell.listener.onItemClicked(v)
            }
            11 -> {
                val cell = target as ChoiceCell
                cell.listener.onItemClicked(v)
            }
            12 -> {
                val activity = target as NotificationFullPageActivity
                // Closes the full-page notification with no tracking.
                activity.finish()
            }
            13 -> {
                // readyAsyncCalls is cast to the screen name string for tracking, then the
                // marketing presenter's view is hidden with makeGone.
                val banner = target as NotificationBanner
                ServiceLocator.analytics?.trackClickSimple(
                    sender = banner.readyAsyncCalls as String,
                    data = getTagString(v)
                )
                (banner.listener as MarketingEventPresenter).mView.makeGone()
            }
            14 -> {
                val holder = target as MultiStateHolder
                val section = holder.quaternary as SettingsSection
                val clickedView = holder.quinary as View
                val fragment = section as AccountSettingsFragment
                // The branch is picked by the tag of the view stored in quinary, not by v; an
                // unknown tag does nothing.
                val tag = clickedView.tag
                if (tag == "tag-edit-info") {
                    navigate(fragment, Destinations.editUserInfo, null)
                } else if (tag == "tag-edit-phone") {
                    val passData = HashMap<String, Any?>()
                    // The customer's current phone number is passed to the phone screen under
                    // extra-phone-number.
                    passData["extra-phone-number"] = fragment.mCustomer.phoneNumber
                    navigate(fragment, Destinations.editPhone, passData)
                } else if (tag == "tag-edit-password") {
                    navigate(fragment, Destinations.editPassword, null)
                } else if (tag == "tag-edit-favorite") {
                    navigate(fragment, Destinations.editFavorites, null)
                } else if (tag == "tag-edit-notifications") {
                    navigate(fragment, Destinations.notificationSettings, null)
                } else if (tag == "tag-edit-contact") {
                    navigate(fragment, Destinations.editContact, null)
                } else if (tag == "tag-edit-data") {
                    val passData = HashMap<String, Any?>()
                    // The current marketing opt-in flag is passed to the user data screen.
                    passData["extra-user-opt-in-market"] = fragment.mCustomer.optInMarket
                    navigate(fragment, Destinations.manageUserData, passData)
                }
            }
            15 -> {
                val activity = target as CreditsShopActivity

                val passData = HashMap<String, Any?>()
                // selectedPack must be set before this click; the !! throws otherwise.
                passData["extra-credits-pack"] = activity.selectedPack!!
                // With a payment provider set, the pack is sent to the pay screen inside a Bundle
                // under extra-hashmap, with request code 1 so the result comes back to this
                // activity.
                if (AppContext.getInstance().paymentProvider != null) {
                    val intent = Destinations.creditsShopPay.createIntent(activity)
                    intent.putExtra("extra-is-workflow", true)
                    val bundle = Bundle()
                    bundle.putSerializable("extra-hashmap", passData)
                    intent.putExtras(bundle)
                    activity.startActivityForResult(intent, 1)
                } else {
                    // Without a provider, a payment launcher charges directly if one is present;
                    // if neither is set the click does nothing.
                    AppContext.getInstance().paymentLauncher?.let {
                        val dialog = DialogHelper.showLoadingDialog(activity)
                        val pack = activity.selectedPack!!
                        // The price is rounded to hundredths as an integer, e.g. 4.99 gives 499,
                        // and the pack, dialog and activity go to the success action.
                        it.pay(
                            Math.round(pack.price * 100).toInt(),
                            MultiActionLambda(pack, dialog, activity, 18),
                            ShopErrorCallback(dialog, activity, 4)
                        )
                    }
                }
            }
            16 -> {
                val activity = target as CreditsShopPayActivity
                // The pay screen's button just finishes the activity.
                activity.finish()
            }
            17 -> {
                val activity = target as CreditCardAddWalletActivity
                val context = activity
                val dialog = DialogHelper.showLoadingDialog(context)
                // The card form's third slot must hold the MultiStateHolder that submits the form;
                // the step handler and the final callback both get the loading dialog.
                with(activity.creditCardFormView) {
                    (third as MultiStateHolder).submitPaymentForm(
                        CreditCardAddStepHandler(dialog, activity, 0),
                        CreditCardAddCallback(dialog, activity, 1)
                    )
                }

            }
            18 -> {
                val activity = target as SepaAddWalletActivity
                val context = activity
                // The app-wide payment provider is cast to StripePaymentProvider, so this branch
                // needs that provider set and of that type, and the form payload must be
                // IbanFormData.
                val dialog = DialogHelper.showLoadingDialog(context)
                (AppContext.getInstance().paymentProvider as StripePaymentProvider).confirmSepaPayment(
                    activity.sepaFormView.payload as IbanFormData,
                    SepaAddStepHandler(dialog, activity, 0),
                    SepaAddCallback(dialog, activity, 0)
                )

            }
            19 -> {
                val activity = target as CreditCardManageWalletActivity
                // Both manage screens treat the click as a back press.
                activity.onBackPressed()
            }
            else -> {
                // Every type not matched above, not only 20, reaches here and casts target to
                // SepaManageWalletActivity.
                val activity = target as SepaManageWalletActivity
                activity.onBackPressed()
            }
        }
    }
}
