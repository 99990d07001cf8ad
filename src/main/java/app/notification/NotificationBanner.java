package app.notification;

import app.model.Itinerary;
import app.model.StopKind;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.account3.Analytics;
import app.config.ResourceIds;
import app.obnolio.actions.DispatchingClickListener;
import app.resources.AppUtils;
import app.ui.style.AndroidUtils;

import K0.g_2;

import Q7.e_2;
import Q7.m_2;

import app.tracking.AnalyticsNames;
import app.tracking.AnalyticsTracker;

import app.notification.listener.NotificationViewListener;

import app.image.t_2;

import r8.C_2;
import okhttp3.Call;

import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Serves two roles. The no-arg constructor gives a call dispatcher with three queues. The other
 * builds an in-app banner and reuses the same fields for its colors, view, screen name and
 * analytics values.
 */
public final class NotificationBanner {
    public final int maxRequests;
    public final int maxRequestsPerHost;
    public final Serializable readyAsyncCalls;
    public final Serializable runningAsyncCalls;
    public final Object runningSyncCalls;
    public NotificationViewListener listener;
    public Object executorService;

    // Call queues: ready async calls, running async calls, running sync calls
    public NotificationBanner() {
        // Dispatcher limits: at most 64 running async calls in total and 5 for each value counted
        // by callsPerHost.
        this.maxRequests = 64;
        this.maxRequestsPerHost = 5;
        this.readyAsyncCalls = new ArrayDeque();
        this.runningAsyncCalls = new ArrayDeque();
        this.runningSyncCalls = new ArrayDeque();
    }

    public NotificationBanner(Activity activity, ConstraintLayout constraintLayout, Itinerary itinerary, NotificationViewListener notificationViewListener, String parentScreenName) {
        String notificationType;
        h3.b_2.o(activity, "context");
        h3.b_2.o(notificationViewListener, "notificationViewListener");
        h3.b_2.o(parentScreenName, "parentScreenName");
        this.listener = notificationViewListener;
        this.executorService = parentScreenName;
        // In banner mode readyAsyncCalls holds the event key, runningAsyncCalls the type label,
        // and executorService the parent screen name.
        this.readyAsyncCalls = AnalyticsNames.viewEventKey(2);
        StopKind stopKind = itinerary.kind;
        int ordinal = stopKind.ordinal();
        // Ordinals 0, 1 and 2 map to warning, information and promotion. Any other kind throws,
        // here and in each switch below.
        if (ordinal == 0) {
            notificationType = activity.getString(R.string.EVENT_PROPERTY_VALUE_NOTIFICATION_WARNING);
        } else if (ordinal == 1) {
            notificationType = activity.getString(R.string.EVENT_PROPERTY_VALUE_NOTIFICATION_INFORMATION);
        } else if (ordinal == 2) {
            notificationType = activity.getString(R.string.EVENT_PROPERTY_VALUE_NOTIFICATION_PROMOTION);
        } else {
            throw new m_2();
        }
        h3.b_2.n(notificationType, "when(event.notificationT\u2026ng.ALERT)\n        }\n    }");
        this.runningAsyncCalls = notificationType;
        // With attachToRoot true this returns constraintLayout, so runningSyncCalls and later
        // lookups refer to the parent.
        View inflate = LayoutInflater.from(activity).inflate(R.layout.layout_in_app_banner_notification, constraintLayout, true);
        this.runningSyncCalls = inflate;
        View view = inflate;
        // maxRequests holds the information color and maxRequestsPerHost the promotion color.
        // applyTextColor and the icon tint below read both.
        this.maxRequests = AndroidUtils.contrastingColor(g_2.b(view.getContext(), R.color.conditions_description));
        View view2 = inflate;
        this.maxRequestsPerHost = AndroidUtils.contrastingColor(g_2.b(view2.getContext(), R.color.ic_promotion));
        AnalyticsTracker analyticsTracker = Analytics.smsCodeManager;
        // Without a tracker the event is skipped, but the banner is still built.
        if (analyticsTracker != null) {
            String from = (String) this.executorService;
            analyticsTracker.dispatchEvent((String) this.readyAsyncCalls, 2, b8.a_2.D(new e_2("From", from), new e_2("Type", this.runningAsyncCalls)));
        }
        int i;
        int ordinal2 = stopKind.ordinal();
        if (ordinal2 == 0) {
            i = R.drawable.background_in_app_banner_warning;
        } else if (ordinal2 == 1) {
            i = R.drawable.background_in_app_banner_info;
        } else if (ordinal2 == 2) {
            i = R.drawable.background_in_app_banner_promotion;
        } else {
            throw new m_2();
        }
        View view3 = inflate;
        view3.setBackground(K0.b_2.b(view3.getContext(), i));
        String title = itinerary.title;
        StopKind stopKind2 = itinerary.kind;
        String titleText = title;
        View view4 = inflate;
        TextView textView = (TextView) view4.findViewById(R.id.tv_in_app_banner_title);
        h3.b_2.n(textView, "mView.tv_in_app_banner_title");
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        ((TextView) view4.findViewById(R.id.tv_in_app_banner_title)).setTextSize(16.0f);
        ((TextView) view4.findViewById(R.id.tv_in_app_banner_title)).setTextColor(g_2.b(view4.getContext(), android.R.color.black));
        ((TextView) view4.findViewById(R.id.tv_in_app_banner_title)).setText(titleText);
        TextView textView2 = (TextView) view4.findViewById(R.id.tv_in_app_banner_title);
        h3.b_2.n(textView2, "mView.tv_in_app_banner_title");
        applyTextColor(textView2, stopKind2);
        String description = itinerary.description;
        StopKind stopKind3 = itinerary.kind;
        String descriptionText = description;
        ((TextView) view4.findViewById(R.id.tv_in_app_banner_description)).setText(descriptionText);
        TextView textView3 = (TextView) view4.findViewById(R.id.tv_in_app_banner_description);
        h3.b_2.n(textView3, "mView.tv_in_app_banner_description");
        applyTextColor(textView3, stopKind3);
        StopKind stopKind4 = itinerary.kind;
        String imageUrl = itinerary.imageUrl;
        String url = imageUrl;
        View view5 = inflate;
        // A null or empty URL falls back to a bundled icon chosen by kind. Otherwise the icon is
        // loaded from the URL.
        if (url == null || url.length() == 0) {
            Drawable drawable;
            int ordinal3 = stopKind4.ordinal();
            if (ordinal3 != 0) {
                if (ordinal3 != 1) {
                    if (ordinal3 == 2) {
                        h3.b_2.n(view5.getContext(), "mView.context");
                        drawable = K0.b_2.b(view5.getContext(), R.drawable.ic_promotion_default);
                        h3.b_2.l(drawable);
                        Drawable wrap = u3.a_2.d0(drawable).mutate();
                        h3.b_2.n(wrap, "wrapped.mutate()");
                        N0.b_2.g(wrap, this.maxRequestsPerHost);
                    } else {
                        throw new m_2();
                    }
                } else {
                    h3.b_2.n(view5.getContext(), "mView.context");
                    drawable = K0.b_2.b(view5.getContext(), R.drawable.ic_information_default);
                    h3.b_2.l(drawable);
                    Drawable wrap2 = u3.a_2.d0(drawable).mutate();
                    h3.b_2.n(wrap2, "wrapped.mutate()");
                    N0.b_2.g(wrap2, this.maxRequests);
                }
            } else {
                int value = ResourceIds.value;
                Context context = view5.getContext();
                h3.b_2.n(context, "mView.context");
                drawable = AppUtils.tintDrawable(context, R.drawable.ic_warning_default, android.R.color.black);
            }
            ((ImageView) view5.findViewById(R.id.iv_in_app_banner_icon)).setImageDrawable(drawable);
        } else {
            t_2.d().e(imageUrl).a((ImageView) view5.findViewById(R.id.iv_in_app_banner_icon));
        }
        int value = ResourceIds.value;
        Context context2 = view5.getContext();
        h3.b_2.n(context2, "mView.context");
        Drawable closeDrawable = AppUtils.tintDrawable(context2, R.drawable.ic_close_white, R.color.promotion_text_color);
        ((ImageView) view5.findViewById(R.id.iv_in_app_banner_close_icon)).setImageDrawable(closeDrawable);
        ((ImageView) view5.findViewById(R.id.iv_in_app_banner_close_icon)).setOnClickListener(new DispatchingClickListener(13, this));
    }

    /**
     * Runs the call at once only when it is under both limits. Otherwise it waits in the ready
     * queue until promoteCalls moves it.
     */
    public final synchronized void enqueue(C_2 asyncCall) {
        if (((Deque) this.runningAsyncCalls).size() < this.maxRequests && callsPerHost(asyncCall) < this.maxRequestsPerHost) {
            ((Deque) this.runningAsyncCalls).add(asyncCall);
            getExecutorService().execute(asyncCall);
        } else {
            ((Deque) this.readyAsyncCalls).add(asyncCall);
        }
    }

    public final synchronized void addSyncCall(Call httpCalls) {
        ((Deque) this.runningSyncCalls).add(httpCalls);
    }

    /**
     * Created lazily with no core threads and no thread cap. Idle threads stop after 60 seconds.
     * The SynchronousQueue hands each task straight to a thread, so tasks never wait in a queue.
     */
    public final synchronized ExecutorService getExecutorService() {
        if (((ExecutorService) this.executorService) == null) {
            TimeUnit timeUnit = TimeUnit.SECONDS;
            SynchronousQueue synchronousQueue = new SynchronousQueue();
            byte[] emptyBytes = s8.b_2.a;
            this.executorService = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, timeUnit, synchronousQueue, new s8.a_2("OkHttp Dispatcher", false));
        }
        return (ExecutorService) this.executorService;
    }

    /**
     * Throws AssertionError if the call is not in deque. The idle callback runs after the lock is
     * released, and only when no calls remain.
     */
    public final void finished(Deque deque, Object finishedCall, boolean promoteCalls$okhttp) {
        int i;
        Runnable runnable;
        synchronized (this) {
            if (deque.remove(finishedCall)) {
                if (promoteCalls$okhttp) {
                    promoteCalls();
                }
                i = runningCallsCount();
                // listener must be a Runnable here, or the cast throws.
                runnable = (Runnable) this.listener;
            } else {
                throw new AssertionError("Call wasn't in-flight!");
            }
        }
        if (i == 0 && runnable != null) {
            runnable.run();
        }
    }

    /**
     * Called only from finished while this monitor is held. It returns at once when 64 calls are
     * already running. A ready call over its per-host limit stays queued, while later ones may
     * still start.
     */
    public final void promoteCalls() {
        int i = this.maxRequests;
        Serializable serializable = this.runningAsyncCalls;
        if (((Deque) serializable).size() >= i) {
            return;
        }
        if (((Deque) this.readyAsyncCalls).isEmpty()) {
            return;
        }
        Iterator it = ((Deque) this.readyAsyncCalls).iterator();
        while (it.hasNext()) {
            C_2 asyncCall = (C_2) it.next();
            if (callsPerHost(asyncCall) < this.maxRequestsPerHost) {
                it.remove();
                ((Deque) serializable).add(asyncCall);
                getExecutorService().execute(asyncCall);
            }
            if (((Deque) serializable).size() >= i) {
                return;
            }
        }
    }

    public final synchronized int runningCallsCount() {
        return ((Deque) this.runningSyncCalls).size() + ((Deque) this.runningAsyncCalls).size();
    }

    /**
     * Counts running async calls that match this call on the compared field, skipping those whose
     * flag is set. The result is checked against maxRequestsPerHost.
     */
    public final int callsPerHost(C_2 asyncCall) {
        Iterator it = ((Deque) this.runningAsyncCalls).iterator();
        int i = 0;
        while (it.hasNext()) {
            C_2 asyncCall2 = (C_2) it.next();
            if (!asyncCall2.x.y && asyncCall2.x.x.a.d.equals(asyncCall.x.x.a.d)) {
                i++;
            }
        }
        return i;
    }

    /**
     * Warning text is black. Information and promotion use the colors computed in the constructor,
     * so this must run after those are set.
     */
    public final void applyTextColor(TextView textView, StopKind stopKind) {
        int i;
        int ordinal = stopKind.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                i = this.maxRequests;
            } else if (ordinal == 2) {
                i = this.maxRequestsPerHost;
            } else {
                throw new m_2();
            }
        } else {
            i = g_2.b(((View) this.runningSyncCalls).getContext(), android.R.color.black);
        }
        textView.setTextColor(i);
    }
}
