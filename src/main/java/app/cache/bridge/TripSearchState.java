/*
 * One search result for a date: the demand-responsive and fixed-line propositions, the search
 * request, an optional error code, a selected flag and a detail. SearchController marks a
 * selection through selected and reads detail to decide on the details step.
 */
package app.cache.bridge;

import app.frame.StringComparator;
import app.invoice.InvoiceModel;
import app.model.ReservationInfo;
import app.util.CommonUtilsKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class TripSearchState {
    public final Date date;
    public final List dRTPropositions;
    public final List fixedLinesPropositions;
    public final ReservationInfo searchRequest;
    public final Integer errorCode;
    public boolean selected;
    public InvoiceModel detail;

    /**
     * The last argument is a bitmask of arguments to replace with defaults: 4 empties
     * fixedLinesPropositions, 8 nulls searchRequest, 32 nulls errorCode, 64 clears selected and
     * 128 nulls detail. date and dRTPropositions have no default and must not be null. For
     * example, 224 (32|64|128) keeps the given lists and request but sets errorCode to null,
     * selected to false and detail to null.
     */
    public TripSearchState(Date date, List arrayList, List arrayList2, ReservationInfo reservationInfo, Integer num, boolean z, InvoiceModel invoiceModel, int whyConstructorMasked) {
        arrayList2 = (whyConstructorMasked & 4) != 0 ? Collections.emptyList() : arrayList2;
        reservationInfo = (whyConstructorMasked & 8) != 0 ? null : reservationInfo;
        num = (whyConstructorMasked & 32) != 0 ? null : num;
        z = (whyConstructorMasked & 64) != 0 ? false : z;
        invoiceModel = (whyConstructorMasked & 128) != 0 ? null : invoiceModel;

        CommonUtilsKt.checkNotNullParameter(date, "date");
        CommonUtilsKt.checkNotNullParameter(arrayList, "dRTPropositions");
        CommonUtilsKt.checkNotNullParameter(arrayList2, "fixedLinesPropositions");
        this.date = date;
        this.dRTPropositions = arrayList;
        this.fixedLinesPropositions = arrayList2;
        this.searchRequest = reservationInfo;
        this.errorCode = num;
        this.selected = z;
        this.detail = invoiceModel;
    }

    public TripSearchState(Date date, List dRTPropositions, List fixedLinesPropositions, ReservationInfo searchRequest) {
        this(date, dRTPropositions, fixedLinesPropositions, searchRequest, null, false, null, 224);
    }

    /**
     * Merges both lists into a new list, demand-responsive propositions first, and sorts it with
     * StringComparator(14) only when it holds more than one element. The stored lists are never
     * reordered.
     */
    public final ArrayList getSortedPropositions() {
        ArrayList arrayList = new ArrayList(dRTPropositions);
        arrayList.addAll(fixedLinesPropositions);
        if (arrayList.size() > 1) {
            CollectionsKt.sortWith(arrayList, new StringComparator(14));
        }
        return arrayList;
    }

    /** The demand-responsive propositions (Kotlin reads them as propositions). */
    public final List getPropositions() {
        return dRTPropositions;
    }

    /** The fixed-line propositions (Kotlin reads them as fixedLines). */
    public final List getFixedLines() {
        return fixedLinesPropositions;
    }
}
