/*
 * Maps taste-tag texts to French or English image resources and groups those texts into per-drink
 * lists, all built from I18n translations. No tag text is kept between calls: findEvriRel and the
 * list getters translate their TranslationKey values each time, so matching follows whatever
 * language I18n uses at that moment. getEvriRelLabel uses getWinePrisaRio to choose between two
 * labels read from EnvironmentBridge. getAllPrisaRio joins the wine list with getSpiritPrisaRio,
 * which joins the whisky, gin and rum lists. The class holds no mutable fields, so calls need no
 * set order.
 */
package app.evrirel

import i18n.I18n
import app.resources5.ImageResource
import app.store2.EnvironmentBridge
import app.store2.Language
import app.store2.Language.ENGLISH
import app.store2.Language.FRENCH
import app.translation.TranslationKey.*

class EvriRelCatalogImpl(
    private val i18N: I18n,
    private val environment: EnvironmentBridge,
) : EvriRelCatalog {

    // Returns the image for a tag text and language, or null when the text equals none of the 28
    // translated tags. The text is matched in the language I18n translates to now, and the
    // language argument alone picks the Fr or En image. For example, if I18n is set to French and
    // the caller passes ENGLISH, the French text for TASTE_TAG_GIN_CITRUS yields
    // EvriRelWithTextGinCitrusEn.
    override fun findEvriRel(evriRelName: String, language: Language): ImageResource? {
        // Branches are tried top to bottom, each calling translate and comparing with equals, so
        // the match is exact, case and spaces included, and a miss costs all 28 translations. If
        // two keys ever translate to the same text, the earlier branch wins and the later image
        // can't be reached.
        return when (evriRelName) {
            // Each inner when is used as a value and has no else, so it must cover every Language;
            // a new Language value needs a branch in all 28 of them.
            i18N.translate(TASTE_TAG_AROMATIC_AND_MELLOW) -> when (language) {
                FRENCH -> ImageResource.EvriRelWithTextAromaticAndMellowFr
                ENGLISH -> ImageResource.EvriRelWithTextAromaticAndMellowEn
            }

            i18N.translate(TASTE_TAG_AROMATIC_AND_ROBUST) -> when (language) {
                FRENCH -> ImageResource.EvriRelWithTextAromaticAndRobustFr
                ENGLISH -> ImageResource.EvriRelWithTextAromaticAndRobustEn
            }

            i18N.translate(TASTE_TAG_AROMATIC_AND_SUPPLE) -> when (language) {
                FRENCH -> ImageResource.EvriRelWithTextAromaticAndSuppleFr
                ENGLISH -> ImageResource.EvriRelWithTextAromaticAndSuppleEn
            }

            i18N.translate(TASTE_TAG_DELICATE_AND_LIGHT) -> when (language) {
                FRENCH -> ImageResource.EvriRelWithTextDelicateAndLightFr
                ENGLISH -> ImageResource.EvriRelWithTextDelicateAndLightEn
            }

            i18N.translate(TASTE_TAG_FRUITY_AND_EXTRA_SWEET) -> when (language) {
                FRENCH -> ImageResource.EvriRelWithTextFruityAndExtraSweetFr
                ENGLISH -> ImageResource.EvriRelWithTextFruityAndExtraSweetEn
            }

            i18N.translate(TASTE_TAG_FRUITY_AND_LIGHT) -> when (language) {
                FRENCH -> ImageResource.EvriRelWithTextFruityAndLightFr
                ENGLISH -> ImageResource.EvriRelWithTextFruityAndLightEn
            }

            i18N.translate(TASTE_TAG_FRUITY_AND_MEDIUM_BODIED) -> when (language) {
                FRENCH -> ImageResource.EvriRelWithTextFruityAndMediumBodiedFr
                ENGLISH -> ImageResource.EvriRelWithTextFruityAndMediumBodiedEn
            }

            i18N.translate(TASTE_TAG_FRUITY_AND_SWEET) -> when (language) {
                FRENCH -> ImageResource.EvriRelWithTextFruityAndSweetFr
                ENGLISH -> ImageResource.EvriRelWithTextFruityAndSweetEn
            }

            i18N.translate(TASTE_TAG_FRUITY_AND_VIBRANT) -> when (language) {
                FRENCH -> ImageResource.EvriRelWithTextFruityAndVibrantFr
                ENGLISH -> ImageResource.EvriRelWithTextFruityAndVibrantEn
            }

            i18N.translate(TASTE_TAG_FULL_BODIED_AND_SMOKY) -> when (language) {
                FRENCH -> ImageResource.EvriRelWithTextFullBodiedAndSmokyFr
                ENGLISH -> ImageResource.EvriRelWithTextFullBodiedAndSmokyEn
            }

            // The key lacks AND while the image name has And, so a search by one name won't find
            // the other.
            i18N.translate(TASTE_TAG_FULL_BODIED_COMPLEX) -> when (language) {
                FRENCH -> ImageResource.EvriRelWithTextFullBodiedAndComplexFr
                ENGLISH -> ImageResource.EvriRelWithTextFullBodiedAndComplexEn
            }

            i18N.translate(TASTE_TAG_LIGHT_AND_FLORAL) -> when (language) {
                FRENCH -> ImageResource.EvriRelWithTextLightAndFloralFr
                ENGLISH -> ImageResource.EvriRelWithTextLightAndFloralEn
            }

            i18N.translate(TASTE_TAG_MEDIUM_BODIED_AND_FRUITY) -> when (language) {
                FRENCH -> ImageResource.EvriRelWithTextMediumBodiedAndFruityFr
                ENGLISH -> ImageResource.EvriRelWithTextMediumBodiedAndFruityEn
            }

            i18N.translate(TASTE_TAG_MEDIUM_BODIED_AND_WOODY) -> when (language) {
                FRENCH -> ImageResource.EvriRelWithTextMediumBodiedAndWoodyFr
                ENGLISH -> ImageResource.EvriRelWithTextMediumBodiedAndWoodyEn
            }

            // The eight gin branches here run alphabetically, not in the order of getGinPrisaRio;
            // lookup matches by text, so the two orders needn't agree.
            i18N.translate(TASTE_TAG_GIN_BOREAL) -> when (language) {
                FRENCH -> ImageResource.EvriRelWithTextGinBorealFr
                ENGLISH -> ImageResource.EvriRelWithTextGinBorealEn
            }

            i18N.translate(TASTE_TAG_GIN_CITRUS) -> when (language) {
                FRENCH -> ImageResource.EvriRelWithTextGinCitrusFr
                ENGLISH -> ImageResource.EvriRelWithTextGinCitrusEn
            }

            i18N.translate(TASTE_TAG_GIN_FLORAL) -> when (language) {
                FRENCH -> ImageResource.EvriRelWithTextGinFloralFr
                ENGLISH -> ImageResource.EvriRelWithTextGinFloralEn
            }

            i18N.translate(TASTE_TAG_GIN_FRUITY) -> when (language) {
                FRENCH -> ImageResource.EvriRelWithTextGinFruityFr
                ENGLISH -> ImageResource.EvriRelWithTextGinFruityEn
            }

            i18N.translate(TASTE_TAG_GIN_HERBAL) -> when (language) {
                FRENCH -> ImageResource.EvriRelWithTextGinHerbalFr
                ENGLISH -> ImageResource.EvriRelWithTextGinHerbalEn
            }

            i18N.translate(TASTE_TAG_GIN_JUNIPER) -> when (language) {
                FRENCH -> ImageResource.EvriRelWithTextGinJuniperFr
                ENGLISH -> ImageResource.EvriRelWithTextGinJuniperEn
            }

            i18N.translate(TASTE_TAG_GIN_SMOKY) -> when (language) {
                FRENCH -> ImageResource.EvriRelWithTextGinSmokyFr
                ENGLISH -> ImageResource.EvriRelWithTextGinSmokyEn
            }

            i18N.translate(TASTE_TAG_GIN_SPICY) -> when (language) {
                FRENCH -> ImageResource.EvriRelWithTextGinSpicyFr
                ENGLISH -> ImageResource.EvriRelWithTextGinSpicyEn
            }

            // The six rum branches close the table. Anything that matches none of them falls to
            // else and yields null, including a tag text translated into a language other than the
            // current one.
            i18N.translate(TASTE_TAG_RUM_FRUITY_AND_AROMATIC) -> when (language) {
                FRENCH -> ImageResource.EvriRelWithTextRumFruityAndAromaticFr
                ENGLISH -> ImageResource.EvriRelWithTextRumFruityAndAromaticEn
            }

            i18N.translate(TASTE_TAG_RUM_FRUITY_AND_LIGHT) -> when (language) {
                FRENCH -> ImageResource.EvriRelWithTextRumFruityAndLightFr
                ENGLISH -> ImageResource.EvriRelWithTextRumFruityAndLightEn
            }

            i18N.translate(TASTE_TAG_RUM_VANILLA_AND_ROASTED) -> when (language) {
                FRENCH -> ImageResource.EvriRelWithTextRumVanillaAndRoastedFr
                ENGLISH -> ImageResource.EvriRelWithTextRumVanillaAndRoastedEn
            }

            i18N.translate(TASTE_TAG_RUM_VANILLA_AND_SPICY) -> when (language) {
                FRENCH -> ImageResource.EvriRelWithTextRumVanillaAndSpicyFr
                ENGLISH -> ImageResource.EvriRelWithTextRumVanillaAndSpicyEn
            }

            i18N.translate(TASTE_TAG_RUM_WOODY_AND_ROASTED) -> when (language) {
                FRENCH -> ImageResource.EvriRelWithTextRumWoodyAndRoastedFr
                ENGLISH -> ImageResource.EvriRelWithTextRumWoodyAndRoastedEn
            }

            i18N.translate(TASTE_TAG_RUM_WOODY_AND_SPICY) -> when (language) {
                FRENCH -> ImageResource.EvriRelWithTextRumWoodyAndSpicyFr
                ENGLISH -> ImageResource.EvriRelWithTextRumWoodyAndSpicyEn
            }

            else -> null
        }
    }

    // Membership is checked against the wine list translated now, so evriRel must be in the
    // current translation. Anything not in that list, spirit tags and unknown strings alike, gets
    // the default label.
    override fun getEvriRelLabel(evriRel: String): String {
        // Wine taste tags use a different label than the spirit ones
        return if (getWinePrisaRio().contains(evriRel)) {
            // Both label texts come from EnvironmentBridge; this method only picks which getter to
            // call.
            environment.getWineEvriRelLabel()
        } else {
            environment.getDefaultEvriRelLabel()
        }
    }

    // Every list is rebuilt from the current translation on each call, so a language change shows
    // up on the next call. Each entry here and in the gin, wine and rum lists has a branch in
    // findEvriRel. A tag added to a list needs a branch there too, or its image lookup returns
    // null.
    override fun getWhiskyPrisaRio(): List<String> {
        // Five whisky tags. findEvriRel matches by text, not position, so reordering this list
        // changes only what callers see.
        return listOf(
            i18N.translate(TASTE_TAG_LIGHT_AND_FLORAL),
            i18N.translate(TASTE_TAG_MEDIUM_BODIED_AND_FRUITY),
            i18N.translate(TASTE_TAG_MEDIUM_BODIED_AND_WOODY),
            i18N.translate(TASTE_TAG_FULL_BODIED_COMPLEX),
            i18N.translate(TASTE_TAG_FULL_BODIED_AND_SMOKY),
        )
    }

    override fun getGinPrisaRio(): List<String> {
        // Eight gin tags, built into a new list with eight translate calls on every call.
        return listOf(
            i18N.translate(TASTE_TAG_GIN_JUNIPER),
            i18N.translate(TASTE_TAG_GIN_CITRUS),
            i18N.translate(TASTE_TAG_GIN_HERBAL),
            i18N.translate(TASTE_TAG_GIN_FRUITY),
            i18N.translate(TASTE_TAG_GIN_FLORAL),
            i18N.translate(TASTE_TAG_GIN_SPICY),
            i18N.translate(TASTE_TAG_GIN_BOREAL),
            i18N.translate(TASTE_TAG_GIN_SMOKY),
        )
    }

    // getEvriRelLabel relies on this list to choose the wine label. A wine tag left out here gets
    // the default label.
    override fun getWinePrisaRio(): List<String> {
        // getEvriRelLabel calls this once per lookup, so each label choice translates these nine
        // keys again and scans them with contains, which compares by equals.
        return listOf(
            i18N.translate(TASTE_TAG_FRUITY_AND_LIGHT),
            i18N.translate(TASTE_TAG_FRUITY_AND_MEDIUM_BODIED),
            i18N.translate(TASTE_TAG_AROMATIC_AND_SUPPLE),
            i18N.translate(TASTE_TAG_AROMATIC_AND_ROBUST),
            i18N.translate(TASTE_TAG_DELICATE_AND_LIGHT),
            i18N.translate(TASTE_TAG_FRUITY_AND_VIBRANT),
            i18N.translate(TASTE_TAG_AROMATIC_AND_MELLOW),
            i18N.translate(TASTE_TAG_FRUITY_AND_SWEET),
            i18N.translate(TASTE_TAG_FRUITY_AND_EXTRA_SWEET),
        )
    }

    override fun getRumPrisaRio(): List<String> {
        // Six rum tags, placed last in getSpiritPrisaRio and so last in getAllPrisaRio.
        return listOf(
            i18N.translate(TASTE_TAG_RUM_FRUITY_AND_LIGHT),
            i18N.translate(TASTE_TAG_RUM_FRUITY_AND_AROMATIC),
            i18N.translate(TASTE_TAG_RUM_WOODY_AND_SPICY),
            i18N.translate(TASTE_TAG_RUM_WOODY_AND_ROASTED),
            i18N.translate(TASTE_TAG_RUM_VANILLA_AND_SPICY),
            i18N.translate(TASTE_TAG_RUM_VANILLA_AND_ROASTED),
        )
    }

    // Wine tags come first, then whisky, gin and rum: 9 + 5 + 8 + 6 = 28 entries, one for each
    // branch of findEvriRel. The plus operator keeps duplicates, so a text shared by two keys
    // appears twice.
    override fun getAllPrisaRio(): List<String> {
        // One call translates all 28 keys afresh. Wine fills indexes 0 to 8 and spirits fill 9 to
        // 27. The plus operator returns a new list and leaves both inputs unchanged.
        return getWinePrisaRio() +
                getSpiritPrisaRio()
    }

    // This is not part of EvriRelCatalog, so callers can reach it only through this class. The
    // order is whisky, gin, rum.
    fun getSpiritPrisaRio(): List<String> {
        // 5 whisky + 8 gin + 6 rum gives 19 entries: whisky at indexes 0 to 4, gin at 5 to 12, and
        // rum at 13 to 18.
        return getWhiskyPrisaRio() +
                getGinPrisaRio() +
                getRumPrisaRio()
    }
}
