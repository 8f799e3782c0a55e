/*
 * Fills the dependency fields of a BaseActivity from an injection scope. inject looks up one
 * instance per field by its class key and assigns it straight into the activity's package-visible
 * fields. Each lookup gets a freshly created injection scope object. No assignment depends on
 * another, so the order of the lines carries no meaning. Subclass injectors, such as the one for
 * GoogleApiActivity, set their own fields and then call this injector, so a BaseActivity subtype
 * ends up with both sets filled.
 */
package com.norvabex.android.common.activity;

import android.content.SharedPreferences;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.moreinfo.LanguageManager;

import account.AvailabilityState;
import app.analytics3.CheckoutTracker;
import connectivity.ConnectionTypeProvider;
import consent3.ConsentManager;
import app.core2.LocationProvider;
import app.core2.SecureStorage;
import i18n.Translator;
import app.injection8.LimitationChecker;
import app.privacy.PrivacyPermissionStore;
import app.privacy.PrivacyPreferences;
import app.data.api.ProductRepository;
import injection.InjectionScopeFactory;
import app.session2.ScreenCallbacks;
import app.session2.TrackingListener;
import app.task.MainThreadScheduler;
import app.typekey.TypeKeys;
import app.ui2.Account;
import app.ui2.Checkout;
import app.ui2.Lookup;
import app.ui2.Navigation;
import app.ui2.Notifier;
import app.ui2.Preferences;

/**
 * Every lookup in inject reads from the scope passed to the constructor.
 */
public final class BaseActivityItchInjector extends MembersInjector<BaseActivity> {

    public BaseActivityItchInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(BaseActivity target_) {
        target_.connectivityReceiver = scope.get(TypeKeys.forClass(ConnectionTypeProvider.class), InjectionScopeFactory.create());
        target_.preferences = scope.get(TypeKeys.forClass(SharedPreferences.class), InjectionScopeFactory.create());
        target_.cartEvents = scope.get(TypeKeys.forClass(Checkout.class), InjectionScopeFactory.create());
        target_.sessionManager = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
        target_.userState = scope.get(TypeKeys.forClass(Lookup.class), InjectionScopeFactory.create());
        target_.multiWindowHelper = scope.get(TypeKeys.forClass(ScreenCallbacks.class), InjectionScopeFactory.create());
        target_.navigationRouter = scope.get(TypeKeys.forClass(CheckoutTracker.class), InjectionScopeFactory.create());
        target_.featureFlags = scope.get(TypeKeys.forClass(ProductRepository.class), InjectionScopeFactory.create());
        target_.hostController = scope.get(TypeKeys.forClass(PrivacyPermissionStore.class), InjectionScopeFactory.create());
        target_.notificationSettings = scope.get(TypeKeys.forClass(PrivacyPreferences.class), InjectionScopeFactory.create());
        target_.navigationHelper = scope.get(TypeKeys.forClass(SecureStorage.class), InjectionScopeFactory.create());
        target_.moreInfoManager = scope.get(TypeKeys.forClass(LanguageManager.class), InjectionScopeFactory.create());
        target_.mainScheduler = scope.get(TypeKeys.forClass(MainThreadScheduler.class), InjectionScopeFactory.create());
        target_.router = scope.get(TypeKeys.forClass(Account.class), InjectionScopeFactory.create());
        target_.permissionsManager = scope.get(TypeKeys.forClass(LocationProvider.class), InjectionScopeFactory.create());
        target_.infoModel = scope.get(TypeKeys.forClass(Preferences.class), InjectionScopeFactory.create());
        target_.connectivityState = scope.get(TypeKeys.forClass(Navigation.class), InjectionScopeFactory.create());
        target_.navigationEvents = scope.get(TypeKeys.forClass(Notifier.class), InjectionScopeFactory.create());
        target_.lockState = scope.get(TypeKeys.forClass(LimitationChecker.class), InjectionScopeFactory.create());
        target_.cartState = scope.get(TypeKeys.forClass(AvailabilityState.class), InjectionScopeFactory.create());
        target_.trackingListener = scope.get(TypeKeys.forClass(TrackingListener.class), InjectionScopeFactory.create());
        // This is the last assignment, and no hook runs afterwards. The activity must not read
        // these fields before inject has returned.
        target_.screenTracker = scope.get(TypeKeys.forClass(ConsentManager.class), InjectionScopeFactory.create());
    }
}
