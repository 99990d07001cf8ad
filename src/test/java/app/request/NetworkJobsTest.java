/*
 * Robolectric tests that drive the app's API client against a stub backend and against short-lived
 * JDK HttpServers that answer with fixed statuses and bodies. Before each request, a test points
 * the app at a server through Launch.serverUrl. The call helper then turns the client's
 * asynchronous success or error callback into an array, pumping the main looper until a callback
 * fires or 10 seconds pass. Tests share static state on Analytics (the token, client credentials
 * and token map), so each test sets what it needs first, and the credentials test resets its
 * fields to null afterwards.
 */
package app.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.account3.Analytics;
import app.api.ApiRequestBuilder;
import app.booking.HttpMethod;
import app.cache.bridge.ReservationService;
import app.core.SimpleEndpoint;
import app.holder.MultiStateHolder;
import app.model.Booking2;
import app.model.Category;
import app.model.Wallet;

import com.sun.net.httpserver.HttpServer;

import io.ralbetia.padamvx.R;

import kotlin.Unit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import start.Launch;
import stubs.server.StubBackend;

/** The network layer the screens rest on: API client, its errors, tokens per server, OAuth, current reservation. */
@RunWith(RobolectricTestRunner.class)
public class NetworkJobsTest {
    private StubBackend backend;

    @Before
    public void startBackend() throws Exception {
        // Each test gets a new stub seeded from the same file, and the app is pointed at its base
        // URL, so requests go there unless a test switches servers.
        backend = StubBackend.start(0, "stubs/server/seed.json");
        Launch.serverUrl(backend.baseUrl());
    }

    @After
    public void stopBackend() {
        // Running this in @After stops the stub even when an assertion has failed.
        backend.stop();
    }

    /** S9: the error callback gets the server-error text for a 5xx, and the message under detail or message for a 4xx. */
    @Test
    public void apiErrorsReachTheErrorCallback() throws Exception {
        HttpServer fixed = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // call("down") reaches this context because the client puts the function name under
        // /api/v1.7. The body "oops" is not JSON, so the expected message is the localized
        // error_server_code text filled with "503".
        fixed.createContext("/api/v1.7/down", exchange -> answer(exchange, 503, "oops"));
        // For a 4xx with a JSON body, the expected message is the value under "message".
        fixed.createContext("/api/v1.7/refused", exchange -> answer(exchange, 403, "{\"message\": \"Not for you.\"}"));
        fixed.start();
        try {
            Launch.serverUrl("http://127.0.0.1:" + fixed.getAddress().getPort());
            Object[] down = call("down", null);
            Application app = RuntimeEnvironment.getApplication();
            assertEquals(app.getString(R.string.error_server_code, "503"), down[0]);
            assertEquals(503, down[1]);
            Object[] refused = call("refused", null);
            assertEquals("Not for you.", refused[0]);
            assertEquals(403, refused[1]);
        } finally {
            // stop(0) runs in finally, so the fixed server shuts down at once even if an assertion
            // failed.
            fixed.stop(0);
        }
        // This switches back to the stub before the 404 case; otherwise the request would go to
        // the stopped fixed server.
        Launch.serverUrl(backend.baseUrl());
        Analytics.INSTANCE.updateToken("demo-token");
        JSONObject params = new JSONObject().put("reservation_id", "999");
        Object[] missing = call("get-current-reservation-infos", params);
        assertEquals("No reservation 999.", missing[0]);
        assertEquals(404, missing[1]);
    }

    /** S9: a 531 answer is read as an error body: the message and code under its detail. */
    @Test
    public void a531AnswerReportsTheMessageUnderItsDetail() throws Exception {
        HttpServer fixed = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The expected code is 4031, taken from detail.code, rather than the HTTP status 531.
        fixed.createContext("/api/v1.7/busy", exchange -> answer(exchange, 531, "{\"detail\": {\"message\": \"Service indisponible.\", \"code\": 4031}}"));
        fixed.start();
        try {
            Launch.serverUrl("http://127.0.0.1:" + fixed.getAddress().getPort());
            Object[] busy = call("busy", null);
            assertEquals("Service indisponible.", busy[0]);
            assertEquals(4031, busy[1]);
        } finally {
            fixed.stop(0);
        }
    }

    /** S6/S9: a token is kept for its server only; switching back, or starting again from the preferences, finds it. */
    @Test
    public void aTokenIsKeptPerServerUrl() throws Exception {
        // The first URL is kept so the test can switch back to it after using the second stub.
        String first = backend.baseUrl();
        Analytics.INSTANCE.updateToken("demo-token");
        assertEquals("demo@example.test", ((JSONObject) call("get-customer-profile", null)[0]).getJSONObject("user").getString("email"));

        // A second stub has a different URL, so the token stored for the first one is not sent and
        // the stub answers 401 "Invalid token.".
        StubBackend other = StubBackend.start(0, "stubs/server/seed.json");
        try {
            Launch.serverUrl(other.baseUrl());
            Object[] refused = call("get-customer-profile", null);
            assertEquals("Invalid token.", refused[0]);
            assertEquals(401, refused[1]);
        } finally {
            other.stop();
        }
        Launch.serverUrl(first);
        assertTrue(call("get-customer-profile", null)[0] instanceof JSONObject);

        // The app starts again on the first server: the tokens come back from the preferences.
        Analytics.tokens = new java.util.HashMap();
        Analytics.initialize(RuntimeEnvironment.getApplication(), "1.0", 1, new SimpleEndpoint("Local", first));
        assertTrue(call("get-customer-profile", null)[0] instanceof JSONObject);
    }

    /** S10: with client credentials and no stored token, requests carry the token of the client-credentials grant. */
    @Test
    public void clientCredentialsGiveTheRequestToken() {
        try {
            // These are static fields, so the finally block sets both back to null to keep the
            // grant out of later tests.
            Analytics.clientId = "app-client";
            Analytics.clientSecret = "app-secret";
            String header = authorization(new ApiRequestBuilder().buildHeaders(backend.baseUrl() + "/api/v1.7/x", true));
            // The stub's grant token is "Token oauth-app-client-" followed by digits that vary,
            // hence the regex.
            assertTrue(header, header.matches("Token oauth-app-client-\\d+"));
            Analytics.clientSecret = "wrong";
            // With a wrong secret the grant fails and no Authorization header is built, so the
            // lookup gives null.
            assertNull(authorization(new ApiRequestBuilder().buildHeaders(backend.baseUrl() + "/api/v1.7/x", true)));
        } finally {
            Analytics.clientId = null;
            Analytics.clientSecret = null;
        }
    }

    /** S11/S16: the current reservation is fetched for the booking held and read as its trip. */
    @Test
    public void currentReservationIsFetchedAsTheTrip() throws Exception {
        Analytics.INSTANCE.updateToken("demo-token");
        // Booking 501 is set and the trip cleared so that awaitTrip waits for the fetched trip and
        // not a stale one.
        ReservationService service = Analytics.reservationService();
        Booking2 booking = new Booking2();
        booking.id = 501;
        service.state.setBooking(booking);
        service.state.setTrip(null);
        service.fetchCurrentReservation();
        awaitTrip(service);
        assertEquals(501, service.state.requireTrip().id);
        assertEquals(Category.INITIAL, service.state.requireTrip().getStatus());
        assertEquals("Bellecour", service.state.requireTrip().getPickupNode().name);
        assertEquals(30, service.state.requireTrip().getRefreshDelaySeconds());
        assertFalse(service.state.requireTrip().errors.toString(), service.state.requireTrip().errors.size() > 0);

        // The trip is asked for again once its refresh delay has passed.
        service.state.setTrip(null);
        // The stub's refresh delay is 30 seconds: after 29 seconds of looper time nothing has been
        // fetched (secondary stays null), and the 30th second (29 + 1) triggers the new request.
        ShadowLooper.idleMainLooper(29, java.util.concurrent.TimeUnit.SECONDS);
        assertNull(service.state.secondary);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        awaitTrip(service);
        assertEquals(501, service.state.requireTrip().id);
    }

    /**
     * This polls for up to 10 seconds of real time and returns quietly on timeout, leaving the
     * failure to the assertions that follow.
     */
    private static void awaitTrip(ReservationService service) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (service.state.secondary == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            // Sleeping between idles gives the request's work off the main thread time to post its
            // result.
            Thread.sleep(20);
        }
    }

    /** S16: a wallet answer is read into the wallet: its id, cards and credit balance. */
    @Test
    public void walletAnswerIsReadIntoTheWallet() throws Exception {
        AtomicReference<Object> got = new AtomicReference<>();
        // The lambda returns Unit.INSTANCE because the handler takes a Kotlin function; it stores
        // whatever object is passed as the wallet.
        new api.response.ResponseHandler((wallet, message) -> {
            got.set(wallet);
            return Unit.INSTANCE;
        }, 8).invoke(new JSONObject("{\"wallet\": {\"id\": 3, \"credit_cards\": [{\"id\": 1, \"type\": \"card\"}], \"credit_balance\": 12.5}, \"message\": \"ok\"}"));
        // The assertions show the mapping: credit_cards becomes sources and credit_balance becomes
        // balance.
        Wallet wallet = (Wallet) got.get();
        assertEquals(3, wallet.id);
        assertEquals(1, wallet.sources.size());
        assertEquals(12.5, wallet.balance, 0);
    }

    // Sends a GET of the function through the app's API client (form fields as the query's params)
    // and waits for the success (the answer) or the error callback (message, code, body).
    private static Object[] call(String function, JSONObject params) throws Exception {
        // query stays null when there are no params, so the client gets null rather than an empty
        // map.
        java.util.HashMap<String, Object> query = null;
        if (params != null) {
            query = new java.util.HashMap<>();
            for (java.util.Iterator<String> keys = params.keys(); keys.hasNext(); ) {
                String key = keys.next();
                query.put(key, params.get(key));
            }
        }
        AtomicReference<Object[]> result = new AtomicReference<>();
        // A success stores a one-element array {answer}, and an error stores three elements
        // {message, code, body}. Callers read [0] as either the answer or the message, and [1] as
        // the code.
        Analytics.apiClient().request(HttpMethod.GET, function, query, null, true, true,
                answer -> {
                    result.set(new Object[] {answer});
                    return Unit.INSTANCE;
                },
                (message, code, body) -> {
                    result.set(new Object[] {message, code, body});
                    return Unit.INSTANCE;
                });
        long deadline = System.currentTimeMillis() + 10000;
        // If neither callback fires within 10 seconds, result stays null and the caller gets null.
        while (result.get() == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return result.get();
    }

    private static String authorization(MultiStateHolder request) {
        // The header map is built from the request's headers, and the result is null when no
        // Authorization entry was added.
        return ((app.headers.Headers) request.headers).build().get("Authorization");
    }

    private static void answer(com.sun.net.httpserver.HttpExchange exchange, int status, String body) throws java.io.IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // The length passed is the byte count of the UTF-8 body, which can differ from the String
        // length; close then ends the exchange.
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
