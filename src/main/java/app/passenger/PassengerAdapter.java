/*
 * RecyclerView adapter that shows one counter row per passenger entry and caps how many can be
 * chosen. Entries are split into two pools, type 6 and all others, each with its own maximum. When
 * the sum that sumCounts computes over a pool reaches that maximum, rows of that pool get a cap of
 * zero. Each bound row gets a title from its type, an optional age subtitle compared against the
 * booked passenger with the highest maxSize, and a new DataHolder on its counter layout.
 */
package app.passenger;

import app.credits.FormularKind;

import app.model.ItemParser;
import app.model.PaymentConfig;

import text.StringFormatter;

import equipment.EquipmentListener;

import app.account3.Analytics;
import app.core3.DataHolder;
import app.util.CommonUtilsKt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.ralbetia.ralbetia_android_design_system_module.puitextview.PUITextViewSimpleBold;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class PassengerAdapter extends RecyclerView.Adapter {

    public final Context context;

    public final List passengers;

    /**
     * Lower bound handed to every row's DataHolder; fixed at zero.
     */
    public final int minCount = 0;

    /**
     * Cap for the combined sum over all entries whose type is not 6.
     */
    public final int maxStandardCount;

    /**
     * Cap for type-6 entries, tracked apart from the standard pool.
     */
    public final int maxSpecialCount;

    public final EquipmentListener listener;

    /**
     * The passengers list is stored as given, so later changes to it show up on the next bind.
     */
    public PassengerAdapter(Context context, ArrayList passengers, int maxStandardCount, int maxSpecialCount, EquipmentListener listener) {
        CommonUtilsKt.checkNotNullParameter(context, "context");
        CommonUtilsKt.checkNotNullParameter(listener, "listener");
        this.context = context;
        this.passengers = passengers;
        this.maxStandardCount = maxStandardCount;
        this.maxSpecialCount = maxSpecialCount;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.passengers.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int maxSelectable;
        int onlyDefaultTypes;
        PassengerViewHolder passengerViewHolder = (PassengerViewHolder) viewHolder;
        CommonUtilsKt.checkNotNullParameter(passengerViewHolder, "holder");
        List list = this.passengers;
        // The row's own type picks which pool it is measured against.
        if (((PaymentConfig) list.get(position)).type != 6) {
            Iterable iterable = list;
            ArrayList standardPassengers = new ArrayList();
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                if (((PaymentConfig) next).type != 6) {
                    standardPassengers.add(next);
                }
            }
            int sumCounts = CommonUtilsKt.sumCounts(standardPassengers);
            maxSelectable = this.maxStandardCount;
            // Example: maxStandardCount 4 and a standard sum of 4 gives 0; a sum of 3 keeps 4, so
            // the cap passed on is the pool's full maximum, not the room left.
            if (sumCounts >= maxSelectable) {
                maxSelectable = 0;
            }
        } else {
            Iterable specialIterable = list;
            ArrayList specialPassengers = new ArrayList();
            Iterator specialIterator = specialIterable.iterator();
            while (specialIterator.hasNext()) {
                Object specialNext = specialIterator.next();
                if (((PaymentConfig) specialNext).type == 6) {
                    specialPassengers.add(specialNext);
                }
            }
            int specialSumCounts = CommonUtilsKt.sumCounts(specialPassengers);
            maxSelectable = this.maxSpecialCount;
            if (specialSumCounts >= maxSelectable) {
                maxSelectable = 0;
            }
        }
        PaymentConfig passengerConfig = (PaymentConfig) list.get(position);
        Iterable allPassengers = list;
        onlyDefaultTypes = 1;
        // onlyDefaultTypes stays 1 when the list is empty or every type is 1 or 6; any other type
        // clears it, and only then is the subtitle shown.
        if (!(allPassengers instanceof Collection) || !((Collection) allPassengers).isEmpty()) {
            Iterator typeIterator = allPassengers.iterator();
            while (typeIterator.hasNext()) {
                int type = ((PaymentConfig) typeIterator.next()).type;
                if (type != 1 && type != 6) {
                    onlyDefaultTypes = 0;
                    break;
                }
            }
        }
        boolean showSubtitle = onlyDefaultTypes == 0;
        CommonUtilsKt.checkNotNullParameter(passengerConfig, "passengerProfile");
        View view = passengerViewHolder.view;
        TextView titleView = (PUITextViewSimpleBold) view.findViewById(2131297859);
        // Kinds 0 and 5 use fixed strings; any other kind looks up a string resource named LABEL_
        // followed by the type's name.
        int kind = FormularKind.kindOf(passengerConfig.type);
        Context context = passengerViewHolder.context;
        titleView.setText(kind != 0 ? kind != 5 ? CommonUtilsKt.getStringResourceByName(context, "LABEL_".concat(FormularKind.typeName(passengerConfig.type))) : context.getString(2131886506) : context.getString(2131886477));
        if (showSubtitle) {
            // Passenger of the booking with the highest maximum, the first one on a tie
            Iterator bookedIterator = ((Iterable) Analytics.getState().booking.passengers).iterator();
            Object highest;
            if (!bookedIterator.hasNext()) {
                highest = null;
            } else {
                highest = bookedIterator.next();
                if (bookedIterator.hasNext()) {
                    int highestMax = ((PaymentConfig) highest).maxSize;
                    do {
                        Object candidate = bookedIterator.next();
                        int candidateMax = ((PaymentConfig) candidate).maxSize;
                        if (highestMax < candidateMax) {
                            highest = candidate;
                            highestMax = candidateMax;
                        }
                    } while (bookedIterator.hasNext());
                }
            }
            PaymentConfig highestPassenger = (PaymentConfig) highest;
            // With no booked passengers, the reference maximum falls back to 120.
            int maxSize = highestPassenger != null ? highestPassenger.maxSize : 120;
            String string;
            // Below the reference, a from-to range is shown, e.g. delay 2 and maxSize 11 under
            // reference 120 formats the range with 2 and 11.
            if (passengerConfig.maxSize < maxSize) {
                String ageRange = context.getString(2131886338);
                CommonUtilsKt.checkNotNullExpression(ageRange, "context.getString(R.string.LABEL_AGE_FROM_TO)");
                string = StringFormatter.format(ageRange, passengerConfig.delay, passengerConfig.maxSize);
            } else {
                string = "";
            }
            // At or above the reference, a delay of 0 or less gives the any-age text and a
            // positive delay gives the over text built from delay; the two checks exclude each
            // other.
            if (passengerConfig.maxSize >= maxSize) {
                if (passengerConfig.delay <= 0) {
                    string = context.getString(2131886340);
                    CommonUtilsKt.checkNotNullExpression(string, "context.getString(R.string.LABEL_ANY_AGE)");
                }
                if (passengerConfig.delay > 0) {
                    String ageOver = context.getString(2131886339);
                    CommonUtilsKt.checkNotNullExpression(ageOver, "context.getString(R.string.LABEL_AGE_OVER)");
                    string = StringFormatter.format(ageOver, passengerConfig.delay);
                }
            }
            ((TextView) view.findViewById(2131297858)).setText(string);
            TextView textView = (TextView) view.findViewById(2131297858);
            CommonUtilsKt.checkNotNullExpression(textView, "container.tv_seat_subtitle");
            CommonUtilsKt.makeVisible(textView);
        }
        int passengerType = passengerConfig.type;
        int timeout = passengerConfig.timeout;
        LinearLayout linearLayout = (LinearLayout) view.findViewById(2131297926);
        CommonUtilsKt.checkNotNullExpression(linearLayout, "container.view_plus_or_minus_passengers");
        // The new DataHolder is not stored; it gets the counter layout, bounds 0 and
        // maxSelectable, the entry's timeout, its formatted type and the holder's listener.
        new DataHolder(context, linearLayout, this.minCount, maxSelectable, timeout, ItemParser.format(passengerType), passengerViewHolder.listener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommonUtilsKt.checkNotNullParameter(parent, "parent");
        Context context = this.context;
        // Inflates without attaching to parent, because RecyclerView attaches rows itself.
        View inflate = LayoutInflater.from(context).inflate(2131493043, parent, false);
        CommonUtilsKt.checkNotNullExpression(inflate, "view");
        return new PassengerViewHolder(context, inflate, this.listener);
    }
}
