package app.account;

import java.util.List;

import account.CardType;
import reactive3.Observable;

/** Card payment settings: provider switches, accepted cards and the save-cards choice. */
public interface NativePaymentService {
    boolean isCalleliaEnabled();

    boolean isSandbox();

    List<CardType> getSupportedCards();

    String getMerchantId(String defaultValue);

    void setSaveCardsState(boolean state);

    Observable<Boolean> getSaveCardsState();
}
