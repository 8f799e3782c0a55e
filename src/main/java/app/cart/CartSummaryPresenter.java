/*
 * Fills the cart summary from a CartModel and keeps it current. bind builds each row with a build*
 * helper, keeps the row view in a field, writes all rows in one batch through the base builder,
 * and then logs the summary checkout step. update later refreshes those views from a
 * ProductDataImpl, mostly by mutating them, and stores them again, so bind must run first. Money
 * rows hide when parsePrice gives 0. The gift card, points and total-before rows hide on the text
 * "---" or when the model is not flagged.
 */
package app.cart;

import account.TypedNotice;
import app.account.PurchaseView;
import app.account.ValueFormatter;
import app.analytics3.CheckoutTracker;
import app.cart.model.CartTotal;
import app.cart.ui.CartItemModel;
import app.cart.ui.CartItemState;
import app.cart2.AdjustmentItem;
import app.cart2.AdjustmentSection;
import app.cart2.AdjustmentSectionView;
import app.dialog.ComponentFactory;
import app.model.AssetKey;
import app.model4.CartDisplayData;
import app.model4.CartModel;
import app.model4.CartSummaryView;
import app.model4.PriceDisplay;
import app.model4.NoticeType;
import app.model4.ProductItem;
import app.store.ProductDataImpl;
import app.ui.form.LabelPair;
import app.ui.form.LabelPairView;
import app.ui.form.ValueRow;
import app.ui.form.ValueRowView;
import app.util.CartUtils;
import app.util2.CollectionUtils;
import app.util2.StringUtils;
import i18n.Translator;
import app.click.ClickHandler;
import viewmodel.ViewModelComponentFactory;
import stream.ObjectStream;
import app.di4.ResourceKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CartSummaryPresenter extends CartSummaryBase {
    private final Translator resources;
    private final ValueFormatter currencyFormatter;
    private final ViewModelComponentFactory cartRepository;
    /**
     * Row views kept from the last bind so the update methods can mutate them and buildHiddenState
     * can read their hidden flags; all stay null until bind runs.
     */
    private LabelPairView subtotal;
    private ValueRowView representationalFee;
    private LabelPairView shipping;
    private LabelPairView deposit;
    private LabelPairView inspirePoints;
    private LabelPairView giftCard;
    private LabelPairView totalBeforeGrandTotal;
    private LabelPairView grandTotal;
    private final PurchaseView navigator;
    private final CheckoutTracker analytics;

    public CartSummaryPresenter(Translator metaData,
                                ValueFormatter currencyFormatter,
                                ViewModelComponentFactory repo,
                                PurchaseView navigator,
                                CheckoutTracker analytics) {
        this.resources = metaData;
        this.currencyFormatter = currencyFormatter;
        this.cartRepository = repo;
        this.navigator = navigator;
        this.analytics = analytics;
        // Runs after every field is set, and writes the default hidden flag before any bind.
        initialize();
    }

    /**
     * Static accessor so the nested ProductInfoAction, which gets the presenter as its click
     * context, can reach the private navigator.
     */
    static PurchaseView getNavigator(CartSummaryPresenter presenter) {
        return presenter.navigator;
    }

    /**
     * Null or empty input gives a hidden, empty section. Otherwise entries with a blank key are
     * dropped, and each remaining entry becomes an item with its key as the description and its
     * formatted value as the reduction. The section hides only when every entry was dropped; for
     * example, two discounts, one with a blank key, give a visible section with one item.
     */
    private AdjustmentSectionView buildDiscounts(List<PriceDisplay> discounts) {
        if (CollectionUtils.isEmptyList(discounts)) {
            return emptyDiscounts();
        }
        final List<AdjustmentItem> vouchers = ObjectStream.of(discounts)
                .filter(discount -> StringUtils.isNotBlank(discount.getKey()))
                .map(discount -> AdjustmentItem.builder()
                        .setDescriptionLabel(ComponentFactory.createTextWithFlag(discount.getKey(),
                                discount.getKey() == null))
                        .setReductionValueLabel(ComponentFactory.textOf(discount.getFormattedValue()))
                        .build())
                .toList();
        return AdjustmentSection.builder()
                .setSectionTitle(ComponentFactory.createEmptyTitle())
                .setAdjustmentsList(new ArrayList<>(vouchers))
                .setHidden(vouchers.size() == 0)
                .build();
    }

    /**
     * One CartItemModel per display line, in getLines() order, each created by the view-model
     * factory from a CartItemState whose flag is true.
     */
    private List<CartItemModel> buildItems(CartDisplayData displayData) {
        final List<CartItemModel> models = new ArrayList<>();
        for (final ProductItem productItem : displayData.getLines()) {
            models.add(cartRepository.create(CartItemModel.class,
                    new CartItemState(productItem, true)));
        }
        return models;
    }

    private LabelPair buildDeposit(String s) {
        // parsePrice gives 0 for null, empty, unparseable or zero prices, so all of these hide the
        // row while the raw string is still passed as its value.
        final boolean hidden = parsePrice(s) == 0D;
        return deposit = ComponentFactory.createLabelPairFromKey(resources,
                ResourceKey.SHOPPING_CART_SUMMARY_TOTAL_DEPOSIT,
                s,
                hidden);
    }

    private AdjustmentSectionView emptyDiscounts() {
        return AdjustmentSection.builder()
                .setHidden(Boolean.TRUE)
                .setSectionTitle(ComponentFactory.createEmptyTitle())
                .setAdjustmentsList(Collections.EMPTY_LIST)
                .build();
    }

    /**
     * getGiftCardText must not be null, since equals is called on it. For example, "---" hides the
     * row whatever the flag, and any other text shows only when totalEuro is true; the row is also
     * kept in giftCard for updateGiftCard.
     */
    private LabelPair buildGiftCard(CartSummaryView summary,
                                    boolean totalEuro) {
        final boolean hidden;
        final String value = summary.getGiftCardText();
        hidden = value.equals("---") || !totalEuro;

        return giftCard = ComponentFactory.createLabelPairFromKey(resources,
                ResourceKey.SHOPPING_CART_SUMMARY_GIFT_CARD_TITLE,
                value,
                hidden);

    }

    /**
     * Both summary texts must be non-null. The shown value is the formatted-points translation
     * with the points text and the amount as arguments, and the row hides if either text is "---"
     * or totalEuro is false.
     */
    private LabelPair buildInspirePoints(CartSummaryView summary,
                                         boolean isTypeEuro) {
        final boolean hidden;
        final String inspirePoints = summary.getInspireAmountText();
        final String label = summary.getFormattedAmountFor("inspire_amount");

        hidden = inspirePoints.equals("---") || label.equals("---") || !isTypeEuro;
        final String value = resources
                .translate(ResourceKey.SHOPPING_CART_SUMMARY_INSPIRE_POINTS_FORMATTED,
                        inspirePoints, label);
        return this.inspirePoints = ComponentFactory
                .createLabelPairFromKey(resources,
                        ResourceKey.SHOPPING_CART_SUMMARY_INSPIRE_POINTS,
                        value,
                        hidden);
    }

    /**
     * In bind this default goes into the builder scope through footer(), so the overriding
     * setFooter and its buildHiddenState are not run there.
     */
    private OrderSummaryLoadingStates buildFooter() {
        return CartUtils.defaultStyle(Boolean.TRUE);
    }

    /**
     * Each row's loading flag is true when the whole summary is hidden or that row is itself
     * hidden. For example, with hidden false and the deposit row hidden, the deposit loading model
     * gets true and the subtotal gets its own flag. Every row field and the stored tax row must
     * already exist, so this works only after bind.
     */
    private OrderSummaryLoadingStates buildHiddenState(boolean hidden) {
        return OrderSummaryViewModel.newBuilder()
                .withSubtotalInfoLoading(ComponentFactory.createLoadingViewModel(hidden || subtotal.isHidden()))
                .withDepositInfoLoading(ComponentFactory.createLoadingViewModel(hidden || deposit.isHidden()))
                .withRepresentationalFeeInfoLoading(ComponentFactory.createLoadingViewModel(hidden || representationalFee.isHidden()))
                .withDepositInfoLoading(ComponentFactory.createLoadingViewModel(hidden || deposit.isHidden()))
                .withShippingInfoLoading(ComponentFactory.createLoadingViewModel(hidden || shipping.isHidden()))
                .withTotalInfoLoading(ComponentFactory.createLoadingViewModel(hidden || grandTotal.isHidden()))
                .withTotalDiscountInfoLoading(ComponentFactory.createLoadingViewModel(hidden || getTax().isHidden()))
                .withTotalBeforeInspirePointsLoading(ComponentFactory.createLoadingViewModel(hidden || totalBeforeGrandTotal.isHidden()))
                .withInspirePointsLoading(ComponentFactory.createLoadingViewModel(hidden || inspirePoints.isHidden()))
                .withGiftCardAmountLoading(ComponentFactory.createLoadingViewModel(hidden || giftCard.isHidden()))
                .withIsHidden(hidden).build();
    }

    /**
     * A null string becomes an empty description, while hiding follows parsePrice, so a null or
     * zero fee both hide the row. The row carries a question-mark icon and a click action that
     * posts a PRODUCT_IP notice to the navigator.
     */
    private ValueRow buildRepresentationalFee(String s) {
        final boolean hidden = parsePrice(s) == 0D;
        final String description = (s != null) ? s : "";
        return representationalFee = ComponentFactory
                .createValueRow(resources.translate(ResourceKey.SHOPPING_CART_SUMMARY_REPRESENTATIONAL_FEE),
                        description,
                        hidden,
                        new ProductInfoAction(this),
                        AssetKey.ICN_FILLED_QUESTION_MARK);
    }

    /**
     * Uses the summary's total text with the shipping title, through the form with no hidden flag;
     * updateShipping later replaces only the value.
     */
    private LabelPair buildShipping(CartSummaryView summary) {
        return shipping = ComponentFactory
                .createLabelPairFromKey(resources, ResourceKey.SHOPPING_CART_SUMMARY_TOTAL_SHIPPING,
                        summary.getTotalText());
    }

    /**
     * Uses the summary's savings text with the subtotal title; updateSubtotal later replaces only
     * the value.
     */
    private LabelPair buildSubtotal(CartSummaryView summary) {
        return subtotal = ComponentFactory
                .createLabelPairFromKey(resources, ResourceKey.SHOPPING_CART_SUMMARY_SUBTOTAL, summary.getSavingsText());
    }

    /**
     * A flagged model shows the reward text under the cart-total title. Otherwise
     * CartUtils.cartTotal builds the row from the totals, and its result must be a LabelPairView
     * for the cast. Either way the row is kept in grandTotal, whose title updateGiftCard and
     * updateInspirePoints reset.
     */
    private LabelPair buildTotal(CartModel model) {
        final CartSummaryView summary = model.getSummary();
        final CartTotal totals = model.getTotals();
        if (model.isFlagged()) {

            grandTotal = ComponentFactory
                    .createLabelPairFromKey(resources,
                            ResourceKey.SHOPPING_CART_TOTAL,
                            summary.getRewardText());
        } else {
            grandTotal = (LabelPairView) CartUtils.cartTotal(totals, currencyFormatter, resources);
        }
        return grandTotal;
    }

    private LabelPair buildTotalBeforeGrandTotal(CartSummaryView summary,
                                                 boolean totalEuro) {
        final boolean hidden;
        final String value = summary.getFormattedAmountFor("total_before_grand_total");
        hidden = value.equals("---") || !totalEuro;

        return totalBeforeGrandTotal = ComponentFactory
                .createLabelPairFromKey(resources,
                        ResourceKey.SHOPPING_CART_SUMMARY_TOTAL_ORDER,
                        value,
                        hidden);
    }

    /**
     * A null cashback text gives a hidden row with an empty value. Any other text goes through the
     * form with no hidden flag. The row is not kept in a field, so buildHiddenState reaches it
     * through getTax().
     */
    private LabelPair buildDiscount(CartSummaryView summary) {
        final String value = summary.getCashbackText();
        if (value != null) {
            return  ComponentFactory
                    .createLabelPairFromKey(resources, ResourceKey.CHECKOUT_SUMMARY_DISCOUNT,
                            value);
        }
        return ComponentFactory
                .createLabelPairFromKey(resources, ResourceKey.CHECKOUT_SUMMARY_DISCOUNT, "",
                        true);
    }

    /**
     * Reads a formatted price as a number, giving 0 when it is empty or can't be parsed.
     */
    private double parsePrice(String value) {
        // Null or empty text counts as a zero price, which hides the deposit and fee rows.
        if (value == null || value.length() <= 0) {
            return 0;
        }
        try {
            // Example: "$12,50" loses its "$" and has its comma turned into a point, giving
            // "12.50" and so 12.5. Text such as "---" makes parseDouble throw and yields 0 below.
            final String sanitized = value.toLowerCase().replace("$", "")
                    .replace("\u00A0", "")
                    .replace(",", ".")
                    .replace("ca", "");
            return Double.parseDouble(sanitized);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void bind(CartModel model) {

        final CartDisplayData displayData = model.getDisplayData();
        final CartSummaryView summary = model.getSummary();
        // Here totalEuro is isFlagged(). It decides whether the gift card, points and
        // total-before rows can show.
        boolean totalEuro = model.isFlagged();


        // Each chained call's argument runs before the next call, so every build* helper has
        // filled its field before build() releases the scope. Builder methods are paired with
        // helpers by the key they write, not by name: buildSubtotal goes through
        // representationalFee() into subtotalInfo, and buildShipping through inspirePoints() into
        // shippingInfo.
        builder()
                .product(ComponentFactory.textOf(resources.translate(
                        ResourceKey.SHOPPING_CART_SUMMARY_DETAIL_TITLE)))
                .items(buildItems(displayData))
                .summary(buildDiscounts(summary.getDiscounts()))
                .representationalFee(buildSubtotal(summary))
                .shipping(buildRepresentationalFee(summary.getFormattedAmountFor("representational_fee")))
                .deposit(buildDeposit(summary.getFormattedAmountFor("deposit")))
                .inspirePoints(buildShipping(summary))
                .tax(buildDiscount(summary))
                .totalBeforeGrandTotal(buildTotalBeforeGrandTotal(summary, totalEuro))
                .grandTotal(buildInspirePoints(summary, totalEuro))
                .giftCard(buildGiftCard(summary, totalEuro))
                .total(buildTotal(model))
                .footer(buildFooter())
                .build();

        // Logged once per bind, after the batch has been released.
        analytics.trackCheckoutStep(CheckoutTracker.CheckoutStep.SUMMARY);
    }

    /**
     * Uses the same key pairing as bind and needs the row fields bind fills. Items, discounts,
     * title, tax row and footer keep their bound values.
     */
    public void update(ProductDataImpl model) {
        updateSubtotal(model.getSummary().getSavingsText());
        updateShipping(model.getSummary().getTotalText());
        updateRepresentationalFee(model.getSummary().getFormattedAmountFor("representational_fee"));
        updateDeposit(model.getSummary().getFormattedAmountFor("deposit"));
        updateTotalBeforeGrandTotal(model.getSummary().getFormattedAmountFor("total_before_grand_total"),
                model.isFlagged());
        updateInspirePoints(model.getSummary().getInspireAmountText(),
                model.getSummary().getFormattedAmountFor("inspire_amount"),
                model.isFlagged());
        updateGiftCard(model.getSummary().getGiftCardText(), model.isFlagged());
        setTotal(buildTotal(model));
    }

    /**
     * Unlike the gift-card and points updates, the value text is replaced even when the row
     * becomes hidden.
     */
    public void updateDeposit(String s) {
        final boolean hidden;
        hidden = parsePrice(s) == 0D;

        deposit.setValueLabel(ComponentFactory.textOf(s));
        deposit.setHidden(hidden);
        setDeposit(deposit);
    }

    /**
     * s must not be null. Besides updating the gift-card row, this resets the grand-total title to
     * the cart-total text before storing the gift-card view under giftCardAmount.
     */
    public void updateGiftCard(String s, boolean totalEuro) {
        final boolean hidden;
        final String inspirePoints = s;
        hidden = inspirePoints.equals("---") || !totalEuro;

        giftCard.setHidden(hidden);
        if (!hidden) {
            giftCard.setValueLabel(ComponentFactory.textOf(inspirePoints));
        }
        grandTotal.setTitleLabel(ComponentFactory.textOfKey(resources, ResourceKey.SHOPPING_CART_TOTAL));
        setGiftCard(giftCard);
    }

    /**
     * Same hiding rule as buildInspirePoints, and a hidden row keeps its old value. The view is
     * stored through setGrandTotal, under the inspirePoints key that getGrandTotal reads.
     */
    public void updateInspirePoints(String s,
                                    String label,
                                    boolean totalEuro) {
        final boolean hidden;
        final String inspirePoints = s;
        hidden = inspirePoints.equals("---") || label.equals("---") || !totalEuro;

        this.inspirePoints.setHidden(hidden);
        if (!hidden) {
            final String value = resources
                    .translate(ResourceKey.SHOPPING_CART_SUMMARY_INSPIRE_POINTS_FORMATTED,
                            inspirePoints, label);
            this.inspirePoints.setValueLabel(ComponentFactory.textOf(value));
        }
        grandTotal.setTitleLabel(ComponentFactory.textOfKey(resources, ResourceKey.SHOPPING_CART_TOTAL));
        setGrandTotal(this.inspirePoints);
    }

    @Override
    public void setFooter(OrderSummaryLoadingStates obj) {
        // Only the argument's hidden flag is used. What is stored is a fresh set of per-row
        // loading states, so this must not be called before bind.
        super.setFooter(buildHiddenState(obj.isHidden()));
    }

    public void updateRepresentationalFee(String s) {
        // Builds a new row instead of mutating the old one, so the field then holds the new view
        // with a new click action.
        setShipping(buildRepresentationalFee(s));
    }

    public void updateShipping(String s) {
        // Stored under shippingInfo through setInspirePoints, the key bind used for this row.
        shipping.setValueLabel(ComponentFactory.textOf(s));
        setInspirePoints(shipping);
    }

    public void updateSubtotal(String s) {
        // Stored under subtotalInfo through setRepresentationalFee, matching bind.
        subtotal.setValueLabel(ComponentFactory.textOf(s));
        setRepresentationalFee(subtotal);
    }

    /**
     * Hides when the value is exactly "---" or totalEuro is false; the text is replaced only when
     * shown, and s must not be null.
     */
    public void updateTotalBeforeGrandTotal(String s, boolean totalEuro) {
        final boolean hidden;
        final String totalBeforeGrandTotalValue = s;
        hidden = totalBeforeGrandTotalValue.equals("---") || !totalEuro;

        totalBeforeGrandTotal.setHidden(hidden);
        if (!hidden) {
            totalBeforeGrandTotal.setValueLabel(ComponentFactory.textOf(s));
        }
        // Stored under totalBeforeInspirePoints, matching bind's totalBeforeGrandTotal().
        setTotalBeforeGrandTotal(totalBeforeGrandTotal);
    }

    /**
     * Click action on the representational-fee row. It keeps the presenter as its context and on
     * click posts a PRODUCT_IP notice to that presenter's purchase view.
     */
    private static class ProductInfoAction extends ClickHandler<CartSummaryPresenter> {
        public ProductInfoAction(CartSummaryPresenter context) {
            super(context);
        }

        @Override
        public void onClick(CartSummaryPresenter context) {
            getNavigator(context).setItem(new TypedNotice(NoticeType.PRODUCT_IP));
        }
    }
}
