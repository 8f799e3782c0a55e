/*
 * Sets the transient PaymentSettings of a ProductDataImpl from the scope using the default scope.
 * Neither constructor sets this field, so inject must run after construction.
 */
package app.store;

import app.typekey.TypeKeys;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import injection.InjectionScopeFactory;
import payment.PaymentSettings;

public final class ProductDataMembersInjector extends MembersInjector<ProductDataImpl> {
   
   public ProductDataMembersInjector(final Scope scope) {
      super(scope);
   }
   
   @Override
   public void inject(final ProductDataImpl object) {
      object.paymentSettings = scope.get(TypeKeys.forClass(PaymentSettings.class), InjectionScopeFactory.defaultScope());
   }
}
