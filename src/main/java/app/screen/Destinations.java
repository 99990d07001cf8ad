/*
 * Collects the app's navigation targets as static final constants, built once when the class is
 * first loaded. ActivityDestination entries pair an activity class with a name string.
 * ClassFragmentDestination and IndexedFragmentDestination pair a fragment class with a name and
 * build a new fragment on each createFragment call, and the indexed ones also carry an int. Other
 * code reads these constants directly, as ScreenDestinations and BasePageFragment.trackScreen do.
 * The trailing aliases reuse existing objects rather than creating new ones, so an alias and its
 * target are the same instance.
 */
package app.screen;

import io.ralbetia.padamvx.MainActivity;
import io.ralbetia.padamvx.SplashActivity;
import io.ralbetia.padamvx.bookingsearch.autocomplete.SearchAutocompleteActivity;
import io.ralbetia.padamvx.bookingsearch.dateandtime.SearchDateTimePickerActivity;
import io.ralbetia.padamvx.bookingsearch.mapsettings.MapSettingsActivity;
import io.ralbetia.padamvx.bookingsearch.multidate.MultidatePropositionsActivity;
import io.ralbetia.padamvx.bookingsearch.personalequipments.PersonalItemsActivity;
import io.ralbetia.padamvx.bookingsearch.seats.SeatActivity;
import io.ralbetia.padamvx.bookingvalidation.FreeRideActivity;
import io.ralbetia.padamvx.contact.ContactFeedbackActivity;
import io.ralbetia.padamvx.map.assistancemap.HelpWebviewActivity;
import io.ralbetia.padamvx.navigation.deeplinks.DeeplinkDispatcher;
import io.ralbetia.padamvx.payment.velbebex.VelbeBexActivity;
import io.ralbetia.padamvx.phoneverification.ValidatePhoneActivity;
import io.ralbetia.padamvx.rideinfo.paymentinvoice.BookingPaymentInvoiceActivity;
import io.ralbetia.padamvx.rideinfo.rides.RideDetailsActivity;
import io.ralbetia.padamvx.rideinfo.bellevex.BelleVexActivity;
import io.ralbetia.padamvx.rideinfo.bellevex.assistancebooking.changebooking.ChangeBookingDatePropositionsActivity;
import io.ralbetia.padamvx.rideinfo.bellevex.assistancebooking.changebooking.ChangeBookingDateSearchActivity;
import io.ralbetia.padamvx.server_settings.ServerSettingsActivity;
import io.ralbetia.padamvx.userinfo.account.editcontacts.EditUserContactActivity;
import io.ralbetia.padamvx.userinfo.account.editcontacts.editusernotifycontact.EditUserNotifyContactActivity;
import io.ralbetia.padamvx.userinfo.account.editfavorites.EditUserFavoritesActivity;
import io.ralbetia.padamvx.userinfo.account.editpassword.EditUserPasswordActivity;
import io.ralbetia.padamvx.userinfo.account.editphone.EditUserPhoneActivity;
import io.ralbetia.padamvx.userinfo.account.edituserinfo.EditUserInfoActivity;
import io.ralbetia.padamvx.userinfo.account.managedata.ManageUserDataActivity;
import io.ralbetia.padamvx.userinfo.account.notificationsettings.NotificationSettingsActivity;
import io.ralbetia.padamvx.userinfo.account.territory.TerritorySelectionActivity;
import io.ralbetia.padamvx.userinfo.reset_password.ResetPasswordActivity;
import io.ralbetia.padamvx.userinfo.signin.ForgotPasswordActivity;
import io.ralbetia.padamvx.userinfo.signin.SignInActivity;
import io.ralbetia.padamvx.userinfo.signup.SignUpActivity;
import io.ralbetia.padamvx.utils.ActivityContainer;
import io.ralbetia.padamvx.utils.CodeScanner.CodeScannerActivity;
import io.ralbetia.padamvx.utils.views.inappbanner.NotificationFullPageActivity;
import io.ralbetia.padamvx.wallet.credits.buy.CreditsShopActivity;
import io.ralbetia.padamvx.wallet.credits.buy.CreditsShopPayActivity;
import io.ralbetia.padamvx.wallet.user_payment_method.add.CreditCardAddWalletActivity;
import io.ralbetia.padamvx.wallet.user_payment_method.add.SepaAddWalletActivity;
import io.ralbetia.padamvx.wallet.user_payment_method.manage.CreditCardManageWalletActivity;
import io.ralbetia.padamvx.wallet.user_payment_method.manage.SepaManageWalletActivity;

import wallet.WalletFragment;
import app.booking.ui.CancelledRidesFragment;
import app.booking.ui.PastRidesFragment;
import app.booking.ui.RidesFragment;
import app.booking.ui.UpcomingRidesFragment;
import app.account2.AccountSettingsFragment;
import app.home.ui.HomeFragment;
import app.ride.rating.RideDetailsFragment;
import contact.ContactUsFragment;

/**
 * Abstract with only static members, so it serves as a namespace and cannot be instantiated
 * directly; name strings are plain literals and nothing here checks them for uniqueness.
 */
public abstract class Destinations {

    /* ACTIVITIES */

    public static final ActivityDestination validatePhone =
            new ActivityDestination(ValidatePhoneActivity.class, "Activity_VALIDATE_PHONE");

    public static final ActivityDestination container =
            new ActivityDestination(ActivityContainer.class, "Activity_CONTAINER");

    /**
     * bookingsList at the bottom also targets MainActivity, but it is a separate object named
     * Menu_RIDES, the same name ridesMenu uses, so getName() alone does not tell those two apart.
     */
    public static final ActivityDestination main =
            new ActivityDestination(MainActivity.class, "Activity_MAIN");

    public static final ActivityDestination splash =
            new ActivityDestination(SplashActivity.class, "Activity_SPLASH");

    /* FRAGMENTS */

    public static final IndexedFragmentDestination homeMap =
            new IndexedFragmentDestination(2131165750, HomeFragment.class, "Home_MAP");

    /**
     * For the indexed entries the leading int is kept in IndexedFragmentDestination.iconRes;
     * createFragment and getName ignore it, so changing it affects only code that reads that
     * field.
     */
    public static final IndexedFragmentDestination walletMenu =
            new IndexedFragmentDestination(2131165753, WalletFragment.class, "Menu_WALLET");

    /**
     * ScreenDestinations builds both of its routes from this object, so replacing it changes
     * ridesRoute and ridesTabRoute as well.
     */
    public static final IndexedFragmentDestination ridesMenu =
            new IndexedFragmentDestination(2131165752, RidesFragment.class, "Menu_RIDES");

    /**
     * The four indexed entries each carry a distinct int, and they are the only destinations here
     * that carry one.
     */
    public static final IndexedFragmentDestination contactMenu =
            new IndexedFragmentDestination(2131165751, ContactUsFragment.class, "Menu_CONTACT");

    /**
     * Class-based entries carry no int; each createFragment call returns a new fragment with no
     * arguments set, so any per-screen data has to be set by the caller on the returned fragment.
     */
    public static final ClassFragmentDestination upcomingRides =
            new ClassFragmentDestination(UpcomingRidesFragment.class, "Fragment_UPCOMING_RIDES");

    public static final ClassFragmentDestination pastRides =
            new ClassFragmentDestination(PastRidesFragment.class, "Fragment_PAST_RIDES");

    /**
     * Same fragment class as cancelledRideDetail below; only the name differs, and createFragment
     * builds an identical argument-less instance for both.
     */
    public static final ClassFragmentDestination pastRideDetail =
            new ClassFragmentDestination(RideDetailsFragment.class, "Fragment_PAST_DETAIL_RIDE");

    /**
     * The cancelled and past lists use separate fragment classes, while their detail entries share
     * one, RideDetailsFragment.
     */
    public static final ClassFragmentDestination cancelledRides =
            new ClassFragmentDestination(CancelledRidesFragment.class, "Fragment_CANCELLED_RIDES");

    public static final ClassFragmentDestination cancelledRideDetail =
            new ClassFragmentDestination(RideDetailsFragment.class, "Fragment_CANCELLED_DETAIL_RIDE");

    public static final ClassFragmentDestination account =
            new ClassFragmentDestination(AccountSettingsFragment.class, "Fragment_ACCOUNT");

    /* SUB-ACTIVITIES */

    public static final ActivityDestination editUserInfo =
            new ActivityDestination(EditUserInfoActivity.class, "Activity_EDIT_USER_INFO");

    public static final ActivityDestination editPhone =
            new ActivityDestination(EditUserPhoneActivity.class, "Activity_EDIT_PHONE");

    public static final ActivityDestination editPassword =
            new ActivityDestination(EditUserPasswordActivity.class, "Activity_EDIT_USER_PASSWORD");

    public static final ActivityDestination editFavorites =
            new ActivityDestination(EditUserFavoritesActivity.class, "Activity_EDIT_FAVORITE");

    public static final ActivityDestination editContact =
            new ActivityDestination(EditUserContactActivity.class, "Activity_EDIT_USER_CONTACT");

    /**
     * The field obnoLioContact targets EditUserNotifyContactActivity, and its name string follows
     * the activity, not the field.
     */
    public static final ActivityDestination obnoLioContact =
            new ActivityDestination(EditUserNotifyContactActivity.class, "Activity_EDIT_USER_NOTIFY_CONTACT");

    public static final ActivityDestination notificationSettings =
            new ActivityDestination(NotificationSettingsActivity.class, "Activity_NOTIFICATION_SETTINGS");

    public static final ActivityDestination manageUserData =
            new ActivityDestination(ManageUserDataActivity.class, "Activity_EDIT_USER_DATA");

    public static final ActivityDestination territorySelection =
            new ActivityDestination(TerritorySelectionActivity.class, "Activty_TERRITORY_SELECTION");

    public static final ActivityDestination dateSelection =
            new ActivityDestination(SearchDateTimePickerActivity.class, "Activity_DATE_SELECTION");

    public static final ActivityDestination seatsSelection =
            new ActivityDestination(SeatActivity.class, "Activity_SEATS_SELECTION");

    public static final ActivityDestination personalItems =
            new ActivityDestination(PersonalItemsActivity.class, "Activity_PERSONAL_ITEMS_SELECTION");

    public static final ActivityDestination mapSettings =
            new ActivityDestination(MapSettingsActivity.class, "Activity_MAP_SETTINGS");

    public static final ActivityDestination autocomplete =
            new ActivityDestination(SearchAutocompleteActivity.class, "Activity_AUTOCOMPLETE");

    /**
     * Sign-up, sign-in, forgot-password and reset-password are four distinct destinations;
     * resetPassword sits further down, with ResetPasswordActivity from another package.
     */
    public static final ActivityDestination signUp =
            new ActivityDestination(SignUpActivity.class, "Activity_SIGN_UP");

    public static final ActivityDestination signIn =
            new ActivityDestination(SignInActivity.class, "Activity_SIGN_IN");

    public static final ActivityDestination forgotPassword =
            new ActivityDestination(ForgotPasswordActivity.class, "Activity_FORGOT_PASSWORD");

    public static final ActivityDestination contactFeedback =
            new ActivityDestination(ContactFeedbackActivity.class, "Activity_CONTACT_FEEDBACK");

    public static final ActivityDestination modifyBooking =
            new ActivityDestination(ChangeBookingDateSearchActivity.class, "Activity_MODIFY_BOOKING");

    public static final ActivityDestination modifyBookingPropositions =
            new ActivityDestination(ChangeBookingDatePropositionsActivity.class, "Activity_MODIFY_BOOKING_PROPOSITIONS");

    /**
     * An activity destination for RideDetailsActivity, separate from the RideDetailsFragment
     * entries above; its name is the upper-case ACTIVITY_DETAILRIDE.
     */
    public static final ActivityDestination rideDetails =
            new ActivityDestination(RideDetailsActivity.class, "ACTIVITY_DETAILRIDE");

    public static final ActivityDestination velbeBex =
            new ActivityDestination(VelbeBexActivity.class, "Activity_VELBEBEX");

    public static final ActivityDestination freeRide =
            new ActivityDestination(FreeRideActivity.class, "Activity_FREERIDE");

    /**
     * bookingDetail below is this same instance, and ScreenDestinations.ridesRoute holds it too.
     * Static fields initialize in text order, so the alias must stay after this line or it would
     * capture null.
     */
    public static final ActivityDestination currentRide =
            new ActivityDestination(BelleVexActivity.class, "Activity_CURRENTRIDE");

    public static final ActivityDestination bookingPaymentInvoice =
            new ActivityDestination(BookingPaymentInvoiceActivity.class, "ACTIVITY_BOOKING_PAYMENTINVOICE");

    public static final ActivityDestination notificationFullPage =
            new ActivityDestination(NotificationFullPageActivity.class, "Activity_NOTIFICATION_FULL_PAGE");

    public static final ActivityDestination helpWebview =
            new ActivityDestination(HelpWebviewActivity.class, "Activity_HELP_WEBVIEW");

    public static final ActivityDestination serverSettings =
            new ActivityDestination(ServerSettingsActivity.class, "Activity_SERVER_SETTINGS");

    /**
     * SEARCH_RESULTS below is this same instance and, by the same text-order rule, must stay after
     * it. The Fragment_ prefix in its name does not change its type: it is still an
     * ActivityDestination.
     */
    public static final ActivityDestination multidatePropositions =
            new ActivityDestination(MultidatePropositionsActivity.class, "Fragment_MULTIDATE_PROPOSITIONS");

    /**
     * Card and SEPA each have separate add and manage activities, and the credits shop has two,
     * CreditsShopActivity and CreditsShopPayActivity, so each is its own constant.
     */
    public static final ActivityDestination addCreditCard =
            new ActivityDestination(CreditCardAddWalletActivity.class, "Activity_ADD_CB");

    public static final ActivityDestination manageCreditCard =
            new ActivityDestination(CreditCardManageWalletActivity.class, "Activity_MANAGE_CB");

    public static final ActivityDestination addSepa =
            new ActivityDestination(SepaAddWalletActivity.class, "Activity_ADD_SEPA");

    public static final ActivityDestination manageSepa =
            new ActivityDestination(SepaManageWalletActivity.class, "Activity_MANAGE_SEPA");

    public static final ActivityDestination creditsShop =
            new ActivityDestination(CreditsShopActivity.class, "Activity_SHOP_CREDITS");

    public static final ActivityDestination creditsShopPay =
            new ActivityDestination(CreditsShopPayActivity.class, "Activity_SHOP_CREDITS_PAY");

    public static final ActivityDestination deeplinkManager =
            new ActivityDestination(DeeplinkDispatcher.class, "Activity_DEEPLINK_MANAGER");

    public static final ActivityDestination resetPassword =
            new ActivityDestination(ResetPasswordActivity.class, "Activity_RESET_PASSWORD");

    /**
     * The entries below reuse earlier constants or, for bookingsList, MainActivity again; any
     * constant an alias refers to must be declared above that alias.
     */
    public static final ActivityDestination qrCodeScanner =
            new ActivityDestination(CodeScannerActivity.class, "Activity_QRCODE_SCANNER");

    /** The search results: the propositions screen, which lists one or several dates. */
    public static final ActivityDestination SEARCH_RESULTS = multidatePropositions;
    /** A new booking's detail: the current-ride screen (reads "extra-booking"). */
    public static final ActivityDestination bookingDetail = currentRide;

    /**
     * Several new bookings: the main screen, which opens the rides tab when its extras hold
     * "extra-bookings-list".
     */
    public static final ActivityDestination bookingsList =
            new ActivityDestination(MainActivity.class, "Menu_RIDES");
}
