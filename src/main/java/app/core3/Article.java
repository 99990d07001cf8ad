package app.core3;

import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;

/** A request to the Play services messenger: its id, message code and data, and its pending answer. */
public class Article {
    public final int requestId;
    public final int what;
    public final Bundle data;
    public final TaskCompletionSource<Bundle> completion = new TaskCompletionSource<>();

    public Article(int requestId, int what, Bundle data) {
        this.requestId = requestId;
        this.what = what;
        this.data = data;
    }

    /** A one-way request is answered by an empty acknowledgement. */
    public boolean isOneWay() {
        return false;
    }

    public final void complete(Bundle response) {
        completion.trySetResult(response);
    }

    public final void fail(Exception e) {
        completion.trySetException(e);
    }

    @Override
    public String toString() {
        return "Request { what=" + what + " id=" + requestId + " oneWay=" + isOneWay() + "}";
    }
}
