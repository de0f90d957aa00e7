/*
 * Gives a second way to reach the same hyphen-free 32-character UUID that UniqueKeyGenerator
 * builds.
 */
package com.tormeria.sysinfocloudserver.utils.id;

import com.tormeria.sysinfocloudserver.utils.UniqueKeyGenerator;

/**
 * UUID工具
 */
public class UUIDUtil {

    public static String getUUID() {
        return UniqueKeyGenerator.generateUUID();
    }
}
