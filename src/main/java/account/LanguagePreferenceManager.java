/*
 * Keeps the stored communication_language preference in step with the session. It stores the
 * signed-in account's profile language when there is one, and the translator's current locale
 * otherwise. The constructor seeds the default if the key is missing. It then subscribes to the
 * primary account, to the session state and, after the first product view update, to a second
 * session stream.
 */
package account;

import app.account.ProductViewData;
import app.account.SessionService;

import app.model.AccountDataBase;

import i18n.Translator;

import storage.KeyValueStorage;

import java.util.Optional;

import reactive3.Observable;

import user.profile.LoginState;

public class LanguagePreferenceManager {
    private final SessionService accountSession;
    private final Translator languageProvider;
    private final KeyValueStorage preferences;

    public LanguagePreferenceManager(SessionService sessionService, Translator translator, ProductViewData productViewData, KeyValueStorage keyValueStorage) {
        this.accountSession = sessionService;
        this.languageProvider = translator;
        this.preferences = keyValueStorage;

        // Seeding happens before any subscription, so the key exists even if no account or session
        // value ever arrives.
        if (!keyValueStorage.contains("communication_language")) {
            saveDefaultLanguage();
        }

        sessionService.getPrimaryAccount()
                .subscribeOn(new Observable.Sink<Optional<AccountDataBase>>() {
                     @Override
                     public void emit(Observable.Subscription subscription, Optional<AccountDataBase> userProfile) {
                         // Accounts without a profile contract leave the stored language
                         // unchanged.
                         if (userProfile.isPresent() && userProfile.get().getProfileContract() != null) {
                             storeLanguage(userProfile.get().getProfileContract().getLanguageCode());
                         }
                     }
                 }
                );

        // Revenir à la langue par défaut lorsque l'utilisateur n'est pas connecté
        sessionService.getSession().
                subscribeOn(new Observable.Sink<LoginState>() {
                    @Override
                    public void emit(Observable.Subscription subscription, LoginState sessionState) {
                        if (sessionState == LoginState.NOT_LOGGED_IN) {
                            saveDefaultLanguage();
                        }
                    }
                });

        // Écouter la déconnexion pour réinitialiser la langue de communication à la valeur par défaut
        productViewData.getUpdates()
                .take(1)
                .subscribeOn(new Observable.Sink<String>() {
                    @Override
                    public void emit(Observable.Subscription subscription, String s) {
                        // Because of take(1), this second logout listener is attached once,
                        // however many updates follow.
                        listenForLogout();
                    }
                });
    }

    private void listenForLogout() {
        // Écouter la déconnexion pour réinitialiser la langue de communication à la valeur par défaut
        accountSession.getSession().serialize2().subscribeOn(new Observable.Sink<LoginState>() {
            @Override
            public void emit(Observable.Subscription subscription, LoginState sessionState) {
                if (sessionState == LoginState.NOT_LOGGED_IN) {
                    // L'utilisateur s'est déconnecté, réinitialiser la langue de communication à la valeur par défaut
                    saveDefaultLanguage();
                }
            }
        });
    }

    /**
     * Every write goes to the same key, so the latest account language or default overwrites the
     * one before it.
     */
    private void storeLanguage(String language) {
        this.preferences.putString("communication_language", language);
    }

    private void saveDefaultLanguage() {
        // The locale is read at call time, so a default written after a locale change uses the new
        // locale.
        String language = this.languageProvider.getLocale();
        storeLanguage(language);
    }
}
