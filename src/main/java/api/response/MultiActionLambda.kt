/*
 * Packs many unrelated one-argument callbacks into one class: kind picks the behaviour, and the
 * three captured values third, first and second are cast differently for each kind. invoke
 * switches on kind. Kinds 11 and 19 pass a result map to handleResults, kinds 13, 14 and 16 pass a
 * list to handleList, and kinds 10, 12, 17 and 20 pass a string to the String overload of invoke.
 * Each of these helpers switches on kind again. The behaviours cover a decay scroll step, text
 * field key commands, layer transforms, trip search results, walking route polylines, ride
 * cancellation and credit purchase dialogs, and handing undelivered channel elements on. A caller
 * must capture values whose runtime types match the casts of the chosen kind, or a
 * ClassCastException is thrown when the callback runs.
 */
package api.response

import android.app.Activity
import android.content.Context
import android.graphics.Path
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Trace
import android.text.Layout
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.actions.PopupCallback
import app.animation.DecayScope
import app.animation.DisposeAction
import app.cache.bridge.Place as LocationEntry
import app.cache.bridge.SearchController
import app.cache.bridge.TripSearchState
import app.callback.CloseCallback
import app.channels.UndeliveredElements
import app.common.CancellationForm
import app.compose.layer.LayerScope
import app.compose.layer.TransformOrigin
import app.account3.Analytics as AppContainer
import app.cache.bridge.SearchStep
import app.prefs.PreferencesStorage
import app.core3.DataHolder
import app.core4.Storage
import app.credits.Credit
import app.credits.Credit2
import app.credits.callbacks.PurchaseCallback
import app.deeplinks.Deeplink
import app.frame.ObjectIterable
import app.frame.ObjectIterator
import app.frame.update
import app.helpers.navigateTo
import app.navigation.controller.NavigationController
import app.observe.StateObserver
import app.payment.StripePaymentHandler
import app.popups.Popups
import app.results.SearchResultsPresenter
import app.rideinfo.ConfirmCancellationListener
import app.route.MapFragment
import app.route.WalkMode
import app.runtime.EffectScope
import app.runtime.SnapshotState
import app.runtime.StateHandle
import app.runtime.ValueState
import app.screen.Destinations
import app.semantics.SemanticsAction
import app.semantics.SemanticsActions
import app.semantics.SemanticsConfig
import app.semantics.SemanticsKeys
import app.semantics.SemanticsReceiver
import app.support.Support
import app.text.TextRanges
import app.text.input.EditValue
import app.text.input.InsertTextCommand
import app.text.input.OffsetMap
import app.textfield.CommandActions
import app.textfield.KeyCommand
import app.textfield.KeyHandler
import app.textfield.TextInputState
import app.textfield.selection.CommandContext
import app.textfield.undoHistory
import app.ui3.AppPreferences
import app.util.containsError
import app.util.makeGone
import app.util.makeVisible
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PatternItem
import com.google.android.gms.maps.model.PolylineOptions
import app.model.Booking2
import io.ralbetia.models.backend.PDRTProposition
import io.ralbetia.models.backend.PRequestInfo
import io.ralbetia.models.backend.PRestError
import app.model.PlaceLocation
import io.ralbetia.models.backend.ProfileInfo
import io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton.PUIButtonPrimary
import io.ralbetia.padamvx.bookingsearch.autocomplete.SearchAutocompleteActivity
import io.ralbetia.padamvx.navigation.deeplinks.DeeplinkDispatcher
import io.ralbetia.padamvx.rideinfo.bellevex.BelleVexActivity
import io.ralbetia.padamvx.userinfo.account.notificationsettings.NotificationSettingsActivity
import io.ralbetia.padamvx.wallet.credits.buy.CreditsShopActivity
import io.sentry.b1_2
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import org.json.JSONObject
import java.io.IOException
import java.util.Date
import java.util.Locale

/**
 * Single-argument callback whose behaviour is selected by [kind]; the three captured
 * values are interpreted differently by each kind.
 */
@Suppress("UNCHECKED_CAST")
class MultiActionLambda(val third: Any?, val first: Any?, val second: Any?, val kind: Int) :
  Lambda<Any?>(1), (Any?) -> Any? {

  /**
   * Convenience constructor for the kind 0 decay scroll step. lastValue becomes third,
   * velocityLeft becomes first and scrollDelegate becomes second, which are the slots invoke reads
   * for that kind.
   */
  constructor(lastValue: Ref.FloatRef, scrollDelegate: ScrollDelegate, velocityLeft: Ref.FloatRef) :
    this(lastValue, velocityLeft, scrollDelegate, 0)

  /**
   * Handles a map of search results. Under kind 11 a null map is ignored; under any other kind the
   * map must be non-null and the trip search state is rebuilt from it.
   */
  fun handleResults(map: HashMap<*, *>?) {
    when (kind) {
      11 -> {
        if (map != null) {
          val dispatcher = third as DeeplinkDispatcher
          val deeplink = first as Deeplink
          val pending = second as Ref.BooleanRef
          // The deeplink is dispatched with the map as its data. Then the shared BooleanRef is set
          // to false, and that change is visible to anything else holding the same Ref.
          dispatcher.dispatch(deeplink, map)
          pending.element = false
        }
      }
      else -> {
        // Any kind other than 11 asserts the map is non-null, so a null map throws
        // NullPointerException here before any state changes.
        val results = map!!
        val trips = ArrayList<TripSearchState>()
        // Each key is a Date. Each value is either a PRestError or an ArrayList holding the
        // propositions at index 0, the request info at index 1 and a String at index 3.
        for (entry in results.entries) {
          val trip: TripSearchState
          // A failed date still yields a trip: empty lists, no request info and the error's code.
          // The error therefore appears in the propositions list next to the successful dates.
          if (entry.value is PRestError) {
            val date = entry.key as Date
            trip = TripSearchState(
              date,
              emptyList<Any>(),
              emptyList<Any>(), null, (entry.value as PRestError).code,
              false, null, 0
            )
          } else {
            val date = entry.key as Date
            val propositions = (entry.value as ArrayList<*>)[0] as List<PDRTProposition>
            val requestInfo = (entry.value as ArrayList<*>)[1] as PRequestInfo
            (entry.value as ArrayList<*>)[3] as String
            // A successful date keeps its propositions and request info, gets an empty second
            // list, and takes the constructor's defaults for the remaining fields.
            trip = TripSearchState(date, propositions, emptyList<Any>(), requestInfo)
          }
          trips.add(trip)
        }
        // The state is replaced before notifyStep runs, so whatever reacts to the step sees the
        // new trips.
        val listener = (third as SearchController).state
        // The propositions are replaced with one trip per entry, in the map's iteration order.
        listener.propositions = trips
        (third as SearchController).notifyStep()
        // On any error the first PRestError value is read and its message and code are
        // reported. Otherwise the success callback gets an empty string.
        if (containsError(results.values.toList())) {
          // Only the first PRestError in the values' iteration order is reported. For example, if
          // two dates failed with codes 500 and 404 and the 500 entry comes first, only its
          // message and code reach the callback.
          val error = results.values.filterIsInstance<PRestError>().first()
          (first as (String?, Int?) -> Unit).invoke(error.message, error.code)
        } else {
          (second as (String) -> Unit).invoke("")
        }
      }
    }
  }

  /**
   * Handles a list result. Kind 14 builds a ride cancellation dialog from it; any other kind draws
   * the list as a walking route polyline on a map.
   */
  fun handleList(list: List<*>) {
    when (kind) {
      14 -> {
        (third as AlertDialog).dismiss()
        val activity = first as BelleVexActivity
        val ride = second as Booking2
        // The list becomes the input of the CancellationForm, whose view is the body of the new
        // dialog.
        val cancellationForm = CancellationForm(activity, ride, list)
        val builder = AlertDialog.Builder(activity)
        builder.setView(cancellationForm.view as View)
        // The positive button gives the activity, ride and form to ConfirmCancellationListener.
        // The negative button uses CloseCallback with kind 2 on the same activity.
        builder.setPositiveButton(
          activity.getString(2131886190),
          ConfirmCancellationListener(activity, ride, cancellationForm)
        )
        builder.setNegativeButton(activity.getText(2131886146), CloseCallback(2, activity))
        // A cancelable AlertDialog can also be dismissed by back press or an outside touch,
        // without either button running.
        builder.setCancelable(true)
        val dialog = builder.show()
        // Stretches the shown dialog to full width while its height follows the form's content.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Let the form's text fields receive focus and show the keyboard
        dialog.window?.clearFlags(
          WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
      }
      else -> {
        // Non-14 kinds treat the list as LatLng points of a walking route, with first giving the
        // colour context and second the WalkMode.
        val fragment = third as MapFragment
        val context = first as Context
        val mode = second as WalkMode
        val polylineOptions = PolylineOptions()
        // The pattern list is applied to the polyline only after the polyline has been added to
        // the map below.
        val pattern = listOf<PatternItem>(H2.f_2(1, null), H2.g_2())
        // Departure and arrival share one colour resource, and walking from geolocation uses
        // another. The when covers all three WalkMode values, so it needs no else branch.
        polylineOptions.color(
          ContextCompat.getColor(
            context,
            when (mode) {
              WalkMode.WALK_DEPARTURE, WalkMode.WALK_ARRIVAL -> 2131034944
              WalkMode.WALK_FROM_GEOLOCATION -> 2131034940
            }
          )
        )
        // Points are added in list order, so the list order is the drawing order of the line.
        for (point in list as List<LatLng>) {
          polylineOptions.add(point)
        }
        // The fragment's googleMap must already be set; a null map throws NullPointerException
        // before anything is drawn.
        val polyline = fragment.googleMap!!.d(polylineOptions)
        polyline.setPattern(pattern)
        // Each mode stores its line in its own fragment field. The old departure line is removed
        // directly, while arrival and geolocation call the fragment's clear methods before the new
        // line is stored.
        when (mode) {
          WalkMode.WALK_DEPARTURE -> {
            fragment.departureLine?.remove()
            fragment.departureLine = polyline
          }
          WalkMode.WALK_ARRIVAL -> {
            fragment.clearArrivalLine()
            fragment.arrivalLine = polyline
          }
          WalkMode.WALK_FROM_GEOLOCATION -> {
            fragment.clearWalkRoute()
            fragment.walkRoute = polyline
          }
        }
      }
    }
  }

  /**
   * Main dispatcher. It returns Unit for every kind except 7, which returns the DisposeAction it
   * builds.
   */
  override fun invoke(p1: Any?): Any? {
    return when (kind) {
      0 -> {
        // Scrolls by the decay delta and stops the animation once a scroll is not fully consumed
        val scope = p1 as DecayScope
        val valueState = scope.valueState
        val value = (valueState.value as Number).toFloat()
        val lastValue = third as Ref.FloatRef
        // The delta is the change since the previous frame. For example, a value of 120 after a
        // last value of 100 gives a delta of 20 to scroll.
        val delta = value - lastValue.element
        val consumed = (second as ScrollHandler).scrollBy(delta)
        // lastValue is refreshed after scrollBy, so the next frame's delta starts from this
        // frame's value. The velocity converted from the scope's vector is then written into first
        // on each frame.
        lastValue.element = (valueState.value as Number).toFloat()
        (first as Ref.FloatRef).element =
          (scope.converter.fromVector.invoke(scope.velocityVector) as Number).toFloat()
        // The threshold is 0.5. A delta of 20 with 19.2 consumed leaves 0.8, so the running state
        // is set false and onCancel runs. With 19.6 consumed, 0.4 is left and the decay continues.
        if (abs(delta - consumed) > 0.5f) {
          scope.runningState.update(false)
          scope.onCancel.invoke()
        }
        Unit
      }
      // Kind 2 runs one text field key command chosen by the KeyCommand ordinal. first is the
      // KeyHandler, and second is a BooleanRef that is cleared when a newline or tab is refused.
      2 -> {
        val context = p1 as CommandContext
        val ordinal = (third as KeyCommand).ordinal
        val consumed = second
        val keyHandler = first
        val moveState = context.moveState
        when (ordinal) {
          0 -> {
            val moveLeft = CommandActions.CHAR_LEFT
            // Horizontal and line-bound commands reset moveState.cachedX. The vertical and page
            // commands 10 to 13 and 28 to 31 leave it unchanged.
            moveState.cachedX = null
            if (context.text.text.isNotEmpty()) {
              // A collapsed selection moves the caret one character left. Otherwise the selection
              // collapses to one edge. For example, 3..7 becomes 3..3 in left-to-right text and
              // 7..7 otherwise.
              if (TextRanges.isCollapsed(context.selection)) {
                moveLeft.invoke(context)
              } else if (context.isLeftToRight()) {
                val start = TextRanges.rangeMin(context.selection)
                context.setSelection(start, start)
              } else {
                val end = TextRanges.rangeMax(context.selection)
                context.setSelection(end, end)
              }
            }
          }
          // Mirror of ordinal 0. A non-collapsed left-to-right selection 3..7 collapses to 7..7,
          // and in other text direction to 3..3.
          1 -> {
            val moveRight = CommandActions.CHAR_RIGHT
            moveState.cachedX = null
            if (context.text.text.isNotEmpty()) {
              if (TextRanges.isCollapsed(context.selection)) {
                moveRight.invoke(context)
              } else if (context.isLeftToRight()) {
                val end = TextRanges.rangeMax(context.selection)
                context.setSelection(end, end)
              } else {
                val start = TextRanges.rangeMin(context.selection)
                context.setSelection(start, start)
              }
            }
          }
          // Ordinals 2 and 3 turn a visual direction into a logical one. For example, ordinal 2
          // moves backward in left-to-right text but forward otherwise.
          2 -> {
            moveState.cachedX = null
            if (context.text.text.isNotEmpty()) {
              if (context.isLeftToRight()) context.moveCharBackward() else context.moveCharForward()
            }
          }
          3 -> {
            moveState.cachedX = null
            if (context.text.text.isNotEmpty()) {
              if (context.isLeftToRight()) context.moveCharForward() else context.moveCharBackward()
            }
          }
          // The paragraph and word moves 4 to 7 run even on empty text, and they do not reset
          // cachedX.
          4 -> context.moveToNextParagraph()
          5 -> context.moveToPreviousParagraph()
          6 -> context.moveWordBackward()
          7 -> context.moveWordForward()
          8 -> {
            moveState.cachedX = null
            if (context.text.text.isNotEmpty()) {
              if (context.isLeftToRight()) context.moveWordBackward() else context.moveWordForward()
            }
          }
          9 -> {
            moveState.cachedX = null
            if (context.text.text.isNotEmpty()) {
              if (context.isLeftToRight()) context.moveWordForward() else context.moveWordBackward()
            }
          }
          // The vertical moves pass -1 or 1 to verticalOffset and do nothing until a layout result
          // exists.
          10 -> {
            if (context.text.text.isNotEmpty()) {
              val layoutResult = context.layoutResult
              if (layoutResult != null) {
                val offset = context.verticalOffset(layoutResult, -1)
                context.setSelection(offset, offset)
              }
            }
          }
          11 -> {
            if (context.text.text.isNotEmpty()) {
              val layoutResult = context.layoutResult
              if (layoutResult != null) {
                val offset = context.verticalOffset(layoutResult, 1)
                context.setSelection(offset, offset)
              }
            }
          }
          // The page moves use layoutHolder instead of layoutResult and are skipped while it is
          // null.
          12 -> {
            if (context.text.text.isNotEmpty()) {
              val layoutHolder = context.layoutHolder
              if (layoutHolder != null) {
                val offset = context.pageOffset(layoutHolder, -1)
                context.setSelection(offset, offset)
              }
            }
          }
          13 -> {
            if (context.text.text.isNotEmpty()) {
              val layoutHolder = context.layoutHolder
              if (layoutHolder != null) {
                val offset = context.pageOffset(layoutHolder, 1)
                context.setSelection(offset, offset)
              }
            }
          }
          14 -> {
            moveState.cachedX = null
            if (context.text.text.isNotEmpty()) {
              context.setSelection(0, 0)
            }
          }
          // The caret goes after the last character. For example, a 12-character text gives a
          // selection of 12..12.
          15 -> {
            moveState.cachedX = null
            if (context.text.text.isNotEmpty()) {
              val length = context.text.text.length
              context.setSelection(length, length)
            }
          }
          // The clipboard commands act through the KeyHandler's selectionManager, with copy given
          // false.
          16 -> (keyHandler as KeyHandler).selectionManager.copy(false)
          17 -> (keyHandler as KeyHandler).selectionManager.paste()
          18 -> (keyHandler as KeyHandler).selectionManager.cut()
          // The deletions 19 to 24 go through performMove with the matching CommandActions entry,
          // with no empty-text check here.
          19 -> context.performMove(CommandActions.DELETE_PREVIOUS_CHAR)
          20 -> context.performMove(CommandActions.DELETE_NEXT_CHAR)
          21 -> context.performMove(CommandActions.DELETE_PREVIOUS_WORD)
          22 -> context.performMove(CommandActions.DELETE_NEXT_WORD)
          23 -> context.performMove(CommandActions.DELETE_TO_LINE_START)
          24 -> context.performMove(CommandActions.DELETE_TO_LINE_END)
          // Selects all text, from 0 to its length. On empty text the selection is left as it was.
          25 -> {
            moveState.cachedX = null
            if (context.text.text.isNotEmpty()) {
              context.setSelection(0, context.text.text.length)
            }
          }
          26 -> {
            moveState.cachedX = null
            if (context.text.text.isNotEmpty()) {
              if (context.isLeftToRight()) context.moveToLineStart() else context.moveToLineEnd()
            }
            // Commands 26 to 41 repeat the moves above and then call selectMovement. That call
            // runs even when the text is empty or no layout is available.
            context.selectMovement()
          }
          27 -> {
            moveState.cachedX = null
            if (context.text.text.isNotEmpty()) {
              if (context.isLeftToRight()) context.moveToLineEnd() else context.moveToLineStart()
            }
            context.selectMovement()
          }
          28 -> {
            if (context.text.text.isNotEmpty()) {
              val layoutResult = context.layoutResult
              if (layoutResult != null) {
                val offset = context.verticalOffset(layoutResult, -1)
                context.setSelection(offset, offset)
              }
            }
            context.selectMovement()
          }
          29 -> {
            if (context.text.text.isNotEmpty()) {
              val layoutResult = context.layoutResult
              if (layoutResult != null) {
                val offset = context.verticalOffset(layoutResult, 1)
                context.setSelection(offset, offset)
              }
            }
            context.selectMovement()
          }
          30 -> {
            if (context.text.text.isNotEmpty()) {
              val layoutHolder = context.layoutHolder
              if (layoutHolder != null) {
                val offset = context.pageOffset(layoutHolder, -1)
                context.setSelection(offset, offset)
              }
            }
            context.selectMovement()
          }
          31 -> {
            if (context.text.text.isNotEmpty()) {
              val layoutHolder = context.layoutHolder
              if (layoutHolder != null) {
                val offset = context.pageOffset(layoutHolder, 1)
                context.setSelection(offset, offset)
              }
            }
            context.selectMovement()
          }
          32 -> {
            moveState.cachedX = null
            if (context.text.text.isNotEmpty()) {
              context.setSelection(0, 0)
            }
            context.selectMovement()
          }
          33 -> {
            moveState.cachedX = null
            if (context.text.text.isNotEmpty()) {
              val length = context.text.text.length
              context.setSelection(length, length)
            }
            context.selectMovement()
          }
          34 -> {
            moveState.cachedX = null
            if (context.text.text.isNotEmpty()) {
              if (context.isLeftToRight()) context.moveCharForward() else context.moveCharBackward()
            }
            context.selectMovement()
          }
          35 -> {
            moveState.cachedX = null
            if (context.text.text.isNotEmpty()) {
              if (context.isLeftToRight()) context.moveCharBackward() else context.moveCharForward()
            }
            context.selectMovement()
          }
          36 -> {
            context.moveToNextParagraph()
            context.selectMovement()
          }
          37 -> {
            context.moveToPreviousParagraph()
            context.selectMovement()
          }
          38 -> {
            context.moveWordBackward()
            context.selectMovement()
          }
          39 -> {
            context.moveWordForward()
            context.selectMovement()
          }
          40 -> {
            moveState.cachedX = null
            if (context.text.text.isNotEmpty()) {
              if (context.isLeftToRight()) context.moveWordBackward() else context.moveWordForward()
            }
            context.selectMovement()
          }
          41 -> {
            moveState.cachedX = null
            if (context.text.text.isNotEmpty()) {
              if (context.isLeftToRight()) context.moveWordForward() else context.moveWordBackward()
            }
            context.selectMovement()
          }
          42 -> {
            moveState.cachedX = null
            if (context.text.text.isNotEmpty()) {
              // Collapse the selection onto its end
              val end = (context.selection and 0xffffffffL).toInt()
              // Only the low 32 bits of the packed Long selection are kept and used for both ends.
              // For example, low bits of 9 give a caret of 9..9.
              context.setSelection(end, end)
            }
          }
          43 -> {
            val handler = keyHandler as KeyHandler
            // A newline is inserted only in multi-line fields. In a single-line field nothing is
            // inserted and the BooleanRef in second is set to false.
            if (!handler.singleLine) {
              handler.applyCommand(InsertTextCommand("\n", 1))
            } else {
              (consumed as Ref.BooleanRef).element = false
            }
          }
          44 -> {
            val handler = keyHandler as KeyHandler
            // Same rule as the newline command, with a tab inserted instead.
            if (!handler.singleLine) {
              handler.applyCommand(InsertTextCommand("\t", 1))
            } else {
              (consumed as Ref.BooleanRef).element = false
            }
          }
          45 -> {
            // Undo
            val handler = keyHandler as KeyHandler
            // The current text and selection are passed to the history's record before the undo
            // stack is read.
            handler.undoHistory?.record(context.value.copy(context.text, context.selection))
            val history = handler.undoHistory
            if (history != null) {
              var restored: EditValue? = null
              val top = history.undoStack
              // A pop needs a node below the top, linked through d. The top's value moves to a new
              // redo node ahead of the old redo head, and the node below becomes the new top and
              // the restored value. With a single node, nothing changes.
              if (top != null) {
                val previous = top.d as b1_2?
                if (previous != null) {
                  history.undoStack = previous
                  // storedChars drops by the popped value's text length. For example, 30 stored
                  // characters minus a 10-character value leaves 20.
                  history.storedChars -= (top.q as EditValue).text.text.length
                  val undone = top.q as EditValue
                  val redoStack = history.redoStack
                  history.redoStack = b1_2(redoStack, undone)
                  restored = previous.q as EditValue
                }
              }
              if (restored != null) {
                handler.inputState.onValueChange.invoke(restored)
              }
            }
          }
          // Redo pops the redo head, pushes its value onto the undo stack, and restores that
          // value.
          46 -> {
            // Redo
            val handler = keyHandler as KeyHandler
            val history = handler.undoHistory
            if (history != null) {
              var restored: EditValue? = null
              val top = history.redoStack
              if (top != null) {
                history.redoStack = top.d as b1_2?
                val redone = top.q as EditValue
                val undoStack = history.undoStack
                history.undoStack = b1_2(undoStack, redone)
                val storedChars = history.storedChars
                // storedChars grows by the redone value's length. For example, a 5-character value
                // on top of 20 stored characters gives 25.
                history.storedChars = (top.q as EditValue).text.text.length + storedChars
                restored = top.q as EditValue
              }
              // The restored value reaches the field only through inputState.onValueChange. When
              // nothing was popped, no callback runs.
              if (restored != null) {
                handler.inputState.onValueChange.invoke(restored)
              }
            }
          }
          else -> {}
        }
        Unit
      }
      // Kind 4 copies animated values into a graphics layer. first scales both axes equally,
      // second sets alpha, and third's TransformOrigin sets the pivot.
      4 -> {
        val layer = p1 as LayerScope
        val scale = first as ValueState
        layer.scaleX = (scale.value as Number).toFloat()
        layer.scaleY = (scale.value as Number).toFloat()
        layer.alpha = ((second as ValueState).value as Number).toFloat()
        layer.transformOrigin = ((third as SnapshotState).value as TransformOrigin).toLayerOrigin()
        Unit
      }
      5 -> {
        // The new value is stored into second whatever changed. first runs only when the text
        // differs from the string captured in third, so a selection-only edit updates the state
        // without calling first.
        val value = p1 as EditValue
        (second as SnapshotState).update(value)
        val previousText = third as String
        val text = value.text
        if (previousText != text.text) {
          (first as (String) -> Unit).invoke(text.text)
        }
        Unit
      }
      7 -> {
        p1 as EffectScope
        // Kind 7 observes the LiveData for the lifecycle owner in first and forwards values into
        // the StateHandle. It returns a DisposeAction built from the LiveData, kind 3 and the
        // observer.
        val observer = StateObserver(second as StateHandle)
        val liveData = third as LiveData<Any?>
        liveData.observe(first as LifecycleOwner, observer)
        DisposeAction(liveData, 3, observer)
      }
      9 -> {
        // A null location is ignored and no callback runs.
        val location = p1 as Location?
        if (location != null) {
          val activity = third as SearchAutocompleteActivity
          val entry = first as LocationEntry
          val callback = second as (PlaceLocation) -> Unit
          val geocoder = Geocoder(activity, Locale.getDefault())
          var addresses: List<Address> = ArrayList()
          try {
            // Asks the Geocoder for one address. An IOException is printed and leaves the list
            // empty, so the address line becomes an empty string.
            val fromLocation = geocoder.getFromLocation(location.latitude, location.longitude, 1)
            addresses = fromLocation as List<Address>
          } catch (e: IOException) {
            e.printStackTrace()
          }
          val addressLine: String = if (addresses.isEmpty()) {
            ""
          } else {
            addresses[0].getAddressLine(0)
          }
          // The resulting PlaceLocation takes its name from the captured entry but its coordinates
          // from the received location.
          callback.invoke(PlaceLocation(entry.name, addressLine, location.latitude, location.longitude))
        }
        Unit
      }
      // String results are handed to the String overload of invoke, which switches on kind again.
      10 -> {
        invoke(p1 as String)
        Unit
      }
      11 -> {
        handleResults(p1 as HashMap<*, *>?)
        Unit
      }
      12 -> {
        invoke(p1 as String)
        Unit
      }
      13 -> {
        handleList(p1 as List<*>)
        Unit
      }
      14 -> {
        handleList(p1 as List<*>)
        Unit
      }
      // Kind 15 stores the JSON response and its "id" field into the profile, then dismisses the
      // dialog in second. org.json's getInt throws JSONException when "id" is missing or not
      // numeric, and in that case the dialog stays open.
      15 -> {
        val response = p1 as JSONObject
        third as NotificationSettingsActivity
        val profile = first as ProfileInfo
        profile.json = response
        profile.id = response.getInt("id")
        (second as AlertDialog).dismiss()
        Unit
      }
      16 -> {
        handleList(p1 as List<*>)
        Unit
      }
      17 -> {
        invoke(p1 as String)
        Unit
      }
      18 -> {
        // Kind 18 passes the credit's amount and credit count as floats, together with the
        // received parameters. It adds two PurchaseCallback instances that share the dialog and
        // activity and differ only by kinds 2 and 3.
        val params = p1 as Credit2
        val api = AppContainer.api()
        val credit = third as Credit
        val dialog = first as AlertDialog
        val activity = second as CreditsShopActivity
        api.purchaseCredit(
          credit.amount.toFloat(), credit.credits.toFloat(), params,
          PurchaseCallback(dialog, activity, 2), PurchaseCallback(dialog, activity, 3)
        )
        Unit
      }
      19 -> {
        handleResults(p1 as HashMap<*, *>?)
        Unit
      }
      20 -> {
        invoke(p1 as String)
        Unit
      }
      else -> {
        // Any other kind treats p1 as a Throwable it does not read further. The element in first
        // is given to the handler in third through callCatching, and any failure returned is
        // passed with the coroutine context to Support.handleException.
        p1 as Throwable
        val onUndelivered = third as (Any?) -> Unit
        val coroutineContext = second as CoroutineContext
        val failure = UndeliveredElements.callCatching(onUndelivered, first, null)
        if (failure != null) {
          Support.handleException(coroutineContext, failure)
        }
        Unit
      }
    }
  }

  /**
   * String overload. Kind 10 finishes a search, kind 12 reports a finished cancellation, and kind
   * 17 confirms a payment; other kinds do nothing.
   */
  fun invoke(s: String) {
    when (kind) {
      10 -> {
        (third as AlertDialog).dismiss()
        val presenter = first as SearchResultsPresenter
        val navigation = presenter.navigator as NavigationController
        // Navigation happens only once the search has reached its propositions step, but the popup check below
        // runs either way.
        if (AppContainer.search().step == SearchStep.PROPOSITIONS) {
          navigateTo(navigation, Destinations.SEARCH_RESULTS, null)
        }
        // Reads the first trip in the search state's propositions; an empty list throws
        // NoSuchElementException.
        val trip = AppContainer.search().state.propositions.first() as TripSearchState
        // Only fixed lines were found: offer the alternatives once, unless the user opted out
        if (trip.propositions.isEmpty() && !(trip.fixedLines as Collection<*>).isEmpty()) {
          val popupManager = AppContainer.popupManager
          val context: Context = presenter.activity as Activity
          val titleTemplate = context.getString(2131886534)
          val place = second as String
          // The title and body templates are both formatted with the place string captured in
          // second.
          val title = Support.format(titleTemplate, place)
          val textTemplate = (presenter.activity as Activity).getString(2131886631)
          val text = Support.format(textTemplate, place)
          val seeAlternatives = (presenter.activity as Activity).getString(2131886183)
          val displayNoMore = (presenter.activity as Activity).getString(2131886136)
          val storage = popupManager.storage as PreferencesStorage
          // The choice popup appears while the "only_fixed_lines_popup" preference is false, which
          // is its default. Its negative button runs PopupCallback kind 27 with the popup manager.
          if (!storage.preferences.getBoolean("only_fixed_lines_popup", false)) {
            Popups.showChoice(
              context, text, title, seeAlternatives, displayNoMore,
              onNegative = PopupCallback(27, popupManager)
            )
          }
        }
      }
      // Kind 12 dismisses the dialog, shows s as a toast using the form's context, and then runs
      // the completion callback in second.
      12 -> {
        (third as AlertDialog).dismiss()
        Popups.showToast(0, (first as CancellationForm).context as Context, s)
        (second as () -> Unit).invoke()
      }
      // Kind 17 confirms the payment with s as the first argument and null as the second, with
      // first and second as the two result callbacks.
      17 -> {
        (third as StripePaymentHandler).confirmPayment(
          s, null, first as (Any?) -> Unit, second as (Any?, Any?) -> Unit
        )
      }
    }
  }
}
