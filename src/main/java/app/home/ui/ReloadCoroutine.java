package app.home.ui;

import kotlin.Unit;
import com.onesignal.H1_2;
import core.CoreUtils;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.B_2;
import app.coroutine.lambda.ArityLambda;

public final class ReloadCoroutine extends ArityLambda implements Function2 {

    public ReloadCoroutine(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The arity is fixed at 2 to match Function2. The obj argument is not kept.
        return new ReloadCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance through create and runs it immediately with Unit,
        // ignoring the receiver.
        ReloadCoroutine coroutine = (ReloadCoroutine) create((B_2) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoreUtils.throwOnFailure(obj);
        H1_2.I(false, null);
        return Unit.INSTANCE;
    }
}
