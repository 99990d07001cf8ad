/*
 * Builds the passenger-count panel of a booking dialog and keeps per-type seat counts in the
 * passenger items of the session's booking draft. The constructor sets each item's timeout field,
 * used here as its seat count, from the given passengers, and sets the type 6 item from the ride's
 * requested access seats. It then reads capacity and bus settings from the current territory and
 * hands the visible items to a PassengerAdapter, with this panel as its listener. When the adapter
 * reports a change, updateSeat writes the new count into the matching item, logs an analytics
 * click and redraws the list. The two getters read those counts back.
 */
package app.rideinfo;

import app.model.Booking2;
import app.model.ItemParser;
import app.model.PaymentConfig;

import app.account.Territory;
import app.account3.Analytics;
import app.core4.TerritoryManager;
import app.passenger.PassengerAdapter;
import app.settings.BusSettings;
import app.settings.ItemSettings;
import app.tracking.AnalyticsNames;
import app.tracking.AnalyticsTracker;
import app.util.CommonUtilsKt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton.PUIButtonPrimary;
import io.ralbetia.ralbetia_android_design_system_module.puibutton.PUIButtonSecondary;
import io.ralbetia.ralbetia_android_design_system_module.puitextview.PUITextviewTitlePage;
import io.ralbetia.padamvx.R;
import io.ralbetia.padamvx.rideinfo.bellevex.BelleVexActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import equipment.EquipmentListener;

public final class PassengerSeatsPanel implements EquipmentListener {

    public final Context context;

    public final Booking2 rideInfo;

    /**
     * Passengers whose types are counted to seed each item's count.
     */
    public final List passengers;

    /**
     * Items taken from the session's booking draft; counts are written into these item objects in
     * place.
     */
    public final ArrayList seatList;

    public final PassengerAdapter adapter;

    public final View rootView;

    /**
     * True only when the territory's bus settings exist, are enabled and allow more than zero
     * access seats; otherwise it stays false.
     */
    public boolean seatSelectionEnabled;

    public final String tag;

    /**
     * Starts at 10 and is always replaced by the territory's booking capacity in the constructor;
     * passed to the adapter.
     */
    public int maxSeats;

    /**
     * Starts at 2 and is replaced by the bus settings' max access seats when those settings exist;
     * passed to the adapter.
     */
    public int columnCount;

    public PassengerSeatsPanel(final BelleVexActivity context, final Booking2 rideInfo, final List passengers) {
        CommonUtilsKt.checkNotNullParameter(passengers, "passengers");
        this.context = context;
        this.rideInfo = rideInfo;
        this.passengers = passengers;
        // Analytics screen key used for the appear event and for every click event of this panel.
        this.tag = AnalyticsNames.viewEventKey(9);
        final LayoutInflater from = LayoutInflater.from(context);
        final View inflate = from.inflate(2131492992, null, false);
        CommonUtilsKt.checkNotNullExpression(inflate, "from(context)\n        .i\u2026_passengers, null, false)");
        this.rootView = inflate;
        final Analytics analytics = Analytics.INSTANCE;
        this.seatList = Analytics.getSession().bookingDraft.getPassengerItems();
        this.maxSeats = 10;
        this.columnCount = 2;
        final AnalyticsTracker smsCodeManager = Analytics.userProfile;
        if (smsCodeManager != null) {
            AnalyticsTracker.trackAppearEvent(smsCodeManager, this.tag);
        }
        ((PUITextviewTitlePage)inflate.findViewById(R.id.textView_uimao_passenger_count)).setText(context.getString(2131886122));
        ArrayList seatList;
        PaymentConfig value;
        Iterator<PaymentConfig> iterator;
        PaymentConfig passengerItem;
        Territory territory;
        ItemSettings extras;
        BusSettings busSettings;
        // The assignment sits in the loop's update clause, so it runs after each next(). Every
        // item's count becomes CommonUtilsKt.countByType over the passengers for that item's type.
        for (seatList = this.seatList, iterator = seatList.iterator(); iterator.hasNext(); value.timeout = CommonUtilsKt.countByType(this.passengers, value.type)) {
            value = iterator.next();
        }

        // The item of type 6 holds the access seats of the ride
        passengerItem = null;
        // Only the first type 6 item is used; if none exists, the requested access seats are
        // stored nowhere.
        final Iterator<Object> iterator2 = seatList.iterator();
        while (iterator2.hasNext()) {
            final Object o = iterator2.next();
            if (((PaymentConfig) o).type == 6) {
                passengerItem = (PaymentConfig) o;
                break;
            }
        }
        if (passengerItem != null) {
            // Replaces whatever countByType set for this item with the ride's requested access
            // seats.
            passengerItem.timeout = rideInfo.getExtrasAccess().requestedAccessSeats;
        }
        territory = TerritoryManager.currentTerritory;
        // Precondition: TerritoryManager.currentTerritory must be set, as it is dereferenced here.
        // The default of 10 is overwritten unconditionally.
        this.maxSeats = territory.booking.capacity;
        extras = territory.extras;
        if (extras != null && (busSettings = extras.getBusSettings()) != null) {
            this.columnCount = busSettings.getMaxAccessSeats();
            // With no extras or no bus settings this block is skipped, leaving columnCount at 2,
            // seatSelectionEnabled false and the draft's flag untouched.
            this.seatSelectionEnabled = (busSettings.isEnabled() && this.columnCount > 0 && true);
            Analytics.getSession().bookingDraft.setAccessSeatsEnabled(this.seatSelectionEnabled);
        }
        ((RecyclerView)inflate.findViewById(R.id.recyclerView_booking_passengers)).setLayoutManager(
                new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        final ArrayList<PaymentConfig> arrayList = new ArrayList<PaymentConfig>();
        final Iterator<Object> iterator1 = this.seatList.iterator();
        while (iterator1.hasNext()) {
            final Object next = iterator1.next();
            final PaymentConfig paymentConfig = (PaymentConfig) next;
            // Keeps an item when it is enabled or already has a count above zero, so a disabled
            // type still shows if the passengers include it. A disabled item with count 2 is kept;
            // a disabled item with count 0 is dropped.
            if (!paymentConfig.enabled && paymentConfig.timeout <= 0) {
                continue;
            }
            arrayList.add(paymentConfig);
        }
        // The adapter gets this panel as its listener, which is how onItemChanged and
        // onItemSelected are reached.
        this.adapter = new PassengerAdapter(this.context, arrayList, this.maxSeats, this.columnCount, this);
        final RecyclerView recyclerView = (RecyclerView)inflate.findViewById(R.id.recyclerView_booking_passengers);
        final PassengerAdapter adapter = this.adapter;
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
            ((PUIButtonPrimary)inflate.findViewById(R.id.btn_confirm_dialog)).setText(context.getString(2131886126));
            ((PUIButtonSecondary)inflate.findViewById(R.id.btn_cancel_dialog)).setText(context.getString(2131886121));
            return;
        }
        CommonUtilsKt.throwUninitializedProperty("passengerSeatAdapter");
        throw null;
    }

    /**
     * Returns the count of the first type 6 item, or 0 when there is none.
     */
    public final int getReservedSeatCount() {
        Object obj;
        PaymentConfig paymentConfig;
        final Iterator<Object> iterator = this.seatList.iterator();
        paymentConfig = null;
        while (iterator.hasNext()) {
            obj = iterator.next();
            if (((PaymentConfig)obj).type == 6) {
                paymentConfig = (PaymentConfig)obj;
                break;
            }
        }
        int timeout = 0;
        if (paymentConfig != null)
            timeout = paymentConfig.timeout;
        return timeout;
    }

    /**
     * Sums the counts of every item except type 6. Items of types 1, 2 and 6 holding 2, 1 and 1
     * give 3 here, while getReservedSeatCount gives 1.
     */
    public final int getSeatCountWithoutSpecial() {
        final ArrayList<PaymentConfig> arrayList;
        final ArrayList seatList = this.seatList;

        final Iterable<Object> iterable = (Iterable<Object>)seatList;
        arrayList = new ArrayList<PaymentConfig>();
        final Iterable iterable2 = iterable;
        for (final Iterator<Object> iterator = iterable2.iterator(); iterator.hasNext(); ) {
            final Object next = iterator.next();
            final PaymentConfig elem = (PaymentConfig)next;
            if (elem.type != 6) {
                arrayList.add(elem);
            }
        }
        final Iterator<PaymentConfig> iterator2 = arrayList.iterator();
        int n = 0;
        while (iterator2.hasNext()) {
            n += iterator2.next().timeout;
        }
        return n;
    }

    public final void updateSeat(final int count, final String viewType, final String value) {
        // ItemParser.parseType turns the adapter's view type string into the item type compared
        // below.
        final int type = ItemParser.parseType(viewType);
        final Iterator<Object> iterator = this.seatList.iterator();
        PaymentConfig passengerItem = null;
        while (iterator.hasNext()) {
            final Object next = iterator.next();
            if (((PaymentConfig)next).type == type) {
                passengerItem = (PaymentConfig)next;
                break;
            }
        }
        // Only the first item of the type is updated. If none matches, the count is dropped, but
        // the click is still logged and the list still refreshed.
        if (passengerItem != null) {
            passengerItem.timeout = count;
        }
        final Context context = this.context;
        final String tag = this.tag;
        // Type 6 clicks are logged with a different label string from other types; nothing is
        // logged when no analytics profile is set.
        if (type != 6) {
            final AnalyticsTracker smsCodeManager = Analytics.userProfile;
            if (smsCodeManager != null) {
                smsCodeManager.trackClickEvent(tag, value, 4, context.getString(2131886612));
            }
        }
        else {
            final AnalyticsTracker smsCodeManager2 = Analytics.userProfile;
            if (smsCodeManager2 != null) {
                smsCodeManager2.trackClickEvent(tag, value, 4, context.getString(2131886100));
            }
        }
        final PassengerAdapter adapter = this.adapter;
        if (adapter != null) {
            // Redraws every row, since only the item, not its position, is looked up above.
            adapter.notifyDataSetChanged();
            return;
        }
        CommonUtilsKt.throwUninitializedProperty("passengerSeatAdapter");
        throw null;
    }

    /**
     * Both adapter callbacks behave the same: viewType must be non-null, then the change goes
     * through updateSeat.
     */
    @Override
    public final void onItemChanged(final int count, final String viewType, final String value) {
        CommonUtilsKt.checkNotNullParameter(viewType, "viewType");
        this.updateSeat(count, viewType, value);
    }

    @Override
    public final void onItemSelected(final int count, final String viewType, final String value) {
        CommonUtilsKt.checkNotNullParameter(viewType, "viewType");
        this.updateSeat(count, viewType, value);
    }

    /** The panel's view. */
    public final View getView() {
        return rootView;
    }
}
