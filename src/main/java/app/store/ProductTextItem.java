/*
 * Presents a MagazineArticle as PromotionViewData, with each getter returning one article field as
 * it is, without translation or formatting.
 */
package app.store;

import app.account.CurrentStoreService;
import app.magazine.MagazineArticle;
import app.model4.PromotionViewData;

public class ProductTextItem extends PromotionViewData {
    transient CurrentStoreService store;
    private final MagazineArticle text;

    public ProductTextItem(MagazineArticle text) {
        this.text = text;
    }

    @Override
    public String getLabel() {
        return text.getPromotionName();
    }

    @Override
    public String getSubtitle() {
        return text.getPromotionType();
    }

    @Override
    public String getTitle() {
        // The title is the banner format and the description is the creative name; the promotion
        // name serves as the label, and the promotion id as the hint.
        return text.getBannerFormat();
    }

    @Override
    public String getDescription() {
        return text.getCreativeName();
    }

    @Override
    public String getFooter() {
        return text.getCreativeSlot();
    }

    @Override
    public String getHint() {
        return text.getPromotionId();
    }
}
