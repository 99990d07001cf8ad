package stubs.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.Normalizer;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the trip search's servers: the ride search of the backend (get-rides-multinode,
 * fixed-lines/search-trips/, get-search-request, the search request's passengers and personal
 * equipment, the operator's passenger profiles and personal equipment) and the outside hosts the app names (places autocomplete and geocoding of
 * maps.googleapis.com, the walking router of routing.openstreetmap.de), which the app sends here
 * through its outside-hosts setting. Answers are computed from the seed's stops, places and ride
 * service, and the searches made are kept in the store.
 */
final class SearchApi implements StubBackend.Area {
    private static final String PLACES = "/maps.googleapis.com/maps/api/place/autocomplete/json";
    private static final String GEOCODE = "/maps.googleapis.com/maps/api/geocode/json";
    private static final String WALKING = "/routing.openstreetmap.de/";

    private final StubBackend backend;

    SearchApi(StubBackend backend) {
        this.backend = backend;
    }

    @Override
    public Object route(String method, String path, Map<String, String> query, JSONObject body, String token) throws JSONException {
        if (path.equals(PLACES)) {
            return predictions(query.getOrDefault("input", ""));
        }
        if (path.equals(GEOCODE)) {
            return geocode(query.get("place_id"), query.get("address"));
        }
        if (path.startsWith(WALKING)) {
            return walkingRoute(path.substring(path.lastIndexOf('/') + 1));
        }
        // The REST paths: /api/fixed-lines/search-trips/, /api/customers/<id>/searchrequests/<id>/<part>/.
        if (path.equals("/api/fixed-lines/search-trips/")) {
            return fixedLineTrips(query);
        }
        String[] parts = path.split("/");
        if (parts.length == 7 && parts[2].equals("customers") && parts[4].equals("searchrequests")) {
            return requestPart(parts[5], parts[6], body);
        }
        // /api/operators/<id>/passengerprofiles/, .../personalequipments/ and .../personalequipments/<id>/categories/.
        if (parts.length >= 5 && parts[2].equals("operators")) {
            return operatorList(parts);
        }
        return null;
    }

    // The seed's passenger profiles, its personal equipment, or one equipment's seat categories, as a page of "results".
    private Object operatorList(String[] parts) throws JSONException {
        if (parts[4].equals("passengerprofiles")) {
            return new JSONObject().put("results", backend.store.getJSONArray("passenger_profiles"));
        }
        JSONArray equipment = backend.store.getJSONArray("personal_equipments");
        if (parts.length == 5) {
            return new JSONObject().put("results", equipment);
        }
        for (int i = 0; i < equipment.length(); i++) {
            if (String.valueOf(equipment.getJSONObject(i).getInt("id")).equals(parts[5])) {
                return new JSONObject().put("results", equipment.getJSONObject(i).getJSONArray("categories"));
            }
        }
        throw new StubBackend.ApiError(404, 404, "No personal equipment " + parts[5] + ".");
    }

    @Override
    public Object function(String name, Map<String, String> query, JSONObject body, String token) throws JSONException {
        if (name.equals("get-rides-multinode")) {
            return searchRides(body, query, token);
        }
        if (name.equals("get-search-request")) {
            return searchRequest(body.optString("search_request_id", query.get("search_request_id")),
                    body.optString("customer_proposition_id", query.get("customer_proposition_id")));
        }
        return null;
    }

    // The seed's places whose description holds the typed text (case and accents aside), at most 5.
    private JSONObject predictions(String input) throws JSONException {
        JSONArray out = new JSONArray();
        JSONArray places = backend.store.optJSONArray("places");
        for (int i = 0; places != null && i < places.length() && out.length() < 5; i++) {
            JSONObject place = places.getJSONObject(i);
            if (!input.trim().isEmpty() && fold(place.getString("description")).contains(fold(input.trim()))) {
                out.put(new JSONObject().put("place_id", place.getString("place_id")).put("description", place.getString("description")));
            }
        }
        return new JSONObject().put("predictions", out).put("status", out.length() == 0 ? "ZERO_RESULTS" : "OK");
    }

    // A place of the seed by its id, or the first whose description holds the address.
    private JSONObject geocode(String placeId, String address) throws JSONException {
        JSONArray out = new JSONArray();
        JSONArray places = backend.store.optJSONArray("places");
        for (int i = 0; places != null && i < places.length() && out.length() == 0; i++) {
            JSONObject place = places.getJSONObject(i);
            boolean match = placeId != null ? placeId.equals(place.getString("place_id"))
                    : address != null && fold(place.getString("description")).contains(fold(address.trim()));
            if (match) {
                out.put(new JSONObject().put("place_id", place.getString("place_id"))
                        .put("formatted_address", place.getString("description"))
                        .put("geometry", new JSONObject().put("location",
                                new JSONObject().put("lat", place.getDouble("lat")).put("lng", place.getDouble("lng")))));
            }
        }
        return new JSONObject().put("results", out).put("status", out.length() == 0 ? "ZERO_RESULTS" : "OK");
    }

    // A walking path "lng,lat;lng,lat": along the latitude first, then the longitude, one step each.
    private static JSONObject walkingRoute(String points) throws JSONException {
        String[] ends = points.split(";");
        if (ends.length != 2) {
            throw new StubBackend.ApiError(400, 400, "Two points are needed.");
        }
        double[] from = lngLat(ends[0]);
        double[] to = lngLat(ends[1]);
        double[] corner = {from[0], to[1]};
        JSONArray steps = new JSONArray()
                .put(new JSONObject().put("geometry", polyline(from, corner)).put("distance", metres(from, corner)))
                .put(new JSONObject().put("geometry", polyline(corner, to)).put("distance", metres(corner, to)));
        double distance = metres(from, corner) + metres(corner, to);
        JSONObject leg = new JSONObject().put("steps", steps).put("distance", distance).put("duration", distance / 1.3);
        return new JSONObject().put("code", "Ok").put("routes", new JSONArray().put(new JSONObject().put("legs", new JSONArray().put(leg))
                .put("distance", distance).put("duration", distance / 1.3)));
    }

    /**
     * Rides between the stops nearest to the two ends (a stop picked by id is that stop): three
     * times, every interval of the ride service, from the requested time on for a departure, up to
     * it for an arrival; none when the ends share a stop or more seats are asked for than a vehicle
     * has. The search request is kept so that get-search-request finds it.
     */
    private JSONObject searchRides(JSONObject body, Map<String, String> query, String token) throws JSONException {
        JSONObject service = backend.store.getJSONObject("ride_service");
        String territory = StubBackend.territory(query, body);
        JSONObject pickup = end(body, "departure", territory);
        JSONObject dropoff = end(body, "destination", territory);
        int seats = Math.max(1, body.optInt("requested_seats", 1));
        if (pickup == null || dropoff == null) {
            throw new StubBackend.ApiError(400, 400, "Départ et arrivée sont nécessaires.");
        }
        if (pickup.getInt("id") == dropoff.getInt("id") || seats > service.getInt("vehicle_seats")) {
            throw new StubBackend.ApiError(404, service.optInt("no_ride_code", 404), "Aucun trajet trouvé pour cette recherche.");
        }
        // The personal equipment asked for, per seat category (extras_<name>: {requested_<name>_seats: n}):
        // a category of the seed's equipment, with room in a vehicle for its nb_seats units.
        JSONObject equipment = new JSONObject();
        for (String key : body.keySet()) {
            String name = key.substring(key.indexOf('_') + 1);
            JSONObject wanted = key.startsWith("extras_") && !name.equals("access") ? asObject(body.get(key)) : null;
            if (wanted != null && wanted.optInt("requested_" + name + "_seats") > category(name).getInt("nb_seats")) {
                throw new StubBackend.ApiError(404, service.optInt("no_ride_code", 404), "Aucun trajet trouvé pour cette recherche.");
            } else if (wanted != null) {
                equipment.put(key, wanted);
            }
        }
        OffsetDateTime asked = OffsetDateTime.parse(body.getString("datetime"));
        boolean arrival = body.optString("time_restriction_type").contains("ARRIVAL");
        int minutes = Math.max(5, (int) Math.round(metres(position(pickup), position(dropoff)) / 1000 / service.getDouble("speed_kmh") * 60));
        int interval = service.getInt("interval_minutes");
        // The route's own fare where the service names one, else the service's.
        double unit = service.getDouble("unit_price");
        JSONArray fares = service.optJSONArray("fares");
        for (int i = 0; fares != null && i < fares.length(); i++) {
            JSONObject fare = fares.getJSONObject(i);
            if (fare.getInt("origin") == pickup.getInt("id") && fare.getInt("destination") == dropoff.getInt("id")) {
                unit = fare.getDouble("unit_price");
            }
        }
        int count = backend.store.optInt("search_request_count") + 1;
        backend.store.put("search_request_count", count);
        JSONArray proposed = new JSONArray();
        for (int i = 0; i < 3; i++) {
            OffsetDateTime start = arrival ? asked.minusMinutes((long) interval * i + minutes) : asked.plusMinutes((long) interval * i);
            OffsetDateTime end = start.plusMinutes(minutes);
            double price = Math.round(unit * Math.max(1, seats) * 100) / 100.0;
            proposed.put(new JSONObject().put("id", count * 10 + i).put("proposal_id", count * 10 + i)
                    .put("origin", node(pickup)).put("destination", node(dropoff))
                    .put("date", start.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME))
                    .put("end_date", end.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME))
                    .put("time", String.format(Locale.ROOT, "%02d:%02d", start.getHour(), start.getMinute()))
                    .put("price", price).put("total", price).put("adults", seats));
        }
        JSONObject request = new JSONObject().put("id", count).put("seats", seats).put("origin", node(pickup))
                .put("destination", node(dropoff)).put("proposed_datetimes", proposed).put("territory", territory)
                .put("time_restriction_type", arrival ? "ARRIVAL" : "DEPARTURE").put("datetime", body.getString("datetime"));
        for (String key : equipment.keySet()) {
            request.put(key, equipment.get(key));
        }
        if (token != null) {
            try {
                request.put("customer", backend.user(token).optInt("id"));
            } catch (StubBackend.ApiError anonymous) {
                // A search without a signed-in user keeps no customer.
            }
        }
        JSONArray kept = backend.store.optJSONArray("search_requests");
        if (kept == null) {
            kept = new JSONArray();
            backend.store.put("search_requests", kept);
        }
        kept.put(request);
        return new JSONObject().put("message", proposed.length() + " propositions").put("reservation_info", request)
                .put("standard_node", proposed.getJSONObject(0));
    }

    // A kept search request with the proposition asked for.
    private JSONObject searchRequest(String requestId, String propositionId) throws JSONException {
        JSONArray kept = backend.store.optJSONArray("search_requests");
        for (int i = 0; kept != null && i < kept.length(); i++) {
            JSONObject request = kept.getJSONObject(i);
            if (String.valueOf(request.getInt("id")).equals(requestId)) {
                JSONArray proposed = request.getJSONArray("proposed_datetimes");
                for (int j = 0; j < proposed.length(); j++) {
                    if (String.valueOf(proposed.getJSONObject(j).getInt("id")).equals(propositionId)) {
                        return new JSONObject().put("search_request", request).put("proposition", proposed.getJSONObject(j));
                    }
                }
                throw new StubBackend.ApiError(404, 404, "No proposition " + propositionId + ".");
            }
        }
        throw new StubBackend.ApiError(404, 404, "No search request " + requestId + ".");
    }

    // The fixed-line trips of the seed that serve both ends (stops within the walking radius, in the
    // line's order): the line's next three departures from its first stop at or after the requested
    // time, each a trip of one leg on the line, timed by the line's minutes from its first stop.
    private JSONArray fixedLineTrips(Map<String, String> query) throws JSONException {
        JSONArray out = new JSONArray();
        JSONArray lines = backend.store.optJSONArray("fixed_lines");
        if (lines == null || !query.containsKey("departure_latitude") || !query.containsKey("destination_latitude")) {
            return out;
        }
        double[] from = {Double.parseDouble(query.get("departure_latitude")), Double.parseDouble(query.get("departure_longitude"))};
        double[] to = {Double.parseDouble(query.get("destination_latitude")), Double.parseDouble(query.get("destination_longitude"))};
        double radius = backend.store.getJSONObject("ride_service").getDouble("walking_radius_m");
        OffsetDateTime asked = OffsetDateTime.parse(query.get("departure_datetime"));
        for (int i = 0; i < lines.length(); i++) {
            JSONObject line = lines.getJSONObject(i);
            JSONArray stops = line.getJSONArray("stops");
            int a = -1;
            int b = -1;
            for (int j = 0; j < stops.length(); j++) {
                JSONObject stop = stop(stops.getInt(j));
                if (stop != null && a < 0 && metres(position(stop), from) <= radius) {
                    a = j;
                } else if (stop != null && a >= 0 && metres(position(stop), to) <= radius) {
                    b = j;
                    break;
                }
            }
            if (a < 0 || b <= a) {
                continue;
            }
            JSONArray minutes = line.getJSONArray("minutes_from_first_stop");
            JSONArray departures = line.getJSONArray("departures");
            // Today's departures from the first stop, then tomorrow's, until three leave at or after the time asked.
            int found = 0;
            for (int day = 0; day < 2 && found < 3; day++) {
                for (int k = 0; k < departures.length() && found < 3; k++) {
                    String[] time = departures.getString(k).split(":");
                    OffsetDateTime first = asked.plusDays(day).withHour(Integer.parseInt(time[0]))
                            .withMinute(Integer.parseInt(time[1])).withSecond(0).withNano(0);
                    OffsetDateTime start = first.plusMinutes(minutes.getInt(a));
                    OffsetDateTime end = first.plusMinutes(minutes.getInt(b));
                    if (start.isBefore(asked)) {
                        continue;
                    }
                    found++;
                    String leaves = start.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
                    String arrives = end.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
                    JSONObject leg = new JSONObject().put("id", line.getInt("id")).put("mode", line.getString("mode"))
                            .put("line", new JSONObject().put("id", line.getInt("id")).put("code", line.getString("code"))
                                    .put("color", line.getString("color")).put("text_color", line.getString("text_color"))
                                    .put("destination", stop(stops.getInt(stops.length() - 1)).getString("name")))
                            .put("departure_stop", node(stop(stops.getInt(a)))).put("departure_datetime", leaves)
                            .put("arrival_stop", node(stop(stops.getInt(b)))).put("arrival_datetime", arrives)
                            .put("duration", (minutes.getInt(b) - minutes.getInt(a)) * 60);
                    out.put(new JSONObject().put("id", (int) (start.toEpochSecond() / 60 % 1000000) * 10 + i)
                            .put("departure_stop", leg.get("departure_stop")).put("departure_datetime", leaves)
                            .put("arrival_stop", leg.get("arrival_stop")).put("arrival_datetime", arrives)
                            .put("legs", new JSONArray().put(leg)));
                }
            }
        }
        return out;
    }

    // The passengers or personal equipment of a kept search request: POST sets the passengers, or
    // adds one unit of an equipment of the seed; GET reads them.
    private Object requestPart(String requestId, String part, JSONObject body) throws JSONException {
        JSONArray kept = backend.store.optJSONArray("search_requests");
        for (int i = 0; kept != null && i < kept.length(); i++) {
            JSONObject request = kept.getJSONObject(i);
            if (String.valueOf(request.getInt("id")).equals(requestId) && part.equals("personalequipments")) {
                if (body.has("personal_equipment")) {
                    byId(backend.store.getJSONArray("personal_equipments"), body.optInt("personal_equipment"));
                    request.append(part, new JSONObject().put("personal_equipment", body.optInt("personal_equipment")));
                }
                return new JSONObject().put("results", request.optJSONArray(part) != null ? request.getJSONArray(part) : new JSONArray());
            }
            if (String.valueOf(request.getInt("id")).equals(requestId)) {
                if (body.length() > 0) {
                    request.put(part, body);
                }
                return request.optJSONObject(part) != null ? request.getJSONObject(part) : new JSONObject();
            }
        }
        throw new StubBackend.ApiError(404, 404, "No search request " + requestId + ".");
    }

    // The stop at one end of a search: the stop picked by id, else the territory's stop nearest
    // to the position sent (by coordinates, or by the seed place of its place id).
    private JSONObject end(JSONObject body, String which, String territory) throws JSONException {
        if (body.has(which + "_position_node_id")) {
            return stop(body.getInt(which + "_position_node_id"));
        }
        JSONObject position = asObject(body.opt(which + "_position"));
        if (position == null) {
            return null;
        }
        double[] point = null;
        if (position.has("latitude") && position.getDouble("latitude") != -1.0) {
            point = new double[] {position.getDouble("latitude"), position.getDouble("longitude")};
        } else if (position.has("google_place_id")) {
            JSONObject found = geocode(position.getString("google_place_id"), null).getJSONArray("results").optJSONObject(0);
            if (found != null) {
                JSONObject location = found.getJSONObject("geometry").getJSONObject("location");
                point = new double[] {location.getDouble("lat"), location.getDouble("lng")};
            }
        }
        if (point == null) {
            return null;
        }
        JSONObject nearest = null;
        JSONArray stops = StubBackend.inTerritory(backend.store.getJSONArray("stops"), territory);
        for (int i = 0; i < stops.length(); i++) {
            JSONObject stop = stops.getJSONObject(i);
            if (nearest == null || metres(position(stop), point) < metres(position(nearest), point)) {
                nearest = stop;
            }
        }
        return nearest;
    }

    // The seat category of that name among the seed's personal equipment's.
    private JSONObject category(String name) throws JSONException {
        JSONArray equipment = backend.store.getJSONArray("personal_equipments");
        for (int i = 0; i < equipment.length(); i++) {
            JSONArray categories = equipment.getJSONObject(i).getJSONArray("categories");
            for (int j = 0; j < categories.length(); j++) {
                if (categories.getJSONObject(j).getString("name").equals(name)) {
                    return categories.getJSONObject(j);
                }
            }
        }
        throw new StubBackend.ApiError(400, 400, "Équipement inconnu : " + name + ".");
    }

    // The personal equipment added to a search request, as a booking's extras_<category>:
    // {requested_<category>_seats: units}, one unit per equipment added for each of its categories.
    static void bookEquipment(JSONObject request, JSONObject booking, JSONArray equipment) throws JSONException {
        JSONArray units = request.optJSONArray("personalequipments");
        for (int i = 0; units != null && i < units.length(); i++) {
            JSONArray categories = byId(equipment, units.getJSONObject(i).getInt("personal_equipment")).getJSONArray("categories");
            for (int j = 0; j < categories.length(); j++) {
                String name = categories.getJSONObject(j).getString("name");
                JSONObject extras = booking.optJSONObject("extras_" + name) != null ? booking.getJSONObject("extras_" + name) : new JSONObject();
                booking.put("extras_" + name, extras.put("requested_" + name + "_seats", extras.optInt("requested_" + name + "_seats") + 1));
            }
        }
    }

    private static JSONObject byId(JSONArray items, int id) throws JSONException {
        for (int i = 0; i < items.length(); i++) {
            if (items.getJSONObject(i).getInt("id") == id) {
                return items.getJSONObject(i);
            }
        }
        throw new StubBackend.ApiError(404, 404, "No personal equipment " + id + ".");
    }

    private JSONObject stop(int id) throws JSONException {
        JSONArray stops = backend.store.getJSONArray("stops");
        for (int i = 0; i < stops.length(); i++) {
            if (stops.getJSONObject(i).getInt("id") == id) {
                return stops.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject asObject(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return (JSONObject) value;
        }
        return value instanceof String && ((String) value).startsWith("{") ? new JSONObject((String) value) : null;
    }

    // A stop as the app reads a node: id, name, position and the flat coordinates.
    private static JSONObject node(JSONObject stop) throws JSONException {
        JSONObject position = stop.getJSONObject("position");
        return new JSONObject().put("id", stop.getInt("id")).put("name", stop.getString("name"))
                .put("territory_key", stop.optString("territory_key")).put("position", position)
                .put("latitude", position.getDouble("latitude")).put("longitude", position.getDouble("longitude"));
    }

    private static double[] position(JSONObject stop) throws JSONException {
        JSONObject position = stop.getJSONObject("position");
        return new double[] {position.getDouble("latitude"), position.getDouble("longitude")};
    }

    private static double[] lngLat(String text) {
        String[] parts = text.split(",");
        return new double[] {Double.parseDouble(parts[1]), Double.parseDouble(parts[0])};
    }

    // Distance in metres between two (latitude, longitude) points (haversine).
    static double metres(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    // The encoded polyline (precision 1e5) of a straight line between two points, in 5 pieces.
    private static String polyline(double[] from, double[] to) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0;
        long lastLng = 0;
        for (int i = 0; i <= 5; i++) {
            long lat = Math.round((from[0] + (to[0] - from[0]) * i / 5) * 1e5);
            long lng = Math.round((from[1] + (to[1] - from[1]) * i / 5) * 1e5);
            encode(lat - lastLat, out);
            encode(lng - lastLng, out);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void encode(long delta, StringBuilder out) {
        long value = delta < 0 ? ~(delta << 1) : delta << 1;
        while (value >= 0x20) {
            out.append((char) ((0x20 | (value & 0x1f)) + 63));
            value >>= 5;
        }
        out.append((char) (value + 63));
    }

    private static String fold(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }
}
