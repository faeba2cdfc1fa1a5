/*
 * Static helpers for random six-digit codes and salted SHA-256 password hashing.
 */
package cn.belrilia.township.manage.framework.utils;

import java.security.SecureRandom;

import org.apache.shiro.crypto.hash.Sha256Hash;

public class CommonsUtils {

    private static final SecureRandom RANDOM = new SecureRandom();

    public static int getCode() {
        // six-digit code in [100000, 999999)
        return 100000 + RANDOM.nextInt(999999 - 100000);
    }

    /**
     * Hashes the password with the salt over 1024 iterations, so the same inputs always yield the
     * same hex string.
     */
    public static String encryptPassword(String password, String salt) {
        return String.valueOf(new Sha256Hash(password, salt, 1024));
    }

}
