package app.cart.ui;

import app.dialog.ComponentFactory;
import app.dialog.Keyed;
import app.di4.ResourceKey;
import app.model.ImportMode;
import app.model4.ProductItem;
import app.product2.BaseProductModel;
import app.product2.ProductPageModel;
import app.ui.properties.BindableComponent;
import app.util.LanguageIcons;
import app.util2.Joiner;
import app.util2.ObjectUtils;
import viewmodel.ViewModelComponentFactory;
import i18n.Translator;
import item.ItemModel;
import textview.TextViewModel;

/**
 * Rebuilds every property from a ProductItem on each bind(). isReadOnly comes from
 * CartItemState.isSelected; the isSelected field is separate and changes only through setSelected.
 */
public class CartItemViewModel extends CartItemViewModelBase {
    private ProductItem item;
    private final Translator resources;
    private item.LoadingViewModel loadingIndicator;
    private boolean isReadOnly;
    private boolean isSelected;
    private final ViewModelComponentFactory componentFactory;
    private item.LoadingViewModel errorState;
    private TextViewModel totalPriceLabel;
    private TextViewModel totalRepresentationalFeeLabel;
    private BaseProductModel addToCartButton;

    public CartItemViewModel(Translator translator, ViewModelComponentFactory componentFactory) {
        this.resources = translator;
        this.componentFactory = componentFactory;
        // Runs after both final fields are set, so isHidden has its default before any bind().
        applyAndCommit();
    }

    private BaseProductModel createAddToCartButton() {
        // Needs a bound item. Each bind replaces the remembered button, and the cast throws
        // ClassCastException if the repository returns some other ProductPageModel.
        this.addToCartButton = (BaseProductModel) componentFactory.create(ProductPageModel.class, this.item.getId());
        // In read-only mode the button is hidden.
        this.addToCartButton.setHidden(isReadOnly);
        return this.addToCartButton;
    }

    private TextViewModel createDepositOnlyLabel() {
        // Read-only rows always show the formatted price. Otherwise lottery products and items
        // with a zero discount get an empty title.
        if (isReadOnly) {
            return ComponentFactory.textOf(item.getFormattedPrice());
        }
        if (isLotteryProduct()) {
            return ComponentFactory.createEmptyTitle();
        }
        if (item.getDiscountAmount().equals(0.0d)) {
            return ComponentFactory.createEmptyTitle();
        }
        return ComponentFactory.textOf(this.item.getFormattedPrice());
    }

    private ItemModel createErrorState() {
        // A fresh indicator on each bind; it is kept in errorState.
        item.LoadingViewModel indicator = ComponentFactory.createLoadingViewModel(true);
        this.errorState = indicator;
        return indicator;
    }

    private TextViewModel createInventoryLabel() {
        if (isReadOnly) {
            return ComponentFactory.createEmptyTitle();
        }
        if (isLotteryProduct()) {
            return ComponentFactory.createEmptyTitle();
        }
        return ComponentFactory.textOf(resources.translate(ResourceKey.PRODUCT_INVENTORY, item.getInventory()));
    }

    private ItemModel createLoadingIndicator() {
        item.LoadingViewModel indicator = ComponentFactory.createLoadingViewModel(true);
        // Kept for setSelected, which throws NullPointerException if it runs before the first
        // bind() has set this field.
        this.loadingIndicator = indicator;
        return indicator;
    }

    private LotteryInfoViewModel createLotteryInfoViewModel() {
        // In read-only mode the lottery block is hidden with empty labels, whether or not the
        // product is a lottery.
        if (isReadOnly) {
            return LotteryInfoViewModel.newBuilder()
                    .withTitleLabel(ComponentFactory.createEmptyTitle())
                    .withSubtitleLabel(ComponentFactory.createEmptyTitle())
                    .withHidden(true)
                    .build();
        }
        return LotteryInfoViewModel.newBuilder()
                .withHidden(!isLotteryProduct())
                .withTitleLabel(ComponentFactory.textOf(resources.translate(ResourceKey.PRODUCT_LOTTERY_INFO_TITLE)))
                .withSubtitleLabel(ComponentFactory.textOf(resources.translate(ResourceKey.PRODUCT_LOTTERY_INFO_SUBTITLE)))
                .build();
    }

    private TextViewModel createQuantityLimitLabel() {
        // Empty when there is no fee hint or the product is a lottery; otherwise the hint label
        // receives isReadOnly as its flag.
        if (item.getFeeHint() == null || isLotteryProduct()) {
            return ComponentFactory.createEmptyTitle();
        } else {
            return ComponentFactory.createTextWithFlag(item.getFeeHint(), isReadOnly);
        }
    }

    private BindableComponent createSpecificationIcon() {
        // The flag is true for every import mode except IP.
        return ComponentFactory.createImageComponent(
                LanguageIcons.iconFor(resources),
                item.getImportMode() != ImportMode.IP
        );
    }

    private String createAccessibilityDescription() {
        // Parts are joined with ", ". Price and fee parts become null when their value is missing,
        // and useForNull() governs how those nulls appear.
        return Joiner.on(", ")
                .useForNull()
                .join(
                        item.name(),
                        item.getDescription(),
                        resources.translate(ResourceKey.ACCESSIBILITY_CART_ITEM_SELECTED_QUANTITY, item.getQuantity()),
                        item.getRegularPrice() != null ? resources.translate(ResourceKey.ACCESSIBILITY_CART_ITEM_REGULAR_PRICE, item.getRegularPrice()) : null,
                        item.getDiscountedPrice() != null ? resources.translate(ResourceKey.ACCESSIBILITY_CART_ITEM_DISCOUNTED_PRICE, item.getDiscountedPrice()) : null,
                        item.getRepresentationalFee() != null ? resources.translate(ResourceKey.ACCESSIBILITY_CART_ITEM_REPRESENTATIONAL_FEE, item.getRepresentationalFee()) : null,
                        item.getTotalPrice() != null ? resources.translate(ResourceKey.ACCESSIBILITY_CART_ITEM_TOTAL_PRICE, item.getTotalPrice()) : null,
                        item.getTotalRepresentationalFee() != null ? resources.translate(ResourceKey.ACCESSIBILITY_CART_ITEM_TOTAL_REPRESENTATIONAL_FEE, item.getTotalRepresentationalFee()) : null,
                        resources.translate(ResourceKey.ACCESSIBILITY_CART_ITEM_STOCK_INVENTORY, item.getInventory())
                );
    }

    private boolean isLotteryProduct() {
        // Null-safe chain: missing product details or a missing lottery object count as not a
        // lottery.
        return item.getProductDetails() != null &&
               item.getProductDetails().getLottery() != null &&
               item.getProductDetails().getLottery().isLottery();
    }

    // Keyed

    @Override
    public boolean sameAs(Keyed other) {
        if (!(other instanceof CartItemViewModel)) {
            return false;
        }
        CartItemViewModel otherViewModel = (CartItemViewModel) other;
        // A different selection makes rows differ even when their items are equal.
        if (this.isSelected != otherViewModel.isSelected) {
            return false;
        }
        return ObjectUtils.equal(this.item, otherViewModel.item);
    }

    @Override
    public String getKey() {
        return item.getKey();
    }

    // ComponentBinder

    @Override
    public void bind(CartItemState itemState) {
        // These two fields must be set first, because the create* helpers below read them.
        item = itemState.item;
        isReadOnly = itemState.isSelected;

        // Stored in fields so setSelected can hide both totals later.
        totalPriceLabel = ComponentFactory.textOf(item.getTotalPrice());
        totalRepresentationalFeeLabel = ComponentFactory.textOf(item.getTotalRepresentationalFee());

        // Flags, as an example: with a discounted price, priceLabel gets true while the reduced
        // and strikethrough labels get false. With no discounted price the three flags flip.
        newBuilder()
                .withItemImageUrl(item.getImageUrl())
                .withNameLabel(ComponentFactory.textOf(item.name()))
                .withInfoLabel(ComponentFactory.textOf(item.getDescription()))
                .withPriceLabel(ComponentFactory.createTextWithFlag(item.getRegularPrice(), item.getDiscountedPrice() != null))
                .withReducedPriceLabel(ComponentFactory.createTextWithFlag(item.getDiscountedPrice(), item.getDiscountedPrice() == null))
                .withStrikethroughPriceLabel(ComponentFactory.createTextWithFlag(item.getListPrice(), item.getDiscountedPrice() == null))
                .withRepresentationalFeeLabel(ComponentFactory.createTextWithFlag(item.getRepresentationalFee(), item.getRepresentationalFee() == null))
                .withTotalPriceLabel(totalPriceLabel)
                .withTotalRepresentationalFeeLabel(totalRepresentationalFeeLabel)
                .withInventoryLabel(createInventoryLabel())
                .withDepositOnlyLabel(createDepositOnlyLabel())
                .withLotteryInfoViewModel(createLotteryInfoViewModel())
                .withAddToCartButton(createAddToCartButton())
                .withQuantityLabel(ComponentFactory.createTextWithFlag(item.getQuantity(), !isReadOnly))
                .withQuantityLimitLabel(createQuantityLimitLabel())
                .withProductSku(item.getKey())
                .withAccessibilityDescription(createAccessibilityDescription())
                .withErrorState(createErrorState())
                .withLoadingIndicator(createLoadingIndicator())
                .withSpecificationIcon(createSpecificationIcon())
                .build();
    }

    /**
     * Requires a prior bind(), which creates all three models. setSelected(true) shows the loading
     * indicator and hides both totals; false does the reverse.
     */
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
        loadingIndicator.setHidden(!isSelected);
        totalPriceLabel.setHidden(isSelected);
        totalRepresentationalFeeLabel.setHidden(isSelected);
    }
}
