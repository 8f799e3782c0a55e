package com.norvabex.android.moreinfo;

import android.content.SharedPreferences;

import app.account.TextFormatter;
import i18n.Translator;
import injection.InjectionScopeFactory;
import app.data.api.ProductRepository;
import app.typekey.TypeKeys;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;

/**
 * Assigns SettingsPresenter's package-private dependencies. The constructor injects before
 * populating languages, so all five must come from this scope.
 */
public final class SettingsPresenterInjector extends b_2<SettingsPresenter> {

    public SettingsPresenterInjector(f_2 scope) {
        super(scope);
    }

    @Override
    public void inject(final SettingsPresenter object) {
        object.stringProvider = scope.j(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope());
        object.preferences = scope.j(TypeKeys.forClass(SharedPreferences.class), InjectionScopeFactory.defaultScope());
        object.settingsRepository = scope.j(TypeKeys.forClass(LanguageManager.class), InjectionScopeFactory.defaultScope());
        object.dialogProvider = scope.j(TypeKeys.forClass(ProductRepository.class), InjectionScopeFactory.defaultScope());
        object.languagePolicy = scope.j(TypeKeys.forClass(TextFormatter.class), InjectionScopeFactory.defaultScope());
    }
}
