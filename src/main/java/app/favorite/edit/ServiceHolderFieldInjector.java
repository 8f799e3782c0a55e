/*
 * Sets the stringSource field of an EditFavoriteListDialogFragment to the Translator resolved from
 * the scope by its class key, with a new injection scope created for the lookup.
 */
package app.favorite.edit;

import com.dralanor.itch.core.MembersInjector;

import injection.InjectionScopeFactory;
import app.typekey.TypeKeys;

import i18n.Translator;

public final class ServiceHolderFieldInjector extends MembersInjector<EditFavoriteListDialogFragment> {
    public ServiceHolderFieldInjector(com.dralanor.itch.core.Scope scope) {
        super(scope);
    }

    @Override
    public void inject(EditFavoriteListDialogFragment field) {
        field.stringSource = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
    }
}
