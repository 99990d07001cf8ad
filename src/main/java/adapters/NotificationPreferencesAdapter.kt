package adapters

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.push.PushSettingsListener
import org.json.JSONObject

/**
 * The notification preferences, one row each: its label and a switch showing whether it is on.
 * A preference is a JSON object with "label" (or "name") and "enabled". While notifications are
 * off at system level (pushEnabled false) the switches can't be changed; a change is kept in the
 * preference's "enabled".
 */
class NotificationPreferencesAdapter(
    val context: Context,
    val listener: PushSettingsListener,
    val items: List<*>,
    val pushEnabled: Boolean
) : RecyclerView.Adapter<NotificationPreferencesAdapter.Row>() {

    class Row(val layout: LinearLayout, val label: TextView, val toggle: SwitchCompat) : RecyclerView.ViewHolder(layout)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row {
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.HORIZONTAL
        layout.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val label = TextView(context)
        layout.addView(label, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        val toggle = SwitchCompat(context)
        layout.addView(toggle)
        return Row(layout, label, toggle)
    }

    override fun onBindViewHolder(holder: Row, position: Int) {
        val preference = items[position] as JSONObject
        holder.label.text = preference.optString("label", preference.optString("name", ""))
        holder.toggle.setOnCheckedChangeListener(null)
        holder.toggle.isChecked = preference.optBoolean("enabled", false)
        holder.toggle.isEnabled = pushEnabled
        holder.toggle.setOnCheckedChangeListener { _, checked -> preference.put("enabled", checked) }
    }

    override fun getItemCount(): Int = items.size
}
