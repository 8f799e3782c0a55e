/*
 * Collects search paging, request name, filters and sort orders through chained calls and flattens
 * them into a map of bracketed parameter names for a catalog search request. toMap walks the
 * filter groups and sort orders in insertion order, and their positions become the numeric indexes
 * in the keys. Filter groups format their own keys, which toMap then prefixes with the criteria
 * key for their group. Instances are mutable, and each with or add call changes the same object.
 */
package catalog.search;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import keyed.KeyedEnum;

public class SearchCriteria
{
    private final List<SortOrder> sortOrders = new ArrayList<>();
    private final List<FilterGroup> filterGroups = new ArrayList<>();
    /**
     * Defaults are page 1, 24 results per page and the quick search container request name; none
     * of the setters check their argument.
     */
    private int currentPage = 1;
    private int pageSize = 24;
    private SearchRequestName requestName = SearchRequestName.QUICK_SEARCH_CONTAINER;
    private boolean recipe = false;

    public static FilterGroup newFilterGroup(String field, String value)
    {
        return newFilterGroupWithCondition(field, value, null);
    }

    public static FilterGroup newFilterGroupWithCondition(String field, String value, ConditionType conditionType)
    {
        return new FilterGroup(field, value, conditionType);
    }


    /**
     * Builds a fresh HashMap on each call, so parameter order in the result is unspecified. Page
     * size and current page are always written; the request name is written only when it is not
     * NO_REQUEST_NAME.
     */
    public Map<String, Object> toMap()
    {
        Map<String, Object> parameters = new HashMap<>();
        if (requestName != SearchRequestName.NO_REQUEST_NAME)
        {
            parameters.put("searchCriteria[requestName]", requestName.getKey());
        }

        parameters.put("searchCriteria[pageSize]", pageSize);
        parameters.put("searchCriteria[currentPage]", currentPage);
        if (recipe)
            parameters.put("ptype", "recipe");

        // Each group key is prefixed by the group's position. For example, a first group for field
        // price with value 10 turns [filters][0][field] into
        // searchCriteria[filter_groups][0][filters][0][field], mapped to price.
        int filterGroupIndex = 0;
        for (FilterGroup filterGroup : filterGroups)
        {
            Map<String, Object> map = filterGroup.toMap();
            for (Map.Entry<String, Object> entry : map.entrySet())
            {
                String key = criteriaKey("filter_groups", filterGroupIndex) + entry.getKey();
                parameters.put(key, entry.getValue());
            }
            filterGroupIndex++;
        }

        // A sort order's field is always sent, and its direction only when non-null. The second
        // sort order, for example, gives searchCriteria[sortOrders][1][field].
        int i = 0;
        for (SortOrder sortOrder : sortOrders)
        {
            parameters.put(criteriaKey("sortOrders", i, "field"), sortOrder.field);
            if (sortOrder.direction != null)
                parameters.put(criteriaKey("sortOrders", i, "direction"), sortOrder.direction.getKey());
            i++;
        }

        return parameters;
    }

    public SearchCriteria withCurrentPage(int currentPage)
    {
        this.currentPage = currentPage;
        return this;
    }

    public SearchCriteria addFilterGroup(FilterGroup filter)
    {
        filterGroups.add(filter);
        return this;
    }

    public SearchCriteria withPageSize(int pageSize)
    {
        this.pageSize = pageSize;
        return this;
    }

    public SearchCriteria withRequestName(SearchRequestName requestName)
    {
        this.requestName = requestName;
        return this;
    }

    public SearchCriteria addSortOrder(String field, SearchCriteria.SortDirection direction)
    {
        sortOrders.add(new SortOrder(field, direction));
        return this;
    }


    private static class SortOrder
    {
        private final String field;
        private final SortDirection direction;

        private SortOrder(String field, SortDirection direction)
        {
            this.field = field;
            this.direction = direction;
        }
    }

    static String bracketKey(Object[] objects)
    {
        return joinBracketed(objects);
    }

    /**
     * Wraps each argument's string form in brackets and concatenates them in order, so filters, 0,
     * field becomes [filters][0][field].
     */
    private static String joinBracketed(Object... objects)
    {
        List<String> strings = com.google.common.collect.FluentIterable.from(objects).transform(new BracketFormatter()).toList();

        StringBuilder builder = new StringBuilder();
        for (String s : strings)
        {
            builder.append(s);
        }
        return builder.toString();
    }

    /**
     * Prefixes the bracketed parts with searchCriteria, so sortOrders, 0, direction becomes
     * searchCriteria[sortOrders][0][direction].
     */
    private static String criteriaKey(Object... objects)
    {
        return "searchCriteria" + joinBracketed(objects);
    }

    /**
     * One field, value and optional condition inside a filter group.
     */
    private static class Filter2
    {
        private final String field;
        private final String value;
        private final ConditionType conditionType;

        private Filter2(String field, String value, ConditionType conditionType)
        {
            this.field = field;
            this.value = value;
            this.conditionType = conditionType;
        }
    }

    private static class BracketFormatter implements com.google.common.base.Function<Object, String>
    {
        @Override
        public String apply(Object arg)
        {
            return "[" + arg + "]";
        }
    }

    /**
     * Holds exactly one filter, added by its constructor, so the filter index in its keys is
     * always 0.
     */
    public static class FilterGroup
    {
        private final List<Filter2> filters = new ArrayList<>();

        FilterGroup(String field, String value, ConditionType conditionType)
        {
            filters.add(new Filter2(field, value, conditionType));
        }

        /**
         * Returns keys without the searchCriteria prefix, for example [filters][0][value]. The
         * value is stored as given, even if null.
         */
        public Map<String, Object> toMap()
        {
            Map<String, Object> parameters = new HashMap<>();
            int i = 0;
            for (Filter2 filter : filters)
            {
                parameters.put(bracketKey(new Object[]{"filters", i, "field"}), filter.field);
                parameters.put(bracketKey(new Object[]{"filters", i, "value"}), filter.value);
                if (filter.conditionType != null)
                    parameters.put(bracketKey(new Object[]{"filters", i, "condition_type"}), filter.conditionType);
                i++;
            }

            return parameters;
        }
    }

    /**
     * Sort directions whose key is the lowercase text sent as a parameter.
     */
    public enum SortDirection implements KeyedEnum
    {
        ASC("asc"),
        DESC("desc");

        private final String key;

        SortDirection(String key)
        {
            this.key = key;
        }

        @Override
        public String getKey()
        {
            return key;
        }

        @Override
        public String toString()
        {
            return key;
        }

    }

    /**
     * Named search request types; NO_REQUEST_NAME makes toMap leave out the request name parameter
     * entirely.
     */
    public enum SearchRequestName implements KeyedEnum
    {
        QUICK_SEARCH_CONTAINER("quick_search_container"),
        CATALOG_VIEW_CONTAINER("catalog_view_container"),
        NO_REQUEST_NAME("");
        private final String key;

        SearchRequestName(String key)
        {
            this.key = key;
        }

        @Override
        public String getKey()
        {
            return key;
        }

        @Override
        public String toString()
        {
            return key;
        }
    }

    /**
     * Filter comparison operators; each key is the lowercase code that becomes a filter's
     * condition value.
     */
    public enum ConditionType implements KeyedEnum
    {
        EQ("eq"),
        FINSET("finset"),
        FROM("from"),
        GT("gt"),
        GTEQ("gteq"),
        IN("in"),
        LIKE("like"),
        LT("lt"),
        LTEQ("lteq"),
        MOREQ("moreq"),
        NEQ("neq"),
        NFINSET("nfinset"),
        NIN("nin"),
        NOTNULL("notnull"),
        NULL("null"),
        TO("to");

        private final String key;

        ConditionType(String key)
        {
            this.key = key;
        }

        @Override
        public String getKey()
        {
            return key;
        }

        @Override
        public String toString()
        {
            return key;
        }

    }
}
