/*
 * Members injector for HomeKioskController that sets only its stringSource field, using the
 * Translator looked up in the scope by class key together with a newly created injection scope.
 */
package app.injection2;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.home.legacy.HomeKioskController;

import app.typekey.TypeKeys;
import i18n.Translator;
import injection.InjectionScopeFactory;

public final class LegacyHomeInjector extends MembersInjector<HomeKioskController> {
    public LegacyHomeInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(HomeKioskController instance) {
        instance.stringSource = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
    }
}
