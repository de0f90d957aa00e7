/*
 * Issues and reads HS256-signed JWTs whose subject is the JSON form of a caller-supplied object.
 * genJwt and parse both build the signing key through generalKey from a secret string, so a token
 * verifies only when both sides pass the same secret. parse cuts off anything after a "***"
 * marker, checks the signature, maps the subject JSON into TokenJson and returns it with the
 * expiry date. A parse or signature failure surfaces as LoginException.
 */
package com.tormeria.sysinfocloudserver.utils;

import com.tormeria.framework.utils.JsonUtil;
import com.tormeria.sysinfocloudcommon.token.TokenBody;
import com.tormeria.sysinfocloudcommon.token.TokenJson;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.JwtBuilder;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.nio.charset.Charset;
import java.util.Base64;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.login.LoginException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * token工具类
 *
 */
public class TokenUtils {
    private static final Logger log = LoggerFactory.getLogger(TokenUtils.class);

    /**
     * Shared across calls; parse only reads with it, which Jackson allows concurrently once the
     * mapper is set up.
     */
    private final static ObjectMapper OBJECT_MAPPER = new ObjectMapper();

    /**
     * 生成jwt
     *
     * @param id         用户id
     * @param arg        传入内容
     * @param timeToLive 有效时长
     * @param unit       时间单位
     * @return token
     **/
    public static String genJwt(String id, Object arg, long timeToLive, TimeUnit unit, String secretKey) {
        //指定签名的时候使用的签名算法，也就是header那部分，jjwt已经将这部分内容封装好了。
        SignatureAlgorithm signatureAlgorithm = SignatureAlgorithm.HS256;
        //当前系统时间的毫秒值
        long nowMillis = System.currentTimeMillis();
        Date now = new Date(nowMillis);
        //前端获取到的字符串
        String subject = JsonUtil.convertObject(arg);
        //生成签名的时候使用的秘钥secret,这个方法本地封装了的，一般可以从本地配置文件中读取，切记这个秘钥不能外露哦。它就是你服务器的私钥，在任何场景都不应该流露出去。
        //一旦客户端得知这个secret, 那就意味着客户端是可以自我签发jwt了
        SecretKey key = generalKey(secretKey);
        //下面就是在为payload添加各种标准声明和私有声明了
        JwtBuilder builder = Jwts.builder()
                //设置jti(JWT ID)：是JWT的唯一标识
                .setId(id)
                // iat: jwt的签发时间
                .setIssuedAt(now)
                // sub(Subject)：代表这个JWT的主体
                .setSubject(subject)
                // 设置签名使用的签名算法和签名使用的秘钥
                .signWith(signatureAlgorithm, key);
        // 设置过期时间
        long ttlMillis = unit.toMillis(timeToLive);
        // A zero or negative lifetime leaves out the exp claim, so the token has no expiry; a
        // 2-hour lifetime gives exp = now + 7,200,000 ms.
        if (ttlMillis > 0) {
            //何时过期，这里是一个Unix时间戳
            long expMillis = nowMillis + ttlMillis;
            Date exp = new Date(expMillis);
            builder.setExpiration(exp);
        }
        return builder.compact();
    }

    /**
     * 解析jwt
     *
     * @param jwt 内容体
     * @return 解析体
     */
    private static Claims parseJWT(String jwt, String secretKey) throws LoginException {
        try {
            //签名秘钥，和生成的签名的秘钥一模一样
            SecretKey key = generalKey(secretKey);
            //得到DefaultJwtParser
            return Jwts.parser()
                    //设置签名的秘钥
                    .setSigningKey(key)
                    //设置需要解析的jwt
                    .parseClaimsJws(jwt).getBody();
        } catch (Exception ex) {
            // Bad signatures, malformed tokens and expired tokens rejected by jjwt are all
            // reported with this one message.
            throw new LoginException("无效的签名");
        }
    }

    /**
     * 解析令牌
     *
     * @param token
     */
    public static TokenBody parse(String token, String secretKey) throws LoginException {
        //删除"***"之后附加的数据
        int i = token.indexOf("***");
        // Only a marker after the first character is cut off; a token that starts with "***" is
        // kept whole and fails the signature check.
        if (i > 0) {
            token = token.substring(0, i);
        }

        //解析jwt
        Claims claims = parseJWT(token, secretKey);

        //获取body
        String subject = claims.getSubject();
        TokenJson tokenJson;
        try {
            // The subject must be JSON that maps onto TokenJson; Jackson's error message becomes
            // the LoginException message.
            tokenJson = OBJECT_MAPPER.readValue(subject, TokenJson.class);
        } catch (Exception ex) {
            throw new LoginException(ex.getMessage());
        }
        //获取有效时间
        Date expiration = claims.getExpiration();
        //载入到token模型中去
        TokenBody tokenBody = new TokenBody();
        tokenBody.setTokenJson(tokenJson);
        // Null when the token was issued without an exp claim.
        tokenBody.setTtl(expiration);
        return tokenBody;
    }

    /**
     * 根据密钥生成秘钥
     *
     * @param secretKey 密钥
     * @return SecretKey
     */
    public static SecretKey generalKey(String secretKey) {
        Charset charset = Charset.forName("utf-8");
        Base64.Encoder encoder = Base64.getEncoder();
        byte[] encode = encoder.encode(secretKey.getBytes(charset));
        // The key bytes are the Base64 text of the secret's UTF-8 bytes; the algorithm name given
        // to the spec does not change those bytes.
        return new SecretKeySpec(encode, 0, encode.length, "AES");
    }
}
