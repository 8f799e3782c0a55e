package app.navigation2;

import i18n.Translator;

import app.typekey.TypeKeys;

import injection.InjectionScopeFactory;

public final class InlineMessageViewInjector extends com.dralanor.itch.core.b_2<InlineMessageView> {

    public InlineMessageViewInjector(com.dralanor.itch.core.f_2 injectionScope) {
        super(injectionScope);
    }

    /**
     * Fills only textFormatter, which InlineMessageView.show needs.
     */
    @Override
    public void inject(final InlineMessageView view) {
        view.textFormatter =
                scope.j(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
    }
}
