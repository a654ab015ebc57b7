/*
 * Holds one HTTP response as final values, apart from the lazily filled cachedBody. The
 * constructor null-checks its required arguments and derives successful from the code. body()
 * parses the headers into a HeaderSummary once and then reuses it. newBuilder copies every field
 * into a ResponseBuilder so a changed response can be built, and close delegates to the body.
 */
package unnamed;

import java.io.Closeable;

public final class Response implements Closeable {
    public final RequestWrapper request;
    public final HttpProtocol protocol;
    public final String message;
    public final int code;
    public final HandshakeInfo handshake;
    public final Buffer2 headers;
    public final HttpResponseBody body;
    public final ActivityBinding networkResponse;
    public final Response cacheResponse;
    public final Response priorResponse;
    public final Response exchange;
    public final long sentRequestAtMillis;
    public final long receivedResponseAtMillis;
    public final TrailerProvider trailersSource;
    public final CacheHolder trailersFn;
    public HeaderSummary cachedBody;
    public final boolean successful;

    public Response(RequestWrapper request, HttpProtocol protocol, String message,
                    int code, HandshakeInfo handshake, Buffer2 headers,
                    HttpResponseBody body, ActivityBinding networkResponse,
                    Response cacheResponse, Response priorResponse,
                    Response exchange, long sentRequestAtMillis,
                    long receivedResponseAtMillis,
                    TrailerProvider trailersSource, CacheHolder trailersFn) {
        super();

        // Calling getClass on null throws NullPointerException, so these five arguments must be
        // non-null; headers, handshake and the linked responses are not checked.
        request.getClass();
        protocol.getClass();
        message.getClass();
        body.getClass();
        trailersFn.getClass();
        this.request = request;
        this.protocol = protocol;
        this.message = message;
        this.code = code;
        this.handshake = handshake;
        this.headers = headers;
        this.body = body;
        this.networkResponse = networkResponse;
        this.cacheResponse = cacheResponse;
        this.priorResponse = priorResponse;
        this.exchange = exchange;
        this.sentRequestAtMillis = sentRequestAtMillis;
        this.receivedResponseAtMillis = receivedResponseAtMillis;
        this.trailersSource = trailersSource;
        this.trailersFn = trailersFn;
        boolean successful = false;
        // True only for codes 200 through 299: 204 gives true, while 199 and 300 give false.
        if (200 <= code) {
            if (code < 300) {
                successful = true;
            }
        }
        this.successful = successful;
    }

    public static String peekHeader(Response response, String name) {
        response.getClass();

        // Looks the name up in headers, and a missing header yields null.
        String header = response.headers.get(name);
        return header != null ? header : null;
    }

    public final HeaderSummary body() {
        // Parsed once from headers and kept in cachedBody, so later calls return the same object.
        HeaderSummary cachedBody = this.cachedBody;
        if (cachedBody != null) {
            return cachedBody;
        }

        HeaderSummary result = HeaderSummary.DEFAULT;
        result = HeaderParsing.parse(this.headers);
        this.cachedBody = result;
        return result;
    }

    @Override
    public final void close() {
        // Closing the response closes its body and nothing else.
        this.body.close();
    }

    public final ResponseBuilder newBuilder() {
        ResponseBuilder builder = new ResponseBuilder(0);
        // Builder defaults for code, body and trailersFn are set first and then overwritten by
        // this response's values.
        builder.code = -1;
        builder.body = HttpResponseBody.EMPTY;
        builder.trailersFn = CacheHolder.defaultHolder;
        builder.request = this.request;
        builder.protocol = this.protocol;
        builder.code = this.code;
        builder.message = this.message;
        builder.handshake = this.handshake;
        // Headers are the only field converted, through ViewFinder.toBuilder; every other field is
        // assigned as it is.
        builder.headers = ViewFinder.toBuilder(this.headers);
        builder.body = this.body;
        builder.networkResponse = this.networkResponse;
        builder.cacheResponse = this.cacheResponse;
        builder.priorResponse = this.priorResponse;
        builder.exchange = this.exchange;
        builder.sentRequestAtMillis = this.sentRequestAtMillis;
        builder.receivedResponseAtMillis = this.receivedResponseAtMillis;
        builder.trailersSource = this.trailersSource;
        builder.trailersFn = this.trailersFn;
        return builder;
    }

    @Override
    public final String toString() {
        // Produces, for example, Response{protocol=..., code=200, message=OK, url=...}; headers
        // and body are left out.
        StringBuilder sb = new StringBuilder("Response{protocol=");
        sb.append(this.protocol);
        sb.append(", code=");
        sb.append(this.code);
        sb.append(", message=");
        sb.append(this.message);
        sb.append(", url=");
        sb.append(this.request.url);
        sb.append('}');
        return sb.toString();
    }
}
