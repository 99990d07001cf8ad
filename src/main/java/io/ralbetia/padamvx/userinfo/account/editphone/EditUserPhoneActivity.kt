/*
 * Edits the user's phone number. It builds a PaymentWidget inside the phone block, prefills it
 * with the number from the launching intent's map, focuses its number field, and shows a confirm
 * button that starts disabled. A text-changed listener created with this activity is attached to
 * the number field. When onCodeSubmitted fires, it sends the widget's full number and the received
 * code to validatePhoneNumber, showing a loading dialog. Two PhoneValidationCallback instances,
 * differing only in their int argument, serve as the callback and the handler.
 */
package io.ralbetia.padamvx.userinfo.account.editphone

import app.account3.Analytics
import app.credits.CreditsListener
import app.resources.AppUtils
import app.screen.BaseActivity
import app.util.makeVisible
import validation.PhoneValidationCallback
import app.verification.PhoneVerificationCallbacks
import app.payment.widget.PaymentWidget
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.d1_2
import io.ralbetia.padamvx.R
import kotlinx.android.synthetic.main.activity_edituser_contact_phone.*

class EditUserPhoneActivity: BaseActivity(false, true),PhoneVerificationCallbacks, CreditsListener{

  lateinit var phoneNumberView: PaymentWidget


  override fun getName(): String {
    return "Activity_EDIT_PHONE"
  }

  // Nothing is cached here; every call runs a fresh findViewById.
  fun findCachedView(id: Int): View? = findViewById(id)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(R.layout.activity_edituser_contact_phone)

    puitvEditPhoneTitle.setText(getString(R.string.title_page_edit_phone))

    // The block is cleared first so that it holds only the widget's view after the addView below.
    block_edit_phone_number.removeAllViews()
    phoneNumberView = PaymentWidget(
        this,
        block_edit_phone_number,
        this@EditUserPhoneActivity
    )
    block_edit_phone_number.addView(phoneNumberView.getView())

    // The cast throws if the map or the phone key is missing, or if the value is not a String.
    var intentData: HashMap<String, Any> = this!!.intent.getSerializableExtra("extra-hashmap") as HashMap<String, Any>
    phoneNumberView.setFullNumber2(intentData["extra-phone-number"] as String)
    phoneNumberView.setPhoneTextSize(18f)
    phoneNumberView.setPickerTextSize(16f)



    phoneNumberView.getView().findViewById<EditText>(R.id.edt_phone_number).requestFocus()
    tv_edit_phone_description.makeVisible()
    btn_edit_phone_validate.makeVisible()
    tv_edit_phone_description.setText(getString(R.string.txt_phone_edit_description))
    btn_edit_phone_validate.setText(getString(R.string.btn_contact_confirm))
    btn_edit_phone_validate.isEnabled = false




    phoneNumberView.getView().findViewById<EditText>(R.id.edt_phone_number).addTextChangedListener(d1_2(7, this))
  }

  override fun onCodeSubmitted(phoneNumber: String) {
    // Read the full number as a single string
    val fullNumber = PaymentWidget.readFullNumber(phoneNumberView)
    val loadingDialog = AppUtils.showLoadingDialog(this@EditUserPhoneActivity)

    with(Analytics.getApi()) {
      validatePhoneNumber(
          phoneNumber = fullNumber,
          validationCode = phoneNumber,
          callback = PhoneValidationCallback(loadingDialog, this@EditUserPhoneActivity, 1),
          handler = PhoneValidationCallback(loadingDialog, this@EditUserPhoneActivity, 2)
      )
    }
  }

  override fun reportToggle(
    fieldId: String,
    newText: String
  ) {

  }

  override fun notifyChanged() {

  }
}
