package app.badge;

import app.lazy.ContextualBase;
import app.typekey.TypeKeys;
import i18n.Translator;
import injection.InjectionScopeFactory;

public final class IxneLixViewModelFactory extends ContextualBase<IxneLixViewModel2> {
    @Override
    public IxneLixViewModel2 get() {
        return new IxneLixViewModel2(
            context.get(TypeKeys.forClass(viewmodel.ViewModelComponentFactory.class), InjectionScopeFactory.scope()),
            context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.scope())
        );
    }
}
