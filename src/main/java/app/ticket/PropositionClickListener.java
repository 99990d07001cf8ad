/*
 * Handles clicks on an invoice shown in a TicketCardView, where the int type picks which callback
 * of the owner's BookingActionListener runs and which part of the invoice it receives. The owner
 * and invoice are fixed at construction. Pairs of types do the same thing: 0 and 8, 1 and 7, 3 and
 * 4, and 5 and 6. Type 2 passes the whole invoice, and every other value, negatives included,
 * reaches the default branch.
 */
package app.ticket;

import app.model.Invoice;
import app.util.CommonUtilsKt;

import android.view.View;

public final class PropositionClickListener implements View.OnClickListener {
    public final int type;
    public final TicketCardView owner;
    public final Invoice proposition;

    public PropositionClickListener(TicketCardView owner, Invoice proposition, int type) {
        this.type = type;
        this.owner = owner;
        this.proposition = proposition;
    }

    @Override
    public void onClick(View view) {
        TicketCardView owner = this.owner;
        Invoice proposition = this.proposition;
        switch (this.type) {
            case 0:
                CommonUtilsKt.checkNotNullParameter(owner, "this$0");
                CommonUtilsKt.checkNotNullParameter(proposition, "$proposition");
                // Stop clicks use the position of the address returned by
                // getLastItemBillingAddress.
                owner.listener.onStopClicked(proposition.getLastItemBillingAddress().position);
                return;

            case 1:
                CommonUtilsKt.checkNotNullParameter(owner, "this$0");
                CommonUtilsKt.checkNotNullParameter(proposition, "$proposition");
                CommonUtilsKt.checkNotNullExpression(view, "it");
                // Contact actions get the shipping address plus the tapped view's tag string. The
                // view is null-checked first because its tag is read.
                owner.listener.onContactAction(proposition.shippingAddress, CommonUtilsKt.getTagString(view));
                return;

            case 2:
                CommonUtilsKt.checkNotNullParameter(owner, "this$0");
                CommonUtilsKt.checkNotNullParameter(proposition, "$proposition");
                // Only this branch passes the invoice itself.
                owner.listener.onProposalSelected(proposition);
                return;

            case 3:
                CommonUtilsKt.checkNotNullParameter(owner, "this$0");
                CommonUtilsKt.checkNotNullParameter(proposition, "$proposition");
                CommonUtilsKt.checkNotNullExpression(view, "it");
                // Phone copies and the default text copy both use the billing address, not the
                // shipping address.
                owner.listener.onPhoneCopied(proposition.billingAddress, CommonUtilsKt.getTagString(view));
                return;

            case 4:
                CommonUtilsKt.checkNotNullParameter(owner, "this$0");
                CommonUtilsKt.checkNotNullParameter(proposition, "$proposition");
                CommonUtilsKt.checkNotNullExpression(view, "it");
                owner.listener.onPhoneCopied(proposition.billingAddress, CommonUtilsKt.getTagString(view));
                return;

            case 5:
                CommonUtilsKt.checkNotNullParameter(owner, "this$0");
                CommonUtilsKt.checkNotNullParameter(proposition, "$proposition");
                // Stop details use the position from getFirstItemBillingAddress, while stop clicks
                // use getLastItemBillingAddress. Swapping them would report the other end's
                // position.
                owner.listener.onStopDetails(proposition.getFirstItemBillingAddress().position);
                return;

            case 6:
                CommonUtilsKt.checkNotNullParameter(owner, "this$0");
                CommonUtilsKt.checkNotNullParameter(proposition, "$proposition");
                owner.listener.onStopDetails(proposition.getFirstItemBillingAddress().position);
                return;

            case 7:
                CommonUtilsKt.checkNotNullParameter(owner, "this$0");
                CommonUtilsKt.checkNotNullParameter(proposition, "$proposition");
                CommonUtilsKt.checkNotNullExpression(view, "it");
                owner.listener.onContactAction(proposition.shippingAddress, CommonUtilsKt.getTagString(view));
                return;

            case 8:
                CommonUtilsKt.checkNotNullParameter(owner, "this$0");
                CommonUtilsKt.checkNotNullParameter(proposition, "$proposition");
                // Does the same as type 0.
                owner.listener.onStopClicked(proposition.getLastItemBillingAddress().position);
                return;

            default:
                CommonUtilsKt.checkNotNullParameter(owner, "this$0");
                CommonUtilsKt.checkNotNullParameter(proposition, "$proposition");
                CommonUtilsKt.checkNotNullExpression(view, "it");
                // Because the default branch copies text from the billing address, a type with no
                // case still triggers a callback rather than being ignored.
                owner.listener.onCopyText(proposition.billingAddress, CommonUtilsKt.getTagString(view));
                return;
        }
    }
}
