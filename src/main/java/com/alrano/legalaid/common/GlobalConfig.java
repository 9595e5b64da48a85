/*
 * Shared key names for user, login name and aid-application values, so every caller uses the same
 * strings.
 */
package com.alrano.legalaid.common;

public class GlobalConfig {
    public static String keyModelUser = "user";
    public static String keyLoginName = "loginname";
    public static String keyAidApply = "AidApply";
    public static String keyAidSelMaterial = "AidSelMaterial";
    public static String keyAidSelAnYou = "AidSelAnYou";
}
