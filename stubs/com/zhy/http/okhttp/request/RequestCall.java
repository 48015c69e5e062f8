/*
 * Replacement of okhttputils 2.6 (not served by Maven Central): runs one request on OkHttp's threads and hands the
 * outcome to the Callback on the main thread, in the order onBefore, then onResponse or onError, then onAfter.
 * A reply outside 2xx, a failed connection, a bad URL or a failed parse all end in onError.
 */
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    /** Makes the OkHttp request when the call is executed (so a bad URL reaches onError). */
    public interface Factory {
        Request create() throws Exception;
    }

    private final Factory factory;
    private final int id = 0;

    public RequestCall(Factory factory) {
        this.factory = factory;
    }

    @SuppressWarnings("unchecked")
    public void execute(final Callback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        final Request request;
        try {
            request = factory.create();
        } catch (final Exception e) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(null, e, id);
                    callback.onAfter(id);
                }
            });
            return;
        }
        Runnable before = new Runnable() {
            @Override
            public void run() {
                callback.onBefore(request, id);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            before.run();
        } else {
            main.post(before);
        }
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    fail(main, callback, call, e);
                }
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        return;
                    }
                    if (!response.isSuccessful()) {
                        fail(main, callback, call, new IOException("request failed, response code: " + response.code()));
                        return;
                    }
                    final Object result = callback.parseNetworkResponse(response, id);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!call.isCanceled()) {
                                callback.onResponse(result, id);
                                callback.onAfter(id);
                            }
                        }
                    });
                } catch (Exception e) {
                    fail(main, callback, call, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void fail(Handler main, final Callback callback, final Call call, final Exception e) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!call.isCanceled()) {
                    callback.onError(call, e, id);
                    callback.onAfter(id);
                }
            }
        });
    }
}
