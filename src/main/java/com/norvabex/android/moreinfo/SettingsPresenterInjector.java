/*
 * Fills SettingsPresenter's five injectable fields: translator, shared preferences, language
 * manager, dialog component factory and text formatter. Each is fetched from the scope by its
 * class key in the default scope. SettingsPresenter requests this injection in its constructor,
 * before it builds the language list and the version text that need these fields.
 */
package com.norvabex.android.moreinfo;

import android.content.SharedPreferences;

import app.account.TextFormatter;
import i18n.Translator;
import injection.InjectionScopeFactory;
import viewmodel.ViewModelComponentFactory;
import app.typekey.TypeKeys;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

public final class SettingsPresenterInjector extends MembersInjector<SettingsPresenter> {

    public SettingsPresenterInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(final SettingsPresenter object) {
        object.stringProvider = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope());
        object.preferences = scope.get(TypeKeys.forClass(SharedPreferences.class), InjectionScopeFactory.defaultScope());
        object.settingsRepository = scope.get(TypeKeys.forClass(LanguageManager.class), InjectionScopeFactory.defaultScope());
        object.dialogProvider = scope.get(TypeKeys.forClass(ViewModelComponentFactory.class), InjectionScopeFactory.defaultScope());
        object.languagePolicy = scope.get(TypeKeys.forClass(TextFormatter.class), InjectionScopeFactory.defaultScope());
    }
}
