/*
 * Takes the profile and the territory list, stores them in TerritoryManager's static fields, and
 * picks which territory to select before the splash resumes through SplashActivity.proceed. A
 * territory saved in preferences from an earlier run comes first. When there is none, it falls
 * back to the only territory if the list holds exactly one. Otherwise selectTerritory receives
 * null.
 */
package listeners;

import android.content.SharedPreferences;

import app.account.Profile;
import app.account.Territory;
import app.core4.TerritoryManager;
import app.ui3.AppPreferences;

import io.ralbetia.padamvx.SplashActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the app parameters (the regional profile and the territories), keeps them, restores
 * the territory saved from an earlier run (or picks the only one), then lets the splash go on.
 */
public final class ParametersCallback implements Function2 {
    public final SplashActivity activity;
    public final int kind;

    public ParametersCallback(SplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object profile, Object territories) {
        TerritoryManager.config = (Profile) profile;
        // settings and customFields are set to the profile's own account and tags values, so both
        // names refer to the same data.
        TerritoryManager.config.settings = TerritoryManager.config.account;
        TerritoryManager.config.customFields = TerritoryManager.config.tags;
        TerritoryManager.territories = (ArrayList<Territory>) territories;
        String savedKey = null;
        if (TerritoryManager.storage != null) {
            SharedPreferences preferences = ((AppPreferences) TerritoryManager.storage).prefs;
            // Only the key of the saved territory is used; the rest of the stored JSON is parsed
            // and then dropped.
            String saved = preferences.getString("app_current_territory_parameters", null);
            if (saved != null) {
                try {
                    savedKey = new Territory(new JSONObject(saved)).key;
                } catch (JSONException e) {
                    // Saved JSON that cannot be parsed counts as no saved territory, so the splash
                    // goes on instead of failing.
                    savedKey = null;
                }
            }
        }
        // Example: with no saved key and one territory in the list, that territory is selected.
        // With zero territories, or with two or more, savedKey stays null.
        if (savedKey == null && TerritoryManager.territories.size() == 1) {
            savedKey = TerritoryManager.territories.get(0).key;
        }
        TerritoryManager.selectTerritory(savedKey);
        SplashActivity.proceed(activity);
        return Unit.INSTANCE;
    }
}
