/*
 * Binds one discount row of a ride list: bindDetail and bindPrice each read the profile kind's
 * ordinal and fill one TextView from the DiscountValue. The holder also keeps the TicketListener
 * that ClickHandler kind 0 uses when a row is clicked.
 */
package app.ui2;

import app.credits.FormularKind;

import app.config.ResourceIds;
import app.core4.TerritoryManager;
import app.invoice.TicketListener;
import app.model.DiscountValue;
import app.model.ItemParser;

import text.StringFormatter;

import app.resources.AppUtils;

import app.error.RemoteCallFailure;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class RideViewHolder extends RecyclerView.ViewHolder {
    public final TicketListener activity;
    public final boolean compact;
    public final View itemView;

    public RideViewHolder(View view, TicketListener ticketListener, boolean compact) {
        super(view);
        this.itemView = view;
        this.activity = ticketListener;
        this.compact = compact;
    }

    public final void bindDetail(DiscountValue discountValue) {
        String text;
        TextView textView = (TextView) this.itemView.findViewById(2131297881);
        // Ordinal 0 shows the label with a count suffix, e.g. label Adult and count 2 give Adult
        // x2; ordinal 1 passes label and count to StringFormatter.format; any other ordinal throws
        // RemoteCallFailure.
        int kindIndex = FormularKind.ordinal(discountValue.profile.kind);
        if (kindIndex == 0) {
            text = discountValue.profile.label + " x" + discountValue.count;
        } else if (kindIndex == 1) {
            text = StringFormatter.format(discountValue.profile.label, discountValue.count);
        } else {
            throw new RemoteCallFailure();
        }
        textView.setText(text);
    }

    public final void bindPrice(DiscountValue discountValue) {
        String text;
        TextView textView = (TextView) this.itemView.findViewById(2131297844);
        int kindIndex = FormularKind.ordinal(discountValue.profile.kind);
        // Ordinal 0 formats discountAmount as a float, so 5 becomes 5.0 before
        // AppUtils.formatPrice receives it with the territory label; ItemParser.concat then
        // combines the result with a minus sign.
        if (kindIndex == 0) {
            StringBuilder sb = new StringBuilder();
            int resourceValue = ResourceIds.value;
            String amountText = String.valueOf((float) discountValue.discountAmount);
            TerritoryManager territoryManager = TerritoryManager.instance;
            String formatPrice = AppUtils.formatPrice(amountText, TerritoryManager.getTerritoryLabel());
            sb.append(formatPrice);
            text = ItemParser.concat("-", sb.toString());
        } else if (kindIndex == 1) {
            StringBuilder sb = new StringBuilder();
            int resourceValue = ResourceIds.value;
            String priceText = String.valueOf(discountValue.price);
            TerritoryManager territoryManager = TerritoryManager.instance;
            String formatPrice = AppUtils.formatPrice(priceText, TerritoryManager.getTerritoryLabel());
            sb.append(formatPrice);
            text = sb.toString();
        } else {
            throw new RemoteCallFailure();
        }
        textView.setText(text);
    }
}
