/*
 * Encrypts a string with an embedded RSA public key, for sending to the server. The key is decoded
 * from X.509 form, one Cipher is set up for encryption, and the UTF-8 bytes are fed to it chunk by
 * chunk. The ciphertexts are concatenated before the final Base64 step.
 */
package com.torlavex.rxh2_pro.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 公钥加密: UTF-8 字节按 117 字节分段加密, 各段 128 字节密文依次拼接后整体 Base64(无换行)
 */
public class RSAUtil {

    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDNbXWU0GtqBP7vVYQWHBUoEoiRe4LcQAtElBC/tzQxLoLLuO/hSucxJLMXIOqcoWN+UXJlBUhNWGKAIGPcBpYQVyEKLXkQdyQhBcoXG6Bz67AQ4zHC4BNJddbrarpCDMWrQWIqkAArXZBgIVY2LdOiWpvwPJerCUKHBQo/K3+ZTQIDAQAB";
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    /** 1024 位密钥, PKCS#1 填充时每段明文最多 117 字节 */
    private static final int MAX_ENCRYPT_BLOCK = 117;

    public static String encryptByPublicKey(String data) throws Exception {
        // The Base64 text is X.509 SubjectPublicKeyInfo, which X509EncodedKeySpec expects.
        byte[] keyBytes = Base64.decode(PUBLIC_KEY, Base64.DEFAULT);
        PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        byte[] plain = data.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Each doFinal encrypts one chunk on its own and resets the cipher for the next. For 300
        // bytes of input the chunks are 117, 117 and 66, giving 3 * 128 = 384 bytes of ciphertext.
        // An empty string skips the loop and returns an empty string.
        for (int offset = 0; offset < plain.length; offset += MAX_ENCRYPT_BLOCK) {
            out.write(cipher.doFinal(plain, offset, Math.min(MAX_ENCRYPT_BLOCK, plain.length - offset)));
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
