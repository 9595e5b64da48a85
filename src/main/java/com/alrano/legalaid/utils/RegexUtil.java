/*
 * Checks input formats with precompiled patterns: mobile numbers, letter-and-digit passwords and
 * ID numbers; the 18-character ID form is also checked by its check character.
 */
package com.alrano.legalaid.utils;

import java.util.regex.Pattern;

/**
 * 输入格式校验
 */
public class RegexUtil {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern TEXT_NUMBER = Pattern.compile("^[A-Za-z0-9]+$");
    private static final Pattern ID_15 = Pattern.compile("^\\d{15}$");
    private static final Pattern ID_18 = Pattern.compile("^\\d{17}[0-9Xx]$");
    /**
     * These two tables drive the 18-character check in isIDCode: a weight for each of the first 17
     * digits, and the character expected for each remainder mod 11.
     */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECKS = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 中国大陆手机号：11 位，1 开头，第二位 3-9。
     */
    public static boolean isMobileNumber(String text) {
        return text != null && MOBILE.matcher(text).matches();
    }

    /**
     * 密码格式：只含字母和数字（长度由调用方检查）。
     */
    public static boolean isTextNumber(String text) {
        return text != null && TEXT_NUMBER.matcher(text).matches();
    }

    /**
     * 身份证号：15 位数字，或 18 位（末位可为 X）且校验位正确。
     */
    public static boolean isIDCode(String text) {
        if (text == null) {
            return false;
        }
        if (ID_15.matcher(text).matches()) {
            return true;
        }
        if (!ID_18.matcher(text).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (text.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // For example, a weighted sum of 100 gives 100 % 11 = 1 and requires ID_CHECKS[1], '0'. A
        // lower-case x is upper-cased first, so it matches 'X'.
        return Character.toUpperCase(text.charAt(17)) == ID_CHECKS[sum % 11];
    }
}
