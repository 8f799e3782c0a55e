package app.store;

import app.account.ValueFormatter;
import injection.InjectionScopeFactory;
import app.typekey.TypeKeys;
import i18n.Translator;

public final class ShippingHintInjector extends com.dralanor.itch.core.b_2<ShippingHintItem> {
    public ShippingHintInjector(com.dralanor.itch.core.f_2 factory) {
        super(factory);
    }

    @Override
    public void inject(ShippingHintItem target) {
        // Both fields are read only in the ShippingHintItem constructor.
        target.translator = this.scope.j(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
        target.pricing = this.scope.j(TypeKeys.forClass(ValueFormatter.class), InjectionScopeFactory.create());
    }
}
