/*
 * Sign-up screen. It reads the email and password from the serialized map in the launching intent,
 * sends a screen-appear analytics event when a user profile exists, and builds the presenter over
 * the view_sign_up container. The presenter's a() is called on both stop and destroy. As
 * navigator, close opens territory selection flagged as coming from sign-up when the current
 * territory is active and hasMultipleItems holds for the territory list. Otherwise it opens the
 * main destination. openSignIn just finishes the activity.
 */
package io.ralbetia.padamvx.userinfo.signup

import app.account3.Analytics
import android.os.Bundle
import android.support.v4.media.b_2
import android.view.View
import android.widget.LinearLayout
import io.ralbetia.padamvx.R
import app.errors.SignUpNavigator
import routing.EnumUtils
import app.screen.BaseActivity
import app.screen.Destinations
import app.core4.TerritoryManager
import app.tracking.AnalyticsNames
import app.tracking.AnalyticsTracker
import app.util.hasMultipleItems
import java.util.HashMap
import java.util.LinkedHashMap

class SignUpActivity : BaseActivity(true, 2), SignUpNavigator {
    var presenter: b_2? = null
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    override fun getName() = "Activity_SIGN_UP"
    val eventName = AnalyticsNames.screenEventKey(2)

    public override fun onCreate(savedInstanceState: Bundle?) {
        val navigator = this
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signup)
        val actionBar = supportActionBar!!
        actionBar.setDisplayHomeAsUpEnabled(true)

        @Suppress("UNCHECKED_CAST")
        val loginPkg = intent.getSerializableExtra("extra-hashmap") as HashMap<String, Any>
        val email = loginPkg.get(INTENT_KEY_EMAIL) as String
        val password = loginPkg.get(INTENT_KEY_PASSWORD) as String

        // The appear event is sent only when userProfile is non-null; otherwise nothing is
        // tracked.
        Analytics.userProfile
            ?.let {
                AnalyticsTracker.trackAppearEvent(
                    it,
                    eventName
                )
            }

        // The view is looked up once and cached by id. Only a non-null result is stored.
        var view = viewCache[R.id.view_sign_up]
        if (view == null) {
            view = findViewById(R.id.view_sign_up)
            if (view != null) {
                viewCache.put(R.id.view_sign_up, view)
            }
        }
        val container = view as LinearLayout

        // The activity serves both as the host and, through navigator, as the SignUpNavigator the
        // presenter calls back.
        presenter = b_2(this, container, navigator, email, password)
    }

    public override fun onDestroy() {
        super.onDestroy()
        presenter?.a()
    }

    public override fun onStop() {
        super.onStop()
        // a() runs here as well, so a stop followed by a destroy calls it twice.
        presenter?.a()
    }

    override fun openSignIn() = finish()

    override fun close() {
        if (hasMultipleItems(TerritoryManager.territories) && TerritoryManager.currentTerritory.isActive()) {
            val hashMap = HashMap<String, Any>()
            hashMap.put(INTENT_KEY_FROM_SIGNUP, true)
            EnumUtils.openDestination(this, Destinations.territorySelection, hashMap)
        } else {
            EnumUtils.openDestination(this, Destinations.main, null)
        }
    }

    companion object {
        private const val INTENT_KEY_EMAIL = "extra-email"
        private const val INTENT_KEY_PASSWORD = "extra-password"
        private const val INTENT_KEY_FROM_SIGNUP = "extra-is-from-signup"
    }
}
