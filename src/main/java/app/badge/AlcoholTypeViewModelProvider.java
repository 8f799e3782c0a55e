/*
 * Builds a new AlcoholTypeViewModel on every get(), resolving the Translator and EnvironmentConfig
 * from the injection context's default scope; the constructor seeds the flags.
 */
package app.badge;

import app.bridges.EnvironmentConfig;
import app.lazy.ContextualBase;
import app.typekey.TypeKeys;
import i18n.Translator;
import injection.InjectionScopeFactory;

public final class AlcoholTypeViewModelProvider extends ContextualBase<AlcoholTypeViewModel> {
    @Override
    public AlcoholTypeViewModel get() {
      return new AlcoholTypeViewModel(

      context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope())
      , context.get(TypeKeys.forClass(EnvironmentConfig.class), InjectionScopeFactory.defaultScope())
      );
    }
}
