/*
 * Presents a CartTotal as a cart summary, formatting its amounts with the injected ValueFormatter.
 * Lookups by id scan the total segments in order, skip any with an empty label or null value, and
 * stop at the first label match. Because it extends RegisteredSerializable, its transient
 * formatter and translator are injected on construction and again after deserialization.
 */
package app.store;

import app.account.ValueFormatter;
import app.cart.model.CartTotal;
import app.model.NamedValue;
import app.model4.CartSummaryView;
import app.model4.PriceDisplay;
import app.util2.CollectionUtils;
import app.util2.StringUtils;
import i18n.Translator;
import stream.ObjectStream;

import java.util.Collections;
import java.util.List;

public class OfferSavingsSummary extends RegisteredSerializable implements CartSummaryView {
    transient ValueFormatter formatter;
    transient Translator strings;

    private final CartTotal data;

    public OfferSavingsSummary(CartTotal data) {
        this.data = data;
    }

    @Override
    public String getTotalText() {
        return formatter.formatPercent(data.getShippingTaxIncluded());
    }

    @Override
    public String getSavingsText() {
        return formatter.formatPercent(data.getSubtotalTaxIncluded());
    }

    @Override
    public double getAmountFor(final String id) {
        // Returns the magnitude of the first matching segment, so -12.5 gives 12.5; -1 means no
        // segment matched.
        for (final NamedValue namedValue : data.getTotalSegments()) {
            String label = namedValue.getLabel();
            Double amount = namedValue.value();
            if (StringUtils.isEmpty2(label) || amount == null)
                continue;

            if (id.equals(label))
                return Math.abs(amount);
        }
        return -1;
    }

    @Override
    public String getFormattedAmountFor(String id) {
        for (final NamedValue namedValue : data.getTotalSegments()) {
            String label = namedValue.getLabel();
            Double amount = namedValue.value();
            if (StringUtils.isEmpty2(label) || amount == null)
                continue;

            // Unlike getAmountFor, this keeps the sign, and a miss gives "---".
            if (id.equals(label))
                return formatter.formatPercent(amount);
        }
        return "---";
    }

    @Override
    public String getGiftCardText() {
        return getFormattedAmountFor("giftcardaccount");
    }

    @Override
    public String getCashbackText() {
        final Double discount = data.getDiscount();
        // A zero discount gives null, the same as a missing one, rather than a formatted zero.
        if (discount == null || discount == 0)
            return null;

        return formatter.formatPercent(discount);
    }

    @Override
    public String getInspireAmountText() {
        for (final NamedValue namedValue : data.getTotalSegments()) {
            String label = namedValue.getLabel();
            Double inspire = namedValue.value();
            if (StringUtils.isEmpty2(label) || inspire == null)
                continue;

            // Scales by 1000 and truncates toward zero before taking the magnitude, so -1.2345
            // becomes -1234 and shows as 1234.
            int points = (int) (inspire * 1000);
            if ("inspire_amount".equals(label))
                return formatter.formatInt(Math.abs(points));
        }
        return "---";
    }

    @Override
    public List<PriceDisplay> getDiscounts() {
        List<NamedValue> totals = data.getTotalSegments();
        if (CollectionUtils.isEmptyList(totals))
            return Collections.emptyList();

        // Keeps only segments labelled exactly "discount", each wrapped as a FormattedPrice; an
        // empty segment list gives an immutable empty list.
        return ObjectStream.of(totals)
                .filter(t -> "discount".equals(t.getLabel()) && StringUtils.isNotBlank(t.getLabel()))
                .<PriceDisplay>map(FormattedPrice::new)
                .toList();
    }

    @Override
    public String getRewardText() {
        // A missing base grand total shows "---".
        if (data.getBaseGrandTotal() == null) {
            return "---";
        } else {
            return formatter.formatPercent(data.getBaseGrandTotal());
        }
    }
}
