/*
 * Encrypts UTF-8 text with the embedded public key and decrypts Base64 text with the matching
 * private key, both through the shared crypt loop, which runs one RSA doFinal per block and joins
 * the outputs. Each call rebuilds its key from the Base64 constant and gets a fresh Cipher, so the
 * only instance state is the SecureRandom behind getRandom13. Any failure, from a bad key to bad
 * input, comes out as an IllegalStateException wrapping the cause.
 */
package com.dranero.common;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * The game's data crypto: RSA (1024 bits, PKCS#1 padding) with the key pair kept here. Text longer
 * than a block is encrypted block by block; the result is Base64.
 */
public class Common {

    public static final Common NATIVE = new Common();

    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC4eaK32pyAFfbbekEwSOKxfvvL+smv+BdIQhLhgO+rkjVZbtqEX1oemng6DlagKd+KLxiOybZpQgETrw08e83u9CvXyIOEtqm+GAhW6+0CFYLZh9AqSb9Rnihx+GCj90FLhc0FTt6ZqqWUMq5Z4j8gmce2YAJZI09ZzcdAlGa4TQIDAQAB";

    private static final String PRIVATE_KEY = "MIICdwIBADANBgkqhkiG9w0BAQEFAASCAmEwggJdAgMKEeGHSIq4oxsknPSK4ha5GIPZ5xN++8d5gj/5I4fZNjMK35wONOhy0dMyQf7swUeLCuUr06gjDE2RmdpTKNGqDZj7rr79G9lIr5U2pq5OEUax2SBXcujG6GrDu2PpIXU9KOC1ILcNlGGU2hqhhLWdwwzyWbULe0ViEjlzZ4nNh5BZFcyDOyTHVISPoRRBv7xccPtRWtEhoTLkmWQHqb3MVvf7R8F41QAt4pqOWZD774DepIzbHy35xR2bHWBbuvhiFMh2TZe9rxaCs9k9YA8+VRRtmeQrU2gBPuytAoDBlFJ5dzkTfncmJBuqkNPeUamQCAnPX+fLpfZ/VMzOw5U3m2cAEgbe5uXDlYoJPGMAGFPp1FEvbBNu48mm/kLGapna5kDA13lyzi11N4ab/q36adVGyIPK12Z+Wk6yBkwPHUG4BZrVPLu3sg3MmHT7iu6TNYFW5B6zs1VeCETGlW7BwjpZMERVe2/lcnopqStUIi0oaDUBt9CiZemgTEy3h5hSEDQuWegmEeY88MQFX1vZs4GQMbOUnZJ0vIjM3Ba9SxHsoBZk3qErgagFUJ7FY6ziZvv4U3AsCmLAQR1OV3DQp7nflKCpz0v9TR9rU4uJyxsuEo+4CULXGXHhdRoCIfBHDDJVw44xWER+LAkpbmzhF9BgjsMd6UuztVVPjUIlz0/TfQ/1R6Vicj/62faTWk1IwdnO+lvLECXULUHeqxLTHqUMx8Jl0hRk/3BUVyMY8qpeb04lxKNYOMJQmLrBX9eutNxlTrPVFg3Dh7SQAxai9CHPHhPQsYQL+lR=";

    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    private final SecureRandom random = new SecureRandom();

    public String encryptByPublicKey(String data) {
        try {
            // The public key constant is an X.509 SubjectPublicKeyInfo encoding in Base64, hence
            // X509EncodedKeySpec.
            Key key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.DEFAULT)));
            // 117 is the most plaintext one 1024-bit PKCS#1 block takes (128 bytes minus 11 of
            // padding); e.g. 300 bytes of UTF-8 become blocks of 117, 117 and 66, giving 3 × 128 =
            // 384 cipher bytes before Base64, and NO_WRAP keeps the result on one line.
            return Base64.encodeToString(crypt(Cipher.ENCRYPT_MODE, key, data.getBytes("UTF-8"), 117), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public String decryptByPrivateKey(String data) {
        try {
            // The private key constant is a PKCS#8 encoding, so it goes through
            // PKCS8EncodedKeySpec.
            Key key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(PRIVATE_KEY, Base64.DEFAULT)));
            // Decrypts in 128-byte steps, one whole cipher block each, so it expects the
            // ciphertext encryptByPublicKey produces, whose length is a whole number of 128-byte
            // blocks.
            return new String(crypt(Cipher.DECRYPT_MODE, key, Base64.decode(data, Base64.DEFAULT), 128), "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Feeds input to the cipher in slices of blockSize bytes, the last possibly shorter; each
     * doFinal resets the cipher for the next slice while keeping its key, and the outputs are
     * joined in order. An empty input runs no iteration and returns an empty array.
     */
    private static byte[] crypt(int mode, Key key, byte[] input, int blockSize) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(mode, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < input.length; i += blockSize) {
            out.write(cipher.doFinal(input, i, Math.min(blockSize, input.length - i)));
        }
        return out.toByteArray();
    }

    /** 13 random letters and digits. */
    public String getRandom13() {
        // Each of the 13 characters is drawn uniformly from the 62 in CHARS.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 13; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
