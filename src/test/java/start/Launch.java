package start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.account3.Analytics;
import app.cache.bridge.ServerAccess;
import app.cart.CartImpl;
import app.core.Endpoint;
import app.core.SimpleEndpoint;
import app.phone.support.HttpClient;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

/**
 * Drives the app as a person would: starts the launcher activity, follows the activities it starts,
 * waits for the backend's answers, taps, types and goes back, and prints what each screen shows.
 */
public final class Launch {

    private Launch() {
    }

    /**
     * Points the app's server setting at the given base URL, as the server settings screen does: the
     * stub joins the user's servers and becomes the current one. The outside hosts (places, geocoding,
     * walking router) go to the same server.
     */
    public static void serverUrl(String url) {
        Endpoint stub = new SimpleEndpoint("Local", url);
        ServerAccess servers = Analytics.getBookingService();
        if (servers.cart != null) {
            ((CartImpl) servers.cart).secondaryZones.add(stub);
        }
        Analytics.server = stub;
        HttpClient.outsideHostsBase = url;
        com.stripe.android.Stripe.apiBase = url;
    }

    /** Starts the activity that the manifest declares as the launcher. */
    public static Activity launcher() throws ClassNotFoundException {
        return launcher(null);
    }

    /** Picks the first territory of the list (Lyon in the seed) from a fresh start, and lands on home. */
    public static Activity homeInLyon() throws Exception {
        Activity screen = settle(launcher());
        screen = step(screen, "tap:block_territory_item");
        return step(screen, "tap:btn_validate_territory");
    }

    /** The activities started, top first, as the system's back stack holds them. */
    private static final Deque<ActivityController<? extends Activity>> STACK = new ArrayDeque<>();

    /**
     * Runs the main looper until the backend's answers have arrived and been handled, and follows
     * every activity started on the way. Returns the activity on top.
     */
    public static Activity settle(Activity activity) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long quietSince = System.currentTimeMillis();
        long deadline = quietSince + 15000;
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            // The map stand-in answers the maps waiting for it, as the map renderer does once loaded.
            stubs.maps.MapStandIn.ready(activity);
            Intent next = Shadows.shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                boolean clearTask = (next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
                for (ActivityController<? extends Activity> below : STACK) {
                    below.pause().stop();
                }
                while (!STACK.isEmpty() && (clearTask || STACK.peek().get().isFinishing())) {
                    STACK.pop().destroy();
                }
                STACK.push(Robolectric.buildActivity(cls, next).setup());
                activity = STACK.peek().get();
                quietSince = System.currentTimeMillis();
                continue;
            }
            if (next != null) {
                // An intent for another app of the device (dialer, mail, browser), shown as sent.
                System.out.println("--- intent " + next.getAction() + " " + next.getData());
            }
            if (STACK.size() > 1 && STACK.peek().get().isFinishing()) {
                // The finished activity goes, and the one below comes back to the front with its
                // result when it had asked for one.
                ActivityController<? extends Activity> done = STACK.pop();
                done.pause().stop().destroy();
                STACK.peek().restart().resume();
                activity = STACK.peek().get();
                try {
                    Shadows.shadowOf(activity).receiveResult(done.getIntent(), Shadows.shadowOf(done.get()).getResultCode(),
                            Shadows.shadowOf(done.get()).getResultIntent());
                } catch (RuntimeException notForResult) {
                    // Started without asking for a result.
                }
                quietSince = System.currentTimeMillis();
                continue;
            }
            // A request still on its way to the backend (a busy machine may take seconds) keeps the wait going.
            if (!Shadows.shadowOf(android.os.Looper.getMainLooper()).isIdle()
                    || okhttp3Calls() > 0) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 1500) {
                break;
            }
            Thread.sleep(50);
        }
        return activity;
    }

    // The app's requests on their way.
    private static int okhttp3Calls() {
        return app.request.ApiClient.httpClient.dispatcher().runningCallsCount();
    }

    /** The dialog showing over the activity, if any. */
    public static Dialog dialog() {
        // The latest one still showing: an error over a sheet goes, and the sheet is there again.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** Prints the activity (and a dialog over it): its visible texts and the id names of its views. */
    public static void print(Activity activity) {
        System.out.println("=== " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        StringBuilder out = new StringBuilder();
        describe(activity.getWindow().getDecorView(), out, "  ");
        Dialog dialog = dialog();
        if (dialog != null) {
            out.append("  --- dialog\n");
            describe(dialog.getWindow().getDecorView(), out, "    ");
        }
        if (ShadowToast.shownToastCount() > toasts) {
            // A toast shown since the last screen printed.
            toasts = ShadowToast.shownToastCount();
            String text = ShadowToast.getTextOfLatestToast();
            if (text != null) {
                out.append("  --- toast \"").append(text).append("\"\n");
            } else {
                // A toast with a view of its own.
                out.append("  --- toast\n");
                describe(ShadowToast.getLatestToast().getView(), out, "    ");
            }
        }
        System.out.print(out);
    }

    private static int toasts;

    private static void describe(View view, StringBuilder out, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(view);
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        if (text != null && ((TextView) view).getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod) {
            // What the field shows: a masked password prints as dots.
            text = ((TextView) view).getTransformationMethod().getTransformation(text, view).toString();
        }
        if (view instanceof android.webkit.WebView) {
            // A web view shows the page it loaded.
            text = ((android.webkit.WebView) view).getUrl();
        }
        if (id != null || (text != null && text.length() > 0)) {
            out.append(indent).append(view.getClass().getSimpleName());
            if (id != null) {
                out.append(" #").append(id);
            }
            if (text != null && text.length() > 0) {
                out.append(" \"").append(text.toString().replace("\n", " ")).append('"');
            } else if (view instanceof TextView && !android.text.TextUtils.isEmpty(((TextView) view).getHint())) {
                // An empty field shows its hint.
                out.append(" (hint \"").append(((TextView) view).getHint()).append("\")");
            }
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), out, indent);
            }
        }
    }

    private static String idName(View view) {
        int id = view.getId();
        if (id == View.NO_ID || ((id >>> 24) != 0x7f && (id >>> 24) != 0x01)) {
            return null;
        }
        try {
            // The framework's own ids (a dialog's buttons) carry their package.
            return ((id >>> 24) == 0x01 ? "android:" : "") + view.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Finds a view by id name in the dialog showing, else in the activity. */
    public static View find(Activity activity, String idName) {
        int hash = idName.indexOf('#');
        if (hash > 0) {
            // ID#N: the N-th shown view with that id (rows of a list share their ids).
            int id = activity.getResources().getIdentifier(idName.substring(0, hash), "id", activity.getPackageName());
            Dialog dialog = dialog();
            List<View> found = new java.util.ArrayList<>();
            collect(dialog != null ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView(), id, found);
            int n = Integer.parseInt(idName.substring(hash + 1));
            if (n < 1 || n > found.size()) {
                throw new IllegalArgumentException("no view #" + idName + " on this screen");
            }
            return found.get(n - 1);
        }
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        if (id == 0) {
            id = activity.getResources().getIdentifier(idName.replace("android:", ""), "id", "android");
        }
        if (id == 0) {
            throw new IllegalArgumentException("no id named " + idName);
        }
        Dialog dialog = dialog();
        // The first one shown (rows of a list share their ids), else any.
        View view = dialog != null ? shown(dialog.getWindow().getDecorView(), id) : null;
        if (view == null) {
            view = shown(activity.getWindow().getDecorView(), id);
        }
        if (view == null && dialog != null) {
            view = dialog.findViewById(id);
        }
        if (view == null) {
            view = activity.findViewById(id);
        }
        if (view == null) {
            throw new IllegalArgumentException("no view #" + idName + " on this screen");
        }
        return view;
    }

    private static void collect(View view, int id, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    private static View shown(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Finds the first shown view, in the dialog showing or else the activity, whose text is the given one. */
    public static View findText(Activity activity, String text) {
        Dialog dialog = dialog();
        View root = dialog != null ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        View view = findText(root, text);
        if (view == null) {
            throw new IllegalArgumentException("no view shows \"" + text + "\" on this screen");
        }
        return view;
    }

    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger put down on the view and lifted; true when the view took it. */
    private static boolean touch(View view) {
        long now = android.os.SystemClock.uptimeMillis();
        boolean taken = view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        return view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, 0, 0, 0)) && taken;
    }

    /** Runs one step (tap:ID, tap:text=TEXT, tap:marker=TITLE, zoom:LEVEL, type:ID=TEXT or back) and returns the activity on top after it. */
    public static Activity step(Activity activity, String step) throws Exception {
        if (step.startsWith("tap:text=")) {
            // A row or control found by the text it shows (side-menu rows share one id).
            View view = findText(activity, step.substring(9));
            while (!view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            view.performClick();
        } else if (step.startsWith("tap:marker=")) {
            // A marker of the screen's map, found by its title (the map stand-in calls the app's marker-click listener).
            stubs.maps.MapStandIn.tapMarker(activity, step.substring(11));
        } else if (step.startsWith("zoom:")) {
            // A pinch on the screen's map, to that zoom level.
            stubs.maps.MapStandIn.zoom(activity, Float.parseFloat(step.substring(5)));
        } else if (step.startsWith("tap:")) {
            int id = activity.getResources().getIdentifier(step.substring(4), "id", activity.getPackageName());
            if (dialog() == null && activity.findViewById(id) == null && id != 0) {
                // An item of the options menu, as the toolbar's overflow shows it.
                Shadows.shadowOf(activity).clickMenuItem(id);
                return settle(activity);
            }
            // A touch goes to the nearest clickable view around the one named, unless the view
            // named takes touches itself (a toggle).
            View view = find(activity, step.substring(4));
            if (!(view instanceof ViewGroup) && !view.isClickable() && touch(view)) {
                return settle(activity);
            }
            while (!view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            view.performClick();
        } else if (step.startsWith("type:")) {
            String rest = step.substring(5);
            int eq = rest.indexOf('=');
            View field = find(activity, rest.substring(0, eq));
            if (field instanceof android.widget.RatingBar) {
                // A rating bar takes the number of stars.
                ((android.widget.RatingBar) field).setRating(Float.parseFloat(rest.substring(eq + 1)));
            } else if (field instanceof android.widget.TimePicker) {
                // A time picker takes HH:MM.
                String[] time = rest.substring(eq + 1).split(":");
                ((android.widget.TimePicker) field).setHour(Integer.parseInt(time[0]));
                ((android.widget.TimePicker) field).setMinute(Integer.parseInt(time[1]));
            } else {
                ((TextView) field).setText(rest.substring(eq + 1));
            }
        } else if (step.equals("drawer")) {
            return openDrawer(activity);
        } else if (step.equals("back")) {
            Dialog dialog = dialog();
            if (dialog != null) {
                dialog.onBackPressed();
            } else {
                activity.onBackPressed();
            }
        } else {
            throw new IllegalArgumentException("unknown step " + step);
        }
        return settle(activity);
    }

    /**
     * Signs the given user in as the app keeps one: the token stored for the current server in the
     * preferences' token dictionary, read back at start; the splash then refreshes the profile.
     */
    public static void signIn(String token) {
        Analytics.INSTANCE.updateToken(token);
    }

    /** Starts the launcher activity with the extras map other screens and notifications hand it. */
    public static Activity launcher(java.util.HashMap<String, Object> extras) throws ClassNotFoundException {
        return launcher(extras, null);
    }

    /**
     * Starts the launcher activity, or with a link as the intent's data (a deep link opened from
     * outside) the activity the manifest declares for that link, with the extras map if any.
     */
    public static Activity launcher(java.util.HashMap<String, Object> extras, String data) throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = data == null || data.isEmpty()
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName())
                : new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(data)).addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.getPackageName());
        String name = app.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name;
        main.setComponent(new ComponentName(app, name));
        if (extras != null) {
            main.putExtra("extra-hashmap", extras);
        }
        // The device's browser, which opens the http(s) links the app hands on.
        ComponentName browser = new ComponentName("device.browser", "device.browser.Browser");
        android.content.IntentFilter web = new android.content.IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        web.addDataScheme("https");
        Shadows.shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        Shadows.shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
        STACK.clear();
        STACK.push(Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), main).setup());
        return STACK.peek().get();
    }

    /** Opens the navigation drawer of the screen (as its toolbar button does) and returns the screen. */
    public static Activity openDrawer(Activity activity) throws Exception {
        View drawer = find(activity, "drawer_layout");
        ((androidx.drawerlayout.widget.DrawerLayout) drawer).openDrawer(androidx.core.view.GravityCompat.START, false);
        return settle(activity);
    }

    /** The rows of a list on the screen: the text of each row's view with that id name. */
    public static List<String> rows(Activity activity, String listId, String rowTextId) {
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) find(activity, listId);
        int textId = activity.getResources().getIdentifier(rowTextId, "id", activity.getPackageName());
        List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return out;
    }

    /**
     * Forgets what the app process of an earlier test left in static state (this JVM hosts one app
     * process after another): the request client built on that process's network manager, the
     * session's preferences and API client, the stored tokens and the current territory.
     */
    public static void freshProcess() {
        Analytics.builder = null;
        Analytics.getSessionManager().preferencesRef = new java.lang.ref.WeakReference<>(Analytics.userStorage);
        Analytics.getSessionManager().setApiClientRef(new java.lang.ref.WeakReference<>(Analytics.apiClient()));
        Analytics.tokens.clear();
        app.core4.TerritoryManager.currentTerritory = new app.account.Territory();
        // The sign-up captcha's address, taken from the server of its first use.
        if (Analytics.captchaConfig.isInitialized()) {
            ((app.config.CaptchaConfig) Analytics.captchaConfig.getValue()).urlFormat = Analytics.INSTANCE.baseUrl() + "/api/captcha/%s/";
        }
        // Likewise the payment processor's (confirm-setup-intent).
        if (Analytics.routeServiceHolder.isInitialized()) {
            Analytics.getPaymentProcessor().baseUrl = Analytics.INSTANCE.baseUrl() + "/api/";
        }
        // Likewise the hosted payment page service's (initialize), whose address is a final field.
        if (Analytics.holder.isInitialized()) {
            try {
                java.lang.reflect.Field url = app.remote.RemoteGateway.class.getField("baseUrl");
                url.setAccessible(true);
                url.set(Analytics.holder.getValue(), Analytics.INSTANCE.baseUrl() + "/");
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        // The search lives as long as the process: a fresh one starts from none.
        if (Analytics.accountServiceHolder.isInitialized()) {
            app.cache.bridge.SearchController search = Analytics.getSearchController();
            search.state = new app.cache.bridge.RideProposalState();
            search.step = app.cache.bridge.SearchStep.INITIAL;
            search.selectedNode = null;
        }
    }
}
