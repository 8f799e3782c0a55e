package app.store;

import injection.InjectionScopeFactory;
import app.typekey.TypeKeys;
import i18n.Translator;

public final class PromotionOfferInjector extends com.dralanor.itch.core.b_2<PromotionOfferItem> {
    public PromotionOfferInjector(com.dralanor.itch.core.f_2 factory) {
        super(factory);
    }

    @Override
    public void inject(PromotionOfferItem target) {
        // Sets the translator that getSubtitle and getDescription use.
        target.translator = this.scope.j(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
    }
}
