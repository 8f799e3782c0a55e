/*
 * Implements CartStore for favorite-store selection. addItem records the chosen store,
 * observeReady and observeItem pass CartGateway streams through, and getTotals returns fixed
 * search bounds. Cart presenters are created fresh on each call and receive nothing from this
 * object.
 */
package app.data.impl;

import app.account.CartGateway;
import app.account.PurchaseView;
import app.account.StoreSelectionSource;
import app.di4.ResourceKey;
import app.model4.Coordinates;
import app.model4.CoordinatesBounds;
import app.model4.ErrorType;
import app.model4.OffersRepository;
import app.model4.ProductViewData;
import app.model4.StoreViewData;
import app.store.ProductListPresenter;
import app.store.StatusMessage;
import app.store.StoreViewDataImpl;
import app.ui2.CartStore;

import i18n.Translator;

import reactive3.Observable;
import reactive3.OptionalValue;

/**
 * Store selection is kept in StoreSelectionSource. Readiness and per-variant options come from
 * CartGateway.
 */
public class StoreLocatorSource implements CartStore {

  private final CartGateway repository;

  private final StoreSelectionSource settings;

  private final PurchaseView configuration;

  /**
   * Translates the favorite-store success title in addItem.
   */
  private final Translator logger;

  public StoreLocatorSource(StoreSelectionSource settings, CartGateway repository,
    PurchaseView configuration, Translator logger) {
    this.repository = repository;
    this.settings = settings;
    this.configuration = configuration;
    this.logger = logger;
  }

  @Override
  public Observable<Boolean> observeReady() {
    return this.repository.isLoggedIn();
  }

  @Override
  public OffersRepository getCart() {
    return new ProductListPresenter();
  }

  @Override
  public void addItem(StoreViewData snapshot) {

    // Throws ClassCastException unless the snapshot is a StoreViewDataImpl.
    StoreViewDataImpl item = (StoreViewDataImpl) snapshot;
    // An item already marked favorite counts as the initial selection.
    boolean isInitialSelection = item.isFavorite();

    // The favorite store is saved whether or not the message below is posted.
    settings.setFavoriteStore(item.getStoreId());

    // Only a store not already marked favorite posts a SUCCESS-category StatusMessage through
    // PurchaseView.setOrder.
    if (!isInitialSelection) {
      configuration.setOrder(
        new StatusMessage.Builder(
          this.logger.translate(ResourceKey.DEFINE_FAVORITE_STORE_SUCCESS_TITLE)
        ).withType(ErrorType.Category.SUCCESS).build()
      );
    }

  }

  @Override
  public OffersRepository cartFor(ProductViewData type) {
    return new ProductListPresenter(type);
  }

  @Override
  public Observable<OptionalValue<StoreViewData>> observeItem(String productVariantId) {
    return this.repository.getOptions(productVariantId);
  }

  // South-west and north-east corners of the store search area
  @Override
  public CoordinatesBounds getTotals() {
    // Returns the same hard-coded bounds on every call; the first point has the lower value in
    // both coordinates.
    return new CoordinatesBounds(
      new Coordinates(
        41.59369250022087,
        -80.92338994145395
      ),
      new Coordinates(
        59.382407518585374,
        -59.56731017678975
      )
    );
  }

}
