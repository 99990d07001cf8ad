package app.notify

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import obnolio.NotifyContactListener

/** One notify-contact row and the listener its menu reports to. */
class NotifyContactHolder(val container: View, val listener: NotifyContactListener) : RecyclerView.ViewHolder(container)
