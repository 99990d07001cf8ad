/*
 * Launch screen that shows a drawable named splash if the app has one, or else the launcher icon.
 * On every resume it saves the launch extras and requests the get-parameters endpoint. proceed and
 * registerDevice take the activity as an argument and bind it to callback objects for the profile
 * fetch and device registration. proceed refreshes a signed-in user's profile while userRefreshed
 * is false. Otherwise it opens territory selection when territories exist but none is chosen, or
 * the main screen with the saved extras.
 */
package io.ralbetia.padamvx;

import api.response.ResponseHandler;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.screen.Destinations;
import app.screen.BaseActivity;

import app.core4.TerritoryManager;

import deviceinfo.DeviceInfo;

import devices.DeviceService;

import app.booking.ErrorRouter;

import java.util.HashMap;
import java.util.LinkedHashMap;

import listeners.ParametersCallback;
import listeners.SplashErrorCallback;
import listeners.SplashSuccessCallback;

import navigator.Navigator;

import app.booking.ApiClient;
import kotlin.jvm.functions.Function3;
import app.booking.HttpMethod;

import app.core.AppUtils;

import services.ServiceLocator;

import util.KotlinUtils;

public final class SplashActivity extends BaseActivity {

    /**
     * While false, a proceed call for a signed-in user fetches the profile instead of navigating,
     * so navigation needs this to become true.
     */
    public boolean userRefreshed;
    /**
     * Launch extras saved in onResume and forwarded to the main screen by proceed; null if proceed
     * runs before any resume.
     */
    public HashMap cachedParams;
    public final LinkedHashMap viewCache = new LinkedHashMap();

    public SplashActivity() {
        super(false, 3);
    }

    // Refreshes a signed-in user first, otherwise opens territory selection or the home screen
    public static final void proceed(SplashActivity activity) {
        if (ServiceLocator.getAuthService().isAuthenticated() && !activity.userRefreshed) {
            ServiceLocator.getAuthService().fetchProfile(new SplashSuccessCallback(activity, 0), new SplashErrorCallback(activity, 1));
        } else {
            // Territory selection is shown only when the list has items and no territory key is
            // set. An empty territory list goes straight to the main screen.
            if (KotlinUtils.hasItems(TerritoryManager.territories) && TerritoryManager.currentTerritory.isKeyEmpty()) {
                Navigator.startScreen(activity, Destinations.territorySelection, null);
            } else {
                HashMap params = activity.cachedParams;
                Navigator.startScreen(activity, Destinations.main, params);
            }
        }
    }

    public static final void registerDevice(SplashActivity activity) {
        DeviceService deviceService = ServiceLocator.getDeviceService();
        // Registers this device's identifier, with success and error callbacks bound to this
        // activity.
        deviceService.register(DeviceInfo.get().identifier, new SplashSuccessCallback(activity, 1), new SplashErrorCallback(activity, 2));
    }

    @Override
    public final String getName() {
        String screenName = "Activity_SPLASH";
        return screenName;
    }

    /**
     * Returns a cached view on a hit. On a miss it looks the view up and stores it only if
     * non-null, so a missing view is searched again on each call.
     */
    public final View findCachedViewById(int id) {
        LinkedHashMap cache = this.viewCache;
        View view = (View) cache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            if (view != null) {
                cache.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2131492927);

        // A nonzero identifier means a drawable named splash exists. It is then shown and the
        // brand icon hidden; otherwise the launcher icon is shown and the splash view hidden.
        if (this.getResources().getIdentifier("splash", "drawable", this.getPackageName()) != 0) {
            ImageView imageViewSplash = (ImageView) this.findCachedViewById(R.id.imageView_splash);
            KotlinUtils.show(imageViewSplash);
            int identifier = this.getResources().getIdentifier("splash", "drawable", this.getPackageName());
            ((ImageView) this.findCachedViewById(R.id.imageView_splash)).setImageDrawable(
                ContextCompat.getDrawable(this, identifier)
            );

            ImageView imageViewLogoBrand = (ImageView) this.findCachedViewById(R.id.imageView_brand_icon);
            KotlinUtils.hide(imageViewLogoBrand);

        } else {
            ImageView imageViewLogoBrand = (ImageView) this.findCachedViewById(R.id.imageView_brand_icon);
            KotlinUtils.show(imageViewLogoBrand);
            ((ImageView) this.findCachedViewById(R.id.imageView_brand_icon)).setImageDrawable(
                ContextCompat.getDrawable(this, R.mipmap.ic_launcher)
            );

            ImageView imageViewSplash = (ImageView) this.findCachedViewById(R.id.imageView_splash);
            KotlinUtils.hide(imageViewSplash);
        }

    }

    @Override
    public final void onResume() {
        super.onResume();

        // Re-captured on each resume, so proceed forwards the current launch extras.
        this.cachedParams = this.getExtraHashMap();

        ParametersCallback onParameters = new ParametersCallback(this, 2);
        SplashErrorCallback onError = new SplashErrorCallback(this, 0);
        ApiClient apiClient = ServiceLocator.getApiClient();
        ResponseHandler responseAdapter = new ResponseHandler(onParameters, 7);
        ErrorRouter errorAdapter = new ErrorRouter(onError, 6);
        // A new parameters request is sent on every resume, so returning to this screen fetches
        // the parameters again.
        apiClient.request(HttpMethod.GET, "get-parameters", null, null, false, true,
            responseAdapter, (Function3) errorAdapter);

    }

}
