package app.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.account3.Analytics;
import app.cache.bridge.TripSearchState;
import app.home.ui.HomeFragment;
import app.model.Booking;
import app.model.PaymentSource;
import app.model.ReservationInfo;

import com.stripe.android.Stripe;

import io.ralbetia.padamvx.R;
import io.ralbetia.padamvx.wallet.credits.buy.CreditsShopActivity;
import io.ralbetia.padamvx.wallet.credits.buy.CreditsShopPayActivity;
import io.ralbetia.padamvx.payment.velbebex.VelbeBexActivity;
import io.ralbetia.padamvx.wallet.user_payment_method.add.CreditCardAddWalletActivity;
import io.ralbetia.padamvx.wallet.user_payment_method.manage.CreditCardManageWalletActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import start.Launch;
import stubs.server.StubBackend;

/** The payment jobs from the start: wallet (P3), credits shop (P4), hosted payment and PayPal (P5), checkout (P1, P2). */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobsTest {
    private StubBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = StubBackend.start(0, "stubs/server/seed.json");
        Launch.serverUrl(backend.baseUrl());
        Launch.freshProcess();
        Stripe.testConfirmationsSucceed = false;
    }

    @After
    public void stopBackend() {
        backend.stop();
        Launch.freshProcess();
        Stripe.testConfirmationsSucceed = false;
    }

    /** The seed user signed in (Lyon), the side menu's wallet row tapped: the wallet page. */
    private static Activity wallet() throws Exception {
        Launch.signIn("demo-token");
        Activity screen = Launch.settle(Launch.launcher());
        return Launch.step(Launch.step(screen, "drawer"), "tap:text=Portefeuille");
    }

    private static String text(Activity screen, String id) {
        return ((TextView) Launch.find(screen, id)).getText().toString();
    }

    private static String dialogTitle() {
        return ((TextView) Launch.dialog().findViewById(R.id.dialog_choice_title)).getText().toString();
    }

    private JSONArray storedMethods() throws Exception {
        return backend.store.getJSONArray("wallets").getJSONObject(0).getJSONArray("credit_cards");
    }

    // P3: the seed's cards and SEPA mandate are listed; on the manage screen a card is deleted after
    // confirmation and another made the default, both kept by the backend.
    @Test
    public void walletListsCardsAndSepaThenDeletesAndSetsDefault() throws Exception {
        Activity screen = wallet();
        assertEquals("12 crédits", text(screen, "tv_credits_balance_value"));
        assertEquals("Cartes bancaires", ((TextView) screen.findViewById(R.id.block_credit_cards).findViewById(R.id.tv_payment_method_title_card)).getText().toString());
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.block_credit_cards).findViewById(R.id.rv_user_payment_methods)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.block_sepa).findViewById(R.id.rv_user_payment_methods)).getAdapter().getItemCount());

        screen = Launch.step(screen, "tap:btn_manage_user_payment_method");
        assertTrue(screen instanceof CreditCardManageWalletActivity);
        assertEquals(2, Launch.rows(screen, "active_destination", "tv_card_num").size());
        assertEquals("mastercard (4444)", Launch.rows(screen, "active_destination", "tv_card_num").get(0));
        screen = Launch.step(Launch.step(screen, "tap:pui_del_card"), "tap:android:button1");
        assertEquals(2, storedMethods().length());
        assertEquals(java.util.Arrays.asList("visa (4242)"), Launch.rows(screen, "active_destination", "tv_card_num"));

        JSONObject sepa = storedMethods().getJSONObject(1);
        assertFalse(sepa.getBoolean("default"));
        ((CreditCardManageWalletActivity) screen).onDefaultSourceChecked(new PaymentSource(sepa));
        Launch.settle(screen);
        assertTrue(storedMethods().getJSONObject(1).getBoolean("default"));
        assertFalse(storedMethods().getJSONObject(0).getBoolean("default"));
    }

    // P3: a card added goes through the payment processor's stand-in, which answers unpaid; a card
    // number it refuses shows its own error; only a test's own call lets the card through, and the
    // setup is then confirmed with the backend (confirm-setup-intent).
    @Test
    public void addingACardGoesThroughTheProcessorStandIn() throws Exception {
        Activity screen = Launch.step(wallet(), "tap:btn_add_card");
        assertTrue(screen instanceof CreditCardAddWalletActivity);
        assertEquals("MM/AA", ((TextView) Launch.find(screen, "editText_expiration_code_field")).getHint().toString());
        screen = Launch.step(screen, "type:editText_credit_card_field=4242424242424241");
        screen = Launch.step(screen, "type:editText_expiration_code_field=12/30");
        screen = Launch.step(screen, "type:editText_cvv_code_field=123");
        screen = Launch.step(screen, "tap:btn_save_payment_method");
        assertEquals("Your card number is incorrect.", dialogTitle());

        screen = Launch.step(Launch.step(screen, "tap:btn_continue_dialog_choice"), "type:editText_credit_card_field=4242424242424242");
        screen = Launch.step(screen, "tap:btn_save_payment_method");
        assertEquals(Stripe.UNAVAILABLE, dialogTitle());
        assertEquals(3, storedMethods().length());

        // Let through, the setup intent is confirmed with the backend, whose wallet gets the card
        // the processor kept on it; the toggle off, the form closes with the message.
        Stripe.testConfirmationsSucceed = true;
        screen = Launch.step(Launch.step(screen, "tap:btn_continue_dialog_choice"), "tap:btn_save_payment_method");
        assertFalse(screen instanceof CreditCardAddWalletActivity);
        assertEquals(1, backend.store.getJSONArray("confirmed_setup_intents").length());
        assertEquals("Votre carte a été ajoutée.", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString());
        assertEquals(4, storedMethods().length());
        assertFalse(storedMethods().getJSONObject(0).getBoolean("default"));
    }

    // P3: the toggle on, the card added is made the wallet's default (wallet fetched, then
    // set-default-payment-method) before the form closes.
    @Test
    public void cardAddedWithTheToggleOnBecomesTheDefault() throws Exception {
        Stripe.testConfirmationsSucceed = true;
        Activity screen = Launch.step(Launch.step(wallet(), "tap:btn_add_card"), "tap:advisoryIcon");
        screen = Launch.step(screen, "type:editText_credit_card_field=4000056655665556");
        screen = Launch.step(screen, "type:editText_expiration_code_field=12/30");
        screen = Launch.step(Launch.step(screen, "type:editText_cvv_code_field=123"), "tap:btn_save_payment_method");
        assertFalse(screen instanceof CreditCardAddWalletActivity);
        JSONObject added = storedMethods().getJSONObject(0);
        assertEquals("5556", added.getJSONObject("data").getString("last4"));
        assertTrue(added.getBoolean("default"));
        assertFalse(storedMethods().getJSONObject(1).getBoolean("default"));
    }

    /** The toolbar's up button (the web view's loader stays up, as no page loads on this host). */
    private static Activity up(Activity screen) throws Exception {
        Shadows.shadowOf(screen).clickMenuItem(android.R.id.home);
        return Launch.settle(screen);
    }

    private double balance() throws Exception {
        return backend.store.getJSONArray("wallets").getJSONObject(0).getDouble("credit_balance");
    }

    /** From the wallet, the credits shop's first pack (10 credits for 10) chosen: its pay screen. */
    private static Activity payFirstPack() throws Exception {
        Activity screen = Launch.step(wallet(), "tap:btn_add_credits");
        assertTrue(screen instanceof CreditsShopActivity);
        assertEquals(3, ((RecyclerView) Launch.find(screen, "rv_credits_packs")).getAdapter().getItemCount());
        screen = Launch.step(Launch.step(screen, "tap:btn_credit"), "tap:btn_add_credits");
        assertTrue(screen instanceof CreditsShopPayActivity);
        return screen;
    }

    // P4: the pack chosen in the shop is paid by the saved card through the processor's stand-in:
    // unpaid, the failure shows and nothing is bought; once a test lets it through, the credits join
    // the wallet, its page and the side menu's tag.
    @Test
    public void creditsShopBuysAPackPaidByCard() throws Exception {
        Activity screen = Launch.step(Launch.step(payFirstPack(), "tap:text=Carte bancaire"), "tap:btn_pay");
        assertEquals(Stripe.UNAVAILABLE, dialogTitle());
        assertEquals(12.0, balance(), 0.001);

        Stripe.testConfirmationsSucceed = true;
        screen = Launch.step(Launch.step(screen, "tap:btn_continue_dialog_choice"), "tap:btn_pay");
        assertEquals(22.0, balance(), 0.001);
        screen = Launch.step(screen, "back");
        assertEquals("22 crédits", text(screen, "tv_credits_balance_value"));
        screen = Launch.step(screen, "drawer");
        assertEquals("22", ((TextView) ((RecyclerView) Launch.find(screen, "block_menu_items")).getChildAt(2).findViewById(R.id.tv_credits_tag)).getText().toString());
    }

    // P5: PayPal creates its order at the territory's orders API (the stand-in) and opens the payer's
    // approval page; leaving it unpaid shows the app's failure and buys nothing.
    @Test
    public void payPalCheckoutLeftUnpaidShowsTheFailure() throws Exception {
        Activity screen = Launch.step(Launch.step(payFirstPack(), "tap:text=Paypal"), "tap:btn_pay");
        assertTrue(screen instanceof io.ralbetia.padamvx.map.assistancemap.HelpWebviewActivity);
        assertEquals(1, backend.store.getInt("order_count"));
        screen = up(screen);
        assertTrue(screen instanceof CreditsShopPayActivity);
        assertEquals("payment cancelled", dialogTitle());
        assertEquals(12.0, balance(), 0.001);
    }

    // P5: where the territory pays through the hosted payment page, the shop opens that page (asked
    // of the backend for the pack's amount) in the web view; leaving it unpaid shows the app's failure.
    @Test
    public void hostedPaymentLeftUnpaidShowsTheFailure() throws Exception {
        backend.store.getJSONArray("territories").getJSONObject(0).getJSONObject("payment")
                .put("hosted_payment", new JSONObject().put("enabled", true));
        Activity screen = Launch.step(wallet(), "tap:btn_add_credits");
        screen = Launch.step(Launch.step(screen, "tap:btn_credit"), "tap:btn_add_credits");
        assertTrue(screen instanceof io.ralbetia.padamvx.map.assistancemap.HelpWebviewActivity);
        assertEquals(1, backend.store.getInt("hosted_count"));
        screen = up(screen);
        assertTrue(screen instanceof CreditsShopActivity);
        assertEquals(screen.getString(R.string.ERROR_PAYMENT_UNAVAILABLE), dialogTitle());
        assertEquals(12.0, balance(), 0.001);
    }

    // P5: a pack priced with cents asks the hosted payment page for that price in cents, not a cent less.
    @Test
    public void hostedPaymentAsksThePackPriceInCents() throws Exception {
        backend.store.getJSONArray("territories").getJSONObject(0).getJSONObject("payment")
                .put("hosted_payment", new JSONObject().put("enabled", true));
        backend.store.getJSONObject("credits").put("matrix", new JSONArray("[[22, 19.99]]"));
        Activity screen = Launch.step(wallet(), "tap:btn_add_credits");
        screen = Launch.step(Launch.step(screen, "tap:btn_credit"), "tap:btn_add_credits");
        String url = (String) ((java.util.Map<?, ?>) screen.getIntent().getExtras().get("extra-hashmap")).get("extra-url");
        assertTrue(url, url.endsWith("?amount=1999"));
    }

    /**
     * The seed user signed in on home, with the stored search of that id (Lyon) as the current search
     * and its proposition chosen, as the search screens leave them; returns home.
     */
    private Activity homeWithSearch(int searchId) throws Exception {
        Launch.signIn("demo-token");
        Activity home = Launch.settle(Launch.launcher());
        JSONArray searches = backend.store.getJSONArray("search_requests");
        for (int i = 0; i < searches.length(); i++) {
            JSONObject search = searches.getJSONObject(i);
            if (search.getInt("id") == searchId) {
                Booking proposition = new Booking(search.getJSONArray("proposed_datetimes").getJSONObject(0));
                TripSearchState day = new TripSearchState(new java.util.Date(), java.util.List.of(proposition),
                        java.util.List.of(), new ReservationInfo(search));
                day.detail = proposition;
                day.selected = true;
                Analytics.getSearchController().state.propositions = java.util.List.of(day);
            }
        }
        return home;
    }

    private static Booking booked() {
        return (Booking) Analytics.getAccountService().basket.propositions().get(0);
    }

    private static HomeFragment homeFragment(Activity home) {
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return (HomeFragment) f;
            }
        }
        throw new AssertionError("no home fragment");
    }

    // P1: a proposition with a fare goes to checkout, which prices it with the territory's discount
    // profiles and a promo code (an unknown one refused), and books it paid with credits: the
    // booking is the user's and opens.
    @Test
    public void paidPropositionGoesToCheckoutAndIsBookedWithCredits() throws Exception {
        Activity home = homeWithSearch(900);
        homeFragment(home).bookProposition(booked());
        Activity screen = Launch.settle(home);
        assertTrue(screen instanceof VelbeBexActivity);
        VelbeBexActivity checkout = (VelbeBexActivity) screen;
        assertEquals(1, checkout.getPropositionList().size());
        assertEquals(5.0, checkout.getPropositionList().get(0).price, 0.001);

        checkout.promoCodeController.onPromoCodeEntered("NOPE");
        Launch.settle(screen);
        assertEquals(null, checkout.appliedPromoCode);
        checkout.promoCodeController.onPromoCodeEntered("BIENVENUE");
        Launch.settle(screen);
        assertEquals("BIENVENUE", checkout.appliedPromoCode);
        assertEquals(4.0, checkout.getPropositionList().get(0).price, 0.001);

        screen = Launch.step(Launch.step(screen, "tap:text=Crédits"), "tap:btn_pay");
        assertTrue(screen instanceof io.ralbetia.padamvx.rideinfo.bellevex.BelleVexActivity);
        JSONArray bookings = backend.store.getJSONArray("bookings");
        JSONObject booking = bookings.getJSONObject(bookings.length() - 1);
        assertEquals(7, booking.getInt("user"));
        assertEquals(4.0, booking.getDouble("price"), 0.001);
        assertEquals(8.0, backend.store.getJSONArray("wallets").getJSONObject(0).getDouble("credit_balance"), 0.001);
    }

    // Rules: the checkout offers the territory's discount profiles and prices a proposition with one
    // (half fare for one of two passengers: 5.00 - 1.25); a credit pack's bonus is what it gives beyond
    // its price.
    @Test
    public void checkoutPricesWithADiscountProfileAndPacksCountTheirBonus() throws Exception {
        Activity home = homeWithSearch(900);
        homeFragment(home).bookProposition(booked());
        VelbeBexActivity checkout = (VelbeBexActivity) Launch.settle(home);
        assertEquals(2, ((java.util.List<?>) checkout.getDiscountProfilesByProposition().get(9001)).size());
        app.model.Discount2 student = new app.model.Discount2();
        student.discountProfileId = 1;
        student.passengersNumber = 1;
        checkout.requestPropositionPrices(checkout.getPropositionList(), new java.util.ArrayList<>(java.util.List.of(student)), null);
        Launch.settle(checkout);
        assertEquals(3.75, checkout.getPropositionList().get(0).price, 0.001);

        java.util.List<app.credits.Credit> packs = new credits.CreditPurchaseConditions(
                java.util.List.of(new double[] {22, 20}, new double[] {10, 10}), "").packs();
        assertEquals(2.0, packs.get(0).getBonus(), 0.001);
        assertEquals(20.0, packs.get(0).getPrice(), 0.001);
        assertEquals(0.0, packs.get(1).getBonus(), 0.001);
    }

    // R3 and P1: the personal equipment chosen (a stroller) is searched under its seat category, and
    // booked with the ride paid with credits.
    @Test
    public void equipmentChosenIsSearchedAndBooked() throws Exception {
        Launch.signIn("demo-token");
        Activity screen = Launch.settle(Launch.launcher());
        for (String step : new String[] {"tap:inputSearchContract", "type:searchInput=Bell", "tap:text=Bellecour",
                "tap:inputSearchDeparture", "type:searchInput=Part", "tap:text=Part-Dieu", "tap:textView_search_personal_items",
                "tap:btn_plus#2", "tap:button_validate", "tap:button_search_rides", "tap:btn_ride_proposition_book",
                "tap:text=Crédits", "tap:btn_pay"}) {
            screen = Launch.step(screen, step);
        }
        JSONArray searches = backend.store.getJSONArray("search_requests");
        assertEquals(1, searches.getJSONObject(searches.length() - 1).getJSONObject("extras_stroller").getInt("requested_stroller_seats"));
        JSONArray bookings = backend.store.getJSONArray("bookings");
        assertEquals(1, bookings.getJSONObject(bookings.length() - 1).getJSONObject("extras_stroller").getInt("requested_stroller_seats"));
        assertFalse(bookings.getJSONObject(bookings.length() - 1).has("extras_bike"));
    }

    /** The demo user searches the seed's free route (Part-Dieu to Bellecour) and books its proposition, then the steps given. */
    private Activity freeRouteBooked(String... then) throws Exception {
        Launch.signIn("demo-token");
        Activity screen = Launch.settle(Launch.launcher());
        for (String step : new String[] {"tap:inputSearchContract", "type:searchInput=Part", "tap:text=Part-Dieu",
                "tap:inputSearchDeparture", "type:searchInput=Bell", "tap:text=Bellecour", "tap:button_search_rides",
                "tap:btn_ride_proposition_book"}) {
            screen = Launch.step(screen, step);
        }
        for (String step : then) {
            screen = Launch.step(screen, step);
        }
        return screen;
    }

    // P2: a search on the seed's free route (Part-Dieu to Bellecour) and the proposition's book button
    // skip the checkout: the free booking books it at once, for nothing, and opens the booking.
    @Test
    public void freePropositionIsBookedWithoutCheckout() throws Exception {
        int before = backend.store.getJSONArray("bookings").length();
        Activity screen = freeRouteBooked();
        assertTrue(screen.toString(), screen instanceof io.ralbetia.padamvx.rideinfo.bellevex.BelleVexActivity);
        JSONArray bookings = backend.store.getJSONArray("bookings");
        assertEquals(before + 1, bookings.length());
        assertEquals(0.0, bookings.getJSONObject(before).getDouble("price"), 0.001);
        assertEquals("Part-Dieu", bookings.getJSONObject(before).getJSONObject("origin").getString("name"));
    }

    // P2: the free booking's page closed, the free-ride screen shows again and books nothing more (no loading).
    @Test
    public void freeRideScreenShownAgainBooksNothingMore() throws Exception {
        int before = backend.store.getJSONArray("bookings").length();
        Activity screen = freeRouteBooked("back");
        assertTrue(screen.toString(), screen instanceof io.ralbetia.padamvx.bookingvalidation.FreeRideActivity);
        assertEquals(before + 1, backend.store.getJSONArray("bookings").length());
        assertEquals(null, Launch.dialog());
    }
}
