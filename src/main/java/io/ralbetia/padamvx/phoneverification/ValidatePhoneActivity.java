/*
 * A phone-number confirmation screen. onCreate tracks an appear event, sets a link, rebuilds the
 * phone block around a PaymentWidget prefilled with the stored customer phone and locked for
 * editing, or hands off to EnumUtils.handleMissingPhoneNumber when none is stored, then builds an
 * AppHelper over the code block with this activity as its callbacks. onCodeSubmitted tracks a
 * click, reads the full number from that widget, shows a loading dialog and calls
 * validatePhoneNumber with two PhoneVerificationCallback objects sharing the dialog.
 * phoneNumberView is the state shared between the two steps.
 */
package io.ralbetia.padamvx.phoneverification;

import app.verification.PhoneVerificationCallbacks;

import app.resources.AppUtils;

import app.model.Customer;

import app.core2.AppHelper;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.runtime.BaseDialog;

import io.ralbetia.ralbetia_android_design_system_module.pui2.puitextview.PUITextviewPageLink;

import java.util.LinkedHashMap;

import app.tracking.AnalyticsNames;

import app.tracking.AnalyticsTracker;

import app.credits.CreditsListener;

import app.screen.BaseActivity;

import app.account3.Analytics;

import app.booking.ApiClient;

import app.payment.widget.PaymentWidget;

import app.verification.PhoneVerificationCallback;

import app.enums.EnumUtils;

public final class ValidatePhoneActivity extends BaseActivity implements PhoneVerificationCallbacks, CreditsListener {
    public static final int DEFAULT_ID = 0;
    public final String validationCode;
    /**
     * Assigned in onCreate and read by onCodeSubmitted, so a code must not be submitted before
     * onCreate has run.
     */
    public PaymentWidget phoneNumberView;
    public final LinkedHashMap viewCache;
    public final String screenName;

    public ValidatePhoneActivity() {
        super(false, 1);
        this.viewCache = new LinkedHashMap();
        this.screenName = "Activity_VALIDATE_PHONE";
        // Analytics name used for both the appear event and the code-submission click.
        this.validationCode = AnalyticsNames.nameOf(5);
    }

    @Override 
    public final String getName() {
        return this.screenName;
    }

    @Override
    public final void notifyChanged() {
    }


    @Override
    public final void onCodeSubmitted(String code) {
        // Tracking is skipped when no user profile is set; submission proceeds either way.
        AnalyticsTracker smsCodeManager = Analytics.userProfile;
        if (smsCodeManager != null) {
            AnalyticsTracker.trackClickSimple(smsCodeManager, validationCode, this.getString(2131886733));
        }

        String fullNumber = PaymentWidget.readFullNumber(this.phoneNumberView);
        BaseDialog dialog = AppUtils.showLoadingDialog(this);
        ApiClient com = Analytics.getApi();
        // Both callbacks get the same loading dialog; the integers 1 and 2 tell them apart.
        PhoneVerificationCallback callback = new PhoneVerificationCallback(dialog, this, 1);
        PhoneVerificationCallback callback1 = new PhoneVerificationCallback(dialog, this, 2);
        com.validatePhoneNumber(fullNumber, code, callback, callback1);
    }

    @Override
    public final void reportToggle(String message, String code) {
    }

    // Looks a view up once and keeps it for later calls
    public final View getCachedView(int id) {
        LinkedHashMap map = this.viewCache;
        View view = (View) map.get(id);
        // Misses are not cached, so an id missing from the layout is searched again each call.
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                map.put(id, view);
            }
        }
        return view;
    }

    @Override  
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2131492928);

        AnalyticsTracker smsCodeManager = Analytics.userProfile;
        if (smsCodeManager != null) {
            AnalyticsTracker.trackAppearEvent(smsCodeManager, validationCode);
        }

        ((PUITextviewPageLink) getCachedView(2131297778)).setText(getString(2131886155));
        ((PUITextviewPageLink) getCachedView(2131297778)).setOnClickListener(new com.google.android.material.textfield.a_2(22, this));
        ((ConstraintLayout) getCachedView(2131296575)).removeAllViews();
        // Cleared just before, so the widget's view becomes the block's only child.
        ConstraintLayout phoneBlock = (ConstraintLayout) getCachedView(2131296575);
        this.phoneNumberView = new PaymentWidget(this, phoneBlock, this);
        ViewGroup phoneGroup = (ConstraintLayout) this.getCachedView(2131296575);
        phoneGroup.addView(this.phoneNumberView.getView());
        Customer phoneHolder = Analytics.storedPhone;
        String phoneNumber = phoneHolder != null ? phoneHolder.phone : null;
        if (phoneNumber != null) {
            // A stored number is shown with its text sizes and phone input disabled, so the code
            // is checked against that number.
            this.phoneNumberView.setFullNumber2(phoneNumber);
            this.phoneNumberView.setPhoneTextSize(18.0F);
            this.phoneNumberView.setPickerTextSize(16.0F);
            this.phoneNumberView.setPhoneInputEnabled(false);
        } else {
            EnumUtils.handleMissingPhoneNumber(this);
        }

        ConstraintLayout codeBlock = (ConstraintLayout) this.getCachedView(2131296611);
        // The instance is not kept in a field; it gets this activity as its callbacks along with
        // the code block.
        new AppHelper(this, this, codeBlock);
    }

}
