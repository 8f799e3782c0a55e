/*
 * Builds parts of the cart order summary: a loading-state model, the list of reward and payment
 * kinds to offer, a gift-wrapped limit check and the total label. The text "---" marks an amount
 * that is not available, both when summary texts are read and as the displayed fallback.
 */
package app.util;

import account.OrderDetails;

import app.account.CheckoutRules;
import app.account.ValueFormatter;
import app.cart.OrderSummaryLoadingStates;
import app.cart.OrderSummaryViewModel;
import app.cart.model.CartTotal;
import app.dialog.ComponentFactory;
import app.di4.ResourceKey;
import i18n.Translator;
import app.model4.CartModel;
import app.model4.PaymentMethod;
import app.store.OfferSavingsSummary;
import app.ui.form.LabelPair;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class CartUtils {
    /**
     * The same showLoader value drives all nine loading models and the hidden flag, so the summary
     * is hidden exactly while its loaders are requested.
     */
    public static OrderSummaryLoadingStates defaultStyle(Boolean showLoader) {
        return OrderSummaryViewModel.newBuilder().withSubtotalInfoLoading(ComponentFactory.createLoadingViewModel(showLoader)).withShippingInfoLoading(ComponentFactory.createLoadingViewModel(showLoader)).withTotalDiscountInfoLoading(ComponentFactory.createLoadingViewModel(showLoader)).withTotalBeforeInspirePointsLoading(ComponentFactory.createLoadingViewModel(showLoader)).withRepresentationalFeeInfoLoading(ComponentFactory.createLoadingViewModel(showLoader)).withDepositInfoLoading(ComponentFactory.createLoadingViewModel(showLoader)).withGiftCardAmountLoading(ComponentFactory.createLoadingViewModel(showLoader)).withInspirePointsLoading(ComponentFactory.createLoadingViewModel(showLoader)).withTotalInfoLoading(ComponentFactory.createLoadingViewModel(showLoader)).withIsHidden(showLoader).build();
    }

    /**
     * Kinds are added in a fixed order: INSPIRE_POINTS, GIFT_CARD, then the given kind. If that
     * kind is GIFT_CARD, it appears twice.
     */
    public static List<PaymentMethod> rewardTypes(CartModel cart, PaymentMethod giftCardPaymentKind) {
        List<PaymentMethod> kinds = new ArrayList<>();
        if (!cart.getSummary().getInspireAmountText().equals("---")) {
            kinds.add(PaymentMethod.INSPIRE_POINTS);
        }
        if (!cart.getSummary().getGiftCardText().equals("---")) {
            kinds.add(PaymentMethod.GIFT_CARD);
        }
        Double grandTotal = cart.getTotals().getBaseGrandTotal();
        // The extra kind is added only when a grand total exists and is nonzero; a 0.0 total
        // leaves it out.
        if (!(grandTotal == null || grandTotal.doubleValue() == 0.0d || giftCardPaymentKind == null)) {
            kinds.add(giftCardPaymentKind);
        }
        return kinds;
    }

    public static boolean isLimitReached(CheckoutRules rules, OrderDetails orderDetails) {
        if (orderDetails == null) {
            return false;
        }
        // Null details give false. Otherwise the result is true only inside the window and with
        // gift wrapping, the opposite gift-wrap condition to AccountLimits.applyAccountLimit.
        DateWindow dateWindow = new DateWindow(rules, orderDetails);
        return dateWindow.isWithinWindow() && orderDetails.isGiftWrapped();
    }

    public static LabelPair cartTotal(CartTotal cartTotal, ValueFormatter formatter, Translator translator) {
        // Prefers the formatted "total_before_grand_total" amount. If that is "---" or the total
        // is null, the grand total is shown through formatPercent, and with no grand total the
        // label shows "---".
        String amount = cartTotal != null ? new OfferSavingsSummary(cartTotal).getFormattedAmountFor("total_before_grand_total") : "---";
        if (!Objects.equals(amount, "---")) {
            return ComponentFactory.createLabelPairFromKey(translator, ResourceKey.SHOPPING_CART_TOTAL, amount);
        }
        if (cartTotal != null && cartTotal.getGrandTotal() != null) {
            amount = formatter.formatPercent(cartTotal.getGrandTotal());
        }
        return ComponentFactory.createLabelPairFromKey(translator, ResourceKey.SHOPPING_CART_TOTAL, amount);
    }
}
