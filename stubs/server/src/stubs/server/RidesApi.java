package stubs.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.OffsetDateTime;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the backend's rides part (my rides, the current ride, rating, changing a booking):
 * the signed-in user's bookings of the store ("bookings", seeded and those checkout adds), sorted
 * into next, past and cancelled by their status and date against the clock, and the changes the
 * ride screens send (comment, cancel, passengers, on board, rating, new date) kept on them.
 */
final class RidesApi implements StubBackend.Area {
    private static final Pattern BOOKING = Pattern.compile("/api/(?:v1\\.7/)?customers/(\\d+)/bookings/(\\d+)/(passengers/(?:(\\d+)/)?|onboard/)?");
    private final StubBackend backend;

    RidesApi(StubBackend backend) {
        this.backend = backend;
    }

    @Override
    public Object route(String method, String path, Map<String, String> query, JSONObject body, String token) throws JSONException {
        Matcher m = BOOKING.matcher(path);
        if (!m.matches()) {
            return null;
        }
        JSONObject booking = own(m.group(2), token);
        if (m.group(3) == null) {
            if (!"PATCH".equals(method)) {
                return served(booking);
            }
            if (body.has("comment")) {
                booking.put("comment", body.optString("comment"));
            }
            return served(booking);
        }
        if (m.group(3).equals("onboard/")) {
            if (!"upcoming".equals(state(booking))) {
                throw new StubBackend.ApiError(400, 400, "This ride can no longer be boarded.");
            }
            booking.put("passenger_status", "PICKED_UP");
            return served(booking);
        }
        JSONArray passengers = booking.optJSONArray("passengers");
        if (passengers == null) {
            passengers = new JSONArray();
            if (!"GET".equals(method)) {
                booking.put("passengers", passengers);
            }
        }
        switch (method) {
            case "POST": {
                JSONObject profile = profile(body.optInt("passenger_profile", parseInt(query.get("passenger_profile"), -1)));
                int id = backend.store.optInt("passenger_count", 900) + 1;
                backend.store.put("passenger_count", id);
                JSONObject passenger = new JSONObject().put("id", id).put("passenger_profile", profile.getInt("id"))
                        .put("type", profile.optInt("type")).put("name", profile.optString("name"));
                passengers.put(passenger);
                return passenger;
            }
            case "DELETE":
                for (int i = 0; i < passengers.length(); i++) {
                    if (String.valueOf(passengers.getJSONObject(i).optInt("id")).equals(m.group(4))) {
                        return passengers.remove(i);
                    }
                }
                throw new StubBackend.ApiError(404, 404, "No passenger " + m.group(4) + ".");
            default:
                return passengers;
        }
    }

    @Override
    public Object function(String name, Map<String, String> query, JSONObject body, String token) throws JSONException {
        switch (name) {
            case "get-customer-next-bookings":
                return list("upcoming", query, token);
            case "get-customer-past-bookings":
                return list("past", query, token);
            case "get-customer-cancelled-bookings":
                return list("cancelled", query, token);
            case "get-cancellation-reasons":
                backend.user(token);
                return new JSONObject().put("cancellation_reasons", backend.store.optJSONArray("cancellation_reasons"));
            case "comment-cancelled-reservation":
                return cancel(body, token);
            case "rate-past-reservation":
                return rate(body, token);
            default:
                if (name.endsWith("/change-booking-validate")) {
                    return changeDate(name.substring(0, name.indexOf('/')), body, query, token);
                }
                if (name.startsWith("customers/")) {
                    // The REST paths some screens send in the function form (GET the passengers, POST on board).
                    return route("GET", "/api/v1.7/" + name, query, body, token);
                }
                return null;
        }
    }

    // One page (offset counts from 1, as the app sends it) of the user's bookings in that state,
    // the next ones soonest first, the others latest first.
    private JSONObject list(String state, Map<String, String> query, String token) throws JSONException {
        int user = backend.user(token).optInt("id");
        java.util.List<JSONObject> found = new java.util.ArrayList<>();
        JSONArray bookings = backend.store.optJSONArray("bookings");
        for (int i = 0; bookings != null && i < bookings.length(); i++) {
            JSONObject booking = bookings.getJSONObject(i);
            if (booking.optInt("user") == user && state.equals(state(booking))) {
                found.add(booking);
            }
        }
        found.sort((a, b) -> start(a).compareTo(start(b)) * ("upcoming".equals(state) ? 1 : -1));
        int offset = Math.max(1, parseInt(query.get("offset"), 1));
        int limit = parseInt(query.get("limit"), 10);
        JSONArray page = new JSONArray();
        for (int i = offset - 1; i < found.size() && page.length() < limit; i++) {
            page.put(served(found.get(i)));
        }
        return new JSONObject().put("bookings", page).put("count", found.size());
    }

    private JSONObject cancel(JSONObject body, String token) throws JSONException {
        JSONObject booking = own(body.optString("reservation_id"), token);
        if (!"upcoming".equals(state(booking))) {
            throw new StubBackend.ApiError(400, 400, "This ride can no longer be cancelled.");
        }
        String reason = body.optString("cancellation_reason");
        JSONArray reasons = backend.store.optJSONArray("cancellation_reasons");
        if (reasons == null || !reasons.toString().contains(JSONObject.quote(reason))) {
            throw new StubBackend.ApiError(400, 400, "Choose a cancellation reason.");
        }
        booking.put("status", "CANCELED").put("cancellation_reason", reason);
        if (body.has("comment")) {
            booking.put("cancellation_comment", body.optString("comment"));
        }
        return new JSONObject().put("message", "Your ride is cancelled.").put("reservation", served(booking));
    }

    // The booking moves to the time of a proposition of the user's search (its request and proposition ids).
    private JSONObject changeDate(String id, JSONObject body, Map<String, String> query, String token) throws JSONException {
        JSONObject booking = own(id, token);
        if (!"upcoming".equals(state(booking))) {
            throw new StubBackend.ApiError(400, 400, "This ride can no longer be changed.");
        }
        String request = body.optString("reservation_history_id", query.get("reservation_history_id"));
        String proposition = body.optString("customer_proposition_id", query.get("customer_proposition_id"));
        JSONArray kept = backend.store.optJSONArray("search_requests");
        for (int i = 0; kept != null && i < kept.length(); i++) {
            JSONObject search = kept.getJSONObject(i);
            JSONArray proposed = search.optJSONArray("proposed_datetimes");
            for (int j = 0; proposed != null && String.valueOf(search.optInt("id")).equals(request) && j < proposed.length(); j++) {
                JSONObject chosen = proposed.getJSONObject(j);
                if (String.valueOf(chosen.optInt("id")).equals(proposition)) {
                    booking.put("date", chosen.getString("date")).put("time", chosen.optString("time")).put("end_date", chosen.opt("end_date"))
                            .put("origin", chosen.get("origin")).put("destination", chosen.get("destination"));
                    return new JSONObject().put("message", "Your booking is changed.").put("reservation", served(booking));
                }
            }
        }
        throw new StubBackend.ApiError(404, 404, "No proposition " + proposition + " in search " + request + ".");
    }

    private JSONObject rate(JSONObject body, String token) throws JSONException {
        JSONObject booking = own(body.optString("reservation_id"), token);
        boolean ridden = "DROPPED_OFF".equals(booking.optString("passenger_status"));
        if (!ridden && !"past".equals(state(booking))) {
            throw new StubBackend.ApiError(400, 400, "Only a past ride can be rated.");
        }
        if (booking.has("user_feedback")) {
            throw new StubBackend.ApiError(400, 400, "This ride is already rated.");
        }
        JSONObject feedback = new JSONObject().put("comment", body.optString("comment"))
                .put("driver_rating", parseInt(body.optString("driver_rating", null), -1))
                .put("service_rating", parseInt(body.optString("service_rating", null), -1));
        booking.put("user_feedback", feedback);
        if (ridden) {
            booking.put("status", "DONE");
        }
        // A good service rating invites the user to rate the app as well.
        return new JSONObject().put("message", "Thank you for your rating.")
                .put("is_to_rate_app", feedback.getInt("service_rating") >= 4);
    }

    /** The booking of that id of the token's user; another user's booking is not found. */
    JSONObject own(String id, String token) throws JSONException {
        int user = backend.user(token).optInt("id");
        JSONArray bookings = backend.store.optJSONArray("bookings");
        for (int i = 0; bookings != null && i < bookings.length(); i++) {
            JSONObject booking = bookings.getJSONObject(i);
            if (String.valueOf(booking.optInt("id")).equals(id) && booking.optInt("user") == user) {
                return booking;
            }
        }
        throw new StubBackend.ApiError(404, 404, "No booking " + id + ".");
    }

    /**
     * upcoming, past or cancelled: a cancelled status, else the pickup time against the clock; a ride the
     * passenger was dropped off from stays upcoming until it is closed (DONE), which its rating does.
     */
    static String state(JSONObject booking) {
        String status = booking.optString("status").toUpperCase();
        if (status.startsWith("CANCEL")) {
            return "cancelled";
        }
        if (!status.equals("DONE") && "DROPPED_OFF".equals(booking.optString("passenger_status"))) {
            // Ridden, and not closed yet: its rating is asked for on the current ride's screen.
            return "upcoming";
        }
        return status.equals("DONE") || start(booking).isBefore(OffsetDateTime.now()) ? "past" : "upcoming";
    }

    private static OffsetDateTime start(JSONObject booking) {
        return OffsetDateTime.parse(booking.optString("date"));
    }

    /** The booking as the ride screens read it: nodes, times, state, feedback, payment, vehicle. */
    JSONObject served(JSONObject booking) throws JSONException {
        OffsetDateTime pickup = start(booking);
        // The booked proposition's drop-off where the booking keeps it, else a ride of its duration.
        OffsetDateTime dropoff = booking.has("end_date") ? OffsetDateTime.parse(booking.getString("end_date"))
                : pickup.plusMinutes(booking.optInt("duration", 20));
        String status = booking.optString("status").toUpperCase();
        String state = state(booking);
        JSONObject out = new JSONObject().put("id", booking.optInt("id"))
                .put("status", state.equals("cancelled") ? status : state.equals("past") ? "DONE" : "VALIDATED")
                .put("passenger_status", booking.optString("passenger_status", state.equals("past") ? "DROPPED_OFF" : "INITIAL"))
                .put("requested_seats", booking.has("passengers") ? booking.getJSONArray("passengers").length()
                        : booking.optInt("adults") + booking.optInt("children") + booking.optInt("infants"))
                .put("pickup_node", node(booking.getJSONObject("origin"))).put("dropoff_node", node(booking.getJSONObject("destination")))
                // The places searched from and to: the stops themselves (the start's searches pick stops).
                .put("departure_position", node(booking.getJSONObject("origin")).optJSONObject("position"))
                .put("destination_position", node(booking.getJSONObject("destination")).optJSONObject("position"))
                .put("pickup_time", pickup.toString()).put("initial_pickup_time", pickup.toString())
                .put("proposed_pickup_time", pickup.toString()).put("dropoff_time", dropoff.toString())
                .put("proposed_dropoff_time", dropoff.toString())
                .put("pickup_walking_time", 2).put("dropoff_walking_time", 3)
                .put("comment", booking.optString("comment"))
                .put("payment", new JSONObject().put("id", booking.optInt("id")).put("amount", booking.optDouble("total", 0))
                        .put("initial_amount", booking.optDouble("price", 0)).put("mode", booking.optString("payment_mode", "CREDIT_CARD")))
                .put("bus_profile", backend.store.optJSONObject("vehicle"));
        JSONObject feedback = booking.optJSONObject("user_feedback");
        if (feedback == null && state.equals("cancelled")) {
            feedback = new JSONObject().put("cancellation_reason", booking.optString("cancellation_reason"));
        }
        out.put("user_feedback", feedback);
        // The personal equipment booked, per seat category.
        for (java.util.Iterator<String> keys = booking.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (key.startsWith("extras_")) {
                out.put(key, booking.get(key));
            }
        }
        return out;
    }

    // A stop of the store (by the booking's origin or destination id) in the form the app's nodes take.
    private JSONObject node(JSONObject end) throws JSONException {
        JSONArray stops = backend.store.getJSONArray("stops");
        for (int i = 0; i < stops.length(); i++) {
            if (stops.getJSONObject(i).optInt("id") == end.optInt("id")) {
                return stops.getJSONObject(i);
            }
        }
        return new JSONObject().put("id", end.optInt("id")).put("name", end.optString("name"))
                .put("position", new JSONObject().put("latitude", end.optDouble("latitude")).put("longitude", end.optDouble("longitude")));
    }

    private JSONObject profile(int id) throws JSONException {
        JSONArray profiles = backend.store.optJSONArray("passenger_profiles");
        for (int i = 0; profiles != null && i < profiles.length(); i++) {
            if (profiles.getJSONObject(i).optInt("id") == id) {
                return profiles.getJSONObject(i);
            }
        }
        throw new StubBackend.ApiError(400, 400, "No passenger profile " + id + ".");
    }

    private static int parseInt(String text, int otherwise) {
        try {
            return text == null ? otherwise : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
