/*
 * Checks StringUtil's validators on valid and invalid samples, each assertion pinning one accept
 * or reject case.
 */
package com.zenmero.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The input checks the account, invoice and order forms rest on. */
@RunWith(RobolectricTestRunner.class)
public class StringUtilTest {

    @Test
    public void phoneNumberNeedsAKnownPrefixAndElevenDigits() {
        // Prefixes 138 and 147 pass while 154 and 128 fail, so a leading 1 with eleven digits is
        // not enough.
        assertTrue(StringUtil.validatePhoneNumber("13812345678"));
        assertTrue(StringUtil.validatePhoneNumber("14712345678"));
        assertFalse(StringUtil.validatePhoneNumber("15412345678"));
        assertFalse(StringUtil.validatePhoneNumber("1381234567"));
        assertFalse(StringUtil.validatePhoneNumber("12812345678"));
        assertFalse(StringUtil.validatePhoneNumber(""));
        // Empty and null give false rather than throwing.
        assertFalse(StringUtil.validatePhoneNumber(null));
    }

    @Test
    public void postcodeIsSixDigits() {
        assertTrue(StringUtil.isZipNO("830000"));
        // Five digits fail, and a letter in the sixth place fails too.
        assertFalse(StringUtil.isZipNO("83000"));
        assertFalse(StringUtil.isZipNO("83000a"));
    }

    @Test
    public void taxpayerNumberIsFifteenEighteenOrTwentyLettersAndDigits() {
        // Eighteen characters with capital letters pass; the 16-character sample fails and a
        // hyphen fails, so the length and the character set are both checked.
        assertTrue(StringUtil.checkTaxpayerId("91650100MA7759LC2X"));
        assertTrue(StringUtil.checkTaxpayerId("123456789012345"));
        assertTrue(StringUtil.checkTaxpayerId("12345678901234567890"));
        assertFalse(StringUtil.checkTaxpayerId("1234567890123456"));
        assertFalse(StringUtil.checkTaxpayerId("91650100MA7759LC-X"));
    }
}
