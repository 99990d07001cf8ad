package tags

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** One design-system tag row. */
class TagViewHolder(val context: Context, val containerView: View) : RecyclerView.ViewHolder(containerView)
