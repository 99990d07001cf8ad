package app.contacts

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import contactitems.ContactListener

/** One contact row; a click reaches the listener with the row view, whose tag is the item id. */
class ContactHolder(val container: View, val listener: ContactListener) : RecyclerView.ViewHolder(container)
