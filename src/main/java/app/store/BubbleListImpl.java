/*
 * Supplies search filters built from a promotions response's exclusive offers. The constructor
 * copies the offers once, and each getFilters call wraps them in fresh MultiBubbleImpl objects
 * that are never marked active.
 */
package app.store;

import java.util.ArrayList;
import java.util.List;

import promotions2.AbstractExclusiveOffer;
import promotions2.PromotionsResponse;

import app.model4.SearchFilterList;
import app.model4.SearchFilter;
import app.util2.CollectionUtils;

public class BubbleListImpl implements SearchFilterList {
   
   private final List<AbstractExclusiveOffer> bubbles;
   
   public BubbleListImpl(final PromotionsResponse promotionsResponses) {
      // A null response, or an offer list that CollectionUtils reports empty, leaves an empty
      // list, so getFilters then returns an empty list instead of failing.
      if (promotionsResponses != null && !CollectionUtils.isEmptyList(promotionsResponses.getExclusiveOffers()))
         bubbles = new ArrayList<>(promotionsResponses.getExclusiveOffers());
      else
         bubbles = new ArrayList<>();
   }
   
   @Override public List<SearchFilter> getFilters() {
      final List<SearchFilter> viewBubbles = new ArrayList<>();
      for (final AbstractExclusiveOffer exclusiveOffer : bubbles) {
         viewBubbles.add(new MultiBubbleImpl(exclusiveOffer, false));
      }
      return viewBubbles;
   }
}
