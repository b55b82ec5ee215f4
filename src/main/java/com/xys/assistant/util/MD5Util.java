/*
 * Produces text forms of hashes and bytes: a lowercase hex SHA-256 of a file's contents, a
 * lowercase hex MD5 of a string, and a decimal dump of a byte array. Each hash is rendered as two
 * hex digits per byte.
 */
package com.xys.assistant.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 生成MD5码
 *
 */
public class MD5Util {

    /**
     * 获取文件的SHA-256值
     *
     * @return
     */
    public static String getFileSha256Message(String path) {
        byte[] resultByte = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            File f = new File(path);
            if (f.exists()) {
                try (FileInputStream in = new FileInputStream(f)) {
                    // The file is hashed in chunks so it never has to fit in memory; the chunk
                    // size does not change the digest.
                    byte[] buffer = new byte[1025];
                    int length;
                    while ((length = in.read(buffer, 0, 1025)) != -1) {
                        messageDigest.update(buffer, 0, length);
                    }
                }
                // Reached only for an existing file read to the end; a missing file or a read
                // error leaves resultByte null, and the method then returns an empty string.
                resultByte = messageDigest.digest();
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        StringBuffer sb = new StringBuffer();
        if (resultByte != null) {
            for (byte a : resultByte) {
                // Masking removes sign extension, so byte -1 becomes 255 and prints "ff"; values
                // below 16 give one digit, so 0x0a is padded to "0a".
                int b = 0xff & a;
                String hex = Integer.toHexString(b);
                if (hex.length() == 1) {
                    sb.append(0);
                }
                sb.append(hex);
            }
        }
        return sb.toString();
    }


    public static String getString(byte[] data) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < data.length; i++) {
            // Bytes are appended as signed decimals with no separator, so {1, -2, 30} gives
            // "1-230", and {1, 23} and {12, 3} both give "123".
            sb.append(data[i]);
        }
        return sb.toString();
    }

    /**
     * md5加密
     *
     * @param str
     * @return
     */
    public static String md5(String str) {
        char hexDigits[] = {'0', '1', '2', '3', '4', '5',
                '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f',};
        try {
            // getBytes uses the platform default charset, so non-ASCII input can hash differently
            // under different charsets; a null str throws NullPointerException.
            byte[] bytes = str.getBytes();
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(bytes);
            byte[] digest = messageDigest.digest();
            char[] hexChars = new char[32];
            for (int i = 0, j = 0; i < 16; i++) {
                int k = digest[i];
                // High nibble first, then low nibble: for byte 0xAA, k is -86, k >>> 4 & 0xf is 10
                // and k & 0xf is 10, giving "aa".
                hexChars[j++] = hexDigits[k >>> 4 & 0xf];
                hexChars[j++] = hexDigits[k & 0xf];
            }
            return new String(hexChars);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Null is returned only when the MD5 algorithm is unavailable.
        return null;
    }
}
