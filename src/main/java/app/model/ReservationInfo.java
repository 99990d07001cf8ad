package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * The search request a ride search answers to ("reservation_info"): its id, the requested seats,
 * the departure and destination positions, and its other text fields as params.
 * writeToParcel sends json, reservationId, origin, destination, then the params count and pairs,
 * the order LinkedItemCreator reads.
 */
public final class ReservationInfo implements Parcelable {
    public static final LinkedItemCreator CREATOR = new LinkedItemCreator();

    public JSONObject json = new JSONObject();
    public int reservationId = -1;
    public PlaceLocation origin = new PlaceLocation();
    public PlaceLocation destination = new PlaceLocation();
    public HashMap<String, String> params = new HashMap<>();
    public int seats;

    /**
     * The id the fixed-line search refers to as "search_request"; the same as reservationId.
     */
    public Integer searchRequest;

    public ReservationInfo() {
    }

    public ReservationInfo(JSONObject json) {
        this.json = json;
        this.reservationId = json.optInt("id", -1);
        this.searchRequest = this.reservationId == -1 ? null : this.reservationId;
        this.seats = json.optInt("requested_seats", 0);
        JSONObject departure = json.optJSONObject("departure_position");
        if (departure != null) {
            this.origin = new PlaceLocation(departure);
        }
        JSONObject arrival = json.optJSONObject("destination_position");
        if (arrival != null) {
            this.destination = new PlaceLocation(arrival);
        }
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.opt(key);
            if (value instanceof String) {
                params.put(key, (String) value);
            }
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(json.toString());
        parcel.writeInt(reservationId);
        parcel.writeParcelable(origin, flags);
        parcel.writeParcelable(destination, flags);
        parcel.writeInt(params.size());
        for (java.util.Map.Entry<String, String> entry : params.entrySet()) {
            parcel.writeString(entry.getKey());
            parcel.writeString(entry.getValue());
        }
    }
}
