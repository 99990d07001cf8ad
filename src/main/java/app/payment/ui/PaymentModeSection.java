/*
 * Builds the list of payment options allowed by the current territory's settings and the handlers
 * held by AppContext, shows them in a RecyclerView inside an inflated layout, and tracks which
 * option is selected. The constructor inflates the layout into the given parent and calls
 * refreshPaymentModes, which fills paymentModes and may select an option by itself. onItemSelected
 * either selects an option, showing its details block and redrawing the grid around it, or, when
 * the already selected option is chosen again, clears it and calls refreshPaymentModes to start
 * over. Every call ends by passing the item to the outer listener.
 */
package app.payment.ui;

import adapter.item.ItemListener;

import adapter.item.MenuItem2;

import app.core.AppContext;

import app.core4.TerritoryManager;

import app.credits.CreditsCallback;

import app.help.webview.PaymentLauncher;

import app.model.Wallet;

import app.multidate.MultidateAdapter;

import app.payment.PayPalCheckoutHandler;

import app.payment.StripePaymentHandler;

import app.payment2.CreditCardPaymentOption;

import app.payment2.CreditsPaymentOption;

import app.payment2.OnboardPaymentOption;

import app.payment2.PaypalPaymentOption;

import app.payment3.CardPaymentMethod;

import app.payment3.IbanPaymentMethod;

import app.payment3.UserPaymentMethodListener;

import app.ui.adapter.MultiTypeAdapter;

import app.util.CommonUtilsKt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.ralbetia.padamvx.R;

import java.util.ArrayList;

public final class PaymentModeSection implements ItemListener {

    /**
     * When true, this hides not only the SEPA option but also the credits and on-board options,
     * and it swaps the heading text.
     */
    public final boolean hideSepa;
    /**
     * Set once an option is selected; refreshPaymentModes resets it, so a selection made during a
     * refresh always takes the select branch of onItemSelected.
     */
    public boolean modeSelected;
    /**
     * Name of an option to select on the next refresh that shows a grid; it is used once and then
     * cleared, whether or not any option matched.
     */
    public String preselectedName;
    public ArrayList paymentModes;
    public final Context context;
    public final Wallet paymentData;
    public final ItemListener listener;
    public final UserPaymentMethodListener userPaymentMethodListener;
    public final CreditsCallback paymentModeListener;
    public final View view;
    /**
     * Option currently shown in the details block; null after a deselection.
     */
    public MenuItem2 selectedMode;

    public PaymentModeSection(Context context, ViewGroup viewGroup, Wallet wallet, ItemListener itemListener, UserPaymentMethodListener userPaymentMethodListener, CreditsCallback paymentModeListener, boolean hideSepa, String preselectedName, int defaultsMask) {
        CommonUtilsKt.checkNotNullParameter(context, "context");
        CommonUtilsKt.checkNotNullParameter(itemListener, "listener");
        CommonUtilsKt.checkNotNullParameter(userPaymentMethodListener, "userPaymentMethodListener");
        // Bits of defaultsMask mark arguments to be replaced by defaults: 32 gives a null credits
        // callback, 64 sets hideSepa to false, and 128 drops the preselected name. For example,
        // defaultsMask = 96 keeps only preselectedName as passed.
        paymentModeListener = (defaultsMask & 32) != 0 ? null : paymentModeListener;
        hideSepa = (defaultsMask & 64) != 0 ? false : hideSepa;
        preselectedName = (defaultsMask & 128) != 0 ? null : preselectedName;
        this.context = context;
        this.paymentData = wallet;
        this.listener = itemListener;
        this.userPaymentMethodListener = userPaymentMethodListener;
        this.paymentModeListener = paymentModeListener;
        this.hideSepa = hideSepa;
        this.preselectedName = preselectedName;
        // Inflated with attachToRoot false so the parent's layout params apply, then attached by
        // hand once the parent is cleared.
        View inflate = LayoutInflater.from(context).inflate(2131493226, viewGroup, false);
        CommonUtilsKt.checkNotNullExpression(inflate, "from(context).inflate(R.…ent_modes, parent, false)");
        this.view = inflate;
        // Removing the parent's children first means a new section built into the same container
        // replaces the previous one instead of stacking under it.
        viewGroup.removeAllViews();
        viewGroup.addView(this.view);
        refreshPaymentModes();
    }

    public final void refreshPaymentModes() {
        // Resetting first lets any automatic selection further down take onItemSelected's select
        // branch even if an option was selected before.
        this.modeSelected = false;
        ArrayList arrayList = new ArrayList();
        arrayList.clear();
        boolean hideSepa = this.hideSepa;
        Context context = this.context;
        Wallet wallet = this.paymentData;
        // Without a wallet none of PayPal, card, SEPA, token card or credits is offered; only the
        // on-board check below still applies.
        if (wallet != null) {
            TerritoryManager territoryManager = TerritoryManager.instance;
            // Options are appended in a fixed order, PayPal, card, SEPA debit, token credit card,
            // credits, on-board, and each needs its territory switch plus, where one is used, a
            // non-null handler from AppContext; a missing handler simply omits that option.
            if (TerritoryManager.currentTerritory.payment.offers.enabled) {
                PayPalCheckoutHandler payPalCheckoutHandler = AppContext.getInstance().payPalHandler;
                if (payPalCheckoutHandler != null) {
                    arrayList.add(new PaypalPaymentOption(context, payPalCheckoutHandler));
                }
            }
            boolean contains = TerritoryManager.currentTerritory.payment.paymentConfig.getPaymentMethods().contains("card");
            UserPaymentMethodListener userPaymentMethodListener = this.userPaymentMethodListener;
            if (contains) {
                StripePaymentHandler stripePaymentHandler = AppContext.getInstance().stripeHandler;
                if (stripePaymentHandler != null) {
                    arrayList.add(new CardPaymentMethod(context, wallet, stripePaymentHandler, userPaymentMethodListener));
                }
            }
            if (TerritoryManager.currentTerritory.payment.paymentConfig.getPaymentMethods().contains("sepa_debit") && !hideSepa) {
                StripePaymentHandler stripePaymentHandler2 = AppContext.getInstance().stripeHandler;
                if (stripePaymentHandler2 != null) {
                    arrayList.add(new IbanPaymentMethod(context, wallet, stripePaymentHandler2, userPaymentMethodListener));
                }
            }
            if (TerritoryManager.currentTerritory.payment.getTokenConfig().isEnabled()) {
                PaymentLauncher paymentLauncher = AppContext.getInstance().paymentLauncher;
                if (paymentLauncher != null) {
                    arrayList.add(new CreditCardPaymentOption(context, paymentLauncher));
                }
            }
            if (TerritoryManager.currentTerritory.features.wallet.isEnabled() && !hideSepa) {
                CreditsCallback creditsCallback = this.paymentModeListener;
                // This branch expects a non-null credits callback, so a section built with bit 32
                // of defaultsMask should not reach it.
                CommonUtilsKt.checkNotNullSimple(creditsCallback);
                arrayList.add(new CreditsPaymentOption(context, wallet, creditsCallback));
            }
        }
        TerritoryManager territoryManager2 = TerritoryManager.instance;
        if (TerritoryManager.currentTerritory.payment.rides.enabled && !hideSepa) {
            arrayList.add(new OnboardPaymentOption(context));
        }
        this.paymentModes = arrayList;
        View view = this.view;
        // When hasMultipleItems reports true, the options appear in a three-column grid and a
        // pending preselection is applied; otherwise the grid is hidden and the first option, if
        // any, is selected automatically.
        if (CommonUtilsKt.hasMultipleItems(arrayList)) {
            ((RecyclerView) view.findViewById(R.id.recycler_payment_mode)).setLayoutManager(new GridLayoutManager(context, 3));
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_payment_mode);
            ArrayList arrayList2 = this.paymentModes;
            if (arrayList2 != null) {
                recyclerView.setAdapter(new MultiTypeAdapter(context, arrayList2, this));
                String preselected = this.preselectedName;
                if (preselected != null) {
                    ArrayList arrayList3 = this.paymentModes;
                    if (arrayList3 != null) {
                        ArrayList arrayList4 = new ArrayList();
                        for (Object mode : arrayList3) {
                            // Matching is by getName through areEqualNullable, not by identity; if
                            // two options carry the preselected name, only the earlier one in the
                            // append order above is selected.
                            if (CommonUtilsKt.areEqualNullable(((MenuItem2) mode).getName(), preselected)) {
                                arrayList4.add(mode);
                            }
                        }
                        if (!arrayList4.isEmpty()) {
                            onItemSelected((MenuItem2) arrayList4.get(0));
                        }
                        // Cleared even when nothing matched, so a later refresh after a
                        // deselection does not bring the preselection back.
                        this.preselectedName = null;
                    } else {
                        CommonUtilsKt.throwUninitializedProperty("paymentModes");
                        throw null;
                    }
                }
            } else {
                CommonUtilsKt.throwUninitializedProperty("paymentModes");
                throw null;
            }
        } else {
            RecyclerView recyclerView2 = (RecyclerView) view.findViewById(R.id.recycler_payment_mode);
            CommonUtilsKt.checkNotNullExpression(recyclerView2, "view.recycler_payment_mode");
            // With an empty list the grid just stays INVISIBLE; when the first option is selected
            // below, onItemSelected ends by setting the grid gone instead.
            recyclerView2.setVisibility(View.INVISIBLE);
            ArrayList arrayList5 = this.paymentModes;
            if (arrayList5 != null) {
                if (!arrayList5.isEmpty()) {
                    onItemSelected((MenuItem2) arrayList5.get(0));
                }
            } else {
                CommonUtilsKt.throwUninitializedProperty("paymentModes");
                throw null;
            }
        }
        // With hideSepa the heading gets a different string resource and its visibility is left
        // unchanged.
        if (hideSepa) {
            ((TextView) view.findViewById(R.id.tv_choose_payment_mode)).setText(context.getString(2131886356));
            return;
        }
        ArrayList arrayList6 = this.paymentModes;
        if (arrayList6 != null) {
            // Otherwise the heading is shown with its prompt text only when hasMultipleItems
            // reports true, and removed from the layout when it does not.
            if (CommonUtilsKt.hasMultipleItems(arrayList6)) {
                TextView textView = (TextView) view.findViewById(R.id.tv_choose_payment_mode);
                CommonUtilsKt.checkNotNullExpression(textView, "view.tv_choose_payment_mode");
                CommonUtilsKt.makeVisible(textView);
                ((TextView) view.findViewById(R.id.tv_choose_payment_mode)).setText(context.getString(2131886359));
                return;
            }
            TextView textView2 = (TextView) view.findViewById(R.id.tv_choose_payment_mode);
            CommonUtilsKt.checkNotNullExpression(textView2, "view.tv_choose_payment_mode");
            CommonUtilsKt.makeGone(textView2);
            return;
        }
        CommonUtilsKt.throwUninitializedProperty("paymentModes");
        throw null;
    }

    @Override // adapter.item.ItemListener
    public final void onItemSelected(MenuItem2 menuItem2) {
        CommonUtilsKt.checkNotNullParameter(menuItem2, "mode");
        // Selecting versus deselecting is decided by name: if an option is already selected and
        // the given item has the same getName, the call clears the selection; any other case makes
        // the given item the selection.
        boolean wasSelected = this.modeSelected;
        View view = this.view;
        if (!wasSelected || !CommonUtilsKt.areEqualNullable(this.selectedMode != null ? this.selectedMode.getName() : null, menuItem2.getName())) {
            this.selectedMode = menuItem2;
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.block_payment_mode_view);
            CommonUtilsKt.checkNotNullExpression(linearLayout, "view.block_payment_mode_view");
            // The item fills the details block through addTo, after which the block is made
            // visible.
            menuItem2.addTo(linearLayout);
            LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.block_payment_mode_view);
            CommonUtilsKt.checkNotNullExpression(linearLayout2, "view.block_payment_mode_view");
            CommonUtilsKt.makeVisible(linearLayout2);
            this.modeSelected = true;
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_payment_mode);
            CommonUtilsKt.checkNotNullExpression(recyclerView, "view.recycler_payment_mode");
            CommonUtilsKt.makeVisible(recyclerView);
            ((RecyclerView) view.findViewById(R.id.recycler_payment_mode)).setLayoutManager(new GridLayoutManager(this.context, 6));
            RecyclerView recyclerView2 = (RecyclerView) view.findViewById(R.id.recycler_payment_mode);
            MenuItem2 menuItem22 = this.selectedMode;
            ArrayList arrayList = this.paymentModes;
            if (arrayList != null) {
                recyclerView2.setAdapter(new MultidateAdapter(this.context, menuItem22, arrayList, this));
            } else {
                CommonUtilsKt.throwUninitializedProperty("paymentModes");
                throw null;
            }
        } else {
            // Deselection hides the details block and rebuilds everything; if refreshPaymentModes
            // then auto-selects, that nested call notifies the listener before this outer call
            // passes on the deselected item.
            this.selectedMode = null;
            LinearLayout linearLayout3 = (LinearLayout) view.findViewById(R.id.block_payment_mode_view);
            CommonUtilsKt.checkNotNullExpression(linearLayout3, "view.block_payment_mode_view");
            CommonUtilsKt.makeGone(linearLayout3);
            refreshPaymentModes();
        }
        ArrayList arrayList2 = this.paymentModes;
        if (arrayList2 != null) {
            // Runs after both branches: when hasMultipleItems reports false the grid is removed
            // from the layout, overriding the visibility set above.
            if (!CommonUtilsKt.hasMultipleItems(arrayList2)) {
                RecyclerView recyclerView3 = (RecyclerView) view.findViewById(R.id.recycler_payment_mode);
                CommonUtilsKt.checkNotNullExpression(recyclerView3, "view.recycler_payment_mode");
                CommonUtilsKt.makeGone(recyclerView3);
            }
            // The listener hears every call, deselections and automatic selections made during
            // refreshPaymentModes included, always with the item passed in.
            this.listener.onItemSelected(menuItem2);
            return;
        }
        CommonUtilsKt.throwUninitializedProperty("paymentModes");
        throw null;
    }
}
