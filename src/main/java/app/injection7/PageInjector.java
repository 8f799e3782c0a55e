/*
 * Fills three fields of a FavoritesHelper, resolving each by class key from the scope given at
 * construction in the default injection scope. The fields must be accessible from this package for
 * these assignments.
 */
package app.injection7;

import app.account.PurchaseView;
import app.injection8.LimitationChecker;
import payment.PaymentSettings;
import injection.InjectionScopeFactory;
import app.typekey.TypeKeys;
import com.dralanor.itch.core.Scope;

public final class PageInjector
    extends com.dralanor.itch.core.MembersInjector<FavoritesHelper> {

  public PageInjector(Scope context) {
    super(context);
  }

  @Override
  public void inject(FavoritesHelper object) {
    object.injectedService = scope.get(TypeKeys.forClass(LimitationChecker.class), InjectionScopeFactory.defaultScope());
    object.messageService = scope.get(TypeKeys.forClass(PurchaseView.class), InjectionScopeFactory.defaultScope());
    object.resourceService = scope.get(TypeKeys.forClass(PaymentSettings.class), InjectionScopeFactory.defaultScope());
  }
}
