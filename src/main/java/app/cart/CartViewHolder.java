/*
 * Binds a CartItem into a RecyclerView row. bindPrice writes the price, formatted with the current
 * territory label, into one TextView, and bindName writes the name with an optional quantity
 * suffix into another. Both look their views up under the itemView passed to the constructor, so
 * the row layout must contain tv_cart_item_price and tv_cart_item_name.
 */
package app.cart;

import app.config.ResourceIds;
import app.core4.TerritoryManager;
import app.resources.AppUtils;
import app.util.CommonUtilsKt;

import io.ralbetia.padamvx.R;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class CartViewHolder extends RecyclerView.ViewHolder {
    public final View itemView;

    public CartViewHolder(View view) {
        super(view);
        this.itemView = view;
    }

    public final void bindPrice(CartItem cartItem) {
        TextView textView = (TextView) this.itemView.findViewById(R.id.tv_cart_item_price);
        if (cartItem.selected) {
            int i = ResourceIds.flags;
            // The price double becomes text through String.valueOf before formatting, so 4.5
            // reaches AppUtils.formatPrice as "4.5" together with the label from TerritoryManager.
            String str = String.valueOf(cartItem.price);
            TerritoryManager manager = TerritoryManager.instance;
            textView.setText(AppUtils.formatPrice(str, TerritoryManager.getTerritoryLabel()));
        } else {
            int i2 = ResourceIds.flags;
            String str2 = String.valueOf(cartItem.price);
            TerritoryManager manager2 = TerritoryManager.instance;
            textView.setText(AppUtils.formatPrice(str2, TerritoryManager.getTerritoryLabel()));
        }
    }

    public final void bindName(CartItem cartItem) {
        int i = cartItem.quantity;
        View view = this.itemView;
        String str = cartItem.name;
        // A positive quantity adds a multiplier suffix: quantity 3 gives the name from
        // capitalizeFirst followed by " x3", while zero or a negative quantity shows the name
        // alone.
        if (i > 0) {
            TextView textView = (TextView) view.findViewById(R.id.tv_cart_item_name);
            StringBuilder sb = new StringBuilder();
            sb.append(CommonUtilsKt.capitalizeFirst(str));
            sb.append(" x");
            sb.append(i);
            textView.setText(sb.toString());
            return;
        } else {
            ((TextView) view.findViewById(R.id.tv_cart_item_name)).setText(CommonUtilsKt.capitalizeFirst(str));
        }
    }
}
