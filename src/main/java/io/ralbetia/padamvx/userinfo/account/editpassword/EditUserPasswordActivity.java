/*
 * Lets the user change their password through a form shown as a list, enabling the validate button
 * only while the form is complete. onCreate creates the PasswordForm with this activity, wraps it
 * in a MultiTypeAdapter and sets the initial button state. Afterwards, each notifyChanged call
 * re-runs updateValidateButton, which reads the form's three fields and enables or disables the
 * button. getPasswordForm exposes the same form instance.
 */
package io.ralbetia.padamvx.userinfo.account.editpassword;

import app.obnolio.actions.DispatchingClickListener;
import app.ui.adapter.MultiTypeAdapter;
import app.credits.CreditsListener;
import password.PasswordForm;
import app.screen.BaseActivity;
import app.util.CommonUtilsKt;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton.PUIButtonPrimary;
import io.ralbetia.ralbetia_android_design_system_module.puitextview.PUITextviewTitlePage;
import io.ralbetia.padamvx.R;

import java.util.LinkedHashMap;

public final class EditUserPasswordActivity extends BaseActivity implements CreditsListener {

    public static final int NO_VALUE;

    public final String activityName = "Activity_EDIT_USER_PASSWORD";
    /**
     * Keyed by boxed view id and filled lazily by findCachedView.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();
    /**
     * Created in onCreate from the form, so the form must be built first.
     */
    public MultiTypeAdapter mUserEditPasswordFormAdapter;
    /**
     * Null until onCreate; the methods that read it report it as uninitialized if it is still
     * null.
     */
    public PasswordForm mUserEditPasswordForm;

    public EditUserPasswordActivity() {
        super(false, 3);
    }

    @Override
    public final String getName() {
        return this.activityName;
    }

    static {
        NO_VALUE = 0;
    }

    // Returns the view with the given id, caching it after the first lookup.
    public final View findCachedView(int i) {
        LinkedHashMap linkedHashMap = this.viewCache;
        Integer valueOf = Integer.valueOf(i);
        View view = (View) linkedHashMap.get(valueOf);
        // Only found views are cached; a missing id is looked up again on every call.
        if (view == null && (view = findViewById(i)) != null) {
            linkedHashMap.put(valueOf, view);
        }
        return view;
    }

    @Override
    public final void reportToggle(String str, String str2) {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_account_password);
        // The form is created before the title is set and before the adapter is built, because the
        // adapter is built from this form.
        this.mUserEditPasswordForm = new PasswordForm(this);
        ((PUITextviewTitlePage) findCachedView(R.id.tv_user_password_title)).setText(getString(R.string.PASSWORD_TITLE));
        PasswordForm passwordForm2 = this.mUserEditPasswordForm;
        if (passwordForm2 != null) {
            this.mUserEditPasswordFormAdapter = new MultiTypeAdapter(this, passwordForm2, this);
            ((RecyclerView) findCachedView(R.id.rv_user_password_form)).setLayoutManager(new LinearLayoutManager(this));
            RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.rv_user_password_form);
            MultiTypeAdapter multiTypeAdapter = this.mUserEditPasswordFormAdapter;
            if (multiTypeAdapter != null) {
                recyclerView.setAdapter(multiTypeAdapter);
                ((PUIButtonPrimary) findCachedView(R.id.btn_user_edit_password_validate)).setText(getString(R.string.APPLY));
                // Runs last, so the button starts disabled while any form field is still empty.
                updateValidateButton();
                return;
            }
            CommonUtilsKt.throwUninitializedProperty("mUserEditPasswordFormAdapter");
            throw null;
        }
        CommonUtilsKt.throwUninitializedProperty("mUserEditPasswordForm");
        throw null;
    }

    @Override
    public final void notifyChanged() {
        updateValidateButton();
    }

    // The validate button is only usable once all three password fields are filled in.
    public final void updateValidateButton() {
        PasswordForm passwordForm2 = this.mUserEditPasswordForm;
        if (passwordForm2 == null) {
            CommonUtilsKt.throwUninitializedProperty("mUserEditPasswordForm");
            throw null;
        }
        // The button is disabled if any one field is empty. For example, current "a", new "b" and
        // confirm "" give a disabled button. Only when all three fields have length at least 1 is
        // it enabled.
        if (passwordForm2.getCurrentPassword().length() == 0 || passwordForm2.getNewPassword().length() == 0 || passwordForm2.getConfirmedPassword().length() == 0) {
            PUIButtonPrimary pUIButtonPrimary = (PUIButtonPrimary) findCachedView(R.id.btn_user_edit_password_validate);
            CommonUtilsKt.checkNotNullExpression(pUIButtonPrimary, "btn_user_edit_password_validate");
            CommonUtilsKt.disableButton(pUIButtonPrimary);
        } else {
            PUIButtonPrimary pUIButtonPrimary2 = (PUIButtonPrimary) findCachedView(R.id.btn_user_edit_password_validate);
            CommonUtilsKt.checkNotNullExpression(pUIButtonPrimary2, "btn_user_edit_password_validate");
            CommonUtilsKt.enableButton(pUIButtonPrimary2);
            ((PUIButtonPrimary) findCachedView(R.id.btn_user_edit_password_validate)).setOnClickListener(new DispatchingClickListener(2, this));
        }
    }

    // The form, as the password dialog callback reads it.
    public final PasswordForm getPasswordForm() {
        return mUserEditPasswordForm;
    }
}
