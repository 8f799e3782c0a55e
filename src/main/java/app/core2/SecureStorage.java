/*
 * Keeps account data encrypted in SharedPreferences using a two-level key scheme. An RSA key pair
 * under the alias saqKey lives in the Android key store. A random AES-256 key and a 16-byte IV are
 * each Base64-encoded, RSA-encrypted with the public key, and stored as aesKey and aesIv. Values
 * are AES/CBC encrypted with that key and IV and stored Base64-encoded under their own keys.
 * Account fields live in one record under keystore_data, cached in keystoreData; getters read that
 * record, and setters read, modify and save the whole record.
 */
package app.core2;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.KeyPairGeneratorSpec;
import android.util.Log;

import app.account.AccountSecureStorage;
import app.model.KeystoreDataConverter;
import app.model.ProductInfo;
import app.model.KeystoreDataImpl;
import app.model.StringPair;
import app.resources4.AppScope;
import app.util2.Base64Codec;
import app.util2.Base64CodecImpl;
import app.util2.StringUtils;
import scratch.configuration.ScratchConfiguration;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.UnrecoverableEntryException;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

public class SecureStorage implements AccountSecureStorage {

    private static final String TAG = SecureStorage.class.getName();

    private static final Base64Codec BASE64 = new Base64CodecImpl();

    /**
     * Filled by SecureStorageInjector. It must be set before the constructor's key checks, which
     * read it.
     */
    SharedPreferences prefs;

    private final SecureRandom random = new SecureRandom();

    private final KeyStore keyStore;

    /**
     * Cache of the decoded account record. It is null until the record is first loaded or saved,
     * and it stays null when nothing is stored.
     */
    private ProductInfo keystoreData;

    public SecureStorage(Context context) {
        super();

        AppScope.get().injectMembers(this);

        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            // Loading with null is how the Android key store is opened; it takes no stream or
            // password.
            keyStore.load(null);

            // Check if the key exists
            boolean found = false;
            for (Enumeration<String> aliases = keyStore.aliases(); aliases.hasMoreElements(); ) {
                String alias = aliases.nextElement();
                if ("saqKey".equals(alias)) {
                    found = true;
                }
            }

            // IF the alias is not found and preferences contain a key,
            // somehow the aliases were purged, we should erase everything.
            if (!found && prefs.contains("aesKey")) {
                Log.w(TAG, "No alias found, but an AES key exists. Purging everything.");
                purge();
            }

            // If the key is not found, generate it.
            if (!found) {
                Log.d(TAG, "No alias found, generating key pair");
                // The RSA pair must exist before generateAesKey and generateIv run below, because
                // both encrypt with its public key.
                generateRsaKeyPair(context);
            } else {
                Log.d(TAG, "Keypair found");
            }

            // If no AES key exists, generate a new key
            if (!prefs.contains("aesKey")) {
                // The key and IV are created as a pair; only after both exist can encryptAes and
                // decryptAes run.
                generateAesKey();
                generateIv();
            }
        } catch (Exception e) {
            Log.e(TAG, "Unable to load keystore", e);
            throw new RuntimeException(e);
        }
    }

    /**
     * CBC with PKCS5 padding produces a whole number of 16-byte blocks; for example, a 20-byte
     * value encrypts to 32 bytes.
     */
    private Cipher aesCipher() throws NoSuchAlgorithmException, NoSuchPaddingException {
        return Cipher.getInstance("AES/CBC/PKCS5Padding");
    }

    /**
     * PKCS#1 v1.5 padding limits one block under a 2048-bit key to 256 − 11 = 245 bytes. That is
     * enough for the Base64 text of a 32-byte key or a 16-byte IV, which is 44 and 24 characters.
     */
    private Cipher rsaCipher() throws NoSuchAlgorithmException, NoSuchPaddingException {
        return Cipher.getInstance("RSA/ECB/PKCS1Padding");
    }

    /**
     * Decrypts with the unwrapped AES key and IV. The input is the Base64 text that encryptAes
     * produced.
     */
    private String decryptAes(String value) throws InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = aesCipher();
        cipher.init(Cipher.DECRYPT_MODE, getAesKeySpec(), getIvSpec());
        byte[] decoded = BASE64.decode(value);
        return new String(doCipher(cipher, decoded));
    }

    /**
     * Uses the private key of saqKey. The entry cast expects the alias to hold a key pair, as
     * generateRsaKeyPair creates.
     */
    private String decryptRsa(String value) throws InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        KeyStore.PrivateKeyEntry keyEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry("saqKey", null);
        Cipher cipher = rsaCipher();
        cipher.init(Cipher.DECRYPT_MODE, keyEntry.getPrivateKey());
        byte[] decoded = BASE64.decode(value);
        return new String(doCipher(cipher, decoded));
    }

    private byte[] doCipher(Cipher cipher, byte[] content) throws BadPaddingException, IllegalBlockSizeException {
        return cipher.doFinal(content, 0, content.length);
    }

    /**
     * Each call unwraps the AES key and IV again through RSA, then returns the ciphertext as
     * Base64. The same key and IV are used for every value.
     */
    private String encryptAes(String data) throws InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = aesCipher();
        cipher.init(Cipher.ENCRYPT_MODE, getAesKeySpec(), getIvSpec());
        byte[] encrypted = doCipher(cipher, data.getBytes());
        return BASE64.encode(encrypted);
    }

    /**
     * Encrypts with the public key from saqKey's certificate, so decryptRsa reverses it with the
     * matching private key.
     */
    private String encryptRsa(String data) throws InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        KeyStore.PrivateKeyEntry keyEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry("saqKey", null);
        Cipher cipher = rsaCipher();
        cipher.init(Cipher.ENCRYPT_MODE, keyEntry.getCertificate().getPublicKey());
        byte[] encrypted = doCipher(cipher, data.getBytes());
        return BASE64.encode(encrypted);
    }

    /**
     * Sixteen random bytes, the AES block size, are Base64-encoded, RSA-encrypted and stored under
     * aesIv. Any failure becomes an IllegalStateException.
     */
    private void generateIv() {
        try {
            byte[] iv = new byte[16];
            random.nextBytes(iv);
            String result = encryptRsa(BASE64.encode(iv));
            prefs.edit().putString("aesIv", result).apply();
        } catch (Exception e) {
            throw new IllegalStateException("Unable to generate initialization vector", e);
        }
    }

    /**
     * Creates the pair directly inside the Android key store under saqKey: 2048-bit RSA with a
     * self-signed certificate valid for 30 years from now.
     */
    private void generateRsaKeyPair(Context context) throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");

        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.YEAR, 30);

        KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
                .setAlias("saqKey")
                .setSubject(new X500Principal("CN=ExampleApp, O=ExampleApp"))
                .setSerialNumber(BigInteger.ONE)
                .setKeySize(2048)
                .setStartDate(startDate.getTime())
                .setEndDate(endDate.getTime())
                .build();

        generator.initialize(spec);
        generator.generateKeyPair();
        Log.d(TAG, "Keypair generated");
    }

    /**
     * A 256-bit AES key is Base64-encoded, RSA-encrypted and stored under aesKey, so the
     * preferences hold the key only in wrapped form.
     */
    private void generateAesKey() {
        try {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(256);
            SecretKey key = generator.generateKey();
            byte[] encoded = key.getEncoded();
            String result = encryptRsa(BASE64.encode(encoded));
            prefs.edit().putString("aesKey", result).apply();
        } catch (Exception e) {
            throw new IllegalStateException("Unable to generate symmetric key", e);
        }
    }

    /**
     * Reverses generateIv: Base64-decode, RSA-decrypt, then Base64-decode again to get the 16 raw
     * bytes.
     */
    private IvParameterSpec getIvSpec() throws InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        String encoded = prefs.getString("aesIv", null);
        byte[] ivBytes = BASE64.decode(decryptRsa(encoded));
        return new IvParameterSpec(ivBytes);
    }

    /**
     * Applies the same unwrapping as getIvSpec to the aesKey entry, giving the 32 raw key bytes.
     */
    private SecretKeySpec getAesKeySpec() throws InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        String encoded = prefs.getString("aesKey", null);
        byte[] encryptedBytes = BASE64.decode(decryptRsa(encoded));
        return new SecretKeySpec(encryptedBytes, "AES");
    }

    /**
     * The cached record is returned when present. Otherwise keystore_data is loaded and decrypted
     * through load, then parsed, converted and cached. Null is returned when nothing is stored or
     * when load fails.
     */
    private ProductInfo getKeystoreData() {
        if (keystoreData != null) {
            return keystoreData;
        }

        String serializedData = load("keystore_data");
        if (serializedData == null) {
            return null;
        }

        keystoreData = KeystoreDataConverter.fromBm(ScratchConfiguration.getCalendarProvider().parse(serializedData).getObject());
        return keystoreData;
    }

    /**
     * Only the username is kept; the second value of the pair is always null.
     */
    @Override
    public StringPair getCredentials() {
        ProductInfo data = getKeystoreData();
        if (data == null) {
            return null;
        }
        return new StringPair(data.getUsername(), null);
    }

    @Override
    public String getDalleLiaNumber() {
        ProductInfo data = getKeystoreData();
        if (data == null) {
            return null;
        }
        return data.getDalleLiaNumber();
    }

    /**
     * A blank or missing entry returns null without touching the keys.
     */
    @Override
    public String load(final String key) {
        String encoded;
        try {
            encoded = prefs.getString(key, null);

            if (StringUtils.isBlank(encoded)) {
                Log.d(TAG, "No secure data saved for key " + key);
                return null;
            }

            return decryptAes(encoded);
        } catch (Exception e) {
            Log.e(TAG, "Unable to load saved data, probably caused by a new key pair. Purging data.", e);
            // Any decryption failure drops this entry and purges the AES key, IV and
            // keystore_data, generates a new AES key and IV, then reports the value as absent.
            prefs.edit().remove(key).apply();
            purge();
            try {
                generateAesKey();
                generateIv();
            } catch (IllegalStateException ise) {
                Log.e(TAG, "Unable to generate a new symmetric key", ise);
            }
            return null;
        }
    }

    /**
     * Removes the wrapped key, the IV and the account record together. Values stored under other
     * keys are left in place.
     */
    private void purge() {
        prefs.edit().remove("aesKey")
                .remove("aesIv")
                .remove("keystore_data")
                .apply();
    }

    /**
     * Only the DalleLiaNumber field is reset to null; the record's other fields are saved
     * unchanged.
     */
    @Override
    public void clear() {
        // The cast requires the stored record to be a KeystoreDataImpl.
        KeystoreDataImpl data = (KeystoreDataImpl) getKeystoreData();
        if (data == null) {
            data = new KeystoreDataImpl();
        }
        data.setDalleLiaNumber(null);
        saveKeystoreData(data);
    }

    @Override
    public List<String> getDalleLiaNumbers() {
        ProductInfo data = getKeystoreData();
        if (data == null) {
            return null;
        }
        return data.getDalleLiaNumbers();
    }

    /**
     * A null value is written as null, which SharedPreferences treats as removing the key.
     * Encryption failures are logged and swallowed, so the value is not saved and the caller is
     * not told.
     */
    @Override
    public void putString(final String key, final String value) {
        try {
            if (value == null) {
                prefs.edit().putString(key, null).apply();
                return;
            }
            String encryptedData = encryptAes(value);
            prefs.edit().putString(key, encryptedData).apply();
        } catch (Exception e) {
            Log.e(TAG, "Unable to save data", e);
        }
    }

    /**
     * Updates the cache first, then stores the serialized record encrypted under keystore_data
     * through putString.
     */
    private void saveKeystoreData(ProductInfo data) {
        keystoreData = data;
        putString("keystore_data", KeystoreDataConverter.toBm(data).toString());
    }

    /**
     * Works as a read-modify-write on the whole record. A missing record starts as a new
     * KeystoreDataImpl, so the first setter call creates it.
     */
    @Override
    public void setUsername(String s) {
        KeystoreDataImpl data = (KeystoreDataImpl) getKeystoreData();
        if (data == null) {
            data = new KeystoreDataImpl();
        }
        data.setUsername(s);

        saveKeystoreData(data);
    }

    @Override
    public void setDalleLiaNumbers(List<String> cardNumbers) {
        KeystoreDataImpl data = (KeystoreDataImpl) getKeystoreData();
        if (data == null) {
            data = new KeystoreDataImpl();
        }
        data.setDalleLiaNumbers(cardNumbers);

        saveKeystoreData(data);
    }

    @Override
    public String getRefreshToken() {
        ProductInfo data = getKeystoreData();
        if (data == null) {
            return null;
        }
        return data.getRefreshToken();
    }

    @Override
    public void setRefreshToken(String refreshToken) {
        KeystoreDataImpl data = (KeystoreDataImpl) getKeystoreData();
        if (data == null) {
            data = new KeystoreDataImpl();
        }
        data.setRefreshToken(refreshToken);

        saveKeystoreData(data);
    }
}
