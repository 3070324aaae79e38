/*
 * Passes only exactly 11 digits with 1 first and 3 to 9 second, so 12 followed by nine digits
 * fails; null fails too.
 */
package com.jalravio.Utils;

import java.util.regex.Pattern;

/**
 * 手机号格式校验：中国大陆 11 位手机号
 */
public class PhoneFormatCheckUtils {
    public static final Pattern CHINA_PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isPhoneLegal(String phone) {
        return phone != null && CHINA_PHONE.matcher(phone).matches();
    }
}
