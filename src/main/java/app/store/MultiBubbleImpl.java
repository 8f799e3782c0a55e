/*
 * Presents one exclusive offer as a filter bubble. Its kind is POINTS for bonus-point offers and
 * MULTIPLIER otherwise. Its text comes from the offer's own label or from translated fallbacks.
 * The formatter and translator are transient and are set by MultiBubbleMembersInjector.
 */
package app.store;

import app.account.OfferService;
import app.account.ValueFormatter;
import app.di4.ResourceKey;
import app.model4.OfferRange;
import app.model4.SearchFilter;
import app.util2.StringUtils;
import i18n.Translator;
import promotions2.AbstractExclusiveOffer;

public class MultiBubbleImpl extends RegisteredSerializable implements SearchFilter {
   
   transient ValueFormatter numberFormatter;
   transient Translator stringProvider;
   transient OfferService valueProvider;
   private final AbstractExclusiveOffer bubble;
   private final boolean highlighted;
   
   public MultiBubbleImpl(final AbstractExclusiveOffer model, final boolean isFavorite) {
      bubble = model;
      highlighted = isFavorite;
   }
   
   @Override public OfferRange.Kind getKind() {
      if (bubble.isBonusPoints())
         return OfferRange.Kind.POINTS;
      return OfferRange.Kind.MULTIPLIER;
   }
   
   @Override public boolean isActive() {
      return highlighted;
   }
   
   @Override public String getKeyword() {
      // Only targeted offers get the exclusive title; all other offers return null.
      if (bubble.isTargeted())
         return stringProvider.translate(ResourceKey.PRODUCT_DETAIL_MULTI_BUBBLE_ITEM_TITLE_EXCLUSIVE);
      return null;
   }
   
   @Override public String getValue() {
      // The offer's localized label is used when it isn't empty. Otherwise the text falls back to
      // the generic points text or the generic multiplier text, chosen by kind.
      if (StringUtils.isNotEmpty(bubble.getLocalizedLabel(stringProvider)))
         return bubble.getLocalizedLabel(stringProvider);
      else if (getKind() == OfferRange.Kind.POINTS)
         return stringProvider.translate(ResourceKey.PRODUCT_DETAIL_MULTI_BUBBLE_POINT_TEXT);
      return stringProvider.translate(ResourceKey.PRODUCT_DETAIL_MULTI_BUBBLE_MULTIPLIER_TEXT);
   }
   
   @Override public String value() {
      // Points offers show the formatted number alone, for example 500. Multipliers wrap that
      // number in the translated multiplier template.
      if (getKind() == OfferRange.Kind.POINTS)
         return numberFormatter.formatInt(bubble.getValue());
      return stringProvider.translate(ResourceKey.PRODUCT_DETAIL_BONUS_POINTS_MULTIPLIER, numberFormatter.formatInt
                ((bubble).getValue()));
   }
}
