/*
 * One Robolectric test pins ValuesHelper.checkStrongPassword: each accepted case mixes letters,
 * digits and symbols, and each refused one has at most two of those kinds, or is empty or null.
 */
package com.alrolix.supervise.gty.special201806.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ValuesHelperTest {

    @Test
    public void strongPasswordMixesLettersDigitsAndSymbols() {
        // the initial password passes the rule; LoginActivity refuses it by name
        assertTrue(ValuesHelper.checkStrongPassword("qhdc123."));
        assertTrue(ValuesHelper.checkStrongPassword("Abc_2021"));
        // Three characters are enough here, and the underscore in Abc_2021 counts as a symbol.
        assertTrue(ValuesHelper.checkStrongPassword("9@x"));

        assertFalse(ValuesHelper.checkStrongPassword("12345678"));
        assertFalse(ValuesHelper.checkStrongPassword("abcdefgh"));
        assertFalse(ValuesHelper.checkStrongPassword("abcd1234"));
        assertFalse(ValuesHelper.checkStrongPassword("abcd!@#$"));
        assertFalse(ValuesHelper.checkStrongPassword("1234!@#$"));
        assertFalse(ValuesHelper.checkStrongPassword(""));
        // null gives false rather than an exception.
        assertFalse(ValuesHelper.checkStrongPassword(null));
    }
}
