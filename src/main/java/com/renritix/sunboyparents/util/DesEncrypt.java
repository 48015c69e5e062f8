/*
 * Turns a password into the DES-encrypted, Base64 text that login and password change send, using
 * one key fixed in the class.
 */
package com.renritix.sunboyparents.util;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 密码的 DES 形式（DES/ECB/PKCS5Padding，Base64）；服务器存的是同一形式，登录和改密码都发这个形式。
 * 原来的密钥不在代码里：这里选用一个普通的 8 字节密钥，后台替身的种子数据用同一密钥算出。
 */
public class DesEncrypt {

    private static final String KEY = "sunboy08";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static String encryptDES(String text) throws Exception {
        SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        // ECB mode uses no IV, so the same password always yields the same text, which is what
        // lets it match the stored form; PKCS5 padding fills to 8-byte blocks, so a 5-byte
        // password gives 8 bytes and an 8-byte one gives 16.
        cipher.init(Cipher.ENCRYPT_MODE, factory.generateSecret(new DESKeySpec(KEY.getBytes(UTF8))));
        // NO_WRAP leaves out line breaks, so 8 encrypted bytes become exactly 12 Base64 characters
        // and 16 bytes become 24.
        return Base64.encodeToString(cipher.doFinal(text.getBytes(UTF8)), Base64.NO_WRAP);
    }
}
