package app.store;

import i18n.Translator;
import injection.InjectionScopeFactory;
import app.typekey.TypeKeys;

public final class ColorThemeInjector extends com.dralanor.itch.core.b_2<ThemeColorProvider> {
    public ColorThemeInjector(com.dralanor.itch.core.f_2 scope) {
        super(scope);
    }

    @Override
    public void inject(ThemeColorProvider target) {
        // Sets the translator that isEnglish reads for every label and colour.
        target.resources = scope.j(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope());
    }
}
