/*
 * Declares the three keys a day-group view model stores, dateLabel, scannedProducts and hidden,
 * and passes them to BaseItem with a DatedScanHistoryGroupBase owner.
 */
package app.scanhistory3;

import app.binding.BaseItem;
import app.scope.ParameterizedKey;
import productdetail.ProductBase;
import textview.TextModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DatedScanHistoryGroupProperties extends BaseItem<DatedScanHistoryGroupBase> {
    public static final ParameterizedKey<TextModel> dateLabel = new ParameterizedKey<>("dateLabel", "getDateLabel", "setDateLabel", TextModel.class);
    /**
     * List.class is the only Class token Java allows for a List, so the ProductBase element type
     * is enforced by the generic signature at compile time, not by this token.
     */
    public static final ParameterizedKey<List<ProductBase>> scannedProducts = new ParameterizedKey<>("scannedProducts", "getScannedProducts", "setScannedProducts", List.class);
    public static final ParameterizedKey<Boolean> hidden = new ParameterizedKey<>("isHidden", "isHidden", "setIsHidden", Boolean.class);

    public static final List<? extends ParameterizedKey> properties = Collections.unmodifiableList(Arrays.asList(
        dateLabel,
        scannedProducts,
        hidden
    ));

    public DatedScanHistoryGroupProperties(DatedScanHistoryGroupBase owner, boolean dependent, boolean animated) {
        super(owner, dependent, animated, properties);
    }
}
