/*
 * Adapts a ProductViewData offer and a LabelledItem into lottery-process notice data. The title
 * and delivery text come from the offer, and the other texts come from the labelled item; the type
 * is fixed to LOTTERY_PROCESS.
 */
package app.store;

import app.account.StringMapper;
import app.model.LabelledItem;
import app.model4.LotteryProcessViewData;
import app.model4.NoticeType;
import app.model4.ProductViewData;

public class LotteryProcessItem implements LotteryProcessViewData {
    StringMapper translator;
    private final LabelledItem formatter;
    private final ProductViewData offer;

    public LotteryProcessItem(StringMapper translator, LabelledItem formatter, ProductViewData offer) {
        this.translator = translator;
        this.formatter = formatter;
        this.offer = offer;
    }

    @Override
    public String getDeliveryText() {
        return translator.transformLabel(offer.getDeliveryLabel());
    }

    @Override
    public String getSubtitle() {
        // The subtitle is the labelled item's key, the description its value and the footer its
        // description.
        return formatter.getKey();
    }

    @Override
    public String getTitle() {
        // Appends the suffix after one space when it is present. For example, name "Brut" with
        // suffix "Reserve" gives "Brut Reserve", and a null suffix leaves "Brut".
        String value = this.offer.name();
        if (this.offer.getNameSuffix() != null) {
            value = value.concat(" " + this.offer.getNameSuffix());
        }
        return value;
    }

    @Override
    public String getDescription() {
        return formatter.getValue();
    }

    @Override
    public ProductViewData getOffer() {
        return offer;
    }

    @Override
    public NoticeType type() {
        return NoticeType.LOTTERY_PROCESS;
    }

    @Override
    public String getFooter() {
        return formatter.getDescription();
    }
}
