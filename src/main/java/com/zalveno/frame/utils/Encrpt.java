/*
 * Encrypts and decrypts message strings with AES in CBC mode, using a fixed built-in key. Each
 * ciphertext carries its own random IV, so the two methods invert each other. Any failure comes
 * back as null rather than an exception.
 */
package com.zalveno.frame.utils;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 报文加解密: AES/CBC/PKCS5Padding, 固定密钥, 随机IV放在密文前, 整体Base64.
 * 只用JDK的类, 服务端也用这个类.
 */
public class Encrpt {
    private static final byte[] KEY = "jhyyHospitalKey1".getBytes(StandardCharsets.UTF_8); // 16字节
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    /**
     * 加密
     *
     * @param str 明文
     * @return Base64密文, 失败返回null
     */
    public static String encryptStr(String str) {
        try {
            byte[] iv = new byte[16];
            // A fresh random IV on each call makes equal plaintexts encrypt to different outputs.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(str.getBytes(StandardCharsets.UTF_8));
            // The output is the IV followed by the ciphertext; e.g. a 5-byte plaintext pads to 16
            // bytes, giving 32 bytes and 44 Base64 characters.
            byte[] out = Arrays.copyOf(iv, iv.length + encrypted.length);
            System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 解密
     *
     * @param str Base64密文
     * @return 明文, 不能解密时返回null
     */
    public static String decryptStr(String str) {
        try {
            byte[] in = Base64.getDecoder().decode(str.trim());
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // Takes the first 16 bytes as the IV and decrypts the rest. Input under 16 bytes, bad
            // Base64, a null string or a padding error all end in the catch and return null.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(in, 0, 16));
            return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
