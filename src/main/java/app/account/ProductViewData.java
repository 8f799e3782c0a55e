package app.account;

import reactive3.Observable;

/**
 * The user's app settings: language, the user consent and the notification flags. Language reads
 * are exposed as Observables that emit the language code ("fr" or "en").
 */
public interface ProductViewData {
    Observable<String> getUpdates();

    Observable<String> observeLanguage();

    Observable<String> observeSettings();

    boolean getUserConsent();

    boolean isEnabled();

    void setEnabled(boolean enabled);

    void putFlag(String promotionId, Boolean flag);
}
