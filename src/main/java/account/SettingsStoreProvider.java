/*
 * Creates a SettingsStore on each get(), resolving all six dependencies with singleton scope. Its
 * constructor seeds the card id stream, so each instance starts with the locale current at
 * creation.
 */
package account;

import i18n.Translator;

import app.account.CheckoutRules;

import app.lazy.ContextualBase;

import app.typekey.TypeKeys;

import app.session2.ScreenCallbacks;

import storage.KeyValueStorage;

import injection.InjectionScopeFactory;

import payment.PaymentSettings;

public final class SettingsStoreProvider extends ContextualBase<SettingsStore> {

    @Override
    public SettingsStore get() {
        // Arguments follow the constructor order: translator, storage, payment settings, checkout
        // rules, screen callbacks, availability state.
        return new SettingsStore(
                this.context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.singleton()),
                this.context.get(TypeKeys.forClass(KeyValueStorage.class), InjectionScopeFactory.singleton()),
                this.context.get(TypeKeys.forClass(PaymentSettings.class), InjectionScopeFactory.singleton()),
                this.context.get(TypeKeys.forClass(CheckoutRules.class), InjectionScopeFactory.singleton()),
                this.context.get(TypeKeys.forClass(ScreenCallbacks.class), InjectionScopeFactory.singleton()),
                this.context.get(TypeKeys.forClass(AvailabilityState.class), InjectionScopeFactory.singleton()));
    }
}
