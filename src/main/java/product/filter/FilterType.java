/*
 * The two kinds a filter can carry: ATTRIBUTE or CATEGORY.
 */
package product.filter;

import java.io.Serializable;

public enum FilterType implements Serializable {
  ATTRIBUTE, CATEGORY
}
