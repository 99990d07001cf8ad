/*
 * Shows the signed-in customer's notify contacts. On create and on every resume it shows a loading
 * dialog and sends a GET request for the customer's contacts, passing that dialog and this
 * activity to both callbacks. setupRecyclerView binds the shared contacts list to a list adapter.
 * updateNotifyButton shows or hides the add button based on how many contacts the list holds.
 */
package io.ralbetia.padamvx.userinfo.account.editcontacts

import app.account3.Analytics
import app.ui.adapter.MultiTypeAdapter
import app.booking.HttpMethod
import app.model.Customer as PCustomer
import app.ride.ui.CallbackHandler as ContactsLoadedCallback
import obnolio.ContactsListCallback
import obnolio.NotifyContactListener
import app.runtime.BaseDialog
import app.ui2.ClickHandler
import app.resources.AppUtils
import app.screen.BaseActivity
import tooltip.StatusToolTip
import app.util.makeGone
import app.util.makeVisible
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import io.ralbetia.padamvx.App
import io.ralbetia.padamvx.R
import kotlinx.android.synthetic.main.activity_edituser_contacts.*
import java.util.ArrayList

class EditUserContactActivity: BaseActivity(false, true), NotifyContactListener {

  /**
   * updateNotifyButton reads this list's size, and setupRecyclerView hands the same list to the
   * adapter.
   */
  var contacts = ArrayList<Any?>()
  override fun getName() = "Activity_EDIT_USER_CONTACT"

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(R.layout.activity_edituser_contacts)
    puitvPageTitle.setText(getString(R.string.title_page_edit_contacts))
    puitvContactsTitle.setText(getString(R.string.title_notify_contacts))

    (puiCardTooltip as StatusToolTip).setMessage(App.context.getString(R.string.TOOLTIP_INFORMATION_NOTIFY_CONTACT))

    loadContacts(null)
  }

  override fun onResume() {
    loadContacts(null)

    super.onResume()
  }

  fun loadContacts(dialog: BaseDialog?) {
    // A dialog passed in by the caller is reused, so a reload from an open dialog does not stack a
    // second spinner; passing null opens a new loading dialog.
    val loadingDialog = dialog ?: AppUtils.showLoadingDialog(this@EditUserContactActivity)
    with(Analytics.getApi()) {
      val successCallback = ContactsLoadedCallback(loadingDialog, this@EditUserContactActivity, 9)
      val errorCallback = ContactsListCallback(loadingDialog = loadingDialog, listener = this@EditUserContactActivity, action = 1)
      // The path is built from the stored customer's id, so id 42 gives "customers/42/contacts/".
      // The cast throws if storedPhone is not a PCustomer.
      request(
          httpMethod = HttpMethod.GET,
          functionName = "customers/%s/contacts/".format((Analytics.storedPhone as PCustomer).id),
          callback = app.booking.ApiCallback(9, successCallback),
          handler = errorCallback
      )
    }
  }

  //UI
  fun setupRecyclerView() {
    rvContacts.apply {
      layoutManager = LinearLayoutManager(context)
      adapter = MultiTypeAdapter(this@EditUserContactActivity, contacts, this@EditUserContactActivity)
    }
  }

  fun updateNotifyButton() {
    // With 0 or 1 contacts the button stays visible; at 2 or more it is hidden.
    if(contacts.size >= 2){
      button_notify_contact.makeGone()
    }else{
      button_notify_contact.makeVisible()
    }
    puitvCardLabel.text = getString(R.string.btn_notify_new_contact)
    // The handler is given the list size plus one, so one existing contact passes 2.
    button_notify_contact.setOnClickListener(
        ClickHandler(
            (contacts.size + 1),
            1,
            this@EditUserContactActivity
        )
    )
  }



  companion object {
    /** The starting value of the notify-contact count. */
    const val DEFAULT_VALUE = 0
  }
}
