/*
 * Page listing the customer's past bookings: each time it resumes it shows a loading dialog and
 * requests the first page of past bookings, handing the dialog and this fragment to the success
 * and error handlers. Clicking a booking opens the ride-details destination with the booking and a
 * name selecting the past-ride detail view. Views looked up by id are cached in viewCache until
 * the view is destroyed.
 */
package app.booking.ui;

import app.model.Booking2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.account3.Analytics;

import app.booking.ApiCallback;
import app.booking.ApiClient;
import app.booking.ErrorRouter;
import app.booking.HttpMethod;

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

public final class PastRidesFragment extends BasePageFragment implements BookingActionListener {
    public static final int DEFAULT_TYPE = 0;
    /**
     * Maps a view id to the view found for it; emptied in onDestroyView so no view of a destroyed
     * layout is returned.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();

    @Override
    public final void onBookingAction(Booking2 booking) {
        CommonUtilsKt.checkNotNullParameter(booking, "booking");
        HashMap arguments = new HashMap();
        // The booking object itself is passed as a navigation argument, next to the detail-view
        // name the target screen receives.
        arguments.put("extra-booking-details", booking);
        arguments.put("extra-fragment-name", "Fragment_PAST_DETAIL_RIDE");
        NavigationKt.navigate(this, Destinations.rideDetails, arguments);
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
        View inflate = layoutInflater.inflate(2131493004, viewGroup, false);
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
        ApiClient apiClient = Analytics.getApi();
        CallbackHandler callbackHandler = new CallbackHandler(showLoadingDialog, this, 3);
        MultiLambda errorHandler = new MultiLambda(showLoadingDialog, 17, this);
        // First page of the past bookings
        HashMap params = new HashMap();
        params.put("limit", 10);
        params.put("offset", 1);
        // No request body is sent (null); results go to ApiCallback and failures to ErrorRouter.
        apiClient.request(HttpMethod.GET, "get-customer-past-bookings", null, params, true, true,
                new ApiCallback(8, callbackHandler), new ErrorRouter(errorHandler, 28));
    }
}
