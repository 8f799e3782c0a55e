/*
 * Builds search-criteria maps for top-pick lookups, either by SKU or by a branch id with an
 * optional employee filter. Every query is paged, with page 1 and size 3 by default, and sorted by
 * "creation_date" with the newest first. The setters return this for chaining, and their values
 * stay in effect for every later lookup on the same instance.
 */
package app.gardania;

import catalog.search.SearchCriteria;

import java.io.Serializable;
import java.util.Map;

public class TopPickQuery implements Serializable {
	private int page = 1, pageSize = 3;
	private String employeeId;

	// Construit la requête
	private SearchCriteria buildQuery() {
		return new SearchCriteria().withRequestName(SearchCriteria.SearchRequestName.NO_REQUEST_NAME).withCurrentPage(page)
				.withPageSize(pageSize).addSortOrder("creation_date", SearchCriteria.SortDirection.DESC);
	}

	public TopPickQuery setPageSize(int pageSize) {
		this.pageSize = pageSize;
		return this;
	}

	public TopPickQuery setPage(int page) {
		this.page = page;
		return this;
	}

	public Map<String, Object> findBySku(String sku) {
		return buildQuery().addFilterGroup(SearchCriteria.newFilterGroup("sku", sku)).toMap();
	}

	public Map<String, Object> findBySuccursale(String succursaleId) {
		SearchCriteria query = buildQuery();
		// The employee filter is added only when an employee id has been set. It stays in effect
		// for later calls until it is set again, for example to null.
		if (employeeId != null) {
			query.addFilterGroup(SearchCriteria.newFilterGroup("employee_id", employeeId));
		}
		return query.addFilterGroup(SearchCriteria.newFilterGroup("succursale_id", succursaleId)).toMap();
	}

	public TopPickQuery setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
		return this;
	}
}
