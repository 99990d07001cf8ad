package commentbox

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import io.ralbetia.padamvx.R

/**
 * Heads the rating form's comment box: puts the comment prompt in the given container (emptied
 * first, so a rebuilt form shows it once). The comment itself is typed in the screen's own field.
 */
class LayoutHelper(val context: Context, val container: ViewGroup) {
    val label: TextView = TextView(context)

    init {
        label.text = context.getString(R.string.PLACEHOLDER_COMMENT)
        container.removeAllViews()
        container.addView(label)
    }
}
