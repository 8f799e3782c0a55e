/*
 * Sets a ServiceAndComponent's translator to the Translator resolved from the scope by class key,
 * then passes the object to the BindingDialog members injector so its inherited fields are filled
 * as well.
 */
package injectors;

import com.dralanor.itch.core.MembersInjector;

import injection.InjectionScopeFactory;
import app.typekey.TypeKeys;

import app.ui3.BindingDialog;

import i18n.Translator;
import checkoutflow.ServiceAndComponent;

public final class ServiceAndComponentInjector extends MembersInjector<ServiceAndComponent> {
    public ServiceAndComponentInjector(com.dralanor.itch.core.Scope scope) {
        super(scope);
    }

    @Override
    public void inject(ServiceAndComponent field) {
        field.translator = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
        scope.getMembersInjector(BindingDialog.class).inject(field);
    }
}
