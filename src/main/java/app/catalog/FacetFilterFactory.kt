/*
 * Turns filter keys, labels and values into Filter2 objects for search requests, using I18n for
 * the visible texts. Most methods build a SingleChoiceFilter or MultipleChoiceFilter keyed by a
 * ProductAttribute, and createRangeFilter builds the only RangeFilter. createCategoryPathFilter is
 * the only method that sets FilterType.CATEGORY; every other filter is ATTRIBUTE.
 * createCatalogFilter, createEmptyFilter and the string overload of createSingleChoiceFilter build
 * nothing themselves and delegate to other methods here.
 */
package app.catalog

import i18n.I18n
import app.translation.TranslationKey
import search.viewdata.Filter as Filter2
import search.viewdata.FilterChoice
import search.viewdata.FilterRange
import search.viewdata.FilterType
import search.viewdata.ProductAttribute
import search.viewdata.ProductType

class FacetFilterFactory(
    private val i18N: I18n,
) : FilterFactory {
    /**
     * Builds a disabled availability filter whose five translated labels are all selected at once,
     * because createMultiChoiceFilter marks every value it receives as chosen.
     */
    override fun createCatalogFilter(): Filter2 = createMultiChoiceFilter(
        ProductAttribute.AVAILABILITY_FRONT.key,
        listOf(
            i18N.translate(TranslationKey.FACET_AVAILABILITY_ONLINE),
            i18N.translate(TranslationKey.FACET_AVAILABILITY_IN_STORE),
            i18N.translate(TranslationKey.FACET_AVAILABILITY_COMING_SOON),
            i18N.translate(TranslationKey.FACET_AVAILABILITY_IN_A_LOTTERY),
            i18N.translate(TranslationKey.FACET_AVAILABILITY_IN_A_LOTTERY_SHORTLY)
        ),
        false
    )

    /**
     * Builds a disabled category-path filter whose single value is the translated name for the
     * product type. Regular and private-import products share one label, and CMS_PAGE gets an
     * empty value with no lookup. The when has no else, so a new ProductType stops this from
     * compiling until it is mapped.
     */
    override fun createTypeFilter(catalogType: ProductType): Filter2 =
        Filter2.SingleChoiceFilter(
            key = ProductAttribute.CATEGORY_PATH.key,
            label = null,
            enabled = false,
            filterType = FilterType.ATTRIBUTE,
            selected = FilterChoice(
                null,
                when (catalogType) {
                    ProductType.REGULAR_PRODUCT -> i18N.translate(TranslationKey.CATEGORY_PATH_PRODUCTS)
                    ProductType.PRIVATE_IMPORT_PRODUCT -> i18N.translate(TranslationKey.CATEGORY_PATH_PRODUCTS)
                    ProductType.RECIPE -> i18N.translate(TranslationKey.CATEGORY_PATH_RECIPES)
                    ProductType.COCKTAIL -> i18N.translate(TranslationKey.CATEGORY_PATH_COCKTAILS)
                    ProductType.CMS_PAGE -> ""
                }
            ),
            choices = emptyList()
        )

    /**
     * enabled is not passed, so it takes whatever default SingleChoiceFilter declares; the same
     * holds for the URL-path, store and pairing filters.
     */
    override fun createCatalogTypeFilter(catalogType: ProductType): Filter2 =
        Filter2.SingleChoiceFilter(
            key = ProductAttribute.CATALOG_TYPE.key,
            label = null,
            filterType = FilterType.ATTRIBUTE,
            selected = FilterChoice(null, catalogType.value),
            choices = emptyList()
        )

    /**
     * Uses the same CATEGORY_PATH key as createTypeFilter, but the given path is the raw selected
     * value.
     */
    override fun createUrlPathFilter(path: String): Filter2 =
        Filter2.SingleChoiceFilter(
            key = ProductAttribute.CATEGORY_PATH.key,
            label = null,
            filterType = FilterType.ATTRIBUTE,
            selected = FilterChoice(null, path),
            choices = emptyList()
        )

    override fun createStoreFilter(storeId: String): Filter2 =
        Filter2.SingleChoiceFilter(
            key = ProductAttribute.STORE_AVAILABILITY_LIST.key,
            label = null,
            filterType = FilterType.ATTRIBUTE,
            selected = FilterChoice(null, storeId),
            choices = emptyList()
        )

    /**
     * A null selection stays null; otherwise the string is wrapped in a label-less FilterChoice.
     * The wrapped value has type FilterChoice?, so the call resolves to the overload below and
     * does not recurse.
     */
    override fun createSingleChoiceFilter(
        key: String,
        label: String?,
        enabled: Boolean,
        selected: String?,
        choices: List<FilterChoice>
    ): Filter2 = createSingleChoiceFilter(
        key,
        label,
        enabled,
        selected?.let { FilterChoice(null, it) },
        choices
    )

    /**
     * The arguments are passed by position, so this depends on the constructor order: key, label,
     * enabled, filter type, selected, choices.
     */
    override fun createSingleChoiceFilter(
        key: String,
        label: String?,
        enabled: Boolean,
        selected: FilterChoice?,
        choices: List<FilterChoice>
    ): Filter2.SingleChoiceFilter = Filter2.SingleChoiceFilter(key, label, enabled, FilterType.ATTRIBUTE, selected, choices)

    /**
     * One list backs both fields: values ["A", "B"] give two choices with both selected, and an
     * empty list gives no choices and no selection.
     */
    override fun createMultiChoiceFilter(
        key: String,
        values: List<String>,
        enabled: Boolean
    ): Filter2 {
        // Every value is both selected and offered as a choice.
        val choices = values.map { FilterChoice(null, it) }
        return Filter2.MultipleChoiceFilter(
            key = key,
            label = null,
            enabled = enabled,
            filterType = FilterType.ATTRIBUTE,
            selected = choices,
            choices = choices
        )
    }

    /**
     * Selection and choices are stored as given, with no check that the selected entries appear
     * among the choices.
     */
    override fun createLabelChoiceFilter(
        key: String,
        label: String?,
        enabled: Boolean,
        selected: List<FilterChoice>,
        choices: List<FilterChoice>
    ): Filter2 =
        Filter2.MultipleChoiceFilter(
            key = key,
            label = label,
            enabled = enabled,
            filterType = FilterType.ATTRIBUTE,
            selected = selected,
            choices = choices
        )

    /**
     * Always enabled, unlike the availability and type filters.
     */
    override fun createRangeFilter(
        key: String,
        label: String?,
        selected: FilterRange,
        range: FilterRange
    ): Filter2 =
        Filter2.RangeFilter(
            key = key,
            label = label,
            enabled = true,
            filterType = FilterType.ATTRIBUTE,
            selected = selected,
            range = range
        )

    /**
     * Builds a disabled visibility filter from two untranslated literal values, both selected
     * through createMultiChoiceFilter.
     */
    override fun createEmptyFilter(): Filter2 =
        createMultiChoiceFilter(
            ProductAttribute.VISIBILITY.key,
            listOf("Catalog", "Catalog, Search"),
            false
        )

    /**
     * For level 3 the key is the CATEGORY_PATH key followed by "_level_3". A selection not already
     * among the choices is appended last: choices [a, b] with selected c give [a, b, c], while
     * selected a leaves [a, b]. Duplicates are judged by FilterChoice's own equality.
     */
    override fun createCategoryPathFilter(
        level: Int,
        enabled: Boolean,
        selected: FilterChoice?,
        choices: List<FilterChoice>,
    ): Filter2 {
        val key = ProductAttribute.CATEGORY_PATH.key + "_level_$level"
        val name = categoryLevelLabel(level)
        // The selected choice is kept among the choices, without duplicates.
        val allChoices = (choices + listOfNotNull(selected)).distinct()

        return Filter2.SingleChoiceFilter(
            key = key,
            label = name,
            enabled = enabled,
            filterType = FilterType.CATEGORY,
            selected = selected,
            choices = allChoices,
        )
    }

    override fun createPairingFilter(pairingGroups: List<String>): Filter2 {
        return Filter2.MultipleChoiceFilter(
            key = ProductAttribute.PAIRING_GROUPS.key,
            label = null,
            filterType = FilterType.ATTRIBUTE,
            selected = pairingGroups.map { FilterChoice(null, it) },
            choices = emptyList()
        )
    }

    /**
     * Only 3 and 4 have their own labels; any other level, such as 2 or 6, gets the level-5 text.
     */
    fun categoryLevelLabel(level: Int): String =
        when (level) {
            3 -> i18N.translate(TranslationKey.FACET_CATEGORY)
            4 -> i18N.translate(TranslationKey.FACET_CATEGORY_LEVEL_4)
            else -> i18N.translate(TranslationKey.FACET_CATEGORY_LEVEL_5)
        }
}
