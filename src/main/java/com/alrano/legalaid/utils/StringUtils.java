package com.alrano.legalaid.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 字符串工具类
 */
public class StringUtils {

    /**
     * Joins the items with the separator, e.g. ["1","2","3"] and "," give "1,2,3". An empty list
     * gives "".
     */
    public static String Join(List<String> list, String separator) {
        return TextUtils.join(separator, list);
    }

    /**
     * Parses a "yyyy-MM-dd" date such as "2019-05-01" (the start of that day). Returns null when
     * the text is not such a date.
     */
    public static Date toShortDate(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }
}
