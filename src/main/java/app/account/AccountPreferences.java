package app.account;

/**
 * Values that older versions of the app left in their preferences (app.core2.UserPreferences);
 * each is read once while the account is migrated.
 */
public interface AccountPreferences {
    String getUserEmail();

    boolean isLoginProposition();

    boolean isDialogInspire();

    String getDalleLia();

    boolean isDisclaimerHidden();
}
