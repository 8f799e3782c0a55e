package app.account;

import reactive3.Observable;

/** The loyalty card shown on the home screen and the app's notification switch (account.SettingsStore). */
public interface CardSettings {
    Observable<String> observeCardId();

    boolean isDisplayCardOnRotation();

    void setDisplayCardOnRotation(boolean enabled);

    void setCardId(String cardId, Boolean notify);

    boolean isNotificationsEnabled();
}
