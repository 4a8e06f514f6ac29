/*
 * Answers only whether the value is non-null; nothing else is checked.
 */
package com.garnorio.ccpay.helper;

/**
 * 账号相关的判断
 */
public class AccountValidator {

    public static boolean isNotNull(Object object) {
        return object != null;
    }
}
