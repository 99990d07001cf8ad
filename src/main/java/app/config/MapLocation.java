package app.config;

import android.os.Handler;
import android.os.Looper;

import app.phone.support.HttpClient;

import geocoding.GeocodingCallback;

import java.net.URLEncoder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The shared map point: the default position the map and place searches start from. Set to the
 * current territory's default coordinates whenever the territory changes. It also geocodes typed
 * addresses through the outside geocoding service (apiKey is that service's key).
 */
public final class MapLocation {
    public double latitude;
    public double longitude;
    public String apiKey;
    /** The country place searches are limited to (ISO 3166-1 alpha-2); empty for none. */
    public String countryCode = "";

    /**
     * Looks the address up near this point: onLocation gets the first result's latitude and
     * longitude, onError the failure text ("ZERO_RESULTS" when nothing matched); both on the main
     * thread.
     */
    public final void requestLocation(String address, Function1 onError, Function2 onLocation) {
        String url;
        try {
            url = "https://maps.googleapis.com/maps/api/geocode/json?address=" + URLEncoder.encode(address, "UTF-8")
                    + "&bounds=" + latitude + "," + longitude + "|" + latitude + "," + longitude + "&key=" + apiKey;
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        HttpClient.get(url, 1000L, new GeocodingCallback(new Handler(Looper.getMainLooper()), body -> {
            try {
                JSONArray results = new JSONObject((String) body).getJSONArray("results");
                if (results.length() == 0) {
                    onError.invoke("ZERO_RESULTS");
                } else {
                    JSONObject location = results.getJSONObject(0).getJSONObject("geometry").getJSONObject("location");
                    onLocation.invoke(location.getDouble("lat"), location.getDouble("lng"));
                }
            } catch (JSONException e) {
                onError.invoke(e.toString());
            }
            return Unit.INSTANCE;
        }, error -> {
            onError.invoke(error);
            return Unit.INSTANCE;
        }, 3));
    }
}
