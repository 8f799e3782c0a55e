/*
 * Wraps a country and exposes its available regions as Described items. The list is built on the
 * first getRegions call, sorted with QC first, and then cached. findRegion matches by title and
 * getRegion by subtitle code; both scan the cached list and return the first match or null.
 * Equality and hash depend only on the wrapped country.
 */
package app.store;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import app.model4.CountryRegion;
import app.model4.Described;
import catalog.country.Country;

public class CategoryListImpl extends RegisteredSerializable implements CountryRegion {
   
   private final Country source;
   /**
    * Built on the first getRegions call and then reused, so later changes to the source regions
    * are not picked up.
    */
   private List<Described> cache;
   
   public CategoryListImpl(final Country allProductCategories) {
      source = allProductCategories;
   }
   
   private List<Described> loadCategories() {
      final List<Described> result = new ArrayList<>();
      // A country with a null region list yields an empty list. Each region is wrapped in a
      // ProductCategoryImpl.
      if (source.getAvailableRegions() != null) {
         for (final catalog.country.CountryRegion filter : source.getAvailableRegions()) {
            result.add(new ProductCategoryImpl(filter));
         }
      }
      
      Collections.sort(result, new CategoryComparator());
      
      return result;
   }
   
   @Override public Described findRegion(final String key) {
      // An empty key returns null without building the cache. A null key throws
      // NullPointerException, because isEmpty is called on it.
      if (key.isEmpty())
         return null;
      
      for (final Described filter : getRegions()) {
         if (key.equals(filter.getTitle())) {
            return filter;
         }
      }
      return null;
   }
   
   @Override public List<Described> getRegions() {
      if (cache == null) {
         cache = loadCategories();
      }
      return cache;
   }
   
   @Override public String getCode() {
      return source.getId();
   }
   
   @Override public boolean equals(final Object the) {
      if (this == the)
         return true;
      if (the == null || getClass() != the.getClass())
         return false;
      final CategoryListImpl that = (CategoryListImpl) the;
      return Objects.equals(source, that.source);
   }
   
   @Override public int hashCode() {
      return source != null ? source.hashCode() : 0;
   }
   
   @Override public Described getRegion(final String region_quebec) {
      // Matches on the region code (getSubtitle) rather than on the id that findRegion compares.
      if (region_quebec.isEmpty())
         return null;
      
      for (final Described region : getRegions()) {
         if (region_quebec.equals(region.getSubtitle()))
            return region;
      }
      return null;
   }
   
   @Override public String name() {
      return source.name();
   }
   
   private class CategoryComparator implements Comparator<Described> {
      
      /**
       * Any item whose subtitle is QC goes before the others, and the rest are ordered by name;
       * for example QC, then Alberta, then Ontario.
       */
      @Override public int compare(final Described lhs, final Described rhs) {
         // QC -> Trier par ordre alphabetique
         if ("QC".equals(lhs.getSubtitle()))
            return -1;
         if ("QC".equals(rhs.getSubtitle()))
            return 1;
         
         return lhs.name().compareTo(rhs.name());
      }
   }
}
