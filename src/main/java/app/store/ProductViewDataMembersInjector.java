package app.store;

import app.account.StringMapper;
import app.typekey.TypeKeys;
import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import i18n.Translator;
import injection.InjectionScopeFactory;

/**
 * Sets formatter and translator, then passes the same object on through scope.k(BaseProduct.class)
 * for its inherited members.
 */
public final class ProductViewDataMembersInjector extends b_2<ProductViewDataImpl> {
   
   public ProductViewDataMembersInjector(final f_2 scope) {
      super(scope);
   }
   
   @Override
   public void inject(final ProductViewDataImpl object) {
      object.formatter = scope.j(TypeKeys.forClass(StringMapper.class), InjectionScopeFactory.defaultScope());
      object.stringProvider = scope.j(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope());
      scope.k(BaseProduct.class).inject(object);
   }
}
