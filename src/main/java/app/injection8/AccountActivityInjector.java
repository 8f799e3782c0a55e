/*
 * Fills ten injectable fields of a MessageHelper from a Scope, one lookup per field, each keyed by
 * a class token. Every lookup passes its own fresh InjectionScopeFactory.create() result. Unlike
 * most injectors in this package, it forwards the target to no other members injector, so the
 * helper receives only what is assigned here. The assignments are independent of one another.
 */
package app.injection8;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.common.activity.MessageHelper;
import com.norvabex.android.moreinfo.LanguageManager;

import app.analytics3.CheckoutTracker;
import app.privacy.PrivacyPermissionStore;
import app.session2.ScreenCallbacks;
import app.typekey.TypeKeys;
import app.ui2.KioskView;
import app.ui2.Preferences;
import app.ui2.Reporter;
import i18n.Translator;
import viewmodel.ViewModelComponentFactory;
import injection.InjectionScopeFactory;

public final class AccountActivityInjector extends MembersInjector<MessageHelper> {
    public AccountActivityInjector(Scope scope) {
        super(scope);
    }
    
    @Override
    public void inject(MessageHelper helper) {
        // Ten fields are set, each from its own type key, with InjectionScopeFactory.create()
        // called per lookup. Several names do not match their keys: messageController gets
        // Reporter, legacyAnalyticsService ScreenCallbacks, functionalityHelper LimitationChecker,
        // settingsController Preferences.
        helper.messageController = scope.get(TypeKeys.forClass(Reporter.class), InjectionScopeFactory.create());
        helper.stringSource = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
        helper.legacyAnalyticsService = scope.get(TypeKeys.forClass(ScreenCallbacks.class), InjectionScopeFactory.create());
        // ServiceInjector in this package is the members injector for LimitationChecker; this line
        // only reads an instance from the scope.
        helper.functionalityHelper = scope.get(TypeKeys.forClass(LimitationChecker.class), InjectionScopeFactory.create());
        helper.viewModelComponentFactory = scope.get(TypeKeys.forClass(ViewModelComponentFactory.class), InjectionScopeFactory.create());
        helper.languageProvider = scope.get(TypeKeys.forClass(LanguageManager.class), InjectionScopeFactory.create());
        helper.settingsController = scope.get(TypeKeys.forClass(Preferences.class), InjectionScopeFactory.create());
        helper.didomiController = scope.get(TypeKeys.forClass(KioskView.class), InjectionScopeFactory.create());
        helper.analyticsService = scope.get(TypeKeys.forClass(CheckoutTracker.class), InjectionScopeFactory.create());
        helper.permissionService = scope.get(TypeKeys.forClass(PrivacyPermissionStore.class), InjectionScopeFactory.create());
    }
}
