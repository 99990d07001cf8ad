package io.ralbetia.padamvx.bookingvalidation;

import app.resources.AppUtils;

import android.os.Build;

import app.runtime.BaseDialog;

import java.util.LinkedHashMap;

import org.json.JSONArray;

import app.account3.Analytics;

import app.screen.BaseActivity;

import app.compose2.ResultDispatcher;

import app.cache.bridge.RideProposalState;

import app.payment.PaymentType;

public final class FreeRideActivity extends BaseActivity {
    public static final int DEFAULT_ID = 0;
    public final String screenName;

    public FreeRideActivity() {
        super(true, 2);
        // View cache that is created but never kept
        new LinkedHashMap<>();
        this.screenName = "Activity_FREERIDE";
    }

    @Override 
    public final String getName() {
        return this.screenName;
    }

    @Override 
    public final void onResume() {
        super.onResume();
        // On API 26 the requested orientation is left untouched; on every other level -1 lets the
        // system pick the orientation.
        if (Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(-1);
        }
        // Runs once per launch; a flag in the intent survives recreation. The bookings are submitted
        // with an empty JSON array and the FREE payment type.
        if (getIntent().getBooleanExtra("bookingsSubmitted", false)) {
            return;
        }
        getIntent().putExtra("bookingsSubmitted", true);
        BaseDialog dialog = AppUtils.showLoadingDialog(this);
        Analytics.getApi().submitBookings(RideProposalState.Companion.buildPropositionMap(), new JSONArray(), (java.util.List) Analytics.getSearchController().state.sorted, PaymentType.FREE, new ResultDispatcher(dialog, 9, this));
    }
}
