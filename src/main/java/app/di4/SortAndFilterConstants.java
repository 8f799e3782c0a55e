/*
 * Holds fixed sort and filter settings as static final fields: a default and an alphabetical sort
 * order, a map from two-digit category codes to plural label keys, and an ordered list of
 * statistics periods paired with their filter labels.
 */
package app.di4;

import app.model4.EnumLabelProvider;
import app.magento.rest.SortOrder;
import app.statistics.StatisticsPeriod;
import app.util.MapBuilder;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class SortAndFilterConstants {

    public static final SortOrder defaultSortOrder = SortOrder.PERTINENCE;

    public static final Map<String, ResourceKey> categoriesByCode = MapBuilder
            .of("08", ResourceKey.CATEGORY_CHAMPAGNE_SPARKLING_WINE_PLURAL)
            .put("05", ResourceKey.CATEGORY_SPIRIT_PLURAL)
            .put("06", ResourceKey.CATEGORY_WINE_PLURAL)
            .build();

    public static final SortOrder alphabeticalSortOrder = SortOrder.NOM_A_Z;

    /**
     * Wrapped as unmodifiable, so callers cannot add, remove or reorder entries; the order is
     * current month, then 3, 6 and 12 months.
     */
    public static final List<EnumLabelProvider<StatisticsPeriod>> monthFilters = Collections.unmodifiableList(Arrays.asList(
            new EnumLabelProvider<>(StatisticsPeriod.CURRENT_MONTH, ResourceKey.FILTER_CURRENT_MONTH),
            new EnumLabelProvider<>(StatisticsPeriod.THREE_MONTHS, ResourceKey.FILTER_3_LAST_MONTHS),
            new EnumLabelProvider<>(StatisticsPeriod.SIX_MONTHS, ResourceKey.FILTER_6_LAST_MONTHS),
            new EnumLabelProvider<>(StatisticsPeriod.TWELVE_MONTHS, ResourceKey.FILTER_12_LAST_MONTHS)));
}
