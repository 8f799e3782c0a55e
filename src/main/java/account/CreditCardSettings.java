/*
 * Answers payment questions from the user preferences in the payment settings' config and falls
 * back to fixed defaults when that config is absent. It also holds an observable save-cards flag
 * that starts at false.
 */
package account;

import app.account.NativePaymentService;

import app.model.AppConfig;
import app.model.CalleliaConfig;

import payment.PaymentSettings;

import java.util.Arrays;
import java.util.List;

import reactive3.Observable;
import reactive3.Observables;
import reactive3.ReplayValueSubject;

public class CreditCardSettings implements NativePaymentService {
    /**
     * Default card list, fixed-size because it comes from Arrays.asList; it is returned when there
     * is no config or no steps list.
     */
    private static final List<CardType> supportedCards = Arrays.asList(CardType.AMEX, CardType.VISA, CardType.MASTERCARD);

    private final PaymentSettings settings;
    private final ReplayValueSubject<Boolean> saveCardsState = Observables.createWithValue(Boolean.FALSE);

    /**
     * Package-private, so only code in this package, such as its provider, can construct it.
     */
    CreditCardSettings(PaymentSettings settings) {
        this.settings = settings;
    }

    /**
     * Reads the config on each call, so every answer reflects the current settings; returns null
     * when no config is loaded.
     */
    private CalleliaConfig loadConfig() {
        AppConfig config = settings.getConfig();
        if (config == null) {
            return null;
        }
        return config.getUserPreferences();
    }

    @Override
    public boolean isCalleliaEnabled() {
        CalleliaConfig config = loadConfig();

        if (config == null) {
            return false;
        }

        return config.isCalleliaEnabled();
    }

    @Override
    public boolean isSandbox() {
        CalleliaConfig config = loadConfig();

        if (config == null) {
            return false;
        }

        return config.isSandbox();
    }

    @Override
    public List<CardType> getSupportedCards() {
        CalleliaConfig config = loadConfig();

        if (config == null || config.getSteps() == null) {
            return supportedCards;
        }
        return config.getSteps();
    }

    @Override
    public String getMerchantId(String defaultValue) {
        CalleliaConfig config = loadConfig();

        // Only a missing config yields defaultValue; a present config returns its merchant id even
        // when that id is null.
        if (config == null) {
            return defaultValue;
        }
        return config.getMerchantId();
    }

    @Override
    public void setSaveCardsState(boolean state) {
        saveCardsState.emitValue(state);
    }

    @Override
    public Observable<Boolean> getSaveCardsState() {
        return saveCardsState;
    }
}
