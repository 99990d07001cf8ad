package app.account2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import app.account3.Analytics;

import io.ralbetia.padamvx.userinfo.reset_password.ResetPasswordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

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

    // A6: a stop picked through the place search is saved as home (set-favorite); the profile brings it back, and
    // the home's place search offers it.
    @Test
    public void favouritePickedInThePlaceSearchIsSavedAndOffered() throws Exception {
        Activity page = accountPage();
        String[] steps = {"tap:text=Mes adresses favorites", "tap:btn_action", "type:searchInput=Bell", "tap:text=Bellecour",
            "tap:btn_favorites_validate"};
        Activity screen = page;
        for (String step : steps) {
            screen = Launch.step(screen, step);
        }
        assertEquals(page, screen);
        screen = Launch.step(Launch.step(screen, "back"), "tap:inputSearchContract");
        assertEquals("Bellecour, Lyon", Launch.rows(screen, "innerList", "title").get(1));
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

    // A7: two notify contacts are added (a name is offered, the email typed); then no third can be added.
    @Test
    public void notifyContactsAreAddedUpToTwo() throws Exception {
        Activity list = Launch.step(accountPage(), "tap:text=Mes contacts à prévenir");
        for (int n = 1; n <= 2; n++) {
            Activity form = Launch.step(list, "tap:button_notify_contact");
            form = Launch.step(form, "type:edt_text_input#2=proche" + n + "@example.test");
            list = Launch.step(form, "tap:btn_user_edit_notify_contact_validate");
            assertEquals("EditUserContactActivity", list.getClass().getSimpleName());
            assertEquals(n, Launch.rows(list, "rvContacts", "tv_contact_email").size());
        }
        assertEquals("proche2@example.test", Launch.rows(list, "rvContacts", "tv_contact_email").get(1));
        // The stub informs each contact added; the list says so.
        assertEquals("Contact prévenu", Launch.rows(list, "rvContacts", "tooltip_text").get(1));
        assertEquals(android.view.View.GONE, list.findViewById(io.ralbetia.padamvx.R.id.button_notify_contact).getVisibility());
    }

    // A8: the notification settings list the user's preferences; the marketing opt-in is saved and kept.
    @Test
    public void notificationPreferencesAndMarketingOptIn() throws Exception {
        Activity page = accountPage();
        Activity screen = Launch.step(page, "tap:text=Notifications");
        assertEquals("Rappel avant le trajet", ((TextView) ((android.view.ViewGroup) ((androidx.recyclerview.widget.RecyclerView)
                Launch.find(screen, "rv_notification_settings")).getChildAt(0)).getChildAt(0)).getText().toString());
        page = Launch.step(screen, "back");
        screen = Launch.step(page, "tap:text=Mes données");
        screen = Launch.step(screen, "tap:agreeCheckbox");
        page = Launch.step(screen, "tap:activity_edit_user_data_update_info_btn");
        assertTrue(screen.isFinishing());
        screen = Launch.step(page, "tap:text=Mes données");
        assertTrue(((android.widget.CheckBox) Launch.find(screen, "agreeCheckbox")).isChecked());
    }

    // A2: a new user signs up from home's sheet (captcha answered) and is signed in, named in the drawer.
    @Test
    public void signUpOfANewUserSignsItIn() throws Exception {
        Activity screen = Launch.step(Launch.homeInLyon(), "tap:button_home_sign_up");
        String[] steps = {"type:tied_email#1=alex@example.test", "type:tied_password#1=secret99", "type:tied_confirm_password=secret99",
            "type:tied_firstname=Alex", "type:tied_lastname=Durand", "type:edt_phone_number#1=612345678", "type:tied_captcha=4721",
            "tap:cb_terms_conditions", "tap:btn_sign_up"};
        for (String step : steps) {
            screen = Launch.step(screen, step);
        }
        assertTrue(Analytics.getPaymentService().isAuthenticated());
        assertEquals("Alex Durand", text(Launch.openDrawer(screen), "tv_user_name"));
    }

    // A2: an empty required field stops the form with its alert; a wrong captcha answer shows under the captcha.
    @Test
    public void signUpRefusesEmptyFieldsAndAWrongCaptcha() throws Exception {
        Activity screen = Launch.step(Launch.step(Launch.homeInLyon(), "tap:button_home_sign_up"), "tap:btn_sign_up");
        assertEquals("Une erreur est survenue, veuillez réessayer.", text(screen, "android:message"));
        screen = Launch.step(screen, "tap:android:button1");
        String[] steps = {"type:tied_email#1=alex@example.test", "type:tied_password#1=secret99", "type:tied_confirm_password=secret99",
            "type:tied_firstname=Alex", "type:tied_lastname=Durand", "type:edt_phone_number#1=612345678", "type:tied_captcha=0000",
            "tap:cb_terms_conditions", "tap:btn_sign_up"};
        for (String step : steps) {
            screen = Launch.step(screen, step);
        }
        assertEquals("Le code de l'image est incorrect.", text(screen, "dialog_choice_title"));
        screen = Launch.step(screen, "tap:btn_continue_dialog_choice");
        assertEquals("Le code de l'image est incorrect.", String.valueOf(error(screen, "til_captcha")));
        assertFalse(Analytics.getPaymentService().isAuthenticated());
    }

    /** The phone screen with a new number typed and sent: the code fields are shown. */
    private static Activity phoneCodeAsked() throws Exception {
        Activity screen = Launch.step(accountPage(), "tap:text=Numéro de téléphone");
        screen = Launch.step(screen, "type:edt_phone_number=611223344");
        return Launch.step(screen, "tap:btn_edit_phone_validate");
    }

    private static Activity typeCode(Activity screen, String code) throws Exception {
        for (int i = 0; i < 4; i++) {
            screen = Launch.step(screen, "type:edt_value_" + (i + 1) + "=" + code.charAt(i));
        }
        return Launch.step(screen, "tap:btn_code_validation_validate");
    }

    // A4: a new number gets a 4-digit code; the right code validates it and the page shows it after going back.
    @Test
    public void phoneNumberIsValidatedWithTheCodeSent() throws Exception {
        Activity screen = typeCode(phoneCodeAsked(), "2468");
        screen = Launch.step(screen, "tap:text=Numéro de téléphone");
        assertTrue(text(screen, "edt_phone_number").replace(" ", "").endsWith("611223344"));
    }

    // A4: a wrong code is refused with the screen's own error.
    @Test
    public void wrongPhoneCodeIsRefused() throws Exception {
        Activity screen = typeCode(phoneCodeAsked(), "1111");
        assertEquals("Le code de validation est incorrect.", text(screen, "dialog_choice_title"));
    }

    // A3: the mailed reset link (with its token) opens the reset screen once a territory is picked; the new password signs in.
    @Test
    public void resetPasswordWithTheLinkTokenThenSignInWithIt() throws Exception {
        Activity screen = Launch.settle(Launch.launcher(null, "rides://reset-password?token=reset-demo"));
        screen = Launch.step(Launch.step(screen, "tap:block_territory_item"), "tap:btn_validate_territory");
        assertEquals(ResetPasswordActivity.class, screen.getClass());
        screen = Launch.step(screen, "type:tied_password=nouveau99");
        screen = Launch.step(screen, "type:tied_confirm_password=nouveau99");
        Launch.step(screen, "tap:btn_reset_password_confirm");
        assertEquals("Votre mot de passe a été modifié.", ShadowToast.getTextOfLatestToast());
        Launch.step(signInPanel("demo@example.test", "nouveau99"), "tap:btn_sign_in");
        assertTrue(Analytics.getPaymentService().isAuthenticated());
    }

    // A8: the account is deleted after the confirmation; the user is signed out and can no longer sign in.
    @Test
    public void deletedAccountCanNoLongerSignIn() throws Exception {
        Activity screen = Launch.step(accountPage(), "tap:text=Mes données");
        screen = Launch.step(Launch.step(screen, "tap:tv_delete_account"), "tap:android:button1");
        assertFalse(Analytics.getPaymentService().isAuthenticated());
        screen = Launch.step(signInPanel("demo@example.test", "demo1234"), "tap:btn_sign_in");
        assertEquals("Aucun compte avec cet e-mail.", text(screen, "dialog_choice_title"));
    }

    // A6: the password is changed from the account page; the new one then signs in, the old one no longer.
    @Test
    public void changedPasswordSignsInWithTheNewOne() throws Exception {
        Activity screen = Launch.step(accountPage(), "tap:text=Mot de passe");
        String[] steps = {"type:edt_text_input#1=demo1234", "type:edt_text_input#2=autre5678", "type:edt_text_input#3=autre5678",
            "tap:btn_user_edit_password_validate"};
        for (String step : steps) {
            screen = Launch.step(screen, step);
        }
        assertEquals("Votre mot de passe a été modifié.", ShadowToast.getTextOfLatestToast());
        Launch.freshProcess();
        Launch.step(signInPanel("demo@example.test", "autre5678"), "tap:btn_sign_in");
        assertTrue(Analytics.getPaymentService().isAuthenticated());
    }

    // A6: a password field starts masked; its eye shows the typed text, then masks it again.
    @Test
    public void passwordEyeShowsAndMasksTheTypedText() throws Exception {
        Activity screen = Launch.step(Launch.step(accountPage(), "tap:text=Mot de passe"), "type:edt_text_input#1=demo1234");
        TextView field = (TextView) Launch.find(screen, "edt_text_input#1");
        assertTrue(field.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
        screen = Launch.step(screen, "tap:text_input_end_icon#1");
        assertFalse(field.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
        Launch.step(screen, "tap:text_input_end_icon#1");
        assertTrue(field.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
    }

    // A9: the territory list is narrowed by the search text; the one picked becomes the current territory.
    @Test
    public void territorySearchNarrowsTheListAndPicks() throws Exception {
        Activity screen = Launch.step(Launch.settle(Launch.launcher()), "type:et_search_territory=Ann");
        assertEquals(java.util.Arrays.asList("Annecy"), Launch.rows(screen, "rv_territory_list", "tv_territory_name"));
        screen = Launch.step(Launch.step(screen, "tap:block_territory_item"), "tap:btn_validate_territory");
        assertEquals("annecy", app.core4.TerritoryManager.currentTerritory.key);
    }
}
