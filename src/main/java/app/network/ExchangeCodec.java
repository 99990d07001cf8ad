/*
 * Steps of one request and response exchange. CallServerInterceptor calls writeRequestHeaders,
 * then optionally flushRequest and createRequestBody, then finishRequest, readResponseHeaders and
 * openResponseBody, in that order.
 */
package app.network;

import okio.Sink;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public interface ExchangeCodec {
    Sink createRequestBody(Request request, long contentLength);

    void finishRequest();

    void flushRequest();

    void writeRequestHeaders(Request request) throws IOException;

    Response.Builder readResponseHeaders(boolean expectContinue) throws InterruptedIOException, ProtocolException, IOException;

    ResponseBody openResponseBody(Response response);
}
