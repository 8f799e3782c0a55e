package product.filter;

import java.io.Serializable;

/**
 * One bound pair of a RangeFilter: the selected or the whole range, either end open when null.
 */
public class RangeValue implements Serializable {
  private final Integer min;
  private final Integer max;

  public RangeValue(final Integer min, final Integer max) {
    this.min = min;
    this.max = max;
  }

  public Integer getMin() {
    return min;
  }

  public Integer getMax() {
    return max;
  }
}
