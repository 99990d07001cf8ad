package app.network;

import C8.e_2;
import C8.i_2;
import C8.v_2;

/**
 * Forwards every write unchanged to the sink passed to the constructor.
 */
public final class RequestBodySink extends i_2 {
    @Override
    public final void n(e_2 source, long byteCount) {
        super.n(source, byteCount);
    }

    public RequestBodySink(v_2 delegate) {
        super(delegate);
    }
}
