package callbacks;

import io.ralbetia.padamvx.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Goes on with the main screen's start once a deep link was handled: opens home. The kind
 * records which caller built it.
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
        activity.openHome();
        return Unit.INSTANCE;
    }

    @Override
    public void run() {
        invoke();
    }
}
