/*
 * Sets a ServiceField's translator to the Translator resolved from the scope by its class key,
 * creating a new injection scope for the lookup.
 */
package injectors;

import com.dralanor.itch.core.MembersInjector;

import app.typekey.TypeKeys;

import injection.InjectionScopeFactory;

import i18n.Translator;
import checkoutflow.ServiceField;

public final class ServiceFieldInjector extends MembersInjector<ServiceField> {
    public ServiceFieldInjector(com.dralanor.itch.core.Scope scope) {
        super(scope);
    }

    @Override
    public void inject(ServiceField field) {
        field.translator = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
    }
}
