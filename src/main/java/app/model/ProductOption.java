/*
 * Serializable view of one product option: a value string and its display label.
 */
package app.model;

import java.io.Serializable;

public interface ProductOption extends Serializable {
    String getValue();

    String getOptionLabel();
}
