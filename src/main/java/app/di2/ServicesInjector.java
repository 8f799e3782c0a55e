/*
 * Injects a ViewBinder by setting its dispatcher field to the scope's Translator binding and its
 * sharedPreferences field to the SharedPreferences binding, both from the default scope; it calls
 * no other members injector.
 */
package app.di2;

import android.content.SharedPreferences;

import injection.InjectionScopeFactory;
import app.typekey.TypeKeys;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

import i18n.Translator;

public final class ServicesInjector extends MembersInjector<ViewBinder> {
    public ServicesInjector(Scope app2) {
        super(app2);
    }

    @Override
    public final void inject(ViewBinder viewBinder) {
        viewBinder.dispatcher = this.scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope());
        viewBinder.sharedPreferences = this.scope.get(TypeKeys.forClass(SharedPreferences.class), InjectionScopeFactory.defaultScope());
    }
}
