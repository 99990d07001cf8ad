package app.account2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import app.account3.Analytics;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Launch;
import stubs.server.StubBackend;

/** The account area's jobs from the start: sign-in and sign-up, password, phone, account page and its screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private StubBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = StubBackend.start(0, "stubs/server/seed.json");
        Launch.serverUrl(backend.baseUrl());
        Launch.freshProcess();
    }

    @After
    public void stopBackend() {
        backend.stop();
        Launch.freshProcess();
    }

    private static String text(Activity screen, String id) {
        return ((TextView) Launch.find(screen, id)).getText().toString();
    }

    private static CharSequence error(Activity screen, String id) {
        return ((TextInputLayout) Launch.find(screen, id)).getError();
    }

    /** Home's sign-up sheet, switched to its sign-in panel, with the email and password typed. */
    private static Activity signInPanel(String email, String password) throws Exception {
        Activity screen = Launch.step(Launch.homeInLyon(), "tap:button_home_sign_up");
        screen = Launch.step(screen, "tap:tv_sign_in");
        screen = Launch.step(screen, "type:tied_email=" + email);
        return Launch.step(screen, "type:tied_password=" + password);
    }

    // A1: the seed user signs in from home's sheet; the drawer is then a signed-in user's, with the name.
    @Test
    public void signInFromHomeShowsTheDrawerOfTheSignedInUser() throws Exception {
        Activity screen = Launch.step(signInPanel("demo@example.test", "demo1234"), "tap:btn_sign_in");
        assertTrue(Analytics.getPaymentService().isAuthenticated());
        assertNull(Launch.dialog());
        screen = Launch.openDrawer(screen);
        assertEquals("Camille Martin", text(screen, "tv_user_name"));
    }

    // A1: a wrong password or an unknown email is refused, under its field and in the form's alert.
    @Test
    public void wrongPasswordAndUnknownEmailAreShownOnTheirFields() throws Exception {
        Activity screen = Launch.step(signInPanel("demo@example.test", "wrong"), "tap:btn_sign_in");
        assertEquals("Mot de passe incorrect.", text(screen, "dialog_choice_title"));
        screen = Launch.step(screen, "tap:btn_continue_dialog_choice");
        assertEquals("Mot de passe incorrect.", String.valueOf(error(screen, "til_password")));
        screen = Launch.step(screen, "type:tied_email=nobody@example.test");
        screen = Launch.step(screen, "tap:btn_sign_in");
        assertEquals("Aucun compte avec cet e-mail.", text(screen, "dialog_choice_title"));
        assertFalse(Analytics.getPaymentService().isAuthenticated());
    }

    /** The seed user signed in (as the app keeps one), on the account page opened from the drawer. */
    private static Activity accountPage() throws Exception {
        Launch.signIn("demo-token");
        return Launch.step(Launch.openDrawer(Launch.settle(Launch.launcher())), "tap:block_account");
    }

    // A5: the account page shows the user and one row a block; each row opens its screen, back returns.
    @Test
    public void accountPageBlocksOpenTheirScreens() throws Exception {
        Activity page = accountPage();
        assertEquals("Camille Martin", text(page, "tv_display_name"));
        String[][] rows = {
            {"Mes informations", "EditUserInfoActivity"}, {"Numéro de téléphone", "EditUserPhoneActivity"},
            {"Mot de passe", "EditUserPasswordActivity"}, {"Mes adresses favorites", "EditUserFavoritesActivity"},
            {"Notifications", "NotificationSettingsActivity"}, {"Mes contacts à prévenir", "EditUserContactActivity"},
            {"Mes données", "ManageUserDataActivity"}};
        for (String[] row : rows) {
            Activity screen = Launch.step(page, "tap:text=" + row[0]);
            assertEquals(row[1], screen.getClass().getSimpleName());
            Activity back = Launch.step(screen, "back");
            assertEquals(page, back);
        }
    }

    // A6: a changed first name is saved, and the account page shows it after going back.
    @Test
    public void editedNameIsSavedAndShownOnTheAccountPage() throws Exception {
        Activity screen = Launch.step(accountPage(), "tap:text=Mes informations");
        screen = Launch.step(screen, "type:tied_firstname=Claire");
        screen = Launch.step(screen, "tap:activity_edit_user_info_update_info_btn");
        assertEquals("Claire Martin", text(screen, "tv_display_name"));
    }

    // A6: an emptied required field is refused under that field.
    @Test
    public void emptiedNameIsRefusedUnderItsField() throws Exception {
        Activity screen = Launch.step(accountPage(), "tap:text=Mes informations");
        screen = Launch.step(screen, "type:tied_lastname=");
        screen = Launch.step(screen, "tap:activity_edit_user_info_update_info_btn");
        assertEquals("Ce champ est obligatoire.", text(screen, "dialog_choice_title"));
        screen = Launch.step(screen, "tap:btn_continue_dialog_choice");
        assertEquals("Ce champ est obligatoire.", String.valueOf(error(screen, "til_lastname")));
    }
}
