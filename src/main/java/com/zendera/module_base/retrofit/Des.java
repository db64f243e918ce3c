/*
 * Each call encrypts the current millisecond time, as decimal text, with DES in ECB mode and PKCS5
 * padding. It returns the result as a single Base64 line, which RetrofitRequest puts in the sign
 * header.
 */
package com.zendera.module_base.retrofit;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * The request sign: the request time, DES-encrypted and Base64-encoded.
 */
public class Des {

    private static final String KEY = "zendera8";

    public static String createSign() {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(KEY.getBytes())));
            byte[] sign = cipher.doFinal(String.valueOf(System.currentTimeMillis()).getBytes());
            return Base64.encodeToString(sign, Base64.NO_WRAP);
        } catch (Exception e) {
            // Any crypto failure is rethrown unchecked, so the request interceptor that calls this
            // sees it thrown.
            throw new IllegalStateException(e);
        }
    }
}
