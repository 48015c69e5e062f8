package com.pingplusplus.android;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Tests only: makes the Ping++ stand-in answer "paid". As the payment service would, it first tells the merchant's
 * server (the backend stand-in, reached through the HTTP proxy setting) that the charge was paid, then answers the
 * app "success". reset() restores the stand-in's own answer (unpaid).
 */
public final class PingppTestPaid {

    private PingppTestPaid() {
    }

    public static void pay() {
        Pingpp.answer = new Pingpp.PaymentAnswer() {
            @Override
            public String answer(String charge) {
                String id = new JsonParser().parse(charge).getAsJsonObject().get("id").getAsString();
                notifyPaid(id);
                return "success";
            }
        };
    }

    public static void reset() {
        Pingpp.answer = Pingpp.UNPAID;
    }

    private static void notifyPaid(String chargeId) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://pay.example/pingpp/webhooks").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(("type=charge.succeeded&id=" + chargeId).getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                while (in.read() >= 0) {
                    // drain
                }
            }
            if (c.getResponseCode() != 200) {
                throw new AssertionError("webhook refused: " + c.getResponseCode());
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
