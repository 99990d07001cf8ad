/*
 * Drives the account settings screen: it inflates its layout, adds a tinted logout entry to the
 * options menu, and on each resume hides the account panels and starts a session lookup behind a
 * loading dialog. Views are fetched through findCachedViewById, which fills cachedViews lazily
 * from the current view hierarchy. onDestroyView empties that cache so no lookup returns a view
 * from a destroyed hierarchy. Picking logout sends an analytics event tagged with sessionTag when
 * a tracker exists, then asks for confirmation in an alert dialog whose action goes to a
 * MultiActionLambda holding this fragment.
 */
package app.account2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import app.actions.ActionListener;

import app.account3.Analytics;
import app.callbacks.MultiActionLambda;
import app.config.ResourceIds;
import app.model.Customer;
import app.resources.AppUtils;
import app.runtime.BaseDialog;
import app.ride.ui.CallbackHandler;
import app.screen.BasePageFragment;
import app.tracking.AnalyticsNames;
import app.tracking.AnalyticsTracker;
import app.ui.style.AndroidUtils;
import app.util.CommonUtilsKt;
import api.response.MultiLambda;
import kotlin.collections.MapsKt;
import io.ralbetia.padamvx.R;
import compat.ColorResolver;
import compat.ContextCompatHelper;
import kotlin.Pair;

import java.util.LinkedHashMap;

public final class AccountSettingsFragment extends BasePageFragment implements ActionListener {
    public Customer customer;
    /**
     * Maps boxed view ids to views found in the current hierarchy; findCachedViewById fills it and
     * clearCache empties it.
     */
    public final LinkedHashMap cachedViews = new LinkedHashMap();
    /**
     * Computed once when the fragment is constructed and sent as the "From" value of the logout
     * analytics event.
     */
    public final String sessionTag = AnalyticsNames.screenEventKey(10);

    public AccountSettingsFragment() {
        super();
    }

    @Override
    public final void clearCache() {
        this.cachedViews.clear();
    }

    /**
     * Checks the cache first and otherwise searches getView(). Only hits are cached, so a missing
     * id is searched again on the next call. Returns null when the fragment has no view, before
     * onCreateView or after onDestroyView, or when the id is absent from the hierarchy.
     */
    public final View findCachedViewById(int viewId) {
        LinkedHashMap cache = this.cachedViews;
        Object existing = cache.get(viewId);
        if (existing == null) {
            View fragmentView = getView();
            if (fragmentView == null) {
                return null;
            }
            existing = fragmentView.findViewById(viewId);
            if (existing != null) {
                cache.put(viewId, existing);
            } else {
                return null;
            }
        }
        return (View) existing;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        CommonUtilsKt.checkNotNullParameter(menu, "menu");
        CommonUtilsKt.checkNotNullParameter(inflater, "inflater");
        inflater.inflate(R.menu.menu_resources_to_translate, menu);
        // The first item of the inflated menu is treated as the logout entry, so the menu resource
        // must list it first.
        MenuItem logoutItem = menu.getItem(0);
        Context ctx = requireContext();
        // Reading the field initialises the class.
        Object lock = ColorResolver.lock;
        Drawable logoutIcon = ContextCompatHelper.getDrawable(ctx, R.drawable.ic_logout);
        Context ctx2 = requireContext();
        CommonUtilsKt.checkNotNullExpression(ctx2, "requireContext()");
        CommonUtilsKt.checkNotNullSimple(logoutIcon);
        // The icon is tinted with a colour contrasting with the theme's text colour before it is
        // set on the item.
        int textColor = ColorResolver.resolveColor(requireContext(), R.color.text);
        AndroidUtils.tintDrawable(AndroidUtils.contrastingColor(textColor), ctx2, logoutIcon);
        logoutItem.setIcon(logoutIcon);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CommonUtilsKt.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching here would add it twice.
        return inflater.inflate(R.layout.fragment_account_settings, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the hierarchy being destroyed, so the cache is dropped and the
        // next view is looked up afresh.
        this.clearCache();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        CommonUtilsKt.checkNotNullParameter(item, "item");
        // Only the logout item is handled and consumed here; every other item goes to the
        // superclass.
        if (item.getItemId() == R.id.menu_item_logout) {
            String eventName = AnalyticsNames.viewEventKey(4);
            AnalyticsTracker tracker = Analytics.userProfile;
            // With no tracker set, the event is skipped but the confirmation dialog is still
            // shown.
            if (tracker != null) {
                String sessionRef = this.sessionTag;
                Pair[] params = {
                    new Pair("From", sessionRef),
                    new Pair("Type", this.getString(R.string.TEXT_ACCOUNT_EXIT))
                };
                tracker.dispatchEvent(eventName, 2, MapsKt.hashMapOf(params));
            }
            // Reading the field initialises the class.
            int ignored = ResourceIds.ID;
            FragmentActivity activity = requireActivity();
            CommonUtilsKt.checkNotNullExpression(activity, "requireActivity()");
            String title = requireContext().getString(R.string.TEXT_LOGOUT_POPUP);
            CommonUtilsKt.checkNotNullExpression(title, "requireContext().getStri\u2026string.TEXT_LOGOUT_POPUP)");
            String confirmButton = requireContext().getString(R.string.BUTTON_YES);
            String cancelButton = requireContext().getString(R.string.ACTION_NO);
            CommonUtilsKt.checkNotNullExpression(cancelButton, "requireContext().getString(R.string.ACTION_NO)");
            // Shows the logout title with no message and yes/no buttons; the MultiActionLambda
            // built from the event name and this fragment receives the dialog's action.
            AppUtils.showAlertDialog(
                activity, title, null, confirmButton, cancelButton,
                new MultiActionLambda(eventName, 12, this), null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        // Each of the eight panels is set to View.INVISIBLE (4), hidden but keeping its layout
        // space. The not-null checks throw if a panel id is missing from the layout.
        ConstraintLayout panel = (ConstraintLayout)this.findCachedViewById(R.id.block_account_display);
        CommonUtilsKt.checkNotNullExpression(panel, "block_account_display");
        panel.setVisibility(4);
        ConstraintLayout panel2 = (ConstraintLayout)this.findCachedViewById(R.id.block_edit_user_info);
        CommonUtilsKt.checkNotNullExpression(panel2, "block_edit_user_info");
        panel2.setVisibility(4);
        ConstraintLayout panel3 = (ConstraintLayout)this.findCachedViewById(R.id.block_edit_phone_number);
        CommonUtilsKt.checkNotNullExpression(panel3, "block_edit_phone_number");
        panel3.setVisibility(4);
        ConstraintLayout panel4 = (ConstraintLayout)this.findCachedViewById(R.id.block_edit_password);
        CommonUtilsKt.checkNotNullExpression(panel4, "block_edit_password");
        panel4.setVisibility(4);
        ConstraintLayout panel5 = (ConstraintLayout)this.findCachedViewById(R.id.block_edit_favorite);
        CommonUtilsKt.checkNotNullExpression(panel5, "block_edit_favorite");
        panel5.setVisibility(4);
        ConstraintLayout panel6 = (ConstraintLayout)this.findCachedViewById(R.id.block_edit_notifications_settings);
        CommonUtilsKt.checkNotNullExpression(panel6, "block_edit_notifications_settings");
        panel6.setVisibility(4);
        ConstraintLayout panel7 = (ConstraintLayout)this.findCachedViewById(R.id.block_edit_user_contacts);
        CommonUtilsKt.checkNotNullExpression(panel7, "block_edit_user_contacts");
        panel7.setVisibility(4);
        ConstraintLayout panel8 = (ConstraintLayout)this.findCachedViewById(R.id.block_edit_user_data_settings);
        CommonUtilsKt.checkNotNullExpression(panel8, "block_edit_user_data_settings");
        panel8.setVisibility(4);
        int ignored2 = ResourceIds.ID;
        FragmentActivity activity = requireActivity();
        CommonUtilsKt.checkNotNullExpression(activity, "requireActivity()");
        // The loading dialog is shown before subscribing, and both handlers passed to subscribe
        // get that dialog and this fragment. This runs on every resume, so each return to the
        // foreground hides the panels again and starts a new dialog and subscription.
        BaseDialog loadingDialog = AppUtils.showLoadingDialog(activity);
        Analytics analytics = Analytics.INSTANCE;
        Analytics.observeSession().subscribe(new CallbackHandler(loadingDialog, this, 8), new MultiLambda(loadingDialog, 21, this));
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        CommonUtilsKt.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Without this call onCreateOptionsMenu and onOptionsItemSelected are never invoked, so
        // the logout item would not appear.
        this.setHasOptionsMenu(true);
    }

    /** The signed-in customer the screen shows (read by the account rows' click handler). */
    public final Customer getMCustomer() {
        return customer;
    }
}
