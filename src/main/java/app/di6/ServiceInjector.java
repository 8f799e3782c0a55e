package app.di6;

import com.dralanor.itch.core.b_2;

import i18n.Translator;

import app.typekey.TypeKeys;

import injection.InjectionScopeFactory;

/**
 * Injector for ShareFavoriteListDialogFragment; sets its stringSource from the scope passed to the
 * constructor.
 */
public final class ServiceInjector extends b_2<ShareFavoriteListDialogFragment> {

    public ServiceInjector(final com.dralanor.itch.core.f_2 scope) {
        super(scope);
    }

    @Override
    public void inject(final ShareFavoriteListDialogFragment target) {
        target.stringSource = this.scope.j(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope());
    }
}
