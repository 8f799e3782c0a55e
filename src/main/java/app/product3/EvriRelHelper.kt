/*
 * Turns a taste tag label that is already translated for display back into the tag it came from,
 * then returns that tag's categories text, description text or filter style. Each lookup is a when
 * over String equality against i18N.translate of every tag key. The object therefore holds no
 * table or state, and each call depends only on the I18n passed in. toEvriRelItem chains
 * findEvriRelType into the toTagBadge extension to get a badge image. All three lookups fall back
 * quietly: an unknown label gives an empty string or DEFAULT rather than an error.
 */
package app.product3

import i18n.I18n
import app.resources5.ImageResource
import app.translation.TranslationKey
import search.viewdata.FilterChoice
import search.filter.toTagBadge

/**
 * Maps localized taste tag names to their categories, descriptions and filter styles.
 */
object EvriRelHelper {

    /**
     * Converts a taste tag name to its tag badge resource.
     */
    fun toEvriRelItem(evriRelName: String, i18N: I18n): ImageResource? {
            // The badge comes only from the style. A name that findEvriRelType cannot match
            // reaches toTagBadge as DEFAULT, so the result for an unknown name is whatever
            // toTagBadge gives for DEFAULT, and it is null only if that extension returns null.
            return this.findEvriRelType(evriRelName, i18N).toTagBadge
    }

    /**
     * Gets the localized categories text for a taste tag label by matching against
     * localized strings. Returns an empty string if the label is not found.
     */
    fun getEvriRelCategories(evriRelLabel: String, i18N: I18n): String {
        // Branch conditions here are calls, not constants, so Kotlin evaluates them top to bottom
        // and stops at the first one equal to the label. Each failed branch costs one translate
        // call. Example: a label equal to the translated GIN_CITRUS text fails the 15 branches
        // above it, matches the 16th and then translates GIN_CITRUS_CATEGORIES, 17 calls in all.
        // An unmatched label runs all 28 before returning an empty string. The comparison is exact
        // and case-sensitive, so a label built with a different locale or with extra spaces finds
        // nothing.
        return when (evriRelLabel) {
            // Each branch pairs a tag key with the same key plus the _CATEGORIES suffix, so a new
            // tag needs both keys to exist in TranslationKey.
            i18N.translate(TranslationKey.TASTE_TAG_AROMATIC_AND_MELLOW) -> 
                i18N.translate(TranslationKey.TASTE_TAG_AROMATIC_AND_MELLOW_CATEGORIES)
            // The returned text comes from the same i18N instance used for the comparison, so no
            // separate locale is chosen for the result.
            i18N.translate(TranslationKey.TASTE_TAG_AROMATIC_AND_ROBUST) ->
                i18N.translate(TranslationKey.TASTE_TAG_AROMATIC_AND_ROBUST_CATEGORIES)
            i18N.translate(TranslationKey.TASTE_TAG_AROMATIC_AND_SUPPLE) ->
                i18N.translate(TranslationKey.TASTE_TAG_AROMATIC_AND_SUPPLE_CATEGORIES)
            i18N.translate(TranslationKey.TASTE_TAG_DELICATE_AND_LIGHT) ->
                i18N.translate(TranslationKey.TASTE_TAG_DELICATE_AND_LIGHT_CATEGORIES)
            i18N.translate(TranslationKey.TASTE_TAG_FRUITY_AND_EXTRA_SWEET) ->
                i18N.translate(TranslationKey.TASTE_TAG_FRUITY_AND_EXTRA_SWEET_CATEGORIES)
            i18N.translate(TranslationKey.TASTE_TAG_FRUITY_AND_LIGHT) ->
                i18N.translate(TranslationKey.TASTE_TAG_FRUITY_AND_LIGHT_CATEGORIES)
            i18N.translate(TranslationKey.TASTE_TAG_FRUITY_AND_MEDIUM_BODIED) ->
                i18N.translate(TranslationKey.TASTE_TAG_FRUITY_AND_MEDIUM_BODIED_CATEGORIES)
            i18N.translate(TranslationKey.TASTE_TAG_FRUITY_AND_SWEET) ->
                i18N.translate(TranslationKey.TASTE_TAG_FRUITY_AND_SWEET_CATEGORIES)
            i18N.translate(TranslationKey.TASTE_TAG_FRUITY_AND_VIBRANT) ->
                i18N.translate(TranslationKey.TASTE_TAG_FRUITY_AND_VIBRANT_CATEGORIES)
            i18N.translate(TranslationKey.TASTE_TAG_FULL_BODIED_AND_SMOKY) ->
                i18N.translate(TranslationKey.TASTE_TAG_FULL_BODIED_AND_SMOKY_CATEGORIES)
            i18N.translate(TranslationKey.TASTE_TAG_FULL_BODIED_COMPLEX) ->
                i18N.translate(TranslationKey.TASTE_TAG_FULL_BODIED_COMPLEX_CATEGORIES)
            i18N.translate(TranslationKey.TASTE_TAG_LIGHT_AND_FLORAL) ->
                i18N.translate(TranslationKey.TASTE_TAG_LIGHT_AND_FLORAL_CATEGORIES)
            i18N.translate(TranslationKey.TASTE_TAG_MEDIUM_BODIED_AND_FRUITY) ->
                i18N.translate(TranslationKey.TASTE_TAG_MEDIUM_BODIED_AND_FRUITY_CATEGORIES)
            i18N.translate(TranslationKey.TASTE_TAG_MEDIUM_BODIED_AND_WOODY) ->
                i18N.translate(TranslationKey.TASTE_TAG_MEDIUM_BODIED_AND_WOODY_CATEGORIES)
            // The eight gin tags start here, after the fourteen general ones, so a gin label costs
            // at least 15 label translations before its categories text is fetched.
            i18N.translate(TranslationKey.TASTE_TAG_GIN_BOREAL) ->
                i18N.translate(TranslationKey.TASTE_TAG_GIN_BOREAL_CATEGORIES)
            i18N.translate(TranslationKey.TASTE_TAG_GIN_CITRUS) ->
                i18N.translate(TranslationKey.TASTE_TAG_GIN_CITRUS_CATEGORIES)
            i18N.translate(TranslationKey.TASTE_TAG_GIN_FLORAL) ->
                i18N.translate(TranslationKey.TASTE_TAG_GIN_FLORAL_CATEGORIES)
            i18N.translate(TranslationKey.TASTE_TAG_GIN_FRUITY) ->
                i18N.translate(TranslationKey.TASTE_TAG_GIN_FRUITY_CATEGORIES)
            i18N.translate(TranslationKey.TASTE_TAG_GIN_HERBAL) ->
                i18N.translate(TranslationKey.TASTE_TAG_GIN_HERBAL_CATEGORIES)
            i18N.translate(TranslationKey.TASTE_TAG_GIN_JUNIPER) ->
                i18N.translate(TranslationKey.TASTE_TAG_GIN_JUNIPER_CATEGORIES)
            i18N.translate(TranslationKey.TASTE_TAG_GIN_SMOKY) ->
                i18N.translate(TranslationKey.TASTE_TAG_GIN_SMOKY_CATEGORIES)
            i18N.translate(TranslationKey.TASTE_TAG_GIN_SPICY) ->
                i18N.translate(TranslationKey.TASTE_TAG_GIN_SPICY_CATEGORIES)
            // The six rum tags come last, and the first of them is reached only after 22 failed
            // comparisons.
            i18N.translate(TranslationKey.TASTE_TAG_RUM_FRUITY_AND_AROMATIC) ->
                i18N.translate(TranslationKey.TASTE_TAG_RUM_FRUITY_AND_AROMATIC_CATEGORIES)
            i18N.translate(TranslationKey.TASTE_TAG_RUM_FRUITY_AND_LIGHT) ->
                i18N.translate(TranslationKey.TASTE_TAG_RUM_FRUITY_AND_LIGHT_CATEGORIES)
            i18N.translate(TranslationKey.TASTE_TAG_RUM_VANILLA_AND_ROASTED) ->
                i18N.translate(TranslationKey.TASTE_TAG_RUM_VANILLA_AND_ROASTED_CATEGORIES)
            i18N.translate(TranslationKey.TASTE_TAG_RUM_VANILLA_AND_SPICY) ->
                i18N.translate(TranslationKey.TASTE_TAG_RUM_VANILLA_AND_SPICY_CATEGORIES)
            i18N.translate(TranslationKey.TASTE_TAG_RUM_WOODY_AND_ROASTED) ->
                i18N.translate(TranslationKey.TASTE_TAG_RUM_WOODY_AND_ROASTED_CATEGORIES)
            // This list, the one in getEvriRelDescription and the one in findEvriRelType must
            // name the same tags. A tag left out of any one of them gets the empty-string or
            // DEFAULT fallback there, with no error.
            i18N.translate(TranslationKey.TASTE_TAG_RUM_WOODY_AND_SPICY) ->
                i18N.translate(TranslationKey.TASTE_TAG_RUM_WOODY_AND_SPICY_CATEGORIES)
            else -> ""
        }
    }

    /**
     * Gets the taste tag description for a taste tag label by matching against
     * localized strings. Returns the translated description or empty string if not found.
     */
    fun getEvriRelDescription(evriRelLabel: String, i18N: I18n): String {
        // The rules from getEvriRelCategories apply here too: exact text match against i18N's
        // current translations, first matching branch wins, and an empty string for any label that
        // matches nothing.
        return when (evriRelLabel) {
            // Same branch order as getEvriRelCategories, so a label costs the same number of
            // translate calls here. Only the result key suffix differs: _DESCRIPTION instead of
            // _CATEGORIES.
            i18N.translate(TranslationKey.TASTE_TAG_AROMATIC_AND_MELLOW) -> 
                i18N.translate(TranslationKey.TASTE_TAG_AROMATIC_AND_MELLOW_DESCRIPTION)
            i18N.translate(TranslationKey.TASTE_TAG_AROMATIC_AND_ROBUST) ->
                i18N.translate(TranslationKey.TASTE_TAG_AROMATIC_AND_ROBUST_DESCRIPTION)
            i18N.translate(TranslationKey.TASTE_TAG_AROMATIC_AND_SUPPLE) ->
                i18N.translate(TranslationKey.TASTE_TAG_AROMATIC_AND_SUPPLE_DESCRIPTION)
            i18N.translate(TranslationKey.TASTE_TAG_DELICATE_AND_LIGHT) ->
                i18N.translate(TranslationKey.TASTE_TAG_DELICATE_AND_LIGHT_DESCRIPTION)
            i18N.translate(TranslationKey.TASTE_TAG_FRUITY_AND_EXTRA_SWEET) ->
                i18N.translate(TranslationKey.TASTE_TAG_FRUITY_AND_EXTRA_SWEET_DESCRIPTION)
            i18N.translate(TranslationKey.TASTE_TAG_FRUITY_AND_LIGHT) ->
                i18N.translate(TranslationKey.TASTE_TAG_FRUITY_AND_LIGHT_DESCRIPTION)
            i18N.translate(TranslationKey.TASTE_TAG_FRUITY_AND_MEDIUM_BODIED) ->
                i18N.translate(TranslationKey.TASTE_TAG_FRUITY_AND_MEDIUM_BODIED_DESCRIPTION)
            i18N.translate(TranslationKey.TASTE_TAG_FRUITY_AND_SWEET) ->
                i18N.translate(TranslationKey.TASTE_TAG_FRUITY_AND_SWEET_DESCRIPTION)
            i18N.translate(TranslationKey.TASTE_TAG_FRUITY_AND_VIBRANT) ->
                i18N.translate(TranslationKey.TASTE_TAG_FRUITY_AND_VIBRANT_DESCRIPTION)
            i18N.translate(TranslationKey.TASTE_TAG_FULL_BODIED_AND_SMOKY) ->
                i18N.translate(TranslationKey.TASTE_TAG_FULL_BODIED_AND_SMOKY_DESCRIPTION)
            i18N.translate(TranslationKey.TASTE_TAG_FULL_BODIED_COMPLEX) ->
                i18N.translate(TranslationKey.TASTE_TAG_FULL_BODIED_COMPLEX_DESCRIPTION)
            i18N.translate(TranslationKey.TASTE_TAG_LIGHT_AND_FLORAL) ->
                i18N.translate(TranslationKey.TASTE_TAG_LIGHT_AND_FLORAL_DESCRIPTION)
            i18N.translate(TranslationKey.TASTE_TAG_MEDIUM_BODIED_AND_FRUITY) ->
                i18N.translate(TranslationKey.TASTE_TAG_MEDIUM_BODIED_AND_FRUITY_DESCRIPTION)
            i18N.translate(TranslationKey.TASTE_TAG_MEDIUM_BODIED_AND_WOODY) ->
                i18N.translate(TranslationKey.TASTE_TAG_MEDIUM_BODIED_AND_WOODY_DESCRIPTION)
            i18N.translate(TranslationKey.TASTE_TAG_GIN_BOREAL) ->
                i18N.translate(TranslationKey.TASTE_TAG_GIN_BOREAL_DESCRIPTION)
            i18N.translate(TranslationKey.TASTE_TAG_GIN_CITRUS) ->
                i18N.translate(TranslationKey.TASTE_TAG_GIN_CITRUS_DESCRIPTION)
            i18N.translate(TranslationKey.TASTE_TAG_GIN_FLORAL) ->
                i18N.translate(TranslationKey.TASTE_TAG_GIN_FLORAL_DESCRIPTION)
            i18N.translate(TranslationKey.TASTE_TAG_GIN_FRUITY) ->
                i18N.translate(TranslationKey.TASTE_TAG_GIN_FRUITY_DESCRIPTION)
            i18N.translate(TranslationKey.TASTE_TAG_GIN_HERBAL) ->
                i18N.translate(TranslationKey.TASTE_TAG_GIN_HERBAL_DESCRIPTION)
            i18N.translate(TranslationKey.TASTE_TAG_GIN_JUNIPER) ->
                i18N.translate(TranslationKey.TASTE_TAG_GIN_JUNIPER_DESCRIPTION)
            i18N.translate(TranslationKey.TASTE_TAG_GIN_SMOKY) ->
                i18N.translate(TranslationKey.TASTE_TAG_GIN_SMOKY_DESCRIPTION)
            i18N.translate(TranslationKey.TASTE_TAG_GIN_SPICY) ->
                i18N.translate(TranslationKey.TASTE_TAG_GIN_SPICY_DESCRIPTION)
            i18N.translate(TranslationKey.TASTE_TAG_RUM_FRUITY_AND_AROMATIC) ->
                i18N.translate(TranslationKey.TASTE_TAG_RUM_FRUITY_AND_AROMATIC_DESCRIPTION)
            i18N.translate(TranslationKey.TASTE_TAG_RUM_FRUITY_AND_LIGHT) ->
                i18N.translate(TranslationKey.TASTE_TAG_RUM_FRUITY_AND_LIGHT_DESCRIPTION)
            i18N.translate(TranslationKey.TASTE_TAG_RUM_VANILLA_AND_ROASTED) ->
                i18N.translate(TranslationKey.TASTE_TAG_RUM_VANILLA_AND_ROASTED_DESCRIPTION)
            i18N.translate(TranslationKey.TASTE_TAG_RUM_VANILLA_AND_SPICY) ->
                i18N.translate(TranslationKey.TASTE_TAG_RUM_VANILLA_AND_SPICY_DESCRIPTION)
            i18N.translate(TranslationKey.TASTE_TAG_RUM_WOODY_AND_ROASTED) ->
                i18N.translate(TranslationKey.TASTE_TAG_RUM_WOODY_AND_ROASTED_DESCRIPTION)
            // A miss returns an empty string, and so does a matched tag whose description
            // translates to empty text. Callers cannot tell the two apart from the result.
            i18N.translate(TranslationKey.TASTE_TAG_RUM_WOODY_AND_SPICY) ->
                i18N.translate(TranslationKey.TASTE_TAG_RUM_WOODY_AND_SPICY_DESCRIPTION)
            else -> ""
        }
    }


    /**
     * Finds the filter style for a taste tag name by matching against localized strings.
     * Returns DEFAULT if the name is not found.
     */
    fun findEvriRelType(
        evriRelName: String,
        i18N: I18n
    ): FilterChoice.Style {
        // Branches here follow a different order from the two text lookups. For distinct
        // translations that changes only how many translate calls a label costs. It changes the
        // result only when two tag keys translate to identical text, since the first equal branch
        // wins. No second translate call follows a match, because the result is an enum constant.
        return when (evriRelName) {
            i18N.translate(TranslationKey.TASTE_TAG_AROMATIC_AND_SUPPLE) -> FilterChoice.Style.TASTE_TAG_AROMATIC_AND_SUPPLE
            i18N.translate(TranslationKey.TASTE_TAG_FRUITY_AND_MEDIUM_BODIED) -> FilterChoice.Style.TASTE_TAG_FRUITY_AND_MEDIUM_BODIED
            i18N.translate(TranslationKey.TASTE_TAG_FRUITY_AND_VIBRANT) -> FilterChoice.Style.TASTE_TAG_FRUITY_AND_VIBRANT
            i18N.translate(TranslationKey.TASTE_TAG_FRUITY_AND_SWEET) -> FilterChoice.Style.TASTE_TAG_FRUITY_AND_SWEET
            i18N.translate(TranslationKey.TASTE_TAG_FRUITY_AND_EXTRA_SWEET) -> FilterChoice.Style.TASTE_TAG_FRUITY_AND_EXTRA_SWEET
            i18N.translate(TranslationKey.TASTE_TAG_AROMATIC_AND_ROBUST) -> FilterChoice.Style.TASTE_TAG_AROMATIC_AND_ROBUST
            i18N.translate(TranslationKey.TASTE_TAG_FRUITY_AND_LIGHT) -> FilterChoice.Style.TASTE_TAG_FRUITY_AND_LIGHT
            i18N.translate(TranslationKey.TASTE_TAG_DELICATE_AND_LIGHT) -> FilterChoice.Style.TASTE_TAG_DELICATE_AND_LIGHT
            i18N.translate(TranslationKey.TASTE_TAG_AROMATIC_AND_MELLOW) -> FilterChoice.Style.TASTE_TAG_AROMATIC_AND_MELLOW
            // The key name lacks AND while the style name has it. This is the one branch whose key
            // and style names differ, so edits made by matching names must handle it apart.
            i18N.translate(TranslationKey.TASTE_TAG_FULL_BODIED_COMPLEX) -> FilterChoice.Style.TASTE_TAG_FULL_BODIED_AND_COMPLEX
            i18N.translate(TranslationKey.TASTE_TAG_FULL_BODIED_AND_SMOKY) -> FilterChoice.Style.TASTE_TAG_FULL_BODIED_AND_SMOKY
            i18N.translate(TranslationKey.TASTE_TAG_LIGHT_AND_FLORAL) -> FilterChoice.Style.TASTE_TAG_LIGHT_AND_FLORAL
            i18N.translate(TranslationKey.TASTE_TAG_MEDIUM_BODIED_AND_FRUITY) -> FilterChoice.Style.TASTE_TAG_MEDIUM_BODIED_AND_FRUITY
            i18N.translate(TranslationKey.TASTE_TAG_MEDIUM_BODIED_AND_WOODY) -> FilterChoice.Style.TASTE_TAG_MEDIUM_BODIED_AND_WOODY
            // Gin tags start at the 15th branch here as well, though in another internal order:
            // CITRUS is reached first and HERBAL last.
            i18N.translate(TranslationKey.TASTE_TAG_GIN_CITRUS) -> FilterChoice.Style.TASTE_TAG_GIN_CITRUS
            i18N.translate(TranslationKey.TASTE_TAG_GIN_SMOKY) -> FilterChoice.Style.TASTE_TAG_GIN_SMOKY
            i18N.translate(TranslationKey.TASTE_TAG_GIN_SPICY) -> FilterChoice.Style.TASTE_TAG_GIN_SPICY
            i18N.translate(TranslationKey.TASTE_TAG_GIN_FLORAL) -> FilterChoice.Style.TASTE_TAG_GIN_FLORAL
            i18N.translate(TranslationKey.TASTE_TAG_GIN_BOREAL) -> FilterChoice.Style.TASTE_TAG_GIN_BOREAL
            i18N.translate(TranslationKey.TASTE_TAG_GIN_FRUITY) -> FilterChoice.Style.TASTE_TAG_GIN_FRUITY
            i18N.translate(TranslationKey.TASTE_TAG_GIN_JUNIPER) -> FilterChoice.Style.TASTE_TAG_GIN_JUNIPER
            i18N.translate(TranslationKey.TASTE_TAG_GIN_HERBAL) -> FilterChoice.Style.TASTE_TAG_GIN_HERBAL
            // Rum tags begin with WOODY_AND_SPICY, the last tag in the other two lookups.
            // VANILLA_AND_ROASTED is the 28th and final branch, so it costs the most calls.
            i18N.translate(TranslationKey.TASTE_TAG_RUM_WOODY_AND_SPICY) -> FilterChoice.Style.TASTE_TAG_RUM_WOODY_AND_SPICY
            i18N.translate(TranslationKey.TASTE_TAG_RUM_WOODY_AND_ROASTED) -> FilterChoice.Style.TASTE_TAG_RUM_WOODY_AND_ROASTED
            i18N.translate(TranslationKey.TASTE_TAG_RUM_FRUITY_AND_AROMATIC) -> FilterChoice.Style.TASTE_TAG_RUM_FRUITY_AND_AROMATIC
            i18N.translate(TranslationKey.TASTE_TAG_RUM_FRUITY_AND_LIGHT) -> FilterChoice.Style.TASTE_TAG_RUM_FRUITY_AND_LIGHT
            i18N.translate(TranslationKey.TASTE_TAG_RUM_VANILLA_AND_SPICY) -> FilterChoice.Style.TASTE_TAG_RUM_VANILLA_AND_SPICY
            // After this branch every unmatched name, whatever the locale, becomes DEFAULT. No
            // lookup here throws for an unknown name.
            i18N.translate(TranslationKey.TASTE_TAG_RUM_VANILLA_AND_ROASTED) -> FilterChoice.Style.TASTE_TAG_RUM_VANILLA_AND_ROASTED
            else -> FilterChoice.Style.DEFAULT
        }
    }

}
