/*
 * Filter entry carrying one FilterOption alongside a list of options, plus the key, label,
 * selection flag and type shared with the other FilterItem classes.
 */
package product.filter;

import java.io.Serializable;
import java.util.List;

public class OptionFilter implements FilterItem, Serializable {
  private final String key;
  private final String label;
  private boolean selected;

  private final FilterType type;
  private final FilterOption option;

  private final List<FilterOption> options;

  public OptionFilter(
      final String key,
      final String label,
      final boolean selected,
      final FilterType type,
      final FilterOption option,
      final List<FilterOption> options) {
    this.key = key;
    this.label = label;
    this.selected = selected;
    this.type = type;
    this.option = option;
    // The list is stored as passed, not copied, and the constructor does not check that option is
    // one of its elements.
    this.options = options;
  }

  public List<FilterOption> getOptions() {
    return options;
  }

  public FilterType getType() {
    return type;
  }

  public FilterOption getOption() {
    return option;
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
