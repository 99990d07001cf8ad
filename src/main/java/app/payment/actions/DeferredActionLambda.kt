/*
 * Puts several unrelated no-argument actions behind one function type and picks one by index. Each
 * action casts the shared target to the type it needs, so a target of any other type throws
 * ClassCastException.
 */
package app.payment.actions

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.resources.AppUtils
import app.popover.SpotlightView
import app.screen.ScreenClass
import server.settings.ServerViewHolder
import app.core4.TerritoryManager
import io.ralbetia.padamvx.R
import io.ralbetia.padamvx.payment.velbebex.VelbeBexActivity
import io.ralbetia.padamvx.userinfo.account.editpassword.EditUserPasswordActivity
import kotlin.jvm.internal.Lambda

/** No-argument actions; [index] selects the action run on [target]. Index 5 returns [target] itself. */
class DeferredActionLambda(
    private val index: Int,
    private val target: Any?,
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        return when (index) {
            // Index 5 is handled here and never reaches runAction, so runAction's spotlight branch
            // runs only for indices outside 0 to 5.
            5 -> target
            else -> {
                runAction()
                Unit
            }
        }
    }

    /**
     * Any index not listed falls to the else branch: the end of a spotlight's reveal, which runs
     * the spotlight's selection callback when it has one.
     */
    fun runAction() {
        when (index) {
            0 -> {
                val link = TerritoryManager.currentTerritory.info.link
                if (link != null) {
                    // The fragment's activity is cast without a null check, so a detached fragment
                    // throws; a territory with no link opens nothing.
                    AppUtils.openLink((target as Fragment).activity as Activity, link)
                }
            }
            1 -> {
                (target as VelbeBexActivity).finish()
            }
            2 -> {
                // Marks the server test as passed: it relabels and tints the test button, then
                // enables the switch button with the primary yellow tint.
                with(target as ServerViewHolder) {
                    testButton.text = "✓ AVAILABLE"
                    tintTestButton()
                    val view = mBtnSwitchOn
                    view.isEnabled = true
                    view.backgroundTintList =
                        ContextCompat.getColorStateList(itemView.context, R.color.primaryYellow)
                }
            }
            3 -> {
                val context: Context = target as EditUserPasswordActivity
                val applicationContext = context.applicationContext
                val intent = ScreenClass.newIntent(applicationContext)
                // NEW_TASK is required when an activity is started from the application context
                // rather than from an activity; CLEAR_TOP drops activities above an existing
                // instance of the target.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                ContextCompat.startActivity(applicationContext, intent, null)
            }
            // requireActivity throws when the fragment is not attached.
            4 -> {
                (target as Fragment).requireActivity().onBackPressed()
            }
            else -> {
                (target as SpotlightView).listener.selection?.run()
            }
        }
    }
}
