package payment

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** One payment source row. */
class CardViewHolder(val context: Context, val parent: View) : RecyclerView.ViewHolder(parent)
