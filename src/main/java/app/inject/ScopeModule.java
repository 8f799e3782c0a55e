package app.inject;

import account.StoreRepository;
import android.content.Context;
import app.account.AppSettingsStore;
import app.account.CartGateway;
import app.account.CurrentStoreService;
import app.account.DeviceInfoProvider;
import app.account.ObservableFlagStorage;
import app.account.ProductViewData;
import app.account.StoreSelectionSource;
import app.account.VersionInfo;
import app.cart.quantity.CartAccessibilityHelper;
import app.core2.CrashReporter;
import app.core2.DeviceInfo;
import app.di4.AppScope;
import app.session2.SessionListener;
import app.typekey.TypeKeys;
import com.dralanor.itch.core.Provider;
import com.dralanor.itch.core.Scope;
import i18n.Translator;
import injection.InjectionScopeFactory;
import logging.Logger;
import reactive3.Observable;
import storelocator3.CurrentStoreData;
import storage.KeyValueStorage;
import viewmodel.ViewModelComponentFactory;

import java.util.Arrays;

/**
 * Child scope of the app scope: the keys that its providers and injectors ask for under a type
 * that the app scope binds under another one, and the app-wide helpers. A child can't see its
 * parent's bindings, so what needs the app's objects asks the app scope for them when first used.
 */
public final class ScopeModule extends Scope {

    @Override
    protected void configure() {
        // Screen components come from the providers that the app scope binds to their classes.
        bind(ViewModelComponentFactory.class, new Provider<ViewModelComponentFactory>() {
            @Override
            public ViewModelComponentFactory get() {
                return new ViewModelComponentFactory(AppScope.get2());
            }
        }, true);
        bindInstance(Logger.class, new Logger());
        // One settings store serves both of its roles.
        bindKeys(Arrays.asList(TypeKeys.forClass(ProductViewData.class), TypeKeys.forClass(ObservableFlagStorage.class)),
                new Provider<AppSettingsStore>() {
                    @Override
                    public AppSettingsStore get() {
                        Scope app = AppScope.get2();
                        return new AppSettingsStore(app.get(KeyValueStorage.class), app.get(Translator.class));
                    }
                }, true, InjectionScopeFactory.unqualified());
        // The device info that the component hands in is bound as DeviceInfoProvider.
        bindKeys(Arrays.asList(TypeKeys.forClass(DeviceInfo.class), TypeKeys.forClass(VersionInfo.class)),
                new FromApp<>(DeviceInfoProvider.class, DeviceInfo.class), false, InjectionScopeFactory.unqualified());
        bind(CrashReporter.class, new FromApp<>(SessionListener.class, CrashReporter.class));
        bind(StoreRepository.class, new FromApp<>(CartGateway.class, StoreRepository.class));
        // The application context is bound in the scope above this one (app.resources4.AppScope).
        bind(CartAccessibilityHelper.class, new Provider<CartAccessibilityHelper>() {
            @Override
            public CartAccessibilityHelper get() {
                return new CartAccessibilityHelper(app.resources4.AppScope.get().get(Context.class),
                        AppScope.get2().get(Translator.class));
            }
        }, true);
        bind(CurrentStoreService.class, new Provider<CurrentStoreService>() {
            @Override
            public CurrentStoreService get() {
                return new CurrentStore();
            }
        }, true);
    }

    /**
     * The current store is the store that the platform's store selection holds (the favourite
     * store on mobile, the kiosk's store on a kiosk).
     */
    private static final class CurrentStore implements CurrentStoreService {
        private StoreSelectionSource selection() {
            return AppScope.get2().get(StoreSelectionSource.class);
        }

        @Override
        public Observable<CurrentStoreData> currentStore() {
            return selection().observeFavoriteStore();
        }

        @Override
        public Observable<CurrentStoreData> changes() {
            return selection().observeFavoriteStore();
        }

        @Override
        public void selectStore(String storeId) {
            selection().setFavoriteStore(storeId);
        }
    }

    /** The app scope's object bound under another type, seen as the type asked for. */
    private static final class FromApp<T> implements Provider<T> {
        private final Class<?> boundAs;
        private final Class<T> type;

        FromApp(Class<?> boundAs, Class<T> type) {
            this.boundAs = boundAs;
            this.type = type;
        }

        @Override
        public T get() {
            return type.cast(AppScope.get2().get(boundAs));
        }
    }
}
