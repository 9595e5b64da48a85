package com.alrano.legalaid.common;

/**
 * 不需要混淆的接口
 */
public interface NotObfuscateInterface {
}
