/*
 * Single adapter object that implements several listener interfaces, each call site creating it
 * with the object to act on (target), an extra captured value (argument) and a kind. Each callback
 * casts target and argument to the types its own call site supplied, then either forwards to a
 * static helper on the target's class or does the work itself: logging a country-change analytics
 * event, toggling a validity icon, or opening a booking from a map tap. notifyResult instead
 * treats target as an Executor and posts DeferredAction state and message events to an
 * EventListener.
 */
package app.phone.support;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.v_2;

import com.google.android.gms.tasks.Task;
import com.hbb20.CountryCodePicker;
import com.stripe.android.googlepaylauncher.DefaultGooglePayRepository;
import com.stripe.android.googlepaylauncher.StripeGooglePayActivity;
import com.stripe.android.view.PaymentMethodsAdapter;

import app.account3.Analytics;
import app.callback.CancelableCallback;
import compat.ContextCompatHelper;
import app.compat.ResourceCompat;
import app.phone.support.CountryChangeListener;
import app.holder.MultiStateHolder;
import app.input.ValidityListener;
import app.input.ViewActionHandler;
import app.payment.widget.PaymentWidget;
import kotlin.reflect.KMutableProperty0;
import app.task.TaskCompleteListener;
import app.tracking.AnalyticsTracker;
import app.util.CommonUtilsKt;


import java.util.HashMap;
import java.util.concurrent.Executor;

import kotlinx.coroutines.flow.MutableStateFlow;

import org.json.JSONObject;

public final class CallbackDispatcher implements CountryChangeListener, TaskCompleteListener, ViewActionHandler, ValidityListener, com.google.android.gms.maps.GoogleMap.OnMapClickListener {

    // selects which callback body runs where one method serves several call sites
    public final int kind;
    /**
     * Its runtime type depends on which callback this instance serves; calling a method meant for
     * another call site fails with ClassCastException.
     */
    public final Object target;
    public final Object argument;

    public CallbackDispatcher(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onCountryChanged() {
        v_2 owner = (v_2) this.target;
        String screenName = (String) this.argument;
        CommonUtilsKt.checkNotNullParameter(owner, "this$0");
        CommonUtilsKt.checkNotNullParameter(screenName, "$screenName");
        // Builds the event properties: Type is the localized change-country label, Item is the
        // picker's selected country name code.
        HashMap hashMap = new HashMap();
        String string = ((Context) owner.g_3).getString(2131886236);
        CommonUtilsKt.checkNotNullExpression(string, "context.getString(R.string.CHANGE_COUNTRY_PHONE)");
        hashMap.put("Type", string);
        string = ((CountryCodePicker) ((View) owner.c).findViewById(2131297318)).getSelectedCountryNameCode();
        CommonUtilsKt.checkNotNullExpression(string, "view.picker_country_code.selectedCountryNameCode");
        hashMap.put("Item", string);
        AnalyticsTracker tracker = Analytics.userProfile;
        // With no user profile tracker set, the event is dropped without error.
        if (tracker != null) {
            tracker.dispatchEvent(screenName, 3, hashMap);
        }
    }

    @Override
    public final void onTaskComplete(Task task) {
        // Kind 1 passes the completed task to the repository together with its state flow; every
        // other kind hands it to the activity with its JSON object.
        switch (this.kind) {
            case 1:
                DefaultGooglePayRepository.a((DefaultGooglePayRepository) this.target, (MutableStateFlow) this.argument, task);
                return;
            default:
                StripeGooglePayActivity.j0((StripeGooglePayActivity) this.target, (JSONObject) this.argument, task);
                return;
        }
    }

    @Override
    public final boolean handleView(View view) {
        // Returns the adapter helper's result unchanged.
        return PaymentMethodsAdapter.e((PaymentMethodsAdapter) this.target, (PaymentMethodsAdapter.ViewHolder.PaymentMethodViewHolder) this.argument, view);
    }

    @Override
    public final void onValidityChanged(boolean z) {
        KMutableProperty0 reference = (KMutableProperty0) this.target;
        PaymentWidget paymentWidget = (PaymentWidget) this.argument;
        CommonUtilsKt.checkNotNullParameter(paymentWidget, "this$0");
        // The property reference may be null; the icon below is updated either way.
        if (reference != null) {
            reference.set(z);
        }
        // Valid input sets the drawable and shows the icon; invalid input sets it to GONE, so it
        // takes no layout space.
        if (z) {
            Object lock = ResourceCompat.lock;
            ((ImageView) ((View) paymentWidget.view).findViewById(2131297115)).setImageDrawable(ContextCompatHelper.getDrawable((Context) paymentWidget.context, 2131165809));
            ImageView imageView_valid_content = (ImageView) ((View) paymentWidget.view).findViewById(2131297115);
            CommonUtilsKt.checkNotNullExpression(imageView_valid_content, "view.imageView_valid_content");
            CommonUtilsKt.makeVisible(imageView_valid_content);
            return;
        }
        ImageView imageView_valid_content2 = (ImageView) ((View) paymentWidget.view).findViewById(2131297115);
        CommonUtilsKt.checkNotNullExpression(imageView_valid_content2, "view.imageView_valid_content");
        CommonUtilsKt.makeGone(imageView_valid_content2);
    }

    /**
     * Posts two state changes, then possibly one message, to the EventListener through the
     * Executor held in target, and returns whether the message was posted.
     */
    public final boolean notifyResult(long j, TimestampFlags timestampFlags) {
        Executor executor = (Executor) this.target;
        EventListener eventListener = (EventListener) this.argument;
        // First state: 1 when paused with startMillis above 10, otherwise 2.
        int i = (timestampFlags.paused && timestampFlags.startMillis > 10) ? 1 : 2;
        executor.execute(new DeferredAction(eventListener, i, null, 1));
        // Second state: 3 when cancelled with endMillis above 10, otherwise 4.
        if (timestampFlags.cancelled && timestampFlags.endMillis > 10) {
            i = 3;
        } else {
            i = 4;
        }
        executor.execute(new DeferredAction(eventListener, i, null, 1));
        // Together with the branch below, this accepts any positive j that is not above the larger
        // of startMillis and endMillis. For example, with start 20 and end 30, j 30 matches here,
        // j 25 matches below because it is under end, and j 31 or j 0 returns false.
        boolean z = j > 0 && (j == timestampFlags.startMillis || j == timestampFlags.endMillis);
        if (z) {
            // Kind 0 delivers message code 2 with a null payload through onMessage.
            executor.execute(new DeferredAction(eventListener, 2, null, 0));
            return true;
        }
        if (j > 0) {
            z = j < timestampFlags.startMillis || j < timestampFlags.endMillis;
            if (z) {
                executor.execute(new DeferredAction(eventListener, 2, null, 0));
                return true;
            }
        }
        return false;
    }

    // Kinds 4 and 5: a tap on a booking row's map opens that booking, as a tap on the row does.
    @Override
    public final void onMapClick(com.google.android.gms.maps.model.LatLng latLng) {
        app.model.Booking2 booking = (app.model.Booking2) this.argument;
        // The tap position is not used; only the captured booking is forwarded.
        if (this.kind == 4) {
            ((app.booking.ui.MapBookingViewHolder) this.target).listener.onBookingAction(booking);
        } else {
            ((app.booking.ui.MapRouteViewHolder) this.target).listener.onBookingAction(booking);
        }
    }
}
