/*
 * Lets the user change the marketing opt-in, open the data protection policy and delete the
 * account. The opt-in value passed in the intent's extra-hashmap is kept in userOptInMarket as a
 * baseline. A copy of that value goes into a ConsentSettingsProvider, which the MultiTypeAdapter
 * shows in the RecyclerView. notifyChanged, from CreditsListener, reruns updateConfirmButton,
 * which enables the save button only while the form's marketOptIn differs from the baseline.
 * Clicks on save go to OptInClickListener code 1 and clicks on the policy row go to code 0.
 */
package io.ralbetia.padamvx.userinfo.account.managedata

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.credits.CreditsListener
import app.datepicker.ConsentSettingsProvider
import app.optin.OptInClickListener
import app.screen.BaseActivity
import app.ui.adapter.MultiTypeAdapter
import app.util.setBoldAllCaps
import io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton.PUIButtonSecondary
import io.ralbetia.ralbetia_android_design_system_module.pui2.puitextview.PUITextviewCard
import io.ralbetia.ralbetia_android_design_system_module.puitextview.PUITextviewTitlePage
import io.ralbetia.padamvx.R

class ManageUserDataActivity : BaseActivity(false, true), CreditsListener {

    override fun getName(): String = "Activity_EDIT_USER_DATA"

    /**
     * The opt-in value the screen started with; comparing the form against it is how an unsaved
     * change is detected.
     */
    private var userOptInMarket: Boolean = false
    lateinit var mUserOptInMarketForm: ConsentSettingsProvider
    private lateinit var mUserOptInMarketInfoFormAdapter: MultiTypeAdapter

    /**
     * Required by CreditsListener, but this screen has nothing to report, so the call is ignored.
     */
    override fun reportToggle(
        value: String,
        currencyCode: String
    ) {
        // Do nothing
    }

    private fun updateConfirmButton() {
        // For example, if the screen starts with true and the form is toggled to false, true !=
        // false enables the button; toggling back to true disables it again.
        findViewById<PUIButtonSecondary>(R.id.activity_edit_user_data_update_info_btn).isEnabled =
            userOptInMarket != mUserOptInMarketForm.marketOptIn
        // A fresh OptInClickListener is attached each time the button ends up enabled; a disabled
        // pass leaves the listener that is already set.
        if (findViewById<PUIButtonSecondary>(R.id.activity_edit_user_data_update_info_btn).isEnabled) {
            findViewById<PUIButtonSecondary>(R.id.activity_edit_user_data_update_info_btn)
                .setOnClickListener(
                    OptInClickListener(this, 1)
                )
        }
    }

    override fun notifyChanged() {
        updateConfirmButton()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_user_data)
        // Both casts throw if the intent lacks a HashMap under extra-hashmap or lacks a Boolean
        // under extra-user-opt-in-market, so the caller must supply both.
        @Suppress("UNCHECKED_CAST") val bundle = intent.getSerializableExtra(
            "extra-hashmap"
        ) as HashMap<String, Any>
        this.userOptInMarket =
            bundle["extra-user-opt-in-market"] as Boolean
        findViewById<PUITextviewTitlePage>(R.id.activity_edit_user_data_title).text = getString(R.string.user_data)
        findViewById<TextView>(R.id.tv_user_opt_in_title).text = getString(R.string.notification_explanation)
        setBoldAllCaps(findViewById<TextView>(R.id.tv_user_opt_in_title))
        /**
         * Retrieve the extras and store them in the form for easy retrieval later
         */
        @Suppress("UNCHECKED_CAST")
        val extraHashmap = intent.getSerializableExtra("extra-hashmap") as HashMap<String, Any>
        val optInMarket = extraHashmap["extra-user-opt-in-market"] as Boolean
        // The form must exist and hold the same starting value before updateConfirmButton runs
        // below, because that method reads this lateinit field; with equal values the button
        // starts disabled.
        mUserOptInMarketForm = ConsentSettingsProvider(this)
        mUserOptInMarketForm.marketOptIn = optInMarket
        this.mUserOptInMarketInfoFormAdapter = MultiTypeAdapter(this, mUserOptInMarketForm, this)
        findViewById<RecyclerView>(R.id.activity_edit_user_data_info_rv).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.activity_edit_user_data_info_rv).adapter = mUserOptInMarketInfoFormAdapter
        findViewById<PUIButtonSecondary>(R.id.activity_edit_user_data_update_info_btn).text = getString(R.string.save_changes)
        updateConfirmButton()
        findViewById<PUITextviewCard>(R.id.data_protection_policy_title).text = getString(R.string.data_protection_policy)
        findViewById<ImageView>(R.id.data_protection_policy_icon).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_exp_new_tab))
        findViewById<ConstraintLayout>(R.id.data_protection_policy_container).setOnClickListener(OptInClickListener(this, 0))
        // Deleting the account asks first; yes sends delete-customer-account.
        findViewById<TextView>(R.id.tv_delete_account).setOnClickListener {
            // The builder adds only the No button. Delete is added as the positive button on the
            // created dialog, and its handler passes the dialog itself to RideUpdateHandler with
            // code 5.
            val confirm = app.runtime.CacheConfig(this).setMessage(getString(R.string.TEXT_DELETE_ACCOUNT))
                .setNegativeButton(getString(R.string.ACTION_NO), null).create()
            confirm.setButton(android.content.DialogInterface.BUTTON_POSITIVE, getString(R.string.ACTION_DELETE)) { _, _ ->
                app.ride.ui.RideUpdateHandler(5, this).invoke(confirm)
            }
            confirm.show()
        }
    }
}
