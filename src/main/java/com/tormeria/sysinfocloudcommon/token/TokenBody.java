/*
 * Parsed token holding the user info it carried and its expiry time.
 */
package com.tormeria.sysinfocloudcommon.token;

import java.util.Date;

import lombok.Data;

/**
 * 解析后的token
 */
@Data
public class TokenBody {

    private TokenJson tokenJson;

    /**
     * 过期时间（token无过期时间时为null）
     */
    private Date ttl;
}
