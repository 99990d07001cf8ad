package lines

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** One transit line sticker row. */
class LineViewHolder(val container: View) : RecyclerView.ViewHolder(container)
