/*
 * Bundles many unrelated small operations into one callable object, and the tag fixed at
 * construction picks which one runs. The payload is cast to whatever type that branch needs, so a
 * tag paired with the wrong payload fails with ClassCastException. invoke returns lookups and
 * built objects directly, passes Boolean checks to evaluateCondition and passes side-effect-only
 * tags to performAction, returning Unit for those. Tag 22 turns a CalendarConfig into
 * CalendarMonth pages in one of two ways: each month paginated alone, or all days laid out as one
 * continuous run of weeks. Instances hold no mutable state of their own.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose2

import android.content.Context
import android.text.Layout
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.e_2
import androidx.appcompat.widget.V0_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner as B0_2
import androidx.lifecycle.k_2
import app.calendar.CalendarConfig
import calendar.CalendarDay
import calendar.CalendarMonth
import calendar.BoundaryMode as OutDateStyle
import app.checksum.HashSource
import app.compose.ViewModelStore
import app.screen.Destinations
import app.screen.NamedDestination
import app.screen.ScreenDestinations
import io.ralbetia.padamvx.MainActivity
import links.DeeplinkTarget
import navigator.Navigator
import routing.GfPoly
import app.dateutil.CalendarExtensions
import app.effects.CompletionTracker
import app.effects.ReadinessHolder
import app.foundation.ScrollOrientation
import app.foundation.Toggle
import app.fragments.NoticeFragment
import app.input.TextInputService
import app.layout.SizeChangedModifier
import app.lines.LinesPopupHost
import app.menu.MenuState
import app.node.DrawNode
import app.node.NodeWrapper
import app.node.SizeObserverNode
import app.node.TreeNode
import app.paragraph.ParagraphLayout
import app.popup.PopupLayout
import app.prefs.PreferencesStorage
import app.requests.RequestFactory
import app.menu.ResourcesWrapper
import app.session.AuthorizedRequest
import app.snapshot.ObservedScope
import app.snapshot.StateObserver
import app.textfield.ScrollPosition
import app.textfield.TextFieldController
import app.textselection.SelectionRegistry
import org.threeten.bp.LocalDate as CalendarDate
import app.time.MonthOfYear
import app.unit.PackedSize
import app.util.isBlankValue
import app.wordbreak.WordBoundary
import java.security.MessageDigest
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking

// Each tag selects one of several small actions bundled into this class.
class DispatchThunk(
    private val tag: Int,
    private val payload: Any?
) : () -> Any? {
    override fun invoke(): Any? {
        when (tag) {
            // Tags 0, 1 and 18 all go to evaluateCondition, which switches on the same tag again
            // to pick its check.
            0 -> return evaluateCondition()
            1 -> return evaluateCondition()
            2 -> return (payload as TextFieldController).currentValue
            3 -> {
                val orientation = payload as ScrollOrientation
                // The new scroll position starts at offset 0 for the given orientation.
                return ScrollPosition(0.0f, orientation)
            }
            4 -> {
                e_2.y(payload)
                // The payload goes to e_2.y, and the result is always 0L whatever that call
                // returns.
                return 0L
            }
            // The registry's current entry-map value is returned as a Map, and a non-Map value
            // throws ClassCastException.
            5 -> return (payload as SelectionRegistry).entryMapState.value as Map<*, *>
            6, 7, 8, 9, 10, 11, 12, 13, 14 -> {
                performAction()
                return Unit
            }
            // "input_method" is the Context system-service name for the input method manager.
            15 -> return (payload as Context).getSystemService("input_method") as InputMethodManager
            16 -> {
                val view = (payload as TextInputService).view
                // The false argument is BaseInputConnection's fullEditor flag, so the connection
                // does not present the view as a full editor.
                return BaseInputConnection(view, false)
            }
            17 -> {
                val paragraph = payload as ParagraphLayout
                val textLocale = paragraph.paragraphIntrinsics.textPaint.textLocale
                val text = (paragraph.textLayout.layout as Layout).text
                // The word boundary object uses the locale of the paragraph's text paint and the
                // text stored in its Android Layout.
                return WordBoundary(textLocale, text)
            }
            18 -> return evaluateCondition()
            19 -> return (payload as Fragment).defaultViewModelProviderFactory
            20 -> {
                performAction()
                return Unit
            }
            21 -> return (payload as B0_2).viewModelStore
            22 -> {
                val config = payload as CalendarConfig
                val hasBoundaries = config.hasBoundaries
                val outDateStyle = config.outDateStyle
                val inDateStyle = config.inDateStyle
                val maxRowCount = config.maxRowCount
                val firstDayOfWeek = config.firstDayOfWeek
                val endMonth = config.endMonth
                val startMonth = config.startMonth
                // With boundaries, each month from startMonth to endMonth is paginated on its own,
                // and its week rows are cut into pages of at most maxRowCount rows.
                if (hasBoundaries) {
                    val months = ArrayList<CalendarMonth>()
                    var month = startMonth
                    while (month.compareTo(endMonth) <= 0) {
                        // Ordinal 0 gives in-dates to every month, 1 only to startMonth and 2 to
                        // none, and any other ordinal throws.
                        val generateInDates = when (inDateStyle.ordinal) {
                            0 -> true
                            1 -> month == startMonth
                            2 -> false
                            else -> throw NoWhenBranchMatchedException()
                        }
                        val weekDays = WeekGenerator.weekDays(month, firstDayOfWeek, generateInDates, outDateStyle)
                            .toMutableList()
                        val sameMonths = ArrayList<CalendarMonth>()
                        val size = weekDays.size
                        // Page count is a ceiling division: 5 rows with maxRowCount 3 gives 5 / 3
                        // = 1, then the remainder of 2 bumps it to 2 pages. A maxRowCount of 0
                        // throws ArithmeticException here.
                        var numberOfSameMonth = size / maxRowCount
                        if (size % maxRowCount != 0) {
                            numberOfSameMonth++
                        }
                        while (weekDays.isNotEmpty()) {
                            val rows = weekDays.take(maxRowCount)
                            // Each page records its index within this month (0, 1, …) and the
                            // month's total page count, so 5 rows and maxRowCount 3 give pages of
                            // 3 and 2 rows with indexes 0 and 1.
                            sameMonths.add(CalendarMonth(month, rows, sameMonths.size, numberOfSameMonth))
                            weekDays.removeAll(rows)
                        }
                        months.addAll(sameMonths)
                        if (month == endMonth) {
                            return months
                        }
                        month = CalendarExtensions.next(month)
                    }
                    return months
                }
                // Without boundaries, the days of every month are joined with no out-dates and
                // then re-cut into 7-day weeks, so one week can hold days from two months.
                val days = ArrayList<CalendarDay>()
                var month = startMonth
                while (month.compareTo(endMonth) <= 0) {
                    // Here ordinals 0 and 1 both give in-dates only to startMonth, which keeps
                    // gaps from opening between months in the continuous run.
                    val generateInDates = when (inDateStyle.ordinal) {
                        0, 1 -> month == startMonth
                        2 -> false
                        else -> throw NoWhenBranchMatchedException()
                    }
                    days.addAll(
                        WeekGenerator.weekDays(month, firstDayOfWeek, generateInDates, OutDateStyle.NONE).flatten()
                    )
                    if (month == endMonth) {
                        break
                    }
                    month = CalendarExtensions.next(month)
                }
                val weeks = ArrayList<List<CalendarDay>>()
                while (days.isNotEmpty()) {
                    // Days are taken seven at a time, so only the final week can be shorter than
                    // 7.
                    val week = days.take(7)
                    weeks.add(week)
                    days.removeAll(week)
                }
                val months = ArrayList<CalendarMonth>()
                val size = weeks.size
                // Same ceiling division as above: 14 weeks with maxRowCount 6 gives 2 pages plus 1
                // for the remainder, 3 pages.
                var numberOfSameMonth = size / maxRowCount
                if (size % maxRowCount != 0) {
                    numberOfSameMonth++
                }
                while (weeks.isNotEmpty()) {
                    // monthWeeks may be padded below, while takenWeeks keeps the unpadded rows, so
                    // the removeAll after the page is built removes exactly the weeks that were
                    // consumed.
                    val monthWeeks = weeks.take(maxRowCount).toMutableList()
                    val takenWeeks = weeks.take(maxRowCount).toMutableList()
                    val endOfGrid = OutDateStyle.END_OF_GRID
                    // Because && binds tighter than ||, this pads a short last week under
                    // END_OF_ROW, and under END_OF_GRID it pads on every page. A full last week
                    // gives the empty range 1..0, so nothing is added.
                    if (monthWeeks.last().size < 7 && outDateStyle == OutDateStyle.END_OF_ROW || outDateStyle == endOfGrid) {
                        val lastWeek = monthWeeks.last().toMutableList()
                        val nextMonth = month.plusMonths(1L)
                        // Example: a last week of 4 days gets days 1, 2 and 3 of the month after
                        // month, each with owner 3.
                        val outDays = (1..7 - lastWeek.size).map { day ->
                            CalendarDay(CalendarDate.of(nextMonth.year, MonthOfYear.of(nextMonth.monthValue), day), 3)
                        }
                        monthWeeks[monthWeeks.lastIndex] = lastWeek + outDays
                    }
                    // Under END_OF_GRID, rows are added until the page has maxRowCount rows and
                    // its last row holds 7 days.
                    while (monthWeeks.size < maxRowCount && outDateStyle == endOfGrid ||
                        monthWeeks.size == maxRowCount && (monthWeeks.last().size < 7 && outDateStyle == endOfGrid)
                    ) {
                        val lastDay = monthWeeks.last().last()
                        val date = lastDay.date
                        // Only days with owner 3 are checked for being the final day of their
                        // month, and every other owner counts as not the last day.
                        val isLastDayOfMonth = if (lastDay.owner == 3) {
                            val dateMonth = CalendarExtensions.yearMonth(date)
                            date == CalendarDate.of(dateMonth.year, dateMonth.monthValue, dateMonth.lengthOfMonth())
                        } else {
                            false
                        }
                        val owner = lastDay.owner
                        // The next row stays in the same month and continues after lastDay, unless
                        // the owner is 2 or lastDay ended its month, in which case it moves to the
                        // following month and starts at day 1.
                        val targetMonth = CalendarExtensions.yearMonth(date)
                            .plusMonths(if (owner != 2 && !isLastDayOfMonth) 0L else 1L)
                        // Example: a lastDay of day 10 with owner 3 that is not the last day of
                        // the month yields days 11 through 17 of that month.
                        val nextWeek = (1..7).map { day ->
                            var dayOfMonth = day
                            if (owner != 2 && !isLastDayOfMonth) {
                                dayOfMonth += lastDay.day
                            }
                            CalendarDay(
                                CalendarDate.of(targetMonth.year, MonthOfYear.of(targetMonth.monthValue), dayOfMonth),
                                3
                            )
                        }
                        // A short last row is topped up from nextWeek and cut back to 7 days, and
                        // a full one gets nextWeek as a new row.
                        if (monthWeeks.last().size < 7) {
                            monthWeeks[monthWeeks.lastIndex] = (monthWeeks.last() + nextWeek).take(7)
                        } else {
                            monthWeeks.add(nextWeek)
                        }
                    }
                    // The page index is months.size, so indexes run 0, 1, 2 across the whole
                    // continuous grid.
                    months.add(CalendarMonth(startMonth, monthWeeks, months.size, numberOfSameMonth))
                    weeks.removeAll(takenWeeks)
                }
                return months
            }
            24 -> {
                val source = payload as HashSource
                // The three source parts are joined with hyphens before hashing, so "a", "b" and
                // "c" hash the string "a-b-c".
                val s = "${source.prefix}-${source.body}-${source.suffix}"
                val digest = MessageDigest.getInstance("SHA-512").digest(s.toByteArray(Charsets.UTF_8))
                // SHA-512 yields 64 bytes, and each is written as two lowercase hex digits, so the
                // result is always 128 characters long.
                return digest.fold(StringBuilder()) { builder, byte -> builder.append("%02x".format(byte)) }.toString()
            }
            25 -> {
                val resources = ResourcesWrapper.getBaseResources(payload as ResourcesWrapper)
                // An existing V0_2 is reused as it is, and any other resources object is wrapped
                // in a new V0_2.
                return if (resources is V0_2) resources else V0_2(resources)
            }
            26 -> {
                val factory = payload as RequestFactory
                val parameters = factory.parameters
                val request = AuthorizedRequest()
                request.parameters = parameters
                request.options = factory.options
                if (isBlankValue(null) && isBlankValue(null)) {
                    val session = request.session
                    // A session that exists and has not expired has its token reused, and no fetch
                    // is made.
                    if (session != null && !session.isExpired) {
                        request.token = session.value
                        return request
                    }
                    // Otherwise a new session is fetched synchronously, and runBlocking blocks the
                    // calling thread until fetchToken returns.
                    request.session = runBlocking(EmptyCoroutineContext) { request.fetchToken() }
                }
                // token ends up null when the request still has no session.
                request.token = request.session?.value
                return request
            }
            else -> {
                // Tags 23, 27, 28 and any other unlisted tag arrive here.
                performAction()
                return Unit
            }
        }
    }

    /**
     * Tags without a branch of their own reach the final toast branch, so they need a
     * NoticeFragment payload.
     */
    fun performAction() {
        when (tag) {
            6 -> {
                val menu = payload as MenuState
                menu.expanded.value = !menu.expanded.value
            }
            7 -> {
                // Each ObservedScope's pending changes are delivered one by one through onChanged
                // and then cleared, so the same changes are not delivered again on the next pass.
                val observers = (payload as StateObserver).observers
                val size = observers.size
                if (size > 0) {
                    val content = observers.content
                    var index = 0
                    do {
                        val scope = content[index] as ObservedScope
                        val changes = scope.pendingChanges
                        if (!changes.isEmpty()) {
                            for (item in changes) {
                                scope.onChanged(item)
                            }
                            changes.clear()
                        }
                    } while (++index < size)
                }
            }
            8 -> {
                val tracker = payload as CompletionTracker
                // completed is set before onComplete runs, so code reached from that callback
                // already sees true.
                tracker.completed = true
                tracker.onComplete()
            }
            9 -> {
                (payload as ReadinessHolder).ready.value = true
            }
            10 -> {
                // Before placement, each child saves its old placeOrder, gets Int.MAX_VALUE as a
                // not-yet-placed marker and has its line usage reset.
                val node = payload as TreeNode
                node.nextPlaceOrder = 0
                val children = node.children()
                val size = children.size
                if (size > 0) {
                    val content = children.content
                    var index = 0
                    do {
                        val child = content[index] as TreeNode
                        child.previousPlaceOrder = child.placeOrder
                        child.placeOrder = Int.MAX_VALUE
                        child.lineUsage.usedInLayout = false
                    } while (++index < size)
                }
                // The measure result places the children, and after that the loop below compares
                // each child's new order with the saved one.
                node.innerWrapper.measureResult().placeChildren()
                val placedChildren = node.children()
                val placedSize = placedChildren.size
                if (placedSize > 0) {
                    val content = placedChildren.content
                    var index = 0
                    do {
                        val child = content[index] as TreeNode
                        // Any change in a child's order invalidates z-order and the layer, and a
                        // child still holding Int.MAX_VALUE was not placed in this pass, so it is
                        // marked not placed.
                        if (child.previousPlaceOrder != child.placeOrder) {
                            node.invalidateZOrder()
                            node.invalidateLayer()
                            if (child.placeOrder == Int.MAX_VALUE) {
                                child.markNotPlaced()
                            }
                        }
                        val usage = child.lineUsage
                        // This pass's line usage is copied into previouslyUsedInLayout so the next
                        // pass can compare against it.
                        usage.previouslyUsedInLayout = usage.usedInLayout
                    } while (++index < placedSize)
                }
            }
            11 -> {
                (payload as NodeWrapper).wrapped?.invalidate()
            }
            12 -> {
                (payload as (Any?) -> Any?).invoke(NodeWrapper.sharedScope)
            }
            13 -> {
                val node = payload as DrawNode
                val modifier = node.cacheModifier
                if (modifier != null) {
                    val params = node.drawParams
                    val scope = modifier.cacheScope
                    scope.params = params
                    // drawResult is cleared first so the check can tell whether onBuild set a new
                    // one. If it did not, check throws IllegalStateException.
                    scope.drawResult = null
                    modifier.onBuild(scope)
                    check(scope.drawResult != null) { "DrawResult not defined, did you forget to call onDraw?" }
                }
                // The cache is marked valid even when there is no cache modifier.
                node.cacheInvalid = false
            }
            14 -> {
                val node = payload as SizeObserverNode
                val modifier = node.modifier() as SizeChangedModifier
                val size = node.size
                // The callback runs only when the size differs from lastSize. lastSize is updated
                // after it, so a callback that throws leaves the old size in place and the next
                // call tries again.
                if (modifier.lastSize != size) {
                    modifier.onSizeChanged(PackedSize(size))
                    modifier.lastSize = size
                }
            }
            20 -> {
                (payload as k_2).b = null
            }
            27 -> {
                // Writes true under the "only_fixed_lines_popup" preference key.
                val host = payload as LinesPopupHost
                (host.storage as PreferencesStorage).preferences.edit()
                    .putBoolean("only_fixed_lines_popup", true).apply()
            }
            28 -> {
                val activity = payload as MainActivity
                var handled: Any? = null
                val extras = activity.extraHashMap
                if (extras != null) {
                    val path = extras["extra-deeplink-path"] as? String
                    if (path != null) {
                        // The deep-link data map is merged into arguments, which is the extras map
                        // itself, so the extras are changed in place.
                        val data = activity.extraHashMap?.get("extra-deeplink-data") as? HashMap<String, Any>
                        var arguments: HashMap<String, Any>? = null
                        if (data != null) {
                            arguments = activity.extraHashMap as HashMap<String, Any>?
                            if (arguments != null) {
                                for (item in data.entries) {
                                    arguments[item.key] = item.value
                                }
                            } else {
                                data.remove("extra-deeplink-data")
                            }
                        }
                        // Reservation and booking paths both open the rides tab.
                        val destination: GfPoly? =
                            if (path == DeeplinkTarget.RIDE_PUBLISHING.path || path == DeeplinkTarget.RIDE_BOOKING.path) {
                                ScreenDestinations.ridesTabRoute
                            } else {
                                null
                            }
                        // Ride publishing and booking paths open the route through openRoute and
                        // skip every other case.
                        if (destination != null) {
                            Navigator.openRoute(activity, destination, arguments, false)
                            return
                        }
                        var screen: NamedDestination? = null
                        if (path == DeeplinkTarget.RESET_PASSWORD.path) {
                            screen = Destinations.resetPassword
                            handled = screen
                        }
                        // A reset-password path starts that screen. Any other non-null path opens
                        // home and sets handled so the fallback below does not open home again.
                        if (handled != null) {
                            Navigator.startScreen(activity, screen, arguments)
                            return
                        }
                        activity.openHome()
                        handled = Unit
                    }
                }
                // With no extras or no deep-link path, handled is still null, so home is opened
                // exactly once.
                if (handled == null) {
                    activity.openHome()
                }
            }
            else -> {
                val fragment: Fragment = payload as NoticeFragment
                // Duration 1 is Toast.LENGTH_LONG, and requireActivity throws
                // IllegalStateException when the fragment is not attached.
                Toast.makeText(fragment.requireActivity(), fragment.getText(2131886277), 1).show()
            }
        }
    }

    fun evaluateCondition(): Boolean {
        when (tag) {
            0 -> {
                val transition = payload as ViewModelStore
                val current = transition.currentState()
                val visible = UserProfileCreator.Visible
                // True when the transition is already at Visible or is heading there.
                return current == visible || transition.targetState.value == visible
            }
            1 -> return (payload as Toggle).isOn()
            else -> {
                val popup = payload as PopupLayout
                // The popup counts as ready only once both its bounds and its size are non-null.
                return popup.boundsState.value != null && popup.sizeState.value != null
            }
        }
    }
}
