package app.model;

import account.CardType;
import java.io.Serializable;
import java.util.List;

/**
 * Represents the Callelia settings.
 */
public interface CalleliaConfig extends Serializable {
    /**
     * The flags are boxed Booleans, so any of them may be null. Callers that unbox them must check
     * for null first.
     */
    List<CardType> getSteps();

    /**
     * @return If the Callelia service is enabled.
     */
    Boolean isCalleliaEnabled();

    /**
     * The Callelia store ID.
     */
    String getStoreId();

    /**
     * The Callelia API key.
     */
    String getApiKey();

    /**
     * The Callelia Merchant ID.
     */
    String getMerchantId();

    /**
     * @return Use test mode or not.
     */
    Boolean isTestMode();

    /**
     * @return Use the sandbox base URL for Callelia services.
     */
    Boolean isSandbox();
}
