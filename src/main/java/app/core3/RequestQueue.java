/*
 * A request moves from offer into pending, then into sent once sendPending posts it to the bound
 * messenger, and leaves sent when onReply matches the reply's arg1 to its requestId. State runs 0
 * idle, 1 binding, 2 bound, 3 closed and only moves forward. The public methods and onReply are
 * all synchronized on the queue, so binder callbacks, main-looper replies and callers never touch
 * pending, sent and state at the same time.
 */
package app.core3;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseArray;

import java.io.IOException;
import java.util.ArrayDeque;

/**
 * One connection to the Play services messenger: binds on the first request, sends queued
 * requests once bound and completes them from the replies. A failed connection fails every
 * request it holds and refuses new ones, so the client opens a new queue.
 */
public final class RequestQueue implements ServiceConnection {
    private final DataHolder client;
    private final ArrayDeque<Article> pending = new ArrayDeque<>();
    private final SparseArray<Article> sent = new SparseArray<>();
    /**
     * Replies arrive through a main-looper handler; onReply returns true so the handler treats
     * each message as handled.
     */
    private final Messenger replies = new Messenger(new Handler(Looper.getMainLooper(), this::onReply));
    private Messenger service;
    // 0 idle, 1 binding, 2 bound, 3 closed
    private int state;

    public RequestQueue(DataHolder client) {
        this.client = client;
    }

    /**
     * Returns false only once closed; otherwise the request is accepted, even when binding then
     * fails, since fail has already failed it.
     */
    public synchronized boolean offer(Article request) {
        switch (state) {
            case 0: {
                pending.add(request);
                // The request is queued and the state set to binding before bindService, so a
                // failure passed to fail finds and fails it.
                state = 1;
                Intent intent = new Intent("com.google.android.c2dm.intent.REGISTER").setPackage("com.google.android.gms");
                boolean bound;
                try {
                    bound = ((Context) client.primary).bindService(intent, this, Context.BIND_AUTO_CREATE);
                } catch (SecurityException e) {
                    // A SecurityException from binding is handled like a refused bind.
                    bound = false;
                }
                if (!bound) {
                    fail("Unable to bind to service");
                }
                return true;
            }
            case 1:
                pending.add(request);
                return true;
            case 2:
                pending.add(request);
                sendPending();
                return true;
            default:
                return false;
        }
    }

    @Override
    public synchronized void onServiceConnected(ComponentName name, IBinder binder) {
        service = new Messenger(binder);
        // Marking bound before draining means later offers send at once instead of waiting.
        state = 2;
        sendPending();
    }

    @Override
    public synchronized void onServiceDisconnected(ComponentName name) {
        fail("Service disconnected");
    }

    private void sendPending() {
        while (!pending.isEmpty()) {
            Article request = pending.poll();
            // Registered in sent before sending, so after a RemoteException fail reaches it along
            // with whatever is still pending.
            sent.put(request.requestId, request);
            Message message = Message.obtain();
            message.what = request.what;
            message.arg1 = request.requestId;
            message.replyTo = replies;
            Bundle data = new Bundle();
            data.putBoolean("oneWay", request.isOneWay());
            data.putString("pkg", ((Context) client.primary).getPackageName());
            data.putBundle("data", request.data);
            message.setData(data);
            try {
                service.send(message);
            } catch (RemoteException e) {
                fail(e.getMessage());
                return;
            }
        }
    }

    private synchronized boolean onReply(Message message) {
        int requestId = message.arg1;
        Article request = sent.get(requestId);
        // A reply whose request is no longer in sent, such as one arriving after fail cleared it,
        // is logged and dropped.
        if (request == null) {
            Log.w("MessengerIpcClient", "Received response for unknown request: " + requestId);
            return true;
        }
        sent.remove(requestId);
        Bundle data = message.getData();
        if (data.getBoolean("unsupported", false)) {
            request.fail(new IOException("Not supported by GmsCore"));
        } else {
            Bundle response = data.getBundle("data");
            // A reply without a data bundle still completes, with Bundle.EMPTY.
            request.complete(response != null ? response : Bundle.EMPTY);
        }
        return true;
    }

    private void fail(String reason) {
        // Repeat failures, such as a disconnect after a send error, return here, so no request is
        // failed twice.
        if (state == 3) {
            return;
        }
        boolean wasBound = state == 2;
        state = 3;
        IOException error = new IOException(reason);
        for (Article request : pending) {
            request.fail(error);
        }
        pending.clear();
        for (int i = 0; i < sent.size(); i++) {
            sent.valueAt(i).fail(error);
        }
        sent.clear();
        if (wasBound) {
            ((Context) client.primary).unbindService(this);
        }
    }
}
