package app.account3;

import app.model.Customer;
import app.model.HomeOffice;
import app.model.PlaceLocation;

import app.http.Headers;

import app.json.JsonEncoder;

import app.core.Endpoint;

import app.cache.bridge.SearchController;
import app.cache.bridge.SessionManager;
import app.cache.bridge.ReservationService;
import app.cache.bridge.ServerAccess;
import app.cache.bridge.PlaceSource;

import app.config.MapLocation;
import app.config.PaymentCallbackScheduler;

import android.content.SharedPreferences;

import kotlin.Lazy;
import kotlin.Unit;

import app.util.TextRangeUtil;
import app.util.CommonUtilsKt;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import app.booking.ApiClient;

import app.callback.SessionListener;
import app.callback.TokenListener;

/**
 * Process-wide holder of session state and lazily built services. Every field is static. Getters
 * throw through throwUninitializedProperty when read before assignment.
 */
public final class Analytics implements app.provider.AppProvider, SessionListener, TokenListener {
    public static final Analytics instance;
    public static final app.requestcache.RequestCacheDatabase cacheStore;
    public static HashMap tokenDictionary;
    public static int sessionVersion;
    public static app.request.RequestBuilder builder;
    public static app.tracking.AnalyticsTracker userProfile;
    public static app.session.PhoneNumberHolder userSession;
    public static SharedPreferences userStorage;
    public static app.session.UserSettings userPreferences;
    public static String region;
    public static Endpoint server;
    public static Endpoint fallbackServer;
    public static WeakReference activityRef;
    public static Headers accountManager;
    public static ApiClient apiClient;
    public static app.connectivity.NetworkManager networkManager;
    public static String apiKey;
    public static app.testing.TestManager testManager;
    public static final Lazy routeServiceHolder;
    public static final Lazy paymentServiceHolder;
    public static final Lazy profileServiceHolder;
    public static final Lazy navigationServiceHolder;
    public static final Lazy walletServiceHolder;
    public static final Lazy bookingServiceHolder;
    public static final Lazy menuServiceHolder;
    public static final Lazy settingsServiceHolder;
    public static final Lazy accountServiceHolder;
    public static final Lazy promoServiceHolder;
    public static final Lazy supportServiceHolder;
    public static final Lazy ridesServiceHolder;
    public static final Lazy featureFlagsHolder;

    static {
        // The lazy holders are created here at class load, but each factory runs only on the first
        // getValue.
        Analytics analytics = new Analytics();
        instance = analytics;
        cacheStore = new app.requestcache.RequestCacheDatabase();
        tokenDictionary = new HashMap();
        routeServiceHolder = TextRangeUtil.lazy(ServiceFactory.analyticsFactory);
        TextRangeUtil.lazy(ServiceFactory.storageFactory);
        paymentServiceHolder = TextRangeUtil.lazy(ServiceFactory.loggerFactory);
        profileServiceHolder = TextRangeUtil.lazy(ServiceFactory.networkFactory);
        navigationServiceHolder = TextRangeUtil.lazy(ServiceFactory.sessionFactory);
        walletServiceHolder = TextRangeUtil.lazy(ServiceFactory.cacheFactory);
        bookingServiceHolder = TextRangeUtil.lazy(ServiceFactory.deviceFactory);
        menuServiceHolder = TextRangeUtil.lazy(ServiceFactory.authFactory);
        settingsServiceHolder = TextRangeUtil.lazy(ServiceFactory.profileFactory);
        accountServiceHolder = TextRangeUtil.lazy(ServiceFactory.connectionsFactory);
        promoServiceHolder = TextRangeUtil.lazy(ServiceFactory.notifierFactory);
        supportServiceHolder = TextRangeUtil.lazy(ServiceFactory.accountFactory);
        ridesServiceHolder = TextRangeUtil.lazy(ServiceFactory.routerFactory);
        featureFlagsHolder = TextRangeUtil.lazy(ServiceFactory.preferencesFactory);
        TextRangeUtil.lazy(ServiceFactory.appFactory);
    }

    public static ApiClient getApi() {
        ApiClient apiClient = Analytics.apiClient;
        if (apiClient != null) {
            return apiClient;
        }
        CommonUtilsKt.throwUninitializedProperty("api");
        // Ends the method on the unset path so it never falls through without returning a value.
        throw null;
    }

    public static SearchController getAccountService() {
        // Reads accountServiceHolder, whose factory is connectionsFactory. The value must be a
        // SearchController or the cast throws.
        return (SearchController) accountServiceHolder.getValue();
    }

    public static MapLocation getNavigationService() {
        return (MapLocation) navigationServiceHolder.getValue();
    }

    public static SessionManager getPaymentService() {
        // Reads settingsServiceHolder, built by profileFactory, not paymentServiceHolder. The
        // value must be a SessionManager.
        return (SessionManager) settingsServiceHolder.getValue();
    }

    public static app.connectivity.NetworkManager getNetworkManager() {
        app.connectivity.NetworkManager manager = networkManager;
        if (manager != null) {
            return manager;
        }
        CommonUtilsKt.throwUninitializedProperty("networkManager");
        throw null;
    }

    public static ReservationService getRidesService() {
        // Reads promoServiceHolder, built by notifierFactory. The value must be a
        // ReservationService.
        return (ReservationService) promoServiceHolder.getValue();
    }

    public static ServerAccess getBookingService() {
        // Reads ridesServiceHolder, built by routerFactory. The value must be a ServerAccess.
        return (ServerAccess) ridesServiceHolder.getValue();
    }

    public static app.payment.PaymentProcessor getRouteService() {
        return (app.payment.PaymentProcessor) routeServiceHolder.getValue();
    }

    public static app.testing.TestManager getTestManager() {
        app.testing.TestManager manager = testManager;
        if (manager != null) {
            return manager;
        }
        CommonUtilsKt.throwUninitializedProperty("testManager");
        throw null;
    }

    // Returns the signed-in customer's home/office places marked as favorites, or an empty set.
    public static HomeOffice getFavoritePlan() {
        app.session.PhoneNumberHolder phoneNumberHolder = userSession;
        Customer customer;
        // Only a Customer session carries home and office places. Any other holder type, or a null
        // session, yields an empty plan.
        if (phoneNumberHolder instanceof Customer) {
            customer = (Customer) phoneNumberHolder;
        } else {
            customer = null;
        }
        if (customer != null) {
            HomeOffice plan = customer.homeOffice;
            if (plan != null) {
                PlaceLocation home = plan.home;
                // Tags the stored places in place, so the customer's own plan object is changed
                // and returned, not a copy.
                PlaceSource source = PlaceSource.FAVORITE;
                if (home != null) {
                    home.source = source;
                }
                PlaceLocation office = plan.office;
                if (office != null) {
                    office.source = source;
                }
                return plan;
            }
        }
        // A fresh empty instance on every call, never shared between callers.
        return new HomeOffice();
    }

    public static PaymentCallbackScheduler getMenuService() {
        return (PaymentCallbackScheduler) menuServiceHolder.getValue();
    }

    public static void saveTokenDictionary(HashMap hashMap) {
        // The in-memory map is replaced before storage is checked. If userStorage is unset, the
        // new map stays in memory, nothing is persisted, and the call throws.
        tokenDictionary = hashMap;
        SharedPreferences sharedPreferences = userStorage;
        if (sharedPreferences == null) {
            CommonUtilsKt.throwUninitializedProperty("userStorage");
            throw null;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        CommonUtilsKt.checkNotNullExpression(editor, "userStorage.edit()");
        CommonUtilsKt.checkNotNullParameter(hashMap, "value");
        // The whole dictionary is written as one JSON string under TOKEN_DICTIONARY. apply()
        // updates the in-memory preferences at once and writes to disk later.
        editor.putString("TOKEN_DICTIONARY", new JsonEncoder().encode(hashMap));
        editor.apply();
    }

    public final app.request.RequestBuilder getBuilder() {
        app.request.RequestBuilder builder = Analytics.builder;
        if (builder != null) {
            return builder;
        }
        CommonUtilsKt.throwUninitializedProperty("builder");
        throw null;
    }

    public final String getServerName() {
        Endpoint endpoint = server;
        if (endpoint != null) {
            return endpoint.getUrl();
        }
        CommonUtilsKt.throwUninitializedProperty("server");
        throw null;
    }

    // Stores the token for the current server, or removes it when the token is null.
    public final void updateToken(String str) {
        Unit unit;
        if (str != null) {
            // Tokens are keyed by server URL, e.g. {url: "abc"}. With no server set, a non-null
            // token is dropped silently.
            if (server != null) {
                HashMap hashMap = tokenDictionary;
                hashMap.put(getServerName(), str);
                saveTokenDictionary(hashMap);
            }
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        // On the null-token path getServerName throws when server is unset, unlike the store path,
        // which skips the write.
        if (unit == null) {
            HashMap hashMap = tokenDictionary;
            hashMap.remove(getServerName());
            saveTokenDictionary(hashMap);
        }
    }
}
