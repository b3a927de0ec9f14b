package com.velsatia.zgdj.utils.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * The 3DES encoding the server expects for passwords and codes: DESede/CBC/PKCS5Padding with a
 * fixed key and IV over the UTF-8 bytes, Base64 (no line breaks). The same input always gives the
 * same output.
 */
public class Des3 {

    private static final String SECRET_KEY = "zgdjVelsatiaMobile3DesK!";
    private static final String IV = "zgdj0715";
    private static final String ENCODING = "UTF-8";

    public static String encode(String plainText) throws Exception {
        DESedeKeySpec spec = new DESedeKeySpec(SECRET_KEY.getBytes(ENCODING));
        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DESede").generateSecret(spec),
                new IvParameterSpec(IV.getBytes(ENCODING)));
        byte[] encrypted = cipher.doFinal(plainText.getBytes(ENCODING));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
