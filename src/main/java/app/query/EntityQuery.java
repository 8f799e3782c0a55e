/*
 * Builds search criteria maps that page through records matching one key value, sorted by
 * created_at descending. The entity and status ids are fixed at 1. The page number and page size
 * start at 1 and 24, and the chaining setters can change them.
 */
package app.query;

import catalog.search.SearchCriteria;

import java.io.Serializable;
import java.util.Map;

public class EntityQuery implements Serializable {

    private final String entityId;
    private final String statusId;

    private int pageNumber;
    private int pageSize;

    public EntityQuery() {
        entityId = "1";
        statusId = "1";

        pageNumber = 1;
        pageSize = 24;
    }

    /**
     * The value is stored as given, with no range check, and this is returned so calls can be
     * chained.
     */
    public EntityQuery setPageSize(int pageSize) {
        this.pageSize = pageSize;

        return this;
    }

    public EntityQuery setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;

        return this;
    }

    /**
     * For example, with the defaults and a value of 42, the map asks for page 1 of 24 items sorted
     * by created_at descending. It filters on entity_pk_value 42, entity_id 1 and status_id 1,
     * each in its own filter group.
     */
    public Map<String, Object> buildEntityQuery(String entityIdFilterValue) {
        SearchCriteria searchCriteria = new SearchCriteria()
                .withCurrentPage(pageNumber)
                .withPageSize(pageSize)
                .addSortOrder("created_at", SearchCriteria.SortDirection.DESC)
                .withRequestName(SearchCriteria.SearchRequestName.NO_REQUEST_NAME);

        searchCriteria.addFilterGroup(SearchCriteria.newFilterGroup("entity_pk_value", entityIdFilterValue));
        searchCriteria.addFilterGroup(SearchCriteria.newFilterGroup("entity_id", entityId));
        searchCriteria.addFilterGroup(SearchCriteria.newFilterGroup("status_id", statusId));

        return searchCriteria.toMap();
    }


}
