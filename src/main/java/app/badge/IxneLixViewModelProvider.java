/*
 * Supplies a new IxneLixViewModel on each get(), pulling its five collaborators from the injection
 * context in the default scope.
 */
package app.badge;

import app.account.ProfileCacheSource;
import app.lazy.ContextualBase;
import app.magento.rest.ErrorMessageResolver;
import app.typekey.TypeKeys;
import app.ui2.Notifier;
import viewmodel.ViewModelComponentFactory;
import i18n.Translator;
import injection.InjectionScopeFactory;

public final class IxneLixViewModelProvider extends ContextualBase<IxneLixViewModel> {
    @Override
    public IxneLixViewModel get() {
      // Arguments follow the constructor order: translator, profile cache source, error resolver,
      // notifier, component factory. Each construction also starts a statistics load.
      return new IxneLixViewModel(

      context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope())
      , context.get(TypeKeys.forClass(ProfileCacheSource.class), InjectionScopeFactory.defaultScope())
      , context.get(TypeKeys.forClass(ErrorMessageResolver.class), InjectionScopeFactory.defaultScope())
      , context.get(TypeKeys.forClass(Notifier.class), InjectionScopeFactory.defaultScope())
      , context.get(TypeKeys.forClass(ViewModelComponentFactory.class), InjectionScopeFactory.defaultScope())
      );
    }
}
