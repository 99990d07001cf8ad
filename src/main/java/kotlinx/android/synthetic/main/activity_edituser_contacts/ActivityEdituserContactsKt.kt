/*
 * Extension getters on Activity for the views of the contacts-editing layout. Each read searches
 * the view tree again through findViewById, so callers that use a view often may keep the result.
 * The !! turns a missing id, or a read made before setContentView, into a NullPointerException
 * rather than a null.
 */
package kotlinx.android.synthetic.main.activity_edituser_contacts

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import io.ralbetia.padamvx.R
import io.ralbetia.ralbetia_android_design_system_module.puitextview.PUITextviewTitlePage

// Views of R.layout.activity_edituser_contacts, read by EditUserContactActivity.
val Activity.puitvPageTitle: PUITextviewTitlePage get() = findViewById<PUITextviewTitlePage>(R.id.puitvPageTitle)!!
/**
 * Unlike puitvPageTitle, this title is typed as a plain TextView, so only TextView members are
 * reachable through it.
 */
val Activity.puitvContactsTitle: TextView get() = findViewById<TextView>(R.id.puitvContactsTitle)!!
// The layout holds a PUIToolTipInformation here; the screen calls its setMessage.
val Activity.puiCardTooltip: View get() = findViewById<View>(R.id.puiCardTooltip)!!
val Activity.rvContacts: RecyclerView get() = findViewById<RecyclerView>(R.id.rvContacts)!!
val Activity.button_notify_contact: ConstraintLayout get() = findViewById<ConstraintLayout>(R.id.button_notify_contact)!!
val Activity.puitvCardLabel: TextView get() = findViewById<TextView>(R.id.puitvCardLabel)!!
