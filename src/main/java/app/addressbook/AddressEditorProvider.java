/*
 * Supplies a new DeliveryAddressBinder on each get call, taking its Translator from the context in
 * the default injection scope.
 */
package app.addressbook;

import app.lazy.ContextualBase;
import app.typekey.TypeKeys;
import i18n.Translator;
import injection.InjectionScopeFactory;

public final class AddressEditorProvider extends ContextualBase<DeliveryAddressBinder> {
    @Override
    public DeliveryAddressBinder get() {
        return new DeliveryAddressBinder(this.context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope()));
    }
}
