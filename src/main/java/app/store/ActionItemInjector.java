/*
 * Sets ActionItem's transient translator by looking up Translator by its class key in the scope,
 * passing a freshly created injection scope to the lookup. Without it, ActionItem's language
 * checks have no translator.
 */
package app.store;

import app.typekey.TypeKeys;
import i18n.Translator;
import injection.InjectionScopeFactory;

public final class ActionItemInjector extends com.dralanor.itch.core.MembersInjector<ActionItem> {
    public ActionItemInjector(final com.dralanor.itch.core.Scope injectionScope) {
        super(injectionScope);
    }

    @Override
    public void inject(final ActionItem destination) {
        destination.translator = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
    }
}
