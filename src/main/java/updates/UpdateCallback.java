package updates;

import kotlin.jvm.functions.Function1;

/** Told whether a translations update brought new text. */
public final class UpdateCallback {
    public final Function1 listener;

    public UpdateCallback(Function1 listener) {
        this.listener = listener;
    }

    public void onResult(boolean updated) {
        listener.invoke(updated);
    }
}
