/*
 * Stand-in for RongCloud IMLib (cloud IM, not to be had here): the callback types the app uses. The client
 * object itself only marks a live connection (RongIM.getRongIMClient() is null until connect succeeds).
 */
package io.rong.imlib;

public class RongIMClient {

    public enum ErrorCode {
        /** No connection to the IM service. */
        IPC_DISCONNECT
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }
}
