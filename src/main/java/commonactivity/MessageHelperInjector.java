package commonactivity;

import app.analytics3.CheckoutTracker;
import app.injection8.LimitationChecker;
import app.privacy.PrivacyPermissionStore;
import app.session2.ScreenCallbacks;
import app.typekey.TypeKeys;
import app.ui2.KioskView;
import app.ui2.Preferences;
import app.ui2.Reporter;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.common.activity.MessageHelper;
import i18n.LocaleHolder;
import i18n.Translator;
import injection.InjectionScopeFactory;
import viewmodel.ViewModelComponentFactory;

/**
 * Fills the injected fields of MessageHelper (messageController, stringSource, languageProvider, settingsController, viewModelComponentFactory, analyticsService, legacyAnalyticsService, permissionService, functionalityHelper, didomiController) from the scope.
 */
public final class MessageHelperInjector extends MembersInjector<MessageHelper> {

    public MessageHelperInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(MessageHelper target) {
        target.messageController = scope.get(TypeKeys.forClass(Reporter.class), InjectionScopeFactory.create());
        target.stringSource = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
        target.languageProvider = scope.get(TypeKeys.forClass(LocaleHolder.class), InjectionScopeFactory.create());
        target.settingsController = scope.get(TypeKeys.forClass(Preferences.class), InjectionScopeFactory.create());
        target.viewModelComponentFactory = scope.get(TypeKeys.forClass(ViewModelComponentFactory.class), InjectionScopeFactory.create());
        target.analyticsService = scope.get(TypeKeys.forClass(CheckoutTracker.class), InjectionScopeFactory.create());
        target.legacyAnalyticsService = scope.get(TypeKeys.forClass(ScreenCallbacks.class), InjectionScopeFactory.create());
        target.permissionService = scope.get(TypeKeys.forClass(PrivacyPermissionStore.class), InjectionScopeFactory.create());
        target.functionalityHelper = scope.get(TypeKeys.forClass(LimitationChecker.class), InjectionScopeFactory.create());
        target.didomiController = scope.get(TypeKeys.forClass(KioskView.class), InjectionScopeFactory.create());
    }
}
