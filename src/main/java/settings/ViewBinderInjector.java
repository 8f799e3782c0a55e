package settings;

import android.content.SharedPreferences;
import app.di2.ViewBinder;
import app.typekey.TypeKeys;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import i18n.Translator;
import injection.InjectionScopeFactory;

/**
 * Fills the injected fields of ViewBinder (dispatcher, sharedPreferences) from the scope.
 */
public final class ViewBinderInjector extends MembersInjector<ViewBinder> {

    public ViewBinderInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(ViewBinder target) {
        target.dispatcher = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
        target.sharedPreferences = scope.get(TypeKeys.forClass(SharedPreferences.class), InjectionScopeFactory.create());
    }
}
