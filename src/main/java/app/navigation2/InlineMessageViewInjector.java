/*
 * Assigns an InlineMessageView's textFormatter field the Translator that the injection scope
 * returns for that class key.
 */
package app.navigation2;

import i18n.Translator;

import app.typekey.TypeKeys;

import injection.InjectionScopeFactory;

public final class InlineMessageViewInjector extends com.dralanor.itch.core.MembersInjector<InlineMessageView> {

    public InlineMessageViewInjector(com.dralanor.itch.core.Scope injectionScope) {
        super(injectionScope);
    }

    @Override
    public void inject(final InlineMessageView view) {
        view.textFormatter =
                scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
    }
}
