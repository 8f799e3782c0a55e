package app.store;

import app.typekey.TypeKeys;
import i18n.Translator;
import injection.InjectionScopeFactory;

public final class ActionItemInjector extends com.dralanor.itch.core.b_2<ActionItem> {
    public ActionItemInjector(final com.dralanor.itch.core.f_2 injectionScope) {
        super(injectionScope);
    }

    @Override
    public void inject(final ActionItem destination) {
        // The only dependency. Titles, subtitles, deep links and the warning all read it.
        destination.translator = scope.j(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
    }
}
