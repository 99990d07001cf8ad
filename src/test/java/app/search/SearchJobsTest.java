/*
 * Drives the trip search through the running app under Robolectric, against a stub backend seeded
 * from a JSON file. It hands the Launch helper step strings such as "tap:id", "type:id=text",
 * "back" or "zoom:n" and reads the screen each step returns. Most tests open home, pick a
 * departure and an arrival through the place search, and may set seats, equipment, dates or map
 * settings. They then search and check both the views and the state of the search controller
 * reached through Analytics. That controller lives as long as the process, so the setup resets the
 * territory and preferences and the teardown replaces the controller's state.
 */
package app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import api.response.MultiActionLambda;

import app.account.Territory;
import app.account3.Analytics;
import app.cache.bridge.RideProposalState;
import app.cache.bridge.SearchController;
import app.cache.bridge.TimeRestriction;
import app.cache.bridge.TripSearchState;
import app.core.AppContext;
import app.core4.TerritoryManager;
import app.flow.StateLambda;
import app.home.ui.HomeFragment;
import app.model.Booking;
import app.model.PlaceLocation;
import app.model.ReservationInfo;
import app.ui.compose.ContactItem;
import app.ui4.CaseDispatchFunction;

import io.ralbetia.padamvx.R;
import io.ralbetia.padamvx.bookingsearch.autocomplete.SearchAutocompleteActivity;
import io.ralbetia.padamvx.bookingsearch.dateandtime.SearchDateTimePickerActivity;
import io.ralbetia.padamvx.bookingsearch.multidate.MultidatePropositionsActivity;

import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Launch;
import stubs.server.StubBackend;

/** The trip search (R1–R8) from the app's start: the home search bar to the propositions. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {
    /**
     * Stub server started fresh for each test; its store records what the app sent, such as search
     * requests and bookings, which some tests read back.
     */
    private StubBackend backend;

    @Before
    public void startBackend() throws Exception {
        System.gc();
        // Port 0 is passed and the URL handed to the app is read back from baseUrl, so no test
        // fixes a port; the seed gives the stops, places and rides the assertions count on.
        backend = StubBackend.start(0, "stubs/server/seed.json");
        // This static field survives between tests in the same process, so a territory chosen by
        // an earlier test is cleared here.
        TerritoryManager.currentTerritory = new Territory();
        // Drops the preferences object held on the app context, so one left by an earlier test is
        // not carried over.
        AppContext.getInstance().preferences = null;
        // Must come after start, since the backend's URL is only known once it runs.
        Launch.serverUrl(backend.baseUrl());
    }

    @After
    public void stopBackend() {
        backend.stop();
        // The search lives as long as the process: later tests start from none.
        SearchController search = Analytics.getSearchController();
        // A new empty state and no selected node are set together, so the next test's first search
        // finds neither an old origin nor an old node.
        search.state = new RideProposalState();
        search.selectedNode = null;
        search.notifyStep();
    }

    // Opens the place search from a field of the home form, types and picks the row showing that text.
    private static Activity pick(Activity home, String field, String typed, String row) throws Exception {
        // Each step returns the screen in front after the action, so the search screen opened by
        // the tap is the one typed into, and tapping a row returns to home.
        Activity search = Launch.step(home, "tap:" + field);
        search = Launch.step(search, "type:searchInput=" + typed);
        // The row is matched by its shown text, which may be longer than what was typed: "Bell" is
        // typed and "Bellecour" is tapped.
        return Launch.step(search, "tap:text=" + row);
    }

    /**
     * Throws a NullPointerException if the id is not on the screen, and a ClassCastException if
     * the view there is not a TextView.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Read afresh on each call, because the controller's state field can be reassigned, as the
     * teardown does.
     */
    private static RideProposalState search() {
        return Analytics.getSearchController().state;
    }

    /**
     * Stop names shown in the propositions carousel, one per page of the pager.
     */
    private static List<String> carouselStops(Activity home) {
        return Launch.rows(home, "booking_slider_pager", "tv_place_node_name");
    }

    @Test
    public void typedTextGivesStopsAndPlacesAndThePickSetsTheDeparture() throws Exception {
        // The departure field of the home form opens the place search screen.
        Activity screen = Launch.step(Launch.homeInLyon(), "tap:inputSearchContract");
        assertTrue(screen instanceof SearchAutocompleteActivity);
        screen = Launch.step(screen, "type:searchInput=Bell");
        // My location first, then the territory's stop, then the outside places service's place.
        assertEquals(List.of("Utiliser ma position", "Bellecour", "Poste Bellecour, Place Antonin Poncet, Lyon"),
                Launch.rows(screen, "innerList", "title"));
        Activity home = Launch.step(screen, "tap:text=Bellecour");
        assertEquals("Bellecour", text(home, R.id.inputSearchContract));
        // The rank checks which row's place became the origin, and no arrival is set until one is
        // picked.
        assertEquals(101, (int) search().origin.getRank());
        assertNull(search().destination);
    }

    @Test
    public void searchGivesThePropositionsCarouselAndBookKeepsOne() throws Exception {
        Activity home = pick(Launch.homeInLyon(), "inputSearchContract", "Bell", "Bellecour");
        home = pick(home, "inputSearchDeparture", "Part", "Part-Dieu");
        // With no date picked the search is for as soon as possible, shown in the app's own words.
        assertEquals("Dès que possible", text(home, R.id.textView_search_date));
        home = Launch.step(home, "tap:button_search_rides");
        // Three rides, each from the stop nearest the departure to the one nearest the arrival.
        assertEquals(List.of("Bellecour", "Bellecour", "Bellecour"), carouselStops(home));
        // propositions holds one TripSearchState per searched day, so a single-day search has just
        // one, at index 0.
        List<?> found = ((TripSearchState) search().propositions.get(0)).getSortedPropositions();
        assertEquals(3, found.size());
        assertEquals("Part-Dieu", ((Booking) found.get(2)).destination.name);
        // The propositions tutorial was shown, and is remembered so that it shows once.
        assertTrue(((app.storage.SharedPreferencesStorage) app.tutorial.TutorialHelper.INSTANCE.getStorage()).preferences
                .getBoolean("proposition_tuto", false));
        // Book keeps the proposition on screen, the first in sorted order, as the fragment's
        // booked proposition.
        home = Launch.step(home, "tap:btn_ride_proposition_book");
        // The home's fragment is the one in frame_fragments, found through the support fragment
        // manager.
        HomeFragment fragment = (HomeFragment) ((androidx.fragment.app.FragmentActivity) home).getSupportFragmentManager()
                .findFragmentById(R.id.frame_fragments);
        assertEquals(found.get(0), fragment.bookedProposition);
        // Without a session, booking opens the sign-in sheet, whose end books the proposition.
        org.junit.Assert.assertNotNull(fragment.signUpView);
    }

    @Test
    public void signInFromHomeAfterClosingTheBookingSheetBooksNothing() throws Exception {
        // A fresh process first, so no session or search from earlier tests applies; it is
        // repeated in finally so this sign-in does not reach later tests even when an assertion
        // fails.
        Launch.freshProcess();
        Activity home = pick(Launch.homeInLyon(), "inputSearchContract", "Bell", "Bellecour");
        home = pick(home, "inputSearchDeparture", "Part", "Part-Dieu");
        home = Launch.step(home, "tap:button_search_rides");
        home = Launch.step(home, "tap:btn_ride_proposition_book");
        // The sheet opened by Book is closed, and the user then signs in another way, from the
        // home's own sign-up button.
        home = Launch.step(home, "tap:btn_close_sign_in");
        try {
            home = Launch.step(home, "tap:button_home_sign_up");
            home = Launch.step(home, "tap:tv_sign_in");
            home = Launch.step(home, "type:tied_email=demo@example.test");
            home = Launch.step(home, "type:tied_password=demo1234");
            home = Launch.step(home, "tap:btn_sign_in");
            // Proves the sign-in went through, so staying on MainActivity below cannot come from a
            // failed login.
            assertTrue(Analytics.getPaymentService().isAuthenticated());
            // Signed in, the user stays on the home screen: the ride tapped before is not booked.
            assertEquals(io.ralbetia.padamvx.MainActivity.class, home.getClass());
        } finally {
            Launch.freshProcess();
        }
    }

    @Test
    public void seatsPerTravellerTypeAndEquipmentChosenAreSearched() throws Exception {
        Activity home = pick(Launch.homeInLyon(), "inputSearchContract", "Bell", "Bellecour");
        home = pick(home, "inputSearchDeparture", "Part", "Part-Dieu");
        // The operator's traveller types, loaded with the home, each with its age range.
        Activity seats = Launch.step(home, "tap:textView_search_seats");
        assertEquals(List.of("Adulte", "Enfant"), Launch.rows(seats, "rv_seat", "tv_seat_title"));
        assertEquals(List.of("Plus de 18 ans", "De 4 à 17 ans"), Launch.rows(seats, "rv_seat", "tv_seat_subtitle"));
        // The #n suffix picks the nth row's button: one tap on the first row's plus and one on the
        // second, one adult and one child, for two seats.
        seats = Launch.step(seats, "tap:btn_plus#1");
        home = Launch.step(Launch.step(seats, "tap:btn_plus#2"), "tap:button_validate");
        // The count shown is the total over all traveller types: 1 + 1 gives 2.
        assertEquals("Passagers 2", text(home, R.id.textView_search_seats));
        Activity equipment = Launch.step(home, "tap:textView_search_personal_items");
        // Compared as sets, since the order of the equipment rows is not what is checked.
        assertEquals(java.util.Set.of("Vélo", "Poussette"), new java.util.HashSet<>(Launch.rows(equipment, "rv_personal_equipment", "title_card")));
        home = Launch.step(Launch.step(equipment, "tap:btn_plus#1"), "tap:button_validate");
        // After one plus tap on the first equipment row, the first entry of the search's sorted
        // list carries 1.
        assertEquals(1, ((app.model.ShippingOption) (Object) search().sorted.get(0)).priority);
        Launch.step(home, "tap:button_search_rides");
        // The seats chosen are asked for, and the stub's rides are for them.
        JSONArray asked = backend.store.getJSONArray("search_requests");
        // Only the last recorded request is read, which is the one this search sent; its seats are
        // the 2 chosen above.
        assertEquals(2, asked.getJSONObject(asked.length() - 1).getInt("seats"));
    }

    @Test
    public void aFixedLineCardsSeeMoreShowsItsTripsAndBackTheCarousel() throws Exception {
        // Perrache and Jean Macé are both served by the seed's fixed line, unlike the Bellecour to
        // Part-Dieu searches.
        Activity home = pick(Launch.homeInLyon(), "inputSearchContract", "Perr", "Perrache");
        home = pick(home, "inputSearchDeparture", "Jean", "Jean Macé");
        home = Launch.step(home, "tap:button_search_rides");
        // The territory's fixed line serves both stops: its trips come beside the rides, as fixed-line cards.
        List<?> found = ((TripSearchState) search().propositions.get(0)).getFixedLines();
        // Three trips; each is an Invoice whose first item is the transit leg that carries the
        // line code.
        assertEquals(3, found.size());
        app.model.Invoice trip = (app.model.Invoice) found.get(0);
        assertEquals("T2", ((app.model.TransitLeg) trip.items.get(0)).line.code);
        // The first fixed-line card tapped is the selected one, with its "see more trips".
        home = Launch.step(home, "tap:block_fixed_line_proposition_ride_info");
        home = Launch.step(home, "tap:btn_fixed_line_proposition_see_more");
        // The controller's step, not the screen class, tells which panel shows: details after see
        // more, and PROPOSITIONS again after back.
        assertEquals(app.cache.bridge.SearchStep.FIXED_LINES_DETAILS, Analytics.getSearchController().step);
        assertEquals("Perrache", ((TextView) Launch.find(home, "text_start")).getText().toString());
        assertEquals("T2", ((TextView) Launch.find(home, "text_line")).getText().toString());
        home = Launch.step(home, "back");
        assertEquals(app.cache.bridge.SearchStep.PROPOSITIONS, Analytics.getSearchController().step);
        // Back returns to the carousel without a new search, so the pager is still on screen.
        assertNotNull(Launch.find(home, "booking_slider_pager"));
    }

    @Test
    public void theMapDrawsTheRideShownAndTheWalksToAndFromIt() throws Exception {
        Activity home = pick(Launch.homeInLyon(), "inputSearchContract", "Bell", "Bellecour");
        home = pick(home, "inputSearchDeparture", "Part", "Part-Dieu");
        home = Launch.step(home, "tap:button_search_rides");
        // The map is reached as the home fragment's mapDelegate, after the search has drawn the
        // first ride.
        app.route.MapFragment map = ((HomeFragment) ((androidx.fragment.app.FragmentActivity) home).getSupportFragmentManager()
                .findFragmentById(R.id.frame_fragments)).mapDelegate;
        Booking ride = (Booking) ((TripSearchState) search().propositions.get(0)).getSortedPropositions().get(0);
        // The ride's line from its pickup to its drop-off, its stops marked, and a walk (the stub's router) to and from it.
        List<com.google.android.gms.maps.model.LatLng> line = map.routePolyline.getPoints();
        // A 1e-9 tolerance compares the coordinates as the same doubles: latitude at the
        // polyline's first point against the ride's origin, longitude at its last against the
        // ride's destination.
        assertEquals(ride.origin.position.latitude, line.get(0).latitude, 1e-9);
        assertEquals(ride.destination.position.longitude, line.get(line.size() - 1).longitude, 1e-9);
        assertEquals(ride.origin.position.latitude, map.pickupMarker.getPosition().latitude, 1e-9);
        assertNotNull(map.departureLine);
        assertNotNull(map.arrivalLine);
    }

    @Test
    public void aRideRequestLinkFindsTheSearchMadeBefore() throws Exception {
        Activity home = pick(Launch.homeInLyon(), "inputSearchContract", "Bell", "Bellecour");
        home = pick(home, "inputSearchDeparture", "Part", "Part-Dieu");
        Launch.step(home, "tap:button_search_rides");
        TripSearchState day = (TripSearchState) search().propositions.get(0);
        Booking ride = (Booking) day.getSortedPropositions().get(0);
        // Signed in after the search; the stub kept that search, so the link can name its request
        // id and the first ride's id.
        Launch.signIn("demo-token");
        // The link is passed to the launcher, and settle lets the launch run through to the screen
        // it ends on.
        Activity screen = Launch.settle(Launch.launcher(null, "rides://request-ride?request_id=" + day.searchRequest.getId() + "&proposition_id=" + ride.id));
        // The stub kept the search: get-search-request finds it, and its proposition goes on to the home.
        assertTrue(screen instanceof io.ralbetia.padamvx.MainActivity);
        // The link's data comes in the intent as a map under extra-deeplink-data, itself inside
        // the extra-hashmap map, and the id there is a string.
        java.util.Map<?, ?> link = (java.util.Map<?, ?>) ((java.util.Map<?, ?>) screen.getIntent().getSerializableExtra("extra-hashmap")).get("extra-deeplink-data");
        assertEquals(String.valueOf(ride.id), link.get("proposition_id"));
    }

    @Test
    public void aDayTimeAndArrivalModePickedAreSearched() throws Exception {
        Activity home = pick(Launch.homeInLyon(), "inputSearchContract", "Bell", "Bellecour");
        home = pick(home, "inputSearchDeparture", "Part", "Part-Dieu");
        Activity picker = Launch.step(home, "tap:textView_search_date");
        assertTrue(picker instanceof SearchDateTimePickerActivity);
        // Tomorrow is tapped by its day-of-month number: if today is the 14th, the cell reading 15
        // is tapped.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        picker = Launch.step(picker, "tap:text=" + day.get(Calendar.DAY_OF_MONTH));
        // The mode shows the app's own words for departure and arrival.
        picker = Launch.step(picker, "tap:text=Départ à");
        assertNotNull(Launch.findText(picker, "Arrivée à"));
        home = Launch.step(picker, "tap:btn_continue");
        // Arrival is stored both as TimeRestriction.ARRIVAL and as request type 1, and the home's
        // date text then starts with the arrival words.
        assertEquals(TimeRestriction.ARRIVAL, search().mode);
        assertEquals(1, search().dateRequestType);
        assertTrue(text(home, R.id.textView_search_date).startsWith("Arrivée à "));
        home = Launch.step(home, "tap:button_search_rides");
        // For an arrival, every ride ends at the time asked for or before it, the latest first.
        java.util.Date asked = search().dates.get(0);
        List<?> found = ((TripSearchState) search().propositions.get(0)).getSortedPropositions();
        assertEquals(3, found.size());
        for (Object ride : found) {
            assertFalse(((Booking) ride).endDate.after(asked));
            // Only the day of the year is compared, which is enough to tell tomorrow from today.
            assertEquals(day.get(Calendar.DAY_OF_YEAR), dayOfYear(((Booking) ride).date));
        }
    }

    // The month of today a year ahead offers its days before today's day of the month.
    @Test
    public void theSameMonthAYearAheadKeepsItsEarlyDaysPickable() throws Exception {
        // The date picker is opened straight from home, with no places picked.
        Activity picker = Launch.step(Launch.homeInLyon(), "tap:textView_search_date");
        com.kizitonwose.calendarview.CalendarView calendar = (com.kizitonwose.calendarview.CalendarView) Launch.find(picker, "calendar_view");
        calendar.t(org.threeten.bp.YearMonth.now().plusMonths(12));
        // Lets the calendar lay out its month before its cells are searched.
        Launch.settle(picker);
        // Day 1 comes before today's day of the month, yet it must be enabled, being a year ahead
        // and not in the past.
        assertTrue(firstDay(calendar).isEnabled());
    }

    // The first cell of the calendar's shown month that reads "1".
    private static TextView firstDay(android.view.View view) {
        // Depth-first over the view tree, children in order; isShown requires the view and all its
        // ancestors to be visible, so hidden cells reading 1 are passed over.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals("1") && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                TextView found = firstDay(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when no such cell is in this subtree, which lets the loop above go on to the next
        // child.
        return null;
    }

    /**
     * Uses the default time zone; days in different years can share a value.
     */
    private static int dayOfYear(java.util.Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_YEAR);
    }

    @Test
    public void severalDaysGiveTheirReviewWhereOneIsDeleted() throws Exception {
        Activity home = pick(Launch.homeInLyon(), "inputSearchContract", "Bell", "Bellecour");
        home = pick(home, "inputSearchDeparture", "Part", "Part-Dieu");
        Activity picker = Launch.step(home, "tap:textView_search_date");
        picker = Launch.step(picker, "tap:switchMultidate");
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        // With multidate on, tapping tomorrow keeps the day already chosen and adds this one,
        // giving the two dates asserted below.
        picker = Launch.step(picker, "tap:text=" + day.get(Calendar.DAY_OF_MONTH));
        home = Launch.step(picker, "tap:btn_continue");
        assertEquals(2, search().dates.size());
        // With more than one date, searching opens the review screen instead of staying on home.
        Activity review = Launch.step(home, "tap:button_search_rides");
        assertTrue(review instanceof MultidatePropositionsActivity);
        assertEquals(2, Launch.rows(review, "rv_multidate_propositions", "tv_multidate").size());
        // Deleting a day removes both its row and its entry in propositions, from 2 to 1.
        review = Launch.step(review, "tap:button_delete");
        assertEquals(1, Launch.rows(review, "rv_multidate_propositions", "tv_multidate").size());
        assertEquals(1, search().propositions.size());
    }

    @Test
    public void aSeveralDaySearchWhereOneDayFailsReportsThatDaysError() {
        // The day with rides comes first in the results map, the failed day after it.
        java.util.Date ridesDay = new java.util.Date(0L);
        // The two dates only need to differ as map keys, so they are one millisecond apart.
        java.util.Date failedDay = new java.util.Date(1L);
        List<java.util.Date> dates = List.of(ridesDay, failedDay);
        // results is shared by both callbacks and is filled as each day answers.
        java.util.HashMap<Object, Object> results = new java.util.HashMap<>();
        // Holds the message at index 0 and the code at index 1, as the error callback receives
        // them.
        Object[] error = new Object[2];
        // done is built on the process-wide controller with an error callback that records its
        // arguments and a second callback that does nothing.
        MultiActionLambda done = new MultiActionLambda(Analytics.getSearchController(),
                (kotlin.jvm.functions.Function2<String, Integer, kotlin.Unit>) (message, code) -> {
                    error[0] = message;
                    error[1] = code;
                    return kotlin.Unit.INSTANCE;
                },
                (kotlin.jvm.functions.Function1<String, kotlin.Unit>) message -> kotlin.Unit.INSTANCE, 19);
        // The day with rides is answered first, with a list standing for its result.
        new StateLambda(results, ridesDay, dates, done, 4)
                .invoke(new java.util.ArrayList<>(java.util.Arrays.asList(List.of(), new ReservationInfo(), null, "3 propositions")));
        // With both days of dates answered, the failed day's message and code come out through
        // done, and propositions holds an entry for each of the 2 days.
        new ContactItem(results, failedDay, dates, done, 3).invoke("Aucun trajet trouvé pour cette recherche.", 404, null);
        assertEquals("Aucun trajet trouvé pour cette recherche.", error[0]);
        assertEquals(404, error[1]);
        assertEquals(2, search().propositions.size());
    }

    @Test
    public void aDayChosenOnHomeReturnsToTheReviewWhoseDaysAreBookedTogether() throws Exception {
        // Signed in before launch, unlike the earlier booking test, so this test's booking goes on
        // past the review to checkout.
        Launch.signIn("demo-token");
        Activity home = pick(Launch.settle(Launch.launcher()), "inputSearchContract", "Bell", "Bellecour");
        home = pick(home, "inputSearchDeparture", "Part", "Part-Dieu");
        Activity picker = Launch.step(Launch.step(home, "tap:textView_search_date"), "tap:switchMultidate");
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        home = Launch.step(Launch.step(picker, "tap:text=" + day.get(Calendar.DAY_OF_MONTH)), "tap:btn_continue");
        Activity review = Launch.step(home, "tap:button_search_rides");
        // The second day's "Choisir" shows its rides on home; the one booked there is that day's.
        home = Launch.step(review, "tap:button_select_date#2");
        // The controller's selected proposition is the day whose Choisir was tapped, checked by
        // its day of the year.
        TripSearchState second = Analytics.getSearchController().getSelectedProposition();
        assertEquals(day.get(Calendar.DAY_OF_YEAR), dayOfYear(second.date));
        assertEquals(List.of("Bellecour", "Bellecour", "Bellecour"), carouselStops(home));
        // cl_proposition#2 selects the second carousel card, so Book keeps the ride at index 1 of
        // that day's sorted list and returns to the review.
        review = Launch.step(Launch.step(home, "tap:cl_proposition#2"), "tap:btn_ride_proposition_book");
        assertTrue(review instanceof MultidatePropositionsActivity);
        assertEquals(second.getSortedPropositions().get(1), second.detail);
        // Continue books both days: the checkout counts two rides, and paying with credits books them.
        Activity checkout = Launch.step(review, "tap:btnProceed");
        assertEquals("2 trajets sélectionnés", text(checkout, R.id.tv_total_rides));
        // Counted before paying, so the check is on the bookings this payment adds, whatever the
        // seed holds.
        int before = backend.store.getJSONArray("bookings").length();
        Launch.step(Launch.step(checkout, "tap:text=Crédits"), "tap:btn_pay");
        JSONArray bookings = backend.store.getJSONArray("bookings");
        assertEquals(before + 2, bookings.length());
        // The two new bookings are the last two, and the date of the ride chosen for the second
        // day must be one of theirs.
        assertTrue(List.of(bookings.getJSONObject(before).getString("date"), bookings.getJSONObject(before + 1).getString("date"))
                .contains(((Booking) second.detail).getJson().getString("date")));
    }

    @Test
    public void noRideFoundShowsTheErrorAndNoCarousel() throws Exception {
        Activity home = pick(Launch.homeInLyon(), "inputSearchContract", "Bell", "Bellecour");
        // Departure and arrival are both Bellecour, and the test expects the 404 no-ride answer
        // for that search.
        home = pick(home, "inputSearchDeparture", "Bell", "Bellecour");
        home = Launch.step(home, "tap:button_search_rides");
        assertNotNull(Launch.findText(home, "Aucun trajet trouvé pour cette recherche."));
        // The propositions block is GONE, not only empty.
        assertEquals(android.view.View.GONE, home.findViewById(R.id.block_propositions).getVisibility());
        // The error code is kept on the day's state even though no carousel is shown.
        assertEquals(Integer.valueOf(404), ((TripSearchState) search().propositions.get(0)).errorCode);
    }

    @Test
    public void aPlaceWithoutCoordinatesIsNotSearched() throws Exception {
        // A place of the outside places service comes without coordinates.
        Activity home = pick(Launch.homeInLyon(), "inputSearchContract", "Opéra", "Opéra de Lyon, Place de la Comédie, Lyon");
        home = pick(home, "inputSearchDeparture", "Part", "Part-Dieu");
        // A precondition: the place picked has no coordinates, and searching then shows a message
        // and adds no day to propositions.
        assertFalse(search().origin.getPoint().hasCoordinates());
        home = Launch.step(home, "tap:button_search_rides");
        assertNotNull(Launch.findText(home, "Missing data to make search request"));
        assertTrue(search().propositions.isEmpty());
    }

    @Test
    public void thePlaceHistoryKeepsTheLastFivePicks() throws Exception {
        Activity screen = Launch.step(Launch.homeInLyon(), "tap:inputSearchContract");
        // Six picks are fed straight to the pick handler with the search screen, without typing;
        // each place has its own address and place_id, so no pick repeats another.
        for (int i = 1; i <= 6; i++) {
            PlaceLocation place = new PlaceLocation(new org.json.JSONObject().put("address", "Adresse " + i).put("place_id", "p" + i));
            new CaseDispatchFunction(screen, 26, place).invoke(place);
        }
        // The history is stored as a JSON array string; after six distinct picks five remain,
        // oldest first: Adresse 1 is dropped and 2 to 6 are kept.
        JSONArray history = new JSONArray(AppContext.preferences().prefs.getString("history_suggestions", null));
        assertEquals(5, history.length());
        assertEquals("Adresse 2", history.getJSONObject(0).getString("address"));
        assertEquals("Adresse 6", history.getJSONObject(4).getString("address"));
    }

    @Test
    public void mapSettingsKeepShowStops() throws Exception {
        Activity settings = Launch.step(Launch.homeInLyon(), "tap:imageView_map_settings");
        assertEquals("Carte", text(settings, R.id.tv_map_settings_title));
        assertEquals("Afficher les arrêts", text(settings, R.id.tv_nodes_title));
        // One tap on the switch turns show stops on, and validating returns to home.
        settings = Launch.step(settings, "tap:swt_nodes");
        Activity home = Launch.step(settings, "tap:btn_map_settings_validate");
        // The class name is the failure message, so a failure names the screen reached instead.
        assertTrue(home.getClass().getName(), home instanceof io.ralbetia.padamvx.MainActivity);
        // Read with a default of false, so a missing key fails just as a false value does.
        assertTrue(AppContext.getInstance().preferences.getBoolean("app_user_map_settings_nodes_display", false));
    }

    @Test
    public void withShowStopsOnATappedStopsPanelSetsTheDepartureOrTheArrival() throws Exception {
        Activity settings = Launch.step(Launch.homeInLyon(), "tap:imageView_map_settings");
        // The stop markers tapped below need show stops, so it is turned on first, as in the
        // previous test.
        Activity home = Launch.step(Launch.step(settings, "tap:swt_nodes"), "tap:btn_map_settings_validate");
        // Zoomed out so that both of the territory's stops are in view.
        home = Launch.step(Launch.step(home, "zoom:13"), "tap:marker=Bellecour");
        assertEquals("Bellecour", text(home, R.id.tv_node_panel_name));
        // Pickup puts the stop in the departure field and hides the stop panel.
        home = Launch.step(home, "tap:btn_node_pickup");
        assertEquals("Bellecour", text(home, R.id.inputSearchContract));
        assertEquals(android.view.View.GONE, home.findViewById(R.id.block_node_panel).getVisibility());
        // Close leaves the search as it was; drop-off here sets the arrival.
        home = Launch.step(Launch.step(home, "tap:marker=Part-Dieu"), "tap:btn_node_close");
        assertNull(search().destination);
        // Drop-off puts the stop in the arrival field and leaves the departure picked before as it
        // was.
        home = Launch.step(Launch.step(home, "tap:marker=Part-Dieu"), "tap:btn_node_dropoff");
        assertEquals("Part-Dieu", text(home, R.id.inputSearchDeparture));
        assertEquals("Bellecour", text(home, R.id.inputSearchContract));
    }
}
