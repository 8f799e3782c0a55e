/*
 * Sets the stringSource field of a ShareFavoriteListDialogFragment to the Translator that the
 * scope gives for the default injection scope, and sets nothing else on the target.
 */
package app.di6;

import com.dralanor.itch.core.MembersInjector;

import i18n.Translator;

import app.typekey.TypeKeys;

import injection.InjectionScopeFactory;

public final class ServiceInjector extends MembersInjector<ShareFavoriteListDialogFragment> {

    public ServiceInjector(final com.dralanor.itch.core.Scope scope) {
        super(scope);
    }

    @Override
    public void inject(final ShareFavoriteListDialogFragment target) {
        target.stringSource = this.scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope());
    }
}
