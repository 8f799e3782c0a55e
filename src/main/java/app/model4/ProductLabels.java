package app.model4;

/**
 * A pair of labels shown together for a product.
 */
public interface ProductLabels {
    String getFirstLabel();

    String getSecondLabel();
}
