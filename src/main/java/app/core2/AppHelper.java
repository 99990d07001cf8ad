/*
 * Packs many unrelated roles into one class with four untyped slots, chosen by the constructor
 * used and recorded in kind. The roles are network status for a Sentry-style provider, an
 * action-mode callback adapter, a Gson instance allocator, hash chains for one-time signature
 * keys, pooled SQL deletes, screen binders for a code form, a category list, an add-payment row,
 * an account header and a card form, and a registry that attaches subscribers to activities on the
 * main thread. Each method casts the slots to the types its own role stores, so calling it on an
 * instance built for another role fails with a ClassCastException. View-building constructors
 * inflate a layout, swap it into the given parent and then call bindViewByKind or
 * updateAccountView, which read the slots filled just before.
 */
package app.core2;

import pool.Slot;
import pool.RingBuffer;

import app.model.Customer;

import com.google.gson.internal.ObjectConstructor;
import app.resources.UnsafeConstructor;
import app.resources.ObjectStreamConstructor;
import app.resources.ObjectInputStreamConstructor;
import app.resources.UnsafeFallbackConstructor;

import tracking.Subscriber;
import tracking.Registration;
import tracking.MainThreadTask;

import tasks.TokenTask;

import text.StringFormatter;

import compat.ColorResolver;
import compat.ContextCompatHelper;

import app.text2.CardTextWatcher;

import app.account3.Analytics;

import app.model.Customer;

import app.holder.MultiStateHolder;

import phoneinput.PhoneNumberWatcher;

import cardinput.CardFieldWatcher;

import kotlin.Unit;

import app.obnolio.actions.DispatchingClickListener;

import app.auth.sheet.AuthButtonClickListener;

import app.verification.PhoneVerificationCallbacks;
import app.verification.RecoveryCodeChecker;

import app.payment.widget.PinTextWatcher;

import app.core3.ViewHolder;
import app.core3.TokenFactory;
import app.core3.TokenResult;

import app.ui.style.AndroidUtils;

import app.runtime.CacheConfig;

import sparse.ArrayMap;

import storage.Database;
import storage.StatementPool;

import sql.SqlStatement;

import actionmode.ActionModeCallback;
import actionmode.ActionModeWrapper;

import menu.MenuWrapper;
import androidx.appcompat.view.menu.MenuBuilder;
import menu.MenuItemWrapper;

import androidx.core.internal.view.SupportMenuItem;

import xmss.XmssParams;
import xmss.AddressBuilder;
import xmss.KeyParamsWrapper;
import xmss.Address;

import streams.Source;
import streams.Sink;

import holders.Holder;

import statements.ReadyListener;
import statements.StateListener;

import server.ServerBlockPresenter;

import category.CategoryAdapter;


import app.menu2.MenuActionListener;

import listeners.ClickListener;

import com.google.gson.internal.ConstructorConstructor;

import checks.Checks;

import anim.AnimatorTuple;

import card.CardDetails;

import app.util.CommonUtilsKt;

import io.ralbetia.padamvx.R;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.iid.FirebaseInstanceId;

import io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton.PUIButtonPrimary;
import io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton.PUIButtonPrimaryOutlined;
import io.ralbetia.ralbetia_android_design_system_module.pui2.puitextview.PUITextviewPageLink;
import io.ralbetia.ralbetia_android_design_system_module.puitextview.PUITextviewDescription;
import io.ralbetia.ralbetia_android_design_system_module.puitextview.PUITextviewSimplePrimary;
import io.ralbetia.ralbetia_android_design_system_module.puitextview.PUITextviewTitlePage;
import io.ralbetia.padamvx.utils.CustomLayoutManager.NoScrollLinearLayoutManager;
import io.sentry.IConnectionStatusProvider;
import io.sentry.IConnectionStatusProvider.ConnectionStatus;
import io.sentry.IConnectionStatusProvider.IConnectionStatusObserver;
import io.sentry.ILogger;
import io.sentry.SentryLevel;
import io.sentry.android.core.BuildInfoProvider;

import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bouncycastle.pqc.crypto.xmss.XMSSUtil;

/**
 * Multi-purpose holder; the meaning of the four slots depends on {@link #kind}.
 */
public final class AppHelper implements ObjectConstructor, IConnectionStatusProvider, ActionModeCallback {

    /**
     * Role selector: every constructor sets it, and bindViewByKind switches on it to pick which
     * screen to fill.
     */
    public int kind;
    /**
     * Final, so every constructor must assign it exactly once; the other three slots stay mutable
     * because setSeeds, bindViewByKind and updateAccountView replace them after construction.
     */
    public final Object first;
    public Object second;
    public Object third;
    public Object fourth;
    /**
     * Kind 6 builds an animator list, kind 9 a subscriber registry, and any other kind gets three
     * ring buffers built with 256 and 0 plus an array of 32 slots. For kind 9, first holds the
     * tracked activities, second a main-looper handler, third maps activity class names to
     * subscriber lists and fourth holds live registrations.
     */
    public AppHelper(int kind) {
        this.kind = kind;
        // Kind 6 skips both inner branches and reaches the list setup at the bottom.
        if (kind != 6) {
            if (kind != 9) {
                first = new RingBuffer(256, 0);
                second = new RingBuffer(256, 0);
                third = new RingBuffer(256, 0);
                fourth = new Slot[32];
                return;
            }
            first = new HashSet<>();
            second = new Handler(Looper.getMainLooper());
            third = new HashMap<>();
            fourth = new HashSet<>();
            return;
        }
        first = new ArrayList<>();
        second = null;
        third = null;
        // addAnimator registers this slot as the listener of every animator it stores, so it must
        // implement Animator.AnimatorListener.
        fourth = new androidx.appcompat.widget.d_2(6, this);
    }

    /**
     * Reads the instance in first, the authorized entity in second and the subtype in third. It
     * builds a stored value from the current time, the given token and a string read from the
     * instance, then writes that value under ViewHolder.topicKey(entity, subtype). It returns a
     * task that already holds its result, so callers never wait.
     */
    public final TokenTask createToken(Object senderId) {
        final FirebaseInstanceId instanceId = (FirebaseInstanceId) this.first;
        String authorizedEntity = (String) this.second;
        String subtype = (String) this.third;
        String tokenValue = (String) senderId;
        ViewHolder store = FirebaseInstanceId.j;
        String token = instanceId.c.d();
        // The shared store is the lock, so concurrent token writes from any instance are
        // serialized.
        synchronized (store) {
            String value = TokenFactory.create(System.currentTimeMillis(), tokenValue, token);
            // When TokenFactory.create yields null nothing is persisted, yet the returned task
            // still succeeds.
            if (value != null) {
                SharedPreferences.Editor editor = ((SharedPreferences) store.primary).edit();
                editor.putString(ViewHolder.topicKey(authorizedEntity, subtype), value);
                // commit writes synchronously while the lock is still held; its boolean result is
                // ignored.
                editor.commit();
            }
        }
        // The result wraps the token passed in, not the value written to preferences.
        TokenResult data = new TokenResult(tokenValue);
        TokenTask task = new TokenTask();
        task.setResult(data);
        return task;
    }

    /**
     * Maps four nullable Integer colours to custom-tabs intent extras and skips any null one. For
     * example, first = 0xFF112233 with the other slots null gives a bundle holding only the
     * toolbar colour key.
     */
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        Integer toolbarColor = (Integer) this.first;
        if (toolbarColor != null) {
            bundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
        }
        Integer secondaryToolbarColor = (Integer) this.second;
        if (secondaryToolbarColor != null) {
            bundle.putInt("android.support.customtabs.extra.SECONDARY_TOOLBAR_COLOR", secondaryToolbarColor);
        }
        Integer navigationBarColor = (Integer) this.third;
        if (navigationBarColor != null) {
            bundle.putInt("androidx.browser.customtabs.extra.NAVIGATION_BAR_COLOR", navigationBarColor);
        }
        Integer navigationBarDividerColor = (Integer) this.fourth;
        if (navigationBarDividerColor != null) {
            bundle.putInt("androidx.browser.customtabs.extra.NAVIGATION_BAR_DIVIDER_COLOR", navigationBarDividerColor);
        }
        return bundle;
    }

    /**
     * Checks in order, and the first one that fails decides the result: no ConnectivityManager
     * gives UNKNOWN, a missing ACCESS_NETWORK_STATE permission gives NO_PERMISSION, no active
     * network gives DISCONNECTED, then isConnected picks CONNECTED or DISCONNECTED. Any throwable
     * from the query is logged as a warning and reported as UNKNOWN.
     */
    @Override
    public final ConnectionStatus getConnectionStatus() {
        final ConnectivityManager connectivityManager =
                getConnectivityManager((Context) this.first, (ILogger) second);
        if (connectivityManager == null) {
            return ConnectionStatus.UNKNOWN;
        }

        Context context = (Context) this.first;
        ILogger logger = (ILogger) second;
        if (!StringFormatter.hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
            logger.log(SentryLevel.INFO, "No permission (ACCESS_NETWORK_STATE) to check network status.");
            return ConnectionStatus.NO_PERMISSION;
        }

        try {
            final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

            if (networkInfo == null) {
                logger.log(SentryLevel.INFO, "NetworkInfo is null, there's no active network.");
                return ConnectionStatus.DISCONNECTED;
            } else if (networkInfo.isConnected()) {
                return ConnectionStatus.CONNECTED;
            } else {
                return ConnectionStatus.DISCONNECTED;
            }
        } catch (Throwable e) {
            logger.log(SentryLevel.WARNING, "Could not retrieve Connection Status", e);
            return ConnectionStatus.UNKNOWN;
        }
    }

    /**
     * The support-library action-mode callbacks are forwarded to the framework callback in first.
     * getActionModeWrapper and getMenuWrapper cache their wrappers, so create, prepare, click and
     * destroy all see the same wrapper objects for one support action mode.
     */
    @Override
    public final boolean onCreateActionMode2(androidx.appcompat.view.ActionMode bVar, MenuBuilder menu) {
        return ((ActionMode.Callback) first).onCreateActionMode(getActionModeWrapper(bVar), getMenuWrapper(menu));
    }

    @Override
    public final boolean onPrepareActionMode2(androidx.appcompat.view.ActionMode bVar, MenuBuilder menu) {
        return ((ActionMode.Callback) first).onPrepareActionMode(getActionModeWrapper(bVar), getMenuWrapper(menu));
    }

    @Override
    public final boolean onActionItemClicked2(androidx.appcompat.view.ActionMode bVar, MenuItem item) {
        // Unlike the action mode and menu, the clicked item gets a new wrapper on every call.
        return ((ActionMode.Callback) first).onActionItemClicked(getActionModeWrapper(bVar), new MenuItemWrapper((Context) second, (SupportMenuItem) item));
    }

    @Override
    public final void onDestroyActionMode2(androidx.appcompat.view.ActionMode bVar) { ((ActionMode.Callback) first).onDestroyActionMode(getActionModeWrapper(bVar)); }

    /**
     * The callback is removed from the map first, so even if unregistering throws, the map no
     * longer holds it. Only a hub that has a stored callback triggers an unregister, and a failure
     * is logged instead of thrown.
     */
    @Override
    public final void removeConnectionStatusObserver(IConnectionStatusObserver hub) {
        final ConnectivityManager.NetworkCallback callback = ((Map<IConnectionStatusObserver, ConnectivityManager.NetworkCallback>) fourth).remove(hub);

        if (callback != null) {
            Context context = (Context) first;
            ILogger logger = (ILogger) second;
            ((BuildInfoProvider) third).getClass();
            final ConnectivityManager connectivityManager = getConnectivityManager(context, logger);
            if (connectivityManager != null) {
                try {
                    connectivityManager.unregisterNetworkCallback(callback);
                } catch (Throwable e) {
                    logger.log(SentryLevel.WARNING, "unregisterNetworkCallback failed", e);
                }
            }
        }
    }

    /**
     * Returns true only when registerDefaultNetworkCallback succeeds. It returns false below
     * Android N (API 24), without a ConnectivityManager, without ACCESS_NETWORK_STATE, or when
     * registration throws. Calling getClass on options throws a NullPointerException early if it
     * is null.
     */
    public static boolean registerNetworkCallback(
            Context context, ILogger logger, BuildInfoProvider options, final ConnectivityManager.NetworkCallback callback) {
        options.getClass();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            logger.log(SentryLevel.DEBUG, "NetworkCallbacks need Android N+.");
            return false;
        }

        final ConnectivityManager connectivityManager = getConnectivityManager(context, logger);
        if (connectivityManager == null) {
            return false;
        }

        if (!StringFormatter.hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
            logger.log(SentryLevel.INFO, "No permission (ACCESS_NETWORK_STATE) to check network status.");
            return false;
        }
        try {
            connectivityManager.registerDefaultNetworkCallback(callback);
            return true;
        } catch (Throwable e) {
            logger.log(SentryLevel.WARNING, "registerDefaultNetworkCallback failed", e);
            return false;
        }
    }

    /**
     * May return null, and logs that at INFO level; every caller checks for null before using the
     * result.
     */
    public static ConnectivityManager getConnectivityManager(Context context, ILogger logger) {
        final ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            logger.log(SentryLevel.INFO, "ConnectivityManager is null and cannot check network status");
        }
        return connectivityManager;
    }

    /**
     * The callback is stored in fourth before registration is tried, so the map holds it whatever
     * registerNetworkCallback returns. It is also kept when that method returns false. The
     * getClass call on third throws a NullPointerException early if the options are null.
     */
    @Override
    public final boolean addConnectionStatusObserver(IConnectionStatusObserver hub) {
        ((BuildInfoProvider) this.third).getClass();
        final ConnectivityManager.NetworkCallback callback =
                new io.sentry.android.core.internal.util.a_2(this, hub);
        ((Map<IConnectionStatusObserver, ConnectivityManager.NetworkCallback>) fourth).put(hub, callback);

        return registerNetworkCallback((Context) first, (ILogger) second, (BuildInfoProvider) third, callback);
    }

    /**
     * Returns "ethernet", "wifi", "cellular" or null. The result is null without a manager or
     * permission, without an active network or capabilities, for any other transport, and when the
     * query throws; a thrown error is logged at ERROR level.
     */
    @Override
    public final String getConnectionType() {
        final Context context = (Context) this.first;
        final ILogger logger = (ILogger) second;

        BuildInfoProvider options = (BuildInfoProvider) this.third;
        ConnectivityManager connectivityManager = getConnectivityManager(context, logger);
        if (connectivityManager == null) {
            return null;
        }

        if (!StringFormatter.hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
            logger.log(SentryLevel.INFO, "No permission (ACCESS_NETWORK_STATE) to check network status.");
            return null;
        }

        try {
            options.getClass();
            boolean wifi = false;
            boolean cellular = false;
            boolean ethernet = false;
            // getActiveNetwork and getNetworkCapabilities need API 23. Older releases fall back to
            // the single type reported by NetworkInfo.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                final Network network = connectivityManager.getActiveNetwork();
                if (network == null) {
                    logger.log(SentryLevel.INFO, "Network is null and cannot check network status");
                    return null;
                }
                final NetworkCapabilities networkCapabilities =
                        connectivityManager.getNetworkCapabilities(network);
                if (networkCapabilities == null) {
                    logger.log(SentryLevel.INFO, "NetworkCapabilities is null and cannot check network type");
                    return null;
                }
                // All three transport flags are read, because a network may report several at
                // once.
                ethernet = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
                wifi = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
                cellular = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
            } else {
                final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo == null) {
                    logger.log(SentryLevel.INFO, "NetworkInfo is null, there's no active network.");
                    return null;
                }
                // On the older path at most one flag is set, and types other than the three listed
                // leave all flags false, giving null.
                switch (networkInfo.getType()) {
                    case ConnectivityManager.TYPE_WIFI:
                        wifi = true;
                        break;
                    case ConnectivityManager.TYPE_MOBILE:
                        cellular = true;
                        break;
                    case ConnectivityManager.TYPE_ETHERNET:
                        ethernet = true;
                        break;
                    default:
                        break;
                }
            }
            // The order sets priority: capabilities reporting both wifi and cellular give "wifi",
            // and ethernet beats both.
            if (ethernet) {
                return "ethernet";
            } else if (wifi) {
                return "wifi";
            } else if (cellular) {
                return "cellular";
            }
        } catch (Throwable e) {
            logger.log(SentryLevel.ERROR, "Failed to retrieve network info", e);
        }
        return null;
    }

    /**
     * Asks the allocator chosen by the kind-8 constructor to create an instance of the class in
     * second. Any exception is wrapped in a RuntimeException whose message names the generic type
     * in third.
     */
    @Override
    public final Object construct() {
        try {
            return ((AndroidUtils) first).newInstance((Class) second);
        } catch (Exception e) {
            throw new RuntimeException("Unable to invoke no-args constructor for " + (Type) third + ". "
                            + "Registering an InstanceCreator with Gson for this type may fix this problem.",
                    e);
        }
    }

    /**
     * Cancels every live registration by setting its flag and posting it back to its own handler,
     * so the cancellation runs on that handler's thread. It then empties the set, replaces the
     * whole name-to-subscriber map, and reattaches subscribers to the tracked activities on the
     * main thread.
     */
    public final void updateMappings(HashMap<String, List<Subscriber>> mapping) {
        synchronized (fourth) {
            for (Registration observerAndHandler : (Set<Registration>) fourth) {
                observerAndHandler.cancelled = true;
                observerAndHandler.handler.post(observerAndHandler);
            }
            ((Set) fourth).clear();
        }

        // The two locks are taken one after the other, never nested, so this method cannot
        // deadlock against attachToActivities, which takes third and fourth in separate blocks.
        synchronized (third) {
            ((Map) third).clear();
            ((Map) third).putAll(mapping);
        }
        runOnMainThread();
    }

    /**
     * Each animator gets the shared listener in fourth and is stored, together with its int specs,
     * in the list in first.
     */
    public final void addAnimator(int[] specs, ValueAnimator animator) {
        AnimatorTuple tuple = new AnimatorTuple(specs, animator);
        animator.addListener((Animator.AnimatorListener) fourth);
        ((ArrayList) first).add(tuple);
    }

    /**
     * Runs attachToActivities at once when already on the handler's looper thread, and otherwise
     * posts a task to that handler. This keeps attachToActivities from ever reaching its
     * off-main-thread exception through this path.
     */
    public final void runOnMainThread() {
        if (Thread.currentThread().equals(((Handler) second).getLooper().getThread())) {
            attachToActivities();
        } else {
            ((Handler) second).post(new MainThreadTask(1, this));
        }
    }

    /**
     * Must run on the main thread, or it throws. For each tracked activity it looks up subscribers
     * by the activity's canonical class name, and also those stored under the null key, which
     * apply to every activity. Both lists are registered against the window's root view. For
     * example, map {"a.B": [s1], null: [s2]} and an activity of class a.B yield registrations for
     * s1 and s2.
     */
    public final void attachToActivities() {
        if (!Thread.currentThread().equals(Looper.getMainLooper().getThread())) {
            throw new RuntimeException("Can't remove an activity when not on the UI thread");
        }
        // A read-only view over the same set, not a copy.
        Set<Activity> activities = Collections.unmodifiableSet((Set<Activity>) first);
        for (Activity activity : activities) {
            String key = activity.getClass().getCanonicalName();
            View root = activity.getWindow().getDecorView().getRootView();
            List<Subscriber> subscribers;
            List<Subscriber> allSubscribers = null;
            // Both lookups share one lock, so updateMappings cannot replace the map between them.
            synchronized (third) {
                subscribers = ((Map<String, List<Subscriber>>)third).get(key);
                allSubscribers = ((Map<String, List<Subscriber>>)third).get(null);
            }
            if (subscribers != null) {
                registerSubscribers(root, subscribers);
            }
            if (allSubscribers != null) {
                registerSubscribers(root, allSubscribers);
            }
        }
    }

    /**
     * One Registration per subscriber is created with the view and the main handler and added to
     * fourth under its lock. That set is what updateMappings later cancels and clears.
     */
    public final void registerSubscribers(View view, List<Subscriber> subscribers) {
        synchronized (fourth) {
            int size = subscribers.size();
            for (int i = 0; i < size; i++) {
                Subscriber subscriber = subscribers.get(i);
                Registration observerAndHandler = new Registration(view, subscriber, (Handler) second);
                ((Set<Registration>)fourth).add(observerAndHandler);
            }
        }
    }

    /**
     * Linear search that matches the support action mode by identity. On a miss it creates a
     * wrapper with the context in second and appends it, so later callbacks for the same mode
     * reuse it.
     */
    public final ActionModeWrapper getActionModeWrapper(androidx.appcompat.view.ActionMode bVar) {
        for (int i = 0, count = ((ArrayList<ActionModeWrapper>) third).size(); i < count; ++i) {
            ActionModeWrapper wrapper = ((ArrayList<ActionModeWrapper>) third).get(i);
            if (wrapper != null && wrapper.handle == bVar) return wrapper;
        }
        ActionModeWrapper wrapper = new ActionModeWrapper((Context) second, bVar);
        ((ArrayList<ActionModeWrapper>) third).add(wrapper);
        return wrapper;
    }

    /**
     * Same caching as getActionModeWrapper, but keyed through the ArrayMap in fourth; a new menu
     * gets one wrapper that is reused afterwards.
     */
    public final Menu getMenuWrapper(MenuBuilder supportMenu) {
        Menu wrapper = (Menu) ((ArrayMap) fourth).getOrDefault(supportMenu, null);
        if (wrapper == null) {
            wrapper = new MenuWrapper((Context) second, supportMenu);
            ((ArrayMap) fourth).put(supportMenu, wrapper);
        }
        return wrapper;
    }

    /**
     * Attaches a PinTextWatcher that knows the next field and both listeners, plus a key listener
     * built from the previous field. bindViewByKind passes null as the previous field for the
     * first digit and as the next field for the last.
     */
    public final void watchCodeFields(EditText preField, EditText currentField, EditText nextField, RecoveryCodeChecker onBackspaceListener, RecoveryCodeChecker onContentFilledListener) {
        currentField.addTextChangedListener(new PinTextWatcher(currentField, nextField, this, onBackspaceListener, onContentFilledListener));
        currentField.setOnKeyListener(new com.stripe.android.view.m_2(preField, 1));
    }

    /**
     * Disables the validate button found under the root view in third; bindViewByKind calls it
     * after setting the label, so the button starts disabled.
     */
    public final void updateValidateButton() {
        CommonUtilsKt.disableView((PUIButtonPrimary)((View) third).findViewById(R.id.btn_code_validation_validate));
    }

    /**
     * Builds len chains; chain i copies the incoming address with its chain index set to i. The
     * private element for chain i is the hash of the secret seed in third keyed by i as a 32-byte
     * big-endian value; for i = 3 that is 31 zero bytes followed by 3. Each element is then pushed
     * w - 1 steps through computeChain, so with w = 16 every chain takes 15 steps.
     */
    public final Holder generatePublicKey(Address privateKeyAddress) {
        final int lengthOfD = ((XmssParams) this.first).len;
        final byte[][] publicKey = new byte[lengthOfD][];
        for (int i = 0; i < lengthOfD; i++) {
            AddressBuilder builder = new AddressBuilder();
            builder.layer = privateKeyAddress.layer;
            builder.tree = privateKeyAddress.tree;
            builder.otsIndex = privateKeyAddress.otsIndex;
            builder.chain = i;
            builder.hashStep = privateKeyAddress.hashStep;
            builder.keyAndMask = privateKeyAddress.keyAndMask;
            Address privateKeyAddressElement = new Address(builder);
            // The copy becomes the source for the next pass; only the chain index changes between
            // iterations.
            privateKeyAddress = privateKeyAddressElement;
            // The loop already bounds i by the same len, so this check only repeats the loop
            // condition.
            if (i < 0 || i >= ((XmssParams) this.first).len) {
                throw new IllegalArgumentException("index out of bounds");
            }

            byte[] privateKeyElement = ((CacheConfig) second).hash((byte[])this.third, XMSSUtil.toBytesBigEndian(i, 32));

            publicKey[i] = computeChain(privateKeyElement, ((XmssParams) this.first).winternitzParameter - 1, privateKeyAddressElement);
        }
        final Holder pk = new Holder((XmssParams) this.first, publicKey);
        return pk;
    }

    /**
     * Applies steps chaining rounds to startHash, recursing first, so round j (0-based) works on
     * the output of round j - 1. Each round derives a key and a mask by hashing the public seed in
     * fourth with the address at hash step j, with keyAndMask set to 0 for the key and 1 for the
     * mask. It then hashes (previous XOR mask) under that key. Recursion depth equals steps, which
     * is capped at w - 1.
     */
    public final byte[] computeChain(byte[] startHash, int steps, Address address) {
        int dgstSize = ((XmssParams) this.first).digestSize;

        if (startHash.length != dgstSize) {
            throw new IllegalArgumentException("startHash needs to be " + dgstSize + "bytes");
        }
        address.toBytes();
        if (steps > ((XmssParams) this.first).winternitzParameter - 1) {
            throw new IllegalArgumentException("max chain length must not be greater than w");
        }

        // The base case returns the input array itself, not a copy.
        if (steps == 0) {
            return startHash;
        }

        final byte[] tmpHash = computeChain(startHash, steps - 1, address);

        AddressBuilder keyBuilder = new AddressBuilder();
        keyBuilder.layer = address.layer;
        keyBuilder.tree = address.tree;
        keyBuilder.otsIndex = address.otsIndex;
        keyBuilder.chain = address.chain;
        // For steps = 3 the last round uses hash step 2; the inner recursive calls have already
        // covered steps 0 and 1.
        keyBuilder.hashStep = steps - 1;
        keyBuilder.keyAndMask = 0;
        address = new Address(keyBuilder);
        byte[] key1 = ((CacheConfig)this.second).hash((byte[])this.fourth, address.toBytes());

        AddressBuilder maskBuilder = new AddressBuilder();
        maskBuilder.layer = address.layer;
        maskBuilder.tree = address.tree;
        maskBuilder.otsIndex = address.otsIndex;
        maskBuilder.chain = address.chain;
        // The mask address copies the step from the key address just built, so the key and the
        // mask of one round differ only in keyAndMask.
        maskBuilder.hashStep = address.hashStep;
        maskBuilder.keyAndMask = 1;
        address = new Address(maskBuilder);
        byte[] key2 = ((CacheConfig)this.second).hash((byte[])this.fourth, address.toBytes());

        byte[] xorHash = new byte[dgstSize];
        // Both inputs hold at least dgstSize bytes: tmpHash passed the length check at the top of
        // the recursion, and key2 comes from the same hash function.
        for (int i = 0; i < dgstSize; i++) {
            xorHash[i] = (byte) (tmpHash[i] ^ key2[i]);
        }

        CacheConfig hashFunctions = (CacheConfig) this.second;
        hashFunctions.getClass();
        int keyLength = hashFunctions.keyLength;
        // hashWithKey needs a key of exactly keyLength bytes and a digest of the same size; either
        // mismatch throws before any hashing.
        if (key1.length != keyLength) {
            throw new IllegalArgumentException("wrong key length");
        }
        if (dgstSize != keyLength) {
            throw new IllegalArgumentException("wrong in length");
        }
        final byte[] c0 = hashFunctions.hashWithKey(key1, 0, xorHash);
        return c0;
    }

    /**
     * Copies only layer, tree and OTS index into a new address, leaving the chain, step and
     * key/mask fields at whatever a fresh AddressBuilder holds. The input is then hashed keyed by
     * that address's bytes.
     */
    public final byte[] hashOnce(byte[] input, Address address) {
        AddressBuilder builder = new AddressBuilder();
        builder.layer = address.layer;
        builder.tree = address.tree;
        builder.otsIndex = address.otsIndex;
        address = new Address(builder);
        return ((CacheConfig)this.second).hash(input, address.toBytes());
    }

    /**
     * Deletes through a pooled statement from third, binding parameter 1 to the name or to SQL
     * NULL. The delete runs in a transaction that is marked successful only if executeUpdateDelete
     * returns. The finally block ends the transaction and returns the statement to the pool even
     * when the delete throws.
     */
    public final void deleteByName(String name) {
        ((Database) first).checkThread();
        SqlStatement acquire = ((StatementPool) third).acquire();
        if (name == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, name);
        }
        ((Database) first).beginTransaction();
        try {
            acquire.executeUpdateDelete();
            ((Database) first).setTransactionSuccessful();
        } finally {
            ((Database) first).endTransaction();
            ((StatementPool) third).release(acquire);
        }
    }

    /**
     * Same transaction and pool pattern as deleteByName, but it uses the statement pool in fourth
     * and binds no parameters.
     */
    public final void deleteAll() {
        ((Database) first).checkThread();
        SqlStatement acquire = ((StatementPool) fourth).acquire();
        ((Database) first).beginTransaction();
        try {
            acquire.executeUpdateDelete();
            ((Database) first).setTransactionSuccessful();
        } finally {
            ((Database) first).endTransaction();
            ((StatementPool) fourth).release(acquire);
        }
    }

    /**
     * Both seeds must be exactly digestSize bytes. Only after both checks pass do they replace the
     * arrays the kind-17 constructor allocated, so a failed call leaves the previous seeds in
     * place.
     */
    public final void setSeeds(byte[] secretKeySeed, byte[] publicSeed) {
        if (secretKeySeed.length != ((XmssParams) first).digestSize) {
            throw new IllegalArgumentException("size of secretKeySeed needs to be equal to size of digest");
        }
        if (publicSeed.length != ((XmssParams) first).digestSize) {
            throw new IllegalArgumentException("size of publicSeed needs to be equal to size of digest");
        }
        this.third = secretKeySeed;
        this.fourth = publicSeed;
    }

    /**
     * Kinds 10, 11 and 14 have their own cases; any other kind, including the kind-15 card form,
     * takes the default branch, which expects a root view in second and a MultiStateHolder in
     * third.
     */
    public final void bindViewByKind() {
        switch (kind) {
            case 10: {
                ((PUITextviewTitlePage)((View) third).findViewById(R.id.tv_code_validation_title)).setText(((Context) first).getString(R.string.p_backoffice_phone_verification_title_number_validation));
                ((PUITextviewDescription)((View) third).findViewById(R.id.tv_code_validation_subtitle)).setText(((Context) first).getString(R.string.p_backoffice_phone_verification_subtitle));
                // Groups the four digit fields into a kind-13 helper in fourth, so each field can
                // find its neighbours through first to fourth.
                fourth = new AppHelper(
                        (EditText)((View) third).findViewById(R.id.edt_value_1),
                        (EditText)((View) third).findViewById(R.id.edt_value_2),
                        (EditText)((View) third).findViewById(R.id.edt_value_3),
                        (EditText)((View) third).findViewById(R.id.edt_value_4));
                EditText[] edts = {
                        (EditText)((View) third).findViewById(R.id.edt_value_1),
                        (EditText)((View) third).findViewById(R.id.edt_value_2),
                        (EditText)((View) third).findViewById(R.id.edt_value_3),
                        (EditText)((View) third).findViewById(R.id.edt_value_4),
                };
                for (EditText editText : edts) {
                    editText.setTextColor(ColorResolver.getColor((Context) first,R.color.s_main_1));
                }
                AppHelper manager = (AppHelper) fourth;
                RecoveryCodeChecker onBackspaceListener = new RecoveryCodeChecker(this, 0);
                RecoveryCodeChecker onContentFilledListener = new RecoveryCodeChecker(this, 1);
                // The four calls chain the fields: each field is watched with its previous and
                // next field. The same two RecoveryCodeChecker instances, one for backspace and
                // one for filled content, serve every field.
                manager.watchCodeFields(null, (EditText) manager.first, (EditText) manager.second, onBackspaceListener, onContentFilledListener);
                manager.watchCodeFields((EditText) manager.first, (EditText) manager.second, (EditText) manager.third, onBackspaceListener, onContentFilledListener);
                manager.watchCodeFields((EditText) manager.second, (EditText) manager.third, (EditText) manager.fourth, onBackspaceListener, onContentFilledListener);
                manager.watchCodeFields((EditText) manager.third, (EditText) manager.fourth, null, onBackspaceListener, onContentFilledListener);
                ((PUIButtonPrimary)((View) third).findViewById(R.id.btn_code_validation_validate)).setText(((Context) first).getString(R.string.p_backoffice_next));
                updateValidateButton();
                break;
            }
            case 11: {
                ((RecyclerView)((View) fourth).findViewById(R.id.rv_category)).setLayoutManager(new NoScrollLinearLayoutManager(RecyclerView.VERTICAL));
                ((RecyclerView)((View) fourth).findViewById(R.id.rv_category)).setAdapter(new CategoryAdapter((Context) first, (LinkedHashMap) second, 0));
                String comment = (String) third;
                // Used only as a flag: it stays null when there is no comment, which hides the
                // comment block below.
                Unit unit = null;
                if (comment != null) {
                    CommonUtilsKt.makeVisible((ConstraintLayout)((View) fourth).findViewById(R.id.block_ride_comment));
                    ((PUITextviewSimplePrimary)((View) fourth).findViewById(R.id.tv_ride_comment_text)).setText(comment);
                    unit = Unit.INSTANCE;
                }
                if (unit == null) {
                    CommonUtilsKt.makeGone((ConstraintLayout)((View) fourth).findViewById(R.id.block_ride_comment));
                }
                break;
            }
            case 14: {
                Drawable plusDrawable = ContextCompatHelper.getDrawable((Context) first, R.drawable.c_icon_plus_blue);
                ((ImageView)((View) fourth).findViewById(R.id.iv_add_payment_method_icon)).setImageDrawable(plusDrawable);
                ((ImageView)((View) fourth).findViewById(R.id.iv_add_payment_method_icon)).setOnClickListener(new DispatchingClickListener(9, this));
                break;
            }
            // Fills labels and hints for the number, expiry and security-code fields and gives
            // each a CardTextWatcher, with codes 1, 2 and 0. The holder's field watchers are then
            // added, so each field ends up with two text watchers that run in the order they were
            // added.
            default: {
                ((TextView)((View) second).findViewById(R.id.tv_payment_card_expiration_description)).setText(((Context) first).getString(R.string.p_renew_proposal_card_number_description));
                ((EditText)((View) second).findViewById(R.id.editText_credit_card_field)).setHint(((Context) first).getString(R.string.p_credit_card_number));
                ((EditText)((View) second).findViewById(R.id.editText_credit_card_field)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.c_card_number_icon, 0, 0, 0);
                ((EditText)((View) second).findViewById(R.id.editText_credit_card_field)).setCompoundDrawablePadding(((View) second).getContext().getResources().getDimensionPixelSize(R.dimen.p_dp_2));
                ((EditText)((View) second).findViewById(R.id.editText_credit_card_field)).addTextChangedListener(new CardTextWatcher(this, 1));
                ((TextView)((View) second).findViewById(R.id.tv_payment_card_expiration_date_description)).setText(((Context) first).getString(R.string.p_expiration_date));
                ((EditText)((View) second).findViewById(R.id.editText_expiration_code_field)).setHint(((Context) first).getString(R.string.p_expiration_date_field_hint));
                ((EditText)((View) second).findViewById(R.id.editText_expiration_code_field)).addTextChangedListener(new CardTextWatcher(this, 2));
                ((TextView)((View) second).findViewById(R.id.tv_payment_card_security_code_description)).setText(((Context) first).getString(R.string.p_security_code));
                ((EditText)((View) second).findViewById(R.id.editText_cvv_code_field)).setHint(((Context) first).getString(R.string.p_security_code_field_hint));
                ((EditText)((View) second).findViewById(R.id.editText_cvv_code_field)).addTextChangedListener(new CardTextWatcher(this, 0));
                MultiStateHolder multiStateHolder = (MultiStateHolder) third;
                EditText cardNumberField = (EditText) multiStateHolder.secondary;
                EditText expirationField = (EditText) multiStateHolder.tertiary;
                cardNumberField.addTextChangedListener(new CardFieldWatcher(multiStateHolder, cardNumberField, expirationField));
                expirationField.addTextChangedListener(new PhoneNumberWatcher(expirationField, 4, (EditText) multiStateHolder.quaternary));
                ((EditText) multiStateHolder.quaternary).addTextChangedListener(new androidx.appcompat.widget.d1_2(9, multiStateHolder));
                break;
            }
        }
    }

    /**
     * When the payment service reports an authenticated user, shows the account block with the
     * profile link, the stored customer's name in bold, a profile-picture holder in fourth and a
     * click listener with code 1. Otherwise it shows the login button (code 0) and the guest link
     * (code 2).
     */
    public final void updateAccountView() {
        if (Analytics.getPaymentService().isAuthenticated()) {
            CommonUtilsKt.makeVisible((ConstraintLayout)((View) third).findViewById(R.id.block_account));
            CommonUtilsKt.makeGone((ConstraintLayout)((View) third).findViewById(R.id.block_no_account));
            ((TextView)((View) third).findViewById(R.id.tv_user_account_profile)).setText(((View) third).getContext().getString(R.string.p__my_personal_data_menu_link));
            ((TextView)((View) third).findViewById(R.id.tv_user_account_profile)).setTextColor(AndroidUtils.contrastingColor(ColorResolver.getColor((Context) first,R.color.pui_white)));

            Customer phoneNumberHolder = Analytics.storedPhone;
            // The field is already declared Customer, so instanceof only filters null; a null
            // stored customer gives a null name and no picture holder.
            String username = phoneNumberHolder instanceof Customer ? ((Customer) phoneNumberHolder).name : null;
            ((TextView)((View) third).findViewById(R.id.tv_user_name)).setText(username);
            ((TextView)((View) third).findViewById(R.id.tv_user_name)).setTypeface(Typeface.DEFAULT_BOLD);
            ((TextView)((View) third).findViewById(R.id.tv_user_name)).setTextColor(AndroidUtils.contrastingColor(ColorResolver.getColor((Context) first,R.color.pui_white)));

            Customer phoneNumberHolder2 = Analytics.storedPhone;
            Customer profile = phoneNumberHolder2 instanceof Customer ? (Customer) phoneNumberHolder2 : null;
            if (profile != null) {
                fourth =
                        new Holder(
                                ((View) third).getContext(),
                                (ConstraintLayout)((View) third).findViewById(R.id.block_profile_pic),
                                profile.imageUrl,
                                profile.imageId);
            }
            ((View) third).setOnClickListener(new AuthButtonClickListener(this, 1));
        } else {
            CommonUtilsKt.makeGone((ConstraintLayout)((View) third).findViewById(R.id.block_account));
            CommonUtilsKt.makeVisible((ConstraintLayout)((View) third).findViewById(R.id.block_no_account));
            ((PUIButtonPrimaryOutlined)((View) third).findViewById(R.id.btn_user_account_login)).setText(R.string.p_frontoffice_login);
            ((PUIButtonPrimaryOutlined)((View) third).findViewById(R.id.btn_user_account_login)).setOnClickListener(new AuthButtonClickListener(this, 0));
            ((PUITextviewPageLink)((View) third).findViewById(R.id.tv_user_account_guest)).setText(R.string.p_backoffice_home_account_guest);
            ((PUITextviewPageLink)((View) third).findViewById(R.id.tv_user_account_guest)).setOnClickListener(new AuthButtonClickListener(this, 2));
        }
    }

    /**
     * Delegates with a null comment, giving a kind-14 add-payment row.
     */
    public AppHelper(Context context, ViewGroup group, ClickListener listener) {
        this(context, group, listener, null);
    }

    /**
     * Kind 8 picks the first allocator that can be set up reflectively:
     * sun.misc.Unsafe.allocateInstance, then ObjectStreamClass.newInstance with Object's
     * constructor id, then ObjectInputStream.newInstance, and finally a plain fallback. Each later
     * attempt runs only when the lookup before it throws.
     */
    public AppHelper(ConstructorConstructor owner, Class type, Type genericType) {
        this.kind = 8;
        this.fourth = owner;
        this.second = type;
        this.third = genericType;
        AndroidUtils allocator;
        // Try the available ways to create an instance without calling a constructor.
        try {
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field unsafeField = unsafeClass.getDeclaredField("theUnsafe");
            unsafeField.setAccessible(true);
            Object unsafe = unsafeField.get(null);
            Method allocateInstance = unsafeClass.getMethod("allocateInstance", Class.class);
            allocator = new UnsafeConstructor(unsafe, allocateInstance);
        } catch (Exception e) {
            try {
                Method getConstructorId = ObjectStreamClass.class.getDeclaredMethod("getConstructorId", Class.class);
                getConstructorId.setAccessible(true);
                int constructorId = (Integer) getConstructorId.invoke(null, Object.class);
                Method newInstance = ObjectStreamClass.class
                        .getDeclaredMethod("newInstance", Class.class, int.class);
                newInstance.setAccessible(true);
                allocator = new ObjectStreamConstructor(constructorId, newInstance);
            } catch (Exception e1) {
                try {
                    Method newInstance = ObjectInputStream.class
                            .getDeclaredMethod("newInstance", Class.class, Class.class);
                    newInstance.setAccessible(true);
                    allocator = new ObjectInputStreamConstructor(newInstance);
                } catch (Exception e2) {
                    allocator = new UnsafeFallbackConstructor();
                }
            }
        }
        // Assigned once after the cascade, since first is final and every branch of the cascade
        // sets allocator.
        first = allocator;
    }

    /**
     * Kind 17 needs non-null params, or it throws a NullPointerException. It builds the hash
     * helper from the digest and its size, and allocates secret and public seed arrays of digest
     * size for setSeeds to replace.
     */
    public AppHelper(XmssParams params) {
        kind = 17;
        if (params == null) {
            throw new NullPointerException("params == null");
        }
        this.first = params;
        int digestSize;
        second = new CacheConfig(params.digest, digestSize = params.digestSize);
        third = new byte[digestSize];
        fourth = new byte[digestSize];
    }

    public AppHelper(KeyParamsWrapper wrapper) {
        kind = 18;
        second = null;
        third = null;
        fourth = null;
        this.first = wrapper;
    }

    /**
     * Stores any four values under a caller-chosen kind. Methods such as toBundle or createToken
     * expect particular types here, for example Integer colours or String identifiers.
     */
    public AppHelper(Object first, Object second, Serializable third, Serializable fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Kind 13 holds four digit fields in display order; bindViewByKind builds one and calls
     * watchCodeFields on it.
     */
    public AppHelper(EditText first, EditText second, EditText third, EditText fourth) {
        kind = 13;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * fourth must hold the inflated row before bindViewByKind runs, because case 14 reads it. The
     * parent's children are replaced, so the row becomes its only child.
     */
    public AppHelper(Context context, ViewGroup group, ClickListener listener, String third) {
        kind = 14;
        this.first = context;
        second = listener;
        this.third = third;
        fourth = LayoutInflater.from(context).inflate(2131493203, group, false);
        group.removeAllViews();
        group.addView((View) fourth);
        bindViewByKind();
    }

    /**
     * The card record in fourth starts with empty strings, which the field watchers fill as the
     * user types. The MultiStateHolder is built from the inflated fields and bindViewByKind runs
     * last, because its default branch reads both second and third.
     */
    public AppHelper(Context context, LinearLayout layout) {
        kind = 15;
        this.first = context;
        View view = LayoutInflater.from(layout.getContext()).inflate(2131493173, layout, false);
        second = view;
        fourth = new CardDetails("", "", "");
        layout.removeAllViews();
        layout.addView((View) second);
        Context holderContext = (Context) this.first;
        EditText cardNumberField = (EditText) ((View) second).findViewById(R.id.editText_credit_card_field);
        EditText expirationField = (EditText) ((View) second).findViewById(R.id.editText_expiration_code_field);
        EditText cvvField = (EditText) ((View) second).findViewById(R.id.editText_cvv_code_field);
        third = new MultiStateHolder(holderContext, cardNumberField, expirationField, cvvField);
        bindViewByKind();
    }

    /**
     * The card typed into the card form (kind 15), as its fields' watchers keep it in fourth, passed
     * to confirm: the number without spaces, the expiry month and year, the security code.
     */
    public final void submit(kotlin.jvm.functions.Function4<String, String, String, String, Unit> confirm) {
        CardDetails card = (CardDetails) fourth;
        // An expiry with no slash, even an empty one, still gives a one-element array, so
        // expiry[0] exists and the year becomes "". A number such as "1234 5678" is passed on as
        // "12345678".
        String[] expiry = card.expiry.split("/");
        confirm.invoke(card.number.replace(" ", ""), expiry[0].trim(), expiry.length > 1 ? expiry[1].trim() : "", card.cvc);
    }

    /**
     * Kind 10 is the verification-code screen; the root view goes in third, which bindViewByKind
     * and updateValidateButton read.
     */
    public AppHelper(Context context, PhoneVerificationCallbacks listener, ConstraintLayout layout) {
        kind = 10;
        this.first = context;
        second = listener;
        third = LayoutInflater.from(context).inflate(2131493188, layout, false);
        layout.removeAllViews();
        layout.addView((View) third);
        bindViewByKind();
    }

    /**
     * Kind 11 keeps the category map in second and the optional comment in third for the adapter
     * and the comment block.
     */
    public AppHelper(Context context, ConstraintLayout layout, LinkedHashMap categories, String comment) {
        kind = 11;
        this.first = context;
        second = categories;
        this.third = comment;
        fourth = LayoutInflater.from(context).inflate(2131493232, layout, false);
        layout.removeAllViews();
        layout.addView((View) fourth);
        bindViewByKind();
    }

    /**
     * Kind 12 fills the account header through updateAccountView rather than bindViewByKind, then
     * builds a presenter for the current-server block; this object keeps no reference to that
     * presenter.
     */
    public AppHelper(Context context, ConstraintLayout layout, MenuActionListener listener) {
        kind = 12;
        this.first = context;
        second = listener;
        third = LayoutInflater.from(context).inflate(2131493112, layout, false);
        layout.removeAllViews();
        layout.addView((View) third);
        updateAccountView();
        Context viewContext = ((View) third).getContext();
        LinearLayout serverBlock = (LinearLayout) ((View) third).findViewById(R.id.block_current_server);
        new ServerBlockPresenter(viewContext, serverBlock, 4);
    }

    /**
     * Kind 5 builds three listeners, each given this instance and the database.
     */
    public AppHelper(Database database) {
        kind = 5;
        this.first = database;
        second = new ReadyListener(this, database, 4);
        third = new StateListener(this, database, 0);
        fourth = new StateListener(this, database, 1);
    }

    /**
     * The map in fourth links each observer to its network callback and starts empty; add and
     * remove keep it in step with registrations.
     */
    public AppHelper(Context context, ILogger logger, BuildInfoProvider options) {
        kind = 16;
        this.first = context;
        second = logger;
        this.third = options;
        fourth = new HashMap<>();
    }

    public AppHelper(Sink sink, Source source) {
        kind = 19;
        this.first = sink;
        second = source;
        third = null;
        fourth = null;
    }

    /**
     * Here the callback goes in first and the context in second, and the wrapper caches start
     * empty.
     */
    public AppHelper(Context context, ActionMode.Callback callback) {
        kind = 1;
        second = context;
        this.first = callback;
        third = new ArrayList<>();
        fourth = new ArrayMap();
    }


    /** The recovery-code role's loading dialog, if one is showing. */
    public Object loading;

    /**
     * Clearing the field after dismissing makes a second call do nothing.
     */
    public final void dismissLoading() {
        if (loading != null) {
            ((android.app.Dialog) loading).dismiss();
            loading = null;
        }
    }

    /** The recovery-code role's context is first. */
    public final Object getContext() {
        return first;
    }
    // The code-form role keeps its root view in third.
    public final Object getView() {
        return third;
    }
}
