/*
 * Renders an Invoice proposition as a fixed-line card and adds see-more behaviour when selected.
 * bind first lets the base holder store the item, then fills the tag-info block, rebuilds a row of
 * line-code chips joined by plus signs, and inflates a ride block with departure and arrival times
 * and stop names. The see-more button goes through makeGone on bind and deselect and makeVisible
 * on select, where it is also labelled and given a click handler.
 */
package app.proposition;

import app.config.Defaults;
import app.config.ResourceIds;
import app.model.Invoice;
import app.model.NavNode;
import app.model.TransitLeg;
import app.resources.AppUtils;
import app.resources.DateFormatter;
import app.runtime.PropositionTagInfo;
import app.util.CommonUtilsKt;
import app.invoice.InvoiceModel;
import compat.ColorResolver;
import compat.ContextCompatHelper;
import drawable.DrawableTint;
import checks.Checks;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton.PUIButtonSecondaryOutlined;

import java.util.ArrayList;
import java.util.Date;

public final class FixedLineHolder extends PropositionViewHolder2 {
    public static final int DEFAULT_VALUE = 0;
    public final View container;
    /**
     * The same listener the base holder receives, kept under its own field.
     */
    public final PropositionCarousel listener3;

    public FixedLineHolder(View view, PropositionCarousel listener2) {
        super(view, listener2);
        CommonUtilsKt.checkNotNullParameter(listener2, "listener");
        // container and the base holder's view are the same object; getView is overridden to
        // return container.
        this.container = view;
        this.listener3 = listener2;
    }

    @Override
    public final void bind(InvoiceModel proposition, int propositionIndex, int availableMinutes, int arrivalTimeSec) {
        CommonUtilsKt.checkNotNullParameter(proposition, "proposition");
        super.bind(proposition, propositionIndex, availableMinutes, arrivalTimeSec);
        // The cast fails for anything but an Invoice; the adapter creates this holder only for
        // view type 1, which getItemViewType gives to Invoice items.
        Invoice invoice = (Invoice)proposition;
        View v = this.container;
        Context context = v.getContext();
        CommonUtilsKt.checkNotNullExpression(context, "container.context");
        ConstraintLayout resourceUtils = (ConstraintLayout)v.findViewById(2131296528);
        CommonUtilsKt.checkNotNullExpression(resourceUtils, "container.block_fixed_line_proposition_tag_info");
        // Uses this.proposition, which super.bind has just set, so the tag info gets the current
        // item rather than the previous or default one. The created instance is not stored.
        new PropositionTagInfo(context, resourceUtils, this.proposition, propositionIndex, availableMinutes, arrivalTimeSec);
        // The chip row is cleared before chips are added because holders are reused across binds;
        // without that, chips from earlier items would pile up.
        ArrayList regularItems = invoice.getRegularItems();
        ((TextView)this.container.findViewById(2131297753)).setText(this.container.getContext().getString(2131886703));
        ((LinearLayout)this.container.findViewById(2131297752)).removeAllViews();
        // i is the chip index used to decide whether a separator follows; idx is its next value,
        // assigned at the end of each pass.
        int i = 0;
        for(Object obj: regularItems) {
            int idx = i + 1;
            // i turns negative only if the count overflows int; that case is handed to
            // throwIndexOverflow.
            if(i < 0) {
                CommonUtilsKt.throwIndexOverflow();
                throw null;
            }
            TransitLeg regularItem = (TransitLeg)obj;
            TextView tv = new TextView(this.container.getContext());
            // Each chip shows the leg's line code with a width of three ems.
            tv.setText(regularItem.line.code);
            tv.setEms(3);
            tv.setGravity(17);
            tv.setPadding(6, 10, 6, 10);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
            params.setMargins(20, 10, 0, 10);
            tv.setLayoutParams(params);
            // Line colours are used only when both background and text colour are non-empty;
            // otherwise the chip falls back to a colour resource for the text and a drawable
            // resource for the background.
            if(CommonUtilsKt.isNotNullOrEmpty(regularItem.line.color) && CommonUtilsKt.isNotNullOrEmpty(regularItem.line.textColor)) {
                int resourceBase = ResourceIds.BASE;
                tv.setTextColor(AppUtils.parseHexColor(regularItem.line.textColor));
                if(!CommonUtilsKt.areEqualNullable(regularItem.line.color, "")) {
                    tv.setBackgroundColor(AppUtils.parseHexColor(regularItem.line.color));
                }
            }
            else {
                tv.setTextColor(ColorResolver.getColor(this.container.getContext(), 2131034884));
                tv.setBackground(ContextCompatHelper.getDrawable(this.container.getContext(), 2131165339));
            }
            ((LinearLayout)this.container.findViewById(2131297752)).addView(tv);
            // A "+" separator follows every chip but the last: for three legs A, B, C the row
            // reads A + B + C, with separators after indices 0 and 1.
            if(i != regularItems.size() - 1) {
                TextView sep = new TextView(this.container.getContext());
                sep.setText("+");
                sep.setTextColor(ColorResolver.getColor(this.container.getContext(), 2131034884));
                sep.setPadding(10, 10, 10, 10);
                sep.setLayoutParams(params);
                ((LinearLayout)this.container.findViewById(2131297752)).addView(sep);
            }
            i = idx;
        }
        // Departure comes from the billing address and created date, arrival from the shipping
        // address and due date.
        NavNode departure = proposition.getBillingAddress();
        Date departureDate = proposition.getCreatedDate();
        NavNode arrival = proposition.getShippingAddress();
        Date arrivalDate = proposition.getDueDate();
        int dateBase = Defaults.DEFAULT_BASE;
        String departureTimeText = DateFormatter.format(departureDate);
        String arrivalTimeText = DateFormatter.format(arrivalDate);
        LinearLayout container = (LinearLayout)this.container.findViewById(2131296527);
        CommonUtilsKt.checkNotNullExpression(container, "container.block_fixed_line_proposition_ride_info");
        String departureStop = departure.name;
        String arrivalStop = arrival.name;
        CommonUtilsKt.checkNotNullParameter(departureStop, "departureStop");
        CommonUtilsKt.checkNotNullParameter(arrivalStop, "arrivalStop");
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        // Inflated with attachToRoot false and added by hand after removeAllViews, so the block
        // holds exactly one ride view after each bind.
        View view = inflater.inflate(2131493137, container, false);
        CommonUtilsKt.checkNotNullExpression(view, "LayoutInflater.from(pare\u2026ixed_line, parent, false)");
        container.removeAllViews();
        container.addView(view);
        TextView textView = (TextView)view.findViewById(2131297839);
        CommonUtilsKt.checkNotNullExpression(textView, "view.tv_pui_view_departure_node_time");
        textView.setText(departureTimeText);
        textView = (TextView)view.findViewById(2131297838);
        CommonUtilsKt.checkNotNullExpression(textView, "view.tv_pui_view_departure_node_name");
        textView.setText(departureStop);
        ImageView imgStationStart = (ImageView)view.findViewById(2131297105);
        Context vctx = view.getContext();
        CommonUtilsKt.checkNotNullExpression(vctx, "view.context");
        Context iconContext = view.getContext();
        Object colorLock = ColorResolver.LOCK;
        Drawable icon = ContextCompatHelper.getDrawable(iconContext, 2131166017);
        CommonUtilsKt.checkNotNullSimple(icon);
        // The icon is wrapped and mutated before tinting so the tint changes only this copy's
        // state, not the drawable shared by other users of the same resource.
        Drawable wrappedIcon = Checks.wrap(icon);
        Drawable wrapDrawable = wrappedIcon.mutate();
        CommonUtilsKt.checkNotNullExpression(wrapDrawable, "wrapped.mutate()");
        int color4 = ColorResolver.getColor(vctx, 2131034893);
        DrawableTint.applyTint(wrapDrawable, color4);
        imgStationStart.setImageDrawable(wrapDrawable);
        textView = (TextView)view.findViewById(2131297837);
        CommonUtilsKt.checkNotNullExpression(textView, "view.tv_pui_view_arrival_node_time");
        textView.setText(arrivalTimeText);
        textView = (TextView)view.findViewById(2131297836);
        CommonUtilsKt.checkNotNullExpression(textView, "view.tv_pui_view_arrival_node_name");
        textView.setText(arrivalStop);
        ImageView imgStationEnd = (ImageView)view.findViewById(2131297104);
        // The arrival icon is set untinted, unlike the departure icon.
        imgStationEnd.setImageDrawable(ContextCompatHelper.getDrawable(container.getContext(), 2131165698));
        PUIButtonSecondaryOutlined btnSeeMore = (PUIButtonSecondaryOutlined)this.container.findViewById(2131296657);
        CommonUtilsKt.checkNotNullExpression(btnSeeMore, "container.btn_fixed_line_proposition_see_more");
        // Every bind passes the see-more button to makeGone; select passes it to makeVisible
        // again.
        CommonUtilsKt.makeGone(btnSeeMore);
    }

    @Override
    public final View getView() {
        // Returns the same view the base holder stores, so the base click listener and selected
        // state apply to it.
        return this.container;
    }

    @Override
    public final void select() {
        // super.select marks the card selected before the button and chip row are handled.
        super.select();
        PUIButtonSecondaryOutlined btnSeeMore = (PUIButtonSecondaryOutlined)this.container.findViewById(2131296657);
        CommonUtilsKt.checkNotNullExpression(btnSeeMore, "container.btn_fixed_line_proposition_see_more");
        // Calls makeVisible on the see-more button and then the chip row, then labels the button
        // and installs a fresh click handler each time the card is selected.
        CommonUtilsKt.makeVisible(btnSeeMore);
        LinearLayout tvFixedLinePropositionModeBlock = (LinearLayout)this.container.findViewById(2131297752);
        CommonUtilsKt.checkNotNullExpression(tvFixedLinePropositionModeBlock, "container.tv_fixed_line_proposition_mode_block");
        CommonUtilsKt.makeVisible(tvFixedLinePropositionModeBlock);
        btnSeeMore = (PUIButtonSecondaryOutlined)this.container.findViewById(2131296657);
        CommonUtilsKt.checkNotNullExpression(btnSeeMore, "container.btn_fixed_line_proposition_see_more");
        CommonUtilsKt.makeVisible(btnSeeMore);
        ((PUIButtonSecondaryOutlined)this.container.findViewById(2131296657)).setText(this.container.getContext().getString(2131886184));
        ((PUIButtonSecondaryOutlined)this.container.findViewById(2131296657)).setOnClickListener(new com.google.android.material.textfield.a_2(10, this));  // id:btn_fixed_line_proposition_see_more
    }

    @Override
    public final void deselect() {
        // Only the button goes back through makeGone; the chip row that select passed to
        // makeVisible is left as is.
        super.deselect();
        PUIButtonSecondaryOutlined btnSeeMore = (PUIButtonSecondaryOutlined)this.container.findViewById(2131296657);
        CommonUtilsKt.checkNotNullExpression(btnSeeMore, "container.btn_fixed_line_proposition_see_more");
        CommonUtilsKt.makeGone(btnSeeMore);
    }
}
