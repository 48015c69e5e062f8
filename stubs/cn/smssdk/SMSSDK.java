/*
 * Plain stand-in for MobSMS (cn.smssdk; a cloud SMS verification service, not served by Maven Central and not to be
 * had here; there is no phone to send to). getVerificationCode makes a 6-digit code for the phone (SecureRandom) and
 * keeps it; lastCode(phone) reads it (for tests, which play the phone). submitVerificationCode checks the code
 * (one use). As with the SDK, every registered EventHandler gets afterEvent on a background thread: RESULT_COMPLETE,
 * or RESULT_ERROR with a Throwable whose message is "{"status":..,"detail":".."}".
 */
package cn.smssdk;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SMSSDK {

    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final List<EventHandler> HANDLERS = new ArrayList<>();
    private static final Map<String, String> CODES = new HashMap<>();

    private SMSSDK() {
    }

    public static synchronized void registerEventHandler(EventHandler handler) {
        if (handler != null && !HANDLERS.contains(handler)) {
            HANDLERS.add(handler);
        }
    }

    public static synchronized void unregisterEventHandler(EventHandler handler) {
        HANDLERS.remove(handler);
    }

    /** Drops every registered handler (tests call this to start clean). */
    public static synchronized void unregisterAllEventHandler() {
        HANDLERS.clear();
    }

    public static void getVerificationCode(String country, String phone) {
        if (phone == null || !phone.trim().matches("1\\d{10}")) {
            send(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR, error(603, "请填写正确的手机号码"));
            return;
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        synchronized (SMSSDK.class) {
            CODES.put(phone.trim(), code);
        }
        send(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, Boolean.FALSE);
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        String key = phone == null ? "" : phone.trim();
        boolean ok;
        synchronized (SMSSDK.class) {
            ok = code != null && code.trim().equals(CODES.get(key));
            if (ok) {
                CODES.remove(key);
            }
        }
        if (ok) {
            HashMap<String, Object> data = new HashMap<>();
            data.put("country", country);
            data.put("phone", key);
            send(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, data);
        } else {
            send(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, error(468, "需要校验的验证码错误"));
        }
    }

    /** The code last sent to this phone and not yet used, or null. */
    public static synchronized String lastCode(String phone) {
        return phone == null ? null : CODES.get(phone.trim());
    }

    private static Throwable error(int status, String detail) {
        return new Throwable("{\"status\":" + status + ",\"detail\":\"" + detail + "\"}");
    }

    private static void send(final int event, final int result, final Object data) {
        final List<EventHandler> handlers;
        synchronized (SMSSDK.class) {
            handlers = new ArrayList<>(HANDLERS);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (EventHandler h : handlers) {
                    h.afterEvent(event, result, data);
                }
            }
        }, "SMSSDK").start();
    }
}
