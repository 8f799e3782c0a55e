/*
 * loadIfNeeded is the only entry point that starts work. It checks the DateExpiryPolicy, starts
 * it, and calls requestItems. requestItems cancels any earlier request and subscribes to the
 * repository's loadCategories stream. Results are written to itemsStream, which observeItems hands
 * out.
 */
package app.kiosk;

import app.account.ItemListSource;
import app.data.api.ProductRepository;
import app.expiry.DateExpiryPolicy;
import app.expiry.ExpiryPolicy;
import app.model.MagentoProductBase;
import app.model4.ProductPage;
import app.task.Result;
import app.util2.CollectionUtils;
import reactive3.Cancellables;
import reactive3.CompositeCancellable;
import reactive3.Observable;
import reactive3.PairConsumer;
import reactive3.ValueSubject;

import java.util.Collections;
import java.util.List;

/**
 * Loads the item list when its expiry policy allows it, falling back to an empty list when nothing could be loaded.
 */
public class ItemListLoader implements ItemListSource {
    private final ValueSubject<List<MagentoProductBase>> itemsStream;
    private final ProductRepository itemsSource;
    /**
     * The cancellable of the request in flight. It is null until the first request and is replaced
     * on every requestItems call after the old one has been cancelled.
     */
    private CompositeCancellable activeRequest;
    private final ExpiryPolicy loadingTracker;

    ItemListLoader(ProductRepository itemsSource) {
        this.itemsStream = new ValueSubject<>(true);
        this.itemsSource = itemsSource;
        this.activeRequest = null;
        loadingTracker = new DateExpiryPolicy();
    }

    private void requestItems() {
        // Leaves only the newest request attached to itemsStream. On the first call activeRequest
        // is still null.
        Cancellables.cancelQuietly(activeRequest);

        activeRequest = new CompositeCancellable();
        itemsSource.loadCategories().doOnNext(activeRequest, this, new PairConsumer<Result<ProductPage>, ItemListLoader>() {
            @Override
            public void accept(Result<ProductPage> result, ItemListLoader self) {
                // Only a terminal result with a non-empty product list replaces the items.
                if (result.isTerminal() && result.getValue() != null &&
                        CollectionUtils.isNotEmptyList(result.getValue().getProducts())
                ) {
                    itemsStream.emitValue(result.getValue().getProducts());
                } else {
                    // Any other result, including a non-terminal one, resets the policy. An empty
                    // list is emitted only when itemsStream has no value yet, so a list already
                    // shown is kept.
                    loadingTracker.reset();
                    if (itemsStream.getValue() == null) {
                        itemsStream.emitValue(Collections.<MagentoProductBase>emptyList());
                    }
                }
            }
        });
    }

    @Override
    public void loadIfNeeded() {
        // start is called before the request is made, so the policy is already running while the
        // request is in flight.
        if (loadingTracker.isExpired()) {
            loadingTracker.start();
            requestItems();
        }
    }

    @Override
    public Observable<List<MagentoProductBase>> observeItems() {
        return itemsStream;
    }
}
