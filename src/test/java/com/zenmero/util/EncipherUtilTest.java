package com.zenmero.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** Login, registration and password reset send the password encrypted with a key from the request date. */
@RunWith(RobolectricTestRunner.class)
public class EncipherUtilTest {

    private static String decrypt(String base64, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    @Test
    public void passwordDecryptsWithTheKeyFromTheRequestDate() throws Exception {
        String date = "2026-12-16 10:20:30";
        String key = date.substring(date.length() - 17, date.length() - 1);
        String sent = EncipherUtil.aesEncrypt("密码pass1234", key);
        assertEquals("密码pass1234", decrypt(sent, key));
        // the password reset page's name for it is the same function
        assertEquals(sent, AES.Encrypt("密码pass1234", date.substring(2, 18)));
        // another second gives another key, and another text
        assertNotEquals(sent, EncipherUtil.aesEncrypt("密码pass1234", "26-12-16 10:20:4"));
    }

    @Test(expected = IllegalStateException.class)
    public void aKeyOfAnotherLengthIsRefused() {
        EncipherUtil.aesEncrypt("pass1234", "26-12-16 10:20");
    }
}
