package account.menu;

import app.analytics3.CheckoutTracker;
import app.data.api.ProductRepository;
import injection.InjectionScopeFactory;
import app.lazy.ContextualBase;
import app.typekey.TypeKeys;
import app.ui2.SocialRepository;
import i18n.Translator;

public final class SocialMediaSectionProvider extends ContextualBase<SocialMediaSection> {
    @Override
    public SocialMediaSection get() {
        // New section per get(); dependencies follow constructor order: repository, translator,
        // binding factory, tracker.
        return new SocialMediaSection(context.get(TypeKeys.forClass(SocialRepository.class), InjectionScopeFactory.defaultScope()),
            context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope()),
            context.get(TypeKeys.forClass(ProductRepository.class), InjectionScopeFactory.defaultScope()),
            context.get(TypeKeys.forClass(CheckoutTracker.class), InjectionScopeFactory.defaultScope()));
    }
}
