package kotlinx.android.synthetic.main.activity_edit_usercontact

import android.app.Activity
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import io.ralbetia.padamvx.R
import io.ralbetia.ralbetia_android_design_system_module.puitextview.PUITextviewTitlePage

// Views of R.layout.activity_edit_usercontact, read by EditUserNotifyContactActivity.
val Activity.pagetitle: PUITextviewTitlePage get() = findViewById<PUITextviewTitlePage>(R.id.pagetitle)!!
val Activity.itemrecycleview_name: RecyclerView get() = findViewById<RecyclerView>(R.id.itemrecycleview_name)!!
val Activity.itemrecycleview_email: RecyclerView get() = findViewById<RecyclerView>(R.id.itemrecycleview_email)!!
val Activity.btn_user_edit_notify_contact_validate: Button get() = findViewById<Button>(R.id.btn_user_edit_notify_contact_validate)!!
