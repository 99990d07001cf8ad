/*
 * Lets a user set a new password using a reset token stored under "token" in the screen's extra
 * hash map. Without that map, the screen closes at once through EnumUtils.closeScreen and nothing
 * is set up. With it, each password field gets two ResetPasswordTextWatcher instances.
 * updateConfirmButton enables confirm only when both fields have text and then binds the token
 * into the button's click handler. Cancel goes to a DispatchingClickListener with code 7.
 */
package io.ralbetia.padamvx.userinfo.reset_password

import android.os.Bundle
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.stripe.android.stripe3ds2.views.a_2
import app.auth.ResetPasswordTextWatcher
import app.obnolio.actions.DispatchingClickListener
import app.helpers.EnumUtils
import app.screen.BaseActivity
import app.tracking.AnalyticsNames
import app.account3.Analytics
import io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton.PUIButtonPrimary
import io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton.PUIButtonPrimaryOutlined
import io.ralbetia.padamvx.R

class ResetPasswordActivity : BaseActivity(true, false) {

    override fun getName(): String = ""

    /**
     * Computed when the activity object is constructed and reused for the appear event in
     * onCreate.
     */
    val screenName = AnalyticsNames.screenEventKey(4)

    fun updateConfirmButton() {
        // Only emptiness is checked here, not whether the two entries match; for example, "abc"
        // and "" keep the button disabled.
        if (findViewById<TextInputEditText>(R.id.tied_password).text.toString().length > 0 && findViewById<TextInputEditText>(R.id.tied_confirm_password).text.toString().length > 0) {
            findViewById<PUIButtonPrimary>(R.id.btn_reset_password_confirm).isEnabled = true
            // The token is read again on each call, and a new click listener carrying it replaces
            // the previous one every time the button is enabled.
            getExtraHashMap()?.let { it["token"] as String }?.let { token ->
                findViewById<PUIButtonPrimary>(R.id.btn_reset_password_confirm).setOnClickListener(a_2(this, 19, token))
            }
        } else {
            findViewById<PUIButtonPrimary>(R.id.btn_reset_password_confirm).isEnabled = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reset_password)
        // A missing extra map gives null and closes the screen. The cast to String throws if the
        // map exists but holds no String under token.
        val token = getExtraHashMap()?.let { it["token"] as String }
        if (token != null) {
            // The appear event is tracked only when the form is actually shown. If userProfile
            // is null, nothing is sent.
            Analytics.userProfile?.trackAppearEvent(screenName)
            findViewById<TextInputLayout>(R.id.activity_reset_password_new_password_tv).hint = String.format("%s *", getString(R.string.new_password))
            // The watchers are tagged 2 and 0 here and 3 and 1 on the confirm field, so
            // ResetPasswordTextWatcher receives distinct codes for each field.
            findViewById<TextInputEditText>(R.id.tied_password).addTextChangedListener(ResetPasswordTextWatcher(this, 2))
            findViewById<TextInputEditText>(R.id.tied_password).addTextChangedListener(ResetPasswordTextWatcher(this, 0))
            findViewById<TextInputLayout>(R.id.activity_reset_password_new_password_confirm_tv).hint = String.format("%s *", getString(R.string.new_password_confirm))
            findViewById<TextInputEditText>(R.id.tied_confirm_password).addTextChangedListener(ResetPasswordTextWatcher(this, 3))
            findViewById<TextInputEditText>(R.id.tied_confirm_password).addTextChangedListener(ResetPasswordTextWatcher(this, 1))
            findViewById<PUIButtonPrimary>(R.id.btn_reset_password_confirm).text = getString(R.string.confirm)
            // Run once so the button starts disabled while both fields are still empty, before any
            // watcher has fired.
            updateConfirmButton()
            findViewById<PUIButtonPrimaryOutlined>(R.id.activity_reset_password_sbcancel).text = getString(R.string.cancel)
            findViewById<PUIButtonPrimaryOutlined>(R.id.activity_reset_password_sbcancel).setOnClickListener(DispatchingClickListener(7, this))
        } else {
            // Leaving at once means a screen opened without its token never shows the form and
            // sends no appear event.
            EnumUtils.closeScreen(this)
        }
    }

    /** A view of this screen by id. */
    fun findCachedView(id: Int): android.view.View? = findViewById(id)
}
