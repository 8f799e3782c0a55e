/*
 * Immutable label, code and count for one filter choice; count is an Integer, so callers must
 * allow for null.
 */
package product.filter;

import java.io.Serializable;

public class FilterOption implements Serializable {
    private final String label;
    private final String code;
    private final Integer count;

    public FilterOption(final String label, final String code, final Integer count) {
        this.label = label;
        this.code = code;
        this.count = count;
    }

    public Integer getCount() {
        return count;
    }

    public String getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }
}
