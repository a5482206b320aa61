/*
 * Encrypts and decrypts strings with AES/ECB/PKCS7Padding, using one key that is Base64-decoded
 * from NetWorkLib.getAesKey() when the class loads. Ciphertext travels as Base64 text, so decrypt
 * accepts exactly what encrypt returns.
 */
package com.lanreto.networklib.crypto;

import android.util.Base64;

import com.lanreto.networklib.NetWorkLib;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {

    public static final String KEY_ALGORITHM = "AES";
    public static final String CIPHER_ALGORITHM = "AES/ECB/PKCS7Padding";
    /**
     * The key is built once during class initialization. A key string that Base64 cannot decode
     * makes that initialization fail.
     */
    private static SecretKey sSecretKey = new SecretKeySpec(Base64.decode(NetWorkLib.getAesKey(), Base64.DEFAULT), KEY_ALGORITHM);


    /**
     * AES 加密操作
     *
     * @param content 待加密内容
     * @return 返回Base64转码后的加密数据
     */
    public static String encrypt(String content) {
        try {
            // 创建密码器
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);

            // 初始化为加密模式的密码器
            cipher.init(Cipher.ENCRYPT_MODE, sSecretKey);
            // 加密
            byte[] result = cipher.doFinal(content.getBytes());

            return Base64.encodeToString(result, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure, including a key that is not 16, 24 or 32 bytes long, is only printed. The
        // caller then gets null and must check for it.
        return null;
    }

    public static String decrypt(String content) {
        try {
            // 创建密码器
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);

            // 初始化为解密模式的密码器
            cipher.init(Cipher.DECRYPT_MODE, sSecretKey);

            // 解密
            byte[] result = cipher.doFinal(Base64.decode(content, Base64.DEFAULT));

            // Decodes with the platform default charset, the same one encrypt uses in getBytes, so
            // text round-trips on one device.
            return new String(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
