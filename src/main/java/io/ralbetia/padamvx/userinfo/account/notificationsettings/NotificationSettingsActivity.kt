/*
 * Shows whether the system allows this app's notifications and loads the customer's notification
 * preferences from the server. The permission check and the request run in onResume rather than
 * onCreate, so coming back from system settings checks again and reloads. When pushEnabled is
 * false, the cl_push_warning panel is shown, and tapping it goes to a DispatchingClickListener
 * with code 5. One loading dialog is shared by the success path (CallbackHandler code 14) and the
 * error path (ErrorHandler code 23, routed with code 26).
 */
package io.ralbetia.padamvx.userinfo.account.notificationsettings

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import app.account3.Analytics
import app.booking.ApiCallback
import app.booking.ErrorRouter
import app.booking.HttpMethod
import api.response.MultiLambda as ErrorHandler
import app.model.Customer
import app.push.PushSettingsListener
import app.resources.AppUtils
import app.ride.ui.CallbackHandler
import app.screen.BaseActivity
import app.obnolio.actions.DispatchingClickListener
import app.util.makeGone
import app.util.makeVisible
import io.ralbetia.padamvx.R

class NotificationSettingsActivity : BaseActivity(false, true), PushSettingsListener {

    override fun getName(): String = "Activity_NOTIFICATION_SETTINGS"

    var pushEnabled = true

    fun findCachedView(id: Int): View? = findViewById(id)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_settings)
    }

    override fun onResume() {
        super.onResume()
        // Refreshed on every resume, because the user can change the permission outside the app
        // while this screen is in the background.
        pushEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled()
        supportActionBar?.setTitle(R.string.settings)
        findViewById<TextView>(R.id.activity_notification_settings_title_tv).text = getString(R.string.allow_push_notifications_title)
        if (pushEnabled) {
            makeGone(findViewById<ConstraintLayout>(R.id.cl_push_warning))
        } else {
            makeVisible(findViewById<ConstraintLayout>(R.id.cl_push_warning))
        }
        findViewById<ConstraintLayout>(R.id.cl_push_warning).setOnClickListener(DispatchingClickListener(5, this))
        val loadingDialog = AppUtils.showLoadingDialog(this)
        val apiClient = Analytics.getApi()
        val callbackHandler = CallbackHandler(loadingDialog, this, 14)
        val errorHandler = ErrorHandler(loadingDialog, 23, this)
        val customer = Analytics.storedPhone
        // A customer id of 42 gives customers/42/notification-preferences/. The cast throws if the
        // stored value is not a Customer.
        val path = String.format(
            "customers/%s/notification-preferences/",
            ((customer as Customer).id))
        apiClient.requestWithQuery(HttpMethod.GET, path, callback = ApiCallback(7, callbackHandler), handler = ErrorRouter(errorHandler as (String, Int) -> Unit, 26))
    }
}
