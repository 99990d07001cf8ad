/*
 * Waits for the home screen's global layout pass, then gives the laid-out constraint layout and
 * the fragment's screen name to the fragment's marketing event presenter and requests the current
 * in-app notifications from the server. The listener removes itself on its first call, so the work
 * runs at most once per registration. The success and error handlers are built around the shared
 * client reference, whose callback now points weakly at the presenter.
 */
package app.home.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.account3.Analytics;
import app.booking.ApiCallback;
import app.booking.ApiClient;
import app.booking.ErrorRouter;
import app.booking.HttpMethod;
import api.response.DispatchLambda;
import app.cache.bridge.ClientRef;
import io.ralbetia.padamvx.App;
import app.ride.ui.RideUpdateHandler;
import app.core.AppContext;
import app.tracking.MarketingEventPresenter;
import app.util.CommonUtilsKt;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function1;

public final class InAppLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final ConstraintLayout layout;
    public final HomeFragment fragment;
    public final ViewTreeObserver observer;

    public InAppLayoutListener(ViewTreeObserver viewTreeObserver, ConstraintLayout constraintLayout, HomeFragment homeFragment, ConstraintLayout constraintLayout2) {
        this.observer = viewTreeObserver;
        this.view = constraintLayout;
        this.fragment = homeFragment;
        this.layout = constraintLayout2;
    }

    @Override
    public final void onGlobalLayout() {
        // The captured observer may no longer be alive after the view is re-attached, so the
        // view's current observer is used instead.
        ViewTreeObserver activeObserver = this.observer.isAlive() ? this.observer : this.view.getViewTreeObserver();
        if (activeObserver.isAlive()) {
            // The listener is unregistered before doing the work so that later layout passes don't
            // repeat the request.
            activeObserver.removeOnGlobalLayoutListener(this);
            MarketingEventPresenter marketingEventPresenter = this.fragment.mMarketingEventManager;
            // If the helper returns, throw null still ends the method with a NullPointerException.
            if (marketingEventPresenter == null) {
                CommonUtilsKt.throwUninitializedProperty("mMarketingEventManager");
                throw null;
            }
            ConstraintLayout constraintLayout = this.layout;
            CommonUtilsKt.checkNotNullParameter(constraintLayout, "view");
            String screenName = this.fragment.screenName;
            CommonUtilsKt.checkNotNullParameter(screenName, "parentScreenName");
            marketingEventPresenter.view = constraintLayout;
            marketingEventPresenter.parentScreenName = screenName;
            ClientRef clientRef = (ClientRef) Analytics.inAppNotifications.getValue();
            clientRef.getClass();
            // A weak reference keeps the cached client from holding the presenter and its view in
            // memory.
            clientRef.callback = new WeakReference<>(marketingEventPresenter);
            ApiClient apiClient = (ApiClient) clientRef.client.get();
            // With no live client the request is skipped, but the app context refresh below still
            // runs.
            if (apiClient != null) {
                RideUpdateHandler successHandler = new RideUpdateHandler(10, clientRef);
                DispatchLambda errorHandler = new DispatchLambda(17, clientRef);
                apiClient.request(HttpMethod.GET, "get-current-inapp-notifications", null, null, true, true,
                        (Function1) new ApiCallback(5, successHandler), new ErrorRouter(errorHandler, 24));
            }
            Context appContext = App.context;
            AppContext.getInstance().refresh();
        } else {
            this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
