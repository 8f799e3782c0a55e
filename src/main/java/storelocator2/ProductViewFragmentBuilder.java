/*
 * Builds a store locator fragment with its arguments in a Bundle and, on the fragment side, copies
 * those arguments back into the fragment's fields.
 */
package storelocator2;

import android.os.Bundle;

import app.model4.ProductViewData;
import app.productsheet.StoreLocatorFragment;

public final class ProductViewFragmentBuilder {
  private final Bundle arguments = new Bundle();

  /**
   * Each field is set only when its key is present, so a missing bundle or key leaves the field's
   * current value. The keys must match the ones the setters below write.
   */
  public static final void injectArguments(final StoreLocatorFragment fragment) {
    Bundle bundle = fragment.getArguments();
    if(bundle != null && bundle.containsKey("productViewData")) fragment.storeLocatorOptions = (ProductViewData)bundle.getSerializable("productViewData");
    if(bundle != null && bundle.containsKey("isInitiallyVisible")) fragment.tabletLayoutFlag = bundle.getBoolean("isInitiallyVisible");
  }

  public StoreLocatorFragment build() {
    final StoreLocatorFragment fragment = new StoreLocatorFragment();
    fragment.setArguments(this.arguments);
    return fragment;
  }

  public ProductViewFragmentBuilder setInitiallyVisible(final Boolean isInitiallyVisible) {
    // A null Boolean throws NullPointerException here when it is unboxed.
    this.arguments.putBoolean("isInitiallyVisible", isInitiallyVisible);
    return this;
  }

  public ProductViewFragmentBuilder setProductViewData(final ProductViewData productViewData) {
    this.arguments.putSerializable("productViewData", productViewData);
    return this;
  }
}
