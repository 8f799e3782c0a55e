package app.content;

import app.lazy.ContextualBase;
import app.typekey.TypeKeys;
import content.ContentViewModel;
import content.ContentViewModelImpl;
import i18n.Translator;
import injection.InjectionScopeFactory;

/**
 * Makes a new purchase-profile category on each get(); its screen binds the category's params.
 */
public final class ContentViewModelFactory extends ContextualBase<ContentViewModel> {
    @Override
    public ContentViewModel get() {
        return new ContentViewModelImpl(context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.scope()));
    }
}
