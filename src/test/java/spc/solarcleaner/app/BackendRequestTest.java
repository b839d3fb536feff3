package spc.solarcleaner.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import backend.BackendServer;

public class BackendRequestTest extends AppHost {

    private static BackendServer.Received clickFor(String uuid) {
        return backend.getReceived().stream().filter(r -> r.path.equals("push-click") && r.body.contains(uuid)).findFirst().orElse(null);
    }

    @Test
    public void pushClickArrivesWithTheSigningHeaders() throws Exception {
        app().getNativeLibraryManager().sendClickPush("uuid-7");
        assertTrue(waitFor(() -> clickFor("uuid-7") != null));
        BackendServer.Received request = clickFor("uuid-7");
        assertEquals("{\"uuid\":\"uuid-7\"}", request.body);
        assertEquals("0.0.1", request.headers.get("API-VERSION"));
        assertEquals("YOUR_API_SID", request.headers.get("API-SID"));
        assertEquals("1.0", request.headers.get("API-CLIENT-USER-AGENT"));
        assertEquals(Build.MODEL, request.headers.get("API-CLIENT-DEVICE-NAME"));
        assertNotNull(request.headers.get("API-TIME"));
        assertTrue(request.headers.containsKey("API-HASH"));
    }

    @Test
    public void purchaseCheckAnswersFromWhatWasRegistered() throws Exception {
        boolean[] answers = new boolean[2];
        int[] count = {0};
        app().getNativeLibraryManager().registerSubscription("order-9", "weekly", 100, "token-9", "conversion", "server-key",
                () -> app().getNativeLibraryManager().verifySubscription("weekly", "token-9", "conversion", "server-key",
                        valid -> answers[count[0]++] = valid));
        assertTrue(waitFor(() -> count[0] == 1));
        app().getNativeLibraryManager().verifySubscription("yearly", "token-9", "conversion", "server-key", valid -> answers[count[0]++] = valid);
        assertTrue(waitFor(() -> count[0] == 2));
        assertTrue(answers[0]);
        assertTrue(!answers[1]);
    }

    @Test
    public void clickErrorIsReported() throws Exception {
        System.setProperty("backend.url", "http://127.0.0.1:1/");
        try {
            app().getNativeLibraryManager().sendClickPush("uuid-8");
            assertTrue(waitFor(() -> ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.startsWith("error_sending_click_push"))));
        } finally {
            System.setProperty("backend.url", backend.getUrl());
        }
    }
}
