// Small replacement for OkGo (not on Maven Central): only the members this app calls, on OkHttp 3.
package com.lzy.okgo.cache;

/** How a request would use the response cache. */
public enum CacheMode {
    DEFAULT,
    NO_CACHE,
    REQUEST_FAILED_READ_CACHE,
    IF_NONE_CACHE_REQUEST,
    FIRST_CACHE_THEN_REQUEST
}
