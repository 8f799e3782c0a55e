package cart;

import app.cart.quantity.AddToCartQuantityController;
import app.typekey.TypeKeys;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import i18n.Translator;
import injection.InjectionScopeFactory;

/**
 * Fills the injected fields of AddToCartQuantityController (stringSource) from the scope.
 */
public final class AddToCartQuantityControllerInjector extends MembersInjector<AddToCartQuantityController> {

    public AddToCartQuantityControllerInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(AddToCartQuantityController target) {
        target.stringSource = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
    }
}
