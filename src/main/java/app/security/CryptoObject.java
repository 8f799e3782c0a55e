package app.security;

import android.security.identity.IdentityCredential;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

/**
 * Binding for a crypto object.
 */
public class CryptoObject {
    /**
     * Fields are final, so the wrapped kind never changes after construction and callers can test
     * the getters one at a time.
     */
    private final Signature signature;
    private final Cipher cipher;
    private final Mac mac;
    private final IdentityCredential credential;

    /**
     * Get {@link Signature} object.
     *
     * @return {@link Signature} object or null if this doesn't contain one.
     */
    @Nullable
    public Signature getSignature() {
        return signature;
    }

    /**
     * Get {@link Cipher} object.
     *
     * @return {@link Cipher} object or null if this doesn't contain one.
     */
    @Nullable
    public Cipher getCipher() {
        return cipher;
    }

    /**
     * Get {@link Mac} object.
     *
     * @return {@link Mac} object or null if this doesn't contain one.
     */
    @Nullable
    public Mac getMac() {
        return mac;
    }

    /**
     * Get Credential object.
     *
     * @return {@link IdentityCredential} object or null if this doesn't contain one.
     */
    @Nullable
    public IdentityCredential getCredential() {
        return credential;
    }

    /**
     * Creates a crypto object that wraps the given signature object.
     */
    public CryptoObject(@NonNull Signature signature) {
        // Only the signature getter returns a value; the other three return null.
        this.signature = signature;
        cipher = null;
        mac = null;
        credential = null;
    }

    /**
     * Creates a crypto object that wraps the given cipher object.
     */
    public CryptoObject(@NonNull Cipher cipher) {
        signature = null;
        this.cipher = cipher;
        mac = null;
        credential = null;
    }

    /**
     * Creates a crypto object that wraps the given mac object.
     */
    public CryptoObject(@NonNull Mac mac) {
        signature = null;
        cipher = null;
        this.mac = mac;
        credential = null;
    }

    /**
     * Creates a crypto object that wraps the given credential object.
     */
    public CryptoObject(@NonNull IdentityCredential credential) {
        signature = null;
        cipher = null;
        mac = null;
        this.credential = credential;
    }
}
