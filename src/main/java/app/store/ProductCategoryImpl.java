/*
 * Wraps one catalog region as a Described item. getTitle gives the region's id, getSubtitle its
 * code and name its name. Equality and hash follow the wrapped region.
 */
package app.store;

import java.util.Objects;

import app.model4.Described;
import catalog.country.CountryRegion;
import i18n.Translator;

public class ProductCategoryImpl extends RegisteredSerializable implements Described {
   
   transient Translator stringProvider;
   private final CountryRegion category;
   
   /**
    * A null region is accepted here; each getter then handles it differently.
    */
   public ProductCategoryImpl(final CountryRegion category) {
      this.category = category;
   }
   
   @Override public String getSubtitle() {
      // getTitle and getSubtitle return null for a null region, while name throws
      // NullPointerException on one.
      return (category != null ? category.getCode() : null);
   }
   
   @Override public boolean equals(final Object the) {
      if (this == the)
         return true;
      if (the == null || getClass() != the.getClass())
         return false;
      final ProductCategoryImpl that = (ProductCategoryImpl) the;
      return Objects.equals(category, that.category);
   }
   
   @Override public int hashCode() {
      return category != null ? category.hashCode() : 0;
   }
   
   @Override
   public String name() {
      return category.name();
   }
   
   @Override public String getTitle() {
      return (category != null ? category.getId() : null);
   }
}
