/*
 * Replacement of okhttputils 2.6 (not served by Maven Central): GET request; the parameters go into the query string.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import okhttp3.Request;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    public GetBuilder addParams(String key, String val) {
        params.put(key, val);
        return this;
    }

    /**
     * The map is merged into the parameters already added, and a null map is ignored; okhttputils
     * stores the given map itself in place of them.
     */
    public GetBuilder params(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    @Override
    public RequestCall build() {
        return new RequestCall(new RequestCall.Factory() {
            @Override
            public Request create() throws Exception {
                return new Request.Builder().url(withQuery(trimmedUrl())).tag(tag).get().build();
            }
        });
    }

    private String withQuery(String base) throws UnsupportedEncodingException {
        if (params.isEmpty()) {
            return base;
        }
        StringBuilder sb = new StringBuilder(base);
        if (base.indexOf('?') < 0) {
            sb.append('?');
        } else if (!base.endsWith("?") && !base.endsWith("&")) {
            sb.append('&');
        }
        boolean first = true;
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (!first) {
                sb.append('&');
            }
            first = false;
            sb.append(URLEncoder.encode(value(e.getKey()), "UTF-8")).append('=')
                    .append(URLEncoder.encode(value(e.getValue()), "UTF-8"));
        }
        return sb.toString();
    }
}
