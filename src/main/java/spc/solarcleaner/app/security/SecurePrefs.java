/*
 * Keeps a few flags in a private SharedPreferences file, storing each value as uppercase hex of
 * its AES-GCM ciphertext. The constructor builds the key once from a SHA-256 digest and uses a
 * fixed 12-byte nonce, so encrypt and decrypt apply the same cipher settings to every value. Each
 * reader decrypts what it finds and falls back to the raw stored text when decryption fails. Each
 * writer falls back to storing the plain value when encryption fails. isB feeds both the
 * rate-prompt and rewarded-dialog decisions.
 */
package spc.solarcleaner.app.security;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SecurePrefs {
    /**
     * Indexed by a 4-bit value to yield one hex digit.
     */
    private static final char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();

    private final SharedPreferences prefs;
    private final SecretKeySpec secretKey;
    /**
     * A 128-bit tag, which GCM appends to the ciphertext: "yes" becomes 3 + 16 = 19 bytes, stored
     * as 38 hex characters.
     */
    private final GCMParameterSpec gcmSpec;

    public SecurePrefs(Context context) {
        prefs = context.getSharedPreferences("ss_pref_test", Context.MODE_PRIVATE);
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            messageDigest = null;
            e.printStackTrace();
        }
        // The key is the SHA-256 of the fixed text "android_id", not of the device's ANDROID_ID
        byte[] key = messageDigest != null ? messageDigest.digest(("android_id").getBytes(StandardCharsets.UTF_8)) : new byte[0];
        secretKey = new SecretKeySpec(key, "AES");
        byte[] iv = new byte[]{(byte) 0xFA, (byte) 0xF0, (byte) 0xA0, (byte) 0xD1, 0x5C, (byte) 0xC8, 0x54, (byte) 0xEF, 0x43, 0x1E, (byte) 0xAA, (byte) 0xA7};
        gcmSpec = new GCMParameterSpec(128, iv);
    }

    @SuppressLint("GetInstance")
    private String encrypt(String value) {
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, gcmSpec);
            byte[] encrypted = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            Log.d("Decryption", "encryptMsgTry: "+toHex(encrypted));
            return  toHex(encrypted);
        } catch (Exception e) {
            Log.d("Decryption", "encryptMsgError: "+e.getMessage());

            Log.d("Decryption", "encryptMsgDontTry: "+value);

            // On failure the plain value is returned and stored as it is; decrypt's own fallback
            // returns it unchanged when it cannot decrypt it.
            return value;
        }
    }


    /**
     * Writes two characters per byte, high nibble first: the byte 0x3C gives "3C", and 0x05 gives
     * "05".
     */
    public static String toHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Masking turns the signed byte into 0 to 255, so the byte -1 becomes 255 and gives
            // "FF" instead of a negative index.
            int v = bytes[i] & 0xFF;
            hexChars[i * 2] = HEX_CHARS[v >>> 4];
            hexChars[i * 2 + 1] = HEX_CHARS[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * Reads two characters per byte, so "3C05" gives {0x3C, 0x05}. An odd length throws
     * StringIndexOutOfBoundsException on the last pair. A non-hex character makes Character.digit
     * return -1, which produces a wrong byte rather than an error.
     */
    public static byte[] fromHex(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i+1), 16));
        }
        return data;
    }

    @SuppressLint("GetInstance")
    private String decrypt(String value) {
        try {
            byte[] data = fromHex(value);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, secretKey, gcmSpec);
            // doFinal checks the tag, so altered or plain input throws and falls through to the
            // catch.
            byte[] decrypted = cipher.doFinal(data);
            // Without a charset, new String uses the platform default, which is UTF-8 on Android
            // and matches the bytes written by encrypt.
            String decryptStr = new String(decrypted);
            Log.d("Decryption", "decryptMsgTry: "+decryptStr);

            return decryptStr;
        } catch (Exception e) {
            Log.d("Decryption", "decryptMsgError: "+e.getMessage());

            Log.d("Decryption", "decryptMsgDontTry: "+value);

            // Any failure returns the stored text itself, so a value that was written unencrypted
            // still reads back.
            return value;
        }
    }

    public void setIsB(boolean b) {
        // Only the encrypted form of "yes" or "no" is stored; isB compares the decrypted text with
        // "yes".
        String value = b ? "yes" : "no";
        prefs.edit().putString("is_b",encrypt(value)).apply();
    }

    public String getPurchaseState() {
        // null means nothing was ever stored, and the caller gets null without a decrypt attempt.
        String state = prefs.getString("purch_st", null);
        if (state == null) return null;
        return decrypt(state);
    }
    public void setPurchaseState(String state) {
        state = encrypt(state);
        prefs.edit().putString("purch_st",state).apply();
    }

    // The rewarded prompt before cleaning is left out for users flagged by is_b.
    public boolean isRewardedDialogSuppressed() {
        return isB();
    }

    // The rate prompt after an action is for users not flagged by is_b.
    public boolean shouldShowRate() {
        return !isB();
    }

    public boolean isB() {
        String res = prefs.getString("is_b", null);
        // An absent flag counts as false, so by default shouldShowRate is true and the rewarded
        // dialog is not suppressed.
        if (res == null) return false;
        String decrypted = decrypt(res);
        return decrypted.equals("yes");
    }
}
