package adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core4.TerritoryManager
import app.model.DiscountValue
import java.util.Locale

/**
 * The lines of a booking's price breakdown: each line's discount name with its seat count, and
 * its amount (a percentage discount shows as a deduction, a fixed-price line as its price).
 */
class Article(context: Any?, val items: ArrayList<DiscountValue>) : RecyclerView.Adapter<Article.Line>() {

    /** The screen the lines are shown in (given untyped by the invoice holder). */
    val context: Context = context as Context

    class Line(view: LinearLayout, val title: TextView, val amount: TextView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Line {
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val title = TextView(context)
        row.addView(title, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        val amount = TextView(context)
        row.addView(amount)
        return Line(row, title, amount)
    }

    override fun onBindViewHolder(holder: Line, position: Int) {
        val line = items[position]
        holder.title.text = "${line.discount.name} x${line.quantity}"
        val label = TerritoryManager.getTerritoryLabel()
        holder.amount.text = if (line.percentAmount > 0)
            String.format(Locale.getDefault(), "-%.2f %s", line.percentAmount, label)
        else
            String.format(Locale.getDefault(), "%.2f %s", line.fixedAmount, label)
    }

    override fun getItemCount(): Int = items.size
}
