/*
 * Builds and updates a booking card view inflated from a layout, and keeps its root view and peek
 * content block. Its methods show, hide and restyle sub-blocks, looking each view up in rootView
 * by id on every call. setupBuyTickets attaches an ActionClickListener. The click listener classes
 * in this package report taps back through the listener field. Setup reads the global
 * TerritoryManager.currentTerritory, so a current territory with settings must exist before
 * setupBuyTickets runs. Visibility changes go through CommonUtilsKt.makeVisible and makeGone after
 * a null check on each looked-up view.
 */
package app.ticket;

import compat.ColorResolver;
import compat.ContextCompatHelper;
import app.config.Defaults;
import app.config.ResourceIds;
import app.core4.TerritoryManager;
import app.dialog.CardDialog;
import app.wallet.manage.CardHolder;
import app.resources.AppUtils;
import app.resources.DateFormatter;
import dialog.TagsPopup;
import app.tracking.AnalyticsNames;
import app.util.CommonUtilsKt;
import text.ranges.StringExtensions;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton.PUIButtonIconPrimary;
import io.ralbetia.ralbetia_android_design_system_module.puibutton.PUIButtonSecondarySmall;
import io.ralbetia.padamvx.utils.draws.DashedLineView;

import java.util.Date;

public final class TicketCardView {
    public CardHolder holder;
    public boolean expanded;

    /**
     * This context is used to inflate the layout and to resolve drawables, strings and links.
     */
    public final Context context;
    /**
     * The click listener classes in this package report taps through this object.
     */
    public final BookingActionListener listener;
    /**
     * Computed once in the constructor from AnalyticsNames.screenEventKey(22), then sent with
     * tracked payment-detail clicks.
     */
    public final String title;
    /**
     * Every findViewById call in this class searches under this view.
     */
    public final View rootView;
    public final LinearLayout peekContent;

    /**
     * getMBookingInfoTagView returns this field. This class never assigns it, so the getter
     * returns null until it is set from outside.
     */
    public TagsPopup popup;
    public CardDialog dialog;

    public TicketCardView(Context context, ViewGroup viewGroup, BookingActionListener bookingActionListener) {
        this.context = context;
        this.listener = bookingActionListener;
        this.title = AnalyticsNames.screenEventKey(22);
        // The view is inflated with attachToRoot set to false. The parent supplies layout
        // parameters, but the caller must add rootView to a view hierarchy itself.
        this.rootView = LayoutInflater.from(this.context).inflate(2131492953, viewGroup, false);
        LinearLayout linearLayout = (LinearLayout) this.rootView.findViewById(2131296573);
        CommonUtilsKt.checkNotNullExpression(linearLayout, "mView.block_peek_content");
        // Stored once, and getContentLayout returns this same view.
        this.peekContent = linearLayout;
    }

    public final void setDate(Date date) {
        TextView textView = (TextView) this.rootView.findViewById(2131297834);
        int cachedValue = Defaults.value;
        // DateFormatter.formatDate supplies the text. The view is looked up on each call, so
        // repeated calls simply overwrite the text.
        textView.setText(DateFormatter.formatDate(date));
    }

    public final void updateCommentIcon(String comment) {
        CommonUtilsKt.checkNotNullParameter(comment, "comment");
        // A comment with text gets the first drawable and the first color resource in both tint
        // calls. Any other comment gets the second drawable and second color. Both branches end
        // with background alpha 0.2, so only the icon and color differ between the two states.
        if (!StringExtensions.isBlank(comment)) {
            Object cachedObject = ColorResolver.value;
            ((PUIButtonIconPrimary) this.rootView.findViewById(2131296638)).setImageDrawable(ContextCompatHelper.getDrawable(this.context, 2131165680));
            ((PUIButtonIconPrimary) this.rootView.findViewById(2131296638)).setIconTint(2131034181);
            PUIButtonIconPrimary pUIButtonIconPrimary = (PUIButtonIconPrimary) this.rootView.findViewById(2131296638);
            // The background tint uses the same color resource as the icon tint, resolved against
            // the button's own context.
            pUIButtonIconPrimary.setBackgroundTintList(ColorResolver.getColorStateList(pUIButtonIconPrimary.getContext(), 2131034181));
            ((PUIButtonIconPrimary) this.rootView.findViewById(2131296638)).setBackgroundAlpha(0.2f);
        } else {
            Object cachedObject = ColorResolver.value;
            ((PUIButtonIconPrimary) this.rootView.findViewById(2131296638)).setImageDrawable(ContextCompatHelper.getDrawable(this.context, 2131165632));
            ((PUIButtonIconPrimary) this.rootView.findViewById(2131296638)).setIconTint(2131034185);
            PUIButtonIconPrimary pUIButtonIconPrimary2 = (PUIButtonIconPrimary) this.rootView.findViewById(2131296638);
            pUIButtonIconPrimary2.setBackgroundTintList(ColorResolver.getColorStateList(pUIButtonIconPrimary2.getContext(), 2131034185));
            ((PUIButtonIconPrimary) this.rootView.findViewById(2131296638)).setBackgroundAlpha(0.2f);
        }
    }

    public final void setupBuyTickets() {
        ((PUIButtonIconPrimary) this.rootView.findViewById(2131296639)).setIconTint(2131034185);
        ((PUIButtonIconPrimary) this.rootView.findViewById(2131296639)).setBackgroundAlpha(0.2f);
        TerritoryManager territoryManager = TerritoryManager.instance;
        // Visibility depends on whether the current territory lists any ticket providers. An empty
        // list hides the button, and that path attaches no click listener.
        if (!TerritoryManager.currentTerritory.settings.ticketProviders.isEmpty()) {
            PUIButtonIconPrimary pUIButtonIconPrimary = (PUIButtonIconPrimary) this.rootView.findViewById(2131296639);
            CommonUtilsKt.checkNotNullExpression(pUIButtonIconPrimary, "mView.btn_buy_tickets");
            CommonUtilsKt.makeVisible(pUIButtonIconPrimary);
            ((PUIButtonIconPrimary) this.rootView.findViewById(2131296639)).setOnClickListener(new ActionClickListener(this, 3));
            return;
        }
        PUIButtonIconPrimary pUIButtonIconPrimary2 = (PUIButtonIconPrimary) this.rootView.findViewById(2131296639);
        CommonUtilsKt.checkNotNullExpression(pUIButtonIconPrimary2, "mView.btn_buy_tickets");
        CommonUtilsKt.makeGone(pUIButtonIconPrimary2);
    }

    public final void hideDepartureBlocks() {
        // The three departure views are hidden together, and showDepartureBlocks makes the same
        // three visible again.
        ConstraintLayout constraintLayout = (ConstraintLayout) this.rootView.findViewById(2131296502);
        CommonUtilsKt.checkNotNullExpression(constraintLayout, "mView.block_departure_address");
        CommonUtilsKt.makeGone(constraintLayout);
        ConstraintLayout constraintLayout2 = (ConstraintLayout) this.rootView.findViewById(2131296503);
        CommonUtilsKt.checkNotNullExpression(constraintLayout2, "mView.block_departure_walk");
        CommonUtilsKt.makeGone(constraintLayout2);
        DashedLineView dashedLineView = (DashedLineView) this.rootView.findViewById(2131296842);
        CommonUtilsKt.checkNotNullExpression(dashedLineView, "mView.dashedLine_to_pickup");
        CommonUtilsKt.makeGone(dashedLineView);
        ConstraintLayout constraintLayout3 = (ConstraintLayout) this.rootView.findViewById(2131296576);
        CommonUtilsKt.checkNotNullExpression(constraintLayout3, "mView.block_pickup_node");
        // After hiding, the pickup node block's constraint margins are reset through
        // resetConstraintMargins with argument 11.
        CommonUtilsKt.resetConstraintMargins(constraintLayout3, 11);
    }

    public final void hideArrivalBlocks() {
        // Hides the same three views that showArrivalBlocks shows. Unlike hideDepartureBlocks, it
        // changes no margins.
        DashedLineView dashedLineView = (DashedLineView) this.rootView.findViewById(2131296841);
        CommonUtilsKt.checkNotNullExpression(dashedLineView, "mView.dashedLine_to_arrival");
        CommonUtilsKt.makeGone(dashedLineView);
        ConstraintLayout constraintLayout = (ConstraintLayout) this.rootView.findViewById(2131296458);
        CommonUtilsKt.checkNotNullExpression(constraintLayout, "mView.block_arrival_walk");
        CommonUtilsKt.makeGone(constraintLayout);
        ConstraintLayout constraintLayout2 = (ConstraintLayout) this.rootView.findViewById(2131296457);
        CommonUtilsKt.checkNotNullExpression(constraintLayout2, "mView.block_arrival_address");
        CommonUtilsKt.makeGone(constraintLayout2);
    }

    public final void showDepartureBlocks() {
        // Only visibility is restored here, so the pickup node margins changed by
        // hideDepartureBlocks stay as they are.
        ConstraintLayout constraintLayout = (ConstraintLayout) this.rootView.findViewById(2131296502);
        CommonUtilsKt.checkNotNullExpression(constraintLayout, "mView.block_departure_address");
        CommonUtilsKt.makeVisible(constraintLayout);
        ConstraintLayout constraintLayout2 = (ConstraintLayout) this.rootView.findViewById(2131296503);
        CommonUtilsKt.checkNotNullExpression(constraintLayout2, "mView.block_departure_walk");
        CommonUtilsKt.makeVisible(constraintLayout2);
        DashedLineView dashedLineView = (DashedLineView) this.rootView.findViewById(2131296842);
        CommonUtilsKt.checkNotNullExpression(dashedLineView, "mView.dashedLine_to_pickup");
        CommonUtilsKt.makeVisible(dashedLineView);
    }

    public final void showArrivalBlocks() {
        DashedLineView dashedLineView = (DashedLineView) this.rootView.findViewById(2131296841);
        CommonUtilsKt.checkNotNullExpression(dashedLineView, "mView.dashedLine_to_arrival");
        CommonUtilsKt.makeVisible(dashedLineView);
        ConstraintLayout constraintLayout = (ConstraintLayout) this.rootView.findViewById(2131296458);
        CommonUtilsKt.checkNotNullExpression(constraintLayout, "mView.block_arrival_walk");
        CommonUtilsKt.makeVisible(constraintLayout);
        ConstraintLayout constraintLayout2 = (ConstraintLayout) this.rootView.findViewById(2131296457);
        CommonUtilsKt.checkNotNullExpression(constraintLayout2, "mView.block_arrival_address");
        CommonUtilsKt.makeVisible(constraintLayout2);
    }

    public final void hidePickupButton() {
        // Hides the call-driver button, then resets the driver text info block's constraint
        // margins with argument 3.
        PUIButtonIconPrimary pUIButtonIconPrimary = (PUIButtonIconPrimary) this.rootView.findViewById(2131296640);
        CommonUtilsKt.checkNotNullExpression(pUIButtonIconPrimary, "mView.btn_call_driver");
        CommonUtilsKt.makeGone(pUIButtonIconPrimary);
        ConstraintLayout constraintLayout = (ConstraintLayout) this.rootView.findViewById(2131296507);
        CommonUtilsKt.checkNotNullExpression(constraintLayout, "mView.block_driver_text_info");
        CommonUtilsKt.resetConstraintMargins(constraintLayout, 3);
    }

    public final void setupCallDriverIcon() {
        int cachedAppId = ResourceIds.value;
        // AppUtils.tintDrawable builds the icon from a drawable resource tinted with a color
        // resource. The next lines set it as the button's left compound drawable, with 10 pixels
        // of padding before the text.
        Drawable drawableTintDrawable = AppUtils.tintDrawable(this.context, 2131165635, 2131034175);
        ((PUIButtonSecondarySmall) this.rootView.findViewById(2131296659)).setCompoundDrawablesWithIntrinsicBounds(drawableTintDrawable, (Drawable) null, (Drawable) null, (Drawable) null);
        ((PUIButtonSecondarySmall) this.rootView.findViewById(2131296659)).setCompoundDrawablePadding(10);
    }

    /** The intermediate stops list's adapter, built by the stops toggle on first use. */
    public IntermediateStopsAdapter intermediateStopsAdapter;

    /** The card's view. */
    public final View getMView() {
        // Returns the same view as the rootView field, from which every lookup in this class
        // starts.
        return rootView;
    }

    /** The booking tags block of the card. */
    public final TagsPopup getMBookingInfoTagView() {
        return popup;
    }

    /** The card's top part (what a collapsed sheet shows). */
    public final LinearLayout getContentLayout() {
        // Returns the same object as peekContent, which is fixed in the constructor.
        return peekContent;
    }

    /** The date and time block of a ride being waited for, rebuilt on each update. */
    public widgets.RideWaitingDateTimeInfoView mRideWaitingDateTimeInfoView;

    /** Whether the card may offer the "on board" action (with a driver assigned, before pickup). */
    public boolean canOnboard = true;

    /** The call-driver button is the pickup button of this card. */
    public final void hideCallDriverButton() {
        // Hides the same button and applies the same margin reset as hidePickupButton.
        hidePickupButton();
    }

    /** The card's secondary actions: buying tickets and the help call-driver button's icon. */
    public final void bindExtraActions() {
        // The two calls act on buttons with different ids. setupBuyTickets reads the current
        // territory, so one must be set before this method runs.
        setupBuyTickets();
        setupCallDriverIcon();
    }

    /** Shows the pickup stop's name; a stop of unknown kind or null leaves the name as it is. */
    public final void bindPickupStop(Object stop) {
        String name = null;
        if (stop instanceof app.model.NavNode) {
            name = ((app.model.NavNode) stop).name;
        } else if (stop instanceof app.model.PlaceLocation) {
            name = ((app.model.PlaceLocation) stop).name;
        }
        // A NavNode or PlaceLocation whose name is null also skips the update, so the previous
        // text stays.
        if (name != null) {
            ((android.widget.TextView) this.rootView.findViewById(2131297796)).setText(name);
        }
    }
}
