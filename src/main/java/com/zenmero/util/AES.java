package com.zenmero.util;

/**
 * Same encryption as EncipherUtil.aesEncrypt, under the name the password-reset page uses.
 */
public class AES {

    public static String Encrypt(String text, String key) {
        return EncipherUtil.aesEncrypt(text, key);
    }
}
