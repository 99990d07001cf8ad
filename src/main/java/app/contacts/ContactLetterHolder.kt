package app.contacts

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import contactitems.ContactLetterListener

/** One letter (link) row; a click reaches the listener with the row view, whose tag is the item id. */
class ContactLetterHolder(val container: View, val listener: ContactLetterListener) : RecyclerView.ViewHolder(container)
