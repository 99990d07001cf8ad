/*
 * Generic host activity. It takes a toolbar title, a Fragment class and optional data from the
 * intent's serialized map, then places that fragment class into the container view. If a data map
 * is present, it is wrapped again in a Bundle under the same extra-hashmap key. Otherwise the
 * fragment gets no arguments.
 */
package io.ralbetia.padamvx.utils

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import io.ralbetia.padamvx.R
import app.screen.BaseActivity
import java.util.HashMap

class ActivityContainer : BaseActivity(false, 3) {

    override fun getName() = "Activity_CONTAINER"

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container)

        @Suppress("UNCHECKED_CAST")
        val argHash: HashMap<String, Any> = intent.getSerializableExtra("extra-hashmap") as HashMap<String, Any>
        val title: String = argHash.get("extra-title") as String
        setToolbarTitle(title)

        @Suppress("UNCHECKED_CAST")
        val fragmentclass: Class<out Fragment> = argHash.get("extra-fragment-class") as Class<out Fragment>
        val fragData: HashMap<*, *>? = argHash.get("extra-data") as HashMap<*, *>?

        val fragmentManager: FragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()

        val bundle = if (fragData != null) {
            val data = Bundle()
            data.putSerializable("extra-hashmap", fragData)
            data
        } else {
            null
        }

        // The fragment class name also serves as the tag. commitAllowingStateLoss lets the commit
        // go ahead even after state has been saved, and such a change can be lost if the activity
        // is later restored.
        fragmentTransaction.replace(R.id.container, fragmentclass, bundle, fragmentclass.name)
        fragmentTransaction.commitAllowingStateLoss()
    }

}
