/*
 * Filter entry bounded by a lower and an upper RangeValue, with the key, label, selection flag and
 * type used by the other FilterItem classes.
 */
package product.filter;

import java.io.Serializable;

public class RangeFilter implements FilterItem, Serializable {
  private final String key;
  private final String label;
  private boolean selected;

  private final FilterType type;
  private final RangeValue lower;
  private final RangeValue upper;

  public RangeFilter(
      final String key,
      final String label,
      final boolean selected,
      final FilterType type,
      final RangeValue lower,
      final RangeValue upper) {
    this.key = key;
    this.label = label;
    this.selected = selected;
    this.type = type;
    // Both bounds are stored as given; the constructor neither compares them nor rejects nulls.
    this.lower = lower;
    this.upper = upper;
  }

  public FilterType getType() {
    return type;
  }

  public RangeValue getUpper() {
    return upper;
  }

  public RangeValue getLower() {
    return lower;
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
