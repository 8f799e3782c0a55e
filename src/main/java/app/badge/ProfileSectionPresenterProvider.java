/*
 * Creates a new ProfileSectionPresenterImpl on each get call, resolving its Translator,
 * ViewModelComponentFactory and EnvironmentConfig from the context in the default injection scope.
 */
package app.badge;

import app.bridges.EnvironmentConfig;
import app.lazy.ContextualBase;
import app.typekey.TypeKeys;
import viewmodel.ViewModelComponentFactory;
import i18n.Translator;
import injection.InjectionScopeFactory;

public final class ProfileSectionPresenterProvider extends ContextualBase<ProfileSectionPresenterImpl> {

    @Override
    public ProfileSectionPresenterImpl get() {
        // Argument order matches the constructor: translator, component factory, then config.
        return new ProfileSectionPresenterImpl(
                context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope()),
                context.get(TypeKeys.forClass(ViewModelComponentFactory.class), InjectionScopeFactory.defaultScope()),
                context.get(TypeKeys.forClass(EnvironmentConfig.class), InjectionScopeFactory.defaultScope())
        );
    }

}
