/*
 * Routes clicks for three unrelated screens through one listener, picking the branch by kind and
 * casting owner, argument and extra to the types that branch expects. Kind 0 toggles a calendar
 * between collapsed and expanded, keeps that state in a shared boolean ref and moves the calendar
 * to a month no later than the end month. Kind 1 checks a server name and URL typed into a dialog,
 * rejects a name already in use, replaces or adds the endpoint in the server cart and refreshes
 * the server list. Any other kind toggles a territory row's selection, moves it into the adapter's
 * selected slot and turns the validate button on or off.
 */
package app.ui.handlers

import android.content.Context
import android.util.Patterns
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import app.account.Territory
import app.core.Endpoint
import app.core.SimpleEndpoint
import app.resources.AppUtils
import app.servers.ServerCart
import app.services.ServiceLocator
import app.territory.TerritoryViewHolder
import app.util.disableView
import app.util.makeVisible
import com.kizitonwose.calendarview.CalendarView
import com.stripe.android.stripe3ds2.views.a_2
import app.runtime.BaseDialog
import io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton.PUIButtonPrimary
import io.ralbetia.padamvx.server_settings.ServerSettingsActivity
import io.ralbetia.padamvx.userinfo.account.territory.TerritorySelectionActivity
import kotlin.jvm.internal.Ref
import org.threeten.bp.YearMonth

class MultiClickListener(
    val owner : Any?,
    val argument : Any?,
    val extra : Any?,
    val kind : Int
) : View.OnClickListener {

	override fun onClick(view: View) {
		// Any kind other than 0 or 1 falls into the territory branch, so its three values must
		// have the types that branch casts to.
		when(this.kind){
			0->{
				val `this` =owner as CalendarState
				val isOpen =argument as Ref.BooleanRef
				val endMonth =extra as YearMonth
				val calendar =`this`.view.findViewById<CalendarView>(2131296727)!!
				// If either date is null the click is ignored before the open flag flips, so the
				// flag and the view stay in step.
				val startDate = calendar.n()?.date?: return
				val endDate =`this`.view.findViewById<CalendarView>(2131296727)!!.p()?.date?:return
				isOpen.element = !isOpen.element

				if(! isOpen.element ){
					`this`.collapse()
					CalendarView.s(`this`.view.findViewById<CalendarView>(2131296727)!!, startDate)
				}else{
					`this`.expand()

					// Same month for both dates shows that month; otherwise the view goes one
					// month past the start, capped at endMonth. Example: start March and end May
					// give April, but with endMonth March the result is March.
					if(YearMonth.from(startDate) == YearMonth.from(endDate) ) {
						val yearMonth = YearMonth.from(startDate)
						`this`.view.findViewById<CalendarView>(2131296727)!!.t(yearMonth)
					}else{
						val min = YearMonth.from(startDate)
						val yearMonth = min.plusMonths(1)
						// Scroll no further than the last month
						val result =if(yearMonth.compareTo(endMonth) > 0) endMonth else yearMonth
						`this`.view.findViewById<CalendarView>(2131296727)!!.t(result)
					}
				}
			}
			1->{
				val `this` = owner as ServerSettingsActivity
				val endpointToEdit = argument as SimpleEndpoint?
				val addOrEditDialog = extra as BaseDialog
				val name: String = addOrEditDialog.findViewById<EditText>(2131296896)!!.text.toString()
				val url: String = addOrEditDialog.findViewById<EditText>(2131296897)!!.text.toString()
				// The checks run in order (empty name, bad URL, duplicate name); only the first
				// failure sets an error, and the dialog stays open.
				if (name.length == 0) {
					addOrEditDialog.findViewById<EditText>(2131296896)!!.error = "You need to enter a server name !"
				} else if (!Patterns.WEB_URL.matcher(url).matches()) {
					addOrEditDialog.findViewById<EditText>(2131296897)!!.error = "This is not a valid web URL"
				} else {
					val newEndpoint = SimpleEndpoint(name, url)
					// Editing without renaming skips the duplicate check, so an endpoint can keep
					// its own name; built-in and user endpoints both count as taken.
					if (endpointToEdit?.name != newEndpoint.name) {
						val cart = ServiceLocator.serverManager().cart
						if (cart != null) {
							val endpoints = ArrayList<Any?>()
							endpoints.addAll((cart as ServerCart).builtInEndpoints)
							endpoints.addAll(cart.endpoints)
							val serverCopy = ArrayList<Any?>()
							for (endpoint in endpoints) {
								if ((endpoint as Endpoint).name == newEndpoint.name) {
									serverCopy.add(endpoint)
								}
							}
							if (serverCopy.size > 0) {
								addOrEditDialog.findViewById<EditText>(2131296896)!!.error = "A server named " + name + " already exist."
								return
							}
						}
					}
					// When editing, the old entry is removed before the new one is added, so an
					// edit replaces it rather than adding a second copy.
					if (endpointToEdit != null) {
						val cart = ServiceLocator.serverManager().cart
						if (cart != null) {
							(cart as ServerCart).removeEndpoint(endpointToEdit)
						}
					}

					val cart = ServiceLocator.serverManager().cart
					if (cart != null) {
						val serverCart = cart as ServerCart
						// A copy of the list is extended and handed back through setEndpoints
						// instead of changing the current list in place.
						val endpoints = serverCart.endpoints.clone() as java.util.ArrayList<Any?>
						endpoints.add(newEndpoint)
						serverCart.setEndpoints(endpoints)
					}
					val serverAdapter = `this`.serverAdapter
					val zones = ServiceLocator.serverManager().zones
					// Both the filtered and full lists are rebuilt from the manager's zones, so
					// the filtered list shows every zone again.
					serverAdapter.filteredServerList = ArrayList(zones)
					serverAdapter.serverList = ArrayList(zones)
					serverAdapter.notifyDataSetChanged()
					`this`.updateServerCountTitle()
					addOrEditDialog.dismiss()
				}
			}
			else->{
				val territoryViewHolder = owner as TerritoryViewHolder
				val territoryName =argument as String
				val territoryKey =extra as String
				// Each click flips the selection, and the new state picks the branch below.
				territoryViewHolder.selectionView.isSelected  =!territoryViewHolder.selectionView.isSelected
				val activity = territoryViewHolder.host as TerritorySelectionActivity


				if(territoryViewHolder.selectionView.isSelected){
					val position : Int = territoryViewHolder.getBindingAdapterPosition()
					val validateButton: PUIButtonPrimary = activity.findViewById(2131296709)
					validateButton.isEnabled =true
					activity.mTerritoryThumbnailView.setTerritory(territoryName)
					val thumbnailView = activity.mTerritoryThumbnailView
					makeVisible((thumbnailView.extra as View).findViewById<ImageView>(2131297123))
					(thumbnailView.extra as View).findViewById<ImageView>(2131297123)
						.setImageDrawable((thumbnailView.secondary as Context).getDrawable(2131165666))

					// Put the previously selected territory back into the list and take the new one out
					val adapter = activity.mAdapter
					val selectedTerritory: Territory? = adapter.selectedTerritory
					val territoryNames = adapter.territoryNames
					// The old selection is appended at the end, and position was read before that,
					// so the index still points at the clicked territory when it is taken out.
					if (selectedTerritory != null) {
						territoryNames.add(selectedTerritory)
					}
					adapter.selectedTerritory = territoryNames[position] as Territory
					territoryNames.removeAt(position)
					adapter.notifyDataSetChanged()
					// The listener is replaced on every selection so the button uses the latest
					// territory key.
					activity.findViewById<PUIButtonPrimary?>(2131296709).setOnClickListener(
						a_2(
							territoryKey,
							18,
							activity
						)
					)
					AppUtils.hideKeyboard(activity)
					val adapter2 = activity.mAdapter
					val ongerIndex = position
					// Clears selection on every other bound holder so only the clicked row looks
					// selected.
					for (holder in adapter2.holders) {
						if (holder.bindingAdapterPosition != ongerIndex) {
							holder.selectionView.isSelected  = false
						}
					}
				}else{
					// Deselecting only disables the button; the adapter's selected territory stays
					// as it was.
					disableView(activity.findViewById<PUIButtonPrimary>(2131296709))
				}

			}
		}
	}

}
