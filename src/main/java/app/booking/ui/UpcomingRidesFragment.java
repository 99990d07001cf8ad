/*
 * Page listing the customer's upcoming bookings: each time it resumes it shows a loading dialog
 * and asks the API for the next bookings, handing the dialog and this fragment to the result
 * handlers. Clicking a booking opens the current-ride destination, passing the booking as JSON
 * text plus an origin-activity name. Views looked up by id are cached in viewCache until the view
 * is destroyed.
 */
package app.booking.ui;

import app.model.Booking2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.account3.Analytics;

import routing.NavigationKt;

import app.config.ResourceIds;

import api.response.MultiLambda;

import app.resources.AppUtils;

import app.runtime.BaseDialog;

import app.ride.ui.CallbackHandler;

import app.screen.BasePageFragment;
import app.screen.Destinations;

import app.util.CommonUtilsKt;

import java.util.HashMap;
import java.util.LinkedHashMap;

public final class UpcomingRidesFragment extends BasePageFragment implements BookingActionListener {
    public static final int DEFAULT_TYPE = 0;
    public final LinkedHashMap viewCache = new LinkedHashMap();

    @Override
    public final void onBookingAction(Booking2 booking) {
        CommonUtilsKt.checkNotNullParameter(booking, "booking");
        HashMap arguments = new HashMap();
        // The booking travels as its JSON text rather than as the object, unlike the past and
        // cancelled pages.
        String string = booking.json.toString();
        CommonUtilsKt.checkNotNullExpressionValue(string, "booking.json.toString()");
        arguments.put("extra-booking", string);
        arguments.put("extra-origin-activity", "BelleVexActivity");
        NavigationKt.navigate(this, Destinations.currentRide, arguments);
    }

    public final void clearViewCache() {
        this.viewCache.clear();
    }

    /**
     * Returns the cached view for the id, otherwise searches the current root view and caches a
     * hit; returns null while there is no root view, and misses are never cached.
     */
    public final View findCachedView(int i) {
        LinkedHashMap linkedHashMap = this.viewCache;
        View view = (View) linkedHashMap.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null || (view = view2.findViewById(i)) == null) {
                return null;
            }
            linkedHashMap.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        CommonUtilsKt.checkNotNullParameter(layoutInflater, "inflater");
        // Inflates without attaching to the container; the fragment manager attaches the returned
        // view.
        View inflate = layoutInflater.inflate(2131493010, viewGroup, false);
        return inflate;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing after super drops the references into the old view hierarchy.
        clearViewCache();
    }

    @Override
    public final void onResume() {
        super.onResume();
        int pleaseWaitMsg = ResourceIds.pleaseWaitMsg;
        FragmentActivity activity = requireActivity();
        CommonUtilsKt.checkNotNullExpressionValue(activity, "requireActivity()");
        // Runs on every resume, so coming back to this page shows the dialog and repeats the
        // request.
        BaseDialog showLoadingDialog = AppUtils.showLoadingDialog(activity);
        Analytics analytics = Analytics.INSTANCE;
        // Both handlers receive the loading dialog and this fragment; the first argument is 1, the
        // same value the other pages send as offset.
        Analytics.getApi().getNextBookings(1, new CallbackHandler(showLoadingDialog, this, 4), new MultiLambda(showLoadingDialog, 18, this));
    }
}
