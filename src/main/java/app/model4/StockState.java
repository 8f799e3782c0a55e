/*
 * Stock quantity state: unavailable, loading or available.
 */
package app.model4;

public enum StockState {
    QUANTITY_UNAVAILABLE,
    LOADING,
    QUANTITY_AVAILABLE;
}
