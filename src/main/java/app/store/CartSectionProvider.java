/*
 * Exposes a store's home offers as an OfferCatalog. Current products and exclusive offers are each
 * trimmed to the caller's maxCount, and three single-entry sections wrap the store's exclusive
 * offer, product offer and first product offer. On the "MOBILE" tag the two lists share maxCount:
 * exclusive offers get at least half of it, rounded up, or whatever the current offers leave if
 * that is more, and current offers get the remainder. On any other tag each list is capped at
 * maxCount on its own.
 */
package app.store;

import app.model.MagentoProductBase;
import app.model4.Item;
import app.model4.Offer;
import app.model4.OfferCatalog;
import app.model4.OfferEntry;
import app.util2.CollectionUtils;
import kiosk.TagHolder;
import promotions2.AbstractExclusiveOffer;
import storelocator3.HomeOffersBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class CartSectionProvider extends RegisteredSerializable implements OfferCatalog {

    private final HomeOffersBase store;

    public CartSectionProvider(HomeOffersBase store) {
        this.store = store;
    }

    /**
     * Drops null products and products without a brand, wraps the rest, and keeps the first
     * firstSectionCount entries. That count comes from the store's full current-offer size, not
     * from the filtered size, so taking the min with items.size() keeps subList in range.
     */
    private List<Item> limitItems(List<MagentoProductBase> source, int maxCount) {
        List<Item> items = source == null ? new ArrayList<>() :
                source.stream()
                        .filter(Objects::nonNull)
                        .filter(product -> product.getBrand() != null)
                        .map(ProductViewDataImpl::new)
                        .collect(Collectors.toList());

        return items.subList(0, Math.min(firstSectionCount(maxCount), items.size()));
    }

    /**
     * Wraps every exclusive offer, in order, as an EXCLUSIVE OfferItem and keeps at most
     * secondSectionCount of them. A null list gives an empty list.
     */
    private List<Offer> buildExclusiveItems(List<AbstractExclusiveOffer> allOffers, int maxCount) {
        List<Offer> items = new ArrayList<>();
        if (allOffers != null) {
            for (AbstractExclusiveOffer offer : allOffers) {
                items.add(new OfferItem(offer, Offer.OfferKind.EXCLUSIVE));
            }
        }
        return items.subList(0, Math.min(secondSectionCount(maxCount), items.size()));
    }

    /**
     * Worked example on MOBILE with maxCount 6, 5 current offers and 4 exclusive offers: the
     * second count is min(4, max(1, 3)) = 3, so this returns min(5, 6 - 3) = 3.
     */
    private int firstSectionCount(int maxCount) {
        int currentOffers = CollectionUtils.sizeOf(store.getCurrentOffers());
        if (TagHolder.currentTag.equals("MOBILE")) {
            return Math.min(currentOffers, maxCount - secondSectionCount(maxCount));
        }
        return Math.min(currentOffers, maxCount);
    }

    private int secondSectionCount(int maxCount) {
        int exclusiveOffers = CollectionUtils.sizeOf(store.getExclusiveOffers());
        int currentOffers = CollectionUtils.sizeOf(store.getCurrentOffers());
        if (TagHolder.currentTag.equals("MOBILE")) {
            // When there are few current offers, exclusive offers can take more than half. For
            // example, maxCount 6, 2 current and 5 exclusive give min(5, max(4, 3)) = 4, which
            // leaves min(2, 2) = 2 for the first section.
            return Math.min(exclusiveOffers, Math.max(maxCount - currentOffers, halfCeil(maxCount)));
        }
        return Math.min(exclusiveOffers, maxCount);
    }

    /**
     * Halves the total with double division and rounds up, so 5 gives 3 and 6 gives 3.
     */
    private int halfCeil(int total) {
        return (int) Math.ceil(total / 2d);
    }

    @Override
    public List<Offer> getOffers(int maxCount) {
        return buildExclusiveItems(store.getExclusiveOffers(), maxCount);
    }

    @Override
    public OfferEntry getFirstSection() {
        return new PromotionOfferItem(store.getExclusiveOffer());
    }

    @Override
    public OfferEntry getSecondSection() {
        return new PromotionOfferItem(store.getProductOffer());
    }

    @Override
    public List<Item> getProducts(int maxCount) {
        return limitItems(store.getCurrentOffers(), maxCount);
    }

    @Override
    public OfferEntry getThirdSection() {
        return new PromotionOfferItem(store.getFirstProductOffer());
    }
}
