package spc.solarcleaner.app.utilities.nativelibrarypacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * The native library itself, loaded outside Robolectric (which stubs native methods).
 */
public class NativeLibraryTest {
    private static String sha256(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    @Test
    public void signsTheBodyWithTheTimeAndClient() throws Exception {
        NativeLibraryClass library = new NativeLibraryClass();
        String body = "{\"uuid\":\"push-42\"}";
        String hash = library.processLight(body, 1700000000, "client-1");
        assertEquals(sha256(body + "|1700000000|client-1"), hash);
        assertEquals(hash, library.processLight(body, 1700000000, "client-1"));
        assertNotEquals(hash, library.processLight(body, 1700000001, "client-1"));
        assertNotEquals(hash, library.processLight(body, 1700000000, "client-2"));
        String longBody = new String(new char[200]).replace('\0', 'x');
        assertEquals(sha256(longBody + "|5|c"), library.processLight(longBody, 5, "c"));
    }

    @Test
    public void derivesTheConversionId() throws Exception {
        NativeLibraryClass library = new NativeLibraryClass();
        String id = library.process("spc.solarcleaner.app", 1700000000, "client-1");
        assertEquals(sha256("spc.solarcleaner.app:1700000000:client-1").substring(0, 32), id);
        assertEquals(id, library.process("spc.solarcleaner.app", 1700000000, "client-1"));
        assertNotEquals(id, library.process("other.app", 1700000000, "client-1"));
        assertTrue(id.matches("[0-9a-f]{32}"));
    }
}
