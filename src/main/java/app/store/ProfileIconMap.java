/*
 * Keeps a product profile together with a static table from category names to icon resource names,
 * with one inner map per language code. The Translator and NumberFormatterFactory fields are
 * transient and are filled by ProfileIconMembersInjector.
 */
package app.store;

import app.statistics.ProductDetails;
import app.util.MapBuilder;
import i18n.Translator;
import java.io.Serializable;
import java.util.Map;
import numberformat.NumberFormatterFactory;

public class ProfileIconMap extends RegisteredSerializable implements Serializable {
   
   /**
    * Each language maps its own three names to the same three icons, so Vin and Wine both give
    * icn_profile_wine.
    */
   private static final Map<String, Map<String, String>> PROFILE_ICONS = MapBuilder.<String, Map<String, String>>of
              ("en", MapBuilder.<String, String>of("Champagne and sparkling wine", "icn_profile_champagne")
         .put("Spirit", "icn_profile_spirit")
         .put("Wine", "icn_profile_wine")
         .build())
         .put("fr", MapBuilder.<String, String>of("Champagne et mousseux", "icn_profile_champagne")
                   .put("Spiritueux", "icn_profile_spirit")
                   .put("Vin", "icn_profile_wine")
                   .build())
         .build();
   transient Translator stringProvider;
   transient NumberFormatterFactory imageProvider;
   private final ProductDetails profile;
   
   public ProfileIconMap(final ProductDetails profile) {
      this.profile = profile;
   }
}
