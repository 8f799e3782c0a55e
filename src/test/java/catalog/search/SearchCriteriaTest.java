/*
 * Checks how SearchCriteria flattens into request parameters. The builder methods add a request
 * name, filter groups and sort orders, and toMap writes each under bracketed searchCriteria keys.
 * Groups and sort orders are indexed in the order they were added, and keys whose value is absent
 * are left out.
 */
package catalog.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Map;
import org.junit.Test;

public class SearchCriteriaTest {

    @Test
    public void defaultsGiveQuickSearchFirstPageOf24() {
        Map<String, Object> map = new SearchCriteria().toMap();

        assertEquals("quick_search_container", map.get("searchCriteria[requestName]"));
        assertEquals(24, map.get("searchCriteria[pageSize]"));
        assertEquals(1, map.get("searchCriteria[currentPage]"));
        // A size of exactly 3 shows that no filter or sort keys are written when none were added.
        assertEquals(3, map.size());
    }

    @Test
    public void groupsAndSortOrdersAreIndexedInInsertionOrder() {
        Map<String, Object> map = new SearchCriteria()
                .withRequestName(SearchCriteria.SearchRequestName.NO_REQUEST_NAME)
                .addFilterGroup(SearchCriteria.newFilterGroup("sku", "123"))
                .addFilterGroup(SearchCriteria.newFilterGroupWithCondition("price", "10", SearchCriteria.ConditionType.GTEQ))
                .addSortOrder("name", SearchCriteria.SortDirection.DESC)
                .addSortOrder("price", null)
                .toMap();

        // NO_REQUEST_NAME drops the request name key altogether rather than writing an empty
        // value.
        assertFalse(map.containsKey("searchCriteria[requestName]"));
        assertEquals("sku", map.get("searchCriteria[filter_groups][0][filters][0][field]"));
        assertEquals("123", map.get("searchCriteria[filter_groups][0][filters][0][value]"));
        // A filter without a condition type sends none.
        assertFalse(map.containsKey("searchCriteria[filter_groups][0][filters][0][condition_type]"));
        assertEquals("price", map.get("searchCriteria[filter_groups][1][filters][0][field]"));
        // The condition type is read through toString, so the map may hold a non-string object
        // that prints as gteq, while the direction is compared as the plain string desc.
        assertEquals("gteq", map.get("searchCriteria[filter_groups][1][filters][0][condition_type]").toString());
        assertEquals("name", map.get("searchCriteria[sortOrders][0][field]"));
        assertEquals("desc", map.get("searchCriteria[sortOrders][0][direction]"));
        assertEquals("price", map.get("searchCriteria[sortOrders][1][field]"));
        // A null direction still writes the field at index 1, but with no direction key beside it.
        assertFalse(map.containsKey("searchCriteria[sortOrders][1][direction]"));
    }
}
