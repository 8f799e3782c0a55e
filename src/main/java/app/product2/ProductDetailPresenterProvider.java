/*
 * Builds a new ProductDetailPresenter on each get. It pulls thirteen collaborators from the
 * context's default injection scope and resolves one template property for the final argument.
 * Every lookup pairs TypeKeys.forClass with InjectionScopeFactory.defaultScope, so the presenter
 * receives whatever instance that scope holds for each class. Two of the types are written fully
 * qualified rather than imported: viewmodel.ViewModelComponentFactory and
 * app.data.api.ProductRepository.
 */
package app.product2;

import app.account.CartService;
import app.account.PurchaseView;
import app.account.SessionService;
import app.account.StringMapper;
import app.lazy.ContextualBase;
import app.magento.rest.ErrorMessageResolver;
import app.session2.ScreenCallbacks;
import app.task.Dispatcher;
import app.typekey.TypeKeys;
import i18n.Translator;
import app.navigation.Navigator;
import account.AvailabilityState;
import payment.PaymentSettings;
import injection.InjectionScopeFactory;

public final class ProductDetailPresenterProvider extends ContextualBase<ProductDetailPresenter> {
  /**
   * Nothing is cached; every call constructs a separate presenter. An exception from any lookup or
   * from resolving the template propagates out of get, and no presenter is built.
   */
  @Override public ProductDetailPresenter get() {
    // Fourteen constructor arguments in a fixed order: the view-model factory third, the
    // app.data.api ProductRepository twelfth. The last argument is the userServiceBaseUrl
    // property resolved from the context, not an injected object.
    return new ProductDetailPresenter(context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(StringMapper.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(viewmodel.ViewModelComponentFactory.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(ErrorMessageResolver.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(CartService.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(PaymentSettings.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(PurchaseView.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(AvailabilityState.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(ScreenCallbacks.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(Navigator.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(SessionService.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(app.data.api.ProductRepository.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(Dispatcher.class), InjectionScopeFactory.defaultScope()), context.getTemplateResolver().resolve("{userServiceBaseUrl}"));
  }
}
