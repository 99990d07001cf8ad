/*
 * Dispatches async calls onto a lazily built thread pool, with at most maxRequests running in
 * total and maxRequestsPerHost running per host. A call that exceeds either cap waits in
 * readyAsyncCalls. Sync calls are only recorded in runningSyncCalls. Each finished call is removed
 * from its deque, optionally promotes waiting calls, and runs the listener once nothing is left
 * running.
 */
package app.notification;

import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import r8.C_2;
import r8.D_2;

/**
 * The call-dispatcher role of NotificationBanner, moved here verbatim: a copy of the HTTP
 * library's dispatcher that no caller in the tree builds (the real library dispatches its own
 * calls). Left out of the build.
 */
public final class CallDispatcherRole {
    public final int maxRequests;
    public final int maxRequestsPerHost;
    public final Serializable readyAsyncCalls;
    public final Serializable runningAsyncCalls;
    public final Object runningSyncCalls;
    public Object listener;
    public Object executorService;

    // Call queues: ready async calls, running async calls, running sync calls
    public CallDispatcherRole() {
        this.maxRequests = 64;
        this.maxRequestsPerHost = 5;
        this.readyAsyncCalls = new ArrayDeque();
        this.runningAsyncCalls = new ArrayDeque();
        this.runningSyncCalls = new ArrayDeque();
    }

    /**
     * A call starts at once only if both caps have room. For example, with 63 running and 4 for
     * its host it runs; with 5 already for its host it joins the ready queue.
     */
    public final synchronized void enqueue(C_2 asyncCall) {
        if (((Deque) this.runningAsyncCalls).size() < this.maxRequests && callsPerHost(asyncCall) < this.maxRequestsPerHost) {
            ((Deque) this.runningAsyncCalls).add(asyncCall);
            getExecutorService().execute(asyncCall);
        } else {
            ((Deque) this.readyAsyncCalls).add(asyncCall);
        }
    }

    public final synchronized void addSyncCall(D_2 httpCalls) {
        ((Deque) this.runningSyncCalls).add(httpCalls);
    }

    public final synchronized ExecutorService getExecutorService() {
        if (((ExecutorService) this.executorService) == null) {
            TimeUnit timeUnit = TimeUnit.SECONDS;
            SynchronousQueue synchronousQueue = new SynchronousQueue();
            byte[] emptyBytes = s8.b_2.a;
            // The pool has no core threads and no thread cap, and idle threads live 60 seconds.
            // The SynchronousQueue hands each task straight to a thread instead of buffering it,
            // so all limiting is done by the dispatcher's own counts.
            this.executorService = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, timeUnit, synchronousQueue, new s8.a_2("OkHttp Dispatcher", false));
        }
        return (ExecutorService) this.executorService;
    }

    /**
     * The deque must hold finishedCall, or the AssertionError fires. The count and listener are
     * read under the lock, but the listener runs after the lock is released.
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
     * Walks the ready calls in order. A call whose host is at its cap is skipped and stays queued.
     * The walk stops as soon as the running total reaches maxRequests, so later ready calls wait
     * for the next finish.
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
     * Counts running async calls whose x.x.a.d equals the given call's, not counting those with
     * x.y set.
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

}
