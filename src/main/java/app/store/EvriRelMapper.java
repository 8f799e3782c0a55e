/*
 * Maps a taste label in the current language back to a CardDetail constant. findTasteByKey
 * translates each taste ResourceKey in a fixed order and returns the constant whose translated
 * text equals the given string. The match therefore depends on the Translator's language and must
 * be exact in case and whitespace. Blank input, and text that matches no translation, both give
 * null.
 */
package app.store;

import java.io.Serializable;

import app.model.CardDetail;
import app.di4.ResourceKey;
import i18n.Translator;
import app.util2.StringUtils;

/**
 * Has only static members and holds no state.
 */
public final class EvriRelMapper implements Serializable {

  /**
   * Blank translations never match, so a taste whose text is missing in the current language is
   * skipped.
   */
  private static boolean evriRelLabelMatchesId(
      String value, ResourceKey k, Translator translator) {
    String translatedKey = translator.translate(k);
    return StringUtils.isNotBlank(translatedKey) && translatedKey.equals(value);
  }

  /**
   * Example: if the translation of TASTE_TAG_GIN_CITRUS equals the input and no earlier key's
   * translation does, GIN_CITRUS is returned after 15 comparisons.
   */
  public static CardDetail findTasteByKey(
      String key, Translator translator) {
    // Blank or null input returns null before any translation is looked up.
    if (StringUtils.isBlank(key)) {
      return null;
    }

    // The first equal translation wins, so if two keys translate to the same text, the earlier one
    // in this chain is returned. Each check translates afresh, so an unmatched label costs 28
    // translations.
    if (evriRelLabelMatchesId(
        key, ResourceKey.TASTE_TAG_AROMATIC_MELLOW, translator)) {
      return CardDetail.AROMATIC_MELLOW;
    }

    if (evriRelLabelMatchesId(
        key, ResourceKey.TASTE_TAG_AROMATIC_ROBUST, translator)) {
      return CardDetail.AROMATIC_ROBUST;
    }

    if (evriRelLabelMatchesId(
        key, ResourceKey.TASTE_TAG_AROMATIC_SUPPLE, translator)) {
      return CardDetail.AROMATIC_SUPPLE;
    }

    if (evriRelLabelMatchesId(
        key, ResourceKey.TASTE_TAG_DELICATE_LIGHT, translator)) {
      return CardDetail.DELICATE_LIGHT;
    }

    if (evriRelLabelMatchesId(
        key, ResourceKey.TASTE_TAG_FRUITY_EXTRA_SWEET, translator)) {
      return CardDetail.FRUITY_EXTRA_SWEET;
    }

    if (evriRelLabelMatchesId(
        key, ResourceKey.TASTE_TAG_FRUITY_LIGHT, translator)) {
      return CardDetail.FRUITY_LIGHT;
    }

    if (evriRelLabelMatchesId(
        key, ResourceKey.TASTE_TAG_FRUITY_MEDIUM_BODIED, translator)) {
      return CardDetail.FRUITY_MEDIUM_BODIED;
    }

    if (evriRelLabelMatchesId(
        key, ResourceKey.TASTE_TAG_FRUITY_SWEET, translator)) {
      return CardDetail.FRUITY_SWEET;
    }

    if (evriRelLabelMatchesId(
        key, ResourceKey.TASTE_TAG_FRUITY_VIBRANT, translator)) {
      return CardDetail.FRUITY_VIBRANT;
    }

    if (evriRelLabelMatchesId(
        key, ResourceKey.TASTE_TAG_FULL_BODIED_COMPLEX, translator)) {
      return CardDetail.FULL_BODIED_COMPLEX;
    }

    if (evriRelLabelMatchesId(
        key, ResourceKey.TASTE_TAG_FULL_BODIED_SMOKY, translator)) {
      return CardDetail.FULL_BODIED_SMOKY;
    }

    if (evriRelLabelMatchesId(
        key, ResourceKey.TASTE_TAG_LIGHT_FLORAL, translator)) {
      return CardDetail.LIGHT_FLORAL;
    }

    if (evriRelLabelMatchesId(
        key, ResourceKey.TASTE_TAG_MEDIUM_BODIED_FRUITY, translator)) {
      return CardDetail.MEDIUM_BODIED_FRUITY;
    }

    if (evriRelLabelMatchesId(
        key, ResourceKey.TASTE_TAG_MEDIUM_BODIED_WOODY, translator)) {
      return CardDetail.MEDIUM_BODIED_WOODY;
    }

    // Gin tastes follow the general ones and, like all checks, compare translated text only.
    if (evriRelLabelMatchesId(
        key, ResourceKey.TASTE_TAG_GIN_CITRUS, translator)) {
      return CardDetail.GIN_CITRUS;
    }

    if (evriRelLabelMatchesId(
        key, ResourceKey.TASTE_TAG_GIN_FLORAL, translator)) {
      return CardDetail.GIN_FLORAL;
    }

    if (evriRelLabelMatchesId(
        key, ResourceKey.TASTE_TAG_GIN_FOREST_PLANT_BOREAL, translator)) {
      return CardDetail.GIN_FOREST_PLANT_BOREAL;
    }

    if (evriRelLabelMatchesId(
        key, ResourceKey.TASTE_TAG_GIN_FRUITY, translator)) {
      return CardDetail.GIN_FRUITY;
    }

    if (evriRelLabelMatchesId(
        key, ResourceKey.TASTE_TAG_GIN_HERBAL_VEGETAL, translator)) {
      return CardDetail.GIN_HERBAL_VEGETAL;
    }

    if (evriRelLabelMatchesId(
        key, ResourceKey.TASTE_TAG_GIN_JUNIPER, translator)) {
      return CardDetail.GIN_JUNIPER;
    }

    if (evriRelLabelMatchesId(
        key, ResourceKey.TASTE_TAG_GIN_SPICY, translator)) {
      return CardDetail.GIN_SPICY;
    }

    if (evriRelLabelMatchesId(
        key, ResourceKey.TASTE_TAG_GIN_WOODY_SMOKY, translator)) {
      return CardDetail.GIN_WOODY_SMOKY;
    }

    // Rum tastes are checked last, so they lose any tie with an earlier equal translation.
    if (evriRelLabelMatchesId(
        key, ResourceKey.TASTE_TAG_RUM_FRUITY_AND_AROMATIC, translator)) {
      return CardDetail.RUM_FRUITY_AND_AROMATIC;
    }

    if (evriRelLabelMatchesId(
        key, ResourceKey.TASTE_TAG_RUM_FRUITY_AND_LIGHT, translator)) {
      return CardDetail.RUM_FRUITY_AND_LIGHT;
    }

    if (evriRelLabelMatchesId(
        key, ResourceKey.TASTE_TAG_RUM_VANILLA_AND_ROASTED, translator)) {
      return CardDetail.RUM_VANILLA_AND_ROASTED;
    }

    if (evriRelLabelMatchesId(
        key, ResourceKey.TASTE_TAG_RUM_VANILLA_AND_SPICY, translator)) {
      return CardDetail.RUM_VANILLA_AND_SPICY;
    }

    if (evriRelLabelMatchesId(
        key, ResourceKey.TASTE_TAG_RUM_WOODY_AND_ROASTED, translator)) {
      return CardDetail.RUM_WOODY_AND_ROASTED;
    }

    if (evriRelLabelMatchesId(
        key, ResourceKey.TASTE_TAG_RUM_WOODY_AND_SPICY, translator)) {
      return CardDetail.RUM_WOODY_AND_SPICY;
    }
    // No translation matched, which includes text that differs from its translation only in case
    // or spacing.
    return null;
  }
}
