/*
 * Immutable paging state over a list of filter items; the one-argument constructor starts at page
 * 1 with 24 items per page.
 */
package product.filter;

import java.io.Serializable;
import java.util.List;

public class FilterPage implements Serializable {
  private final List<FilterItem> items;
  private final int page;
  private final int pageSize;

  public FilterPage(final List<FilterItem> items) {
    this(items, 1, 24);
  }

  public int getPage() {
    return page;
  }

  public List<FilterItem> getItems() {
    return items;
  }

  public int getPageSize() {
    return pageSize;
  }

  /**
   * Returns a new page with the same items and size and leaves this one unchanged; e.g. page 1
   * gives page 2.
   */
  public FilterPage nextPage() {
    return new FilterPage(this.items, this.page + 1, this.pageSize);
  }

  public FilterPage(
      final List<FilterItem> items, final int page, final int pageSize) {
    this.items = items;
    this.page = page;
    this.pageSize = pageSize;
  }
}
