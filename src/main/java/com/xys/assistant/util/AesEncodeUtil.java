/*
 * Symmetric encryption helper using AES in CBC mode with PKCS5 padding, with the key and IV taken
 * from the class constants. encrypt returns Base64 text and decrypt reverses it, so a string
 * passed through both comes back unchanged, while encryptReturnBytes gives the raw cipher bytes.
 * Failures are caught and reported as an empty string or null instead of an exception.
 */
package com.xys.assistant.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密
 */
public class AesEncodeUtil {
    public static final String CHARSET = "UTF-8";
    public static final String VIPARA = "AES00IVPARAMETER";     // 16位
    public static final String ASE_KEY = "YOUR_AES_KEY_16B";    // 16位

    public static String encrypt(String content)
    {
        try {
            // AES-128 in CBC mode needs a 16-byte key and a 16-byte IV, which the 16 ASCII
            // characters of each constant provide.
            IvParameterSpec iv = new IvParameterSpec(VIPARA.getBytes());
            SecretKeySpec skeySpec = new SecretKeySpec(ASE_KEY.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            // Padding rounds up to whole 16-byte blocks: 11 input bytes become 16 cipher bytes,
            // which Base64 then encodes as 24 characters.
            byte[] encryptedData = cipher.doFinal(content.getBytes(CHARSET));
            // Base64.DEFAULT breaks its output into lines, so the newlines are removed to keep one
            // continuous string.
            return Base64.encodeToString(encryptedData, Base64.DEFAULT).replaceAll("\\n", "");
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return "";
    }

    public static String decrypt(String textBase64)
    {
        try {
            // Uses the same key, IV and mode as encrypt, so only text produced by encrypt decrypts
            // correctly; bad Base64 or wrong padding ends in the catch.
            byte[] encryptedData = Base64.decode(textBase64, Base64.DEFAULT);
            IvParameterSpec iv = new IvParameterSpec(VIPARA.getBytes());
            SecretKeySpec skeySpec = new SecretKeySpec(ASE_KEY.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            byte[] bt = cipher.doFinal(encryptedData);
            return new String(bt, CHARSET);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return "";
    }
    public static byte[] encryptReturnBytes(String content) {
        try {
            IvParameterSpec iv = new IvParameterSpec(VIPARA.getBytes());
            SecretKeySpec skeySpec = new SecretKeySpec(ASE_KEY.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            byte[] encryptedData = cipher.doFinal(content.getBytes(CHARSET));
            System.out.println("encryptedData:" + encryptedData.length);
            System.out.println(new String(encryptedData));

            return encryptedData;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Here failure is signalled by null, unlike the empty string that the two string methods
        // return.
        return null;
    }
    public static void main(String[] argv) {
        String messageWord = "13000000000";

        System.out.println("加密前：" + messageWord);
        String after=encrypt(messageWord);
        System.out.println("加密后：" + new String(after));

        String s=decrypt("l+oOkdiryNVN2NJaNq1YIw==");

        System.out.println("解密后：" + new String(s));
    }
}
