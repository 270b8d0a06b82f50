package com.zenmero.util;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Password encryption for login, registration and password reset.
 * <p>
 * Scheme (the server decrypts with the same): cipher "AES/ECB/PKCS5Padding"; the key is the UTF-8
 * bytes of the key text, which callers take from the request date "yyyy-MM-dd HH:mm:ss" as its
 * 16 characters from index 2 to 17 (e.g. "24-05-01 10:20:3"), so AES-128; the plain text is
 * encoded as UTF-8; the cipher text is sent as Base64 without line breaks
 * (android.util.Base64.NO_WRAP).
 */
public class EncipherUtil {
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Encrypts text with the 16-character key as described above and returns the Base64 text.
     */
    public static String aesEncrypt(String text, String key) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(UTF_8), "AES"));
            byte[] encrypted = cipher.doFinal(text.getBytes(UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Only a key that is not 16, 24 or 32 bytes long gets here.
            throw new IllegalStateException(e);
        }
    }
}
