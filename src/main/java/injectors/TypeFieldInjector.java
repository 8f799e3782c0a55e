/*
 * Sets a TypeField's nativePaymentService to the NativePaymentService resolved from the scope by
 * its class key, creating a new injection scope for the lookup.
 */
package injectors;

import app.account.NativePaymentService;
import checkoutflow.TypeField;

import com.dralanor.itch.core.MembersInjector;

import injection.InjectionScopeFactory;
import app.typekey.TypeKeys;

public final class TypeFieldInjector extends MembersInjector<TypeField> {
    public TypeFieldInjector(com.dralanor.itch.core.Scope scope) {
        super(scope);
    }

    @Override
    public void inject(TypeField field) {
        field.nativePaymentService = scope.get(TypeKeys.forClass(NativePaymentService.class), InjectionScopeFactory.create());
    }
}
