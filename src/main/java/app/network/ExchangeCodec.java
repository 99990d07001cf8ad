package app.network;

import C8.v_2;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;

import r8.E_2;
import r8.F;
import r8.G_2;
import r8.H_2;

import x8.D_2;

/**
 * Used in this order: headers, optional body, finishRequest, readResponseHeaders, then
 * openResponseBody.
 */
public interface ExchangeCodec {
    v_2 createRequestBody(E_2 request, long contentLength);

    void finishRequest();

    void flushRequest();

    void writeRequestHeaders(E_2 request) throws IOException;

    /**
     * expectContinue is true only for the early read after flushing a 100-continue request.
     */
    F readResponseHeaders(boolean expectContinue) throws InterruptedIOException, ProtocolException, D_2;

    H_2 openResponseBody(G_2 response);
}
