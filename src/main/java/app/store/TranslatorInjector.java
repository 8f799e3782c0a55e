/*
 * Sets the service field of a TasteResolverImpl to the Translator bound in the scope, looked up by
 * class key with a freshly created injection scope.
 */
package app.store;

import injection.InjectionScopeFactory;
import app.typekey.TypeKeys;
import i18n.Translator;

public final class TranslatorInjector extends com.dralanor.itch.core.MembersInjector<TasteResolverImpl> {
    public TranslatorInjector(com.dralanor.itch.core.Scope factory) {
        super(factory);
    }

    @Override
    public void inject(TasteResolverImpl target) {
        target.service = this.scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
    }
}
