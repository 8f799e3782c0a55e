/*
 * Builds a new TopPickPresenter on each get() call. It looks up Translator, CartGateway,
 * OfferService and ScreenCallbacks in the context under the default injection scope and passes
 * them to the constructor in that order.
 */
package product.topPick;

import app.account.CartGateway;
import app.account.OfferService;

import app.lazy.ContextualBase;

import app.session2.ScreenCallbacks;

import app.typekey.TypeKeys;

import i18n.Translator;

import injection.InjectionScopeFactory;

public final class TopPickPresenterProvider extends ContextualBase<TopPickPresenter> {

	@Override
	public TopPickPresenter get() {
		var vanTypeKey = TypeKeys.forClass(Translator.class);
		var defaultScope = InjectionScopeFactory.defaultScope();
		Translator okra = context.get(vanTypeKey, defaultScope);
		var contentService = TypeKeys.forClass(CartGateway.class);
		CartGateway mouthpiece = context.get(contentService, InjectionScopeFactory.defaultScope());
		var screenRecorder = TypeKeys.forClass(OfferService.class);
		OfferService offerService = context.get(screenRecorder, InjectionScopeFactory.defaultScope());
		var screenCallbacks = TypeKeys.forClass(ScreenCallbacks.class);
		ScreenCallbacks callbacks = context.get(screenCallbacks, InjectionScopeFactory.defaultScope());
		return new TopPickPresenter(okra, mouthpiece, offerService, callbacks);
	}
}
