/*
 * Fills in the tutorial tooltip once its layout is inflated. It sets the description text, posts
 * an Attachment with the same variant, adds an arrow view and constrains the arrow to the
 * description. The spotlight in holder must be set before onLayout runs, and the inflated view
 * must be a ConstraintLayout, or the cast fails. Variant 0 puts the arrow above the description,
 * and any other value puts it below.
 */
package app.tutorial

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.popover.SpotlightView
import io.ralbetia.padamvx.R
import app.popover.listener.ViewListener
import kotlin.jvm.internal.Ref

internal class TutorialArrowListener(
    private val helper: TutorialHelper,
    private val activity: Activity,
    private val tutoText: String,
    private val focusView: View,
    private val holder: Ref.ObjectRef<SpotlightView?>,
    private val variant: Int,
) : ViewListener {

    override fun onLayout(view: View) {
        when (variant) {
            // Arrow above the description, pointing up.
            0 -> {
                val spotlight = holder.element!!
                val description = view.findViewById<TextView>(R.id.description)
                description.text = tutoText
                val layoutParams = description.layoutParams as ConstraintLayout.LayoutParams
                // post queues the Attachment to run later on the view's message queue, so it runs
                // after the constraint changes below are applied.
                description.post(Attachment(layoutParams, spotlight, focusView, description, 0))
                val arrow = TutorialHelper.createArrowView(activity, view as ViewGroup)
                // Turning the arrow 180 degrees makes it point upward, away from the description
                // below it.
                arrow.rotation = 180f
                val constraintLayout = view as ConstraintLayout
                val constraintSetBuilder = ConstraintSet()
                // Cloning copies the layout's current constraints, so applyTo keeps them and only
                // adds the arrow's.
                constraintSetBuilder.clone(constraintLayout)
                // Arrow bottom (4) goes to description top (3), and arrow left (1) to description
                // left with a 100 margin.
                constraintSetBuilder.connect(arrow.id, 4, description.id, 3, 0)
                constraintSetBuilder.connect(arrow.id, 1, description.id, 1, 100)
                constraintSetBuilder.applyTo(constraintLayout)
            }
            // Arrow below the description, pointing down.
            else -> {
                val spotlight = holder.element!!
                val description = view.findViewById<TextView>(R.id.description)
                description.text = tutoText
                val layoutParams = description.layoutParams as ConstraintLayout.LayoutParams
                description.post(Attachment(layoutParams, spotlight, focusView, description, 1))
                val arrow = TutorialHelper.createArrowView(activity, view as ViewGroup)
                val constraintLayout = view as ConstraintLayout
                val constraintSetBuilder = ConstraintSet()
                constraintSetBuilder.clone(constraintLayout)
                // Arrow top (3) goes to description bottom (4) with left edges aligned at a 100
                // margin; without rotation, the arrow keeps the direction of its drawable.
                constraintSetBuilder.connect(arrow.id, 3, description.id, 4, 0)
                constraintSetBuilder.connect(arrow.id, 1, description.id, 1, 100)
                constraintSetBuilder.applyTo(constraintLayout)
            }
        }
    }
}
