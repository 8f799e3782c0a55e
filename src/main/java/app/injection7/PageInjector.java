package app.injection7;

import app.account.PurchaseView;
import app.injection8.LimitationChecker;
import payment.PaymentSettings;
import injection.InjectionScopeFactory;
import app.typekey.TypeKeys;
import com.dralanor.itch.core.f_2;

public final class PageInjector
    extends com.dralanor.itch.core.b_2<FavoritesHelper> {

  public PageInjector(f_2 context) {
    super(context);
  }

  @Override
  public void inject(FavoritesHelper object) {
    // All three fields are resolved by type key in the default scope. The type key, not the field
    // name, decides which object each field receives.
    object.sessionHolder = scope.j(TypeKeys.of(LimitationChecker.class), InjectionScopeFactory.defaultScope());
    object.messageService = scope.j(TypeKeys.of(PurchaseView.class), InjectionScopeFactory.defaultScope());
    object.resourceService = scope.j(TypeKeys.of(PaymentSettings.class), InjectionScopeFactory.defaultScope());
  }
}
