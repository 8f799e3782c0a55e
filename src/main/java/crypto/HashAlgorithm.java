package crypto;

/**
 * Digest that the signing and hashing helpers apply.
 */
public enum HashAlgorithm {
    SHA256
}
