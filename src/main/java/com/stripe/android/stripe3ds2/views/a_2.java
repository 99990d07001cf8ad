package com.stripe.android.stripe3ds2.views;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import adapter.item.AdapterHolderOne;
import adapter.item.MenuItem2;
import app.booking.ui.MapRouteViewHolder;
import app.cache.bridge.Place;
import app.core4.TerritoryManager;
import app.credits.Credit;
import app.location.suggestions.ListenerViewHolder;
import app.menu2.MenuViewHolder;
import app.model.Booking2;
import app.screen.IndexedFragmentDestination;
import app.wallet.credits.CreditHolder;
import io.ralbetia.padamvx.bookingsearch.autocomplete.SearchAutocompleteActivity;
import io.ralbetia.padamvx.userinfo.account.territory.TerritorySelectionActivity;
import io.ralbetia.padamvx.wallet.credits.buy.CreditsShopActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Click listener of the app, selected by kind; target and extra are cast to the kind's types.
 * 4: a place suggestion row picks its place (Google places are geocoded and the geolocation row
 * locates the user first). 8: a drawer menu row navigates to its node. 9: a menu row hands its
 * item to the holder's listener. 11: the phone code form's validate hands its code on.
 * 12: the call-driver button opens the dialer with the number.
 * 15: a route row opens its booking. 17: a link button opens its address in the browser.
 * 18: the validate button makes the territory current and closes the selection screen.
 * 19: the reset-password screen's confirm sends the new password with the link's token.
 * 21: the promo dialog's action button closes the dialog and opens its link. 25: a credit pack
 * row becomes the only selected pack of the shop. 27: a dialog's continue button runs its
 * action, if any, and closes the dialog. Other kinds do nothing.
 */
public final class a_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;
    public final Object extra;

    public a_2(Object target, int kind, Object extra) {
        this.target = target;
        this.kind = kind;
        this.extra = extra;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 4: {
                final SearchAutocompleteActivity activity = (SearchAutocompleteActivity) ((ListenerViewHolder) target).listener;
                Place place = (Place) extra;
                // The pick is shown in the field, kept in the history and selected; a null place
                // from the lookups means it failed, and only the screen's set-up runs again.
                Function1 select = new app.ui4.CaseDispatchFunction(activity, 26, place);
                switch (place.getType()) {
                    case GOOGLE:
                        activity.geocodePlace(place, select);
                        break;
                    case GEOLOCATION:
                        activity.fetchCurrentLocation(place, select);
                        break;
                    default:
                        select.invoke(place);
                }
                break;
            }
            case 8: {
                MenuViewHolder holder = (MenuViewHolder) target;
                // The tapped row is highlighted first; navigateTo then clears the other rows.
                app.util.CommonUtilsKt.setBoldTypeface((android.widget.TextView) view.findViewById(io.ralbetia.padamvx.R.id.tv_menu_navigation_item));
                view.setSelected(true);
                // The row's tag holds the tracked event name, null for untagged rows.
                holder.listener.navigateTo((IndexedFragmentDestination) extra, holder.getBindingAdapterPosition(), (String) view.getTag());
                break;
            }
            case 9:
                ((AdapterHolderOne) target).listener.onItemSelected((MenuItem2) extra);
                break;
            case 11:
                // The phone code form's validate: the four digits go to the screen that asked for them.
                ((app.verification.PhoneVerificationCallbacks) ((app.core2.AppHelper) target).second).onCodeSubmitted((String) extra);
                break;
            case 12:
                // ACTION_DIAL only fills in the number, so no call permission is needed.
                view.getContext().startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", (String) extra, null)));
                break;
            case 15:
                ((MapRouteViewHolder) target).listener.onBookingAction((Booking2) extra);
                break;
            case 17:
                ((Context) extra).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) target)));
                break;
            case 18: {
                TerritorySelectionActivity activity = (TerritorySelectionActivity) extra;
                TerritoryManager.selectTerritory((String) target);
                activity.finish();
                break;
            }
            case 19: {
                // The reset-password screen's confirm: the link's token (extra) and the new password
                // twice; the answer's message then the home screen, or the fields' own errors.
                io.ralbetia.padamvx.userinfo.reset_password.ResetPasswordActivity activity =
                        (io.ralbetia.padamvx.userinfo.reset_password.ResetPasswordActivity) target;
                app.runtime.BaseDialog dialog = app.resources.AppUtils.showLoadingDialog(activity);
                app.ride.ui.CallbackHandler success = new app.ride.ui.CallbackHandler(dialog, activity, 15);
                java.util.HashMap<String, Object> body = new java.util.HashMap<>();
                body.put("token", extra);
                body.put("password", ((android.widget.TextView) activity.findViewById(io.ralbetia.padamvx.R.id.tied_password)).getText().toString());
                body.put("confirmation_password", ((android.widget.TextView) activity.findViewById(io.ralbetia.padamvx.R.id.tied_confirm_password)).getText().toString());
                app.booking.ApiClient.request(app.account3.Analytics.getApi(), app.booking.HttpMethod.POST, "reset-password", null, body, false,
                        response -> {
                            success.invoke(((org.json.JSONObject) response).optString("message"));
                            return Unit.INSTANCE;
                        },
                        new app.booking.ErrorCallback((kotlin.jvm.functions.Function3) new app.compose2.ResultDispatcher(dialog, 13, activity), 2), 0);
                break;
            }
            case 21: {
                app.core3.ViewHolder holder = (app.core3.ViewHolder) target;
                ((AlertDialog) holder.extra).dismiss();
                ((Context) holder.secondary).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) extra)));
                break;
            }
            case 25: {
                Credit pack = (Credit) target;
                CreditHolder holder = (CreditHolder) extra;
                CreditsShopActivity activity = (CreditsShopActivity) holder.getListener();
                for (Object credit : activity.credits) {
                    ((Credit) credit).setSelected(false);
                }
                pack.setSelected(true);
                activity.selectedPack = pack;
                holder.getBindingAdapter().notifyDataSetChanged();
                break;
            }
            case 27:
                if (target != null) {
                    ((Function0) target).invoke();
                }
                ((Dialog) extra).dismiss();
                break;
        }
    }
}
