/*
 * Shows a horizontal, page-snapping slider of propositions inside a given parent and keeps exactly
 * one card selected. The constructor inflates the layout, wires a RecyclerView with
 * PropositionAdapter and PagerSnapHelper, and then replaces the parent's children with it. A swipe
 * ending idle and a programmatic selectProposition both end in onItemClicked. onItemClicked
 * updates highlight state, logs analytics, notifies sliderListener and may show a one-time
 * tutorial. selectedProposition is the state shared by the two methods: it holds a target whose
 * card is not bound yet, so the selection finishes after the scroll settles.
 */
package app.proposition

import app.R
import app.tracking.AnalyticsNames.screenEventKey
import app.invoice.InvoiceModel
import app.dynamite.DynamiteLoader
import app.popover.SpotlightView
import app.account3.Analytics
import app.tracking.AnalyticsNames
import app.tracking.AnalyticsTracker
import app.storage.SharedPreferencesStorage
import app.tutorial.TutorialHelper
import app.util.getTagString

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewTreeObserver

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PropositionCarousel(
    val context: Context,
    val sliderListener: PropositionListener,
    parent: ConstraintLayout,
    val propositions: List<InvoiceModel>,
    position: Int,
    itemCount: Int,
    markerCount: Int,
    compactLabel: Boolean,
    first: InvoiceModel?
) {

    /**
     * Inflated with attachToRoot false, so it only becomes visible when init adds it to parent at
     * the end.
     */
    val rootView = LayoutInflater.from(context).inflate(R.layout.slider_propositions, parent, false)
    val bookingsAdapter = PropositionAdapter(
        context,
        this,
        propositions,
        position,
        itemCount,
        markerCount, compactLabel
    )

    /**
     * The same key is used for the appear event below and for each selection-change event in
     * onItemClicked.
     */
    private val trackingKey = AnalyticsNames.screenEventKey(18)
    /**
     * Non-null only while selectProposition waits for the target card to be bound; onItemClicked
     * calls selectProposition again for as long as it stays set.
     */
    var selectedProposition : InvoiceModel? = null

    init {

        Analytics.userProfile?.let { AnalyticsTracker.trackAppearEvent(it, trackingKey) }

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rootView.findViewById<RecyclerView>(R.id.booking_slider_pager).layoutManager = layoutManager
        rootView.findViewById<RecyclerView>(R.id.booking_slider_pager).adapter = bookingsAdapter
        // The snap helper makes each fling settle on a single centred card, which the idle
        // listener below then treats as the choice.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(rootView.findViewById(R.id.booking_slider_pager))
        rootView.findViewById<RecyclerView>(R.id.booking_slider_pager).onFlingListener = snapHelper

        rootView.findViewById<RecyclerView>(R.id.booking_slider_pager)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Only the idle state counts, so a swipe selects its landing card once and not
                    // on every intermediate frame; an empty slider has no snap view and returns.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val centerView = snapHelper.findSnapView(layoutManager) ?: return
                        onItemClicked(recyclerView.getChildViewHolder(centerView) as PropositionViewHolder2)
                    }
                }
            })

        // Selects the initial proposition once the slider has been laid out
        rootView.findViewById<RecyclerView>(R.id.booking_slider_pager).viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    rootView.findViewById<RecyclerView>(R.id.booking_slider_pager).viewTreeObserver
                        .removeOnGlobalLayoutListener(this)
                    first?.let { selectProposition(it) }
                }
            })

        // The carousel takes over the parent: any views it held before are dropped.
        parent.removeAllViews()
        parent.addView(rootView)

    }

    /**
     * Applies a selection: it logs the change, highlights only this card, informs sliderListener,
     * resumes any pending selectProposition, and for cards of PropositionViewHolder.VIEW_TYPE
     * handles the tutorial.
     */
    fun onItemClicked(item: PropositionViewHolder2) {
        // Analytics fire only when the card was not already selected; "Item" is 1-based, so the
        // card at adapter position 2 is sent as 3.
        if (!item.view.isSelected) {
            val params: HashMap<String, Any?> = hashMapOf(
                "Type" to getTagString(item.view),
                "Item" to (item.bindingAdapterPosition + 1)
            )
            Analytics.userProfile?.dispatchEvent(trackingKey, 3, params)
        }

        val pos = item.bindingAdapterPosition
        // Every other holder in the adapter's list is deselected, leaving a single highlighted
        // card.
        for(vH: PropositionViewHolder2 in bookingsAdapter.holders) {
            if (vH.bindingAdapterPosition != pos) {
                vH.deselect()
            }
        }
        item.select()


        val it=item.proposition
       sliderListener.onPropositionSelected(it)

        // A pending target from selectProposition is retried here, after sliderListener has
        // already been told about the card that snapped.
        selectedProposition?.let {
            selectProposition(it)
        }

        // The propositions tutorial is only shown once
        if (item.itemViewType == PropositionViewHolder.VIEW_TYPE) {
            val tutorialHelper = TutorialHelper.instance
            val activity = context as Activity
            val propositionLayout = item.view.findViewById<ConstraintLayout>(R.id.cl_proposition)
            val label = context.getString(R.string.TUTO_RIDE_PROPOSITIONS)
            var tutorial: SpotlightView? = null
            // The flag is written before showing, so the tutorial is not offered again even when
            // showOnLayout returns null; it is also skipped while the card is not visible.
            if (!(tutorialHelper.storage as SharedPreferencesStorage).preferences.getBoolean("proposition_tuto", false) &&
                DynamiteLoader.isVisible(propositionLayout)
            ) {
                (tutorialHelper.storage as SharedPreferencesStorage).preferences.edit()
                    .putBoolean("proposition_tuto", true).apply()
                tutorial = tutorialHelper.showOnLayout(activity, propositionLayout, label, true)
            }

            if (tutorial != null) {
                tutorialHelper.addListener(tutorial)
            }

            // Dismissal is scheduled on every selection of this card type, whether or not a
            // tutorial was shown.
            TutorialHelper.scheduleDismiss(tutorialHelper)
        }

    }

    /**
     * Finds the bound card for proposition by id, scrolls to it and selects it. If no bound card
     * matches, it scrolls to the proposition's index and leaves it pending in selectedProposition.
     */
    fun selectProposition(proposition: InvoiceModel) {
        val lastItemPosition = bookingsAdapter.holders.lastIndex
        selectedProposition = proposition

        val propositionCount = propositions.size

        // With 3 bound holders (lastIndex 2) and 5 propositions, 2 < 5 takes this branch; with no
        // holders lastIndex is -1 and the search finds nothing.
        if (lastItemPosition < propositionCount) {
            val viewHolder = bookingsAdapter.holders.find { viewHolder ->
                val viewHolder2Impl = viewHolder as? PropositionViewHolder2
                viewHolder2Impl?.proposition?.id == proposition.id } as? PropositionViewHolder2
            if (viewHolder != null) {
                selectedProposition = null
                rootView.findViewById<RecyclerView>(R.id.booking_slider_pager).smoothScrollToPosition(viewHolder.bindingAdapterPosition)
                onItemClicked(viewHolder)
            } else {
                // The target is not bound yet: the slider scrolls to its position. selectedProposition
                // is kept, and the scroll ending in the idle state leads back to onItemClicked, which
                // retries.
                rootView.findViewById<RecyclerView>(R.id.booking_slider_pager).smoothScrollToPosition(propositions.indexOf(proposition))
            }
        } else {
            // More holders than propositions: the pending target is dropped and the last holder is
            // selected instead.
            selectedProposition = null
            onItemClicked(bookingsAdapter.holders.last() as PropositionViewHolder2)
        }

    }

}
