package io.ralbetia.padamvx.userinfo.signin

import android.os.Bundle
import api.response.MultiLambda
import app.account3.Analytics
import app.booking.ErrorRouter
import app.booking.HttpMethod
import app.resources.AppUtils
import app.ride.ui.CallbackHandler
import app.screen.BaseActivity
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton.PUIButtonPrimary
import io.ralbetia.padamvx.R
import org.json.JSONObject

/**
 * The forgotten-password screen (opened from the sign-in sheet): the user types the account's e-mail
 * and asks the server to send a reset link (forgot-password). The answer's message is shown as a toast
 * (CallbackHandler kind 16), an error in a dialog (MultiLambda kind 24); the screen stays open.
 */
class ForgotPasswordActivity : BaseActivity(false, true) {

    override fun getName(): String = "Activity_FORGOT_PASSWORD"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password)
        title = getString(R.string.PAGE_TITLE_FORGOT_PASSWORD)
        findViewById<TextInputLayout>(R.id.til_forgot_password_email).hint = getString(R.string.PLACEHOLDER_EMAIL)
        val send = findViewById<PUIButtonPrimary>(R.id.btn_forgot_password_send)
        send.text = getString(R.string.ACTION_SEND)
        send.setOnClickListener { sendResetLink() }
    }

    fun sendResetLink() {
        val email = findViewById<TextInputEditText>(R.id.tied_forgot_password_email).text.toString().trim()
        val dialog = AppUtils.showLoadingDialog(this)
        val success = CallbackHandler(dialog, this, 16)
        @Suppress("UNCHECKED_CAST")
        Analytics.getApiClient().request(
            HttpMethod.POST,
            "forgot-password",
            null,
            hashMapOf<String, Any?>("email" to email),
            false,
            // The answer's "message" is the text shown to the user.
            callback = { response ->
                success.invoke(if (response is JSONObject) response.optString("message") else response.toString())
            },
            handler = ErrorRouter(MultiLambda(dialog, 24, this) as (String, Int) -> Unit, 7)
        )
    }
}
