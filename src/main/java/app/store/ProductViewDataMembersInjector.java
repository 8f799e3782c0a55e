/*
 * Prepares ProductViewDataImpl objects so that their formatting getters can run. The view's own
 * fields are taken from the default scope before anything else.
 */
package app.store;

import app.account.StringMapper;
import app.typekey.TypeKeys;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import i18n.Translator;
import injection.InjectionScopeFactory;

/**
 * Sets formatter and translator, then passes the same object on through scope.getMembersInjector(BaseProduct.class)
 * for its inherited members.
 */
public final class ProductViewDataMembersInjector extends MembersInjector<ProductViewDataImpl> {
   
   public ProductViewDataMembersInjector(final Scope scope) {
      super(scope);
   }
   
   @Override
   public void inject(final ProductViewDataImpl object) {
      object.formatter = scope.get(TypeKeys.forClass(StringMapper.class), InjectionScopeFactory.defaultScope());
      object.stringProvider = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope());
      // Passes the same instance to the injector registered for BaseProduct, so the inherited
      // fields are filled in the same inject call.
      scope.getMembersInjector(BaseProduct.class).inject(object);
   }
}
