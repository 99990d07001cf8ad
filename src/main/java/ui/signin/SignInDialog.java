/*
 * Shows one dialog whose inflated layout holds a sign-up panel and a sign-in panel, switches
 * between them, and reports the outcome to a SignInFlowListener. The constructor builds both panel
 * holders, wires listeners, shows one panel and only then sets the content view. showSignInView
 * and showSignUpView both reset screenName and send an appear event, and the click listener reuses
 * that screenName. close and onConnected both dismiss and show the connected toast, then report
 * cancellation or completion.
 */
package ui.signin;

import app.model.Customer;

import dialogs.SelectionDialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputEditText;

import io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton.PUIButtonIconOnMap;
import io.ralbetia.ralbetia_android_design_system_module.pui2.puitextview.PUITextviewCardSecondary;
import io.ralbetia.ralbetia_android_design_system_module.pui2.puitextview.PUITextviewPageLink;
import io.ralbetia.ralbetia_android_design_system_module.puitextview.PUITextviewTitlePage;

import app.errors.SignUpNavigator;

import app.ui.style.AndroidUtils;

import app.holder.MultiStateHolder;

import app.util.CommonUtilsKt;

import app.account3.Analytics;

import app.tracking.AnalyticsNames;
import app.tracking.AnalyticsTracker;

import app.booking.click.DismissListener;

import auth.SignInViewListener;

import text.StringFormatter;

import app.model.Customer;

public final class SignInDialog implements SignInViewListener, SignUpNavigator, login.LinkCallback {
    public final Context context;
    /**
     * Notified with onFlowCancelled from close, onFlowCompleted from onConnected, and
     * onSignInRequested from requestSignIn, which neither dismisses nor switches panels.
     */
    public final SignInFlowListener listener;
    /**
     * Receives rootView as content once setup is done; close, onConnected and the mode 1 click
     * listener all dismiss it.
     */
    public final SelectionDialog dialog;
    /**
     * Built with this dialog and added to the nested scroll view's tree observer in the
     * constructor.
     */
    public final com.stripe.android.paymentsheet.ui.b_2 scrollListener;
    /**
     * Wraps the sign-up layout; showSignUpView casts its d field to a View to find the copied text
     * fields, the title and the description.
     */
    public final android.support.v4.media.b_2 signUpView;
    /**
     * Wraps the sign-in layout; both show methods cast its instance object to a View for every
     * lookup inside the sign-in panel.
     */
    public final MultiStateHolder signInView;
    public final View rootView;
    /**
     * Starts as key 1 and is overwritten by whichever show method the constructor calls, so it
     * names the panel currently visible.
     */
    public String screenName;
    public int state;

    /**
     * Both holders are assigned before showSignInView or showSignUpView runs, because those
     * methods read them and would otherwise end in throwUninitializedProperty. setContentView
     * comes last, so the dialog receives an already configured layout.
     */
    public SignInDialog(Context context, SignInFlowListener listener, boolean startWithSignIn, int flags) {
        CommonUtilsKt.checkNotNullParameter(listener, "listener");
        // startWithSignIn only counts while bit 8 of the flags is clear
        boolean showSignIn = (flags & 8) != 0 ? false : startWithSignIn;
        this.context = context;
        this.listener = listener;
        this.screenName = AnalyticsNames.screenEventKey(1);
        this.dialog = new SelectionDialog(context);
        this.rootView = LayoutInflater.from(context).inflate(2131492946, null, false);
        this.scrollListener = new com.stripe.android.paymentsheet.ui.b_2(2, this);
        ((PUIButtonIconOnMap) rootView.findViewById(2131296648)).setOnClickListener(new SignInClickListener(this, 1));
        ((NestedScrollView) rootView.findViewById(2131296809)).getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        ((NestedScrollView) rootView.findViewById(2131296809)).getViewTreeObserver().addOnScrollChangedListener(new NoOpScrollListener());
        // Android calls the dismiss listener on every dismissal, including those from close and
        // onConnected.
        dialog.setOnDismissListener(new DismissListener(1, this));
        LinearLayout signUpLayout = (LinearLayout) rootView.findViewById(2131296445);
        CommonUtilsKt.checkNotNullExpression(signUpLayout, "mRegisterView.base_sign_up_view");
        this.signUpView = new android.support.v4.media.b_2(context, signUpLayout, this, null, null);
        LinearLayout signInLayout = (LinearLayout) rootView.findViewById(2131296444);
        CommonUtilsKt.checkNotNullExpression(signInLayout, "mRegisterView.base_sign_in_view");
        this.signInView = new MultiStateHolder(context, signInLayout, this);
        if (showSignIn) {
            showSignInView();
        } else {
            showSignUpView();
        }
        dialog.setContentView(rootView);
    }

    /**
     * The toast appears only when the stored phone holder is a Customer. A null holder or any
     * other type shows nothing. The customer's name fills the format string.
     */
    public final void showConnectedToast() {
        Customer phoneNumberHolder = Analytics.storedPhone;
        Customer customer = null;
        if (phoneNumberHolder instanceof Customer) {
            customer = (Customer) phoneNumberHolder;
        }
        if (customer != null) {
            Context context2 = this.context;
            String string = context2.getString(2131886271);
            CommonUtilsKt.checkNotNullExpression(string, "context.getString(R.string.FLOW_HELPER_CONNECTED)");
            AndroidUtils.showSuccessToast(context2, StringFormatter.format(string, customer.name));
        }
    }

    @Override
    public final void close() {
        this.dialog.dismiss();
        showConnectedToast();
        this.listener.onFlowCancelled();
    }

    @Override
    public final void onConnected(String first, String second, String third) {
        showSignUpView();
    }

    @Override
    public final void openSignIn() {
        showSignInView();
    }

    @Override
    public final void requestSignIn() {
        this.listener.onSignInRequested();
    }

    @Override
    public final void onConnected() {
        this.dialog.dismiss();
        showConnectedToast();
        this.listener.onFlowCompleted();
    }

    /** A sign-up or sign-in that went through (the profile of the new token is loaded). */
    @Override
    public final void onSuccess() {
        onConnected();
    }

    /**
     * Sets the sign-in screen key and sends its appear event. It hides the sign-up panel and the
     * page link and shows the sign-in panel. Inside the sign-in holder it then hides the banner
     * image and the server and debug blocks, moves the guideline to 0 percent, and sets the title
     * at size 20.
     */
    public final void showSignInView() {
        String screenKey = AnalyticsNames.screenEventKey(1);
        this.screenName = screenKey;
        AnalyticsTracker analyticsTracker = Analytics.userProfile;
        if (analyticsTracker != null) {
            AnalyticsTracker.trackAppearEvent(analyticsTracker, screenKey);
        }
        // The page link is visible only alongside the sign-up panel, so it is hidden here and
        // shown again by showSignUpView.
        View view = this.rootView;
        LinearLayout linearLayout = (LinearLayout) view.findViewById(2131296445);
        CommonUtilsKt.checkNotNullExpression(linearLayout, "mRegisterView.base_sign_up_view");
        CommonUtilsKt.makeGone(linearLayout);
        LinearLayout linearLayout2 = (LinearLayout) view.findViewById(2131296444);
        CommonUtilsKt.checkNotNullExpression(linearLayout2, "mRegisterView.base_sign_in_view");
        CommonUtilsKt.makeVisible(linearLayout2);
        PUITextviewPageLink pUITextviewPageLink = (PUITextviewPageLink) view.findViewById(2131297869);
        CommonUtilsKt.checkNotNullExpression(pUITextviewPageLink, "mRegisterView.tv_sign_in");
        CommonUtilsKt.makeGone(pUITextviewPageLink);
        MultiStateHolder multiStateHolder = this.signInView;
        // Each nested null branch ends in throwUninitializedProperty. Because the constructor
        // assigns signInView before any show method runs, these branches are reached only if that
        // assignment has not happened.
        if (multiStateHolder != null) {
            ImageView imageView = (ImageView) ((View) multiStateHolder.instance).findViewById(2131297059);
            CommonUtilsKt.checkNotNullExpression(imageView, "view.imageView_banner");
            CommonUtilsKt.makeGone(imageView);
            ((Guideline) ((View) multiStateHolder.instance).findViewById(2131297007)).setGuidelinePercent(0.0f);
            MultiStateHolder multiStateHolder2 = this.signInView;
            if (multiStateHolder2 != null) {
                ConstraintLayout constraintLayout = (ConstraintLayout) ((View) multiStateHolder2.instance).findViewById(2131296496);
                CommonUtilsKt.checkNotNullExpression(constraintLayout, "view.block_current_server");
                CommonUtilsKt.makeGone(constraintLayout);
                MultiStateHolder multiStateHolder3 = this.signInView;
                if (multiStateHolder3 != null) {
                    LinearLayout linearLayout3 = (LinearLayout) ((View) multiStateHolder3.instance).findViewById(2131296501);
                    CommonUtilsKt.checkNotNullExpression(linearLayout3, "view.block_debug_settings");
                    CommonUtilsKt.makeGone(linearLayout3);
                    MultiStateHolder multiStateHolder4 = this.signInView;
                    if (multiStateHolder4 != null) {
                        String string = this.context.getString(2131886550);
                        CommonUtilsKt.checkNotNullExpression(string, "context.getString(R.stri…TITLE_SIGNIN_TO_CONTINUE)");
                        PUITextviewTitlePage pUITextviewTitlePage = (PUITextviewTitlePage) ((View) multiStateHolder4.instance).findViewById(2131297872);
                        pUITextviewTitlePage.setText(string);
                        // Size 20 matches the title size that showSignUpView uses for the sign-up
                        // title.
                        pUITextviewTitlePage.setTextSize(20.0f);
                        return;
                    }
                    CommonUtilsKt.throwUninitializedProperty("mSignInView");
                    throw null;
                }
                CommonUtilsKt.throwUninitializedProperty("mSignInView");
                throw null;
            }
            CommonUtilsKt.throwUninitializedProperty("mSignInView");
            throw null;
        }
        CommonUtilsKt.throwUninitializedProperty("mSignInView");
        throw null;
    }

    /**
     * Sends the sign-up appear event and copies the two text fields from the sign-in panel to the
     * sign-up panel when they are non-empty. It then shows the sign-up panel and page link and
     * hides the sign-in panel. It relabels the link and points it at mode 0, then sets the sign-up
     * title and description.
     */
    public final void showSignUpView() {
        String screenKey = AnalyticsNames.screenEventKey(2);
        this.screenName = screenKey;
        AnalyticsTracker analyticsTracker = Analytics.userProfile;
        if (analyticsTracker != null) {
            AnalyticsTracker.trackAppearEvent(analyticsTracker, screenKey);
        }
        MultiStateHolder multiStateHolder = this.signInView;
        if (multiStateHolder != null) {
            TextInputEditText textInputEditText = (TextInputEditText) ((View) multiStateHolder.instance).findViewById(2131297596);
            // Names already typed on the sign-in view are carried over to the sign-up form.
            if (CommonUtilsKt.isNotNullOrEmpty(String.valueOf(textInputEditText.getText()))) {
                android.support.v4.media.b_2 registrationFormView = this.signUpView;
                if (registrationFormView != null) {
                    MultiStateHolder multiStateHolder2 = this.signInView;
                    if (multiStateHolder2 != null) {
                        String valueOf = String.valueOf(((TextInputEditText) ((View) multiStateHolder2.instance).findViewById(2131297596)).getText());
                        TextInputEditText textInputEditText2 = (TextInputEditText) ((View) registrationFormView.d).findViewById(2131297596);
                        textInputEditText2.setText(valueOf);
                    } else {
                        CommonUtilsKt.throwUninitializedProperty("mSignInView");
                        throw null;
                    }
                } else {
                    CommonUtilsKt.throwUninitializedProperty("mSignUpView");
                    throw null;
                }
            }
            MultiStateHolder multiStateHolder3 = this.signInView;
            if (multiStateHolder3 != null) {
                TextInputEditText textInputEditText3 = (TextInputEditText) ((View) multiStateHolder3.instance).findViewById(2131297601);
                // The second field follows the same rule on its own, so one field can be copied
                // while the other is left alone.
                if (CommonUtilsKt.isNotNullOrEmpty(String.valueOf(textInputEditText3.getText()))) {
                    android.support.v4.media.b_2 registrationFormView2 = this.signUpView;
                    if (registrationFormView2 != null) {
                        MultiStateHolder multiStateHolder4 = this.signInView;
                        if (multiStateHolder4 != null) {
                            String valueOf2 = String.valueOf(((TextInputEditText) ((View) multiStateHolder4.instance).findViewById(2131297601)).getText());
                            TextInputEditText textInputEditText4 = (TextInputEditText) ((View) registrationFormView2.d).findViewById(2131297601);
                            textInputEditText4.setText(valueOf2);
                        } else {
                            CommonUtilsKt.throwUninitializedProperty("mSignInView");
                            throw null;
                        }
                    } else {
                        CommonUtilsKt.throwUninitializedProperty("mSignUpView");
                        throw null;
                    }
                }
                View view = this.rootView;
                LinearLayout linearLayout = (LinearLayout) view.findViewById(2131296445);
                CommonUtilsKt.checkNotNullExpression(linearLayout, "mRegisterView.base_sign_up_view");
                CommonUtilsKt.makeVisible(linearLayout);
                PUITextviewPageLink pUITextviewPageLink = (PUITextviewPageLink) view.findViewById(2131297869);
                CommonUtilsKt.checkNotNullExpression(pUITextviewPageLink, "mRegisterView.tv_sign_in");
                CommonUtilsKt.makeVisible(pUITextviewPageLink);
                LinearLayout linearLayout2 = (LinearLayout) view.findViewById(2131296444);
                CommonUtilsKt.checkNotNullExpression(linearLayout2, "mRegisterView.base_sign_in_view");
                CommonUtilsKt.makeGone(linearLayout2);
                PUITextviewPageLink pUITextviewPageLink2 = (PUITextviewPageLink) view.findViewById(2131297869);
                CommonUtilsKt.checkNotNullExpression(pUITextviewPageLink2, "mRegisterView.tv_sign_in");
                CommonUtilsKt.makeVisible(pUITextviewPageLink2);
                ((PUITextviewPageLink) view.findViewById(2131297869)).setText(2131886195);
                ((PUITextviewPageLink) view.findViewById(2131297869)).setOnClickListener(new SignInClickListener(this, 0));
                android.support.v4.media.b_2 registrationFormView3 = this.signUpView;
                if (registrationFormView3 != null) {
                    Context context2 = this.context;
                    String string = context2.getString(2131886552);
                    CommonUtilsKt.checkNotNullExpression(string, "context.getString(R.stri…TITLE_SIGNUP_TO_CONTINUE)");
                    PUITextviewTitlePage pUITextviewTitlePage = (PUITextviewTitlePage) ((View) registrationFormView3.d).findViewById(2131297875);
                    pUITextviewTitlePage.setText(string);
                    pUITextviewTitlePage.setTextSize(20.0f);
                    android.support.v4.media.b_2 registrationFormView4 = this.signUpView;
                    if (registrationFormView4 != null) {
                        String string2 = context2.getString(2131886686);
                        CommonUtilsKt.checkNotNullExpression(string2, "context.getString(R.stri….TEXT_SIGNUP_TO_CONTINUE)");
                        PUITextviewCardSecondary pUITextviewCardSecondary = (PUITextviewCardSecondary) ((View) registrationFormView4.d).findViewById(2131297874);
                        CommonUtilsKt.checkNotNullExpression(pUITextviewCardSecondary, "mView.tv_sign_up_desc");
                        CommonUtilsKt.makeVisible(pUITextviewCardSecondary);
                        PUITextviewCardSecondary pUITextviewCardSecondary2 = (PUITextviewCardSecondary) ((View) registrationFormView4.d).findViewById(2131297874);
                        pUITextviewCardSecondary2.setText(string2);
                        // The description uses size 16, below the title's 20.
                        pUITextviewCardSecondary2.setTextSize(16.0f);
                        ((LinearLayout) view.findViewById(2131296445)).setOnTouchListener(new TouchClickListener());
                        return;
                    }
                    CommonUtilsKt.throwUninitializedProperty("mSignUpView");
                    throw null;
                }
                CommonUtilsKt.throwUninitializedProperty("mSignUpView");
                throw null;
            }
            CommonUtilsKt.throwUninitializedProperty("mSignInView");
            throw null;
        }
        // Reached only when signInView is null, which the constructor's assignment rules out once
        // it has run.
        CommonUtilsKt.throwUninitializedProperty("mSignInView");
        throw null;
    }
}
