/*
 * Four categories whose enabled flags PrivacyPreferences reads and sets.
 */
package app.privacy;

public enum PrivacyCategory {
    ADOBE_DATA,

    FIREBASE_DATA,

    SYSTEM,

    USER
}
