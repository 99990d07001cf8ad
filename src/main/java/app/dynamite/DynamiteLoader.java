/*
 * Static helpers that span several concerns: finding or creating a dedicated loader thread and
 * caching its context class loader, building and cancelling coroutine scopes and jobs, making
 * channels from a capacity code, reading JWK fields from a parsed JSON map, raw-deflate inflation,
 * cipher setup, searching an action-node tree for targets, view visibility checks and payment-mode
 * labels. The only shared mutable state is the classLoader and loaderThread pair. They are filled
 * lazily along getClassLoader, then getContextClassLoader, then getOrCreateLoaderThread.
 * Subclasses supply the lazy value providers used by getService and getCachedSet, plus the other
 * abstract hooks.
 */
package app.dynamite;

import android.content.Context;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import actions.ActionNode;
import actions.ActionTarget;

import search.SearchOpener;

import app.home.ui.HomeFragment;

import app.util.CommonUtilsKt;
import app.util.TextRangeUtil;

import views.ViewUtils;

import collection.JobQueue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

import javax.crypto.spec.SecretKeySpec;

import channels.BookingClient;
import channels.Booking;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import channels.ChannelDefaults;
import channels.CollectionUtils;
import channels.UserIdType;

import kotlinx.coroutines.JobSupportKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobImpl;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.internal.ContextScope;
import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlin.jvm.functions.Function1;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import org.joda.time.DateTime;

import engines.BlockEngine;
import modes.AeadCipher;
import params.AeadParams;
import params.CipherKey;

import jose.JoseAlgorithm;
import jwk.JwkKeyType;
import jwk.JwkOperation;
import jwk.JwkUse;

import inject.ValueProvider;

/**
 * Mixes static utilities with a few instance members, so only the instance methods need a concrete
 * subclass.
 */
public abstract class DynamiteLoader {
    public static WeakReference threadRef;
    /**
     * Cache filled by getClassLoader. It stays null when the lookup fails, so a later call tries
     * again instead of keeping the failure.
     */
    public static volatile ClassLoader classLoader;
    /**
     * Set once getOrCreateLoaderThread returns non-null. A null return is not stored, so the
     * search and creation are retried on the next call.
     */
    public static volatile Thread loaderThread;

    public static ActionTarget findNearestJob(ActionNode root) {
        // The queue starts empty on a fresh 16-slot array, because searchJobTree both appends to
        // it and drains it while it recurses.
        ActionNode[] nodes = new ActionNode[16];
        JobQueue queue = new JobQueue();
        queue.items = nodes;

        queue.size = 0;
        return searchJobTree(root, queue);
    }

    // Runs the block in place; returns COROUTINE_SUSPENDED when it suspends or still waits for children.
    public static final Object runUndispatchedBlock(ScopeCoroutine coro,
                                                    ScopeCoroutine target, Function2 block) {
        // On return, result holds the block's value, the suspension marker, or a
        // CompletedExceptionally that wraps whatever the block threw.
        Object result;
        try {
            TextRangeUtil.checkFunctionArity(2, block);
            result = block.invoke(target, coro);
        } catch (Throwable e) {
            // Any throwable from the block, including a failed arity check, becomes a CompletedExceptionally holding
            // it, so it goes through makeCompletingOnce like a normal result.
            result = new CompletedExceptionally(e, false);
        }
        // A suspended block leaves coro's completion state untouched, and the marker is handed
        // straight back to the caller.
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        if (result == suspended) {
            return suspended;
        }
        Object state = coro.makeCompletingOnce$kotlinx_coroutines_core(result);
        // COMPLETING_WAITING_CHILDREN is reported as suspended. A CompletedExceptionally state throws its stored cause unchecked, and
        // anything else goes through unboxState.
        return state == JobSupportKt.COMPLETING_WAITING_CHILDREN ? suspended : state instanceof CompletedExceptionally ? rethrow(((CompletedExceptionally) state).cause) : JobSupportKt.unboxState(state);
    }

    public static final Date parseDate(String rfc5322String) {
        CommonUtilsKt.checkNotNullParameter(rfc5322String, "<this>");
        // A non-empty string is parsed by Joda DateTime and converted through epoch milliseconds.
        // An empty string gives the current time instead of throwing, while a malformed non-empty
        // string still throws from the DateTime constructor.
        return rfc5322String.length() > 0 ? new Date(new DateTime(rfc5322String).getMillis()) : new Date();
    }

    public static synchronized ClassLoader getClassLoader() {
        // Both this method and getContextClassLoader are static synchronized, so they serialize on
        // the class. Only one caller at a time runs the lookup.
        if (classLoader == null) {
            classLoader = getContextClassLoader();
        }
        return classLoader;
    }

    public static synchronized ClassLoader getContextClassLoader() {
        // The thread is resolved lazily. A null here means its group could not be found or the
        // thread could not be created, and that is reported to the caller as a null class loader.
        if (loaderThread == null) {
            loaderThread = getOrCreateLoaderThread();
            if (loaderThread == null) {
                return null;
            }
        }

        // Reading the context class loader can throw SecurityException, and that case is logged
        // and turned into null rather than propagated.
        synchronized (loaderThread) {
            try {
                return loaderThread.getContextClassLoader();
            } catch (SecurityException e) {
                Log.w("DynamiteLoaderV2CL",
                        String.valueOf(e.getMessage()).length() != 0 ?
                                "Failed to get thread context classloader ".concat(String.valueOf(e.getMessage())) :
                                "Failed to get thread context classloader ");
                return null;
            }
        }
    }

    public static synchronized Thread getOrCreateLoaderThread() {
        // The loader's thread group hangs off the main looper thread's group, so it sits in the
        // same place in the group tree whichever thread calls this.
        ThreadGroup mainGroup = Looper.getMainLooper().getThread().getThreadGroup();
        if (mainGroup == null) return null;

        Thread result = null;
        synchronized (Void.class) {
            ThreadGroup parent;
            Thread dynamiteThread;
            try {
                parent = null;
                // activeGroupCount is only an estimate, and enumerate fills the array up to its
                // length with groups found recursively under mainGroup.
                ThreadGroup[] groups = new ThreadGroup[mainGroup.activeGroupCount()];
                mainGroup.enumerate(groups);

                for (int i = 0; i < groups.length; i++) {
                    if ("dynamiteLoader".equals(groups[i].getName())) {
                        parent = groups[i];
                        break;
                    }
                }

                // The first group named "dynamiteLoader" is reused. Otherwise one is created under
                // mainGroup, so repeated calls do not stack up groups.
                if (parent == null) {
                    parent = new ThreadGroup(mainGroup, "dynamiteLoader");
                }

                Thread[] threads = new Thread[parent.activeCount()];
                parent.enumerate(threads);

                dynamiteThread = null;
                for (int i = 0; i < threads.length; i++) {
                    // The thread is matched by exact name inside that group only. The first match
                    // is returned as it is, without checking its state.
                    if ("GmsDynamite".equals(threads[i].getName())) {
                        dynamiteThread = threads[i];
                        break;
                    }
                }
            } catch (SecurityException e) {
                Log.w("DynamiteLoaderV2CL",
                        String.valueOf(e.getMessage()).length() != 0 ?
                                "Failed to enumerate thread/threadgroup ".concat(String.valueOf(e.getMessage())) :
                                "Failed to enumerate thread/threadgroup ");
                return null;
            }

            if (dynamiteThread == null) {
                try {
                    dynamiteThread = new LoaderThread(parent);
                    result = dynamiteThread;
                    // The context class loader is cleared to null before start, so it is set
                    // before the thread begins running.
                    dynamiteThread.setContextClassLoader(null);
                    dynamiteThread.start();
                } catch (SecurityException e) {
                    Log.w("DynamiteLoaderV2CL",
                            String.valueOf(e.getMessage()).length() != 0 ?
                                    "Failed to enumerate thread/threadgroup ".concat(String.valueOf(e.getMessage())) :
                                    "Failed to enumerate thread/threadgroup ");
                }
            } else {
                result = dynamiteThread;
            }
        }
        return result;
    }

    public static Channel createChannel(int capacity) {
        BufferOverflow onBufferOverflow = BufferOverflow.SUSPEND;

        // Special capacity codes choose the channel type. -2 takes ChannelDefaults.defaultCapacity
        // with SUSPEND on overflow, -1 and 0 and Integer.MAX_VALUE each map to a fixed type, and
        // any other value, for example 64, becomes a BookingClient of that size with SUSPEND.
        if (capacity == -2) {
            CollectionUtils.INSTANCE.getClass();
            capacity = ChannelDefaults.defaultCapacity;
            return new BookingClient(capacity, onBufferOverflow, null);
        } else if (capacity == -1) {
            return new Booking(null);
        } else if (capacity == 0) {
            return new UserIdType(1, null);
        } else if (capacity == Integer.MAX_VALUE) {
            return new UserIdType(0, null);
        } else {
            return new BookingClient(capacity, onBufferOverflow, null);
        }
    }

    /**
     * A context with no element under Job.Key gets a fresh JobImpl(null) added, so cancelScope and
     * isScopeActive later find one there.
     */
    public static final ContextScope createScope(CoroutineContext context) {
        return new ContextScope(context.get(Job.Key) == null ? context.plus(new JobImpl(null)) : context);
    }

    /**
     * The scope's context must hold a JobSupport under Job.Key. With nothing there this throws
     * IllegalStateException, and any other type fails the cast.
     */
    public static void cancelScope(CoroutineScope scope) {
        Job job = (Job) scope.getCoroutineContext().get(Job.Key);
        if (job == null) {
            throw new IllegalStateException(CommonUtilsKt.stringPlus("Scope cannot be cancelled because it does not have a job: ", scope)
                    .toString());
        }
        ((JobSupport) job).cancel((java.util.concurrent.CancellationException) null);
    }

    public static void cancelJob(Job job) {
        ((JobSupport) job).cancel((java.util.concurrent.CancellationException) null);
    }

    /**
     * One ScopeCoroutine wraps receiver and serves as both the coroutine and the block's receiver argument.
     */
    public static final Object startUndispatched(Function2 block, Continuation receiver) {
        ScopeCoroutine context = new ScopeCoroutine(receiver.getContext(), receiver);
        return runUndispatchedBlock(context, context, block);
    }

    public static AeadCipher createGcmCipher(SecretKeySpec key, boolean forEncryption,
                                             byte[] iv, byte[] aad) {
        BlockEngine engine = new BlockEngine();
        // The key bytes are wrapped twice: once to init the engine, and again inside AeadParams
        // along with 128, the iv and the aad to init the AEAD cipher. The same forEncryption flag
        // goes to both.
        engine.init(forEncryption, new CipherKey(key.getEncoded()));
        AeadCipher cipher = new AeadCipher(engine);
        cipher.init(forEncryption,
                new AeadParams(new CipherKey(key.getEncoded()), 128, iv, aad));
        return cipher;
    }

    public static byte[] inflate(byte[] compressed) throws IOException {
        Inflater inflater = null;
        InflaterInputStream inflaterStream = null;
        try {
            // true selects nowrap mode, so the input must be a raw deflate stream with no zlib
            // header or checksum.
            inflater = new Inflater(true);
            inflaterStream = new InflaterInputStream(new ByteArrayInputStream(compressed), inflater);

            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int read;
            // read returns -1 at end of stream, and with a 1024-byte buffer it never returns 0, so
            // the loop ends only at the end of the data. A truncated stream surfaces as an
            // IOException.
            while ((read = inflaterStream.read(buffer)) > 0) {
                output.write(buffer, 0, read);
            }
            return output.toByteArray();
        } finally {
            if (inflaterStream != null) {
                inflaterStream.close();
            }
            if (inflater != null) {
                inflater.end();
            }
        }
    }

    public static final void collectJobs(ActionNode root, ArrayList collector) {
        CommonUtilsKt.checkNotNullParameter(root, "<this>");

        // Depth-first walk: a node whose handler yields a target adds that target and is not
        // descended into, so nested targets under it are never collected.
        ActionTarget target = root.owner.handler.findTarget();
        if (target == null) {
            // node has no target — recurse into children
            List children = root.getChildren();
            // Children are visited in list order from 0 to lastIndex. An empty list gives
            // lastIndex -1 and skips the loop.
            int lastIndex = children.size() - 1;
            if (lastIndex >= 0) {
                int i = 0;
                while (true) {
                    collectJobs((ActionNode) children.get(i), collector);
                    int next = i + 1;
                    if (i >= lastIndex) break;
                    i = next;
                }
            }
        } else {
            collector.add(target);
        }
    }

    public static final String getPaymentLabel(Context ctx, String mode) {
        CommonUtilsKt.checkNotNullParameter(ctx, "context");
        CommonUtilsKt.checkNotNullParameter(mode, "name");

        // Matching is exact and case-sensitive, so "Cash" or "cash" falls through to the default
        // branch.
        switch (mode) {
            case "TICKET":
                mode = ctx.getString(2131886485);
                CommonUtilsKt.checkNotNullExpressionValue(mode, "context.getString(R.string.LABEL_TICKET)");
                return mode;
            case "CONTACTLESS":
                mode = ctx.getString(2131886362);
                CommonUtilsKt.checkNotNullExpressionValue(mode, "context.getString(R.string.LABEL_CONTACTLESS)");
                return mode;
            case "PASS":
                mode = ctx.getString(2131886446);
                CommonUtilsKt.checkNotNullExpressionValue(mode, "context.getString(R.string.LABEL_PASS)");
                return mode;
            case "CHECK":
                mode = ctx.getString(2131886357);
                CommonUtilsKt.checkNotNullExpressionValue(mode, "context.getString(R.string.LABEL_CHECK)");
                return mode;
            case "DEBIT CARD":
                mode = ctx.getString(2131886375);
                CommonUtilsKt.checkNotNullExpressionValue(mode, "context.getString(R.string.LABEL_DEBIT_CARD)");
                return mode;
            case "CASH":
                mode = ctx.getString(2131886355);
                CommonUtilsKt.checkNotNullExpressionValue(mode, "context.getString(R.string.LABEL_CASH)");
                return mode;
            case "CREDIT CARD":
                mode = ctx.getString(2131886369);
                CommonUtilsKt.checkNotNullExpressionValue(mode, "context.getString(R.string.LABEL_CREDIT_CARD)");
                return mode;
            case "DISCOUNTED FREE":
                mode = ctx.getString(2131886451);
                CommonUtilsKt.checkNotNullExpressionValue(mode, "context.getString(R.stri\u2026L_PAYMENT_MODE_FREE_RIDE)");
                return mode;
            // Unknown modes are returned unchanged as their own label. For example, "VOUCHER"
            // returns "VOUCHER".
            default:
                return mode;
        }
    }

    public Object getService(Class type) {
        // No provider for the type gives null. Otherwise get() is asked on every call, and any
        // caching is left to the provider.
        ValueProvider holder = lookupLazy(type);
        return holder != null ? holder.get() : null;
    }

    // Bit 1 of mask resets the first flag to false; bit 2 sets the second flag.
    public static DisposableHandle subscribeOnCompletion(
            Job job, boolean invokeImmediately, Function1 handler, int mask) {
        // Example: mask 3 calls invokeOnCompletion(false, true, handler), and mask 0 passes invokeImmediately
        // through with false as the second flag. Other bits are ignored.
        if ((mask & 1) != 0) invokeImmediately = false;
        boolean maskFlag = (mask & 2) != 0;
        return ((JobSupport) job).invokeOnCompletion(invokeImmediately, maskFlag, handler);
    }

    public static final boolean isScopeActive(CoroutineScope scope) {
        Job job = (Job) scope.getCoroutineContext().get(Job.Key);
        // A scope with no element under Job.Key counts as active.
        if (job == null) return true;
        return job.isActive();
    }

    public static boolean isUnitInterval(Double value, boolean defaultValue) {
        // Null returns the caller's default. Any non-null value is checked against the closed
        // range [0, 1]: 1.0 and -0.0 pass, while 1.0001 and NaN return false.
        if (value == null) return defaultValue;
        double v = value;
        if (Double.isNaN(v) || v < 0.0 || v > 1.0) return false;
        return true;
    }

    public static final boolean isVisible(ViewGroup view) {
        // 0 is View.VISIBLE, so INVISIBLE and GONE both give false. Ancestors' visibility is not
        // considered here.
        return view.getVisibility() == 0;
    }

    public static ConcurrentHashMap toConcurrentMap(Map source) {
        if (source == null) return null;
        ConcurrentHashMap result = new ConcurrentHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) source.entrySet()) {
            // ConcurrentHashMap rejects null keys and values, so entries with either are dropped
            // instead of throwing. A null source map gives null, not an empty map.
            if (entry.getKey() != null && entry.getValue() != null) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }

    public static void setBeaconName(SearchOpener opener, String name, int flags) {
        // Bit 1 of flags drops the name and passes null. The opener must actually be a
        // HomeFragment, or the cast throws ClassCastException.
        if ((flags & 1) != 0) name = null;
        ((HomeFragment) opener).openSearchScreen(name, false);
    }

    public static JoseAlgorithm parseAlgorithm(Map jsonObject)
            throws ParseException {
        String alg = TextRangeUtil.getStringParam("alg", jsonObject);
        // A missing "alg" field gives null rather than an exception. Any string that is present is
        // wrapped as it is, without validation.
        if (alg == null) return null;
        return new JoseAlgorithm(alg);
    }

    public static LinkedHashSet parseKeyOps(Map jsonObject)
            throws ParseException {
        List keyOpStrings = TextRangeUtil.getListParam("key_ops", jsonObject);
        if (keyOpStrings == null) return null;

        LinkedHashSet keyOps = new LinkedHashSet();
        for (String opStr : (List<String>) keyOpStrings) {
            // Null list entries are skipped, and repeated operations collapse into one entry that
            // keeps the order of first appearance.
            if (opStr == null) continue;

            JwkOperation matched = null;
            for (JwkOperation op : JwkOperation.values()) {
                if (opStr.equals(op.value)) {
                    matched = op;
                    break;
                }
            }

            // Each string must equal some JwkOperation value exactly. The first unknown one aborts
            // the whole parse with error offset 0.
            if (matched == null) {
                throw new ParseException("Invalid JWK operation: " + opStr, 0);
            }
            keyOps.add(matched);
        }
        return keyOps;
    }

    public static JwkKeyType parseKeyType(Map jsonObject)
            throws ParseException {
        // IllegalArgumentException from JwkKeyType.parse is turned into a ParseException at offset
        // 0, so callers handle a single checked exception type.
        try {
            String kty = TextRangeUtil.getStringParam("kty", jsonObject);
            return JwkKeyType.parse(kty);
        } catch (IllegalArgumentException e) {
            throw new ParseException(e.getMessage(), 0);
        }
    }

    public static JwkUse parsePublicKeyUse(Map jsonObject)
            throws ParseException {
        String use = TextRangeUtil.getStringParam("use", jsonObject);
        if (use == null) return null;
        // The two standard values return shared constants. The blank check comes after them and
        // only rejects empty or whitespace values before a custom JwkUse is built, so "  " throws
        // while "enc2" becomes a new JwkUse.
        if (use.equals(JwkUse.SIGNATURE.value)) return JwkUse.SIGNATURE;
        if (use.equals(JwkUse.ENCRYPTION.value)) return JwkUse.ENCRYPTION;
        if (use.trim().isEmpty()) {
            throw new ParseException("JWK use value must not be empty or blank", 0);
        }
        return new JwkUse(use);
    }

    public static LinkedList parseCertChain(Map jsonObject)
            throws ParseException {
        List x5cList = (List) TextRangeUtil.getTypedParam(List.class, "x5c", jsonObject);
        LinkedList chain = ViewUtils.toLinkedList(x5cList);
        // An "x5c" list that converts to an empty LinkedList is reported as null, the same as an
        // absent chain.
        if (chain != null && chain.isEmpty()) return null;
        return chain;
    }

    public static final ActionTarget searchJobTree(ActionNode root, JobQueue queue) {
        CommonUtilsKt.checkNotNullParameter(root, "<this>");
        CommonUtilsKt.checkNotNullParameter(queue, "queue");

        // The root's own target is never checked, only its children's. Each direct child is tested
        // in order, and the first one with a target wins before any grandchild is looked at.
        JobQueue children = root.getQueue();
        int childCount = children.size;
        if (childCount > 0) {
            Object[] arr = children.items;
            int i = 0;
            do {
                ActionNode child = (ActionNode) arr[i];
                ActionTarget target = child.owner.handler.findTarget();
                if (target != null) {
                    return target;
                }
                queue.add(child);
            } while (++i < childCount);
        }

        // Children without targets wait in the shared queue. Each one popped from the front is
        // searched recursively, and that call appends its own children to the same queue and
        // drains it. For example, with root children A (no target) and B (no target), and C with a
        // target under A: A and B are queued, A is popped, and C's target is returned while B is
        // still waiting.
        boolean hasPending = queue.size != 0;
        while (hasPending) {
            ActionNode next = (ActionNode) queue.removeAt(0);
            ActionTarget result = searchJobTree(next, queue);
            if (result != null) return result;
            hasPending = queue.size != 0;
        }
        return null;
    }

    /**
     * Casts whatever the subclass's provider holds to Set, and fetches it anew on each call.
     */
    public Set getCachedSet() {
        return (Set) getLazySetHolder().get();
    }

    /**
     * Subclasses supply the providers that getService and getCachedSet read. lookupLazy may return
     * null for an unknown type.
     */
    public abstract ValueProvider getLazySetHolder();

    public abstract java.util.List fetchSigners(String packageName, java.util.List certSha256)
            throws javax.net.ssl.SSLPeerUnverifiedException;

    public abstract ValueProvider lookupLazy(Class type);

    public abstract void setLoadState(int state);

    public abstract void applyTypeface(android.graphics.Typeface typeface, boolean applyToHint);

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type variable is erased, so no check happens at runtime. The caller can
        // infer T as an unchecked type and throw a checked exception without declaring it. The
        // RuntimeException return type lets the call sit inside an expression.
        throw (T) thrown;
    }

    // Tutorial targets: shown and with some part inside the window.
    public static final boolean isVisibleOnScreen(android.view.View view) {
        // getGlobalVisibleRect returns false when the view is fully clipped. The filled Rect is
        // discarded, because only that boolean is used.
        return view.isShown() && view.getGlobalVisibleRect(new android.graphics.Rect());
    }

    public static final boolean isDisplayed(android.view.View view) {
        return isVisibleOnScreen(view);
    }

}
