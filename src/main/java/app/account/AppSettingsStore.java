/*
 * Keeps user consent and a notifications flag as booleans in a KeyValueStorage, puts promotion
 * flags under their own ids, and exposes the notifications flag and the translator's locale as
 * value streams. The locale is read once at construction and nothing here changes it, so
 * getUpdates, observeLanguage and observeSettings all return that one subject. setEnabled writes
 * storage before it pushes to the subject, so a subscriber that reads isEnabled sees the new
 * value.
 */
package app.account;

import i18n.Translator;
import reactive3.Observable;
import reactive3.Observables;
import reactive3.ValueSubject;
import storage.KeyValueStorage;

/**
 * The app settings kept in KeyValueStorage: the user consent, the notification flag and the
 * per-promotion flags. The language is the translator's locale.
 */
public class AppSettingsStore implements ProductViewData, ObservableFlagStorage {
    static final String KEY_USER_CONSENT = "user_consent";
    static final String KEY_NOTIFICATIONS_ENABLED = "notifications_enabled";

    private final KeyValueStorage storage;
    private final ValueSubject<String> language;
    private final ValueSubject<Boolean> enabled;

    public AppSettingsStore(KeyValueStorage storage, Translator translator) {
        this.storage = storage;
        this.language = Observables.createWithValue(translator.getLocale());
        // Seeds the stream from storage, so it starts at false when the key was never written.
        this.enabled = Observables.createWithValue(isEnabled());
    }

    @Override
    public Observable<String> getUpdates() {
        return language;
    }

    @Override
    public Observable<String> observeLanguage() {
        return language;
    }

    @Override
    public Observable<String> observeSettings() {
        return language;
    }

    @Override
    public boolean getUserConsent() {
        return storage.getBoolean(KEY_USER_CONSENT, false);
    }

    @Override
    public boolean isEnabled() {
        return storage.getBoolean(KEY_NOTIFICATIONS_ENABLED, false);
    }

    @Override
    public void setEnabled(boolean enabled) {
        storage.putBoolean(KEY_NOTIFICATIONS_ENABLED, enabled);
        this.enabled.setValueIfChanged(enabled);
    }

    /** A null flag drops the key. */
    @Override
    public void putFlag(String promotionId, Boolean flag) {
        // Promotion ids are used directly as keys, in the same storage as the two settings keys.
        if (flag == null) {
            storage.remove(promotionId);
        } else {
            storage.putBoolean(promotionId, flag);
        }
    }

    @Override
    public Observable<Boolean> observe() {
        return enabled;
    }
}
