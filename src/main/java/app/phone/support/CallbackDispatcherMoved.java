/*
 * Serves several callbacks of the error-reporting SDK from one object. Each method casts the
 * shared target and argument fields to the types its own role expects, so an instance only works
 * for the role it was filled for. accept writes an ANR timestamp marker file, d binds a
 * transaction to a scope, e reads a JSON value through fallbacks, clearIfCurrent clears a scope
 * when a transaction matches, and fillBaggage fills trace baggage once. Only clearIfCurrent looks
 * at kind.
 */
package app.phone.support;

import app.holder.MultiStateHolder;
import app.json.JsonValueParser;
import io.sentry.A0_2;
import io.sentry.B0_2;
import io.sentry.ILogger;
import io.sentry.L_2;
import io.sentry.Q_2;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.a0_2;
import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.g0_2;
import io.sentry.protocol.C_2;
import io.sentry.protocol.s_2;
import io.sentry.t1_2;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The roles CallbackDispatcher held for the error-reporting SDK's own internals (ANR marker,
 * scope binding, JSON reader fallback, transaction clearing, baggage), moved here verbatim: no
 * caller builds a CallbackDispatcher for them, and the SDK internals they need are not in the
 * build. Stays excluded.
 */
final class CallbackDispatcherMoved implements app.callback.CancelableCallback, a0_2, io.sentry.util.a_2, B0_2 {
    /**
     * Picks the branch of clearIfCurrent: 10 compares the transaction against the target as a
     * tracer, 12 against the target as a transaction, and any other value against the target's
     * gesture listener field.
     */
    public final int kind;
    /**
     * The types of target and argument depend on which method is called; a mismatched pairing
     * fails with a ClassCastException at the first cast.
     */
    public final Object target;
    public final Object argument;

    @Override
    public final void accept(Object obj) {
        io.sentry.cache.c_2 cache = (io.sentry.android.core.cache.a_2) this.target;
        SentryOptions options = (SentryAndroidOptions) this.argument;
        io.sentry.android.core.v_2 hint = (io.sentry.android.core.v_2) obj;
        int i = io.sentry.android.core.cache.a_2.C1;
        cache.getClass();
        Long l = hint.x;
        ILogger logger = options.getLogger();
        // The marker holds the timestamp as decimal text, so 1700 is written as the four
        // characters "1700"; a null timestamp is written as "null".
        logger.log(SentryLevel.DEBUG, "Writing last reported ANR marker with timestamp %d", l);
        SentryOptions cacheOptions = cache.c;
        String cacheDirPath = cacheOptions.getCacheDirPath();
        // Without a cache directory there is nowhere to put the marker, so the method logs and
        // returns without writing.
        if (cacheDirPath == null) {
            cacheOptions.getLogger().log(SentryLevel.DEBUG, "Cache dir path is null, the ANR marker will not be written");
            return;
        }
        File file = new File(cacheDirPath, "last_anr_report");
        // try-with-resources closes the stream even when writing fails; the failure is logged at
        // ERROR and not rethrown, so the caller carries on.
        try (OutputStream fileOutputStream = new FileOutputStream(file)) {
            fileOutputStream.write(String.valueOf(l).getBytes(io.sentry.cache.c_2.Y));
            fileOutputStream.flush();
        } catch (Throwable th) {
            cacheOptions.getLogger().log(SentryLevel.ERROR, "Error writing the ANR marker to the disk", th);
        }
    }

    @Override
    public final void d(L_2 scope) {
        io.sentry.android.core.internal.gestures.f_2 gestureListener = (io.sentry.android.core.internal.gestures.f_2) this.target;
        Q_2 transaction = (Q_2) this.argument;
        gestureListener.getClass();
        A0_2 scopeImpl = (A0_2) scope;
        // Checking and binding inside one synchronized block stops another thread that holds the
        // same lock from binding between the check and the bind.
        synchronized (scopeImpl.n) {
            // A transaction already in the scope is kept; the new one is only reported at DEBUG.
            if (scopeImpl.b == null) {
                ((A0_2) scope).c(transaction);
            } else {
                gestureListener.c.getLogger().log(SentryLevel.DEBUG, "Transaction '%s' won't be bound to the Scope since there's one already in there.", transaction.getName());
            }
        }
    }

    // falls back through the reader's alternatives when one of them fails
    @Override
    public final Object e() {
        JsonValueParser parser = (JsonValueParser) this.target;
        g0_2 reader = (g0_2) this.argument;
        parser.getClass();
        // Each fallback runs only if the attempt before it threw; an exception from the third
        // attempt propagates to the caller.
        try {
            return reader.S();
        } catch (Exception e) {
            try {
                return reader.P();
            } catch (Exception e2) {
                return reader.V();
            }
        }
    }

    public final void clearIfCurrent(Q_2 transaction) {
        L_2 scope;
        switch (this.kind) {
            case 10:
                t1_2 tracer = (t1_2) this.target;
                scope = (L_2) this.argument;
                tracer.getClass();
                // Identity comparison (==), not equals: the scope is cleared only when the very
                // same object is passed in.
                if (transaction == tracer) {
                    ((A0_2) scope).a();
                    return;
                }
                return;
            case 12:
                Q_2 current = (Q_2) this.target;
                scope = (L_2) this.argument;
                if (transaction == current) {
                    ((A0_2) scope).a();
                    return;
                }
                return;
            default:
                io.sentry.android.core.internal.gestures.f_2 gestureListener = (io.sentry.android.core.internal.gestures.f_2) this.target;
                scope = (L_2) this.argument;
                if (transaction == gestureListener.e) {
                    ((A0_2) scope).a();
                    return;
                }
                return;
        }
    }

    public final void fillBaggage(MultiStateHolder multiStateHolder) {
        SentryOptions sentryOptions = (SentryOptions) this.target;
        L_2 scope = (L_2) this.argument;
        io.sentry.c_2 baggage = (io.sentry.c_2) multiStateHolder.quinary;
        // The baggage is created on first use and stored back into the holder, so later calls
        // reuse that instance.
        if (baggage == null) {
            baggage = new io.sentry.c_2(sentryOptions.getLogger());
            multiStateHolder.quinary = baggage;
        }
        // The flag gates filling. It is turned off after the entries are set, so a second call
        // leaves the baggage unchanged. The transaction, sample-rate and sampled entries are set
        // to null here.
        if (baggage.c) {
            A0_2 scopeImpl = (A0_2) scope;
            MultiStateHolder r = scopeImpl.r;
            C_2 user = scopeImpl.d;
            baggage.d("sentry-trace_id", ((s_2) r.primary).toString());
            baggage.d("sentry-public_key", (String) new MultiStateHolder(sentryOptions.getDsn()).quaternary);
            baggage.d("sentry-release", sentryOptions.getRelease());
            baggage.d("sentry-environment", sentryOptions.getEnvironment());
            baggage.d("sentry-user_segment", user != null ? io.sentry.c_2.c(user) : null);
            baggage.d("sentry-transaction", null);
            baggage.d("sentry-sample_rate", null);
            baggage.d("sentry-sampled", null);
            baggage.c = false;
        }
    }

}
