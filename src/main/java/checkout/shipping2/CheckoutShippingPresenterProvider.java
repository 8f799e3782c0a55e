/*
 * Supplies a CheckoutShippingPresenter built from the Translator and PaymentSettings looked up in
 * the context under the default injection scope; each get() call constructs a new presenter.
 */
package checkout.shipping2;

import app.lazy.ContextualBase;

import app.typekey.TypeKeys;

import i18n.Translator;

import payment.PaymentSettings;

import injection.InjectionScopeFactory;

public final class CheckoutShippingPresenterProvider extends ContextualBase<CheckoutShippingPresenter> {

	@Override
	public CheckoutShippingPresenter get() {
		var vanTypeKey = TypeKeys.forClass(Translator.class);
		var defaultScope = InjectionScopeFactory.defaultScope();
		Translator box = context.get(vanTypeKey, defaultScope);
		var pipeline = TypeKeys.forClass(PaymentSettings.class);
		return new CheckoutShippingPresenter(box, context.get(pipeline,
				InjectionScopeFactory.defaultScope()));
	}
}
