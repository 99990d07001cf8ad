/*
 * Holds the app's single active territory and process-wide territory state in static fields, and
 * tells subscribers when it changes. A caller fills territories and storage, then calls
 * selectTerritory to switch. The switch saves the territory's JSON to shared preferences, moves
 * the map location to the territory's default coordinates and notifies the SubscriberRegistry.
 * subscribe registers handlers and replays the current territory to each one at once. The getters
 * read payment and header fields of currentTerritory and config directly.
 */
package app.core4;

import app.account.Profile;
import app.account.Territory;

import app.state.SubscriberRegistry;

import app.config.MapLocation;

import app.ui3.AppPreferences;

import app.callback.ResponseHandler;

import app.account3.Analytics;

import android.content.SharedPreferences;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Objects;

public final class TerritoryManager {

    public static final TerritoryManager instance = new TerritoryManager();
    /**
     * Alias of instance, so both names refer to the same object.
     */
    public static final TerritoryManager INSTANCE = instance;

    public static Profile config = new Profile();
    public static ArrayList<Territory> territories = new ArrayList();
    public static Territory currentTerritory = new Territory();
    public static Storage storage;
    public static final SubscriberRegistry subscribers = new SubscriberRegistry();

    public static void subscribe(ResponseHandler... handlers) {
        for (ResponseHandler handler : handlers) {
            subscribers.references.add(new WeakReference(handler));
            // A new handler is called immediately with the current territory, so it does not have
            // to wait for the next selectTerritory.
            handler.handle(currentTerritory.geography.areaName, currentTerritory);
        }
    }

    public static String getTerritoryLabel() {
        return currentTerritory.payment.label;
    }

    /**
     * The territory name in the profile header wins; an empty one, such as "", falls back to the
     * zone info name of the current territory.
     */
    public static String getTerritoryName() {
        String name = config.header.territoryName;
        if (name.length() == 0) {
            name = currentTerritory.zoneInfos.name;
        }
        return name;
    }

    /**
     * True only when payment and its flags are enabled, no restriction applies, and neither rides
     * nor offers are enabled.
     */
    public static boolean isFeatureAvailable() {
        return (currentTerritory.payment.enabled &&
                currentTerritory.payment.paymentFlags.enabled &&
                !currentTerritory.payment.restrictions.isRestricted() &&
                !currentTerritory.payment.rides.enabled &&
                !currentTerritory.payment.offers.enabled);
    }

    /**
     * Accepts either a territory key or an area name and stops at the first match. Selecting the
     * territory that is already current does nothing, and the listeners are not notified again.
     * storage must be an AppPreferences at this point, because of the cast below.
     */
    public static void selectTerritory(String keyOrCode) {
        if (keyOrCode == null)
            return;
        for (Territory territory :territories) {
            if (keyOrCode.equals(territory.key) || keyOrCode.equals(territory.geography.areaName)) {
                if (!Objects.equals(territory.key, currentTerritory.key)) {
                    currentTerritory = territory;
                    // the stored territory is cleared before the new one is saved
                    SharedPreferences preferences = ((AppPreferences) storage).prefs;
                    preferences.edit().putString("app_current_territory_parameters", null).apply();
                    preferences.edit().putString("app_current_territory_parameters", territory.json.toString()).apply();
                    // The shared map location is reset to the new territory's default coordinates
                    // before the subscribers run.
                    MapLocation location = Analytics.getMapLocation();
                    location.latitude = currentTerritory.geography.defaultLatitude;
                    location.longitude = currentTerritory.geography.defaultLongitude;
                    subscribers.notify_(territory.geography.areaName, territory);
                }
                break;
            }
        }
    }


    /** The current territory's payment label (getTerritoryLabel), under the name the checkout uses. */
    public static String currentTerritoryLabel() {
        return getTerritoryLabel();
    }

    // The current territory's ride settings, as the ride screens read them.
    public static final app.ride.RideConfiguration configuration = new app.ride.RideConfiguration();
    /**
     * Same object as configuration under a second name.
     */
    public static final app.ride.RideConfiguration settings = configuration;
}
