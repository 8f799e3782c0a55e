package app.model4;

import java.io.Serializable;
import java.util.List;

/**
 * The exclusive offers of a product, shown as search-filter bubbles.
 */
public interface BubbleList extends Serializable {
    List<SearchFilter> getBubbles();
}
