// Small replacement for OkGo (not on Maven Central): only the members this app calls, on OkHttp 3.
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Logs requests and responses to java.util.logging.Logger(tag) at the colour level.
 * NONE logs nothing; BASIC the request and response lines; HEADERS adds the headers; BODY adds
 * the (textual) response body, read with peekBody so the caller still gets the whole body.
 */
public class HttpLoggingInterceptor implements Interceptor {

    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    /** Response bodies longer than this are logged only up to this many bytes. */
    private static final long MAX_LOGGED_BODY = 64 * 1024;

    private final Logger logger;
    private volatile Level printLevel = Level.NONE;
    private volatile java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        this.logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        if (level == null) {
            throw new NullPointerException("printLevel == null");
        }
        this.printLevel = level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        if (level == null) {
            throw new NullPointerException("colorLevel == null");
        }
        this.colorLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Level level = printLevel;
        java.util.logging.Level logLevel = colorLevel;
        Request request = chain.request();
        if (level == Level.NONE || !logger.isLoggable(logLevel)) {
            return chain.proceed(request);
        }
        boolean logHeaders = level == Level.HEADERS || level == Level.BODY;
        boolean logBody = level == Level.BODY;

        String protocol = chain.connection() != null ? " " + chain.connection().protocol() : "";
        log(logLevel, "--> " + request.method() + " " + request.url() + protocol);
        if (logHeaders) {
            logHeaders(logLevel, request.headers());
            log(logLevel, "--> END " + request.method());
        }

        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException | RuntimeException e) {
            log(logLevel, "<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        log(logLevel, "<-- " + response.code()
                + (response.message().isEmpty() ? "" : " " + response.message())
                + " " + response.request().url() + " (" + tookMs + "ms)");
        if (logHeaders) {
            logHeaders(logLevel, response.headers());
        }
        if (logBody) {
            logResponseBody(logLevel, response);
        }
        if (logHeaders) {
            log(logLevel, "<-- END HTTP");
        }
        return response;
    }

    private void logHeaders(java.util.logging.Level logLevel, Headers headers) {
        for (int i = 0, n = headers.size(); i < n; i++) {
            log(logLevel, "\t" + headers.name(i) + ": " + headers.value(i));
        }
    }

    private void logResponseBody(java.util.logging.Level logLevel, Response response) {
        ResponseBody body = response.body();
        if (body == null) {
            return;
        }
        MediaType type = body.contentType();
        if (type != null && !isText(type)) {
            log(logLevel, "\tbody: (binary " + type + " body omitted)");
            return;
        }
        try {
            ResponseBody peeked = response.peekBody(MAX_LOGGED_BODY);
            Charset charset = StandardCharsets.UTF_8;
            if (type != null) {
                charset = type.charset(StandardCharsets.UTF_8);
            }
            log(logLevel, "\tbody:" + new String(peeked.bytes(), charset));
        } catch (IOException e) {
            log(logLevel, "\tbody: (unreadable: " + e + ")");
        }
    }

    private static boolean isText(MediaType type) {
        if ("text".equals(type.type())) {
            return true;
        }
        String subtype = type.subtype().toLowerCase(Locale.ROOT);
        return subtype.contains("json") || subtype.contains("xml") || subtype.contains("html")
                || subtype.contains("plain") || subtype.contains("x-www-form-urlencoded");
    }

    private void log(java.util.logging.Level logLevel, String message) {
        logger.log(logLevel, message);
    }
}
