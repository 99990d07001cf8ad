package app.booking.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.ralbetia.padamvx.MainActivity;
import io.ralbetia.padamvx.R;
import io.ralbetia.padamvx.rideinfo.bellevex.BelleVexActivity;
import io.ralbetia.padamvx.rideinfo.paymentinvoice.BookingPaymentInvoiceActivity;
import io.ralbetia.padamvx.rideinfo.rides.RideDetailsActivity;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Launch;
import stubs.server.StubBackend;

/** My rides and the current ride, from the drawer of the seed's signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class RidesJobsTest {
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

    private JSONObject booking(int id) throws Exception {
        JSONArray bookings = backend.store().getJSONArray("bookings");
        for (int i = 0; i < bookings.length(); i++) {
            if (bookings.getJSONObject(i).getInt("id") == id) {
                return bookings.getJSONObject(i);
            }
        }
        throw new AssertionError("no booking " + id);
    }

    private static Activity myRides() throws Exception {
        Launch.signIn("demo-token");
        Activity screen = Launch.openDrawer(Launch.settle(Launch.launcher()));
        return Launch.step(screen, "tap:text=Mes trajets");
    }

    // Each row's pickup stop, as the list shows it.
    private static List<String> pickups(Activity screen, String list) {
        return Launch.rows(screen, list, "node_name_text");
    }

    // T1: the upcoming tab (soonest first), then the past (latest first) and cancelled ones.
    @Test
    public void myRidesListsUpcomingPastAndCancelledRides() throws Exception {
        Activity screen = myRides();
        assertTrue(screen instanceof MainActivity);
        assertEquals(Arrays.asList("Bellecour", "Part-Dieu"), pickups(screen, "rv_upcoming_rides"));
        screen = Launch.step(screen, "tap:text=Trajets passés");
        assertEquals(Arrays.asList("Bellecour", "Part-Dieu"), pickups(screen, "rv_past_rides"));
        screen = Launch.step(screen, "tap:text=Trajets annulés");
        assertEquals(Arrays.asList("Bellecour"), pickups(screen, "rv_cancelled_rides"));
    }

    // T1: a user without bookings sees the upcoming tab's own empty message.
    @Test
    public void noBookingShowsTheTabsEmptyState() throws Exception {
        backend.store().put("bookings", new JSONArray());
        Activity screen = myRides();
        assertEquals(View.GONE, Launch.find(screen, "rv_upcoming_rides").getVisibility());
        // Found only where shown.
        Launch.findText(screen, screen.getString(2131886667));
    }

    // T1: a ride the driver cancelled carries its tag and offers no comment; one the user cancelled offers it.
    @Test
    public void aRideCancelledByTheDriverIsTagged() throws Exception {
        booking(505).put("status", "CANCELED_BY_DRIVER");
        booking(502).put("status", "CANCELED");
        Activity screen = Launch.step(myRides(), "tap:text=Trajets annulés");
        RecyclerView cancelled = (RecyclerView) Launch.find(screen, "rv_cancelled_rides");
        View byUser = cancelled.getChildAt(0);
        assertEquals(View.GONE, byUser.findViewById(R.id.tag_booking_status).getVisibility());
        assertEquals(View.VISIBLE, byUser.findViewById(R.id.btn_booking_feedback).getVisibility());
        cancelled.scrollToPosition(1);
        Launch.settle(screen);
        View byDriver = cancelled.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.VISIBLE, byDriver.findViewById(R.id.tag_booking_status).getVisibility());
        assertEquals(View.GONE, byDriver.findViewById(R.id.btn_booking_feedback).getVisibility());
    }

    // T2: an upcoming ride opens its details sheet; a comment for the driver is saved; cancelling it
    // with the first reason moves it to the cancelled tab.
    @Test
    public void commentingAndCancellingTheCurrentRide() throws Exception {
        Activity screen = myRides();
        RecyclerView upcoming = (RecyclerView) Launch.find(screen, "rv_upcoming_rides");
        upcoming.getChildAt(1).performClick();
        screen = Launch.settle(screen);
        assertTrue(screen instanceof BelleVexActivity);
        assertEquals("Part-Dieu", ((TextView) Launch.find(screen, "tv_node_pickup")).getText().toString());
        assertEquals("Bellecour", ((TextView) Launch.find(screen, "tv_node_dropoff")).getText().toString());

        screen = Launch.step(screen, "tap:btn_booking_comment");
        screen = Launch.step(screen, "type:et_comment=Je serai devant la gare");
        assertEquals("23/100", ((TextView) Launch.find(screen, "tv_comment_counter")).getText().toString());
        screen = Launch.step(screen, "tap:btn_confirm_dialog");
        assertEquals("Je serai devant la gare", booking(502).getString("comment"));
        assertEquals(screen.getString(R.string.FLOW_HELPER_INDICATION), ((TextView) org.robolectric.shadows.ShadowToast
                .getLatestToast().getView().findViewById(R.id.tv_message)).getText().toString());

        screen = Launch.step(screen, "tap:btn_help_assistance");
        screen = Launch.step(screen, "tap:android:button1");
        screen = Launch.step(screen, "tap:android:button1");
        assertTrue(screen instanceof MainActivity);
        assertEquals("CANCELED", booking(502).getString("status"));
        assertEquals("Mes plans ont changé", booking(502).getString("cancellation_reason"));
        assertEquals(Arrays.asList("Bellecour"), pickups(screen, "rv_upcoming_rides"));
        screen = Launch.step(screen, "tap:text=Trajets annulés");
        // Latest first: the ride just cancelled, then the seed's cancelled one.
        assertEquals("Part-Dieu", pickups(screen, "rv_cancelled_rides").get(0));
        assertEquals(2, ((RecyclerView) Launch.find(screen, "rv_cancelled_rides")).getAdapter().getItemCount());
    }

    // T2: the passengers panel counts the ride's passengers per profile; saving removes the old ones and
    // adds one per seat picked, which the panel then shows again.
    @Test
    public void changingTheRidesPassengers() throws Exception {
        Activity screen = Launch.step(myRides(), "tap:text=Mar 4, 2030 à 8:15 AM");
        screen = Launch.step(screen, "tap:btn_change_passengers");
        assertEquals(Arrays.asList("Adulte", "Enfant"), texts(screen, "tv_seat_title"));
        assertEquals(Arrays.asList("1", "0"), texts(screen, "tv_number"));
        screen = Launch.step(screen, "tap:btn_minus#1");
        screen = Launch.step(screen, "tap:btn_plus#2");
        screen = Launch.step(screen, "tap:btn_plus#2");
        screen = Launch.step(screen, "tap:btn_confirm_dialog");
        JSONArray passengers = booking(502).getJSONArray("passengers");
        assertEquals(2, passengers.length());
        assertEquals("Enfant", passengers.getJSONObject(0).getString("name"));
        assertEquals("Enfant", passengers.getJSONObject(1).getString("name"));
        screen = Launch.step(screen, "tap:btn_change_passengers");
        assertEquals(Arrays.asList("0", "2"), texts(screen, "tv_number"));
    }

    // T2: on board once the vehicle's code is scanned (the scanner's stand-in takes the code's text); another
    // vehicle's code is refused and boards nothing.
    @Test
    public void boardingTheVehicleOfTheRide() throws Exception {
        Activity screen = Launch.step(myRides(), "tap:text=Mar 4, 2030 à 8:15 AM");
        screen = Launch.step(screen, "tap:btn_on_board");
        screen = Launch.step(screen, "type:et_scanned_code={\"bus_id\": 32}");
        screen = Launch.step(screen, "tap:btn_scan");
        assertTrue(screen instanceof BelleVexActivity);
        Launch.findText(screen, screen.getString(R.string.FLOW_HELPER_WRONG_VEHICLE));
        assertTrue(booking(502).isNull("passenger_status"));

        screen = Launch.step(screen, "back");
        screen = Launch.step(screen, "tap:btn_on_board");
        screen = Launch.step(screen, "type:et_scanned_code={\"bus_id\": 31}");
        screen = Launch.step(screen, "tap:btn_scan");
        assertEquals("PICKED_UP", booking(502).getString("passenger_status"));
        // The ride, fetched again, is boarded: the button is gone.
        assertEquals(View.GONE, screen.findViewById(R.id.btn_on_board).getVisibility());
    }

    private static List<String> texts(Activity screen, String id) {
        List<String> found = new java.util.ArrayList<>();
        for (int n = 1; ; n++) {
            try {
                found.add(((TextView) Launch.find(screen, id + "#" + n)).getText().toString());
            } catch (IllegalArgumentException end) {
                return found;
            }
        }
    }

    // T3: a later day tapped in the panel's calendar and a new time give the search's propositions between the
    // ride's stops on that day; the one booked moves the ride.
    @Test
    public void changingTheRidesDateMovesItToTheBookedProposition() throws Exception {
        Activity screen = myRides();
        ((RecyclerView) Launch.find(screen, "rv_upcoming_rides")).getChildAt(1).performClick();
        screen = Launch.step(Launch.settle(screen), "tap:btn_modify_booking");
        screen = Launch.step(screen, "tap:text=12");
        screen = Launch.step(screen, "tap:tv_pickup_time#2");
        screen = Launch.step(screen, "type:android:timePicker=10:30");
        screen = Launch.step(screen, "tap:android:button1");
        screen = Launch.step(screen, "tap:btn_change_booking_validate");
        assertTrue(screen instanceof io.ralbetia.padamvx.rideinfo.bellevex.assistancebooking.changebooking.ChangeBookingDatePropositionsActivity);
        assertEquals(Arrays.asList("10:30 AM", "10:45 AM", "11:00 AM"),
                Launch.rows(screen, "booking_slider_pager", "tv_place_time"));
        screen = Launch.step(screen, "tap:text=10:45 AM");
        screen = Launch.step(screen, "tap:btn_ride_proposition_book");
        assertTrue(screen instanceof io.ralbetia.padamvx.rideinfo.bellevex.assistancebooking.changebooking.ChangeBookingDateSearchActivity);
        assertTrue(booking(502).getString("date").startsWith("2030-03-12T10:45"));
    }

    // The ride just booked (P2's free route, Part-Dieu to Bellecour) opens with the booked proposition's
    // arrival, 6 minutes after its pickup.
    @Test
    public void aRideJustBookedShowsItsArrivalAfterItsPickup() throws Exception {
        Launch.signIn("demo-token");
        Activity screen = Launch.settle(Launch.launcher());
        for (String step : new String[] {"tap:inputSearchContract", "type:searchInput=Part", "tap:text=Part-Dieu",
                "tap:inputSearchDeparture", "type:searchInput=Bell", "tap:text=Bellecour", "tap:button_search_rides",
                "tap:btn_ride_proposition_book"}) {
            screen = Launch.step(screen, step);
        }
        assertTrue(screen instanceof BelleVexActivity);
        JSONArray bookings = backend.store().getJSONArray("bookings");
        java.time.OffsetDateTime end = java.time.OffsetDateTime.parse(bookings.getJSONObject(bookings.length() - 1).getString("end_date"));
        assertEquals(app.resources.DateFormatter.formatTime(java.util.Date.from(end.toInstant())),
                ((TextView) Launch.find(screen, "tv_proposed_dropoff_time")).getText().toString());
        assertEquals("6 min", ((TextView) Launch.find(screen, "tv_duration")).getText().toString());
    }

    // T4 and T5: a past ride opens its details and its payment; rating it saves the stars and comment, and
    // the past list then shows the rating instead of offering it again.
    @Test
    public void aPastRideShowsItsPaymentAndIsRatedOnce() throws Exception {
        Activity screen = Launch.step(myRides(), "tap:text=Trajets passés");
        assertEquals(View.VISIBLE, ((RecyclerView) Launch.find(screen, "rv_past_rides")).getChildAt(0)
                .findViewById(R.id.btn_rate_ride).getVisibility());
        ((RecyclerView) Launch.find(screen, "rv_past_rides")).getChildAt(0).performClick();
        screen = Launch.settle(screen);
        assertTrue(screen instanceof RideDetailsActivity);
        screen = Launch.step(screen, "tap:btn_payment_infos");
        assertTrue(screen instanceof BookingPaymentInvoiceActivity);
        assertEquals("2.50", ((TextView) Launch.find(screen, "tv_amount_booking")).getText().toString());
        screen = Launch.step(screen, "back");

        screen = Launch.step(screen, "type:rb_rate=4");
        screen = Launch.step(screen, "type:edit_text_comment=Très bien");
        screen = Launch.step(screen, "tap:pui_button_details_rating");
        assertEquals(View.VISIBLE, Launch.find(screen, "block_rate_recap").getVisibility());
        assertEquals("Très bien", ((TextView) Launch.find(screen, "tv_ride_comment_text")).getText().toString());
        JSONObject feedback = booking(503).getJSONObject("user_feedback");
        assertEquals(4, feedback.getInt("service_rating"));
        assertEquals("Très bien", feedback.getString("comment"));

        screen = Launch.step(screen, "back");
        View row = ((RecyclerView) Launch.find(screen, "rv_past_rides")).getChildAt(0);
        assertEquals(View.GONE, row.findViewById(R.id.btn_rate_ride).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.block_rating).getVisibility());
    }

    /** The seed's second rider's ride just ridden, opened from "Mes trajets". */
    private Activity justRiddenRideScreen() throws Exception {
        Launch.signIn("rider-token");
        Activity screen = Launch.step(Launch.openDrawer(Launch.settle(Launch.launcher())), "tap:text=Mes trajets");
        ((RecyclerView) Launch.find(screen, "rv_upcoming_rides")).getChildAt(0).performClick();
        return Launch.settle(screen);
    }

    // T5 skip: a ride just ridden (the seed's second rider) answers "ride over" (209) on its screen, which then
    // offers its rating; "later" keeps it among the rides already offered and goes back home.
    @Test
    public void aRideJustRiddenOffersItsRatingWhichCanBeSkipped() throws Exception {
        Activity screen = justRiddenRideScreen();
        assertTrue(screen instanceof BelleVexActivity);
        assertEquals(View.VISIBLE, Launch.find(screen, "rate_ride_skip_rate").getVisibility());
        screen = Launch.step(screen, "tap:rate_ride_skip_rate");
        assertTrue(screen instanceof MainActivity);
        assertEquals(Arrays.asList(506), new app.ui3.AppPreferences(screen).getShownRidesToRate());
        assertTrue(booking(506).isNull("user_feedback"));
    }

    // T5: the rating card of a ride just ridden shows its confirm as disabled while unrated; a tap asks for stars.
    @Test
    public void theRatingCardsConfirmLooksDisabledAndAsksForStars() throws Exception {
        Activity screen = justRiddenRideScreen();
        int[] state = Launch.find(screen, "rate_ride_give_note").getDrawableState();
        assertFalse(Arrays.stream(state).anyMatch(s -> s == android.R.attr.state_enabled));
        screen = Launch.step(screen, "tap:rate_ride_give_note");
        assertEquals("Merci de donner une note.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(booking(506).isNull("user_feedback"));
    }

    // T6: a service row of the contact screen opens its page (the seed's regional contact) in the help web view.
    @Test
    public void helpPageOpensInTheWebView() throws Exception {
        Launch.signIn("demo-token");
        Activity screen = Launch.step(Launch.openDrawer(Launch.settle(Launch.launcher())), "tap:text=Contact");
        screen = Launch.step(screen, "tap:text=Horaires");
        assertTrue(screen instanceof io.ralbetia.padamvx.map.assistancemap.HelpWebviewActivity);
        assertEquals("Horaires", ((androidx.appcompat.app.AppCompatActivity) screen).getSupportActionBar().getTitle().toString());
        android.webkit.WebView page = (android.webkit.WebView) Launch.find(screen, "webview");
        assertEquals(backend.store().getJSONObject("regional").getJSONObject("contact").getString("service_schedule"), page.getUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());
    }
}
