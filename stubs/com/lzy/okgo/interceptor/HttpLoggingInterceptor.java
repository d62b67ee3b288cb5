// Small replacement for OkGo (not on Maven Central): only the members this app calls, on OkHttp 3.
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs requests and responses to java.util.logging.Logger(tag) at the colour level. NONE logs
 * nothing; BASIC the request and response lines; HEADERS adds the headers; BODY adds the response
 * body, read with peekBody so the caller still gets the whole body.
 */
public class HttpLoggingInterceptor implements Interceptor {

    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    private final Logger logger;
    private Level printLevel = Level.NONE;
    private java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        this.logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        this.printLevel = level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        this.colorLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (printLevel == Level.NONE) {
            return chain.proceed(request);
        }
        boolean headers = printLevel != Level.BASIC;
        logger.log(colorLevel, "--> " + request.method() + " " + request.url() + (headers ? "\n" + request.headers() : ""));
        Response response = chain.proceed(request);
        logger.log(colorLevel, "<-- " + response.code() + " " + request.url() + (headers ? "\n" + response.headers() : ""));
        if (printLevel == Level.BODY) {
            logger.log(colorLevel, response.peekBody(64 * 1024).string());
        }
        return response;
    }
}
