package io.ralbetia.padamvx.userinfo.signin;

import android.os.Bundle;

import app.screen.BaseActivity;
import app.screen.Destinations;

import navigator.Navigator;

import ui.signin.SignInDialog;
import ui.signin.SignInFlowListener;

/**
 * The sign-in screen: shows the sign-in / sign-up sheet over an empty screen. Signing in opens
 * the main screen; closing the sheet leaves; a forgotten password opens its screen.
 */
public final class SignInActivity extends BaseActivity implements SignInFlowListener {
    public SignInDialog signInDialog;

    public SignInActivity() {
        super(true, 0);
    }

    @Override
    public final String getName() {
        return "Activity_SIGN_IN";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        signInDialog = new SignInDialog(this, this, true, 0);
        signInDialog.dialog.show();
    }

    @Override
    public final void onFlowCancelled() {
        finish();
    }

    @Override
    public final void onFlowCompleted() {
        Navigator.startScreen(this, Destinations.main, null);
        finish();
    }

    @Override
    public final void onSignInRequested() {
        Navigator.startScreen(this, Destinations.forgotPassword, null);
    }
}
