/*
 * Reads typed product data from two attribute sources: the GraphQL product fragment, whose
 * attribute values are untyped, and purchase-history attribute lists, whose values are text. Each
 * public reader finds the first entry matching a key through one of two lookups. It then parses,
 * rounds or maps the value, and returns null or an empty list when the attribute is absent or
 * cannot be parsed. Prices come from a separate price fragment. toSearchFilters stands apart from
 * the readers and turns the selected attribute filters and categories of search criteria into
 * GraphQL search clauses.
 */
package app.product.attribute

import app.product.fragments.ProductAttributesFragment
import app.product.fragments.ProductViewPriceFragment
import app.search.SearchClauseInput
import app.search.SearchRangeInput
import app.translation.TranslationKey
import com.apollographql.apollo3.api.Optional
import i18n.I18n
import purchasehistory.PurchaseHistoryProductAttribute
import search.viewdata.Availability
import search.viewdata.BonusPoints
import search.viewdata.Filter as Filter2
import search.viewdata.FilterType
import search.viewdata.OriginType
import search.viewdata.ProductAttribute as SearchAttribute
import search.viewdata.SearchCriteria
import search.viewdata.getCategoryList
import kotlin.math.pow
import kotlin.math.round

class ProductAttributes {

    companion object AttributeReader {

        /**
         * The cast checks only that the value is a List, because element types are erased at
         * runtime. A missing or non-list value gives an empty list, which attributeValues takes as
         * its cue to try a single string instead.
         */
        private fun listAttribute(fragment: ProductAttributesFragment, attribute: KeyedAttribute) = findAttributeValue(fragment, attribute) as? List<String> ?: listOf()

        /**
         * Scales by 10^decimals, rounds to the nearest integer (ties go to the even one) and
         * scales back. For example, 4.567 with 2 decimals gives 456.7, then 457, then 4.57.
         */
        private fun Double.roundTo(decimals: Int): Double {
            return (10.0.pow(decimals.toDouble()).toInt())
                .let { round(this * it) / it }
        }

        private fun findAttributeValue(
            fragment: ProductAttributesFragment,
            attribute: KeyedAttribute
        ): Any? {
            val attributes = fragment.attributes ?: return null
            // The first entry with a matching key and a non-null value wins. An earlier entry with
            // the same key and a null value is skipped rather than ending the search.
            val attributeExist = attributes.firstOrNull { l -> l?.name == attribute.key && l?.value != null }
            return attributeExist?.value
        }

        private fun attributeWithLabel(
            fragment: ProductAttributesFragment,
            attribute: KeyedAttribute,
            i18N: I18n,
        ): Pair<String, Any?>? {
            val attributes = fragment.attributes ?: return null
            val attributeExist = attributes.firstOrNull { l -> l?.name == attribute.key && l?.value != null }

            if (attributeExist != null) {
                // Only the three recipe keys get a translated label; any other attribute yields
                // null even when its value is present.
                return when (attribute) {
                    RecipeAttribute.PREPARATION_TIME -> i18N.translate(TranslationKey.RECIPE_PREPARATION_TIME_LABEL) to attributeExist.value
                    RecipeAttribute.COOKING_TIME -> i18N.translate(TranslationKey.RECIPE_COOKING_TIME_LABEL) to attributeExist.value
                    RecipeAttribute.SERVINGS -> i18N.translate(TranslationKey.RECIPE_SERVING_LABEL) to attributeExist.value
                    else -> null
                }
            }
            return null
        }

        private fun parseDoubleAttribute(fragment: ProductAttributesFragment, attribute: KeyedAttribute) =
            (findAttributeValue(fragment, attribute)?.toString())?.let {
                try {
                    it.toDouble()
                } catch (e: Exception) {
                    null
                }
            }

        fun findTextAttribute(attributes: List<PurchaseHistoryProductAttribute>, attribute: ProductAttribute) =
            attributes.firstOrNull { l -> l.getName() == attribute.key && !l.getValue().isNullOrEmpty() }?.getValue()

        fun parseBonusPoints(attributeValue: String?): BonusPoints? {
            if (attributeValue == null) return null
            // Each split has exactly two parts only when its separator occurs once, so p is the
            // text before ":P" and m the text before ":M". value needs exactly one colon in the
            // whole string. So "50:P" gives 50 points and multiplier 1, "3:M" gives 0 points and
            // multiplier 3, and "50:P:2" yields null.
            val p = attributeValue.split(":P").takeIf { it.size == 2 }?.first()
            val m = attributeValue.split(":M").takeIf { it.size == 2 }?.first()
            val value = attributeValue.split(":").takeIf { it.size == 2 }?.last()

            if (value != null && (p != null || m != null)) {
                val mValue = m?.toIntOrNull() ?: 1
                val pValue = p?.toIntOrNull() ?: 0

                return BonusPoints(
                    points = pValue,
                    multiplier = mValue,
                    multipleBonus = value.toIntOrNull() ?: 1
                )
            }
            return null
        }

        fun isActive(fragment: ProductAttributesFragment): Boolean? {
            // A missing or empty status gives null, meaning unknown. Any other status counts as
            // active unless it matches one of the two inactive labels, compared without regard to
            // case.
            val statusLabel = findStringAttribute(fragment, ProductAttribute.STATUS) ?: return null
            val status = statusLabel.lowercase().let { l ->
                l != "Inactif".lowercase() && l != "Inactive".lowercase()
            }
            return status
        }

        fun isActive(attributes: List<PurchaseHistoryProductAttribute>): Boolean? {
            // Applies the same rule as the fragment overload to the text attribute.
            val statusLabel = findTextAttribute(attributes, ProductAttribute.STATUS) ?: return null
            return statusLabel.lowercase().let { l -> l != "Inactif".lowercase() && l != "Inactive".lowercase() }
        }

        /**
         * Ids that Availability.fromId cannot map are dropped.
         */
        fun availabilityList(fragment: ProductAttributesFragment, i18N: I18n) = attributeValues(fragment, ProductAttribute.AVAILABILITY).mapNotNull { Availability.fromId(it, i18N) }

        fun availabilityListFromText(attributes: List<PurchaseHistoryProductAttribute>, i18N: I18n): List<Availability> {
            val availabilityLabel = findTextAttribute(attributes, ProductAttribute.AVAILABILITY) ?: return emptyList()
            // The text form holds comma-separated ids, and each is trimmed before mapping, so "a,
            // b" resolves both ids.
            return availabilityLabel.split(",").mapNotNull { l ->
                Availability.fromId(l.trim(), i18N)
            }
        }

        fun averageRating(fragment: ProductAttributesFragment): Double? {
            val averageRating = parseDoubleAttribute(fragment, ProductAttribute.AVERAGE_RATING) ?: return null
            // Divides by 20 and keeps one decimal, so a stored 90 becomes 4.5.
            return (averageRating / 20).roundTo(1)
        }

        fun averageRating(attributes: List<PurchaseHistoryProductAttribute>): Double? {
            // Same conversion as the fragment overload, from a text value parsed by
            // parseDoubleValue.
            val averageRating = parseDoubleValue(attributes, ProductAttribute.AVERAGE_RATING) ?: return null
            return (averageRating / 20).roundTo(1)
        }

        fun bonusPoints(fragment: ProductAttributesFragment): BonusPoints? {
            val attributeValue = findStringAttribute(fragment, ProductAttribute.BONUS_POINTS)
            return parseBonusPoints(attributeValue)
        }

        fun bonusPoints(attributes: List<PurchaseHistoryProductAttribute>): BonusPoints? {
            val attributeValue = findTextAttribute(attributes, ProductAttribute.BONUS_POINTS)
            return parseBonusPoints(attributeValue)
        }

        fun unitPrice(priceFragment: ProductViewPriceFragment): Double? {
            val price = priceFragment.final?.amount?.value
            val regularPrice = priceFragment.regular?.amount?.value

            // Gives the regular price, rounded to two decimals, only when it differs from the
            // final price. A final price of 9.99 with a regular price of 12.49 gives 12.49, while
            // equal prices give null. A regular price with no final price is also returned.
            return regularPrice
                ?.let { ratio -> if (price != ratio) ratio.roundTo(2) else null }
        }

        fun attributeValues(
            fragment: ProductAttributesFragment?,
            attribute: KeyedAttribute
        ): List<String> {
            if (fragment == null) return emptyList()
            // When the list is empty, this falls back to a single string value. If that value is
            // not a String, the cast in findStringAttribute throws ClassCastException, and the
            // catch wraps the value's toString instead, so the number 12.5 becomes listOf("12.5").
            return try {
                val values = listAttribute(fragment, attribute)
                    .ifEmpty { findStringAttribute(fragment, attribute)?.let { listOf(it) } ?: return emptyList() }
                values
            } catch (e: ClassCastException) {
                findAttributeValue(fragment, attribute)?.toString()?.let { listOf(it) } ?: return emptyList()
            }
        }

        fun splitAttributeValues(
            attributes: List<PurchaseHistoryProductAttribute>,
            attribute: ProductAttribute
        ): List<String> {
            // Returns at most one element, the whole text value, without splitting on any
            // separator.
            val values = (findTextAttribute(attributes, attribute)?.let { listOf(it) } ?: return emptyList())
            return values
        }

        fun basePrice(priceFragment: ProductViewPriceFragment): Double? {
            // Uses the final price amount rounded to two decimals, or null when any level of the
            // chain is missing.
            return priceFragment
                .final
                ?.amount
                ?.value
                ?.roundTo(2)
        }

        fun originQuebec(fragment: ProductAttributesFragment): OriginType? {
            val attributeLabel = findStringAttribute(fragment, ProductAttribute.ORIGIN_QC) ?: return null
            // Labels are matched without regard to case, in French and English. An unknown label
            // returns null from the whole function through the return inside the when.
            val originTypeValue = attributeLabel.lowercase().let { l ->
                when (l) {
                    "Origine Québec".lowercase() -> OriginType.QUEBEC_ORIGIN
                    "Embouteillé au Québec".lowercase(), "Bottled in Québec".lowercase() -> OriginType.BOTTLED_IN_QUEBEC
                    "Made in Québec".lowercase(), "Préparé au Québec".lowercase() -> OriginType.MADE_IN_QUEBEC
                    else -> return null
                }
            }
            return originTypeValue
        }

        fun originQuebec(attributes: List<PurchaseHistoryProductAttribute>): OriginType? {
            val attributeLabel = findTextAttribute(attributes, ProductAttribute.ORIGIN_QC) ?: return null
            // Same mapping as the fragment overload.
            return attributeLabel.lowercase().let { l ->
                when (l) {
                    "Origine Québec".lowercase() -> OriginType.QUEBEC_ORIGIN
                    "Embouteillé au Québec".lowercase(), "Bottled in Québec".lowercase() -> OriginType.BOTTLED_IN_QUEBEC
                    "Made in Québec".lowercase(), "Préparé au Québec".lowercase() -> OriginType.MADE_IN_QUEBEC
                    else -> return null
                }
            }
        }

        fun representationalFee(fragment: ProductAttributesFragment):  Double? {
            val representationalFee = parseDoubleAttribute(fragment, ProductAttribute.REPRESENTATIONAL_FEE) ?: return null
            // Rounded to two decimals, like the prices.
            return representationalFee.roundTo(2)
        }

        fun representationalFee(attributes: List<PurchaseHistoryProductAttribute>): Double? {
            val representationalFee = parseDoubleValue(attributes, ProductAttribute.REPRESENTATIONAL_FEE) ?: return null
            return representationalFee.roundTo(2)
        }

        fun joinAttributeValues(fragment: ProductAttributesFragment?, attribute: KeyedAttribute) =
            attributeValues(fragment, attribute).joinToString(", ")

        fun labelledStringAttribute(fragment: ProductAttributesFragment, attribute: KeyedAttribute, i18N: I18n): Pair<String, String>? {
            val (label, value) = attributeWithLabel(fragment, attribute, i18N) ?: return null
            // Yields null when the value is present but is not a String, for example a list or a
            // number.
            return (value as? String)?.let { label to it }
        }

        fun findStringAttribute(fragment: ProductAttributesFragment, attribute: KeyedAttribute) =
            (findAttributeValue(fragment, attribute) as String?)?.takeIf { it.isNotEmpty() }

        fun parseDoubleValue(attributes: List<PurchaseHistoryProductAttribute>, attribute: ProductAttribute) =
            try {
                // Any parse failure, including a number written with a decimal comma, becomes
                // null.
                findTextAttribute(attributes, attribute)?.toDouble()
            } catch (e: Exception) {
                null
            }

        fun parseIntAttribute(fragment: ProductAttributesFragment, attribute: KeyedAttribute) =
            try {
                // toInt rejects decimal text such as "4.0", so that input gives null.
                findStringAttribute(fragment, attribute)?.toInt()
            } catch (e: Exception) {
                null
            }

        fun parseIntValue(attributes: List<PurchaseHistoryProductAttribute>, attribute: ProductAttribute) =
            try {
                findTextAttribute(attributes, attribute)?.toInt()
            } catch (e: Exception) {
                null
            }

        fun toSearchFilters(searchCriteria: SearchCriteria): List<SearchClauseInput> {
            // Only attribute-type filters become clauses and other filter types are ignored,
            // though categories are still added at the end.
            val attributesFilter = searchCriteria.filters.filter { it.filterType == FilterType.ATTRIBUTE }
            return attributesFilter.flatMap {
                when (it) {
                    is Filter2.MultipleChoiceFilter -> {
                        // A multiple-choice filter with nothing selected adds no clause; otherwise
                        // a single "in" clause lists the selected values.
                        return@flatMap listOfNotNull(
                            it.selected
                                .takeIf { selected -> selected.isNotEmpty() }
                                ?.let { selected ->
                                    SearchClauseInput(
                                        attribute = it.key,
                                        `in` = Optional.present(selected.map { choice-> choice.value })
                                    )
                                }
                        )
                    }

                    is Filter2.SingleChoiceFilter -> {
                        // An unset single choice adds nothing.
                        listOfNotNull(
                            it.selected?.let { selected ->
                                SearchClauseInput(
                                    attribute = it.key,
                                    eq = Optional.present(selected.value)
                                )
                            }
                        )
                    }

                    is Filter2.RangeFilter -> {
                        val min = it.selected.first
                        val max = it.selected.second
                        // A range filter always yields a clause. A missing bound becomes absent
                        // rather than null, which leaves that side of the range open.
                        listOf(
                            SearchClauseInput(
                                attribute = it.key,
                                range = Optional.present(
                                    SearchRangeInput(
                                        from = Optional.presentIfNotNull(min?.toDouble()),
                                        to = Optional.presentIfNotNull(max?.toDouble())
                                    )
                                )
                            )
                        )
                    }

                    is Filter2.RangeAndMultipleChoiceFilter -> {
                        val min = it.rangeSelected.first
                        val max = it.rangeSelected.second
                        val range = SearchClauseInput(
                            attribute = it.rangeKey,
                            range = Optional.present(
                                SearchRangeInput(
                                    from = Optional.presentIfNotNull(min?.toDouble()),
                                    to = Optional.presentIfNotNull(max?.toDouble())
                                )
                            )
                        )
                        val multiple = it.multipleChoiceSelected
                            .takeIf { selected -> selected.isNotEmpty() }
                            ?.let { selected ->
                                SearchClauseInput(
                                    attribute = it.multipleChoiceKey,
                                    `in` = Optional.present(selected.map { choice-> choice.value })
                                )
                            }
                        // The range clause is always kept and the choice clause only when
                        // something is selected, so this filter gives one or two clauses.
                        listOfNotNull(range, multiple)
                    }
                }
            }.let {
                // Each category from the criteria adds an eq clause on the category path, placed
                // after all filter clauses. For example, one multiple-choice filter with a
                // selection plus one category gives two clauses.
                val paths = searchCriteria.getCategoryList()
                    .map { category ->
                        SearchClauseInput(SearchAttribute.CATEGORY_PATH.key, eq = Optional.present(category))
                    }
                it + paths
            }
        }
    }
}
