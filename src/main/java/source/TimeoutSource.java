/*
 * Wraps a BufferedSource so every byte read is also copied into a side sink, and reports abnormal
 * ends to a TimeoutCallback. read() copies data into buffer and closes buffer at end of stream. A
 * read error, or a close() whose wait does not report success, sets closed and fires onTimeout.
 * Because closed is checked first, the callback and the side sink's close together happen at most
 * once.
 */
package source;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Source;
import okio.Timeout;

import app.timeout.TimeoutCallback;

import app.tls.TlsUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public final class TimeoutSource implements Source {
    public final BufferedSource source;
    public final TimeoutCallback timeout;
    public final BufferedSink buffer;
    /**
     * Set by whichever comes first: end of stream, a read error or a close() that did not drain;
     * after that neither onTimeout nor buffer.close runs again.
     */
    public boolean closed;

    public TimeoutSource(final BufferedSource source,
                         final TimeoutCallback timeout,
                         final BufferedSink buffer) {
        super();
        this.source = source;
        this.timeout = timeout;
        this.buffer = buffer;
    }

    @Override
    public final void close() throws IOException {
        if (!closed) {
            // Give the rest of the source a short time to drain; a failure counts as not drained.
            boolean drained;

            try {
                drained = TlsUtils.awaitQuietly(this, 100, TimeUnit.MILLISECONDS);
            } catch (final IOException ex) {
                drained = false;
            }

            if (!drained) {
                closed = true;
                timeout.onTimeout();
            }
        }

        // The wrapped source is closed in every case, drained or not.
        source.close();
    }

    @Override
    public final Timeout timeout() {
        return source.timeout();
    }

    @Override
    public final long read(final Buffer sink, final long byteCount) throws IOException {
        long bytesRead;

        try {
            // A failed read fires onTimeout once, and the original exception is still rethrown to
            // the caller.
            bytesRead = source.read(sink, byteCount);
        } catch (final IOException ex) {
            if (!closed) {
                closed = true;
                timeout.onTimeout();
            }

            throw ex;
        }

        final BufferedSink buffer1 = buffer;

        // -1 marks end of stream: the side sink is closed once, and -1 is passed on to the caller.
        if (bytesRead == -1L) {
            if (!closed) {
                closed = true;
                buffer1.close();
            }

            bytesRead = -1L;
        } else {
            // The new bytes are the last bytesRead bytes of sink, so copying starts at size minus
            // bytesRead; if sink holds 30 bytes after reading 10, offsets 20 to 29 are copied.
            sink.copyTo(buffer1.getBuffer(), sink.size() - bytesRead, bytesRead);
            // Flushed after every read so the side sink keeps pace with what the caller has
            // received.
            buffer1.flush();
        }

        return bytesRead;
    }
}
