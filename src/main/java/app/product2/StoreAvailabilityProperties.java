/*
 * Declares the twenty-one typed keys for a store-availability view bound to a TopPicksModel. The
 * keys are grouped into the current store, other stores, online, kiosk and lottery sections, plus
 * loading, inventory and quantity slots, a title, message data and accessibility text. Each key is
 * created once in the static block and collected into an unmodifiable list that the constructor
 * hands to BaseItem, so every instance shares the same key objects.
 */
package app.product2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.binding.BaseItem;
import app.model4.ErrorType;
import app.scope.ParameterizedKey;
import app.ui.form.LabelPair;
import app.ui.properties.BindableComponent;
import app.row.RowModel;
import item.ItemModel;
import textview.TextModel;

public class StoreAvailabilityProperties extends BaseItem<TopPicksModel> {
    /**
     * Top-level slot for the store availability block, typed as ItemModel so that any item model
     * can fill it.
     */
    public static final ParameterizedKey<ItemModel> storeAvailabilityComponent;
    /**
     * The other-stores group uses one key per view role: a BindableComponent image, a RowModel
     * button and a TextModel label for the unavailable case.
     */
    public static final ParameterizedKey<BindableComponent> seeInOtherStoresImage;
    public static final ParameterizedKey<RowModel> seeInOtherStoresButton;
    public static final ParameterizedKey<TextModel> seeInOtherStoresUnavailableLabel;
    /**
     * The current-store group has an image component plus two text models, one for the
     * availability label and one for the available quantity.
     */
    public static final ParameterizedKey<BindableComponent> currentStoreAvailabilityImage;
    public static final ParameterizedKey<TextModel> currentStoreAvailabilityLabel;
    public static final ParameterizedKey<TextModel> currentStoreAvailableQuantity;
    /**
     * Item slot for a loading state, typed as ItemModel rather than as text or image.
     */
    public static final ParameterizedKey<ItemModel> loading;
    /**
     * inventoryLabel and quantityLabel are plain TextModel captions that sit outside the
     * per-section groups.
     */
    public static final ParameterizedKey<TextModel> inventoryLabel;
    public static final ParameterizedKey<TextModel> quantityLabel;
    /**
     * Kiosk variants of the store name and current-store image; they have their own keys instead
     * of reusing currentStoreAvailabilityLabel or currentStoreAvailabilityImage.
     */
    public static final ParameterizedKey<TextModel> storeNameKiosk;
    public static final ParameterizedKey<BindableComponent> currentStoreAvailabilityImageKiosk;
    /**
     * The online group mixes types: the image is a BindableComponent, the quantity is a LabelPair
     * and its caption is a TextModel, so a value of the wrong type cannot go under the quantity
     * key.
     */
    public static final ParameterizedKey<BindableComponent> onlineAvailabilityImage;
    public static final ParameterizedKey<LabelPair> onlineQuantity;
    public static final ParameterizedKey<TextModel> onlineQuantityLabel;
    /**
     * The lottery group follows the same pattern as the other-stores group: an ItemModel
     * component, a TextModel label and a RowModel button.
     */
    public static final ParameterizedKey<ItemModel> lotteryAvailabilityComponent;
    public static final ParameterizedKey<TextModel> lotteryAvailabilityLabel;
    public static final ParameterizedKey<RowModel> lotteryProcessButton;
    /**
     * accessibilityDescription and title hold plain strings rather than TextModels.
     */
    public static final ParameterizedKey<String> accessibilityDescription;
    public static final ParameterizedKey<String> title;
    /**
     * Message data is typed as ErrorType, matching the messageViewData key in
     * ProductSummaryProperties.
     */
    public static final ParameterizedKey<ErrorType> messageViewData;
    /**
     * Filled once in the static block and wrapped as unmodifiable, because the same list object
     * goes to every BaseItem created here.
     */
    public static final List<? extends ParameterizedKey> allProperties;

    static {
        // Keys from storeAvailabilityComponent through accessibilityDescription pass a
        // get-prefixed second string; title and messageViewData below do not.
        storeAvailabilityComponent = new ParameterizedKey<ItemModel>("storeAvailabilityComponent", "getStoreAvailabilityComponent", "setStoreAvailabilityComponent", ItemModel.class);
        seeInOtherStoresImage = new ParameterizedKey<BindableComponent>("seeInOtherStoresImage", "getSeeInOtherStoresImage", "setSeeInOtherStoresImage", BindableComponent.class);
        seeInOtherStoresButton = new ParameterizedKey<RowModel>("seeInOtherStoresButton", "getSeeInOtherStoresButton", "setSeeInOtherStoresButton", RowModel.class);
        seeInOtherStoresUnavailableLabel = new ParameterizedKey<TextModel>("seeInOtherStoresUnavailableLabel", "getSeeInOtherStoresUnavailableLabel", "setSeeInOtherStoresUnavailableLabel", TextModel.class);
        currentStoreAvailabilityImage = new ParameterizedKey<BindableComponent>("currentStoreAvailabilityImage", "getCurrentStoreAvailabilityImage", "setCurrentStoreAvailabilityImage", BindableComponent.class);
        currentStoreAvailabilityLabel = new ParameterizedKey<TextModel>("currentStoreAvailabilityLabel", "getCurrentStoreAvailabilityLabel", "setCurrentStoreAvailabilityLabel", TextModel.class);
        currentStoreAvailableQuantity = new ParameterizedKey<TextModel>("currentStoreAvailableQuantity", "getCurrentStoreAvailableQuantity", "setCurrentStoreAvailableQuantity", TextModel.class);
        loading = new ParameterizedKey<ItemModel>("loading", "getLoading", "setLoading", ItemModel.class);
        inventoryLabel = new ParameterizedKey<TextModel>("inventoryLabel", "getInventoryLabel", "setInventoryLabel", TextModel.class);
        quantityLabel = new ParameterizedKey<TextModel>("quantityLabel", "getQuantityLabel", "setQuantityLabel", TextModel.class);
        storeNameKiosk = new ParameterizedKey<TextModel>("storeNameKiosk", "getStoreNameKiosk", "setStoreNameKiosk", TextModel.class);
        currentStoreAvailabilityImageKiosk = new ParameterizedKey<BindableComponent>("currentStoreAvailabilityImageKiosk", "getCurrentStoreAvailabilityImageKiosk", "setCurrentStoreAvailabilityImageKiosk", BindableComponent.class);
        onlineAvailabilityImage = new ParameterizedKey<BindableComponent>("onlineAvailabilityImage", "getOnlineAvailabilityImage", "setOnlineAvailabilityImage", BindableComponent.class);
        onlineQuantity = new ParameterizedKey<LabelPair>("onlineQuantity", "getOnlineQuantity", "setOnlineQuantity", LabelPair.class);
        onlineQuantityLabel = new ParameterizedKey<TextModel>("onlineQuantityLabel", "getOnlineQuantityLabel", "setOnlineQuantityLabel", TextModel.class);
        lotteryAvailabilityComponent = new ParameterizedKey<ItemModel>("lotteryAvailabilityComponent", "getLotteryAvailabilityComponent", "setLotteryAvailabilityComponent", ItemModel.class);
        lotteryAvailabilityLabel = new ParameterizedKey<TextModel>("lotteryAvailabilityLabel", "getLotteryAvailabilityLabel", "setLotteryAvailabilityLabel", TextModel.class);
        lotteryProcessButton = new ParameterizedKey<RowModel>("lotteryProcessButton", "getLotteryProcessButton", "setLotteryProcessButton", RowModel.class);
        accessibilityDescription = new ParameterizedKey<String>("accessibilityDescription", "getAccessibilityDescription", "setAccessibilityDescription", String.class);
        // title and messageViewData repeat the bare property name as their second string, the same
        // strings their ProductSummaryProperties counterparts use.
        title = new ParameterizedKey<String>("title", "title", "setTitle", String.class);
        messageViewData = new ParameterizedKey<ErrorType>("messageViewData", "messageViewData", "setMessageViewData", ErrorType.class);
        // The list follows declaration order, and BaseItem receives the keys in this order; a key
        // that is declared but not listed here is left out of what BaseItem gets.
        allProperties = Collections.unmodifiableList(Arrays.asList(StoreAvailabilityProperties.storeAvailabilityComponent, StoreAvailabilityProperties.seeInOtherStoresImage, StoreAvailabilityProperties.seeInOtherStoresButton, StoreAvailabilityProperties.seeInOtherStoresUnavailableLabel, StoreAvailabilityProperties.currentStoreAvailabilityImage, StoreAvailabilityProperties.currentStoreAvailabilityLabel, StoreAvailabilityProperties.currentStoreAvailableQuantity, StoreAvailabilityProperties.loading, StoreAvailabilityProperties.inventoryLabel, StoreAvailabilityProperties.quantityLabel, StoreAvailabilityProperties.storeNameKiosk, StoreAvailabilityProperties.currentStoreAvailabilityImageKiosk, StoreAvailabilityProperties.onlineAvailabilityImage, StoreAvailabilityProperties.onlineQuantity, StoreAvailabilityProperties.onlineQuantityLabel, StoreAvailabilityProperties.lotteryAvailabilityComponent, StoreAvailabilityProperties.lotteryAvailabilityLabel, StoreAvailabilityProperties.lotteryProcessButton, StoreAvailabilityProperties.accessibilityDescription, StoreAvailabilityProperties.title, StoreAvailabilityProperties.messageViewData));
    }

    /**
     * Wraps a TopPicksModel; both flags go straight to BaseItem with the shared list.
     */
    public StoreAvailabilityProperties(TopPicksModel action, boolean enabled, boolean visible) {
        super(action, enabled, visible, allProperties);
    }
}
