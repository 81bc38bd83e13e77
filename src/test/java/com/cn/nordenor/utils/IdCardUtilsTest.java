package com.cn.nordenor.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The shop approval screen accepts only resident ID numbers whose check digit is right. */
public class IdCardUtilsTest {

    @Test
    public void acceptsAValidNumberWithEitherCaseOfX() {
        assertTrue(IdCardUtils.isValidIdCard("11010519491231002X"));
        assertTrue(IdCardUtils.isValidIdCard("11010519491231002x"));
        assertTrue(IdCardUtils.isValidIdCard("440524188001010014"));
    }

    @Test
    public void rejectsWrongCheckDigitLengthOrDate() {
        assertFalse(IdCardUtils.isValidIdCard("110105194912310021"));
        assertFalse(IdCardUtils.isValidIdCard("11010519491231002"));
        assertFalse(IdCardUtils.isValidIdCard("110105194913310024"));
        assertFalse(IdCardUtils.isValidIdCard(null));
        assertFalse(IdCardUtils.isValidIdCard("abcdefghijklmnopqr"));
    }
}
