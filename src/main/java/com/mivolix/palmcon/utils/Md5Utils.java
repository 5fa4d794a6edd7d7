/*
 * Hashes strings combined with the class-wide SALT in two ways: a shortened upper-case MD5 hex
 * string, and a Base64 PBKDF2 password hash.
 */
package com.mivolix.palmcon.utils;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class Md5Utils {

    private static final String SALT = "PLACEHOLDER_SALT";

    public static String md5Hash(String plain) {
        char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8',
                '9', 'A', 'B', 'C', 'D', 'E', 'F' };
        try {
            // getBytes uses the platform default charset, so non-ASCII input is hashed in that
            // encoding.
            byte[] strTemp = (plain+SALT).getBytes();
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) { // 把 16 个字节转换成 32 个十六进制数的字符
                byte byte0 = md[i];
                // Each byte becomes two hex digits, high nibble first. The & 0xf mask drops the
                // sign bits that a negative byte keeps after the shift.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            // Keeps the middle 16 of the 32 hex characters, indexes 8 through 23.
            return new String(str).substring(8, 24);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** A salted PBKDF2 hash of PASSWORD, kept in its place to compare a typed password with; null for null. */
    public static String passwordHash(String account, String password) {
        if (password == null) return null;
        try {
            // The PBKDF2 salt is SALT followed by the account, so equal passwords under different
            // accounts hash differently. The 256-bit key is encoded without line breaks, giving 44
            // characters.
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), (SALT + account).getBytes("UTF-8"), 10000, 256);
            return Base64.encodeToString(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
