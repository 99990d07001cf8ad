/*
 * Builds spotlight tutorials with a tooltip and arrow, and shows them through a shared queue.
 * createTutorialBuilder sets common options, and the show methods add shape, layout and an arrow
 * listener. show records the spotlight as the current overlay, queues it and asks the queue to
 * process the next entry. dismiss empties the queue and closes the current overlay, while
 * scheduleDismiss advances the queue after a delay. A single shared helper is exposed through the
 * companion.
 */
package app.tutorial

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import compat.ColorResolver
import app.popover.FocusShape
import app.popover.SpotlightContext
import app.popover.SpotlightQueueRunner
import app.popover.SpotlightView
import app.storage.SharedPreferencesStorage
import io.ralbetia.padamvx.App
import spotlight.SpotlightTarget
import io.ralbetia.padamvx.R
import kotlin.jvm.internal.Ref

class TutorialHelper {

    /**
     * Holds the last spotlight passed to show, which is the only one dismiss closes directly.
     */
    private var overlay: SpotlightView? = null
    /**
     * Holds spotlights waiting to be shown; addListener appends to pendingQueue and processNext
     * advances it.
     */
    @JvmField val listeners = SpotlightQueueRunner()
    // Opened on first use, from the application context.
    val storage: SharedPreferencesStorage by lazy { SharedPreferencesStorage(App.appContext) }

    fun addListener(listener: SpotlightView) {
        listeners.pendingQueue.add(listener)
    }

    /**
     * Uses listener variant 1, which puts the arrow below the description.
     */
    fun showOnLayout(activity: Activity, target: ConstraintLayout, text: String, clickable: Boolean): SpotlightView {
        val holder = Ref.ObjectRef<SpotlightView?>()
        val options = createTutorialBuilder(activity, target, text)
        options.options.shape = FocusShape.ROUNDED_RECTANGLE
        options.options.cornerRadius = 5
        // keepOpen takes the caller's clickable flag, while options.clickable stays false from the
        // builder.
        options.options.keepOpen = clickable
        val listener = TutorialArrowListener(this, activity, text, target, holder, 1)
        options.options.layoutResId = R.layout.tutorial_tooltip
        options.options.layoutListener = listener
        val spotlight = SpotlightView(options.activity, options.options, options.controller)
        // holder is filled only after construction, so the listener may only read it once layout
        // runs.
        holder.element = spotlight
        return spotlight
    }

    /**
     * Same as showOnLayout, except the listener uses variant 0, which puts the arrow above the
     * description and rotates it.
     */
    fun showOnGroup(activity: Activity, target: ViewGroup, text: String, clickable: Boolean): SpotlightView {
        val holder = Ref.ObjectRef<SpotlightView?>()
        val options = createTutorialBuilder(activity, target, text)
        options.options.shape = FocusShape.ROUNDED_RECTANGLE
        options.options.cornerRadius = 5
        options.options.keepOpen = clickable
        val listener = TutorialArrowListener(this, activity, text, target, holder, 0)
        options.options.layoutResId = R.layout.tutorial_tooltip
        options.options.layoutListener = listener
        val spotlight = SpotlightView(options.activity, options.options, options.controller)
        holder.element = spotlight
        return spotlight
    }

    // Builds the spotlight for a view group target (same as showOnGroup).
    fun createSpotlight(activity: Activity, target: ViewGroup, text: String, clickable: Boolean): SpotlightView =
        showOnGroup(activity, target, text, clickable)

    // Queues the spotlight and starts the queue.
    fun show(spotlight: SpotlightView) {
        overlay = spotlight
        addListener(spotlight)
        // overlay is replaced even if an earlier spotlight is still queued, so dismiss only
        // reaches the latest one.
        listeners.processNext()
    }

    companion object {
        // Drops every queued spotlight and dismisses the one on screen.
        fun dismiss(helper: TutorialHelper) {
            helper.listeners.pendingQueue.clear()
            helper.overlay?.dismiss()
        }


        /**
         * This shared helper is created when the companion is initialized.
         */
        val instance: TutorialHelper = TutorialHelper()

        /** The same instance, as a static field for Java callers. */
        @JvmField val INSTANCE: TutorialHelper = instance

        /**
         * Calls processNext on the main thread 700 ms later, from any calling thread; it dismisses
         * nothing itself.
         */
        fun scheduleDismiss(helper: TutorialHelper) {
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({ helper.listeners.processNext() }, 700)
        }

        /**
         * Sets the options every tutorial shares: the target, clickable off, touches blocked, the
         * black60 color, padding 19, gravity 1, the text and no controller listener. Callers then
         * add shape, layout and listener to the returned context.
         */
        fun createTutorialBuilder(activity: Activity, target: ViewGroup, text: String): SpotlightContext {
            val options = SpotlightContext(activity)
            val extras = SpotlightTarget(target)
            options.options.target = extras
            options.options.clickable = false
            options.options.blockTouches = true
            options.options.color = ColorResolver.resolve(activity, R.color.black60)
            options.options.padding = 19
            options.options.gravity = 1
            options.options.text = text
            options.controller.listener = null
            return options
        }

        /**
         * -2 makes both sides wrap content. A generated id is needed because ConstraintSet
         * connects views by id. The arrow is already added to group on return, so callers only
         * constrain it.
         */
        fun createArrowView(activity: Activity, group: ViewGroup): ImageView {
            val arrow = ImageView(activity)
            arrow.layoutParams = ViewGroup.LayoutParams(-2, -2)
            arrow.setImageDrawable(activity.getDrawable(R.drawable.ic_arrow_down_rounded))
            arrow.id = View.generateViewId()
            group.addView(arrow)
            return arrow
        }
    }
}
