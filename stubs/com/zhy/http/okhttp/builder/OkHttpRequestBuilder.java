/*
 * Replacement of okhttputils 2.6 (not served by Maven Central): the common part of the request builders, self-typed
 * so that url(..)/tag(..) return the concrete builder.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {

    protected String url;
    protected Object tag;
    protected final Map<String, String> params = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T tag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    public abstract RequestCall build();

    /** The URL as given, without the blanks some callers leave around it. */
    protected String trimmedUrl() {
        if (url == null) {
            throw new IllegalArgumentException("url is null");
        }
        return url.trim();
    }

    protected static String value(String v) {
        return v == null ? "" : v;
    }
}
