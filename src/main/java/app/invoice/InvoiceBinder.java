/*
 * Fills one invoice view from a list of bookings and a map of reductions. bindPromoCode shows or
 * hides the promo code row. bindInvoiceReductions builds the list of fare lines. bindTotalPrice
 * shows the total, with the pre-discount total struck through when the two differ. The three
 * methods read tickets, reductions and context and write only to views found inside view, so they
 * do not depend on each other's results. BookingClickHandler uses detailsExpanded, view and
 * listener to handle clicks on this card.
 */
package app.invoice;

import app.account3.Analytics;
import app.cart.CartItem;
import app.core4.TerritoryManager;
import app.model.Booking;
import app.model.DiscountValue;
import app.model.PromoOffer;
import app.payment.adapters.RideListAdapter;
import app.resources.AppUtils;
import text.StringFormatter;
import app.ui.adapter.MultiTypeAdapter;
import app.util.CommonUtilsKt;


import kotlin.Unit;


import android.content.Context;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.ralbetia.padamvx.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class InvoiceBinder {
    /**
     * Whether the booking details list is shown. It starts as false, and BookingClickHandler flips
     * it on each toggle.
     */
    public boolean detailsExpanded;
    /**
     * Not read by the bind methods here; it is held for the checkout through the getter and setter
     * below.
     */
    public RideListAdapter bookingAdapter;
    public MultiTypeAdapter invoiceReductionAdapter;

    public final Context context;
    public final View view;
    /**
     * A raw list whose elements every bind method casts to Booking. bindInvoiceReductions divides
     * by its size, so the list must hold at least one booking when that method runs, or the
     * integer division throws ArithmeticException.
     */
    public List tickets;
    /**
     * Each value is iterated as a collection of DiscountValue; the keys are never read.
     */
    public HashMap reductions;

    /**
     * Handed to MultiTypeAdapter for the reduction list. BookingClickHandler also casts it to
     * VelbeBexActivity when a promo code is removed.
     */
    public final TicketListener listener;

    public InvoiceBinder(Context context,
                         ConstraintLayout constraintLayout,
                         List bookings,
                         HashMap reductions,
                         TicketListener listener) {
        // The null checks cover context, reductions and listener only. A null bookings list fails
        // later, when a bind method iterates it.
        CommonUtilsKt.checkNotNullParameter(context, "context");
        CommonUtilsKt.checkNotNullParameter(reductions, "reductions");
        CommonUtilsKt.checkNotNullParameter(listener, "listener");
        this.context = context;
        this.view = constraintLayout;
        this.tickets = bookings;
        this.reductions = reductions;
        this.listener = listener;
    }

    public final void bindPromoCode() {
        // Holds one entry per booking, nulls included, in booking order.
        ArrayList promoOffers = new ArrayList(((Collection) tickets).size());
        for (Booking booking : (Iterable<Booking>) tickets) {
            promoOffers.add(booking.promoOffer);
        }
        Iterator offerIterator = promoOffers.iterator();
        // stays null when no promo offer was found
        Unit unit = null;
        Object candidate;
        // Takes the first non-null offer and ignores the offers of later bookings, so only that
        // offer's name is shown. For example, offers [null, A, B] give A.
        while (true) {
            if (!offerIterator.hasNext()) {
                candidate = null;
                break;
            }
            candidate = offerIterator.next();
            if (((PromoOffer) candidate) != null) {
                break;
            }
        }
        PromoOffer promoOffer = (PromoOffer) candidate;
        List<Booking> bookings = tickets;
        CommonUtilsKt.checkNotNullParameter(bookings, "<this>");
        // Sums promoCodeDiscountPrice over every booking, including bookings without an offer. For
        // example, 2.5 and 1.5 give 4.0.
        double totalDiscount = 0.0;
        Iterator<Booking> bookingIterator = bookings.iterator();
        while (bookingIterator.hasNext()) {
            totalDiscount += ((Booking) bookingIterator.next()).promoCodeDiscountPrice;
        }
        if (promoOffer != null) {
            TextView promoCodeName = (TextView) view.findViewById(R.id.tv_promo_code_name);
            CommonUtilsKt.checkNotNullExpression(promoCodeName, "view.tv_promo_code_name");
            CommonUtilsKt.makeVisible(promoCodeName);
            ImageView imageView = (ImageView) view.findViewById(R.id.imageView_clear_promo_code);
            CommonUtilsKt.checkNotNullExpression(imageView, "view.imageView_clear_promo_code");
            CommonUtilsKt.makeVisible(imageView);
            TextView promoCodeValue = (TextView) view.findViewById(R.id.tv_promo_code_value);
            CommonUtilsKt.checkNotNullExpression(promoCodeValue, "view.tv_promo_code_value");
            CommonUtilsKt.makeVisible(promoCodeValue);
            TextView promoCodeName2 = (TextView) view.findViewById(R.id.tv_promo_code_name);
            String string = context.getString(R.string.LABEL_CODE);
            CommonUtilsKt.checkNotNullExpression(string, "context.getString(R.string.LABEL_CODE)");
            promoCodeName2.setText(StringFormatter.format(string, promoOffer.name));
            String valueOf = String.valueOf(totalDiscount);
            TerritoryManager territoryManager = TerritoryManager.INSTANCE;
            // The amount is shown as negative: 4.0 becomes "-" followed by the territory-formatted
            // price.
            String format = "-" + AppUtils.formatPrice(valueOf, TerritoryManager.getTerritoryLabel());
            ((TextView) view.findViewById(R.id.tv_promo_code_value)).setText(format);
            ((ImageView) view.findViewById(R.id.imageView_clear_promo_code)).setOnClickListener(new BookingClickHandler(this, 1));
            // Marks that the row was filled, so the hiding block below is skipped.
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            TextView promoCodeName3 = (TextView) view.findViewById(R.id.tv_promo_code_name);
            CommonUtilsKt.checkNotNullExpression(promoCodeName3, "view.tv_promo_code_name");
            CommonUtilsKt.makeGone(promoCodeName3);
            ImageView imageView2 = (ImageView) view.findViewById(R.id.imageView_clear_promo_code);
            CommonUtilsKt.checkNotNullExpression(imageView2, "view.imageView_clear_promo_code");
            CommonUtilsKt.makeGone(imageView2);
            TextView promoCodeValue2 = (TextView) view.findViewById(R.id.tv_promo_code_value);
            CommonUtilsKt.checkNotNullExpression(promoCodeValue2, "view.tv_promo_code_value");
            CommonUtilsKt.makeGone(promoCodeValue2);
        }
    }

    public final void bindInvoiceReductions() {
        Analytics analytics = Analytics.INSTANCE;
        // The seat count of the session's selected proposition. The code below splits this count
        // between standard and reduced fares for each booking.
        int expectedTotal = Analytics.session().getSelectedProposition().searchRequest.getSeats();

        HashMap discountTicketPrices = new HashMap();
        HashMap flatFareTicketPrices = new HashMap();
        Iterator entryIterator = reductions.entrySet().iterator();
        while (entryIterator.hasNext()) {
            // Reductions from every map entry are merged by discount id, so the same discount on
            // several bookings becomes one line. For example, id 7 with quantity 1 and price 5.0
            // seen twice gives one item with quantity 2 and price 10.0.
            for (DiscountValue discountValue : (Iterable<DiscountValue>) ((Map.Entry) entryIterator.next()).getValue()) {
                // Type 1 goes to the discount lines and type 2 to the flat fare lines; any other
                // type is dropped.
                if (discountValue.discount.discountType == 1) {
                    if (discountTicketPrices.containsKey(discountValue.discount.discountId)) {
                        Integer discountId = discountValue.discount.discountId;
                        String name = discountValue.discount.name;
                        int count = discountValue.quantity;
                        Object previous = discountTicketPrices.get(discountValue.discount.discountId);
                        CommonUtilsKt.checkNotNullSimple(previous);
                        int totalCount = count + ((CartItem) previous).quantity;
                        double price = discountValue.totalPrice;
                        Object previousPrice = discountTicketPrices.get(discountValue.discount.discountId);
                        CommonUtilsKt.checkNotNullSimple(previousPrice);
                        double totalPrice = price + ((CartItem) previousPrice).price;
                        int unboxedId = discountValue.discount.discountId;
                        // Replaces the earlier item with one holding the summed quantity and
                        // price. The name comes from the latest value.
                        discountTicketPrices.put(discountId, new CartItem(name, totalCount, totalPrice, true));
                    } else {
                        Integer discountId = discountValue.discount.discountId;
                        String name = discountValue.discount.name;
                        int count = discountValue.quantity;
                        double price = discountValue.totalPrice;
                        discountTicketPrices.put(discountId, new CartItem(name, count, price, true));
                    }
                } else if (discountValue.discount.discountType == 2) {
                    if (flatFareTicketPrices.containsKey(discountValue.discount.discountId)) {
                        Integer discountId = discountValue.discount.discountId;
                        String name = discountValue.discount.name;
                        int count = discountValue.quantity;
                        Object previous = flatFareTicketPrices.get(discountValue.discount.discountId);
                        CommonUtilsKt.checkNotNullSimple(previous);
                        int totalCount = count + ((CartItem) previous).quantity;
                        double price = discountValue.totalPrice;
                        Object previousPrice = flatFareTicketPrices.get(discountValue.discount.discountId);
                        CommonUtilsKt.checkNotNullSimple(previousPrice);
                        double totalPrice = price + ((CartItem) previousPrice).price;
                        int unboxedId = discountValue.discount.discountId;
                        flatFareTicketPrices.put(discountId, new CartItem(name, totalCount, totalPrice, true));
                    } else {
                        Integer discountId = discountValue.discount.discountId;
                        String name = discountValue.discount.name;
                        int count = discountValue.quantity;
                        double price = discountValue.totalPrice;
                        flatFareTicketPrices.put(discountId, new CartItem(name, count, price, true));
                    }
                }
            }
        }
        Collection flatFareValues = flatFareTicketPrices.values();
        CommonUtilsKt.checkNotNullExpression(flatFareValues, "flatFareTicketPrices.values");
        int totalFlatFareReductions = 0;
        Iterator flatFareIterator = flatFareValues.iterator();
        while (flatFareIterator.hasNext()) {
            totalFlatFareReductions += ((CartItem) flatFareIterator.next()).quantity;
        }
        // Integer division by the number of bookings gives reductions per booking and truncates
        // the result. For example, 3 flat fares over 2 bookings give 1.
        int flatFarePerTicket = totalFlatFareReductions / tickets.size();
        Collection discountValues = discountTicketPrices.values();
        CommonUtilsKt.checkNotNullExpression(discountValues, "discountTicketPrices.values");
        int totalDiscountReductions = 0;
        Iterator discountIterator = discountValues.iterator();
        while (discountIterator.hasNext()) {
            totalDiscountReductions += ((CartItem) discountIterator.next()).quantity;
        }
        // passengers not covered by any reduction pay the standard fare
        int standardCount = expectedTotal - ((totalDiscountReductions / tickets.size()) + flatFarePerTicket);

        // For example, 3 seats, 2 bookings, 2 discount reductions and 2 flat fares give 3 - (1 +
        // 1) = 1, so each booking adds its initialUnitPrice once.
        double standardPrice = 0.0;
        Iterator ticketIterator = tickets.iterator();
        while (ticketIterator.hasNext()) {
            standardPrice += ((Booking) ticketIterator.next()).initialUnitPrice * standardCount;
        }
        // A negative sum, as when reductions exceed the seats and standardCount drops below zero,
        // falls back to the sum of each booking's initialPrice.
        if (standardPrice < 0.0) {
            Iterator fallbackIterator = tickets.iterator();
            double fallbackPrice = 0.0;
            while (fallbackIterator.hasNext()) {
                fallbackPrice += ((Booking) fallbackIterator.next()).initialPrice;
            }
            standardPrice = fallbackPrice;
        }

        ArrayList items = new ArrayList();
        // Counts standard tickets across all bookings: 2 bookings with 1 standard passenger each
        // give 2.
        int standardTicketCount = tickets.size() * standardCount;
        // The standard line is added only for a positive count, so it is omitted when reductions
        // cover every seat.
        if (standardCount > 0) {
            String string = context.getString(R.string.LABEL_TICKET_STANDARD);
            CommonUtilsKt.checkNotNullExpression(string, "context.getString(R.string.LABEL_TICKET_STANDARD)");
            // The standard line is built with quantity -1 and false, while the reduction items
            // carry their summed quantity and true.
            items.add(new CartItem(StringFormatter.format(string, standardTicketCount), -1, standardPrice, false));
        }
        // Reduction lines follow the standard line, with discounts before flat fares. Within each
        // group the order is the HashMap's and is not fixed.
        Iterator discountEntries = discountTicketPrices.entrySet().iterator();
        while (discountEntries.hasNext()) {
            items.add(((Map.Entry) discountEntries.next()).getValue());
        }
        Iterator flatFareEntries = flatFareTicketPrices.entrySet().iterator();
        while (flatFareEntries.hasNext()) {
            items.add(((Map.Entry) flatFareEntries.next()).getValue());
        }

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_invoice_reductions);
        CommonUtilsKt.checkNotNullExpression(recyclerView, "view.recycler_invoice_reductions");
        CommonUtilsKt.makeVisible(recyclerView);
        // The adapter is rebuilt on every call, with listener for its callbacks, and replaces any
        // earlier adapter.
        this.invoiceReductionAdapter = new MultiTypeAdapter(context, items, listener);
        MultiTypeAdapter adapter = this.invoiceReductionAdapter;
        if (adapter == null) {
            CommonUtilsKt.throwUninitializedPropertyAccessException("invoiceReductionAdapter");
            throw null;
        }
        ((RecyclerView) view.findViewById(R.id.recycler_invoice_reductions)).setAdapter(adapter);
        ((RecyclerView) view.findViewById(R.id.recycler_invoice_reductions)).setLayoutManager(new LinearLayoutManager(null, 1, false));
    }

    /**
     * The initial total is each booking's price plus its promo discount, for example 8.0 + 2.0 =
     * 10.0. It is shown struck through only when it differs from the value that sumDoubleWeights
     * returns for tickets.
     */
    public final void bindTotalPrice() {
        ((AppCompatTextView) view.findViewById(R.id.tv_total_price_label)).setText(context.getString(R.string.LABEL_TOTAL_INVOICE));
        double totalPrice = CommonUtilsKt.sumDoubleWeights(tickets);

        List bookingItems = tickets;
        CommonUtilsKt.checkNotNullParameter(bookingItems, "<this>");
        double totalInitialPrice = 0.0;
        Iterator it = bookingItems.iterator();
        while (it.hasNext()) {
            Booking booking = (Booking) it.next();
            totalInitialPrice += booking.price + booking.promoCodeDiscountPrice;
        }
        String valueOf = String.valueOf(totalPrice);
        TerritoryManager territoryManager = TerritoryManager.INSTANCE;
        String formatPrice = AppUtils.formatPrice(valueOf, TerritoryManager.getTerritoryLabel());

        String formatPrice2 = AppUtils.formatPrice(String.valueOf(totalInitialPrice), TerritoryManager.getTerritoryLabel());
        // The doubles are compared exactly, so any difference, however small, shows the
        // struck-through initial total.
        if (totalPrice == totalInitialPrice) {
            AppCompatTextView appCompatTextView = (AppCompatTextView) view.findViewById(R.id.tv_initial_total_price);
            CommonUtilsKt.checkNotNullExpression(appCompatTextView, "view.tv_initial_total_price");
            CommonUtilsKt.makeGone(appCompatTextView);
        } else {
            AppCompatTextView appCompatTextView2 = (AppCompatTextView) view.findViewById(R.id.tv_initial_total_price);
            CommonUtilsKt.checkNotNullExpression(appCompatTextView2, "view.tv_initial_total_price");
            CommonUtilsKt.makeVisible(appCompatTextView2);
            SpannableString spannableString = new SpannableString(formatPrice2);
            // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, and the strike covers the whole formatted
            // string.
            spannableString.setSpan(new StrikethroughSpan(), 0, formatPrice2.length(), 33);
            ((AppCompatTextView) view.findViewById(R.id.tv_initial_total_price)).setText(spannableString);
        }
        ((AppCompatTextView) view.findViewById(R.id.tv_total_price)).setText(formatPrice);
    }

    /** The bookings this invoice shows, as the checkout reads them. */
    @SuppressWarnings("unchecked")
    public final List<Booking> getPropositions() {
        return (List<Booking>) tickets;
    }

    /** The adapter of the booking rows (the checkout sets it). */
    public final RideListAdapter getBookingPaymentAdapter() {
        return bookingAdapter;
    }

    public final void setBookingPaymentAdapter(RideListAdapter adapter) {
        bookingAdapter = adapter;
    }
}
