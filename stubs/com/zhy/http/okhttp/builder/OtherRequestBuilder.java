/*
 * Replacement of okhttputils 2.6 (not served by Maven Central): a request with another method (DELETE), no body.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Request;

public class OtherRequestBuilder extends OkHttpRequestBuilder<OtherRequestBuilder> {

    private final String method;

    public OtherRequestBuilder(String method) {
        this.method = method;
    }

    @Override
    public RequestCall build() {
        return new RequestCall(new RequestCall.Factory() {
            @Override
            public Request create() throws Exception {
                return new Request.Builder().url(trimmedUrl()).tag(tag).method(method, null).build();
            }
        });
    }
}
