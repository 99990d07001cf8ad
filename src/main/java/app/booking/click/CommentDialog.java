/*
 * Builds a bottom-sheet dialog for editing a booking's comment. The constructor inflates the
 * layout and fills the title, tooltip, comment field, length counter and two buttons, then
 * installs the inflated view as the dialog's content. The field starts with the booking's current
 * comment and edits are capped at maxLength characters, with the counter showing the length
 * against that cap. Both buttons use CommentClickListener, told apart by 0 and 1. A second
 * constructor fills the same fields from two checked BigInteger pairs and two single values.
 */
package app.booking.click;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.model.Booking2;
import app.ride.RideDetailsPresenter;
import app.tracking.AnalyticsNames;
import app.tracking.AnalyticsTracker;
import app.account3.Analytics;
import app.util.CommonUtilsKt;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.d1_2;

import com.google.android.material.textfield.TextInputEditText;

import io.ralbetia.ralbetia_android_design_system_module.pui.tooltip.information.PUIToolTipInformation;
import io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton.PUIButtonSecondary;
import io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton.PUIButtonSecondaryOutlined;
import io.ralbetia.ralbetia_android_design_system_module.puitextview.PUITextviewTitlePage;

import java.math.BigInteger;

public final class CommentDialog {

    public final Object view;
    public final Object trackingId;
    public final Object listener;
    public final int maxLength;
    public final Object dialog;
    public final Object context;
    public final Object booking;

    /**
     * context and listener are checked here but booking2 is not, and its getComment() is read
     * below, so it must be non-null; rideDetailsPresenter is used only by the kind-0
     * DismissListener, which checks it at dismiss time rather than now.
     */
    public CommentDialog(Context context, Booking2 booking2, CommentListener commentListener, RideDetailsPresenter rideDetailsPresenter) {
        CommonUtilsKt.checkNotNullParameter(context, "context");
        CommonUtilsKt.checkNotNullParameter(commentListener, "listener");
        this.context = context;
        booking = booking2;
        listener = commentListener;
        trackingId = AnalyticsNames.viewEventKey(11);
        View inflated = LayoutInflater.from(context).inflate(2131492986, null, false);
        CommonUtilsKt.checkNotNullExpression(inflated, "from(context)\n        .i\u2026ent_booking, null, false)");
        view = inflated;
        this.dialog = new BottomSheetDialog(context);
        maxLength = 100;
        AnalyticsTracker analyticsTracker = Analytics.userProfile;
        if (analyticsTracker != null) {
            // The appear event is sent only when Analytics.userProfile is set; without a tracker
            // the dialog is still built.
            AnalyticsTracker.trackAppearEvent(analyticsTracker, (String)trackingId);
        }
        ((PUITextviewTitlePage)((View)this.view).findViewById(2131297690)).setText(context.getString(2131886524));
        PUIToolTipInformation toolTip = (PUIToolTipInformation)((View)this.view).findViewById(2131297933);
        String string = context.getString(2131886643);
        CommonUtilsKt.checkNotNullExpression(string, "context.getString(R.stri\u2026T_INFORMATION_INDICATION)");
        toolTip.setText(string);
        ((TextInputEditText)((View)this.view).findViewById(2131296906)).setText(booking2.getComment());
        ((TextInputEditText)((View)this.view).findViewById(2131296906)).setHint(context.getString(2131886569));
        ((TextInputEditText)((View)this.view).findViewById(2131296906)).setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.maxLength)});
        // The length filter is installed after the initial text, so a stored comment longer than
        // maxLength is shown whole and only later edits are capped. The counter starts at the
        // comment's length, e.g. "12/100" for 12 characters or "120/100" for 120.
        int length = booking2.getComment().length();
        TextView counterView = (TextView)((View)this.view).findViewById(2131297691);
        ((TextView)((View)this.view).findViewById(2131297691)).setText(length + "/" + this.maxLength);
        TextView commentView = (TextInputEditText)((View)this.view).findViewById(2131296906);
        CommonUtilsKt.checkNotNullExpression(commentView, "view.edt_comment");
        commentView.addTextChangedListener(new d1_2(6, this));
        ((PUIButtonSecondaryOutlined)((View)this.view).findViewById(2131296641)).setText(context.getString(2131886121));
        ((PUIButtonSecondaryOutlined)((View)this.view).findViewById(2131296641)).setOnClickListener(new CommentClickListener(this, 0));
        ((PUIButtonSecondary)((View)this.view).findViewById(2131296650)).setText(context.getString(2131886126));
        ((PUIButtonSecondary)((View)this.view).findViewById(2131296650)).setOnClickListener(new CommentClickListener(this, 1));
        ((BottomSheetDialog)this.dialog).setContentView((View)this.view);
        ((Dialog)this.dialog).setOnDismissListener(new DismissListener(0, rideDetailsPresenter));
    }

    /**
     * Both pairs are checked before any field is set. firstPair fills context and booking,
     * secondPair fills listener and trackingId, and count becomes maxLength.
     */
    public CommentDialog(BigInteger[] firstPair, BigInteger[] secondPair, BigInteger firstValue, BigInteger secondValue, int count) {
        CommentDialog.requireTwoValues(firstPair, "v1");
        CommentDialog.requireTwoValues(secondPair, "v2");
        context = firstPair[0];
        booking = firstPair[1];
        listener = secondPair[0];
        trackingId = secondPair[1];
        view = firstValue;
        dialog = secondValue;
        maxLength = count;
    }

    /**
     * Rejects an array whose length is not 2 or that has a null slot, naming the argument in the
     * message, e.g. a one-element v1 gives "'v1' must consist of exactly 2 (non-null) values"; a
     * null array fails on values.length instead.
     */
    public static void requireTwoValues(BigInteger[] values, String name) {
        if (values.length != 2 || values[0] == null || values[1] == null) {
            throw new IllegalArgumentException("'" + name + "' must consist of exactly 2 (non-null) values");
        }
    }
}
