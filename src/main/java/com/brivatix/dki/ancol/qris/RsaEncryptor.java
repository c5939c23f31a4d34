/*
 * Encrypts strings with an RSA public key given as Base64 X.509 text and returns the result as
 * Base64. One lazily created instance holds a single Cipher, which encrypt initialises with the
 * parsed key on every call before doFinal.
 */
package com.brivatix.dki.ancol.qris;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaEncryptor {

    private static RsaEncryptor instance;
    private Cipher cipher;

    private RsaEncryptor() throws NoSuchAlgorithmException, NoSuchPaddingException {
        this.cipher = Cipher.getInstance(transform);
    }

    /**
     * A constant variable, so the constructor can use it even though it is declared below.
     */
    private static final String transform = "RSA/ECB/PKCS1Padding";

    public static synchronized RsaEncryptor getInstance() throws NoSuchAlgorithmException, NoSuchPaddingException {
        if (instance == null) {
            instance = new RsaEncryptor();
        }

        return instance;
    }

    public PublicKey parsePublicKey(String key) throws NoSuchAlgorithmException, InvalidKeySpecException {
        // Decoding must yield DER SubjectPublicKeyInfo bytes; otherwise generatePublic throws
        // InvalidKeySpecException.
        byte[] bytes = Base64.decode(key, Base64.NO_WRAP);
        X509EncodedKeySpec spec = new X509EncodedKeySpec(bytes);
        KeyFactory factory = KeyFactory.getInstance("RSA");
        PublicKey publicKey = factory.generatePublic(spec);
        return publicKey;
    }

    public String encrypt(String data, String key) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException {
        PublicKey publicKey = parsePublicKey(key);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // PKCS#1 padding caps the input at the key size in bytes minus 11, e.g. 245 bytes of UTF-8
        // for a 2048-bit key; longer input throws IllegalBlockSizeException.
        byte[] encrypted = cipher.doFinal(data.getBytes("UTF-8"));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
