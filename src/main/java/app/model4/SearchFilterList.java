/*
 * Serializable wrapper around a list of search filters.
 */
package app.model4;

import java.io.Serializable;
import java.util.List;

public interface SearchFilterList extends Serializable {
    List<SearchFilter> getFilters();
}
