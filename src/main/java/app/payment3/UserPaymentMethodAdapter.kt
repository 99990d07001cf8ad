/*
 * Expandable list with a single group: the header row shows the selected payment source and, when
 * expanded, the rows below show the other sources. Both kinds of row inflate the same item layout
 * and fill it through GfPoly; only the header can show an expand arrow.
 */
package app.payment3

import io.ralbetia.padamvx.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import app.holder.GfPoly
import app.util.makeGone
import app.util.makeVisible
import app.model.PaymentSource as PUserPaymentMethod

class UserPaymentMethodAdapter(
        private val context: Context,
        val selectedUserPaymentMethod: PUserPaymentMethod,
        initial: ArrayList<PUserPaymentMethod>) : BaseExpandableListAdapter() {
    /**
     * Sources sharing the selected one's last4 are dropped, so with the selected one ending 1234
     * and others ending 1234 and 5678, only the 5678 one stays as a child.
     */
    private var items: List<PUserPaymentMethod> = initial.filter { it.last4 != selectedUserPaymentMethod.last4 }
    /**
     * The group is always the selection fixed at construction.
     */
    override fun getGroup(groupPosition: Int): Any? = selectedUserPaymentMethod
    override fun getGroupCount(): Int = 1
    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()
    /**
     * A new row is inflated on every call; convertView is not reused.
     */
    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        return GfPoly(LayoutInflater.from(context).inflate(R.layout.app_payment_method_item, parent, false), selectedUserPaymentMethod).run {
            initialize()
            // The arrow shows only when other sources exist to expand; it is rotated 180 degrees
            // while expanded and 0 while collapsed.
            if (this@UserPaymentMethodAdapter.items.isNotEmpty()) {
                root.findViewById<ImageView>(R.id.imageView_arrow_expand).run { makeVisible(this) }
                this.root.run {
                    findViewById<ImageView>(R.id.imageView_arrow_expand).run { makeVisible(this) }
                    if (isExpanded) {
                        findViewById<ImageView>(R.id.imageView_arrow_expand).rotation = 180f
                    } else {
                        if (!isExpanded) {
                            findViewById<ImageView>(R.id.imageView_arrow_expand).rotation = 0f
                        }
                    }
                }
            } else root.findViewById<ImageView>(R.id.imageView_arrow_expand).run { makeGone(this) }
            root
        }
    }

    /**
     * Child positions index the filtered list, not the list passed in.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): Any? = items[childPosition]
    override fun getChildrenCount(groupPosition: Int): Int = items.size
    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()
    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        return GfPoly(LayoutInflater.from(context).inflate(R.layout.app_payment_method_item, parent, false), items[childPosition]).run {
            initialize()
            root.findViewById<ImageView>(R.id.imageView_arrow_expand).run { makeGone(this) }
            root
        }
    }

    /**
     * Ids are plain positions, so they are not reported as stable.
     */
    override fun hasStableIds(): Boolean = false
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true
}
