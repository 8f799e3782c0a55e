/*
 * Keeps the country list for the current locale and reloads it from the retail API through a cache
 * that goes stale after a day. A load starts when connectivity returns while no list is known, and
 * a forced reload starts on the first product view update. load runs at most one fetch at a time,
 * guarded by loadInProgress, and a subscriber hands each fetch state to handleResult. handleResult
 * publishes the countries on countriesState and the outcome, true or false, on loadingState, which
 * every load call returns.
 */
package account;

import app.account.AppContext;
import app.account.CheckoutRules;
import app.account.ProductViewData;

import app.magento.rest.RetailApi;

import app.util2.DateUtils;

import fetching.CachedFetcher;

import catalog.country.Country;
import catalog.country.CountryList;

import connectivity.ConnectionTypeProvider;

import i18n.Translator;

import app.cache.CacheConfig;

import java.util.Date;
import java.util.List;

import app.task.ResultSource;

import reactive3.CompositeCancellable;
import reactive3.Observable;
import reactive3.OperationState;
import reactive3.ValidatedObserver;
import reactive3.ValueSubject;

import resource.ResourceProvider;
import resource.ValueResult;

public class CountryListRepository implements AppContext {
    private final ValueSubject<Boolean> loadingState = new ValueSubject<>(true);
    private final CompositeCancellable scheduler = new CompositeCancellable();
    private final ValueSubject<List<Country>> countriesState = new ValueSubject<>(true);
    /**
     * Set by load and cleared by handleResult once a state is no longer pending; while it is true,
     * further load calls start nothing.
     */
    private boolean loadInProgress = false;
    private final RetailApi countryService;
    private final Translator localeProvider;
    private final ResourceProvider cacheStore;
    private final CheckoutRules clock;
    private final String cacheKeyBase;

    public CountryListRepository(RetailApi countryService, Translator localeProvider, ConnectionTypeProvider appStatus, ResourceProvider cacheStore, CheckoutRules clock, ProductViewData viewData, String catalogId) {
        this.countryService = countryService;
        this.localeProvider = localeProvider;
        this.cacheStore = cacheStore;
        this.clock = clock;
        this.cacheKeyBase = catalogId;

        appStatus.getConnectionTypeLiveData()
                .subscribeOn(new Observable.Sink<ConnectionTypeProvider.ConnectionType>() {
                    @Override
                    public void emit(Observable.Subscription subscription, ConnectionTypeProvider.ConnectionType connectionType) {
                        // Skips reloading when offline or when a list has already been published.
                        if (connectionType != ConnectionTypeProvider.ConnectionType.NO_INTERNET && countriesState.getValue() == null) {
                            load(false);
                        }
                    }
                });

        // take(1) limits this to the first update, which forces a reload that bypasses the cache.
        viewData.getUpdates()
                .take(1)
                .subscribeOn(new Observable.Sink<String>() {
                    @Override
                    public void emit(Observable.Subscription subscription, String s) {
                        load(true);
                    }
                });
    }

    @Override
    public Observable<List<Country>> getCountries() {
        return countriesState;
    }

    /**
     * Charge la liste des pays
     */
    public Observable<Boolean> load(boolean forceReload) {
        // A call made during a load returns the same loadingState, and its forceReload value is
        // dropped.
        if (this.loadInProgress) {
            return loadingState;
        }

        this.loadInProgress = true;
        fetchCountries(forceReload)
                .subscribeOn(new CountryListSubscriber(scheduler, this));
        return loadingState;
    }

    private Observable<OperationState<CountryList>> fetchCountries(boolean forceReload) {
        // The cache key includes the locale, so for a locale of fr the entry is all_countries_fr
        // and each locale is cached separately.
        CacheConfig cacheKey = new CacheConfig(this.cacheKeyBase, null, buildCacheKey());
        return new CachedFetcher<List<Country>, CountryList, CountryListRepository>(this, cacheStore, cacheKey, CountryList.class, true) {

            @Override
            protected ResultSource<List<Country>> createRequest(CountryListRepository type, ValueResult<CountryList> cacheEntry) {
                return countryService.fetchSummaries(localeProvider.getLocale());
            }

            @Override
            protected CountryList convertResponse(CountryListRepository type, List<Country> response) {
                return new CountryList(response);
            }

            @Override
            protected boolean shouldFetch(CountryListRepository type, ValueResult<CountryList> value) {
                // Fetches when forced, when nothing is cached, or when daysBetween reports at
                // least one day between the entry's timestamp and clock.now().
                return forceReload || value == null ||
                        (DateUtils.daysBetween(new Date(value.getTimestamp()), clock.now()) > 0);
            }
        }.observe();
    }

    private String buildCacheKey() {
        return "all_countries_" + localeProvider.getLocale();
    }

    /**
     * Réagit aux changements d'état de chargement
     */
    private void handleResult(OperationState<CountryList> state) {
        // Pending states leave loadInProgress set, so no second fetch starts in the meantime.
        if (state.isPending()) {
            // Attendre le traitement de cette tâche
            return;
        }

        this.loadInProgress = false;

        if (state.hasErrors()) {
            // Signaler l'erreur
            loadingState.emitValue(false);
            return;
        }

        CountryList data = state.getData();
        // An empty or missing list reports failure and leaves the countries published earlier in
        // place.
        if (data == null || data.getCountries().isEmpty()) {
            // Aucune donnée ou liste des pays vide
            loadingState.emitValue(false);
            return;
        }

        // The countries are published before loadingState reports success.
        countriesState.emitValue(state.getData().getCountries());

        // Mise à jour des données terminée
        loadingState.emitValue(true);
    }

    /**
     * Abonné pour le chargement de la liste des pays.
     */
    private static class CountryListSubscriber extends ValidatedObserver<OperationState<CountryList>, CountryListRepository> {
        /**
         * Because the class is static, it holds the repository only through the reference passed
         * to ValidatedObserver, along with the shared CompositeCancellable.
         */
        public CountryListSubscriber(CompositeCancellable scheduler, CountryListRepository repository) {
            super(scheduler, repository);
        }

        @Override
        protected void onValidated(OperationState<CountryList> data, CountryListRepository processingTask) {
            // Réagir aux changements d'état de chargement
            processingTask.handleResult(data);
        }
    }
}
