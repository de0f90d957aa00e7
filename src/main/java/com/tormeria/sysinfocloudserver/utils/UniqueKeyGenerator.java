/*
 * Makes random keys: a random UUID with its hyphens removed, leaving 32 hex characters. View ids
 * use the same form.
 */
package com.tormeria.sysinfocloudserver.utils;

import java.util.UUID;

/**
 * 唯一键生成
 */
public class UniqueKeyGenerator {

    public static String generateUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String generateViewId() {
        return generateUUID();
    }
}
