package app.model4;

/**
 * One scan event: its loading state, the product it found and whether it failed.
 */
public interface ScanState {
    LoadingState getScanState();

    boolean isError();

    ProductViewData getProductViewData();
}
