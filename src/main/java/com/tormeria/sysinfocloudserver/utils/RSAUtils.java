/*
 * Decrypts RSA ciphertext with a private key taken from configuration. Spring calls the setter
 * once when it creates this component and stores the key in a static field, which the static
 * decode method reads. decode therefore works only after the Spring context has built this bean.
 */
package com.tormeria.sysinfocloudserver.utils;

import cn.hutool.crypto.asymmetric.KeyType;
import cn.hutool.crypto.asymmetric.RSA;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * RSA解密（RSA/ECB/PKCS1Padding，Base64密文），私钥取自配置 superadmin.rsa-private-key
 */
@Component
public class RSAUtils {
    private static final Logger log = LoggerFactory.getLogger(RSAUtils.class);

    private static String privateKey;

    @Value("${superadmin.rsa-private-key}")
    public void setPrivateKey(String key) {
        // The static field is written from an instance setter so that static callers share the key
        // Spring injected.
        RSAUtils.privateKey = key;
    }

    /**
     * 用私钥解密，失败时返回null
     */
    public static String decode(String cipherText) {
        try {
            // A new Hutool RSA object is built on each call from the stored key, with no public
            // key. decryptStr decodes the ciphertext and returns the plaintext as a string.
            return new RSA(privateKey, null).decryptStr(cipherText, KeyType.PrivateKey);
        } catch (Exception e) {
            log.error("RSA解密失败", e);
            // Any failure, such as an unset or malformed key or bad ciphertext, is logged and
            // turned into null, so callers must check for null.
            return null;
        }
    }
}
