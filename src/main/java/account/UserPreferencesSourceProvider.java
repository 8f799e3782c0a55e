package account;

import android.content.Context;

import app.core2.UserPreferences;
import app.lazy.ContextualBase;
import app.typekey.TypeKeys;
import injection.InjectionScopeFactory;

/**
 * Builds the reader of values that older versions of the app left in their preferences, over the
 * application context.
 */
public final class UserPreferencesSourceProvider extends ContextualBase<UserPreferences> {

    @Override
    public UserPreferences get() {
        return new UserPreferences(context.get(TypeKeys.forClass(Context.class), InjectionScopeFactory.defaultScope()));
    }
}
