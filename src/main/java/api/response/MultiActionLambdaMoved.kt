/*
 * Three extension functions on MultiActionLambda branch on its kind and read first, second and
 * third as values captured for that kind. The Any? form returns a per-kind result: kind 1 paints a
 * text field's selection highlight and its text onto a drawing scope. Kind 3 gives a drawer panel
 * its title semantics and, while the panel is open, a dismiss action. Kind 6 runs one recomposer
 * frame and returns the continuation to resume. handleListMoved builds a cancellation form from a
 * list, and the String form stores a token before calling a callback.
 */
package api.response

import app.cache.bridge.TokenStore
import android.graphics.Path
import android.os.Trace
import android.text.Layout
import app.compose.draw.DrawingScope
import app.compose.layer.GraphicsPath
import app.frame.ObjectIterable
import app.frame.ObjectIterator
import app.geometry.Offsets
import app.geometry.packing.packOffset
import app.graphics.paths.addPath
import app.helpers.createPath
import app.panel.PanelCloseAction
import app.panel.PanelState
import app.panel.PanelValue
import app.runtime.Composition
import app.runtime.CompositionImpl
import app.runtime.FrameRecomposer
import app.semantics.SemanticsAction
import app.semantics.SemanticsActions
import app.semantics.SemanticsConfig
import app.semantics.SemanticsKeys
import app.semantics.SemanticsReceiver
import app.text.ParagraphEntry
import app.text.TextRanges
import app.text.input.EditValue
import app.text.input.OffsetMap
import app.text.lookup.findParagraphByIndex
import app.text.platform.PlatformParagraph
import app.textfield.TextInputState
import app.util.paintText

/**
 * Roles of [MultiActionLambda] moved out of the build (this file stays on build-excluded.txt):
 * kind 1 paints a text field selection through the platform paragraph's android.text.Layout,
 * kind 3 sets the semantics of a material drawer panel and kind 6 runs one recomposer frame over
 * the recomposer's private state. They are copied library internals that the desktop Compose jars
 * do not expose, and nothing in the app builds these kinds.
 */
internal fun MultiActionLambda.invokeMoved(p1: Any?): Any? {
    // The when is the return value: kinds 1 and 3 give Unit, kind 6 gives the continuation, and
    // any other kind gives null.
    return when (kind) {
      1 -> {
        // Draws the selection highlight behind the text, then the text itself
        val scope = p1 as DrawingScope
        // Without a layout result nothing is drawn at all, neither highlight nor text, because the
        // text field has not been laid out yet.
        val state = third as TextInputState
        val layoutHolder = state.layoutResult
        if (layoutHolder != null) {
          val value = first as EditValue
          second as OffsetMap
          val canvas = scope.drawContext().canvas()
          val selectionPaint = state.selectionPaint
          val layoutResult = layoutHolder.value
          val selection = value.selection
          // A collapsed selection is a plain cursor, so no highlight is drawn, but the text is
          // still painted below.
          if (!TextRanges.isCollapsed(selection)) {
            // Min and max make a backwards selection work too: a selection from 8 back to 3 gives
            // start 3 and end 8.
            val start = TextRanges.rangeMin(selection)
            val end = TextRanges.rangeMax(selection)
            if (start != end) {
              val paragraphs = layoutResult.paragraphs
              // end may equal the text length, because the range is half-open; a start past end or
              // past the text fails fast.
              if (!(start >= 0 && start <= end && end <= paragraphs.intrinsics.text.text.length)) {
                throw IllegalArgumentException(
                  "Start($start) or End($end) is out of range [0.." +
                    paragraphs.intrinsics.text.text.length + "), or start > end!"
                )
              }
              val path: GraphicsPath
              if (start == end) {
                path = createPath()
              } else {
                val infos = paragraphs.infos
                var entries: List<ParagraphEntry> = infos
                // This is the index of the paragraph holding start; a negative result is rejected
                // just below.
                val firstIndex = findParagraphByIndex(start, infos)
                path = createPath()
                if (firstIndex < 0) {
                  throw IllegalArgumentException("Requested element count $firstIndex is less than zero.")
                }
                // Paragraphs before the one holding start are dropped: with 4 paragraphs and
                // firstIndex 1, remaining is 3 and entries become infos[1] to infos[3].
                if (firstIndex != 0) {
                  val remaining = infos.size - firstIndex
                  entries = if (remaining <= 0) {
                    emptyList()
                  } else if (remaining == 1) {
                    listOf(entries.last())
                  } else {
                    val tail = ArrayList<ParagraphEntry>(remaining)
                    for (index in firstIndex until infos.size) {
                      tail.add(infos[index])
                    }
                    tail
                  }
                }
                // The break relies on paragraphs being in text order: the first one starting at or
                // after end ends the scan.
                val beforeEnd = ArrayList<ParagraphEntry>(entries.size)
                for (index in 0 until entries.size) {
                  val entry = entries[index]
                  if (entry.startIndex >= end) {
                    break
                  }
                  beforeEnd.add(entry)
                }
                // Empty paragraphs have no characters to highlight, so they add no path.
                val nonEmpty = ArrayList<ParagraphEntry>(beforeEnd.size)
                for (index in 0 until beforeEnd.size) {
                  val entry = beforeEnd[index]
                  if (entry.startIndex != entry.endIndex) {
                    nonEmpty.add(entry)
                  }
                }
                for (index in 0 until nonEmpty.size) {
                  val entry = nonEmpty[index]
                  // Each paragraph's layout counts from its own first character, so the global
                  // start and end are turned into local offsets before asking its Layout.
                  val localStart = entry.toLocalIndex(start)
                  val localEnd = entry.toLocalIndex(end)
                  val paragraph = entry.paragraph as PlatformParagraph
                  val charSequence = paragraph.intrinsics.charSequence
                  if (localStart < 0 || localStart > localEnd || localEnd > charSequence.length) {
                    throw AssertionError(
                      "Start($localStart) or End($localEnd) is out of Range(0.." +
                        charSequence.length + "), or start > end!"
                    )
                  }
                  val platformPath = Path()
                  (paragraph.layout.layout as Layout).getSelectionPath(localStart, localEnd, platformPath)
                  val segment = GraphicsPath(platformPath)
                  // The segment is moved down by the paragraph's top so it lands in the field's
                  // coordinates; a paragraph with top 40 gets its path shifted 40 pixels down.
                  val offset = packOffset(0.0f, entry.top)
                  val matrix = segment.matrix
                  matrix.reset()
                  matrix.setTranslate(Offsets.offsetX(offset), Offsets.offsetY(offset))
                  segment.path.transform(matrix)
                  addPath(path, segment)
                }
              }
              canvas.drawPath(path, selectionPaint)
            }
          }
          // The text is painted after the highlight path so it stays readable on top of it.
          paintText(canvas, layoutResult)
        }
        Unit
      }
      3 -> {
        val receiver = p1 as SemanticsReceiver
        val title = third as String
        // The panel's title is stored under the text semantics key for accessibility services.
        SemanticsKeys.textKey.setValue(receiver, SemanticsKeys.delegatedProperties[2], title)
        val panelState = first as PanelState
        // The dismiss action is offered only while the panel is open; a closed panel has nothing
        // to dismiss.
        if (panelState.swipeState.current.value as PanelValue == PanelValue.Open) {
          // The close action launches in the given coroutine scope, so the dismiss call does not
          // block the semantics caller.
          val closeAction = PanelCloseAction(panelState, 0, second as kotlinx.coroutines.CoroutineScope)
          val dismissKey = SemanticsActions.dismiss
          val action = SemanticsAction(null, closeAction)
          (receiver as SemanticsConfig).set(dismissKey, action)
        }
        Unit
      }
      6 -> {
        val frameTime = (p1 as Number).toLong()
        // The frame time goes to the animation clock only when something is awaiting a frame.
        if ((third as FrameRecomposer).frameClock.hasAwaiters()) {
          val recomposer = third as FrameRecomposer
          Trace.beginSection("Recomposer:animation")
          try {
            recomposer.frameClock.sendFrame(frameTime)
            io.sentry.hints.i_2.i()
          } finally {
            Trace.endSection()
          }
        }
        val recomposer = third as FrameRecomposer
        val toRecompose = first as MutableList<Composition>
        val toApply = second as MutableList<Composition>
        Trace.beginSection("Recomposer:recompose")
        try {
          // Under the state lock, pending changes are recorded and the invalid compositions are
          // moved into toRecompose. The list is then cleared so each invalidation is handled once.
          synchronized(recomposer.stateLock) {
            FrameRecomposer.recordPendingChanges(recomposer)
            val invalid = recomposer.invalidComposers
            for (index in 0 until invalid.size) {
              toRecompose.add(invalid[index] as Composition)
            }
            recomposer.invalidComposers.clear()
          }
          val modified = ObjectIterable()
          val alreadyComposed = ObjectIterable()
          // Each pass recomposes the queue. Compositions that observe values changed in that pass
          // are queued for the next pass. alreadyComposed keeps a composition from running twice
          // in one frame, so the loop ends.
          while (toRecompose.isNotEmpty()) {
            try {
              for (index in 0 until toRecompose.size) {
                val composition = toRecompose[index]
                alreadyComposed.add(composition)
                val recomposed = FrameRecomposer.performRecompose(recomposer, composition, modified)
                if (recomposed != null) {
                  toApply.add(recomposed)
                }
              }
            } finally {
              // Clearing in finally keeps a thrown recomposition from leaving stale entries for
              // the next frame.
              toRecompose.clear()
            }
            if (modified.size > 0) {
              synchronized(recomposer.stateLock) {
                val known = recomposer.knownComposers
                for (index in 0 until known.size) {
                  val composition = known[index] as Composition
                  if (!alreadyComposed.contains(composition)) {
                    // Recompose compositions observing any of the modified values
                    val impl = composition as CompositionImpl
                    val iterator = modified.iterator()
                    while ((iterator as ObjectIterator).hasNext()) {
                      val element = iterator.next()
                      // One matching observed or derived value is enough to queue the composition,
                      // so the scan breaks.
                      if (impl.observations.find(element) >= 0 || impl.derivedStates.find(element) >= 0) {
                        toRecompose.add(composition)
                        break
                      }
                    }
                  }
                }
              }
            }
          }
          // Changes are applied only after every recomposition of the frame has finished.
          if (toApply.isNotEmpty()) {
            try {
              for (index in 0 until toApply.size) {
                (toApply[index] as CompositionImpl).applyChanges()
              }
            } finally {
              toApply.clear()
            }
          }
          // The continuation is read under the lock so it matches the state left by this frame;
          // the caller resumes it.
          val continuation: kotlinx.coroutines.CancellableContinuation<Unit>? = synchronized(recomposer.stateLock) {
            recomposer.deriveContinuation()
          }
          continuation
        } finally {
          Trace.endSection()
        }
      }
      else -> null
    }
}

/**
 * Kind 13 of handleList fills the ride cancellation form of a fragment that the tree does not hold,
 * and the last role of invoke(String) (kind 20) stores a token through a store class the tree does
 * not hold; nothing in the app builds either kind.
 */
internal fun MultiActionLambda.handleListMoved(list: List<*>) {
    when (kind) {
      13 -> {
        (third as AlertDialog?)?.dismiss()
        // first is the fragment, second the ride, and third an optional dialog that is dismissed
        // first.
        val fragment = first as AppPreferences
        val ride = second as Booking2
        val context = fragment.context
        // A detached fragment has no context, so no form is built, but the button and blocks below
        // are still updated.
        if (context != null) {
          val formLayout = fragment.findCachedViewById(2131296731) as ConstraintLayout
          fragment.cancellationForm = CancellationForm(context, formLayout, list)
        }
        (fragment.findCachedViewById(2131296688) as PUIButtonPrimary).setText(fragment.getString(2131886190))
        (fragment.findCachedViewById(2131296688) as PUIButtonPrimary)
          .setOnClickListener(com.stripe.android.stripe3ds2.views.a_2(fragment, 13, ride))
        // The form block is shown and the reason block hidden, so only one of them is visible.
        val formBlock = fragment.findCachedViewById(2131296474) as ConstraintLayout
        formBlock.makeVisible()
        val reasonBlock = fragment.findCachedViewById(2131296475) as ConstraintLayout
        reasonBlock.makeGone()
      }
    }
}

internal fun MultiActionLambda.invokeMoved(s: String) {
    // The when has only an else branch, so every kind saves the token and then calls the callback.
    when (kind) {
      else -> {
        // The token is saved before the callback runs, so the callback can rely on it being
        // stored.
        TokenStore.saveToken(third as TokenStore, s)
        (first as (String) -> Unit).invoke(second as String)
      }
    }
}
