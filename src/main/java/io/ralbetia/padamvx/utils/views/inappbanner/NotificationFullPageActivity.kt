/*
 * Full-page view of a marketing event passed in the intent's map. The title (bold, black, 20sp)
 * and the description (16sp) are set only when present. The images fill a pager with linked dot
 * tabs, and the pager is hidden when the list is null or empty. The close button gets its text and
 * a DispatchingClickListener of kind 12. Views are fetched through findCachedView, which stores
 * findViewById results by id.
 */
package io.ralbetia.padamvx.utils.views.inappbanner

import adapters.ImagePagerAdapter
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import compat.ColorResolver
import com.google.android.material.tabs.TabLayout
import io.ralbetia.models.backend.PMarketingEvent
import io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton.PUIButtonPrimary
import io.ralbetia.padamvx.R
import app.obnolio.actions.DispatchingClickListener
import app.screen.BaseActivity
import app.util.makeGone
import app.util.makeVisible
import app.util.setBoldTypeface
import java.util.HashMap
import java.util.LinkedHashMap

class NotificationFullPageActivity : BaseActivity(true, 2) {

    override fun getName() = "Activity_NOTIFICATION_FULL_PAGE"

    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Only non-null lookups are stored, so an id missing from the layout is searched again on
     * every call.
     */
    fun findCachedView(resId: Int): View? {
        var view: View? = viewCache[resId]
        if (view == null) {
            view = findViewById(resId)
            if (view != null) {
                viewCache.put(resId, view)
            }
        }
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_full_page)

        // A missing map or marketing event makes these casts throw.
        val hashMap = intent.getSerializableExtra("extra-hashmap") as HashMap<*, *>
        val marketingEvent = hashMap[INTENT_KEY_MARKETING_EVENT] as PMarketingEvent
        val title = marketingEvent.title
        if (title != null) {
            (findCachedView(R.id.tv_notification_long_title) as TextView).text = title
            setBoldTypeface(findCachedView(R.id.tv_notification_long_title) as TextView)
            (findCachedView(R.id.tv_notification_long_title) as TextView).setTextColor(
                ColorResolver.getColor(
                    this,
                    R.color.black
                )
            )

            (findCachedView(R.id.tv_notification_long_title) as TextView).setTextSize(20f)
        }
        val description = marketingEvent.description
        if (description != null) {
            (findCachedView(R.id.txt_in_app_banner_desc) as TextView).text = description
            (findCachedView(R.id.txt_in_app_banner_desc) as TextView).setTextSize(
                16f
            )
        }

        val imageList = marketingEvent.images
        // A null list and an empty list both take the else branch and hide the pager.
        if (imageList != null && imageList.isNotEmpty()) {
            (findCachedView(R.id.viewPager_images) as ViewPager).makeVisible()
            val adapter = ImagePagerAdapter(
                supportFragmentManager, imageList
            )
            (findCachedView(R.id.viewPager_images) as ViewPager).adapter = adapter
            (findCachedView(R.id.tab_image_dots) as TabLayout).setupWithViewPager(
                findCachedView(
                    R.id.viewPager_images
                ) as ViewPager
            )
        } else {
            (findCachedView(R.id.viewPager_images) as ViewPager).makeGone()
        }
        (findCachedView(R.id.btn_close_notification_full_page) as PUIButtonPrimary).setText(getString(R.string.close_button_text_en))
        (findCachedView(R.id.btn_close_notification_full_page) as PUIButtonPrimary).setOnClickListener(
            DispatchingClickListener(12, this)
        )
    }

    companion object {

        @JvmField
        val defaultFlag = 0

        private const val INTENT_KEY_MARKETING_EVENT = "extra-marketing-event"

    }

}
