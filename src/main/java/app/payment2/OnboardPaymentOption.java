/*
 * Pay-on-board entry in the payment option menu. bind reports PaymentType.ONBOARD straight away.
 * addTo builds an info panel from the current territory's other payment options, read from
 * TerritoryManager. The panel's view is reachable through getView only after addTo has run.
 */
package app.payment2;

import io.ralbetia.padamvx.R;

import app.payment.PaymentType;

import app.collections.CollectionExtensions;

import app.core4.TerritoryManager;

import app.ride.ui.RideUpdateHandler;

import text.StringFormatter;

import compat.ContextCompatHelper;

import checks.Checks;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import adapter.item.MenuItem2;

import app.util.CommonUtilsKt;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public final class OnboardPaymentOption implements MenuItem2 {
    public final String description;
    public final String name;
    public final Drawable icon;
    public final Context context;
    public View view;
    public final PaymentType type = PaymentType.ONBOARD;

    public OnboardPaymentOption(Context context) {
        this.context = context;
        this.name = context.getString(R.string.LABEL_PAY_ONBOARD);
        // Unlike the card and credits options, the icon is loaded through Checks.getDrawable.
        this.icon = Checks.getDrawable(context, R.drawable.ic_logo_pay_onboard_32);
        this.description = context.getString(R.string.ON_BOARD);
    }

    @Override
    public void bind(int route, Function1 action, Function2 errorMessage) {
        action.invoke(type);
    }

    @Override
    public String getLabel() {
        return description;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Drawable getIcon() {
        return icon;
    }

    @Override
    public void addTo(LinearLayout menu) {
        // The menu is cleared before this panel is added, so it ends up as the only child. The
        // view must be set before getView is used below.
        view = LayoutInflater.from(context).inflate(R.layout.layout_menu_item_onboard_payment, menu, false);
        menu.removeAllViews();
        menu.addView(getView());
        ((TextView) getView().findViewById(R.id.tv_menu_option_info)).setText(context.getString(R.string.INFO_PAY_ONBOARD));
        // These are the names of the current territory's other payment methods. They are read at
        // the moment the panel is built, so a later territory switch does not refresh them.
        ArrayList active_names = TerritoryManager.currentTerritory.payment.otherOptions.getNames();
        // The names are joined with ", " before being formatted into the info text. When the
        // territory gives no list, null is passed to the formatter instead.
        String active = active_names != null? CollectionExtensions.joinToString(active_names, ", ", null, null, new RideUpdateHandler(1, this), 30) : null;
        ((TextView) getView().findViewById(R.id.tv_onboard_payment_info)).setText(StringFormatter.format(context.getString(R.string.INFO_ONBOARD_PAYMENT_VAR), active));
        // The info URL row is made visible only when the territory has a non-empty URL; otherwise
        // it keeps its layout state.
        if (CommonUtilsKt.isNotNullOrEmpty(TerritoryManager.currentTerritory.payment.otherOptions.infoUrl) ) {
            TextView infoUrl = (TextView) getView().findViewById(R.id.tv_onboard_payment_info_url);
            CommonUtilsKt.makeVisible(infoUrl);
        }
        ((ImageView) getView().findViewById(R.id.ic_credit_card_item)).setImageDrawable(ContextCompatHelper.getDrawable(context, R.drawable.ic_credit_card_32));

    }

    /**
     * Throws if addTo has not yet inflated the view.
     */
    public View getView() {
        if (view != null) {
            return view;
        }
        throw new RuntimeException("Lateinit property view has not been initialized");
    }
}
