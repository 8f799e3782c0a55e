/*
 * Implements card settings on key-value storage and a card id stream. The stream is seeded with
 * the translator's locale at construction, so subscribers get that value before any setCardId
 * call. Later ids replace it.
 */
package account;

import i18n.Translator;

import app.account.CardSettings;
import app.account.CheckoutRules;

import payment.PaymentSettings;

import storage.KeyValueStorage;

import reactive3.Observable;
import reactive3.ValueSubject;

import app.session2.ScreenCallbacks;

public class SettingsStore implements CardSettings {

    private final ValueSubject<String> cardIdStream = new ValueSubject<>(true);
    private final KeyValueStorage preferences;
    private final ScreenCallbacks cardRegistry;
    private final PaymentSettings settingsProvider;
    private final CheckoutRules cardRepository;
    private final AvailabilityState sessionState;

    public SettingsStore(Translator translator,
                         KeyValueStorage preferences,
                         PaymentSettings settingsProvider,
                         CheckoutRules cardRepository,
                         ScreenCallbacks cardRegistry,
                         AvailabilityState sessionState) {
        this.preferences = preferences;
        this.cardRegistry = cardRegistry;
        this.settingsProvider = settingsProvider;
        this.cardRepository = cardRepository;
        this.sessionState = sessionState;
        cardIdStream.emitValue(translator.getLocale());
    }

    private boolean isAppLocked() {
        return sessionState.isInMaintenance();
    }

    @Override
    public Observable<String> observeCardId() {
        return cardIdStream;
    }

    @Override
    public boolean isDisplayCardOnRotation() {
        // Maintenance mode forces true whatever the stored flag says. Otherwise the stored value
        // is used, defaulting to true.
        return isAppLocked() || preferences.getBoolean("DisplayCardOnRotation", true);
    }

    @Override
    public void setDisplayCardOnRotation(boolean enabled) {
        preferences.putBoolean("DisplayCardOnRotation", enabled);
    }

    @Override
    public void setCardId(String cardId, Boolean notify) {
        // notify is unboxed, so it must be non-null. The message is shown before the new id is
        // emitted.
        if (notify) cardRegistry.showMessage(cardId);
        cardIdStream.emitValue(cardId);
    }

    @Override
    public boolean isNotificationsEnabled() {
        // Defaults to true when the value was never stored.
        return preferences.getBoolean("ReceiveNotifications", true);
    }
}
