/*
 * Gives a PromotionOfferItem the Translator that getSubtitle and getDescription call. It must run
 * before either of them, because the constructor leaves that field null.
 */
package app.store;

import injection.InjectionScopeFactory;
import app.typekey.TypeKeys;
import i18n.Translator;

public final class PromotionOfferInjector extends com.dralanor.itch.core.MembersInjector<PromotionOfferItem> {
    public PromotionOfferInjector(com.dralanor.itch.core.Scope factory) {
        super(factory);
    }

    @Override
    public void inject(PromotionOfferItem target) {
        target.translator = this.scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
    }
}
