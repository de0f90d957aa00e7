/*
 * Thin wrapper over an injected RedisTemplate that stores, reads and deletes single values, each
 * stored value having an expiry.
 */
package com.tormeria.sysinfocloudserver.cache;

import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Component;

/**
 * redis 缓存操作
 */
@Component
public class RedisCache {

    @Autowired
    private RedisTemplate<Object, Object> redisTemplate;

    /**
     * Writes the value under the key, replacing any value already there, and sets the expiry from
     * timeout and timeUnit.
     */
    public <T> void setCacheObject(String key, T value, Long timeout, TimeUnit timeUnit) {
        redisTemplate.opsForValue().set(key, value, timeout, timeUnit);
    }

    /**
     * The cast to the caller's type is unchecked, so a wrong type fails with ClassCastException
     * where the result is used; a missing key returns null.
     */
    @SuppressWarnings("unchecked")
    public <T> T getCacheObject(String key) {
        return (T) redisTemplate.opsForValue().get(key);
    }

    /**
     * Returns true only when Redis reports the key deleted; a null result counts as false.
     */
    public boolean deleteObject(String key) {
        return Boolean.TRUE.equals(redisTemplate.delete(key));
    }
}
