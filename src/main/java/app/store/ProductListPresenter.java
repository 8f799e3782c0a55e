/*
 * Builds store lists for a product by combining items from the cart gateway with the current
 * store, appending the favorite store when the list has none. For fetchOffers and observeFavorites
 * it also sorts favorites first and then by distance. The service fields are transient and filled
 * by the members injector. userLocation, set by updateOffers, is the fallback origin for that
 * sort. When built with a product, observeHasNew reports it to analytics and validates through the
 * order gateway; otherwise it maps the login signal through FavoriteStateLoader.
 */
package app.store;

import app.account.CartGateway;
import app.account.OrderGateway;
import app.account.CurrentStoreService;
import app.magento.rest.ErrorMessageResolver;
import app.model4.Coordinates;
import app.model4.EmailCheckResponse;
import app.model4.OffersRepository;
import app.model4.ProductViewData;
import app.model4.StoreViewData;
import app.privacy.PricingDataSource;
import app.session2.ScreenCallbacks;
import app.util.ListLimits;
import i18n.Translator;
import reactive3.JustObservable;
import reactive3.Mapper;
import reactive3.Observable;
import reactive3.PairCombiner;
import reactive3.ValueSubject;
import reactive3.WeakParentMapper;
import storelocator3.CurrentStoreData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProductListPresenter
    extends RegisteredSerializable
    implements OffersRepository {

    transient PricingDataSource distanceCalculator;
    transient CartGateway productRepository;
    transient CurrentStoreService storeRepository;
    transient Translator resourceProvider;
    transient ErrorMessageResolver availabilityRepository;
    transient ScreenCallbacks analytics;
    transient OrderGateway storeSelection;

    /**
     * Last coordinates passed to updateOffers and the sort origin when no explicit location is
     * given. While it is null, sorting only moves favorites first.
     */
    private Coordinates userLocation;
    /**
     * Set only by the one-argument constructor. The no-argument constructor leaves it null, which
     * selects the login branch of observeHasNew.
     */
    private BaseProduct currentProductSource;

    public ProductListPresenter() {
    }

    private boolean hasFavorite(final List<StoreViewData> stores) {
        for (final StoreViewData storeViewData : stores) {
            if (storeViewData.isFavorite()) {
                return true;
            }
        }

        return false;
    }

    private List<StoreViewData> sortByDistance(final List<StoreViewData> storeViewDataList, final Coordinates sortByDistanceFrom) {
        final List<StoreViewData> sortedStores = new ArrayList<>(storeViewDataList);
        final Coordinates distanceFromCoordinates = sortByDistanceFrom != null ? sortByDistanceFrom : userLocation;

        // favorite stores first, then by distance from the given or last known location
        Collections.sort(sortedStores, (store1, store2) -> {
            // Favorites come before non-favorites regardless of distance, judged by isFavorite.
            if (store1.isFavorite() != store2.isFavorite()) {
                return store1.isFavorite() ? -1 : 1;
            }

            // Distances come from distanceCalculator.comparePrice with the origin and each store's
            // coordinates, compared in ascending order. Example: non-favorites A at 5.0 and B at
            // 2.0 sort B first. With no origin this returns 0, and Collections.sort is stable, so
            // the input order is kept within each group.
            if (distanceFromCoordinates != null) {
                final float distanceToStore1 = distanceCalculator.comparePrice(distanceFromCoordinates, new Coordinates(store1.getLatitude(), store1.getLongitude()));
                final float distanceToStore2 = distanceCalculator.comparePrice(distanceFromCoordinates, new Coordinates(store2.getLatitude(), store2.getLongitude()));

                return Float.compare(distanceToStore1, distanceToStore2);
            }

            return 0;
        });

        return sortedStores;
    }

    @Override
    public Observable<EmailCheckResponse<Boolean>> observeHasNew() {
        final ProductViewData productData = currentProductSource;

        if (productData != null) {
            analytics.showItem(productData);
            // The product's name, query and postal code become the validation arguments. For an
            // EmptyStoreRequest only the query is non-null.
            return storeSelection.validateCoupon(productData.name(), productData.getQuery(), productData.getPostalCode());
        } else {
            // FavoriteStateLoader holds this presenter weakly. The Boolean from isLoggedIn does
            // not change the result, only whether the presenter is still reachable.
            return productRepository.isLoggedIn().flatMap(new FavoriteStateLoader(this));
        }
    }

    @Override
    public void refresh() {
        productRepository.clearSession();
    }

    /**
     * A one-value observable wrapping true in a ValueHolder.
     */
    private Observable<EmailCheckResponse<Boolean>> favoriteSignal() {
        return JustObservable.of(new ValueHolder<>(true));
    }

    @Override
    public Observable<List<StoreViewData>> fetchOffers(final Coordinates loadStoresForLocation) {
        // Saved items and the current store are combined, the favorite is added, and the list is
        // sorted by distance from the given location. The ten-item limit is a separate step that
        // runs after sorting.
        return new PairCombiner<>(productRepository.getSavedItems(), storeRepository.currentStore())
            .map(withFavoriteStore(true, loadStoresForLocation))
            .map(ListLimits.limitTo(10, StoreViewData.class));
    }

    @Override
    public void updateOffers(Coordinates coordinates) {
        // Stores the location for later sorts, then clears the gateway's items so they load again.
        userLocation = coordinates;
        productRepository.clearItems();
    }

    @Override
    public Observable<List<StoreViewData>> observeOffers() {
        // Uses the gateway's current items rather than saved ones. The false flag means no
        // sorting, and no limit is applied.
        return new PairCombiner<>(productRepository.getItems(), storeRepository.currentStore()).map(withFavoriteStore(false, null));
    }

    /**
     * Despite its name, shouldLimitTo10Results only chooses whether to sort by distance. It limits
     * nothing itself.
     */
    private Mapper<PairCombiner.Pair<List<StoreViewData>, CurrentStoreData>, List<StoreViewData>> withFavoriteStore(final boolean shouldLimitTo10Results, final Coordinates sortByDistanceFrom) {
        return new Mapper<PairCombiner.Pair<List<StoreViewData>, CurrentStoreData>, List<StoreViewData>>() {
            @Override
            public List<StoreViewData> apply(final PairCombiner.Pair<List<StoreViewData>, CurrentStoreData> input) {
                final boolean containsFavorite = hasFavorite(input.getFirst());

                final List<StoreViewData> resultingList = new ArrayList<>(input.getFirst());

                // Example: none of the incoming stores is favorite and the current store type is
                // FAVORITE. A view of that store is then appended with quantity 0 and both
                // favorite fields set. isFavorite is true for it, so a sort moves it to the front,
                // and its getQuantityText shows quantity 0.
                if (!containsFavorite && input.getSecond().type() == CurrentStoreData.CurrentStoreType.FAVORITE) {
                    final StoreViewData storeVM = new StoreViewDataImpl(input.getSecond().getStore());
                    storeVM.setQuantityValue(0);
                    storeVM.setFavorite(true);
                    storeVM.setFavoriteFlag(true);

                    resultingList.add(storeVM);
                }

                if (shouldLimitTo10Results) {
                    return sortByDistance(resultingList, sortByDistanceFrom);
                }

                return resultingList;
            }
        };
    }

    @Override
    public Observable<List<StoreViewData>> observeFavorites() {
        // Same as fetchOffers with no explicit origin, so the sort uses userLocation, and without
        // the ten-item limit.
        return new PairCombiner<>(productRepository.getSavedItems(), storeRepository.currentStore())
                .map(withFavoriteStore(true, null));
    }

    public ProductListPresenter(final ProductViewData product) {
        this.currentProductSource = (BaseProduct) product;
    }

    /**
     * When the presenter is still reachable, mapWithParent returns its favoriteSignal. Once it has
     * been collected, a ValueSubject of true is returned instead.
     */
    private static class FavoriteStateLoader
        extends WeakParentMapper<Boolean, Observable<EmailCheckResponse<Boolean>>, ProductListPresenter> {
        public FavoriteStateLoader(final ProductListPresenter parent) {
            super(parent);
        }

        @Override
        protected Observable<EmailCheckResponse<Boolean>> mapWithParent(final Boolean aBoolean, final ProductListPresenter productSourceFetchedFields) {
            return productSourceFetchedFields.favoriteSignal();
        }

        @Override
        protected Observable<EmailCheckResponse<Boolean>> mapWithoutParent() {
            return new ValueSubject<>(true);
        }
    }
}
