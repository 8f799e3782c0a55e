/*
 * Assigns a BaseMainActivity's stringSource the scope's Translator, then fetches the members
 * injector for GoogleApiActivity and runs it on the same activity, so the superclass's fields are
 * filled after this class's own.
 */
package app.navigation2;

import app.typekey.TypeKeys;

import com.norvabex.android.common.activity.GoogleApiActivity;
import com.norvabex.android.main.BaseMainActivity;

import i18n.Translator;

import injection.InjectionScopeFactory;

public final class MainHostInjector extends com.dralanor.itch.core.MembersInjector<BaseMainActivity> {

    public MainHostInjector(com.dralanor.itch.core.Scope injectionScope) {
        super(injectionScope);
    }

    @Override
    public void inject(final BaseMainActivity service) {
        service.stringSource =
                scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());

        final com.dralanor.itch.core.MembersInjector injector = scope.getMembersInjector(GoogleApiActivity.class);
        injector.inject(service);
    }
}
