package app.account3;

import app.model.Customer;
import app.model.HomeOffice;
import app.model.PlaceLocation;

import app.headers.Headers;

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

import kotlin.LazyKt;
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
    /** The same object as instance, under the name most callers use. */
    public static final Analytics INSTANCE;
    public static final app.requestcache.RequestCacheDatabase cacheStore;
    public static HashMap tokens;
    public static int sessionVersion;
    public static app.request.ApiService builder;
    public static app.model.Customer storedPhone;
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
    /** Version name sent with every request as app_version=android:<appVersion>. */
    public static String appVersion;
    /** 1 for a customer app, 2 for a driver app; 0 until set. */
    public static int userType;
    /** Request logger; null turns request logging off. */
    public static app.logging.RequestLoggerKt requestLogger;
    /** The application context, held weakly. */
    public static WeakReference context;
    /** Sent as X-Pass-Authorization on every request when set. */
    public static String passAuthorization;
    /** OAuth client credentials of the current server. */
    public static String clientId;
    public static String clientSecret;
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
    public static final Lazy directionsClient = LazyKt.lazy(directions.DirectionsClient::new);
    public static final Lazy featureFlagsHolder;
    /** The in-app notifications client (a ClientRef). */
    public static final Lazy inAppNotifications;
    /** The analytics tracker. */
    public static app.tracking.AnalyticsTracker userProfile;
    /** The same tracker with Kotlin calls (named arguments), for the account screens. */
    public static app.tracking.TrackerCalls analytics;
    /** The sign-up captcha settings (an app.config.CaptchaConfig), under both names the sign-up uses. */
    public static final Lazy captchaConfig;
    public static final Lazy captchaConfigLazy;
    /** The PayPal orders API of the current territory, as the PayPal checkout uses it. */
    public static final Lazy lazyProcessor;
    /** The territory's stops and zones (a TerritorySync): the same as profileServiceHolder. */
    public static final Lazy<app.cache.bridge.TerritorySync> zoneCatalog;

    static {
        // The lazy holders are created here at class load, but each factory runs only on the first
        // getValue.
        Analytics analytics = new Analytics();
        instance = analytics;
        INSTANCE = analytics;
        cacheStore = new app.requestcache.RequestCacheDatabase();
        tokens = new HashMap();
        routeServiceHolder = LazyKt.lazy(ServiceFactory.analyticsFactory);
        LazyKt.lazy(ServiceFactory.storageFactory);
        paymentServiceHolder = LazyKt.lazy(ServiceFactory.loggerFactory);
        profileServiceHolder = LazyKt.lazy(ServiceFactory.networkFactory);
        navigationServiceHolder = LazyKt.lazy(ServiceFactory.sessionFactory);
        walletServiceHolder = LazyKt.lazy(ServiceFactory.cacheFactory);
        bookingServiceHolder = LazyKt.lazy(ServiceFactory.deviceFactory);
        menuServiceHolder = LazyKt.lazy(ServiceFactory.authFactory);
        settingsServiceHolder = LazyKt.lazy(ServiceFactory.profileFactory);
        accountServiceHolder = LazyKt.lazy(ServiceFactory.connectionsFactory);
        promoServiceHolder = LazyKt.lazy(ServiceFactory.notifierFactory);
        supportServiceHolder = LazyKt.lazy(ServiceFactory.accountFactory);
        ridesServiceHolder = LazyKt.lazy(ServiceFactory.routerFactory);
        featureFlagsHolder = LazyKt.lazy(ServiceFactory.preferencesFactory);
        inAppNotifications = LazyKt.lazy(ServiceFactory.notificationsFactory);
        LazyKt.lazy(ServiceFactory.appFactory);
        lazyProcessor = LazyKt.lazy(app.gateway.PaymentProcessorImpl::new);
        captchaConfig = LazyKt.lazy(ServiceFactory.captchaFactory);
        captchaConfigLazy = captchaConfig;
        zoneCatalog = profileServiceHolder;
    }

    /** The process state (the same object as INSTANCE). */
    public static Analytics getInstance() {
        return INSTANCE;
    }


    /** The search flow (its state and selected node), under the name the ride lists use. */
    public static SearchController session() {
        return getSearchController();
    }

    /** The session, under the name the password form uses (it sends through clientRef). */
    public static SessionManager userService() {
        return getPaymentService();
    }

    /** The API client, under the name the ride lists use. */
    public static ApiClient getApi() {
        return apiClient();
    }

    /** The API client, under the name the place search uses. */
    public static ApiClient apiService() {
        return apiClient();
    }

    /** The payment processor, under the name the card payments use. */
    public static app.payment.PaymentProcessor getRouteService() {
        return paymentProcessor();
    }

    /** The session (sign-in state, profile, logout), under the name the sign-up uses. */
    public static SessionManager getSessionManager() {
        return getPaymentService();
    }

    /** The outside places service's settings (key, search point, country): the map point. */
    public static MapLocation placesApiConfig() {
        return getMapLocation();
    }

    /** The signed-in customer's favourite places (home and office). */
    public static HomeOffice addressBook() {
        return getFavoritePlan();
    }

    /** The session, under the name the account screen uses to refresh the profile. */
    public static SessionManager observeSession() {
        return getPaymentService();
    }

    /** The wallet display settings. */
    public static app.config.PaymentSettings getWalletSettings() {
        return (app.config.PaymentSettings) featureFlagsHolder.getValue();
    }

    /** The current-reservation service, under the name the ride callbacks use. */
    public static ReservationService rides() {
        return reservationService();
    }

    /**
     * Sets up the process state from the application context: this build's version and user type
     * (1 customer, 2 driver), the user preferences (the tokens stored per server URL are read back
     * from them), the server to talk to, the network manager, the API client, the analytics
     * tracker and the territory store.
     */
    public static void initialize(android.content.Context appContext, String version, int type, Endpoint endpoint) {
        context = new WeakReference(appContext);
        appVersion = version;
        userType = type;
        app.ui3.AppPreferences preferences = new app.ui3.AppPreferences(appContext);
        userStorage = preferences.prefs;
        String stored = userStorage.getString("TOKEN_DICTIONARY", null);
        if (stored != null) {
            try {
                org.json.JSONObject json = new org.json.JSONObject(stored);
                HashMap map = new HashMap();
                java.util.Iterator keys = json.keys();
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    map.put(key, json.getString(key));
                }
                tokens = map;
            } catch (org.json.JSONException e) {
                tokens = new HashMap();
            }
        }
        server = endpoint;
        networkManager = new app.connectivity.NetworkManager(appContext);
        // The request client holds the network manager only weakly: it is built again on this one.
        builder = null;
        // The services built so far hold the API client weakly, so a second set-up (a new
        // application in the same process) keeps the one they were given.
        if (apiClient == null) {
            ApiClient client = new ApiClient();
            client.setSession(INSTANCE);
            apiClient = client;
        }
        userProfile = new app.tracking.AnalyticsTracker(new app.providers.AnalyticsProvider());
        analytics = new app.tracking.TrackerCalls(userProfile);
        app.core4.TerritoryManager.storage = preferences;
    }

    public static ApiClient apiClient() {
        ApiClient apiClient = Analytics.apiClient;
        if (apiClient != null) {
            return apiClient;
        }
        CommonUtilsKt.throwUninitializedProperty("api");
        // Ends the method on the unset path so it never falls through without returning a value.
        throw null;
    }

    /** Requests waiting to be sent again; an error answer clears them. */
    public static final java.util.ArrayList pendingRequests = new java.util.ArrayList();

    public static java.util.ArrayList pendingRequests() {
        return pendingRequests;
    }

    public static ApiClient getApiClient() {
        return apiClient();
    }

    public static app.tracking.AnalyticsTracker getTracker() {
        return userProfile;
    }

    /** Throws when the process state was not set up yet (no server or storage). */
    public static void checkInitialized() {
        if (server == null || userStorage == null) {
            throw new IllegalStateException("Analytics is not initialized");
        }
    }

    /** The error every request reports when there is no network connection. */
    public static app.model.ErrorDetail getConnectionError() {
        return new app.model.ErrorDetail("No internet connection", -1);
    }

    public static app.model.ErrorDetail connectionError() {
        return getConnectionError();
    }

    /** The current server's URL, without a trailing slash. */
    public final String getBaseUrl() {
        String url = getServerName();
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    public final String baseUrl() {
        return getBaseUrl();
    }

    /** The request client (the same as requestClient()), for calls to full URLs. */
    public final app.request.ApiClient getHttpClient() {
        return requestClient();
    }

    public final String getClientId() {
        return clientId;
    }

    public final String getClientSecret() {
        return clientSecret;
    }

    /**
     * The request client used by the API calls, built on first use from the network manager and
     * the session manager.
     */
    public static app.request.ApiClient requestClient() {
        if (builder == null) {
            builder = new app.request.ApiClient(getNetworkManager(), getPaymentService());
        }
        return (app.request.ApiClient) builder;
    }

    public static SearchController getSearchController() {
        // Reads accountServiceHolder, whose factory is connectionsFactory. The value must be a
        // SearchController or the cast throws.
        return (SearchController) accountServiceHolder.getValue();
    }

    public static SearchController searchController() {
        return getSearchController();
    }

    public static SearchController searchManager() {
        return getSearchController();
    }

    public static MapLocation mapLocation() {
        return getMapLocation();
    }

    public static MapLocation getMapLocation() {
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

    public static ReservationService reservationService() {
        // Reads promoServiceHolder, built by notifierFactory. The value must be a
        // ReservationService.
        return (ReservationService) promoServiceHolder.getValue();
    }

    public static ServerAccess getBookingService() {
        // Reads ridesServiceHolder, built by routerFactory. The value must be a ServerAccess.
        return (ServerAccess) ridesServiceHolder.getValue();
    }

    public static app.payment.PaymentProcessor getPaymentProcessor() {
        return paymentProcessor();
    }

    public static app.payment.PaymentProcessor paymentProcessor() {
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
        app.model.Customer phoneNumberHolder = storedPhone;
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

    public static PaymentCallbackScheduler getScheduler() {
        return getMenuService();
    }

    public static PaymentCallbackScheduler getMenuService() {
        return (PaymentCallbackScheduler) menuServiceHolder.getValue();
    }

    public static void saveTokenDictionary(HashMap hashMap) {
        // The in-memory map is replaced before storage is checked. If userStorage is unset, the
        // new map stays in memory, nothing is persisted, and the call throws.
        tokens = hashMap;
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

    public final app.request.ApiService getBuilder() {
        app.request.ApiService builder = Analytics.builder;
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
                HashMap hashMap = tokens;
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
            HashMap hashMap = tokens;
            hashMap.remove(getServerName());
            saveTokenDictionary(hashMap);
        }
    }

    /** The API client, under the name the credits shop uses. */
    public static ApiClient api() {
        return apiClient();
    }

    /** The search controller, under the name the search results use. */
    public static SearchController search() {
        return getSearchController();
    }

    /** Hosts the fixed-lines popup; its storage keeps the "don't show again" choice in the tutorials preferences. */
    public static final app.lines.LinesPopupHost popupManager = new app.lines.LinesPopupHost(
            (app.prefs.PreferencesStorage) () -> new app.storage.SharedPreferencesStorage(io.ralbetia.padamvx.App.appContext).preferences);
    /** The tracker that records the session's failed requests (the analytics tracker). */
    public static app.tracking.AnalyticsTracker sessionTracker() {
        return userProfile;
    }

    /** The search options (the search flow's state), under the name the option sheets use. */
    public app.cache.bridge.RideProposalState getOptions() {
        return getSearchController().state;
    }

    /** An HTTP client over the request client, for calls to full URLs (the server test). */
    public final network.HttpClient httpClient() {
        return new network.DefaultHttpClient(requestClient());
    }

    public static final io.ralbetia.padamvx.payment.velbebex.AccountService accountService = new io.ralbetia.padamvx.payment.velbebex.AccountService();

    /** The account's checkout state (its basket). */
    public static io.ralbetia.padamvx.payment.velbebex.AccountService getAccountService() {
        return accountService;
    }

    /** The checkout's API calls, on the shared API client. */
    public static io.ralbetia.padamvx.payment.velbebex.CheckoutApi account3Api() {
        return new io.ralbetia.padamvx.payment.velbebex.CheckoutApi();
    }

    /**
     * The hosted payment page service (an app.remote.RemoteGateway): requests go through this
     * Analytics' HTTP client to the current server's address.
     */
    public static final Lazy holder = LazyKt.lazy(() -> new app.remote.RemoteGateway(INSTANCE, INSTANCE.getBaseUrl() + "/"));

    /** The session state: search, booking draft, booked passengers, the item the map shows. */
    public static final SessionState sessionState = new SessionState();

    public static SessionState getSession() {
        return sessionState;
    }

    public static SessionState getState() {
        return sessionState;
    }

    public static SessionState dataStore() {
        return sessionState;
    }

    public static SessionState store() {
        return sessionState;
    }

    /** Fetches the signed-in user's profile, then calls success or failure. */
    public final void execute(kotlin.jvm.functions.Function1<Object, Unit> success, kotlin.jvm.functions.Function2<Object, Object, Object> failure) {
        userService().fetchProfile(success, failure);
    }
}
