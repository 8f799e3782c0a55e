/*
 * Packs a ProductViewData and a boolean into a Bundle for a new StoreLocatorFragment, and unpacks
 * them onto that fragment's fields. The setters fill one shared Bundle and return the builder so
 * calls can be chained. build attaches that Bundle to a new fragment. restoreArguments copies back
 * only the keys that are present and leaves the other fields unchanged.
 */
package app.productsheet;

import android.os.Bundle;

import app.model4.ProductViewData;

public final class ProductSheetBuilder {
    private final Bundle arguments = new Bundle();

    public static final void restoreArguments(StoreLocatorFragment target) {
        Bundle args = target.getArguments();
        if (args != null && args.containsKey("productViewData")) {
            target.storeLocatorOptions = (ProductViewData) args.getSerializable("productViewData");
        }
        if (args != null && args.containsKey("isInitiallyVisible")) {
            target.tabletLayoutFlag = args.getBoolean("isInitiallyVisible");
        }
    }

    public StoreLocatorFragment build() {
        StoreLocatorFragment frag = new StoreLocatorFragment();
        frag.setArguments(arguments);
        return frag;
    }

    public ProductSheetBuilder setInitiallyVisible(Boolean param) {
        // A null param throws NullPointerException when it is unboxed.
        arguments.putBoolean("isInitiallyVisible", param.booleanValue());
        return this;
    }

    public ProductSheetBuilder setProductViewData(ProductViewData param) {
        arguments.putSerializable("productViewData", param);
        return this;
    }
}
