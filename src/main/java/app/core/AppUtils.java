/*
 * Gathers static helpers used across the app, plus two abstract callbacks that subclasses
 * implement. The maps path starts in getCreator, which checks Google Play services and gets the
 * maps module context through getRemoteContext. It then loads a class from that context, creates
 * it with instantiate, wraps it as a binder proxy and sends it the module's resources. appContext,
 * mapsCreator and suppressLayoutSupported are process-wide static state: once set, later calls
 * reuse them instead of repeating the work. The other helpers stand alone: finding the view under
 * a touch point, building help web-view intents, mapping screen names to titles and destinations,
 * and naming views.
 */
package app.core;

import app.tracking.AnalyticsNames;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesUtilLight;
import checks.Checks;
import app.core2.AppHelper;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import app.maps.CreatorProxy;
import app.screen.NamedDestination;
import text.StringFormatter;
import app.util.CommonUtilsKt;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.activity.ComponentActivity;
import androidx.core.view.ScrollingView;

import io.ralbetia.padamvx.map.assistancemap.HelpWebviewActivity;
import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.internal.gestures.GestureTargetLocator;
import io.sentry.internal.gestures.UiElement;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * No instance state: every helper is static, and subclasses only supply the two abstract
 * callbacks.
 */
public abstract class AppUtils {
    /**
     * Creator cached by getCreator after a load; while it is non-null, getCreator returns it at
     * once and skips the availability check.
     */
    public static CreatorProxy mapsCreator = null;
    /**
     * Context cached by getRemoteContext: either the maps module context or, if the module fails
     * to load, the Play services package context.
     */
    public static Context appContext = null;
    public static WeakReference rendererRef = null;
    /**
     * Starts true and is cleared by suppressLayout the first time the call is missing below API
     * 29, so later calls skip the attempt.
     */
    public static boolean suppressLayoutSupported = true;

    public abstract void onLoaded(AppHelper helper);

    public abstract void onError(Throwable throwable);

    // Breadth-first search through the view tree for the view under the given screen point.
    public static UiElement findGestureTarget(SentryAndroidOptions sentryOptions, View view, float x, float y, UiElement.Type mode) {
        UiElement result = null;

        // Children are queued behind every view already waiting, so all views at one depth are
        // tested before any deeper view.
        LinkedList queue = new LinkedList();
        queue.add(view);
        while (queue.size() > 0) {
            View currentView = (View) queue.poll();
            StringFormatter.requireNonNull(currentView, "view is required");
            if (currentView instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) currentView;
                int childIndex = 0;
                while (childIndex < group.getChildCount()) {
                    queue.add(group.getChildAt(childIndex));
                    childIndex++;
                }
            }
            // The test below depends only on the current view, so the number of locators only sets
            // how often it runs; with an empty locator list no view matches and null is returned.
            for (GestureTargetLocator target : sentryOptions.getGestureTargetLocators()) {
                UiElement scrollableResult;
                // getLocationOnScreen fills the array with the view's top-left corner in screen
                // pixels, so x and y must be screen coordinates too.
                int[] array = new int[2];
                currentView.getLocationOnScreen(array);
                int viewX = array[0];
                int viewY = array[1];
                int viewWidth = currentView.getWidth();
                int viewHeight = currentView.getHeight();
                // Edges count as inside: a view at (100, 200) sized 50 by 40 contains the point
                // (150, 240) but not (150.5, 240).
                if (!(x < viewX) && !(x > viewX + viewWidth) && !(y < viewY) && !(y > viewY + viewHeight)) {
                    // Visibility 0 is View.VISIBLE, so invisible or gone views are never chosen,
                    // even when clickable.
                    if (mode == UiElement.Type.CLICKABLE && currentView.isClickable() && currentView.getVisibility() == 0) {
                        try {
                            // getViewName throws for views without a resolvable resource id; the
                            // catch turns that into no match for this view instead of ending the
                            // search.
                            String viewName = getViewName(currentView);
                            // getCanonicalName is null for anonymous and local classes, so the
                            // element's class name can be null.
                            String viewClassName = currentView.getClass().getCanonicalName();
                            scrollableResult = new UiElement(currentView, viewClassName, viewName, null, "old_view_system");
                        } catch (Resources.NotFoundException e) {
                            scrollableResult = null;
                        }
                    } else if (mode == UiElement.Type.SCROLLABLE && ((ScrollingView.class.isAssignableFrom(currentView.getClass())) || AbsListView.class.isAssignableFrom(currentView.getClass()) || ScrollView.class.isAssignableFrom(currentView.getClass())) && currentView.getVisibility() == 0) {
                        try {
                            String viewName = getViewName(currentView);
                            String viewClassName = currentView.getClass().getCanonicalName();
                            scrollableResult = new UiElement(currentView, viewClassName, viewName, null, "old_view_system");
                        } catch (Resources.NotFoundException e) {
                            scrollableResult = null;
                        }
                    } else {
                        scrollableResult = null;
                    }
                } else {
                    scrollableResult = null;
                }
                if (scrollableResult != null) {
                    // Each clickable match overwrites the one before it, so among matches at the
                    // same depth the later sibling also wins.
                    if (mode == UiElement.Type.CLICKABLE) {
                        // Keep searching: a deeper clickable view wins.
                        result = scrollableResult;
                    } else {
                        // A scrollable search stops at the first match, which is the outermost
                        // scrollable container under the point.
                        return scrollableResult;
                    }
                }
            }
        }
        // Null when no view under the point matched the requested type.
        return result;
    }

    /**
     * Builds an intent for HelpWebviewActivity that carries every parameter in one HashMap extra
     * named "extra-hashmap" rather than as separate extras.
     */
    public static Intent createHelpWebviewIntent(ComponentActivity activity, String url, String pageTitle, String startUrl, String endUrl) {
        CommonUtilsKt.checkNotNullParameter(url, "url");
        CommonUtilsKt.checkNotNullParameter(pageTitle, "pageTitle");
        Intent intent = new Intent(activity, HelpWebviewActivity.class);
        // The map starts with the url and page-title entries, and "with-result" is always set to
        // true.
        HashMap extras = AnalyticsNames.mapOfTwo("extra-url", url, "extra-page-title", pageTitle);
        extras.put("with-result", Boolean.TRUE);
        // Start and end URLs are added only when given, so a missing key means the caller passed
        // null.
        if (endUrl != null) {
            extras.put("result-end-url", endUrl);
        }
        if (startUrl != null) {
            extras.put("result-start-url", startUrl);
        }
        // HashMap is Serializable, so this call uses the putExtra overload for Serializable
        // values.
        intent.putExtra("extra-hashmap", extras);
        return intent;
    }

    /**
     * Maps a screen-name key to a display title. Six keys give an empty string, a few give fixed
     * literal text, the rest are read from string resources through the context, and unknown names
     * give null.
     */
    public static String getTitle(Context context, String name) {
        CommonUtilsKt.checkNotNullParameter(name, "name");
        CommonUtilsKt.checkNotNullParameter(context, "context");
        // Keys match exactly and case-sensitively. Several keys share one resource:
        // "Activity_MANAGE_CB" and "Activity_MANAGE_SEPA" return the same string.
        switch (name) {
            case "Activity_SPLASH":
            case "Activity_CONTAINER":
            case "Activity_MAIN":
            case "Activity_RESET_PASSWORD":
            case "Activity_QRCODE_SCANNER":
            case "Activity_DEEPLINK_MANAGER":
                // Known screens without a title get an empty string, which callers can tell apart
                // from the null returned for an unknown name.
                return "";
            case "Activity_DEBUG_SETTINGS":
                return "Param\u00e8tres de l'app";
            case "Activity_SERVER_SETTINGS":
                return "Server settings";
            case "Activity_MAP_SETTINGS":
                return "Param\u00e8tres de la carte";
            case "Activity_FREERIDE":
                return "Validation de mon trajet";
            case "Activty_TERRITORY_SELECTION":
                return context.getString(2131886699);
            case "Activity_ADD_CB":
                return context.getString(2131886693);
            case "Activity_ADD_SEPA":
                return context.getString(2131886696);
            case "Activity_AUTOCOMPLETE":
                return context.getString(2131886722);
            case "Menu_WALLET":
                return context.getString(2131886721);
            case "Activity_DATE_SELECTION":
                return context.getString(2131886701);
            case "Activity_CONTACT_FEEDBACK":
            case "Menu_CONTACT":
                return context.getString(2131886705);
            case "Activity_CURRENTRIDE":
            case "ACTIVITY_DETAILRIDE":
                return context.getString(2131886712);
            case "Activity_EDIT_FAVORITE":
            case "Activity_EDIT_USER_DATA":
            case "Activity_EDIT_USER_INFO":
            case "Activity_EDIT_PHONE":
            case "Activity_EDIT_USER_PASSWORD":
            case "Activity_EDIT_USER_CONTACT":
            case "Activity_NOTIFICATION_SETTINGS":
            case "Fragment_ACCOUNT":
            case "Activity_EDIT_USER_NOTIFY_CONTACT":
                return context.getString(2131886709);
            case "Fragment_CANCELLED_DETAIL_RIDE":
                return context.getString(2131886710);
            case "Fragment_UPCOMING_RIDES":
                return context.getString(2131886495);
            case "Activity_FORGOT_PASSWORD":
                return context.getString(2131886535);
            case "Home_MAP":
                return context.getString(2131886697);
            case "Activity_MANAGE_CB":
                return context.getString(2131886706);
            case "Activity_MANAGE_SEPA":
                return context.getString(2131886706);
            case "ACTIVITY_BOOKING_PAYMENTINVOICE":
                return context.getString(2131886168);
            case "Activity_HELP_WEBVIEW":
                return "Aide";
            case "Activity_MODIFY_BOOKING_PROPOSITIONS":
            case "Activity_MODIFY_BOOKING":
                return context.getString(2131886707);
            case "Fragment_MULTIDATE_PROPOSITIONS":
                return context.getString(2131886698);
            case "Activity_NOTIFICATION_FULL_PAGE":
                return context.getString(2131886538);
            case "Activity_VELBEBEX":
            case "Activity_SHOP_CREDITS_PAY":
                return context.getString(2131886717);
            case "Activity_PERSONAL_ITEMS_SELECTION":
                return context.getString(2131886718);
            case "Activity_PURCHASE_CREDIT":
                return context.getString(2131886721);
            case "Fragment_CANCELLED_RIDES":
                return context.getString(2131886353);
            case "Fragment_PAST_DETAIL_RIDE":
                return context.getString(2131886711);
            case "Fragment_PAST_RIDES":
                return context.getString(2131886449);
            case "Menu_RIDES":
                return context.getString(2131886713);
            case "Activity_SEATS_SELECTION":
                return context.getString(2131886716);
            case "Activity_SHOP_CREDITS":
                return context.getString(2131886695);
            case "Activity_SIGN_IN":
                return "Connexion";
            case "Activity_SIGN_UP":
                return "Inscription";
            case "Activity_VALIDATE_PHONE":
                return context.getString(2131886546);
        }
        return null;
    }

    /**
     * A null name throws NullPointerException from the switch. Unknown names return null. The key
     * sets differ from getTitle: "Activity_DEBUG_SETTINGS", "Activity_FREERIDE" and
     * "ACTIVITY_DETAILRIDE" appear only in getTitle.
     */
    public static NamedDestination routeForName(String name) {
        // "Activity_PURCHASE_CREDIT" also has a title in getTitle but no case here, so it maps to
        // null.
        switch (name) {
            case "Activity_ADD_CB":
                return app.screen.Destinations.addCreditCard;
            case "Activity_ADD_SEPA":
                return app.screen.Destinations.addSepa;
            case "Activity_AUTOCOMPLETE":
                return app.screen.Destinations.autocomplete;
            case "Activity_CONTAINER":
                return app.screen.Destinations.container;
            case "Activity_CONTACT_FEEDBACK":
                return app.screen.Destinations.contactFeedback;
            case "Activity_CURRENTRIDE":
                return app.screen.Destinations.currentRide;
            case "Activity_DATE_SELECTION":
                return app.screen.Destinations.dateSelection;
            case "Activity_DEEPLINK_MANAGER":
                return app.screen.Destinations.deeplinkManager;
            case "Activity_EDIT_FAVORITE":
                return app.screen.Destinations.editFavorites;
            case "Activity_EDIT_PHONE":
                return app.screen.Destinations.editPhone;
            case "Activity_EDIT_USER_CONTACT":
                return app.screen.Destinations.editContact;
            case "Activity_EDIT_USER_DATA":
                return app.screen.Destinations.manageUserData;
            case "Activity_EDIT_USER_INFO":
                return app.screen.Destinations.editUserInfo;
            case "Activity_EDIT_USER_NOTIFY_CONTACT":
                return app.screen.Destinations.obnoLioContact;
            case "Activity_EDIT_USER_PASSWORD":
                return app.screen.Destinations.editPassword;
            case "Activity_FORGOT_PASSWORD":
                return app.screen.Destinations.forgotPassword;
            case "Activity_HELP_WEBVIEW":
                return app.screen.Destinations.helpWebview;
            case "Activity_MANAGE_CB":
                return app.screen.Destinations.manageCreditCard;
            case "Activity_MANAGE_SEPA":
                return app.screen.Destinations.manageSepa;
            case "Activity_MAP_SETTINGS":
                return app.screen.Destinations.mapSettings;
            case "ACTIVITY_BOOKING_PAYMENTINVOICE":
                return app.screen.Destinations.bookingPaymentInvoice;
            case "Activity_MODIFY_BOOKING":
                return app.screen.Destinations.modifyBooking;
            case "Activity_MODIFY_BOOKING_PROPOSITIONS":
                return app.screen.Destinations.modifyBookingPropositions;
            case "Activity_MAIN":
                return app.screen.Destinations.main;
            case "Activity_NOTIFICATION_FULL_PAGE":
                return app.screen.Destinations.notificationFullPage;
            case "Activity_NOTIFICATION_SETTINGS":
                return app.screen.Destinations.notificationSettings;
            case "Activity_VELBEBEX":
                return app.screen.Destinations.velbeBex;
            case "Activity_PERSONAL_ITEMS_SELECTION":
                return app.screen.Destinations.personalItems;
            case "Activity_QRCODE_SCANNER":
                return app.screen.Destinations.qrCodeScanner;
            case "Activity_RESET_PASSWORD":
                return app.screen.Destinations.resetPassword;
            case "Activity_SEATS_SELECTION":
                return app.screen.Destinations.seatsSelection;
            case "Activity_SERVER_SETTINGS":
                return app.screen.Destinations.serverSettings;
            case "Activity_SHOP_CREDITS":
                return app.screen.Destinations.creditsShop;
            case "Activity_SHOP_CREDITS_PAY":
                return app.screen.Destinations.creditsShopPay;
            case "Activity_SIGN_IN":
                return app.screen.Destinations.signIn;
            case "Activity_SIGN_UP":
                return app.screen.Destinations.signUp;
            case "Activity_SPLASH":
                return app.screen.Destinations.splash;
            case "Activity_VALIDATE_PHONE":
                return app.screen.Destinations.validatePhone;
            case "Activty_TERRITORY_SELECTION":
                return app.screen.Destinations.territorySelection;
            case "Fragment_ACCOUNT":
                return app.screen.Destinations.account;
            case "Fragment_CANCELLED_DETAIL_RIDE":
                return app.screen.Destinations.cancelledRideDetail;
            case "Fragment_CANCELLED_RIDES":
                return app.screen.Destinations.cancelledRides;
            case "Fragment_MULTIDATE_PROPOSITIONS":
                return app.screen.Destinations.multidatePropositions;
            case "Fragment_PAST_DETAIL_RIDE":
                return app.screen.Destinations.pastRideDetail;
            case "Fragment_PAST_RIDES":
                return app.screen.Destinations.pastRides;
            case "Fragment_UPCOMING_RIDES":
                return app.screen.Destinations.upcomingRides;
            case "Home_MAP":
                return app.screen.Destinations.homeMap;
            case "Menu_CONTACT":
                return app.screen.Destinations.contactMenu;
            case "Menu_RIDES":
                return app.screen.Destinations.ridesMenu;
            case "Menu_WALLET":
                return app.screen.Destinations.walletMenu;
        }
        return null;
    }

    /**
     * Returns the cached context when present; otherwise it loads the maps dynamite module,
     * preferring the remote copy, and caches that module's context.
     */
    public static Context getRemoteContext(Context context) {
        if (appContext != null) {
            return appContext;
        }
        context.getApplicationContext();
        try {
            // The module context's class loader is what getCreator uses to find CreatorImpl.
            appContext = DynamiteModule.load(context, DynamiteModule.PREFER_REMOTE, "com.google.android.gms.maps_dynamite").getModuleContext();
            return appContext;
        } catch (Exception e2) {
            if (!"com.google.android.gms.maps_dynamite".equals("com.google.android.gms.maps_dynamite")) {
                try {
                    Log.d("c", "Attempting to load maps_dynamite again.");
                    appContext = DynamiteModule.load(context, DynamiteModule.PREFER_REMOTE, "com.google.android.gms.maps_dynamite").getModuleContext();
                    return appContext;
                } catch (Exception e3) {
                    Log.e("c", "Failed to load maps module, use pre-Chimera", e3);
                }
            } else {
                Log.e("c", "Failed to load maps module, use pre-Chimera", e2);
            }
            int clientVersion = GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;
            // Fall back to the context of the installed Play services package.
            try {
                // After a failed module load, the installed Play services package context is
                // cached and returned instead; if that package is missing, null is returned and
                // nothing is cached.
                appContext = context.createPackageContext("com.google.android.gms", 3);
                return appContext;
            } catch (PackageManager.NameNotFoundException e4) {
                return null;
            }
        }
    }

    /**
     * Creates an instance through the class's accessible no-argument constructor. Both reflective
     * failures become IllegalStateException with the class name appended, e.g. "Unable to
     * instantiate the dynamic class com.google.android.gms.maps.internal.CreatorImpl"; exceptions
     * thrown by the constructor itself are not caught here.
     */
    public static Object instantiate(Class clazz) {
        try {
            return clazz.newInstance();
        } catch (InstantiationException ex) {
            String className = clazz.getName();
            String message = className.length() != 0 ? "Unable to instantiate the dynamic class ".concat(className) : new String("Unable to instantiate the dynamic class ");
            throw new IllegalStateException(message);
        } catch (IllegalAccessException ex2) {
            String className2 = clazz.getName();
            String message2 = className2.length() != 0 ? "Unable to call the default constructor of ".concat(className2) : new String("Unable to call the default constructor of ");
            throw new IllegalStateException(message2);
        }
    }

    /**
     * ViewGroup.suppressLayout is public from API 29. On older releases the call is still tried,
     * and a NoSuchMethodError clears suppressLayoutSupported so every later call in this process
     * returns at once.
     */
    public static void suppressLayout(ViewGroup group, boolean suppress) {
        if (Build.VERSION.SDK_INT >= 29) {
            group.suppressLayout(suppress);
        } else {
            if (!suppressLayoutSupported) {
                return;
            }
            try {
                group.suppressLayout(suppress);
            } catch (NoSuchMethodError e) {
                suppressLayoutSupported = false;
            }
        }
    }

    /**
     * Returns the cached creator, if any, before checking availability. Otherwise it requires Play
     * services at or above the minimum version given below and throws
     * GooglePlayServicesNotAvailableException with the status code if that fails.
     */
    public static CreatorProxy getCreator(Context context) throws GooglePlayServicesNotAvailableException {
        Checks.checkNotNull(context);
        Log.d("c", "preferredRenderer: ".concat("null"));
        if (mapsCreator != null) {
            return mapsCreator;
        }
        int myVersion = GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;
        int maxVersion = 13400000;
        int error;
        error = GooglePlayServicesUtilLight.isGooglePlayServicesAvailable(context, maxVersion);
        // 0 is ConnectionResult.SUCCESS; any other status is thrown below.
        if (error == 0) {
            Log.i("c", "Making Creator dynamically");
            Context remoteContext = getRemoteContext(context);
            // The remote context's class loader lets the app load classes that live in the Play
            // services module rather than in its own package.
            ClassLoader classLoader = remoteContext.getClassLoader();

            try {
                Checks.checkNotNull(classLoader);
                Object remoteObj = instantiate(classLoader.loadClass("com.google.android.gms.maps.internal.CreatorImpl"));
                IBinder remoteBinder = (IBinder) remoteObj;
                CreatorProxy impl = null;
                if (remoteBinder != null) {
                    // A local interface is used only if it is already a CreatorProxy; otherwise
                    // calls go through a new CreatorProxy that wraps the binder under the same
                    // descriptor.
                    IInterface iface = remoteBinder.queryLocalInterface("com.google.android.gms.maps.internal.ICreator");
                    if (iface instanceof CreatorProxy) {
                        impl = (CreatorProxy) iface;
                    } else {
                        impl = new CreatorProxy(remoteBinder, "com.google.android.gms.maps.internal.ICreator", 3);
                    }
                }
                // Cached before the transaction below, so if that transaction throws, later calls
                // still return this creator without repeating it.
                mapsCreator = impl;

                Context safeContext = getRemoteContext(context);
                Resources resources = safeContext.getResources();
                // The module context's resources are wrapped and written to the parcel, followed
                // by an int, and sent with transaction code 6; the two values are written in that
                // order.
                IObjectWrapper wrapper = ObjectWrapper.wrap(resources);
                Parcel parcel = impl.obtainParcel();
                parcel.writeStrongInterface(wrapper);
                parcel.writeInt(12451000);
                impl.transact(parcel, 6);

                return mapsCreator;
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Unable to find dynamic class com.google.android.gms.maps.internal.CreatorImpl");
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        } else {
            throw new GooglePlayServicesNotAvailableException(error);
        }
    }

    /**
     * Returns the resource entry name of the view's id, e.g. "submit_button" for
     * R.id.submit_button, and throws Resources.NotFoundException when there is nothing to look up.
     */
    public static String getViewName(View view) {
        Resources res;
        int id = view.getId();
        // -1 is View.NO_ID, so a view without an id always throws.
        if (id != -1) {
            // Ids without a package byte are generated at runtime and have no resource entry.
            if ((-16777216 & id) == 0 && (id & 16777215) != 0) {
                // Example: id 0x00000005 has a zero top byte and non-zero low bits, so it throws
                // here, while 0x7F0A0012 has top byte 0x7F and goes on to the lookup.
                throw new Resources.NotFoundException();
            }
            Context context = view.getContext();
            // getResourceEntryName throws Resources.NotFoundException when the id has no entry in
            // these resources.
            return ((res = context.getResources()) == null) ? "" : res.getResourceEntryName(id);
        }
        throw new Resources.NotFoundException();
    }


    /** The drawable idres tinted with the colour resource tintColor. */
    public static android.graphics.drawable.Drawable tintedDrawable(Context context, int idres, int tintColor) {
        return app.resources.AppUtils.tintDrawable(context, idres, tintColor);
    }

    /** The price with its currency symbol (the default currency when currency is null). */
    public static String formatPrice(String price, String currency) {
        return app.resources.AppUtils.formatPrice(price, currency);
    }
}
