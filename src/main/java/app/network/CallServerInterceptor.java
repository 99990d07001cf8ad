/*
 * Runs the last network step of a call: it writes the request headers, sends the body when there
 * is one, then reads the response headers and attaches a response body. A request with "Expect:
 * 100-continue" is flushed first, and its body is sent only if no early response arrives. Interim
 * 100 headers are read past, and a websocket 101 gets no codec body. A "Connection: close" on
 * either side calls allocation.e(), and a 204 or 205 with a positive body length is rejected.
 */
package app.network;

import C8.o_2;
import C8.q_2;
import C8.v_2;

import androidx.activity.result.j_2;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.logging.Logger;

import r8.E_2;
import r8.F;
import r8.G_2;
import r8.I_2;
import r8.x_2;

import app.net.tls.e_2;

public final class CallServerInterceptor implements x_2 {
    public final boolean forWebSocket;

    public CallServerInterceptor(boolean forWebSocket) {
        this.forWebSocket = forWebSocket;
    }

    @Override
    public final G_2 a(InterceptorChain chain) throws IOException {
        // Taken before any headers are written, and stored on every response builder below as the
        // send time.
        long sentRequestMillis = System.currentTimeMillis();
        chain.listener.getClass();
        ExchangeCodec httpCodec = chain.codec;
        E_2 originalRequest = chain.request;

        httpCodec.writeRequestHeaders(originalRequest);
        e_2 allocation = chain.allocation;
        F responseBuilder = null;
        if (v0.c_2.x0(originalRequest.b)) {
            j_2 requestBody = originalRequest.d;
            if (requestBody != null) {
                if ("100-continue".equalsIgnoreCase(originalRequest.c.a("Expect"))) {
                    httpCodec.flushRequest();
                    // A non-null builder here means the server answered before the body, so the
                    // body is not written.
                    responseBuilder = httpCodec.readResponseHeaders(true);
                }
                // Writes requestBody.c bytes from offset requestBody.d of the body's byte array
                // through RequestBodySink, then closes the wrapper. The same value is passed as
                // the length to createRequestBody.
                if (responseBuilder == null) {
                    v_2 sink = httpCodec.createRequestBody(originalRequest, requestBody.c);
                    RequestBodySink requestBodySink = new RequestBodySink(sink);
                    Logger logger = o_2.a;
                    q_2 bufferedSink = new q_2(requestBodySink);
                    bufferedSink.b((byte[]) requestBody.x, requestBody.d, requestBody.c);
                    bufferedSink.close();
                } else if (chain.connection.h == null) {
                    allocation.e();
                }
            }
        }

        httpCodec.finishRequest();
        if (responseBuilder == null) {
            responseBuilder = httpCodec.readResponseHeaders(false);
        }
        responseBuilder.a = originalRequest;
        responseBuilder.e = allocation.a().f;
        responseBuilder.k = sentRequestMillis;
        responseBuilder.l = System.currentTimeMillis();
        G_2 response = responseBuilder.a();
        int initialCode = response.q;
        int code = initialCode;
        // a 100 Continue is followed by the actual response headers
        if (initialCode == 100) {
            responseBuilder = httpCodec.readResponseHeaders(false);
            responseBuilder.a = originalRequest;
            responseBuilder.e = allocation.a().f;
            responseBuilder.k = sentRequestMillis;
            responseBuilder.l = System.currentTimeMillis();
            response = responseBuilder.a();
            code = response.q;
        }
        G_2 result;
        // Only a websocket interceptor that got 101 skips openResponseBody. Every other response,
        // including a 101 when forWebSocket is false, gets the codec's body stream.
        if (!this.forWebSocket || code != 101) {
            F builder = response.l();
            builder.g = httpCodec.openResponseBody(response);
            result = builder.a();
        } else {
            F builder = response.l();
            builder.g = s8.b_2.c;
            result = builder.a();
        }

        // Checks the Connection header of both the request and the response; either one saying
        // close calls allocation.e().
        if ("close".equalsIgnoreCase(result.c.c.a("Connection"))
                || "close".equalsIgnoreCase(result.g("Connection"))) {
            allocation.e();
        }
        if (code == 204 || code == 205) {
            I_2 responseBody = result.Y;
            // For example, a 204 with a body length of 12 throws ProtocolException "HTTP 204 had
            // non-zero Content-Length: 12".
            if (responseBody.b() > 0L) {
                throw new ProtocolException(
                        androidx.activity.e_2.p("HTTP ", code, " had non-zero Content-Length: ").append(responseBody.b()).toString());
            }
        }
        return result;
    }
}
