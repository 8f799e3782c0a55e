/*
 * Immutable scan-state snapshot built through its Builder. The state is fixed when the Builder is
 * created, and build copies the Builder's current values. The Builder has a setter only for the
 * error flag, so built instances hold null product data and a null error message.
 */
package app.store;

import app.model4.LoadingState;
import app.model4.ProductViewData;
import app.model4.ScanState;

public class ScanEventViewData implements ScanState {
    private final LoadingState scanState;
    private final ProductViewData productViewData;
    private final String errorMessage;
    private final boolean error;

    @Override
    public LoadingState getScanState() {
        return scanState;
    }

    @Override
    public boolean isError() {
        return error;
    }

    @Override
    public ProductViewData getProductViewData() {
        return productViewData;
    }

    @Override
    public String toString() {
        // Includes the error message but not the error flag.
        return "ScanEventViewDataImpl{" +
                "scanState=" + scanState +
                ", productViewData=" + productViewData +
                ", errorMessage='" + errorMessage + '\'' +
                '}';
    }

    /**
     * Private, so Builder.build is the only way to create an instance.
     */
    private ScanEventViewData(Builder builder) {
        scanState = builder.scanState;
        productViewData = builder.productViewData;
        errorMessage = builder.errorMessage;
        error = builder.error;
    }

    public static final class Builder {
        private final LoadingState scanState;
        private ProductViewData productViewData;
        private String errorMessage;
        private boolean error;

        public Builder(LoadingState state) {
            scanState = state;
        }

        /**
         * Returns the same Builder so calls can be chained, e.g. new
         * Builder(state).setError(true).build().
         */
        public Builder setError(boolean error) {
            this.error = error;
            return this;
        }

        public ScanEventViewData build() {
            return new ScanEventViewData(this);
        }

    }
}
