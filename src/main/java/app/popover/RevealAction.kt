/*
 * Runs one popover step chosen by kind. Any unlisted kind registers a global layout listener that
 * wraps a kind-0 action. Kind 3 fills the presenter's geometry from the options target and the
 * display metrics, then posts a delayed task. Kind 0 plays a circular reveal on the popover, and
 * kinds 1 and 2 both dismiss it. The presenter fields and the popover's default centre carry the
 * state between steps.
 */
package app.popover

import android.view.ViewAnimationUtils
import android.view.animation.AnimationUtils
import animation.AnimatorCallbackListener
import app.payment.actions.DeferredActionLambda
import app.proposition.OnLayoutAction
import app.ui.compose.StateValue
import tasks.DelayedRunnable
import utils.ByteUtil

class RevealAction(
    private val popover: SpotlightView,
    private val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            3 -> {
                // Compute layout
                val popover = popover
                val presenter = popover.presenter
                val display = presenter.display
                val metrics = display.metrics
                val screenW = metrics.widthPixels
                val screenH = metrics.heightPixels
                val opts = presenter.options
                // The pixel value from StateValue.toPixels is taken off the screen height unless
                // fullScreen is set: with a 1920-pixel screen and a 72-pixel value, bottomLimit is
                // 1848, or 1920 when fullScreen is on.
                val statusBar = if (opts.fullScreen) 0 else StateValue.toPixels(display.context)
                presenter.bottomLimit = screenH - statusBar

                val target = opts.target
                // Without a target the presenter is only marked not ready, and its size, centre
                // and radius fields keep whatever they held before.
                if (target != null) {
                    presenter.targetWidth = target.view.width
                    val t2 = opts.target!!
                    presenter.targetHeight = t2.view.height
                    val t3 = opts.target
                    if (t3 != null) {
                        val center = presenter.computeCenter(t3)
                        presenter.centerX = center.X
                        presenter.centerY = center.Y
                    }
                    val t4 = opts.target!!
                    val dx = t4.view.width.toDouble()
                    val dy = t4.view.height.toDouble()
                    val diag = Math.hypot(dx, dy)
                    val scale = opts.scale
                    // Half the diagonal is truncated to an Int before scaling: a 300 by 400 view
                    // has diagonal 500, half 250, and with scale 1.5 the radius is 375.
                    presenter.radius = ((diag / 2).toInt() * scale).toInt()
                    presenter.ready = true
                } else {
                    presenter.ready = false
                }

                val activity = popover.activity
                val pg = ByteUtil.createParentGroup(activity)
                popover.parentGroup = pg
                // post the delayed task
                val dismissRunnable = DelayedRunnable(2, popover)
                pg.postDelayed(dismissRunnable, popover.options.delay)
            }
            0 -> {
                // Reveal
                val popover = popover
                // compute radii
                val w = popover.width
                val h = popover.height
                // The end radius is the popover's full diagonal, so the circle reaches every
                // corner from any centre inside the view; a 1080 by 1920 popover gives 2202.
                val maxR = Math.hypot(w.toDouble(), h.toDouble()).toInt()
                var startR = 0
                val target = popover.options.target
                // With a target the circle starts at half the target's width. Otherwise it starts
                // at 0, and the options' centre replaces the default centre only when one of the
                // three radius options is positive.
                if (target != null) {
                    startR = target.view.width / 2
                } else if (popover.options.radiusX > 0 || popover.options.radiusY > 0 || popover.options.radius > 0) {
                    popover.defaultCenterX = popover.options.centerX
                    popover.defaultCenterY = popover.options.centerY
                }
                val activity = SpotlightView.getActivity(popover)
                val cx = popover.defaultCenterX
                val cy = popover.defaultCenterY
                val action = DeferredActionLambda(6, popover)
                val anim = ViewAnimationUtils.createCircularReveal(
                    popover,
                    cx,
                    cy,
                    startR.toFloat(),
                    maxR.toFloat(),
                )
                anim.setDuration(
                    popover.animationDuration.toLong()
                )
                anim.addListener(AnimatorCallbackListener(action))
                anim.setInterpolator(
                    AnimationUtils.loadInterpolator(
                        activity,
                        android.R.interpolator.accelerate_cubic,
                    ),
                )
                anim.start()
            }
            1 -> {
                // Dismiss
                val popover = popover
                popover.dismiss()
            }
            2 -> {
                // Dismiss
                val popover = popover
                popover.dismiss()
            }
            else -> {
                // Setup
                val popover = popover
                val reveal = RevealAction(popover, 0)
                val listener = OnLayoutAction(popover, 1, reveal)
                // The reveal waits for a global layout pass because kind 0 reads the popover's
                // width and height, which are zero before layout.
                popover.viewTreeObserver.addOnGlobalLayoutListener(listener)
            }
        }
    }
}
