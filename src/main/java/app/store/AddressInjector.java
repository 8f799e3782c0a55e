package app.store;

import i18n.Translator;
import injection.InjectionScopeFactory;
import app.typekey.TypeKeys;

public final class AddressInjector extends com.dralanor.itch.core.b_2<AddressLinesProvider> {
    public AddressInjector(com.dralanor.itch.core.f_2 scope) {
        super(scope);
    }

    @Override
    public void inject(AddressLinesProvider target) {
        // Sets the translator, the only injected field of AddressLinesProvider.
        target.resources = scope.j(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope());
    }
}
