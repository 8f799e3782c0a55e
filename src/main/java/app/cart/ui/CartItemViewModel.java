/*
 * Turns one cart ProductItem into the display properties of a cart row. bind copies the state's
 * item and flag into fields, builds each label and child component through ComponentFactory and
 * the translator, and writes them all in one builder pass that ends with build. Most choices hinge
 * on whether the row is read-only and whether the product is in a lottery. Some built components
 * are also kept in fields, so setSelected can later show or hide them without a new bind.
 */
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

public class CartItemViewModel extends CartItemViewModelBase {
    /**
     * Null until the first bind. getKey and every create helper read it, so none of them may run
     * before bind.
     */
    private ProductItem item;
    private final Translator resources;
    private item.LoadingViewModel loadingIndicator;
    /**
     * Copied from CartItemState.isSelected on each bind. It is separate from the isSelected field
     * below, which only setSelected changes.
     */
    private boolean isReadOnly;
    private boolean isSelected;
    private final ViewModelComponentFactory componentFactory;
    private item.LoadingViewModel errorState;
    private TextViewModel totalPriceLabel;
    private TextViewModel totalRepresentationalFeeLabel;
    private BaseProductModel addToCartButton;

    /**
     * applyAndCommit runs here, so isHidden already holds false before any bind.
     */
    public CartItemViewModel(Translator translator, ViewModelComponentFactory componentFactory) {
        this.resources = translator;
        this.componentFactory = componentFactory;
        applyAndCommit();
    }

    private BaseProductModel createAddToCartButton() {
        // Needs a bound item; the button binds its product (as on the product page). Each bind
        // replaces the remembered button, and the cast throws
        // ClassCastException if the repository returns some other ProductPageModel.
        this.addToCartButton = (BaseProductModel) componentFactory.create(ProductPageModel.class, this.item.getProductInfo());
        this.addToCartButton.setHidden(isReadOnly);
        return this.addToCartButton;
    }

    /**
     * Read-only rows always show the deposit label. Otherwise lottery products and an amount equal
     * to 0.0 get an empty title. For example, a non-lottery item with amount 0.25 shows its label,
     * while the same item with 0.0 gets an empty title.
     */
    private TextViewModel createDepositOnlyLabel() {
        if (isReadOnly) {
            return ComponentFactory.textOf(item.getConsigneLabel());
        }
        if (isLotteryProduct()) {
            return ComponentFactory.createEmptyTitle();
        }
        if (item.getConsigneAmount().equals(0.0d)) {
            return ComponentFactory.createEmptyTitle();
        }
        return ComponentFactory.textOf(this.item.getConsigneLabel());
    }

    private ItemModel createErrorState() {
        item.LoadingViewModel indicator = ComponentFactory.createLoadingViewModel(true);
        this.errorState = indicator;
        return indicator;
    }

    /**
     * Read-only rows and lottery products get an empty title. Otherwise the translated inventory
     * text carries the item's quantity label.
     */
    private TextViewModel createInventoryLabel() {
        if (isReadOnly) {
            return ComponentFactory.createEmptyTitle();
        }
        if (isLotteryProduct()) {
            return ComponentFactory.createEmptyTitle();
        }
        return ComponentFactory.textOf(resources.translate(ResourceKey.PRODUCT_INVENTORY, item.getQuantityLabel()));
    }

    private ItemModel createLoadingIndicator() {
        item.LoadingViewModel indicator = ComponentFactory.createLoadingViewModel(true);
        this.loadingIndicator = indicator;
        return indicator;
    }

    /**
     * A read-only row always gets a hidden notice with empty labels. Otherwise the notice carries
     * the translated title and subtitle and is hidden only for non-lottery products.
     */
    private LotteryInfoViewModel createLotteryInfoViewModel() {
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

    /**
     * A missing online buying limit or a lottery product yields an empty title. Otherwise the
     * limit text is built with isReadOnly as its flag.
     */
    private TextViewModel createQuantityLimitLabel() {
        if (item.getOnlineBuyingLimit() == null || isLotteryProduct()) {
            return ComponentFactory.createEmptyTitle();
        } else {
            return ComponentFactory.createTextWithFlag(item.getOnlineBuyingLimit(), isReadOnly);
        }
    }

    /**
     * The image flag is true for every import mode other than IP.
     */
    private BindableComponent createSpecificationIcon() {
        return ComponentFactory.createImageComponent(
                LanguageIcons.getIcon(resources),
                item.getImportMode() != ImportMode.IP
        );
    }

    /**
     * Joins the item's name and description with translated accessibility phrases, separated by ",
     * ". Each optional phrase (regular, discounted, fee, total, total fee) is null when its source
     * value is null, and the joiner's null setting decides how such gaps appear.
     */
    private String createAccessibilityDescription() {
        return Joiner.on(", ")
                .useForNull()
                .join(
                        item.name(),
                        item.getDescription(),
                        resources.translate(ResourceKey.ACCESSIBILITY_CART_ITEM_SELECTED_QUANTITY, item.getFormattedPrice()),
                        item.getPromoLabel() != null ? resources.translate(ResourceKey.ACCESSIBILITY_CART_ITEM_REGULAR_PRICE, item.getPromoLabel()) : null,
                        item.getPromoPriceLabel() != null ? resources.translate(ResourceKey.ACCESSIBILITY_CART_ITEM_DISCOUNTED_PRICE, item.getPromoPriceLabel()) : null,
                        item.getFeeLabel() != null ? resources.translate(ResourceKey.ACCESSIBILITY_CART_ITEM_REPRESENTATIONAL_FEE, item.getFeeLabel()) : null,
                        item.getTotalDisplay() != null ? resources.translate(ResourceKey.ACCESSIBILITY_CART_ITEM_TOTAL_PRICE, item.getTotalDisplay()) : null,
                        item.getRepresentationalFee() != null ? resources.translate(ResourceKey.ACCESSIBILITY_CART_ITEM_TOTAL_REPRESENTATIONAL_FEE, item.getRepresentationalFee()) : null,
                        resources.translate(ResourceKey.ACCESSIBILITY_CART_ITEM_STOCK_INVENTORY, item.getQuantityLabel())
                );
    }

    /**
     * Null-safe: missing details, missing lottery info or a null isInLottery all count as not in a
     * lottery.
     */
    private boolean isLotteryProduct() {
        return item.getDetails() != null &&
               item.getDetails().getLottery() != null &&
               Boolean.TRUE.equals(item.getDetails().getLottery().isInLottery());
    }

    // Keyed

    @Override
    public boolean sameAs(Keyed other) {
        // Two rows are the same only when both are CartItemViewModel, their selection flags are
        // equal and their items are equal. A selection change therefore makes an otherwise equal
        // row differ.
        if (!(other instanceof CartItemViewModel)) {
            return false;
        }
        CartItemViewModel otherViewModel = (CartItemViewModel) other;
        if (this.isSelected != otherViewModel.isSelected) {
            return false;
        }
        return ObjectUtils.equal(this.item, otherViewModel.item);
    }

    @Override
    public String getKey() {
        return item.getSku();
    }

    // ComponentBinder

    @Override
    public void bind(CartItemState itemState) {
        // item and isReadOnly must be set first, because every create helper below reads them.
        item = itemState.item;
        isReadOnly = itemState.isSelected;

        // Kept in fields as well as put in the scope, so that setSelected can hide them later.
        totalPriceLabel = ComponentFactory.textOf(item.getTotalDisplay());
        totalRepresentationalFeeLabel = ComponentFactory.textOf(item.getRepresentationalFee());

        newBuilder()
                .withItemImageUrl(item.getImage())
                .withNameLabel(ComponentFactory.textOf(item.name()))
                .withInfoLabel(ComponentFactory.textOf(item.getDescription()))
                .withPriceLabel(ComponentFactory.createTextWithFlag(item.getPromoLabel(), item.getPromoPriceLabel() != null))
                .withReducedPriceLabel(ComponentFactory.createTextWithFlag(item.getPromoPriceLabel(), item.getPromoPriceLabel() == null))
                .withStrikethroughPriceLabel(ComponentFactory.createTextWithFlag(item.getSaleLabel(), item.getPromoPriceLabel() == null))
                .withRepresentationalFeeLabel(ComponentFactory.createTextWithFlag(item.getFeeLabel(), item.getFeeLabel() == null))
                .withTotalPriceLabel(totalPriceLabel)
                .withTotalRepresentationalFeeLabel(totalRepresentationalFeeLabel)
                .withInventoryLabel(createInventoryLabel())
                .withDepositOnlyLabel(createDepositOnlyLabel())
                .withLotteryInfoViewModel(createLotteryInfoViewModel())
                .withAddToCartButton(createAddToCartButton())
                .withQuantityLabel(ComponentFactory.createTextWithFlag(item.getFormattedPrice(), !isReadOnly))
                .withQuantityLimitLabel(createQuantityLimitLabel())
                .withProductSku(item.getSku())
                .withAccessibilityDescription(createAccessibilityDescription())
                .withErrorState(createErrorState())
                .withLoadingIndicator(createLoadingIndicator())
                .withSpecificationIcon(createSpecificationIcon())
                .build();
    }

    /**
     * Must follow bind, which creates the loading indicator and the total labels touched here.
     * setSelected(true) calls setHidden(false) on the indicator and setHidden(true) on both
     * totals; false reverses each call.
     */
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
        loadingIndicator.setHidden(!isSelected);
        totalPriceLabel.setHidden(isSelected);
        totalRepresentationalFeeLabel.setHidden(isSelected);
    }
}
