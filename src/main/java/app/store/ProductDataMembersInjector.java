package app.store;

import app.typekey.TypeKeys;
import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import injection.InjectionScopeFactory;
import payment.PaymentSettings;

/**
 * Sets the transient PaymentSettings of ProductDataImpl.
 */
public final class ProductDataMembersInjector extends b_2<ProductDataImpl> {
   
   public ProductDataMembersInjector(final f_2 scope) {
      super(scope);
   }
   
   @Override
   public void inject(final ProductDataImpl object) {
      object.paymentSettings = scope.j(TypeKeys.forClass(PaymentSettings.class), InjectionScopeFactory.defaultScope());
   }
}
