/*
 * Looks up product stock through an inventory service and turns each response into an availability
 * result or an update of store objects. submitOrder asks for a single store's inventory.
 * updateOrder asks for the product's inventory and picks out the given store's row when a store is
 * given. Both map every response through a pack-size division and toAvailabilityResult, after
 * first emitting a LOADING state. validateCoupon pairs the cart gateway's store map with a product
 * inventory response, writes quantities into the matching stores and passes them back through
 * replaceItems, then reports success or a resolved error through a subject. Store ids are always
 * compared with all whitespace removed.
 */
package account;

import app.account.CartGateway;
import app.account.OrderGateway;
import app.di4.ResourceKey;
import app.magento.rest.ErrorMessageResolver;
import app.magento.rest.InventoryService;
import app.model.MagentoProductBase;
import app.model4.EmailCheckResponse;
import app.model4.NapInStoreInfo;
import app.model4.StockState;
import app.model4.StoreViewData;
import app.session2.SessionError;
import app.session2.SessionListener;
import app.store.CardStatusImpl;
import app.store.ValueHolder;
import app.task.Result;
import app.task.ResultSource;
import app.task.ValueResult;
import app.util2.CollectionUtils;
import consent2.ConsentToggle;
import logging.Logger;
import reactive3.Observable;
import reactive3.PairCombiner;
import reactive3.ValueSubject;
import store.inventory.ProductInventoryRequestBody;
import store.inventory.ProductStoreInventoryRequestBody;
import store.inventory.ProductStoreInventoryResponseView;
import store.inventory.StoreId;
import store.inventory.StoreIdHolder;
import store.inventory.StoreInventoryView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StoreInventoryRepository implements OrderGateway {
  private static final String TAG = "b00.z4";

  /**
   * Source of both kinds of inventory request: per product and per branch.
   */
  private final InventoryService inventoryFetcher;
  /**
   * Receives a failure message and the inventory_not_available error for each failed availability
   * result.
   */
  private final SessionListener errorLogger;
  /**
   * Supplies the store map that validateCoupon pairs with inventory, and receives the stores
   * updated by applyInventory.
   */
  private final CartGateway storeRepository;
  /**
   * Turns service errors into the error value of a result or into a localized message.
   */
  private final ErrorMessageResolver errorMapper;

  public StoreInventoryRepository(InventoryService inventoryFetcher, SessionListener errorLogger,
                                  CartGateway storeRepository, ErrorMessageResolver errorMapper) {
    this.inventoryFetcher = inventoryFetcher;
    this.errorLogger = errorLogger;
    this.storeRepository = storeRepository;
    this.errorMapper = errorMapper;
  }

  /**
   * The caller has already checked that result holds a value; a null inventory list is treated as
   * empty. Each row's store id is stripped of whitespace before the map lookup, so a map key that
   * itself contains whitespace never matches. A matched store gets the pack-divided quantity, the
   * loaded flag and productId. A row with no matching store is only logged.
   */
  private void applyInventory(String productId, Result<ProductStoreInventoryResponseView> result,
                              Map<String, StoreViewData> storeMap, String packSize) {
    List<StoreViewData> updatedStores = new ArrayList<>();

    for (StoreInventoryView inventoryView :
        CollectionUtils.nullToEmptyIterableOfList(result.getValue().getInventory())) {
      StoreViewData store = storeMap.get(stripWhitespace(inventoryView.getStoreId()));
      if (store != null) {
        store.setQuantity(divideQuantity(inventoryView.getQuantity(), packSize));
        store.setInventoryLoaded(true);
        store.setProductId(productId);
        updatedStores.add(store);
      } else {
        Logger.debug(TAG, "No corresponding store found for id = " + inventoryView.getStoreId());
      }
    }

    // One call per response, holding only the stores matched this time; it may be an empty list.
    storeRepository.replaceItems(updatedStores);
  }

  /**
   * Sends a product-wide request. A terminal result with a value maps to a ConsentToggle built
   * from the matching store's quantity and a flag that is true when the inventory list is
   * non-empty. The quantity stays null when storeId is null or no row matches. Any other result,
   * including one that is not yet terminal, becomes a ValueResult carrying the result's errors.
   */
  private Observable<Result<ConsentToggle>> fetchSkuInventory(String productId, String storeId,
                                                              String packSize) {
    ProductInventoryRequestBody body = ProductInventoryRequestBody.create()
        .setProductId(productId)
        .build();
    ResultSource<ProductStoreInventoryResponseView> localResults = inventoryFetcher.getProductInventory(body);
    // The request starts here, before the caller subscribes to the mapped stream that is returned.
    localResults.start();
    return localResults.getResults().map(result -> {
      if (result.isTerminal() && result.getValue() != null) {
        String quantity = null;

        if (storeId != null) {
          quantity = findMatchingQuantity(result.getValue().getInventory(), storeId);
        }

        // divideQuantity passes null through, so a missing quantity stays null.
        quantity = divideQuantity(quantity, packSize);
        return new ValueResult<>(new ConsentToggle(quantity,
            CollectionUtils.isNotEmptyList(result.getValue().getInventory())));
      } else {
        return new ValueResult<>(result.getErrors());
      }
    });
  }

  /**
   * Linear scan that returns the first row whose stripped store id equals the stripped storeId, so
   * " 0042 " matches "0042". Returns null when no row matches or the list is null.
   */
  private String findMatchingQuantity(List<StoreInventoryView> inventories, String storeId) {
    for (StoreInventoryView inventory :
        CollectionUtils.nullToEmptyIterableOfList(inventories)) {
      if (stripWhitespace(storeId).equals(stripWhitespace(inventory.getStoreId()))) {
        return inventory.getQuantity();
      }
    }

    return null;
  }

  /**
   * Same mapping as fetchSkuInventory, but the request goes through getBranchInventory and names
   * exactly one store, and the matching row is always looked up by storeId.
   */
  private Observable<Result<ConsentToggle>> fetchStoreInventory(String productId, String storeId,
                                                                String packSize) {
    StoreId stores = StoreId.create()
        .setStoreId(storeId)
        .build();
    // A single-element list, so the branch request covers only this store.
    List<StoreIdHolder> storesList = new ArrayList<>();
    storesList.add(stores);

    ProductStoreInventoryRequestBody body = ProductStoreInventoryRequestBody.create()
        .setStoreIds(storesList)
        .setProductId(productId)
        .build();

    ResultSource<ProductStoreInventoryResponseView> localResults = inventoryFetcher.getBranchInventory(body);
    localResults.start();
    return localResults.getResults().map(result -> {
      if (result.isTerminal() && result.getValue() != null) {
        String quantity = findMatchingQuantity(result.getValue().getInventory(), storeId);
        quantity = divideQuantity(quantity, packSize);
        return new ValueResult<>(new ConsentToggle(quantity,
            CollectionUtils.isNotEmptyList(result.getValue().getInventory())));
      } else {
        return new ValueResult<>(result.getErrors());
      }
    });
  }

  /**
   * On a terminal result, the stock state depends only on whether a store was passed:
   * QUANTITY_AVAILABLE with a store, QUANTITY_UNAVAILABLE without one. The quantity is not
   * consulted. The toggle's flag and name are copied into the CardStatusImpl.
   */
  private EmailCheckResponse<NapInStoreInfo> toAvailabilityResult(Result<ConsentToggle> result, StoreViewData store, String sku) {
    if (result.isTerminal()) {
      ConsentToggle response = result.getValue();
      return new ValueHolder<>(new CardStatusImpl(
          store != null ? StockState.QUANTITY_AVAILABLE : StockState.QUANTITY_UNAVAILABLE,
          response.isEnabled(), response.getName(), store));
    } else {
      // Example without a store and with sku "123": "FetchProductQuantity failed for sku 123.".
      // With a store, " for store " and the store's name are inserted before the sku.
      String message = "FetchProductQuantity failed" +
          (store == null ? "" : (" for store " + store.name())) + " for sku " + sku + ".";
      // Only the first error's message is appended. With no errors, the bare message is sent.
      if (!result.hasErrors() || result.getErrors().isEmpty()) {
        errorLogger.notifyMessage(message);
      } else {
        message += " Error: " + result.getErrors().get(0).getMessage();
        errorLogger.notifyMessage(message);
      }

      // Sent on every failed result, in addition to the message above.
      errorLogger.notifyError(SessionError.inventory_not_available,
          "NonFatalError: FetchProductQuantity failed.");

      // The error value is whatever errorMapper resolves from the result's error list.
      return new ValueHolder<>(errorMapper.resolveErrorCode(result.getErrors()));
    }
  }

  /**
   * Integer division truncates: quantity "25" with pack size "10" gives "2". If either value is
   * null or non-numeric, or the pack size is "0", the quantity comes back unchanged.
   */
  private String divideQuantity(String quantity, String packSize) {

    if (quantity != null && packSize != null) {
      try {
        int quantityInt = Integer.parseInt(quantity);
        int packSizeInt = Integer.parseInt(packSize);
        return Integer.toString(quantityInt / packSizeInt);
      } catch (NumberFormatException | ArithmeticException ignored) {
        // Non-numeric values and a zero pack size keep the original quantity
      }
    }
    return quantity;
  }

  /**
   * Removes every whitespace run, interior ones included, so "00 42" becomes "0042". str must be
   * non-null.
   */
  private String stripWhitespace(String str) {
    return str.replaceAll("\\s+", "");
  }

  /**
   * The product id comes from model.getBrand() and the pack size from model.getSlug(). store must
   * be non-null, because its id is read directly. The LOADING status for this store is emitted
   * first, followed by one availability result per upstream result.
   */
  @Override
  public Observable<EmailCheckResponse<NapInStoreInfo>> submitOrder(MagentoProductBase model, StoreViewData store) {
    String productId = model.getBrand();
    return fetchStoreInventory(productId, store.getStoreId(), model.getSlug())
        .serialize2()
        .map(result -> toAvailabilityResult(result, store, productId))
        .startWith(new ValueHolder<>(new CardStatusImpl(StockState.LOADING, false, null, store)));
  }

  /**
   * Unlike submitOrder, this accepts a null store. No store id is then used, so the quantity stays
   * null and a terminal result resolves to QUANTITY_UNAVAILABLE.
   */
  @Override
  public Observable<EmailCheckResponse<NapInStoreInfo>> updateOrder(
      MagentoProductBase model, StoreViewData store) {
    String productId = model.getBrand();
    String storeId = store != null ? store.getStoreId() : null;
    return fetchSkuInventory(productId, storeId, model.getSlug())
        .serialize2()
        .map(result -> toAvailabilityResult(result, store, productId))
        .startWith(new ValueHolder<>(new CardStatusImpl(StockState.LOADING, false, null, store)));
  }

  /**
   * productId is written onto the updated stores, while sku is sent as the request's product id.
   * Each paired emission whose inventory result is terminal with a value applies the inventory and
   * emits true. Any other pair emits the localized message that errorMapper resolves from the
   * errors and ERROR_PRODUCT_INVENTORY.
   */
  @Override
  public Observable<EmailCheckResponse<Boolean>> validateCoupon(String productId, String sku, String packSize) {
    Logger.debug(TAG, "Refreshing stores with inventory for sku = " + sku);
    ValueSubject<EmailCheckResponse<Boolean>> subject = new ValueSubject<>(true);

    ProductInventoryRequestBody body = ProductInventoryRequestBody.create()
        .setProductId(sku)
        .build();
    ResultSource<ProductStoreInventoryResponseView> localInventory = inventoryFetcher.getProductInventory(body);

    new PairCombiner<>(storeRepository.getAddresses(), localInventory.getResults())
        .serialize2()
        .subscribeOn((cancellable, pair) -> {
          if (pair.getSecond().isTerminal() && pair.getSecond().getValue() != null) {
            applyInventory(productId, pair.getSecond(), pair.getFirst(), packSize);
            subject.emitValue(new ValueHolder<>(true));
          } else {
            subject.emitValue(new ValueHolder<>(
                errorMapper.resolveLocalizedMessage(pair.getSecond().getErrors(), ResourceKey.ERROR_PRODUCT_INVENTORY)));
          }
        });

    // Started only after the pair subscription is set up, so the combiner is already listening
    // when the first inventory result arrives.
    localInventory.start();
    return subject;
  }
}
