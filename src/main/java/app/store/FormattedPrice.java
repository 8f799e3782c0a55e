/*
 * Shows a NamedValue's number through the injected ValueFormatter's formatPercent and exposes the
 * value's key. A null value is formatted as 0.0, so it displays like zero.
 */
package app.store;

import app.model.NamedValue;
import app.model4.PriceDisplay;
import app.account.ValueFormatter;

public class FormattedPrice extends RegisteredSerializable implements PriceDisplay {

    private final NamedValue price;
    ValueFormatter formatter;

    public FormattedPrice(NamedValue data) {
        price = data;
    }

    @Override
    public String getFormattedValue() {
        Double doub = price.value();
        if (doub==null)
        return formatter.formatPercent(0.0);
        else
            return formatter.formatPercent(doub);
    }

    @Override
    public String getKey() {
        return price.getKey();
    }
}
