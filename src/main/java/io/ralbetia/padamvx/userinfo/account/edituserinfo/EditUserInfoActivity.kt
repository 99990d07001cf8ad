/*
 * Shows a form for editing the stored customer's email, first name and last name. Each field
 * starts with the customer's current value, carries a required marker and gets a
 * MultiFieldErrorWatcher tagged 0, 1 or 2. userInfoForm builds the territory's custom user fields
 * into ll_custom_fields_container and seeds them with customer.metadata. The confirm button sends
 * clicks to a DispatchingClickListener with code 4 and this activity. findCachedViewById and
 * findCachedView both resolve through findViewById, so code holding this activity can reach the
 * fields.
 */
package io.ralbetia.padamvx.userinfo.account.edituserinfo

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.w_2
import app.account3.Analytics
import app.core4.TerritoryManager
import app.datepicker.MultiFieldErrorWatcher
import app.obnolio.actions.DispatchingClickListener
import app.model.Customer
import app.screen.BaseActivity
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton.PUIButtonPrimary
import io.ralbetia.ralbetia_android_design_system_module.puitextview.PUITextviewTitlePage
import io.ralbetia.padamvx.R

class EditUserInfoActivity : BaseActivity(false, true) {

    override fun getName() = "Activity_EDIT_USER_INFO"

    /**
     * Read once when the activity object is constructed. The cast throws ClassCastException if
     * storedPhone holds anything other than a Customer, so a customer must be stored before this
     * screen opens.
     */
    private val customer = Analytics.storedPhone as Customer
    val userInfoForm = w_2(8)

    fun findCachedViewById(id: Int): View? = findViewById(id)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_userinfo)
        findViewById<PUITextviewTitlePage>(R.id.activity_edit_user_info_title).text = getString(R.string.user_info)
        // String.format("%s *", ...) appends the required marker, so a label of Email becomes
        // "Email *".
        findViewById<TextInputLayout>(R.id.activity_edit_user_info_email_info_tv).hint = String.format("%s *", getString(R.string.email))
        findViewById<TextInputEditText>(R.id.tied_email).setText(customer.email)
        findViewById<TextInputEditText>(R.id.tied_email).addTextChangedListener(MultiFieldErrorWatcher(this, 0))
        // The French string resource is used when the current territory's locale settings report
        // isFrench, and the default string otherwise.
        findViewById<TextInputLayout>(R.id.activity_edit_user_info_first_name_info_tv).hint = String.format("%s *", if (TerritoryManager.config.locale.settings.isFrench) getString(R.string.first_name_french) else getString(R.string.first_name))
        findViewById<TextInputEditText>(R.id.tied_firstname).setText(customer.firstName)
        findViewById<TextInputEditText>(R.id.tied_firstname).addTextChangedListener(MultiFieldErrorWatcher(this, 1))
        findViewById<TextInputLayout>(R.id.activity_edit_user_info_last_name_info_tv).hint = String.format("%s *", if (TerritoryManager.config.locale.settings.isFrench) getString(R.string.last_name_french) else getString(R.string.last_name))
        findViewById<TextInputEditText>(R.id.tied_lastname).setText(customer.lastName)
        findViewById<TextInputEditText>(R.id.tied_lastname).addTextChangedListener(MultiFieldErrorWatcher(this, 2))
        // The !! throws NullPointerException if the current territory has no extras, no
        // customFields or no users list, so this screen needs all three to be configured.
        userInfoForm.d(this, findViewById<LinearLayout>(R.id.ll_custom_fields_container), TerritoryManager.currentTerritory.extras?.customFields?.users!!, customer.metadata)
        findViewById<PUIButtonPrimary>(R.id.activity_edit_user_info_update_info_btn).text = getString(R.string.confirm)
        findViewById<PUIButtonPrimary>(R.id.activity_edit_user_info_update_info_btn).setOnClickListener(DispatchingClickListener(4, this))
    }

    /** The same as findCachedViewById, under the name the error handlers use. */
    fun findCachedView(id: Int): View? = findCachedViewById(id)
}
