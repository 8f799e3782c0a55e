/*
 * Exposes a cart for display, built either from a ready list of product lines or from a CartTotals
 * with its CartTotal. Most getters first check for a cart and return null, false or an empty list
 * without one, so the lines-only form mainly serves getLines. Fee and discount segments come from
 * the cart rules, falling back to the summary's total segments. The transient collaborators are
 * not set by either constructor and must be injected before any method that formats money or reads
 * payment settings.
 */
package app.store;

import app.account.CheckoutRules;
import app.account.SessionService;
import app.account.StringMapper;
import app.account.ValueFormatter;
import app.cart.model.CartItemBase;
import app.cart.model.CartTotal;
import app.cart.model.CartTotals;
import app.checkout.model.ShippingMethodBase;
import app.di4.ResourceKey;
import app.model.CartGiftCardExtensionAttributes;
import app.model.CartGiftCardTotal;
import app.model.NamedValue;
import app.model.Identifiable;
import app.model4.CartDisplayData;
import app.model4.ProductItem;
import app.model4.DiscountViewData;
import app.model4.LabelledText;
import app.payment.PaymentMethodType;
import payment.PaymentSettingKind;
import payment.PaymentSettings;
import app.util.DateWindow;
import app.util2.CollectionUtils;
import app.util2.StringUtils;
import account.OrderDetails;
import i18n.Translator;
import reactive3.OptionalValue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public class OrderSummary extends RegisteredSerializable implements CartDisplayData {
    /**
     * Fallback for getTotalText2, used when the billing-address method has no price or a price of
     * zero or less.
     */
    private static final Double DEFAULT_DELIVERY_FEE = 6.00;
    /**
     * Fallback for getShippingCost and getDiscountText when their method or its price is missing;
     * a price of zero is still shown as it is.
     */
    private static final Double DEFAULT_SHIPPING_FEE = 12.00;

    /**
     * Transient, so these are null after construction or deserialization until an injector sets
     * them.
     */
    transient Translator translator;
    transient ValueFormatter labels;
    transient StringMapper offerFormatter;
    transient PaymentSettings rules;
    transient SessionService discounts;
    transient CheckoutRules deliveryRules;
    /**
     * When non-null, getLines returns this exact list and ignores the cart items.
     */
    private List<ProductItem> lines;
    private CartTotals cart;
    private CartTotal summary;

    /**
     * Leaves cart and summary null, so the cart-based getters report nothing.
     */
    public OrderSummary(final List<ProductItem> lines) {
        this.lines = lines;
    }

    public OrderSummary(CartTotals cart, CartTotal summary) {
        this.cart = cart;
        this.summary = summary;
    }

    /**
     * Example: empty cart rules plus a summary holding discount and giftcardaccount segments
     * yields those two segments. A null cart yields an empty list even when a summary exists.
     */
    private List<NamedValue> getEntries() {
        if (null == cart) {
            return Collections.emptyList();
        }
        List<NamedValue> output = cart.getCartRules();
        if (CollectionUtils.isEmptyList(output) && null != summary) {
            output = summary.getTotalSegments();
        }
        if (!CollectionUtils.isEmptyList(output)) {
            return output;
        }
        return Collections.emptyList();
    }

    private boolean isDeliveryLimited() {
        // Delivery counts as limited when the HOME_DELIVERY_LIMITATION setting exists and a cart
        // is present. It also needs either the DateWindow built from deliveryRules and that
        // setting to report false, or the setting's isGiftWrapped flag to be set. Both getDelivery
        // and getDeliveryOption depend on this.
        final OrderDetails settings = rules.getSetting(PaymentSettingKind.HOME_DELIVERY_LIMITATION);

        return null != settings && null != cart && (!new DateWindow(deliveryRules, settings).isWithinWindow() || settings.isGiftWrapped());
    }

    @Override
    public List<Integer> getLoyaltyPoints() {
        // Keeps only entries that are CartGiftCardTotal, flattens the gift cards in their
        // extension attributes, and collects the card ids in order.
        return getEntries().stream()
                .filter(CartGiftCardTotal.class::isInstance)
                .map(CartGiftCardTotal.class::cast)
                .map(CartGiftCardTotal::getExtensionAttributes)
                .map(CartGiftCardExtensionAttributes::getGiftCards)
                .flatMap(Collection::stream)
                .map(Identifiable::getId)
                .collect(Collectors.toList());
    }

    @Override
    public String getShippingCost() {
        // Formats the matrix-rate price through formatPercent. A price of 0.0 is formatted, while
        // a null price shows the 12.00 default.
        final ShippingMethodBase address = cart == null ? null : cart.getMatrixRateMethod();
        if (address != null && address.getPrice() != null) {
            return labels.formatPercent(address.getPrice());
        }

        return labels.formatPercent(DEFAULT_SHIPPING_FEE);
    }

    @Override
    public String getTotalText() {
        final ShippingMethodBase address = cart == null ? null : cart.getBillingAddress();

        if (address != null) {
            return address.getDeliveryTime();
        } else {
            return null;
        }
    }

    public CartTotals getCart() {
        return cart;
    }

    @Override
    public boolean isEmpty() {
        // Reports the cart's matrix-rate flag, and false when there is no cart.
        return null != cart && cart.isMatrixRate();
    }

    public CartTotals getCartRaw() {
        return cart;
    }

    @Override
    public List<ProductItem> getLines() {
        // Returns the stored list by reference when there is one. Otherwise it builds a new list
        // on every call, wrapping each cart item in a ProductItemPresenter, so edits to that built
        // list are lost.
        if (lines != null) {
            return lines;
        }
        final List<ProductItem> list = new ArrayList<>();
        if (null != cart && CollectionUtils.isNotEmptyList(cart.getItems())) {
            for (final CartItemBase product : cart.getItems()) {
                list.add(new ProductItemPresenter(product));
            }
        }
        return list;
    }

    @Override
    public boolean hasFee() {
        // True whenever the cart has any shipping method code, whatever its value.
        return null != cart && cart.getShippingMethodCode() != null;
    }

    @Override
    public String getSubtotal() {
        final ShippingMethodBase address = cart == null ? null : cart.getMatrixRateMethod();

        if (address != null) {
            return address.getDeliveryTime();
        } else {
            return null;
        }
    }

    @Override
    public String getTotalText2() {
        final ShippingMethodBase address = cart == null ? null : cart.getBillingAddress();
        // Requires a positive price: a price of 0.0 or null falls back to the 6.00 default, unlike
        // getShippingCost, which formats 0.0.
        if (address != null && address.getPrice() != null && address.getPrice() > 0) {
            return labels.formatPercent(address.getPrice());
        }
        return labels.formatPercent(DEFAULT_DELIVERY_FEE);
    }

    @Override
    public ShippingMethodBase getDelivery() {
        // Offers the matrix-rate method only while delivery is limited; otherwise it returns null
        // even when the cart has such a method.
        if (cart == null) {
            return null;
        } else if (isDeliveryLimited()) {
            return cart.getMatrixRateMethod();
        } else {
            return null;
        }
    }

    @Override
    public boolean isDeliverySelected() {
        // Reads the flag of the HOME_DELIVERY_WITH_SELECTED_DATE setting without consulting the
        // cart. Returns false when the setting is missing.
        final OrderDetails settings = rules.getSetting(PaymentSettingKind.HOME_DELIVERY_WITH_SELECTED_DATE);

        return settings != null ? settings.isGiftWrapped() : false;
    }

    @Override
    public boolean isFreeShipping() {
        if (null == cart) {
            return false;
        }
        final ShippingMethodBase address = cart.getBillingAddress();

        if (null == address) {
            return false;
        }
        // Unboxes the price and compares it numerically, so 0.0 gives true, 4.99 gives false and a
        // null price gives false.
        return address.getPrice() != null && address.getPrice() == 0 ? true : false;
    }

    @Override
    public Double getTotal() {
        // The only getter that reads the cart without a null check, so it needs a summary built
        // from cart totals.
        return cart.getBaseAmountValue();
    }

    @Override
    public String getDiscountText() {
        // Uses the same formatting and 12.00 fallback as getShippingCost, but for the
        // delivery-address method.
        final ShippingMethodBase address = cart == null ? null : cart.getDeliveryAddress();
        if (address != null && address.getPrice() != null) {
            return labels.formatPercent(address.getPrice());
        }
        return labels.formatPercent(DEFAULT_SHIPPING_FEE);
    }

    @Override
    public String getShippingText() {
        final Double amount = cart == null ? null : cart.getAdjustmentValue();
        // Inserts the adjustment value, formatted as a weight, into the ONBOARDING_LOGIN_SHIPPING
        // text. Returns an empty string, not null, when there is no value.
        return amount == null ? "" : translator.translate(ResourceKey.ONBOARDING_LOGIN_SHIPPING, labels.formatWeight(amount));
    }

    @Override
    public String getFreeShippingText() {
        return isFreeShipping() ? translator.translate(ResourceKey.SHOPPING_CART_FREE) : null;
    }

    @Override
    public Double getGiftCardAmount() {
        // Takes the first giftcardaccount entry, treats a null value as 0 and drops the sign. For
        // example, -25.0 gives 25.0, and no such entry gives 0.0.
        return getEntries().stream()
                .filter(x -> "giftcardaccount".equals(x.getLabel()))
                .map(x -> Optional.ofNullable(x.value()).orElse(0.0d))
                .map(Math::abs).findFirst().orElse(0.0d);
    }

    /** Returns the value of the representational fee segment, or null when there is no summary */
    @Override
    public Double getRepresentationalFee() {
        if (summary == null) {
            return null;
        }
        // Reads the summary segments directly rather than going through getEntries, so cart rules
        // are ignored. A missing segment or a null segment value gives null.
        return summary.getTotalSegments().stream()
                .filter(x -> "representational_fee".equals(x.getLabel()))
                .findFirst()
                .map(NamedValue::value)
                .orElse(null);
    }

    public CartTotal getSummary() {
        return summary;
    }

    @Override
    public boolean hasPromotion() {
        return cart != null && cart.isPickupInStore();
    }

    @Override
    public ShippingMethodBase getDeliveryInfo() {
        return cart == null ? null : cart.getBillingAddress();
    }

    @Override
    public boolean isRequired() {
        return cart != null && cart.isSelectedDateShipping();
    }

    @Override
    public String getLabel() {
        if (cart == null) {
            return null;
        }
        // Prefers the payment method label. When that chain is empty, it falls back to the
        // delivery-address method's delivery time, and then to null.
        OptionalValue<String> paymentTypes = OptionalValue.of(cart)
                .map(CartTotals::getPaymentInfo).map(PaymentMethodType::getLabel);
        if (paymentTypes.isPresent()) {
            return paymentTypes.getOrThrow();
        }
        OptionalValue<String> deliveryTypes = OptionalValue.of(cart)
                .map(CartTotals::getDeliveryAddress).map(ShippingMethodBase::getDeliveryTime);
        if (deliveryTypes.isPresent()) {
            return deliveryTypes.getOrThrow();
        }
        return null;
    }

    /**
     * Once this is set to a non-null list, getLines and getProducts stop deriving lines from the
     * cart.
     */
    public void setLines(List<ProductItem> lines) {
        this.lines = lines;
    }

    @Override
    public List<DiscountViewData> getDiscounts() {
        // Wraps each entry labelled exactly "discount" in a DiscountItem and drops every other
        // label.
        return getEntries().stream()
                .filter(x -> "discount".equals(x.getLabel()) && StringUtils.isNotBlank(x.getLabel()))
                .map(DiscountItem::new)
                .collect(Collectors.toList());
    }

    @Override
    public ShippingMethodBase getDeliveryOption() {
        // Works like getDelivery, but gives the delivery-address method while delivery is limited.
        if (cart == null) {
            return null;
        } else if (isDeliveryLimited()) {
            return cart.getDeliveryAddress();
        } else {
            return null;
        }
    }

    // The rest of the cart display, read from the same cart and totals. The summary of a loaded,
    // not yet ordered cart carries no title, note, search, sort or coupon texts.
    @Override
    public List<ProductItem> getProducts() {
        return getLines();
    }

    @Override
    public List<Integer> getIndexes() {
        // Returns item ids in cart order, or an empty list when there is no cart or the cart has
        // no items.
        if (null == cart || CollectionUtils.isEmptyList(cart.getItems())) {
            return Collections.emptyList();
        }
        return cart.getItems().stream().map(CartItemBase::getItemId).collect(Collectors.toList());
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public Double getDiscountAmount() {
        return summary == null ? null : summary.getDiscount();
    }

    @Override
    public Double getTaxAmount() {
        return summary == null ? null : summary.getTotalTax();
    }

    @Override
    public boolean hasDiscount() {
        // Builds the full discount list only to test whether any entry is labelled "discount".
        return !getDiscounts().isEmpty();
    }

    @Override
    public boolean isCheckoutReady() {
        // Needs a cart with an item count above zero; a count of 0 gives false.
        return null != cart && cart.getItemCount() > 0;
    }

    /** The cart's adjustment value, the weight that getShippingText shows. */
    @Override
    public Double getTotalWeight() {
        return cart == null ? null : cart.getAdjustmentValue();
    }

    @Override
    public String getFormattedTotal() {
        // Unlike getTotal, this checks for a cart and a base amount, and returns null when either
        // is missing.
        return cart == null || cart.getBaseAmountValue() == null ? null : labels.formatPercent(cart.getBaseAmountValue());
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getNote() {
        return null;
    }

    @Override
    public List<LabelledText> getLabels() {
        return Collections.emptyList();
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public boolean isPaid() {
        return false;
    }

    @Override
    public String getSearchTerm() {
        return null;
    }

    @Override
    public boolean isEditable() {
        return true;
    }

    @Override
    public String getCouponCode() {
        return null;
    }

    @Override
    public String getCurrency() {
        // The currency comes only from the summary, never from the cart.
        return summary == null ? null : summary.getCurrencyCode();
    }

    @Override
    public String getSortLabel() {
        return null;
    }

    /** Home delivery (the matrix rate), whether or not delivery is limited. */
    @Override
    public ShippingMethodBase getShipping() {
        return cart == null ? null : cart.getMatrixRateMethod();
    }

    /** Home delivery on a chosen date, whether or not delivery is limited. */
    @Override
    public ShippingMethodBase getBillingMethod() {
        return cart == null ? null : cart.getDeliveryAddress();
    }

    /** Store pickup. */
    @Override
    public ShippingMethodBase getPickupMethod() {
        return cart == null ? null : cart.getBillingAddress();
    }
}
