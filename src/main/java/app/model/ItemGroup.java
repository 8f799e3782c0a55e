/*
 * Serializable base type whose subclasses supply a list of product summaries.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

public abstract class ItemGroup implements Serializable {
    public abstract List<ProductSummary> getItems();
}
