/*
 * Supplies a GiftCardPurchaseFactory whose Translator and CheckoutApi are resolved from the
 * inherited context with singleton scope. Every get call constructs a new factory around those two
 * dependencies.
 */
package app.purchase;

import injection.InjectionScopeFactory;
import app.lazy.ContextualBase;
import app.magento.rest.CheckoutApi;
import app.typekey.TypeKeys;

import i18n.Translator;

public final class GiftCardPurchaseFactoryProvider extends ContextualBase<GiftCardPurchase.GiftCardPurchaseFactory> {

    public GiftCardPurchaseFactoryProvider() {

    }

    @Override

    public GiftCardPurchase.GiftCardPurchaseFactory get() {

        return new GiftCardPurchase.GiftCardPurchaseFactory(

                context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.singleton()),

                context.get(TypeKeys.forClass(CheckoutApi.class), InjectionScopeFactory.singleton())

        );

    }

}
