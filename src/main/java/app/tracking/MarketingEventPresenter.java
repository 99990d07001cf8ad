/*
 * Shows a marketing event inside a host view and records that it was shown. showEvent needs view
 * and parentScreenName set beforehand: it makes the view visible, builds a
 * NotificationBlockBuilder whose last argument depends on the event kind, sets shown, appends the
 * event id to the stored list of shown marketing events, and for the first three display types
 * attaches a click listener to the view.
 */
package app.tracking;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import androidx.fragment.app.FragmentActivity;
import app.notification.listener.NotificationViewListener;
import app.cache.bridge.EventBridge;
import app.core.AppContext;
import app.model.Itinerary;
import app.notification.NotificationBlockBuilder;
import app.ui3.AppPreferences;
import app.util.CommonUtilsKt;
import io.ralbetia.padamvx.App;
import java.util.ArrayList;
import java.util.Iterator;
import org.json.JSONArray;

public final class MarketingEventPresenter implements EventBridge, NotificationViewListener {
    public final Activity activity;
    /**
     * Must be assigned before showEvent; each access throws through throwUninitializedProperty
     * while it is null.
     */
    public ViewGroup view;
    /**
     * Set by showEvent and reported by isShowingEvent.
     */
    public boolean shown;
    /**
     * Set by showEvent before the notification block is built and before the id is stored.
     */
    public Itinerary event;
    /**
     * Passed to the notification block; must be set before showEvent for event kinds 0 to 2.
     */
    public String parentScreenName;

    public MarketingEventPresenter(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean isShowingEvent() {
        return shown;
    }

    @Override
    public final void showEvent(Itinerary itinerary) {
        ViewGroup view = this.view;
        if (view == null) {
            CommonUtilsKt.throwUninitializedProperty("mView");
            throw null;
        }
        CommonUtilsKt.makeVisible(view);
        this.event = itinerary;
        // Kinds 0, 1 and 2 pass 1, 2 and 0 as the builder's last argument; any other kind builds
        // nothing but is still marked shown and has its id stored.
        switch (itinerary.kind.ordinal()) {
            case 0:
                ViewGroup view2 = this.view;
                if (view2 == null) {
                    CommonUtilsKt.throwUninitializedProperty("mView");
                    throw null;
                }
                String str = this.parentScreenName;
                if (str == null) {
                    CommonUtilsKt.throwUninitializedProperty("parentScreenName");
                    throw null;
                }
                new NotificationBlockBuilder(this.activity, view2, itinerary, this, str, 1);
                break;
            case 1:
                ViewGroup view3 = this.view;
                if (view3 == null) {
                    CommonUtilsKt.throwUninitializedProperty("mView");
                    throw null;
                }
                String str2 = this.parentScreenName;
                if (str2 == null) {
                    CommonUtilsKt.throwUninitializedProperty("parentScreenName");
                    throw null;
                }
                new NotificationBlockBuilder(this.activity, view3, itinerary, this, str2, 2);
                break;
            case 2:
                ViewGroup view4 = this.view;
                if (view4 == null) {
                    CommonUtilsKt.throwUninitializedProperty("mView");
                    throw null;
                }
                String str3 = this.parentScreenName;
                if (str3 == null) {
                    CommonUtilsKt.throwUninitializedProperty("parentScreenName");
                    throw null;
                }
                new NotificationBlockBuilder(this.activity, view4, itinerary, this, str3, 0);
                break;
        }
        this.shown = true;
        Context context = App.appContext;
        AppPreferences appPreferences = AppContext.preferences();
        Itinerary itinerary2 = this.event;
        if (itinerary2 != null) {
            int i = itinerary2.id;
            // The stored list gains the new id and is written back whole as a JSON array: stored
            // [4, 7] with id 9 gives "[4,7,9]"; with no stored list the array holds only the new
            // id.
            ArrayList arrayList = appPreferences.getShownMarketingEvents();
            JSONArray jSONArray = new JSONArray();
            if (arrayList != null) {
                arrayList.add(i);
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    int shownId = ((Number) it.next()).intValue();
                    jSONArray.put(shownId);
                }
            } else {
                jSONArray.put(i);
            }
            // SharedPreferences apply commits the edit asynchronously.
            appPreferences.prefs.edit().putString("shown_marketing_events", jSONArray.toString()).apply();
            Itinerary itinerary3 = this.event;
            if (itinerary3 != null) {
                // Only display types 0 to 2 make the whole view clickable; any other type leaves
                // the view without a listener set here.
                switch (itinerary3.displayType.ordinal()) {
                    case 0:
                    case 1:
                    case 2:
                        ViewGroup view5 = this.view;
                        if (view5 != null) {
                            view5.setOnClickListener(new com.google.android.material.textfield.a_2(18, this));
                            break;
                        } else {
                            CommonUtilsKt.throwUninitializedProperty("mView");
                            throw null;
                        }
                }
            }
        } else {
            CommonUtilsKt.throwUninitializedProperty("mEvent");
            throw null;
        }
    }

    /** The event's container view, under the name the click handlers read. */
    public final ViewGroup getMView() {
        // Returns null until view has been assigned, without the uninitialized check that
        // showEvent performs.
        return view;
    }
}
