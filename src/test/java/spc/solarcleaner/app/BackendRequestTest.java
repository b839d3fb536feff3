/*
 * Checks the requests the app's backend client sends to the local backend server: the fixed
 * headers, the hash that signs the body, the conversion id inside statistics, the answers of
 * subscription checks, and the analytics event logged when the server cannot be reached. Each test
 * calls the client, waits on the main thread until the request is among those received, and then
 * compares it with values the test computes itself.
 */
package spc.solarcleaner.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import backend.BackendServer;

public class BackendRequestTest extends AppHost {

    /**
     * BigInteger with signum 1 reads the digest as a positive number, and %064x pads it back to 64
     * hex digits. A digest whose first byte is 0x0f would otherwise lose its leading zero.
     */
    private static String sha256(String text) throws Exception {
        return String.format("%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))));
    }

    @Test
    public void pushClickArrivesWithTheSigningHeaders() throws Exception {
        app().getBackendClient().sendClickPush("uuid-7");
        assertTrue(waitFor(() -> !received("push-click", "uuid-7").isEmpty()));
        BackendServer.Received request = received("push-click", "uuid-7").get(0);
        assertEquals("{\"uuid\":\"uuid-7\"}", request.body);
        assertEquals("0.0.1", request.headers.get("API-VERSION"));
        assertEquals("YOUR_API_SID", request.headers.get("API-SID"));
        assertEquals("1.0", request.headers.get("API-CLIENT-USER-AGENT"));
        assertEquals(Build.MODEL, request.headers.get("API-CLIENT-DEVICE-NAME"));
        // The native library signs the body with the request's time and client id.
        assertEquals(sha256(request.body + "|" + request.headers.get("API-TIME") + "|" + request.headers.get("API-CLIENT-ID")),
                request.headers.get("API-HASH"));
    }

    @Test
    public void statisticCarriesTheConversionIdThatTheLibraryDerives() throws Exception {
        app().getBackendClient().sendDeviceStat("device-1", "server-key", "event5", null, null);
        assertTrue(waitFor(() -> !received("device-usage-statistic", "event5").isEmpty()));
        BackendServer.Received request = received("device-usage-statistic", "event5").get(0);
        // The expected id is the SHA-256 of "device-1:", the request time and the client id joined
        // by colons, cut to its first 32 hex digits.
        String conversionId = sha256("device-1:" + request.headers.get("API-TIME") + ":" + request.headers.get("API-CLIENT-ID"));
        assertTrue(request.body.contains("\"conversionId\":\"" + conversionId.substring(0, 32) + "\""));
    }

    @Test
    public void purchaseCheckAnswersFromWhatWasRegistered() throws Exception {
        boolean[] answers = new boolean[2];
        int[] count = {0};
        // The check runs in the registration's callback, so it only starts after registering.
        // One-element arrays let the lambdas record the answers and their count.
        app().getBackendClient().registerSubscription("order-9", "weekly", 100, "token-9", "conversion", "server-key",
                () -> app().getBackendClient().verifySubscription("weekly", "token-9", "conversion", "server-key",
                        valid -> answers[count[0]++] = valid));
        assertTrue(waitFor(() -> count[0] == 1));
        // Checking a different product with the same token must give false.
        app().getBackendClient().verifySubscription("yearly", "token-9", "conversion", "server-key", valid -> answers[count[0]++] = valid);
        assertTrue(waitFor(() -> count[0] == 2));
        assertTrue(answers[0]);
        assertTrue(!answers[1]);
    }

    @Test
    public void clickErrorIsReported() throws Exception {
        // Nothing listens on port 1 of the loopback address, so the click send fails. The URL is
        // put back in finally because the other tests read it.
        System.setProperty("backend.url", "http://127.0.0.1:1/");
        try {
            app().getBackendClient().sendClickPush("uuid-8");
            assertTrue(waitFor(() -> ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.startsWith("error_sending_click_push"))));
        } finally {
            System.setProperty("backend.url", backend.getUrl());
        }
    }
}
