/*
 * Wraps the codec's request body sink; write forwards each buffer and byte count unchanged to the
 * wrapped sink.
 */
package app.network;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

public final class RequestBodySink extends ForwardingSink {
    @Override
    public final void write(Buffer source, long byteCount) throws IOException {
        super.write(source, byteCount);
    }

    public RequestBodySink(Sink delegate) {
        super(delegate);
    }
}
