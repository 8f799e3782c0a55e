/*
 * Creates a new SocialMediaSection on each get(). It resolves LinkProvider, Translator,
 * ViewModelComponentFactory and CheckoutTracker from the context's default injection scope, in the
 * order the constructor takes them.
 */
package account.menu;

import app.analytics3.CheckoutTracker;
import viewmodel.ViewModelComponentFactory;
import injection.InjectionScopeFactory;
import app.lazy.ContextualBase;
import app.typekey.TypeKeys;
import app.ui2.LinkProvider;
import i18n.Translator;

public final class SocialMediaSectionProvider extends ContextualBase<SocialMediaSection> {
    @Override
    public SocialMediaSection get() {
        return new SocialMediaSection(context.get(TypeKeys.forClass(LinkProvider.class), InjectionScopeFactory.defaultScope()),
            context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope()),
            context.get(TypeKeys.forClass(ViewModelComponentFactory.class), InjectionScopeFactory.defaultScope()),
            context.get(TypeKeys.forClass(CheckoutTracker.class), InjectionScopeFactory.defaultScope()));
    }
}
