/*
 * Exposes account flags and values stored in an ImageMappingPreferences instance, each readable
 * once. Every getter reads its key and then removes it, so a second call sees the default.
 */
package app.core2;

import android.content.Context;

import app.account.AccountPreferences;
import app.imagemapping.ImageMappingPreferences;

public class UserPreferences implements AccountPreferences {

    private final ImageMappingPreferences preferences;

    public UserPreferences(Context context) {
        super();
        preferences = new ImageMappingPreferences(context, context.getApplicationInfo().packageName, "com.norvabex.android", true);
    }

    /**
     * Returns whatever getString gives for USER_EMAIL, then deletes that key, so a later call gets
     * the result for a missing key.
     */
    @Override
    public String getUserEmail() {
        String kariContext = preferences.getString("USER_EMAIL");
        preferences.remove("USER_EMAIL");
        return kariContext;
    }

    @Override
    public boolean isLoginProposition() {
        boolean kariContext = preferences.getBoolean("LOGIN_PROPOSITION", false);
        preferences.remove("LOGIN_PROPOSITION");
        return kariContext;
    }

    @Override
    public boolean isDialogInspire() {
        boolean kariContext = preferences.getBoolean("DIALOG_INSPIRE", false);
        preferences.remove("DIALOG_INSPIRE");
        return kariContext;
    }

    @Override
    public String getDalleLia() {
        String kariContext = preferences.getString("INSPIRE_CARD");
        preferences.remove("INSPIRE_CARD");
        return kariContext;
    }

    /**
     * SHOW_DISCLAIMER defaults to true, so an absent key reports the disclaimer as not hidden. A
     * stored false returns true once.
     */
    @Override
    public boolean isDisclaimerHidden() {
        boolean kariContext = !preferences.getBoolean("SHOW_DISCLAIMER", true);
        preferences.remove("SHOW_DISCLAIMER");
        return kariContext;
    }
}
