/*
 * Marker type letting FilterPage hold FilterGroup, OptionFilter and RangeFilter together.
 */
package product.filter;

import java.io.Serializable;

public interface FilterItem extends Serializable {

}
