package callbacks;

import app.compose2.DispatchThunk;

import io.ralbetia.padamvx.MainActivity;

import kotlin.jvm.functions.Function0;

/**
 * Goes on with the main screen's start once a deep link's territory was settled: the action of
 * DispatchThunk under the same kind (28 opens the screen the link names, else home).
 */
public final class ProceedAction implements Runnable, Function0 {
    public final int kind;
    public final MainActivity activity;

    public ProceedAction(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        return new DispatchThunk(kind, activity).invoke();
    }

    @Override
    public void run() {
        invoke();
    }
}
