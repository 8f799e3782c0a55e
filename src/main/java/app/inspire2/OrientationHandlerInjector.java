/*
 * Fills OrientationHandler's SharedPreferences and Preferences fields from the default scope;
 * session has to be set before the listener gets a sideways reading, because session.isEnabled()
 * may be called then.
 */
package app.inspire2;

import android.content.SharedPreferences;

import app.typekey.TypeKeys;

import app.ui2.Preferences;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

import injection.InjectionScopeFactory;

public final class OrientationHandlerInjector extends MembersInjector<OrientationHandler>
{
    public OrientationHandlerInjector(Scope scope)
    {
        super(scope);
    }

    @Override
    public void inject(OrientationHandler target)
    {
        target.preferences = scope.get(TypeKeys.forClass(SharedPreferences.class), InjectionScopeFactory.getDefault());
        target.session = scope.get(TypeKeys.forClass(Preferences.class), InjectionScopeFactory.getDefault());
    }
}
