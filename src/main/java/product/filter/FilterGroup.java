/*
 * Filter entry holding a key, label, selection flag and type together with two option lists,
 * attributes and categories. It implements FilterItem so it can sit in a FilterPage beside the
 * other filter kinds.
 */
package product.filter;

import java.io.Serializable;
import java.util.List;

public class FilterGroup implements FilterItem, Serializable {
  private final String key;
  private final String label;
  private boolean selected;

  private final FilterType type;
  private final List<FilterOption> attributes;
  private final List<FilterOption> categories;

  public FilterGroup(
      final String key,
      final String label,
      final boolean selected,
      final FilterType type,
      final List<FilterOption> attributes,
      final List<FilterOption> categories) {
    this.key = key;
    this.label = label;
    this.selected = selected;
    this.type = type;
    // Both lists are kept as passed, not copied, so later changes to the caller's lists show
    // through the getters.
    this.attributes = attributes;
    this.categories = categories;
  }

  public List<FilterOption> getCategories() {
    return categories;
  }

  public FilterType getType() {
    return type;
  }

  public List<FilterOption> getAttributes() {
    return attributes;
  }

  public String getKey() {
    return key;
  }

  public String getLabel() {
    return label;
  }

  public boolean isSelected() {
    return selected;
  }
}
