package contactitems

import android.graphics.drawable.Drawable
import android.view.View

/** Row of the service information list: its tag (id), icon and title. */
class ContactItem(@JvmField val id: String, @JvmField val avatar: Drawable?, @JvmField val name: String)

/** Link of the legal row: its tag (id) and text. */
class ContactLetter(@JvmField val id: String, @JvmField val letter: String)

/** Told which service information row was tapped (the view's tag is the row id). */
interface ContactListener {
    fun onItemClicked(view: View)
}

/** Told which legal link was tapped (the view's tag is the link id). */
interface ContactLetterListener {
    fun onItemClicked(view: View)
}
