/*
 * Supplies a new ProductAvailabilityPresenter on each get. It resolves a Translator, an
 * OrderRepository and PaymentSettings from the context's default injection scope and passes them
 * in constructor parameter order.
 */
package app.product2;

import app.lazy.ContextualBase;

import app.typekey.TypeKeys;

import app.ui2.OrderRepository;

import payment.PaymentSettings;

import i18n.Translator;

import injection.InjectionScopeFactory;

public final class AvailabilityPresenterProvider extends ContextualBase<ProductAvailabilityPresenter> {
   @Override public ProductAvailabilityPresenter get() {
    return new ProductAvailabilityPresenter(
      context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope()),
      context.get(TypeKeys.forClass(OrderRepository.class), InjectionScopeFactory.defaultScope()),
      context.get(TypeKeys.forClass(PaymentSettings.class), InjectionScopeFactory.defaultScope())
    );
  }
 }
