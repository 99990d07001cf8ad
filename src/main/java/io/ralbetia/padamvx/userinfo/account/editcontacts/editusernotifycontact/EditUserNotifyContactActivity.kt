/*
 * Adds or edits a single notify contact. It reads the name, email, uuid and count from a
 * serialized map in the launching intent, then builds a name form and an email form, each shown in
 * its own recycler view. A non-empty uuid selects edit mode, which prefills both forms and sets
 * the edit toolbar title. An empty uuid puts the numbered label in the name field and sets the add
 * title. notifyChanged reruns validateForm, and the confirm button's clicks go to a
 * DispatchingClickListener bound to this activity.
 */
package io.ralbetia.padamvx.userinfo.account.editcontacts.editusernotifycontact

import app.obnolio.actions.DispatchingClickListener
import app.obnolio.actions.EmailFormSection
import app.obnolio.actions.TextFormSection
import app.ui.adapter.MultiTypeAdapter
import app.credits.CreditsListener
import app.screen.BaseActivity
import text.StringFormatter
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import io.ralbetia.padamvx.R
import kotlinx.android.synthetic.main.activity_edit_usercontact.*

class EditUserNotifyContactActivity : BaseActivity(false, true), CreditsListener {

  var contactName: String? = ""
  var contactEmail: String? = ""
  var contactUuid: String? = ""
  var contactCountId: Int = 1


  lateinit var mUserObnoLioContactNameForm: TextFormSection
  lateinit var mUserObnoLioContactEmailForm: EmailFormSection
  lateinit var mUserObnoLioContactNameFormAdapter: MultiTypeAdapter
  lateinit var mUserObnoLioContactEmailFormAdapter: MultiTypeAdapter

  override fun getName(): String {
    return "Activity_EDIT_USER_NOTIFY_CONTACT"
  }


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // grab our contact
    var intentData: HashMap<String, Any> = this!!.intent.getSerializableExtra("extra-hashmap") as HashMap<String, Any>
    // Each cast to a non-null String or Int throws if its key is missing or holds another type, so
    // the caller must supply all four keys.
    contactName = intentData["extra-notify-contact-name"] as String
    contactEmail = intentData["extra-notify-contact-email"] as String
    contactUuid = intentData["extra-notify-contact-uuid"] as String
    contactCountId = intentData["extra-notify-contact-count-id"] as Int

    // This must come before any synthetic view property, such as pagetitle or the recycler views,
    // is touched, because those views are looked up in this layout.
    setContentView(R.layout.activity_edit_usercontact)

    // setup our forms
    mUserObnoLioContactEmailForm = EmailFormSection(this)
    // setup some dynamic translate strings
    var contactTitle = StringFormatter.format(getString(R.string.LABEL_CONTACT_X), contactCountId)
    // The label is formatted with the count, so count 3 puts 3 into LABEL_CONTACT_X.
    mUserObnoLioContactNameForm = TextFormSection(contactTitle)
    pagetitle.setText(getString(R.string.title_page_notify_contact))

    // Both forms must already exist here, because the adapters take them as items and validateForm
    // later reads their text.
    mUserObnoLioContactNameFormAdapter = MultiTypeAdapter(context = this@EditUserNotifyContactActivity, items = mUserObnoLioContactNameForm , payload = this@EditUserNotifyContactActivity)
    itemrecycleview_name.layoutManager = LinearLayoutManager(this@EditUserNotifyContactActivity)
    itemrecycleview_name.adapter = mUserObnoLioContactNameFormAdapter

    mUserObnoLioContactEmailFormAdapter = MultiTypeAdapter(context = this@EditUserNotifyContactActivity, items = mUserObnoLioContactEmailForm, payload = this@EditUserNotifyContactActivity)
    itemrecycleview_email.layoutManager = LinearLayoutManager(this@EditUserNotifyContactActivity)
    itemrecycleview_email.adapter = mUserObnoLioContactEmailFormAdapter
    // setup form data
    if(contactUuid != ""){
      // prefill our elements
      if (contactName != null) {
        mUserObnoLioContactNameForm.formText = contactName!!
      }
      if (contactEmail != null) {
        mUserObnoLioContactEmailForm.formText = contactEmail!!
      }
    }else{
      // In add mode the name starts as the numbered label, so the name check in validateForm
      // passes at once and only the email decides whether the button is enabled.
      mUserObnoLioContactNameForm.formText = StringFormatter.format(getString(R.string.LABEL_CONTACT_X), contactCountId)
    }

    // setup our form button
    btn_user_edit_notify_contact_validate.setText(getString(R.string.btn_contact_confirm))
    // This sets the button's starting state before any edit, and later edits rerun it through
    // notifyChanged.
    validateForm()
    btn_user_edit_notify_contact_validate.setOnClickListener(DispatchingClickListener(0, this@EditUserNotifyContactActivity))

    if(contactUuid != ""){
      // edits need a subnavigation title
      setToolbarTitle(getString(R.string.subnavigation_title_edit_contact))
    }else{
      // additions need a subnavigation title
      setToolbarTitle(getString(R.string.subnavigation_title_add_notify_contact))
    }
  }

  override fun notifyChanged() {
    validateForm()
  }

  fun validateForm() {
    btn_user_edit_notify_contact_validate.isEnabled = (
        (mUserObnoLioContactNameForm.formText.isNotEmpty())
      &&(mUserObnoLioContactEmailForm.formText.isNotEmpty())
      &&((mUserObnoLioContactEmailForm.formText.contains("@"))&&(mUserObnoLioContactEmailForm.formText.contains(".")))
  )}

  // Left empty; validation runs from notifyChanged.
  override fun reportToggle(
    fieldId: String,
    newText: String
  ) {

  }
}
