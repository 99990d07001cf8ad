/*
 * Extension getters on Activity for the views of the phone-editing layout. Each read calls
 * findViewById again, so nothing is cached. Each getter asserts non-null with !!, so reading one
 * before the layout is set as the content view throws NullPointerException, and so does reading
 * one on an activity whose layout lacks that id.
 */
package kotlinx.android.synthetic.main.activity_edituser_contact_phone

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import io.ralbetia.padamvx.R
import io.ralbetia.ralbetia_android_design_system_module.puitextview.PUITextviewTitlePage

// Views of R.layout.activity_edituser_contact_phone, read by EditUserPhoneActivity.
val Activity.puitvEditPhoneTitle: PUITextviewTitlePage get() = findViewById<PUITextviewTitlePage>(R.id.puitvEditPhoneTitle)!!
val Activity.block_edit_phone_number: ConstraintLayout get() = findViewById<ConstraintLayout>(R.id.block_edit_phone_number)!!
val Activity.tv_edit_phone_description: TextView get() = findViewById<TextView>(R.id.tv_edit_phone_description)!!
val Activity.btn_edit_phone_validate: Button get() = findViewById<Button>(R.id.btn_edit_phone_validate)!!
