/*
 * Sets the Translator and ValueFormatter of a ShippingHintItem. Injection acts on an already
 * constructed item, after its constructor has decided whether to compute the hint.
 */
package app.store;

import app.account.ValueFormatter;
import injection.InjectionScopeFactory;
import app.typekey.TypeKeys;
import i18n.Translator;

public final class ShippingHintInjector extends com.dralanor.itch.core.MembersInjector<ShippingHintItem> {
    public ShippingHintInjector(com.dralanor.itch.core.Scope factory) {
        super(factory);
    }

    @Override
    public void inject(ShippingHintItem target) {
        target.translator = this.scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
        target.pricing = this.scope.get(TypeKeys.forClass(ValueFormatter.class), InjectionScopeFactory.create());
    }
}
