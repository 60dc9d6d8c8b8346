/*
 * Hashes a string with MD5 over its UTF-8 bytes and returns the digest as 32 lowercase hex
 * characters.
 */
package com.soldalio.commlib.http.utils;

import java.security.MessageDigest;

public class MD5Tool {

    /**
     * 小写十六进制的 MD5，null 返回 ""
     */
    public static String MD5(String str) {
        if (str == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0..255, so -1 prints as "ff" and not as a
                // sign-extended value.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure yields the same "" as null input.
            return "";
        }
    }
}
