/*
 * Serves two click actions from one listener class, picked by kind. Kind 0 works on a
 * RideViewHolder: it finds the discount whose profile id equals defaultValue and zeroes its
 * passenger count. It then re-requests prices with a copy of the updated reductions and refreshes
 * the reduction and pay buttons. Every other kind treats target as an EditUserContactActivity and
 * navigates to the contact screen with extras built from defaultValue.
 */
package app.ui2;

import android.view.View;

import app.invoice.TicketListener;
import app.model.Discount2;
import app.screen.Destinations;
import app.util.CommonUtilsKt;

import text.StringFormatter;

import views.ViewUtils;

import io.ralbetia.padamvx.payment.velbebex.VelbeBexActivity;
import io.ralbetia.padamvx.userinfo.account.editcontacts.EditUserContactActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.NoSuchElementException;

import app.navigation.EnumUtils;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final int defaultValue;
    public final Object target;

    /**
     * defaultValue comes first and kind second; target must match the type the chosen kind casts
     * it to.
     */
    public ClickHandler(int defaultValue, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.defaultValue = defaultValue;
    }

    @Override
    public final void onClick(View view) {
        Object candidate;
        switch (this.kind) {
            case 0:
                RideViewHolder rideViewHolder = (RideViewHolder) this.target;
                int profileId = this.defaultValue;
                CommonUtilsKt.checkNotNullParameter(rideViewHolder, "this$0");
                TicketListener ticketListener = rideViewHolder.activity;
                // A holder without a listener ignores the click; a listener that is not a
                // VelbeBexActivity fails the cast.
                if (ticketListener != null) {
                    VelbeBexActivity velbeBexActivity = (VelbeBexActivity) ticketListener;
                    ArrayList arrayList = velbeBexActivity.reductionItems;
                    CommonUtilsKt.checkNotNullParameter(arrayList, "<this>");
                    Iterator it = arrayList.iterator();
                    // Linear search for the first reduction item whose discountProfileId equals
                    // profileId; candidate stays null when none matches.
                    while (true) {
                        if (it.hasNext()) {
                            candidate = it.next();
                            if (((Discount2) candidate).discountProfileId == profileId) {
                                break;
                            }
                        } else {
                            candidate = null;
                            break;
                        }
                    }
                    Discount2 discount2 = (Discount2) candidate;
                    if (discount2 != null) {
                        // The count is zeroed before the list is copied for the price request, so
                        // the request already carries the zero count.
                        discount2.passengersNumber = 0;
                        velbeBexActivity.requestPropositionPrices(velbeBexActivity.getPropositionList(), CommonUtilsKt.toArrayListCopy(ViewUtils.toList(velbeBexActivity.reductionItems)), velbeBexActivity.appliedPromoCode);
                        velbeBexActivity.updateReductionButton();
                        velbeBexActivity.updatePayButton();
                    } else {
                        // A profile id absent from reductionItems throws instead of doing nothing.
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                }
                return;
            default:
                EditUserContactActivity editUserContactActivity = (EditUserContactActivity) this.target;
                // Here defaultValue is the contact number; for example 2 is formatted into the
                // contact label and also sent as count id 2.
                int contactCount = this.defaultValue;
                int defaultContactValue = EditUserContactActivity.DEFAULT_VALUE;
                CommonUtilsKt.checkNotNullParameter(editUserContactActivity, "this$0");
                HashMap hashMap = new HashMap();
                String emailPlaceholder = editUserContactActivity.getString(2131886575);
                CommonUtilsKt.checkNotNullExpression(emailPlaceholder, "getString(R.string.PLACEHOLDER_EMAIL)");
                hashMap.put("extra-notify-contact-email", emailPlaceholder);
                String contactLabel = editUserContactActivity.getString(2131886365);
                CommonUtilsKt.checkNotNullExpression(contactLabel, "getString(R.string.LABEL_CONTACT_X)");
                hashMap.put("extra-notify-contact-name", StringFormatter.format(contactLabel, contactCount));
                // The contact uuid extra is an empty string, while the count id carries the number
                // as an Integer.
                hashMap.put("extra-notify-contact-uuid", "");
                hashMap.put("extra-notify-contact-count-id", Integer.valueOf(contactCount));
                // The map of four extras goes to EnumUtils.navigate along with the destination.
                EnumUtils.navigate(editUserContactActivity, Destinations.obnoLioContact, hashMap);
                return;
        }
    }
}
