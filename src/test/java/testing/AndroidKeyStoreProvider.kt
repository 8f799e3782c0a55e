/*
 * Stands in for the device key store in JVM tests through one shared alias-to-key-pair map.
 * RsaGenerator makes pairs with the JDK's RSA and files each one under the alias its spec named,
 * and Store reads that same map for keys, certificates and aliases. install empties the map and
 * registers this provider, so it must run before code asks for the "AndroidKeyStore" type. Nothing
 * is written out or read back; entries last until the next install or a delete.
 */
package testing

import android.security.KeyPairGeneratorSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyPairGeneratorSpi
import java.security.KeyStoreSpi
import java.security.PrivateKey
import java.security.Provider
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration

/**
 * Test host only: the device's "AndroidKeyStore", which Robolectric lacks. Keys live in memory;
 * RSA pairs come from the JDK and are stored under the alias their KeyPairGeneratorSpec names.
 */
class AndroidKeyStoreProvider : Provider("AndroidKeyStore", "1.0", "in-memory AndroidKeyStore for tests") {
    init {
        // Services are registered by class name, and Security instantiates them by reflection, so
        // both classes stay public with no-argument constructors.
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyPairGenerator.RSA", RsaGenerator::class.java.name)
    }

    /**
     * Exists only to carry a public key back through the certificate lookups.
     */
    private class PublicKeyCertificate(private val key: PublicKey) : Certificate("AndroidKeyStore") {
        override fun getEncoded(): ByteArray = key.encoded
        override fun verify(key: PublicKey) = Unit
        override fun verify(key: PublicKey, sigProvider: String?) = Unit
        override fun toString() = "certificate of ${key.algorithm} key"
        override fun getPublicKey(): PublicKey = key
    }

    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = entries[alias]?.private
        /**
         * Each call builds a fresh one-certificate chain around the stored public key.
         */
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? =
            entries[alias]?.let { arrayOf(PublicKeyCertificate(it.public)) }
        override fun engineGetEntry(alias: String, protection: KeyStore.ProtectionParameter?): KeyStore.Entry? =
            entries[alias]?.let { KeyStore.PrivateKeyEntry(it.private, arrayOf(PublicKeyCertificate(it.public))) }
        override fun engineGetCertificate(alias: String): Certificate? = engineGetCertificateChain(alias)?.first()
        /**
         * No creation time is stored; a present alias reports the moment of the call.
         */
        override fun engineGetCreationDate(alias: String): Date? = if (alias in entries) Date() else null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            // The public half is taken from the chain's first certificate, so storing a key needs
            // a chain.
            entries[alias] = KeyPair(chain!!.first().publicKey, key as PrivateKey)
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { entries.remove(alias) }
        /**
         * Enumerates a copy of the aliases, so later changes to the map do not disturb it.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(entries.keys.toList())
        override fun engineContainsAlias(alias: String) = alias in entries
        override fun engineSize() = entries.size
        /**
         * Every stored entry is a key pair, so any present alias counts as a key entry and none as
         * a certificate entry.
         */
        override fun engineIsKeyEntry(alias: String) = alias in entries
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        /**
         * Loading does nothing, so entries survive a load and last until install clears them.
         */
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    class RsaGenerator : KeyPairGeneratorSpi() {
        private var alias: String? = null
        /**
         * Used unless an initialize call gives a size, or a spec gives a positive one.
         */
        private var keySize = 2048

        override fun initialize(keysize: Int, random: SecureRandom?) { keySize = keysize }
        override fun initialize(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            // Parameters that are not a KeyPairGeneratorSpec set the alias to null, so the next
            // pair is not stored.
            alias = (params as? KeyPairGeneratorSpec)?.keystoreAlias
            (params as? KeyPairGeneratorSpec)?.keySize?.takeIf { it > 0 }?.let { keySize = it }
        }
        override fun generateKeyPair(): KeyPair {
            // SunRsaSign is named explicitly, so the pair comes from the JDK rather than from
            // whichever provider answers plain RSA, this one included.
            val generator = KeyPairGenerator.getInstance("RSA", "SunRsaSign")
            generator.initialize(keySize)
            // The pair is stored under the alias only when one was set; either way it is returned
            // to the caller.
            return generator.generateKeyPair().also { pair -> alias?.let { entries[it] = pair } }
        }
    }

    companion object {
        /**
         * One map serves every Store and RsaGenerator instance loaded with this class.
         */
        private val entries = HashMap<String, KeyPair>()

        /**
         * Registers this sandbox's provider; the key entries start empty for each test. The JVM keeps
         * one provider for all sandboxes, and one registered by another sandbox reads that sandbox's
         * key specs (another KeyPairGeneratorSpec class), so it is replaced.
         */
        fun install() {
            // Clearing comes before the early return, so every install starts with no entries.
            entries.clear()
            // Classes are compared, not names, because a provider from another sandbox has the
            // same name but a different class.
            if (Security.getProvider("AndroidKeyStore")?.javaClass == AndroidKeyStoreProvider::class.java) return
            Security.removeProvider("AndroidKeyStore")
            Security.addProvider(AndroidKeyStoreProvider())
        }
    }
}
