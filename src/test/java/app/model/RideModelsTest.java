/*
 * Tests that ride models built from server JSON keep their values through a Parcel round trip, and
 * that wrong-typed JSON values fall back to defaults and are recorded. Each test builds a model
 * from a JSON literal, copies it with roundTrip and the model's CREATOR, then asserts on the copy.
 * Dates are compared through the date helper, and derived values are checked with the numbers they
 * come from. The last test checks which error or extras maps get the key of each bad field, and
 * that those keys survive the parcel.
 */
package app.model;

import static app.model.Parcels.roundTrip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Date;

import org.joda.time.DateTime;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * M1/M2 for rides: bookings, trips, invoices, seats, vehicles, contacts and places, each built
 * from the server's JSON, written to a Parcel and read back with its CREATOR.
 */
@RunWith(RobolectricTestRunner.class)
public class RideModelsTest {

    /**
     * Used both as raw text, for getters that return the string as received, and through date(),
     * for getters that parse it.
     */
    private static final String PICKUP = "2024-05-02T08:15:00+02:00";
    private static final String DROPOFF = "2024-05-02T08:40:00+02:00";

    /**
     * Joda parses the offset, so toDate gives the instant (06:15 UTC for PICKUP), and the
     * assertions compare instants rather than text.
     */
    private static Date date(String text) {
        return new DateTime(text).toDate();
    }

    @Test
    public void bookedRideKeepsEveryPartThroughAParcel() throws Exception {
        Booking2 booking = new Booking2(new JSONObject("""
            {"id": 41, "passenger_status": "PICKED_UP", "requested_seats": 2,
             "extras_access": {"requested_access_seats": 1, "is_access": true},
             "extras_bike": {"requested_bike_seats": 2, "is_bike": true},
             "pickup_node": {"id": 7, "name": "Gare", "territory_key": "north",
                             "position": {"address": "1 rue de la Gare", "latitude": 45.1,
                                          "longitude": 5.7, "place_id": "p7"}},
             "pickup_time": "2024-05-02T08:15:00+02:00",
             "initial_pickup_time": "2024-05-02T08:10:00+02:00", "pickup_walking_time": 4,
             "dropoff_node": {"id": 8, "name": "Mairie"},
             "dropoff_time": "2024-05-02T08:40:00+02:00", "dropoff_walking_time": 6,
             "proposed_pickup_time": "2024-05-02T08:12:00+02:00",
             "proposed_dropoff_time": "2024-05-02T08:38:00+02:00",
             "status": "VALIDATED",
             "user_feedback": {"driver_rating": 5, "service_rating": 4, "comment": "ok"},
             "departure_position": {"address": "Home", "latitude": 45.2, "longitude": 5.8},
             "destination_position": {"address": "Work", "latitude": 45.3, "longitude": 5.9},
             "payment": {"id": 12, "initial_amount": 6.5, "amount": 5.0, "invoice": "inv-12.pdf",
                         "promo_code": {"id": 2, "name": "SPRING", "promo_type": "AMOUNT", "amount": 1.5},
                         "used_credit_card": "4242", "mode": "credit_card",
                         "payment_discount_values": [{"id": 1, "percent": 20.0, "quantity": 1,
                              "base_price": 6.5, "net_price": 4.5,
                              "discount": {"id": 9, "name": "Student", "external_identifier": "STU",
                                           "is_public": true, "value": 20.0,
                                           "discount_type": "apply_to_all_products"}}]},
             "bus_profile": {"id": 77, "brand": "Renault", "color": "white", "model": "Master",
                             "plate": "AB-123-CD",
                             "driver": {"first_name": "Lea", "phone_number": "+33600000000"}},
             "comment": "door B"}"""));

        // Every assertion below checks the copy, so any field left out of the parcel write or the
        // CREATOR fails here.
        Booking2 read = roundTrip(booking, Booking2.CREATOR);

        assertEquals(41, read.getId());
        // The raw JSON object is carried across the parcel along with the parsed fields.
        assertEquals(41, read.getJson().getInt("id"));
        assertEquals(Category.PICKED_UP, read.getPassengerStatus());
        assertEquals(2, read.getRequestedSeats());
        assertEquals(1, read.getExtrasAccess().requestedAccessSeats);
        assertTrue(read.getExtrasAccess().isAccess);
        assertEquals(2, read.getExtrasBike().requestedBikeSeats);
        assertTrue(read.getExtrasBike().isBike);
        NavNode pickup = read.getPickupNode();
        assertEquals(7, pickup.nodeId);
        assertEquals("Gare", pickup.name);
        assertEquals("north", pickup.territoryKey);
        assertEquals("1 rue de la Gare", pickup.position.address);
        assertEquals(45.1, pickup.position.latitude, 0);
        assertEquals(5.7, pickup.position.longitude, 0);
        assertEquals("p7", pickup.position.placeId);
        // getPickupTime hands back the string as received, while getPickupDate parses it.
        assertEquals(PICKUP, read.getPickupTime());
        assertEquals(date(PICKUP), read.getPickupDate());
        assertEquals(date("2024-05-02T08:10:00+02:00"), read.getInitialPickupDate());
        assertEquals(4, read.getPickupWalkingTime());
        // The dropoff node has only an id and a name, so this checks that a node without a
        // position still reads.
        assertEquals("Mairie", read.getDropoffNode().name);
        assertEquals(date(DROPOFF), read.getDropoffDate());
        assertEquals(6, read.getDropoffWalkingTime());
        assertEquals(date("2024-05-02T08:12:00+02:00"), read.getProposedPickupDate());
        assertEquals(date("2024-05-02T08:38:00+02:00"), read.getProposedDropoffDate());
        // The JSON has no duration key, so this is derived from pickup 08:15 and dropoff 08:40,
        // which gives 25. The proposed times, 08:12 to 08:38, would give 26, and the walking times
        // of 4 and 6 are not added.
        assertEquals(25, read.getDurationMinutes());
        assertEquals(BookingStatus.VALIDATED, read.getStatus());
        assertEquals(5, read.getUserFeedback().driverRating);
        assertEquals(4, read.getUserFeedback().serviceRating);
        assertEquals("ok", read.getUserFeedback().comment);
        assertEquals("Home", read.getDeparturePosition().address);
        assertEquals(45.3, read.getDestinationPosition().latitude, 0);

        Invoice2 payment = read.getPayment();
        assertEquals(12, payment.id);
        assertEquals(6.5, payment.initialAmount, 0);
        assertEquals(5.0, payment.amount, 0);
        assertEquals("inv-12.pdf", payment.invoice);
        assertEquals("4242", payment.usedCreditCard);
        // The lowercase "credit_card" string maps to the enum constant.
        assertEquals(PaymentMode.CREDIT_CARD, payment.mode);
        assertEquals("SPRING", payment.promoCode.name);
        assertEquals(DiscountType.AMOUNT, payment.promoCode.getPromoType());
        assertEquals(1.5, payment.promoCode.getAmount(), 0);
        DiscountValue line = payment.paymentDiscountValues.get(0);
        assertEquals(20.0, line.percent, 0);
        assertEquals(4.5, line.netPrice, 0);
        assertEquals("Student", line.discount.name);
        // The JSON key external_identifier is read into externalId.
        assertEquals("STU", line.discount.externalId);
        assertTrue(line.discount.isPublic);
        assertEquals(DiscountTypes.APPLY_TO_ALL_PRODUCTS, line.discount.discountType);

        Vehicle bus = read.getBusProfile();
        assertEquals(77, bus.id);
        assertEquals("Renault", bus.brand);
        assertEquals("Master", bus.model);
        assertEquals("AB-123-CD", bus.plate);
        assertEquals("Lea", bus.driver.firstName);
        assertEquals("+33600000000", bus.driver.phoneNumber);
        assertEquals("door B", read.getComment());
        // Well-formed input records no errors, and the empty error map survives the parcel.
        assertTrue(read.errors.isEmpty());
    }

    @Test
    public void checkoutOfferKeepsStopsPricesAndDiscountsThroughAParcel() throws Exception {
        // Booking, the checkout offer, is a separate model from Booking2, with public fields
        // instead of getters.
        Booking offer = new Booking(new JSONObject("""
            {"id": 5, "origin": {"id": 1, "name": "Gare"}, "destination": {"id": 2, "name": "Lycee"},
             "note": "2 bags", "date": "2024-05-02T08:15:00+02:00", "time": "08:15",
             "end_date": "2024-05-02T08:40:00+02:00", "price": 7.5, "tax": 0.5, "fee": 0.25,
             "discount": 1.0, "total": 7.25, "promo_code": {"id": 3, "name": "WELCOME"},
             "adults": 2, "children": 1, "infants": 1,
             "discounts": [{"id": 11, "discount_profile_id": 4, "passengers_number": 2}]}"""));

        Booking read = roundTrip(offer, Booking.CREATOR);

        assertEquals(5, read.id);
        assertEquals("Gare", read.origin.name);
        assertEquals(2, read.destination.nodeId);
        assertEquals("2 bags", read.note);
        // date is parsed to a Date, while time keeps the raw "08:15" text.
        assertEquals(date(PICKUP), read.date);
        assertEquals("08:15", read.time);
        assertEquals(date(DROPOFF), read.endDate);
        assertEquals(7.5, read.price, 0);
        assertEquals(0.5, read.tax, 0);
        assertEquals(0.25, read.fee, 0);
        assertEquals(1.0, read.discount, 0);
        assertEquals(7.25, read.total, 0);
        // The JSON key promo_code is read into promoOffer.
        assertEquals("WELCOME", read.promoOffer.name);
        // The three passenger counts are compared as one list, in the order adults, children,
        // infants.
        assertEquals(Arrays.asList(2, 1, 1), Arrays.asList(read.adults, read.children, read.infants));
        Discount2 discount = read.discounts.get(0);
        assertEquals(11, discount.id);
        assertEquals(4, discount.discountProfileId);
        assertEquals(2, discount.passengersNumber);
    }

    @Test
    public void tripKeepsTimesStopsMapAndDriverThroughAParcel() throws Exception {
        Trip trip = new Trip(new JSONObject("""
            {"id": 9, "passenger_status": "DROPPED_OFF",
             "initial_pickup_time": "2024-05-02T08:10:00+02:00",
             "reference_pickup_time": "2024-05-02T08:05:00+02:00",
             "proposed_pickup_time": "2024-05-02T08:12:00+02:00",
             "proposed_dropoff_time": "2024-05-02T08:38:00+02:00", "pickup_waiting_time": 4,
             "pickup_walking_time": 3, "dropoff_walking_time": 5,
             "pickup_time": "2024-05-02T08:15:00+02:00", "pickup_node": {"id": 7, "name": "Gare"},
             "dropoff_time": "2024-05-02T08:40:00+02:00", "dropoff_node": {"id": 8, "name": "Mairie"},
             "dropoff_remaining_time": 12,
             "departure_position": {"address": "Home", "latitude": 45.2, "longitude": 5.8},
             "destination_position": {"address": "Work"},
             "refresh_frequency": 30, "user_message": "Driver is late",
             "bus_profile": {"plate": "AB-123-CD"},
             "trip_map": [{"id": 7, "name": "Gare"}, {"id": 21, "name": "Pont"}],
             "driver_location": {"lat": 45.15, "lng": 5.75}}"""));

        Trip read = roundTrip(trip, Trip.CREATOR);

        assertEquals(9, read.id);
        // getStatus returns the category from passenger_status; the JSON here has no status key.
        assertEquals(Category.DROPPED_OFF, read.getStatus());
        assertEquals(date("2024-05-02T08:10:00+02:00"), read.getInitialPickupDate());
        assertEquals(date("2024-05-02T08:05:00+02:00"), read.getReferencePickupDate());
        assertEquals(date("2024-05-02T08:12:00+02:00"), read.getProposedPickupDate());
        assertEquals("2024-05-02T08:12:00+02:00", read.getProposedPickupTime());
        assertEquals("2024-05-02T08:38:00+02:00", read.getProposedDropoffTime());
        // getMinutesLeft is pickup_waiting_time, 4, not pickup_walking_time, 3.
        assertEquals(4, read.getMinutesLeft());
        assertEquals(3, read.getPickupWalkingTime());
        assertEquals(5, read.getDropoffWalkingTime());
        assertEquals(PICKUP, read.getPickupTime());
        assertEquals(date(PICKUP), read.getPickupDate());
        assertEquals("Gare", read.getPickupNode().name);
        assertEquals(date(DROPOFF), read.getDropoffDate());
        assertEquals(8, read.getDropoffNode().nodeId);
        assertEquals(12, read.getDropoffRemainingTime());
        assertEquals(5.8, read.getDeparturePosition().longitude, 0);
        assertEquals("Work", read.getDestinationPosition().address);
        assertEquals(30, read.getRefreshFrequency());
        assertEquals("Driver is late", read.getUserMessage());
        // No duration key is sent, so this is 08:40 minus 08:15, which is 25 minutes.
        assertEquals(25, read.getTripDuration());
        assertEquals("AB-123-CD", read.getBusProfile().plate);
        // trip_map keeps both nodes in the order sent, so index 1 is Pont.
        assertEquals(2, read.getTripMap().size());
        assertEquals("Pont", read.getTripMap().get(1).name);
        // The driver location uses the keys lat and lng, unlike positions, which use latitude and
        // longitude.
        assertEquals(45.15, read.getDriverLocation().lat, 0);
        assertEquals(5.75, read.getDriverLocation().lng, 0);
    }

    private static TransitLeg leg(String json) throws Exception {
        return new TransitLeg(new JSONObject(json));
    }

    @Test
    public void invoiceKeepsItsLegsThroughAParcelAndPicksItsRideLegs() throws Exception {
        // A walk leg with only an id, a mode and a duration; it has no stops or line.
        TransitLeg walk = leg("{\"id\": 1, \"mode\": \"walking\", \"duration\": 300}");
        TransitLeg bus = leg("""
            {"id": 2, "mode": "bus", "duration": 1500,
             "departure_stop": {"id": 7, "name": "Gare"}, "arrival_stop": {"id": 8, "name": "Mairie"},
             "departure_datetime": "2024-05-02T08:15:00+02:00",
             "line": {"id": 4, "code": "A", "color": "#ff0000", "text_color": "#ffffff",
                      "destination": "Centre"}}""");
        TransitLeg tram = leg("{\"id\": 3, \"mode\": \"tram\", \"duration\": 600}");
        // Invoice is built with its no-argument constructor and filled field by field, not from
        // JSON.
        Invoice invoice = new Invoice();
        invoice.invoiceId = 30;
        invoice.version = 2;
        // The billing address reuses the bus leg's departure stop node, so its name reads back as
        // Gare.
        invoice.billingAddress = bus.departureStop;
        // The same walk object sits at index 0 and index 2, so both walks are skipped, leaving bus
        // then tram.
        invoice.items.addAll(Arrays.asList(walk, bus, walk, tram));

        // M2: legs that are not walks, in order; the first of them.
        assertEquals(Arrays.asList(bus, tram), invoice.getRegularItems());
        assertSame(bus, invoice.findFirstRegularItem());
        // An invoice with no items gives null rather than throwing.
        assertNull(new Invoice().findFirstRegularItem());
        assertEquals(date(PICKUP), bus.getDepartureTime());

        Invoice read = roundTrip(invoice, Invoice.CREATOR);

        assertEquals(30, read.invoiceId);
        assertEquals(2, read.version);
        assertEquals("Gare", read.billingAddress.name);
        // createdDate is never set here, yet whatever value the constructor gives must come back
        // unchanged.
        assertEquals(invoice.createdDate, read.createdDate);
        assertEquals(4, read.items.size());
        // The cast checks that items come back as TransitLeg instances, not as a base type.
        TransitLeg readBus = (TransitLeg) read.items.get(1);
        assertEquals(2, readBus.id);
        // A duration of 1500 becomes durationMinutes 25, that is 1500 / 60.
        assertEquals(25, readBus.durationMinutes);
        assertEquals(7, readBus.departureStop.nodeId);
        assertEquals(date(PICKUP), readBus.getDepartureTime());
        // After the parcel, the regular items are the read copies at indices 1 and 3, compared by
        // equality.
        assertEquals(Arrays.asList(read.items.get(1), read.items.get(3)), read.getRegularItems());
        assertEquals("Mairie", readBus.arrivalStop.name);
        assertEquals("A", readBus.line.code);
        assertEquals("#ff0000", readBus.line.color);
        assertEquals("#ffffff", readBus.line.textColor);
        assertEquals("Centre", readBus.line.destination);
    }

    @Test
    public void seatCategoryReadsItsCategoryKeyAndKeepsItThroughAParcel() throws Exception {
        // The category key "wheelchair" is passed as a separate constructor argument, since the
        // JSON does not contain it.
        SeatCategory seats = new SeatCategory(new JSONObject("""
            {"id": 3, "enabled": true, "name": "Wheelchair", "alias": "wc",
             "max_wheelchair_seats_in_bus": 2, "nb_seats": 1, "requires_standard_seat": true,
             "display": "Wheelchair user"}"""), "wheelchair");

        SeatCategory read = roundTrip(seats, SeatCategory.CREATOR);

        assertEquals(3, read.id);
        assertTrue(read.isEnabled());
        assertEquals("wheelchair", read.categoryName);
        assertEquals("Wheelchair", read.name);
        assertEquals("wc", read.alias);
        // The JSON key max_wheelchair_seats_in_bus is read into maxSeatsInBus.
        assertEquals(2, read.maxSeatsInBus);
        assertEquals(1, read.nbSeats);
        assertTrue(read.requiresStandardSeat);
        assertEquals("Wheelchair user", read.display);
    }

    @Test
    public void emergencyContactKeepsItsFlagsAndNotifyStateThroughAParcel() throws Exception {
        // The contact id is a string, "c-1", not a number.
        EmergencyContact contact = new EmergencyContact(new JSONObject("""
            {"id": "c-1", "name": "Sam", "email": "sam@example.org", "phone_number": "+33611111111",
             "is_emergency_contact": true, "is_notify_contact": false,
             "notify_contact_subscription_status_display": "pending"}"""));

        EmergencyContact read = roundTrip(contact, EmergencyContact.CREATOR);

        assertEquals("c-1", read.contactId);
        assertEquals("Sam", read.name);
        assertEquals("sam@example.org", read.email);
        assertEquals("+33611111111", read.phoneNumber);
        assertTrue(read.isEmergencyContact);
        assertFalse(read.isNotifyContact);
        // The display string "pending" maps to ContactNotifyState.PENDING.
        assertEquals(ContactNotifyState.PENDING, read.notifySubscriptionStatus);
    }

    // A history item read back shows the stops it was written with.
    @Test
    public void historyItemShowsItsStopsAfterAParcel() throws Exception {
        RefItem item = new RefItem();
        item.picture = new NavNode(new JSONObject("{\"id\": 7, \"name\": \"Gare\"}"));
        item.fallbackPicture = new NavNode(new JSONObject("{\"id\": 8, \"name\": \"Mairie\"}"));

        RefItem read = roundTrip(item, RefItem.CREATOR);

        // The nodes stored in picture and fallbackPicture read back through preferredSource and
        // fallbackSource, so the parcel write and the CREATOR must map these fields onto each
        // other.
        assertEquals("Gare", read.preferredSource.getName());
        assertEquals("Mairie", read.fallbackSource.getName());
    }

    @Test
    public void placesKeepTheirPointsThroughAParcelAndReportMissingCoordinates() throws Exception {
        ReservationInfo reservation = new ReservationInfo(new JSONObject("""
            {"id": 14, "origin": {"address": "Home", "latitude": 45.2, "longitude": 5.8, "place_id": "h"},
             "destination": {"address": "Work", "latitude": 45.3}}"""));

        ReservationInfo read = roundTrip(reservation, ReservationInfo.CREATOR);

        assertEquals(14, read.reservationId);
        // A place's address key is read into name.
        assertEquals("Home", read.origin.name);
        assertEquals(45.2, read.origin.latitude, 0);
        assertEquals(5.8, read.origin.longitude, 0);
        assertEquals("h", read.origin.placeId);
        // M2: a place needs both coordinates.
        assertTrue(read.origin.hasCoordinates());
        // The destination has a latitude but no longitude, which is enough to report no
        // coordinates.
        assertFalse(read.destination.hasCoordinates());
        // A PlaceLocation built with no data reports no coordinates.
        assertFalse(new PlaceLocation().hasCoordinates());
    }

    @Test
    public void wrongTypedValuesAreRecordedKeepTheirDefaultsAndTravelWithTheModel() throws Exception {
        Booking2 booking = new Booking2(new JSONObject("""
            {"id": 3, "requested_seats": "two", "pickup_node": "Gare",
             "extras_access": {"requested_access_seats": "one", "is_bike": true},
             "dropoff_walking_time": 6, "comment": null}"""));
        // The string "two" leaves the default -1 and records requested_seats in the errors map.
        assertEquals(-1, booking.getRequestedSeats());
        // A string where an object is expected still gives a node, with nodeId -1, not null.
        assertEquals(-1, booking.getPickupNode().nodeId);
        assertEquals(6, booking.getDropoffWalkingTime());
        // A JSON null comment reads as the empty string.
        assertEquals("", booking.getComment());
        // This bad count falls back to 0, not the -1 used for requested_seats, and its error is
        // kept on the extras object itself.
        assertEquals(0, booking.getExtrasAccess().requestedAccessSeats);
        assertTrue(booking.getExtrasAccess().errors.containsKey("requested_access_seats"));
        // is_bike inside extras_access is still read into the access object's isBike, even though
        // its other field failed.
        assertTrue(booking.getExtrasAccess().isBike);

        Booking2 read = roundTrip(booking, Booking2.CREATOR);
        // Error keys are the JSON field names, and they come back through the parcel as the same
        // set.
        assertEquals(booking.errors.keySet(), read.errors.keySet());
        assertTrue(read.errors.containsKey("requested_seats"));
        assertTrue(read.errors.containsKey("pickup_node"));

        // A place's bad coordinate is kept on the node that holds it.
        NavNode node = new NavNode(new JSONObject("{\"id\": 4, \"position\": {\"latitude\": \"north\"}}"));
        // The bad latitude "north" leaves -1.0, and its error is recorded on the node that holds
        // the position.
        assertEquals(-1.0, node.position.latitude, 0);
        assertTrue(node.errors.containsKey("latitude"));
        NavNode readNode = roundTrip(node, NavNode.CREATOR);
        assertTrue(readNode.errors.containsKey("latitude"));

        // A vehicle with a bad id keeps -1 and reads the rest.
        Vehicle bus = new Vehicle(new JSONObject("{\"id\": \"abc\", \"plate\": \"AB-123-CD\"}"));
        assertEquals(-1, bus.id);
        assertEquals("AB-123-CD", bus.plate);
        // The vehicle records its bad id under extras, not under an errors map, and still reads
        // the plate.
        assertTrue(bus.extras.containsKey("id"));

        // A trip with an empty map has none; a contact with a bad flag keeps the others.
        Trip trip = new Trip(new JSONObject("{\"trip_map\": [], \"refresh_frequency\": \"often\"}"));
        // An empty trip_map gives null, not an empty list.
        assertNull(trip.getTripMap());
        assertEquals(-1, trip.getRefreshFrequency());
        // Only refresh_frequency is recorded; the empty map and the absent fields add no error
        // keys.
        assertEquals(java.util.Collections.singleton("refresh_frequency"), trip.errors.keySet());
        EmergencyContact contact = new EmergencyContact(new JSONObject(
                "{\"name\": \"Sam\", \"is_emergency_contact\": \"maybe\", \"is_notify_contact\": true}"));
        // "maybe" is not a boolean, so the flag stays false while is_notify_contact still reads as
        // true.
        assertFalse(contact.isEmergencyContact);
        assertTrue(contact.isNotifyContact);
        assertTrue(contact.errors.containsKey("is_emergency_contact"));
    }
}
