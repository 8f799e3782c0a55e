/*
 * Creates a new OnboardingCoordinator on each get call, resolving thirteen dependencies from the
 * context in the default scope and passing them in constructor order. Each lookup uses
 * TypeKeys.forClass for one type, so the coordinator's constructor signature and this argument
 * list must change together.
 */
package account;

import app.account.AccountPreferences;
import app.account.VersionInfo;
import app.account.CheckoutRules;
import app.account.ProfileBase;
import app.account.PurchaseView;
import app.account.SessionService;
import app.account.TextFormatter;
import app.lazy.ContextualBase;
import app.typekey.TypeKeys;
import app.ui2.KioskView;
import i18n.Translator;
import injection.InjectionScopeFactory;
import scratch.DateFormatterFactory;
import payment.PaymentSettings;
import storage.KeyValueStorage;

public final class FeatureBundleProvider extends ContextualBase<OnboardingCoordinator> {

    @Override
    public OnboardingCoordinator get() {
        // Arguments are positional: storage, account preferences, session service, profile,
        // purchase view, version info, payment settings, checkout rules, availability state, text
        // formatter, kiosk view, translator, date formatter factory.
        return new OnboardingCoordinator(
                this.context.get(TypeKeys.forClass(KeyValueStorage.class), InjectionScopeFactory.defaultScope()),
                this.context.get(TypeKeys.forClass(AccountPreferences.class), InjectionScopeFactory.defaultScope()),
                this.context.get(TypeKeys.forClass(SessionService.class), InjectionScopeFactory.defaultScope()),
                this.context.get(TypeKeys.forClass(ProfileBase.class), InjectionScopeFactory.defaultScope()),
                this.context.get(TypeKeys.forClass(PurchaseView.class), InjectionScopeFactory.defaultScope()),
                this.context.get(TypeKeys.forClass(VersionInfo.class), InjectionScopeFactory.defaultScope()),
                this.context.get(TypeKeys.forClass(PaymentSettings.class), InjectionScopeFactory.defaultScope()),
                this.context.get(TypeKeys.forClass(CheckoutRules.class), InjectionScopeFactory.defaultScope()),
                this.context.get(TypeKeys.forClass(AvailabilityState.class), InjectionScopeFactory.defaultScope()),
                this.context.get(TypeKeys.forClass(TextFormatter.class), InjectionScopeFactory.defaultScope()),
                this.context.get(TypeKeys.forClass(KioskView.class), InjectionScopeFactory.defaultScope()),
                this.context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope()),
                this.context.get(TypeKeys.forClass(DateFormatterFactory.class), InjectionScopeFactory.defaultScope())
        );
    }
}
