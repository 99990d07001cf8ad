package responses;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Success side of a plain request (kind 18: the server health test): hands the parsed response on
 * to the callback as it is.
 */
public final class ResponseHandler implements Function1<Object, Object> {
    public final int kind;
    public final Function1 callback;

    public ResponseHandler(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object response) {
        this.callback.invoke(response);
        return Unit.INSTANCE;
    }
}
